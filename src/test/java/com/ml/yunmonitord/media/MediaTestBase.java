/*
 * Shared base of the media tests. signIn stores the signed-in activity in home, and the view
 * helpers read from it, so signIn or openLive must run before tile or any lookup in home. openLive
 * goes from the device list into live view and returns once the first tile shows a picture. The
 * static helpers inspect rows, tiles, files in the demo user's storage folder and per-device state
 * kept in World.
 */
package com.ml.yunmonitord.media;

import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.MediaPlayFragment;
import com.ml.yunmonitord.util.FileUtils;
import com.ml.yunmonitord.view.PlayLayout;

import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.World;

/**
 * Helpers of the media tests: live view opened from the device list, tiles, files, device state.
 * The screen is a common phone's (the panels under the live picture need its height).
 */
@Config(qualifiers = "w360dp-h760dp")
public abstract class MediaTestBase extends AppTestBase {

    /**
     * Set by signIn and replaced on each call; null before the first one.
     */
    protected HomeAcitivty home;

    /** Signs in and opens live view of the device listed under name, as a tap on its card does. */
    protected MediaPlayFragment openLive(String name) {
        signIn();
        RecyclerView list = view(home, R.id.devicelist_layout_device_list);
        // The card appears only after the device list loads, so its lookup by name is retried.
        waitFor(() -> row(list, name) != null);
        tap(row(list, name).findViewById(R.id.device_item_root));
        // Waiting for the screenshot button and for tile 1 to play lets callers tap live-view
        // controls at once.
        waitFor(() -> top(home) instanceof MediaPlayFragment && home.findViewById(R.id.media_play_layout_screen_shot) != null
                && playing(tile(1)));
        return (MediaPlayFragment) top(home);
    }

    /**
     * The demo user signed in at start, on the home screen. Its orientation is the manifest's, as
     * the system gives it (Robolectric leaves it unspecified).
     */
    protected HomeAcitivty signIn() {
        home = loggedIn();
        try {
            // Reads the activity's declared screenOrientation from its manifest entry; flags 0
            // asks for no extra data.
            home.setRequestedOrientation(home.getPackageManager().getActivityInfo(home.getComponentName(), 0).screenOrientation);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        return home;
    }

    /**
     * Matches a card's name label exactly among the children laid out now. The null result lets
     * waitFor keep polling.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.device_item_name);
            if (label != null && name.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Row pos of a list, scrolled into view as the user does. */
    protected static View row(RecyclerView list, int pos) {
        // findViewHolderForAdapterPosition finds only bound rows, so the list scrolls first and
        // idle lets that layout pass run.
        list.scrollToPosition(pos);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        if (holder == null) throw new AssertionError("no row " + pos + " in " + texts(list));
        return holder.itemView;
    }

    /** Tile n (from 1) of live view. */
    protected PlayLayout tile(int n) {
        // Tiles are found by the resource name mediaplay_layout_videoN; getIdentifier returns 0
        // for a name the app does not define.
        return home.findViewById(home.getResources().getIdentifier("mediaplay_layout_video" + n, "id", home.getPackageName()));
    }

    /** The tile shows a picture: shown, no loading circle. */
    protected static boolean playing(PlayLayout tile) {
        // A null tile counts as not playing, so waitFor can poll before the tiles are inflated.
        return tile != null && tile.getVisibility() == View.VISIBLE
                && tile.findViewById(R.id.play_layout_progress).getVisibility() != View.VISIBLE;
    }

    protected static String channelLabel(PlayLayout tile) {
        TextView label = tile.findViewById(R.id.play_layout_channel_name);
        // A hidden label reads as an empty string whatever text it holds.
        return label.getVisibility() == View.VISIBLE ? label.getText().toString() : "";
    }

    /** The signed-in user's pictures and recordings. */
    protected static List<File> mediaFiles(String suffix) {
        List<File> files = new ArrayList<>();
        File[] all = new File(FileUtils.getFileStoragePathUid(DEMO_ID)).listFiles();
        // A missing folder makes listFiles return null, which is taken as no files. The list keeps
        // listFiles' order.
        for (File f : all == null ? new File[0] : all) {
            if (f.getName().endsWith(suffix)) files.add(f);
        }
        return files;
    }

    /** What the stand-in device keeps under key, or null. */
    protected static JsonObject kept(String iotId, String key) {
        World w = World.get();
        // Reads under World's lock, as the tests' writers do, and returns a deep copy so later
        // changes don't show through.
        synchronized (w) {
            JsonObject state = w.deviceState.get(iotId);
            return state == null || !state.has(key) ? null : state.getAsJsonObject(key).deepCopy();
        }
    }
}
