/*
 * Tests the live page's split picker on the NVR. It waits until the first four tiles are playing,
 * picks nine, repeats that pick, goes back to four, then closes the picker. playing() looks up
 * tiles by the generated ids mediaplay_layout_video1 to n and treats a tile as playing only when
 * it is visible and its progress circle is not.
 */
package com.ml.yunmonitord.devices;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.DeviceSplitScreenFragment;
import com.ml.yunmonitord.ui.fragment.MediaPlayFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The live view's split picker. */
public class SplitPickerTest extends DevicesTestBase {

    /** Tiles 1 to n show a picture (no loading circle): a split may be changed. */
    private static boolean playing(HomeAcitivty home, int n) {
        for (int i = 1; i <= n; i++) {
            // Tile ids are looked up by name, so n may go past the tiles the layout has; a missing
            // tile counts as not playing.
            View tile = home.findViewById(home.getResources().getIdentifier("mediaplay_layout_video" + i, "id", home.getPackageName()));
            if (tile == null || tile.getVisibility() != View.VISIBLE
                    || tile.findViewById(R.id.play_layout_progress).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void pickNineThenCloseThePicker() {
        HomeAcitivty home = onList();
        // Portrait is requested before the live page opens.
        home.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        tap(card(home, "NVR0001").findViewById(R.id.device_item_root));
        waitFor(() -> top(home) instanceof MediaPlayFragment);
        MediaPlayFragment live = (MediaPlayFragment) top(home);
        // Four tiles must show a picture before the picker is used, since a split may only be
        // changed then.
        waitFor(() -> playing(home, 4));
        tap(live, R.id.media_play_layout_screen_spilt);
        DeviceSplitScreenFragment picker = fragment(home, DeviceSplitScreenFragment.class);
        tap(picker, R.id.device_split_screen_layout_tv3);
        assertEquals(str(R.string.preview_may_not_smooth), toast());
        // tv3 selects nine tiles and tv2 four, as read back from getNowScreenSpil.
        assertEquals(9, live.getNowScreenSpil());
        // Clearing the toasts makes the null check below prove that the repeat tap showed nothing.
        ShadowToast.reset();
        tap(picker, R.id.device_split_screen_layout_tv3);       // the split in use: nothing happens
        assertNull(toast());
        // After the change to nine, playback must settle again before another split is picked.
        waitFor(() -> playing(home, 4));
        tap(picker, R.id.device_split_screen_layout_tv2);
        assertEquals(4, live.getNowScreenSpil());
        tap(picker, R.id.device_split_screen_layout_root);
        // A tap on the picker's root closes it; the fragment is either removed or no longer added.
        assertTrue(fragment(home, DeviceSplitScreenFragment.class) == null || !fragment(home, DeviceSplitScreenFragment.class).isAdded());
    }
}
