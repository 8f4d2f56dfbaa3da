/*
 * Shows a payment dialog that asks for an SMS code. initView reads the logged-in user's phone,
 * masks it into the hint text and wires three controls. The send control calls sendCode, which
 * posts the phone to getYanzhengCode and, only on success, starts the TimeCount countdown that
 * locks the control. The confirm button hands the trimmed code and this dialog to the PayListener.
 * The dialog never dismisses itself after a pay click, so closing it is left to the listener or
 * the close icon.
 */
package com.pritedor.teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.UserInfoBean;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.ToastUtil;

import java.util.HashMap;
import java.util.Locale;

import retrofit2.Response;

public class OrderCheckCodeDialog extends BaseDialog {

    private PayListener payListener;
    private Context mContent;
    private BaseDialog dialog;
    /**
     * Null unless a user id is set and AppConstant.userinfo exists; sendCode sends whatever value
     * it holds.
     */
    private String accountPhone;
    /**
     * Created in initView and started by sendCode, so initView must have run before a send can
     * succeed.
     */
    private TimeCount timer;
    private TextView tvGetCheckCode;

    public OrderCheckCodeDialog(@NonNull Context context,PayListener payListener) {
        super(context);
        this.mContent = context;
        this.payListener = payListener;
    }

    @Override
    protected void initView(View view) {
        setDialogWidth(0.8F);
        if (!TextUtils.isEmpty(AppConstant.USER_ID)){
            UserInfoBean userInfoBean = AppConstant.userinfo;
            if (userInfoBean!=null){
                this.accountPhone = userInfoBean.getUSER_PHONE();
            }
        }
        // Kept for the pay click listener below, where this would refer to the anonymous listener
        // rather than the dialog.
        this.dialog = this;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // 60000 ms in total with a tick every 1000 ms, so the label counts down for about a
        // minute.
        timer = new TimeCount(60000,1000);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { dismiss(); }
        });
        TextView tvMsgHint = view.findViewById(R.id.tv_msg_hint);
        EditText et_check_code = view.findViewById(R.id.et_check_code);
        tvGetCheckCode = view.findViewById(R.id.tv_get_check_code);
        Button button = view.findViewById(R.id.btn_confirm);
        tvGetCheckCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { sendCode(); }
        });
        //付款
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String checkCode = et_check_code.getText().toString().trim();
                if (TextUtils.isEmpty(checkCode)){
                    ToastUtil.show(mContent,"请输入验证码");
                    return;
                }
                if (payListener!=null){
                    // The listener receives the dialog itself, so the caller decides whether and
                    // when to close it after payment.
                    payListener.onClickPay(dialog, checkCode);
                }
            }
        });
        String newPhone;
        // Only an 11-character number is masked: characters 0-2 and 7-10 stay and 3-6 become
        // stars, so 12345678901 shows as 123****8901. Any other length, or no phone, gets the
        // generic text.
        if (!TextUtils.isEmpty(accountPhone) && accountPhone.length()==11){
            String prefix = accountPhone.substring(0, 3);
            String suffix = accountPhone.substring(7, 11);
            newPhone = prefix + "****" + suffix;
            tvMsgHint.setText(String.format("短信验证码将发送至%s",newPhone));
        }else {
            tvMsgHint.setText("短信验证码将发送至绑定手机号");
        }

    }

    //点击发送验证码
    private void sendCode() {
        HashMap<String, Object> hashMap = RetrofitManager.getHashMap();
        hashMap.put("USER_PHONE", accountPhone);
        hashMap.put("TYPE", "8");
        // The map passes through RSAHandler.handleRSA before the call. The send control stays
        // clickable until the countdown's first tick, so it locks only after a successful
        // response.
        RetrofitManager.getInstanceApi().getYanzhengCode(RSAHandler.handleRSA(hashMap)).enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                timer.start();
            }
            @Override
            public void onFail(String t) {
                // On failure the countdown does not start, so the user can tap again at once; t is
                // shown as the toast text.
                ToastUtil.show(mContent,t);
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_order_check_code;
    }

    /**
     * Drives the send label. Each tick disables it and shows the seconds left; finishing
     * re-enables it and sets the resend text.
     */
    class TimeCount extends CountDownTimer {//验证码倒计时60秒内不可点

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvGetCheckCode.setText("重新发送");
            tvGetCheckCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCheckCode.setClickable(false);
            // Integer division drops the fraction, so 59,700 ms left shows as 59.
            tvGetCheckCode.setText(String.format(Locale.CHINA,"%d秒重新发送",(millisUntilFinished/1000)));
        }

    }
    /**
     * Implemented by the caller to run the actual payment with the entered code.
     */
    public interface PayListener{
        void onClickPay(Dialog dialog, String checkCode);
    }
}
