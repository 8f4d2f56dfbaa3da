package com.pritedor.teacher.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.custom.view.payView.PayPwdView;

/**
 * Asks for the pay password of a payment. Arguments: "extra_title" (what is paid, optional) and
 * "extra_content" (the amount). The six digits go to the callback; the caller checks them and
 * dismisses this dialog when they were right.
 */
public class PayFragment extends DialogFragment {

    private PayPwdView.InputCallBack paySuccessCallBack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_pay_pwd, container, false);
        Bundle arguments = getArguments();
        String title = arguments == null ? null : arguments.getString("extra_title");
        ((TextView) view.findViewById(R.id.tv_pay_title)).setText(title == null ? "支付金额" : title);
        ((TextView) view.findViewById(R.id.tv_pay_content)).setText(arguments == null ? "" : arguments.getString("extra_content"));
        view.findViewById(R.id.iv_pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((PayPwdView) view.findViewById(R.id.pay_pwd_view)).setInputCallBack(paySuccessCallBack);
        return view;
    }

    /** Set before show. */
    public void setPaySuccessCallBack(PayPwdView.InputCallBack paySuccessCallBack) {
        this.paySuccessCallBack = paySuccessCallBack;
    }
}
