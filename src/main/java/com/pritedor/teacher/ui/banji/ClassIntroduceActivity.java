/*
 * Shows one class circle's introduction (banner image, name, number, member count, description,
 * habit grid and photo grid) and lets permitted members change it. loadData sends the user and
 * circle IDs through the Api service and stores the reply in bean. initData then copies it into
 * the views and the two grid adapters, which initView must already have created. Clicks open the
 * share, member, album and edit screens. A banner change runs camera or album, then a 1080×520
 * crop, then the presenter's upload, and ends in changeClassInfo. The edit screen refreshes this
 * one in two ways: a ClassInfoCHangeBean event that reloads everything, and its result for request
 * 100.
 */
package com.pritedor.teacher.ui.banji;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.ClassIntroduceXGAdapter;
import com.pritedor.teacher.adapter.ClassPhotoAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.CirclreIntroduce;
import com.pritedor.teacher.bean.EventChangeClassNameBean;
import com.pritedor.teacher.bean.event.ClassInfoCHangeBean;
import com.pritedor.teacher.mvp.presenter.ClassChangeInfoPresenter;
import com.pritedor.teacher.mvp.v.ClassChangeInfoView;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.ClickFilter;
import com.pritedor.teacher.util.DensityUtil;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.MyGridView;
import com.pritedor.teacher.util.PicUtils;
import com.nornenia.android.enjoycrop.EnjoyCropActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 班级简介页面
 */

public class ClassIntroduceActivity extends BaseActivity implements ClassChangeInfoView{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_class_introduce_pic)
    ImageView ivClassIntroducePic;
    @BindView(R.id.tv_class_introduce_name)
    TextView tvClassIntroduceName;
    @BindView(R.id.tv_class_introduce_id)
    TextView tvClassIntroduceId;
    @BindView(R.id.tv_class_introduce_menber_count)
    TextView tvClassIntroduceMenberCount;
    @BindView(R.id.ll_class_introduce_menber)
    LinearLayout llClassIntroduceMenber;
    @BindView(R.id.tv_class_introduce_edit)
    TextView tvClassIntroduceEdit;
    @BindView(R.id.tv_class_introduce_content)
    TextView tvClassIntroduceContent;
    @BindView(R.id.rv_class_introduce_photo)
    MyGridView rvClassIntroducePhoto;
    /**
     * Shared by the photo-source and class-name dialogs; changeClassInfo dismisses whichever one
     * was shown last.
     */
    private Dialog bottomDialog;
    /**
     * Path of the picked, then cropped, banner image. While it is non-empty it also tells
     * changeClassInfo that a success belongs to an image change rather than a name change.
     */
    private String pathurl;
    /**
     * Circle ID taken from the signed-in user and sent with every load, upload and screen launch
     * here.
     */
    private String circlrid;
    /**
     * Name input of the class-name dialog; it is set only when showEditClassNameDialog runs and is
     * read again in changeClassInfo.
     */
    private TextView et_nick;
    private ClassPhotoAdapter classPhotoAdapter;
    @BindView(R.id.lb)
    MyGridView lb;
    private ClassIntroduceXGAdapter adapter;
    private List<CirclreIntroduce.USERLISTBean> userall = new ArrayList<CirclreIntroduce.USERLISTBean>();
    /**
     * Backing list for the habit grid, cleared and refilled in place on every load.
     */
    private ArrayList<CirclreIntroduce.Habit> habits = new ArrayList<CirclreIntroduce.Habit>();
    /**
     * Sends class-info changes and reports back through this view's changeClassInfo or onFail.
     */
    private ClassChangeInfoPresenter classChangeInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without signed-in user data the screen still calls super.onCreate, then closes at once.
        if (AppConstant.userinfo==null){
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        // Read before super.onCreate, so if that call runs any of this class's overrides, such as
        // loadData, the circle ID is already set.
        circlrid = AppConstant.userinfo.getCIRCLE_ID();
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; between the two calls onMesChange receives
        // ClassInfoCHangeBean events.
        EventBus.getDefault().register(this);
        classChangeInfoPresenter = new ClassChangeInfoPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs when the edit screen posts a change (EventBus default mode, so on the posting thread)
     * and reloads the whole introduction from the server.
     */
    @Subscribe
    public void onMesChange(ClassInfoCHangeBean bean){
        loadData();
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_class_introduce);
    }

    /**
     * Requests the introduction for this user and circle, with the parameter map passed through
     * RSAHandler.handleRSA first. The call is asynchronous: on success the reply's data replaces
     * bean and initData redraws; on failure the message shows as a toast and the old views stay.
     */
    @Override
    protected void loadData() {
        Api s = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map_ = new HashMap<>();
        map_.put("USER_ID", AppConstant.USER_ID);
        map_.put("CIRCLE_ID", circlrid);
        Call<BaseEntity<CirclreIntroduce>> call = s.CircleIntroduce(RSAHandler.handleRSA(map_));
        call.enqueue(new BaseCallback<BaseEntity<CirclreIntroduce>>() {
            @Override
            public void onSuc(Response<BaseEntity<CirclreIntroduce>> response) {
                bean = response.body().getData();
                initData();
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Last loaded introduction; null until the first successful load, which is why the share click
     * checks it.
     */
    private CirclreIntroduce bean;
    /**
     * Backing list for the photo grid, cleared and refilled on each load.
     */
    private List<CirclreIntroduce.ClassPhoto> classPhotos = new ArrayList<>();

    /**
     * Copies bean into the views; expects both adapters from initView to exist and bean to be set
     * by a successful load.
     */
    private void initData() {
        GlideUtils.loadingImgDefalteTypeError(this, bean.getCIRCLE_BACKGROUND(), ivClassIntroducePic, R.drawable.img_defalte_images);
        tvClassIntroduceName.setText(bean.getCIRCLE_NAME());
        tvClassIntroduceId.setText("ID:" + bean.getCIRCLE_NO());

        // A null habit list just leaves the habit grid empty.
        habits.clear();
        if (bean.getHABITLIST() != null) {
            habits.addAll(bean.getHABITLIST());
        }
        adapter.setData(habits);
        adapter.notifyDataSetChanged();

        classPhotos.clear();
        classPhotos.addAll(bean.getPHOTOSLIST());
        classPhotoAdapter.setData(classPhotos);
        classPhotoAdapter.notifyDataSetChanged();


        // The count is followed by the character 人, so 30 members show as "30人".
        tvClassIntroduceMenberCount.setText(bean.getCIRCLE_MEMBER_NUM() + "人");
        // With no description the text view is hidden; the placeholder text is set but stays
        // unseen while the view is gone.
        if (TextUtils.isEmpty(bean.getCIRCLE_DESC())) {
            tvClassIntroduceContent.setVisibility(View.GONE);
            tvClassIntroduceContent.setText("还没有班级介绍");
        } else {
            tvClassIntroduceContent.setVisibility(View.VISIBLE);
            tvClassIntroduceContent.setText(bean.getCIRCLE_DESC());
        }

        // Only circle roles "1" and "2" see the edit link; any other role, or null, hides it.
        if ("1".equals(bean.getCIRCLE_ROLE())||"2".equals(bean.getCIRCLE_ROLE())){
            tvClassIntroduceEdit.setVisibility(View.VISIBLE);
        }else {
            tvClassIntroduceEdit.setVisibility(View.GONE);
        }


    }

    /**
     * Sets up what does not depend on loaded data: the title, the two grid adapters and the photo
     * grid's click handling.
     */
    @Override
    protected void initView() {
        tvTitle.setText("班级简介");
        ivRight.setVisibility(View.GONE);

        classPhotoAdapter = new ClassPhotoAdapter(this);
        rvClassIntroducePhoto.setAdapter(classPhotoAdapter);
        // Any photo, whatever its position, opens the class album for this circle.
        rvClassIntroducePhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                startActivity(new Intent(getApplicationContext(), ClassAlbmActivity.class).putExtra("circleid", circlrid));
            }
        });
        // Underlined through HTML so the edit label reads as a link.
        tvClassIntroduceEdit.setText(Html.fromHtml("<u>编辑</u>"));

        adapter = new ClassIntroduceXGAdapter(this);
        lb.setAdapter(adapter);
    }


    /**
     * One handler for the five clickable views, with each click routed through the binding class.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_class_introduce_pic, R.id.ll_class_introduce_menber, R.id.tv_class_introduce_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Sharing waits for the first load, since every extra comes from bean.
                if (bean == null) {
                    break;
                }
                Bundle b = new Bundle();
                // The circle number, not circlrid, goes under the "circlrId" key.
                b.putString("circlrId", bean.getCIRCLE_NO());
                b.putString("pic", bean.getCIRCLE_QR_CODE());
                b.putString("circleDetail", bean.getCIRCLE_NAME());
                startActivity(new Intent(getApplicationContext(), CircleShareActivity.class).putExtras(b));
                break;
            // Tapping the banner offers camera or album as the source of a new image.
            case R.id.iv_class_introduce_pic:
                showChangeHeadDialog();
                break;
            case R.id.ll_class_introduce_menber:
                Intent intent = new Intent(ClassIntroduceActivity.this, ClassMenberActivity.class);
                intent.putExtra("circleid",circlrid);
                startActivity(intent);
                break;
            case R.id.tv_class_introduce_edit:
                Intent intent1 = new Intent(ClassIntroduceActivity.this, ClassIntroduceEditActivity.class);
                intent1.putExtra("circleid", circlrid);
                // Passed as a Serializable extra and read back with getSerializableExtra; if bean
                // is still null, the edit screen leaves its inputs empty.
                intent1.putExtra("DATA",bean);
                // Request 100 is answered in onActivityResult with the new description.
                startActivityForResult(intent1,100);
                break;
        }
    }



    /**
     * Bottom sheet at full screen width with camera, album and cancel; each option first asks
     * ClickFilter.filter() and ignores the tap when it returns true.
     */
    private void showChangeHeadDialog() {
        bottomDialog = new Dialog(this, R.style.mask_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_show_select_photo, null);
        View tv_dialog_seclect_pic_camera = view.findViewById(R.id.tv_dialog_seclect_pic_camera);
        View tv_dialog_slect_pic_album = view.findViewById(R.id.tv_dialog_slect_pic_album);
        View tv_dialog_select_pic_cancle = view.findViewById(R.id.tv_dialog_select_pic_cancle);
        tv_dialog_select_pic_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickFilter.filter()) {
                    return;
                }
                bottomDialog.dismiss();
            }
        });
        tv_dialog_seclect_pic_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickFilter.filter()) {
                    return;
                }
                // The camera result returns as REQUEST_CODE_CAMERA and continues in
                // onActivityResult.
                PicUtils.openCameraToSelectPic(ClassIntroduceActivity.this, AppConstant.REQUEST_CODE_CAMERA);
                bottomDialog.dismiss();
            }
        });
        tv_dialog_slect_pic_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickFilter.filter()) {
                    return;
                }
                // Single pick without cropping here; onActivityResult sends the picked path to the
                // crop screen itself.
                PicUtils.openAblumToSelectSinglePicNoCrop(ClassIntroduceActivity.this, AppConstant.REQUEST_CODE_ALBUM);
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(view);
        // The view was inflated with no parent, so layout params exist only after setContentView
        // attaches it; the width is then set to the screen's pixel width.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.show();
    }


    /**
     * Image picks run album or camera, then crop, then upload; request 100 carries the edited
     * description back. Any result other than RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case AppConstant.REQUEST_CODE_ALBUM:
                        if (data != null) {

                            // Only the first selected path is used.
                            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
                            pathurl = stringArrayListExtra.get(0);
                            // Asks for a crop 1080 wide and 520 high; its result returns as
                            // REQUEST_CODE_CROP.
                            startActivityForResult(new Intent(ClassIntroduceActivity.this, EnjoyCropActivity.class).putExtra("w", 1080).putExtra("url", pathurl).putExtra("h", 520), AppConstant.REQUEST_CODE_CROP);
                        }

                        break;
                    case AppConstant.REQUEST_CODE_CROP:
                        if (data != null) {
                            // Starts the upload with an empty name and description, so only the
                            // image changes; pathurl stays set until changeClassInfo shows it.
                            pathurl = data.getStringExtra("data");
                            classChangeInfoPresenter.changeClassInfo("","",circlrid,pathurl);
                        }
                        break;
                    case AppConstant.REQUEST_CODE_CAMERA:
                        // The camera writes to PicUtils.tempCameraFile, so the result intent is
                        // not needed here.
                        pathurl = PicUtils.tempCameraFile.getPath();
                        startActivityForResult(new Intent(ClassIntroduceActivity.this, EnjoyCropActivity.class).putExtra("w", 1080).putExtra("url", pathurl).putExtra("h", 520), AppConstant.REQUEST_CODE_CROP);
                        break;
                }
                break;
        }

        // Second pass over the same result, for the edit screen opened with request 100.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode){
            case 100:
                if (data == null)
                    return;
                String stringExtra = data.getStringExtra("introduceContent");
                // Sets the text only; the view's visibility is left as it was.
                tvClassIntroduceContent.setText(stringExtra);
                break;
        }
    }





    /**
     * Bottom-sheet dialog for a new class name; saving requires non-empty trimmed text and sends
     * only the name, with an empty description and image path.
     */
    private void showEditClassNameDialog() {
        bottomDialog = new Dialog(this, R.style.mask_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_change_nick, null);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        TextView tv_save = view.findViewById(R.id.tv_save);
        et_nick = view.findViewById(R.id.et_nick);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickFilter.filter()){
                    return;
                }
                String nickStr = et_nick.getText().toString().trim();
                if (TextUtils.isEmpty(nickStr)) {
                    showToast("请输入班级名");
                    return;
                }
                // pathurl must be empty when this success arrives so that changeClassInfo takes
                // the name branch.
                classChangeInfoPresenter.changeClassInfo(nickStr,"",circlrid,"");
            }
        });


        bottomDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.show();
    }

    /**
     * Success callback for both image and name changes, with the branch chosen by pathurl. After
     * an image upload it shows the local cropped file and clears pathurl, so a later success is
     * read as a name change.
     */
    @Override
    public void changeClassInfo() {
        if (bottomDialog != null){
            bottomDialog.dismiss();
        }
        if (!TextUtils.isEmpty(pathurl)){
            GlideUtils.loadingImgDefalteTypeErrorNoAnim(this, pathurl, ivClassIntroducePic, R.drawable.img_defalte_images);
            pathurl = null;
        }else {
            // The name branch reads et_nick, which only showEditClassNameDialog sets.
            DensityUtil.hideSoftInput(this,et_nick);
            showToast("修改成功");
            // The new name is the class name followed by the entered text between quote marks,
            // e.g. class "A" and text "B" give "A“B”".
            String name = bean.getCLASS_NAME() + "“" + et_nick.getEditableText().toString().trim() + "”";
            tvClassIntroduceName.setText(name);
            // From here on, bean names this event and hides the loaded introduction field; the
            // event carries the composed name to other subscribers.
            EventChangeClassNameBean bean = new EventChangeClassNameBean();
            bean.setClassName(name);
            EventBus.getDefault().post(bean);
        }
    }

    /**
     * A failure of either change just shows the message, and pathurl keeps its value.
     */
    @Override
    public void onFail(String message) {
        showToast(message);
    }
}
