/*
 * Drives the camera's voice alarm output page from the device list and checks what the app stores
 * on the camera through keptData and kept. openVoice reaches the page through the settings screen
 * and returns only once the alarm-type list is filled, because chooseVoice and tick both work on
 * that page. chooseVoice picks a voice in the page's dialog, and tick sets one alarm type's voice
 * output, which sends the setting at once. The tests read the link records per DetectLinkType, the
 * schedule record and AudioAlarmConfig. The last test strips an ability from the default device
 * data before login, so the page is refused.
 */
package com.ml.yunmonitord.ai;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.AIVoiceAlarmOutputFragment;
import com.ml.yunmonitord.ui.fragment.AIVoiceRecordFragment;
import com.ml.yunmonitord.ui.fragment.AIVoiceTimeFragment;
import com.ml.yunmonitord.ui.fragment.DeviceSetFragment;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Voice alarm output of a camera (device settings): the voice per alarm type, its schedule, a recorded voice. */
public class VoiceAlarmTest extends AiTestBase {

    /** The camera's voice alarm page, once its alarm types are listed. */
    private AIVoiceAlarmOutputFragment openVoice(HomeAcitivty home) {
        // item finds the device list row whose name text is IPC0001, and the tap goes to that
        // row's settings button rather than to the row itself.
        tap(item(home, R.id.devicelist_layout_device_list, R.id.device_item_name, "IPC0001").findViewById(R.id.device_item_set));
        waitFor(() -> top(home) instanceof DeviceSetFragment);
        // The label comes from the same string array the settings list shows, so the test finds
        // the row at index 7 by the app's own text.
        String row = org.robolectric.RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.device_set_array)[7];
        View rowView = item(home, R.id.device_set_layout_rl, R.id.device_set_item_layout_tv, row);
        // The last test shows that this row checks the device's abilities and toasts instead of
        // opening the page when one is absent, so the tap waits until the presenter holds the
        // ability bean.
        waitFor(() -> ((DeviceSetFragment) top(home)).mPersenter.getDeviceAbilityBean() != null);
        tap(rowView);
        AIVoiceAlarmOutputFragment v = page(home, AIVoiceAlarmOutputFragment.class);
        // The adapter is set once the page has loaded its alarm types; tick reads rows from it, so
        // returning earlier would leave it nothing to find.
        waitFor(() -> ((ListView) view(v, R.id.voice_alarm_lv)).getAdapter() != null);
        return v;
    }

    /** Chooses the voice in the voice dialog the page opens. */
    private static void chooseVoice(AIVoiceAlarmOutputFragment v, String title) {
        // Tapping voice_alarm_ly1 opens the VoiceDialogFragment; its list is looked up through the
        // dialog's window, not the fragment's view.
        tap(v, R.id.voice_alarm_ly1);
        ListView list = dialog(v, "VoiceDialogFragment").getDialog().findViewById(R.id.dialog_voice_alarm_lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows come straight from the adapter's getView, so entries that are not laid out on
            // screen still count; the click passes i as both position and id.
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (title.equals(((TextView) row.findViewById(R.id.item_voice_tv)).getText().toString())) {
                list.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        // An unknown title fails the test here instead of leaving the earlier voice silently in
        // place.
        throw new AssertionError("no voice " + title);
    }

    /** Ticks the voice output of the alarm type shown under this name. */
    private static void tick(AIVoiceAlarmOutputFragment v, String alarm) {
        ListView list = view(v, R.id.voice_alarm_lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (alarm.equals(((TextView) row.findViewById(R.id.item_voice_alarm_tv)).getText().toString())) {
                idleFor(600);
                ((CheckBox) row.findViewById(R.id.item_voice_alarm_cb)).performClick();
                // idle runs the work the click queued, so the request and its toast have happened
                // before the caller checks them.
                idle();
                return;
            }
        }
        throw new AssertionError("no alarm type " + alarm);
    }

    @Test
    public void aChosenVoiceIsPlayedForOneAlarmType() {
        AIVoiceAlarmOutputFragment v = openVoice(loggedIn());
        // A fresh page shows Alarm bell as its voice.
        assertEquals("Alarm bell", text(v, R.id.voice_alarm_tv));
        tap(v, R.id.voice_alarm_ly3);

        chooseVoice(v, "Please leave");
        // Ticking the type named voice_string15 sends the setting immediately; the toast is that
        // same name followed by SET_SUCCESS.
        tick(v, str(R.string.voice_string15));

        waitForToast(str(R.string.voice_string15) + str(R.string.SET_SUCCESS));
        // The tick wrote the DetectLinkType=5 record with AudioNo 2, the voice chosen just before,
        // and EnableAudio 1. No DetectLinkType=16 record exists because that type was never
        // ticked.
        assertEquals(2, keptData(IPC, PersonTest.LINK + "1:DetectLinkType=5").get("AudioNo").getAsInt());
        assertEquals(1, keptData(IPC, PersonTest.LINK + "1:DetectLinkType=5").get("EnableAudio").getAsInt());
        assertNull(kept(IPC, PersonTest.LINK + "1:DetectLinkType=16"));

        // save gives the voice chosen now to the ticked alarm types
        chooseVoice(v, "Welcome");
        tap(v, R.id.voice_alarm_save);
        // Choosing Welcome and saving rewrites AudioNo to 3 for the ticked type, so the numbers
        // map as Alarm bell 1, Please leave 2, Welcome 3.
        waitFor(() -> keptData(IPC, PersonTest.LINK + "1:DetectLinkType=5").get("AudioNo").getAsInt() == 3);
        assertNull(kept(IPC, PersonTest.LINK + "1:DetectLinkType=16"));
    }

    @Test
    public void aReopenedPagePlaysTheVoiceItShows() {
        HomeAcitivty home = loggedIn();
        AIVoiceAlarmOutputFragment v = openVoice(home);
        chooseVoice(v, "Please leave");
        // Back pops only the voice page, so the settings list is on top again and its row can be
        // tapped without reopening settings.
        home.onBackPressed();

        tap(item(home, R.id.device_set_layout_rl, R.id.device_set_item_layout_tv,
                org.robolectric.RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.device_set_array)[7]));
        AIVoiceAlarmOutputFragment again = page(home, AIVoiceAlarmOutputFragment.class);
        waitFor(() -> ((ListView) view(again, R.id.voice_alarm_lv)).getAdapter() != null);
        // The reopened page shows Alarm bell, not the voice chosen before leaving, and the tick
        // below must send AudioNo 1, the voice it shows.
        assertEquals("Alarm bell", text(again, R.id.voice_alarm_tv));
        tap(again, R.id.voice_alarm_ly3);
        tick(again, str(R.string.voice_string15));

        waitForToast(str(R.string.voice_string15) + str(R.string.SET_SUCCESS));
        assertEquals(1, keptData(IPC, PersonTest.LINK + "1:DetectLinkType=5").get("AudioNo").getAsInt());
    }

    @Test
    public void theVoiceAlarmScheduleIsSaved() {
        HomeAcitivty home = loggedIn();
        AIVoiceAlarmOutputFragment v = openVoice(home);
        AIVoiceTimeFragment t = openSchedule(home, v, R.id.voice_alarm_ly2, AIVoiceTimeFragment.class);

        // Choosing 6 and 0 in theirtime_ly01 becomes the first span [0,0,6,0] checked below.
        chooseTime(t, R.id.theirtime_ly01, 6, 0);
        tap(t, R.id.theirtime_save);

        waitForToast(str(R.string.smart_string_theirtime) + str(R.string.SET_SUCCESS));
        // AlarmTime is an array of arrays of spans; only the first span of the first entry is
        // checked, together with ActionType 1 in the same record.
        JsonArray week = keptData(IPC, "TransControlv2:frmActionAlarmTimePara:Ch=1").getAsJsonArray("AlarmTime");
        assertEquals("[0,0,6,0]", week.get(0).getAsJsonArray().get(0).toString());
        assertEquals(1, keptData(IPC, "TransControlv2:frmActionAlarmTimePara:Ch=1").get("ActionType").getAsInt());
    }

    @Test
    public void aRecordedVoiceBecomesTheCustomVoice() throws Exception {
        HomeAcitivty home = loggedIn();
        AIVoiceAlarmOutputFragment v = openVoice(home);
        // The voice_string23 entry does not select a voice; it opens the record page.
        chooseVoice(v, str(R.string.voice_string23));
        AIVoiceRecordFragment r = page(home, AIVoiceRecordFragment.class);

        tap(r, R.id.voice_record_record);
        // 3100 ms between the start and stop taps shows on the timer as 00:03.
        idleFor(3100);
        assertEquals("00:03", text(r, R.id.voice_record_time));
        tap(r, R.id.voice_record_record);
        // what the microphone recorded (the host's recorder writes no file)
        try (FileOutputStream out = new FileOutputStream(new File(home.getCacheDir(), "voice_custom.amr"))) {
            // The save step then finds this file and sends it as a base64 AMR data URL, which is
            // checked below.
            out.write("#!AMR\n clip".getBytes("US-ASCII"));
        }
        tap(r, R.id.voice_record_save);

        waitForToast(str(R.string.SET_SUCCESS));
        // AudioAlarmConfig is kept as a string holding a JSON array. After the save it holds four
        // voices: the recording under Id 8, and Id 1 still named Alarm bell.
        JsonArray voices = JsonParser.parseString(kept(IPC, "AudioAlarmConfig").getAsString()).getAsJsonArray();
        assertEquals(4, voices.size());
        JsonElement custom = entry(voices, "Id", "8");
        assertTrue(custom.getAsJsonObject().get("AudioDataUrl").getAsString().startsWith("data:audio/amr;base64,"));
        assertEquals("Alarm bell", entry(voices, "Id", "1").get("Name").getAsString());
    }

    @Test
    public void aCameraWithoutVoiceAlarmSaysItIsNotSupported() {
        // Edits the default device data before loggedIn, so the camera reports no ability entry
        // whose Value is 313.
        JsonObject ability = standin.World.get().deviceDefaults.getAsJsonObject("IPC").getAsJsonObject("DevConfigAbility");
        JsonArray list = ability.getAsJsonArray("Ability");
        // The loop walks backwards so that removing an entry does not shift the ones still to
        // visit.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsJsonObject().get("Value").getAsInt() == 313) list.remove(i);
        }
        HomeAcitivty home = loggedIn();
        tap(item(home, R.id.devicelist_layout_device_list, R.id.device_item_name, "IPC0001").findViewById(R.id.device_item_set));
        // Both conditions sit in one wait, the same precondition openVoice keeps before tapping
        // the row.
        waitFor(() -> top(home) instanceof DeviceSetFragment && ((DeviceSetFragment) top(home)).mPersenter.getDeviceAbilityBean() != null);
        tap(item(home, R.id.device_set_layout_rl, R.id.device_set_item_layout_tv,
                org.robolectric.RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.device_set_array)[7]));
        assertEquals(str(R.string.equipment_not_supported), toast());
        // No child page opens; the toast is the only response.
        assertNull(child(home));
    }
}
