/*
 * Checks the device settings list and the device information pages for an owned camera and
 * recorder, a shared camera, and an offline one. Each test logs in, opens settings for a device by
 * its shown name, taps rows by label and waits for the asynchronous fill before reading row texts
 * and values. Rights come from the power value given to sharedWithDemo, and abilities from seeded
 * deviceState, both set before login. Format commands are read back from World through kept.
 * redDot is also used by the maintenance tests to read the firmware upgrade badge.
 */
package com.ml.yunmonitord.settings;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.DiskInfoFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ml.yunmonitord.ui.fragment.DeviceSetFragment;

import org.junit.Test;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The settings list, device information and its four pages. */
public class DeviceInfoTest extends SettingsTestBase {

    @Test
    public void settingsListOfAnOwnedCamera() {
        HomeAcitivty home = loggedIn();
        openSettings(home, "IPC0001");
        // rows joins labels and values, so the traffic row is followed by its 0MB value; an owned
        // camera gets no Notification setting row.
        assertTrue(rows(home).startsWith("Device information|Device name|Traffic threshold|0MB|Time setting|"));
        assertFalse(rows(home).contains("Notification setting"));
        assertEquals("0MB", rowValue(home, "Traffic threshold"));
        // With no newer firmware known, the upgrade row shows no red dot.
        assertEquals(View.GONE, redDot(home));
    }

    @Test
    public void baseFactsOfTheCamera() {
        HomeAcitivty home = loggedIn();
        openSettings(home, "IPC0001");
        tapRow(home, "Device information");
        // The information page lists these four entries in this order.
        waitFor(() -> rows(home).startsWith("Basic information|Network information|Channel information|Disk management"));
        tapRow(home, "Basic information");
        // Basic information pairs each label with its value, so the device name follows the Name
        // label.
        waitFor(() -> rows(home).startsWith("Name|IPC0001|"));
        assertEquals("SIPC0001", rowValue(home, "Serial number"));
        assertEquals("WIFI", rowValue(home, "Network type"));
        assertEquals("V1.0.0 20230101", rowValue(home, "Firmware version"));
    }

    @Test
    public void networkInfoOfTheRecorderReadsItsFirstCard() {
        HomeAcitivty home = loggedIn();
        openSettings(home, "NVR0001");
        tapRow(home, "Device information");
        tapRow(home, "Network information");
        waitFor(() -> rows(home).contains("IP address"));
        // Only the recorder's first network card, eth0, and its address are shown.
        assertEquals("eth0", rowValue(home, "Network card"));
        assertEquals("192.168.1.100", rowValue(home, "IP address"));
    }

    @Test
    public void channelStatusOfTheRecorder() {
        HomeAcitivty home = loggedIn();
        openSettings(home, "NVR0001");
        tapRow(home, "Device information");
        tapRow(home, "Channel information");
        View list = home.findViewById(R.id.channel_info_layout_channel_rl);
        // Waits for the fourth channel so the whole list is drawn, then checks the first channel's
        // name, status and two bit rates.
        waitFor(() -> texts(home.findViewById(R.id.channel_info_layout_channel_rl)).contains("CH04"));
        assertTrue(texts(list).startsWith("CH01|" + str(R.string.online) + "|2048Kbps|512Kbps|CH02|"));
    }

    @Test
    public void formatTheCameraDiskUntilDone() {
        HomeAcitivty home = loggedIn();
        openSettings(home, "IPC0001");
        tapRow(home, "Device information");
        tapRow(home, "Disk management");
        // Each device here reports exactly one disk.
        waitFor(() -> ((ListView) home.findViewById(R.id.hd_lv)).getCount() == 1);
        ListView lv = home.findViewById(R.id.hd_lv);
        View disk = lv.getAdapter().getView(0, null, lv);
        // The camera's capacity is shown as reported, unlike the recorder's below.
        assertEquals("953869", ((TextView) disk.findViewById(R.id.item_hd_tv2)).getText().toString());
        tap(disk.findViewById(R.id.item_hd_ly7));
        // The format confirmation belongs to the page in the settings fragment's container, so
        // sure runs against that page.
        DiskInfoFragment page = (DiskInfoFragment) ((com.ml.yunmonitord.ui.fragment.DeviceSetFragment) top(home)).getFragment(R.id.device_set_layout_fl);
        sure(page);
        // Three seconds let the format progress run to the done status.
        idleFor(3000);
        TextView status = home.findViewById(R.id.disk_status);
        assertEquals(str(R.string.string_dev_diskformat5), status.getText().toString());
        // The camera's format request lists its disk as [1].
        assertEquals("[1]", kept(IPC, "TransControlv2:frmHDFormat:Ch=1").getAsJsonObject("Data").get("FormatList").toString());
    }

    @Test
    public void formatTheRecorderDiskWithItsOwnFrames() {
        HomeAcitivty home = loggedIn();
        DeviceSetFragment set = openSettings(home, "NVR0001");
        tapRow(home, "Device information");
        tapRow(home, "Disk management");
        waitFor(() -> ((ListView) home.findViewById(R.id.hd_lv)).getCount() == 1);
        ListView lv = home.findViewById(R.id.hd_lv);
        View disk = lv.getAdapter().getView(0, null, lv);
        // The recorder's capacity is divided by 1024 before display: 1907729 / 1024 gives 1863.
        assertEquals(String.valueOf(1907729 / 1024), ((TextView) disk.findViewById(R.id.item_hd_tv2)).getText().toString());
        tap(disk.findViewById(R.id.item_hd_ly7));
        sure(set.getFragment(R.id.device_set_layout_fl));
        waitFor(() -> str(R.string.string_dev_diskformat5).equals(((TextView) home.findViewById(R.id.disk_status)).getText().toString()));
        // The recorder sends its own form: a FormatNum count and a list of objects holding DiskId,
        // not bare numbers.
        JsonObject format = kept(NVR, "TransControlv2:frmHDFormat:Ch=1").getAsJsonObject("Data");
        assertEquals(1, format.get("FormatNum").getAsInt());
        assertEquals(1, format.getAsJsonArray("FormatList").get(0).getAsJsonObject().get("DiskId").getAsInt());
    }

    @Test
    public void onlyTheOwnerFormatsADisk() {
        // A share with power -1 is still refused, since formatting needs the device manager.
        sharedWithDemo("ipc-0002", -1);
        HomeAcitivty home = loggedIn();
        openSettings(home, "IPC0002");
        tapRow(home, "Device information");
        tapRow(home, "Disk management");
        waitFor(() -> ((ListView) home.findViewById(R.id.hd_lv)).getCount() == 1);
        ListView lv = home.findViewById(R.id.hd_lv);
        tap(lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_hd_ly7));
        assertEquals(str(R.string.you_not_device_manager), toast());
        // No format command may have been kept.
        assertNull(kept("ipc-0002", "TransControlv2:frmHDFormat:Ch=1"));
    }

    @Test
    public void offlineDeviceOffersOnlyItsInformation() {
        // Status 3 makes the device offline, as the toasts below show.
        World.get().device(IPC).addProperty("status", 3);
        HomeAcitivty home = loggedIn();
        openSettings(home, "IPC0001");
        tapRow(home, "Time setting");
        assertEquals(str(R.string.device_offline), toast());
        tapRow(home, "Device information");
        tapRow(home, "Disk management");
        assertEquals(str(R.string.device_offline), toast());
        // Basic information still opens while offline.
        tapRow(home, "Basic information");
        waitFor(() -> rows(home).startsWith("Name|IPC0001|"));
    }

    @Test
    public void sharedDeviceNeedsTheRightPower() {
        sharedWithDemo("ipc-0002", 1 << 3);   // may set the time, nothing else
        HomeAcitivty home = loggedIn();
        DeviceSetFragment set = openSettings(home, "IPC0002");
        waitFor(() -> set.mPersenter.getDeviceAbilityBean() != null);
        // Each row is passed as the assertion message, so a failure names the row that was not
        // refused.
        for (String row : new String[]{"Reboot device", "Restore factory defaults", "Firmware upgrade", "Push interval"}) {
            tapRow(home, row);
            assertEquals(row, str(R.string.no_have_this_right), toast());
        }
        // Without the power, the traffic threshold row is hidden rather than refused.
        assertFalse(rows(home).contains("Traffic threshold"));
        tapRow(home, "Time setting");
        // Time setting is allowed, and its page shows the NTP server.
        waitFor(() -> rows(home).contains("pool.ntp.org"));
    }

    @Test
    public void whatTheDeviceCannotDoIsRefused() {
        JsonObject state = new JsonObject();
        // Each ability list holds a single entry, so the rows that need other entries are refused
        // as unsupported.
        state.add("DevConfigAbility", JsonParser.parseString("{\"Ability\":[{\"Value\":301,\"RWMode\":3}]}"));
        state.add("BaseInfoAbility", JsonParser.parseString("{\"Ability\":[{\"Value\":401,\"RWMode\":1}]}"));
        World.get().deviceState.put(IPC, state);
        HomeAcitivty home = loggedIn();
        DeviceSetFragment set = openSettings(home, "IPC0001");
        waitFor(() -> set.mPersenter.getDeviceAbilityBean() != null);
        for (String row : new String[]{"Time setting", "Daylight saving time", "Alarm push", "Reboot device"}) {
            tapRow(home, row);
            assertEquals(row, str(R.string.equipment_not_supported), toast());
        }
        tapRow(home, "Device information");
        // Disk management depends on the base info ability, which loads only after Device
        // information opens.
        waitFor(() -> set.mPersenter.getBaseInfoAbilityBean() != null);
        tapRow(home, "Disk management");
        assertEquals(str(R.string.equipment_not_supported), toast());
    }

    static int redDot(HomeAcitivty home) {
        // Finds the Firmware upgrade row in the settings list and returns its red dot's
        // visibility, VISIBLE when an upgrade is flagged as the maintenance tests use it.
        return item(home, R.id.device_set_layout_rl, R.id.device_set_item_layout_tv, "Firmware upgrade")
                .findViewById(R.id.device_set_item_layout_red_dot).getVisibility();
    }
}
