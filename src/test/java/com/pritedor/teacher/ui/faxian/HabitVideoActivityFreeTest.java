/*
 * Opens a free video from the 發现 list and checks that it shows no pay notice and plays its own
 * file. It reuses HabitVideoActivityTest's helpers for header text, for the mobile-data prompt and
 * for the URI that was played. continueOnMobileData runs before the checks, so a mobile-data
 * prompt, if one shows, is confirmed first.
 */
package com.pritedor.teacher.ui.faxian;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static com.pritedor.teacher.ui.faxian.HabitVideoActivityTest.continueOnMobileData;
import static com.pritedor.teacher.ui.faxian.HabitVideoActivityTest.played;
import static com.pritedor.teacher.ui.faxian.HabitVideoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HabitVideoActivityFreeTest {

    @Test
    public void aFreeVideoOpensUnlockedAndPlays() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        HabitKnowledgeActivityActionsTest.openRow(main, "三分钟学会系鞋带");
        HabitVideoActivity video = next(HabitVideoActivity.class);
        waitUntil("the video", () -> "三分钟学会系鞋带".equals(text(video, R.id.tv_title_content)));
        continueOnMobileData(video);
        // With the notice GONE, the player is not locked behind a payment.
        assertEquals(View.GONE, video.findViewById(R.id.tv_vedio_notice).getVisibility());
        // endsWith compares only the path, so the stub server's host and port do not matter.
        assertTrue(played(video).endsWith("/static/video_23.mp4"));
    }
}
