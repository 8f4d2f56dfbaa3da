/*
 * Logs in as teacher 13800000003, who has no pay password, and opens the wallet, which shows the
 * "setPayPwd" prompt. Confirming the prompt opens `ChangeZFPwdActivity`, where an SMS code is
 * requested and then read from the store's "codes" object by phone number. A mismatched repeat is
 * refused with a toast. The matching pair then finishes the screen, stores the password in
 * "payPasswords" under user id "3" and sets the flag on `AppConstant.userinfo`.
 */
package com.pritedor.teacher.ui;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.openWallet;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.wallet.MyWalletActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeZFPwdActivityTest {
    @Test
    public void aTeacherWithoutAPayPasswordSetsOneFromTheWallet() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000003", PASSWORD);
        MyWalletActivity2 wallet = openWallet(main);
        waitUntil("the prompt to set a pay password", () -> wallet.getSupportFragmentManager().findFragmentByTag("setPayPwd") != null);
        DialogFragment prompt = (DialogFragment) wallet.getSupportFragmentManager().findFragmentByTag("setPayPwd");
        prompt.getDialog().findViewById(R.id.tv_dialog_common_confirm_confirm).performClick();
        ChangeZFPwdActivity change = next(ChangeZFPwdActivity.class);

        click(change, R.id.tv_zf_pwd_get_code);
        // The code exists in the store only after this toast, so it is read afterwards.
        waitUntil("the SMS code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject codes = AppDriver.server().store().object("codes");
        type(change, R.id.et_zf_pwd_code, codes.get("13800000003").getAsString());
        type(change, R.id.et_zf_pwd, "246810");
        type(change, R.id.et_zf_pwd_again, "246811");
        click(change, R.id.btn_zf_pwd_confirm);
        // The toast is checked right after the click without waiting, so the mismatch is caught on
        // the screen itself and the screen stays open.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // Only the repeat field is retyped; the code and first password are kept from before.
        type(change, R.id.et_zf_pwd_again, "246810");
        click(change, R.id.btn_zf_pwd_confirm);
        waitUntil("the pay password set", change::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        // The store keeps the password as plain text keyed by user id, so it can be compared
        // directly.
        assertEquals("246810", Store.str(AppDriver.server().store().object("payPasswords"), "3"));
        assertTrue(AppConstant.userinfo.isSetPayPwd());
    }
}
