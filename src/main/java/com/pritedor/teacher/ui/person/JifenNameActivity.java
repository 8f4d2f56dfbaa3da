/*
 * Shows a paged list of habit-coin records for one user, under a header with avatar, nickname and
 * coin total. initView picks the user id, builds the header and list, and wires pull-to-refresh
 * and load-more; both reset or advance page and call loadData. loadData posts USER_ID, PAGE and
 * ROWS. On success it appends to all, the list the adapter holds, and sets the footer state. It
 * shows a blank view when nothing exists, or an error view with retry on failure. The header is
 * refreshed from each first-page response.
 */
package com.pritedor.teacher.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.JifenAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.JifenNameBean;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.base.RegisterAgreementActivity;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.StrUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class JifenNameActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_score)
    IRecyclerView rvScore;
    @BindView(R.id.line_root)
    LinearLayout line_root;
    private CircleImageView iv_head;
    private TextView tv_name;
    private TextView tv_name1;
    private JifenAdapter jifenAdapter;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * One-based page index sent as PAGE; refresh resets it to 1 and load-more increments it before
     * the request.
     */
    private int page = 1;
    /**
     * Sent as ROWS and compared with the first page's size to decide whether more pages exist.
     */
    private int pageSize = 10;
    /**
     * Replaced in initView before the adapter is built; the adapter keeps that instance, so later
     * code clears and appends to it rather than reassigning it.
     */
    private List<JifenNameBean.INTEGRALBean> all = new ArrayList<>();
    private String TAG=getClass().getName();
    private JifenNameBean jifenNameBean;
    private String userId;
    private int curentLevel=0;
    /**
     * Only the first loadData adds the full-screen loading view and dialog; refreshes and
     * load-more rely on the list's own indicators.
     */
    private boolean isFirstLoadData=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {

        setContentView(R.layout.activity_jifen_name);

    }

    @Override
    protected void loadData() {

           if(isFirstLoadData){
               isFirstLoadData=false;
               line_root.addView(LayoutInflater.from(this).inflate(R.layout.zhuye_loading,null),new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
               LoadingDialog.showDialogForLoading(this);
           }

        Api request= RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String,Object> map=new HashMap<>();
        map.put("USER_ID",userId);
        map.put("PAGE",""+page);
        map.put("ROWS",""+pageSize);
        request.JifenName(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<JifenNameBean>>() {
            @Override
            public void onSuc(Response<BaseEntity<JifenNameBean>> response) {
                rvScore.setRefreshing(false);
                jifenNameBean = response.body().getData();
                // Removes the loading overlay, or a blank or error view left by an earlier call,
                // before deciding what to show.
                line_root.removeAllViews();
                LoadingDialog.cancelDialogForLoading();

                List<JifenNameBean.INTEGRALBean> integral = response.body().getData().getINTEGRAL();
                // On page 1 the list is rebuilt and the header refreshed. For example, 7 records
                // against a page size of 10 marks the end at once, while exactly 10 leaves the
                // footer open.
                if (page == 1) {
                    all.clear();
                   initTopView();
                    if(integral.size()<pageSize){
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    }
                } else {
                    // On later pages only an empty result ends paging. A short page such as 4
                    // records hides the footer, so one more request is needed to reach the end.
                    if (integral.isEmpty()) {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    }else{
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                }

                all.addAll(integral);
                // Only when no records exist at all does the blank view appear; tapping it resets
                // to page 1 and reloads.
                if(all.size()==0){
                    View blankView = LayoutInflater.from(JifenNameActivity.this).inflate(R.layout.zhuye_blank, null);
                    blankView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            page=1;
                            loadData();
                        }
                    });
                    line_root.addView(blankView);
                }
                jifenAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFail(String msg) {
                rvScore.setRefreshing(false);
                LoadingDialog.cancelDialogForLoading();
                line_root.removeAllViews();
                // Retry reuses the current page value, so after a failed load-more the page that
                // was already incremented is requested again.
                View errorView = LayoutInflater.from(JifenNameActivity.this).inflate(R.layout.zhuye_errordata,null);
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
                line_root.addView(errorView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        });
    }

    /**
     * Uses the latest response. When INFO is null, only the total is set, to "0", and the name and
     * photo keep whatever initView put there.
     */
    private void initTopView() {
        if (jifenNameBean.getINFO() != null) {
            tv_name1.setText(jifenNameBean.getINFO().getUSER_INTEGRAL_NUM());
            tv_name.setText(StrUtil.nullToStr(jifenNameBean.getINFO().getUSER_NICKNAME()));
            GlideUtils.loadingImgDefalteTypeError(this, jifenNameBean.getINFO().getUSER_HEADPHOTO(), iv_head, R.drawable.teacher_touxiang_moren);
        } else {
            tv_name1.setText("0");
        }
    }

    /**
     * Builds the header and list before any data loads; loadData depends on userId, the header
     * text views and loadMoreFooterView being set here.
     */
    @Override
    protected void initView() {
        // whose coins: the pupil whose page opened this, else one's own
        userId = getIntent().hasExtra("userid") ? getIntent().getStringExtra("userid") : AppConstant.USER_ID;
        tvTitle.setText("习惯币");
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("获取规则");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(JifenNameActivity.this,RegisterAgreementActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);
            }
        });

        // The header is inflated without a parent and attached to the list below; its views are
        // filled now for one's own coins, or by initTopView after the first page.
        View inflate = LayoutInflater.from(this).inflate(R.layout.jifen_name_head, null);
        iv_head = inflate.findViewById(R.id.iv_head);
        tv_name = inflate.findViewById(R.id.tv_name);
        tv_name1 = inflate.findViewById(R.id.tv_name1);
        // Cached profile data is used only when viewing one's own coins; for another user the
        // header stays empty until the first response.
        if(AppConstant.userinfo!=null && userId.equals(AppConstant.USER_ID)){
            GlideUtils.loadingImgDefalteTypeError(this,AppConstant.userinfo.getUSER_HEADPHOTO(), iv_head,R.drawable.teacher_touxiang_moren);
            tv_name.setText(StrUtil.nullToStr(AppConstant.userinfo.getUSER_NICKNAME()));

        }
        rvScore.setLayoutManager(new LinearLayoutManager(this));

        // Fetched before the listeners are set, since both listeners and the callbacks change its
        // status.
        loadMoreFooterView= (LoadMoreFooterView) rvScore.getLoadMoreFooterView();
        rvScore.addHeaderView(inflate);
        all=new ArrayList<>();
        jifenAdapter=new JifenAdapter(this, all);
        rvScore.setIAdapter(jifenAdapter);
        rvScore.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Clears a previous end state so load-more works again after a refresh.
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                page = 1;
                loadData();
            }
        });
        rvScore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // More is requested only when the footer allows it and the adapter already has
                // items; otherwise the footer is marked as ended and no request is made.
                if (loadMoreFooterView.canLoadMore() &&
                        jifenAdapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    loadData();
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        });
    }


    /**
     * The back arrow takes no view argument, so the binding class calls this overload without
     * passing the clicked view.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
