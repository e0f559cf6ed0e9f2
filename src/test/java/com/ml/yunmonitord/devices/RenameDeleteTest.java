/*
 * Renames a device through its card's edit button and deletes one through its settings page,
 * checking both the UI and World. A rename is read back from the demo user's cloud binding
 * nickName and from the camera's OSD channel name. A delete is read back from the cloud binding,
 * the backend device rows and the count label. openRename asserts that the dialog opened, so a
 * test fails at the tap that should open it.
 */
package com.ml.yunmonitord.devices;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.DeviceNameEditDialogFragment;
import com.ml.yunmonitord.ui.fragment.DeviceSetFragment;
import com.ml.yunmonitord.ui.fragment.HomePageFragment;
import com.ml.yunmonitord.ui.fragment.SureCancleDialogFragment;

import org.junit.Test;

import java.util.Arrays;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rename a device from its card, delete one from its settings. */
public class RenameDeleteTest extends DevicesTestBase {

    private DeviceNameEditDialogFragment openRename(HomeAcitivty home, String name) {
        // card binds a fresh holder, so the tap runs the adapter's click listener even though that
        // view is not in the list.
        tap(card(home, name).findViewById(R.id.device_item_edit_name));
        DeviceNameEditDialogFragment dialog = fragment(home, DeviceNameEditDialogFragment.class);
        assertNotNull(dialog);
        return dialog;
    }

    /** The new name is kept in the cloud, shown on the card and sent to the camera. */
    @Test
    public void renameFromTheCard() {
        HomeAcitivty home = onList();
        DeviceNameEditDialogFragment dialog = openRename(home, "IPC0001");
        assertEquals("IPC0001", text(dialog, R.id.device_name_edit_edit_name));
        type(dialog, R.id.device_name_edit_edit_name, "Front door");
        tap(dialog, R.id.device_name_edit_sure);
        // shownCard reads laid-out rows, so this waits for the list to redraw, not only for its
        // data to change.
        waitFor(() -> shownCard(home, "Front door") != null);
        assertNull(shownCard(home, "IPC0001"));
        assertEquals("Front door", World.get().binding(IPC, identity(DEMO_ID)).nickName);
        // The name is also written into the camera's OSD settings under the key the camera keeps
        // them in, as ChanName.
        assertEquals("Front door", World.get().deviceState.get(IPC).getAsJsonObject("TransControlv2:frmVideoOSDPara:Ch=1")
                .getAsJsonObject("Data").getAsJsonObject("OSD").get("ChanName").getAsString());
    }

    /** The name checks, in the order the dialog applies them; nothing is sent while one fails. */
    @Test
    public void renameChecks() {
        HomeAcitivty home = onList();
        DeviceNameEditDialogFragment dialog = openRename(home, "IPC0001");
        // Each input breaks one rule: it equals the old name, is empty, is used by another card,
        // is 31 characters long, or contains a slash.
        String[][] cases = {{"IPC0001", str(R.string.device_new_old_name_cannot_same)},
                {"", str(R.string.device_name_cannot_empty)},
                {"NVR0001", str(R.string.device_name_is_exsit)},
                {"1234567890123456789012345678901", str(R.string.device_name_length_error)},
                {"a/b", str(R.string.device_name_format_error)}};
        for (String[] c : cases) {
            type(dialog, R.id.device_name_edit_edit_name, c[0]);
            tap(dialog, R.id.device_name_edit_sure);
            // The input is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], c[1], toast());
        }
        assertTrue(dialog.isAdded());
        // nickName is still null after all five, so no failing name was saved to the cloud.
        assertNull(World.get().binding(IPC, identity(DEMO_ID)).nickName);
    }

    /** An offline device can't be renamed. */
    @Test
    public void offlineDeviceIsNotRenamed() {
        // The status is changed before onList, so the list is built from it.
        World.get().device(IPC).addProperty("status", 3);
        HomeAcitivty home = onList();
        tap(card(home, "IPC0001").findViewById(R.id.device_item_edit_name));
        assertEquals(str(R.string.device_offline), toast());
        assertNull(fragment(home, DeviceNameEditDialogFragment.class));
    }

    /** Deleting my camera drops it from the backend, the cloud and the list. */
    @Test
    public void deleteFromSettings() {
        HomeAcitivty home = onList();
        // Both devices must be in the backend first, so the one-device check at the end shows a
        // real removal.
        waitFor(() -> vendorDevices().size() == 2);
        tap(card(home, "IPC0001").findViewById(R.id.device_item_set));
        waitFor(() -> top(home) instanceof DeviceSetFragment);
        tap(top(home), R.id.device_set_layout_delet_device);
        tap(fragment(home, SureCancleDialogFragment.class), R.id.sure_cancle_dialog_layout_sure);
        waitFor(() -> top(home) instanceof HomePageFragment && names(home).equals(Arrays.asList("NVR0001")));
        assertNull(demoBinding(IPC));
        assertEquals(Arrays.asList("nvr-0001"), vendorDevices());
        // The count label is rebuilt from what is left: one NVR and no cameras.
        assertEquals("1 devices (IPC: 0, NVR: 1)", count(home));
    }
}
