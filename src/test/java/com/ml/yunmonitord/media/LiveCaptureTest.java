/*
 * Robolectric tests open the live view of a device through MediaTestBase helpers, tap its capture
 * controls and check the outcome from several sides: the toast text, the files that appear in
 * media storage, the media scanner's saved paths and the preview widgets. Storage is faked by
 * shadowing the environment and StatFs, so free-space limits can be set per test. The rule tests
 * cover recordings that are too short, a free-space threshold, a stream switch during recording,
 * denied storage permission, an empty tile and deleting a previewed snapshot.
 */
package com.ml.yunmonitord.media;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Snapshots and recordings in live view and the rules they rest on. */
public class LiveCaptureTest extends MediaTestBase {

    /** A snapshot is saved in the user's media, handed to the media scanner and previewed under the picture. */
    @Test
    public void snapshot() {
        openLive("IPC0001");
        idleFor(1100); // past the first cover capture, which also closes the preview
        tap(home, R.id.media_play_layout_screen_shot);
        assertEquals(str(R.string.screen_shot_success), toast());
        List<File> pictures = mediaFiles(".jpg");
        assertEquals(1, pictures.size());
        // The saved name begins with two device fields joined by "@@", so a prefix check proves
        // which device the picture came from.
        assertTrue(pictures.get(0).getName().startsWith("ipc-0001@@IPC0001@@"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(pictures.get(0).getPath()));
        assertEquals(View.VISIBLE, view(home, R.id.media_play_layout_screen_capture_layout).getVisibility());
        assertNotNull(((ImageView) view(home, R.id.media_play_layout_screen_capture_img)).getDrawable());
        // The preview is still visible right after the snapshot and gone 3.1 s later, so it closes
        // by itself.
        idleFor(3100);
        assertEquals(View.GONE, view(home, R.id.media_play_layout_screen_capture_layout).getVisibility());
    }

    /** Recording starts with the red dot and, after 3 s or more, is kept as an .mp4. */
    @Test
    public void recording() throws Exception {
        freeSpace(500);
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_video);
        assertEquals(str(R.string.start_video), toast());
        assertEquals(View.VISIBLE, tile(1).findViewById(R.id.play_layout_record).getVisibility());
        // This is a real sleep, not idleFor, so the recording reaches the 3 s minimum before it is
        // stopped.
        Thread.sleep(3000);
        tap(home, R.id.media_play_layout_video);
        assertEquals(str(R.string.stop_video), toast());
        assertEquals(View.GONE, tile(1).findViewById(R.id.play_layout_record).getVisibility());
        List<File> videos = mediaFiles(".mp4");
        assertEquals(1, videos.size());
        assertTrue(videos.get(0).getName().startsWith("ipc-0001@@IPC0001@@") && videos.get(0).length() > 0);
    }

    // ---- rules ----

    @Test
    public void recordingUnderThreeSecondsIsDeleted() {
        freeSpace(500);
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_video);
        // Stopping straight after starting gives a recording under 3 s, so the file is removed
        // instead of kept.
        tap(home, R.id.media_play_layout_video);
        assertEquals(str(R.string.delete_file_directly), toast());
        assertTrue(mediaFiles(".mp4").isEmpty());
    }

    @Test
    public void recordingNeedsTheFreeSpaceSet() {
        // Only 40 MB are free against a 50 MB minimum stored under "disk_space", so recording must
        // not start and the red dot stays hidden.
        freeSpace(40);
        SharedPreferencesUtils.setSharedPreferencesDataString(StringConstantResource.SHAREDPREFERENCES_NAME, "disk_space", "50");
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_video);
        assertEquals(str(R.string.insufficient_disk_space), toast());
        assertEquals(View.GONE, tile(1).findViewById(R.id.play_layout_record).getVisibility());
        assertTrue(mediaFiles(".mp4").isEmpty());
    }

    @Test
    public void switchingTheStreamEndsTheRecording() throws Exception {
        freeSpace(500);
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_video);
        Thread.sleep(3000);
        // Changing the definition while recording stops it with the normal stop toast, and the
        // file is kept because 3 s have already passed.
        tap(home, R.id.media_play_layout_definition);
        assertEquals(str(R.string.stop_video), toast());
        assertEquals(1, mediaFiles(".mp4").size());
    }

    @Test
    public void noCaptureWithoutStoragePermission() {
        openLive("IPC0001");
        // Permission is denied only after the live view is open, so playback is unaffected and
        // only the two capture taps are tested; neither may write a file.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(home, R.id.media_play_layout_screen_shot);
        tap(home, R.id.media_play_layout_video);
        assertTrue(mediaFiles(".jpg").isEmpty());
        assertTrue(mediaFiles(".mp4").isEmpty());
    }

    @Test
    public void snapshotOfAnEmptyTileFails() {
        // Tile 4 must be playing before the split changes, so the layout switch acts on a running
        // NVR view. Tile 9 is then selected even though it has no stream.
        openLive("NVR0001");
        waitFor(() -> playing(tile(4)));
        tap(home, R.id.media_play_layout_screen_spilt);
        tap(home, R.id.device_split_screen_layout_tv3);
        tap(tile(9));
        tap(home, R.id.media_play_layout_screen_shot);
        assertEquals(str(R.string.screen_shot_fail_video_is_play), toast());
        assertTrue(mediaFiles(".jpg").isEmpty());
    }

    @Test
    public void previewedSnapshotCanBeDeleted() {
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_screen_shot);
        // Tapping the thumbnail opens a sheet, and deleting from it asks for a second confirmation
        // in a new dialog.
        tap(home, R.id.media_play_layout_screen_capture_layout_img);
        Dialog sheet = dialog();
        tap(sheet.findViewById(R.id.dialog_screen_capture_delete_lay));
        tap(dialog().findViewById(R.id.load_msg_cs_tilte_no_sure));
        assertEquals(str(R.string.delete_success), toast());
        assertTrue(mediaFiles(".jpg").isEmpty());
    }

    /** Mounted storage with freeMb megabytes available. */
    static void freeSpace(int freeMb) {
        // Each megabyte counts as 256 blocks, so 500 MB registers 128000 free and available blocks
        // out of 256000, and the disk looks half full.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        int blocks = freeMb * 256;
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks * 2, blocks, blocks);
    }
}
