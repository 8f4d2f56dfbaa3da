/*
 * Abstract base for activities that fixes the order of setup in onCreate. It registers the
 * activity in HabitApplication.mActivitys and styles the status bar, then runs the subclass's
 * setContentview, wires the back button and builds mNetApi. After ButterKnife binding it runs
 * initView, shows a no-network view when needed, and ends with loadData. Lifecycle callbacks
 * report to MobclickAgent and ActivityHelper and remove the activity from the shared list on
 * destroy. The title-bar helpers look up optional views by id and do nothing when the current
 * layout lacks them.
 */
package com.pritedor.teacher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.teacher.dialog.DisNetView;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.ActivityHelper;
import com.pritedor.teacher.util.DisPlayUtils;
import com.pritedor.teacher.util.NetUtils;
import com.pritedor.teacher.util.Rom;
import com.pritedor.teacher.util.StatusBarUtils;
import com.pritedor.teacher.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 描    述：初始化一些常用的对象,初始化性的功能
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Assigned first in onCreate, so it is null for anything that runs before onCreate.
     */
    protected AppCompatActivity mActivity;

    /**
     * Assigned after setContentview returns, so it is still null inside setContentview but ready
     * in initView and loadData.
     */
    protected Api mNetApi;
    protected boolean isFirstLoadData=true;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        // Registering here lets HabitApplication.closeAllActivity finish this activity, and
        // onDestroy removes it again.
        HabitApplication.mActivitys.add(mActivity);



        // Oppo devices get their own light-icon call, and every other device gets the generic
        // dark-text call.
        if (Rom.isOppo()) {
            StatusBarUtils.setOppoLightStatusBarIcon(mActivity, true);
        } else {
            StatusBarUtils.setStatusBarTextColorDeep(mActivity);
        }
        // Must run before initTitle and ButterKnife.bind, because both look up views in the
        // inflated layout and would find none without it.
        setContentview();
        initTitle();
        mNetApi = RetrofitManager.getInstance().createReq(Api.class);

        ButterKnife.bind(this);

        initView();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // When NetUtils reports state 0, a DisNetView sized to the screen's pixel width is shown.
        // loadData still runs after it.
        if (NetUtils.getNetworkState(this) == 0) {
            DisNetView disNetView = new DisNetView(this, dm.widthPixels);
            disNetView.show();
        }
        loadData();
    }



    private void initTitle() {
        View iv_back = findViewById(R.id.iv_back);
        if (iv_back != null) {
            // Layouts without iv_back simply get no back handler.
            iv_back.setOnClickListener(view -> finish());

        }
    }

    public void startProgressDialog() {
        LoadingDialog.showDialogForLoading(this);
    }

    public void stopProgressDialog() {
        // Takes no activity, so it cancels whatever dialog LoadingDialog is tracking, whichever
        // screen opened it.
        LoadingDialog.cancelDialogForLoading();
    }

    /**
     * Toast提示
     *
     * @param msg 消息内容
     */
    protected void showToast(String msg) {
        ToastUtil.show(mActivity, msg);
    }

    /**
     * 设置布局
     */
    protected abstract void setContentview();


    /**
     * 初始化布局控件,设置布局参数，设置adapter、listennr等
     */
    protected abstract void initView();

    /**
     * 加载网络资源等
     */
    protected abstract void loadData();

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics library sees matching
        // resume and pause calls.
        MobclickAgent.onResume(this);
        ActivityHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The soft keyboard is hidden every time the activity pauses, for example when another
        // screen opens on top.
        hideInputWindow(this);
    }



    @Override
    protected void onStop() {
        super.onStop();
        ActivityHelper.onStop(mActivity);
    }

    @Override
    protected void onDestroy() {
        // Removes the entry before super.onDestroy, so a later closeAllActivity no longer reaches
        // this instance.
        if (HabitApplication.mActivitys.contains(mActivity)) {
            HabitApplication.mActivitys.remove(mActivity);
        }

        super.onDestroy();
    }



    /**
     * The parameter shadows the field of the same name. peekDecorView returns null before the
     * window's decor exists, and the token is null when the view is not attached, so both cases
     * skip the call.
     */
    public void hideInputWindow(Activity mActivity) {
        if (mActivity == null) {
            return;
        }
        View view = mActivity.getWindow().peekDecorView();
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager inputmanger = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
    }




    public void setText(TextView tv) {
        // Creates a new Typeface from the asset on every call, so calling it for many views
        // repeats the asset load each time.
        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fzjt.TTF");// 得到字体的对象
        tv.setTypeface(mTypeface);// 通过设置typeface，修改字体样式

    }

    /**
     * 设置右边图片
     */

    protected void setImageRight(@DrawableRes int imageRes, View.OnClickListener listener) {
        ImageView imageView = findViewById(R.id.iv_right);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            // The icon is resolved through ContextCompat so the call works across API levels; the
            // click listener replaces any earlier one.
            Drawable drawable = ContextCompat.getDrawable(mActivity, imageRes);
            imageView.setImageDrawable(drawable);
            imageView.setOnClickListener(listener);
        }
    }

    protected void hideImageLeft() {
        ImageView imageView = findViewById(R.id.iv_back);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the same finish-on-click behaviour that initTitle already sets, replacing the
     * earlier listener.
     */
    protected void setBackClick() {
        ImageView imageView = findViewById(R.id.iv_back);
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }


    protected void hideImageRight() {
        ImageView imageView = findViewById(R.id.iv_right);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题
     */

    protected void setTitle(String title) {
        // A String argument makes Java pick this overload over Activity.setTitle(CharSequence), so
        // the text goes to the layout's tv_title and not to the window title.
        TextView tv = findViewById(R.id.tv_title);
        if (tv != null) {
            tv.setText(title);
        }


    }

    /**
     * 设置左边文字
     */

    protected void setLeftText(String title, View.OnClickListener listener) {
        TextView tv = findViewById(R.id.tv_left);
        if (tv != null) {
            tv.setText(title);
            DisPlayUtils.setViewVisible(tv);
            tv.setOnClickListener(listener);
        }
        // Runs even when tv_left is missing, so calling this always hides the back icon.
        hideImageLeft();

    }

    protected void setLeftTextAppCorlor(String title, View.OnClickListener listener) {
        TextView tv = findViewById(R.id.tv_left);
        if (tv != null) {
            tv.setText(title);
            // Same as setLeftText but also tints the text with R.color.appColor.
            tv.setTextColor(ContextCompat.getColor(mActivity, R.color.appColor));
            DisPlayUtils.setViewVisible(tv);
            tv.setOnClickListener(listener);
        }

        hideImageLeft();
    }

    /**
     * 设置右边文字
     */

    protected void setRightText(String title, View.OnClickListener listener) {
        TextView tv = findViewById(R.id.tv_right);
        if (tv != null) {
            tv.setText(title);
            DisPlayUtils.setViewVisible(tv);
            tv.setOnClickListener(listener);
        }
        // The right text and the right icon share the slot, so showing text hides the icon.
        hideImageRight();

    }

    protected void setRightTextAppCorlor(String title, View.OnClickListener listener) {
        TextView tv = findViewById(R.id.tv_right);
        if (tv != null) {
            tv.setText(title);
            tv.setTextColor(ContextCompat.getColor(mActivity, R.color.appColor));
            DisPlayUtils.setViewVisible(tv);
            tv.setOnClickListener(listener);
        }
        hideImageRight();
    }


}
