/*
 * Shows a full-screen, title-less dialog with a title, a content line and two buttons, configured
 * through chained setters before it is shown. The setters only store values, and onViewCreated
 * copies them into the views once. The click handler is reached through the ButterKnife binding
 * made in onCreateView; it dismisses the dialog and then tells onInfoClick which button was
 * pressed. onDestroyView releases that binding.
 */
package com.pritedor.teacher.dialog;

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

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pritedor.teacher.R;
import com.pritedor.teacher.util.DensityUtil;

public class UpdateUserDialogFragment extends DialogFragment {
    private String title;
    private String content;
    private String btn_one;
    private String btn_two;
    /**
     * Holds a color resource id, not a color value; 0 keeps the layout's own color.
     */
    private int textColor;
    Unbinder unbinder;
    private onInfoClick onInfoClick;
    /**
     * Each setter returns this so calls can be chained. The values are read only in onViewCreated,
     * so setting them after the view exists changes nothing on screen.
     */
    public UpdateUserDialogFragment setTitle(String title){
        this.title = title;
        return this;
    }
    public UpdateUserDialogFragment setContent(String content){
        this.content = content;
        return this;
    }
    public UpdateUserDialogFragment setBtn_one(String btn_one){
        this.btn_one = btn_one;
        return this;
    }
    public UpdateUserDialogFragment setBtn_two(String btn_two){
        this.btn_two = btn_two;
        return this;
    }
    public UpdateUserDialogFragment setOnInfoClick(onInfoClick onInfoClick){
        this.onInfoClick = onInfoClick;
        return this;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Stretches the window to the full screen width and height reported by DensityUtil.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.getScreenWith();//设置宽度
        lp.height = DensityUtil.getScreenHeight();//设置高度
        dialogWindow.setAttributes(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog gets its content, which
        // DialogFragment sets after onCreateView returns. The transparent background leaves only
        // the inflated layout visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View inflate = inflater.inflate(R.layout.dialog_layout_update_userinfo, null);
        // Attaches the click handler below to both button views; the returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tv_dialog_layout_custom_title = view.findViewById(R.id.tv_dialog_layout_custom_title);
        tv_dialog_layout_custom_title.setText(title);
        TextView tv_dialog_layout_custom_content = view.findViewById(R.id.tv_dialog_layout_custom_content);
        tv_dialog_layout_custom_content.setText(content);
        // The value goes to getResources().getColor, so anything that is not a color resource id
        // throws.
        if (textColor!=0){
            tv_dialog_layout_custom_content.setTextColor(getResources().getColor(textColor));
        }
        TextView tv_dialog_layout_custom_one = view.findViewById(R.id.tv_dialog_layout_custom_one);
        tv_dialog_layout_custom_one.setText(btn_one);
        TextView tv_dialog_layout_custom_two = view.findViewById(R.id.tv_dialog_layout_custom_two);
        tv_dialog_layout_custom_two.setText(btn_two);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind throws IllegalStateException, so this must run exactly once per bound
        // view.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_dialog_layout_custom_one, R.id.tv_dialog_layout_custom_two})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_layout_custom_one://左按钮
                // Dismisses before the callback. A dialog recreated by the system has no
                // onInfoClick, and then only dismisses.
                dismiss();
                if (onInfoClick != null) onInfoClick.btnOne();
                break;
            // Same order as the left button: dismiss first, then btnTwo if a listener is set.
            case R.id.tv_dialog_layout_custom_two://右按钮
                dismiss();
                if (onInfoClick != null) onInfoClick.btnTwo();
                break;
        }
    }

    /**
     * btnOne belongs to the left button view and btnTwo to the right one.
     */
    public interface onInfoClick{
        void btnOne();
        void btnTwo();
    }

    /**
     * Takes effect only if called before the view is created, since onViewCreated is the one place
     * it is read.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
