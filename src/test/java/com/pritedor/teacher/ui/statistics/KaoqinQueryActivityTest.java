/*
 * Checks the attendance query screen reached from attendance statistics. Both date pickers are
 * confirmed on their default and a class is chosen; querying with no child then shows a toast and
 * starts nothing. Once a child is chosen, the query starts KaoqinQueryResultActivity showing that
 * child's class, name, phone and one missed punch from yesterday. Choosing another class
 * afterwards drops the child, so the next query is refused again. confirm, chooser and choose wrap
 * the picker and bottom-dialog steps.
 */
package com.pritedor.teacher.ui.statistics;

import static com.pritedor.teacher.AppDriver.MANAGER_PHONE;
import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.MainActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KaoqinQueryActivityTest {

    @Test
    public void noChildIsRefusedThenYesterdaysMissedPunchOfOneChild() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), MANAGER_PHONE, PASSWORD);
        // the 统计 tab, then its row
        EverydayHabitFinishActivityTest.statisticsPage(main).findViewById(R.id.ll_statistics_kaoqin).performClick();
        KaoqinStatisticsActivity stats = next(KaoqinStatisticsActivity.class);
        click(stats, R.id.tv_right);
        KaoqinQueryActivity query = next(KaoqinQueryActivity.class);

        // both days on the picker's default, yesterday
        click(query, R.id.tv_kaoqin_time_start);
        // The start picker sits under fragment tag "1" and the end picker under "2".
        confirm(query, "1");
        click(query, R.id.tv_kaoqin_time_end);
        confirm(query, "2");
        click(query, R.id.tv_kaoqin_class);
        Dialog classes = chooser("选择班级");
        choose(classes, "一年级二班");
        assertEquals("一年级二班", ((TextView) query.findViewById(R.id.tv_kaoqin_class)).getText().toString());

        click(query, R.id.btn_query);
        assertEquals("请选择孩子", ShadowToast.getTextOfLatestToast());
        // Peeking leaves the queue untouched, and null shows no activity was started by the
        // refused query.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        click(query, R.id.tv_kaoqin_child);
        choose(chooser("选择孩子"), "小刚");
        click(query, R.id.btn_query);
        // The result activity is started only after the query's data returns, hence the wait on a
        // queued start.
        waitUntil("the result", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        KaoqinQueryResultActivity result = next(KaoqinQueryResultActivity.class);
        assertEquals("一年级二班", text(result.findViewById(R.id.tv_class)));
        assertEquals("小刚", text(result.findViewById(R.id.tv_name)));
        assertEquals("13900000006", text(result.findViewById(R.id.tv_phone_number)));
        assertEquals("1", text(result.findViewById(R.id.tv_item_count)));
        shadowOf(Looper.getMainLooper()).idle();
        // The idle lets the result list lay out, so position 2, its first data row, has a holder.
        View day = ((RecyclerView) result.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(2).itemView;
        assertEquals(LocalDate.now().minusDays(1).toString(), text(day.findViewById(R.id.tv_date)));
        assertEquals("未打卡", text(day.findViewById(R.id.tv_status)));

        // another class drops 小刚: the query asks for a child again
        click(query, R.id.tv_kaoqin_class);
        choose(chooser("选择班级"), "一年级一班");
        // Counting toasts before the tap proves a new one was shown, because the latest text alone
        // would still match the earlier refusal.
        int toasts = ShadowToast.shownToastCount();
        click(query, R.id.btn_query);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请选择孩子", ShadowToast.getTextOfLatestToast());
    }

    /** Presses 确定 on the date picker shown under that tag. */
    private static void confirm(KaoqinQueryActivity query, String tag) {
        // Finds the picker fragment by tag and its dialog's button with the text 确定. The idle lets
        // the click's work run before the next step.
        DialogFragment picker = (DialogFragment) query.getSupportFragmentManager().findFragmentByTag(tag);
        AppDriver.withText(picker.getDialog().getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bottom chooser with that title, once its list has come. */
    private static Dialog chooser(String title) {
        // Waits until the latest dialog contains a view with that title text, so returning the
        // latest dialog gives this chooser.
        waitUntil(title, () -> ShadowDialog.getLatestDialog() != null
                && AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void choose(Dialog dialog, String name) {
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // withText can give null, as chooser's check shows, so a missing name fails here with
        // NullPointerException.
        AppDriver.withText(list, name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
