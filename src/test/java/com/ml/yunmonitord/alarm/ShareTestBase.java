/*
 * Gives the sharing tests a way to reach and walk the share screens. openShare opens a device's
 * share page once the share rules have loaded, and step waits for the next fragment in that page's
 * container; the other helpers build on these to set times, pick rows, feed scanner results and
 * check a stored rule. Every step lives in R.id.share_device_layout_fl, so what that container
 * holds shows whether a tap took effect. An empty container means the page is back at its user
 * list.
 */
package com.ml.yunmonitord.alarm;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TimePicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.ShareDeviceChooseTypeFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceContextFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceTimeFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceToOtherFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the sharing tests: the share screens of a device and their steps. */
public abstract class ShareTestBase extends AlarmTestBase {

    /** Logged in, the share screen of the device shown under name. */
    ShareDeviceFragment openShare(HomeAcitivty home, String name) {
        // the share screens open once the share rules have come in (until then a toast asks to wait)
        waitFor(() -> DeviceListController.getInstance().getShareRuleState() == DeviceListController.ShareRuleState.OBTAIN_COMPLETE);
        // The share button sits on the device's card in the home list.
        tap(card(home, name).findViewById(R.id.device_item_share));
        // The page may open after the tap returns, so the helper waits until it is on top.
        waitFor(() -> top(home) instanceof ShareDeviceFragment);
        return (ShareDeviceFragment) top(home);
    }

    /** The camera's share screen once it lists n users. */
    ShareDeviceFragment sharesShown(HomeAcitivty home, int n) {
        ShareDeviceFragment share = openShare(home, "IPC0001");
        // rows gives the row texts, so counting them waits until the user list holds n entries.
        waitFor(() -> rows(view(share, R.id.share_device_layout_rl)).size() == n);
        return share;
    }

    /** The share-to-an-account page of the device, reached through a new all-day live-view share. */
    ShareDeviceToOtherFragment openToOther(HomeAcitivty home, String name) {
        ShareDeviceFragment share = openShare(home, name);
        tap(share, R.id.share_device_layout_add_share);
        tap(step(share, ShareDeviceTimeFragment.class), R.id.title_right_tv);
        tap(step(share, ShareDeviceContextFragment.class), R.id.title_right_tv);
        // share_choose1 is the account option. share_choose2 leads to the QR page instead, as the
        // recorder test uses.
        tap(step(share, ShareDeviceChooseTypeFragment.class), R.id.share_choose1);
        return step(share, ShareDeviceToOtherFragment.class);
    }

    /** From the share page, its times set to 08:00-18:30 on the days tapped, and saved. */
    static void saveEightToHalfPastSix(ShareDeviceFragment share, int... days) {
        tap(share, R.id.share_device_layout_cl_time);
        ShareDeviceTimeFragment time = step(share, ShareDeviceTimeFragment.class);
        tap(time, R.id.share_device_for_time_layout_custom_time);
        for (int day : days) tap(time, day);
        setTime(time, R.id.share_device_for_time_layout_starttime1_cl, 8, 0);
        setTime(time, R.id.share_device_for_time_layout_stoptime1_cl, 18, 30);
        tap(time, R.id.title_right_tv);
        // Saving closes the step, so an empty container marks the save as done.
        waitFor(() -> share.getFragment(R.id.share_device_layout_fl) == null);
    }

    /**
     * Waits until the container holds an instance of type, then returns it cast. A different step
     * makes it wait rather than fail at the cast.
     */
    static <F extends Fragment> F step(ShareDeviceFragment share, Class<F> type) {
        waitFor(() -> type.isInstance(share.getFragment(R.id.share_device_layout_fl)));
        return type.cast(share.getFragment(R.id.share_device_layout_fl));
    }

    static View userRow(ShareDeviceFragment share, String nick) {
        RecyclerView users = view(share, R.id.share_device_layout_rl);
        // Matches the row whose joined text is exactly the nick followed by the "|" separator.
        return row(users, rows(users).indexOf(nick + "|"));
    }

    /** The scanner returns text to the account page. */
    static void scanned(HomeAcitivty home, ShareDeviceToOtherFragment toOther, String text) {
        tap(toOther, R.id.share_to_other_qr);
        // The scanner is started for a result. Its intent is answered with RESULT_OK and the text
        // under the QRScanResult extra, without running the scanner.
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("QRScanResult", text));
        // idle lets the page handle the result before the caller reads the toast.
        idle();
    }

    /** Picks hour:minute in the time dialog the row opens. */
    static void setTime(ShareDeviceTimeFragment time, int rowId, int hour, int minute) {
        tap(time, rowId);
        // The row opens its dialog in the time fragment's child manager under the tag
        // TimeChoiceDialogFragment.
        waitFor(() -> dialogFragment(time.getChildFragmentManager(), "TimeChoiceDialogFragment") != null);
        DialogFragment d = dialogFragment(time.getChildFragmentManager(), "TimeChoiceDialogFragment");
        TimePicker picker = d.getView().findViewById(R.id.time_picker);
        // The picker is set directly, and dialog_sure passes its hour and minute back to the row.
        picker.setHour(hour);
        picker.setMinute(minute);
        tap(d.getView().findViewById(R.id.dialog_sure));
    }

    /** A kept rule: power, week days, time ranges. */
    static void assertRule(int power, int week, String time, String rule) {
        JsonObject r = JsonParser.parseString(rule).getAsJsonObject();
        assertEquals(rule, power, r.get("power").getAsInt());
        JsonObject inner = r.getAsJsonObject("rule");
        // Only the low seven bits are days, and the upper bits carry the offset, so they are
        // masked off.
        assertEquals(rule, week, inner.get("week").getAsInt() & 127);
        JsonArray times = new JsonArray();
        // Each range is rebuilt with end before start, keeping only those two keys. The comparison
        // then ignores key order and any other fields in the stored range.
        for (JsonElement e : inner.getAsJsonArray("time")) {
            JsonObject t = new JsonObject();
            t.add("end", e.getAsJsonObject().get("end"));
            t.add("start", e.getAsJsonObject().get("start"));
            times.add(t);
        }
        assertEquals(rule, time, times.toString());
    }
}
