/*
 * Payment dialog that shows an amount and lets the user pick one of three payment methods before
 * confirming or cancelling. The caller supplies the amount and a type through the arguments and
 * registers a BottomClickListener to learn the choice. The dialog cannot be cancelled, so its two
 * buttons are the only way to close it. ButterKnife binds the views in onCreateView and routes
 * clicks to onViewClicked. That method either updates payType and the highlight, or reports to the
 * listener and dismisses.
 */
package com.pritedor.teacher.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pritedor.teacher.R;
import com.pritedor.teacher.util.DensityUtil;
import com.pritedor.teacher.util.StrUtil;

public class TakpartDialogFragment extends DialogFragment {
    private String payNum = "";//支付金额
    private int payType = 0;//0：支付宝 1：微信 2：钱包
    private String type = "";//1：视频付费

    /**
     * Confirm reports the current payType, which stays 0 unless a method image was tapped. Both
     * buttons call the listener only if one is set, and dismiss either way.
     */
    @OnClick({R.id.btn_dialog_takpart_confirm, R.id.btn_dialog_takpart_cancle,R.id.iv_dialog_takpart_pay_zfb,R.id.iv_dialog_takpart_pay_wx,R.id.iv_dialog_takpart_pay_qb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_takpart_confirm:
                if (bottomClickListener != null)
                    bottomClickListener.onConfirm(payType);
                dismiss();
                break;
            case R.id.btn_dialog_takpart_cancle:
                if (bottomClickListener != null)
                    bottomClickListener.onCancle();
                dismiss();
                break;
            case R.id.iv_dialog_takpart_pay_zfb:
                payType = 0;
                setPayTypeUI(payType);
                break;
            case R.id.iv_dialog_takpart_pay_wx:
                payType = 1;
                setPayTypeUI(payType);
                break;
            case R.id.iv_dialog_takpart_pay_qb:
                payType = 2;
                setPayTypeUI(payType);
                break;
        }
    }

    /**
     * All three backgrounds are cleared first so that exactly one method is highlighted; a value
     * other than 0, 1 or 2 leaves none highlighted.
     */
    private void setPayTypeUI(int payType) {
        ivDialogTakpartPayZfb.setBackground(null);
        ivDialogTakpartPayWx.setBackground(null);
        ivDialogTakpartPayQb.setBackground(null);

        if (payType == 0)
            ivDialogTakpartPayZfb.setBackgroundResource(R.drawable.bg_pay_type_select);
        else if (payType == 1)
            ivDialogTakpartPayWx.setBackgroundResource(R.drawable.bg_pay_type_select);
        else if (payType == 2)
            ivDialogTakpartPayQb.setBackgroundResource(R.drawable.bg_pay_type_select);
    }



    @BindView(R.id.tv_dialog_takpart_pay_num)
    TextView tvDialogTakpartPayNum;//支付多少钱
    @BindView(R.id.iv_dialog_takpart_pay_zfb)
    ImageView ivDialogTakpartPayZfb;//支付宝
    @BindView(R.id.iv_dialog_takpart_pay_wx)
    ImageView ivDialogTakpartPayWx;//微信
    @BindView(R.id.iv_dialog_takpart_pay_qb)
    ImageView ivDialogTakpartPayQb;//钱包
    @BindView(R.id.btn_dialog_takpart_confirm)
    Button btnDialogTakpartConfirm;//确认
    @BindView(R.id.btn_dialog_takpart_cancle)
    Button btnDialogTakpartCancle;//取消
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.money1)
    TextView money1;
    @BindView(R.id.money3)
    TextView money3;
    @BindView(R.id.money2)
    TextView money2;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    Unbinder unbinder;

    public TakpartDialogFragment() {
    }//空的构造方法


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取传过来的值
        payNum = getArguments().getString("pay_num");
        // getArguments must not be null, so callers have to set arguments with "pay_num" and
        // "type" before the dialog is created. A missing key leaves the matching field null.
        type = getArguments().getString("type");
        setCancelable(false);//不可取消
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_layout_takpart, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置支付金额
        tvDialogTakpartPayNum.setText(String.format("%.2f", StrUtil.nullToDouble(payNum))+"元");
        // Type "1" switches to the video-payment layout: the amount moves from the large text to
        // the money2 row, and name2 is hidden. An amount of 12.5 is formatted as 12.50. Any other
        // type keeps the default layout.
        if ("1".equals(type)){
            name.setText("视频付费");
            name2.setVisibility(View.GONE);
            btnDialogTakpartConfirm.setText("确认");
            money1.setText("支付金额：");
            money2.setText(""+String.format("%.2f", StrUtil.nullToDouble(payNum)));
            tvDialogTakpartPayNum.setVisibility(View.GONE);
            money2.setVisibility(View.VISIBLE);
            money3.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs here because the dialog's window exists by this point. The width is set to the
        // screen width less 80dp.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getScreenWith() - DensityUtil.dip2px(getActivity(), 80);//设置宽度
        window.setAttributes(lp);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields and their click listeners. It must run once per
        // onCreateView, because a second call throws.
        unbinder.unbind();
    }

    public interface BottomClickListener {
        void onConfirm(int payType);//payType：0：支付宝 1：微信 2：钱包

        void onCancle();
    }

    /**
     * Optional; when it is null, the buttons only dismiss the dialog.
     */
    private BottomClickListener bottomClickListener;

    public void setBottomClickListener(BottomClickListener bottomClickListener) {
        this.bottomClickListener = bottomClickListener;
    }
}
