/*
 * Stand-in for com.xiao.nicevideoplayer.NiceVideoPlayer (the NiceVideoPlayer library), which no
 * package registry serves. Written from the app's calls only; it plays through the platform's
 * VideoView (MediaPlayer), whatever player type is asked for.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

/**
 * A video frame with an optional controller laid over it. {@link #setUp} names the video,
 * {@link #start} opens and plays it; the controller hears when playback is prepared and completed.
 */
public class NiceVideoPlayer extends FrameLayout {

    public static final int TYPE_IJK = 111;
    public static final int TYPE_NATIVE = 222;

    private final VideoView videoView;
    private TxVideoPlayerController controller;
    private int playerType = TYPE_NATIVE;
    private String url;
    private Map<String, String> headers;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (controller != null) controller.onPlaying();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (controller != null) controller.onCompleted();
            }
        });
    }

    /** Kept for the caller's sake; every type plays through MediaPlayer here. */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /** Lays the controller over the video, replacing an earlier one; null leaves none. */
    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            if (controller.getParent() != null) {
                ((android.view.ViewGroup) controller.getParent()).removeView(controller);
            }
            controller.setNiceVideoPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Opens the video named by setUp (the first time) and plays it; it becomes the current player. */
    public void start() {
        if (url == null) return;
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (!isOpened()) {
            Uri uri = Uri.parse(url);
            if (headers == null) {
                videoView.setVideoURI(uri);
            } else {
                videoView.setVideoURI(uri, headers);
            }
            videoView.setTag(url);
        }
        videoView.start();
        if (controller != null) controller.onStarting();
    }

    public void seekTo(long position) {
        videoView.seekTo((int) position);
    }

    public void pause() {
        videoView.pause();
        if (controller != null) controller.onPaused();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /** Stops playback and frees the MediaPlayer; a later start opens the video again. */
    public void release() {
        videoView.stopPlayback();
        videoView.setTag(null);
        if (controller != null) controller.onPaused();
        NiceVideoPlayerManager.instance().forget(this);
    }

    private boolean isOpened() {
        return url.equals(videoView.getTag());
    }
}
