/*
 * Tests the live page's settings panels (PTZ, presets and cruise, colour, flip, light, picture
 * text, smart frames, arming and encoding) by driving their views and reading back what World kept
 * for the device. kept(iotId, key) returns a device's stored value. A service called without
 * Method is stored under its name plus "#sent", which sent() waits for. The rules section checks
 * limits per channel and per device type. There, deviceHolds replaces a device's whole state
 * before openLive to seed what the camera reports.
 */
package com.ml.yunmonitord.media;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.util.SharedPreferencesUtils;
import com.ml.yunmonitord.view.IconTextView;
import com.ml.yunmonitord.view.RemoteControlView;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Camera settings reached from live view. */
public class DeviceControlTest extends MediaTestBase {

    /** The pad and the zoom button move the camera while pressed. */
    @Test
    public void ptzMoveAndZoom() {
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_ptz);
        RemoteControlView pad = view(home, R.id.media_play_ptz_control_layout_remotecontrolview);
        // Pressing mid-width, a tenth of the way down the pad, sends Cmd 101 at speed 2 and shows
        // the tile's up arrow.
        touch(pad, MotionEvent.ACTION_DOWN, pad.getWidth() / 2f, pad.getHeight() * 0.1f);
        assertEquals("{\"Cmd\":101,\"Speed\":2}", sent("PtzControl"));
        assertEquals(View.VISIBLE, tile(1).findViewById(R.id.play_layout_direction_up).getVisibility());
        touch(pad, MotionEvent.ACTION_UP, pad.getWidth() / 2f, pad.getHeight() * 0.1f);
        // Releasing sends Cmd 100, for the pad here and for the zoom button below; cmd() reads the
        // last sent value, so each check comes right after its touch.
        assertEquals(100, cmd());
        View zoomIn = view(home, R.id.media_play_ptz_control_layout_zoom_add);
        touch(zoomIn, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals("{\"Cmd\":113,\"Speed\":2}", sent("PtzControl"));
        touch(zoomIn, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(100, cmd());
    }

    /** A long press sets the next preset and adds it to the cruise line, which then runs. */
    @Test
    public void presetAndCruise() {
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_ptz);
        tap(home, R.id.media_play_ptz_control_layout_preset_tv);
        View slot1 = view(home, R.id.media_play_ptz_control_layout_cruise_image1);
        // performLongClick returns true only when a long-click listener took the press, so this
        // also proves the slot has one.
        assertTrue(slot1.performLongClick());
        idle();
        tap(dialog().findViewById(R.id.preset_porint_layout_sure));
        waitFor(() -> kept("ipc-0001", "cruise:Ch=1:No=1") != null);
        // Cmd 115 is the last PTZ command sent once the preset is saved.
        assertEquals(115, cmd());
        assertEquals(1, kept("ipc-0001", "cruise:Ch=1:No=1").getAsJsonArray("Cruise").get(0).getAsJsonObject().get("PresetNo").getAsInt());
        tap(slot1);
        // A tap on the filled slot calls preset 1; "PersetIndex" is the key the app sends.
        assertEquals("{\"Cmd\":116,\"PersetIndex\":1}", sent("PtzControl"));
        tap(home, R.id.media_play_ptz_control_layout_cruise_user);
        waitFor(() -> str(R.string.call_cruise_successfully).equals(toast()));
        assertEquals(1, kept("ipc-0001", "cruise:Ch=1:No=1").get("Enable").getAsInt());
        // For the camera the preference key joins the iotId with -1, while the NVR test below uses
        // channel 2.
        assertTrue(SharedPreferencesUtils.getSharedPreferencesDataBool("curise_use", "ipc-0001_-1"));
    }

    /** The colour panel shows the camera's values; a drag sets them. */
    @Test
    public void colour() {
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_colour);
        SeekBar contrast = view(home, R.id.media_play_colour_layout_contrast_seekbar);
        // Waits until the panel shows the contrast read from the camera, 128, before changing it.
        waitFor(() -> contrast.getProgress() == 128);
        contrast.setProgress(200);
        // setProgress does not call onStopTrackingTouch, and the write is started from there, so
        // the test calls it directly.
        shadowOf(contrast).getOnSeekBarChangeListener().onStopTrackingTouch(contrast);
        waitFor(() -> kept("ipc-0001", "VideoEffect") != null);
        JsonObject effect = kept("ipc-0001", "VideoEffect");
        assertEquals(200, effect.get("Contrast").getAsInt());
        // Hue and brightness keep their read value of 128, so the whole set is written, not only
        // the changed field.
        assertEquals(128, effect.get("Hue").getAsInt());
        assertEquals(128, effect.get("Brigthness").getAsInt());
    }

    /** Mirror and flip: the current mode is marked, a tap sets another. */
    @Test
    public void mirrorAndFlip() {
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_pic_flip);
        View none = view(home, R.id.media_play_layout_item_none);
        // The current mode is marked by its background, which starts as the blue drawable on
        // "none".
        waitFor(() -> shadowOf(none.getBackground()).getCreatedFromResId() == R.drawable.rounded_rectangle_blue_base);
        tap(home, R.id.media_play_layout_item_vertical);
        waitFor(() -> str(R.string.SET_SUCCESS).equals(toast()));
        // Vertical is written as MinorMode 2, and the flip panel then closes, so its "none" item
        // is gone.
        assertEquals(2, kept("ipc-0001", "LightConfig").get("MinorMode").getAsInt());
        assertNull(home.findViewById(R.id.media_play_layout_item_none));
    }

    /** Light settings are read into the panel and written back on commit. */
    @Test
    public void lightConfiguration() {
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_light_config);
        TextView condition = view(home, R.id.frag_light_Infrared_work_condition);
        // The panel is read from the camera first; the test waits for the work condition to show
        // before reading the other fields.
        waitFor(() -> str(R.string.light_cofig_automatic).contentEquals(condition.getText()));
        assertEquals(str(R.string.light_cofig_InfraredMode), ((TextView) view(home, R.id.frag_light_LightType)).getText().toString());
        assertEquals("50", ((TextView) view(home, R.id.frag_light_brightness_value)).getText().toString());
        tap(home, R.id.ctrl_Infrared_work_condition_rela);
        RecyclerView options = dialog().findViewById(R.id.light_config_control_layout_rv);
        // Options are picked by position; the second is manual.
        tap(options.getChildAt(1));
        assertEquals(str(R.string.light_cofig_Manual), condition.getText().toString());
        tap(home, R.id.frag_light_config_commit);
        waitFor(() -> str(R.string.SET_SUCCESS).equals(toast()));
        JsonObject light = kept("ipc-0001", "LightConfig");
        assertEquals(1, light.get("IcrLightMode").getAsInt());
        assertEquals("Ir", light.get("LightType").getAsString());
        // After the change to manual, the commit writes IcrLightMode 1 and keeps LightType Ir with
        // the threshold 30.
        assertEquals(30, light.getAsJsonObject("DayNightMode").get("NightToDayThreshold").getAsInt());
    }

    /** The channel-name row reflects the camera's picture text and turns it off. */
    @Test
    public void pictureText() {
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_video_show_control);
        RecyclerView rows = view(home, R.id.media_play_show_control_layout_rv);
        // Three rows must be drawn, and the first, the channel-name row, must be selected, which
        // shows the camera's OSD was read.
        waitFor(() -> rows.getChildCount() == 3 && rows.getChildAt(0).findViewById(R.id.select_is).isSelected());
        tap(rows.getChildAt(0));
        waitFor(() -> str(R.string.osd_set_succeed).equals(toast()));
        assertFalse(rows.getChildAt(0).findViewById(R.id.select_is).isSelected());
        JsonObject osd = kept("ipc-0001", "TransControlv2:frmVideoOSDPara:Ch=1").getAsJsonObject("Data").getAsJsonObject("OSD");
        assertEquals(0, osd.get("IsShowChanName").getAsInt());
        // Only IsShowChanName is turned off; IsShowOSD stays 1.
        assertEquals(1, osd.get("IsShowOSD").getAsInt());
    }

    /** The rule-frame switch shows the overlay on the tile and is kept. */
    @Test
    public void smartFrames() {
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_smartframe);
        tap(home, R.id.media_play_smart_layout_rule);
        assertTrue(view(home, R.id.media_play_smart_layout_rule_check).isSelected());
        assertEquals(View.VISIBLE, tile(1).findViewById(R.id.play_layout_smart).getVisibility());
        tap(home, R.id.media_play_smart_layout_rule);
        assertEquals(View.GONE, tile(1).findViewById(R.id.play_layout_smart).getVisibility());
        // After the rule is turned off and result on, back and reopen show both states as kept,
        // not reset.
        tap(home, R.id.media_play_smart_layout_result);
        home.onBackPressed();
        idle();
        tap(home, R.id.media_play_layout_smartframe);
        assertFalse(view(home, R.id.media_play_smart_layout_rule_check).isSelected());
        assertTrue(view(home, R.id.media_play_smart_layout_result_check).isSelected());
    }

    /** A guard camera shows its arming state; a tap arms it, another disarms it. */
    @Test
    public void armAndDisarm() {
        openLive("IPC0001");
        IconTextView alarm = view(home, R.id.media_play_layout_alarm);
        waitFor(() -> alarm.getVisibility() == View.VISIBLE);
        // Before any tap the label shows the unarmed text; each tap is followed by a wait for the
        // label to change.
        assertEquals(str(R.string.string_new_alarm), alarm.getText());
        tap(alarm);
        waitFor(() -> str(R.string.string_new_alarmon).contentEquals(alarm.getText()));
        assertEquals(str(R.string.string_new_alarmon1), toast());
        // armed() reads arming_status from the alarm info the camera kept: 1 after arming, 0 after
        // disarming.
        assertEquals(1, armed());
        tap(alarm);
        waitFor(() -> str(R.string.string_new_alarm).contentEquals(alarm.getText()));
        assertEquals(0, armed());
    }

    /** From live view, the channel's encoding takes a custom bitrate within the camera's range. */
    @Test
    public void customBitrate() {
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_set);
        // Half a second lets the channel settings page open before its encode row is tapped.
        idleFor(500);
        tap(home, R.id.channel_set_layout_encode_cl);
        RecyclerView rows = view(home, R.id.channel_channel_encode_set_layout_rl);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 6);
        // Index 5 is the sixth row, the bitrate row, which is why the wait asks for at least six
        // items.
        tap(row(rows, 5));
        RecyclerView choices = dialog().findViewById(R.id.channel_encode_layout_rv);
        tap(byText(choices, str(R.string.custom)).findViewById(R.id.channel_encode_adapter_item_layout_tv));
        android.app.Dialog custom = dialog();
        TextView value = custom.findViewById(R.id.device_name_edit_edit_name);
        value.setText("9000");
        tap(custom.findViewById(R.id.device_name_edit_sure));
        // 9000 is outside the camera's range and is refused with a toast; 3000 is accepted and
        // shown on the row.
        assertEquals(str(R.string.check_the_value_range), toast());
        value.setText("3000");
        tap(custom.findViewById(R.id.device_name_edit_sure));
        assertTrue(texts(row(rows, 5)).contains("3000"));
        tap(view(home, R.id.channel_channel_encode_set_layout_title).findViewById(R.id.title_right_tv));
        waitFor(() -> kept("ipc-0001", "EncodeConfig:StreamType=0") != null);
        JsonObject encode = kept("ipc-0001", "EncodeConfig:StreamType=0");
        // A custom bitrate is written as Bitrate -1, with the chosen value in InBit.
        assertEquals(-1, encode.get("Bitrate").getAsInt());
        assertEquals(3000, encode.get("InBit").getAsInt());
    }

    // ---- rules ----

    @Test
    public void aRecorderChannelsCruiseIsItsOwn() {
        openLive("NVR0001");
        // Once tile 4 plays, tile 2 is selected, so the PTZ panel acts on channel 2 of the
        // recorder.
        waitFor(() -> playing(tile(4)));
        tap(tile(2));
        tap(home, R.id.media_play_layout_ptz);
        tap(home, R.id.media_play_ptz_control_layout_preset_tv);
        tap(home, R.id.media_play_ptz_control_layout_cruise_user);
        // Starting a cruise with no points is refused with a toast, before any point is added.
        assertEquals(str(R.string.confirm_whether_cruise_point_added), toast());
        assertTrue(view(home, R.id.media_play_ptz_control_layout_cruise_image1).performLongClick());
        idle();
        tap(dialog().findViewById(R.id.preset_porint_layout_sure));
        waitFor(() -> kept("nvr-0001", "cruise:Ch=2:No=1") != null);
        tap(home, R.id.media_play_ptz_control_layout_cruise_user);
        waitFor(() -> str(R.string.call_cruise_successfully).equals(toast()));
        assertEquals(1, kept("nvr-0001", "cruise:Ch=2:No=1").get("Enable").getAsInt());
        // The preference key carries channel 2, so this cruise is kept apart from the camera's.
        assertTrue(SharedPreferencesUtils.getSharedPreferencesDataBool("curise_use", "nvr-0001_2"));
        tap(home, R.id.media_play_ptz_control_layout_cruise_x_show);
        // Deleting while the cruise runs only gives a toast; it has to be stopped first, then
        // deleted with a confirm.
        assertEquals(str(R.string.confirm_whether_cruise_turned_on), toast());
        tap(home, R.id.media_play_ptz_control_layout_cruise_user);
        waitFor(() -> str(R.string.stop_cruise_successfully).equals(toast()));
        tap(home, R.id.media_play_ptz_control_layout_cruise_x_show);
        tap(dialog().findViewById(R.id.sure_cancle_dialog_layout_sure));
        waitFor(() -> str(R.string.success_delete_cruise_line).equals(toast()));
        // The deleted line keeps its key but holds an empty Cruise array.
        assertEquals(0, kept("nvr-0001", "cruise:Ch=2:No=1").getAsJsonArray("Cruise").size());
    }

    @Test
    public void aCameraWithoutColourSettings() {
        // With every colour value at -1 the panel refuses to open and shows the unsupported toast.
        deviceHolds("ipc-0001", "VideoEffect", "{\"Brigthness\":-1,\"Hue\":-1,\"Contrast\":-1,\"Saturation\":-1}");
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_colour);
        waitFor(() -> str(R.string.equipment_not_supported).equals(toast()));
        assertNull(home.findViewById(R.id.media_play_colour_layout_contrast_seekbar));
    }

    @Test
    public void aCameraWithoutLightsClosesThePanel() {
        // An empty SupportLights list makes the light panel close with a read-failure toast.
        deviceHolds("ipc-0001", "LightConfig", "{\"LightType\":\"Ir\",\"IcrLightMode\":2,\"IcrLightAue\":50,\"SupportLights\":[],\"MinorMode\":0}");
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_light_config);
        waitFor(() -> str(R.string.light_config_get_lightWorkModel_fail).equals(toast()));
        assertNull(home.findViewById(R.id.frag_light_config_commit));
    }

    @Test
    public void onlyGuardCamerasArm() {
        openLive("NVR0001");
        idleFor(500);
        // For the recorder the alarm button is INVISIBLE, not GONE, so it keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, view(home, R.id.media_play_layout_alarm).getVisibility());
    }

    @Test
    public void theNetworkLabelIsForCamerasOnly() {
        openLive("NVR0001");
        waitFor(() -> playing(tile(4)));
        tap(home, R.id.media_play_layout_video_show_control);
        RecyclerView rows = view(home, R.id.media_play_show_control_layout_rv);
        waitFor(() -> rows.getChildCount() == 3);
        // The third row is the network label, which the recorder refuses with the unsupported
        // toast.
        tap(rows.getChildAt(2));
        assertEquals(str(R.string.equipment_not_supported), toast());
    }

    // ---- helpers ----

    /** The stand-in camera starts with value under key (a service's kept values). */
    private static void deviceHolds(String iotId, String key, String json) {
        standin.World w = standin.World.get();
        // Locks World as world() does; put replaces the device's whole state, so only this one key
        // is held.
        synchronized (w) {
            JsonObject state = new JsonObject();
            state.add(key, com.google.gson.JsonParser.parseString(json));
            w.deviceState.put(iotId, state);
        }
    }

    private static View byText(android.view.ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only attached children are searched, so a row that is not laid out is not found and
            // the test fails.
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static int armed() {
        return kept("ipc-0001", "TransControlv2:frmGetAlarmInfo:Ch=1").getAsJsonObject("Data").get("arming_status").getAsInt();
    }

    /** The last arguments the camera got for a service called without Method. */
    private static String sent(String identifier) {
        // Polls until the service has been called at least once, so a test cannot read a missing
        // value.
        waitFor(() -> kept("ipc-0001", identifier + "#sent") != null);
        return kept("ipc-0001", identifier + "#sent").toString();
    }

    private static int cmd() {
        // Unlike sent(), this does not wait; it is used only right after a touch or after sent()
        // has already waited.
        return kept("ipc-0001", "PtzControl#sent").get("Cmd").getAsInt();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state; idle() afterwards lets the
        // handlers run before the asserts.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        idle();
    }
}
