/*
 * Builds a hint dialog at 80% of the display width, with a message and one or two buttons whose
 * taps go to an optional OnClickListener. Values from the constructor or setters are read only in
 * initView, which BaseDialog runs from onCreate, so they must be set before the dialog is first
 * shown. Neither button dismisses the dialog; the listener decides what happens after a tap.
 */
package com.pritedor.teacher.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.R;

/**
 * 显示消息提示的dialog
 */
public class AppHintDialog extends BaseDialog {

    /**
     * Starts empty, so a dialog built without a hint hides the message view.
     */
    private String hint="";
    private String btn_one;
    private String btn_two;
    private int contentGravity = -100;//默认不设置
    private boolean isOnlyShowOne;

    public AppHintDialog(@NonNull Context context) {
        super(context);
    }

    public AppHintDialog(@NonNull Context context, String hint) {
        super(context);
        this.hint = hint;
    }

    @Override
    protected void initView(View dialogView) {
        // Set before BaseDialog applies the width, so 0.8 takes effect: on a 1080-pixel-wide
        // display the dialog is 864 pixels wide.
        setDialogWidth(0.8f);
        TextView tvHint = dialogView.findViewById(R.id.tv_hint);
        if (!TextUtils.isEmpty(hint)){
            tvHint.setText(hint);
        }
        else {
            tvHint.setVisibility(View.GONE);
        }
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancle);
        // Button texts replace the layout's default texts only when they are non-empty.
        if (!TextUtils.isEmpty(btn_one)){
            tvCancel.setText(btn_one);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onClickListener){
                    onClickListener.onLeftClick();
                }
            }
        });
        TextView tvConfrim = dialogView.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(btn_two)){
            tvConfrim.setText(btn_two);
        }
        // In single-button mode the confirm button and the divider are hidden and no right-click
        // listener is attached, so onRightClick is never called.
        if (!isOnlyShowOne){
            tvConfrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onClickListener){
                        onClickListener.onRightClick();
                    }

                }
            });
        }
        else {
            tvConfrim.setVisibility(View.GONE);
            dialogView.findViewById(R.id.view_divide).setVisibility(View.GONE);
        }

    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_layout_app_hint;
    }

    private AppHintDialog.OnClickListener onClickListener;

    public void setHint(String hint) {
        this.hint = hint;
    }


    public void setContentGravity(int gravity){
        contentGravity = gravity;
    }


    public void setLeftText(String btn_one) {
        this.btn_one = btn_one;
    }

    public void setRightText(String btn_two) {
        this.btn_two = btn_two;
    }

    public void setOnlyOneButton(){
        isOnlyShowOne = true;
    }

    public void setOnClickListener(AppHintDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void onLeftClick();
        void onRightClick();
    }
}
