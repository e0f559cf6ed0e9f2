/*
 * Drives the device settings screen of the camera listed as IPC0001 through two edit dialogs, then
 * checks both what the app shows and what World keeps for the camera's iotId. Each test logs in,
 * opens settings, taps a row to raise a dialog, and uses edit to type and confirm. The World
 * assertions hold only after the waits for the success toast or the updated row text.
 */
package com.ml.yunmonitord.settings;

import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.DeviceSetFragment;

import org.junit.Test;

import standin.World;

import static org.junit.Assert.assertEquals;

/** Rename, 4G traffic threshold. */
public class DeviceNameAndThresholdTest extends SettingsTestBase {

    @Test
    public void renameTheCameraAndItsPictureText() {
        HomeAcitivty home = loggedIn();
        DeviceSetFragment set = openSettings(home, "IPC0001");
        tapRow(home, "Device name");
        edit(set, "DeviceNameEditDialogFragment", "Front door");
        waitFor(() -> str(R.string.edit_device_nickname_success).equals(toast()));
        assertEquals("Front door", World.get().binding(IPC, World.get().accountByUserId(DEMO_ID).identityId).nickName);
        // The rename must also reach the camera's on-screen channel name, kept under the channel-1
        // OSD key, not only the nickname on the account binding.
        JsonObject osd = kept(IPC, "TransControlv2:frmVideoOSDPara:Ch=1");
        assertEquals("Front door", osd.getAsJsonObject("Data").getAsJsonObject("OSD").get("ChanName").getAsString());
    }

    @Test
    public void setTheTrafficThreshold() {
        HomeAcitivty home = loggedIn();
        DeviceSetFragment set = openSettings(home, "IPC0001");
        tapRow(home, "Traffic threshold");
        edit(set, "SetEditDialogFragment", "500");
        waitFor(() -> "500MB".equals(rowValue(home, "Traffic threshold")));
        assertEquals(500, World.get().properties.get(IPC).getAsJsonObject("TrafficThreshold").get("value").getAsInt());
    }

    @Test
    public void thresholdOutsideOneTo60000IsRefused() {
        HomeAcitivty home = loggedIn();
        DeviceSetFragment set = openSettings(home, "IPC0001");
        // Each bad value reopens the dialog: 0 and 60001 fall just outside 1..60000 and "ten" is
        // not a number, so every one must give the range toast.
        for (String bad : new String[]{"0", "60001", "ten"}) {
            tapRow(home, "Traffic threshold");
            edit(set, "SetEditDialogFragment", bad);
            assertEquals(str(R.string.range_traffic_threshold), toast());
        }
        // The kept threshold is still 0 after all three entries, which shows none of the refused
        // values was sent to the device.
        assertEquals(0, World.get().properties.get(IPC).getAsJsonObject("TrafficThreshold").get("value").getAsInt());
    }

    /** Types text into the name-style edit dialog shown under tag and confirms it. */
    private static void edit(DeviceSetFragment set, String tag, String text) {
        // dialogFragment returns null until the dialog is showing, and the getView calls below
        // need a shown dialog.
        waitFor(() -> dialogFragment(set, tag) != null);
        DialogFragment d = dialogFragment(set, tag);
        ((TextView) d.getView().findViewById(R.id.device_name_edit_edit_name)).setText(text);
        tap(d.getView().findViewById(R.id.device_name_edit_sure));
    }
}
