/*
 * Opens alarm details from the alarm list and checks the page's texts, read marking, the
 * full-screen picture with its bars, saving the picture to the gallery and sharing it.
 * openMotionAlarm taps the second row, because the recorder channel's alarm is newer and sits
 * first. Tests that save install MediaStoreStandIn before login, so the app's gallery writes land
 * in its rows. The later tests add their own alarm to the world before login, which makes it the
 * newest, row 0. singleTap sends a raw touch pair so the picture's own tap handling runs.
 */
package com.ml.yunmonitord.alarm;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.AlarmParticularsFragment;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.Base64;

import standin.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An alarm's details, its picture full screen, download and share. */
public class AlarmDetailsTest extends AlarmTestBase {

    /**
     * The gallery folder the picture is expected in; it ends with '/' because the store's insert
     * adds one to every relative path.
     */
    static final String ALARM_DIR = "Pictures/com.ml.yunmonitord/Alarm/";

    /** Logged in, the camera's motion alarm opened from the alarm list. */
    AlarmParticularsFragment openMotionAlarm(HomeAcitivty home) {
        // Row 0 is the newer recorder channel alarm, so row 1 is the camera's motion alarm,
        // msg-0001.
        tap(row(alarmList(alarmTab(home)), 1));
        waitFor(() -> top(home) instanceof AlarmParticularsFragment);
        return (AlarmParticularsFragment) top(home);
    }

    @Test
    public void openingAnAlarmShowsItAndMarksItRead() {
        HomeAcitivty home = loggedIn();
        AlarmParticularsFragment details = openMotionAlarm(home);
        // texts joins every text on the page with "|", so this one assertion checks all the shown
        // content and its order.
        assertEquals(str(R.string.alarm_particulars) + "|" + str(R.string.device_alias) + ":IPC0001|"
                + str(R.string.alarm_type) + ":Motion detection|" + str(R.string.alarm_content) + ":Motion detection on ipc-0001|",
                texts(details.getView()));
        // Opening the details alone marks msg-0001 read in the world; the wait covers the request
        // it sends.
        waitFor(() -> AlarmListTest.isRead("msg-0001"));
        ImageView thumbnail = view(details, R.id.alarm_particulars_move_alarm_pic1);
        waitFor(() -> thumbnail.getDrawable() != null);
    }

    @Test
    public void pictureFullScreenTogglesItsBarsAndCloses() {
        HomeAcitivty home = loggedIn();
        AlarmParticularsFragment details = openMotionAlarm(home);
        // Tapping the thumbnail opens the full-screen overlay inside the same fragment.
        tap(details, R.id.alarm_particulars_move_alarm_pic1);
        View overlay = view(details, R.id.alarm_particulars_big_image_layout);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        ImageView big = view(details, R.id.alarm_particulars_big_image_layout_im);
        waitFor(() -> big.getDrawable() != null);

        // One tap hides the title and the operation bar; a second tap shows them again.
        singleTap(big);
        assertEquals(View.GONE, view(details, R.id.alarm_particulars_big_pic_title).getVisibility());
        assertEquals(View.GONE, view(details, R.id.alarm_particulars_big_image_layout_im_operation_cl).getVisibility());
        singleTap(big);
        assertEquals(View.VISIBLE, view(details, R.id.alarm_particulars_big_pic_title).getVisibility());
        // The back area closes only the overlay; the details page stays.
        tap(details, R.id.alarm_particulars_big_pic_title_back_area);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void downloadThePictureIntoTheGalleryOnce() throws Exception {
        // Installed before login so the download's insert and write go into this store.
        MediaStoreStandIn gallery = MediaStoreStandIn.install();
        HomeAcitivty home = loggedIn();
        AlarmParticularsFragment details = openMotionAlarm(home);
        tap(details, R.id.alarm_particulars_move_alarm_pic1);
        tap(details, R.id.alarm_particulars_big_image_layout_down);
        waitFor(() -> str(R.string.file_download_completed).equals(toast()));
        // The saved bytes must equal the picture the backend catalog keeps in base64 under
        // evt-0001.png, though the gallery name ends in .jpg.
        assertArrayEquals(Base64.getDecoder().decode(BackendServer.catalog().getAsJsonObject("pictures").get("evt-0001.png").getAsString()),
                gallery.saved(ALARM_DIR, "evt-0001.jpg"));
        // A second download of the same picture is refused with the file_downloaded toast.
        tap(details, R.id.alarm_particulars_big_image_layout_down);
        assertEquals(str(R.string.file_downloaded), toast());
    }

    @Test
    public void shareThePictureOnceDownloaded() {
        MediaStoreStandIn.install();
        HomeAcitivty home = loggedIn();
        AlarmParticularsFragment details = openMotionAlarm(home);
        tap(details, R.id.alarm_particulars_move_alarm_pic1);
        // Share before any download only toasts file_download_no.
        tap(details, R.id.alarm_particulars_big_image_layout_share);
        assertEquals(str(R.string.file_download_no), toast());

        tap(details, R.id.alarm_particulars_big_image_layout_down);
        waitFor(() -> str(R.string.file_download_completed).equals(toast()));
        tap(details, R.id.alarm_particulars_big_image_layout_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://media/"));
    }

    // ---- the rules under the details ----

    /** A recorder channel's alarm is named by the recorder and channel. */
    @Test
    public void recorderChannelAlarmIsNamedByRecorderAndChannel() {
        HomeAcitivty home = loggedIn();
        // Row 0 is the recorder channel's alarm; its name is the recorder name NVR0001 with -CH1
        // appended.
        tap(row(alarmList(alarmTab(home)), 0));
        waitFor(() -> top(home) instanceof AlarmParticularsFragment);
        assertEquals(str(R.string.device_nickname) + ":NVR0001-CH1", text(top(home), R.id.alarm_particulars_move_device_name));
        assertEquals(str(R.string.alarm_type) + ":Human shape detection", text(top(home), R.id.alarm_particulars_move_alarm_title));
    }

    /** The picture host can't be reached: the user is told the download failed. */
    @Test
    public void aPictureHostThatCannotBeReachedFailsTheDownload() throws Exception {
        MediaStoreStandIn.install();
        int closed;
        // Port 0 takes a free port and the socket is closed at once, so nothing listens there and
        // the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        String url = "http://127.0.0.1:" + closed + "/picture/evt-0404.png";
        // The world maps the event id to that URL; the alarm added next is the newest, row 0.
        world(w -> w.pictures.put("evt-0404", url));
        AlarmListTest.alarm(IPC, "Motion detection", "evt-0404");
        HomeAcitivty home = loggedIn();
        tap(row(alarmList(alarmTab(home)), 0));
        waitFor(() -> top(home) instanceof AlarmParticularsFragment);
        AlarmParticularsFragment details = (AlarmParticularsFragment) top(home);
        tap(details, R.id.alarm_particulars_move_alarm_pic1);
        tap(details, R.id.alarm_particulars_big_image_layout_down);
        // Only the start of the toast is fixed, the failure text then ":evt-0404.png"; whatever
        // follows can vary, and afterwards the progress view is hidden.
        waitFor(() -> toast() != null && toast().startsWith(str(R.string.file_download_failed) + ":evt-0404.png"));
        assertEquals(View.GONE, view(details, R.id.alarm_particulars_big_image_layout_down_prosess).getVisibility());
    }

    /** An alarm whose picture the cloud doesn't have: download and share can't work. */
    @Test
    public void anAlarmWithoutAPictureCannotBeDownloadedOrShared() {
        // evt-none has no picture in the world, so download and share both toast data_error.
        AlarmListTest.alarm(IPC, "Motion detection", "evt-none");
        HomeAcitivty home = loggedIn();
        tap(row(alarmList(alarmTab(home)), 0));
        waitFor(() -> top(home) instanceof AlarmParticularsFragment);
        AlarmParticularsFragment details = (AlarmParticularsFragment) top(home);
        tap(details, R.id.alarm_particulars_move_alarm_pic1);
        tap(details, R.id.alarm_particulars_big_image_layout_down);
        assertEquals(str(R.string.data_error), toast());
        tap(details, R.id.alarm_particulars_big_image_layout_share);
        assertEquals(str(R.string.data_error), toast());
    }

    /**
     * Sends down and up at one point 50 ms apart, then idles 500 ms so that work the tap schedules
     * with a delay has run before the caller checks the bars.
     */
    static void singleTap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idleFor(500);
    }
}
