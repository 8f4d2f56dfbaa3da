/*
 * Plays the camera app for the capture screen in both of its modes. Type 1 offers video: the test
 * writes a file at the path handed to the camera and registers a width, height and first frame for
 * it. The screen must then finish with result code 10001, the video path, a non-empty frame image
 * and screenType "1". Type 2 hides the video button: a taken photo finishes the screen with 10002
 * and the photo's path.
 */
package com.pritedor.teacher.ui.dp;

import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class TakeVideoActivityTest {

    @Test
    public void aRecordedVideoReturnsItsPathFrameAndShapeAndAPhotoReturnsItsPath() throws IOException {
        // a screen with no pictures yet asks with type 1: photo or video
        TakeVideoActivity take = start(1);
        click(take, R.id.tv_take_video_record);
        // cameraApp also checks the action, so the record button must ask for video capture.
        Intent camera = cameraApp(take, MediaStore.ACTION_VIDEO_CAPTURE);
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file path is rebuilt from the app's video folder and the last segment of the uri the
        // camera was given, which is where the screen expects the recording.
        String video = new File(HabitApplication.videoFile, out.getLastPathSegment()).getPath();
        // ShadowMediaMetadataRetriever answers only for registered paths, so the 1280 by 720 shape
        // and a frame at time 0 are registered for exactly this file before the result is
        // delivered.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addFrame(video, 0, Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888));
        record(take, camera, video);
        // The video result comes after work the test has to wait for, unlike the photo result
        // below, which is asserted right after record().
        waitUntil("the video result", take::isFinishing);
        ShadowActivity shadow = shadowOf(take);
        assertEquals(10001, shadow.getResultCode());
        assertEquals(video, shadow.getResultIntent().getStringExtra("path"));
        // imgPath names a file written from the registered frame, so its length must be above 0.
        assertTrue(new File(shadow.getResultIntent().getStringExtra("imgPath")).length() > 0);
        // screenType echoes the type the screen was started with.
        assertEquals("1", shadow.getResultIntent().getStringExtra("screenType"));

        // with pictures chosen (type 2) only a photo may be added
        take = start(2);
        assertEquals(View.GONE, take.findViewById(R.id.tv_take_video_record).getVisibility());
        click(take, R.id.tv_take_video_photo);
        camera = cameraApp(take, MediaStore.ACTION_IMAGE_CAPTURE);
        out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String photo = new File(HabitApplication.images, out.getLastPathSegment()).getPath();
        record(take, camera, photo);
        shadow = shadowOf(take);
        // A photo finishes the screen at once, with 10002 distinguishing it from the video's
        // 10001.
        assertTrue(take.isFinishing());
        assertEquals(10002, shadow.getResultCode());
        assertEquals(photo, shadow.getResultIntent().getStringExtra("path"));
    }

    /**
     * Starts the screen with the int extra "type" that decides which capture buttons it shows.
     */
    private static TakeVideoActivity start(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeVideoActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(TakeVideoActivity.class, intent).setup().get();
    }

    private static Intent cameraApp(TakeVideoActivity take, String action) {
        // getNextStartedActivityForResult removes the launch it returns, so each capture reads
        // only its own camera intent.
        Intent camera = shadowOf(take).getNextStartedActivityForResult().intent;
        assertEquals(action, camera.getAction());
        return camera;
    }

    /** The camera app writes the file behind the uri it was handed and answers RESULT_OK. */
    private static void record(TakeVideoActivity take, Intent camera, String file) throws IOException {
        // Four bytes are enough for the file to exist and not be empty. The result intent is left
        // empty because the capture comes back through the file, not the intent.
        try (OutputStream stream = new FileOutputStream(file)) {
            stream.write(new byte[] {1, 2, 3, 4});
        }
        shadowOf(take).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }
}
