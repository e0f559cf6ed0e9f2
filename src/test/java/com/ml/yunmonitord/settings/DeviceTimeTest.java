/*
 * Exercises the device time page and the daylight saving page of IPC0001. Both open as a fragment
 * in the settings container and are edited through row taps, list picks, a confirm dialog or a
 * time wheel, then saved with the title's Complete button. After saving, the tests read what the
 * device keeps under TimeConfig or SummerTimeConfig and check the exact values sent. The guard
 * tests toggle a feature and check that dependent rows answer with a toast instead of opening an
 * editor.
 */
package com.ml.yunmonitord.settings;

import android.graphics.Paint;
import android.os.SystemClock;
import android.util.TypedValue;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.DaylignhSavingTimeFragment;
import com.ml.yunmonitord.ui.fragment.DeviceSetFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Device clock, time zone and NTP; daylight saving time. */
public class DeviceTimeTest extends SettingsTestBase {

    @Test
    public void changeTheTimeZoneAndSave() {
        HomeAcitivty home = loggedIn();
        DeviceSetFragment set = openSettings(home, "IPC0001");
        tapRow(home, "Time setting");
        // The NTP server row appears only once the device's time settings have loaded, so this
        // wait marks the page as filled.
        waitFor(() -> rows(home).contains("pool.ntp.org"));
        assertEquals("(GMT+08:00) Beijing, Hong Kong, Singapore, Taipei", rowValue(home, "Time zone"));
        // The time fragment is held before tapping so that pick, sure and complete can search its
        // child dialogs.
        Fragment time = set.getFragment(R.id.device_set_layout_fl);
        tapRow(home, "Time zone");
        pick(time, "(GMT+01:00) Amsterdam, Berlin, Paris, Rome");
        // Changing the zone asks for confirmation, and the row shows the new zone only after the
        // yes button.
        sure(time);
        assertEquals("(GMT+01:00) Amsterdam, Berlin, Paris, Rome", rowValue(home, "Time zone"));
        complete(time);
        waitFor(() -> str(R.string.time_set_success).equals(toast()));
        JsonObject kept = kept(IPC, "TimeConfig");
        // The picked zone is kept as the number 14, while the server name is carried over
        // unchanged.
        assertEquals(14, kept.get("TimeZone").getAsInt());
        assertEquals("pool.ntp.org", kept.get("NTPServer").getAsString());
        // Time is checked only for its shape, date T hours:minutes:seconds with a signed offset,
        // because the clock moves during the test.
        assertTrue(kept.get("Time").getAsString().matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d[+-]\\d\\d:\\d\\d"));
        // After a successful save the time fragment has been removed from the settings container.
        assertNull(set.getFragment(R.id.device_set_layout_fl));
    }

    @Test
    public void timeServerNeedsNtpOn() {
        HomeAcitivty home = loggedIn();
        openSettings(home, "IPC0001");
        tapRow(home, "Time setting");
        waitFor(() -> rows(home).contains("pool.ntp.org"));
        // Tapping the NTP row toggles the switch, and afterwards both the server row and the
        // interval row give only the please-open-NTP toast.
        tapRow(home, "NTP");
        tapRow(home, "NTP server");
        assertEquals(str(R.string.please_open_ntp), toast());
        tapRow(home, "Sync interval (hours)");
        assertEquals(str(R.string.please_open_ntp), toast());
    }

    @Test
    public void moveTheDaylightSavingStartAnHourLater() {
        HomeAcitivty home = loggedIn();
        DeviceSetFragment set = openSettings(home, "IPC0001");
        tapRow(home, "Daylight saving time");
        // Both conditions are needed, because the fragment can be in place before its rows are
        // bound.
        waitFor(() -> set.getFragment(R.id.device_set_layout_fl) instanceof DaylignhSavingTimeFragment && rows(home).contains("Start time"));
        // Expected start text built with the localised month, hour and minute suffixes: month 3,
        // week 2, Sunday, 2 hours 0 minutes.
        String start = "3" + str(R.string.month) + " week 2 " + "Sunday" + " 2" + str(R.string.hour) + "0" + str(R.string.minute2);
        assertEquals(start, rowValue(home, "Start time"));
        Fragment dst = set.getFragment(R.id.device_set_layout_fl);
        tapRow(home, "Start time");
        waitFor(() -> dst.getChildFragmentManager().findFragmentByTag("TimeChooseFragment") != null);
        View hour = home.findViewById(R.id.time_choose_layout_hour);
        // One row upward moves the hour wheel from 2 to 3, which the next assertion checks by
        // swapping only the hour part of the text.
        drag(hour, 1);
        tap(home, R.id.time_choose_layout_sure);
        assertEquals(start.replace(" 2" + str(R.string.hour), " 3" + str(R.string.hour)), rowValue(home, "Start time"));
        complete(dst);
        waitFor(() -> str(R.string.SET_SUCCESS).equals(toast()));
        JsonObject kept = kept(IPC, "SummerTimeConfig");
        // Both kept objects are compared as raw JSON text, so field order and string formatting
        // must match exactly.
        assertEquals("{\"Day\":\"020100\",\"Time\":\"030000\"}", kept.get("StartDay").toString());
        assertEquals("{\"Day\":\"090400\",\"Time\":\"030000\"}", kept.get("StopDay").toString());
    }

    @Test
    public void disabledDaylightSavingTimeCannotBeEdited() {
        HomeAcitivty home = loggedIn();
        openSettings(home, "IPC0001");
        tapRow(home, "Daylight saving time");
        waitFor(() -> rows(home).contains("Start time"));
        // Tapping the enable row toggles daylight saving, and End time then answers with the
        // select-daylight-saving toast rather than a picker.
        tapRow(home, "Enable daylight saving time");
        tapRow(home, "End time");
        assertEquals(str(R.string.please_select_daylight_saving_time), toast());
    }

    /** Turns the wheel on by rows, as a finger dragging it up (a row is 1.6 lines of 16sp text). */
    private static void drag(View v, int rows) {
        Paint p = new Paint();
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, v.getResources().getDisplayMetrics()));
        // Row height in pixels is the font spacing of 16sp text times 1.6, truncated and at least
        // 1. For example, 20 px spacing gives 32 px per row, so two rows give dy 64.
        float dy = rows * Math.max(1, (int) (p.getFontSpacing() * 1.6f));
        long t = SystemClock.uptimeMillis();
        // The gesture starts at the wheel's centre so the moved point stays inside it.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving up by dy (smaller y) scrolls the wheel forward by the given number of rows.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - dy, 0));
        // Runs the queued scroll and layout work before the caller reads the wheel.
        idle();
    }
}
