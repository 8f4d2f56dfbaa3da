/*
 * Checks the shop's product grid and one product's detail page. It also supplies row() and
 * managerPage(), which the other shop and order tests use to reach and tap product cells. The grid
 * must hold all the seeded products on one page, with no more to load. The detail page splits the
 * price into whole and fractional parts, and a quantity counter is changed with the plus and minus
 * buttons.
 */
package com.pritedor.teacher.ui.faxian;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.fragment.ManagerFragment;
import com.pritedor.teacher.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    @Test
    public void theShopsProductsThenOneWithItsPriceCoinsAndQuantity() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        managerPage(main).findViewById(R.id.tv_manager_shop).performClick();
        ShopActivity shop = next(ShopActivity.class);
        RecyclerView grid = shop.findViewById(R.id.recyclerView);
        // the seeded products on one short page, so paging ends
        waitUntil("the products", () -> row(grid, "儿童水杯") != null);
        // The footer reporting that nothing more can be loaded shows that the first page was also
        // the last.
        assertFalse(((LoadMoreFooterView) ((IRecyclerView) grid).getLoadMoreFooterView()).canLoadMore());
        assertEquals("¥ 39.00", text(row(grid, "儿童水杯"), R.id.tv_shop_price));
        assertEquals("可用100习惯币", text(row(grid, "儿童水杯"), R.id.tv_shop_coin));

        row(grid, "卡通笔记本").performClick();
        ShopDetailActivity detail = next(ShopDetailActivity.class);
        // The detail fields are read through the window's decor view, so the search covers the
        // whole window.
        waitUntil("the product", () -> "卡通笔记本".equals(text(detail.getWindow().getDecorView(), R.id.app_name)));
        View page = detail.getWindow().getDecorView();
        // The price 12.00 is shown in two views: "12." holding the whole part and dot, and "00"
        // holding the cents.
        assertEquals("12.", text(page, R.id.money1));
        assertEquals("00", text(page, R.id.money2));
        assertEquals("月销 10 笔", text(page, R.id.money3));
        assertEquals("可用50习惯币", text(page, R.id.jifen));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.app_icon).getVisibility());
        click(detail, R.id.big);
        click(detail, R.id.big);
        click(detail, R.id.small);
        // Two taps on plus and one on minus leave the quantity at 2.
        assertEquals("2", text(page, R.id.value));
    }

    /** The product cell of that name, or null. */
    static View row(RecyclerView grid, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.tv_shop_name);
            if (title != null && name.equals(title.getText().toString())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** The 管理 tab, chosen as a user taps it. */
    static View managerPage(MainActivity main) {
        return AppDriver.page(main, "管理", ManagerFragment.class);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
