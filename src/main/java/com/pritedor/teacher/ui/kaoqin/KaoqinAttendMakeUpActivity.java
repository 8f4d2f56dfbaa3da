/*
 * Screen for recording a make-up attendance check-in for students who were listed as missed or on
 * leave. initView merges the two lists from the intent into one list of missed-student beans and
 * shows it in a three-column grid. The adapter's checked-data callback replaces that list with the
 * checked students and enables or disables the confirm button. The time picker fills chooseTime,
 * and the photo dialog with onActivityResult fills mIconUrlLocal. confirm requires students, a
 * time and a photo, posts them as a multipart form, and finishes with RESULT_OK when the call
 * succeeds.
 */
package com.pritedor.teacher.ui.kaoqin;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.KaoqinAttendMakeUpAdapter;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.KaoqinCenterBean;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.picker.LineConfig;
import com.pritedor.teacher.picker.TimePicker;
import com.pritedor.teacher.util.DateUtils;
import com.pritedor.teacher.util.GlideRoundTransform;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.PicUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 考勤数据里面记有漏签、请假同学
 * <p>
 * 通过intent获取了漏签和请假同学的集合合为一个List
 * <p>
 * 设置了RecyclerView被选中改变的监听
 */

public class KaoqinAttendMakeUpActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_kaoqin_attend_make_up_time)
    TextView tv_kaoqin_attend_make_up_time;
    @BindView(R.id.rv_kaoqin_attend_make_up)
    RecyclerView recyclerView;
    @BindView(R.id.btn_kaoqin_attend_confirm)
    Button btn_kaoqin_attend_confirm;
    @BindView(R.id.iv_kaoqin_attend_make_up_photo)
    ImageView iv_kaoqin_attend_make_up_photo;
    private KaoqinAttendMakeUpAdapter adapter;
    /**
     * Intent extra keys under which callers pass the missed and leave students as parcelable array
     * lists, read in initView.
     */
    public static final String MISS_LIST = "MISS_LIST";
    public static final String LEAVE_LIST = "LEAVE_LIST";
    /**
     * Display prefix for the time label; today is the date part that is joined with the picked
     * hour and minute in chooseTime.
     */
    private String todayAndWeek;
    private ArrayList<KaoqinCenterBean.LEAVELISTBean> leavelistBeanList;
    private TimePicker picker;
    /**
     * Submitted time in the form "today HH:mm:00"; it stays null until the picker's save is
     * pressed, and confirm refuses to submit while it is empty.
     */
    private String chooseTime;
    private String today;
    /**
     * Local file path of the chosen or captured photo, set only in onActivityResult and uploaded
     * by confirm.
     */
    private String mIconUrlLocal;
    /**
     * Created on the first photo click and then reused, so its listeners are attached only once.
     */
    private Dialog bottomDialog;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_kaoqin_attend_make_up);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {

        // getParcelableArrayListExtra returns null when the extra is absent, so the missed list is
        // replaced with an empty one before leave entries are appended to it.
        misslistBeanList = getIntent().getParcelableArrayListExtra(MISS_LIST);
        leavelistBeanList = getIntent().getParcelableArrayListExtra(LEAVE_LIST);
        if (misslistBeanList == null) {
            misslistBeanList = new ArrayList<>();
        }
        if (leavelistBeanList != null && !leavelistBeanList.isEmpty()) {
            // Each leave entry is converted to a missed bean with only its user id and nickname
            // and appended after the missed students, so the grid shows missed students first; a
            // user present in both lists appears twice.
            for (KaoqinCenterBean.LEAVELISTBean leavelistBean : leavelistBeanList) {
                misslistBeanList.add(new KaoqinCenterBean.MISSLISTBean(leavelistBean.getUSER_ID(), leavelistBean.getUSER_NICKNAME()));
            }
        }
        tvTitle.setText("补考勤打卡");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        todayAndWeek = DateUtils.getTodayAndWeekP();
        today = DateUtils.getTodayT();
        // The label shows the date with a prompt until a time is picked; tapping it opens the time
        // picker through click.
        tv_kaoqin_attend_make_up_time.setText(todayAndWeek + " 请选择");

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new KaoqinAttendMakeUpAdapter(mActivity, misslistBeanList, new KaoqinAttendMakeUpAdapter.OnCheckedDataChangeListener() {
            @Override
            public void onChange(ArrayList<KaoqinCenterBean.MISSLISTBean> checkedData) {
                // With nothing checked, the button is greyed and made unclickable, so confirm
                // cannot be reached from it.
                if (checkedData.size() == 0) {
                    btn_kaoqin_attend_confirm.setBackgroundColor(0xffdbdbdb);
                    btn_kaoqin_attend_confirm.setClickable(false);
                } else {
                    // The selector background is restored only on the switch from disabled to
                    // enabled, not on every later change.
                    if (!btn_kaoqin_attend_confirm.isClickable()) {
                        Drawable selectorBtn = getResources().getDrawable(R.drawable.selector_btn_kaoqin_app_color);
                        btn_kaoqin_attend_confirm.setBackground(selectorBtn);
                        btn_kaoqin_attend_confirm.setClickable(true);
                    }
                }
                // From the first change on, confirm submits only the checked students; before any
                // change, it would submit the whole merged list.
                misslistBeanList = checkedData;
            }
        });
        recyclerView.setAdapter(adapter);
        // 设置item间距
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Offsets are raw pixels and apply to every item, so neighbouring cells end up 60
                // px apart horizontally and 30 px apart vertically.
                outRect.left = 30;
                outRect.right = 30;
                outRect.bottom = 15;
                outRect.top = 15;
            }
        });
        // 设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // With nested scrolling off, the grid does not take part in nested scroll gestures with
        // its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

    }

    /**
     * Butter Knife routes the time label, the photo area and the confirm button here through
     * debounced listeners.
     */
    @OnClick({R.id.btn_kaoqin_attend_confirm, R.id.tv_kaoqin_attend_make_up_time, R.id.ll_kaoqin_attend_make_up_photo})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_kaoqin_attend_make_up_photo:
                showChooseHeadPhotoDialog();
                break;
            case R.id.tv_kaoqin_attend_make_up_time:
                showTimeChooseDialog();
                break;
            case R.id.btn_kaoqin_attend_confirm:
                confirm();
                break;
        }

    }

    /**
     * Holds the merged list from the intent at first, and then the checked subset reported by the
     * adapter.
     */
    private ArrayList<KaoqinCenterBean.MISSLISTBean> misslistBeanList;

    /**
     * The camera and album choices start activities with different request codes, and
     * onActivityResult tells the results apart by those codes.
     */
    private void showChooseHeadPhotoDialog() {

        if (bottomDialog == null) {
            bottomDialog = new Dialog(this, R.style.mask_dialog);
            View root = LayoutInflater.from(this).inflate(R.layout.dialog_show_select_photo, null);
            View tv_camera = root.findViewById(R.id.tv_dialog_seclect_pic_camera);
            View tv_album = root.findViewById(R.id.tv_dialog_slect_pic_album);
            TextView tv_cancle = root.findViewById(R.id.tv_dialog_select_pic_cancle);
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialog.dismiss();
                }
            });
            tv_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //调用相机拍照
                    bottomDialog.dismiss();
                    PicUtils.openCameraToSelectPic(mActivity,AppConstant.REQUEST_CODE_CAMERA);
                }
            });
            tv_album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //调用相册选择图片
                    PicUtils.openAblumToSelectSinglePic(mActivity, AppConstant.REQUEST_CODE_ALBUM);
                    bottomDialog.dismiss();
                }
            });
            bottomDialog.setContentView(root);
            // The layout params are read after setContentView has attached root; their width is
            // set to the screen width so the bottom sheet spans the display.
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            root.setLayoutParams(layoutParams);
            // 设置弹出的位置
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        }

        bottomDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For an album result, only the first path in "select_result" is used as the photo.
        if (requestCode == AppConstant.REQUEST_CODE_ALBUM && resultCode == RESULT_OK && data != null) {
            ArrayList<String> path = data.getStringArrayListExtra("select_result");
            mIconUrlLocal = path.get(0);
            // The image is center-cropped with corners rounded at radius 8, and the default
            // drawable is shown while it loads and if it fails.
            Glide.with(mActivity).load(mIconUrlLocal).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.ic_paizhao_moren).dontAnimate().error(R.drawable.ic_paizhao_moren).transform(new CenterCrop(mActivity), new GlideRoundTransform(mActivity, 8)).into(iv_kaoqin_attend_make_up_photo);
        } else if (requestCode == AppConstant.REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            mIconUrlLocal = PicUtils.tempCameraFile.getAbsolutePath();
            // A camera result is read from PicUtils.tempCameraFile, so the same path can come back
            // each time; skipping the disk cache makes Glide decode the file again instead of
            // serving a stored copy.
            Glide.with(mActivity).load(mIconUrlLocal).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.ic_paizhao_moren).dontAnimate().error(R.drawable.ic_paizhao_moren).transform(new CenterCrop(mActivity), new GlideRoundTransform(mActivity, 8)).into(iv_kaoqin_attend_make_up_photo);
        } else if (requestCode == AppConstant.REQUEST_CODE_CROP) {
            mIconUrlLocal = PicUtils.tempCameraFile.getAbsolutePath();
            GlideUtils.loadingImgRound(mActivity, mIconUrlLocal, iv_kaoqin_attend_make_up_photo, 8,R.drawable.ic_paizhao_moren);
        }
    }

    public void showTimeChooseDialog() {

        // The picker is built once, so its settings and listener apply to every later show.
        if (picker == null) {
            picker = new TimePicker(this, 3);

            //初始化时间范围
            picker.setRangeStart(6, 0);
            picker.setRangeEnd(18, 0);

            //顶部栏相关
            picker.setTopLineVisible(false);//隐藏顶部栏上下两边的线
            picker.setLineVisible(false);//隐藏上下两边的线

            picker.setWheelModeEnable(false);//关闭折叠式滑轮

            picker.setTopBackgroundColor(getResources().getColor(R.color.app_divide));//顶部栏背景
            picker.setTopHeight(50);//顶部栏高度
            picker.setTopLineHeight(0);
            picker.setTitleText("选择时间");//顶部栏标题
            picker.setTitleTextColor(getResources().getColor(R.color._333333));//标题字体颜色
            picker.setTitleTextSize(14);//标题字体大小
            picker.setCancelTextColor(getResources().getColor(R.color._333333));//取消按钮字体颜色
            picker.setCancelTextSize(14);//取消按钮字体大小
            picker.setCancelText("取消");//取消按钮内容
            picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));//确认按钮字体颜色
            picker.setSubmitTextSize(14);//确认按钮字体大小
            picker.setSubmitText("保存");//确认按钮内容

            //滚轮栏相关
            picker.setSelectedTextColor(getResources().getColor(R.color._333333));//选中滚轮的字体颜色
            picker.setUnSelectedTextColor(getResources().getColor(R.color._999999));//未选中滚轮的字体颜色
            picker.setWheelModeEnable(false);
            LineConfig config = new LineConfig();
            config.setColor(getResources().getColor(R.color.colorPrimary));
            config.setAlpha(120);
            picker.setLineConfig(config);
            picker.setLabel("", "");
            picker.setBackgroundColor(getResources().getColor(R.color.app_bg));//滚轮背景色

            picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
                @Override
                public void onTimePicked(String hour, String minute) {
                    // For hour "08" and minute "30", the label reads todayAndWeek + " 08:30" and
                    // chooseTime becomes today + " 08:30:00".
                    tv_kaoqin_attend_make_up_time.setText(todayAndWeek + " " + hour + ":" + minute + "  ");
                    chooseTime = today + " " + hour + ":" + minute + ":00";
                }

            });
        }
        picker.show();
    }

    /**
     * 补考勤打卡
     */
    private void confirm() {
        // The checks run in this order, so the user is told about students first, then the time,
        // then the photo.
        if (misslistBeanList == null || misslistBeanList.size() == 0) {
            showToast("参数错误");
            return;
        }
        if (TextUtils.isEmpty(chooseTime)) {
            showToast("请选择接送时间");
            return;
        }
        if (TextUtils.isEmpty(mIconUrlLocal)) {
            showToast("请上传拍照记录");
            return;
        }

        // Each id is followed by a comma, so ids 12 and 15 give "12,15,", and the substring gives
        // "12,15"; the earlier non-empty check guarantees at least one character to drop.
        StringBuilder idss = new StringBuilder();
        for (KaoqinCenterBean.MISSLISTBean missBean : misslistBeanList) {
            idss.append(missBean.getUSER_ID()).append(",");
        }
        //去掉末尾的逗号
        String ids = idss.substring(0, idss.length() - 1);
        // The form sends the logged-in USER_ID from AppConstant, TIME, IDS and the photo file
        // under IMG, using the file's own name.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("USER_ID", AppConstant.USER_ID);
        builder.addFormDataPart("TIME", chooseTime);
        builder.addFormDataPart("IDS", ids);
        File file = new File(mIconUrlLocal);
        //生成一个RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("IMG", file.getName(), requestBody);
        // The built body is split back into parts because the API method takes a list of parts.
        List<MultipartBody.Part> parts = builder.build().parts();

        // Both callbacks stop the progress dialog; on failure the screen stays open with its
        // inputs, so the user can submit again.
        startProgressDialog();
        mNetApi.kaoqinAddSupplement(parts).enqueue(new MyCallback<BaseEntity<Object>>() {
            @Override
            protected void onSuccess(BaseEntity<Object> data) {
                stopProgressDialog();
                // The caller receives RESULT_OK only after the server accepts the record.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String message) {
                showToast(message);
                stopProgressDialog();
            }
        });
    }
}
