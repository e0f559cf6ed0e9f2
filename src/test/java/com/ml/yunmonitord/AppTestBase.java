/*
 * Shared harness for the app's Robolectric tests. startBackend runs once per class and publishes
 * the BackendServer URL as a system property before the app's classes read it. cleanApp then
 * resets the seeded World, the singleton controllers, static caches and consent before every test.
 * start, follow, login and loggedIn drive activities and record their controllers in started,
 * which closeActivities unwinds after the test. The helpers for waiting, tapping, typing and
 * reading act on the main looper, and waitFor also gives the backend's own threads real time to
 * answer.
 */
package com.ml.yunmonitord;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.ml.yunmonitord.controller.AlarmController;
import com.ml.yunmonitord.controller.Card4GController;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.PreferenceController;
import com.ml.yunmonitord.controller.SystemController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.http.httproom.HttpUtil2;
import com.ml.yunmonitord.http.httproom.MyObservable;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.sql.DB;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.activity.StratActivity;
import com.ml.yunmonitord.ui.fragment.HomePageFragment;
import com.ml.yunmonitord.ui.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.BackendServer;
import standin.World;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: the backend replacement runs on a free loopback port (the app's
 * base URLs read it at class load), each test starts from a fresh seeded world and a clean app
 * (controllers emptied, permissions granted, privacy consent stored unless {@link #consented()} says no).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Email, password and userId of the account seeded into World. loggedIn looks this account up
     * by DEMO_ID, and login takes the email and password.
     */
    public static final String DEMO = "demo@example.com", DEMO_PW = "demo1234", DEMO_ID = "10001";

    /** Base URL of the backend replacement, e.g. http://127.0.0.1:40123/ . */
    protected static String server;

    /**
     * Controllers in start order. controller() searches this list, and closeActivities walks it
     * backwards.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // Once per sandbox: the app's classes of this sandbox load after this, so they see the property.
        server = BackendServer.start(0);
        System.setProperty(StringConstantResource.SERVER_PROPERTY, server);
        // If StringConstantResource had been loaded before the property was set, its base URL
        // would differ from server. The class then fails at once instead of letting its tests talk
        // to another port.
        if (!server.equals(StringConstantResource.HTTP_BASE_URL1)) {
            throw new IllegalStateException("app loaded before the backend: " + StringConstantResource.HTTP_BASE_URL1);
        }
    }

    /** False in tests of the first-launch consent dialog. */
    protected boolean consented() {
        return true;
    }

    @Before
    public void cleanApp() throws Exception {
        // A fresh process has no backend request under way: an earlier test's late answers reach nobody.
        for (MyObservable<?> o : HttpUtil2.getIntance().httpMap.keySet()) {
            // Each tracked observable's mComDis is emptied and then the map itself, so answered()
            // starts out true and a previous test's requests are no longer counted.
            o.mComDis.clear();
        }
        HttpUtil2.getIntance().httpMap.clear();
        // Each test gets a newly seeded World, so data changed by a previous test does not carry
        // over.
        World.install(World.seeded());
        BackendServer.installCatalog(null);
        SystemController.getInstance().setServerNotifyBean(null);
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
        // Every permission the manifest requests is granted up front, so no test meets a
        // permission prompt unless it revokes one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
        // The controllers are singletons that outlive a test: start each one empty.
        UserInfoController.getInstance().clean();
        DeviceListController.getInstance().clean();
        DeviceListController.getInstance().clearShared();
        // clean() cancels a share-rule request still under way (an earlier test's last step): as a fresh process
        DeviceListController.getInstance().setShareRuleState(DeviceListController.ShareRuleState.OBTAIN_COMPLETE);
        SystemController.getInstance().clean();
        AlarmController.getInstance().clean();
        Card4GController.getInstance().clean();
        // kept from an earlier test's application: the database and the file provider's folders
        Field db = DB.class.getDeclaredField("mDB");
        db.setAccessible(true);
        db.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // A subclass whose consented() returns false skips this step, so its app starts as on a
        // first launch.
        if (consented()) {
            // As a process started after consent: stored flag, then what onCreate does with it.
            PreferenceController.setFirstTime(PreferenceController.getSharedPreferences(" first_time"), true);
            MyApplication.getMyApplication().init();
        }
    }

    @After
    public void closeActivities() {
        // Activities close in reverse start order, for example HomeAcitivty before the
        // StratActivity that launched it. Activities the app already destroyed are skipped.
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> c = started.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        // Runs callbacks posted during the teardown before the next test begins.
        idle();
    }

    // ---- starting and following the app ----

    protected <A extends Activity> A start(Class<A> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible. idle()
        // then runs what those callbacks posted.
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        idle();
        return c.get();
    }

    /** Launches the app as the launcher does. */
    protected StratActivity startApp() {
        return start(StratActivity.class, null);
    }

    /** The user leaves the activity for another app's screen (it pauses and stops). */
    protected void leave(Activity activity) {
        // Only activities opened through start can be paused this way, because controller() throws
        // for any other activity.
        controller(activity).pause().stop();
        idle();
    }

    /** The user comes back to the activity (it restarts and resumes, its fragments too). */
    protected void comeBack(Activity activity) {
        controller(activity).restart().resume();
        idle();
    }

    private ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> c : started) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new AssertionError("not started here: " + activity);
    }

    /** Waits for the activity to start HomeAcitivty and starts it with the intent it sent. */
    protected HomeAcitivty follow(Activity from) {
        // The one-element array lets the lambda store the intent. getNextStartedActivity removes
        // the intent from the queue, so it is read exactly once.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(HomeAcitivty.class, next[0]);
    }

    /** App start with nobody stored: the login screen. */
    protected HomeAcitivty openLogin() {
        return follow(startApp());
    }

    /** Logs in through the real login screen and waits for the home page. */
    protected HomeAcitivty login(String account, String password) {
        HomeAcitivty home = openLogin();
        type(home, R.id.login_layout_username, account);
        type(home, R.id.login_layout_password, password);
        tap(home, R.id.login_layout_login);
        // Waits because the login answer arrives from BackendServer on other threads and is then
        // applied on the looper.
        waitFor(() -> top(home) instanceof HomePageFragment);
        return home;
    }

    /** The demo user, signed in through the automatic login at start (stored userId and token). */
    protected HomeAcitivty loggedIn() {
        World.Account a = World.get().accountByUserId(DEMO_ID);
        // Must come before startApp: the stored userId and token are what the start screen's
        // automatic login reads.
        UserInfoController.getInstance().updataSharedPreferences(a.userId, a.token);
        HomeAcitivty home = follow(startApp());
        // Both conditions are needed, because the home fragment can appear before the user info is
        // loaded.
        waitFor(() -> top(home) instanceof HomePageFragment && UserInfoController.getInstance().getUserInfoBean() != null);
        // Moving the clock forward lets the home page's delayed work start its requests, which the
        // next wait lets finish.
        idleFor(600);
        // the home page's start-up requests (device list and the like) answered, before the test goes on
        waitFor(AppTestBase::answered);
        return home;
    }

    /** No backend request of the app is under way (the app's own record of them, HttpUtil2). */
    protected static boolean answered() {
        for (MyObservable<?> o : HttpUtil2.getIntance().httpMap.keySet()) {
            // An observable whose mComDis is not empty counts as a request still under way.
            if (o.mComDis.size() > 0) {
                return false;
            }
        }
        return true;
    }

    // ---- acting and reading ----

    /** Runs what the main looper holds now (no clock change). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long ms) {
        // Advances the main looper's clock by ms and runs each message that falls due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the main looper and the app's background calls run until the condition holds (10 s real time). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds of real time. Each round advances 50 ms of looper time,
        // checks the condition, then sleeps 20 ms of real time so the backend threads can deliver.
        // A condition already true still costs one 50 ms advance. On timeout the error shows the
        // latest toast to help diagnose the failure.
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            idleFor(50);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not reached; last toast: " + toast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The last shown (deepest, latest) recycler with this id. */
    protected static RecyclerView visibleRecycler(View root, int id) {
        RecyclerView last = null;
        // A view that is not VISIBLE hides its whole subtree, so recyclers inside hidden
        // containers are never returned.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id && root instanceof RecyclerView) last = (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView r = visibleRecycler(((ViewGroup) root).getChildAt(i), id);
                // Later matches overwrite earlier ones in depth-first order, so the last visible
                // recycler in the tree wins.
                if (r != null) last = r;
            }
        }
        return last;
    }

    /** The text of the QR code an image shows, as a scanner reads it. */
    protected static String qrText(ImageView image) {
        // The drawable must be a BitmapDrawable. Any other drawable fails with a
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer reduces the RGB pixels to black and white before QRCodeReader
            // searches them. A ReaderException becomes an AssertionError, so a missing or
            // unreadable code fails the test.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            throw new AssertionError("no QR code", e);
        }
    }

    protected static <V extends View> V view(View root, int id) {
        V v = root.findViewById(id);
        if (v == null) {
            // The error names the id's resource entry rather than its number.
            throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        }
        return v;
    }

    protected static <V extends View> V view(Activity activity, int id) {
        return view(activity.getWindow().getDecorView(), id);
    }

    protected static <V extends View> V view(Fragment fragment, int id) {
        return view(fragment.getView(), id);
    }

    /** Taps like a user (later than the app's fast-click window). */
    protected static void tap(View v) {
        // The 600 ms clock advance comes first so a guard against fast repeated clicks sees enough
        // time since the previous tap. performClick returns false when no listener is set, which
        // fails the test.
        idleFor(600);
        if (!v.performClick()) {
            throw new AssertionError("nothing listens to " + v);
        }
        idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(view(activity, id));
    }

    protected static void tap(Fragment fragment, int id) {
        tap(view(fragment, id));
    }

    /** Taps row position of a list (bound the way the list binds it): the row, or its first view that listens. */
    @SuppressWarnings("unchecked")
    protected static void tapRow(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A new holder is created and bound for the position rather than using a row on screen, so
        // rows scrolled out of view can still be tapped with the listener the adapter binds for
        // them. The unchecked cast assumes the adapter's holder type.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        tap(clickable(holder.itemView));
    }

    private static View clickable(View v) {
        // A view with a click listener is returned as it is, and a leaf without one is also
        // returned, so tap then reports that nothing listens.
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return v;
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    protected static void type(Fragment fragment, int id, String text) {
        type(fragment.getView(), id, text);
    }

    protected static void type(View root, int id, String text) {
        TextView v = view(root, id);
        // setText triggers the view's text watchers, and idle() runs whatever they post.
        v.setText(text);
        idle();
    }

    /** The first fragment of the type anywhere in the activity (child fragments too), or null. */
    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Only added fragments are searched further, since asking an unattached fragment for
            // its child manager throws. Each parent is checked before its children.
            F child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Logged in, on the home page's My tab. */
    protected MyFragment myTab(HomeAcitivty home) {
        // Returns null if no MyFragment is found after the tap.
        tap(home, R.id.homepage_layout_my);
        return fragment(home, MyFragment.class);
    }

    /** Logged in: taps row of the My tab (0 message center, 1 local settings, 2 tool, 3 clear cache,
     *  4 feedback, 5 help, 6 about) and returns the screen it opens. */
    protected Fragment myRow(HomeAcitivty home, int row) {
        tapRow(view(myTab(home), R.id.my_layout_rv), row);
        return top(home);
    }

    protected static String text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** The fragment on top of HomeAcitivty's screen. */
    protected static Fragment top(HomeAcitivty home) {
        return home.getFragment(R.id.home);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String str(int id, Object... args) {
        // With no arguments the string is returned as stored. Otherwise it is formatted with args,
        // as getString(id, args) does.
        return args.length == 0 ? RuntimeEnvironment.getApplication().getString(id)
                : RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The plain dialog shown last (ShowLoadWindowUtil and the like), or null. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The visible texts under the view, joined by "|". */
    protected static String texts(View view) {
        // Visible TextViews reading "A" and "B" give "A|B|", with a trailing separator. Empty
        // texts and hidden subtrees add nothing.
        StringBuilder b = new StringBuilder();
        collect(view, b);
        return b.toString();
    }

    private static void collect(View view, StringBuilder b) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            b.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), b);
            }
        }
    }
}
