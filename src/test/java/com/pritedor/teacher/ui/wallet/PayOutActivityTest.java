/*
 * Withdraws 20 of a 120.00 balance to an account typed twice. Confirming brings up the dialog
 * tagged Pay, and the test sets its password field directly. 654321 is refused with a toast,
 * leaves the screen open and keeps USER_MONEY at 120.00. 123456 finishes the screen and leaves
 * 100.00, both in the store and, after the wallet reloads, on screen.
 */
package com.pritedor.teacher.ui.wallet;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.openWallet;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayOutActivityTest {
    @Test
    public void aWithdrawalWithTheRightPayPasswordTakesTheAmountFromTheBalance() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        JsonObject user = AppDriver.server().store().find("users", "USER_ID", "2");
        MyWalletActivity2 wallet = openWallet(main);
        TextView balance = wallet.findViewById(R.id.tv_my_wallet_text_noney);
        waitUntil("the balance", () -> "120.00".equals(balance.getText().toString()));

        click(wallet, R.id.img_my_wallet_pay_out);
        PayOutActivity payOut = next(PayOutActivity.class);
        // The whole balance, with a ￥ prefix, is shown before any amount is typed.
        assertEquals("￥120.00", ((TextView) payOut.findViewById(R.id.tv_pay_out_money_all)).getText().toString());
        type(payOut, R.id.et_pay_out_money_num, "20");
        click(payOut, R.id.ll_pay_out_to_zfb);
        type(payOut, R.id.et_pay_out_account, "13800000002");
        type(payOut, R.id.et_pay_out_account_again, "13800000002");
        click(payOut, R.id.btn_pay_out_confirm);
        // Looked up right after the click with no looper idle in between, so the dialog must
        // already be added when the click returns.
        DialogFragment pay = (DialogFragment) payOut.getSupportFragmentManager().findFragmentByTag("Pay");
        EditText pwd = pay.getDialog().findViewById(R.id.pay_pwd_view);

        // No confirm button is pressed: setting the six digits in the field is enough to submit
        // the password.
        pwd.setText("654321");
        waitUntil("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password keeps the pay-out screen open for another try.
        assertFalse(payOut.isFinishing());
        assertEquals("120.00", Store.str(user, "USER_MONEY"));

        pwd.setText("123456");
        waitUntil("the withdrawal", payOut::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // 120.00 − 20 = 100.00, read from the same user row fetched before the withdrawal.
        assertEquals("100.00", Store.str(user, "USER_MONEY"));
        waitUntil("the wallet's new balance", () -> "100.00".equals(balance.getText().toString()));
    }
}
