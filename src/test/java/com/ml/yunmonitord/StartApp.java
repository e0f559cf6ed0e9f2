/*
 * Runs the app once outside the normal test run. It starts BackendServer on a fixed port and
 * launches StratActivity through Robolectric, then captures each screen it reaches. screen() lays
 * out a view tree at 1080 pixels wide, draws it into a bitmap, saves it as a PNG and prints its
 * visible texts. The consent branch follows the launched intents step by step, advancing the main
 * looper and, during login, also sleeping in real time so the backend's answers arrive.
 */
package com.ml.yunmonitord;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.activity.StratActivity;
import com.ml.yunmonitord.ui.fragment.HomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.BackendServer;

/**
 * The README's start command: runs the app in Robolectric as its host does (application and launcher
 * from the manifest, the backend replacement on its default loopback port), follows it to its first
 * screen, writes a PNG of the window under target/screens/ and prints the texts the user sees; on a
 * first launch that is the consent dialog, which it then agrees to, following to the login screen
 * (a second PNG), where it logs in with the seeded account and follows to the home page (a third PNG).
 * Excluded from the test run; started by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // the backend replacement on the loopback port the app's default setting names
        System.out.println("backend: " + BackendServer.start(18080));
        ActivityController<StratActivity> controller = Robolectric.buildActivity(StratActivity.class).setup();
        // Three seconds of looper time let the start screen's delayed work run before the code
        // looks for a dialog.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity activity = controller.get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // isShowing excludes a dialog that was created but already dismissed. A missing dialog
        // goes to the else branch.
        if (consent != null && consent.isShowing()) {
            // first launch: the consent dialog is the top window; agree and follow to the login screen
            screen(consent.getWindow().getDecorView(), "start.png", View.MeasureSpec.AT_MOST);
            consent.findViewById(R.id.dialog_protection_guidelines_sure).performClick();
            Intent next = null;
            // Polls for up to 100 rounds of 100 ms of looper time. If no intent is found, next
            // stays null and the activity below is built without one.
            for (int i = 0; i < 100 && next == null; i++) {
                org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            }
            activity = Robolectric.buildActivity(HomeAcitivty.class, next).setup().get();
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            screen(activity.getWindow().getDecorView().getRootView(), "login.png", View.MeasureSpec.EXACTLY);
            // log in with the seeded account and follow to the home page
            ((TextView) activity.findViewById(R.id.login_layout_username)).setText("demo@example.com");
            ((TextView) activity.findViewById(R.id.login_layout_password)).setText("demo1234");
            activity.findViewById(R.id.login_layout_login).performClick();
            HomeAcitivty home = (HomeAcitivty) activity;
            // Up to 200 rounds run until the home fragment tops R.id.home. Each round advances the
            // looper and also sleeps in real time.
            for (int i = 0; i < 200 && !(home.getSupportFragmentManager().findFragmentById(R.id.home) instanceof HomePageFragment); i++) {
                org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50); // the backend answers on its own threads
            }
            // Three more seconds of looper time let the home page finish drawing its first data
            // before the capture.
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            screen(activity.getWindow().getDecorView().getRootView(), "home.png", View.MeasureSpec.EXACTLY);
        } else {
            screen(activity.getWindow().getDecorView().getRootView(), "start.png", View.MeasureSpec.EXACTLY);
        }
        // Stops the backend on both branches so its port is freed when the run ends.
        BackendServer.stop();
    }

    /** Writes a PNG of the window under target/screens/ and prints the texts the user sees. */
    private static void screen(View root, String name, int heightMode) throws Exception {
        // The width is always exactly 1080, and heightMode decides the height. For example,
        // AT_MOST with content measuring 700 gives a 1080 x 700 bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, heightMode));
        // Math.max keeps the height at least 1, because Bitmap.createBitmap rejects a zero
        // dimension.
        int height = Math.max(1, root.getMeasuredHeight());
        root.layout(0, 0, 1080, height);
        Bitmap bitmap = Bitmap.createBitmap(1080, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and mkdirs creates any missing
        // folders.
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
        printTexts(root);
    }

    /**
     * Walks the tree the same way as AppTestBase.texts: hidden subtrees and empty texts are
     * skipped, and each visible text prints on its own line.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
