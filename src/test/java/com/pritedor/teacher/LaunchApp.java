/*
 * Runs the app headless until it settles on a screen, then records that screen. Each started
 * intent is built into the next activity. The wait ends once no new screen has started for three
 * seconds, or ten seconds after launch if none starts. The last activity's visible texts are
 * printed as an indented tree, and its decor view is drawn to a PNG. main runs the class through
 * JUnit and turns the result into an exit code.
 */
package com.pritedor.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritedor.teacher.ui.base.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the stub server and the launcher under Robolectric, follows the screens the app opens by
 * itself, then prints the screen it reached and saves a PNG (target/screenshots/app.png).
 * Run with `mvn -q test-compile exec:exec@run-app` (not a *Test, so `mvn test` skips it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        AppDriver.server();
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().visible().get();
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // Taking the intent removes it from Robolectric's queue, so each start is followed
            // once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // The activity class comes from the intent's component name; asSubclass fails fast
                // if it is not an activity.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(cls, next).setup().visible().get();
                deadline = System.currentTimeMillis() + 3_000;
            }
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getName());
        dump(root, "");
        // A "screenshot" system property overrides the output path.
        File f = new File(System.getProperty("screenshot", "target/screenshots/app.png"));
        // createBitmap throws if the decor view has a zero width or height.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        f.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + f.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        // Hidden or gone views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : r.getFailures()) System.out.println(f.getTrace());
        // The exit status is 0 only when every test passed, so a calling script can check it.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
