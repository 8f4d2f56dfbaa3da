/*
 * Drives the class member screen end to end under Robolectric. It seeds eight extra pupils into
 * the stub store's users and circleMembers lists, logs in, and opens the member list from the
 * class introduction. It then checks paging, search and the removal of a pupil, and on the edit
 * screen the removal of a teacher behind a confirm dialog. Each step is checked twice: on the
 * laid-out RecyclerView rows, read through names and row, and on the store records it changes.
 * Taps that closely follow an earlier tap go through tapAfterAPause.
 */
package com.pritedor.teacher.ui.banji;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassMenberActivityTest {
    /** Refresh header, header container and load-more footer around the member rows. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void searchAndRemoveAPupilThenRemoveATeacherAfterTheConfirm() {
        // eight more pupils in the class circle, so that its members run to a second page
        Store store = AppDriver.server().store();
        // The user ids run from 101 to 108, and they reappear in this order at the end of the
        // final store check, after the two seeded members that remain.
        for (int i = 1; i <= 8; i++) {
            JsonObject pupil = new JsonObject();
            pupil.addProperty("USER_ID", String.valueOf(100 + i));
            pupil.addProperty("USER_NICKNAME", "学生" + i);
            store.list("users").add(pupil);
            JsonObject member = new JsonObject();
            member.addProperty("CIRCLE_ID", "1");
            member.addProperty("USER_ID", String.valueOf(100 + i));
            // Each row joins circle "1", the same circle as the seeded members, so all eight count
            // towards the totals asserted below.
            member.addProperty("CIRCLE_ROLE", "1");
            store.list("circleMembers").add(member);
        }
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        // the 个人 tab's 班级信息 row, then the introduction's member row
        ClassIntroduceActivity intro = ClassIntroduceActivityTest.openIntroduction(main);
        click(intro, R.id.ll_class_introduce_menber);
        // The activity started by the click is picked up here, not built by the test.
        ClassMenberActivity members = next(ClassMenberActivity.class);
        RecyclerView list = members.findViewById(R.id.rv_class_menber);
        // The first page holds ten member rows out of twelve: the four seeded members plus the
        // eight added above, which leaves two for the second page.
        waitUntil("the first page of members", () -> list.getAdapter().getItemCount() == FIXED_ROWS + 10);
        // The seeded members lead the list, ahead of the added pupils.
        assertEquals(Arrays.asList("李老师", "张老师", "小明", "小红"), names(list).subList(0, 4));
        // the end of the list brings the second page: all twelve members
        AppDriver.scrollToEnd(list);
        waitUntil("all twelve members", () -> list.getAdapter().getItemCount() == FIXED_ROWS + 12);
        // The names helper reads only laid-out children, so the last rows must be brought on
        // screen before checking for the eighth pupil.
        AppDriver.scrollPastTheEnd(list);
        assertTrue(names(list).contains("学生8"));

        // The search term matches two members, and the search result replaces the whole list.
        type(members, R.id.et_search_content, "小");
        tapAfterAPause(members, R.id.search);
        waitUntil("the search", () -> names(list).equals(Arrays.asList("小明", "小红")));
        // Tapping a row selects it for removal, and the counter reports one selected.
        row(list, "小红").performClick();
        assertEquals("已选1", text(members, R.id.tv_select));
        // Removal refreshes the search result and resets the selection counter to 已选0.
        tapAfterAPause(members, R.id.tv_ok_delect);
        waitUntil("the pupil's removal", () -> names(list).equals(Arrays.asList("小明")));
        assertEquals("已选0", text(members, R.id.tv_select));
        // Twelve members minus the removed pupil leaves 11 rows for circle "1".
        assertEquals(11, store.where("circleMembers", "CIRCLE_ID", "1").size());

        // the edit icon: the teachers of the same circle, removed after a confirm
        tapAfterAPause(members, R.id.iv_right);
        // The edit screen lists only the circle's teachers, so its list starts as the single
        // teacher row.
        ClassMenberEditActivity teachers = next(ClassMenberEditActivity.class);
        RecyclerView teacherList = teachers.findViewById(R.id.rv_class_menber);
        waitUntil("the teachers", () -> names(teacherList).equals(Arrays.asList("张老师")));
        row(teacherList, "张老师").performClick();
        assertEquals("已选1", text(teachers, R.id.tv_select));
        tapAfterAPause(teachers, R.id.tv_ok_delect);
        // The confirm dialog is looked up by its fragment tag, and its out button is what sends
        // the removal.
        DialogFragment confirm = (DialogFragment) teachers.getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment");
        confirm.getView().findViewById(R.id.tv_dialog_circle_out_tips_out).performClick();
        // Both the empty list and the hidden bottom bar must hold, so the wait also covers the
        // screen leaving selection mode.
        waitUntil("the teacher's removal", () -> names(teacherList).isEmpty()
                && teachers.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
        List<String> left = new ArrayList<>();
        for (JsonObject member : store.where("circleMembers", "CIRCLE_ID", "1")) {
            left.add(Store.str(member, "USER_ID"));
        }
        // Twelve members minus the pupil and the teacher leaves ten, and the check compares them
        // in store order.
        assertEquals(Arrays.asList("2", "4", "101", "102", "103", "104", "105", "106", "107", "108"), left);
    }

    /** The screens drop a tap that comes within half a second of the one before (ClickFilter). */
    private static void tapAfterAPause(Activity activity, int id) {
        try {
            // 600 ms clears the half-second window with some margin.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // An interrupted pause fails the test rather than tapping too early and having the tap
            // dropped.
            throw new AssertionError(e);
        }
        click(activity, id);
    }

    private static String text(Activity activity, int id) {
        // This reads the current text of a TextView on the given screen as a String.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The names on the rows laid out, top to bottom. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only children that are laid out are visited. Header and footer rows have no
        // tv_menber_name, so they are skipped, which is why FIXED_ROWS never shows up in the
        // names.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_menber_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /**
     * This returns the first laid-out row whose name matches exactly. contentEquals compares
     * against the view's CharSequence directly.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.tv_menber_name);
            if (view != null && name.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        // A missing row fails the test with the name that was wanted.
        throw new AssertionError("no row " + name);
    }
}
