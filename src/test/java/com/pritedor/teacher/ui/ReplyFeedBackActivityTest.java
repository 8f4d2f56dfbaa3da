/*
 * Drives the logged-in app from its message list through three paths against the stub server's
 * store: a system notice opens a web page, a feedback reply screen sends an answer, and a pupil's
 * coin page reaches the coin rules. The store is both where the expected values come from and
 * where sent data is checked. rowOf finds list rows by their text, scrolling each position into
 * view so its holder is bound, and text reads a view's string from an activity.
 */
package com.pritedor.teacher.ui;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.fragment;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.fragment.DynamicFragment;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.base.RegisterAgreementActivity;
import com.pritedor.teacher.ui.person.JifenNameActivity;
import com.pritedor.teacher.ui.person.MyNewsActivity;
import com.pritedor.teacher.ui.person.StudentInfoActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReplyFeedBackActivityTest {
    /** Refresh header, header container and load-more footer around a list's rows. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void aNoticeShowsItsPageAFeedbackReplyIsAnsweredAndTheCoinRulesShow() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        Store store = AppDriver.server().store();
        MyNewsActivity news = AppDriver.openMessages(main);
        RecyclerView list = news.findViewById(R.id.rv_my_msg);
        // Ten messages plus the three fixed rows gives 13 items, so the condition matches only
        // when exactly ten message rows have loaded.
        waitUntil("the messages", () -> list.getAdapter().getItemCount() == FIXED_ROWS + 10);

        rowOf(list, R.id.tv_content, "寒假安排").performClick();
        WebViewContentActivity page = next(WebViewContentActivity.class);
        assertEquals("系统通知", text(page, R.id.tv_title));
        WebView web = page.findViewById(R.id.wv_content);
        // The shadow records the last loadDataWithBaseURL call, so this compares the exact HTML
        // string the page handed to the WebView.
        assertEquals("<p>寒假自1月20日开始，2月17日开学。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);

        rowOf(list, R.id.tv_content, "希望能增加批量点评功能").performClick();
        ReplyFeedBackActivity reply = next(ReplyFeedBackActivity.class);
        waitUntil("the reply", () -> "感谢您的反馈，批量点评将在下个版本上线。".equals(text(reply, R.id.tv_reply)));
        assertEquals("希望能增加批量点评功能", text(reply, R.id.tv_feedback));
        type(reply, R.id.et_feedback, "期待新版本");
        click(reply, R.id.tv_send);
        // The reply is stored asynchronously, so this condition holds only once at least one
        // feedback record with USER_ID "2" exists.
        waitUntil("the feedback kept", () -> !store.where("userFeedbacks", "USER_ID", "2").isEmpty());
        List<JsonObject> kept = store.where("userFeedbacks", "USER_ID", "2");
        assertEquals("期待新版本", Store.str(kept.get(0), "CONTENT"));
        // An emptied input box shows that the app has handled the send's response, not just that
        // it sent the request.
        waitUntil("the box emptied", () -> text(reply, R.id.et_feedback).isEmpty());

        // the rules page: a pupil's habit coins (her page from the 动态 feed), then 获取规则
        RecyclerView feed = fragment(main, DynamicFragment.class).getView().findViewById(R.id.irv_fragment_class);
        // Any count above the three fixed rows means at least one post has loaded.
        waitUntil("the feed", () -> feed.getAdapter().getItemCount() > FIXED_ROWS);
        rowOf(feed, R.id.tv_nick_name, "小红").findViewById(R.id.iv_head).performClick();
        click(next(StudentInfoActivity.class), R.id.ll_my_jifen);
        click(next(JifenNameActivity.class), R.id.tv_right);
        RegisterAgreementActivity rules = next(RegisterAgreementActivity.class);
        // The expected rules text is read from the store's fileContents entry keyed "4", so
        // editing the fixture text does not break the test.
        String content = Store.str(store.object("fileContents"), "4");
        waitUntil("the coin rules", () -> content.equals(text(rules, R.id.tv_agreement_content)));
    }


    /** The first row whose view of that id shows that text, scrolled into view. */
    private static View rowOf(RecyclerView list, int id, String desc) {
        // A linear scan from position 0, so the first matching row wins and later rows with the
        // same text are never returned.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Idling the main looper runs the layout pass that scrolling queues; without it the
            // holder for position i can still be null.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View line = holder == null ? null : holder.itemView.findViewById(id);
            // Fixed rows and unbound positions have no such TextView (null fails instanceof), so
            // they are skipped rather than throwing.
            if (line instanceof TextView && desc.equals(((TextView) line).getText().toString())) {
                return holder.itemView;
            }
        }
        // Reaching the end with no match fails the test and names the missing text.
        throw new AssertionError("no row " + desc);
    }

    private static String text(Activity activity, int id) {
        // Fails with a ClassCastException if the id is not a TextView, or with a
        // NullPointerException if it is absent.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
