/*
 * Covers live view of the camera IPC0001 and the recorder NVR0001: tiles, splits, swipes, channel
 * switching, sound, talk, definition, full screen, device-list covers and time-limited shares. It
 * also covers the show-control panel's 4G row. Tests change the fake backend in World before
 * signing in or opening live view, then act through taps, swipes and back presses and wait for the
 * tiles to play. Edits to World are made while holding its lock. The rule tests each provoke one
 * refusal and check its toast. The share tests shift the JVM's default time zone to move the
 * phone's clock past the window, and always restore it.
 */
package com.ml.yunmonitord.media;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.fragment.HomePageFragment;
import com.ml.yunmonitord.ui.fragment.MediaPlayFragment;
import com.ml.yunmonitord.ui.fragment.MediaPlayVideoFragment;
import com.ml.yunmonitord.util.FileNameUtils;
import com.ml.yunmonitord.view.IconTextView;
import com.ml.yunmonitord.view.PlayLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live view, and the show-control panel's 4G row. */
public class LiveViewTest extends MediaTestBase {

    /** A camera opens on one tile that plays it, titled with its name. */
    @Test
    public void openCamera() {
        MediaPlayFragment live = openLive("IPC0001");
        // The camera's name leads the screen's texts, as the title.
        assertTrue(texts(live.getView()).startsWith("IPC0001|"));
        assertTrue(playing(tile(1)));
        // The channel switch button is hidden for a camera, which has only one channel.
        assertEquals(View.GONE, view(home, R.id.media_play_layout_switch_channel).getVisibility());
    }

    /** A recorder opens on four tiles playing its channels 1 to 4, labelled. */
    @Test
    public void openRecorder() {
        openLive("NVR0001");
        // The recorder's four channels start one after another, so the test waits until the last
        // tile plays.
        waitFor(() -> playing(tile(4)));
        for (int n = 1; n <= 4; n++) {
            assertTrue(playing(tile(n)));
            assertEquals(String.valueOf(n), channelLabel(tile(n)));
        }
        // Tile 5 exists in the layout but stays hidden with four tiles.
        assertEquals(View.GONE, tile(5).getVisibility());
    }

    /** Split to one, swipe to the next channel, double tap back to four tiles. */
    @Test
    public void splitSwipeAndDoubleTap() {
        openLive("NVR0001");
        waitFor(() -> playing(tile(4)));
        tap(home, R.id.media_play_layout_screen_spilt);
        tap(home, R.id.device_split_screen_layout_tv1);
        assertEquals(View.GONE, tile(2).getVisibility());
        // A leftward swipe moves the single tile to the next channel, 1 to 2.
        swipe(tile(1), -1);
        waitFor(() -> playing(tile(1)));
        assertEquals("2", channelLabel(tile(1)));
        // Two quick clicks form the double tap. Back in four tiles, the channel being viewed takes
        // tile 1 and channel 1 moves to tile 4.
        tile(1).performClick();
        tile(1).performClick();
        waitFor(() -> playing(tile(4)));
        assertEquals("2", channelLabel(tile(1)));
        assertEquals("1", channelLabel(tile(4)));
    }

    /** A tap selects a tile; the channel list puts a channel not shown on it. */
    @Test
    public void selectTileAndSwitchChannel() {
        // Adds a fifth channel so that the list holds one that no tile shows.
        addChannel(5);
        openLive("NVR0001");
        waitFor(() -> playing(tile(4)));
        tap(tile(2));
        // Only the tapped tile shows its border, marking it as the one the channel list will
        // change.
        assertEquals(View.VISIBLE, tile(2).findViewById(R.id.play_layout_border).getVisibility());
        assertEquals(View.GONE, tile(1).findViewById(R.id.play_layout_border).getVisibility());
        tap(home, R.id.media_play_layout_switch_channel);
        RecyclerView rows = view(home, R.id.media_play_channel_layout_recyeler);
        waitFor(() -> texts(rows).startsWith("CH01|"));
        // Row 4 is CH05, the channel not on a tile; it replaces tile 2's channel and leaves tile 1
        // on channel 1.
        tap(row(rows, 4).findViewById(R.id.media_play_channel_item_layout));
        waitFor(() -> playing(tile(2)) && "5".equals(channelLabel(tile(2))));
        assertEquals("1", channelLabel(tile(1)));
    }

    /** The speaker icon turns the selected tile's sound on and off. */
    @Test
    public void speakerOnAndOff() {
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_monitor);
        // Icons are compared by the resource id the drawable was made from, because the button's
        // text does not change.
        assertEquals(R.mipmap.preview_monitor, icon(R.id.media_play_layout_monitor));
        tap(home, R.id.media_play_layout_monitor);
        assertEquals(R.mipmap.preview_monitor_no, icon(R.id.media_play_layout_monitor));
    }

    /** Talk starts (sound muted, speaker locked) and stops. */
    @Test
    public void twoWayTalk() {
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_monitor);
        tap(home, R.id.media_play_layout_talkback);
        assertEquals(R.mipmap.preview_talkback, icon(R.id.media_play_layout_talkback));
        // Starting talk turns the speaker off, and tapping the speaker while talk runs is refused
        // with a toast.
        assertEquals(R.mipmap.preview_monitor_no, icon(R.id.media_play_layout_monitor));
        tap(home, R.id.media_play_layout_monitor);
        assertEquals(str(R.string.talkback_open_unable_operate_monitor), toast());
        tap(home, R.id.media_play_layout_talkback);
        assertEquals(R.mipmap.preview_talkback_no, icon(R.id.media_play_layout_talkback));
    }

    /** The definition icon restarts the tile on the HD stream and back. */
    @Test
    public void standardAndHighDefinition() {
        openLive("IPC0001");
        assertEquals(str(R.string.definition_sd), label(R.id.media_play_layout_definition));
        tap(home, R.id.media_play_layout_definition);
        assertEquals(str(R.string.definition_hd), label(R.id.media_play_layout_definition));
        // Switching to HD restarts the tile, so the test waits for it to play again before
        // switching back.
        waitFor(() -> playing(tile(1)));
        tap(home, R.id.media_play_layout_definition);
        assertEquals(str(R.string.definition_sd), label(R.id.media_play_layout_definition));
    }

    /** Full screen turns landscape with its own controls; back leaves it. */
    @Test
    public void fullScreenLandscape() {
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_full_screen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
        // The landscape controls are built after the orientation change, so their views are waited
        // for rather than read at once.
        waitFor(() -> home.findViewById(R.id.media_play_landscape_funcation_layout_title) != null);
        assertEquals("IPC0001", ((TextView) view(home, R.id.media_play_landscape_funcation_layout_title)).getText().toString());
        View bar = view(home, R.id.media_play_landscape_funcation_layout_bottom);
        tap(tile(1));
        // In full screen a tap on the tile toggles the bottom bar: the first hides it and the
        // second shows it.
        assertEquals(View.GONE, bar.getVisibility());
        tap(tile(1));
        assertEquals(View.VISIBLE, bar.getVisibility());
        home.onBackPressed();
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
        assertEquals(View.VISIBLE, view(home, R.id.media_play_layout_full_screen).getVisibility());
        // Back leaves full screen but stays on live view, in portrait, with the full-screen button
        // shown again.
        assertTrue(top(home) instanceof MediaPlayFragment);
    }

    /** Live view of a shared camera closes when the share's time window has passed. */
    @Test
    public void shareTimeLimit() {
        // Power 0 is enough for live view, and no extra screen is opened.
        closesWhenTheWindowHasPassed(0, () -> { }, MediaPlayFragment.class, 600);
    }

    /** Playback of a shared camera closes, and live view with it, when the window has passed. */
    @Test
    public void shareTimeLimitInPlayback() {
        // Playback needs power 3; with power 1, aShareWithoutControlRights shows playback refused.
        closesWhenTheWindowHasPassed(3, () -> {
            tap(home, R.id.media_play_layout_playback);
            waitFor(() -> top(home) instanceof MediaPlayVideoFragment);
        }, MediaPlayVideoFragment.class, 1600);
    }

    /**
     * In GMT, IPC0002 shared for twenty minutes with power, its live view opened and then open run: screen still
     * shows a minute later; once the phone's clock is past the window, the home page shows within a minute and settle ms.
     */
    private void closesWhenTheWindowHasPassed(int power, Runnable open, Class<? extends Fragment> screen, int settle) {
        TimeZone zone = TimeZone.getDefault();
        // The share's times are written as GMT clock times, so the default zone must be GMT both
        // when they are formatted and when the app first checks them.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        try {
            // Must run after the zone is set: sharedForTwentyMinutes formats with the default
            // zone.
            sharedForTwentyMinutes(power);
            openLive("IPC0002");
            open.run();
            // A minute into the window the screen is still open, which shows that the check does
            // not close it early.
            idleFor(60_000);
            assertTrue(screen.isInstance(top(home)));
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00")); // the phone's clock is now past the window
            idleFor(60_000);
            // The first minute gives the app's periodic check time to run. settle adds what the
            // screen needs to close, more for playback, which closes two screens.
            idleFor(settle);
            assertTrue(top(home) instanceof HomePageFragment);
        } finally {
            // The default zone is JVM-wide, so it is restored even when an assertion fails, and
            // later tests keep their clock.
            TimeZone.setDefault(zone);
        }
    }

    /** The open camera's picture becomes its cover in the device list, outside the user's media. */
    @Test
    public void deviceListCover() {
        openLive("IPC0001");
        idleFor(1100);
        // The cover path is derived from the iotId alone, so it is known before the file exists.
        String cover = FileNameUtils.containScreenShotCoverFileName("ipc-0001");
        assertTrue(new File(cover).length() > 0);
        home.onBackPressed();
        waitFor(() -> top(home) instanceof HomePageFragment);
        // Leaving live view keeps one cover in that folder, not one per capture.
        assertEquals(1, new File(cover).getParentFile().listFiles().length);
        assertTrue(mediaFiles(".jpg").isEmpty());
    }

    /**
     * A 4G camera asks before playing and shows its card's traffic on the tile.
     * The show-control panel's 4G row hides that label; the panel reopens with it off.
     */
    @Test
    public void fourGCardOnTile() {
        World w = World.get();
        synchronized (w) {
            // The LTE config and NetType 3 make the app treat ipc-0002 as a 4G camera, and it is
            // bound to the demo user so that it appears in the list.
            JsonObject props = w.properties.get("ipc-0002");
            props.add("NetLteConfig", JsonParser.parseString("{\"value\":{\"CCID\":\"89860000000000000011\",\"SignalStrength\":4},\"time\":1700000000000}"));
            props.getAsJsonObject("NetDefaultConfig").getAsJsonObject("value").addProperty("NetType", 3);
            w.bind("ipc-0002", w.accountByUserId(DEMO_ID).identityId, 1);
        }
        signIn();
        RecyclerView list = view(home, R.id.devicelist_layout_device_list);
        waitFor(() -> texts(list).contains("IPC0002"));
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Keeps the last row that names IPC0002; waitFor above ensures there is one, so row is
            // not null when tapped.
            if (texts(list.getChildAt(i)).contains("IPC0002")) row = list.getChildAt(i);
        }
        tap(row.findViewById(R.id.device_item_root));
        assertEquals(str(R.string.device_4G_network_mode), ((TextView) dialog().findViewById(R.id.sure_cancle_dialog_layout_content)).getText().toString());
        // Confirming the 4G warning is what lets live view open and the tile play.
        tap(dialog().findViewById(R.id.sure_cancle_dialog_layout_sure));
        waitFor(() -> top(home) instanceof MediaPlayFragment && playing(tile(1)));
        TextView card = tile(1).findViewById(R.id.play_layout_4g);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("4G 1536/10240 MB", card.getText().toString());
        tap(home, R.id.media_play_layout_video_show_control);   // its 4G row hides the label, kept
        RecyclerView rows = view(home, R.id.media_play_show_control_layout_rv);
        // The panel has three rows; the third is the 4G row and starts selected, matching the
        // label being shown.
        waitFor(() -> rows.getChildCount() == 3 && rows.getChildAt(2).findViewById(R.id.select_is).isSelected());
        tap(rows.getChildAt(2));
        assertEquals(View.GONE, card.getVisibility());
        assertFalse(rows.getChildAt(2).findViewById(R.id.select_is).isSelected());
        // Back closes the panel; reopening it shows the row still off and the label still hidden,
        // so the choice outlives the panel.
        home.onBackPressed();
        idle();
        tap(home, R.id.media_play_layout_video_show_control);
        RecyclerView again = view(home, R.id.media_play_show_control_layout_rv);
        waitFor(() -> again.getChildCount() == 3);
        assertFalse(again.getChildAt(2).findViewById(R.id.select_is).isSelected());
        assertEquals(View.GONE, card.getVisibility());
    }

    // ---- rules ----

    @Test
    public void anOfflineCameraDoesNotOpen() {
        // Status 3 makes the device list refuse to open the camera, with the device_offline toast.
        World.get().setDeviceStatus("ipc-0001", 3);
        signIn();
        RecyclerView list = view(home, R.id.devicelist_layout_device_list);
        waitFor(() -> list.getChildCount() > 0);
        // ipc-0001 is the first row in the list when only the demo devices are bound.
        tap(list.getChildAt(0).findViewById(R.id.device_item_root));
        assertEquals(str(R.string.device_offline), toast());
        assertTrue(top(home) instanceof HomePageFragment);
    }

    @Test
    public void controlsStopWhenTheCameraGoesOffline() {
        openLive("IPC0001");
        World.get().setDeviceStatus("ipc-0001", 3);
        // The colour control asks the camera and learns it is offline; the toast is waited for
        // because the answer comes asynchronously.
        tap(home, R.id.media_play_layout_colour);
        waitFor(() -> str(R.string.device_offline).equals(toast()));
        // Clearing toasts lets the next assertion read only the snapshot's toast.
        ShadowToast.reset();
        tap(home, R.id.media_play_layout_screen_shot);
        assertEquals(str(R.string.device_offline), toast());
        assertTrue(mediaFiles(".jpg").isEmpty());
    }

    @Test
    public void aRecorderWithoutCameras() {
        World w = World.get();
        synchronized (w) {
            // Removes every device whose gatewayId is nvr-0001, that is, the recorder's channels,
            // leaving the recorder with none.
            w.devices.values().removeIf(d -> "nvr-0001".equals(World.str(d, "gatewayId")));
        }
        signIn();
        RecyclerView list = view(home, R.id.devicelist_layout_device_list);
        waitFor(() -> texts(list).contains("NVR0001"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("NVR0001")) tap(list.getChildAt(i).findViewById(R.id.device_item_root));
        }
        waitFor(() -> dialog() != null && dialog().isShowing()
                && str(R.string.device_child_dismiss).contentEquals(((TextView) dialog().findViewById(R.id.sure_cancle_dialog_layout_content)).getText()));
        // Cancelling the dialog keeps the empty live screen open; its controls then refuse taps
        // with no_have_channel_info.
        tap(dialog().findViewById(R.id.sure_cancle_dialog_layout_cancle));
        idle();
        assertEquals(str(R.string.no_have_channel_info), textOfClickRefused(R.id.media_play_layout_screen_shot));
    }

    @Test
    public void aCameraHasOneTile() {
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_screen_spilt);
        // A camera has one tile, so the split button only shows a toast.
        assertEquals(str(R.string.ipc_is_not_change_four_screenspil), toast());
    }

    @Test
    public void swipesLessThanTwoSecondsApart() {
        openLive("NVR0001");
        waitFor(() -> playing(tile(4)));
        tap(home, R.id.media_play_layout_screen_spilt);
        tap(home, R.id.device_split_screen_layout_tv1);
        swipe(tile(1), -1);
        // A second swipe before two seconds have passed is refused with video_move_wait; only the
        // first takes effect, ending on channel 2.
        swipe(tile(1), -1);
        assertEquals(str(R.string.video_move_wait), toast());
        waitFor(() -> playing(tile(1)));
        assertEquals("2", channelLabel(tile(1)));
    }

    @Test
    public void aChannelShownIsNotOpenedTwice() {
        openLive("NVR0001");
        waitFor(() -> playing(tile(4)));
        tap(home, R.id.media_play_layout_switch_channel);
        RecyclerView rows = view(home, R.id.media_play_channel_layout_recyeler);
        waitFor(() -> texts(rows).startsWith("CH01|"));
        // Row 2 is a channel already on a tile, so it is not opened again and tile 1 keeps channel
        // 1.
        tap(row(rows, 2).findViewById(R.id.media_play_channel_item_layout));
        assertEquals(str(R.string.device_is_open), toast());
        assertEquals("1", channelLabel(tile(1)));
    }

    @Test
    public void controlsTheCameraLacks() {
        World w = World.get();
        synchronized (w) {
            JsonObject state = new JsonObject();
            // The camera reports an ability list with a single entry, and this leaves PTZ, talk,
            // playback and light config unsupported.
            state.add("LiveViewAbility", JsonParser.parseString("{\"Ability\":[{\"Value\":104,\"RWMode\":3}]}"));
            w.deviceState.put("ipc-0001", state);
        }
        openLive("IPC0001");
        idle();
        for (int id : new int[]{R.id.media_play_layout_ptz, R.id.media_play_layout_talkback, R.id.media_play_layout_playback, R.id.media_play_layout_light_config}) {
            // Toasts are reset before each tap so that every control's own refusal is checked.
            ShadowToast.reset();
            tap(home, id);
            assertEquals(str(R.string.equipment_not_supported), toast());
        }
        assertTrue(top(home) instanceof MediaPlayFragment);
    }

    @Test
    public void aShareWithoutControlRights() {
        // Power 1 with this rule gives live view but no right to PTZ, colour or playback.
        sharedByFriend("ipc-0002", "{\"power\":1,\"rule\":{\"week\":127,\"time\":[{\"start\":\"00:00\",\"end\":\"00:00\"}]}}");
        openLive("IPC0002");
        for (int id : new int[]{R.id.media_play_layout_ptz, R.id.media_play_layout_colour, R.id.media_play_layout_playback}) {
            ShadowToast.reset();
            tap(home, id);
            assertEquals(str(R.string.no_have_this_right), toast());
        }
    }

    @Test
    public void talkWaitsForTheMicrophonePermission() {
        openLive("IPC0001");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        tap(home, R.id.media_play_layout_talkback);
        // With the microphone denied, talk asks for RECORD_AUDIO first and does not start, so its
        // icon stays off.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(R.mipmap.preview_talkback_no, icon(R.id.media_play_layout_talkback));
    }

    // ---- helpers ----

    /** The toast a tap gives while the screen refuses clicks. */
    private String textOfClickRefused(int id) {
        // Resetting first makes the returned text the tap's toast, not an earlier one.
        ShadowToast.reset();
        tap(home, id);
        return toast();
    }

    /** IPC0002 shared by the friend with these powers, from ten minutes ago to ten minutes ahead (clock in GMT). */
    private static void sharedForTwentyMinutes(int power) {
        // Uses the default time zone, which the caller has set to GMT. At 12:00 GMT the window is
        // 11:50 to 12:10.
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.US);
        long now = System.currentTimeMillis();
        sharedByFriend("ipc-0002", "{\"power\":" + power + ",\"rule\":{\"week\":127,\"time\":[{\"start\":\""
                + hm.format(new Date(now - 600_000)) + "\",\"end\":\"" + hm.format(new Date(now + 600_000)) + "\"}]}}");
    }

    /** The friend owns device and shares it with the demo user under rule (times in GMT). */
    static void sharedByFriend(String iotId, String rule) {
        World w = World.get();
        synchronized (w) {
            // Account 10002 owns the device (bound with 1) and the demo user is bound with 0; the
            // share rule then ties the two together.
            String friend = w.accountByUserId("10002").identityId, demo = w.accountByUserId(DEMO_ID).identityId;
            w.bind(iotId, friend, 1);
            w.bind(iotId, demo, 0);
            JsonObject s = new JsonObject();
            s.addProperty("mainId", iotId);
            s.addProperty("iotId", iotId);
            s.addProperty("deviceName", World.str(w.device(iotId), "deviceName"));
            s.addProperty("chNum", 1);
            s.addProperty("userId", "10002");
            s.addProperty("userIdentity", friend);
            s.addProperty("shareId", DEMO_ID);
            s.addProperty("shareIdentity", demo);
            // rule is stored as a JSON string inside the record, not as a nested object.
            s.addProperty("rule", rule);
            w.shareRules.add(s);
        }
    }

    private int icon(int id) {
        IconTextView v = view(home, id);
        // The first child of an IconTextView is its image; the drawable's source resource id names
        // the icon shown.
        return shadowOf(((ImageView) v.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    private String label(int id) {
        return ((IconTextView) view(home, id)).getText().toString();
    }

    /** A horizontal drag over half the tile: dir -1 to the left (next), 1 to the right. */
    static void swipe(PlayLayout tile, int dir) {
        // x0 and x1 lie a quarter width on either side of the centre; with width 400 and dir -1
        // the drag runs from 300 to 100, half the tile.
        float w = tile.getWidth(), y = tile.getHeight() / 2f, x0 = w / 2f - dir * w / 4f, x1 = w / 2f + dir * w / 4f;
        long t = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
        // Down, move and up are 50 ms apart, which reads as a drag, not a tap. The looper is idled
        // so the app handles it before the caller checks.
        tile.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y, 0));
        idle();
    }

    /** A fifth camera on the recorder, bound to the signed-in user. */
    static void addChannel(int n) {
        World w = World.get();
        synchronized (w) {
            // A deep copy of channel 4 gets the new iotId and name without changing channel 4
            // itself.
            JsonObject ch = w.device("nvr-0001-ch4").deepCopy();
            ch.addProperty("iotId", "nvr-0001-ch" + n);
            ch.addProperty("deviceName", "NVR0001-CH" + n);
            w.devices.put("nvr-0001-ch" + n, ch);
            w.bind("nvr-0001-ch" + n, w.accountByUserId(DEMO_ID).identityId, 1);
            // Raising the recorder's ChanNum to n makes it report n channels, so the channel list
            // shows the new one.
            w.properties.get("nvr-0001").getAsJsonObject("ChanNum").addProperty("value", n);
        }
    }
}
