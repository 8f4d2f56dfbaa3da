/*
 * Base for dialogs that build their own content. On creation it inflates the layout id a subclass
 * returns, lets the subclass set up that view, installs the view as content and then sizes the
 * window to a fraction of the display width, full width by default.
 */
package com.pritedor.teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;

public abstract class BaseDialog extends Dialog {
    private float widthPercent = 1f;
    public Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.dialog_common);
        this.mContext = context;
    }

    public BaseDialog(@NonNull Context context, @StyleRes int resId) {
        super(context, resId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument setContentView is the subclass hook that returns a layout id. initView
        // runs before the view is installed and before sizing, so a width percent set there is
        // applied.
        View dialogview = LayoutInflater.from(getContext()).inflate(setContentView(), null);
        initView(dialogview);
        setContentView(dialogview);
        setDialogWidth();
    }

    protected abstract void initView(View dialogView);

    protected abstract int setContentView();

    public void setDialogWidth(float percent){
        this.widthPercent = percent;
    }

    private void setDialogWidth() {
        Window window= getWindow();
        WindowManager.LayoutParams lp= window.getAttributes();
        // Width is the application's display width in pixels times widthPercent, truncated to int;
        // the height is left as the window already has it.
        lp.width= (int) (HabitApplication.getContext().getResources().getDisplayMetrics().widthPixels * widthPercent);
        window.setAttributes(lp);

    }



}
