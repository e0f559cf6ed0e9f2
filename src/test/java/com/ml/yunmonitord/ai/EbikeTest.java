/*
 * Covers e-bike detection end to end: the settings page, the drawn region with its scale, and the
 * schedule, first for the camera and then for a chosen recorder channel. Each test signs in, opens
 * the e-bike row (aiArray()[2]) and waits for the loaded alarm value "60". It then edits the page
 * and saves, and reads the frame the app wrote into the World under the EBIKE key with the channel
 * number added. Assertions that nothing is kept under another channel's key show that saves go
 * only to the channel being edited.
 */
package com.ml.yunmonitord.ai;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.AIEbikeSet4NVRFragment;
import com.ml.yunmonitord.ui.fragment.AIEbikeSetFragment;
import com.ml.yunmonitord.ui.fragment.AIEbikeTheirTime4NVRFragment;
import com.ml.yunmonitord.ui.fragment.AIEbikeTheirTimeFragment;
import com.ml.yunmonitord.ui.fragment.AIEbikeZonesetting4NVRFragment;
import com.ml.yunmonitord.ui.fragment.AIEbikeZonesettingFragment;
import com.ml.yunmonitord.util.ScreenUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** E-bike detection of a camera and of a recorder's channels: settings, regions and scale, schedule. */
public class EbikeTest extends AiTestBase {

    /**
     * The channel number is appended to this prefix: the camera writes under Ch=1 and recorder
     * channel 4 writes under Ch=4.
     */
    static final String EBIKE = "TransControlv2:frmEBikeCfg:Ch=";

    private AIEbikeSetFragment openEbike(HomeAcitivty home) {
        openAI(home, "IPC0001");
        AIEbikeSetFragment e = openRow(home, aiArray()[2], AIEbikeSetFragment.class);
        waitFor(() -> text(e, R.id.ebike_alarm_tv).equals("60"));
        return e;
    }

    private AIEbikeSet4NVRFragment openNvrEbike(HomeAcitivty home, int channel) {
        openAI(home, "NVR0001");
        AIEbikeSet4NVRFragment e = openRow(home, aiArray()[2], AIEbikeSet4NVRFragment.class);
        waitFor(() -> text(e, R.id.ebike_nvr_alarm_tv).equals("60"));
        tap(e, R.id.ebike_nvr_ch_ly);
        pick(e, channelName(channel));
        // Because && binds tighter than ||, the wait ends either when the channel is current and
        // its cover is shown, for a channel without e-bike detection, or when its settings have
        // entered mEbikeMap.
        waitFor(() -> AIEbikeSet4NVRFragment.mCurChannel == channel && view(e, R.id.ebike_nvr_cover).getVisibility() == View.VISIBLE
                || AIEbikeSet4NVRFragment.mEbikeMap.containsKey(channel));
        return e;
    }

    /** Taps points on the drawing surface (x, y in fractions of its 900 px high picture). */
    private static void points(View surface, float... xy) {
        // x is a fraction of the screen width and y a fraction of 900 px. Each point is a drag
        // that starts and ends at the same spot, so it acts as a tap; for example, (0.25, 0.25)
        // taps at a quarter of the width and 225 px down.
        float w = ScreenUtil.getSrceenWidth(RuntimeEnvironment.getApplication());
        for (int i = 0; i < xy.length; i += 2) drag(surface, xy[i] * w, xy[i + 1] * 900, xy[i] * w, xy[i + 1] * 900);
    }

    @Test
    public void cameraEbikeSettingsAreShownAndSaved() {
        AIEbikeSetFragment e = openEbike(loggedIn());
        assertEquals("60", text(e, R.id.ebike_progress));
        assertEquals("500", text(e, R.id.ebike_et1));

        ((SeekBar) view(e, R.id.ebike_sb)).setProgress(75);
        ((EditText) view(e, R.id.ebike_et1)).setText("800");
        tap(e, R.id.ebike_detect);
        // Switching to detection entry "2" shows that entry's own scale of 500, while the 800
        // typed for entry 0 is still kept for the save.
        pick(e, "2");
        assertEquals("500", text(e, R.id.ebike_et1));
        tap(e, R.id.ebike_save);

        waitForToast(str(R.string.electrocar) + str(R.string.SET_SUCCESS));
        JsonObject data = keptData(IPC, EBIKE + 1);
        assertEquals(75, data.get("Similarity").getAsInt());
        // DetectParam keeps one object per detection entry, so the typed 800 lands in entry 0 and
        // entry 1 keeps its 500.
        assertEquals(800, data.getAsJsonArray("DetectParam").get(0).getAsJsonObject().get("Scale").getAsInt());
        assertEquals(500, data.getAsJsonArray("DetectParam").get(1).getAsJsonObject().get("Scale").getAsInt());
    }

    @Test
    public void cameraEbikeRegionAndScaleAreDrawnAndSaved() {
        HomeAcitivty home = loggedIn();
        AIEbikeSetFragment e = openEbike(home);
        tap(e, R.id.ebike_zone);
        AIEbikeZonesettingFragment z = page(home, AIEbikeZonesettingFragment.class);
        assertEquals("500", text(z, R.id.zonesetting_et1));

        tap(z, R.id.zonesetting_ly2);
        points(view(z, R.id.mydraw_view), 0.25f, 0.25f, 0.75f, 0.25f, 0.5f, 0.75f);
        tap(z, R.id.zonesetting_ly4);
        ((SeekBar) view(z, R.id.zonesetting_sb)).setProgress(1200);
        tap(z, R.id.zonesetting_save);

        waitForToast(str(R.string.electrocar) + str(R.string.SET_SUCCESS));
        JsonObject region = keptData(IPC, EBIKE + 1).getAsJsonArray("DetectParam").get(0).getAsJsonObject();
        // The leading pair starts with the point count, 3. The three points are the tapped
        // fractions scaled to 704 across and 576 down: 0.25 gives 176 and 144, and 0.75 gives 528
        // and 432.
        assertEquals("[[3,20],[176,144],[528,144],[352,432]]", region.get("CounterPoint").toString());
        // The value set on the region page's seek bar is saved as the Scale of entry 0.
        assertEquals(1200, region.get("Scale").getAsInt());
    }

    @Test
    public void aScaleTypedIntoTheRegionPageIsSaved() {
        HomeAcitivty home = loggedIn();
        tap(openEbike(home), R.id.ebike_zone);
        AIEbikeZonesettingFragment z = page(home, AIEbikeZonesettingFragment.class);

        ((EditText) view(z, R.id.zonesetting_et1)).setText("800");
        tap(z, R.id.zonesetting_save);

        waitForToast(str(R.string.electrocar) + str(R.string.SET_SUCCESS));
        assertEquals(800, keptData(IPC, EBIKE + 1).getAsJsonArray("DetectParam").get(0).getAsJsonObject().get("Scale").getAsInt());
    }

    @Test
    public void cameraEbikeScheduleIsSavedApartFromThePersonOne() {
        HomeAcitivty home = loggedIn();
        AIEbikeSetFragment e = openEbike(home);
        AIEbikeTheirTimeFragment t = openSchedule(home, e, R.id.ebike_time, AIEbikeTheirTimeFragment.class);

        chooseTime(t, R.id.theirtime_ly00, 20, 0);
        tap(t, R.id.theirtime_save);

        waitForToast(str(R.string.smart_string_theirtime) + str(R.string.SET_SUCCESS));
        // The e-bike schedule is written under link type 21 of channel 1, and the key with
        // DetectLinkType=16 stays empty. Only the start of the first period changes (20:00), and
        // its end keeps 23:59.
        JsonArray week = keptData(IPC, PersonTest.LINK + "1:DetectLinkType=21").getAsJsonArray("AlarmTime");
        assertEquals("[20,0,23,59]", week.get(0).getAsJsonArray().get(0).toString());
        assertNull(kept(IPC, PersonTest.LINK + "1:DetectLinkType=16"));
    }

    @Test
    public void recorderChannelEbikeSettingsAndRegionAreSaved() {
        HomeAcitivty home = loggedIn();
        AIEbikeSet4NVRFragment e = openNvrEbike(home, 4);
        waitFor(() -> text(e, R.id.ebike_nvr_progress).equals("60"));
        ((SeekBar) view(e, R.id.ebike_nvr_sb)).setProgress(40);
        tap(e, R.id.ebike_nvr_save);
        waitForToast(str(R.string.electrocar) + str(R.string.SET_SUCCESS));
        assertEquals(40, keptData(NVR, EBIKE + 4).get("Similarity").getAsInt());

        tap(e, R.id.ebike_nvr_zone);
        AIEbikeZonesetting4NVRFragment z = page(home, AIEbikeZonesetting4NVRFragment.class);
        tap(z, R.id.zonesetting_ly2);
        points(view(z, R.id.mydraw_view), 0.5f, 0.25f, 0.75f, 0.75f, 0.25f, 0.75f);
        tap(z, R.id.zonesetting_ly4);
        tap(z, R.id.zonesetting_save);
        // Polls the kept frame instead of a toast: the wait ends when the leading pair of the
        // region starts with 3, the number of points tapped.
        waitFor(() -> keptData(NVR, EBIKE + 4).getAsJsonArray("DetectParam").get(0).getAsJsonObject()
                .get("CounterPoint").getAsJsonArray().get(0).getAsJsonArray().get(0).getAsInt() == 3);
        // Nothing is written under channel 1, so the region went only to channel 4.
        assertNull(kept(NVR, EBIKE + 1));
    }

    @Test
    public void recorderChannelEbikeScheduleIsSaved() {
        HomeAcitivty home = loggedIn();
        AIEbikeSet4NVRFragment e = openNvrEbike(home, 4);
        AIEbikeTheirTime4NVRFragment t = openSchedule(home, e, R.id.ebike_nvr_time, AIEbikeTheirTime4NVRFragment.class);

        chooseTime(t, R.id.theirtime_ly00, 18, 30);
        tap(t, R.id.theirtime_save);

        waitForToast(str(R.string.smart_string_theirtime) + str(R.string.SET_SUCCESS));
        JsonArray week = keptData(NVR, PersonTest.LINK + "4:DetectLinkType=21").getAsJsonArray("AlarmTime");
        // The first period starts at 18:30 and keeps its 23:59 end, written under channel 4's key
        // only.
        assertEquals("[18,30,23,59]", week.get(0).getAsJsonArray().get(0).toString());
        assertNull(kept(NVR, PersonTest.LINK + "1:DetectLinkType=21"));
    }

    @Test
    public void aTargetScaleAbove10000IsRefused() {
        AIEbikeSetFragment e = openEbike(loggedIn());
        ((EditText) view(e, R.id.ebike_et1)).setText("10001");
        tap(e, R.id.ebike_save);
        // A scale of 10001 is refused with a toast before anything is sent, so the device keeps no
        // frame.
        assertEquals(str(R.string.dev_wifi_config_string_is_invailb) + str(R.string.smart_string_targetthan), toast());
        assertNull(kept(IPC, EBIKE + 1));
    }

    @Test
    public void aRegionTakesAtMost21PointsAndIsClearedToNone() {
        HomeAcitivty home = loggedIn();
        tap(openEbike(home), R.id.ebike_zone);
        AIEbikeZonesettingFragment z = page(home, AIEbikeZonesettingFragment.class);
        tap(z, R.id.zonesetting_ly2);
        // 22 taps run along the middle height from 0.04 to 0.88 of the width; the 22nd tap, one
        // over the limit of 21, brings up the string_ebike6 toast.
        for (int i = 0; i < 22; i++) points(view(z, R.id.mydraw_view), 0.04f * (i + 1), 0.5f);
        assertEquals(str(R.string.string_ebike6), toast());

        tap(z, R.id.zonesetting_ly3);
        tap(z, R.id.zonesetting_save);
        waitForToast(str(R.string.electrocar) + str(R.string.SET_SUCCESS));
        // After the region is cleared, only the leading pair remains, and its count is 0.
        assertEquals("[[0,20]]", keptData(IPC, EBIKE + 1).getAsJsonArray("DetectParam").get(0).getAsJsonObject().get("CounterPoint").toString());
    }

    @Test
    public void aChannelWithoutEbikeDetectionIsCovered() {
        AIEbikeSet4NVRFragment e = openNvrEbike(loggedIn(), 2);
        // Channel 2 has no e-bike detection, so the page covers its settings and writes nothing
        // for it.
        waitFor(() -> view(e, R.id.ebike_nvr_cover).getVisibility() == View.VISIBLE);
        assertNull(kept(NVR, EBIKE + 2));
    }
}
