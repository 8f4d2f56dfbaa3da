/*
 * Follows the class-cover change from the feed. Tapping the change control shows a chooser dialog
 * inside the dynamics tab, and its camera choice starts an image-capture intent. The test writes a
 * JPEG into the file the app hands over, returns that result, then runs the crop screen and
 * returns its result as well. Results are fed back with ShadowActivity.receiveResult, which
 * delivers them to the main screen's onActivityResult. Finally the test waits until the stub
 * server's class record holds an uploaded photo URL.
 */
package com.pritedor.teacher.fragment;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nornenia.android.enjoycrop.EnjoyCropActivity;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;
import com.pritedor.teacher.util.PicUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BanjiPhotoChangeNoticeFragmentTest {

    @Test
    public void aPhotoTakenFromTheFeedIsCroppedAndBecomesTheClassCover() throws IOException {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        ShadowActivity shadowMain = shadowOf(main);
        // the page's class (the teacher's own, 一年级一班) is known once the feed has loaded
        RecyclerView feed = main.findViewById(R.id.irv_fragment_class);
        // More than three items means at least one post beyond the fixed rows has loaded.
        waitUntil("the feed", () -> feed.getAdapter().getItemCount() > 3);
        // starts so far (the login screen's included) are not what this test follows
        while (shadowMain.getNextStartedActivityForResult() != null) {
            continue;
        }

        main.findViewById(R.id.tv_change_class_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BanjiPhotoChangeNoticeFragment chooser = null;
        // The chooser is a child fragment of the dynamics tab, so it is looked up in that tab's
        // child fragment manager, not the activity's.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof DynamicFragment) {
                chooser = (BanjiPhotoChangeNoticeFragment) tab.getChildFragmentManager().findFragmentByTag("BanjiPhotoChangeNoticeFragment");
            }
        }
        assertTrue(chooser.getDialog().isShowing());
        chooser.getView().findViewById(R.id.line_root1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the camera app writes its photo into the file behind the uri it is handed
        Intent camera = shadowMain.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The JPEG is written to PicUtils.tempCameraFile. A 200x120 bitmap at quality 90 gives the
        // crop step real image data to work on.
        try (OutputStream out = new FileOutputStream(PicUtils.tempCameraFile)) {
            Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowMain.receiveResult(camera, Activity.RESULT_OK, null);

        // the feed crops it to the cover's shape
        Intent crop = shadowMain.getNextStartedActivityForResult().intent;
        assertEquals(EnjoyCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen is built from the exact intent the main screen started, so it gets the
        // same extras. Its bt button confirms the crop and sets RESULT_OK.
        EnjoyCropActivity cropScreen = Robolectric.buildActivity(EnjoyCropActivity.class, crop).setup().get();
        cropScreen.findViewById(R.id.bt).performClick();
        ShadowActivity shadowCrop = shadowOf(cropScreen);
        assertEquals(Activity.RESULT_OK, shadowCrop.getResultCode());
        shadowMain.receiveResult(crop, shadowCrop.getResultCode(), shadowCrop.getResultIntent());

        // uploaded, then sent as the class's picture
        JsonObject cls = AppDriver.server().store().find("classes", "CLASS_ID", "1");
        // Polled because the upload and the class update happen after the result is handled. The
        // photo must start with the stub's base upload path.
        waitUntil("the new cover", () -> Store.str(cls, "CLASS_PHOTO").startsWith(Store.BASE + "/upload/"));
    }
}
