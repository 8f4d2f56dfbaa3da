/*
 * Shows a confirmation dialog with a tip line and confirm and cancel buttons, whose texts come
 * from the fragment arguments. onCreate copies the three argument strings into fields,
 * onCreateView binds the views, onViewCreated shows the texts and onActivityCreated sizes the
 * window. Each button first notifies the optional CommonDialogBottomClickListener and then
 * dismisses the dialog.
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
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pritedor.teacher.R;
import com.pritedor.teacher.util.DensityUtil;

/**
 * 通用确认弹窗
 */
public class CommonConfirmDialogFragment extends DialogFragment {


    @BindView(R.id.tv_dialog_common_confirm_tips)
    TextView tvDialogCommonConfirmTips;
    @BindView(R.id.tv_dialog_common_confirm_confirm)
    TextView tvDialogCommonConfirmConfirm;
    @BindView(R.id.tv_dialog_common_confirm_cancle)
    TextView tvDialogCommonConfirmCancle;
    Unbinder unbinder;

    /**
     * These defaults are replaced in onCreate by the argument values, which are null if a key is
     * absent.
     */
    private String dialogTips = "";
    private String dialogConfirmText = "";
    private String dialogCancleText = "";
    private CommonDialogBottomClickListener commonDialogBottomClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the dialog is shown; otherwise getString is called on null.
        Bundle arguments = getArguments();
        dialogTips = arguments.getString("dialog_common_tips");
        dialogConfirmText = arguments.getString("dialog_common_confirm");
        dialogCancleText = arguments.getString("dialog_common_cancle");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come before the dialog's content is set, which happens after onCreateView. The
        // transparent window background leaves only the layout visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_common_confirm, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvDialogCommonConfirmTips.setText(dialogTips);
        tvDialogCommonConfirmConfirm.setText(dialogConfirmText);
        tvDialogCommonConfirmCancle.setText(dialogCancleText);
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is the screen width minus 50dp; the height follows the content.
        lp.width = DensityUtil.getScreenWith() - DensityUtil.dip2px(getActivity(),50) ;//设置宽度
        dialogWindow.setAttributes(lp);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setLayout applies the computed width and a wrap-content height directly to the window.
        getDialog().getWindow().setLayout(lp.width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * The listener runs before dismiss, so its code executes while the dialog is still showing.
     */
    @OnClick({R.id.tv_dialog_common_confirm_confirm, R.id.tv_dialog_common_confirm_cancle})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_common_confirm_confirm:
                if (commonDialogBottomClickListener != null) {
                    commonDialogBottomClickListener.onComfirm();
                }
                dismiss();
                break;
            case R.id.tv_dialog_common_confirm_cancle:
                if (commonDialogBottomClickListener != null) {
                    commonDialogBottomClickListener.onCancle();
                }
                dismiss();
                break;
        }
    }

    /**
     * Held only in a field; if none is set, both buttons just dismiss.
     */
    public void setCommonDialogBottomClickListener(CommonDialogBottomClickListener commonDialogBottomClickListener) {
        this.commonDialogBottomClickListener = commonDialogBottomClickListener;
    }

    /**
     * onComfirm answers the confirm view and onCancle the cancel view; the dialog dismisses after
     * each.
     */
    public interface CommonDialogBottomClickListener {
        void onComfirm();

        void onCancle();
    }
}
