/*
 * Publishes a day's review from a teacher's management tab and checks it on the server and in the
 * teacher's reviews list. The test chooses a habit and two pupils through picker screens, types a
 * text, adds two album pictures and removes one, and sends. Points and a notice follow, and the
 * review must come first in the 共育 list. Pickers are built from the intents the review screen
 * started for a result; picker() keeps that launch in the static field pending, and answer()
 * replays the picker's result to the review screen, so each picker call must be followed by its
 * answer. The main looper is idled after each dialog or result, because those steps are only
 * handled on it.
 */
package com.pritedor.teacher.ui.dp;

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
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;
import com.pritedor.teacher.fragment.GYDianpingFragment;
import com.pritedor.teacher.fragment.ManagerFragment;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.AlbumActivity;
import com.pritedor.teacher.ui.GYDPListActivity;
import com.pritedor.teacher.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TodayReviewActivityTest {
    private static final String TEXT = "小明和小红今天早早到校，课前把书本摆得整整齐齐。";

    @Test
    public void aHabitTwoPupilsTextAndAPictureGoOutWithPointsAndShowFirstInTheTeachersReviews() throws IOException {
        // 李老师, whose class 一年级一班 has 小明 and 小红
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        tab(main, "管理", ManagerFragment.class).findViewById(R.id.tv_manager_today_review).performClick();
        TodayReviewActivity review = next(TodayReviewActivity.class);
        // The time field showing today's ISO date is the sign that the screen has loaded.
        waitUntil("today's habits and pupils", () -> text(review, R.id.time).equals(LocalDate.now().toString()));
        // Sending with no habit chosen is refused with 请选择习惯.
        click(review, R.id.tv_right);
        assertEquals("请选择习惯", ShadowToast.getTextOfLatestToast());

        click(review, R.id.xzxgbut);
        // Request code 99 belongs to the habit picker and 98 to the pupil picker; picker() asserts
        // the code and builds the matching screen.
        HabitChooseActivity habits = (HabitChooseActivity) picker(review, 99);
        RecyclerView habitList = habits.findViewById(R.id.rv_habit_choose);
        assertEquals(3, habitList.getAdapter().getItemCount());
        // Choosing the second of the 3 habits fills the habit field with 早睡早起 once answered.
        habitList.getChildAt(1).findViewById(R.id.but).performClick();
        answer(review, habits, R.id.tv_right);
        assertEquals("早睡早起", text(review, R.id.xzdxgtex));

        click(review, R.id.xzxsbut);
        jrdp_xzyh pupils = (jrdp_xzyh) picker(review, 98);
        RecyclerView pupilList = pupils.findViewById(R.id.lb);
        // Tapping the first two rows chooses both pupils; their full names are joined with 、.
        pupilList.getChildAt(0).performClick();
        pupilList.getChildAt(1).performClick();
        answer(review, pupils, R.id.tv_right);
        assertEquals("陈小明、刘小红", text(review, R.id.xzdxsxm));

        type(review, R.id.et_content, TEXT);
        // The counter shows the typed length over a limit of 500.
        assertEquals(TEXT.length() + "/500", text(review, R.id.tv_limit));

        // two pictures from the album, then the first one taken out again
        RecyclerView pics = review.findViewById(R.id.rv_publish_dynamic_pic);
        // The first cell of the picture grid opens the chooser dialog, whose album button starts
        // AlbumActivity for a result.
        pics.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pic_select_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult album = shadowOf(review).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture("desk_1.png"));
        chosen.add(picture("desk_2.png"));
        // The album answers with its paths in the string list extra "select_result".
        shadowOf(review).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        shadowOf(Looper.getMainLooper()).idle();
        // The grid is laid out by hand so that its children exist before the first picture's
        // delete button is tapped.
        layout(pics);
        pics.getChildAt(0).findViewById(R.id.tv_pic_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One picture is left, as the single EVALUATION_URL below confirms; the adapter count of 2
        // includes one more cell besides it.
        assertEquals(2, pics.getAdapter().getItemCount());

        // The teacher's points are read from the store before sending so the rise can be checked.
        int points = Integer.parseInt(Store.str(teacher(), "USER_INTEGRAL_NUM"));
        click(review, R.id.tv_right);
        waitUntil("the points pop-up", () -> review.getSupportFragmentManager().findFragmentByTag("jf") != null);
        DialogFragment jf = (DialogFragment) review.getSupportFragmentManager().findFragmentByTag("jf");
        // The fragment tagged jf shows +5 习惯币, and the stored points must grow by the same 5.
        assertEquals("+5 习惯币", ((TextView) ((ViewGroup) jf.getDialog().findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
        assertEquals(points + 5, Integer.parseInt(Store.str(teacher(), "USER_INTEGRAL_NUM")));
        // Exactly one stored evaluation carries this text. It holds teacher 2, habit 2, the
        // pupils' ids joined by a comma and FILESTYPE "1".
        List<JsonObject> mine = AppDriver.server().store().where("evaluations", "EVALUATION_CONTENT", TEXT);
        assertEquals(1, mine.size());
        assertEquals("2", Store.str(mine.get(0), "USER_ID"));
        assertEquals("2", Store.str(mine.get(0), "HABIT_ID"));
        assertEquals("4,5", Store.str(mine.get(0), "EVALUATION_USER_ID"));
        assertEquals("1", Store.str(mine.get(0), "FILESTYPE"));
        assertEquals(1, mine.get(0).getAsJsonArray("EVALUATION_URL").size());

        // the notice follows the points, and 返回 closes the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        DialogFragment notice = (DialogFragment) review.getSupportFragmentManager().findFragmentByTag("DPNoticeDialogFragment");
        assertEquals(LocalDate.now() + " 的点评已发送，家长可以看到了",
                ((TextView) notice.getView().findViewById(R.id.tv_dp_notice_content)).getText().toString());
        notice.getView().findViewById(R.id.tv_dp_notice_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(review.isFinishing());
        // Its 返回 button finishes the review with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());

        // the 共育 tab: 李老师's reviews, the new one first
        RecyclerView teachers = tab(main, "共育", GYDianpingFragment.class).findViewById(R.id.recyclerView);
        waitUntil("the school's teachers", () -> row(teachers, "李老师") != null);
        row(teachers, "李老师").performClick();
        GYDPListActivity list = next(GYDPListActivity.class);
        RecyclerView reviews = list.findViewById(R.id.irv_remark);
        // until the reply the footer stands at position 2
        waitUntil("the newest review", () -> reviews.findViewHolderForAdapterPosition(2) != null
                && reviews.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_content) != null
                && TEXT.equals(((TextView) reviews.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_content)).getText().toString()));
        // The habit chosen above is shown as the review's title.
        assertEquals("早睡早起", ((TextView) reviews.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The picker the review screen started for requestCode, opened from that intent. */
    private static Activity picker(TodayReviewActivity review, int requestCode) {
        // Reads the launch the review screen made for a result, checks its request code, and
        // builds the matching picker from that intent. Any code other than 99 builds the pupil
        // picker. Its list is laid out so that getChildAt returns rows.
        ShadowActivity.IntentForResult started = shadowOf(review).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        Class<? extends Activity> type = requestCode == 99 ? HabitChooseActivity.class : jrdp_xzyh.class;
        Activity picker = Robolectric.buildActivity(type, started.intent).setup().get();
        layout(picker.findViewById(requestCode == 99 ? R.id.rv_habit_choose : R.id.lb));
        pending = started;
        return picker;
    }

    /**
     * Holds the latest picker launch between picker() and answer(); a second picker() before
     * answer() would overwrite it.
     */
    private static ShadowActivity.IntentForResult pending;

    /** Confirms the picker and hands its answer back to the review screen. */
    private static void answer(TodayReviewActivity review, Activity picker, int confirmId) {
        // Taps the picker's confirm control, which must finish it, then delivers the picker's
        // result code and intent to the review screen as the reply to the stored launch.
        click(picker, confirmId);
        assertTrue(picker.isFinishing());
        shadowOf(review).receiveResult(pending.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks each tab whose text equals title, idles the main looper, and returns the view of the
     * first fragment that is an instance of page. It fails the test when no such fragment is
     * attached.
     */
    private static View tab(MainActivity main, String title, Class<? extends Fragment> page) {
        LinearLayout tabs = main.findViewById(R.id.ll_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + title + " tab");
    }

    /**
     * Unlike the same-named helper in the detail test, this returns null rather than failing, so
     * waitUntil can poll it until the teachers' rows are laid out.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_name);
            if (tv != null && name.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void layout(View view) {
        // The width is fixed at 1080 and the height may grow up to 1920; layout then places the
        // view at its measured height so its children are created.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /**
     * The teacher logged in here is USER_ID 2 in the stub store.
     */
    private static JsonObject teacher() {
        return AppDriver.server().store().find("users", "USER_ID", "2");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A small picture file, as the album hands back paths of the device's pictures. */
    private static String picture(String name) throws IOException {
        // Writes a 64 by 64 PNG into the app's images folder, creating the folder first, and
        // returns its path.
        File file = new File(HabitApplication.images, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
