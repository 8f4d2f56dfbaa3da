/*
 * Shows a class circle's name, ID and picture taken from the launching intent, and shares a
 * screenshot of share_view to WeChat, QQ or QZone, depending on which of four tiles is tapped. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy. Between those calls,
 * a ShareWechatEventBean event closes the screen. QQ and QZone results come back through
 * onActivityResult, which hands them to the one shared ShareListener. Its onComplete also closes
 * the screen. The Tencent instance is created in onCreate, and the QQ share calls use that
 * instance.
 */
package com.pritedor.teacher.ui.banji;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.Constants;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.ShareWechatEventBean;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.ScreenShotUtil;
import com.pritedor.teacher.util.ShareUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CircleShareActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_circle_name)
    TextView tv_circle_name;
    @BindView(R.id.tv_circle_id)
    TextView tv_circle_id;
    @BindView(R.id.sq_img)
    ImageView sq_img;
    @BindView(R.id.share_view)
    View share_view;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.esc)
    View esc;
    private String circleId;
    private String circleDetailBean;
    private String pic;
    private Tencent mTencent;
    /**
     * One listener instance is passed to both QQ share calls and to the result forwarding in
     * onActivityResult, so the callbacks of every QQ share reach the same object.
     */
    private ShareListener shareListener = new ShareListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must match the unregister in onDestroy; otherwise EventBus keeps a
        // reference to a destroyed activity.
        EventBus.getDefault().register(this);
        mTencent = Tencent.createInstance(Constants.QQ_APP_ID, this.getApplicationContext());
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_circle_share);
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        // With no extras there is nothing to show, so the screen closes at once and the rest of
        // setup is skipped.
        if (extras == null) {
            finish();
            return;
        }
        circleId = extras.getString("circlrId");
        circleDetailBean = extras.getString("circleDetail");
        pic = extras.getString("pic");
        tv_circle_name.setText(circleDetailBean);
        // String concatenation turns a missing ID into the text "ID:null", and an ID of 123 into
        // "ID:123".
        tv_circle_id.setText("ID:" + circleId);
        tvTitle.setText("班级分享");
        ivRight.setVisibility(View.GONE);
        // 加载圈子图片
        GlideUtils.loadingImgDefalteType(this, pic, sq_img);

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.esc, R.id.iv_back, R.id.view1, R.id.view2, R.id.view3, R.id.view4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.esc:
                this.finish();
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.view1:
                // The screenshot is taken at tap time, so it captures share_view as it is drawn at
                // that moment. The first argument is the only difference between this call and the
                // view2 call.
                ShareUtil.wechatShare(0, "" + getString(R.string.app_name), "" + getString(R.string.app_name), ScreenShotUtil.getShot(share_view), HabitApplication.api);
                break;

            case R.id.view2:
                ShareUtil.wechatShare(1, "" + getString(R.string.app_name), "" + getString(R.string.app_name), ScreenShotUtil.getShot(share_view), HabitApplication.api);
                break;
            case R.id.view3:
                // 执行QQ分享方法
                ShareUtil.shareToQQ(this, shareListener, mTencent, "" + getString(R.string.app_name), "" + getString(R.string.app_name), "", ScreenShotUtil.getShot(share_view));
                break;
            case R.id.view4:
                // 执行QQ空间的分享方法
                ShareUtil.shareToQZone(this, shareListener, mTencent, "" + getString(R.string.app_name), "" + getString(R.string.app_name), "", ScreenShotUtil.getShot(share_view));
                break;
        }
    }

    @Subscribe
    public void onGetShareResult(ShareWechatEventBean event) {
        // Any posted ShareWechatEventBean closes this screen, whatever the share outcome it
        // carries.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 通过重写onActivityResult方法就可以调用到指定的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to the Tencent SDK together with shareListener, so a
        // finished QQ or QZone share reaches onComplete.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
    }

    /**
     * Only onComplete acts; onError and onCancel leave the screen open so the user can pick
     * another target.
     */
    private class ShareListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            finish();
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }
}
