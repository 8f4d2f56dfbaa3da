/*
 * Stand-in for com.xiao.nicevideoplayer.TxVideoPlayerController (the NiceVideoPlayer library),
 * which no package registry serves. Written from the app's calls only.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

/**
 * The layer over a {@link NiceVideoPlayer}: a cover picture, the title at the top, the length at
 * the bottom right and a play sign in the middle. Tapping it plays or pauses; the cover and texts
 * give way once the video plays and the play sign comes back when it pauses or ends.
 */
public class TxVideoPlayerController extends FrameLayout implements View.OnClickListener {

    private final ImageView image;
    private final TextView title;
    private final TextView length;
    private final TextView playSign;
    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int pad = dp(12);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(16);
        title.setPadding(pad, pad, pad, pad);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        length = new TextView(context);
        length.setTextColor(Color.WHITE);
        length.setTextSize(12);
        length.setPadding(pad, pad, pad, pad);
        addView(length, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        playSign = new TextView(context);
        playSign.setText("\u25B6");
        playSign.setTextColor(Color.WHITE);
        playSign.setTextSize(40);
        addView(playSign, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setOnClickListener(this);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** The video's length in milliseconds, shown as m:ss; 0 shows nothing. */
    public void setLenght(long millis) {
        long seconds = millis / 1000;
        length.setText(millis > 0 ? String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60) : "");
    }

    public void setImage(int resId) {
        image.setImageResource(resId);
    }

    public ImageView imageView() {
        return image;
    }

    @Override
    public void onClick(View v) {
        if (player == null) return;
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    void onStarting() {
        playSign.setVisibility(GONE);
        title.setVisibility(GONE);
        length.setVisibility(GONE);
    }

    void onPlaying() {
        image.setVisibility(GONE);
    }

    void onPaused() {
        playSign.setVisibility(VISIBLE);
    }

    void onCompleted() {
        image.setVisibility(VISIBLE);
        playSign.setVisibility(VISIBLE);
        title.setVisibility(VISIBLE);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
