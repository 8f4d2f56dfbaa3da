/*
 * Shares the class card and a picture of the 管理 tab to WeChat and QQ without either app being
 * present. WeChat calls go to a RecordingWXAPI placed in HabitApplication.api, whose list of
 * requests the assertions read by index. QQ shares are read from Tencent.SHARES by index in the
 * same way. A WeChat reply is delivered by building WXEntryActivity and calling its onResp, which
 * must make the open share screen finish.
 */
package com.pritedor.teacher.ui;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.banji.CircleShareActivity;
import com.pritedor.teacher.ui.banji.ClassIntroduceActivity;
import com.pritedor.teacher.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.utils.ILog;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void theClassCardAndAPictureOfTheManagerTabGoToWeChatAndQQ() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        // WeChat isn't installed here: the app's handle to it is one that keeps what it is sent
        RecordingWXAPI wechat = new RecordingWXAPI();
        // The app reaches WeChat through this static field, so it must be replaced before the
        // first share tap.
        HabitApplication.api = wechat;

        // the class card, from the class introduction (the 个人 tab's 班级信息 row)
        AppDriver.tab(main, "个人").performClick();
        click(main, R.id.tv_my_class);
        ClassIntroduceActivity intro = AppDriver.next(ClassIntroduceActivity.class);
        TextView name = intro.findViewById(R.id.tv_class_introduce_name);
        waitUntil("the introduction", () -> name.getText().length() > 0);
        click(intro, R.id.tv_right);
        CircleShareActivity card = AppDriver.next(CircleShareActivity.class);
        // Idling lets the card screen's queued work fill its name and id before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("一年级一班“向日葵”", ((TextView) card.findViewById(R.id.tv_circle_name)).getText().toString());
        assertEquals("ID:100001", ((TextView) card.findViewById(R.id.tv_circle_id)).getText().toString());
        click(card, R.id.view1);
        // The first WeChat request comes from view1 and must target a chat session.
        assertImageSent(wechat.sent.get(0), SendMessageToWX.Req.WXSceneSession);
        click(card, R.id.view3);
        // The first QQ bundle must target "qq" and point at a non-empty image file, showing the
        // card was saved as a picture first.
        Bundle qq = Tencent.SHARES.get(0);
        assertEquals("qq", qq.getString("target"));
        assertTrue(new File(qq.getString("imageLocalUrl")).length() > 0);
        // QQ reported the share as done
        assertTrue(card.isFinishing());

        // a picture of the 管理 tab, from its row
        AppDriver.tab(main, "管理").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.tv_manager_share);
        ShareActivity share = AppDriver.next(ShareActivity.class);
        // The share screen is handed the path of the picture rendered from the tab in this extra.
        String picture = share.getIntent().getStringExtra(ShareActivity.LOCAL_IMGURL);
        assertTrue(new File(picture).length() > 0);
        click(share, R.id.view_share_wechat_circle);
        // The second WeChat request comes from the circle button, so it must target the timeline
        // scene.
        assertImageSent(wechat.sent.get(1), SendMessageToWX.Req.WXSceneTimeline);
        // Sending alone must not close the screen; it closes only once WeChat's reply arrives.
        assertFalse(share.isFinishing());
        // WeChat answers the share through the app's WXEntryActivity
        SendMessageToWX.Resp sent = new SendMessageToWX.Resp();
        sent.errCode = BaseResp.ErrCode.ERR_OK;
        // onResp is called directly with ERR_OK, as WeChat would call back; the share screen must
        // then report that it is finishing.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(sent);
        assertTrue(share.isFinishing());
        // The finishing activity is still alive, so its buttons still respond.
        click(share, R.id.view_share_qq_zone);
        assertEquals("qzone", Tencent.SHARES.get(1).getString("target"));
        // The QQ zone share must reuse the same picture file as the WeChat share.
        assertEquals(picture, Tencent.SHARES.get(1).getString("imageLocalUrl"));
    }

    private static void assertImageSent(BaseReq sent, int scene) {
        // Casts fail the test if the app sent another request type or a non-image media object.
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent;
        assertEquals(scene, req.scene);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
        // A share must carry both full image bytes and a non-empty thumbnail.
        assertTrue(req.message.thumbData.length > 0);
    }

    /** Keeps the requests the app sends to WeChat. */
    private static class RecordingWXAPI implements IWXAPI {
        final List<BaseReq> sent = new ArrayList<>();

        @Override
        public boolean sendReq(BaseReq req) {
            // Requests are kept in send order, which the test's indexes 0 and 1 rely on.
            sent.add(req);
            // Returning true reports each send as accepted.
            return true;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean registerApp(String appId, long flags) {
            return true;
        }

        @Override
        public void unregisterApp() {
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Reporting the app as installed keeps any install check on the app's side from
            // stopping the share.
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean openWXApp() {
            return false;
        }

        @Override
        public boolean sendResp(BaseResp resp) {
            return false;
        }

        @Override
        public void detach() {
        }

        @Override
        public void setLogImpl(ILog log) {
        }
    }
}
