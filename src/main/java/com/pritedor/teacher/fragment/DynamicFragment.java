/*
 * Shows a paged feed of posts for the whole school or for one chosen class, with a header whose
 * two tabs switch the feed type. loadData fetches the user's like/comment record, then
 * requestClassIndexData fetches one page. updateHeader appends that page to developlistBeanList,
 * or replaces the list when page is 1. page is the shared cursor: refresh, tab switches, class
 * choice and most EventBus events reset it to 1, and load-more advances it. Each response checks
 * it against the page it asked for, so late replies are dropped. Other EventBus events patch
 * single items in place by list position.
 */
package com.pritedor.teacher.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseFragment;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.ClassRecyclerViewAdapter;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ClassIndexBean;
import com.pritedor.teacher.bean.ClassLikeCommentBean;
import com.pritedor.teacher.bean.EventClassMailBean;
import com.pritedor.teacher.bean.event.EventBusBean;
import com.pritedor.teacher.bean.event.EventBusBeanClassDongtaiDetailActivityDZ;
import com.pritedor.teacher.bean.event.EventBusBeanClassDongtaiDetailActivityDelete;
import com.pritedor.teacher.bean.event.EventBusBeanClassDongtaiDetailActivityPingLun;
import com.pritedor.teacher.bean.event.EventChangeClassNDataBean;
import com.pritedor.teacher.bean.event.EventCircleSelfDelBean;
import com.pritedor.teacher.bean.event.EventDynamicBean;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.dialog.ChooseClassDialog;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.mvp.presenter.ClassChangeInfoPresenter;
import com.pritedor.teacher.mvp.v.ClassChangeInfoView;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.banji.ClassPublishDynamicActivity;
import com.pritedor.teacher.ui.statistics.entity.ClassInfoBean;
import com.pritedor.teacher.util.PicUtils;
import com.nornenia.android.enjoycrop.EnjoyCropActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DynamicFragment extends BaseFragment implements ClassChangeInfoView, ChooseClassDialog.OnClassChooseListener {
    @BindView(R.id.irv_fragment_class)
    IRecyclerView irvFragmentClass;
    /**
     * Set in initView and released in onDestroyView, because the bound views belong to one view
     * lifecycle while the fragment outlives it.
     */
    Unbinder unbinder;
    /**
     * Response of the last accepted page-1 load; null until then, which is why the publish actions
     * return early and getClassId and the crop upload need a load to have succeeded first.
     */
    private ClassIndexBean classListBean;
    private LoadMoreFooterView loadMoreFooterView;
    private ClassRecyclerViewAdapter classRecyclerViewAdapter;
    /**
     * 1-based page sent as PAGE. Load-more increments it, resets set it to 1, and a failed
     * load-more rolls it back.
     */
    private int page = 1;
    /**
     * Sent as ROWS; updateHeader's end-of-list test compares against the literal 10, which equals
     * this value.
     */
    private int pageSize = 10;
    /**
     * Header view made visible only while developlistBeanList is empty after an update.
     */
    private View empty;

    /**
     * True after any successful feed update, false after a presenter failure; read through
     * isInClass().
     */
    private boolean isInClass = false;

    private ClassChangeInfoPresenter classChangeInfoPresenter;
    private String pathurl;
    private List<ClassIndexBean.HABITSLISTBean> habitList = new ArrayList<>();
    /**
     * Backing list given to the adapter. It is only changed in place (clear, addAll, remove), and
     * each change is followed by notifyDataSetChanged. Positions carried by events index into it.
     */
    private List<ClassIndexBean.DEVELOPLISTBean> developlistBeanList = new ArrayList<>();
    /**
     * Sent as TYPE: 2 while the class tab is checked, 1 while the habit tab is checked.
     */
    private int LIST_TYPE = 2;
    /**
     * Sent as FLAG and recomputed on every request: 1 for school-wide, 2 for one class.
     */
    private int RANGE_TYPE = 1;
    View view_line_class;
    View view_line_habit;
    RadioButton rb_habit;
    RadioButton rb_class;
    /**
     * Like/comment history shared with the adapter; null until requestClassLikeComments succeeds,
     * after which onDZ and onPingLun append post ids to it.
     */
    private ClassLikeCommentBean likeCommentBean;
    /**
     * Cached class list with a school-wide entry inserted at index 0; null until the first
     * successful fetch.
     */
    private List<ClassInfoBean> classInfoBeans;
    /**
     * Null means the feed is school-wide; onChoose maps the school entry back to null.
     */
    private ClassInfoBean selectClassInfoBean;

    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.classChangeInfoPresenter = new ClassChangeInfoPresenter(this);
        // Registered here and unregistered in onDestroy, so events can arrive while no view
        // exists; the feed callbacks check irvFragmentClass for null before touching views.
        EventBus.getDefault().register(this);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_class, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe
    public void onDynamic(EventDynamicBean bean) {
        this.page = 1;
        requestClassIndexData();
    }

    @Subscribe
    public void changeItem(EventCircleSelfDelBean bean) {
        int id = bean.getPos();
        if (id != -1) {
            developlistBeanList.remove(id);
            classRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initFindViewById(View view) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvTitle.setText("动态");

        tv_left.setText("全园动态");
        // The first tap may only start the class-list fetch; that fetch's callback then opens the
        // dialog.
        tv_left.setOnClickListener(v1 -> showClassChooseDialog());
        ivRight.setOnClickListener(v -> {
            // No-op until a page-1 response has filled classListBean.
            if (classListBean == null) return;
            Intent intent = new Intent(getActivity(), ClassPublishDynamicActivity.class);
            intent.putExtra("classId", classListBean.getCLASS_ID()).putExtra("circleId", classListBean.getCIRCLE_ID());
            startActivity(intent);
        });

        // The tabs and empty view live in a header added to the list, so they scroll with the
        // posts.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_fragment_class, null);
        empty = headView.findViewById(R.id.empty);
        rb_class = headView.findViewById(R.id.rb_class);
        rb_habit = headView.findViewById(R.id.rb_habit);
        view_line_class = headView.findViewById(R.id.view_line_class);
        view_line_habit = headView.findViewById(R.id.view_line_habit);
        headView.findViewById(R.id.tv_change_class_photo).setOnClickListener(v -> new BanjiPhotoChangeNoticeFragment().show(getChildFragmentManager(), "BanjiPhotoChangeNoticeFragment"));
        rb_class.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener also fires when a button becomes unchecked; only the newly checked
                // side acts, so each switch sends one request.
                if (isChecked) {
                    LIST_TYPE = 2;
                    view_line_class.setBackgroundColor(mActivity.getResources().getColor(R.color.appColor));
                    view_line_habit.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    page = 1;
                    // Closed by stopProgressDialog in either feed callback.
                    startProgressDialog();
                    requestClassIndexData();
                }
            }
        });
        rb_habit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    LIST_TYPE = 1;
                    view_line_habit.setBackgroundColor(mActivity.getResources().getColor(R.color.appColor));
                    view_line_class.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    page = 1;
                    startProgressDialog();
                    requestClassIndexData();
                }
            }
        });

        irvFragmentClass.addHeaderView(headView);
        irvFragmentClass.setLayoutManager(new LinearLayoutManager(getActivity()));

        loadMoreFooterView = (LoadMoreFooterView) irvFragmentClass.getLoadMoreFooterView();
        irvFragmentClass.setItemAnimator(new DefaultItemAnimator());

        classRecyclerViewAdapter = new ClassRecyclerViewAdapter(mActivity, 1, developlistBeanList);
        irvFragmentClass.setIAdapter(classRecyclerViewAdapter);

        irvFragmentClass.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the footer first so a pull-to-refresh does not show a loading footer as
                // well.
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                page = 1;
                requestClassIndexData();
            }
        });
        irvFragmentClass.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads more only when the footer allows it and the list has items. page is
                // advanced before the request, and onFail undoes it if the request fails.
                if (loadMoreFooterView.canLoadMore() && classRecyclerViewAdapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    requestClassIndexData();
                }
            }
        });
        // Without a logged-in user no feed request is made; showClassNo does nothing.
        if (TextUtils.isEmpty(AppConstant.USER_ID)) {
            showClassNo();
            return;
        }
        page = 1;
        // The initial page is requested here only if the fragment is currently visible to the
        // user.
        if (getUserVisibleHint()) {
            requestClassIndexData();
        }
    }

    private void showClassNo() {

    }

    @Override
    protected void loadData() {
        requestClassLikeComments();
    }

    /**
     * 获取班级的历史评论和点赞
     */
    private void requestClassLikeComments() {
        HashMap<String, Object> hashMap = RetrofitManager.getHashMap();
        hashMap.put("USER_ID", AppConstant.USER_ID);

        RetrofitManager.getInstanceApi()
                .classIndexLikeCommentRecord(RSAHandler.handleRSA(hashMap))
                .enqueue(new MyCallback<BaseEntity<ClassLikeCommentBean>>() {
                    @Override
                    public void onFail(String info) {
                        showToast(info);
                    }

                    @Override
                    protected void onSuccess(BaseEntity<ClassLikeCommentBean> entity) {
                        // getData() is used without a null check, and the result goes straight to
                        // the adapter.
                        likeCommentBean = entity.getData();

                        classRecyclerViewAdapter.setComments(likeCommentBean);
                        requestClassIndexData();
                    }
                });
    }

    /**
     * Builds one page request. For example, the habit tab with no class chosen, on page 3, sends
     * TYPE=1, PAGE=3, ROWS=10, FLAG=1, FLAGID=SCHOOL_ID. A chosen class sends FLAG=2 with its
     * CLASS_ID. A chosen class whose CLASS_ID is empty sends FLAG=1 with that empty FLAGID.
     */
    private void requestClassIndexData() {
        HashMap<String, Object> hashMap = RetrofitManager.getHashMap();
        hashMap.put("USER_ID", AppConstant.USER_ID);
        hashMap.put("TYPE", String.valueOf(LIST_TYPE));
        // Captures the page this request is for, so both callbacks can tell whether page has moved
        // on since.
        final int requestPage = page;
        hashMap.put("PAGE", String.valueOf(requestPage));
        hashMap.put("ROWS", String.valueOf(pageSize));

        String flagId = AppConstant.SCHOOL_ID;


        if (selectClassInfoBean == null) {
            RANGE_TYPE = 1;
            flagId = AppConstant.SCHOOL_ID;
        } else {
            RANGE_TYPE = 2;
            flagId = selectClassInfoBean.CLASS_ID;
            if (TextUtils.isEmpty(selectClassInfoBean.CLASS_ID))
                RANGE_TYPE = 1;
        }
        hashMap.put("FLAG", String.valueOf(RANGE_TYPE));
        hashMap.put("FLAGID", flagId);

        RetrofitManager.getInstanceApi()
                .dynamicList(RSAHandler.handleRSA(hashMap))
                .enqueue(new MyCallback<BaseEntity<ClassIndexBean>>() {
                    @Override
                    public void onFail(String info) {
                        showToast(info);
                        stopProgressDialog();
                        // Rolls back only a failed load-more that is still current. For example,
                        // page went 2→3 and the page-3 call fails while page is still 3, so page
                        // returns to 2. A failed page-1 load, or one already overtaken by a reset,
                        // is left alone.
                        if (requestPage == page && page > 1) page--;
                        // The view may have been destroyed while the call was in flight.
                        if (irvFragmentClass == null) return;
                        irvFragmentClass.setRefreshing(false);
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    protected void onSuccess(BaseEntity<ClassIndexBean> entity) {
                        // Stops the dialog started by a tab switch.
                        stopProgressDialog();
                        // Drops stale replies. For example, a page-3 load-more is in flight when a
                        // refresh sets page to 1; the page-3 reply arrives with 3 != 1 and is
                        // ignored. The progress dialog is closed before this check either way.
                        if (requestPage != page) return;
                        ClassIndexBean classIndexBean = entity.getData();
                        // Every accepted response overwrites these app-wide ids, including
                        // load-more pages.
                        AppConstant.CIECLEID = classIndexBean.getCIRCLE_ID();
                        AppConstant.CLASSID = classIndexBean.getCLASS_ID();
                        updateHeader(classIndexBean);
                    }
                });
    }

    /**
     * Applies one accepted page to the list, footer and empty view. Despite its name, it changes
     * nothing else in the header.
     */
    private void updateHeader(ClassIndexBean classIndexBean) {

        isInClass = true;

        if (irvFragmentClass == null) return;

        irvFragmentClass.setRefreshing(false);

        List<ClassIndexBean.DEVELOPLISTBean> developlist = classIndexBean.getDEVELOPLIST();


        LoadingDialog.cancelDialogForLoading();
        // A full page (10 or more) means more may exist, so the footer is hidden and load-more
        // stays possible. For example, 7 items set THE_END, which stops further load-more.
        if (developlist != null && developlist.size() >= 10) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        } else {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        }

        // Page 1 replaces the list and becomes classListBean; later pages only append.
        if (page == 1) {
            classListBean = classIndexBean;
            developlistBeanList.clear();
        }
        if (developlist != null) {
            developlistBeanList.addAll(developlist);
        }

        if (developlistBeanList.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }

        classRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Failure callback from ClassChangeInfoPresenter; it touches irvFragmentClass without a null
     * check, so it assumes the view still exists.
     */
    @Override
    public void onFail(String msg) {
        isInClass = false;
        irvFragmentClass.setRefreshing(false);
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void changeClassInfo() {
    }


    @Override
    protected void initData() {

    }


    /**
     * Fetches once and then reopens itself from the callback with the cache filled. If the server
     * returns no list, the cache stays null and the next tap fetches again.
     */
    private void showClassChooseDialog(){
        if(classInfoBeans==null){
            getClassList();
            return;
        }

        new ChooseClassDialog(mActivity,classInfoBeans,this).show();
    }

    protected void getClassList() {

        startProgressDialog();

        HashMap<String, Object> hashMap = RetrofitManager.getHashMap();
        hashMap.put("SCHOOL_ID", AppConstant.SCHOOL_ID);

        RetrofitManager.getInstanceManagerApi().classLists(RSAHandler.handleRSA(hashMap))
                .enqueue(new MyCallback<BaseEntity<List<ClassInfoBean>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<ClassInfoBean>> entity) {
                        stopProgressDialog();
                        classInfoBeans=entity.getData();
                        if (classInfoBeans != null)  {
                            // The school entry is placed first with isSchool true, so onChoose can
                            // turn it back into "no class selected".
                            classInfoBeans.add(0,new ClassInfoBean(AppConstant.SCHOOL_ID, "全园动态",true));
                            showClassChooseDialog();
                        }
                    }

                    @Override
                    public void onFail(String info) {
                        stopProgressDialog();
                        showToast(info);
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate; after this no more events reach the fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the network callbacks null-check
        // irvFragmentClass.
        unbinder.unbind();
    }

    /**
     * Requires classListBean to be set by a successful page-1 load.
     */
    public String getClassId() {
        return classListBean.getCLASS_ID();
    }

    public boolean isInClass() {
        return this.isInClass;
    }


    @Subscribe
    public void loginSuccess(EventBusBean eventBusBean) {
        // Reloads from page 1 after a login event, using whatever the current tab and class
        // selection are.
        page = 1;
        requestClassIndexData();
    }


    /**
     * 刷新班级信息
     */
    @Subscribe
    public void refreshClassMailBean(EventClassMailBean eventClassMailBean) {
        // Resets to page 1 so the reply replaces the list instead of appending to it.
        page = 1;

        requestClassIndexData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, album or crop result leaves everything unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case AppConstant.REQUEST_CODE_CAMERA:// 从摄像头拍照获取的图片需要剪裁
                // The camera writes to PicUtils.tempCameraFile, so the path comes from there
                // rather than from data.
                pathurl = PicUtils.tempCameraFile.getPath();

                // Sends the image to the crop screen at 1080×520; its result comes back below
                // under REQUEST_CODE_CROP.
                startActivityForResult(new Intent(mActivity, EnjoyCropActivity.class)
                        .putExtra("w", 1080)
                        .putExtra("url", pathurl)
                        .putExtra("h", 520), AppConstant.REQUEST_CODE_CROP);

                break;
            case AppConstant.REQUEST_CODE_ALBUM:
                if (data != null) {
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    // Only the first selected image is cropped.
                    pathurl = paths.get(0);
                    startActivityForResult(new Intent(mActivity, EnjoyCropActivity.class)
                            .putExtra("w", 1080)
                            .putExtra("url", pathurl)
                            .putExtra("h", 520), AppConstant.REQUEST_CODE_CROP);
                }
                break;
            case AppConstant.REQUEST_CODE_CROP:
                if (data != null) {
                    pathurl = data.getStringExtra("data");
                    // Uploads the cropped image for the current circle, so classListBean must
                    // already be loaded.
                    classChangeInfoPresenter.changeClassInfo("", "", classListBean.getCIRCLE_ID(), pathurl);
                }
                break;
        }
    }


    @OnClick(R.id.iv_public)
    public void p() {
        if (classListBean == null) return;
        Intent intent = new Intent(getActivity(), ClassPublishDynamicActivity.class);
        intent.putExtra("classId", classListBean.getCLASS_ID()).putExtra("circleId", classListBean.getCIRCLE_ID());
        intent.putExtra("vedio", 1);
        startActivity(intent);
    }

    @OnLongClick(R.id.iv_public)
    public boolean lp() {
        if (classListBean == null) return true;
        Intent intent = new Intent(getActivity(), ClassPublishDynamicActivity.class);
        intent.putExtra("classId", classListBean.getCLASS_ID()).putExtra("circleId", classListBean.getCIRCLE_ID());
        startActivity(intent);
        // Returning true consumes the long press, so releasing does not also deliver a click
        // to p().
        return true;
    }

    @Subscribe
    public void EventChangeClassName(EventChangeClassNDataBean eventChangeClassNDataBean) {
        // Reloads from page 1 after a class-change event.
        page = 1;
        requestClassIndexData();

    }


    @Subscribe
    public void onDZ(EventBusBeanClassDongtaiDetailActivityDZ dz) {
        try {
            if (dz.getType() != 1) return;
            int id = dz.getPosition();
            // Position comes from the event and indexes developlistBeanList; only
            // NumberFormatException is caught here.
            ClassIndexBean.DEVELOPLISTBean item = developlistBeanList.get(id);
            int dzSize = Integer.parseInt(item.getHABIT_DEVELOP_LIKE());
            dzSize++;
            item.setHABIT_DEVELOP_LIKE(dzSize + "");
            if (likeCommentBean != null) {
                List<String> LIKELIST = likeCommentBean.getLIKELIST();
                LIKELIST.add(item.getHID());
                likeCommentBean.setLIKELIST(LIKELIST);
                classRecyclerViewAdapter.setComments(likeCommentBean);
            }
            classRecyclerViewAdapter.notifyDataSetChanged();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onDelete(EventBusBeanClassDongtaiDetailActivityDelete delete) {
        try {
            if (delete.getType() != 1) return;
            int id = delete.getPosition();
            ClassIndexBean.DEVELOPLISTBean developlistBean = developlistBeanList.get(id);

            // Removes by object, which drops the first element equal to the one at that position.
            developlistBeanList.remove(developlistBean);
            classRecyclerViewAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onPingLun(EventBusBeanClassDongtaiDetailActivityPingLun pingLun) {
        try {
            if (pingLun.getType() != 1) return;
            int id = pingLun.getPosition();
            ClassIndexBean.DEVELOPLISTBean item = developlistBeanList.get(id);
            int dzSize = Integer.parseInt(item.getHABIT_DEVELOP_COMMENT());
            dzSize++;
            item.setHABIT_DEVELOP_COMMENT(dzSize + "");
            if (likeCommentBean != null) {
                List<String> commentlist = likeCommentBean.getCOMMENTLIST();
                commentlist.add(item.getHID());
                likeCommentBean.setCOMMENTLIST(commentlist);
                classRecyclerViewAdapter.setComments(likeCommentBean);
            }
            classRecyclerViewAdapter.notifyDataSetChanged();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChoose(ClassInfoBean classInfoBean) {
        selectClassInfoBean=classInfoBean;
        // The label is set before the school entry is mapped to null, so picking it shows its name
        // while the feed goes back to school-wide.
        tv_left.setText(selectClassInfoBean.CLASS_NAME);

        if(selectClassInfoBean.isSchool)
            selectClassInfoBean=null;
        // A new range starts at page 1, so the reply replaces the current list.
        page=1;
        requestClassIndexData();
    }
}
