/*
 * Walks the recorder NVR0001 through its channel settings, which are reached from live view rather
 * than from the device list. The channel settings fragment swaps encode, record-plan and
 * camera-fact pages into its own container. Each page picks a channel from a list dialog, reloads
 * that channel's data and saves with Complete. Assertions read World state keyed by channel iotIds
 * such as nvr-0001-ch3, so a save must land on the picked channel only. Two tests seed World
 * before loggedIn so the app reads the seeded data on first load, and the fixed 360x760 dp screen
 * sets the size the rows are laid out in.
 */
package com.ml.yunmonitord.settings;

import android.support.v4.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.ChannelChildInfoNVRFragment;
import com.ml.yunmonitord.ui.fragment.ChannelEncodeSetNVRFragment;
import com.ml.yunmonitord.ui.fragment.ChannelSetNVRFragment;
import com.ml.yunmonitord.ui.fragment.ChannelVideoSetNVRFragment;
import com.ml.yunmonitord.ui.fragment.SureCancleDialogFragment;

import org.junit.Test;

import standin.World;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A recorder's channel settings, per-channel encoding, schedule and camera facts. */
@Config(qualifiers = "w360dp-h760dp")
public class NvrChannelSettingsTest extends SettingsTestBase {

    /**
     * Every page here lists its rows in this one recycler id, so the row helpers are given it
     * instead of the device settings list.
     */
    private static final int LIST = R.id.channel_channel_encode_set_layout_rl;

    @Test
    public void openTheRecorderChannelSettings() {
        HomeAcitivty home = loggedIn();
        ChannelSetNVRFragment nvr = (ChannelSetNVRFragment) openChannelSettings(home, "NVR0001");
        // The recorder has four channels, named after it with a CH suffix.
        assertEquals(4, nvr.getDeviceChildList().size());
        assertEquals("NVR0001-CH1", nvr.getDeviceChildList().get(0).getDeviceName());
    }

    @Test
    public void changeTheThirdChannelFrameRate() {
        HomeAcitivty home = loggedIn();
        ChannelSetNVRFragment nvr = (ChannelSetNVRFragment) openChannelSettings(home, "NVR0001");
        tap(home, R.id.channel_set_layout_encode_cl);
        // Resolution is filled only after channel 1's encode config arrives, so this wait means
        // the page is ready.
        waitFor(() -> "1920*1080".equals(rowValue(home, LIST, "Resolution")));
        Fragment encode = nvr.getFragment(R.id.channel_set_layout_fl);
        assertTrue(encode instanceof ChannelEncodeSetNVRFragment);
        assertEquals("CH1", rowValue(home, LIST, "Channel"));
        tapRow(home, LIST, "Channel");
        pick(encode, "CH3");
        // Waits for channel 3's own encode data to show, not only the channel label.
        waitFor(() -> "CH3".equals(rowValue(home, LIST, "Channel")) && "1920*1080".equals(rowValue(home, LIST, "Resolution")));
        tapRow(home, LIST, "Frame rate");
        pick(encode, "10");
        complete(encode);
        waitFor(() -> str(R.string.set_encode_success).equals(toast()));
        // The save touched only CH3's main stream, and channel 1 has nothing kept under that key.
        assertEquals(10, kept("nvr-0001-ch3", "EncodeConfig:StreamType=0").get("FrameRate").getAsInt());
        assertEquals(null, kept("nvr-0001-ch1", "EncodeConfig:StreamType=0"));
    }

    @Test
    public void recordOnMotionOnTheSecondChannel() {
        World w = World.get();
        // The World lock is held while its shared maps change, the same lock kept takes when
        // reading them.
        synchronized (w) { // the second channel's own plan pre-records 2 s, the first's 5 s
            // Copied from the channel defaults, so changing PreRecordTime leaves the defaults that
            // other channels get untouched.
            JsonObject plan = w.deviceDefaults.getAsJsonObject("CH").getAsJsonObject("RecordConfig").deepCopy();
            plan.addProperty("PreRecordTime", 2);
            JsonObject state = new JsonObject();
            state.add("RecordConfig", plan);
            w.deviceState.put("nvr-0001-ch2", state);
        }
        HomeAcitivty home = loggedIn();
        ChannelSetNVRFragment nvr = (ChannelSetNVRFragment) openChannelSettings(home, "NVR0001");
        tap(home, R.id.channel_set_layout_video_cl);
        // The record-mode text is filled only after channel 1's plan has loaded.
        waitFor(() -> nvr.getFragment(R.id.channel_set_layout_fl) instanceof ChannelVideoSetNVRFragment
                && !text(home, R.id.channel_video_set_layout_video_model_tv_right).isEmpty());
        Fragment video = nvr.getFragment(R.id.channel_set_layout_fl);
        tap(home, R.id.channel_video_set_layout_choose_channel_cl);
        pick(video, "CH2");
        // its capabilities are not read yet: the user is asked to load them, and then its plan shows
        SureCancleDialogFragment<?> ask = fragment(home, SureCancleDialogFragment.class);
        // The prompt is the ability-error text, and tapping yes loads CH2's capabilities.
        assertEquals(str(R.string.channel_ability_info_error_is_reopen_view), text(ask, R.id.sure_cancle_dialog_layout_content));
        tap(ask, R.id.sure_cancle_dialog_layout_sure);
        // 2 s is CH2's own seeded pre-record time, so this shows the plan on screen is CH2's and
        // not channel 1's.
        waitFor(() -> "2 s".equals(text(home, R.id.channel_video_set_layout_prerecord_time_tv_right)));
        assertEquals("CH2", text(home, R.id.channel_video_set_layout_tv_right));
        // Index 1 of the record mode list is the choice that is saved as RecordMode 1 below.
        String motion = home.getResources().getStringArray(R.array.record_mode)[1];
        tap(home, R.id.channel_video_set_layout_video_model_cl);
        pick(video, motion);
        tap(home, R.id.channel_video_set_layout_video_delay_cl);
        // The delay choice at index 5 ends up as RecordTime 300 in the kept plan.
        pick(video, home.getResources().getStringArray(R.array.nvr_record_delay_time)[5]);
        complete(video);
        waitFor(() -> str(R.string.set_recording_plan_success).equals(toast()));
        JsonObject kept = kept("nvr-0001-ch2", "RecordConfig");
        assertEquals(1, kept.get("RecordMode").getAsInt());
        assertEquals(300, kept.get("RecordTime").getAsInt());
        // The untouched pre-record time is sent back as it was loaded.
        assertEquals(2, kept.get("PreRecordTime").getAsInt());
        // The schedule is a JSON string inside the plan, so it is parsed again and must hold seven
        // entries.
        JsonArray week = JsonParser.parseString(kept.get("RecordSched").getAsString()).getAsJsonArray();
        assertEquals(7, week.size());
    }

    @Test
    public void cameraFactsOfEachChannel() {
        HomeAcitivty home = loggedIn();
        ChannelSetNVRFragment nvr = (ChannelSetNVRFragment) openChannelSettings(home, "NVR0001");
        tap(home, R.id.channel_set_layout_child_cl);
        waitFor(() -> nvr.getFragment(R.id.channel_set_layout_fl) instanceof ChannelChildInfoNVRFragment
                && rows(home, LIST).contains("SCAM0001"));
        Fragment facts = nvr.getFragment(R.id.channel_set_layout_fl);
        // Channel names on this page are zero-padded (CH01), unlike the CH1 used on the encode
        // page.
        assertEquals("CH01", rowValue(home, LIST, "Channel"));
        tapRow(home, LIST, "Channel");
        pick(facts, "CH4");
        // Waits on the serial number because the channel label can change before CH4's facts
        // arrive.
        waitFor(() -> "SCAM0004".equals(rowValue(home, LIST, "Serial number")));
        assertEquals("CH04", rowValue(home, LIST, "Channel"));
        assertEquals("V2.0.4", rowValue(home, LIST, "Software version"));
    }

    @Test
    public void channelsWithoutCameraFacts() {
        JsonObject noCamera = new JsonObject();
        // Channel 3 answers its device-info request with only Result 1 and no data.
        noCamera.add("TransControlv2:frmChnDevInfo:Ch=3", JsonParser.parseString("{\"Result\":1}"));
        World.get().deviceState.put("nvr-0001-ch3", noCamera);
        // Channel 4 is given status 3, which this test pairs with the offline toast.
        World.get().device("nvr-0001-ch4").addProperty("status", 3);
        HomeAcitivty home = loggedIn();
        ChannelSetNVRFragment nvr = (ChannelSetNVRFragment) openChannelSettings(home, "NVR0001");
        tap(home, R.id.channel_set_layout_child_cl);
        waitFor(() -> rows(home, LIST).contains("SCAM0001"));
        Fragment facts = nvr.getFragment(R.id.channel_set_layout_fl);
        tapRow(home, LIST, "Channel");
        pick(facts, "CH3");
        // Without facts the list shrinks to the single Channel row.
        waitFor(() -> rows(home, LIST).equals("Channel|CH03|"));
        assertEquals(str(R.string.please_check_whether_channel_device_connected_properly), toast());
        tapRow(home, LIST, "Channel");
        pick(facts, "CH4");
        waitFor(() -> str(R.string.device_offline).equals(toast()));
    }
}
