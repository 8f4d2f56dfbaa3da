/*
 * A two-button question dialog in the mask_dialog style, inflated from dialog_app. The constructor
 * finds the text and button views and wires both buttons to the current listener; the setters fill
 * in the texts. A click does not close the dialog by itself, so the listener must call dismiss
 * when it wants it gone.
 */
package com.pritedor.teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.R;

/**
 * A question with two answers: the text, a left button and a right button. The listener decides
 * what each does, closing the dialog included.
 */
public class AppDialog extends Dialog {

    /**
     * Both methods run at the click on the UI thread, while the dialog is still showing.
     */
    public interface OnClickListener {
        void onLeftClick();

        void onRightClick();
    }

    private final TextView tvContent;
    private final TextView tvLeft;
    private final TextView tvRight;
    private OnClickListener onClickListener;

    public AppDialog(Context context) {
        super(context, R.style.mask_dialog);
        setContentView(R.layout.dialog_app);
        tvContent = findViewById(R.id.tv_app_dialog_content);
        tvLeft = findViewById(R.id.tv_app_dialog_left);
        tvRight = findViewById(R.id.tv_app_dialog_right);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before setOnClickListener is ignored, and the dialog stays open.
                if (onClickListener != null) {
                    onClickListener.onLeftClick();
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onRightClick();
                }
            }
        });
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    /**
     * Replaces any earlier listener; passing null makes both buttons do nothing.
     */
    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }
}
