/*
 * Shows a paged list of class notices that the user can tick for deletion, and deletes the ticked
 * ones in one request. loadData fetches one page per call, using the page field and a fixed page
 * size of 10, and puts the results into noticeLists, which the adapter shares. Scrolling to the
 * end increments page and loads again. getNum recounts the ticked items into selectedCount and the
 * counter text, and the delete button relies on that count before it joins the ticked IDs. After a
 * successful delete the screen closes.
 */
package com.pritedor.teacher.ui.banji;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.ClassNoticeDelListAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ClassNoticeBean;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.ClickFilter;
import com.pritedor.teacher.util.ViewUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class NoticeDelListActivity extends BaseActivity {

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
    @BindView(R.id.irv_hdlist)
    XRecyclerView irv_hdlist;
    @BindView((R.id.line_root))
    LinearLayout line_root;

    @BindView((R.id.tv_class_del_notice_num))
    TextView tv_num;
    @BindView((R.id.tv_class_del_notice_del))
    TextView tv_del;

    /**
     * 1-based page number sent as PAGE. It is incremented before a load-more request and rolled
     * back on failure, so the next attempt asks for the same page again.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter in initView. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter and this activity always see the same rows.
     */
    private List<ClassNoticeBean> noticeLists = new ArrayList<>();
    private ClassNoticeDelListAdapter hdlistAdapter;
    private int pageSize=10;

    /**
     * Number of ticked notices as last computed by getNum. The delete button refuses to act while
     * it is 0.
     */
    private int selectedCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_hd_del_list);
    }

    @Override
    protected void initView() {
        tvTitle.setText("班级通知");
        ivRight.setVisibility(View.GONE);
        irv_hdlist.setLayoutManager(new LinearLayoutManager(this));
        irv_hdlist.setItemAnimator(new DefaultItemAnimator());
        hdlistAdapter = new ClassNoticeDelListAdapter(this, noticeLists);
        irv_hdlist.setAdapter(hdlistAdapter);


        // Only load-more paging is used, which is why onRefresh below has an empty body.
        irv_hdlist.setPullRefreshEnabled(false);
        irv_hdlist.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Advances first so loadData requests the next page; the failure callbacks undo
                // this step.
                page++;
                loadData();
            }
        });


        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This guard is only as current as the last getNum call, since selectedCount
                // changes nowhere else.
                if(selectedCount==0){
                    showToast("请选择要删除的通知");
                    return;
                }

                LoadingDialog.showDialogForLoading(NoticeDelListActivity.this);

                // Builds a comma-separated ID list. For example, ticked IDs 5 and 9 give "5,9,"
                // and the trailing comma is cut below, leaving "5,9".
                StringBuilder stringBuilder=new StringBuilder();

                for(ClassNoticeBean bean:noticeLists){
                  if(bean.isDel()){
                      stringBuilder.append(bean.getNOTICE_ID()+",");
                  }
                }

                String ids=stringBuilder.toString();
                // Drops the final comma appended by the loop.
                String  newId=  ids.substring(0,ids.length()-1);




                Api api = RetrofitManager.getInstance().createReq(Api.class);
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("USER_ID", AppConstant.USER_ID);
                hashMap.put("IDS", newId);
                // Parameters pass through RSAHandler.handleRSA before sending, the same way
                // loadData sends its request.
                api.delNotice(RSAHandler.handleRSA(hashMap)).enqueue(new BaseCallback<BaseEntity>() {
                    @Override
                    public void onSuc(Response<BaseEntity> response) {
                        LoadingDialog.cancelDialogForLoading();
                        // Closes the screen on success rather than reloading the list.
                        finish();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        LoadingDialog.cancelDialogForLoading();
                        showToast(errMsg);
                    }

                    @Override
                    public void onFail(Response<BaseEntity> response) {
                        LoadingDialog.cancelDialogForLoading();
                        showToast(response.message());
                    }
                });

            }
        });
    }

    @Override
    protected void loadData() {

        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> baseMap = new HashMap<>();
        baseMap.put("USER_ID", AppConstant.USER_ID);
        baseMap.put("PAGE", page + "");
        baseMap.put("ROWS", pageSize + "");

        // The dialog is dismissed in each callback below, so every path must keep its cancel call
        // or the dialog stays on screen.
        LoadingDialog.showDialogForLoading(this);

        api.delClassNoticeList(RSAHandler.handleRSA(baseMap)).enqueue(new BaseCallback<BaseEntity<List<ClassNoticeBean>>>() {

            @Override
            public void onSuc(Response<BaseEntity<List<ClassNoticeBean>>> response) {
                irv_hdlist.refreshComplete();
                irv_hdlist.loadMoreComplete();


                // A null data list means no rows came back. The blank placeholder is shown only
                // when nothing has been loaded at all.
                List<ClassNoticeBean> lsEntity = response.body().getData();
                // Clears any placeholder left by an earlier empty or failed load before deciding
                // whether to show one again.
                line_root.removeAllViews();
                LoadingDialog.cancelDialogForLoading();
                if (lsEntity == null) {
                    if (noticeLists.size() == 0) {
                        // The placeholder is tappable and retries loadData for the current page.
                        // When ClickFilter.filter() returns true, the tap is ignored.
                        View blankView = ViewUtil.getBlankView(NoticeDelListActivity.this, R.mipmap.blank_content);
                        blankView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickFilter.filter()) return;
                                loadData();
                            }
                        });
                        line_root.addView(blankView);
                    }
                } else {
                    // Page 1 replaces the existing rows; later pages are appended.
                    if (page == 1) {
                        noticeLists.clear();
                    }
                    noticeLists.addAll(lsEntity);
                }
                hdlistAdapter.notifyDataSetChanged();
            }


            @Override
            public void onFail(String errMsg) {
                // Undoes the increment from onLoadMore so a retry requests the same page; the
                // check keeps page from dropping below 1.
                if (page > 1) page--;
                irv_hdlist.refreshComplete();
                irv_hdlist.loadMoreComplete();
                LoadingDialog.cancelDialogForLoading();
                line_root.removeAllViews();
                if (noticeLists.size() == 0) {
                    View blankView = ViewUtil.getBlankView(NoticeDelListActivity.this, R.mipmap.blank_content);
                    blankView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickFilter.filter()) return;
                            loadData();
                        }
                    });
                    line_root.addView(blankView);
                }


            }
            // Handles a response that the callback treats as failed, exactly like the string
            // failure above.
            @Override
            public void onFail(Response<BaseEntity<List<ClassNoticeBean>>> response) {
                if (page > 1) page--;
                irv_hdlist.refreshComplete();
                irv_hdlist.loadMoreComplete();
                LoadingDialog.cancelDialogForLoading();
                line_root.removeAllViews();
                if (noticeLists.size() == 0) {
                    View blankView = ViewUtil.getBlankView(NoticeDelListActivity.this, R.mipmap.blank_content);
                    blankView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickFilter.filter()) return;
                            loadData();
                        }
                    });
                    line_root.addView(blankView);
                }

            }

        });


    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * Counts the notices whose isDel flag is set, stores the count in selectedCount and shows it
     * in the counter. For example, two ticked out of ten shows "2".
     */
    public void getNum(){
        selectedCount=0;
        for (ClassNoticeBean bean:noticeLists){
            if(bean.isDel()){
                selectedCount+=1;
            }
        }
        tv_num.setText(String.valueOf(selectedCount));
    }
}
