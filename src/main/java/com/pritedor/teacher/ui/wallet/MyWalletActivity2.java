/*
 * Shows the user's wallet: the balance, a paged list of wallet records, and buttons to withdraw or
 * top up. loadData asks MyWalletPresenter for the current page, and the presenter answers through
 * onGetMyWallet or onFail. A first-page result rebuilds the list between a header marker and a
 * footer marker, sets the balance and may prompt for a payment password. Later pages are spliced
 * in before the footer. Pull-to-refresh and the EventPayRefreshBean event both reset the page to
 * 1, so a finished top-up reloads the wallet.
 */
package com.pritedor.teacher.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.PayListItemAdapter;
import com.pritedor.teacher.bean.IDataBack;
import com.pritedor.teacher.bean.MyWalletBean;
import com.pritedor.teacher.bean.UserInfo;
import com.pritedor.teacher.bean.UserInfoBean;
import com.pritedor.teacher.bean.event.EventPayRefreshBean;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.fragment.CommonConfirmDialogFragment;
import com.pritedor.teacher.fragment.PayoutResultDialogFragment;
import com.pritedor.teacher.mvp.presenter.MyWalletPresenter;
import com.pritedor.teacher.mvp.v.MyWalletView;
import com.pritedor.teacher.ui.ChangeZFPwdActivity;
import com.pritedor.teacher.ui.base.RegisterAgreementActivity;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.LoginUtil;
import com.pritedor.teacher.util.StatusBarUtils;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyWalletActivity2 extends BaseActivity implements MyWalletView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_my_wallet_pay)
    IRecyclerView rvMyWalletPay;
    @BindView(R.id.tv_my_wallet_text_noney)
    TextView tvMyWalletTextNoney;
    @BindView(R.id.line_root)
    LinearLayout line_root;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.touxiang_bg)
    View touxiang_bg;
    private MyWalletPresenter myWalletPresenter;
    /**
     * One-based page number sent to the presenter. Refresh and the refresh event reset it to 1,
     * load-more increments it, and onGetMyWallet uses it to choose between rebuilding and
     * appending.
     */
    private int page = 1;
    private PayListItemAdapter payListAdapter;
    /**
     * Backs the adapter. After any successful load it holds a header marker at index 0 and a
     * footer marker at the end, with wallet entries between them.
     */
    private List<MyWalletBean> data;
    private LoadMoreFooterView loadMoreFooterView;
    private int pageSize = 10;
    private UserInfoBean userBean;
    /**
     * Makes sure the payment-password check in initTop runs only once for this screen, even though
     * every first-page reload calls initTop.
     */
    private boolean isShowDialog = false;
    /**
     * Formatted balance taken from the first entry of page 1. It stays null until that page
     * arrives, so an early tap on withdraw only shows the toast.
     */
    private String money;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView reads the nickname and head photo from this extra, so the launching intent must
        // carry a UserInfo under "DATA".
        userInfo = (UserInfo) getIntent().getSerializableExtra("DATA");
        myWalletPresenter = new MyWalletPresenter(this);
        // Registered here and unregistered in onDestroy, so payRefresh only receives events while
        // the activity exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, null);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void payRefresh(EventPayRefreshBean eventPayRefreshBean) {
        page = 1;
        loadData();
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_my_wallet);
    }

    /**
     * Only the first load shows the blocking progress dialog. Refreshes and load-more rely on the
     * list's own indicators.
     */
    private boolean isFirst = true;

    @Override
    protected void loadData() {
        if (isFirst) {
            startProgressDialog();
            isFirst = false;
        }
        myWalletPresenter.getMyWallet(page, pageSize);
    }

    private UserInfo userInfo;

    @Override
    protected void initView() {
        tvTitle.setText("习惯钱包");
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("获取规则");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, RegisterAgreementActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
            }
        });
        // The profile header comes from the intent's UserInfo, not from the wallet response. When
        // the image loads, the listener sets it on civHead.
        tv_nick_name.setText(userInfo.getUSER_NICKNAME());
        GlideUtils.loadingImgDefalteTypeErrorWithListener(this, userInfo.getUSER_HEADPHOTO(), civHead, R.drawable.icon_defalt_head, new GlideUtils.OnLoadImgCompletListener() {
            @Override
            public void onLoadImgComplet(GlideDrawable resource) {
                civHead.setImageDrawable(resource);
            }
        });
        rvMyWalletPay.setLayoutManager(new LinearLayoutManager(this));
        rvMyWalletPay.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1).create());
        loadMoreFooterView = (LoadMoreFooterView) rvMyWalletPay.getLoadMoreFooterView();
        data = new ArrayList<>();
        payListAdapter = new PayListItemAdapter(this, data);
        rvMyWalletPay.setIAdapter(payListAdapter);
        // position is used directly as an index into data. The header marker sits at index 0, so
        // entry indices line up with adapter positions.
        payListAdapter.setiDataBack(new IDataBack() {
            @Override
            public void back(int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("habit", data.get(position));
                PayoutResultDialogFragment payoutResultDialogFragment = new PayoutResultDialogFragment();
                payoutResultDialogFragment.setArguments(bundle);
                payoutResultDialogFragment.show(getSupportFragmentManager(), "PayoutResultDialogFragment");
            }
        });
        rvMyWalletPay.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the footer state left over from an earlier load-more before page 1 is
                // fetched again.
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                page = 1;
                loadData();
            }
        });
        rvMyWalletPay.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more requests the next page only when the footer allows it and the list is
                // non-empty. Otherwise the footer is marked as the end.
                if (loadMoreFooterView.canLoadMore() && payListAdapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    loadData();
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        });
        // Keeps the cached logged-in profile so initTop can record that a payment password exists.
        if (!TextUtils.isEmpty(AppConstant.USER_ID)) {
            userBean = AppConstant.userinfo;
        }
    }

    @OnClick({R.id.iv_back, R.id.img_my_wallet_pay_out, R.id.img_my_wallet_pay_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_my_wallet_pay_out:
                // Withdrawal needs a loaded balance of at least 10. For example, "9.99" gives the
                // toast and "10.00" continues.
                if (money != null && Double.valueOf(money) >= 10) {
                    // A logged-in user whose cached profile has no payment password gets the setup
                    // prompt instead of the withdraw screen. Without a cached profile the flow
                    // goes straight to PayOutActivity.
                    if (!TextUtils.isEmpty(AppConstant.USER_ID) && AppConstant.userinfo != null) {
                        if (!AppConstant.userinfo.isSetPayPwd()) {
                            openSetPayPwdDialog();
                            return;
                        }
                    }
                    Intent intent = new Intent(mActivity, PayOutActivity.class);
                    intent.putExtra("myMoney", money);
                    startActivity(intent);
                } else {
                    showToast("金额超过10元可提现");
                }
                break;
            case R.id.img_my_wallet_pay_in:
                startActivity(new Intent(mActivity, PayInActivity.class));
                break;
        }
    }

    @Override
    public void onGetMyWallet(List<MyWalletBean> myWalletBeans) {
        rvMyWalletPay.setRefreshing(false);
        // Clears any error view that onFail put in line_root, so a successful retry removes it.
        line_root.removeAllViews();
        stopProgressDialog();
        // Page 1 replaces the whole list. Other pages append to it.
        if (page == 1) {
            data.clear();
            // initTop reads get(0), so the first page must hold at least one entry.
            initTop(myWalletBeans);
            // A short first page means there is nothing more to load. For example, 4 entries with
            // pageSize 10 sets THE_END.
            if (myWalletBeans.size() < pageSize) {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            }
            // A first entry with no TRADE_ID has already supplied the balance to initTop but is
            // not a trade, so the list shows no records.
            if (myWalletBeans.get(0).getTRADE_ID() == null) {
                myWalletBeans.clear();
            }
            MyWalletBean header = new MyWalletBean();
            header.setFooter(false);
            header.setHeader(true);
            MyWalletBean footer = new MyWalletBean();
            footer.setFooter(true);
            footer.setHeader(false);
            // With 10 entries, data becomes header + 10 + footer = 12 items.
            data.add(0, header);
            data.addAll(myWalletBeans);
            data.add(footer);
            payListAdapter.notifyDataSetChanged();
        } else {
            if (myWalletBeans.isEmpty()) {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            } else {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
            // Removes the trailing footer, appends the new page and adds a fresh footer. A list of
            // 12 plus a page of 10 becomes 12 − 1 + 10 + 1 = 22.
            data.remove(data.size() - 1);
            data.addAll(myWalletBeans);
            MyWalletBean footer = new MyWalletBean();
            footer.setFooter(true);
            footer.setHeader(false);
            data.add(footer);
            payListAdapter.notifyDataSetChanged();
        }
    }

    private void initTop(List<MyWalletBean> myWalletBeans) {
        // The balance is always taken from the first entry of the first page and shown at the top.
        money = PriceUtil.format2String(myWalletBeans.get(0).getUSER_MONEY());
        tvMyWalletTextNoney.setText(money);
        // A PAY_PASSWORD other than "1", including null, opens the setup prompt. "1" marks the
        // cached profile as having a password and saves it through LoginUtil.
        if (!isShowDialog) {

            String paypassword = myWalletBeans.get(0).getPAY_PASSWORD();
            if (!"1".equals(paypassword)) {
                openSetPayPwdDialog();
            } else {
                if (userBean != null) {
                    userBean.setSetPayPwd(true);
                    LoginUtil.setUserInfo(userBean);
                }
            }
            isShowDialog = true;
        }
    }

    /**
     * Confirmation dialog with confirm and cancel labels. Confirm opens ChangeZFPwdActivity and
     * cancel just closes the dialog.
     */
    private void openSetPayPwdDialog() {
        CommonConfirmDialogFragment fragment = new CommonConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dialog_common_tips", "您还没有设置支付密码");
        bundle.putString("dialog_common_confirm", "前往设置");
        bundle.putString("dialog_common_cancle", "取消");
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "setPayPwd");
        fragment.setCommonDialogBottomClickListener(new CommonConfirmDialogFragment.CommonDialogBottomClickListener() {

            @Override
            public void onComfirm() {
                startActivity(new Intent(mActivity, ChangeZFPwdActivity.class));
            }

            @Override
            public void onCancle() {

            }
        });
    }

    @Override
    public void onFail(String error) {
        rvMyWalletPay.setRefreshing(false);
        LoadingDialog.cancelDialogForLoading();
        line_root.removeAllViews();
        // Replaces line_root's content with an error view. Tapping it repeats loadData with the
        // current page value.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.zhuye_errordata, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        line_root.addView(view);
    }
}
