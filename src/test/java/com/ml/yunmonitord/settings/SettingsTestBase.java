/*
 * Shared steps for the settings tests: find a row in a RecyclerView by its text, tap it, read its
 * value, and drive the list, confirm and edit dialogs those rows open. Everything goes through
 * item, which polls with waitFor until the list exists and a holder with the text is bound. It
 * scrolls through every position so rows off screen are found too. Dialogs are looked up by tag
 * through nested child fragment managers and count only while shown. The World helpers set up
 * shares and read what a device keeps, under the World lock.
 */
package com.ml.yunmonitord.settings;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.DeviceSetFragment;
import com.ml.yunmonitord.ui.fragment.MediaPlayFragment;

import standin.World;

/** Helpers of the settings tests: reach a device's settings from the device list and work its rows. */
public abstract class SettingsTestBase extends AppTestBase {

    /**
     * The iotIds of the demo camera and recorder, used when reading kept state, while the UI finds
     * devices by listed names such as IPC0001.
     */
    protected static final String IPC = "ipc-0001", NVR = "nvr-0001";

    /** Taps the card's settings button of the device shown under this name in the device list. */
    protected DeviceSetFragment openSettings(HomeAcitivty home, String name) {
        // The settings button sits inside the card, so the card found by name is searched for it.
        tap(item(home, R.id.devicelist_layout_device_list, R.id.device_item_name, name).findViewById(R.id.device_item_set));
        // The settings fragment can be on top before its rows bind, and both are needed so the
        // caller can tap a row right away.
        waitFor(() -> top(home) instanceof DeviceSetFragment && !rows(home).isEmpty());
        return (DeviceSetFragment) top(home);
    }

    /** The list item of the recycler whose text view textId reads text (scrolled into view). */
    protected static View item(HomeAcitivty home, int recyclerId, int textId, String text) {
        return item(home.getWindow().getDecorView(), recyclerId, textId, text);
    }

    protected static View item(View root, int recyclerId, int textId, String text) {
        // One-element arrays let the waitFor lambda store its results, since a lambda may only
        // capture effectively final locals.
        RecyclerView[] rv = new RecyclerView[1];
        View[] found = new View[1];
        waitFor(() -> {
            rv[0] = visibleRecycler(root, recyclerId);
            // Returning false keeps waitFor polling until the list and its adapter exist.
            if (rv[0] == null || rv[0].getAdapter() == null) return false;
            for (int i = 0; i < rv[0].getAdapter().getItemCount(); i++) {
                // Scrolling alone does not bind a holder for position i, so the recycler is
                // measured and laid out at its current size right after; only then can
                // findViewHolderForAdapterPosition return it.
                rv[0].scrollToPosition(i);
                rv[0].measure(View.MeasureSpec.makeMeasureSpec(rv[0].getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rv[0].getHeight(), View.MeasureSpec.EXACTLY));
                rv[0].layout(rv[0].getLeft(), rv[0].getTop(), rv[0].getRight(), rv[0].getBottom());
                RecyclerView.ViewHolder h = rv[0].findViewHolderForAdapterPosition(i);
                TextView t = h == null ? null : h.itemView.findViewById(textId);
                // The first item whose text matches exactly wins, and duplicates later in the list
                // are never returned.
                if (t != null && text.equals(t.getText().toString())) {
                    found[0] = h.itemView;
                    return true;
                }
            }
            // With no match, data may still be loading, so the whole scan is repeated on the next
            // poll.
            return false;
        });
        return found[0];
    }

    /** Taps the settings row named text in the topmost shown settings list. */
    protected static void tapRow(HomeAcitivty home, String text) {
        tapRow(home, R.id.device_set_layout_rl, text);
    }

    /** Taps the row named text in the topmost shown list with id recyclerId (DeviceSetAdapter rows). */
    protected static void tapRow(HomeAcitivty home, int recyclerId, String text) {
        tap(item(home, recyclerId, R.id.device_set_item_layout_tv, text));
    }

    /** Flips a switch as a finger does (pressed while it toggles). */
    protected static void flip(android.widget.CompoundButton b) {
        // Lets 600 ms of main-looper time pass, sets pressed state around the click as a touch
        // would, then runs pending work.
        idleFor(600);
        b.setPressed(true);
        b.performClick();
        b.setPressed(false);
        idle();
    }

    /** Picks text in the list dialog (ChannelEncodeSetDialogFragment) that host shows. */
    protected static void pick(Fragment host, String text) {
        // The dialog is searched among host's child fragments, and the next line assumes it is
        // showing.
        waitFor(() -> dialogFragment(host, "ChannelEncodeSetDialogFragment") != null);
        View list = dialogFragment(host, "ChannelEncodeSetDialogFragment").getView();
        // The tap goes to the text view inside the matching item, not to the item root.
        tap(item(list, R.id.channel_encode_layout_rv, R.id.channel_encode_adapter_item_layout_tv, text)
                .findViewById(R.id.channel_encode_adapter_item_layout_tv));
    }

    /** The choices the list dialog that host shows offers, joined by "|". */
    protected static String choices(Fragment host) {
        waitFor(() -> dialogFragment(host, "ChannelEncodeSetDialogFragment") != null);
        return texts(dialogFragment(host, "ChannelEncodeSetDialogFragment").getView().findViewById(R.id.channel_encode_layout_rv));
    }

    /** Taps the right-hand title button (Complete) of fragment f. */
    protected static void complete(Fragment f) {
        tap(f.getView().findViewById(R.id.title_right_tv));
    }

    /** The right-hand text of the row named text. */
    protected static String rowValue(HomeAcitivty home, String text) {
        return rowValue(home, R.id.device_set_layout_rl, text);
    }

    protected static String rowValue(HomeAcitivty home, int recyclerId, String text) {
        TextView v = item(home, recyclerId, R.id.device_set_item_layout_tv, text)
                .findViewById(R.id.device_set_item_layout_tv_right);
        return v.getText().toString();
    }

    /** The row names of the topmost shown settings list, joined by "|". */
    protected static String rows(HomeAcitivty home) {
        return rows(home, R.id.device_set_layout_rl);
    }

    protected static String rows(HomeAcitivty home, int recyclerId) {
        RecyclerView rv = visibleRecycler(home.getWindow().getDecorView(), recyclerId);
        // Gives an empty string when no such list is shown, so waitFor conditions using contains
        // can simply keep polling.
        return rv == null ? "" : texts(rv);
    }

    /** Opens live view of the device listed under name and its channel settings (the "set" icon). */
    protected static Fragment openChannelSettings(HomeAcitivty home, String name) {
        try { // the manifest's orientation, as the system gives it (Robolectric leaves it unspecified)
            home.setRequestedOrientation(home.getPackageManager().getActivityInfo(home.getComponentName(), 0).screenOrientation);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        // Tapping the card's root opens live view rather than settings.
        tap(item(home, R.id.devicelist_layout_device_list, R.id.device_item_name, name).findViewById(R.id.device_item_root));
        // Live view needs its ability data and the set button before the tap, because the button
        // is then tapped by id on the activity.
        waitFor(() -> top(home) instanceof MediaPlayFragment && ((MediaPlayFragment) top(home)).mPersenter.getLiveViewAbilityBean() != null
                && home.findViewById(R.id.media_play_layout_set) != null);
        MediaPlayFragment live = (MediaPlayFragment) top(home);
        tap(home, R.id.media_play_layout_set);
        // The channel settings page is added inside live view, and its view must exist because
        // callers tap and search it.
        waitFor(() -> live.getCurFragmentById() != null && live.getCurFragmentById().getView() != null);
        return live.getCurFragmentById();
    }

    /** The dialog fragment shown under tag anywhere below fragment f. */
    protected static DialogFragment dialogFragment(Fragment f, String tag) {
        FragmentManager m = f.getChildFragmentManager();
        Fragment d = m.findFragmentByTag(tag);
        // A dialog counts only while its Dialog is showing, so a dismissed fragment still held by
        // the manager is skipped.
        if (d instanceof DialogFragment && ((DialogFragment) d).getDialog() != null && ((DialogFragment) d).getDialog().isShowing()) {
            return (DialogFragment) d;
        }
        // Searches depth first through child fragments and returns the first showing match.
        for (Fragment child : m.getFragments()) {
            DialogFragment found = dialogFragment(child, tag);
            if (found != null) return found;
        }
        return null;
    }

    /** Confirms the yes/no dialog shown by fragment f (or one of its children). */
    protected static void sure(Fragment f) {
        waitFor(() -> dialogFragment(f, "SureCancleDialogFragment") != null);
        tap(dialogFragment(f, "SureCancleDialogFragment").getView().findViewById(R.id.sure_cancle_dialog_layout_sure));
    }

    /** The friend owns the device and shares it with the demo user under power (share rule bits). */
    protected static void sharedWithDemo(String iotId, int power) {
        World w = World.get();
        // The account with user id 10002 plays the friend who owns the device.
        String friend = w.accountByUserId("10002").identityId, demo = w.accountByUserId(DEMO_ID).identityId;
        // The friend is bound with 1 and the demo user with 0, and the rule below links the two.
        w.bind(iotId, friend, 1);
        w.bind(iotId, demo, 0);
        JsonObject rule = new JsonObject();
        rule.addProperty("mainId", iotId);
        rule.addProperty("iotId", iotId);
        rule.addProperty("userId", "10002");
        rule.addProperty("userIdentity", friend);
        rule.addProperty("shareId", DEMO_ID);
        rule.addProperty("shareIdentity", demo);
        // The rule is a JSON string inside the JSON object, with power inserted as a number and
        // everything else fixed for every call.
        rule.addProperty("rule", "{\"power\":" + power + ",\"rule\":{\"week\":127,\"time\":[{\"start\":\"00:00\",\"end\":\"00:00\"}]}}");
        w.shareRules.add(rule);
    }

    /** What the stand-in device keeps under key (a service, "service#sent" or "TransControlv2:frm..."). */
    protected static JsonObject kept(String iotId, String key) {
        World w = World.get();
        // Reads under the World lock, the same lock the tests take when they write deviceState.
        synchronized (w) {
            JsonObject state = w.deviceState.get(iotId);
            // Gives null when the device has no state at all or nothing under key, so tests can
            // assert that nothing was kept.
            return state == null || !state.has(key) ? null : state.getAsJsonObject(key);
        }
    }
}
