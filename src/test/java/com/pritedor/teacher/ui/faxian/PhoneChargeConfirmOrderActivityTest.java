/*
 * Checks a phone top-up paid entirely with coins. The flow opens the product from the shop grid,
 * rejects a phone number of the wrong length, and confirms through the SMS-code dialog using the
 * code that the server stored. It then checks that the stored order spent the coins and left the
 * wallet alone. A second attempt has no coins left and is refused without adding an order.
 */
package com.pritedor.teacher.ui.faxian;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.dialog.OrderCheckCodeDialog;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneChargeConfirmOrderActivityTest {
    @Test
    public void aPhoneTopUpPaidWithCoinsAfterTheSmsCode() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        // The user record is fetched before ordering, and the closing checks read this same object
        // expecting the new balances, so they depend on the store updating it in place.
        JsonObject user = AppDriver.server().store().find("users", "USER_ID", "2");
        ShopActivityTest.managerPage(main).findViewById(R.id.tv_manager_shop).performClick();
        RecyclerView grid = next(ShopActivity.class).findViewById(R.id.recyclerView);
        waitUntil("the products", () -> ShopActivityTest.row(grid, "话费充值10元") != null);
        ShopActivityTest.row(grid, "话费充值10元").performClick();
        PhoneChargeConfirmOrderActivity charge = next(PhoneChargeConfirmOrderActivity.class);
        TextView title = charge.findViewById(R.id.tv_goods_title);
        waitUntil("the product", () -> "话费充值10元".equals(title.getText().toString()));
        // the coins (100, worth 10 yuan) cover the price
        assertEquals("0.00元", ((TextView) charge.findViewById(R.id.tv_actual_money)).getText().toString());

        // The number has ten digits, one short, so it is refused with a toast and no code dialog
        // opens.
        type(charge, R.id.et_recharge_phone_number, "1391234567");
        click(charge, R.id.ordersubmit);
        assertEquals("请输入正确充值手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof OrderCheckCodeDialog);

        type(charge, R.id.et_recharge_phone_number, "13912345678");
        click(charge, R.id.ordersubmit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OrderCheckCodeDialog);
        // Asking for a code makes the server record it in the store's codes object under the
        // logged-in phone, which the test polls for and types in.
        dialog.findViewById(R.id.tv_get_check_code).performClick();
        JsonObject codes = AppDriver.server().store().object("codes");
        waitUntil("the SMS code", () -> codes.has("13800000002"));
        ((EditText) dialog.findViewById(R.id.et_check_code)).setText(codes.get("13800000002").getAsString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The main looper is idled so the dialog's confirm work runs before the wait for the
        // screen to finish.
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil("the order", charge::isFinishing);

        // Filtering by the top-up number isolates this order, and exactly one must exist.
        List<JsonObject> orders = AppDriver.server().store().where("orders", "USER_PHONE", "13912345678");
        assertEquals(1, orders.size());
        assertEquals("100", Store.str(orders.get(0), "ORDER_INTEGRAL"));
        assertEquals("0", Store.str(user, "USER_INTEGRAL_NUM"));
        // The wallet stays at 120.00 because only coins paid.
        assertEquals("120.00", Store.str(user, "USER_MONEY"));
        PhoneChargeSuccessActivity success = next(PhoneChargeSuccessActivity.class);
        assertEquals("订单号：" + Store.str(orders.get(0), "ORDER_NO"),
                ((TextView) success.findViewById(R.id.tv_charge_order_no)).getText().toString());

        // the coins are spent: the product now offers none, and the price is left to pay
        ShopActivityTest.row(grid, "话费充值10元").performClick();
        PhoneChargeConfirmOrderActivity again = next(PhoneChargeConfirmOrderActivity.class);
        TextView usable = again.findViewById(R.id.tv_usable_integral);
        waitUntil("the product", () -> usable.getText().toString().contains("可用0习惯币"));
        type(again, R.id.et_recharge_phone_number, "13912345678");
        click(again, R.id.ordersubmit);
        // With 0 coins the price can't be covered, so submitting only shows a toast, and the order
        // count for this number stays at 1.
        assertEquals("习惯币抵扣金额不足，无法支付", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppDriver.server().store().where("orders", "USER_PHONE", "13912345678").size());
    }
}
