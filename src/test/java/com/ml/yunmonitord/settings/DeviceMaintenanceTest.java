/*
 * Covers the maintenance actions in device settings: restoring defaults, rebooting, upgrading
 * firmware and leaving a shared device. Each action is tapped by row and confirmed with sure on
 * the settings fragment. It is then checked through its toast and the command World recorded under
 * a #sent key. The upgrade tests seed the serial number and upgrade status before login. They then
 * follow the progress dialog tagged FirmwareUpgradeDialogFragment in the settings fragment's child
 * manager until it finishes or the device goes offline.
 */
package com.ml.yunmonitord.settings;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.DeviceSetFragment;
import com.ml.yunmonitord.ui.fragment.HomePageFragment;

import org.junit.Test;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Restore defaults, reboot, firmware upgrade, delete a shared device. */
public class DeviceMaintenanceTest extends SettingsTestBase {

    @Test
    public void restoreFactoryDefaults() {
        HomeAcitivty home = loggedIn();
        DeviceSetFragment set = openSettings(home, "IPC0001");
        tapRow(home, "Restore factory defaults");
        sure(set);
        waitFor(() -> str(R.string.device_restore_default_success).equals(toast()));
        // The restore command flags every category with 1 at once.
        assertEquals("{\"Network\":1,\"Alarm\":1,\"Account\":1,\"OtherCfg\":1,\"IoTReboot\":1}", kept(IPC, "RestoreDefault#sent").toString());
    }

    @Test
    public void rebootTheRecorder() {
        HomeAcitivty home = loggedIn();
        DeviceSetFragment set = openSettings(home, "NVR0001");
        tapRow(home, "Reboot device");
        sure(set);
        waitFor(() -> str(R.string.device_reset_success).equals(toast()));
        // The recorder's reboot is sent with a DelayTime of 8.
        assertEquals("{\"DelayTime\":8}", kept(NVR, "Reboot#sent").toString());
    }

    @Test
    public void upgradeTheCameraFirmwareToTheEnd() {
        // This serial makes version V1.0.1 available, and UpgradeStatus 1 makes the red dot show
        // before any tap.
        World.get().properties.get(IPC).getAsJsonObject("SerialNo").add("value", new JsonPrimitive("A0010001"));
        World.get().properties.get(IPC).getAsJsonObject("UpgradeStatus").add("value", new JsonPrimitive(1));
        HomeAcitivty home = loggedIn();
        DeviceSetFragment set = openSettings(home, "IPC0001");
        assertEquals(View.VISIBLE, DeviceInfoTest.redDot(home));
        tapRow(home, "Firmware upgrade");
        waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.dialog_msg_firmware_upgrade_sure) != null);
        Dialog offer = dialog();
        assertEquals("V1.0.1_2024-06-01", ((TextView) offer.findViewById(R.id.dialog_msg_firmware_upgrade_version)).getText().toString());
        tap(offer.findViewById(R.id.dialog_msg_firmware_upgrade_sure));
        waitFor(() -> set.getChildFragmentManager().findFragmentByTag("FirmwareUpgradeDialogFragment") != null);
        // Ten seconds let the progress dialog follow the upgrade to its end, after which it closes
        // and the dot clears.
        idleFor(10_000);
        waitFor(() -> str(R.string.firmware_upgrade_up_over).equals(toast()));
        assertNull(set.getChildFragmentManager().findFragmentByTag("FirmwareUpgradeDialogFragment"));
        assertEquals(View.GONE, DeviceInfoTest.redDot(home));
        JsonObject sent = kept(IPC, "UpgradeFirmware#sent");
        assertEquals("V1.0.1", sent.get("Version").getAsString());
        // The command carries the version, a download address ending in the firmware file, and a
        // 32-character MD5 hex string.
        assertTrue(sent.get("FirmwareUrl").getAsString().endsWith("/download/ipc-a001-v1.0.1.bin"));
        assertEquals(32, sent.get("Md5").getAsString().length());
    }

    @Test
    public void upgradeWatchStopsWhenTheCameraGoesOffline() {
        World.get().properties.get(IPC).getAsJsonObject("SerialNo").add("value", new JsonPrimitive("A0010001"));
        HomeAcitivty home = loggedIn();
        DeviceSetFragment set = openSettings(home, "IPC0001");
        tapRow(home, "Firmware upgrade");
        waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.dialog_msg_firmware_upgrade_sure) != null);
        tap(dialog().findViewById(R.id.dialog_msg_firmware_upgrade_sure));
        waitFor(() -> set.getChildFragmentManager().findFragmentByTag("FirmwareUpgradeDialogFragment") != null);
        // Going offline during the upgrade ends the watch with a device offline toast.
        World.get().setDeviceStatus(IPC, 3);
        idleFor(3500);
        waitFor(() -> str(R.string.device_offline).equals(toast()));
        // One more idle lets the dialog's dismissal take effect before it is checked.
        idle();
        assertNull(set.getChildFragmentManager().findFragmentByTag("FirmwareUpgradeDialogFragment"));
    }

    @Test
    public void firmwareAlreadyUpToDate() {
        HomeAcitivty home = loggedIn();
        openSettings(home, "IPC0001");
        tapRow(home, "Firmware upgrade");
        waitFor(() -> str(R.string.YOU_ARE_UP_TO_DATE).equals(toast()));
        // With no newer version, no upgrade command is sent.
        assertNull(kept(IPC, "UpgradeFirmware#sent"));
    }

    @Test
    public void recorderWithoutDiskIsNotUpgraded() {
        // Setting the recorder's first disk capacity to 0 makes it read as diskless, so the
        // upgrade is refused after the offer is accepted.
        World.get().properties.get(NVR).getAsJsonObject("SerialNo").add("value", new JsonPrimitive("B0010001"));
        JsonObject noDisk = World.get().deviceDefaults.getAsJsonObject("NVR").getAsJsonObject("TransControlv2:frmGetHDInfo");
        noDisk.getAsJsonObject("Data").getAsJsonArray("HDInfoList").get(0).getAsJsonObject().addProperty("Capacity", 0);
        HomeAcitivty home = loggedIn();
        openSettings(home, "NVR0001");
        tapRow(home, "Firmware upgrade");
        waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.dialog_msg_firmware_upgrade_sure) != null);
        tap(dialog().findViewById(R.id.dialog_msg_firmware_upgrade_sure));
        waitFor(() -> str(R.string.please_check_hard_disk_installed).equals(toast()));
        assertNull(kept(NVR, "UpgradeFirmware#sent"));
    }

    @Test
    public void leaveADeviceSharedWithMe() {
        // The share carries power 0, yet it can still be left.
        sharedWithDemo("ipc-0002", 0);
        HomeAcitivty home = loggedIn();
        DeviceSetFragment set = openSettings(home, "IPC0002");
        tap(set.getView().findViewById(R.id.device_set_layout_delet_device));
        sure(set);
        waitFor(() -> top(home) instanceof HomePageFragment);
        World w = World.get();
        // Only the demo user's binding is removed and the share rules are emptied, while the
        // account with user id 10002 keeps its binding.
        waitFor(() -> w.binding("ipc-0002", w.accountByUserId(DEMO_ID).identityId) == null);
        assertTrue(w.shareRules.isEmpty());
        assertFalse(w.binding("ipc-0002", w.accountByUserId("10002").identityId) == null);
    }
}
