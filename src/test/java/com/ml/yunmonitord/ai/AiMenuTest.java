/*
 * Drives the app from a signed-in home page into a device's AI menu. It checks which rows each
 * device kind gets, how the back buttons unwind the menu, and that an offline device is refused.
 * The last two tests cross between devices: they open one device's face library page, back out to
 * the home page, then change another device's library or photo, because
 * DeviceAIFragment.mFaceLibListMap is static and outlives each menu. Tests that need the hybrid
 * recorder add the binding built by binding() to the World before signing in, so the device list
 * shows it.
 */
package com.ml.yunmonitord.ai;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.AIFaceLibConfig4HVRFragment;
import com.ml.yunmonitord.ui.fragment.AIFaceLibAddFragment;
import com.ml.yunmonitord.ui.fragment.AIFaceLibConfigFragment;
import com.ml.yunmonitord.ui.fragment.AIFaceLib4HVRFragment;
import com.ml.yunmonitord.ui.fragment.AIFaceLibFragment;
import com.ml.yunmonitord.ui.fragment.AIFaceLibInfo2Detail4HVRFragment;
import com.ml.yunmonitord.ui.fragment.AIFaceLibInfo2Fragment;
import com.ml.yunmonitord.ui.fragment.AIFaceLibInfo4HVRFragment;
import com.ml.yunmonitord.ui.fragment.ChannelPersonsSetFragment;
import com.ml.yunmonitord.ui.fragment.DeviceAIFragment;
import com.ml.yunmonitord.ui.fragment.HomePageFragment;

import org.junit.Test;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The AI menu of a device and how it is left. */
public class AiMenuTest extends AiTestBase {

    @Test
    public void cameraMenuListsItsAbilitiesThenTheFaceLibrary() {
        HomeAcitivty home = loggedIn();
        openAI(home, "IPC0001");
        // The row aiArray()[1] is the last one the camera lists, so waiting for it means the whole
        // menu has loaded before the exact comparison below.
        waitFor(() -> aiRows(home).contains(aiArray()[1]));
        // The camera shows all three rows, in the order 0, 2, 1 of the resource array, and not in
        // array order; each text ends with a "|" separator.
        assertEquals(aiArray()[0] + "|" + aiArray()[2] + "|" + aiArray()[1] + "|", aiRows(home));

        openRow(home, aiArray()[0], ChannelPersonsSetFragment.class);
        // Back first closes only the page inside the AI screen's container, so child() becomes
        // null while DeviceAIFragment stays on top; the AI screen's own back button then returns
        // to the home page.
        home.onBackPressed();
        idle();
        assertNull(child(home));
        tap(top(home), R.id.device_ai_layout_back);
        assertTrue(top(home) instanceof HomePageFragment);
    }

    @Test
    public void menuRowsFollowTheDeviceKind() {
        HomeAcitivty home = loggedIn();
        openAI(home, "NVR0001");
        // The recorder's menu is compared after a fixed idle instead of a wait, because the check
        // is that no face library row ever appears.
        idleFor(1000);
        // The recorder keeps rows 0 and 2 and has no row 1.
        assertEquals(aiArray()[0] + "|" + aiArray()[2] + "|", aiRows(home));
        tap(top(home), R.id.device_ai_layout_back);

        World.get().bindings.add(binding(HVR));
        // Signs in again so that the newly added HVR binding reaches the device list.
        home = loggedIn();
        openAI(home, "HVR0001");
        // The lambda below needs an effectively final variable, and home was reassigned above.
        HomeAcitivty h = home;
        waitFor(() -> aiRows(h).equals(aiArray()[1] + "|"));
    }

    @Test
    public void anOfflineDeviceOpensNoAiPage() {
        // A status of 3 makes the device card refuse the AI button with the device_offline toast,
        // and the home page stays on top.
        World.get().device(IPC).addProperty("status", 3);
        HomeAcitivty home = loggedIn();
        tap(item(home, R.id.devicelist_layout_device_list, R.id.device_item_name, "IPC0001").findViewById(R.id.device_item_ai));
        assertEquals(str(R.string.device_offline), toast());
        assertTrue(top(home) instanceof HomePageFragment);
    }

    /** The menu page is kept between devices: a library made on a camera after a recorder's library page was shown. */
    @Test
    public void aLibraryIsCreatedOnACameraAfterARecordersLibraryPageWasShown() {
        World.get().bindings.add(binding(HVR));
        HomeAcitivty home = loggedIn();
        AIFaceLib4HVRFragment hvr = FaceLibraryTest.openFaces(this, home, "HVR0001", HVR, AIFaceLib4HVRFragment.class);
        tap(hvr, R.id.facelib_ly1);
        // Opening the recorder's library page fills the static library map for HVR before the
        // camera is used.
        page(home, AIFaceLibConfig4HVRFragment.class);
        // Two back presses close the library pages, and the AI back button then leaves the
        // recorder's menu.
        home.onBackPressed();
        home.onBackPressed();
        tap(top(home), R.id.device_ai_layout_back);

        AIFaceLibFragment ipc = FaceLibraryTest.openFaces(this, home, "IPC0001", IPC, AIFaceLibFragment.class);
        tap(ipc, R.id.facelib_ly1);
        tap(page(home, AIFaceLibConfigFragment.class), R.id.facelib_config_add);
        AIFaceLibAddFragment add = page(home, AIFaceLibAddFragment.class);
        tap(add, R.id.facelib_add_ly1);
        enter(add, "Night");
        tap(add, R.id.facelib_add_add);

        waitForToast(str(R.string.face_lib_string9) + str(R.string.success));
        page(home, AIFaceLibConfigFragment.class);
        // The static map, keyed by iotId, holds the camera's refreshed list, and its count of 2
        // includes the new library "Night".
        assertEquals(2, DeviceAIFragment.mFaceLibListMap.get(IPC).getEngineItems().size());
    }

    /** Likewise a photo changed on a recorder after a camera's photo page was shown. */
    @Test
    public void aRecorderPhotoIsChangedAfterACamerasPhotoPageWasShown() {
        World.get().bindings.add(binding(HVR));
        HomeAcitivty home = loggedIn();
        tap(FaceLibraryTest.openFaces(this, home, "IPC0001", IPC, AIFaceLibFragment.class), R.id.facelib_ly2);
        AIFaceLibInfo2Fragment ipc = page(home, AIFaceLibInfo2Fragment.class);
        // Six photos on the camera's grid show that its photo list has loaded before the screen is
        // left.
        waitFor(() -> FaceLibraryTest.grid(ipc).size() == 6);
        home.onBackPressed();
        home.onBackPressed();
        tap(top(home), R.id.device_ai_layout_back);

        tap(FaceLibraryTest.openFaces(this, home, "HVR0001", HVR, AIFaceLib4HVRFragment.class), R.id.facelib_ly2);
        AIFaceLibInfo4HVRFragment hvr = page(home, AIFaceLibInfo4HVRFragment.class);
        // The recorder's grid holds three photos; the first one, at index 0, is renamed below.
        waitFor(() -> FaceLibraryTest.grid(hvr).size() == 3);
        FaceLibraryTest.tapPhoto(hvr, 0);
        AIFaceLibInfo2Detail4HVRFragment d = page(home, AIFaceLibInfo2Detail4HVRFragment.class);
        tap(d, R.id.facelib_detail_ly3);
        enter(d, "Alicia");
        tap(d, R.id.facelib_detail_alter);

        waitForToast(str(R.string.face_lib_pic_alter) + str(R.string.success));
        page(home, AIFaceLibInfo4HVRFragment.class);
        // The rename reaches the recorder's grid even though the camera's photo page was shown
        // earlier in the same run.
        waitFor(() -> FaceLibraryTest.grid(hvr).contains("Alicia"));
    }

    /** The demo user's own binding of a device. */
    static World.Binding binding(String iotId) {
        // The binding belongs to the DEMO_ID account and is marked owned; gmtCreate is a fixed
        // value so that every run builds the same binding.
        World.Binding b = new World.Binding();
        b.iotId = iotId;
        b.identityId = World.get().accountByUserId(DEMO_ID).identityId;
        b.owned = 1;
        b.gmtCreate = 1700000000000L;
        return b;
    }
}
