/*
 * Shows and edits the signed-in user's profile: avatar, nickname, role, gender, birthday, grade
 * and school. loadData fetches the record for AppConstant.USER_ID, and initData fills the labels
 * and keeps the area and school ids for later requests. Each row click opens a bottom dialog, the
 * date picker, a camera/album chooser, or a class request whose list comes back through
 * onGetClass. Text, gender, birthday, grade and school edits go to Api.ChangeInfo as USER_ID plus
 * one field, wrapped by RSAHandler.handleRSA. Photo results arrive in onActivityResult, are
 * uploaded by UploadHeadPresenter, and are answered in onUploadHead or onFail.
 */
package com.pritedor.teacher.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.Gson;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.KidInfo;
import com.pritedor.teacher.bean.ProviceData;
import com.pritedor.teacher.bean.SchoolsBean;
import com.pritedor.teacher.bean.UserClassBean;
import com.pritedor.teacher.bean.UserInfoBean;
import com.pritedor.teacher.bean.event.DPDataRefreshBean;
import com.pritedor.teacher.bean.event.EventPersonInfoEdit;
import com.pritedor.teacher.mvp.presenter.ClassPresenter;
import com.pritedor.teacher.mvp.presenter.UploadHeadPresenter;
import com.pritedor.teacher.mvp.v.ClassView;
import com.pritedor.teacher.mvp.v.UploadHeadView;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.DialogUtil;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.PicUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.weltafen.util.util.SoftKeyboardUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class CompleteMyInfoActivity extends BaseActivity implements OnDateSetListener,UploadHeadView,ClassView {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_change_head)
    LinearLayout llChangeHead;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.ll_change_nick)
    LinearLayout llChangeNick;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_xingbie)
    TextView tvXingbie;
    @BindView(R.id.ll_change_xingbie)
    LinearLayout llChangeXingbie;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_change_area)
    LinearLayout llChangeArea;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.tv_nianji)
    TextView tvNianji;
    @BindView(R.id.ll_change_nianji)
    LinearLayout llChangeNianji;
    @BindView(R.id.tv_shengri)
    TextView tvShengri;
    @BindView(R.id.ll_change_shengri)
    LinearLayout llChangeShengri;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.ll_change_school)
    LinearLayout llChangeSchool;
    /**
     * Record from the last successful loadData. The nickname and role dialogs compare against it
     * to skip unchanged saves. It stays null until the request returns, and then no duplicate
     * check is made.
     */
    private KidInfo kidInfo;
    /**
     * Birthday picker, built once in onCreate. Its window is fixed relative to the time the
     * activity was created.
     */
    private TimePickerDialog mDialogAll;
    /**
     * Province and city data parsed from the raw city resource on a background thread. It stays
     * null until that thread finishes, and also stays null if reading produced nothing.
     */
    private ProviceData province;
    /**
     * Area id from the loaded record; empty until initData runs.
     */
    private String areaId ="";
    private String areaName;
    private UploadHeadPresenter uploadHeadPresenter;
    /**
     * School id used when requesting the class list. It is empty until initData runs, so a grade
     * click before loadData returns sends an empty id.
     */
    private String schoolId ="";
    /**
     * Snapshot of AppConstant.userinfo taken in initView. Nickname, role and birthday saves write
     * into it and store it back globally, but only when it is not null.
     */
    private UserInfoBean userBean;
    private String url;
    private ClassPresenter classPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, while uploadHeadPresenter is created after it. The
        // presenter receives this activity as its ClassView.
        classPresenter = new ClassPresenter(this);
        super.onCreate(savedInstanceState);
         // The picker's min, max and start values are offsets from now in 30-day months. One month
         // is 1000·60·60·24·30 = 2,592,000,000 ms, which already exceeds int range
         // (2,147,483,647). The long literal 1000l keeps the whole product in long arithmetic. The
         // oldest date is 360 months back (10,800 days) and the start position is 96 months back
         // (2,880 days).
         mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择生日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 1000l*60*60*24*30*360)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis() - 1000l*60*60*24*30*96)
                .setThemeColor(getResources().getColor(R.color.colorPrimary))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color._171717))
                .setWheelItemTextSize(12)
                .build();
        // Always true here because the field has just been initialised to null; the check only
        // matters if this code runs again.
        if(province == null) {
            // Reads and parses the JSON off the main thread. The result is published only by
            // assigning the province field at the end.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    StringBuilder result = new StringBuilder();
                    try {
                        // Lines are appended without separators, so the JSON is rebuilt as one
                        // string. If reading throws, whatever was read so far is parsed.
                        InputStream is = getResources().openRawResource(R.raw.city);
                        InputStreamReader isr = new InputStreamReader(is);
                        BufferedReader br = new BufferedReader(isr);
                        String line = null;
                        while ((line = br.readLine()) != null) {
                            result.append(line);
                        }
                        isr.close();
                        br.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    // Gson returns null for an empty string, so a failed read leaves province
                    // null.
                    ProviceData providers = gson.fromJson(result.toString(), ProviceData.class);
                    province = providers;
                }
            }).start();
        }

        uploadHeadPresenter = new UploadHeadPresenter(this);
    }
    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_complete_my_info);
    }
    @Override
    protected void loadData() {
        // Requests the profile record. The response is handled in onSuc on the callback's thread,
        // which passes the data to initData.
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String,Object> json = new HashMap<>();
        json.put("USER_ID",AppConstant.USER_ID);
        api.KidInfo(RSAHandler.handleRSA(json)).enqueue(new BaseCallback<BaseEntity<KidInfo>>() {
            @Override
            public void onSuc(Response<BaseEntity<KidInfo>> response) {
                KidInfo kidInfo = response.body().getData();
                initData(kidInfo);
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }
    /**
     * Keeps the record for duplicate checks and copies each field into its label. The area and
     * school values go into fields, because the grade request and any later area logic read them
     * from there rather than from the views.
     */
    private void initData(KidInfo kidInfo) {
        this.kidInfo = kidInfo;
        GlideUtils.loadingImgDefalteTypeErrorNoAnim(this,kidInfo.getUSER_HEADPHOTO(),civHead,R.drawable.teacher_touxiang_moren);
        tvArea.setText(kidInfo.getUSER_AREA_NAME());
        tvNianji.setText(kidInfo.getCLASS_NAME());
        tvNick.setText(kidInfo.getUSER_NICKNAME());
        // A null or empty role is shown as an empty label.
        tvRole.setText(TextUtils.isEmpty(kidInfo.getUSER_ROLE())?"":kidInfo.getUSER_ROLE());
        tvXingbie.setText(kidInfo.getUSER_GENDER());
        tvShengri.setText(kidInfo.getUSER_BIRTHDAY());
        tvSchool.setText(kidInfo.getSCHOOL_NAME());
        // Overwrites the empty defaults, so a grade click made after this point queries the loaded
        // school.
        areaId = kidInfo.getUSER_AREA();
        schoolId = kidInfo.getUSER_SCHOOL_ID();
        areaName = kidInfo.getUSER_AREA_NAME();
    }
    @Override
    protected void initView() {
        tvTitle.setText("完善信息");
        ivRight.setVisibility(View.GONE);
        // Only when opened with form_activity set to "completeInfo" does the right toolbar button
        // appear; it just closes the screen. The equals call is made on the literal, so a missing
        // extra is handled.
        if("completeInfo".equals(getIntent().getStringExtra("form_activity"))){
            tvRight.setText("完成");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // May be null; the save callbacks check it before writing.
        userBean = AppConstant.userinfo;
    }
    /**
     * Routes row taps to their editors. The area row does nothing here. The school row is bound
     * but has no case in this switch; a school choice instead returns through onActivityResult
     * with result code 200.
     */
    @OnClick({R.id.iv_back, R.id.ll_change_head, R.id.ll_change_nick, R.id.ll_change_shengri, R.id.ll_change_xingbie, R.id.ll_change_area, R.id.ll_change_role, R.id.ll_change_nianji, R.id.ll_change_school})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_change_head:
                showChangeHeadDialog();

                break;
            case R.id.ll_change_nick:
                showChangeNickDialog();
                break;
            case R.id.ll_change_role:
                showChangeRoleDialog();
                break;
            case R.id.ll_change_shengri:
                showChangeBirthdayDialog();
                break;
            case R.id.ll_change_xingbie:
                showChangeXingBieDialog();
                break;
            case R.id.ll_change_area:
                break;
            case R.id.ll_change_nianji:
                // Does not open a dialog directly; the class list for the current schoolId comes
                // back through onGetClass, which opens the picker.
                classPresenter.getClassBySchool(schoolId);
                break;
        }
    }
    /**
     * Index chosen in the grade wheel. It is shared by the listener and the save handler of the
     * open dialog.
     */
    private int selectClassPosition = 0;
    /**
     * Builds a bottom wheel dialog with one entry per class name, in list order. Saving uses the
     * stored index to pick the bean, so the wheel positions and the list must stay aligned. For
     * example, with classes [A, B, C], scrolling to B gives position 1 and saves B's CLASS_ID.
     */
    private void showChangeNianJiDialog(List<UserClassBean> userClassBeen) {
        // Reset so a choice from an earlier dialog does not carry over. Saving without scrolling
        // uses index 0, the first class.
        selectClassPosition = 0;
        final Dialog bottomDialog = new Dialog(this, R.style.mask_dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_nianji, null);
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        TextView tv_save = contentView.findViewById(R.id.tv_save);

        WheelPicker wp_dialog_class = contentView.findViewById(R.id.wp_dialog_class);
        List<String> classNames = new ArrayList<>();
        for(UserClassBean bean:userClassBeen){
            classNames.add(bean.getCLASS_NAME());
        }
        wp_dialog_class.setData(classNames);
        wp_dialog_class.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectClassPosition = position;
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换年级
                if(userClassBeen.isEmpty()){
                    bottomDialog.dismiss();
                    return;
                }
                // The label changes before the request is sent. If updateClass fails, only a toast
                // is shown and the new label remains.
                tvNianji.setText(userClassBeen.get(selectClassPosition).getCLASS_NAME());
                updateClass(userClassBeen.get(selectClassPosition).getCLASS_ID());
                bottomDialog.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // setContentView must come first. Inflating with a null parent leaves the view without
        // layout params, and they exist only after the dialog attaches the view. Full screen width
        // plus bottom gravity makes the dialog a bottom sheet.
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);

        bottomDialog.show();
    }
    /**
     * Opens the prebuilt picker; the chosen time arrives in onDateSet.
     */
    private void showChangeBirthdayDialog() {
       mDialogAll.show(getSupportFragmentManager(),"");
    }
    /**
     * Gender editor with two radio buttons. Saving sends the new value only when it differs from
     * the current label, and the label changes only after the server accepts it.
     * AppConstant.userinfo is not touched here.
     */
    private void showChangeXingBieDialog() {
        final Dialog bottomDialog = new Dialog(this, R.style.mask_dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_xingbie, null);
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        TextView tv_save = contentView.findViewById(R.id.tv_save);
        final RadioButton cb_nan = contentView.findViewById(R.id.cb_nan);
        final RadioButton cb_nv = contentView.findViewById(R.id.cb_nv);

        // Any label other than the male value, including an empty one, preselects the female
        // option.
        if("男".equals(tvXingbie.getText().toString())){
            cb_nan.setChecked(true);
        }else{
            cb_nv.setChecked(true);
        }

        // Each click handler clears the other button, so exactly one option stays checked.
        cb_nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_nv.setChecked(true);
                cb_nan.setChecked(false);
            }
        });
        cb_nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_nv.setChecked(false);
                cb_nan.setChecked(true);
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation and the request, so a failed save needs the
                // dialog reopened.
                bottomDialog.dismiss();
                String xingbie = "";
                if(cb_nan.isChecked()){
                    xingbie = "男";
                }
                if(cb_nv.isChecked()){
                    xingbie = "女";
                }
                if(TextUtils.isEmpty(xingbie)){
                    showToast("请选择性别");
                    return;
                }
                if(xingbie.equals(tvXingbie.getText().toString())){
                    return;
                }
                Api api = RetrofitManager.getInstance().createReq(Api.class);
                HashMap<String,Object> json = new HashMap<>();
                json.put("USER_ID",AppConstant.USER_ID);
                json.put("USER_GENDER",xingbie);
                // Copied into a final local so the anonymous callback can read it.
                final String finalXingbie = xingbie;

                api.ChangeInfo(RSAHandler.handleRSA(json)).enqueue(new BaseCallback<BaseEntity<Object>>() {
                    @Override
                    public void onSuc(Response<BaseEntity<Object>> response) {
                        tvXingbie.setText(finalXingbie);
                        // A non-empty integral value in the reply is shown as a points dialog; the
                        // same pattern follows every ChangeInfo success below.
                        if(!TextUtils.isEmpty(response.body().getIntegral())){
                            DialogUtil.showJF(response.body().getIntegral(),getSupportFragmentManager());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                    }
                });
            }
        });

        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.show();
    }

    /**
     * Nickname editor. Empty input is rejected with a toast, and input equal to the loaded
     * nickname sends nothing. The dialog closes only on success, so after a failure the text stays
     * for a retry.
     */
    private void showChangeNickDialog() {
        final Dialog bottomDialog = new Dialog(this, R.style.mask_dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_change_nick, null);
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        TextView tv_save = contentView.findViewById(R.id.tv_save);
        final TextView et_nick = contentView.findViewById(R.id.et_nick);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String nick = et_nick.getText().toString().trim();
                if(TextUtils.isEmpty(nick)){
                    showToast("姓名不能为空");
                    return;
                }
                // Compares against kidInfo, which is not updated after a save. Re-entering the
                // name loaded at startup is therefore skipped even if it was changed in between.
                if(kidInfo != null && nick.equals(kidInfo.getUSER_NICKNAME())){
                    return;
                }
                SoftKeyboardUtil.hideSoftInput(mActivity,et_nick);
                Api api = RetrofitManager.getInstance().createReq(Api.class);
                HashMap<String,Object> json = new HashMap<>();
                json.put("USER_ID",AppConstant.USER_ID);
                json.put("USER_NICKNAME",nick);

                api.ChangeInfo(RSAHandler.handleRSA(json)).enqueue(new BaseCallback<BaseEntity<Object>>() {
                    @Override
                    public void onSuc(Response<BaseEntity<Object>> response) {
                        tvNick.setText(nick);
                        if(!TextUtils.isEmpty(response.body().getIntegral())){
                            DialogUtil.showJF(response.body().getIntegral(),getSupportFragmentManager());
                        }
                        // Besides updating the global user info, posts EventPersonInfoEdit so
                        // other listeners can refresh the name.
                        if(userBean!=null){
                            userBean.setUSER_NICKNAME(nick);
                            AppConstant.userinfo = userBean;
                            EventBus.getDefault().post(new EventPersonInfoEdit());
                        }
                        bottomDialog.dismiss();
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                    }
                });
            }
        });
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.show();
    }

    /**
     * Role editor with the same flow as the nickname dialog. It sends USER_ROLE and posts no event
     * after updating the global user info.
     */
    private void showChangeRoleDialog() {
        final Dialog bottomDialog = new Dialog(this, R.style.mask_dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_change_role, null);
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        TextView tv_save = contentView.findViewById(R.id.tv_save);
        final TextView et_nick = contentView.findViewById(R.id.et_nick);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String nick = et_nick.getText().toString().trim();
                if(TextUtils.isEmpty(nick)){
                    showToast("职务不能为空");
                    return;
                }
                // Compared with the loaded role; with kidInfo still null every non-empty value is
                // sent.
                if(kidInfo != null && nick.equals(kidInfo.getUSER_ROLE())){
                    return;
                }
                SoftKeyboardUtil.hideSoftInput(mActivity,et_nick);
                Api api = RetrofitManager.getInstance().createReq(Api.class);
                HashMap<String,Object> json = new HashMap<>();
                json.put("USER_ID",AppConstant.USER_ID);
                json.put("USER_ROLE",nick);

                api.ChangeInfo(RSAHandler.handleRSA(json)).enqueue(new BaseCallback<BaseEntity<Object>>() {
                    @Override
                    public void onSuc(Response<BaseEntity<Object>> response) {
                        tvRole.setText(nick);
                        if(!TextUtils.isEmpty(response.body().getIntegral())){
                            DialogUtil.showJF(response.body().getIntegral(),getSupportFragmentManager());
                        }
                        if(userBean!=null){
                            userBean.setUSER_ROLE(nick);
                            AppConstant.userinfo = userBean;
                        }
                        bottomDialog.dismiss();
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                    }
                });

            }
        });
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.show();
    }
    /**
     * 显示选择相关方式
     */
    private void showChangeHeadDialog() {
        final Dialog bottomDialog = new Dialog(this, R.style.mask_dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_show_select_photo, null);
        View tv_camera = contentView.findViewById(R.id.tv_dialog_seclect_pic_camera);
        View tv_album = contentView.findViewById(R.id.tv_dialog_slect_pic_album);
        TextView tv_cancel = contentView.findViewById(R.id.tv_dialog_select_pic_cancle);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                // Camera and album handlers differ only in order: the camera dismisses before
                // launching, the album launches and then dismisses.
                PicUtils.openCameraToSelectPic(CompleteMyInfoActivity.this,AppConstant.REQUEST_CODE_CAMERA);
            }
        });
        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PicUtils.openAblumToSelectSinglePicCrop(CompleteMyInfoActivity.this,AppConstant.REQUEST_CODE_ALBUM);
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.show();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = sFormat.format(new Date(millseconds));
        if(date.equals(tvShengri.getText().toString())){
            return;
        }
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String,Object> json = new HashMap<>();
        json.put("USER_ID",AppConstant.USER_ID);
        json.put("USER_BIRTHDAY",date);
        api.ChangeInfo(RSAHandler.handleRSA(json)).enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                tvShengri.setText(date);
                if(!TextUtils.isEmpty(response.body().getIntegral())){
                    DialogUtil.showJF(response.body().getIntegral(),getSupportFragmentManager());
                }
                if(userBean!=null){
                    userBean.setUSER_BIRTHDAY(date);
                    AppConstant.userinfo = userBean;
                }
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);

            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches by request code. The first three branches require RESULT_OK (-1), so a result
        // code of 200 from any request falls through to the school branch.
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first path of select_result is shown and uploaded.
        if (requestCode == AppConstant.REQUEST_CODE_ALBUM && resultCode == RESULT_OK && data != null) {
            List<String> select = data.getStringArrayListExtra("select_result");
            //显示图片
            GlideUtils.loadingImgDefalteTypeErrorNoAnim(this,select.get(0),civHead,R.drawable.teacher_touxiang_moren);
            uploadHeadPresenter.uploadHead(select.get(0));
        }else if(requestCode == AppConstant.REQUEST_CODE_CAMERA && resultCode == RESULT_OK){
            // Reads the shared temp file from PicUtils. The local url shadows the field of the
            // same name.
            String url = PicUtils.tempCameraFile.getAbsolutePath();
            if(url!=null){
                GlideUtils.loadingImgDefalteTypeErrorLocal(this,url,civHead,R.drawable.teacher_touxiang_moren);
                startProgressDialog();
                uploadHeadPresenter.uploadHead(url);
            }
            // After uploading the uncropped photo, also launches a 700×700 crop. The crop result
            // comes back under REQUEST_CODE_CROP and uploads the temp file path again.
            PicUtils.cropCameraImage(this,700,700);
        }else if(requestCode == AppConstant.REQUEST_CODE_CROP && resultCode == RESULT_OK){
            String url = PicUtils.tempCameraFile.getAbsolutePath();
            if(url!=null){
                GlideUtils.loadingImgDefalteTypeErrorLocal(this,url,civHead,R.drawable.teacher_touxiang_moren);
                startProgressDialog();
                uploadHeadPresenter.uploadHead(url);
            }
        }else if(resultCode == 200&&data!=null){
            // The school label is set before updateSchool's request completes; a failure only
            // shows a toast.
            SchoolsBean schoolBean = (SchoolsBean) data.getSerializableExtra("schoolBean");
            if(schoolBean!=null){
                tvSchool.setText(schoolBean.getSCHOOL_NAME());
                updateSchool(schoolBean.getSCHOOL_ID());
            }
        }
    }
    /**
     * Sends USER_CHARACTER_LABEL. On success it shows a toast and any points dialog, and changes
     * no view.
     */
    private void updateEvluation(String eva) {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String,Object> json = new HashMap<>();
        json.put("USER_ID",AppConstant.USER_ID);
        json.put("USER_CHARACTER_LABEL",eva);
        api.ChangeInfo(RSAHandler.handleRSA(json)).enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                showToast("设置成功");
                if(!TextUtils.isEmpty(response.body().getIntegral())){
                    DialogUtil.showJF(response.body().getIntegral(),getSupportFragmentManager());
                }
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }
    /**
     * The parameter shadows the schoolId field, which keeps the value from initData. A later grade
     * request therefore still queries that earlier school.
     */
    private void updateSchool(String schoolId) {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String,Object> json = new HashMap<>();
        json.put("USER_ID",AppConstant.USER_ID);
        json.put("USER_SCHOOL_ID",schoolId);
        api.ChangeInfo(RSAHandler.handleRSA(json)).enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                showToast("设置成功");
                if(!TextUtils.isEmpty(response.body().getIntegral())){
                    DialogUtil.showJF(response.body().getIntegral(),getSupportFragmentManager());
                }
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Sends only the class id. The grade label was already set by the dialog's save handler.
     */
    private void updateClass(String classId) {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String,Object> json = new HashMap<>();
        json.put("USER_ID",AppConstant.USER_ID);
        json.put("USER_CLASS_ID",classId);
        api.ChangeInfo(RSAHandler.handleRSA(json)).enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                showToast("设置成功");
                if(!TextUtils.isEmpty(response.body().getIntegral())){
                    DialogUtil.showJF(response.body().getIntegral(),getSupportFragmentManager());
                }
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Upload success from UploadHeadPresenter. Stops the progress dialog, stores the returned url
     * in the global user info when present, shows the image from that url, and posts
     * DPDataRefreshBean so listeners can reload.
     */
    @Override
    public void onUploadHead(String url,String integral) {
        if(!TextUtils.isEmpty(integral)){
            DialogUtil.showJF(integral,getSupportFragmentManager());
        }
        stopProgressDialog();
        if(AppConstant.userinfo != null){
            AppConstant.userinfo.setUSER_HEADPHOTO(url);
        }
        GlideUtils.loadingImgDefalteTypeErrorNoAnim(this,url,civHead,R.drawable.teacher_touxiang_moren);
        EventBus.getDefault().post(new DPDataRefreshBean());
    }

    @Override
    public void onFail() {
        stopProgressDialog();
    }

    @Override
    public void onGetClass(List<UserClassBean> classBeen) {
        showChangeNianJiDialog(classBeen);
    }
}
