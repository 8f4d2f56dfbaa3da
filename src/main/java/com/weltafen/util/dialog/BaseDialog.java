/*
 * A base for dialogs whose subclasses supply a layout resource id and bind their views. onCreate
 * inflates that layout, passes the root to initView before making it the content view, and then
 * sizes and places the window. The window width is a fraction of the screen width, and its gravity
 * comes from a field. The fluent setters change both values, but onCreate only reads them on first
 * show, so they must be set before that.
 */
package com.weltafen.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.weltafen.util.R;

public abstract class BaseDialog extends Dialog {
    protected View rootView;
    private float widthPercent = 1;

    private int gravity = Gravity.CENTER;
    public Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.dialog_common);
        mContext = context;
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(getContext()).inflate(setContentView(), null);
        initView(rootView);
        setContentView(rootView);
        setDialogWidth();
    }

    protected abstract int setContentView();

    protected abstract void initView(View view);

    private void setDialogWidth() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        DisplayMetrics d = mContext.getApplicationContext().getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // With a widthPercent of 0.8 on a 1080-pixel screen, the width is (int) 864.0 = 864. The
        // cast truncates any fraction, and the default of 1 gives the full screen width.
        p.width = (int) (d.widthPixels * widthPercent);
        p.gravity = gravity;
        dialogWindow.setAttributes(p);
    }

    public BaseDialog setDialogWidth(float percent) {
        widthPercent = percent;
        return this;
    }

    public BaseDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }
}
