package com.pritedor.teacher.ui.banji;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.custom.view.FullScreenVideoView;
import com.pritedor.teacher.util.GlideUtils;

/**
 * Plays one class video full screen. Extras: videoUrl (the .mp4), imgUrl (its cover, shown until
 * the video is ready and again when it ends) and screenType, the post's VIDEOTYPE: "1" is a
 * landscape video (lists give its cover the full width), "2" a portrait one. The video view fills
 * the screen, so the screen turns to match the video. A tap pauses or plays on.
 */
public class VideoSmallPlayActivity extends BaseActivity {

    private FullScreenVideoView videoView;
    private ImageView cover;
    private View loading;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_video_small_play);
    }

    @Override
    protected void initView() {
        String videoUrl = getIntent().getStringExtra("videoUrl");
        String imgUrl = getIntent().getStringExtra("imgUrl");
        String screenType = getIntent().getStringExtra("screenType");
        if ("1".equals(screenType)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if ("2".equals(screenType)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        videoView = findViewById(R.id.vv_video_small_play);
        cover = findViewById(R.id.iv_video_small_play_cover);
        loading = findViewById(R.id.pb_video_small_play);
        GlideUtils.loadingImgDefalteTypeError(this, imgUrl, cover, R.drawable.img_defalte_images);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                loading.setVisibility(View.GONE);
                cover.setVisibility(View.GONE);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                cover.setVisibility(View.VISIBLE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                loading.setVisibility(View.GONE);
                showToast("视频无法播放");
                return true;
            }
        });
        findViewById(R.id.fl_video_small_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    cover.setVisibility(View.GONE);
                    videoView.start();
                }
            }
        });

        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }
}
