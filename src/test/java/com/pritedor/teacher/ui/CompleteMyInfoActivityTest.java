/*
 * Logs in as teacher 13800000002 and opens the info screen from the 我 page. It then changes name,
 * role, gender, birthday, photo and class one at a time. `me` is the store's record for user 2,
 * and each save is confirmed by polling that record for the new value. Name and role are then
 * checked on both the 我 page and the 个人 page. The last part checks that a class wheel scrolled and
 * then cancelled opens again on its first class.
 */
package com.pritedor.teacher.ui;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.fragment;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.tab;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.fragment.PersonFragment;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.my.MyFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompleteMyInfoActivityTest {

    @Test
    public void changesMyNameRoleGenderBirthdayAndPhotoOneAtATimeAndThePagesShowThem() throws Exception {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        tab(main, "我").performClick();
        View my = fragment(main, MyFragment.class).getView();
        waitUntil("my page", () -> "李老师".equals(text(my, R.id.tv_teacher_name)));
        my.findViewById(R.id.ll_change_info).performClick();
        CompleteMyInfoActivity info = next(CompleteMyInfoActivity.class);
        View screen = info.getWindow().getDecorView();
        waitUntil("my information", () -> "李老师".equals(text(screen, R.id.tv_nick)));
        assertEquals("女", text(screen, R.id.tv_xingbie));
        assertEquals("一年级一班", text(screen, R.id.tv_nianji));
        JsonObject me = AppDriver.server().store().find("users", "USER_ID", "2");

        // an empty name is refused before any request
        Dialog nick = openDialog(info, R.id.ll_change_nick);
        // A name of only spaces counts as empty. The toast appears and the dialog stays open, so
        // the same dialog is reused for the real name.
        save(nick, "  ");
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(nick.isShowing());
        save(nick, "李芳");
        // The dialog closes only after the save succeeds and the screen shows the new name.
        waitUntil("the new name", () -> "李芳".equals(text(screen, R.id.tv_nick)) && !nick.isShowing());
        assertEquals("李芳", Store.str(me, "USER_NICKNAME"));

        // The role dialog has the same `et_nick` field and save button, so `save` serves for it
        // too.
        save(openDialog(info, R.id.ll_change_role), "年级组长");
        waitUntil("the new role", () -> "年级组长".equals(text(screen, R.id.tv_role)));
        assertEquals("年级组长", Store.str(me, "USER_ROLE"));

        Dialog gender = openDialog(info, R.id.ll_change_xingbie);
        gender.findViewById(R.id.cb_nan).performClick();
        gender.findViewById(R.id.tv_save).performClick();
        waitUntil("the new gender", () -> "男".equals(text(screen, R.id.tv_xingbie)));
        // Choosing `cb_nan` shows 男 and is stored as USER_GENDER "1".
        assertEquals("1", Store.str(me, "USER_GENDER"));

        click(info, R.id.ll_change_shengri);
        Dialog birthday = ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("")).getDialog();
        // The button is found by its 确定 label in the dialog's window; the date is left as the
        // picker opened it.
        AppDriver.withText(birthday.getWindow().getDecorView(), "确定").performClick();
        waitUntil("the birthday", () -> !text(screen, R.id.tv_shengri).isEmpty());
        // Whatever date the screen shows must be the one stored.
        assertEquals(text(screen, R.id.tv_shengri), Store.str(me, "USER_BIRTHDAY"));

        // a photo from the album
        openDialog(info, R.id.ll_change_head).findViewById(R.id.tv_dialog_slect_pic_album).performClick();
        // Choosing the album starts an activity for result. Its intent is needed to send the
        // result back.
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        File photo = File.createTempFile("head", ".png");
        // A few bytes are enough for the upload; the file content is not checked.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The picked paths come back as a string list under "select_result", as the screen
        // expects.
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // The stored head photo becomes a path containing /upload/ once the file has been sent.
        waitUntil("the uploaded photo", () -> Store.str(me, "USER_HEADPHOTO").contains("/upload/"));

        // both pages show the new values
        waitUntil("the name and role on my page", () -> "李芳".equals(text(my, R.id.tv_teacher_name))
                && "年级组长".equals(text(my, R.id.tv_job)));
        View person = fragment(main, PersonFragment.class).getView();
        waitUntil("the name on the teacher's page", () -> "李芳".equals(text(person, R.id.tv_nick_name)));

        // the class, from a wheel of the school's classes
        click(info, R.id.ll_change_nianji);
        waitUntil("the wheel of classes", () -> ShadowDialog.getLatestDialog().findViewById(R.id.wp_dialog_class) != null);
        Dialog classes = ShadowDialog.getLatestDialog();
        WheelPicker wheel = classes.findViewById(R.id.wp_dialog_class);
        // The wheel lists the school's three classes.
        assertEquals(3, wheel.getAdapter().getCount());
        // Choosing index 1 gives 一年级二班. The screen shows it at once, and the store's CLASS_ID
        // becomes "2" after the reply.
        wheel.performItemClick(null, 1, 1);
        classes.findViewById(R.id.tv_save).performClick();
        assertEquals("一年级二班", text(screen, R.id.tv_nianji));
        waitUntil("the new class", () -> "2".equals(Store.str(me, "CLASS_ID")));

        // a scroll that is cancelled is not saved later: the wheel opens on its first class again
        click(info, R.id.ll_change_nianji);
        // Each reopening creates a new dialog, so waiting for one that differs from the last shows
        // it has opened.
        waitUntil("the wheel again", () -> ShadowDialog.getLatestDialog() != classes);
        Dialog cancelled = ShadowDialog.getLatestDialog();
        ((WheelPicker) cancelled.findViewById(R.id.wp_dialog_class)).performItemClick(null, 2, 2);
        cancelled.findViewById(R.id.tv_cancle).performClick();
        click(info, R.id.ll_change_nianji);
        waitUntil("the wheel once more", () -> ShadowDialog.getLatestDialog() != cancelled);
        // Saving without scrolling takes the first class, so the screen shows 一年级一班 and the
        // store's CLASS_ID goes back to "1".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        assertEquals("一年级一班", text(screen, R.id.tv_nianji));
        waitUntil("the first class", () -> "1".equals(Store.str(me, "CLASS_ID")));
    }

    private static Dialog openDialog(Activity activity, int row) {
        click(activity, row);
        // Assumes the click has just shown a dialog; otherwise this is the last dialog shown
        // earlier.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sets the dialog's `et_nick` field, taps save and idles the looper so the click's posted
     * work, such as the empty-name toast, has run before the caller asserts.
     */
    private static void save(Dialog dialog, String value) {
        ((TextView) dialog.findViewById(R.id.et_nick)).setText(value);
        dialog.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
