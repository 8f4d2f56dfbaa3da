/*
 * Covers the make-up attendance punch, from the attendance centre's make-up sheet to the centre
 * reloading its counts. The make-up screen is built from the intent the centre recorded, because
 * results between the two are passed back by hand with receiveResult. Before any send, a punch
 * needs a picked child and a photo. Each refusal shows a toast, and the store's attendance count
 * stays the same. The final punch stores the child, today's date with the picked clock time, and
 * an uploaded photo path. Returning the make-up screen's result code to the centre makes it show
 * one child present and one missing.
 */
package com.pritedor.teacher.ui.kaoqin;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.AlbumActivity;
import com.pritedor.teacher.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KaoqinAttendMakeUpActivityTest {

    @Test
    public void noChildPickedIsRefusedThenXiaomingsMakeUpPunchShowsHimPresent() throws IOException {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        KaoqinCenterActivity centre = KaoqinCenterActivityTest.openCentre(main);
        // Today's miss count of 2 shows the centre has loaded, before the make-up sheet is opened.
        waitUntil("today's attendance", () -> "2".equals(text(centre, R.id.tv_kaoqin_center_miss)));

        click(centre, R.id.tv_kaoqin_make_up);
        DialogFragment sheet = (DialogFragment) centre.getSupportFragmentManager().findFragmentByTag("KaoqinMakeUpDialogFragment");
        sheet.getDialog().findViewById(R.id.tv_kaoqin_make_up_miss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The centre's start request is only recorded, so the make-up screen is created from that
        // intent and set up here.
        ShadowActivity.IntentForResult opened = startedForResult(centre, KaoqinAttendMakeUpActivity.class);
        KaoqinAttendMakeUpActivity makeUp = Robolectric.buildActivity(KaoqinAttendMakeUpActivity.class, opened.intent).setup().get();
        RecyclerView children = makeUp.findViewById(R.id.rv_kaoqin_attend_make_up);
        assertEquals(2, children.getAdapter().getItemCount());

        // both unpicked: the button turns grey and sending is refused
        child(children, 0).performClick();
        child(children, 1).performClick();
        View confirm = makeUp.findViewById(R.id.btn_kaoqin_attend_confirm);
        // click() still reaches the button's listener even though the button is not clickable,
        // which is how the refusal toast below gets shown.
        assertFalse(confirm.isClickable());
        // The attendance count is taken before any send, so each refused attempt can be shown to
        // store nothing.
        int punches = AppDriver.server().store().list("attendance").size();
        click(makeUp, R.id.btn_kaoqin_attend_confirm);
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertFalse(makeUp.isFinishing());

        // 小明, the picker's time and a photo from the album
        TextView xiaoming = child(children, 0);
        assertEquals("小明", xiaoming.getText().toString());
        xiaoming.performClick();
        assertTrue(confirm.isClickable());
        click(makeUp, R.id.tv_kaoqin_attend_make_up_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.picker_submit).performClick();
        String picked = text(makeUp, R.id.tv_kaoqin_attend_make_up_time).trim();
        // The last five characters hold the picked time as hours and minutes, and they are reused
        // to build the expected stored time.
        String clock = picked.substring(picked.length() - 5);
        // the camera cancelled leaves no photo: sending is refused and nothing is stored
        click(makeUp, R.id.ll_kaoqin_attend_make_up_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_seclect_pic_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(makeUp).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A cancelled camera result comes back with no data, so no photo is attached.
        shadowOf(makeUp).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        click(makeUp, R.id.btn_kaoqin_attend_confirm);
        assertEquals("请上传拍照记录", ShadowToast.getTextOfLatestToast());
        assertEquals(punches, AppDriver.server().store().list("attendance").size());
        click(makeUp, R.id.ll_kaoqin_attend_make_up_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_slect_pic_album).performClick();
        ShadowActivity.IntentForResult album = startedForResult(makeUp, AlbumActivity.class);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture("pickup.png"));
        // The album returns the chosen file paths in the select_result string list, the same way a
        // real pick would.
        shadowOf(makeUp).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));

        click(makeUp, R.id.btn_kaoqin_attend_confirm);
        waitUntil("the make-up punch to be sent", makeUp::isFinishing);
        // The new punch is found by WORK_TYPE "2", and the checks assume it is the only stored row
        // of that type.
        List<JsonObject> added = AppDriver.server().store().where("attendance", "WORK_TYPE", "2");
        assertEquals(punches + 1, AppDriver.server().store().list("attendance").size());
        assertEquals("4", Store.str(added.get(0), "USER_ID"));
        // Worked example: a picked clock of 08:30 is expected as today's date, a space, then
        // 08:30:00.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " " + clock + ":00", Store.str(added.get(0), "WORK_TIME"));
        // The photo must have been uploaded, so its stored path is under the server's upload
        // folder rather than the local file.
        assertTrue(Store.str(added.get(0), "WORK_PHOTO").startsWith(Store.BASE + "/upload/"));

        // the centre reloads: 小明 present, 小红 still missing
        shadowOf(centre).receiveResult(opened.intent, shadowOf(makeUp).getResultCode(), null);
        waitUntil("the centre reloaded", () -> "1".equals(text(centre, R.id.tv_kaoqin_center_attend)));
        assertEquals("1", text(centre, R.id.tv_kaoqin_center_miss));
        assertEquals("50%", text(centre, R.id.tv_kaoqin_center_percent));
        RecyclerView grid = centre.findViewById(R.id.rv_kaoqin_leave_abs);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("小红", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_item_kaoqin_center_name)).getText().toString());
    }

    /** The latest start of that screen for a result (the app's earlier starts are recorded too). */
    private static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> screen) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(from).getNextStartedActivityForResult();
        } while (started != null && !screen.getName().equals(started.intent.getComponent().getClassName()));
        if (started == null) {
            throw new AssertionError(screen.getSimpleName() + " was not started");
        }
        return started;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper so the children list is bound first. A position that has no view
     * holder yet fails with a NullPointerException.
     */
    private static TextView child(RecyclerView grid, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_item_kaoqin_attend_make_up_name);
    }

    /** A small picture file, as the album hands back paths of the device's pictures. */
    private static String picture(String name) throws IOException {
        File file = new File(HabitApplication.images, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
