package com.pritedor.teacher.ui.faxian;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HabitVideoActivityTest {

    @Test
    public void aPaidVideoIsLikedAndAsksToPayButAlipayLeavesItLocked() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        HabitKnowledgeActivityActionsTest.openRow(main, "家长课堂：好习惯从整理书包开始");
        HabitVideoActivity video = next(HabitVideoActivity.class);
        waitUntil("the video", () -> "家长课堂：好习惯从整理书包开始".equals(text(video, R.id.tv_title_content)));
        assertEquals(View.VISIBLE, video.findViewById(R.id.tv_vedio_notice).getVisibility());
        assertEquals("9.90元", ((TextView) video.findViewById(R.id.textprice)).getText().toString());

        head(video, R.id.tv_dz_know).performClick();
        waitUntil("the like", () -> "3".equals(text(video, R.id.tv_dz_know)));

        head(video, R.id.tv_fufei).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment pay = (DialogFragment) video.getSupportFragmentManager().findFragmentByTag("takpart");
        assertEquals("9.90", ((TextView) pay.getDialog().findViewById(R.id.money2)).getText().toString());
        pay.getDialog().findViewById(R.id.btn_dialog_takpart_confirm).performClick();
        waitUntil("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        List<JsonObject> orders = AppDriver.server().store().where("payOrders", "FIND_ID", "4");
        assertEquals(1, orders.size());
        assertEquals("1", orders.get(0).get("STATUS").getAsString());
        assertEquals(View.VISIBLE, video.findViewById(R.id.tv_vedio_notice).getVisibility());
        assertEquals("付费观看", text(video, R.id.tv_fufei));
    }

    /** A view of the list's header (which is off screen whenever the list is scrolled down). */
    private static View head(HabitVideoActivity activity, int id) {
        return ((IRecyclerView) activity.findViewById(R.id.rv_habit_video)).getHeaderContainer().findViewById(id);
    }

    private static String text(HabitVideoActivity activity, int id) {
        return ((TextView) head(activity, id)).getText().toString();
    }
}
