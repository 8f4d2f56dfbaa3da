/*
 * Follows a class notice through its life. It is opened from its message and edited by its sender.
 * A second notice is sent from the 管理 tab after an empty attempt is refused, and two of the
 * sender's notices are deleted from the notice list. Finally, under another account, checking the
 * album option prefixes a caption to the text. Each step is checked against both the screen and
 * the notices records in the store. Pictures are picked through pickFromTheAlbum, which answers
 * the album's result request with a generated PNG.
 */
package com.pritedor.teacher.ui.banji;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.openMessage;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;
import com.pritedor.teacher.fragment.ManagerFragment;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;
import com.pritedor.teacher.ui.SettingActivity;
import com.pritedor.teacher.ui.base.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HDDetailActivityTest {
    /**
     * EDITED and NEW are typed as notice content and reused as store lookup keys and expected row
     * texts.
     */
    private static final String EDITED = "家长会改到周五下午四点，请准时参加。";
    private static final String NEW = "明天穿校服，带上跳绳。";

    @Test
    public void aNoticeWithItsReadersIsEditedThenANewOneIsSentAndTwoAreDeleted() throws IOException {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        Store store = AppDriver.server().store();

        // the notice, from its message (type 15)
        openMessage(main, "家长会通知");
        HDDetailActivity detail = next(HDDetailActivity.class);
        // opened from inside the app, the message leaves the main screen beneath it open
        assertFalse("the main screen was closed", main.isFinishing());
        // An empty content view means the notice has not loaded yet.
        waitUntil("the notice", () -> !text(detail, R.id.tv_content).isEmpty());
        // The counter shows two readers, and their names are joined with 、.
        assertEquals("已读2人", text(detail, R.id.tv_num));
        assertEquals("小明、小红", text(detail, R.id.tv_persons));
        assertEquals("本周五下午三点召开家长会，请家长准时到教室参加。", text(detail, R.id.tv_content));
        RecyclerView photos = detail.findViewById(R.id.rv_item_class_pic);
        assertEquals(2, photos.getAdapter().getItemCount());

        // its sender edits it; the pictures stay
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_right).getVisibility());
        click(detail, R.id.tv_right);
        ClassNoticeDynamicActivity edit = next(ClassNoticeDynamicActivity.class);
        assertEquals("编辑通知", text(edit, R.id.tv_title));
        assertEquals("本周五下午三点召开家长会，请家长准时到教室参加。", text(edit, R.id.tv_content_dongtai));
        type(edit, R.id.tv_content_dongtai, EDITED);
        // Saving finishes the edit screen, which is what the next wait relies on.
        click(edit, R.id.tv_right);
        waitUntil("the edit to be saved", edit::isFinishing);
        JsonObject notice = store.find("notices", "NOTICE_ID", "1");
        assertEquals(EDITED, Store.str(notice, "NOTICE_CONTENT"));
        // Only the text changed, so NOTICE_URL still splits into the two original pictures.
        assertEquals(2, Store.str(notice, "NOTICE_URL").split(",").length);
        // The edit screen was started for a result. Handing RESULT_CANCELED with no data back to
        // the detail screen is what makes it reload, as the following wait shows.
        shadowOf(detail).receiveResult(edit.getIntent(), Activity.RESULT_CANCELED, null);
        waitUntil("the edited notice", () -> EDITED.equals(text(detail, R.id.tv_content)));

        // a new notice, from the 管理 tab: empty it is refused, with text and a picture it is sent
        AppDriver.tab(main, "管理").performClick();
        click(main, R.id.tv_manager_notice_send);
        ClassNoticeDynamicActivity send = next(ClassNoticeDynamicActivity.class);
        assertEquals("班级通知", text(send, R.id.tv_title));
        // The count is taken before the empty attempt, so its refusal can be proven by the
        // unchanged count.
        int notices = store.list("notices").size();
        click(send, R.id.tv_right);
        assertEquals("请输入通知内容", ShadowToast.getTextOfLatestToast());
        assertEquals(notices, store.list("notices").size());
        type(send, R.id.tv_content_dongtai, NEW);
        // The notice gets text and one picture, which is why the stored file type and upload URL
        // are checked below.
        pickFromTheAlbum(send);
        click(send, R.id.tv_right);
        waitUntil("the notice to be sent", send::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = store.find("notices", "NOTICE_CONTENT", NEW);
        assertEquals("1", Store.str(sent, "CLASS_ID"));
        assertEquals("2", Store.str(sent, "USER_ID"));
        assertEquals("1", Store.str(sent, "NOTICE_FILETYPE"));
        assertTrue(Store.str(sent, "NOTICE_URL").startsWith(Store.BASE + "/upload/"));

        // the 管理 tab's notice list: the new one and the oldest are deleted
        managerPage(main).findViewById(R.id.tv_manager_notice_del).performClick();
        NoticeDelListActivity list = next(NoticeDelListActivity.class);
        RecyclerView rows = list.findViewById(R.id.irv_hdlist);
        // The sender owns three notices: the edited one, the new one and the oldest.
        waitUntil("the own notices", () -> contents(rows).size() == 3);
        // Rows are expected newest first.
        assertEquals(NEW, contents(rows).get(0));
        assertEquals(EDITED, contents(rows).get(1));
        row(rows, NEW).performClick();
        row(rows, "下周一开始冬季作息，早上八点到校。").performClick();
        // Two rows are selected, so the counter reads "2".
        assertEquals("2", text(list, R.id.tv_class_del_notice_num));
        click(list, R.id.tv_class_del_notice_del);
        waitUntil("the deletion", list::isFinishing);
        // Three own notices minus the two deleted leaves one, the edited notice with id "1".
        List<JsonObject> left = store.where("notices", "USER_ID", "2");
        assertEquals(1, left.size());
        assertEquals("1", Store.str(left.get(0), "NOTICE_ID"));

        // the principal is in no class, so the album row shows: 附上传说明 names the picture picked
        AppDriver.tab(main, "我").performClick();
        click(main, R.id.tv_settings);
        click(next(SettingActivity.class), R.id.tv_logout);
        // Logout leads back to the login screen, which is reused for the second account.
        MainActivity principal = AppDriver.login(next(LoginActivity.class), "13800000001", PASSWORD);
        AppDriver.tab(principal, "管理").performClick();
        click(principal, R.id.tv_manager_notice_send);
        ClassNoticeDynamicActivity own = next(ClassNoticeDynamicActivity.class);
        // The visibility of this row is what lets the album option below be checked.
        assertEquals(View.VISIBLE, own.findViewById(R.id.ll_class_publish_dynamic_private).getVisibility());
        type(own, R.id.tv_content_dongtai, NEW);
        pickFromTheAlbum(own);
        // Checking check0 prefixes the text with a caption that counts the pictures picked (1
        // here), followed by two spaces.
        click(own, R.id.check0);
        assertEquals("上传1张照片到班级相册  " + NEW, text(own, R.id.tv_content_dongtai));
    }

    /** The picture grid's empty cell, the dialog's album entry, and the album handing back rope.png. */
    private static void pickFromTheAlbum(ClassNoticeDynamicActivity send) throws IOException {
        RecyclerView pics = send.findViewById(R.id.rv_publish_dynamic_pic);
        // Idling first lays out the grid, so its add cell exists at index 0.
        shadowOf(Looper.getMainLooper()).idle();
        pics.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pic_select_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The album's start request is captured and answered with one generated picture in
        // "select_result".
        ShadowActivity.IntentForResult album = shadowOf(send).getNextStartedActivityForResult();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture("rope.png"));
        shadowOf(send).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the notice rows laid out, top to bottom. */
    private static List<String> contents(RecyclerView list) {
        // Only laid-out rows are read, and rows without tv_notice_del_content are skipped.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.tv_notice_del_content);
            if (content != null) {
                texts.add(content.getText().toString());
            }
        }
        return texts;
    }

    /**
     * This returns the first laid-out row whose content matches exactly, or fails the test with
     * the wanted text.
     */
    private static View row(RecyclerView list, String content) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.tv_notice_del_content);
            if (view != null && content.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + content);
    }

    /** The 管理 tab, chosen as a user taps it. */
    private static View managerPage(MainActivity main) {
        // The page is found by its tab title and fragment class.
        return AppDriver.page(main, "管理", ManagerFragment.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A small picture file, as the album hands back paths of the device's pictures. */
    private static String picture(String name) throws IOException {
        // The file goes under HabitApplication.images. The stream is closed before the path is
        // returned, so the 64x64 PNG is complete.
        File file = new File(HabitApplication.images, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
