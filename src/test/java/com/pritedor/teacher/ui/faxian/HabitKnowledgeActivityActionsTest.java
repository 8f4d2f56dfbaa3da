/*
 * Drives the logged-in teacher through one article's screen: it opens a 发现 row by title, then
 * likes the article, collects and uncollects it, posts a comment and likes that comment. Each step
 * is checked twice, once on screen and once in the stub server's store that the app writes to.
 * Most steps end in a waitUntil on a visible count, because the answers arrive asynchronously. The
 * store assertions come after those waits, so they see the entry already written. openRow is
 * package-visible and static, and the other tests here use it to reach an article or video screen
 * by its title.
 */
package com.pritedor.teacher.ui.faxian;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.FaxianRecyclerViewAdapter;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HabitKnowledgeActivityActionsTest {

    @Test
    public void likeCollectUncollectCommentAndLikeTheComment() {
        // mine() filters on USER_ID "2", and the assertions below treat those entries as this
        // account's.
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        openRow(main, "秋季作息调整建议");
        HabitKnowledgeActivity article = next(HabitKnowledgeActivity.class);
        waitUntil("the article", () -> "秋季作息调整建议".equals(text(article, R.id.tv_title_know)));
        // The article starts at one like, so a single click should take both the screen and the
        // store's FIND_LIKE to 2.
        assertEquals("1", text(article, R.id.tv_dz_know));

        click(article, R.id.tv_dz_know);
        waitUntil("the like", () -> "2".equals(text(article, R.id.tv_dz_know)));
        assertEquals("2", article("2").get("FIND_LIKE").getAsString());

        // tv_sc_know toggles: the first click adds one findCollections entry and shows 1, and the
        // second removes it and shows 0.
        click(article, R.id.tv_sc_know);
        waitUntil("the collection", () -> "1".equals(text(article, R.id.tv_sc_know)));
        assertEquals(1, mine("findCollections").size());
        click(article, R.id.tv_sc_know);
        waitUntil("the uncollection", () -> "0".equals(text(article, R.id.tv_sc_know)));
        assertEquals(0, mine("findCollections").size());

        click(article, R.id.tv_pl_know);
        // A comment of spaces only is refused with a toast; the later count of exactly one stored
        // comment shows it was not saved.
        type(article, R.id.et_habit_knowledage_comment_content, "   ");
        click(article, R.id.tv_habit_knowledage_comment_send);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        type(article, R.id.et_habit_knowledage_comment_content, "早睡早起 很有用!");
        click(article, R.id.tv_habit_knowledage_comment_send);
        RecyclerView list = article.findViewById(R.id.rv_habit_knowledage);
        // findViewById returns the first tv_dt_content in the list, so this waits until the new
        // comment is the first row shown.
        waitUntil("the comment", () -> list.findViewById(R.id.tv_dt_content) != null
                && "早睡早起 很有用!".equals(((TextView) list.findViewById(R.id.tv_dt_content)).getText().toString()));
        assertEquals(1, mine("findComments").size());
        assertEquals("1", text(article, R.id.tv_pl_know));

        // Likes the first comment row, which is the one just posted. The wait needs both the store
        // entry and the on-screen count, since either can land first.
        list.findViewById(R.id.tv_dianzan).performClick();
        waitUntil("the comment's like", () -> mine("findCommentLikes").size() == 1
                && "1".equals(((TextView) list.findViewById(R.id.tv_dianzan)).getText().toString()));
        assertEquals("1", mine("findComments").get(0).get("FIND_COMMENT_LIKE").getAsString());
    }

    /** Clicks the 发现 tab's article row with that title. */
    static void openRow(MainActivity main, String title) {
        RecyclerView list = HabitKnowListActivityTest.discover(main).getView().findViewById(R.id.rcy_faxian);
        FaxianRecyclerViewAdapter rows = (FaxianRecyclerViewAdapter) list.getAdapter();
        // Waits for the first page of articles so that the title search below has data to read.
        waitUntil("the 发现 articles", () -> !rows.getData().isEmpty());
        // Adapter positions count header rows first, so data index = position - header count. With
        // 2 header rows, data item 0 sits at position 2.
        int position = rows.getHeaderLayoutCount();
        // A title that is not in the loaded data walks past the list's end and throws
        // IndexOutOfBoundsException.
        while (!title.equals(rows.getData().get(position - rows.getHeaderLayoutCount()).getFIND_TITLE())) {
            position++;
        }
        // Scrolling and idling binds a view holder at that position;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idles again so the activity started by the click is queued for next().
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(HabitKnowledgeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JsonObject article(String id) {
        return AppDriver.server().store().find("articles", "FIND_ID", id);
    }

    /** The teacher's entries in that list for article 2 (comment likes carry no article). */
    private static List<JsonObject> mine(String list) {
        // Entries with no FIND_ID, such as comment likes, pass on USER_ID alone, so
        // findCommentLikes counts every comment like by user 2.
        return AppDriver.server().store().where(list, o -> "2".equals(Store.str(o, "USER_ID"))
                && (!o.has("FIND_ID") || "2".equals(Store.str(o, "FIND_ID"))));
    }
}
