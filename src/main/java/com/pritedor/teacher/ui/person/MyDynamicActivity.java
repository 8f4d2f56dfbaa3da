/*
 * Shows a paged list of posts for one user, using the signed-in user when the "userid" extra is
 * empty or equals AppConstant.USER_ID, and keeps the list in step with like, comment and delete
 * events. On the first load, loadData shows a loading overlay and fetches the signed-in user's
 * like and comment records, then asks MyDynamcPresenter for the current page. Results come back
 * through the MyDynamicView callbacks onGetMyDynamic and onFail, which share the page counter, the
 * list and the footer state with the refresh and load-more listeners. EventBus subscription lasts
 * from setContentview to onDestroy.
 */
package com.pritedor.teacher.ui.person;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.ClassRecyclerViewAdapter;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ClassIndexBean;
import com.pritedor.teacher.bean.ClassLikeCommentBean;
import com.pritedor.teacher.bean.event.EventBusBeanClassDongtaiDetailActivityDZ;
import com.pritedor.teacher.bean.event.EventBusBeanClassDongtaiDetailActivityDelete;
import com.pritedor.teacher.bean.event.EventBusBeanClassDongtaiDetailActivityPingLun;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.mvp.presenter.MyDynamcPresenter;
import com.pritedor.teacher.mvp.v.MyDynamicView;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyDynamicActivity extends BaseActivity implements MyDynamicView {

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
    @BindView(R.id.rv_my_dynamic)
    IRecyclerView rvMyDynamic;
    @BindView(R.id.line_root)
    LinearLayout line_root;
    /**
     * Backing list handed to the adapter by reference, so every change here is followed by
     * notifyDataSetChanged.
     */
    private List<ClassIndexBean.DEVELOPLISTBean> developlistBeanList = new ArrayList<>();
    private ClassRecyclerViewAdapter classRecyclerViewAdapter;
    /**
     * 0 means nothing has been loaded yet; loadData turns it into 1 and shows the loading overlay
     * only in that case.
     */
    private int page = 0;
    private int pageSize = 10;
    private LoadMoreFooterView loadMoreFooterView;


    private MyDynamcPresenter presenter;
    /**
     * Stays true unless a non-empty "userid" extra names a different user; it picks the title and
     * whether "sign" is sent with each list request.
     */
    private boolean isMyDynamic = true;
    private String userId;
    private String userName = "";

    /**
     * Null until the record request succeeds; the like and comment handlers update the adapter's
     * records only when it is set.
     */
    private ClassLikeCommentBean likeCommentBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userid");
        userName = getIntent().getStringExtra("userName");
        if (!TextUtils.isEmpty(userId)) {
            // A non-empty id is kept as given, and the screen counts as the signed-in user's own
            // only when it matches AppConstant.USER_ID.
            isMyDynamic = AppConstant.USER_ID.equals(userId);
        }else {
            // A missing or empty id falls back to the signed-in user, and isMyDynamic keeps its
            // default of true.
            userId = AppConstant.USER_ID;
        }
        // The presenter and user fields are set before super.onCreate runs.
        presenter = new MyDynamcPresenter(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_my_dynamic);
        // Registration here is paired with the unregister call in onDestroy; the three @Subscribe
        // handlers below depend on it.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {
        if (page == 0) {
            page = 1;
            // This overlay fills line_root until onGetMyDynamic or onFail clears it with
            // removeAllViews.
            line_root.addView(LayoutInflater.from(this).inflate(R.layout.zhuye_loading, null),
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            LoadingDialog.showDialogForLoading(this);
        }
        requestClassLikeComments();
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isMyDynamic) {
            tvTitle.setText("我的动态");
        } else {
            tvTitle.setText(userName + "的动态");
        }
        ivRight.setVisibility(View.GONE);

        rvMyDynamic.setLayoutManager(new LinearLayoutManager(this));
        loadMoreFooterView = (LoadMoreFooterView) rvMyDynamic.getLoadMoreFooterView();
        rvMyDynamic.setItemAnimator(new DefaultItemAnimator());
        // The 4 passed here is the same value the event handlers require in bean.getType().
        classRecyclerViewAdapter = new ClassRecyclerViewAdapter(mActivity, 4, developlistBeanList);
        rvMyDynamic.setIAdapter(classRecyclerViewAdapter);

        rvMyDynamic.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                page = 1;
                // Pull-to-refresh goes straight to the presenter for page 1 and does not fetch the
                // like and comment records again.
                presenter.getMyDynamic(AppConstant.USER_ID, page, pageSize, isMyDynamic ? "" : "sign", userId);
            }
        });

        rvMyDynamic.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // More is requested only while the footer allows it and the list has items; page
                // is raised before the call, so onGetMyDynamic treats the reply as an append.
                if (loadMoreFooterView.canLoadMore() && classRecyclerViewAdapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    presenter.getMyDynamic(AppConstant.USER_ID, page, pageSize, isMyDynamic ? "" : "sign", userId);
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        });

    }

    // Fetches the like/comment records first, then loads the dynamic list
    private void requestClassLikeComments() {
        HashMap<String, Object> params = RetrofitManager.getHashMap();
        // The records are always fetched for the signed-in user, even when another user's list is
        // shown.
        params.put("USER_ID", AppConstant.USER_ID);
        var str = RSAHandler.handleRSA(params);
       RetrofitManager.getInstanceApi().classIndexLikeCommentRecord(str).enqueue(new MyCallback<BaseEntity<ClassLikeCommentBean>>() {
           @Override
           protected void onSuccess(BaseEntity<ClassLikeCommentBean> data) {
               likeCommentBean = data.getData();
               classRecyclerViewAdapter.setComments(likeCommentBean);

               // The list request uses whatever page is current, 1 on first load or retry. If the
               // record fetch fails, a toast and the retry view are shown and the list is not requested.
               presenter.getMyDynamic(AppConstant.USER_ID, page, pageSize, isMyDynamic ? "" : "sign", userId);
           }

           @Override
           public void onFail(String msg) {
               showToast(msg);
               // Shows the toast and then the same error overlay a failed list request shows,
               // through the activity's own onFail.
               MyDynamicActivity.this.onFail(msg);
           }
       });
    }

    @Override
    public void onGetMyDynamic(List<ClassIndexBean.DEVELOPLISTBean> data) {
        rvMyDynamic.setRefreshing(false);
        // Clears whatever overlay line_root holds: the loading view, or a previous blank or error
        // view.
        line_root.removeAllViews();
        LoadingDialog.cancelDialogForLoading();
        // Page 1 replaces the list, but a null result leaves the old items in place; for example,
        // 7 items on page 1 replace the list and end paging, while exactly 10 leave the footer
        // status unchanged.
        if (page == 1) {
            if (data != null) {
                developlistBeanList.clear();
                developlistBeanList.addAll(data);
            }
            if (data != null && data.size() < pageSize) {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            }
        } else {
            if (data != null) {
                developlistBeanList.addAll(data);
                // On later pages a short result ends paging and a full one hides the footer so
                // load-more can fire again; for example, 3 items are appended and mark the end,
                // while 10 are appended and allow another page.
                if (data.size() < pageSize) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                }
            }

        }
        // Checked after the merge, so the blank view appears only when the combined list is empty.
        if (developlistBeanList.size() == 0) {
            View blankView = ViewUtil.getBlankView(this, R.mipmap.blank_content);
            blankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // page is already at least 1 here, so loadData skips the loading overlay and
                    // goes straight to the record request and the list request.
                    page = 1;
                    loadData();
                }
            });
            line_root.addView(blankView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        classRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {
        rvMyDynamic.setRefreshing(false);
        LoadingDialog.cancelDialogForLoading();
        line_root.removeAllViews();
        // Shown in place of any other overlay; tapping it reruns loadData with the page that
        // failed, so a failed load-more retries the same page number.
        View errorData = LayoutInflater.from(this).inflate(R.layout.zhuye_errordata, null);
        errorData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        line_root.addView(errorData, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Subscribe
    public void onDZ(EventBusBeanClassDongtaiDetailActivityDZ bean) {
        try {
            // Events carrying any other type value are ignored by this screen.
            if (bean.getType() != 4) {
                return;
            }
            int position = bean.getPosition();
            // The event's position indexes developlistBeanList directly; only a
            // NumberFormatException from parsing the count is caught here.
            ClassIndexBean.DEVELOPLISTBean developlistBean = developlistBeanList.get(position);
            // The like count is stored as text and raised by one, for example "5" becomes "6".
            int num = Integer.parseInt(developlistBean.getHABIT_DEVELOP_LIKE());
            num++;
            developlistBean.setHABIT_DEVELOP_LIKE("" + num);

            if (likeCommentBean != null) {
                List<String> likelist = likeCommentBean.getLIKELIST();
                // A null like list is replaced with a new one and set back on the bean before the
                // adapter gets the record again.
                if (likelist == null) {
                    likelist = new ArrayList<>();
                }
                likelist.add(developlistBean.getHID());
                likeCommentBean.setLIKELIST(likelist);
                classRecyclerViewAdapter.setComments(likeCommentBean);
            }

            classRecyclerViewAdapter.notifyDataSetChanged();


        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onDelete(EventBusBeanClassDongtaiDetailActivityDelete bean) {
        try {
            if (bean.getType() != 4) {
                return;
            }
            int position = bean.getPosition();
            ClassIndexBean.DEVELOPLISTBean developlistBean = developlistBeanList.get(position);
            // Removes the item fetched at that position; any exception, such as a bad position, is
            // only printed.
            developlistBeanList.remove(developlistBean);

            classRecyclerViewAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onPingLun(EventBusBeanClassDongtaiDetailActivityPingLun bean) {
        try {
            if (bean.getType() != 4) {
                return;
            }
            int position = bean.getPosition();
            ClassIndexBean.DEVELOPLISTBean developlistBean = developlistBeanList.get(position);
            // Same steps as onDZ, applied to the comment count and the record's comment list; for
            // example "2" becomes "3" and the item's HID is added to COMMENTLIST.
            int num = Integer.parseInt(developlistBean.getHABIT_DEVELOP_COMMENT());
            num++;
            developlistBean.setHABIT_DEVELOP_COMMENT("" + num);

            if (likeCommentBean != null) {
                List<String> commentlist = likeCommentBean.getCOMMENTLIST();
                if (commentlist == null) {
                    commentlist = new ArrayList<>();
                }
                commentlist.add(developlistBean.getHID());
                likeCommentBean.setCOMMENTLIST(commentlist);
                classRecyclerViewAdapter.setComments(likeCommentBean);
            }

            classRecyclerViewAdapter.notifyDataSetChanged();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }
}
