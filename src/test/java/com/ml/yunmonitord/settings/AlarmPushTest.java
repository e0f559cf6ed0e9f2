/*
 * Drives the device settings screens from the logged-in home activity to check alarm push. It
 * covers which events are offered, flipping one event's switch and saving, a recorder's
 * per-channel choice, the push interval and alarm switch, and the voice alarm pages. Each test
 * seeds the shared World, navigates with the SettingsTestBase helpers, and waits with waitFor for
 * the asynchronous replies. It then asserts on both the visible views and what World recorded for
 * the device. The SmartAbility property must be seeded by smart before loggedIn so the settings
 * page reads it, and events compares the offered list sorted by name so row order does not matter.
 */
package com.ml.yunmonitord.settings;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.AIVoiceAlarmOutputFragment;
import com.ml.yunmonitord.ui.fragment.AIVoiceTimeFragment;
import com.ml.yunmonitord.ui.fragment.DeviceSetFragment;

import org.junit.Test;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Alarm push per event, push interval and alarm switch, voice alarm host. */
public class AlarmPushTest extends SettingsTestBase {

    @Test
    public void turnOffMotionPushOfTheCamera() {
        // With no abilities given, SmartAbility becomes an empty array, so only the base events
        // are listed, as the next assertion shows.
        smart(IPC);
        HomeAcitivty home = loggedIn();
        DeviceSetFragment set = openSettings(home, "IPC0001");
        tapRow(home, "Alarm push");
        // The list fills asynchronously; waiting for any text keeps the assertion from reading an
        // empty recycler.
        waitFor(() -> events(home).length() > 0);
        assertEquals("Alarm input|Motion detection|Video occlusion", events(home));
        // Flipping the switch sends nothing on its own; completing the page hosted in
        // device_set_layout_fl is what saves, as the success toast then confirms.
        flip(switchOf(home, "Motion detection"));
        complete(set.getFragment(R.id.device_set_layout_fl));
        waitFor(() -> str(R.string.SET_SUCCESS).equals(toast()));
        // Waiting for both a non-null entry and eleven keys keeps the reads from a notice map that
        // is not written yet; after flipping Motion detection the key "1" is expected false while
        // "4" stays true.
        waitFor(() -> World.get().notices.get(IPC) != null && World.get().notices.get(IPC).size() == 11);
        assertFalse(World.get().notices.get(IPC).get("1").getAsBoolean());
        assertTrue(World.get().notices.get(IPC).get("4").getAsBoolean());
    }

    @Test
    public void smartEventsFollowTheDeviceAbilities() {
        // Reporting DetectPerson adds Human shape detection, which sorts between Alarm input and
        // Motion detection.
        smart(IPC, "DetectPerson");
        HomeAcitivty home = loggedIn();
        openSettings(home, "IPC0001");
        tapRow(home, "Alarm push");
        waitFor(() -> events(home).length() > 0);
        assertEquals("Alarm input|Human shape detection|Motion detection|Video occlusion", events(home));
    }

    @Test
    public void recorderPushIsPerChannel() {
        smart(NVR);
        HomeAcitivty home = loggedIn();
        DeviceSetFragment set = openSettings(home, "NVR0001");
        tapRow(home, "Alarm push");
        waitFor(() -> events(home).length() > 0);
        // A recorder lists no Alarm input, and its channel chooser starts on CH1.
        assertEquals("Motion detection|Video occlusion", events(home));
        TextView channel = home.findViewById(R.id.device_push_set_item_layout_rigth_tv);
        assertEquals("CH1", channel.getText().toString());
        tap(channel);
        Fragment push = set.getFragment(R.id.device_set_layout_fl);
        // choices ends every option with a separator, hence the closing bar after CH4.
        assertEquals("CH1|CH2|CH3|CH4|", choices(push));
        pick(push, "CH3");
        waitFor(() -> "CH3".equals(channel.getText().toString()));
        flip(switchOf(home, "Video occlusion"));
        complete(push);
        // The save for CH3 lands under its own channel id rather than under NVR, which is what
        // makes push per channel; flipping Video occlusion turns key "4" false there.
        waitFor(() -> World.get().notices.get("nvr-0001-ch3") != null && World.get().notices.get("nvr-0001-ch3").size() == 11);
        assertFalse(World.get().notices.get("nvr-0001-ch3").get("4").getAsBoolean());
    }

    @Test
    public void setThePushIntervalAndTheAlarmSwitch() {
        HomeAcitivty home = loggedIn();
        openSettings(home, "IPC0001");
        tapRow(home, "Push interval");
        EditText interval = home.findViewById(R.id.device_set_push_time_item_layout_et);
        // The page first loads the stored interval, 60, with the alarm switch on, before any edit
        // is made.
        waitFor(() -> "60".equals(interval.getText().toString()));
        CompoundButton alarm = home.findViewById(R.id.device_set_push_time_item_layout_switch);
        waitFor(alarm::isChecked);
        interval.setText("20");
        tap(home, R.id.device_set_push_time_item_layout_save);
        // Saving 20 records the interval and also writes AlarmFrequencyLevel, expected here as 2.
        waitFor(() -> Integer.valueOf(20).equals(World.get().eventIntervals.get(IPC)));
        assertEquals(2, World.get().properties.get(IPC).getAsJsonObject("AlarmFrequencyLevel").get("value").getAsInt());
        flip(alarm);
        // Turning the alarm switch off writes AlarmSwitch 0 and makes the shade view visible.
        waitFor(() -> World.get().properties.get(IPC).getAsJsonObject("AlarmSwitch").get("value").getAsInt() == 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.device_set_push_time_item_layout_shade).getVisibility());
    }

    @Test
    public void pushIntervalIsCappedAndMustBeANumber() {
        HomeAcitivty home = loggedIn();
        openSettings(home, "IPC0001");
        tapRow(home, "Push interval");
        EditText interval = home.findViewById(R.id.device_set_push_time_item_layout_et);
        waitFor(() -> "60".equals(interval.getText().toString()));
        // Input above the cap is rewritten at once, without a save: 500 reads back as 300.
        interval.setText("500");
        assertEquals("300", interval.getText().toString());
        // 1.5 is under the cap but is not an integer, so saving is refused with a toast and the
        // stored 60 stays.
        interval.setText("1.5");
        tap(home, R.id.device_set_push_time_item_layout_save);
        assertEquals(str(R.string.please_input_number), toast());
        assertEquals(Integer.valueOf(60), World.get().eventIntervals.get(IPC));
    }

    @Test
    public void aSharedUserCannotDragThePushInterval() {
        // Shares ipc-0002 with the demo user holding only the power bit 1 << 4, which, as the
        // refusal below shows, does not cover the push interval.
        sharedWithDemo("ipc-0002", 1 << 4);
        HomeAcitivty home = loggedIn();
        openSettings(home, "IPC0002");
        tapRow(home, "Push interval");
        waitFor(AlarmPushTest::answered);
        SeekBar bar = home.findViewById(R.id.device_set_push_time_item_layout_sb);
        // A down at the middle and an up near the left edge, 100 ms apart, make a drag that would
        // lower the interval.
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth() / 10f, bar.getHeight() / 2f, 0));
        // Lets any work the drag starts run before the checks, so a late write would still be
        // caught.
        idleFor(600);
        waitFor(AlarmPushTest::answered);
        assertEquals(str(R.string.no_have_this_right), toast());
        assertNull(World.get().eventIntervals.get("ipc-0002"));
        // Neither the interval nor AlarmFrequencyLevel may have been written for the shared
        // device.
        assertFalse(World.get().properties.get("ipc-0002").has("AlarmFrequencyLevel"));
    }

    @Test
    public void voiceAlarmPagesAreHostedByTheSettings() {
        HomeAcitivty home = loggedIn();
        DeviceSetFragment set = openSettings(home, "IPC0001");
        // The Voice alarm row needs the ability data, so the test waits for it before tapping.
        waitFor(() -> set.mPersenter.getDeviceAbilityBean() != null);
        tapRow(home, "Voice alarm");
        waitFor(() -> set.getFragment(R.id.device_set_layout_fl) instanceof AIVoiceAlarmOutputFragment);
        tap(home, R.id.voice_alarm_ly2);
        waitFor(() -> set.getFragment(R.id.device_set_layout_fl) instanceof AIVoiceTimeFragment);
        // Each back press pops one page from device_set_layout_fl: first the time page, then the
        // output page, leaving the container empty and the settings fragment on top.
        home.onBackPressed();
        idle();
        assertTrue(set.getFragment(R.id.device_set_layout_fl) instanceof AIVoiceAlarmOutputFragment);
        home.onBackPressed();
        idle();
        assertNull(set.getFragment(R.id.device_set_layout_fl));
        assertSame(set, top(home));
    }

    /** The events offered, in name order. */
    private static String events(HomeAcitivty home) {
        // Returns "" when the recycler is absent or blank; otherwise splits its texts on the bar,
        // drops duplicates and sorts them through a TreeSet, so rows read as Video occlusion|Alarm
        // input give Alarm input|Video occlusion.
        View rv = home.findViewById(R.id.device_push_set_layout_rv);
        if (rv == null || texts(rv).isEmpty()) return "";
        return String.join("|", new java.util.TreeSet<>(java.util.Arrays.asList(texts(rv).split("\\|"))));
    }

    /** The device reports these smart abilities (thing property SmartAbility). */
    private static void smart(String iotId, String... abilities) {
        // Replaces any earlier SmartAbility on the device with an object whose value is the given
        // names; an empty argument list yields an empty array.
        JsonObject smart = new JsonObject();
        JsonArray names = new JsonArray();
        for (String a : abilities) names.add(new JsonPrimitive(a));
        smart.add("value", names);
        World.get().properties.get(iotId).add("SmartAbility", smart);
    }

    private static CompoundButton switchOf(HomeAcitivty home, String event) {
        // Finds the recycler row whose label is the event name and returns its switch view, cast
        // to CompoundButton.
        return (CompoundButton) item(home, R.id.device_push_set_layout_rv, R.id.device_push_popu_item_layout_tv, event)
                .findViewById(R.id.device_push_set_item_switch);
    }
}
