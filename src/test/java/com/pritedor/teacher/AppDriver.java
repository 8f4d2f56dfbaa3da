package com.pritedor.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.fragment.PersonFragment;
import com.pritedor.teacher.stubserver.StubServer;
import com.pritedor.teacher.ui.MainActivity;
import com.pritedor.teacher.ui.base.LoginActivity;
import com.pritedor.teacher.ui.base.WelcomeActivity;
import com.pritedor.teacher.ui.person.MyNewsActivity;
import com.pritedor.teacher.ui.wallet.MyWalletActivity2;
import com.pritedor.teacher.util.SpUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as a user would: one stub server a JVM (each test class runs in its own JVM),
 * activities built from the intents the app starts, and polling until a reply has been applied.
 */
public final class AppDriver {
    public static final String MANAGER_PHONE = "13800000001";
    public static final String PASSWORD = "123456";
    private static StubServer server;

    private AppDriver() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("teacher.server.url", server.baseUrl());
        }
        return server;
    }

    /** The next activity the app started, created and resumed from its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Welcome screen of a later start (guide already seen), skipped straight to the login screen. */
    public static LoginActivity startAtLogin() {
        server();
        SpUtils.getInstance().save(SpUtils.IS_FIRST, false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.tv_splash);
        return next(LoginActivity.class);
    }

    /** Types the phone and password into the login screen and waits for the main screen. */
    public static MainActivity login(LoginActivity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        waitUntil("the main screen", login::isFinishing);
        return next(MainActivity.class);
    }

    public static void waitUntil(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first text view under root that shows that text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls a list to its end, which asks an IRecyclerView for its next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Scrolls an IRecyclerView that holds its last rows to its end, until its footer shows the end. */
    public static void scrollPastTheEnd(RecyclerView list) {
        scrollToEnd(list);
        View end = ((IRecyclerView) list).getLoadMoreFooterView().findViewById(R.id.load_more_the_end_view);
        waitUntil("the end of the list", () -> end.getVisibility() == View.VISIBLE);
    }

    /** A pull down at the top of a list, as a finger makes it: an IRecyclerView refreshes. */
    public static void pullDown(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 600; y += 60) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View tab(MainActivity main, String title) {
        LinearLayout tabs = main.findViewById(R.id.ll_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                return tabs.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The tab of that title, tapped as a user taps it: the view of its page. */
    public static View page(MainActivity main, String title, Class<? extends Fragment> type) {
        tab(main, title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(main, type).getView();
    }

    public static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The 个人 tab's 我的钱包 row, once the tab holds the teacher it hands to the wallet. */
    public static MyWalletActivity2 openWallet(MainActivity main) {
        tab(main, "个人").performClick();
        TextView coins = main.findViewById(R.id.tv_fragment_person_tj_teacher_jf);
        waitUntil("the 个人 tab's profile", () -> coins.getText().length() > 0);
        click(main, R.id.tv_my_wallet);
        return next(MyWalletActivity2.class);
    }

    /** The 个人 tab's 我的消息 row opens the messages. */
    public static MyNewsActivity openMessages(MainActivity main) {
        tab(main, "个人").performClick();
        fragment(main, PersonFragment.class).getView().findViewById(R.id.rl_my_news).performClick();
        return next(MyNewsActivity.class);
    }

    /** The 个人 tab's 我的消息, then the message with that line, as a user opens it. */
    public static void openMessage(MainActivity main, String desc) {
        RecyclerView list = openMessages(main).findViewById(R.id.rv_my_msg);
        // the refresh header, header container and load-more footer come before any message
        waitUntil("the messages", () -> list.getAdapter().getItemCount() > 3);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View line = holder == null ? null : holder.itemView.findViewById(R.id.tv_content);
            if (line instanceof TextView && desc.equals(((TextView) line).getText().toString())) {
                holder.itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no message " + desc);
    }
}
