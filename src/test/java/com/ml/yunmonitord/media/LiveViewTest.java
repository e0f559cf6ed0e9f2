package com.ml.yunmonitord.media;

import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.fragment.MediaPlayFragment;
import com.ml.yunmonitord.view.IconTextView;
import com.ml.yunmonitord.view.PlayLayout;

import org.junit.Test;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live view: J-media-1, 2, 3, 6, 7, 8, 9. */
public class LiveViewTest extends MediaTestBase {

    /** J-media-1: a camera opens on one tile that plays it, titled with its name. */
    @Test
    public void openCamera() {
        MediaPlayFragment live = openLive("IPC0001");
        assertTrue(texts(live.getView()).startsWith("IPC0001|"));
        assertTrue(playing(tile(1)));
        assertEquals(View.GONE, view(home, R.id.media_play_layout_switch_channel).getVisibility());
    }

    /** J-media-1: a recorder opens on four tiles playing its channels 1 to 4, labelled. */
    @Test
    public void openRecorder() {
        openLive("NVR0001");
        waitFor(() -> playing(tile(4)));
        for (int n = 1; n <= 4; n++) {
            assertTrue(playing(tile(n)));
            assertEquals(String.valueOf(n), channelLabel(tile(n)));
        }
        assertEquals(View.GONE, tile(5).getVisibility());
    }

    /** J-media-2: split to one, swipe to the next channel, double tap back to four tiles. */
    @Test
    public void splitSwipeAndDoubleTap() {
        openLive("NVR0001");
        waitFor(() -> playing(tile(4)));
        tap(home, R.id.media_play_layout_screen_spilt);
        tap(home, R.id.device_split_screen_layout_tv1);
        assertEquals(View.GONE, tile(2).getVisibility());
        swipe(tile(1), -1);
        waitFor(() -> playing(tile(1)));
        assertEquals("2", channelLabel(tile(1)));
        tile(1).performClick();
        tile(1).performClick();
        waitFor(() -> playing(tile(4)));
        assertEquals("2", channelLabel(tile(1)));
        assertEquals("1", channelLabel(tile(4)));
    }

    /** J-media-3: a tap selects a tile; the channel list puts a channel not shown on it. */
    @Test
    public void selectTileAndSwitchChannel() {
        addChannel(5);
        openLive("NVR0001");
        waitFor(() -> playing(tile(4)));
        tap(tile(2));
        assertEquals(View.VISIBLE, tile(2).findViewById(R.id.play_layout_border).getVisibility());
        assertEquals(View.GONE, tile(1).findViewById(R.id.play_layout_border).getVisibility());
        tap(home, R.id.media_play_layout_switch_channel);
        RecyclerView rows = view(home, R.id.media_play_channel_layout_recyeler);
        waitFor(() -> texts(rows).startsWith("CH01|"));
        tap(row(rows, 4).findViewById(R.id.media_play_channel_item_layout));
        waitFor(() -> playing(tile(2)) && "5".equals(channelLabel(tile(2))));
        assertEquals("1", channelLabel(tile(1)));
    }

    /** J-media-6: the speaker icon turns the selected tile's sound on and off. */
    @Test
    public void speakerOnAndOff() {
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_monitor);
        assertEquals(R.mipmap.preview_monitor, icon(R.id.media_play_layout_monitor));
        tap(home, R.id.media_play_layout_monitor);
        assertEquals(R.mipmap.preview_monitor_no, icon(R.id.media_play_layout_monitor));
    }

    /** J-media-7: talk starts (sound muted, speaker locked) and stops. */
    @Test
    public void twoWayTalk() {
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_monitor);
        tap(home, R.id.media_play_layout_talkback);
        assertEquals(R.mipmap.preview_talkback, icon(R.id.media_play_layout_talkback));
        assertEquals(R.mipmap.preview_monitor_no, icon(R.id.media_play_layout_monitor));
        tap(home, R.id.media_play_layout_monitor);
        assertEquals(str(R.string.talkback_open_unable_operate_monitor), toast());
        tap(home, R.id.media_play_layout_talkback);
        assertEquals(R.mipmap.preview_talkback_no, icon(R.id.media_play_layout_talkback));
    }

    /** J-media-8: the definition icon restarts the tile on the HD stream and back. */
    @Test
    public void standardAndHighDefinition() {
        openLive("IPC0001");
        assertEquals(str(R.string.definition_sd), label(R.id.media_play_layout_definition));
        tap(home, R.id.media_play_layout_definition);
        assertEquals(str(R.string.definition_hd), label(R.id.media_play_layout_definition));
        waitFor(() -> playing(tile(1)));
        tap(home, R.id.media_play_layout_definition);
        assertEquals(str(R.string.definition_sd), label(R.id.media_play_layout_definition));
    }

    /** J-media-9: full screen turns landscape with its own controls; back leaves it. */
    @Test
    public void fullScreenLandscape() {
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_full_screen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
        waitFor(() -> home.findViewById(R.id.media_play_landscape_funcation_layout_title) != null);
        assertEquals("IPC0001", ((TextView) view(home, R.id.media_play_landscape_funcation_layout_title)).getText().toString());
        View bar = view(home, R.id.media_play_landscape_funcation_layout_bottom);
        tap(tile(1));
        assertEquals(View.GONE, bar.getVisibility());
        tap(tile(1));
        assertEquals(View.VISIBLE, bar.getVisibility());
        home.onBackPressed();
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
        assertEquals(View.VISIBLE, view(home, R.id.media_play_layout_full_screen).getVisibility());
        assertTrue(top(home) instanceof MediaPlayFragment);
    }

    // ---- helpers ----

    private int icon(int id) {
        IconTextView v = view(home, id);
        return shadowOf(((ImageView) v.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    private String label(int id) {
        return ((IconTextView) view(home, id)).getText().toString();
    }

    /** A horizontal drag over half the tile: dir -1 to the left (next), 1 to the right. */
    static void swipe(PlayLayout tile, int dir) {
        float w = tile.getWidth(), y = tile.getHeight() / 2f, x0 = w / 2f - dir * w / 4f, x1 = w / 2f + dir * w / 4f;
        long t = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y, 0));
        idle();
    }

    /** A fifth camera on the recorder, bound to the signed-in user. */
    static void addChannel(int n) {
        World w = World.get();
        synchronized (w) {
            JsonObject ch = w.device("nvr-0001-ch4").deepCopy();
            ch.addProperty("iotId", "nvr-0001-ch" + n);
            ch.addProperty("deviceName", "NVR0001-CH" + n);
            w.devices.put("nvr-0001-ch" + n, ch);
            w.bind("nvr-0001-ch" + n, w.accountByUserId(DEMO_ID).identityId, 1);
            w.properties.get("nvr-0001").getAsJsonObject("ChanNum").addProperty("value", n);
        }
    }
}
