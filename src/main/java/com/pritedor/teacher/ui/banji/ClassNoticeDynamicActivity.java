/*
 * Screen for writing a new class notice, or editing one passed in as the "notice" extra, with
 * either up to nine pictures or one video. Attachments come from a picture dialog (camera capture
 * through TakeVideoActivity, or the album through PicUtils) and come back through
 * onActivityResult. That method fills arrayList and tempList in step and sets fileType, which
 * switches the view between the picture grid and the looping video player. The right title button
 * checks login and text, then publishDynamic prepares the files on a background task. It then
 * either sends a new notice through PublishDynamicPresenter, whose onPublishDynamic and onFail
 * callbacks end the flow, or, in edit mode, builds an encrypted multipart request in updateNotice.
 */
package com.pritedor.teacher.ui.banji;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.PicAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ClassNoticeBean;
import com.pritedor.teacher.bean.event.EventDynamicBean;
import com.pritedor.teacher.custom.view.FullScreenVideoView;
import com.pritedor.teacher.fragment.LoginTipsDialogFragment;
import com.pritedor.teacher.fragment.PicSelectDialogFragment;
import com.pritedor.teacher.hwpay.RSAUtils;
import com.pritedor.teacher.hwpay.TextUtil;
import com.pritedor.teacher.mvp.presenter.PublishDynamicPresenter;
import com.pritedor.teacher.mvp.v.PublishDynamicView;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.dp.TakeVideoActivity;
import com.pritedor.teacher.util.DateUtils;
import com.pritedor.teacher.util.LocalVedioFrameTask;
import com.pritedor.teacher.util.PicUtils;
import com.pritedor.teacher.util.ReadImageFileAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Desc: 班级通知发布
 */
public class ClassNoticeDynamicActivity extends BaseActivity implements PublishDynamicView, View.OnTouchListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_content_dongtai)
    EditText tvContentDongtai;
    @BindView(R.id.rv_publish_dynamic_pic)
    RecyclerView rvPublishDynamicPic;
    @BindView(R.id.check0)
    CheckBox check0;
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    @BindView(R.id.line_video)
    View line_video;
    @BindView(R.id.vv_class_dynamic_publish)
    FullScreenVideoView vvClassDynamicPublish;
    private PicAdapter picAdapter;
    private ArrayList<String> arrayList;
    private ClassNoticeBean noticeInfo;
    private ArrayList<String> tempList = new ArrayList<>();
    private PublishDynamicPresenter publishDynamicPresenter;
    /**
     * Replaced in onCreate by the "classId" extra; an empty or null value means no class was
     * given, which onCreate turns into isClassPublish false.
     */
    private String classId = "";

    /**
     * 0 means pictures held in arrayList, 1 means a single video in filePath; requests send
     * fileType + 1, so pictures go out as 1 and video as 2, the same values initView reads back
     * from NOTICE_FILETYPE.
     */
    private int fileType = 0;
    /**
     * Video location and its companion image; when a video is published, onViewClicked puts both
     * into arrayList in this order.
     */
    private String filePath = "";
    private String imgPath = "";
    private String TAG = getClass().getName();
    /**
     * Video type from the capture screen or from the edited notice, sent as the video type field
     * of the request.
     */
    private String screenType = "";
    /**
     * 1 once any picture is listed, otherwise 0; it picks the "type" extra for TakeVideoActivity,
     * so 0 sends 1 and 1 sends 2.
     */
    private int selectType = 0;
    private boolean isUpdate;
    @BindView(R.id.ll_class_publish_dynamic_private)
    LinearLayout llClassPublishDynamicPrivate;
    @BindView(R.id.notice)
    CheckBox notice;

    /**
     * Either 1 or 2; publishDynamic sets it to 2 only when the private-options row is visible and
     * the notice box is unchecked.
     */
    private int activityType = 1;
    private boolean isClassPublish = false;
    /**
     * Text that check0 adds to and removes from the content; it must still hold the added value
     * when check0 is unchecked.
     */
    private String dkeyWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate; initView depends on noticeInfo and
        // isClassPublish.
        noticeInfo = (ClassNoticeBean) getIntent().getSerializableExtra("notice");
        classId = getIntent().getStringExtra("classId");
        if (!TextUtils.isEmpty(classId))
            isClassPublish = true;
        else
            isClassPublish = false;
        super.onCreate(savedInstanceState);
        publishDynamicPresenter = new PublishDynamicPresenter(this);
        // Keeps tv_limit in step with the text length, e.g. 12 characters show "12/1000"; the
        // watcher only reports the count and does not cut the text.
        tvContentDongtai.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_limit.setText(s.toString().length() + "/1000");
            }
        });

        // A "vedio" extra of 1 opens the camera screen at once, with the type chosen from
        // selectType as in showPicSelectDialog and the result handled under request code 10001.
        if (1 == getIntent().getIntExtra("vedio", 0)) {
            Intent intent = new Intent(ClassNoticeDynamicActivity.this, TakeVideoActivity.class);
            switch (selectType) {
                case 0:
                    intent.putExtra("type", 1);
                    break;
                case 1:
                    intent.putExtra("type", 2);
                    break;
                default:
                    intent.putExtra("type", 0);
                    break;
            }
            startActivityForResult(intent, 10001);
        }

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_class_notice_dynamic);
    }

    @Override
    protected void initView() {
        // The title bar shows a text button instead of the icon; its label is set further down
        // according to edit or new mode.
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);

        arrayList = new ArrayList<>();

        // Three-column grid of picture thumbnails; the adapter's maximum of 9 matches the limit
        // passed to the album picker.
        rvPublishDynamicPic.setLayoutManager(new GridLayoutManager(this, 3));
        picAdapter = new PicAdapter(this, arrayList);
        picAdapter.setMaxSize(9);
        picAdapter.setPicClickListener(new PicAdapter.PicClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onEmptyBtnClick() {
                showPicSelectDialog();
            }

            // Removes the same index from both lists, so they must keep the same order; selectType
            // drops back to 0 when the last picture goes.
            @Override
            public void onItemDel(int position) {
                arrayList.remove(position);
                tempList.remove(position);
                picAdapter.notifyDataSetChanged();
                if (arrayList.size() > 0) {
                    selectType = 1;
                } else {
                    selectType = 0;
                }
            }
        });
        rvPublishDynamicPic.setAdapter(picAdapter);

        // The row holding the notice box shows only when no class is given; with a class and
        // activityType 1 it is hidden, and publishDynamic then treats activityType as 1.
        if (!isClassPublish) {
            llClassPublishDynamicPrivate.setVisibility(View.VISIBLE);
        } else {
            if (activityType == 1) {
                llClassPublishDynamicPrivate.setVisibility(View.GONE);
            }
        }

        // Restores an attachment already held in filePath: a picture path joins both lists and the
        // grid, a video path goes to the player.
        if (fileType == 0) {
            if (!TextUtils.isEmpty(filePath)) {
                arrayList.add(filePath);
                tempList.add(filePath);
                picAdapter.notifyDataSetChanged();
                showSelectPic();
                selectType = 1;
            }
        } else if (fileType == 1) {
            if (!TextUtils.isEmpty(filePath)) {
                showSelectVideo(filePath);
            }
        }

        tvContentDongtai.setOnTouchListener(this);

        check0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {


                // Checking names the attachments in dkeyWord, empty when "notice" is unchecked,
                // and prepends it and two spaces to the text. Unchecking removes every occurrence
                // of it.
                if (b) {
                    if (!notice.isChecked()) {
                        dkeyWord = "";
                    } else if (fileType == 1) {
                        dkeyWord = "上传1段视频到班级相册";
                    } else {
                        dkeyWord = "上传" + arrayList.size() + "张照片到班级相册";
                    }
                    tvContentDongtai.setText(dkeyWord + "  " + tvContentDongtai.getText().toString());
                } else {
                    // Removes the keyword from the last check, even if the number of attachments
                    // changed since it was added.
                    tvContentDongtai.setText(tvContentDongtai.getText().toString().replace(dkeyWord, ""));
                }

            }
        });

        // Edit mode changes the title and button label and loads the stored content and
        // attachments.
        if (noticeInfo != null) {
            tvTitle.setText("编辑通知");
            tvRight.setText("保存");

            tvContentDongtai.setText(noticeInfo.getNOTICE_CONTENT());
            // Sets the counter directly, e.g. stored content of 40 characters shows "40/1000".
            tv_limit.setText(noticeInfo.getNOTICE_CONTENT().length() + "/1000");

            // NOTICE_FILETYPE "1" loads every URL as a picture; "2" takes the first URL as the
            // video and a second, if present, as its image.
            if ("1".equals(noticeInfo.getNOTICE_FILETYPE())) {
                arrayList.addAll(noticeInfo.getNOTICE_URL());
                tempList.addAll(noticeInfo.getNOTICE_URL());
                picAdapter.notifyDataSetChanged();
                showSelectPic();
                selectType = 1;
            } else if ("2".equals(noticeInfo.getNOTICE_FILETYPE())) {
                filePath = noticeInfo.getNOTICE_URL().get(0);
                if (noticeInfo.getNOTICE_URL().size() > 1) {
                    imgPath = noticeInfo.getNOTICE_URL().get(1);
                }
                screenType = noticeInfo.getNOTICE_VIDEOTYPE();
                showSelectVideo(filePath);
            }

        } else {
            tvTitle.setText("班级通知");
            tvRight.setText("发布");
        }
    }

    /**
     * Enters video mode: hides the grid, shows the player and starts it; the completion listener
     * restarts the clip and turns on looping, so it repeats after the first pass.
     */
    private void showSelectVideo(String path) {
        fileType = 1;
        line_video.setVisibility(View.VISIBLE);

        rvPublishDynamicPic.setVisibility(View.GONE);
        vvClassDynamicPublish.setVideoPath(path);
        vvClassDynamicPublish.start();
        vvClassDynamicPublish.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
            }
        });
    }

    /**
     * Offers camera or album; the album path passes tempList as the current selection, request
     * code 100 and a limit of 9.
     */
    private void showPicSelectDialog() {
        PicSelectDialogFragment picSelectDialogFragment = new PicSelectDialogFragment();
        picSelectDialogFragment.setPicSelectDialogClickListener(new PicSelectDialogFragment.PicSelectDialogClickListener() {
            @Override
            public void onSelectCamera() {

                Intent intent = new Intent(ClassNoticeDynamicActivity.this, TakeVideoActivity.class);
                switch (selectType) {
                    case 0:
                        intent.putExtra("type", 1);
                        break;
                    case 1:
                        intent.putExtra("type", 2);
                        break;
                    default:
                        intent.putExtra("type", 0);
                        break;
                }
                startActivityForResult(intent, 10001);

            }

            @Override
            public void onSelectAlbm() {
                PicUtils.openAblumToSelectPic(ClassNoticeDynamicActivity.this,
                        tempList, 100, 9);
            }
        });
        picSelectDialogFragment.show(getSupportFragmentManager(), "picSelect");
    }


    /**
     * Three outcomes: request 100 with RESULT_OK replaces both picture lists with the album
     * selection, result code 10001 carries a video with its image and screen type, and 10002
     * carries one photo that is appended. The last two are matched on resultCode alone, whatever
     * the requestCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List<String> selectList = data.getStringArrayListExtra("select_result");
                arrayList.clear();
                arrayList.addAll(selectList);
                tempList.clear();
                tempList.addAll(selectList);
                picAdapter.notifyDataSetChanged();
                showSelectPic();
                // An empty selection returns selectType to 0 so the next camera launch uses type
                // 1.
                if (selectList != null && selectList.size() > 0) {
                    selectType = 1;
                } else {
                    selectType = 0;
                }
            }
        }
        if (resultCode == 10001) {
            if (data != null) {
                filePath = data.getStringExtra("path");
                imgPath = data.getStringExtra("imgPath");
                screenType = data.getStringExtra("screenType");
                showSelectVideo(filePath);
            }
        } else if (resultCode == 10002) {
            if (data != null) {
                String picPath = data.getStringExtra("path");
                arrayList.add(picPath);
                tempList.add(picPath);
                picAdapter.notifyDataSetChanged();
                showSelectPic();
                selectType = 1;
            }
        }
    }

    /**
     * Leaves video mode: shows the grid again, empties arrayList and filePath and pauses playback.
     */
    public void delete(View view) {
        showSelectPic();
        arrayList.clear();
        filePath = "";
        vvClassDynamicPublish.pause();
    }


    private void showSelectPic() {
        fileType = 0;
        line_video.setVisibility(View.GONE);
        rvPublishDynamicPic.setVisibility(View.VISIBLE);
    }

    /**
     * Back closes the screen. The right button first requires a non-empty AppConstant.USER_ID,
     * otherwise it shows the login dialog, and then non-blank text.
     */
    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                if (TextUtils.isEmpty(AppConstant.USER_ID)) {
                    openLoginDialog();
                } else {
                    if (TextUtils.isEmpty(tvContentDongtai.getText().toString().trim())) {
                        showToast("请输入通知内容");
                    } else {
                        // In video mode arrayList is rebuilt as filePath then imgPath, so
                        // publishDynamic finds the video at index 0.
                        if (fileType == 1) {
                            arrayList.clear();
                            arrayList.add(filePath);
                            arrayList.add(imgPath);
                        }
                        if (validateData()) {
                            publishDynamic();
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Shows the progress dialog, which is closed by the presenter callbacks or by updateNotice's
     * callback. Pictures go through ReadImageFileAsyncTask and its end callback receives the
     * resulting list; a video goes through LocalVedioFrameTask on arrayList.get(0).
     */
    private void publishDynamic() {
        startProgressDialog();
        if (fileType == 0) {
            ReadImageFileAsyncTask readImageFileAsyncTask = new ReadImageFileAsyncTask(new ReadImageFileAsyncTask.DataBack() {
                @Override
                public void start() {

                }

                @Override
                public void end(List<String> lists) {
                    // activityType becomes 2 only when the options row is visible and the notice
                    // box is unchecked, otherwise 1; with 1 and three pictures, dkeyWord names 3
                    // pictures.
                    if (llClassPublishDynamicPrivate.getVisibility() == View.VISIBLE) {
                        if (!notice.isChecked()) {
                            activityType = 2;
                        } else {
                            activityType = 1;
                        }
                    } else {
                        activityType = 1;
                    }
                    if (activityType == 1) {
                        dkeyWord = "上传" + lists.size() + "张照片到班级相册";
                    } else {
                        dkeyWord = "";
                    }
                    // Editing sends arrayList, which may mix existing http URLs and local paths,
                    // while a new notice sends the list returned by the task.
                    if (noticeInfo != null) {
                        updateNotice(noticeInfo.getNOTICE_ID(), tvContentDongtai.getText().toString().trim(), arrayList, classId, fileType + 1, screenType);
                    } else {

                        publishDynamicPresenter.publicSendNotice(tvContentDongtai.getText().toString().trim(),
                                lists, classId, fileType + 1, screenType);
                    }
                }
            });
            readImageFileAsyncTask.execute(arrayList.toArray(new String[arrayList.size()]));
        } else if (fileType == 1) {
            if (activityType == 1) {
                dkeyWord = "上传1段视频到班级相册";
            } else {
                dkeyWord = "";
            }
            // Once the frame task calls back, the notice is sent with arrayList holding the video
            // and then its image.
            LocalVedioFrameTask localVedioFrameTask = new LocalVedioFrameTask(arrayList.get(0), new LocalVedioFrameTask.IDataBack() {
                @Override
                public void back(String localPath) {
                    if (noticeInfo != null) {
                        updateNotice(noticeInfo.getNOTICE_ID(), tvContentDongtai.getText().toString().trim(), arrayList, classId, fileType + 1, screenType);
                    } else {

                        publishDynamicPresenter.publicSendNotice(tvContentDongtai.getText().toString().trim(),
                                arrayList, classId, fileType + 1, screenType);
                    }
                }
            });
            localVedioFrameTask.execute();
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * While a finger is on the text field its parents may not intercept the touch, so the field
     * keeps its own scroll gestures; ACTION_UP gives control back. Returning false lets the
     * EditText still handle the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.tv_content_dongtai) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return false;
    }

    private void openLoginDialog() {
        LoginTipsDialogFragment loginTipsDialogFragment = new LoginTipsDialogFragment();
        loginTipsDialogFragment.show(getSupportFragmentManager(), "loginTips");
    }

    /**
     * Fails only when the trimmed text is empty and no attachment is listed.
     */
    private boolean validateData() {
        if (TextUtils.isEmpty(tvContentDongtai.getText().toString().trim()) && arrayList.size() <= 0) {
            showToast("请输入您的想法或上传图片、视频");
            return false;
        }
        return true;
    }

    /**
     * Posts an EventDynamicBean on the default EventBus for any subscribers, then closes the
     * screen.
     */
    @Override
    public void onPublishDynamic(String result, String msg) {
        stopProgressDialog();
        showToast(result);
        EventBus.getDefault().post(new EventDynamicBean());
        finish();
    }

    @Override
    public void onFail(String error) {
        stopProgressDialog();
        showToast(error);
    }


    /**
     * Builds the edit request: the fields go into a map that RSAUtils turns into a string and
     * encrypts as the DUOWEI part, and local files follow as parts IMGS1, IMGS2 and so on.
     */
    private void updateNotice(String noticeId, String noticeContent, List<String> imageList, String classId, int filety, String videoType) {
        Api api = RetrofitManager.getInstance().createReq(Api.class);

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("TIMESTAMP", DateUtils.getTime() + "");

        objectHashMap.put("USER_ID", AppConstant.USER_ID);
        objectHashMap.put("NOTICE_ID", noticeId);
        objectHashMap.put("NOTICE_CONTENT", TextUtil.urlEncode(noticeContent));
        objectHashMap.put("NOTICE_FILETYPE", filety);
        if (videoType != null) {
            objectHashMap.put("NOTICE_VIDEOTYPE", videoType);
        }
        if (classId != null) {
            objectHashMap.put("CLASS_ID", classId);
        }

        if (imageList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            List<String> imgUrls = new ArrayList<>();
            List<String> loadImgUrls = new ArrayList<>();
            for (String s : imageList) {
                // Entries starting with "http" are already on the server and are joined into URL;
                // the rest are local files to upload. For example, two http entries A and B plus
                // one local path give URL "A,B" and a single IMGS1 part.
                if (s.startsWith("http")) {
                    imgUrls.add(s);
                    stringBuilder.append(s + ",");
                } else {
                    loadImgUrls.add(s);
                }

            }
            if (imgUrls.size() > 0) {
                String urlStrs = stringBuilder.toString();
                // The substring drops the trailing comma left by the loop.
                objectHashMap.put("URL", urlStrs.substring(0, urlStrs.length() - 1));
            } else {
                // URL is put with a null value when every entry is a local path.
                objectHashMap.put("URL", null);
            }

            // The encrypted map is added before any file parts, so DUOWEI comes first in the
            // request.
            String dataStr = RSAUtils.getString(objectHashMap);
            multipartBuilder.addFormDataPart("DUOWEI", RSAUtils.encryptData(dataStr.getBytes()));


            if (loadImgUrls.size() > 0) {
                List<String> localImgs = new ArrayList<>();
                localImgs.addAll(loadImgUrls);

                RequestBody[] requestBodys = new RequestBody[localImgs.size()];
                for (int i = 0; i < localImgs.size(); i++) {
                    File file = new File(localImgs.get(i));
                    requestBodys[i] = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    multipartBuilder.addFormDataPart("IMGS" + (i + 1), file.getName(), requestBodys[i]);
                }
            }
        } else {

            // With no attachments only the encrypted map is sent, and it has no URL key at all.
            String dataStr = RSAUtils.getString(objectHashMap);
            multipartBuilder.addFormDataPart("DUOWEI", RSAUtils.encryptData(dataStr.getBytes()));

        }


        // Success closes the screen without a toast or an EventBus post, unlike onPublishDynamic;
        // both failure paths show a message and keep the screen open.
        Call<BaseEntity<List>> call = api.udpateNotice(multipartBuilder.build().parts());
        call.enqueue(new BaseCallback<BaseEntity<List>>() {
            @Override
            public void onSuc(Response<BaseEntity<List>> response) {
                stopProgressDialog();
                finish();
            }

            @Override
            public void onFail(String errMsg) {
                showToast(errMsg);
                stopProgressDialog();
            }

            @Override
            public void onFail(Response<BaseEntity<List>> response) {
                showToast(response.message());
                stopProgressDialog();
            }
        });
    }
}
