/*
 * Shows one wallet trade in a dialog without a title. onCreateView reads the MyWalletBean stored
 * as Serializable and writes its title, signed amount, time and remarks into four texts. The close
 * text dismisses the dialog.
 */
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
import com.pritedor.teacher.bean.MyWalletBean;

/**
 * One trade of the wallet, given as the argument "habit": what it was, the amount (+ in, - out),
 * the time and the remarks.
 */
public class PayoutResultDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature can be requested only before content is set, and the dialog sets its
        // content after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_payout_result, container, false);
        // The key is "habit" even though the value is a wallet trade, and nothing checks it for
        // null. Only TRADE_TYPE "1" gets "+"; any other value, null included, gets "-". For
        // example, type "2" with money "5.00" shows "-5.00".
        MyWalletBean bean = (MyWalletBean) getArguments().getSerializable("habit");
        ((TextView) view.findViewById(R.id.tv_payout_result_title)).setText(bean.getTRADE_TITLE());
        ((TextView) view.findViewById(R.id.tv_payout_result_money)).setText(("1".equals(bean.getTRADE_TYPE()) ? "+" : "-") + bean.getTRADE_MONEY());
        ((TextView) view.findViewById(R.id.tv_payout_result_time)).setText(bean.getTRADE_TIME());
        ((TextView) view.findViewById(R.id.tv_payout_result_remarks)).setText(bean.getTRADE_REMARKS());
        view.findViewById(R.id.tv_payout_result_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
