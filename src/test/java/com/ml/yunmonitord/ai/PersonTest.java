/*
 * Drives person detection for camera IPC0001 and for recorder NVR0001's channels, and checks the
 * device state each save leaves. Each save is kept under a key built from PERSON or LINK plus the
 * channel, and for linkage also DetectLinkType=16. Pages open from the first AI menu row.
 * openPerson waits for the page's last reply, and openNvrPerson also switches channel and waits
 * until that channel's data or its cover is shown. The zone, schedule and linkage pages open from
 * the person page, and their saves are checked the same way through keptData.
 */
package com.ml.yunmonitord.ai;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.AIPersonLinkConfigFragment;
import com.ml.yunmonitord.ui.fragment.AIPersonSet4NVRFragment;
import com.ml.yunmonitord.ui.fragment.AIPersonTheirTime4NVRFragment;
import com.ml.yunmonitord.ui.fragment.AIPersonTheirTimeFragment;
import com.ml.yunmonitord.ui.fragment.AIPersonZonesetting4NVRFragment;
import com.ml.yunmonitord.ui.fragment.AIPersonZonesettingFragment;
import com.ml.yunmonitord.ui.fragment.ChannelPersonsSetFragment;
import com.ml.yunmonitord.util.ScreenUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Person detection of a camera (channel 1) and of a recorder's channels: settings, zones, schedule, linkage. */
public class PersonTest extends AiTestBase {

    /**
     * Key prefixes to which the tests append a channel number. Linkage keys also add
     * :DetectLinkType=16.
     */
    static final String PERSON = "TransControlv2:frmVideoPersonPara:Ch=";
    static final String LINK = "TransControlv2:frmDetectLinkPara:Ch=";

    /** The camera's person page, loaded to its last reply (the audio volume). */
    private ChannelPersonsSetFragment openPerson(HomeAcitivty home) {
        openAI(home, "IPC0001");
        ChannelPersonsSetFragment p = openRow(home, aiArray()[0], ChannelPersonsSetFragment.class);
        waitFor(() -> text(p, R.id.person_alarm_tv).equals("60"));
        return p;
    }

    private AIPersonSet4NVRFragment openNvrPerson(HomeAcitivty home, int channel) {
        openAI(home, "NVR0001");
        AIPersonSet4NVRFragment p = openRow(home, aiArray()[0], AIPersonSet4NVRFragment.class);
        waitFor(() -> text(p, R.id.person_nvr_alarm_tv).equals("60"));
        // Channel 1 is shown on opening, so only other channels are picked. The wait ends on
        // either that channel's data in mPersonMap or the cover shown for a channel without person
        // detection, channel 3 here.
        if (channel != 1) {
            tap(p, R.id.person_nvr_ch_ly);
            pick(p, channelName(channel));
            waitFor(() -> AIPersonSet4NVRFragment.mPersonMap.containsKey(channel) || view(p, R.id.person_nvr_cover).getVisibility() == View.VISIBLE);
        }
        return p;
    }

    @Test
    public void cameraPersonSettingsAreShownAndSaved() {
        HomeAcitivty home = loggedIn();
        ChannelPersonsSetFragment p = openPerson(home);
        assertTrue(((Switch) view(p, R.id.person_sw)).isChecked());
        assertEquals("30", text(p, R.id.person_et));
        assertEquals("50", text(p, R.id.person_progress));

        ((EditText) view(p, R.id.person_et)).setText("45");
        ((SeekBar) view(p, R.id.person_sb)).setProgress(70);
        toggle(p, R.id.person_alarm_sw1);
        ((SeekBar) view(p, R.id.person_alarm_sb)).setProgress(80);
        // One save sends person settings, linkage and audio volume as separate requests. That
        // gives two toasts, and the audio key is waited for because it may arrive after them.
        tap(p, R.id.person_save);

        waitForToast(str(R.string.smart_string_person) + str(R.string.SET_SUCCESS));
        waitForToast(str(R.string.ai_link_result) + str(R.string.SET_SUCCESS));
        JsonObject person = keptData(IPC, PERSON + 1);
        assertEquals(45, person.get("MinSize").getAsInt());
        assertEquals(70, person.get("Sensitivity").getAsInt());
        // Turning on the first alarm switch is saved as EnableAudio 1 in the channel's linkage.
        assertEquals(1, keptData(IPC, LINK + "1:DetectLinkType=16").get("EnableAudio").getAsInt());
        waitFor(() -> kept(IPC, "TransControlv2:frmAudioPara:Ch=1") != null);
        assertEquals(80, keptData(IPC, "TransControlv2:frmAudioPara:Ch=1").get("AudioOutVol").getAsInt());
        home.onBackPressed(); // opened again, the page reads back the volume saved
        ChannelPersonsSetFragment again = openRow(home, aiArray()[0], ChannelPersonsSetFragment.class);
        waitFor(() -> text(again, R.id.person_alarm_tv).equals("80"));
    }

    @Test
    public void cameraPersonZoneAndMaskAreDrawnAndSaved() {
        HomeAcitivty home = loggedIn();
        ChannelPersonsSetFragment p = openPerson(home);
        tap(p, R.id.person_zone);
        AIPersonZonesettingFragment z = page(home, AIPersonZonesettingFragment.class);
        float w = ScreenUtil.getSrceenWidth(RuntimeEnvironment.getApplication());

        tap(z, R.id.zonesetting3_ly3);
        assertEquals(str(R.string.string_stopdraw), text(z, R.id.zonesetting3_tv3));
        // The drawn corners are stored as fractions of the drawing area, and the numbers fit an
        // area as wide as the screen and 900 high. Dragging from (w/10, 90) to (w/2, 450) gives X
        // 0.1, Y 90/900 = 0.1, W 0.4 and H 360/900 = 0.4.
        drag(view(z, R.id.mydraw_view2), w / 10, 90, w / 2, 450);
        tap(z, R.id.zonesetting3_ly2);
        pick(z, str(R.string.smart_string_noarea));
        // Dragging right-to-left and bottom-to-top still gives the top-left corner. From (3w/4,
        // 720) to (5w/8, 540) gives X 0.625, Y 540/900 = 0.6, W 0.125 and H 180/900 = 0.2.
        drag(view(z, R.id.mydraw_view2), w * 3 / 4, 720, w * 5 / 8, 540);
        tap(z, R.id.zonesetting3_save);

        waitForToast(str(R.string.smart_string_person) + str(R.string.SET_SUCCESS));
        JsonObject person = keptData(IPC, PERSON + 1);
        assertRegion(person.getAsJsonObject("DetectRegion"), 0.1f, 0.1f, 0.4f, 0.4f);
        assertRegion(person.getAsJsonObject("MaskRegion0"), 0.625f, 0.6f, 0.125f, 0.2f);
        // Only one mask was drawn, so the second mask region stays all zero.
        assertRegion(person.getAsJsonObject("MaskRegion1"), 0, 0, 0, 0);
    }

    static void assertRegion(JsonObject r, float x, float y, float w, float h) {
        assertEquals(x, r.get("X").getAsFloat(), 0.001f);
        assertEquals(y, r.get("Y").getAsFloat(), 0.001f);
        assertEquals(w, r.get("W").getAsFloat(), 0.001f);
        assertEquals(h, r.get("H").getAsFloat(), 0.001f);
    }

    @Test
    public void cameraPersonScheduleIsEditedAndSaved() {
        HomeAcitivty home = loggedIn();
        ChannelPersonsSetFragment p = openPerson(home);
        AIPersonTheirTimeFragment t = openSchedule(home, p, R.id.person_time, AIPersonTheirTimeFragment.class);

        // Here ly01 sets Monday's first stop to 08:00. The added row's start, ly10, becomes 18:30
        // and keeps a 24:00 stop.
        chooseTime(t, R.id.theirtime_ly01, 8, 0);
        tap(t, R.id.theirtime_add);
        chooseTime(t, R.id.theirtime_ly10, 18, 30);
        tap(t, R.id.theirtime_save);

        waitForToast(str(R.string.smart_string_theirtime) + str(R.string.SET_SUCCESS));
        JsonArray week = keptData(IPC, LINK + "1:DetectLinkType=16").getAsJsonArray("AlarmTime");
        assertEquals(7, week.size());
        // Each of the 7 days holds eight [startH, startM, stopH, stopM] slots. Slots not used stay
        // all zero, and untouched days keep their default first slot of 0:00 to 23:59.
        assertEquals("[[0,0,8,0],[18,30,24,0],[0,0,0,0],[0,0,0,0],[0,0,0,0],[0,0,0,0],[0,0,0,0],[0,0,0,0]]", week.get(0).toString());
        assertEquals("[0,0,23,59]", week.get(6).getAsJsonArray().get(0).toString());
    }

    @Test
    public void aDaysSecondSlotIsShownAndKeptWhenTheFirstIsEmpty() {
        // deepCopy leaves the shared defaults unchanged. The seeded Tuesday has an empty first
        // slot and 08:00 to 18:00 in its second.
        JsonObject link = World.get().deviceDefaults.getAsJsonObject("IPC").getAsJsonObject("TransControlv2:frmDetectLinkPara").deepCopy();
        JsonArray tuesday = link.getAsJsonObject("Data").getAsJsonArray("AlarmTime").get(1).getAsJsonArray();
        tuesday.set(0, JsonParser.parseString("[0,0,0,0]"));
        tuesday.set(1, JsonParser.parseString("[8,0,18,0]"));
        JsonObject state = new JsonObject();
        state.add(LINK + "1:DetectLinkType=16", link);
        World.get().deviceState.put(IPC, state);
        HomeAcitivty home = loggedIn();
        AIPersonTheirTimeFragment t = openSchedule(home, openPerson(home), R.id.person_time, AIPersonTheirTimeFragment.class);

        tap(t, R.id.theirtime_week_ly);
        pick(t, str(R.string.tuesday));
        // The page shows Tuesday's second slot in its first row, skipping the empty one.
        assertEquals("08:00", text(t, R.id.theirtime_start0));
        assertEquals("18:00", text(t, R.id.theirtime_stop0));
        tap(t, R.id.theirtime_save);

        waitForToast(str(R.string.smart_string_theirtime) + str(R.string.SET_SUCCESS));
        JsonArray week = keptData(IPC, LINK + "1:DetectLinkType=16").getAsJsonArray("AlarmTime");
        // Saved back, the slot moves into Tuesday's first position.
        assertEquals("[8,0,18,0]", week.get(1).getAsJsonArray().get(0).toString());
    }

    @Test
    public void cameraPersonLinkageIsSaved() {
        HomeAcitivty home = loggedIn();
        ChannelPersonsSetFragment p = openPerson(home);
        tap(p, R.id.person_link);
        AIPersonLinkConfigFragment l = page(home, AIPersonLinkConfigFragment.class);
        waitFor(() -> text(l, R.id.linkconfig_sound_tv).equals("Alarm bell"));

        toggle(l, R.id.linkconfig_sound_cb);
        tap(l, R.id.linkconfig_sound_ly);
        // The Welcome sound is saved as AudioNo 3.
        pick(l, "Welcome");
        toggle(l, R.id.linkconfig_light_cb);
        tap(l, R.id.linkconfig_save);

        waitForToast(str(R.string.ai_link_result) + str(R.string.SET_SUCCESS));
        JsonObject link = keptData(IPC, LINK + "1:DetectLinkType=16");
        assertEquals(1, link.get("EnableAudio").getAsInt());
        assertEquals(3, link.get("AudioNo").getAsInt());
        // HandleType holds bit 9 alone once the light box is toggled.
        assertEquals(1 << 9, link.get("HandleType").getAsInt());
    }

    @Test
    public void recorderChannelPersonSettingsAreSaved() {
        HomeAcitivty home = loggedIn();
        AIPersonSet4NVRFragment p = openNvrPerson(home, 2);
        waitFor(() -> text(p, R.id.person_nvr_et1).equals("30"));
        // Channel 2 has person detection, so its cover stays hidden.
        assertEquals(View.GONE, view(p, R.id.person_nvr_cover).getVisibility());

        ((EditText) view(p, R.id.person_nvr_et1)).setText("12");
        tap(p, R.id.person_nvr_save);

        waitForToast(str(R.string.smart_string_person) + str(R.string.SET_SUCCESS));
        assertEquals(12, keptData(NVR, PERSON + 2).get("MinSize").getAsInt());
        // Only the selected channel is saved, and channel 1 has no kept settings.
        assertEquals(null, kept(NVR, PERSON + 1));
    }

    @Test
    public void recorderChannelZoneIsDrawnAndSaved() {
        HomeAcitivty home = loggedIn();
        AIPersonSet4NVRFragment p = openNvrPerson(home, 2);
        tap(p, R.id.person_nvr_zone);
        AIPersonZonesetting4NVRFragment z = page(home, AIPersonZonesetting4NVRFragment.class);
        float w = ScreenUtil.getSrceenWidth(RuntimeEnvironment.getApplication());

        tap(z, R.id.zonesetting3_ly3);
        // With the same 900-high area, a drag from the origin to (w/2, 450) covers the top-left
        // quarter, stored as 0, 0, 0.5, 0.5.
        drag(view(z, R.id.mydraw_view2), 0, 0, w / 2, 450);
        tap(z, R.id.zonesetting3_save);

        waitForToast(str(R.string.smart_string_person) + str(R.string.SET_SUCCESS));
        assertRegion(keptData(NVR, PERSON + 2).getAsJsonObject("DetectRegion"), 0, 0, 0.5f, 0.5f);
    }

    @Test
    public void recorderChannelScheduleIsSaved() {
        HomeAcitivty home = loggedIn();
        AIPersonSet4NVRFragment p = openNvrPerson(home, 2);
        AIPersonTheirTime4NVRFragment t = openSchedule(home, p, R.id.person_nvr_time, AIPersonTheirTime4NVRFragment.class);

        chooseTime(t, R.id.theirtime_ly00, 7, 15);
        tap(t, R.id.theirtime_save);

        waitForToast(str(R.string.smart_string_theirtime) + str(R.string.SET_SUCCESS));
        JsonArray week = keptData(NVR, LINK + "2:DetectLinkType=16").getAsJsonArray("AlarmTime");
        // On the recorder page, the untouched stop of Monday's first slot stays 23:59.
        assertEquals("[7,15,23,59]", week.get(0).getAsJsonArray().get(0).toString());
    }

    @Test
    public void scheduleRowsAreCheckedBeforeSaving() {
        HomeAcitivty home = loggedIn();
        AIPersonTheirTimeFragment t = openSchedule(home, openPerson(home), R.id.person_time, AIPersonTheirTimeFragment.class);

        chooseTime(t, R.id.theirtime_ly00, 23, 59);
        tap(t, R.id.theirtime_save);
        // A start of 23:59 is not before the stop, so the save is refused. The toast joins the day
        // name with the message, whose %d is the 1-based row, and nothing is kept.
        assertEquals(str(R.string.monday) + "," + str(R.string.wrong_time_setting).replace("%d", "1"), toast());
        assertEquals(null, kept(IPC, LINK + "1:DetectLinkType=16"));

        // Seven adds reach eight rows, the most allowed. The eighth add is refused, and the last
        // row is still shown.
        for (int i = 1; i < 8; i++) tap(t, R.id.theirtime_add);
        tap(t, R.id.theirtime_add);
        assertEquals(str(R.string.max_add_8_time), toast());
        assertEquals(View.VISIBLE, view(t, R.id.theirtime_ly7).getVisibility());
        // Removing seven rows leaves one, and with one row the subtract button is hidden.
        for (int i = 0; i < 7; i++) tap(t, R.id.theirtime_subtract);
        assertEquals(View.GONE, view(t, R.id.theirtime_subtract).getVisibility());
    }

    @Test
    public void aChannelWithoutPersonDetectionIsCovered() {
        AIPersonSet4NVRFragment p = openNvrPerson(loggedIn(), 3);
        waitFor(() -> view(p, R.id.person_nvr_cover).getVisibility() == View.VISIBLE);
        // With the cover shown the save is refused with data_error, and nothing is kept for
        // channel 3.
        tap(p, R.id.person_nvr_save);
        assertEquals(str(R.string.data_error), toast());
        assertEquals(null, kept(NVR, PERSON + 3));
    }
}
