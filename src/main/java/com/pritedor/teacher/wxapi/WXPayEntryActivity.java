/*
 * Sends a WeChat payment built from server-issued prepay fields and shows its outcome. Each intent
 * first goes to handleIntent, which calls onResp when it holds a reply; only an intent with a
 * ShopBackInfoBean1 extra makes onCreate send a PayReq, and onResp always finishes the screen.
 */
package com.pritedor.teacher.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.pritedor.teacher.Constants;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.bean.ShopBackInfoBean1;
import com.pritedor.teacher.bean.event.EventPayOkBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat pay: sends the pay request of the "ShopBackInfoBean1" extra to WeChat, and receives
 * WeChat's answer in onResp (errCode 0 is paid: EventPayOkBean goes out). When WeChat cannot be
 * reached the order stays unpaid.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HabitApplication.api.handleIntent(getIntent(), this);
        // An intent without this extra sends nothing, and the activity stays open.
        ShopBackInfoBean1 bean = (ShopBackInfoBean1) getIntent().getSerializableExtra("ShopBackInfoBean1");
        if (bean == null) {
            return;
        }
        PayReq req = new PayReq();
        req.appId = Constants.APP_ID;
        req.partnerId = bean.getpartnerid();
        req.prepayId = bean.getprepayid();
        // Fixed package value of the app-pay request; the other fields and the sign come unchanged
        // from the bean.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = bean.getnoncestr();
        req.timeStamp = bean.gettimestamp();
        req.sign = bean.getsign();
        // false means the request never reached WeChat, so the screen closes at once with a
        // failure toast instead of waiting for onResp.
        if (!HabitApplication.api.sendReq(req)) {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent rather than the one that created the screen.
        setIntent(intent);
        HabitApplication.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Replies of other types show no toast but still close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventPayOkBean());
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
