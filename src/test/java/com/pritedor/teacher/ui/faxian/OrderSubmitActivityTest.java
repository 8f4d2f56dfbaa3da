/*
 * Drives the shop's order screen end to end under Robolectric and checks the results in the server
 * data store reached through AppDriver. One test buys the same product four times from one detail
 * screen: from the wallet with coins, then by Alipay, then by WeChat, then after the logged-in
 * user is cleared. Each purchase goes through submit(), which waits for the default address and
 * the wallet balance to load. lastOrder() reads back the newest stored order. The passes must run
 * in this order, because the first one spends every coin and 44.00 of the wallet, and the later
 * totals and balances follow from that.
 */
package com.pritedor.teacher.ui.faxian;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static com.pritedor.teacher.ui.faxian.ShopActivityTest.managerPage;
import static com.pritedor.teacher.ui.faxian.ShopActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.AddressListActivity;
import com.pritedor.teacher.ui.base.LoginActivity;
import com.pritedor.teacher.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderSubmitActivityTest {

    /**
     * The detail screen stays open under each finished order screen, so every later pass taps its
     * buy button again instead of returning to the shop.
     */
    @Test
    public void paidFromTheWalletWithCoinsThenAlipayAndWechatLeaveItUnpaidAndLoggedOutMakesNone() {
        // 李老师: 120.00 in the wallet, pay password 123456, 100 coins, one address (the default)
        ShopActivity shop = shopOf(AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD));
        // The cell exists here because shopOf already waited for row() to find it.
        row(shop.findViewById(R.id.recyclerView), "儿童水杯").performClick();
        ShopDetailActivity detail = next(ShopDetailActivity.class);
        // The detail screen fills in the product after it opens, so the test polls until the
        // product name appears.
        waitUntil("the product", () -> "儿童水杯".equals(text(detail, R.id.app_name)));

        OrderSubmitActivity submit = submit(detail);
        click(submit, R.id.addressline);
        AddressListActivity addresses = next(AddressListActivity.class);
        RecyclerView list = addresses.findViewById(R.id.xrv_addressList);
        waitUntil("the addresses", () -> addressRow(list) != null);
        addressRow(list).performClick();
        // The address list's result code and intent go back to the order screen by hand, which is
        // how the picked address reaches it.
        shadowOf(submit).receiveResult(new Intent(submit, AddressListActivity.class), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertTrue(text(submit, R.id.order_address).endsWith("海淀区学院路1号阳光实验小学"));
        // 39.00 + 6.00 postage, less 100 coins worth 1 yuan
        click(submit, R.id.switch1);
        assertEquals("可用100习惯币，抵现1元", text(submit, R.id.jifenText));
        // Worked example: 39.00 price plus 6.00 postage is 45.00, and the switch takes off 1.00
        // for the 100 coins, which leaves 44.00.
        assertEquals("44.00元", text(submit, R.id.money));
        // the wallet (120.00) covers it
        click(submit, R.id.radio0);
        assertTrue(((android.widget.RadioButton) submit.findViewById(R.id.radio0)).isChecked());
        click(submit, R.id.ordersubmit);
        // The wallet path asks for the pay password in a dialog fragment tagged
        // shopPayConfirmFragment, so the test polls until that tag is added.
        waitUntil("the pay password", () -> submit.getSupportFragmentManager().findFragmentByTag("shopPayConfirmFragment") != null);
        DialogFragment pay = (DialogFragment) submit.getSupportFragmentManager().findFragmentByTag("shopPayConfirmFragment");
        ((TextView) pay.getDialog().findViewById(R.id.pay_pwd_view)).setText("123456");
        // No confirm button is tapped: entering the six digits is enough to send the payment, and
        // the screen then finishes.
        waitUntil("the order paid", submit::isFinishing);
        OrderSubmitResultActivity result = next(OrderSubmitResultActivity.class);
        assertEquals("商品：儿童水杯", text(result, R.id.tv_result_name));
        JsonObject paid = lastOrder();
        assertEquals("3", Store.str(paid, "ORDER_STATUS"));
        assertEquals("44.00", Store.str(paid, "ORDER_MONEY"));
        JsonObject teacher = AppDriver.server().store().find("users", "USER_ID", "2");
        // The wallet goes from 120.00 to 76.00 after the 44.00 order, and the coins go from 100 to
        // 0.
        assertEquals("76.00", Store.str(teacher, "USER_MONEY"));
        assertEquals("0", Store.str(teacher, "USER_INTEGRAL_NUM"));
        click(result, R.id.tv_result_detail);
        OrderDetailActivity order = next(OrderDetailActivity.class);
        waitUntil("the order", () -> "待发货".equals(text(order, R.id.order_state)));
        assertEquals("¥ 44.00元", text(order, R.id.shop_money));
        assertEquals("习惯钱包", text(order, R.id.shop_fs));

        // Alipay: the stand-in answers unpaid
        OrderSubmitActivity alipay = submit(detail);
        click(alipay, R.id.radio2);
        click(alipay, R.id.ordersubmit);
        waitUntil("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Store.str(lastOrder(), "ORDER_STATUS"));
        assertEquals("45.00", Store.str(lastOrder(), "ORDER_MONEY"));

        // WeChat: WeChat can't be reached, so the order stays unpaid
        OrderSubmitActivity wechat = submit(detail);
        click(wechat, R.id.radio1);
        click(wechat, R.id.ordersubmit);
        // The check reads the application's started activities, because the WeChat entry screen is
        // not started from the order screen's shadow.
        waitUntil("WeChat", () -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WXPayEntryActivity wx = next(WXPayEntryActivity.class);
        // With WeChat out of reach, the entry screen finishes at once and the order keeps pay type
        // 2 and status 1.
        assertTrue(wx.isFinishing());
        assertEquals("2", Store.str(lastOrder(), "ORDER_PAY_TYPE"));
        assertEquals("1", Store.str(lastOrder(), "ORDER_STATUS"));

        // logged out meanwhile: the login screen, and no order
        OrderSubmitActivity loggedOut = submit(detail);
        // The order count is taken before the user id is cleared, so the final check proves that
        // no order was created.
        int orders = orders().size();
        AppConstant.USER_ID = "";
        click(loggedOut, R.id.ordersubmit);
        next(LoginActivity.class);
        assertEquals(orders, orders().size());
    }

    /** 立即购买 on the product, then the order screen with the default address and the wallet. */
    private static OrderSubmitActivity submit(ShopDetailActivity detail) {
        click(detail, R.id.ordersubmit);
        OrderSubmitActivity submit = next(OrderSubmitActivity.class);
        waitUntil("the address and the wallet", () -> "收货人:李老师".equals(text(submit, R.id.order_name))
                && text(submit, R.id.radiotext1).contains("金额："));
        return submit;
    }

    /** The first address row of the list, or null. */
    static android.view.View addressRow(RecyclerView list) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_address_name) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Opens the shop from the management page and returns it only once the cup's cell has been
     * laid out.
     */
    private static ShopActivity shopOf(com.pritedor.teacher.ui.MainActivity main) {
        managerPage(main).findViewById(R.id.tv_manager_shop).performClick();
        ShopActivity shop = next(ShopActivity.class);
        waitUntil("the products", () -> row(shop.findViewById(R.id.recyclerView), "儿童水杯") != null);
        return shop;
    }

    private static JsonArray orders() {
        return AppDriver.server().store().list("orders");
    }

    /**
     * Relies on new orders being appended to the end of the store's list. An empty list fails with
     * an index of -1.
     */
    private static JsonObject lastOrder() {
        return orders().get(orders().size() - 1).getAsJsonObject();
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
