/*
 * Opens the class introduction, taps its first photo to reach the class album, and checks the
 * album's contents and order. Tapping the fifth album picture must then open the full-screen
 * viewer on that picture with a matching 1-based position label.
 */
package com.pritedor.teacher.ui.banji;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.CirclreIntroduce;
import com.pritedor.teacher.ui.MainActivity;
import com.pritedor.teacher.ui.myImgShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassAlbmActivityTest {

    @Test
    public void theClassPhotosOpenFromTheIntroductionAndShowFullScreen() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        ClassIntroduceActivity intro = ClassIntroduceActivityTest.openIntroduction(main);
        GridView latest = intro.findViewById(R.id.rv_class_introduce_photo);
        waitUntil("the introduction's photos", () -> latest.getAdapter().getCount() > 0);
        // Clicks the first visible photo cell at position 0.
        latest.performItemClick(latest.getChildAt(0), 0, 0);

        ClassAlbmActivity album = AppDriver.next(ClassAlbmActivity.class);
        // The album must be opened for the class whose circle id is "1".
        assertEquals("1", album.getIntent().getStringExtra("circleid"));
        GridView grid = album.findViewById(R.id.gv_class_albm);
        // the pictures of the class's three picture posts, newest post first
        waitUntil("the album", () -> grid.getAdapter().getCount() == 6);
        // The first item's URL must be the newest post's first picture, joined to the stub
        // server's base URL.
        assertEquals(AppDriver.server().baseUrl() + "/static/post_13a.png",
                ((CirclreIntroduce.ClassPhoto) grid.getAdapter().getItem(0)).getPHOTO_URL());

        // Index 4 is the fifth picture.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        myImgShowActivity show = AppDriver.next(myImgShowActivity.class);
        ViewPager pager = show.findViewById(R.id.vp_img_show);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(4, pager.getCurrentItem());
        // The label is 1-based: index 4 of 6 shows as "5/6".
        assertEquals("5/6", ((TextView) show.findViewById(R.id.tv_img_show_index)).getText().toString());
    }
}
