/*
 * Robolectric tests of remote playback. openPlayback opens live view, taps playback, and waits
 * until the time bar holds recording parts, the play button shows its stop icon and the video view
 * shows a picture. Rule tests first write a RecordSched into World's deviceState under the lock to
 * shape the recordings, then check the time bar, calendar marks, toasts and icons. background
 * tells states apart by the drawable resource a view's background was inflated from.
 */
package com.ml.yunmonitord.media;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.fragment.MediaPlayFragment;
import com.ml.yunmonitord.ui.fragment.MediaPlayVideoFragment;
import com.ml.yunmonitord.util.TimeZoneUtil;
import com.ml.yunmonitord.view.calendarview.CalendarView;
import com.ml.yunmonitord.view.timebar.TimeRuleView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Remote playback of the camera's card and the rules it rests on. */
public class PlaybackTest extends MediaTestBase {

    /** Today's recordings lie on the time bar and play from the first; back returns to live view. */
    @Test
    public void playbackOfToday() {
        TimeRuleView bar = openPlayback("IPC0001");
        List<TimeRuleView.TimePart> parts = bar.getmTimePartList();
        // The first recording starts at second 0 of the day, and the last one ends later.
        assertEquals(0, parts.get(0).startTime);
        assertTrue(parts.get(parts.size() - 1).endTime > 0);
        assertEquals(R.mipmap.video_stop, background(R.id.media_play_video_layout_video_play));
        int start = bar.getCurrentTime();
        idleFor(3000);
        // After three seconds of idle the bar must have moved on by at least 2, which leaves a
        // margin for the first tick.
        assertTrue(bar.getCurrentTime() >= start + 2);
        home.onBackPressed();
        waitFor(() -> top(home) instanceof MediaPlayFragment && playing(tile(1)));
    }

    /** Snapshot, recording and sound while the recording plays. */
    @Test
    public void captureDuringPlayback() throws Exception {
        LiveCaptureTest.freeSpace(500);
        openPlayback("IPC0001");
        tap(home, R.id.media_play_video_layout_video_screen_shot);
        assertEquals(str(R.string.screen_shot_success), toast());
        assertEquals(1, mediaFiles(".jpg").size());
        // Recording during playback reports start and stop by toasts and leaves exactly one .mp4.
        tap(home, R.id.media_play_video_layout_video_video);
        assertEquals(str(R.string.start_video), toast());
        Thread.sleep(3000);
        tap(home, R.id.media_play_video_layout_video_video);
        assertEquals(str(R.string.stop_video), toast());
        assertEquals(1, mediaFiles(".mp4").size());
        tap(home, R.id.media_play_video_layout_video_monitor);
        // A tap on the monitor button swaps its icon to preview_monitor_white_no.
        assertEquals(R.mipmap.preview_monitor_white_no, background(R.id.media_play_video_layout_video_monitor));
    }

    /** The calendar marks the days of the month shown, and of another, that hold recordings (the camera records every day). */
    @Test
    public void calendarMarksTheDaysWithRecordings() {
        openPlayback("IPC0001");
        CalendarView calendar = view(home, R.id.calendarView_layout_calendarView);
        Calendar now = Calendar.getInstance();                            // the month shown first: every day so far
        int today = now.get(Calendar.DAY_OF_MONTH);
        // Bit d-1 marks day d, so (1L << today) - 1 sets days 1 through today. With today = 5 that
        // is 0b11111 = 31. The long shift keeps a 31-day month, 2^31 - 1, within int.
        waitFor(() -> marked(calendar, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1) == (int) ((1L << today) - 1));
        long t = SystemClock.uptimeMillis();                              // a swipe to the month before
        // A left-to-right drag of 600 px over 40 ms.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, 300, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 700, 300, 0));
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        int year = before.get(Calendar.YEAR), month = before.get(Calendar.MONTH) + 1;
        // Every day of that month is marked. A 30-day month gives 2^30 - 1.
        int all = (int) ((1L << before.getActualMaximum(Calendar.DAY_OF_MONTH)) - 1);
        waitFor(() -> marked(calendar, year, month) == all);
        idleFor(1000);                                                    // the first of that month plays
        assertEquals(R.mipmap.video_stop, background(R.id.media_play_video_layout_video_play));
    }

    // ---- rules ----

    @Test
    public void aDayWithoutRecordings() {
        World w = World.get();
        synchronized (w) {
            JsonObject state = new JsonObject();
            JsonObject config = new JsonObject();
            // An empty schedule leaves the card with no recordings for the day.
            config.addProperty("RecordSched", "[]");
            state.add("RecordConfig", config);
            w.deviceState.put("ipc-0001", state);
        }
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_playback);
        // With nothing to play, a toast asks the user to check whether the day holds a recording.
        waitFor(() -> str(R.string.please_confirm_whether_there_any_video_file_on_that_day).equals(toast()));
        tap(home, R.id.media_play_video_layout_video_play);
        // Play does not start, so the button keeps its video_play icon.
        assertEquals(R.mipmap.video_play, background(R.id.media_play_video_layout_video_play));
    }

    @Test
    public void rulerLetGoBetweenRecordings() {
        String day = "[[0,0,0,10],[1,0,23,59]]";                         // 00:00-00:11 and 01:00 on
        World w = World.get();
        synchronized (w) {
            JsonObject state = new JsonObject();
            JsonObject config = new JsonObject();
            // The same day is repeated for all seven days of the week, so the schedule holds
            // whatever day the test runs.
            config.addProperty("RecordSched", "[" + String.join(",", java.util.Collections.nCopies(7, day)) + "]");
            state.add("RecordConfig", config);
            w.deviceState.put("ipc-0001", state);
        }
        TimeRuleView bar = openPlayback("IPC0001");
        TimeRuleView ruler = view(home, R.id.media_play_video_layout_video_timebarview2);
        int x = ruler.getWidth() / 2;                                      // a quarter of the ruler to the left: +30 min
        long t = SystemClock.uptimeMillis();
        // The drag starts at the middle of the ruler and ends half of that distance to the left.
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x - x / 4, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x - x / 2, 10, 0));
        idle();
        int time = ruler.getCurrentTime();
        // The time must lie strictly inside the gap between the recordings: after 11 × 60 = 660 s
        // and before 3600 s.
        assertTrue(String.valueOf(time), time > 11 * 60 && time < 3600);
        // The label holds the date and the time separated by a space, and its second part is the
        // ruler's time formatted by secToTime.
        assertEquals(TimeZoneUtil.secToTime(time), text(R.id.calendarView_layout_time).split(" ")[1]);
        // The second ruler and the main bar must agree on the time.
        assertEquals(time, bar.getCurrentTime());
    }

    @Test
    public void speedOnlyWhilePlaying() {
        openPlayback("IPC0001");
        tap(home, R.id.media_play_video_layout_video_multiple_add);
        // While playing, one tap raises the speed to 2X.
        assertEquals("2X", text(R.id.media_play_video_layout_video_multiple_text));
        tap(home, R.id.media_play_video_layout_video_play);
        assertEquals(R.mipmap.video_play, background(R.id.media_play_video_layout_video_play));
        tap(home, R.id.media_play_video_layout_video_multiple_add);
        // Once paused, the speed button refuses with a toast.
        assertEquals(str(R.string.only_adjusted_during_playback), toast());
    }

    @Test
    public void pickingAnotherDay() {
        TimeRuleView bar = openPlayback("IPC0001");
        CalendarView calendar = view(home, R.id.calendarView_layout_calendarView);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        calendar.scrollToCalendar(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE), false, true);
        idle();
        // Tomorrow is refused with a toast.
        assertEquals(str(R.string.selected_date_greater_than_the_current), toast());
        // Two days back from tomorrow is yesterday. Its recordings start as one part ending at
        // 86400 s, which is 24 × 3600, so the whole day is covered.
        day.add(Calendar.DATE, -2);
        calendar.scrollToCalendar(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE), false, true);
        waitFor(() -> bar.getmTimePartList() != null && !bar.getmTimePartList().isEmpty()
                && bar.getmTimePartList().get(0).endTime == 86400);
    }

    @Test
    public void aRecorderPlaysBackTheSelectedChannel() {
        openLive("NVR0001");
        // Waiting for tile 4 to play makes sure tile 3 exists and can be tapped to select its
        // channel.
        waitFor(() -> playing(tile(4)));
        tap(tile(3));
        tap(home, R.id.media_play_layout_playback);
        waitFor(() -> top(home) instanceof MediaPlayVideoFragment);
        TimeRuleView bar = view(home, R.id.media_play_video_layout_video_timebarview);
        waitFor(() -> bar.getmTimePartList() != null && !bar.getmTimePartList().isEmpty());
        // The recording parts of playback carry the selected channel's iotid.
        assertEquals("nvr-0001-ch3", bar.getmTimePartList().get(0).iotid);
    }

    // ---- helpers ----

    private TimeRuleView openPlayback(String name) {
        openLive(name);
        tap(home, R.id.media_play_layout_playback);
        waitFor(() -> top(home) instanceof MediaPlayVideoFragment);
        TimeRuleView bar = view(home, R.id.media_play_video_layout_video_timebarview);
        waitFor(() -> bar.getmTimePartList() != null && !bar.getmTimePartList().isEmpty());
        waitFor(() -> background(R.id.media_play_video_layout_video_play) == R.mipmap.video_stop
                && playing(view(home, R.id.media_play_video_layout_video_textureview)));
        return bar;
    }

    /** The days the calendar marks in a month (its drawn scheme). */
    private static int marked(CalendarView calendar, int year, int month) {
        try {
            Field schemes = CalendarView.class.getDeclaredField("schemes");
            schemes.setAccessible(true);
            int[] scheme = ((Map<Integer, int[]>) schemes.get(calendar)).get(year * 100 + month);
            return scheme == null ? 0 : scheme[0];
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private int background(int id) {
        // getCreatedFromResId gives the resource id the background drawable was inflated from.
        return shadowOf(view(home, id).getBackground()).getCreatedFromResId();
    }

    private String text(int id) {
        // Works only for ids that name a TextView in home.
        return ((TextView) view(home, id)).getText().toString();
    }
}
