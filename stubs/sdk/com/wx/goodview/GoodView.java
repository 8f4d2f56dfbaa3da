/*
 * Stand-in for com.wx.goodview.GoodView (the GoodView "+1" animation library), which no package
 * registry serves. Written from the app's calls only.
 */
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short pop-up text (e.g. "+1") that appears just above a view, rises and fades out in 800ms,
 * then dismisses itself.
 */
public class GoodView extends PopupWindow {

    private static final int DURATION = 800;

    private final TextView textView;
    private final int riseDistance;

    public GoodView(Context context) {
        super(context);
        riseDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        textView = new TextView(context);
        textView.setTextColor(0xFFE53935);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.getPaint().setFakeBoldText(true);
        textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setContentView(textView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /** The text, its colour and its size in sp. */
    public void setTextInfo(String text, int textColor, int textSize) {
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * Pops the text up above the anchor's horizontal centre. An anchor that is not in a window
     * (nowhere to show a pop-up) shows nothing.
     */
    public void show(View anchor) {
        if (anchor.getWindowToken() == null) {
            return;
        }
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight() + riseDistance;
        setWidth(width);
        setHeight(height);
        if (isShowing()) {
            dismiss();
        }
        // The pop-up's bottom edge sits on the anchor's top edge; the text starts at its bottom.
        showAsDropDown(anchor, (anchor.getWidth() - width) / 2, -anchor.getHeight() - height);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, 0, -riseDistance));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(DURATION);
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        textView.startAnimation(set);
    }
}
