/*
 * Checks the teacher's class introduction fields and counts, then replaces the class cover with a
 * camera photo. The chain runs chooser dialog, camera intent, a JPEG written to
 * PicUtils.tempCameraFile, crop screen, and back to the introduction. Each started intent is taken
 * from the introduction's shadow and its result fed back with receiveResult, so the steps must run
 * in this order. openIntroduction is shared with the album and edit tests.
 */
package com.pritedor.teacher.ui.banji;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ClassIntroduceActivityTest {

    @Test
    public void showsTheTeachersClassThenAPhotoTakenBecomesItsCover() throws IOException {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        ClassIntroduceActivity intro = openIntroduction(main);
        TextView name = intro.findViewById(R.id.tv_class_introduce_name);
        waitUntil("the introduction", () -> name.getText().length() > 0);
        assertEquals("一年级一班“向日葵”", name.getText().toString());
        assertEquals("ID:100001", text(intro, R.id.tv_class_introduce_id));
        assertEquals("4人", text(intro, R.id.tv_class_introduce_menber_count));
        assertEquals("我们是一年级一班，每天晨读二十分钟，喜欢画画和运动。", text(intro, R.id.tv_class_introduce_content));
        // the pupils' habits: 每日阅读, 早睡早起, 整理书包; the newest four of the class's six photos
        assertEquals(3, ((GridView) intro.findViewById(R.id.lb)).getAdapter().getCount());
        assertEquals(4, ((GridView) intro.findViewById(R.id.rv_class_introduce_photo)).getAdapter().getCount());

        ShadowActivity shadowIntro = shadowOf(intro);
        // Tapping the cover opens a picture source chooser; idling lets the dialog show so
        // getLatestDialog returns it.
        intro.findViewById(R.id.iv_class_introduce_pic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.tv_dialog_seclect_pic_camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the camera app writes its photo into the file behind the uri it is handed
        Intent camera = shadowIntro.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (OutputStream out = new FileOutputStream(PicUtils.tempCameraFile)) {
            // Compressing an empty bitmap at quality 90 gives a non-empty, decodable JPEG file.
            Bitmap.createBitmap(216, 104, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera result carries no data intent because the photo is already in the file.
        shadowIntro.receiveResult(camera, Activity.RESULT_OK, null);

        Intent crop = shadowIntro.getNextStartedActivityForResult().intent;
        assertEquals(EnjoyCropActivity.class.getName(), crop.getComponent().getClassName());
        // Robolectric only records started intents, so the crop screen is built here from the
        // recorded intent.
        EnjoyCropActivity cropScreen = Robolectric.buildActivity(EnjoyCropActivity.class, crop).setup().get();
        cropScreen.findViewById(R.id.bt).performClick();
        ShadowActivity shadowCrop = shadowOf(cropScreen);
        // The crop screen's result code and intent are handed back as the introduction's result
        // for the crop request.
        shadowIntro.receiveResult(crop, shadowCrop.getResultCode(), shadowCrop.getResultIntent());

        JsonObject cls = AppDriver.server().store().find("classes", "CIRCLE_ID", "1");
        // A cover URL under the store's upload path shows the cropped picture was uploaded and
        // saved to the class.
        waitUntil("the new cover", () -> Store.str(cls, "CLASS_PHOTO").startsWith(Store.BASE + "/upload/"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The 个人 tab's 班级信息 row. */
    static ClassIntroduceActivity openIntroduction(MainActivity main) {
        AppDriver.tab(main, "个人").performClick();
        AppDriver.click(main, R.id.tv_my_class);
        return AppDriver.next(ClassIntroduceActivity.class);
    }
}
