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
import com.pritedor.teacher.mvp.presenter.CheckPayPwdPresenter;
import com.pritedor.teacher.mvp.v.CheckPayPwdView;
import com.pritedor.teacher.util.ToastUtil;

/**
 * Pays a shop order from the wallet: asks for the pay password and sends it with the order
 * number. Arguments: "Orderid" (the order number) and "money" (the amount shown). When the order
 * is paid the dialog closes and IdataBack.back is called; a wrong password is told and the
 * dialog stays.
 */
public class ShopPayCodeComfirnFragment extends DialogFragment implements CheckPayPwdView {

    private IdataBack databack;
    private CheckPayPwdPresenter checkPayPwdPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_pay_pwd, container, false);
        checkPayPwdPresenter = new CheckPayPwdPresenter(this);
        final String orderNo = String.valueOf(getArguments().getSerializable("Orderid"));
        ((TextView) view.findViewById(R.id.tv_pay_title)).setText("订单支付");
        ((TextView) view.findViewById(R.id.tv_pay_content)).setText(String.format("¥ %s", getArguments().getString("money")));
        view.findViewById(R.id.iv_pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((PayPwdView) view.findViewById(R.id.pay_pwd_view)).setInputCallBack(new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                checkPayPwdPresenter.checkPayPwd(result, orderNo, 1);
            }
        });
        return view;
    }

    @Override
    public void onCheckPayPwd() {
        dismiss();
        if (databack != null) {
            databack.back();
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    /** Set before show. */
    public void setDataback(IdataBack databack) {
        this.databack = databack;
    }

    public interface IdataBack {
        void back();
    }
}
