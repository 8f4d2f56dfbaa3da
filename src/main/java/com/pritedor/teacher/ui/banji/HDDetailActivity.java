/*
 * Shows one class notice loaded from the server, with a pull-to-refresh reload. onCreate stores
 * the notice id from the launching intent. loadData sends the user, class and notice ids through
 * RSAHandler to noticeDetail. On success, setData fills in the read count, the reader names, the
 * decoded content, and the time and sender. It then shows either a grid of images or a single
 * video cover, depending on the file type. The edit button appears only for the notice's publisher
 * and opens ClassNoticeDynamicActivity; the notice reloads when that screen returns.
 */
package com.pritedor.teacher.ui.banji;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.CirclePicListAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ClassNoticeBean;
import com.pritedor.teacher.hwpay.TextUtil;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.DensityUtil;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.StrUtil;
import com.pritedor.teacher.widget.XScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class HDDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_item_class_pic)
    RecyclerView photos;
    @BindView(R.id.iv_item_class_video)
    ImageView videoIv;
    @BindView(R.id.rl_item_class_video)
    View videoRl;

    @BindView(R.id.scroll)
    XScrollView scroll;
    @BindView(R.id.tv_persons)
    TextView tv_persons;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_left)
    TextView tvLeft;
    /**
     * Latest notice from the server; null until the first successful load, and handed as-is to the
     * edit screen.
     */
    private ClassNoticeBean noticeInfo;

    /**
     * Notice id from the "hdID" extra; it stays null if the extra is absent and is then sent as
     * NOTICE_ID.
     */
    private String hdid ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the id is already set when the base setup runs.
        hdid = getIntent().getStringExtra("hdID");
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_hddetail);
    }

    @Override
    protected void loadData() {
        Api api= RetrofitManager.getInstance().createReq(Api.class);

        // Keys are the server's parameter names; RSAHandler.handleRSA turns the whole map into the
        // request payload.
        HashMap <String,Object> hashmap = new HashMap();
        hashmap.put("USER_ID", AppConstant.USER_ID);
        hashmap.put("CLASS_ID", AppConstant.userinfo.getCLASS_ID());
        hashmap.put("NOTICE_ID", hdid);

        // Every outcome ends with the same four scroll calls, so the refresh indicator stops
        // whether the request succeeds, gets an error response or fails outright.
        api.noticeDetail(RSAHandler.handleRSA(hashmap)).enqueue(new BaseCallback<BaseEntity<ClassNoticeBean>>() {
            @Override
            public void onSuc(Response<BaseEntity<ClassNoticeBean>> response) {
                // Replaces the previous notice, so a refresh or a return from editing shows the
                // new data.
                noticeInfo = response.body().getData();

                setData();
                // setMore(false) because a notice is one page and there is nothing more to load.
                scroll.setMore(false);
                scroll.stopLoadMore();
                scroll.stopRefresh();
                scroll.smoothScrollTo(0,0);
            }

            @Override
            public void onFail(Response<BaseEntity<ClassNoticeBean>> response) {
                super.onFail(response);
                scroll.setMore(false);
                scroll.stopLoadMore();
                scroll.stopRefresh();
                scroll.smoothScrollTo(0,0);
            }

            @Override
            public void onFail(String err) {
                showToast(err);
                scroll.setMore(false);
                scroll.stopLoadMore();
                scroll.stopRefresh();
                scroll.smoothScrollTo(0,0);
            }
        });

    }

    private void setData() {
        if(noticeInfo!=null){
            // Only the publisher gets the edit button; nothing in setData hides it again on a
            // later reload.
            if(AppConstant.USER_ID.equals(noticeInfo.getNOTICIE_RELEASE_USER())){
                tvRight.setVisibility(View.VISIBLE);
            }
            // A read count of 12, for example, gives the text "已读12人".
            tv_num.setText("已读"+noticeInfo.getNOTICE_READ_NUM()+"人");
            tv_persons.setText(noticeInfo.getNOTICE_READ_NAME());
            // The content is stored URL-encoded, so it is decoded before display.
            tv_content.setText(TextUtil.urlDecode(noticeInfo.getNOTICE_CONTENT()));
            // nullToStr keeps a missing time or sender from breaking the line; four spaces
            // separate the two.
            tv_name.setText(StrUtil.nullToStr(noticeInfo.getNOTICE_CREATETIME())+"    "+StrUtil.nullToStr(noticeInfo.getSEND_USER()));

            List<String> list = noticeInfo.getNOTICE_URL();


            // File type "1" means images and "2" means video; any other value hides both areas.
            if("1".equals(noticeInfo.getNOTICE_FILETYPE())){
                photos.setVisibility(View.VISIBLE);
                videoRl.setVisibility(View.GONE);

                List<String> l = new ArrayList<>();
                // Shows at most nine images: with 12 URLs, only the first 9 go to the adapter.
                for(int i=0; i<Math.min(list.size(), 9);i++){
                    l.add(list.get(i));
                }

                // The column count uses the full URL list: 1 or 2 URLs give 2 columns, and 3 or
                // more give 3, for example 5 URLs give 3 columns.
                int count = 3;
                if(noticeInfo.getNOTICE_URL().size()<=2){
                    count = 2;
                }

                // An empty list hides the grid even though it was made visible just above.
                if(l.size() == 0){
                    photos.setVisibility(View.GONE);
                }else{
                    photos.setVisibility(View.VISIBLE);
                }

                photos.setLayoutManager(new GridLayoutManager(this, count));
                CirclePicListAdapter adapter = new CirclePicListAdapter(this, l);
                photos.setAdapter(adapter);
                // Nested scrolling is off so that the grid moves with the enclosing XScrollView
                // instead of scrolling by itself.
                photos.setNestedScrollingEnabled(false);
                photos.setFocusableInTouchMode(false);
                photos.requestFocus();
            }else if("2".equals(noticeInfo.getNOTICE_FILETYPE()) ){
                photos.setVisibility(View.GONE);
                videoRl.setVisibility(View.VISIBLE);
                List<String> url = noticeInfo.getNOTICE_URL();

                String videoPath = "", picPath = "";
                // Sorts each URL by suffix. The last ".mp4" becomes the video and the last other
                // URL becomes the cover, so [a.jpg, b.mp4] gives video b.mp4 and cover a.jpg. An
                // empty list leaves both as "".
                for(int i=0;i<url.size();i++){
                    String lujin = url.get(i);
                    if(lujin.endsWith(".mp4")){
                        videoPath = lujin;
                    }else{
                        picPath = lujin;
                    }
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoIv.getLayoutParams();


                // Video type "1" fills the width and "2" uses a fixed 165dp converted to pixels;
                // any other value keeps the layout's existing width.
                if("1".equals(noticeInfo.getNOTICE_VIDEOTYPE())){
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }else if("2".equals(noticeInfo.getNOTICE_VIDEOTYPE())){
                    layoutParams.width = DensityUtil.dip2px(this, 165);;
                }

                videoIv.setLayoutParams(layoutParams);

                // Loads the cover into videoIv, with img_defalte_images as the fallback drawable.
                GlideUtils.loadingImgDefalteTypeError(this,picPath, videoIv,R.drawable.img_defalte_images);


                // The loop reassigns videoPath and picPath, so final copies are made for the
                // anonymous listener to capture.
                String finalVideoPath = videoPath;
                String finalPicPath = picPath;
                videoRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HDDetailActivity.this ,VideoSmallPlayActivity.class);
                        intent.putExtra("videoUrl", finalVideoPath);
                        intent.putExtra("imgUrl", finalPicPath);
                        // The same video type that sized the cover here is passed on to the player
                        // as screenType.
                        intent.putExtra("screenType",noticeInfo.getNOTICE_VIDEOTYPE());
                        startActivity(intent);
                    }
                });

            }else{
                photos.setVisibility(View.GONE);
                videoRl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView() {
        // The edit button starts hidden; setData shows it only when the current user published the
        // notice.
        tvTitle.setText("班级通知详情");
        ivRight.setVisibility(View.GONE);
        tvRight.setText("编辑");
        tvRight.setVisibility(View.GONE);

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HDDetailActivity.this, ClassNoticeDynamicActivity.class);
                intent.putExtra("notice", noticeInfo);
                intent.putExtra("classId", AppConstant.userinfo.getCLASS_ID());
                // Request code 1000 is the one onActivityResult checks to trigger a reload.
                startActivityForResult(intent, 1000);
            }
        });

        // Load-more is disabled, so only pull-to-refresh fires, and it reloads the whole notice.
        scroll.setPullLoadEnable(false);
        scroll.setXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code is, including when the edit screen was cancelled.
        if(requestCode == 1000){
            loadData();
        }
    }
}
