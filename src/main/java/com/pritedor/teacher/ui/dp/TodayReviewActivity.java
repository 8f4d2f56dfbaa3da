/*
 * Builds and sends a teacher's daily review. It loads the day's data, lets the user pick one habit
 * and one or more students on two child screens, write text, set two toggles, and attach pictures
 * or one recorded video. Picks return through onActivityResult under request codes 99 and 98, and
 * album pictures under 100. Camera results are recognised by result codes 10001 and 10002. On
 * send, files are uploaded through OSSUtil first and their URLs are posted with the form. A notice
 * dialog then closes the screen or clears the form, and several steps share the fields datas,
 * xglist, yhlist, arrayList, tempList and filePath.
 */
package com.pritedor.teacher.ui.dp;

import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.PicSpAdapter;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.event.DPDataRefreshBean;
import com.pritedor.teacher.bean.jrdpBean;
import com.pritedor.teacher.custom.view.FullScreenVideoView;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.fragment.DPNoticeDialogFragment;
import com.pritedor.teacher.fragment.PicSelectDialogFragment;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.DialogUtil;
import com.pritedor.teacher.util.DisPlayUtils;
import com.pritedor.teacher.util.LocalVedioFrameTask;
import com.pritedor.teacher.util.OSSUtil;
import com.pritedor.teacher.util.PicUtils;
import com.pritedor.teacher.util.ReadImageFileAsyncTask;
import com.pritedor.teacher.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TodayReviewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.xzxgbut)
    Button xzxgbut;
    @BindView(R.id.xzdxgtex)
    TextView xzdxgtex;
    @BindView(R.id.xzxsbut)
    Button xzxsbut;
    @BindView(R.id.xzdxs)
    RelativeLayout xzdxs;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    @BindView(R.id.line_root)
    LinearLayout line_root;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.xzdxsxm)
    TextView xzdxsxm;
    @BindView(R.id.checkbox1)
    ImageView checkbox1;
    @BindView(R.id.checkbox2)
    ImageView checkbox2;
    @BindView(R.id.line_check1)
    LinearLayout line_check1;
    @BindView(R.id.line_check2)
    LinearLayout line_check2;
    @BindView(R.id.vv_class_dynamic_publish)
    FullScreenVideoView vv_class_dynamic_publish;
    @BindView(R.id.rv_publish_dynamic_pic)
    RecyclerView rv_publish_dynamic_pic;
    @BindView(R.id.iv_item_video_del)
    ImageView iv_item_video_del;
    @BindView(R.id.rl_vv_class_dynamic_publish)
    RelativeLayout rl_vv_class_dynamic_publish;

    /**
     * Paths shown by the picture grid; kept in step with tempList by every add, remove and clear
     * here, and on a video send the extracted frame path is appended before submit.
     */
    private ArrayList<String> arrayList;
    private PicSpAdapter picAdapter;
    private String circleId;
    /**
     * Second copy of the selected picture paths, handed to the album picker together with request
     * code 100 and 9.
     */
    private ArrayList<String> tempList = new ArrayList<>();
    /**
     * Recorded video path. Empty means no video, which selects the picture branch both when
     * sending and in submit. imgPath and screenType arrive with it from the camera result and are
     * reset with it.
     */
    private String filePath = "";
    private String imgPath = "";
    private String screenType = "";

    /**
     * Toggles flipped between 0 and 1 by line_check1 and line_check2. Submit sends 1 as "1" and 0
     * as "2" for IS_PUNISH and IS_RECOMMEND_FIND.
     */
    int check1=0,check2=0;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_today_review);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Today's server data: the TODAY label plus HABITLIST and USERLIST for the two pick screens.
     * It stays null until loadData succeeds with a payload, and the pick buttons show a loading
     * toast until then.
     */
    jrdpBean datas;
    @Override
    protected void loadData() {
        // A loading view fills line_root while the request runs; both callbacks clear it, and
        // failure replaces it with an error view that retries on tap.
        line_root.addView(LayoutInflater.from(this).inflate(R.layout.zhuye_loading,null),new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        LoadingDialog.showDialogForLoading(this);
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("CIRCLE_ID", AppConstant.userinfo.getCIRCLE_ID());
        // The parameter map passes through RSAHandler before sending, as the submit request does
        // too.
        api.getjrdpdata(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<jrdpBean>>() {
            @Override
            protected void onSuccess(BaseEntity<jrdpBean> jrdpBeanBaseEntity) {
                jrdpBean d = jrdpBeanBaseEntity.getData();
                line_root.removeAllViews();
                LoadingDialog.cancelDialogForLoading();
                // A null payload leaves datas null, so the pick buttons keep showing the loading
                // toast.
                if(d!=null){
                    datas = d;
                    time.setText(""+datas.TODAY);
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.show(mActivity,msg);
                LoadingDialog.cancelDialogForLoading();
                line_root.removeAllViews();
                View errorview = LayoutInflater.from(TodayReviewActivity.this).inflate(R.layout.zhuye_errordata,null);
                errorview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reruns the whole load, which re-adds the loading view and dialog.
                        loadData();
                    }
                });
                line_root.addView(errorview);
            }
        });
    }

    @Override
    protected void initView() {
        tv_title.setText("今日点评");
        iv_right.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("发送");
        tv_right.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        line_check1.setOnClickListener(this);
        line_check2.setOnClickListener(this);
        xzxgbut.setOnClickListener(this);
        xzxsbut.setOnClickListener(this);
        xzdxs.setOnClickListener(this);
        xzdxgtex.setOnClickListener(this);
        iv_item_video_del.setOnClickListener(this);

        // Only onTextChanged acts, showing the current length over 500; for example 42 characters
        // gives "42/500".
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = String.valueOf(s.length()) + "/500";
                tv_limit.setText(string);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        arrayList = new ArrayList<>();
        // Three-column grid; the adapter's empty button opens the camera or album chooser.
        rv_publish_dynamic_pic.setLayoutManager(new GridLayoutManager(this, 3));
        picAdapter = new PicSpAdapter(this, arrayList);
        picAdapter.setPicClickListener(new PicSpAdapter.PicClickListener() {
            @Override
            public void onEmptyBtnClick() {
                showPicSelectDialog();
            }

            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemDel(int position) {
                // Both lists are removed by the same position.
                arrayList.remove(position);
                tempList.remove(position);
                picAdapter.notifyDataSetChanged();
            }
        });
        rv_publish_dynamic_pic.setAdapter(picAdapter);
    }

    /**
     * 预览当前选中的视频
     */
    private void showSelectVideo() {
        // The video preview and picture grid are shown one at a time: this shows the video and
        // hides the grid, while showSelectPic and clearCheckedVideo switch back.
        rl_vv_class_dynamic_publish.setVisibility(View.VISIBLE);
        rv_publish_dynamic_pic.setVisibility(View.GONE);
        vv_class_dynamic_publish.setVideoPath(filePath);
        vv_class_dynamic_publish.start();
        // On completion, playback restarts and looping is turned on, so the preview keeps
        // repeating.
        vv_class_dynamic_publish.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);

            }
        });
    }

    /**
     * 弹窗选择
     */
    private void showPicSelectDialog() {
        PicSelectDialogFragment dialogFragment = new PicSelectDialogFragment();
        dialogFragment.setPicSelectDialogClickListener(new PicSelectDialogFragment.PicSelectDialogClickListener() {

            @Override
            public void onSelectCamera() {
                // The camera screen is started with type 1 under request 10001. Its outcome is
                // handled in onActivityResult by result code 10001 or 10002.
                Intent intent = new Intent(TodayReviewActivity.this, TakeVideoActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 10001);
            }

            @Override
            public void onSelectAlbm() {
                // Album results come back under request code 100 and replace the current picture
                // list.
                PicUtils.openAblumToSelectPic(TodayReviewActivity.this, tempList, 100, 9);
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "picSelect");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album result replaces both lists with the same selection instead of appending. This
        // keeps the two lists aligned for removal by position.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> select_result = data.getStringArrayListExtra("select_result");
            arrayList.clear();
            arrayList.addAll(select_result);
            tempList.clear();
            tempList.addAll(select_result);
            picAdapter.notifyDataSetChanged();
            showSelectPic();
        }
        // Camera results are told apart by result code. 10001 carries a video with its cover image
        // path and screen type and switches to the video preview. 10002 carries a single photo
        // path, which is appended to the pictures.
        if (resultCode == 10001) {
            if (data != null) {
                filePath = data.getStringExtra("path");
                imgPath = data.getStringExtra("imgPath");
                screenType = data.getStringExtra("screenType");
                //预览录制的视频
                showSelectVideo();
            }
        } else if (resultCode == 10002) {
            if (data != null) {
                String path = data.getStringExtra("path");
                arrayList.add(path);
                tempList.add(path);
                picAdapter.notifyDataSetChanged();
                showSelectPic();
            }
        }



        // Pick screens: 99 returns one habit and 98 returns the chosen students. Each hides its
        // pick button and shows the chosen value in a view that can be tapped to pick again.
        if (resultCode == RESULT_OK) {
            switch(requestCode){
                case 99:
                    xglist = (jrdpBean.xiguan) data.getSerializableExtra("xglist");
                    if(xglist!=null){
                        xzxgbut.setVisibility(View.GONE);
                        xzdxgtex.setText(""+xglist.HABIT_NAME);
                        xzdxgtex.setVisibility(View.VISIBLE);
                    }
                    break;
                case 98:
                    // Only a non-empty list changes the view; the displayed names come from
                    // createbuilder.
                    yhlist = (ArrayList<jrdpBean.yonghu>) data.getSerializableExtra("yhlist");
                    if(yhlist!=null){
                        if(yhlist.size()>0){
                            xzdxs.setVisibility(View.VISIBLE);
                            xzxsbut.setVisibility(View.GONE);
                            xzdxsxm.setText(createbuilder());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 显示图片选择页
     */
    private void showSelectPic() {
        rl_vv_class_dynamic_publish.setVisibility(View.GONE);
        rv_publish_dynamic_pic.setVisibility(View.VISIBLE);
    }

    /**
     * Chosen habit; null means none is chosen, which blocks sending. clearData resets it to null.
     */
    jrdpBean.xiguan xglist;
    /**
     * Chosen students: sent to jrdp_xzyh with the full list, and joined into EVALUATION_USER_ID on
     * submit.
     */
    private ArrayList<jrdpBean.yonghu> yhlist = new ArrayList<>();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_item_video_del:
                clearCheckedVideo();
                break;
            case R.id.line_check1:
                if (check1==0){
                    check1=1;
                    checkbox1.setImageResource(R.drawable.fxk_yes);
                }else{
                    check1=0;
                    checkbox1.setImageResource(R.drawable.fxk_no);
                }
                break;
            case R.id.line_check2:
                if (check2==0){
                    check2=1;
                    checkbox2.setImageResource(R.drawable.fxk_yes);
                }else{
                    check2=0;
                    checkbox2.setImageResource(R.drawable.fxk_no);
                }
                break;
            // Send checks habit, students and text in that order and stops with a toast at the
            // first one missing. Only after all three pass is the progress dialog shown.
            case R.id.tv_right:
                if(xglist==null){
                    showToast("请选择习惯");
                    break;
                }
                if(yhlist.size()==0){
                    showToast("请选择学生");
                    break;
                }
                if(TextUtils.isEmpty(et_content.getText())){
                    showToast("请输入这一刻的想法");
                    break;
                }
                startProgressDialog();
                // Without a video, ReadImageFileAsyncTask processes the picture paths and hands
                // its result list to submit. With a video, LocalVedioFrameTask returns a frame
                // path, which is added to arrayList before submit.
                if (TextUtils.isEmpty(filePath)){
                    new ReadImageFileAsyncTask(new ReadImageFileAsyncTask.DataBack() {
                        @Override
                        public void end(List<String> allpic) {
                            submit(allpic);
                        }

                        @Override
                        public void start() {

                        }
                    }).execute(arrayList.toArray(new String[arrayList.size()]));
                }else{
                    new LocalVedioFrameTask(filePath, new LocalVedioFrameTask.IDataBack() {
                        @Override
                        public void back(String path) {
                            arrayList.add(path);
                            submit(arrayList);
                        }
                    }).execute();
                }
                break;
            case R.id.xzxgbut:
            case R.id.xzdxgtex:
                if(datas!=null){
                    // Passes the habit list and the current choice; the result comes back under
                    // request 99.
                    startActivityForResult(new Intent(TodayReviewActivity.this, HabitChooseActivity.class).putExtra("datas", (Serializable) datas.HABITLIST).putExtra("xglist", (Serializable) xglist),99);
                }else{
                    showToast("加载中……");
                }
                break;
            case R.id.xzxsbut:
            case R.id.xzdxs:
                if(datas!=null){
                    // Passes the student list and the current picks; the result comes back under
                    // request 98.
                    startActivityForResult(new Intent(TodayReviewActivity.this,jrdp_xzyh.class).putExtra("datas", (Serializable) datas.USERLIST).putExtra("yhlist",yhlist),98);
                }else{
                    showToast("加载中……");
                }
                break;
        }
    }


    /**
     * 清除当前的视频
     *
     */
    private void clearCheckedVideo() {
        // Pictures are dropped along with the video, and the path fields are emptied, so the next
        // send takes the picture branch.
        arrayList.clear();
        tempList.clear();
        picAdapter.notifyDataSetChanged();
        filePath = "";
        imgPath = "";
        screenType = "";
        DisPlayUtils.setViewGone(rl_vv_class_dynamic_publish);
        DisPlayUtils.setViewVisible(rv_publish_dynamic_pic);
        vv_class_dynamic_publish.stopPlayback();
    }

    /**
     * Builds the form, uploads the files, then posts. Each student id gets a trailing comma, and
     * the last comma is cut before sending, so ids 3 and 7 give "3,7". This needs at least one
     * student, which the send check ensures.
     */
    private void submit(List<String> pics){
        StringBuilder userIds = new StringBuilder();
        for(jrdpBean.yonghu y:yhlist){
            userIds.append(y.USER_ID);
            userIds.append(",");
        }

        HashMap<String, Object> map = new HashMap<>();
        final HashMap<String, Object> finalMap = map;

        // VIDEOTYPE is added only when the camera result supplied a screen type.
        if(!TextUtils.isEmpty(screenType)){
            finalMap.put("VIDEOTYPE", screenType);
        }

        ArrayList<String> files = new ArrayList<>();
        // FILESTYPE "1" uploads the given pictures. FILESTYPE "2" uploads exactly the video and
        // then its cover image, and pics is not used.
        if (TextUtils.isEmpty(filePath)) {
            finalMap.put("FILESTYPE", "1");
            files.addAll(pics);
        } else {
            finalMap.put("FILESTYPE", "2");
            files.add(filePath);
            files.add(imgPath);
        }
        finalMap.put("USER_ID", AppConstant.USER_ID);
        finalMap.put("CIRCLE_ID", AppConstant.userinfo.getCIRCLE_ID());
        finalMap.put("HABIT_ID",xglist.HABIT_ID);
        finalMap.put("CONTENT", ""+et_content.getText());
        finalMap.put("IS_PUNISH", check1==0 ? "2":"1");
        finalMap.put("IS_RECOMMEND_FIND",  check2==0 ?"2":"1");
        finalMap.put("EVALUATION_USER_ID", userIds.substring(0,userIds.length() - 1));

        // The upload runs before the post, so a failed upload sends nothing; it only closes the
        // progress dialog and shows an error toast.
        OSSUtil.uploadOssRecord(files, new OSSUtil.OnUploadFilesListener() {
            @Override
            public void onSuccess(List<String> urls) {
                // Returned URLs are joined with commas into FILES, so two URLs u1 and u2 give
                // "u1,u2". With no URLs, FILES is left out of the form.
                if (urls != null && urls.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < urls.size(); i++) {
                        builder.append(urls.get(i)).append(",");
                    }
                    finalMap.put("FILES", builder.substring(0, builder.length() - 1));
                }
                RetrofitManager.getInstance().createReq().addjrdpNew(RSAHandler.handleRSA(finalMap)).enqueue(new MyCallback() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        stopProgressDialog();
                        // When points are awarded, the points dialog shows first and the notice
                        // dialog follows 1500 ms later; otherwise the notice dialog shows at once.
                        if (!TextUtils.isEmpty(baseEntity.getIntegral())) {
                            DialogUtil.showJF(baseEntity.getIntegral(), getSupportFragmentManager());
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DPNoticeDialogFragment fragment = new DPNoticeDialogFragment();
                                    fragment.setIjson(new DPNoticeDialogFragment.IJoin() {
                                        @Override
                                        public void onclick(int value) {
                                            // Only this delayed branch posts a DPDataRefreshBean
                                            // on EventBus before acting on the choice.
                                            EventBus.getDefault().post(new DPDataRefreshBean());
                                            // A value of 1 returns RESULT_OK to the caller and
                                            // closes; any other value clears the form for another
                                            // review.
                                            if(value==1){
                                                setResult(RESULT_OK);
                                                finish();
                                            }else{
                                                clearData();
                                            }

                                        }
                                    });
                                    Bundle bundle = new Bundle();
                                    bundle.putString("time",datas.TODAY);
                                    fragment.setArguments(bundle);
                                    fragment.show(getSupportFragmentManager(), "DPNoticeDialogFragment");
                                }
                            },1500);
                        } else {

                            DPNoticeDialogFragment fragment = new DPNoticeDialogFragment();
                            fragment.setIjson(new DPNoticeDialogFragment.IJoin() {
                                @Override
                                public void onclick(int value) {
                                    if(value==1){
                                        setResult(RESULT_OK);
                                        finish();
                                    }else{
                                        clearData();
                                    }
                                }
                            });
                            Bundle bundle = new Bundle();
                            bundle.putString("time",datas.TODAY);
                            fragment.setArguments(bundle);
                            fragment.show(getSupportFragmentManager(), "DPNoticeDialogFragment");
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        stopProgressDialog();
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onFail() {
                stopProgressDialog();
                ToastUtil.show(mActivity,"文件上传错误，请重试");
            }
        });
    }

    /**
     * Resets habit, students, text and their views to the unpicked state. Attachments and the two
     * toggles are left as they are.
     */
    private void clearData(){
        xglist = null;
        yhlist.clear();
        xzdxgtex.setVisibility(View.GONE);
        xzdxgtex.setText("");
        xzxgbut.setVisibility(View.VISIBLE);
        xzxsbut.setVisibility(View.VISIBLE);
        xzdxs.setVisibility(View.GONE);
        xzdxsxm.setText("");
        et_content.setText("");
    }

    /**
     * Joins the non-empty real names with "、". For example, names A and B give "A、B". The
     * separator goes only between names.
     */
    private SpannableStringBuilder createbuilder() {
        Point features[] = new Point[yhlist.size()];
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < yhlist.size(); i++) {
            // Students with an empty name are skipped, and no separator is added for them. For
            // example, names A, empty and B give "A、B".
            if (!TextUtils.isEmpty(yhlist.get(i).USER_REALNAME)) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                int len = sb.length();
                sb.append(yhlist.get(i).USER_REALNAME);
                features[i] = new Point(len, sb.length());
            }
        }
        return new SpannableStringBuilder(sb);
    }
}
