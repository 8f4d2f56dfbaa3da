/*
 * Abstract fragment base that delays loadData until the fragment is both created and visible.
 * onCreateView stores the host activity as context, arms the isPreared flag, then runs initData,
 * initView and ButterKnife binding followed by initFindViewById. If the fragment is visible at
 * that point it loads at once. Otherwise setUserVisibleHint loads on the first later true hint.
 * Clearing the flag after loading means each created view triggers loadData at most once, and
 * onDestroy releases the ButterKnife binding.
 */
package com.pritedor.teacher;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.util.NetUtils;
import com.pritedor.teacher.util.ToastUtil;

/**
 * 描    述：懒加载
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Both fields hold the same getActivity() result and are set only in onCreateView, so they are
     * null before the view exists.
     */
    public Context mContext;
    public FragmentActivity mActivity;
    private Unbinder unbinder;

    /**
     * 视图是否已创建且尚未加载数据
     */
    private Boolean isPreared = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        mContext = getActivity();
        // Set on every onCreateView, so a recreated view re-arms one more lazy load.
        isPreared = true;

        // Runs before initView, so it cannot touch views yet, only prepare data or start requests.
        initData();
        View view = initView(inflater);
        // Binding needs the root view that initView just returned, so it must follow initView.
        unbinder = ButterKnife.bind(this, view);
        initFindViewById(view);

        // Loads at once if the fragment is already visible, then clears the flag so a later
        // visible hint does not load again.
        if (getUserVisibleHint()) {
            loadData();
            isPreared = false;
        }
        if (NetUtils.getNetworkState(getActivity()) == 0) {
        }

        return view;
    }

    public void startProgressDialog(){
        LoadingDialog.showDialogForLoading(getActivity());
    }

    public void stopProgressDialog(){
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager may pass true before onCreateView has run. isPreared is still false then, so
        // nothing loads here, and onCreateView loads instead via getUserVisibleHint. The
        // non-short-circuit & evaluates both sides, which is harmless for booleans.
        if (isVisibleToUser & isPreared) {
            loadData();
            isPreared = false;
        }
    }


    /**
     * 初始化布局控件，需要设置布局参数，如adapter、事件等写在此
     */
    public abstract View initView(LayoutInflater inflater);

    /**
     * 初始化数据，可在此发送请求
     */
    protected abstract void initData();

    /**
     * 初始化要加载的view
     *
     * @param view
     */
    protected abstract void initFindViewById(View view);

    /**
     * 更新网络数据
     */
    protected abstract void loadData();

    protected void showToast(String msg) {
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreateView never ran, hence the check.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
