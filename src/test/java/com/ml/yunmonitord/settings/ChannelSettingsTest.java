/*
 * Exercises a camera's channel settings through ChannelSetFragment: the encode abilities of its
 * two streams, a resolution change, a custom bit rate, and the weekly recording schedule.
 * openEncode and openVideo open the channel page and wait for its data. They then tap into the
 * child page hosted in channel_set_layout_fl and return it only once its rows are filled. Each
 * saving test completes that child page, waits for the success toast, and reads what World kept
 * under the config key, such as EncodeConfig:StreamType=0 or RecordConfig. The Config qualifier
 * fixes the screen size the taps run against.
 */
package com.ml.yunmonitord.settings;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.ChannelEncodeSetFragment;
import com.ml.yunmonitord.ui.fragment.ChannelSetFragment;
import com.ml.yunmonitord.ui.fragment.ChannelVideoSetFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A camera's channel settings, its encoding and its recording schedule. */
@Config(qualifiers = "w360dp-h760dp")
public class ChannelSettingsTest extends SettingsTestBase {

    /**
     * The encode page's row list, which rowValue and tapRow search by label.
     */
    private static final int ENCODE = R.id.channel_channel_encode_set_layout_rl;

    @Test
    public void openTheCameraChannelSettings() {
        HomeAcitivty home = loggedIn();
        ChannelSetFragment channel = (ChannelSetFragment) openChannelSettings(home, "IPC0001");
        // The two streams' abilities arrive separately, so the test waits for both index 0 and
        // index 1.
        waitFor(() -> channel.getEcodeAbility(0) != null && channel.getEcodeAbility(1) != null);
        // Resolutions are read in map order: the main stream lists 1920*1080 before 1280*720, the
        // sub stream 640*360 before 352*288.
        assertEquals("1920*1080|1280*720", String.join("|", channel.getEcodeAbility(0).getResolutionMap().values()));
        assertEquals("640*360|352*288", String.join("|", channel.getEcodeAbility(1).getResolutionMap().values()));
    }

    @Test
    public void changeTheMainStreamResolution() {
        HomeAcitivty home = loggedIn();
        ChannelEncodeSetFragment encode = openEncode(home);
        assertEquals("1920*1080", rowValue(home, ENCODE, "Resolution"));
        assertEquals("2048Kbps", rowValue(home, ENCODE, "Bit rate"));
        tapRow(home, ENCODE, "Resolution");
        pick(encode, "1280*720");
        assertEquals("1280*720", rowValue(home, ENCODE, "Resolution"));
        // Only the resolution changed, so the kept config expects Resolution 1 while Bitrate stays
        // 2048.
        complete(encode);
        waitFor(() -> str(R.string.set_encode_success).equals(toast()));
        JsonObject kept = kept(IPC, "EncodeConfig:StreamType=0");
        assertEquals(1, kept.get("Resolution").getAsInt());
        assertEquals(2048, kept.get("Bitrate").getAsInt());
    }

    @Test
    public void subStreamAndACustomBitRateInRange() {
        HomeAcitivty home = loggedIn();
        ChannelEncodeSetFragment encode = openEncode(home);
        tapRow(home, ENCODE, "Stream type");
        // Switching to the sub stream reloads its resolutions, so the row changes to 640*360
        // before anything else is edited.
        pick(encode, str(R.string.stream_type_child));
        waitFor(() -> "640*360".equals(rowValue(home, ENCODE, "Resolution")));
        tapRow(home, ENCODE, "Bit rate");
        pick(encode, str(R.string.custom));
        waitFor(() -> dialogFragment(encode, "CustomBiteDialogFragment") != null);
        DialogFragment custom = dialogFragment(encode, "CustomBiteDialogFragment");
        // The dialog label ends with the allowed range for this stream, 64 to 1000 Kbps.
        assertTrue(((TextView) custom.getView().findViewById(R.id.device_name_text)).getText().toString().endsWith(":64-1000(Kbps)"));
        TextView value = custom.getView().findViewById(R.id.device_name_edit_edit_name);
        // 2000 is above 1000, so confirming is refused with the range toast and nothing is shown
        // in the row yet.
        value.setText("2000");
        tap(custom.getView().findViewById(R.id.device_name_edit_sure));
        assertEquals(str(R.string.check_the_value_range), toast());
        value.setText("800");
        tap(custom.getView().findViewById(R.id.device_name_edit_sure));
        // A value in range shows as the custom label followed by (800Kbps).
        assertEquals(str(R.string.custom) + "(800Kbps)", rowValue(home, ENCODE, "Bit rate"));
        complete(encode);
        waitFor(() -> str(R.string.set_encode_success).equals(toast()));
        JsonObject kept = kept(IPC, "EncodeConfig:StreamType=1");
        // A custom rate is kept as Bitrate -1, with the chosen value itself in InBit.
        assertEquals(-1, kept.get("Bitrate").getAsInt());
        assertEquals(800, kept.get("InBit").getAsInt());
    }

    @Test
    public void addAnEveningSlotToMonday() {
        HomeAcitivty home = loggedIn();
        ChannelVideoSetFragment video = openVideo(home);
        // The default plan has one whole-day slot, 00:00 to 23:59.
        assertEquals("00:00", text(home, R.id.channel_video_set_layout_time_quantum_cl_start1_tv_right));
        assertEquals("23:59", text(home, R.id.channel_video_set_layout_time_quantum_cl_end1_tv_right));
        tap(home, R.id.channel_video_set_layout_week_cl);
        // Selecting Monday makes the following slot edits apply to that day only.
        pick(video, "Monday");
        // Adds the second slot row, whose start2 and end2 are tapped below.
        tap(home, R.id.channel_video_set_layout_add_time_quantum);
        tap(home, R.id.channel_video_set_layout_time_quantum_cl_start1);
        time(video, 8, 30);
        tap(home, R.id.channel_video_set_layout_time_quantum_cl_end1);
        time(video, 18, 0);
        tap(home, R.id.channel_video_set_layout_time_quantum_cl_start2);
        time(video, 20, 0);
        tap(home, R.id.channel_video_set_layout_time_quantum_cl_end2);
        time(video, 23, 0);
        tap(home, R.id.channel_video_set_layout_prerecord_time_cl);
        // Picks the third pre-record option, whose kept PreRecordTime the test expects as 2.
        pick(video, home.getResources().getStringArray(R.array.nvr_record_pre_time)[2]);
        complete(video);
        waitFor(() -> str(R.string.set_recording_plan_success).equals(toast()));
        JsonObject kept = kept(IPC, "RecordConfig");
        assertEquals(2, kept.get("PreRecordTime").getAsInt());
        // RecordSched is kept as a JSON string of days, each eight slots of
        // [startHour,startMinute,endHour,endMinute] with zeros for unused ones; index 1 is Monday
        // with the two new slots, and index 0 keeps the default whole-day slot.
        JsonArray week = JsonParser.parseString(kept.get("RecordSched").getAsString()).getAsJsonArray();
        assertEquals("[[8,30,18,0],[20,0,23,0],[0,0,0,0],[0,0,0,0],[0,0,0,0],[0,0,0,0],[0,0,0,0],[0,0,0,0]]", week.get(1).toString());
        assertEquals("[0,0,23,59]", week.get(0).getAsJsonArray().get(0).toString());
    }

    @Test
    public void aDayWithoutSlotsIsSavedWithoutSlots() {
        // One day with all eight slots zeroed.
        String empty = "[[0,0,0,0],[0,0,0,0],[0,0,0,0],[0,0,0,0],[0,0,0,0],[0,0,0,0],[0,0,0,0],[0,0,0,0]]";
        JsonObject plan = World.get().deviceDefaults.getAsJsonObject("IPC").getAsJsonObject("RecordConfig").deepCopy();
        // The first day gets 08:00 to 12:00 and 13:00 to 18:00, then six empty days follow, making
        // seven days in all.
        plan.addProperty("RecordSched", "[[[8,0,12,0],[13,0,18,0],[0,0,0,0],[0,0,0,0],[0,0,0,0],[0,0,0,0],[0,0,0,0],[0,0,0,0]]"
                + ("," + empty).repeat(6) + "]");
        JsonObject state = new JsonObject();
        state.add("RecordConfig", plan);
        // Seeding deviceState before login makes the page load this plan, so it opens showing the
        // 13:00 second slot.
        World.get().deviceState.put(IPC, state);
        HomeAcitivty home = loggedIn();
        ChannelVideoSetFragment video = openVideo(home);
        assertEquals("13:00", text(home, R.id.channel_video_set_layout_time_quantum_cl_start2_tv_right));
        // Monday is already empty and is saved untouched; it must stay all zeros rather than take
        // the slots shown for the first day, which keeps its own.
        tap(home, R.id.channel_video_set_layout_week_cl);
        pick(video, "Monday");
        complete(video);
        waitFor(() -> str(R.string.set_recording_plan_success).equals(toast()));
        JsonArray week = JsonParser.parseString(kept(IPC, "RecordConfig").get("RecordSched").getAsString()).getAsJsonArray();
        assertEquals(empty, week.get(1).toString());
        assertEquals("[8,0,12,0]", week.get(0).getAsJsonArray().get(0).toString());
    }

    @Test
    public void scheduleSlotsMustBeOrderedAndAtMostEight() {
        HomeAcitivty home = loggedIn();
        ChannelVideoSetFragment video = openVideo(home);
        // A slot from 22:00 to 06:00 ends before it starts, so completing is refused.
        tap(home, R.id.channel_video_set_layout_time_quantum_cl_start1);
        time(video, 22, 0);
        tap(home, R.id.channel_video_set_layout_time_quantum_cl_end1);
        time(video, 6, 0);
        complete(video);
        // The error names the day and replaces %d with the slot number 1, and no RecordConfig is
        // kept.
        assertEquals("Sunday," + str(R.string.wrong_time_setting).replace("%d", "1"), toast());
        assertNull(kept(IPC, "RecordConfig"));
        // One slot plus seven adds reaches eight, so the eighth tap is refused with the max toast.
        for (int i = 0; i < 8; i++) {
            tap(home, R.id.channel_video_set_layout_add_time_quantum);
        }
        assertEquals(str(R.string.max_add_8_time), toast());
    }

    @Test
    public void aScheduleThatFailedToLoadIsAskedForAgain() {
        // The $steps replies come in turn: first a ResultCode 5 reply, which makes the first load
        // fail, then the real plan for the next request.
        JsonObject plan = World.get().deviceDefaults.getAsJsonObject("IPC").getAsJsonObject("RecordConfig");
        JsonArray steps = new JsonArray();
        steps.add(JsonParser.parseString("{\"ResultCode\":5}"));
        steps.add(plan);
        JsonObject state = new JsonObject();
        state.add("RecordConfig", new JsonObject());
        state.getAsJsonObject("RecordConfig").add("$steps", steps);
        World.get().deviceState.put(IPC, state);
        HomeAcitivty home = loggedIn();
        ChannelSetFragment channel = (ChannelSetFragment) openChannelSettings(home, "IPC0001");
        waitFor(() -> channel.mPersenter.getChannelAbilityBean() != null);
        tap(home, R.id.channel_set_layout_video_cl);
        // The page opens on the failed load with a toast showing and the mode row still empty.
        waitFor(() -> channel.getFragment(R.id.channel_set_layout_fl) instanceof ChannelVideoSetFragment && toast() != null);
        ChannelVideoSetFragment video = (ChannelVideoSetFragment) channel.getFragment(R.id.channel_set_layout_fl);
        assertEquals("", text(home, R.id.channel_video_set_layout_video_model_tv_right));
        // Completing with nothing loaded asks to load again; confirming sends the second request,
        // which fills the mode and the whole-day slot.
        complete(video);
        sure(video);
        waitFor(() -> home.getResources().getStringArray(R.array.record_mode)[0].equals(text(home, R.id.channel_video_set_layout_video_model_tv_right)));
        assertEquals("23:59", text(home, R.id.channel_video_set_layout_time_quantum_cl_end1_tv_right));
    }

    private ChannelEncodeSetFragment openEncode(HomeAcitivty home) {
        ChannelSetFragment channel = (ChannelSetFragment) openChannelSettings(home, "IPC0001");
        // Waits for the main stream ability before tapping encode, then returns the page only once
        // its Resolution row is drawn, so callers can read rows at once.
        waitFor(() -> channel.getEcodeAbility(0) != null);
        tap(home, R.id.channel_set_layout_encode_cl);
        waitFor(() -> channel.getFragment(R.id.channel_set_layout_fl) instanceof ChannelEncodeSetFragment && rows(home, ENCODE).contains("Resolution"));
        return (ChannelEncodeSetFragment) channel.getFragment(R.id.channel_set_layout_fl);
    }

    private ChannelVideoSetFragment openVideo(HomeAcitivty home) {
        ChannelSetFragment channel = (ChannelSetFragment) openChannelSettings(home, "IPC0001");
        // Waits for the channel ability before tapping, and for a filled recording mode
        // afterwards, which shows the plan has loaded.
        waitFor(() -> channel.mPersenter.getChannelAbilityBean() != null);
        tap(home, R.id.channel_set_layout_video_cl);
        waitFor(() -> channel.getFragment(R.id.channel_set_layout_fl) instanceof ChannelVideoSetFragment
                && !text(home, R.id.channel_video_set_layout_video_model_tv_right).isEmpty());
        return (ChannelVideoSetFragment) channel.getFragment(R.id.channel_set_layout_fl);
    }

    /** Sets the time in the time dialog that f shows and confirms it. */
    static void time(Fragment f, int hour, int minute) {
        // The caller must first tap a time row so that f shows the dialog; the picker is then set
        // and confirmed with dialog_sure.
        waitFor(() -> dialogFragment(f, "TimeChoiceDialogFragment") != null);
        DialogFragment d = dialogFragment(f, "TimeChoiceDialogFragment");
        TimePicker picker = d.getView().findViewById(R.id.time_picker);
        picker.setHour(hour);
        picker.setMinute(minute);
        tap(d.getView().findViewById(R.id.dialog_sure));
    }
}
