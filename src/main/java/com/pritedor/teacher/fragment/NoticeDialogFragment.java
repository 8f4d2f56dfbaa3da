/*
 * Shows a confirm dialog whose message and button labels come from the argument keys "Text", "ok"
 * and "no". Tapping a button reports the choice through an optional OnBottomClickListener, then
 * dismisses the dialog. onCreate reads the arguments, onCreateView inflates and binds the views,
 * onViewCreated fills them, and onActivityCreated sizes the window to the screen width less 50dp
 * on a transparent background. The unbinder saved in onCreateView is released in onDestroyView.
 */
package com.pritedor.teacher.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pritedor.teacher.R;
import com.pritedor.teacher.util.DensityUtil;

public class NoticeDialogFragment extends DialogFragment {
    @BindView(R.id.tv_dialog_circle_out_tips_cancle)
    TextView tvDialogCircleOutTipsCancle;
    @BindView(R.id.tv_dialog_circle_out_tips_out)
    TextView tvDialogCircleOutTipsOut;
    @BindView(R.id.tv_dialog_circle_out_tips)
    TextView tvDialogCircleOutTips;
    Unbinder unbinder;
    /**
     * Message, confirm label and cancel label, copied from the arguments in onCreate and applied
     * in onViewCreated.
     */
    private String Text;
    private String ok;
    private String no;


    private OnBottomClickListener onBottomClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be set before the fragment is created, because it is read here
        // without a check. A missing key leaves the field null.
        Text = getArguments().getString("Text");
        ok = getArguments().getString("ok");
        no = getArguments().getString("no");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_layout_notice, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvDialogCircleOutTips.setText(Text);
        // A null or empty confirm label keeps the text already set in the layout.
        if (!TextUtils.isEmpty(ok)) {

            tvDialogCircleOutTipsOut.setText(ok + "");
        }
        // Cancel is made visible only when a "no" label is given. Otherwise its visibility stays
        // as the layout sets it.
        if (!TextUtils.isEmpty(no)) {
            tvDialogCircleOutTipsCancle.setText(no + "");
            tvDialogCircleOutTipsCancle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //宽度为屏幕宽度减去50dp
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.width = DensityUtil.getScreenWith() - DensityUtil.dip2px(getActivity(), 50);

        window.setAttributes(param);

        //背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setLayout applies the same width again and lets the height wrap the content.
        getDialog().getWindow().setLayout(param.width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the three TextView fields are null until the view is created again.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_dialog_circle_out_tips_cancle, R.id.tv_dialog_circle_out_tips_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_circle_out_tips_cancle://否
                // The listener is optional. The dialog dismisses itself whether or not one was
                // set, and the callback runs before the dismiss.
                if (onBottomClickListener != null)
                    onBottomClickListener.onCancle();
                dismiss();
                break;
            case R.id.tv_dialog_circle_out_tips_out://是
                if (onBottomClickListener != null)
                    onBottomClickListener.onCircleOut();
                dismiss();
                break;
        }
    }

    public void setOnBottomClickListener(OnBottomClickListener onBottomClickListener) {
        this.onBottomClickListener = onBottomClickListener;
    }

    /**
     * onCancle is called for the cancel view and onCircleOut for the confirm view.
     */
    public interface OnBottomClickListener {
        void onCancle();

        void onCircleOut();
    }
}
