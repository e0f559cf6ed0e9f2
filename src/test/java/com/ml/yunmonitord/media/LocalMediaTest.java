/*
 * Robolectric tests of the Files tab and of avatar picking. Each test writes JPEG files into the
 * demo user's storage folder with savePicture, signs in and opens the tab through openFiles, then
 * taps views and waits until the RecyclerView reaches an expected child count. Day header rows
 * count as children, so two pictures of one day give three children and header rows sit at the
 * index before their pictures. Assertions check both what the screen shows and what stays on disk,
 * through mediaFiles. For the avatar test, PhonePictures is registered under the MediaStore
 * authority so the album picker sees exactly one photo.
 */
package com.ml.yunmonitord.media;

import android.content.Intent;
import android.graphics.Bitmap;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.fragment.MediaFileShowFragment;
import com.ml.yunmonitord.ui.fragment.HomePageFragment;
import com.ml.yunmonitord.util.FileUtils;
import com.ml.yunmonitord.view.calendarview.CalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's pictures and recordings on the phone. */
public class LocalMediaTest extends MediaTestBase {

    /**
     * Milliseconds in a day: 24 × 3600 × 1000 = 86,400,000. Subtracting it from now places a
     * picture on the calendar day before.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** The Files tab lists the pictures by day, newest first, and the videos apart. */
    @Test
    public void browse() {
        // There are two pictures of today one second apart and one of the day before from another
        // device. Two day headers plus three pictures give the five children waited for below.
        long now = System.currentTimeMillis();
        savePicture("ipc-0001", "IPC0001", now);
        savePicture("ipc-0001", "IPC0001", now - 1000);
        savePicture("ipc-0002", "IPC0002", now - DAY);
        RecyclerView list = openFiles();
        waitFor(() -> list.getChildCount() == 5);
        // The '|' separators in the texts string are stripped so the whole header compares as one
        // string: today, three spaces, the total label, then the count 2.
        assertEquals(str(R.string.str_today) + "   " + str(R.string.str_amount_to) + " 2", texts(list.getChildAt(0)).replace("|", ""));
        // Child 3 is the second day's header, after today's header and its two pictures, and it
        // counts one picture.
        assertTrue(texts(list.getChildAt(3)).endsWith(str(R.string.str_amount_to) + " 1|"));
        // Only pictures were saved, so switching to the video tag must show the empty-state view.
        tap(home, R.id.media_file_layout_file_video_tag);
        assertEquals(View.VISIBLE, view(home, R.id.media_file_layout_no_data).getVisibility());
    }

    /** The filter by device keeps only that device's pictures. */
    @Test
    public void filterByDevice() {
        // There is one picture from each device, both today, so one header and two pictures make
        // three children.
        long now = System.currentTimeMillis();
        savePicture("ipc-0001", "IPC0001", now);
        savePicture("ipc-0002", "IPC0002", now - 1000);
        RecyclerView list = openFiles();
        waitFor(() -> list.getChildCount() == 3);
        // Outside edit mode the left title button leads to the filter panel that holds the device
        // and date choices.
        tap(home, R.id.media_file_layout_title_left);
        tap(home, R.id.media_file_filtrate_layout_device_type);
        RecyclerView devices = dialog().findViewById(R.id.dialog_pop_list_title_list);
        // The device dialog lists the all-devices entry first, ahead of the device names.
        assertTrue(texts(devices).startsWith(str(R.string.all_device) + "|"));
        tap(byText(devices, "IPC0002"));
        assertEquals("IPC0002", ((TextView) view(home, R.id.media_file_filtrate_layout_device_type)).getText().toString());
        // Only IPC0002's picture and its header remain, so three children drop to two.
        waitFor(() -> list.getChildCount() == 2);
    }

    /** The filter by date keeps only the pictures of the day picked in its calendar. */
    @Test
    public void filterByDate() {
        // There is one picture today and one the day before, so two headers and two pictures make
        // four children.
        long now = System.currentTimeMillis();
        savePicture("ipc-0001", "IPC0001", now);
        savePicture("ipc-0001", "IPC0001", now - DAY);
        RecyclerView list = openFiles();
        waitFor(() -> list.getChildCount() == 4);
        tap(home, R.id.media_file_layout_title_left);
        tap(home, R.id.media_file_filtrate_layout_time_type);
        CalendarView calendar = view(view(home, R.id.media_file_filtrate_layout_date_ly), R.id.calendarView_layout_calendarView);
        assertTrue(calendar.isShown());
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now - DAY);
        // Calendar months are 0-based, hence the +1. The picked date is then shown unpadded, so
        // month 3 reads 3, not 03 as in the yyyy-MM-dd header checked below.
        int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1, d = day.get(Calendar.DATE);
        calendar.scrollToCalendar(y, m, d, false, true);
        // idle lets the calendar's selection reach the filter before its label and the list are
        // read.
        idle();
        assertEquals(y + "-" + m + "-" + d, text(home, R.id.media_file_filtrate_layout_time_type));
        waitFor(() -> list.getChildCount() == 2);
        // The first child is now the only header left, and the message shows it when the check
        // fails.
        String title = texts(list.getChildAt(0));
        assertTrue(title, title.startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now - DAY)))
                && title.endsWith(str(R.string.str_amount_to) + " 1|"));
    }

    /** In edit mode all pictures are selected and deleted after confirmation. */
    @Test
    public void selectAndDelete() {
        long now = System.currentTimeMillis();
        savePicture("ipc-0001", "IPC0001", now);
        savePicture("ipc-0001", "IPC0001", now - 1000);
        RecyclerView list = openFiles();
        waitFor(() -> list.getChildCount() == 3);
        // The right title button enters edit mode, where the left title button becomes select-all.
        tap(home, R.id.media_file_layout_title_right);
        assertEquals(str(R.string.all_select), ((TextView) view(home, R.id.media_file_layout_title_left)).getText().toString());
        tap(home, R.id.media_file_layout_title_left);
        tap(home, R.id.media_file_layout_title_sd_delete);
        // Deletion happens only after the confirmation dialog's sure button is tapped.
        tap(dialog().findViewById(R.id.sure_cancle_dialog_layout_sure));
        // Both files are gone from disk, not only from the list.
        assertTrue(mediaFiles(".jpg").isEmpty());
        assertEquals(View.VISIBLE, view(home, R.id.media_file_layout_no_data).getVisibility());
    }

    /** Selected pictures go to the share chooser. */
    @Test
    public void sharePictures() {
        long now = System.currentTimeMillis();
        savePicture("ipc-0001", "IPC0001", now);
        RecyclerView list = openFiles();
        waitFor(() -> list.getChildCount() == 2);
        // Child 0 is the day header, so child 1 is the picture. A long press selects it before
        // sharing.
        list.getChildAt(1).performLongClick();
        idle();
        tap(home, R.id.media_file_layout_title_sd_share);
        // The share is wrapped in a chooser. The startsWith check accepts both ACTION_SEND and
        // ACTION_SEND_MULTIPLE, whose action strings share that prefix.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getAction().startsWith(Intent.ACTION_SEND));
    }

    /** A tapped picture opens full size; paging tells the last one; delete removes it. */
    @Test
    public void viewPictures() {
        long now = System.currentTimeMillis();
        savePicture("ipc-0001", "IPC0001", now);
        // The older picture comes second in the newest-first order, which makes it the last page
        // of the viewer.
        File second = savePicture("ipc-0001", "IPC0001", now - 1000);
        RecyclerView list = openFiles();
        waitFor(() -> list.getChildCount() == 3);
        // Tapping the newest picture, child 1 after the header, opens the full-size viewer.
        tap(list.getChildAt(1));
        waitFor(() -> top(home) instanceof MediaFileShowFragment);
        ViewPager pager = view(home, R.id.media_file_show_layout_viewPager);
        // The viewer pages through every picture of the list, here two.
        assertEquals(2, pager.getAdapter().getCount());
        // Moving onto the last page raises the last-one toast.
        pager.setCurrentItem(1);
        idle();
        assertEquals(str(R.string.str_the_last_one), toast());
        // Delete acts on the page shown, which is the older file, so that file must be gone and
        // one JPEG must remain.
        tap(home, R.id.media_file_show_layout_im_sd_delete);
        tap(dialog().findViewById(R.id.load_msg_cs_tilte_no_sure));
        assertFalse(second.exists());
        assertEquals(1, mediaFiles(".jpg").size());
        // After the delete the viewer closes back to the home page, and the list shows one header
        // and one picture.
        waitFor(() -> top(home) instanceof HomePageFragment && list.getChildCount() == 2);
    }

    /** A picture tapped in the list filtered by device opens full size: its delete removes that one. */
    @Test
    public void viewAFilteredPicture() {
        // other belongs to IPC0001. Once the list is filtered to IPC0002, the viewer's delete must
        // remove IPC0002's file, so other has to be the only JPEG left.
        long now = System.currentTimeMillis();
        File other = savePicture("ipc-0001", "IPC0001", now);
        savePicture("ipc-0002", "IPC0002", now - 1000);
        RecyclerView list = openFiles();
        waitFor(() -> list.getChildCount() == 3);
        tap(home, R.id.media_file_layout_title_left);
        tap(home, R.id.media_file_filtrate_layout_device_type);
        tap(byText(dialog().findViewById(R.id.dialog_pop_list_title_list), "IPC0002"));
        tap(home, R.id.media_file_layout_title_left);
        waitFor(() -> list.getChildCount() == 2);
        tap(list.getChildAt(1));
        waitFor(() -> top(home) instanceof MediaFileShowFragment);
        tap(home, R.id.media_file_show_layout_im_sd_delete);
        tap(dialog().findViewById(R.id.load_msg_cs_tilte_no_sure));
        // Comparing with a list holding only other checks both that one file remains and which one
        // it is.
        assertEquals(java.util.Collections.singletonList(other), mediaFiles(".jpg"));
    }

    /** A recording made in live view plays full screen from the Files tab; a capture saves its frame. */
    @Test
    public void playLocalVideo() throws Exception {
        LiveCaptureTest.freeSpace(500);
        openLive("IPC0001");
        // Two taps on the record button three seconds apart make one .mp4 in the user's folder.
        tap(home, R.id.media_play_layout_video);
        Thread.sleep(3000);
        tap(home, R.id.media_play_layout_video);
        String path = mediaFiles(".mp4").get(0).getAbsolutePath();
        // Robolectric's media shadows know nothing of the file's content. A 3000 ms duration is
        // registered for both the metadata retriever and the player, keyed by the path's
        // DataSource.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // One blank 64×36 bitmap is registered for times 0 through 3000 ms. addFrame takes
        // microseconds, hence ms * 1000, so any whole millisecond the app asks for finds a frame.
        Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        for (long ms = 0; ms <= 3000; ms++) {                                   // a frame every millisecond
            ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(path), ms * 1000, frame);
        }
        // Back leaves live view for the home page, where the Files tab is reached.
        home.onBackPressed();
        waitFor(() -> top(home) instanceof HomePageFragment);
        tap(home, R.id.homepage_layout_file);
        tap(home, R.id.media_file_layout_file_video_tag);
        RecyclerView list = view(home, R.id.media_file_layout_rv);
        waitFor(() -> list.getChildCount() == 2);
        // The video row shows the registered 3000 ms as 00:03.
        assertEquals("00:03|", texts(list.getChildAt(1)));
        tap(list.getChildAt(1));
        waitFor(() -> top(home) instanceof MediaFileShowFragment);
        SurfaceView surface = view(home, R.id.media_file_show_layout_sur);
        SurfaceHolder holder = surface.getHolder();
        // Robolectric never creates a real surface, so each callback registered on the fake holder
        // is told surfaceCreated by hand to let playback start.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        idleFor(500);
        // Full-screen playback asks for landscape orientation.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
        // While playing, the play button shows the video_stop icon. A tap pauses the video and
        // swaps in video_play.
        assertEquals(R.mipmap.video_stop, shadowOf(view(home, R.id.media_file_show_layout_play).getBackground()).getCreatedFromResId());
        tap(home, R.id.media_file_show_layout_play);
        assertEquals(R.mipmap.video_play, shadowOf(view(home, R.id.media_file_show_layout_play).getBackground()).getCreatedFromResId());
        tap(home, R.id.media_file_show_layout_capture);
        // The capture saves the current frame as the only JPEG, since no picture existed before.
        assertEquals(str(R.string.screen_shot_success), toast());
        assertEquals(1, mediaFiles(".jpg").size());
    }

    /** The avatar is picked from the phone's pictures and uploaded. */
    @Test
    public void pickAvatar() {
        // The photo lives in the app's external DCIM folder, apart from the user's storage folder
        // that mediaFiles reads.
        File photo = picture(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), "photo.jpg", System.currentTimeMillis());
        // The static field must be set before the provider answers, because query reads it for
        // every row.
        PhonePictures.photo = photo;
        // Registering under MediaStore.AUTHORITY sends the picker's image queries to PhonePictures
        // instead of the real media store.
        Robolectric.setupContentProvider(PhonePictures.class, MediaStore.AUTHORITY);
        signIn();
        tap(home, R.id.homepage_layout_my);
        tap(home, R.id.user_info);
        tap(home, R.id.user_info_layout_user_icon);
        tap(home, R.id.photo_album);
        RecyclerView grid = view(home, R.id.recycler);
        // The grid shows the provider's single row.
        waitFor(() -> grid.getChildCount() == 1);
        tap(grid.getChildAt(0).findViewById(R.id.item_image_picker_check));
        // The right text of the title bar confirms the pick and starts the upload.
        tap(view(home, R.id.title).findViewById(R.id.title_right_tv));
        // The upload counts as done once the account kept in World has an avatar ending in the
        // photo's name with a Thumbnail_ prefix.
        waitFor(() -> World.get().accountByUserId(DEMO_ID).avatar.endsWith("/Thumbnail_photo.jpg"));
    }

    // ---- rules ----

    @Test
    public void shareAndDeleteNeedASelection() {
        // In edit mode with nothing selected, share and delete each give a toast, and the file
        // stays on disk.
        savePicture("ipc-0001", "IPC0001", System.currentTimeMillis());
        RecyclerView list = openFiles();
        waitFor(() -> list.getChildCount() == 2);
        tap(home, R.id.media_file_layout_title_right);
        tap(home, R.id.media_file_layout_title_sd_share);
        assertEquals(str(R.string.select_file_you_want_share), toast());
        tap(home, R.id.media_file_layout_title_sd_delete);
        assertEquals(str(R.string.select_file_you_want_delete), toast());
        assertEquals(1, mediaFiles(".jpg").size());
    }

    // ---- helpers ----

    private RecyclerView openFiles() {
        // The Files tab's views may appear only after the tab switch is processed, so the list is
        // waited for before it is looked up.
        signIn();
        tap(home, R.id.homepage_layout_file);
        waitFor(() -> home.findViewById(R.id.media_file_layout_rv) != null);
        return view(home, R.id.media_file_layout_rv);
    }

    /** A picture as the app saves it, taken at time (ms). */
    static File savePicture(String iotId, String device, long time) {
        // The file name is iotId@@device@@ followed by the 17-digit yyyyMMddHHmmssSSS form of time
        // plus .jpg. The file's modified time is set to the same instant.
        return picture(new File(FileUtils.getFileStoragePathUid(DEMO_ID)), iotId + "@@" + device + "@@"
                + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(time)) + ".jpg", time);
    }

    /**
     * Writes a dark grey 64×36 JPEG at quality 90 to dir/name and sets its modification time to
     * time. A write failure or a refused setLastModified fails the test instead of leaving a file
     * with the wrong date.
     */
    static File picture(File dir, String name, long time) {
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        assertTrue(file.setLastModified(time));
        return file;
    }

    /** The phone's picture library (MediaStore) holding one photo. */
    public static class PhonePictures extends ContentProvider {
        /**
         * Shared by every instance and read on each query, so it must be set before the provider
         * is registered.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as ready, and it needs no setup.
            return true;
        }

        /**
         * Answers every query with one row, whatever the uri, selection or order. The row is built
         * column by column from the requested projection, which must be non-null.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Images.Media.DATA: row[i] = photo.getPath(); break;
                    case MediaStore.Images.Media.MIME_TYPE: row[i] = "image/jpeg"; break;
                    case MediaStore.Images.Media.BUCKET_ID: row[i] = 1; break;
                    case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: row[i] = "Camera"; break;
                    // Any other requested column gets the photo's last-modified time.
                    default: row[i] = photo.lastModified();
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        /**
         * The provider is read-only: getType and insert return null, and delete and update report
         * zero rows changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Returns the first child whose joined texts contain text as a substring, so a name inside a
     * longer one matches the earlier row. It fails with all the list's texts when none matches.
     */
    private static View byText(android.view.ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }
}
