/*
 * Shared steps for the AI tests. They sign in by seeding the saved user and token before the app
 * starts, reach a device's AI menu by tapping the AI button on its card, and find the page inside
 * the AI or settings screen's container. They also drive the app's tagged dialogs (list, edit,
 * time, yes/no) and read back what the World keeps for each device. Almost every helper polls
 * through waitFor until the screen reaches the expected state, so callers can chain taps without
 * sleeping. The static face library map is cleared before each test, because it would otherwise
 * carry lists over from an earlier test.
 */
package com.ml.yunmonitord.ai;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.DeviceAIFragment;
import com.ml.yunmonitord.ui.fragment.DeviceSetFragment;
import com.ml.yunmonitord.ui.fragment.HomePageFragment;
import com.ml.yunmonitord.util.Utils;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import standin.World;

/** Helpers of the AI tests: reach a device's AI menu from the device list and work its pages. */
public abstract class AiTestBase extends AppTestBase {

    /**
     * The iotIds under which the World and the static library map key a camera, a recorder and a
     * hybrid recorder. Device cards show other names, such as "IPC0001".
     */
    static final String IPC = "ipc-0001", NVR = "nvr-0001", HVR = "hvr-0001";
    /** The account that owns the hybrid recorder (hvr-0001). */
    static final String SITE_ID = "10003";

    @Before
    public void forgetFaceLibraries() {
        // the app keeps the library lists of every device for 3 minutes in a static map
        DeviceAIFragment.mFaceLibListMap.clear();
    }

    /** The user signed in through the automatic login at start. */
    protected HomeAcitivty loggedIn(String userId) {
        // Writing this account's userId and token into the shared preferences makes the automatic
        // login at start sign in as that user.
        World.Account a = World.get().accountByUserId(userId);
        UserInfoController.getInstance().updataSharedPreferences(a.userId, a.token);
        HomeAcitivty home = follow(startApp());
        // The wait ends only when the home page is on top and the user info has been loaded, so
        // the device list can be used right after.
        waitFor(() -> top(home) instanceof HomePageFragment && UserInfoController.getInstance().getUserInfoBean() != null);
        idleFor(600);
        return home;
    }

    /** Taps the AI button of the device card shown under this name. */
    protected DeviceAIFragment openAI(HomeAcitivty home, String name) {
        tap(item(home, R.id.devicelist_layout_device_list, R.id.device_item_name, name).findViewById(R.id.device_item_ai));
        // The menu counts as open only once its recycler shows at least one row; texts() gives ""
        // while the recycler is missing, so the check cannot throw.
        waitFor(() -> top(home) instanceof DeviceAIFragment && !texts(recycler(home, R.id.device_ai_layout_rl)).isEmpty());
        idleFor(100);
        return (DeviceAIFragment) top(home);
    }

    /** Taps the AI menu row named text and returns the page it opens. */
    protected <F extends Fragment> F openRow(HomeAcitivty home, String text, Class<F> type) {
        waitFor(() -> texts(recycler(home, R.id.device_ai_layout_rl)).contains(text));
        // Rows are matched by the exact text of device_set_item_layout_tv.
        tap(item(home, R.id.device_ai_layout_rl, R.id.device_set_item_layout_tv, text));
        return page(home, type);
    }

    /** The name the recorder's channel picker shows for channel n (from 1). */
    static String channelName(int channel) {
        // Channels count from 1 while the child device list counts from 0: channel 4 reads the
        // name of entry 3.
        return Utils.childDeviceInfoBeanName(DeviceListController.getInstance().getChildDeviceInfoBean(NVR).get(channel - 1).getDeviceName());
    }

    /** The AI menu row texts. */
    protected static String aiRows(HomeAcitivty home) {
        return texts(recycler(home, R.id.device_ai_layout_rl));
    }

    /**
     * The menu row texts come from this resource array; the tests pick rows by index and compare
     * them with the rows shown.
     */
    static String[] aiArray() {
        return org.robolectric.RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.device_ai_array);
    }

    /** Waits until the page on top of the AI (or settings) screen is of this type and returns it. */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F page(HomeAcitivty home, Class<F> type) {
        // A one-slot array lets the lambda hand back the fragment it last saw; each poll
        // overwrites it with the current child.
        Fragment[] f = new Fragment[1];
        waitFor(() -> type.isInstance(f[0] = child(home)));
        idleFor(100);
        // The unchecked cast matches the type, because the wait ends only after type.isInstance
        // has accepted this fragment.
        return (F) f[0];
    }

    /** Taps row on screen and returns the schedule page it opens, once that shows the kept schedule. */
    protected static <F extends Fragment> F openSchedule(HomeAcitivty home, Fragment screen, int row, Class<F> type) {
        tap(screen, row);
        F t = page(home, type);
        // An end time of "23:59" in the first stop field shows that the schedule kept on the
        // device has been loaded. The page is returned only after that, so later edits are not
        // overwritten by the load.
        waitFor(() -> text(t, R.id.theirtime_stop0).equals("23:59"));
        return t;
    }

    /** The page on top of the AI or settings screen's container. */
    protected static Fragment child(HomeAcitivty home) {
        Fragment host = top(home);
        // Each host screen keeps its current page in its own container, so the lookup depends on
        // which screen is on top; any other screen yields null.
        if (host instanceof DeviceAIFragment) return host.getChildFragmentManager().findFragmentById(R.id.device_ai_layout_fl);
        if (host instanceof DeviceSetFragment) return host.getChildFragmentManager().findFragmentById(R.id.device_set_layout_fl);
        return null;
    }

    /** Taps a switch or check box (they toggle without a click listener). */
    protected static void toggle(Fragment f, int id) {
        // Idles 600 ms before the click and runs pending work after it, so that the page has
        // finished binding before the switch flips and its change has been handled when this
        // returns.
        idleFor(600);
        view(f, id).performClick();
        idle();
    }

    /** Picks the entry reading text in the list dialog (ChannelEncodeSetDialogFragment) the page shows. */
    protected static void pick(Fragment f, String text) {
        // Waits until the dialog with this tag is showing, then looks for the row inside the
        // dialog's own window, because it is not part of the page's view tree.
        DialogFragment d = dialog(f, "ChannelEncodeSetDialogFragment");
        tap(find(d.getDialog().getWindow().getDecorView(), R.id.channel_encode_layout_rv, R.id.channel_encode_adapter_item_layout_tv, text)
                .findViewById(R.id.channel_encode_adapter_item_layout_tv));
    }

    /** Types into the edit dialog (SureCancleEditDialogFragment) the page shows and confirms. */
    protected static void enter(Fragment f, String text) {
        DialogFragment d = dialog(f, "SureCancleEditDialogFragment");
        View root = d.getDialog().getWindow().getDecorView();
        ((TextView) root.findViewById(R.id.dialog_edittext_edit)).setText(text);
        // Setting the text directly and tapping the sure button hands the value to the page
        // exactly as a typed entry would.
        tap(root.findViewById(R.id.dialog_edittext_sure));
    }

    /** Sets the time in the time dialog that tapping the row opens and confirms it. */
    protected static void chooseTime(Fragment f, int rowId, int hour, int minute) {
        tap(f, rowId);
        DialogFragment d = dialog(f, "TimeChoiceDialogFragment");
        View root = d.getDialog().getWindow().getDecorView();
        android.widget.TimePicker picker = root.findViewById(R.id.time_picker);
        // The hour and minute are set on the picker before the sure button reads them.
        picker.setHour(hour);
        picker.setMinute(minute);
        tap(root.findViewById(R.id.dialog_sure));
    }

    /** Drags a finger over the view from (x1, y1) to (x2, y2), in the view's pixels. */
    protected static void drag(View view, float x1, float y1, float x2, float y2) {
        // DOWN, a MOVE to the midpoint 50 ms later, and UP 100 ms after the start make up one
        // gesture; when both points are equal, it acts as a tap at that point.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
        idle();
    }

    /** Whether this toast was shown in this test. */
    protected static boolean shown(String text) {
        // ShadowToast records every toast shown during the test, so an earlier toast with the same
        // text also counts.
        return ShadowToast.showedToast(text);
    }

    protected static void waitForToast(String text) {
        waitFor(() -> shown(text));
    }

    /** Confirms the yes/no dialog the page shows. */
    protected static void confirm(Fragment f) {
        DialogFragment d = dialog(f, "SureCancleDialogFragment");
        tap(d.getDialog().getWindow().getDecorView().findViewById(R.id.sure_cancle_dialog_layout_sure));
    }

    protected static DialogFragment dialog(Fragment f, String tag) {
        DialogFragment[] d = new DialogFragment[1];
        waitFor(() -> {
            Fragment x = f.getChildFragmentManager().findFragmentByTag(tag);
            // The fragment counts only when it is a DialogFragment whose dialog exists and is
            // showing; a dialog that is still being created or has been dismissed keeps the wait
            // going.
            d[0] = x instanceof DialogFragment && ((DialogFragment) x).getDialog() != null
                    && ((DialogFragment) x).getDialog().isShowing() ? (DialogFragment) x : null;
            return d[0] != null;
        });
        return d[0];
    }

    /** The list item of the recycler under root whose text view textId reads text. */
    protected static View find(View root, int recyclerId, int textId, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            // Returns false instead of failing while the recycler or its adapter is missing, so
            // the wait keeps polling until the list appears.
            RecyclerView rv = visibleRecycler(root, recyclerId);
            if (rv == null || rv.getAdapter() == null) return false;
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                // Each position is scrolled to and laid out at no less than 1080 by 1920 px, so
                // that its view holder is bound and findViewHolderForAdapterPosition can return
                // it; rows that are not laid out have no holder.
                rv.measure(View.MeasureSpec.makeMeasureSpec(Math.max(rv.getWidth(), 1080), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(Math.max(rv.getHeight(), 1920), View.MeasureSpec.EXACTLY));
                rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + rv.getMeasuredWidth(), rv.getTop() + rv.getMeasuredHeight());
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                TextView t = h == null ? null : h.itemView.findViewById(textId);
                // The first row whose text view reads exactly text is returned, so duplicate texts
                // always resolve to the earliest position.
                if (t != null && text.equals(t.getText().toString())) {
                    found[0] = h.itemView;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static View item(HomeAcitivty home, int recyclerId, int textId, String text) {
        return find(home.getWindow().getDecorView(), recyclerId, textId, text);
    }

    protected static RecyclerView recycler(HomeAcitivty home, int id) {
        RecyclerView rv = visibleRecycler(home.getWindow().getDecorView(), id);
        if (rv == null) return null;
        // Forces a fixed 1080 by 1920 px layout at the origin, so that rows are bound and texts()
        // can read them even when the window was never laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    protected static String texts(RecyclerView rv) {
        // A missing recycler reads as "", so that polling predicates see an empty or non-matching
        // string instead of throwing.
        return rv == null ? "" : AppTestBase.texts(rv);
    }

    /** What the stand-in device keeps under key ("TransControlv2:frm...:Ch=1", "facePictures", ...). */
    protected static JsonElement kept(String iotId, String key) {
        World w = World.get();
        // The World is locked while deviceState is read. The result is null when the device has no
        // state yet or nothing is kept under the key.
        synchronized (w) {
            JsonObject state = w.deviceState.get(iotId);
            return state == null ? null : state.get(key);
        }
    }

    /** The object of the kept list whose key reads value, or null. */
    static JsonObject entry(JsonElement list, String key, String value) {
        for (JsonElement e : list.getAsJsonArray()) {
            // The first object in the array whose key field has this string value is returned.
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The Data of the frame the app last wrote under key. */
    protected static JsonObject keptData(String iotId, String key) {
        JsonElement e = kept(iotId, key);
        // Fails with the missing key named in the message, so that a frame the app never wrote
        // shows up plainly instead of as a null dereference.
        if (e == null) throw new AssertionError("the device keeps nothing under " + key);
        return e.getAsJsonObject().getAsJsonObject("Data");
    }
}
