/*
 * Lets the user withdraw money: it shows the balance passed in the myMoney extra, and the user
 * picks one of two destinations (wx or zfb), then types an amount and an account twice. Confirm
 * runs validateData, and only a passing form opens a PayFragment password dialog. The finished
 * password is sent with the amount, payType and account to PayOutPresenter, which answers through
 * the PayOutView and CheckPayPwdView callbacks. payOut reports success, posts a refresh event and
 * closes the screen, while onFail only shows the message so the user can retry.
 */
package com.pritedor.teacher.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.UserInfoBean;
import com.pritedor.teacher.bean.event.EventPayRefreshBean;
import com.pritedor.teacher.custom.view.payView.PayPwdView;
import com.pritedor.teacher.fragment.CommonConfirmDialogFragment;
import com.pritedor.teacher.fragment.PayFragment;
import com.pritedor.teacher.mvp.presenter.PayOutPresenter;
import com.pritedor.teacher.mvp.v.CheckPayPwdView;
import com.pritedor.teacher.mvp.v.PayOutView;
import com.pritedor.teacher.ui.ChangeZFPwdActivity;

import org.greenrobot.eventbus.EventBus;

public class PayOutActivity extends BaseActivity implements PayOutView,CheckPayPwdView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.btn_pay_out_confirm)
    Button btnPayOutConfirm;
    @BindView(R.id.tv_pay_out_money_all)
    TextView tvPayOutMoneyAll;
    @BindView(R.id.et_pay_out_money_num)
    EditText etPayOutMoneyNum;
    @BindView(R.id.cb_pay_out_wx)
    CheckBox cbPayOutWx;
    @BindView(R.id.ll_pay_out_to_wx)
    LinearLayout llPayOutToWx;
    @BindView(R.id.cb_pay_out_zfb)
    CheckBox cbPayOutZfb;
    @BindView(R.id.ll_pay_out_to_zfb)
    LinearLayout llPayOutToZfb;
    @BindView(R.id.et_pay_out_account)
    EditText etPayOutAccount;
    @BindView(R.id.et_pay_out_account_again)
    EditText etPayOutAccountAgain;

    /**
     * Starts at 2, the wx option, so a withdrawal confirmed without tapping either row uses that
     * type; the two row clicks are the only code that changes it.
     */
    private int payType = 2; //支付方式：1 = 支付宝， 2=微信
    private PayOutPresenter payOutPresenter;
    /**
     * Replaced each time openPayPwdDialog runs, so it refers to the most recently shown dialog,
     * which onCheckPayPwd dismisses.
     */
    private PayFragment payPwdDialog;
    private UserInfoBean userBean;

    @Override
    protected void loadData() {
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_pay_out);

        // Created along with the layout; it is first used when a password is entered in the
        // dialog.
        payOutPresenter = new PayOutPresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("提现");
        ivRight.setVisibility(View.GONE);
        // getStringExtra returns null for an absent extra, so the text then reads the currency
        // sign followed by null.
        tvPayOutMoneyAll.setText("￥" + getIntent().getStringExtra("myMoney"));

        PriceUtil.check(etPayOutMoneyNum); //金额输入小数规范
    }


    @OnClick({R.id.iv_back, R.id.btn_pay_out_confirm, R.id.ll_pay_out_to_wx, R.id.ll_pay_out_to_zfb})
    public void onViewClicked(View view) {
        // All four bound views share this handler; the view id selects the action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
//微信提现
            case R.id.ll_pay_out_to_wx:
                // Each row sets payType, checks its own box and clears the other so one box shows
                // as chosen, and changes the account hint to match.
                payType = 2;
                cbPayOutWx.setChecked(true);
                cbPayOutZfb.setChecked(false);
                etPayOutAccount.setHint("微信账号");
                break;
//支付宝提现
            case R.id.ll_pay_out_to_zfb:
                payType = 1;
                cbPayOutWx.setChecked(false);
                cbPayOutZfb.setChecked(true);
                etPayOutAccount.setHint("支付宝账号");
                break;
            case R.id.btn_pay_out_confirm:
                // Only a complete form opens the password dialog; otherwise validateData has
                // already shown a toast.
                if (validateData()) {
                    openPayPwdDialog();
                }
                break;
        }
    }

    private boolean validateData() {
        // Checks run in order and stop at the first failure, so one toast appears at a time;
        // values are trimmed, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(etPayOutMoneyNum.getText().toString().trim())) {
            showToast("请输入提现金额");
            return false;
        } else if (TextUtils.isEmpty(etPayOutAccount.getText().toString().trim())) {
            showToast("请输入提现账号");
            return false;
        } else if (TextUtils.isEmpty(etPayOutAccountAgain.getText().toString().trim())) {
            showToast("请再次输入提现账号");
            return false;
        } else if (!etPayOutAccount.getText().toString().trim().equals(etPayOutAccountAgain.getText().toString().trim())) {
            showToast("两次输入的账号不一致");
            return false;
        }
        return true;
    }

    private void openSetPayPwdDialog() {
        CommonConfirmDialogFragment dialogFragment = new CommonConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dialog_common_tips", "您还没有设置支付密码");
        bundle.putString("dialog_common_confirm", "前往设置");
        bundle.putString("dialog_common_cancle", "取消");
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "setPayPwd");
//        弹窗点击事件
        dialogFragment.setCommonDialogBottomClickListener(new CommonConfirmDialogFragment.CommonDialogBottomClickListener() {
            @Override
            public void onComfirm() {
                startActivity(new Intent(PayOutActivity.this, ChangeZFPwdActivity.class));
            }

            @Override
            public void onCancle() {

            }
        });
    }

    @Override
    public void payOut(String msg) {
        showToast(msg);
        // Posted before finish so any subscriber can reload the balance after the withdrawal.
        EventBus.getDefault().post(new EventPayRefreshBean()); //支付成功重新获取余额
        finish();
    }

    @Override
    public void onCheckPayPwd() {
        // Relies on openPayPwdDialog having set payPwdDialog before the presenter reports the
        // password check.
        payPwdDialog.dismiss();
    }

    @Override
    public void onFail(String msg) {
        // The screen stays open with the form intact, so the user can correct it and confirm
        // again.
        showToast(msg);
    }

    private void openPayPwdDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_title", "提现金额");
        // The amount is shown as typed after the sign, e.g. input 12.5 displays "¥ 12.5".
        bundle.putString("extra_content", "¥ " + etPayOutMoneyNum.getText().toString().trim());
        payPwdDialog =new PayFragment();
        payPwdDialog.setArguments(bundle);
        payPwdDialog.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String pwd) {
                // The fields are read when the password is complete, not when confirm was tapped,
                // and only the first account field is sent since validation required both to
                // match.
                String amount = etPayOutMoneyNum.getText().toString().trim();
                String account = etPayOutAccount.getText().toString().trim();
                payOutPresenter.payOut(amount,payType,account,pwd);

            }
        });
        // The tag "Pay" names this fragment in the support fragment manager.
        payPwdDialog.show(getSupportFragmentManager(), "Pay");
    }
}
