/*
 * Offers four share targets for one local image: two WeChat variants, QQ and QQ Zone. Each target
 * uses the app name as both title and description. A button click routes to ShareUtil. QQ results
 * return through onActivityResult into QQShareListener, and the WeChat result arrives as a
 * ShareWechatEventBean on EventBus. Either success path posts a ShareEventBean and closes the
 * screen, so the activity stays registered on EventBus from initView until onDestroy.
 */
package com.pritedor.teacher.ui;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.Constants;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.ShareEventBean;
import com.pritedor.teacher.bean.ShareWechatEventBean;
import com.pritedor.teacher.util.ShareUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShareActivity extends BaseActivity {

    private Tencent mTencent;
    private QQShareListener qqShareListener = new QQShareListener();
    /**
     * Local image path from the launching intent; it is null when the extra is absent and is
     * passed as is to every share call.
     */
    private String imgUrl;

    public static final String LOCAL_IMGURL = "LOCAL_IMGURL";

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_share);
    }

    @Override
    protected void initView() {
        // Registered here so onGetShareResult can receive the WeChat result; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        mTencent = Tencent.createInstance(Constants.QQ_APP_ID, getApplicationContext());
        // Reads the extra by the same literal that LOCAL_IMGURL holds, so callers may use either.
        imgUrl = getIntent().getStringExtra("LOCAL_IMGURL");
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.view_share_qq_zone, R.id.view_share_qq, R.id.view_share_wechat_circle, R.id.view_share_wechat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_share_wechat:
                //微信好友
                ShareUtil.wechatShare(0, "" + getString(R.string.app_name), "" + getString(R.string.app_name), imgUrl, HabitApplication.api);
                break;
            case R.id.view_share_wechat_circle:
                //朋友圈
                ShareUtil.wechatShare(1, "" + getString(R.string.app_name), "" + getString(R.string.app_name), imgUrl, HabitApplication.api);
                break;
            case R.id.view_share_qq:
                //QQ分享
                ShareUtil.shareToQQ(this, qqShareListener, mTencent, "" + getString(R.string.app_name), "" + getString(R.string.app_name), "", imgUrl);
                break;
            case R.id.view_share_qq_zone:
                //QQ 空间
                ShareUtil.shareToQZone(this, qqShareListener, mTencent, "" + getString(R.string.app_name), "" + getString(R.string.app_name), "", imgUrl);
                break;
        }
    }

    /**
     * QQ分享回调
     */
    private class QQShareListener implements IUiListener {
        /**
         * Only a completed QQ share closes the screen; errors and cancels leave it open with no
         * message.
         */
        @Override
        public void onComplete(Object o) {
            setShareSuccessResult();
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the QQ activity result to the Tencent SDK together with qqShareListener, which is
        // how a finished QQ share reaches onComplete.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
    }

    private void setShareSuccessResult() {
        EventBus.getDefault().post(new ShareEventBean());
        finish();
    }

    @Subscribe
    public void onGetShareResult(ShareWechatEventBean bean) {
        setShareSuccessResult();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
