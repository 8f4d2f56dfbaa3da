/*
 * A two-state red packet dialog. onCreate keeps the bean from the arguments, onCreateView binds
 * the packet image and money text, and onViewClicked chooses between receiving and closing. Two
 * flags guard the request. receiving is set before the call, so repeated taps send only one
 * request, and it is cleared only on failure so the user can retry. received is set on success, so
 * later taps on the image close the dialog. The reply checks the bound view because it can arrive
 * after onDestroyView has unbound the fields.
 */
package com.pritedor.teacher.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.NewTongjiBean;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.ToastUtil;

import java.util.HashMap;

import retrofit2.Response;

/**
 * The red packet of the day in "DATA" (a NewTongjiBean with RED_MONEY). Tapping the closed packet
 * receives it (receiveRed) and shows the money; tapping the opened one, or the close button,
 * closes the dialog.
 */
public class RedPacketDialogFragment extends DialogFragment {
    @BindView(R.id.view_red_packet_bg)
    ImageView viewRedPacketBg;
    @BindView(R.id.view_red_packet_money)
    TextView viewRedPacketMoney;
    /**
     * Set in onCreateView and used in onDestroyView to null the bound views.
     */
    Unbinder unbinder;
    /**
     * Read in onCreate, so the "DATA" argument must be there before the dialog is created. Its
     * YESTODAY goes out as DATE, and its RED_MONEY is shown on success.
     */
    private NewTongjiBean newTongjiBean;
    private boolean received;
    private boolean receiving;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newTongjiBean = (NewTongjiBean) getArguments().getSerializable("DATA");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_red_packet, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.view_red_packet_bg, R.id.view_red_packet_close})
    public void onViewClicked(View view) {
        // An image tap before success starts receiving, unless a request is already in flight. An
        // image tap after success, or a tap on close at any time, dismisses.
        if (view.getId() == R.id.view_red_packet_bg && !received) {
            if (!receiving) {
                receiving = true;
                receiveRed();
            }
        } else {
            dismiss();
        }
    }

    /**
     * The map carries USER_ID and the bean's YESTODAY as DATE, and is wrapped by RSAHandler before
     * sending.
     */
    private void receiveRed() {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("DATE", newTongjiBean.getYESTODAY());
        api.receiveRed(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity>() {
            @Override
            public void onSuc(Response<BaseEntity> response) {
                // After onDestroyView the views are null, so a late reply returns here and leaves
                // both flags as they were.
                if (viewRedPacketBg == null) {
                    return;
                }
                received = true;
                viewRedPacketBg.setImageResource(R.drawable.red_packet_open);
                // The money is joined to a fixed suffix, so RED_MONEY 1.5 shows "1.5元".
                viewRedPacketMoney.setText(newTongjiBean.getRED_MONEY() + "元");
                ToastUtil.show(getActivity(), response.body().getMsg());
            }

            @Override
            public void onFail(String msg) {
                // Resetting receiving lets the next image tap send a new request; received stays
                // false.
                super.onFail(msg);
                receiving = false;
            }
        });
    }
}
