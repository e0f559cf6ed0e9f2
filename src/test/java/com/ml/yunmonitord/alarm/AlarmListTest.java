/*
 * Covers the alarm tab's list: order and pull to refresh, loading older pages, the type and device
 * filters, marking ticked alarms read, and deleting all after confirming. The tests add alarms to
 * the world through alarm(), read the list through titles(), and check the world's messages
 * through isRead() or world(). AlarmDetailsTest reuses alarm and isRead. pull calls the layout's
 * own refresh listener by reflection, and scrollToEnd scrolls the list to its last row so the next
 * page loads.
 */
package com.ml.yunmonitord.alarm;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.AlarmController;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.AlarmFragment;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The alarm list, older alarms, filters, mark read, delete. */
public class AlarmListTest extends AlarmTestBase {

    @Test
    public void alarmListShowsNewestFirstAndPullRefreshes() throws Exception {
        HomeAcitivty home = loggedIn();
        AlarmFragment alarms = alarmTab(home);
        // The world starts with two alarms; the recorder channel's alarm is newer and comes first.
        assertEquals(Arrays.asList("Human shape detection|NVR0001-CH1|", "Motion detection|IPC0001|"), titles(alarms));
        // Waits until the controller holds the picture data of evt-0001, which the first load
        // fetches, before the test changes the world.
        waitFor(() -> AlarmController.getInstance().getAlarmEventIdPicBean("evt-0001") != null);

        // An alarm added after login shows only once the list reloads.
        alarm(IPC, "Video occlusion", null);
        SwipeRefreshLayout pull = view(alarms, R.id.alarm_layout_sl);
        pull(pull);
        waitFor(() -> !pull.isRefreshing() && titles(alarms).size() == 3);
        assertEquals("Video occlusion|IPC0001|", titles(alarms).get(0));
    }

    @Test
    public void olderAlarmsLoadAtTheEndOfTheListUntilNoneAreLeft() {
        // 55 added plus the 2 in the world make 57. The first load shows 50 rows, and reaching the
        // end loads the other 7.
        for (int i = 0; i < 55; i++) alarm(IPC, "Motion detection", null);
        HomeAcitivty home = loggedIn();
        AlarmFragment alarms = alarmTab(home);
        RecyclerView list = alarmList(alarms);
        waitFor(() -> list.getAdapter().getItemCount() == 50);
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 57);
        // the next end of the list finds nothing more; the one after it is told so without asking
        waitFor(() -> {
            // The scroll repeats inside the wait until the no_more_message toast appears, and the
            // count must still be 57 afterwards.
            scrollToEnd(list);
            return str(R.string.no_more_message).equals(toast());
        });
        assertEquals(57, list.getAdapter().getItemCount());
    }

    @Test
    public void filterByEventTypeAndByDevice() {
        // A second channel of the recorder, given gatewayId NVR, so the device filter NVR0001
        // matches both of its channels.
        alarm(NVR + "-ch2", "Motion detection", null).addProperty("gatewayId", NVR);
        HomeAcitivty home = loggedIn();
        AlarmFragment alarms = alarmTab(home);
        waitFor(() -> titles(alarms).size() == 3);

        tap(alarms, R.id.alarm_layout_type_filtrate_ly);
        // popupChoices ends every choice with "|", so this is the full list of choices in order.
        assertEquals("All types|Motion detection|Face recognition|Human shape detection|Video occlusion|"
                + "Electric bike detection|Alarm input|Helmet detection|Absence detection|Region intrusion|"
                + "Retrograde detection|Line crossing|", popupChoices());
        pick("Motion detection");
        // The type filter alone keeps both motion alarms, from two devices, newest first.
        assertEquals(Arrays.asList("Motion detection|NVR0001-CH2|", "Motion detection|IPC0001|"), titles(alarms));

        tap(alarms, R.id.alarm_layout_device_filtrate_ly);
        assertEquals("All devices|IPC0001|NVR0001|", popupChoices());
        pick("NVR0001");
        // Type and device filters apply together.
        assertEquals(Arrays.asList("Motion detection|NVR0001-CH2|"), titles(alarms));

        tap(alarms, R.id.alarm_layout_type_filtrate_ly);
        pick("All types");
        // Resetting the type keeps the device filter, so only the recorder's two alarms remain and
        // its label still reads NVR0001.
        assertEquals(Arrays.asList("Motion detection|NVR0001-CH2|", "Human shape detection|NVR0001-CH1|"), titles(alarms));
        assertEquals("NVR0001", text(alarms, R.id.alarm_layout_device_filtrate));
    }

    @Test
    public void markTickedAlarmsRead() {
        HomeAcitivty home = loggedIn();
        AlarmFragment alarms = alarmTab(home);
        // title_right switches the list into selection; read with nothing ticked only toasts.
        tap(alarms, R.id.alarm_layout_title_right);
        tap(alarms, R.id.alarm_layout_read);
        assertEquals(str(R.string.select_file_you_want_read), toast());

        // Row 1 is msg-0001, the camera's alarm; ticking it and reading leaves msg-0002 unread.
        tap(row(alarmList(alarms), 1));
        tap(alarms, R.id.alarm_layout_read);
        waitFor(() -> isRead("msg-0001"));
        assertFalse(isRead("msg-0002"));
        // Rows are bound afresh each time, so the unread dot reflects the adapter's current data:
        // gone on row 1, still shown on row 0.
        waitFor(() -> row(alarmList(alarms), 1).findViewById(R.id.alarm_message_item_layout_unread).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, row(alarmList(alarms), 0).findViewById(R.id.alarm_message_item_layout_unread).getVisibility());
    }

    @Test
    public void deleteAllAlarmsAfterConfirming() {
        HomeAcitivty home = loggedIn();
        AlarmFragment alarms = alarmTab(home);
        tap(alarms, R.id.alarm_layout_title_right);
        tap(alarms, R.id.alarm_layout_delete);
        assertEquals(str(R.string.select_file_you_want_delete), toast());

        // title_left ticks every row and changes its own label to all_select_no.
        tap(alarms, R.id.alarm_layout_title_left);
        assertEquals(str(R.string.all_select_no), text(alarms, R.id.alarm_layout_title_left));
        tap(alarms, R.id.alarm_layout_delete);
        // sure confirms the dialog; the list and the world's messages must then both be empty.
        sure(home);
        waitFor(() -> str(R.string.delet_message_success).equals(toast()));
        assertEquals(0, alarmList(alarms).getAdapter().getItemCount());
        assertTrue(world(w -> w.messages.isEmpty()));
    }

    // ---- helpers ----

    static boolean isRead(String keyId) {
        // Returns false both when the message is unread and when no message has this keyId.
        return world(w -> {
            for (JsonObject m : w.messages) {
                if (World.str(m, "keyId").equals(keyId)) return m.get("isRead").getAsInt() == 1;
            }
            return false;
        });
    }

    /** A stand-in device raises an alarm (kept by the cloud). */
    static JsonObject alarm(String iotId, String title, String eventId) {
        // Builds a message with body "<title> on <iotId>" and the device's name in extData;
        // addMessage stores it in the world, and its return value is returned.
        JsonObject m = new JsonObject();
        m.addProperty("iotId", iotId);
        m.addProperty("title", title);
        m.addProperty("body", title + " on " + iotId);
        JsonObject ext = new JsonObject();
        ext.addProperty("iotId", iotId);
        ext.addProperty("productName", "Camera");
        ext.addProperty("deviceName", World.str(World.get().device(iotId), "deviceName"));
        // Without an eventId the alarm has no picture.
        if (eventId != null) ext.addProperty("eventId", eventId);
        m.add("extData", ext);
        return world(w -> w.addMessage(m));
    }

    /** Title and device of each row, newest first. */
    static List<String> titles(AlarmFragment alarms) {
        List<String> list = new ArrayList<>();
        // lastIndexOf searches from the second-to-last character, skipping the trailing "|", and
        // so finds the separator before the last text; "a|b|c|" becomes "a|b|".
        for (String r : rows(alarmList(alarms))) list.add(r.substring(0, r.lastIndexOf('|', r.length() - 2) + 1));
        return list;
    }

    /** The user's pull: the spinner shows and the layout calls the listener the screen gave it (the drag's
     *  end animation, which calls it on a phone, does not run here). */
    static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // mListener is private in the support SwipeRefreshLayout, so reflection reads the listener
        // the screen set on it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener onRefresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(layout);
        assertNotNull("nothing listens to the pull", onRefresh);
        // The spinner is turned on first so that a later wait on !isRefreshing means the screen's
        // own reload has finished.
        layout.setRefreshing(true);
        onRefresh.onRefresh();
    }

    /** Scrolls the list to its last row as a finger does, and lets it settle. */
    static void scrollToEnd(RecyclerView list) {
        // Jumping to ten rows before the end keeps the smooth scroll short; Math.max keeps the
        // position at 0 or above for lists under ten rows.
        list.scrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 10));
        idle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // 3000 ms lets the smooth scroll finish and the load it triggers complete.
        idleFor(3000);
    }
}
