/*
 * Checks the home device list against the shared World state. It covers which devices show and
 * their counts, status pushed from the world, sorting stored per user in the local DB, name
 * filtering, card layout, opening a card, and reconciling bindings between the backend and the
 * cloud. Tests change World before onList or loggedIn when the app must see the state at load.
 * They change it afterwards, followed by idle, when the change must reach the app as a push.
 */
package com.ml.yunmonitord.devices;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.sql.DB;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.MediaPlayFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The device list, live status, sort, filter, card size, opening a card. */
public class DeviceListTest extends DevicesTestBase {

    /** The account's cloud devices are listed and registered with the backend. */
    @Test
    public void listShowsTheAccountsDevices() {
        HomeAcitivty home = onList();
        assertEquals(new HashSet<>(Arrays.asList("IPC0001", "NVR0001")), new HashSet<>(names(home)));
        // The count text gives the total, then a count per type.
        assertEquals("2 devices (IPC: 1, NVR: 1)", count(home));
        waitFor(() -> DeviceListController.getInstance().getDeviceChild(NVR) != null);
        // The NVR's channels are read after the list appears, so the test waits for them before
        // counting four.
        assertEquals(4, DeviceListController.getInstance().getDeviceChild(NVR).size());
        // The registered ids must match this exact list and order.
        waitFor(() -> vendorDevices().equals(Arrays.asList("ipc-0001", "nvr-0001")));
    }

    /** A device going offline greys its card without a refresh; tapping it explains. */
    @Test
    public void offlinePushGreysTheCard() {
        HomeAcitivty home = onList();
        // The status changes after load, and idle delivers the push to the card.
        World.get().setDeviceStatus(IPC, 3);
        idle();
        View card = shownCard(home, "IPC0001");
        assertEquals(View.VISIBLE, card.findViewById(R.id.device_item_shade).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.device_play).getVisibility());
        // Tapping the card only toasts. Tapping the shade opens the list of reasons.
        tap(card.findViewById(R.id.device_item_root));
        assertEquals(str(R.string.device_offline), toast());
        tap(card.findViewById(R.id.device_item_shade));
        assertEquals("The device could not be reached|", texts(dialog().findViewById(R.id.dialog_msg_list_s_title)));
        assertTrue(texts(dialog().findViewById(R.id.dialog_msg_list_s_list)).startsWith("1. The device is switched off"));
        // Status 1 removes the shade again without a refresh.
        World.get().setDeviceStatus(IPC, 1);
        idle();
        assertEquals(View.GONE, shownCard(home, "IPC0001").findViewById(R.id.device_item_shade).getVisibility());
    }

    /** "online first" puts the offline camera last and is kept for the user. */
    @Test
    public void sortOnlineFirstIsKept() {
        // The status is set before load, so the offline camera is known when the list sorts.
        World.get().device(IPC).addProperty("status", 3);
        HomeAcitivty home = onList();
        tap(list(home), R.id.devicelist_layout_device_sort_ly);
        RecyclerView items = dialog().findViewById(R.id.dialog_pop_list_list);
        assertEquals(str(R.string.default_sort) + "|" + str(R.string.online_offline_sort) + "|" + str(R.string.user_sort) + "|", texts(items));
        // Row 1 is the online-offline entry, going by the order checked above.
        tapRow(items, 1);
        assertEquals(Arrays.asList("NVR0001", "IPC0001"), names(home));
        assertEquals(str(R.string.online_offline_sort), text(list(home), R.id.devicelist_layout_device_sort));
        // The choice is stored per user as sort_type_on_off.
        assertEquals("sort_type_on_off", DB.getInstance().queryDeviceSort(DEMO_ID));
    }

    /** Typing filters by name with the counts of the result; clearing shows all. */
    @Test
    public void filterByName() {
        HomeAcitivty home = onList();
        tap(list(home), R.id.devicelist_layout_search_tag);
        // Search mode hides the add button.
        assertEquals(View.GONE, view(list(home), R.id.devicelist_layout_add_device).getVisibility());
        type(list(home), R.id.devicelist_layout_search_content, "NVR");
        assertEquals(Arrays.asList("NVR0001"), names(home));
        // The counts follow the filtered result, not the whole account.
        assertEquals("1 devices (IPC: 0, NVR: 1)", count(home));
        // Filtering is case-sensitive, so lower-case "nvr" matches nothing.
        type(list(home), R.id.devicelist_layout_search_content, "nvr");
        assertTrue(names(home).isEmpty());
        tap(list(home), R.id.devicelist_layout_clear);
        assertEquals(2, names(home).size());
        assertEquals("2 devices (IPC: 1, NVR: 1)", count(home));
    }

    /** The mode button switches between big and compact cards. */
    @Test
    public void compactAndBigCards() {
        HomeAcitivty home = onList();
        // Big cards carry a name bar and compact ones don't, so findViewById returns null in
        // compact mode.
        assertTrue(card(home, 0).findViewById(R.id.device_item_name_bar) != null);
        tap(list(home), R.id.devicelist_layout_device_show_mode);
        assertNull(card(home, 0).findViewById(R.id.device_item_name_bar));
        tap(list(home), R.id.devicelist_layout_device_show_mode);
        assertTrue(card(home, 0).findViewById(R.id.device_item_name_bar) != null);
    }

    /** My online camera opens its live view and counts the visit. */
    @Test
    public void openMyCamera() {
        HomeAcitivty home = onList();
        tap(card(home, "IPC0001").findViewById(R.id.device_device_bg));
        waitFor(() -> top(home) instanceof MediaPlayFragment && home.findViewById(R.id.media_play_layout_screen_shot) != null);
        // The visit is counted per user and device in the local DB.
        assertEquals(Integer.valueOf(1), DB.getInstance().queryDeviceClickCount(DEMO_ID).get(IPC));
    }

    /** A camera shared with me opens only inside its rule's days. */
    @Test
    public void sharedCameraFollowsItsRule() {
        // Week 0 with no times allows no day, so the card never opens.
        shareWithDemo("ipc-0002", "{\"power\":0,\"rule\":{\"week\":0,\"time\":[]}}");
        HomeAcitivty home = loggedIn();
        waitFor(() -> names(home).contains("IPC0002"));
        tap(card(home, "IPC0002").findViewById(R.id.device_item_root));
        assertEquals(str(R.string.not_have_permission_view), toast());
        // The refusal leaves the home page on top.
        assertTrue(top(home) instanceof com.ml.yunmonitord.ui.fragment.HomePageFragment);
    }

    // ---- the rules under the list ----

    /** Bindings the backend and the cloud disagree on are dropped on both sides. */
    @Test
    public void reconcileDropsWhatTheOtherSideLacks() {
        World w = World.get();
        JsonObject stale = new JsonObject();              // backend only: an owned device
        stale.addProperty("userId", DEMO_ID);
        stale.addProperty("iotId", "ipc-0003");
        w.userDevices.add(stale);
        w.shareRules.add(rule("ipc-0002", "10002", DEMO_ID, RULE_ALWAYS)); // backend only: a share
        w.bind("hvr-0001", identity(DEMO_ID), 0);          // cloud only: a share
        HomeAcitivty home = onList();
        // Each side drops what the other lacks. The cloud-only binding goes, the vendor list keeps
        // only the two listed devices, and the backend-only share rule goes.
        waitFor(() -> demoBinding("hvr-0001") == null);
        waitFor(() -> vendorDevices().equals(Arrays.asList("ipc-0001", "nvr-0001")));
        waitFor(() -> world(x -> x.shareRules.isEmpty()));
        assertEquals(new HashSet<>(Arrays.asList("IPC0001", "NVR0001")), new HashSet<>(names(home)));
    }

    /** An NVR channel not bound to the owner is bound when the channels are read. */
    @Test
    public void unboundChannelIsBound() {
        // ch2 is unbound before load. Reading the channels binds it back with value 1.
        World.get().unbind("nvr-0001-ch2", identity(DEMO_ID));
        onList();
        waitFor(() -> Integer.valueOf(1).equals(demoBinding("nvr-0001-ch2")));
    }

    /** An account without devices sees an empty list and zero counts. */
    @Test
    public void emptyAccount() {
        // This account holds no devices.
        HomeAcitivty home = login("friend@example.com", "friend1234");
        waitFor(() -> list(home) != null && count(home).startsWith("0 "));
        assertEquals("0 devices (IPC: 0, NVR: 0)", count(home));
        assertTrue(names(home).isEmpty());
    }

    /** A stored "most used first" is restored; visits count first, ties go online first, then by descending id. */
    @Test
    public void mostUsedFirstIsRestored() {
        // The sort is stored before load, so the list must restore it.
        DB.getInstance().insterOrUpdataDeviceListSort(DEMO_ID, "sort_type_click_frequency");
        HomeAcitivty home = onList();
        assertEquals(str(R.string.user_sort), text(list(home), R.id.devicelist_layout_device_sort));
        assertEquals(Arrays.asList("NVR0001", "IPC0001"), names(home));   // no visits yet: "nvr-0001" > "ipc-0001"
        // One visit to IPC0001 lifts it above NVR0001 once the list is shown again.
        tap(card(home, "IPC0001").findViewById(R.id.device_item_root));
        waitFor(() -> top(home) instanceof MediaPlayFragment && home.findViewById(R.id.media_play_layout_screen_shot) != null);
        home.onBackPressed();
        idle();
        assertEquals(Arrays.asList("IPC0001", "NVR0001"), names(home));
    }
}
