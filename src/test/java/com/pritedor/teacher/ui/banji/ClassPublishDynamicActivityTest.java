/*
 * Logs in and opens the publish screen from the 动态 tab's feed. It first checks that an empty post
 * is refused without adding to the store. It then types text, picks a visibility range and
 * attaches two album pictures before publishing. The stored post's fields are checked, and the
 * feed is watched until the new post shows at adapter position 2 with two pictures. Dialogs and
 * the album result are driven through Robolectric shadows, and the main looper is idled after each
 * step so that posted work runs before the next lookup.
 */
package com.pritedor.teacher.ui.banji;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;
import com.pritedor.teacher.fragment.DynamicFragment;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.AlbumActivity;
import com.pritedor.teacher.ui.MainActivity;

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
public class ClassPublishDynamicActivityTest {
    /**
     * The same text serves as the typed content, the store lookup key and the expected feed row.
     * Its length drives the character-counter check.
     */
    private static final String TEXT = "今天的手工课，同学们做了风筝。";

    @Test
    public void anEmptyPostIsRefusedAndTextWithTwoPicturesForOneRangeShowsFirstInTheFeed() throws IOException {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        View feed = dynamicFragment(main).getView();
        RecyclerView list = feed.findViewById(R.id.irv_fragment_class);
        // More than three adapter items means the feed's first page has loaded before the publish
        // icon is tapped.
        waitUntil("the feed's first page", () -> list.getAdapter().getItemCount() > 3);
        feed.findViewById(R.id.iv_right).performClick();
        ClassPublishDynamicActivity publish = next(ClassPublishDynamicActivity.class);
        // The post count is taken before the empty attempt, so its refusal can be proven by the
        // unchanged count.
        int posts = AppDriver.server().store().list("posts").size();

        click(publish, R.id.tv_right);
        assertEquals("请输入您的想法或上传图片、视频", ShadowToast.getTextOfLatestToast());
        assertEquals(posts, AppDriver.server().store().list("posts").size());

        type(publish, R.id.tv_content_dongtai, TEXT);
        // The counter shows the typed length against the 1000 cap, that is, TEXT's character count
        // followed by "/1000".
        assertEquals(TEXT.length() + "/1000", ((TextView) publish.findViewById(R.id.tv_limit)).getText().toString());
        click(publish, R.id.ll_class_publish_dynamic_private);
        RecyclerView ranges = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Idling lays out the range dialog's list, so getChildAt returns its rows.
        shadowOf(Looper.getMainLooper()).idle();
        // The third row, at index 2, is the range that the screen then shows as 中班可见.
        ranges.getChildAt(2).findViewById(R.id.tv_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("中班可见", ((TextView) publish.findViewById(R.id.tv_publish_range)).getText().toString());

        // the "+" cell, then the album, which answers with two pictures
        RecyclerView pics = publish.findViewById(R.id.rv_publish_dynamic_pic);
        // With no pictures yet, the grid holds only the add cell, at index 0.
        pics.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pic_select_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The album is started for a result. The test answers it itself with a "select_result"
        // list of file paths, which is the form the album hands back.
        ShadowActivity.IntentForResult album = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture("kite_1.png"));
        chosen.add(picture("kite_2.png"));
        shadowOf(publish).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));
        shadowOf(Looper.getMainLooper()).idle();
        // Three grid items means the two chosen pictures plus the add cell.
        assertEquals(3, pics.getAdapter().getItemCount());

        click(publish, R.id.tv_right);
        // The publish screen finishes only after the post succeeds.
        waitUntil("the post to be published", publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> mine = AppDriver.server().store().where("posts", "HABIT_DEVELOP_CONTENT", TEXT);
        // Looking the post up by its content and finding exactly one record shows that a single
        // post was stored.
        assertEquals(1, mine.size());
        JsonObject post = mine.get(0);
        assertEquals("2", Store.str(post, "USER_ID"));
        assertEquals("1", Store.str(post, "CIRCLE_ID"));
        assertEquals("1", Store.str(post, "CLASS_ID"));
        assertEquals("3", Store.str(post, "HABIT_DEVELOP_FLAG"));
        assertEquals("1", Store.str(post, "HABIT_DEVELOP_FILETYPE"));
        // HABIT_DEVELOP_URL joins the uploaded picture paths with commas, so two pictures split
        // into two parts. Both sit under Store.BASE + "/upload/".
        assertEquals(2, Store.str(post, "HABIT_DEVELOP_URL").split(",").length);
        assertTrue(Store.str(post, "HABIT_DEVELOP_URL").startsWith(Store.BASE + "/upload/"));

        // the feed reloads and the new post comes first, with its two pictures
        waitUntil("the new post at the top of the feed", () -> {
            // findViewHolderForAdapterPosition returns null until that position is laid out, hence
            // the null check before reading the row's text.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
            return row != null && TEXT.equals(((TextView) row.itemView.findViewById(R.id.tv_content)).getText().toString());
        });
        // Each feed row has its own picture grid, and the new post's grid must hold its two
        // pictures.
        RecyclerView rowPics = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rv_item_class_pic);
        assertEquals(2, rowPics.getAdapter().getItemCount());
    }

    /**
     * This returns the first DynamicFragment among the main screen's fragments, and fails the test
     * if none is attached.
     */
    private static DynamicFragment dynamicFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DynamicFragment) {
                return (DynamicFragment) fragment;
            }
        }
        throw new AssertionError("no 动态 tab");
    }

    /** A small picture file, as the album hands back paths of the device's pictures. */
    private static String picture(String name) throws IOException {
        // The file goes under HabitApplication.images, and mkdirs creates the folder on first use.
        File file = new File(HabitApplication.images, name);
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream, so the 64x64 PNG is fully written before its path
        // is handed over.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
