/*
 * Checks a teacher's list of leave notes. The steps cover searching by a child's name, approving a
 * note, opening that child's own notes, cancelling the search, refreshing, and paging. The list
 * adapter holds three fixed rows besides the notes, so every count is FIXED_ROWS plus the notes
 * shown. row() skips the two rows before the first note. Ten notes are added to the store so the
 * class list needs a second page, and twenty more to page a child's own notes. Counts and
 * approvals are read from both the list and the store.
 */
package com.pritedor.teacher.ui.kaoqin;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.pullDown;
import static com.pritedor.teacher.AppDriver.scrollToEnd;
import static com.pritedor.teacher.AppDriver.tab;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class KaoqinLeaveApplyListActivityTest {
    /** Refresh header, header container and load-more footer around a list's rows. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void aTeacherFindsAChildsLeaveByNameApprovesItAndReadsTheChildsNotes() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        // ten older notes of 小红's (101 the oldest), so the class's notes run to a second page
        Store store = AppDriver.server().store();
        for (int i = 1; i <= 10; i++) {
            // Copying keeps the seeded note unchanged. Each copy gets a new id from 101 to 110, a
            // pending status and an earlier time, so 101 sorts last.
            JsonObject note = store.find("leaves", "LEAVE_ID", "2").deepCopy();
            note.addProperty("LEAVE_ID", String.valueOf(100 + i));
            note.addProperty("LEAVE_STATUS", "1");
            note.addProperty("LEAVE_TIME", String.format("2019-09-%02d 08:00:00", i));
            store.list("leaves").add(note);
        }
        tab(main, "管理").performClick();
        click(main, R.id.tv_manager_kaoqin_center);
        KaoqinCenterActivity centre = next(KaoqinCenterActivity.class);
        click(centre, R.id.tv_right);
        KaoqinLeaveApplyListActivity list = next(KaoqinLeaveApplyListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_kaoqin_leave_apply);
        // 一年级一班's first page of notes, newest first
        waitUntil("the class's leave notes", () -> rows.getAdapter().getItemCount() == FIXED_ROWS + 10);
        assertEquals("小明", text(row(rows, 0), R.id.tv_kaoqin_leave_name));
        assertEquals("小红", text(row(rows, 1), R.id.tv_kaoqin_leave_name));

        click(list, R.id.ll_kaoqin_leave_apply_search_button);
        type(list, R.id.et_kaoqin_leave_apply_search, "小明");
        ((EditText) list.findViewById(R.id.et_kaoqin_leave_apply_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("小明's notes", () -> rows.getAdapter().getItemCount() == FIXED_ROWS + 2);
        View pending = row(rows, 0);
        assertEquals("2019-10-21 上午 至 2019-10-22 下午", text(pending, R.id.tv_kaoqin_leave_time));
        assertEquals("审批", text(pending, R.id.tv_kaoqin_leave_approve));
        assertEquals("已审批", text(row(rows, 1), R.id.tv_kaoqin_leave_approve));

        pending.findViewById(R.id.tv_kaoqin_leave_approve).performClick();
        Dialog approve = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) approve.findViewById(R.id.tv_dialog_call)).getText().toString().contains("13900000004"));
        approve.findViewById(R.id.tv_dialog_approve).performClick();
        waitUntil("the note approved", () -> "已审批".equals(text(row(rows, 0), R.id.tv_kaoqin_leave_approve)));
        assertEquals("2", Store.str(store.find("leaves", "LEAVE_ID", "1"), "LEAVE_STATUS"));
        // Approving changes the row in place, and the child's two notes are still listed.
        assertEquals(FIXED_ROWS + 2, rows.getAdapter().getItemCount());

        row(rows, 0).performClick();
        KaoqinLeaveDetailListActivity notes = next(KaoqinLeaveDetailListActivity.class);
        RecyclerView noteRows = notes.findViewById(R.id.rv_kaoqin_leave_detail_list);
        assertEquals("小明的请假条", ((TextView) notes.findViewById(R.id.tv_title)).getText().toString());
        waitUntil("小明's leave notes", () -> noteRows.getAdapter().getItemCount() == FIXED_ROWS + 2);
        assertEquals("原因：天气", text(row(noteRows, 1), R.id.tv_kaoqin_leave_reason));
        assertEquals(View.VISIBLE, notes.findViewById(R.id.tv_kaoqin_bottom_hint).getVisibility());

        // 取消 leaves the search (the first list comes back as it was, and pages on): a refresh
        // lists every child's notes again, 小明's first one approved now
        click(list, R.id.tv_right);
        scrollToEnd(rows);
        // Scrolling to the end loads the second page, and 10 + 3 brings all 13 notes.
        waitUntil("the first list's page 2", () -> rows.getAdapter().getItemCount() == FIXED_ROWS + 13);
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A pull-down refresh reloads the class list from page 1, dropping the searched view.
        pullDown(rows);
        waitUntil("the class's notes again", () -> rows.getAdapter().getItemCount() == FIXED_ROWS + 10
                && "已审批".equals(text(row(rows, 0), R.id.tv_kaoqin_leave_approve)));
        assertEquals("小红", text(row(rows, 1), R.id.tv_kaoqin_leave_name));

        // a note of the second page approved: the list reloads from page 1, and page 2 shows it approved
        scrollToEnd(rows);
        waitUntil("page 2", () -> rows.getAdapter().getItemCount() == FIXED_ROWS + 13);
        // Data position 12 is the 13th and last note, the oldest copy with id 101.
        row(rows, 12).findViewById(R.id.tv_kaoqin_leave_approve).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_approve).performClick();
        waitUntil("the approval", () -> "2".equals(Store.str(store.find("leaves", "LEAVE_ID", "101"), "LEAVE_STATUS")));
        // After the approval the list reloads, so only page 1 (10 notes) is back until the next
        // scroll.
        waitUntil("page 1 again", () -> rows.getAdapter().getItemCount() == FIXED_ROWS + 10);
        scrollToEnd(rows);
        waitUntil("page 2 again", () -> rows.getAdapter().getItemCount() == FIXED_ROWS + 13);
        assertEquals("已审批", text(row(rows, 12), R.id.tv_kaoqin_leave_approve));

        // 20 more notes of 小明's: his notes list pages on to all 22 (page 2 is added to page 1)
        for (int i = 1; i <= 20; i++) {
            // Twenty copies of the child's other seeded note raise that child's notes to 22.
            JsonObject note = store.find("leaves", "LEAVE_ID", "3").deepCopy();
            note.addProperty("LEAVE_ID", String.valueOf(200 + i));
            note.addProperty("LEAVE_TIME", String.format("2019-08-%02d 08:00:00", i));
            store.list("leaves").add(note);
        }
        row(rows, 0).performClick();
        RecyclerView allNotes = next(KaoqinLeaveDetailListActivity.class).findViewById(R.id.rv_kaoqin_leave_detail_list);
        // The child's notes come in pages of 20, so the first page holds 20 and scrolling adds the
        // remaining 2.
        waitUntil("小明's first 20 notes", () -> allNotes.getAdapter().getItemCount() == FIXED_ROWS + 20);
        scrollToEnd(allNotes);
        waitUntil("all 22 of 小明's notes", () -> allNotes.getAdapter().getItemCount() == FIXED_ROWS + 22);
    }

    /** The list's row of that data position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position + 2);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position + 2).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
