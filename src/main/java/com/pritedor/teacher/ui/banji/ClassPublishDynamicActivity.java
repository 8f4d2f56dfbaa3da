/*
 * Lets a teacher compose a class post or album upload made of text plus either up to nine pictures
 * or one video, then hands it to PublishDynamicPresenter. initView reads the launch extras, wires
 * the picture grid and the text counter, and may open TakeVideoActivity at once. Picked media
 * comes back in onActivityResult, which fills arrayList and tempList or sets filePath for a video,
 * then switches the layout through showSelectPic or showSelectVideo. fileType (0 for pictures, 1
 * for video) is the shared switch that the publish button, publishDynamic and both show methods
 * read or write. On publish, files go through a background task before the presenter call, which
 * answers through onPublishDynamic or onFail.
 */
package com.pritedor.teacher.ui.banji;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.PicAdapter;
import com.pritedor.teacher.bean.event.EventDynamicBean;
import com.pritedor.teacher.custom.view.FullScreenVideoView;
import com.pritedor.teacher.dialog.AppHintDialog;
import com.pritedor.teacher.dialog.ChooseDynamicRangeDialog;
import com.pritedor.teacher.fragment.LoginTipsDialogFragment;
import com.pritedor.teacher.fragment.PicSelectDialogFragment;
import com.pritedor.teacher.mvp.presenter.PublishDynamicPresenter;
import com.pritedor.teacher.mvp.v.PublishDynamicView;
import com.pritedor.teacher.ui.dp.TakeVideoActivity;
import com.pritedor.teacher.util.LocalVedioFrameTask;
import com.pritedor.teacher.util.PicUtils;
import com.pritedor.teacher.util.ReadImageFileAsyncTask;
import com.pritedor.teacher.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the touch listener for the text box so that long text can scroll inside a scrolling
 * parent.
 */
public class ClassPublishDynamicActivity extends BaseActivity implements PublishDynamicView, View.OnTouchListener {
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
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    @BindView(R.id.line_video)
    View line_video;
    @BindView(R.id.tv_publish_range)
    TextView tv_publish_range;
    @BindView(R.id.vv_class_dynamic_publish)
    FullScreenVideoView vvClassDynamicPublish;
    private PicAdapter picAdapter;
    private PublishDynamicPresenter publishDynamicPresenter;
    /**
     * Paths shown in the grid and sent on publish; in video mode the publish button rebuilds it as
     * video path followed by cover image path.
     */
    private ArrayList<String> arrayList;
    /**
     * Kept parallel to arrayList and given to the album picker as the current selection, so every
     * add, delete and clear touches both lists at the same index.
     */
    private ArrayList<String> tempList = new ArrayList<>();
    private String classId = "";
    /**
     * 0 means picture mode and 1 means video mode; only showSelectPic and showSelectVideo change
     * it after initView.
     */
    private int fileType = 0;
    private String filePath = "";
    private String imgPath = "";
    private String screenType = "";
    /**
     * Visibility range sent to the presenter as a string "1" to "5", equal to the chosen range
     * index plus one; "1" matches the default index 0.
     */
    private String FLAG = "1";
    /**
     * Assigned only here, so every publish call passes 2.
     */
    private int type = 2;
    /**
     * 0 when no pictures are selected, 1 when some are; it picks the "type" extra for
     * TakeVideoActivity (0 gives 1, 1 gives 2, anything else gives 0).
     */
    private int selectType = 0;
    private String circleId;
    private String name;
    private String activity_id;
    /**
     * 1 selects album-upload mode (upload labels, media required, generated keyword); any other
     * value is a normal post.
     */
    private int activityType = 2;
    private String dkeyWord = "";
    /**
     * Index of the last chosen range, passed back to the dialog so it opens on the current choice.
     */
    private int currentRangeIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_class_publish_dynamic);
    }

    @Override
    protected void initView() {
        // Absent string extras come back as null and replace the "" defaults, so filePath and the
        // others may be null from here on.
        classId = getIntent().getStringExtra("classId");
        fileType = getIntent().getIntExtra("fileType", 0);
        filePath = getIntent().getStringExtra("path");
        imgPath = getIntent().getStringExtra("imgPath");
        screenType = getIntent().getStringExtra("screenType");
        activityType = getIntent().getIntExtra("activityType", 2);
        circleId = getIntent().getStringExtra("circleId");
        name = getIntent().getStringExtra("name");
        activity_id = getIntent().getStringExtra("activity_id");
        publishDynamicPresenter = new PublishDynamicPresenter(this);
        tvContentDongtai.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the current length against 1000; this listener does not cut the text.
                tv_limit.setText(s.length() + "/1000");
            }
        });
        // When launched with vedio = 1 the camera screen opens straight away; selectType is still
        // 0 here, so it receives type 1.
        int vedio = getIntent().getIntExtra("vedio", 0);
        if (1 == vedio) {
            Intent intent = new Intent(this, TakeVideoActivity.class);
            intent.putExtra("type", selectType == 0 ? 1 : selectType == 1 ? 2 : 0);
            startActivityForResult(intent, 10001);
        }


        if (activityType == 1) {
            tvTitle.setText("上传相册");
            tvRight.setText("上传");
        } else {
            tvTitle.setText("发布动态");
            tvRight.setText("发布");
        }

        tvRight.setTextColor(ContextCompat.getColor(mActivity, R.color.appColor));
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);

        arrayList = new ArrayList<>();
        rvPublishDynamicPic.setLayoutManager(new GridLayoutManager(this, 3));
        picAdapter = new PicAdapter(this, arrayList);
        // Caps the grid at nine items, matching the nine passed to the album picker.
        picAdapter.setMaxSize(9);
        picAdapter.setPicClickListener(new PicAdapter.PicClickListener() {
            @Override
            public void onEmptyBtnClick() {
                showPicSelectDialog();
            }

            @Override
            public void onItemDel(int pos) {
                // Removing the same index from both lists keeps them aligned; selectType drops
                // back to 0 once the last picture is gone.
                arrayList.remove(pos);
                tempList.remove(pos);
                picAdapter.notifyDataSetChanged();
                if (arrayList.size() > 0) {
                    selectType = 1;
                } else {
                    selectType = 0;
                }

            }

            @Override
            public void onItemClick(int pos) {

            }
        });
        rvPublishDynamicPic.setAdapter(picAdapter);

        // A file passed in by the caller is shown at once: a picture path seeds both lists, while
        // a video path switches to video mode.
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
                showSelectVideo();
            }
        }
        tvContentDongtai.setOnTouchListener(this);
    }


    /**
     * Switches to video mode, hides the grid and plays filePath; the completion listener restarts
     * playback and turns on looping, so the preview repeats.
     */
    private void showSelectVideo() {
        fileType = 1;
        line_video.setVisibility(View.VISIBLE);
        rvPublishDynamicPic.setVisibility(View.GONE);
        vvClassDynamicPublish.setVideoPath(filePath);
        vvClassDynamicPublish.start();
        vvClassDynamicPublish.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
            }


        });
    }

    private void showPicSelectDialog() {
        PicSelectDialogFragment dialogFragment = new PicSelectDialogFragment();
        dialogFragment.setPicSelectDialogClickListener(new PicSelectDialogFragment.PicSelectDialogClickListener() {
            @Override
            public void onSelectCamera() {
                Intent intent = new Intent(ClassPublishDynamicActivity.this, TakeVideoActivity.class);
                // Same type mapping as in initView, using whatever selectType is at the moment.
                intent.putExtra("type", selectType == 0 ? 1 : selectType == 1 ? 2 : 0);
                startActivityForResult(intent, 10001);
            }

            @Override
            public void onSelectAlbm() {
                // Opens the album with tempList as the preselection, request code 100 and a
                // maximum of nine.
                PicUtils.openAblumToSelectPic(ClassPublishDynamicActivity.this, tempList, 100, 9);
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "picSelect");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An album result replaces the whole selection rather than appending to it.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            List<String> result = data.getStringArrayListExtra("select_result");
            arrayList.clear();
            arrayList.addAll(result);
            tempList.clear();
            tempList.addAll(result);
            picAdapter.notifyDataSetChanged();
            showSelectPic();
            if (result != null && result.size() > 0) {
                selectType = 1;
            } else {
                selectType = 0;
            }

        }

        // Camera results are told apart by resultCode rather than requestCode: 10001 carries a
        // video with its cover and screen type, 10002 a single photo that is appended.
        if (resultCode == 10001) {
            if (data != null) {
                filePath = data.getStringExtra("path");
                imgPath = data.getStringExtra("imgPath");
                screenType = data.getStringExtra("screenType");
                showSelectVideo();


            }
        } else if (resultCode == 10002) {
            if (data != null) {
                String path = data.getStringExtra("path");
                arrayList.add(path);
                tempList.add(path);
                picAdapter.notifyDataSetChanged();
                showSelectPic();
                selectType = 1;

            }
        }
    }

    /**
     * Resets to an empty picture selection, clears filePath and pauses the preview, so the next
     * publish runs the picture branch with no files.
     */
    public void delete(View view) {
        showSelectPic();
        arrayList.clear();
        tempList.clear();
        picAdapter.notifyDataSetChanged();
        filePath = "";
        vvClassDynamicPublish.pause();
    }

    private void showSelectPic() {
        fileType = 0;
        line_video.setVisibility(View.GONE);
        rvPublishDynamicPic.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.ll_class_publish_dynamic_private})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                // Without a user id the login prompt opens and nothing is published.
                if (TextUtils.isEmpty(AppConstant.USER_ID)) {
                    openLoginDialog();
                } else {
                    // In video mode, index 0 is the video and index 1 the cover, which is the
                    // order the video branch of publishDynamic reads.
                    if (fileType == 1) {
                        arrayList.clear();
                        arrayList.add(filePath);
                        arrayList.add(imgPath);
                    }

                    // Album uploads need at least one file; normal posts need text or media, which
                    // validateData checks.
                    if (activityType == 1) {
                        if (arrayList.size() <= 0) {
                            showToast("请上传图片或视频");
                            return;
                        }
                    }

                    if (validateData()) {
                        publishDynamic();
                    }
                }
                break;
            case R.id.ll_class_publish_dynamic_private:
                showRangeDialog();
                break;
        }
    }

    private void showRangeDialog() {
        List<String> list = new ArrayList<>();
        list.add("全员可见");
        list.add("小班可见");
        list.add("中班可见");
        list.add("大班可见");
        list.add("大大班可见");
        ChooseDynamicRangeDialog dynamicRangeDialog = new ChooseDynamicRangeDialog(mActivity, list, currentRangeIndex);
        // The chosen label's position gives both the stored index and FLAG; for example the third
        // label has index 2, so FLAG becomes "3".
        dynamicRangeDialog.setOnRangeChooseListener(range -> {
            currentRangeIndex = list.indexOf(range);
            FLAG = String.valueOf(currentRangeIndex + 1);
            tv_publish_range.setText(range);
        });
        dynamicRangeDialog.show();
    }

    @Override // 返回提示框
    public void onBackPressed() {
        // The confirm dialog appears only for non-blank text; selected pictures alone do not
        // trigger it.
        if (!TextUtils.isEmpty(tvContentDongtai.getText().toString().trim())) {
            AppHintDialog dialog = new AppHintDialog(mActivity, "内容还未保存，确定退出本页？");
            dialog.setLeftText("取消");
            dialog.setRightText("确定");
            dialog.setOnClickListener(new AppHintDialog.OnClickListener() {
                @Override
                public void onLeftClick() {
                    dialog.dismiss();
                }
                @Override
                public void onRightClick() {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        }else{
            super.onBackPressed();
        }
    }

    private void publishDynamic() {
        startProgressDialog();
        // Picture branch: ReadImageFileAsyncTask takes the arrayList paths and returns pathList.
        // For an album upload of 3 pictures the keyword is built as "上传3张照片到班级相册"; flag is "1"
        // when pathList has entries and "" for a text-only post.
        if (fileType == 0) {
            new ReadImageFileAsyncTask(new ReadImageFileAsyncTask.DataBack() {
                @Override
                public void start() {
                }
                @Override
                public void end(List<String> pathList) {
                    if (activityType == 1) {
                        // An empty list stops the album upload here, after the progress dialog was
                        // started, so that dialog is closed first.
                        if (pathList.size() == 0) {
                            stopProgressDialog();
                            showToast("请选择至少一张照片");
                            return;
                        } else {
                            dkeyWord = "上传" + pathList.size() + "张照片到班级相册";
                        }
                    } else {
                        dkeyWord = "";
                    }

                    String flag = "";
                    if (pathList.size() != 0) {
                        flag = "1";
                    }
                    publishDynamicPresenter.publishDynamicClass(circleId, FLAG, StrUtil.nullToStr(dkeyWord), tvContentDongtai.getText().toString().trim(), type
                            , pathList, classId, flag, screenType, activityType);
                }
            }).execute(arrayList.toArray(new String[arrayList.size()]));
        } else if (fileType == 1) {
            if (activityType == 1) {
                dkeyWord = "上传1段视频到班级相册";
            } else {
                dkeyWord = "";
            }
            // Video branch: LocalVedioFrameTask runs on the video path, its result string is not
            // used, and the presenter receives arrayList (video and cover) with flag "2".
            new LocalVedioFrameTask(arrayList.get(0), new LocalVedioFrameTask.IDataBack() {
                @Override
                public void back(String result) {
                    publishDynamicPresenter.publishDynamicClass(circleId, FLAG, StrUtil.nullToStr(dkeyWord), tvContentDongtai.getText().toString().trim(), type
                            , arrayList, classId, "2", screenType, activityType);
                }
            }).execute();
        }
    }

    /**
     * Returns false so the EditText still handles the touch itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // keep the parent from stealing the scroll gesture until the finger is lifted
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
        new LoginTipsDialogFragment().show(getSupportFragmentManager(), "loginTips");
    }

    private boolean validateData() {
        // Fails only when the trimmed text is blank and no file is selected.
        if (TextUtils.isEmpty(tvContentDongtai.getText().toString().trim()) && arrayList.size() <= 0) {
            showToast("请输入您的想法或上传图片、视频");
            return false;
        }
        return true;
    }

    @Override
    public void onPublishDynamic(String msg, String id) {
        stopProgressDialog();
        showToast(msg);
        // Announces the new post id and activityType as a string to EventBus subscribers, then
        // closes the screen.
        EventBus.getDefault().post(new EventDynamicBean(id, activityType+""));
        finish();
    }

    @Override
    public void onFail(String msg) {
        // Leaves the screen open with its content so the user can try again.
        stopProgressDialog();
        showToast(msg);
    }
}
