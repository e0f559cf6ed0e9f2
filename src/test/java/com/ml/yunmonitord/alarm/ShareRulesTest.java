/*
 * Drives the share screens of the home activity through taps and checks what the app refuses or
 * stores: the time editor's rules, how times are stored in GMT, a recorder's share spanning its
 * channels, the per-device share limit, which accounts or scanned codes can take a share, and an
 * edit of a share that is already gone. Most tests set backend state with sharedWith, world or
 * BackendServer before logging in, so the screens open on it. Each test then walks the steps
 * hosted inside ShareDeviceFragment's container.
 */
package com.ml.yunmonitord.alarm;

import com.google.gson.JsonObject;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.ShareDeviceChooseTypeFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceContextFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceShowQRFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceTimeFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceToOtherFragment;

import org.junit.Test;

import java.util.TimeZone;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules under sharing: what a share's times accept, the share limit, whom one can share with, a lost edit. */
public class ShareRulesTest extends ShareTestBase {

    @Test
    public void shareTimesNeedADayAndRangesThatEndAfterTheyStart() {
        HomeAcitivty home = loggedIn();
        ShareDeviceFragment share = openShare(home, "IPC0001");
        tap(share, R.id.share_device_layout_add_share);
        ShareDeviceTimeFragment time = step(share, ShareDeviceTimeFragment.class);
        tap(time, R.id.share_device_for_time_layout_custom_time);
        // Saving custom times with no weekday tapped is refused before any range is checked.
        tap(time, R.id.title_right_tv);
        assertEquals(str(R.string.please_set_week), toast());

        tap(time, R.id.share_device_layout_sun);
        // A second time row is added and set from 20:00 to 09:00, so the message names period 2 by
        // its number.
        tap(time, R.id.share_device_for_time_layout_add_time);
        setTime(time, R.id.share_device_for_time_layout_starttime2_cl, 20, 0);
        setTime(time, R.id.share_device_for_time_layout_stoptime2_cl, 9, 0);
        tap(time, R.id.title_right_tv);
        assertEquals("Period 2: the end time must be later than the start time", toast());

        // Two rows exist now. The three taps try to reach five rows, and the last one is refused
        // with the cap of four.
        tap(time, R.id.share_device_for_time_layout_add_time);
        tap(time, R.id.share_device_for_time_layout_add_time);
        tap(time, R.id.share_device_for_time_layout_add_time);
        assertEquals(str(R.string.max_add_4_time), toast());
        // None of the refusals closes the editor, which stays in the share container.
        assertTrue(share.getFragment(R.id.share_device_layout_fl) instanceof ShareDeviceTimeFragment);
    }

    /** Share times are kept in GMT with the sharer's offset in the week; the editor shows them in local time. */
    @Test
    public void shareTimesAreKeptInGmtAndShownInLocalTime() {
        // With the default zone at UTC+8, the saved local 08:00-18:30 is stored as 00:00-10:30
        // GMT, eight hours earlier.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        sharedWith(IPC, FRIEND_ID, RULE_ALWAYS);
        HomeAcitivty home = loggedIn();
        ShareDeviceFragment share = sharesShown(home, 1);
        saveEightToHalfPastSix(share, R.id.share_device_layout_mon);
        JsonObject kept = ruleOf(IPC, FRIEND_ID);
        // Power 0, and the low seven week bits equal 2 with only Monday tapped. The range has
        // shifted back eight hours.
        assertRule(0, 2, "[{\"end\":\"10:30\",\"start\":\"00:00\"}]", kept.toString());
        // The bits of week above bit 16 hold the sharer's offset value, 800 with the zone set
        // above.
        assertEquals(800, kept.getAsJsonObject("rule").get("week").getAsInt() >> 16);

        // Reopening the user's times converts back, so the editor shows the local 08:00 and 18:30
        // again.
        tap(userRow(share, "Friend"));
        ShareDeviceTimeFragment again = step(share, ShareDeviceTimeFragment.class);
        assertEquals("08:00", text(again, R.id.share_device_for_time_layout_start_time1));
        assertEquals("18:30", text(again, R.id.share_device_for_time_layout_stop_time1));
    }

    /** A recorder's share code covers the recorder and its channels; the rule counts the channels. */
    @Test
    public void aRecorderIsSharedWithItsChannels() {
        HomeAcitivty home = loggedIn();
        ShareDeviceFragment share = openShare(home, "NVR0001");
        tap(share, R.id.share_device_layout_add_share);
        // The defaults are accepted on the time and rights steps. share_choose2 then leads to the
        // QR page rather than to an account.
        tap(step(share, ShareDeviceTimeFragment.class), R.id.title_right_tv);
        tap(step(share, ShareDeviceContextFragment.class), R.id.title_right_tv);
        tap(step(share, ShareDeviceChooseTypeFragment.class), R.id.share_choose2);
        step(share, ShareDeviceShowQRFragment.class);
        // No other QR key exists at this point, so the first key is the recorder's.
        String key = world(w -> w.shareQrKeys.keySet().iterator().next());
        assertEquals("[\"nvr-0001\",\"nvr-0001-ch1\",\"nvr-0001-ch2\",\"nvr-0001-ch3\",\"nvr-0001-ch4\"]",
                world(w -> w.shareQrKeys.get(key).get("iotIdList").toString()));
        // chNum counts only the four channels, though the id list above holds five ids, the
        // recorder's among them.
        JsonObject offered = world(w -> w.shareOffers.get(key).getAsJsonArray("info").get(0).getAsJsonObject());
        assertEquals(4, offered.get("chNum").getAsInt());
    }

    @Test
    public void noNewShareOnceAllAreUsed() {
        // deepCopy leaves the shared catalog object unchanged while a copy with shareLimit 1 is
        // installed.
        JsonObject catalog = BackendServer.catalog().deepCopy();
        catalog.addProperty("shareLimit", 1);
        BackendServer.installCatalog(catalog);
        sharedWith(IPC, FRIEND_ID, RULE_ALWAYS);
        HomeAcitivty home = loggedIn();
        ShareDeviceFragment share = openShare(home, "IPC0001");
        // The name shows used/limit, here "(1/1)". Waiting for it makes sure the count has loaded
        // before the tap.
        waitFor(() -> text(share, R.id.share_device_layout_device_name).endsWith("(1/1)"));
        tap(share, R.id.share_device_layout_add_share);
        assertEquals(str(R.string.beyond_number_of_device_shares), toast());
        // At the limit, no step fragment is put into the container.
        assertNull(share.getFragment(R.id.share_device_layout_fl));
    }

    @Test
    public void accountsThatCannotTakeAShare() {
        HomeAcitivty home = loggedIn();
        ShareDeviceToOtherFragment toOther = openToOther(home, "IPC0001");
        // An empty field is refused first.
        tap(toOther, R.id.share_to_other_sure);
        assertEquals(str(R.string.share_choose9), toast());
        // DEMO is the logged-in account itself and gets its own refusal.
        type(toOther, R.id.share_to_other_et, DEMO);
        tap(toOther, R.id.share_to_other_sure);
        waitFor(() -> str(R.string.share_choose11).equals(toast()));
        type(toOther, R.id.share_to_other_et, "nobody@example.com");
        tap(toOther, R.id.share_to_other_sure);
        waitFor(() -> str(R.string.share_choose7).equals(toast()));

        // Scanned codes each get a different toast: one from another vendor, text not in the v=&u=
        // form, and a code with the right vendor but no i part.
        scanned(home, toOther, "v=othervendor&u=" + FRIEND_ID + "&i=" + identity(FRIEND_ID));
        assertEquals(str(R.string.share_choose8), toast());
        scanned(home, toOther, "http://example.com/" + FRIEND_ID);
        assertEquals(str(R.string.share_choose37), toast());
        scanned(home, toOther, "v=" + StringConstantResource.APP_VENDOR + "&u=" + FRIEND_ID);
        assertEquals(str(R.string.share_choose10), toast());
        // None of the attempts above created a share.
        assertTrue(world(w -> w.shares.isEmpty()));
    }

    @Test
    public void editOfAShareEndedElsewhereFails() {
        sharedWith(IPC, FRIEND_ID, RULE_ALWAYS);
        HomeAcitivty home = loggedIn();
        ShareDeviceFragment share = sharesShown(home, 1);
        // shareRules is emptied after the list has loaded, so the app still shows a share that the
        // backend no longer has.
        world(w -> w.shareRules.removeIf(s -> true)); // ended from another phone
        tap(share, R.id.share_device_layout_cl_context);
        ShareDeviceContextFragment rights = step(share, ShareDeviceContextFragment.class);
        // The second rights row is picked before saving.
        tap(row(view(rights, R.id.share_device_for_share_layout_rl), 1));
        tap(rights, R.id.title_right_tv);
        waitFor(() -> str(R.string.edit_share_failed).equals(toast()));
        // The failed edit leaves the rights step open.
        assertTrue(share.getFragment(R.id.share_device_layout_fl) instanceof ShareDeviceContextFragment);
    }
}
