/*
 * Follows the teacher's one seeded order from the shop's order list. It checks the shipped state
 * and the detail screen, then confirms receipt, then deletes the order. The shop is reached
 * through ShopActivityTest's managerPage. row() idles the main looper on every call and returns
 * the first child that holds an order number. waitUntil can therefore poll it, and it returns null
 * once the order is gone.
 */
package com.pritedor.teacher.ui.faxian;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static com.pritedor.teacher.ui.faxian.ShopActivityTest.managerPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Test
    public void aShippedOrderItsDetailThenReceivedThenDeleted() {
        // 李老师 has one order, shipped
        managerPage(AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD)).findViewById(R.id.tv_manager_shop).performClick();
        ShopActivity shop = next(ShopActivity.class);
        click(shop, R.id.iv_right);
        OrderListActivity orders = next(OrderListActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitUntil("the order", () -> row(list) != null);
        assertEquals("订单编号：SEED0001", text(row(list), R.id.tv_order_no));
        assertEquals("已发货", text(row(list), R.id.tv_order_state));
        // While the order is shipped, its delete button is GONE.
        assertEquals(View.GONE, row(list).findViewById(R.id.tv_order_delete).getVisibility());

        row(list).performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        // The detail shows the carrier, the tracking number, the quantity and the price in 习惯币.
        waitUntil("the order's detail", () -> "已发货".equals(text(detail, R.id.order_state)));
        assertEquals("顺丰速运", text(detail, R.id.order_wl));
        assertEquals("单号:SF1000000001", text(detail, R.id.order_bh));
        assertEquals("数量：×1", text(detail, R.id.shop_name2));
        assertEquals("1000习惯币", text(detail, R.id.shop_jifen));

        // Back on the list row, confirming receipt turns the state to 已完成 and sets the store's
        // ORDER_STATUS to "7".
        row(list).findViewById(R.id.tv_order_confirm).performClick();
        waitUntil("received", () -> "已完成".equals(text(row(list), R.id.tv_order_state)));
        assertEquals("7", com.pritedor.teacher.stubserver.Store.str(AppDriver.server().store().find("orders", "ORDER_ID", "1"), "ORDER_STATUS"));
        // Once the order is received, the confirm button hides, and the delete click below then
        // removes the order.
        assertEquals(View.GONE, row(list).findViewById(R.id.tv_order_confirm).getVisibility());
        row(list).findViewById(R.id.tv_order_delete).performClick();
        waitUntil("deleted", () -> row(list) == null);
        // Deleting removes the order from the store, leaving user 2 with no orders.
        assertTrue(AppDriver.server().store().where("orders", "USER_ID", "2").isEmpty());
    }

    /** The first order row, or null. */
    private static View row(RecyclerView list) {
        // Idles so that pending list updates are laid out before the children are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_order_no) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * One overload reads text from a list row, the other from a whole activity.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
