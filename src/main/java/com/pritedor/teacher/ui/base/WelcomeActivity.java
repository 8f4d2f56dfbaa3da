/*
 * Runs the launch screen: it starts a background login from stored credentials, sends first-time
 * users to GuideActivity, and otherwise shows a cached splash picture during a six-second
 * countdown. The countdown's end, a tap on the skip text and a return after a pause all lead to
 * goHome, which picks GuideActivity, LoginActivity or MainActivity and finishes this screen. The
 * picture shown comes only from the "splash_photo" cache. Each launch also fetches fresh splash
 * data and rewrites the cache only when the picture URL has changed, so a new picture first
 * appears on the next start.
 */
package com.pritedor.teacher.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.LoginResponseBean;
import com.pritedor.teacher.bean.SplashBean;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.MainActivity;
import com.pritedor.teacher.ui.faxian.HabitKnowledgeActivity;
import com.pritedor.teacher.util.DensityUtil;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.LoginUtil;
import com.pritedor.teacher.util.SpUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 启动界面
 *
 */
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.tv_splash)
    TextView tvSplash;

    /**
     * Set whenever the screen is paused. The countdown was cancelled in onPause, so onResume goes
     * straight to goHome instead of leaving the screen stuck.
     */
    private boolean isBreak;

    private MyCountDownTimer mc;
    /**
     * Countdown length in milliseconds. With the 1000 ms interval used in onCreate, this gives
     * about six one-second ticks of the skip label.
     */
    private static final long LOADING_TIME = 6000;

    /**
     * 本地维护的
     */
    private SplashBean localSplashADInfo;

    /**
     * Holds the URL of the cached picture, or stays empty when nothing usable was cached. The
     * splash request callback compares it with the fresh URL to decide whether to download the
     * picture and save the data again.
     */
    private String lastADPictureUrl = "";

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Started before the first-run check so the login runs on both paths. Its callback fills
        // integral, which goHome passes on only if the response has arrived by then.
        login();
        if (SpUtils.getInstance(this).getBoolean("isfirst", true)) {
            // The flag is cleared before leaving. When the guide closes and this screen resumes,
            // onResume calls goHome, which then takes the login or main branch instead of the
            // guide again.
            SpUtils.getInstance(this).save("isfirst", false);

            Intent intent = new Intent(this, GuideActivity.class);
            // NO_HISTORY keeps the guide off the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
        } else {
            //计数器
            mc = new MyCountDownTimer(LOADING_TIME, 1000);

            tvSplash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling first stops onFinish from calling goHome a second time.
                    mc.cancel();
                    goHome();
                }
            });
            //启动计数器
            mc.start();
            //显示图片
            showSplashPicture();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // mc is null on the first-run path, where no countdown is created.
        if (mc != null)
            mc.cancel();
        isBreak = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isBreak) {
            //启动下一个activity，并finish本activity
            goHome();
        }
    }


    /**
     * 广告显示
     */
    private void showSplashPicture() {
        //加载本地维护的数据
        String localSplashAD = SpUtils.getInstance(mActivity).getString("splash_photo", "");
        // With no cached JSON, nothing is loaded into ivSplash here and no click handler is set.
        // The fresh request below still runs.
        if (!TextUtils.isEmpty(localSplashAD)) {
            try {
                // A parse failure is swallowed and leaves localSplashADInfo null, so the fallback
                // drawable in the else branch is shown.
                localSplashADInfo = new Gson().fromJson(localSplashAD, SplashBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Kept in a field so the click listener below can read it when the picture is tapped.
            if (localSplashADInfo != null) {
                lastADPictureUrl = localSplashADInfo.getSTARTPAGE_PHOTO();
                if (!TextUtils.isEmpty(lastADPictureUrl)) {
                    GlideUtils.loadingImgDefalteType(mActivity, lastADPictureUrl, ivSplash);
                    ivSplash.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Only start-page type "3" opens anything. FIND_TYPE_FORMAT is
                                // sent both as the integer "type" and as the raw "format" string,
                                // and STARTPAGE_URL goes as "faxian_id".
                                if ("3".equals(localSplashADInfo.getSTARTPAGE_TYPE())){
                                    String find_TYPE_FORMAT = localSplashADInfo.getFIND_TYPE_FORMAT();
                                    startActivity(new Intent(mActivity, HabitKnowledgeActivity.class)
                                            .putExtra("type", Integer.valueOf(find_TYPE_FORMAT))
                                            .putExtra("format", find_TYPE_FORMAT)
                                            .putExtra("faxian_id", localSplashADInfo.getSTARTPAGE_URL()));
                                }
                            } catch (Exception e) {
                                // A non-numeric FIND_TYPE_FORMAT makes Integer.valueOf throw. The
                                // exception is caught here and the tap does nothing.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } else {
                ivSplash.setImageResource(R.drawable.sucai);
            }
        }
        //每次都在做数据同步，保证数据最新
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<String, Object>();


        map.put("SIGN", "2");
        Call<BaseEntity<SplashBean>> call = api.Splash(RSAHandler.handleRSA(map));
        call.enqueue(new BaseCallback<BaseEntity<SplashBean>>() {
            @Override
            public void onSuc(Response<BaseEntity<SplashBean>> response) {
                // The fresh data is not shown on this launch. It only updates the cache for the
                // next one.
                SplashBean splashADInfo = response.body().getData();
                // The picture is downloaded and the data saved when no URL was cached or when the
                // cached URL differs from newSplashUrl. An identical URL leaves the cache
                // untouched.
                String newSplashUrl = splashADInfo.getSTARTPAGE_PHOTO();

                //判断新的url与原来的url是否为一致
                if (TextUtils.isEmpty(lastADPictureUrl)) {
                    //直接下载保存图片
                    GlideUtils.downloadImg(newSplashUrl);
                    SpUtils.getInstance(mActivity).save("splash_photo", new Gson().toJson(splashADInfo));
                } else {
                    if (!lastADPictureUrl.equals(newSplashUrl)) {
                        //下载图片并保存
                        GlideUtils.downloadImg(newSplashUrl);
                        SpUtils.getInstance(mActivity).save("splash_photo", new Gson().toJson(splashADInfo));

                    }
                }
            }

            @Override
            public void onFail(String reason) {

            }
        });
    }

    @Override
    protected void loadData() {

    }

    private String integral;

    public void login() {
        String userName = SpUtils.getInstance(this).getString("USER_PHONE", "");
        String psw = SpUtils.getInstance(this).getString("USER_PASSWORD", "");
        // Without both a stored phone and a stored password no request is made, so integral stays
        // null.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(psw)) {
            return;
        }
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_PHONE", userName);
        map.put("USER_PASSWORD", psw);
        map.put("SIGN", "2");
        Call<BaseEntity<LoginResponseBean>> call = api.Login(RSAHandler.handleRSA(map));
        call.enqueue(new MyCallback<BaseEntity<LoginResponseBean>>() {
            @Override
            protected void onSuccess(BaseEntity<LoginResponseBean> userBeanInfo) {
                LoginResponseBean userinfo = userBeanInfo.getData();
                // The user returned by the server is stored together with the same phone and
                // password that were sent.
                LoginUtil.initLoginInfo(userinfo.getUSER(), userName, psw);
                integral = userBeanInfo.getIntegral();
            }

            @Override
            public void onFail(String reason) {
                LoginUtil.clearUserInfo();
            }
        });

    }

    @Override
    protected void initView() {

        // Keeps a 1242:1745 aspect ratio at full screen width. Multiplying before dividing limits
        // integer truncation: a width of 1080 gives 1080*1745/1242 = 1517 px high.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.getScreenWith(), DensityUtil.getScreenWith() * 1745 / 1242);
        ivSplash.setLayoutParams(params);

    }

    /**
     * 跳转到下一个activity
     */
    private void goHome() {
        if (SpUtils.getInstance(this).getBoolean("isfirst", true)) {
            Intent intent = new Intent(this, GuideActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
            finish();

        } else {
            // An empty AppConstant.USER_ID sends the user to LoginActivity. Otherwise MainActivity
            // gets integral, which is null if the login response has not arrived yet.
            if (TextUtils.isEmpty(AppConstant.USER_ID)) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("integral", integral);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * 计数器
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //跳转
            goHome();
            // Runs after goHome has already started the next screen and called finish. It only
            // sets the label to 0.
            tvSplash.setText("跳过(" + 0 + ")");
        }

        @Override
        public void onTick(long millisUntilFinished) {//参数是毫秒
            // Integer division truncates, so 5400 ms left shows 跳过(5).
            tvSplash.setText("跳过(" + millisUntilFinished / 1000 + ")");
        }
    }
}
