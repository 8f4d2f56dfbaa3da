/*
 * Tops up 50 through the zhifubaoLine payment row. The pay screen finishes and shows the 支付失败
 * toast. The server's store holds one order for user 2 with MONEY 50.00, METHOD 1 and STATUS 1.
 * USER_MONEY stays 120.00, both in the store and on the reloaded wallet.
 */
package com.pritedor.teacher.ui.wallet;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.openWallet;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayInActivityTest {
    @Test
    public void aTopUpWithAlipayStaysUnpaidAndTheBalanceStays() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        // Fetched before the payment and read again at the end for USER_MONEY.
        JsonObject user = AppDriver.server().store().find("users", "USER_ID", "2");
        MyWalletActivity2 wallet = openWallet(main);
        TextView balance = wallet.findViewById(R.id.tv_my_wallet_text_noney);
        // Waits for the wallet's first load, so the balance is known before the top-up begins.
        waitUntil("the balance", () -> "120.00".equals(balance.getText().toString()));

        click(wallet, R.id.img_my_wallet_pay_in);
        PayInActivity payIn = next(PayInActivity.class);
        type(payIn, R.id.enter, "50");
        click(payIn, R.id.zhifubaoLine);
        click(payIn, R.id.btn_pay_in_pay);
        // The pay screen finishing is taken as the payment's answer having arrived.
        waitUntil("Alipay's answer", payIn::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        List<JsonObject> orders = AppDriver.server().store().where("payOrders", "USER_ID", "2");
        // The order row exists even though the payment failed: it is written before payment is
        // tried.
        assertEquals(1, orders.size());
        assertEquals("50.00", Store.str(orders.get(0), "MONEY"));
        assertEquals("1", Store.str(orders.get(0), "METHOD"));
        assertEquals("1", Store.str(orders.get(0), "STATUS"));
        assertEquals("120.00", Store.str(user, "USER_MONEY"));
        waitUntil("the wallet reloaded", () -> "120.00".equals(balance.getText().toString()));
    }
}
