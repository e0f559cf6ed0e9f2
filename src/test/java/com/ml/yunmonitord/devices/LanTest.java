/*
 * Robolectric tests of the two LAN add paths: searching the LAN from the serial-number page, and
 * sending Wi-Fi details to a camera through its hotspot. Each test sets the phone's SSID with
 * phoneOn before logging in, because the add pages read it. The hotspot test changes the SSID
 * between leave and comeBack, the way a user switches networks in system settings. idleFor runs
 * the timed steps of the search and of the hotspot check. Results are checked in toasts, dialogs
 * and rows, and in World bindings and device state.
 */
package com.ml.yunmonitord.devices;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.AddDeviceFragment;
import com.ml.yunmonitord.ui.fragment.AddDeviceLAN2Fragment;
import com.ml.yunmonitord.ui.fragment.AddDeviceLANDeviceWifiFragment;
import com.ml.yunmonitord.ui.fragment.AddDeviceLANFragment;
import com.ml.yunmonitord.ui.fragment.AddDeviceSetWifiFragment;
import com.ml.yunmonitord.ui.fragment.DeviceNameEditDialogFragment;
import com.ml.yunmonitord.ui.fragment.ExplainDailogFragment;
import com.ml.yunmonitord.ui.fragment.HomePageFragment;
import com.ml.yunmonitord.ui.fragment.SureCancleDialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find cameras on my LAN; put a new camera on my Wi-Fi through its hotspot. */
public class LanTest extends DevicesTestBase {

    /**
     * A camera is found only while the phone's SSID is HOTSPOT; notOnTheCamerasHotspot uses
     * another SSID of the same form to get the failure.
     */
    private static final String HOME_WIFI = "StandinHome", HOTSPOT = "cctv_0227_A003";

    /** The phone is connected to this Wi-Fi network. */
    private static void phoneOn(String ssid) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // Robolectric's WifiManager shadow returns this info from getConnectionInfo, so app code
        // that asks for the current SSID gets ssid.
        shadowOf(wifi).setConnectionInfo(info);
    }

    private static List<String> rows(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        // Binds every adapter position rather than reading children, so all found addresses are
        // listed in adapter order.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) bound(rv, i).findViewById(R.id.device_lan2_item_layout_device_name)).getText().toString());
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static View bound(RecyclerView rv, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The add page by serial number, opened from the list, with its LAN search open. */
    private AddDeviceFragment openLanSearch(HomeAcitivty home) {
        tap(list(home), R.id.devicelist_layout_add_device);
        // After the add button, the top fragment is the method chooser; tapping the serial method
        // puts AddDeviceFragment on top.
        tap(top(home), R.id.add_device_method_serial);
        AddDeviceFragment add = (AddDeviceFragment) top(home);
        tap(add, R.id.adddevice_layout_search_lan);
        return add;
    }

    /** The cameras on my Wi-Fi are listed by address; the new one is bound. */
    @Test
    public void findOnLanAndBind() {
        phoneOn(HOME_WIFI);
        HomeAcitivty home = onList();
        AddDeviceFragment add = openLanSearch(home);
        // The LAN search is a child fragment inside the add page's container, so it is fetched
        // from add, not from home.
        AddDeviceLAN2Fragment lan = (AddDeviceLAN2Fragment) add.getFragment(R.id.adddevice_layout_child_ly);
        // Six seconds of idle time let the search's timed steps finish before the rows are read.
        idleFor(6000);
        RecyclerView rv = view(lan, R.id.device_lan2_rv);
        assertEquals(Arrays.asList("192.168.1.64", "192.168.1.65", "192.168.1.66"), rows(rv));
        tap(bound(rv, 2));
        assertEquals("A0010000A002", ((TextView) dialog().findViewById(R.id.dialog_search_info_tv1)).getText().toString());
        // The first tap on complete, with nothing selected, gives a toast; select all then flips
        // the button's text, and the second tap goes ahead.
        tap(lan, R.id.device_lan2_complete);
        assertEquals(str(R.string.search_lan_string19), toast());
        tap(lan, R.id.device_lan2_all);
        assertEquals(str(R.string.no_select_all), text(lan, R.id.device_lan2_all));
        tap(lan, R.id.device_lan2_complete);
        // The result dialog is polled until it lists .66, because binding the new camera finishes
        // after the dialog first appears.
        waitFor(() -> dialog().findViewById(R.id.dialog_msg_list_s_list) != null
                && texts(dialog().findViewById(R.id.dialog_msg_list_s_list)).contains("192.168.1.66"));
        assertEquals(str(R.string.search_lan_string1), ((TextView) dialog().findViewById(R.id.dialog_msg_list_s_title)).getText().toString());
        // The first two addresses report that they already exist, matching the two devices already
        // on the list; only .66 gets the other outcome.
        assertEquals("192.168.1.64" + str(R.string.device_is_exist) + "|192.168.1.65" + str(R.string.device_is_exist)
                + "|192.168.1.66" + str(R.string.search_lan_string17) + "|", texts(dialog().findViewById(R.id.dialog_msg_list_s_list)));
        assertEquals(Integer.valueOf(1), demoBinding("ipc-0002"));
        home.onBackPressed();
        // Back closes the search; the new camera's card appears only after the list reloads, hence
        // the wait.
        waitFor(() -> names(home).contains("IPC0002"));
        assertNull(add.getFragment(R.id.adddevice_layout_child_ly));
    }

    /** Back at once from the LAN search: its timed steps do not run, the add page is shown again. */
    @Test
    public void backRightAfterOpeningTheSearch() {
        phoneOn(HOME_WIFI);
        HomeAcitivty home = onList();
        AddDeviceFragment add = openLanSearch(home);
        home.onBackPressed();
        // Six seconds pass with the search closed; the child container stays empty and the add
        // page stays on top, so no delayed step reopened anything.
        idleFor(6000);
        assertNull(add.getFragment(R.id.adddevice_layout_child_ly));
        assertSame(add, top(home));
    }

    /** Wi-Fi details, the camera's hotspot, back to my Wi-Fi: the camera is bound. */
    @Test
    public void wifiThroughTheCamerasHotspot() {
        phoneOn(HOME_WIFI);
        HomeAcitivty home = onList();
        tap(list(home), R.id.devicelist_layout_add_device);
        // With no method chosen yet, the top fragment is the same chooser that openLanSearch taps
        // for the serial method.
        AddDeviceLANFragment lan = (AddDeviceLANFragment) top(home);
        tap(lan, R.id.add_device_method_wifi);
        AddDeviceSetWifiFragment wifi = (AddDeviceSetWifiFragment) lan.nowAddFragment();
        // The Wi-Fi name is prefilled from the SSID that phoneOn set.
        assertEquals(HOME_WIFI, text(wifi, R.id.add_device_set_wifi_layout_wifi_name));
        tap(wifi, R.id.add_device_set_wifi_layout_check_wifi);          // which Wi-Fi can be used
        tap(fragment(home, ExplainDailogFragment.class), R.id.explain_dialog_layout_sure);
        assertNull(fragment(home, ExplainDailogFragment.class));
        // A five-character password is refused with a toast before the next step; "homepass1", at
        // nine characters, is accepted.
        type(wifi, R.id.add_device_set_wifi_layout_wifi_password, "short");
        tap(wifi, R.id.add_device_set_wifi_layout_next);
        assertEquals(str(R.string.wifi_password_greater_8), toast());
        type(wifi, R.id.add_device_set_wifi_layout_wifi_password, "homepass1");
        tap(wifi, R.id.add_device_set_wifi_layout_next);
        // The confirm dialog must be accepted before nowAddFragment becomes the device Wi-Fi step.
        tap(fragment(home, SureCancleDialogFragment.class), R.id.sure_cancle_dialog_layout_sure);
        AddDeviceLANDeviceWifiFragment device = (AddDeviceLANDeviceWifiFragment) lan.nowAddFragment();

        tap(device, R.id.add_device_wifi_layout_next);                  // to the phone's Wi-Fi settings
        // The next tap opens the system Wi-Fi settings; the test then leaves, changes SSID and
        // comes back, as a user would.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        leave(home);
        phoneOn(HOTSPOT);
        comeBack(home);
        // One second after resume gives the hotspot check time to run and show the reconnect
        // dialog.
        idleFor(1000);                                                  // found, given my Wi-Fi
        SureCancleDialogFragment<?> reconnect = fragment(home, SureCancleDialogFragment.class);
        // The expected text is connect_wifi_name with its %d placeholder replaced by the home
        // SSID, so the dialog names the network to return to.
        assertEquals(str(R.string.connect_wifi_name).replace("%d", HOME_WIFI) + "|",
                texts(reconnect.getView().findViewById(R.id.sure_cancle_dialog_layout_content)));
        tap(reconnect, R.id.sure_cancle_dialog_layout_sure);
        leave(home);
        phoneOn(HOME_WIFI);
        comeBack(home);
        // Three conditions are awaited together: the home page on top, the new card on the list,
        // and the name dialog offered for it.
        waitFor(() -> top(home) instanceof HomePageFragment && names(home).contains("IPC0003")
                && fragment(home, DeviceNameEditDialogFragment.class) != null);
        assertEquals(Integer.valueOf(1), demoBinding("ipc-0003"));
        // The SSID and the password typed earlier must both end up in the camera's lan record in
        // World.
        assertEquals(HOME_WIFI, world(w -> w.device("ipc-0003").getAsJsonObject("lan").get("network").getAsString()));
        assertEquals("homepass1", world(w -> w.device("ipc-0003").getAsJsonObject("lan").get("wifiPassword").getAsString()));
    }

    /** Back from the Wi-Fi settings on a network that is no camera's hotspot: nothing is searched. */
    @Test
    public void notOnTheCamerasHotspot() {
        phoneOn(HOME_WIFI);
        HomeAcitivty home = onList();
        tap(list(home), R.id.devicelist_layout_add_device);
        AddDeviceLANFragment lan = (AddDeviceLANFragment) top(home);
        tap(lan, R.id.add_device_method_wifi);
        type(lan.nowAddFragment(), R.id.add_device_set_wifi_layout_wifi_password, "homepass1");
        tap(lan.nowAddFragment(), R.id.add_device_set_wifi_layout_next);
        tap(fragment(home, SureCancleDialogFragment.class), R.id.sure_cancle_dialog_layout_sure);
        tap(lan.nowAddFragment(), R.id.add_device_wifi_layout_next);
        leave(home);
        // Coming back still on the home Wi-Fi gives a toast and starts no search.
        comeBack(home);
        assertEquals(str(R.string.choose_correct_wifi_connection), toast());
        tap(lan.nowAddFragment(), R.id.add_device_wifi_layout_next);
        leave(home);
        phoneOn("cctv_0227_B999");                                    // a hotspot no camera here has
        comeBack(home);
        // 31 seconds of idle time outlast the search, which then ends with the failure toast; the
        // page stays on the device Wi-Fi step so the user can try again.
        idleFor(31000);
        assertEquals(str(R.string.failed_find_device), toast());
        assertTrue(lan.nowAddFragment() instanceof AddDeviceLANDeviceWifiFragment);
    }
}
