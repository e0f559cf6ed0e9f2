/*
 * Drives the add-device flow from the home list. Each test opens the add screen and feeds it a
 * code, either typed or as a decoded camera frame. It then checks the UI and the shared World
 * state: the demo account's binding, vendor registration and share rules. Success ends on the home
 * page with the device listed and a name dialog prefilled. A refusal ends on a toast, a
 * confirmation dialog or the fail page inside the add screen. Scanning starts CaptureActivity for
 * a result, pushes an NV21 frame into its preview callback and hands the result back to home, so
 * the parser sees the same text as with typing.
 */
package com.ml.yunmonitord.devices;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.AddDeviceExplainFragment;
import com.ml.yunmonitord.ui.fragment.AddDeviceFailFragment;
import com.ml.yunmonitord.ui.fragment.AddDeviceFragment;
import com.ml.yunmonitord.ui.fragment.AddDeviceLANFragment;
import com.ml.yunmonitord.ui.fragment.DeviceNameEditDialogFragment;
import com.ml.yunmonitord.ui.fragment.HomePageFragment;
import com.ml.yunmonitord.ui.fragment.SureCancleDialogFragment;
import com.ml.yunmonitord.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add a device by QR code, typed code, serial number, share code; help pages. */
public class AddDeviceTest extends DevicesTestBase {

    /**
     * A code in the short-key form (sn, pk, dn) for IPC0002, which is not yet in the list.
     */
    private static final String IPC2_CODE = "sn=A0010000A002&pk=a1IPCstandin&dn=IPC0002";

    /** From the list's "+", through "select add method", to the add-device screen. */
    private AddDeviceFragment openAdd(HomeAcitivty home) {
        // The "+" opens the add-method page, and the serial option leads to the add screen.
        tap(list(home), R.id.devicelist_layout_add_device);
        waitFor(() -> top(home) instanceof AddDeviceLANFragment);
        tap(top(home), R.id.add_device_method_serial);
        waitFor(() -> top(home) instanceof AddDeviceFragment);
        return (AddDeviceFragment) top(home);
    }

    /** Types a code into the add-device screen and confirms it. */
    private void typeCode(AddDeviceFragment add, String code) {
        type(add, R.id.adddevice_layout_product_key, code);
        tap(add, R.id.adddevice_layout_add_sure);
    }

    /** Taps the add screen's scan icon and holds the QR code of text before the phone's camera. */
    private void scan(HomeAcitivty home, AddDeviceFragment add, String text) throws Exception {
        // 11002 is the request code the add screen's icon must use. The list's own scan icon uses
        // 11004.
        scan(home, add, R.id.adddevice_layout_product_scan, 11002, text);
    }

    /** Taps the scan icon on screen and holds the QR code of text before the phone's camera. */
    private void scan(HomeAcitivty home, Fragment screen, int icon, int request, String text) throws Exception {
        tap(screen, icon);
        // The tap must have started an activity for result with the expected request code, or the
        // assertion fails.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(request, asked.requestCode);
        CaptureActivity capture = start(CaptureActivity.class, asked.intent);
        // The private camera field is read by reflection, and its preview size sets the frame's
        // dimensions.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // One frame through the shadow camera runs the decoder. A readable code must make the
        // activity finish with RESULT_OK.
        shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The capture result is handed back to home as if the activity had returned it.
        shadowOf(home).receiveResult(asked.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle();
    }

    /** A camera preview frame (NV21) showing the QR code of text. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code is drawn as a square of the shorter side in the top-left corner. For example, a
        // 640x480 preview gives a 480x480 code.
        int side = Math.min(width, height);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds width*height luma bytes followed by half as many chroma bytes. For 640x480
        // that is 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // 128 is neutral chroma. Only the chroma tail keeps it, because the loop overwrites every
        // luma byte.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Dark modules get luma 0. Everything else gets 255, including the strip beside or
                // below the square.
                nv21[y * width + x] = x < side && y < side && code.get(x, y) ? 0 : (byte) 255;
            }
        }
        return nv21;
    }

    /** After a successful add the screen closes, the list shows the device and asks for a name. */
    private void addedAndNamed(HomeAcitivty home, String name) {
        // All three must hold together: the home page on top, the device listed and the name
        // dialog showing.
        waitFor(() -> top(home) instanceof HomePageFragment && names(home).contains(name)
                && fragment(home, DeviceNameEditDialogFragment.class) != null);
        assertEquals(name, text(fragment(home, DeviceNameEditDialogFragment.class), R.id.device_name_edit_edit_name));
    }

    /** The camera's QR code, scanned from the list's own icon, binds it to me. */
    @Test
    public void addByScanningItsCode() throws Exception {
        HomeAcitivty home = onList();
        // The list's own icon, so the expected request code is 11004.
        scan(home, list(home), R.id.devicelist_layout_scan, 11004, IPC2_CODE);
        addedAndNamed(home, "IPC0002");
        // demoBinding gives the demo account's binding value: 1 for an owned device here, 0 for an
        // accepted share, null when unbound.
        assertEquals(Integer.valueOf(1), demoBinding("ipc-0002"));
        waitFor(() -> vendorDevices().contains("ipc-0002"));
    }

    /** A typed code goes the same way; an empty field is refused. */
    @Test
    public void addByTypingItsCode() {
        HomeAcitivty home = onList();
        AddDeviceFragment add = openAdd(home);
        typeCode(add, "");
        assertEquals(str(R.string.product_key_not_empty), toast());
        // The long-key form (serialNo, active, productKey, deviceName) is accepted like the short
        // one.
        typeCode(add, "serialNo=A0010000A002&active=1&productKey=a1IPCstandin&deviceName=IPC0002");
        addedAndNamed(home, "IPC0002");
        assertEquals(Integer.valueOf(1), demoBinding("ipc-0002"));
    }

    /** A bare serial number is looked up on the burn server, then bound. */
    @Test
    public void addBySerialNumber() {
        HomeAcitivty home = onList();
        // A code with no key=value pairs is taken as a serial number and looked up first.
        typeCode(openAdd(home), "A0010000A002");
        addedAndNamed(home, "IPC0002");
        assertEquals(Integer.valueOf(1), demoBinding("ipc-0002"));
    }

    /** A camera not yet activated is activated on confirmation, then bound. */
    @Test
    public void activateThenBind() {
        HomeAcitivty home = onList();
        AddDeviceFragment add = openAdd(home);
        typeCode(add, "A0020000A003");
        waitFor(() -> fragment(home, SureCancleDialogFragment.class) != null);
        SureCancleDialogFragment<?> ask = fragment(home, SureCancleDialogFragment.class);
        assertTrue(texts(ask.getView()).contains(str(R.string.device_needs_activated)));
        // Confirming activates the camera and then binds it, as the world's activated flag and the
        // binding show.
        tap(ask, R.id.sure_cancle_dialog_layout_sure);
        waitFor(() -> top(home) instanceof HomePageFragment && names(home).contains("IPC0003"));
        assertTrue(world(w -> w.device("ipc-0003").get("activated").getAsBoolean()));
        assertEquals(Integer.valueOf(1), demoBinding("ipc-0003"));
    }

    /** An unknown batch prefix offers to refresh the batch list. */
    @Test
    public void unknownBatchRefreshesTheList() {
        HomeAcitivty home = onList();
        AddDeviceFragment add = openAdd(home);
        // The expected message puts Z999, the serial's last four characters, in place of %s.
        typeCode(add, "sn=Z9990000Z999&pk=a1IPCstandin&dn=IPC0002");
        SureCancleDialogFragment<?> ask = fragment(home, SureCancleDialogFragment.class);
        // texts joins the view's texts, each followed by "|", hence the trailing separator.
        assertEquals(str(R.string.no_find_batch).replace("%s", "Z999") + "|", texts(ask.getView().findViewById(R.id.sure_cancle_dialog_layout_content)));
        tap(ask, R.id.sure_cancle_dialog_layout_sure);
        waitFor(() -> str(R.string.batch_refresh_success).equals(toast()));
        // Refreshing the batch list binds nothing.
        assertNull(demoBinding("ipc-0002"));
    }

    /** A share code from another user adds their device to my list as shared. */
    @Test
    public void acceptASharedDevice() throws Exception {
        // Owner 10003 offers hvr-0001 under K1 before the app loads.
        offerShare("K1", "hvr-0001", "10003");
        HomeAcitivty home = onList();
        // A scanned qrKey code on the add screen is taken as a share code.
        scan(home, openAdd(home), "qrKey=K1");
        waitFor(() -> top(home) instanceof HomePageFragment && names(home).contains("HVR0001"));
        // Binding value 0 marks the device as shared rather than owned.
        assertEquals(Integer.valueOf(0), demoBinding("hvr-0001"));
        // Accepting leaves exactly one share rule, whose shareId is the demo account.
        assertTrue(world(w -> w.shareRules.size() == 1 && DEMO_ID.equals(World.str(w.shareRules.get(0), "shareId"))));
    }

    /** Each help link opens its page over the form; back closes it. */
    @Test
    public void helpPages() {
        HomeAcitivty home = onList();
        AddDeviceFragment add = openAdd(home);
        int[][] links = {{R.id.adddevice_layout_no_product_key_found, R.string.no_product_key_found_help},
                {R.id.adddevice_layout_no_device_name_found, R.string.no_device_name_found},
                {R.id.adddevice_layout_device_nickname_function, R.string.device_nickname_function}};
        // Each help page opens inside adddevice_layout_child_ly. Back must remove only that child
        // and leave the add screen on top.
        for (int[] link : links) {
            tap(add, link[0]);
            Fragment page = add.getFragment(R.id.adddevice_layout_child_ly);
            assertTrue(page instanceof AddDeviceExplainFragment);
            assertEquals(str(link[1]), text(page, R.id.adddeviceexplain_layout_explain));
            home.onBackPressed();
            idle();
            assertNull(add.getFragment(R.id.adddevice_layout_child_ly));
        }
        assertTrue(top(home) instanceof AddDeviceFragment);
    }

    // ---- the rules under adding ----

    /** A device another account holds fails with that account, partly masked. */
    @Test
    public void deviceBoundByAnother() {
        HomeAcitivty home = onList();
        AddDeviceFragment add = openAdd(home);
        typeCode(add, "sn=C0010000C001&pk=a1HVRstandin&dn=HVR0001");
        waitFor(() -> add.getFragment(R.id.adddevice_layout_child_ly) instanceof AddDeviceFailFragment);
        Fragment fail = add.getFragment(R.id.adddevice_layout_child_ly);
        // The message joins error_message and the 2064 error text with a colon.
        assertEquals(str(R.string.error_message) + ":" + str(R.string.aliyun_2064_error), text(fail, R.id.adddevice_fail_layout_error_msg));
        // The bound account follows the administrator label, masked exactly as the expected string
        // shows.
        assertEquals(str(R.string.administrator_account) + "sitxxxxample.com", text(fail, R.id.adddevice_fail_bind_user_account));
        assertNull(demoBinding("hvr-0001"));
    }

    /** Codes the parser refuses, and a device already in my list, never reach the cloud. */
    @Test
    public void refusedCodes() {
        HomeAcitivty home = onList();
        AddDeviceFragment add = openAdd(home);
        // Each pair is a code and the toast it must produce, run in turn on the same screen. The
        // last one is IPC0001, which is already in the list.
        String[][] cases = {{"abc?", str(R.string.parse_qr_error)},
                {"ab", str(R.string.qr_error2)},
                {"sn=A0010000A002&act=0", str(R.string.device_isnot_authentication)},
                {"serialNo=A0010000A002&active=1&productKey=a1IPCstandin&deviceName=IPC0002&ioT=0", str(R.string.device_initializing)},
                {"sn=http0000&pk=a1IPCstandin&dn=IPC0002", str(R.string.confirm_whether_device_connected_internet)},
                {str(R.string.app_vendor_string) + "=other&qrKey=K1", str(R.string.equipment_manufacturer_consistent)},
                {"sn=A0010000A001&pk=a1IPCstandin&dn=IPC0001", str(R.string.device_exist)}};
        for (String[] c : cases) {
            typeCode(add, c[0]);
            waitFor(() -> c[1].equals(toast()));
        }
        assertTrue(top(home) instanceof AddDeviceFragment);
        assertNull(demoBinding("ipc-0002"));
    }

    /** Without the camera permission the scanner doesn't open; the permission is asked for. */
    @Test
    public void noCameraNoScanner() {
        HomeAcitivty home = onList();
        AddDeviceFragment add = openAdd(home);
        // The permission is denied only after the list is open, so only the scan tap is affected.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        tap(add, R.id.adddevice_layout_product_scan);
        boolean asked = false;
        // Every started activity is drained. None may be CaptureActivity, and one must be the
        // permission request.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertTrue(next.getComponent() == null || !next.getComponent().getClassName().equals(CaptureActivity.class.getName()));
            asked |= next.getAction() != null && next.getAction().endsWith("REQUEST_PERMISSIONS");
        }
        assertTrue(asked);
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
    }

    /** A serial of a known batch that the burn server doesn't know is refused with its reason. */
    @Test
    public void unknownSerialNumber() {
        HomeAcitivty home = onList();
        // The serial starts with A001 as in addBySerialNumber, but the burn server doesn't know
        // it, so error 1013 is shown.
        typeCode(openAdd(home), "A0019999Z999");
        waitFor(() -> str(R.string.http_error_code_1013).equals(toast()));
        assertTrue(top(home) instanceof AddDeviceFragment);
    }

    /** A share the backend has no offer for is undone in the cloud and refused. */
    @Test
    public void shareWithoutAnOfferIsUndone() {
        offerShare("K2", "hvr-0001", "10003");
        // Removing the offer leaves a QR key that the backend cannot match to any offer.
        World.get().shareOffers.remove("K2");
        HomeAcitivty home = onList();
        typeCode(openAdd(home), "qrKey=K2");
        waitFor(() -> str(R.string.http_error_code_1016).equals(toast()));
        // The cloud binding is undone after the refusal, so the demo account's binding returns to
        // null.
        waitFor(() -> demoBinding("hvr-0001") == null);
        assertTrue(world(w -> w.shareRules.isEmpty()));
    }

    /** Site (the owner) offers its device under a share code, as its app does. */
    private static void offerShare(String qrKey, String iotId, String owner) {
        // Stores two records under the same key. One is the QR entry with the ids, the owner's
        // identity and an expiry 30 minutes ahead; the other is the offer with the owner and one
        // item.
        World w = World.get();
        JsonObject qr = new JsonObject();
        JsonArray ids = new JsonArray();
        ids.add(iotId);
        qr.add("iotIdList", ids);
        qr.addProperty("identityId", identity(owner));
        // 30 * 60 * 1000L is 1,800,000 ms, and the L keeps the product in long arithmetic.
        qr.addProperty("expire", System.currentTimeMillis() + 30 * 60 * 1000L);
        w.shareQrKeys.put(qrKey, qr);
        JsonObject item = new JsonObject();
        item.addProperty("mainId", iotId);
        item.addProperty("iotId", iotId);
        item.addProperty("deviceName", World.str(w.device(iotId), "deviceName"));
        // chNum 1 and a mainId equal to the iotId describe a single device with no separate
        // channels.
        item.addProperty("chNum", 1);
        item.addProperty("rule", RULE_ALWAYS);
        JsonArray info = new JsonArray();
        info.add(item);
        JsonObject offer = new JsonObject();
        offer.addProperty("userId", owner);
        offer.addProperty("userIdentity", identity(owner));
        offer.add("info", info);
        w.shareOffers.put(qrKey, offer);
    }
}
