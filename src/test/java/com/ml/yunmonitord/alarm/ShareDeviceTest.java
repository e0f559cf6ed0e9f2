/*
 * Tests sharing the user's devices, and viewing a share received, through a device card's share
 * page. A new share walks the time, rights and share-type steps, each a fragment that step finds
 * inside the share page. It ends in a QR code, a picture sent through a chooser, or an invitation
 * to a typed or scanned account. sharedWith and direct World edits place existing shares before
 * sign-in, and assertions then read the backend rules whose power and week values the screens
 * change. Power 3 reads as live view and playback, and week 34 as Monday and Friday.
 */
package com.ml.yunmonitord.alarm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.download.MD5Util;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.DeletShareUserFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceChooseTypeFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceContextFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceShareFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceShowQRFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceTimeFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceToOtherFragment;
import com.ml.yunmonitord.util.FileUtils;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing my devices and seeing what is shared with me. */
public class ShareDeviceTest extends ShareTestBase {

    /**
     * Rights 3 over all seven days (week 127), from 00:00 to 00:00, the span that all-day shares
     * use.
     */
    static final String LIVE_AND_PLAYBACK = "{\"power\":3,\"rule\":{\"week\":127,\"time\":[{\"start\":\"00:00\",\"end\":\"00:00\"}]}}";

    /** J-11: an all-day share with playback, offered as a QR code. */
    @Test
    public void shareByQrCode() {
        HomeAcitivty home = loggedIn();
        ShareDeviceFragment share = openShare(home, "IPC0001");
        tap(share, R.id.share_device_layout_add_share);
        // Accepting the time step unchanged keeps the whole week, all day.
        tap(step(share, ShareDeviceTimeFragment.class), R.id.title_right_tv);
        ShareDeviceContextFragment rights = step(share, ShareDeviceContextFragment.class);
        RecyclerView list = view(rights, R.id.share_device_for_share_layout_rl);
        assertEquals(Arrays.asList("Live view|", "Playback|", "Video control|", "Time setting|", "Alarm push|",
                "Device setting|", "AI configuration|"), rows(list));
        tap(row(list, 0)); // live view stays on
        // Adding playback to live view gives power 3 in the offered rule.
        tap(row(list, 1));
        tap(rights, R.id.title_right_tv);
        // share_choose2 picks the QR-code way of sharing.
        tap(step(share, ShareDeviceChooseTypeFragment.class), R.id.share_choose2);

        ShareDeviceShowQRFragment qr = step(share, ShareDeviceShowQRFragment.class);
        // The world holds one QR key, the one this share made; the QR text, the key's device list
        // and the offer are all found through it.
        String key = world(w -> w.shareQrKeys.keySet().iterator().next());
        assertEquals("vendor=yunmonitor&qrKey=" + key, qrText(view(qr, R.id.share_device_show_qr_layout_qrimage)));
        assertEquals("[\"ipc-0001\"]", world(w -> w.shareQrKeys.get(key).get("iotIdList").toString()));
        JsonObject offered = world(w -> w.shareOffers.get(key).getAsJsonArray("info").get(0).getAsJsonObject());
        assertEquals(IPC, World.str(offered, "mainId"));
        assertRule(3, 127, "[{\"end\":\"00:00\",\"start\":\"00:00\"}]", World.str(offered, "rule"));
    }

    /** J-12: the QR code is saved as a picture and sent; the picture goes once sent. */
    @Test
    public void sendTheQrPicture() {
        HomeAcitivty home = loggedIn();
        ShareDeviceFragment share = openShare(home, "IPC0001");
        tap(share, R.id.share_device_layout_add_share);
        tap(step(share, ShareDeviceTimeFragment.class), R.id.title_right_tv);
        tap(step(share, ShareDeviceContextFragment.class), R.id.title_right_tv);
        tap(step(share, ShareDeviceChooseTypeFragment.class), R.id.share_choose2);
        // The title button of the QR step saves the picture and opens a chooser for sending it.
        tap(step(share, ShareDeviceShowQRFragment.class), R.id.title_right_tv);

        // The chooser wraps the real ACTION_SEND intent as its EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared file is looked up by name in the user image folder; a non-zero length shows
        // the PNG was written.
        File png = new File(FileUtils.getFileStoragePathUserImage(), picture.getLastPathSegment());
        assertTrue(picture.toString(), png.length() > 0);
        // Returning RESULT_OK from the chooser is what makes the app delete the picture.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, null);
        idle();
        assertFalse(png.exists());
    }

    /** J-13: a share offered to an account typed in waits for its owner's answer. */
    @Test
    public void shareWithATypedAccount() {
        HomeAcitivty home = loggedIn();
        ShareDeviceToOtherFragment toOther = openToOther(home, "IPC0001");
        // The typed address must resolve to the friend's account.
        type(toOther, R.id.share_to_other_et, "friend@example.com");
        tap(toOther, R.id.share_to_other_sure);
        waitFor(() -> str(R.string.share_choose38).equals(toast()));
        // After success the share page's inner frame is emptied, which closes the steps.
        waitFor(() -> ((ShareDeviceFragment) top(home)).getFragment(R.id.share_device_layout_fl) == null);

        JsonObject invitation = world(w -> w.shares.get(0));
        assertEquals(identity(FRIEND_ID), World.str(invitation, "receiverIdentityId"));
        assertEquals(-1, invitation.get("status").getAsInt());
        // The key joins owner nickname Demo, device name, receiver user id and vendor, the same
        // key that MessageCenterTest.invite writes.
        String key = MD5Util.getStringMD5Lower("Demo_IPC0001_" + FRIEND_ID + "_" + str(R.string.app_vendor));
        assertTrue(world(w -> w.shareOffers.containsKey(key)));
    }

    /** J-13: the same, with the account's code scanned from the other phone. */
    @Test
    public void shareWithAScannedAccount() {
        HomeAcitivty home = loggedIn();
        ShareDeviceToOtherFragment toOther = openToOther(home, "IPC0001");
        // The scanned text gives vendor, user id and identity id, and the invitation goes to the
        // identity it names.
        scanned(home, toOther, "v=" + StringConstantResource.APP_VENDOR + "&u=" + SITE_ID + "&i=" + identity(SITE_ID));
        waitFor(() -> str(R.string.share_choose38).equals(toast()));
        assertEquals(identity(SITE_ID), world(w -> World.str(w.shares.get(0), "receiverIdentityId")));
    }

    /** J-14: the users a device is shared with, and how many shares are used of the total. */
    @Test
    public void seeWhoTheDeviceIsSharedWith() {
        sharedWith(IPC, FRIEND_ID, RULE_ALWAYS);
        sharedWith(IPC, SITE_ID, RULE_ALWAYS);
        HomeAcitivty home = loggedIn();
        ShareDeviceFragment share = openShare(home, "IPC0001");
        RecyclerView users = view(share, R.id.share_device_layout_rl);
        waitFor(() -> rows(users).size() == 2);
        assertTrue(rows(users).containsAll(Arrays.asList("Friend|", "Site|")));
        // Two shares out of a limit of ten show as (2/10) after the device name; the count can
        // arrive after the list.
        waitFor(() -> text(share, R.id.share_device_layout_device_name).endsWith("(2/10)"));
        assertEquals(str(R.string.you_sharing_device) + ":IPC0001(2/10)", text(share, R.id.share_device_layout_device_name));
    }

    /** J-15: new times for every share of the device. */
    @Test
    public void changeTheTimeOfAllShares() {
        sharedWith(IPC, FRIEND_ID, RULE_ALWAYS);
        sharedWith(IPC, SITE_ID, LIVE_AND_PLAYBACK);
        HomeAcitivty home = loggedIn();
        ShareDeviceFragment share = sharesShown(home, 2);
        // Monday and Friday from 08:00 to 18:30 give week 34, and each share keeps its own power,
        // 0 and 3.
        saveEightToHalfPastSix(share, R.id.share_device_layout_mon, R.id.share_device_layout_fri);
        assertEquals(str(R.string.modify_success), toast());
        assertRule(0, 34, "[{\"end\":\"18:30\",\"start\":\"08:00\"}]", ruleOf(IPC, FRIEND_ID).toString());
        assertRule(3, 34, "[{\"end\":\"18:30\",\"start\":\"08:00\"}]", ruleOf(IPC, SITE_ID).toString());
    }

    /** J-15: new rights for every share of the device; their times stay. */
    @Test
    public void changeThePermissionsOfAllShares() {
        sharedWith(IPC, FRIEND_ID, RULE_ALWAYS);
        sharedWith(IPC, SITE_ID, LIVE_AND_PLAYBACK);
        HomeAcitivty home = loggedIn();
        ShareDeviceFragment share = sharesShown(home, 2);
        tap(share, R.id.share_device_layout_cl_context);
        ShareDeviceContextFragment rights = step(share, ShareDeviceContextFragment.class);
        // Alarm push is the fifth row, and live view stays on.
        tap(row(view(rights, R.id.share_device_for_share_layout_rl), 4)); // alarm push
        tap(rights, R.id.title_right_tv);

        waitFor(() -> str(R.string.modify_success).equals(toast()));
        // Both shares get power 17 whatever they had before, and both keep week 127 and the
        // all-day times.
        assertRule(17, 127, "[{\"end\":\"00:00\",\"start\":\"00:00\"}]", ruleOf(IPC, FRIEND_ID).toString());
        assertRule(17, 127, "[{\"end\":\"00:00\",\"start\":\"00:00\"}]", ruleOf(IPC, SITE_ID).toString());
    }

    /** J-16: one user's share gets new rights; the other share stays. */
    @Test
    public void changeOneUsersShare() {
        sharedWith(IPC, FRIEND_ID, RULE_ALWAYS);
        sharedWith(IPC, SITE_ID, LIVE_AND_PLAYBACK);
        HomeAcitivty home = loggedIn();
        ShareDeviceFragment share = sharesShown(home, 2);
        // Tapping a user row opens the time and rights steps for that one share.
        tap(userRow(share, "Site"));
        tap(step(share, ShareDeviceTimeFragment.class), R.id.title_right_tv);
        ShareDeviceContextFragment rights = step(share, ShareDeviceContextFragment.class);
        tap(row(view(rights, R.id.share_device_for_share_layout_rl), 2)); // video control
        tap(rights, R.id.title_right_tv);

        waitFor(() -> str(R.string.modify_success).equals(toast()));
        // Site's power 3 plus video control gives 7, while Friend's share still has power 0.
        assertRule(7, 127, "[{\"end\":\"00:00\",\"start\":\"00:00\"}]", ruleOf(IPC, SITE_ID).toString());
        assertEquals(0, ruleOf(IPC, FRIEND_ID).get("power").getAsInt());
    }

    /** J-17: stop sharing with one user from the list; the cloud drops their access too. */
    @Test
    public void stopSharingWithOneUser() {
        sharedWith(IPC, FRIEND_ID, RULE_ALWAYS);
        sharedWith(IPC, SITE_ID, RULE_ALWAYS);
        HomeAcitivty home = loggedIn();
        ShareDeviceFragment share = sharesShown(home, 2);
        // The remove icon on Friend's row asks for confirmation first.
        tap(userRow(share, "Friend").findViewById(R.id.share_device_remove_user_item_layout_im));
        assertEquals(str(R.string.sure_to_delete_this_share), ((TextView) dialog().findViewById(R.id.load_msg_cs_tilte_no_msg)).getText().toString());
        tap(dialog().findViewById(R.id.load_msg_cs_tilte_no_sure));

        waitFor(() -> str(R.string.delete_success).equals(toast()));
        assertNull(ruleOf(IPC, FRIEND_ID));
        assertNotNull(ruleOf(IPC, SITE_ID));
        // Along with the backend rule, the Friend's cloud binding to the camera goes too.
        assertNull(world(w -> w.binding(IPC, identity(FRIEND_ID))));
        waitFor(() -> rows(view(share, R.id.share_device_layout_rl)).equals(Arrays.asList("Site|")));
        // The count drops to (1/10).
        waitFor(() -> text(share, R.id.share_device_layout_device_name).endsWith("(1/10)"));
    }

    /** J-17: stop sharing with some users picked from a list, then with everyone. */
    @Test
    public void stopSharingWithSomeThenWithEveryone() {
        sharedWith(IPC, FRIEND_ID, RULE_ALWAYS);
        sharedWith(IPC, SITE_ID, RULE_ALWAYS);
        HomeAcitivty home = loggedIn();
        ShareDeviceFragment share = sharesShown(home, 2);
        tap(share, R.id.share_device_layout_remove_share);
        DeletShareUserFragment pick = step(share, DeletShareUserFragment.class);
        // Confirming with nobody picked only shows the toast.
        tap(pick, R.id.title_right_tv);
        assertEquals(str(R.string.please_select_delect_user), toast());
        RecyclerView users = view(pick, R.id.delet_share_user_layout_rv);
        // The row is found by its text, so the test does not rely on the list order.
        tap(row(users, rows(users).indexOf("Friend|")));
        tap(pick, R.id.title_right_tv);
        waitFor(() -> ruleOf(IPC, FRIEND_ID) == null);
        assertNotNull(ruleOf(IPC, SITE_ID));

        waitFor(() -> rows(view(share, R.id.share_device_layout_rl)).size() == 1);
        // Deleting all shares, once confirmed, clears every rule of the device and the Site
        // binding.
        tap(share, R.id.share_device_layout_delet_share);
        sure(home);
        waitFor(() -> rules(IPC).isEmpty() && world(w -> w.binding(IPC, identity(SITE_ID)) == null));
    }

    /** J-18: a device the friend shares with me shows the days, times and rights I have. */
    @Test
    public void ruleOfADeviceSharedWithMe() {
        // The world is written directly before sign-in: the friend bound with 1, the demo user
        // with 0, and a rule for the demo user with power 3, week 34, from 08:00 to 18:30.
        World w = World.get();
        w.bind("ipc-0002", identity(FRIEND_ID), 1);
        w.bind("ipc-0002", identity(DEMO_ID), 0);
        JsonObject s = new JsonObject();
        s.addProperty("mainId", "ipc-0002");
        s.addProperty("iotId", "ipc-0002");
        s.addProperty("userId", FRIEND_ID);
        s.addProperty("userIdentity", identity(FRIEND_ID));
        s.addProperty("shareId", DEMO_ID);
        s.addProperty("shareIdentity", identity(DEMO_ID));
        s.addProperty("rule", "{\"power\":3,\"rule\":{\"week\":34,\"time\":[{\"start\":\"08:00\",\"end\":\"18:30\"}]}}");
        w.shareRules.add(s);
        HomeAcitivty home = loggedIn();
        // The share icon is tapped only after the share rules are obtained, so the page reads the
        // rule the backend holds.
        waitFor(() -> DeviceListController.getInstance().getShareRuleState() == DeviceListController.ShareRuleState.OBTAIN_COMPLETE);
        tap(card(home, "IPC0002").findViewById(R.id.device_item_share));
        waitFor(() -> top(home) instanceof ShareDeviceShareFragment);
        // The page shows the rule as weekday names, the time span and the names of the rights.
        assertEquals(str(R.string.device_share) + "|" + str(R.string.now_device) + ":IPC0002|Monday Friday|08:00-18:30|Live view, Playback|",
                texts(top(home).getView()));
    }
}
