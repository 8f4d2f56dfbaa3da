/*
 * Starts VideoSmallPlayActivity directly with the extras a video row passes and checks it through
 * ShadowVideoView. It checks that the given URL is set and started, that screenType "1" requests
 * landscape, that the cover hides once the prepared listener fires, and that a tap on the frame
 * pauses playback. The test calls the prepared listener itself.
 */
package com.pritedor.teacher.ui.banji;

import static com.pritedor.teacher.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.VideoView;

import com.pritedor.teacher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoSmallPlayActivityTest {

    @Test
    public void aLandscapeClassVideoPlaysFromItsUrlAndATapPausesIt() {
        // the extras a class post's video row passes: the .mp4, its cover and its VIDEOTYPE
        String videoUrl = "http://127.0.0.1/upload/class/1/video.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSmallPlayActivity.class)
                .putExtra("videoUrl", videoUrl)
                .putExtra("imgUrl", "http://127.0.0.1/upload/class/1/video.jpg")
                .putExtra("screenType", "1");
        // setup runs the activity through create, start and resume, so playback has already begun
        // when the state is read.
        VideoSmallPlayActivity play = Robolectric.buildActivity(VideoSmallPlayActivity.class, intent).setup().get();

        VideoView video = play.findViewById(R.id.vv_video_small_play);
        ShadowVideoView player = shadowOf(video);
        assertEquals(videoUrl, player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());

        View cover = play.findViewById(R.id.iv_video_small_play_cover);
        assertEquals(View.VISIBLE, cover.getVisibility());
        // The listener is invoked with a null MediaPlayer, so only its view changes are tested.
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, cover.getVisibility());

        // The frame's tap toggles playback, so from START it moves to PAUSE.
        click(play, R.id.fl_video_small_play);
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
    }
}
