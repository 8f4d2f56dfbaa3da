/*
 * Keeps every look setting in a field that only makeDialog reads, so setters called after the
 * first show() do not change the dialog already built. Subclasses supply makeCenterView, which
 * makeDialog calls once per build, and onSubmit; dp converts dp sizes to pixels for the bar,
 * padding and margins. The three top texts get fixed ids from R.id so they can be found in the
 * dialog's views.
 */
package com.pritedor.teacher.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritedor.teacher.R;

/**
 * A picker shown as a dialog at the bottom of the screen: a top bar with cancel, title and submit,
 * and below it the content that the subclass makes. Cancel closes the dialog; submit closes it and
 * calls onSubmit. The dialog is built on the first show() from the settings made so far and then
 * reused, so what was picked stays selected when it is shown again.
 */
public abstract class ConfirmPicker {

    protected final Activity activity;
    /**
     * Null until the first show().
     */
    private Dialog dialog;

    private int topBackgroundColor = Color.WHITE;
    /**
     * In dp, converted in makeDialog; topLineHeight below is used as raw pixels.
     */
    private int topHeight = 40;
    private int topLineHeight = 1;
    private int topLineColor = 0xFFDDDDDD;
    private boolean topLineVisible = true;
    private CharSequence titleText = "";
    private int titleTextColor = 0xFF333333;
    private int titleTextSize = 16;
    /**
     * Defaults are the Chinese words for cancel and confirm.
     */
    private CharSequence cancelText = "取消";
    private int cancelTextColor = 0xFF333333;
    private int cancelTextSize = 14;
    private CharSequence submitText = "确定";
    private int submitTextColor = 0xFF333333;
    private int submitTextSize = 14;
    private int backgroundColor = Color.WHITE;

    public ConfirmPicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * The picker's content below the top bar.
     */
    protected abstract View makeCenterView();

    /**
     * Called after submit has closed the dialog.
     */
    protected abstract void onSubmit();

    public void show() {
        if (dialog == null) dialog = makeDialog();
        dialog.show();
    }

    public void dismiss() {
        // Does nothing if show() was never called.
        if (dialog != null) dialog.dismiss();
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    /**
     * In dp.
     */
    public void setTopHeight(int height) {
        topHeight = height;
    }

    /**
     * Height in px of the line under the top bar; 0 hides it.
     */
    public void setTopLineHeight(int height) {
        topLineHeight = height;
    }

    /**
     * false hides the line under the top bar, whatever its height.
     */
    public void setTopLineVisible(boolean visible) {
        topLineVisible = visible;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    /**
     * In sp.
     */
    public void setTitleTextSize(int size) {
        titleTextSize = size;
    }

    public void setCancelText(CharSequence text) {
        cancelText = text;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setCancelTextSize(int size) {
        cancelTextSize = size;
    }

    public void setSubmitText(CharSequence text) {
        submitText = text;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setSubmitTextSize(int size) {
        submitTextSize = size;
    }

    /**
     * Background of the content below the top bar.
     */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    protected int dp(float value) {
        // Multiplies by the display density and truncates: at density 1.5, dp(7) is 10.5, giving
        // 10 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    private TextView makeTopText(int id, CharSequence text, int color, int size) {
        TextView tv = new TextView(activity);
        // The fixed id lets code find this text in the dialog's view tree.
        tv.setId(id);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        tv.setGravity(Gravity.CENTER);
        // 16 dp of side padding widens the tap area of cancel and submit.
        tv.setPadding(dp(16), 0, dp(16), 0);
        return tv;
    }

    private Dialog makeDialog() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setBackgroundColor(topBackgroundColor);
        TextView cancel = makeTopText(R.id.picker_cancel, cancelText, cancelTextColor, cancelTextSize);
        TextView title = makeTopText(R.id.picker_title, titleText, titleTextColor, titleTextSize);
        TextView submit = makeTopText(R.id.picker_submit, submitText, submitTextColor, submitTextSize);
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Width 0 with weight 1 gives the title all space left between cancel and submit, and
        // CENTER gravity centres its text there.
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        top.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The bar's height is topHeight dp, e.g. the default 40 becomes 80 pixels at density 2.
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeight)));

        // Both must hold, so the line needs visible true and a height of at least one pixel.
        if (topLineVisible && topLineHeight > 0) {
            View line = new View(activity);
            line.setBackgroundColor(topLineColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topLineHeight));
        }

        // makeCenterView is called here, at build time, so the subclass's content is made once and
        // reused on every later show.
        View center = makeCenterView();
        LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 8 dp of space above and below the content.
        centerParams.setMargins(0, dp(8), 0, dp(8));
        root.addView(center, centerParams);

        final Dialog d = new Dialog(activity);
        // The title feature must be requested before setContentView, as Android refuses feature
        // requests once content is set.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        // A tap outside closes the dialog the same way as cancel, without onSubmit.
        d.setCanceledOnTouchOutside(true);
        Window window = d.getWindow();
        // getWindow can return null, so the window styling is skipped then.
        if (window != null) {
            // The window gets the content's background colour and is pinned to the bottom at full
            // screen width.
            window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the dialog is reused, closing it keeps its views and their selection for
                // the next show().
                d.dismiss();
                onSubmit();
            }
        });
        return d;
    }
}
