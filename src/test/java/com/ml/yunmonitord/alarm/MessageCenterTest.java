/*
 * Tests the message center's share messages: the list, accepting or refusing an invitation, and
 * cancelling one the user sent. Before sign-in, invite writes what the owner's app leaves behind:
 * a cloud share record and a backend offer. open then reaches the center from the first row of the
 * My tab. Each answer shows a toast and moves the record's status from -1 while waiting to 0 for
 * agree, 1 for refuse or 2 for cancel. ruleOf reads the backend share rules that accepting
 * creates.
 */
package com.ml.yunmonitord.alarm;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.download.MD5Util;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.MessageCenterFragment;

import org.junit.Test;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Share messages, answering an invitation, cancelling one I sent. */
public class MessageCenterTest extends AlarmTestBase {

    /**
     * The messages show its device name as IPC0002.
     */
    static final String FRIENDS_CAMERA = "ipc-0002";

    @Test
    public void shareMessagesListInvitationsAndSharesISent() {
        invite(FRIEND_ID, FRIENDS_CAMERA, DEMO_ID, 3000);
        invite(DEMO_ID, IPC, SITE_ID, 2000);
        invite(DEMO_ID, "nvr-0001-ch1", SITE_ID, 1000); // a channel of a shared recorder is not listed
        // Each copy of the first invitation gets its own record id and a creation time over ten
        // seconds old, so all 650 sort after the three invitations.
        world(w -> { // 650 older messages: four pages of 200 in all
            for (int i = 0; i < 650; i++) {
                JsonObject older = w.shares.get(0).deepCopy();
                older.addProperty("recordId", "older-" + i);
                older.addProperty("gmtCreate", System.currentTimeMillis() - 10000 - i);
                w.shares.add(older);
            }
            return null;
        });
        HomeAcitivty home = loggedIn();
        RecyclerView list = open(home);
        // newest first: title, state, time, text, buttons
        assertEquals(199, list.getAdapter().getItemCount()); // the first page of 200, less the channel
        // Row 0 is the share sent to Site, 2 s old, and row 1 is the friend's invitation, 3 s old;
        // the newer channel record is skipped.
        String sent = texts(row(list, 0)), received = texts(row(list, 1));
        String waiting = str(R.string.share_choose33) + "|" + str(R.string.share_choose19) + "|";
        assertTrue(sent, sent.startsWith(waiting) && sent.endsWith("|You shared IPC0001 with Site|" + str(R.string.share_choose30) + "|"));
        assertTrue(received, received.startsWith(waiting)
                && received.endsWith("|Friend shares IPC0002 with you|" + str(R.string.agree) + "|" + str(R.string.refuse) + "|"));
        // each end of the list asks for the next page, the fourth the last
        for (int shown : new int[]{399, 599, 652}) {
            AlarmListTest.scrollToEnd(list);
            waitFor(() -> list.getAdapter().getItemCount() == shown);
        }
    }

    @Test
    public void acceptAnInvitationAndGetTheDevice() {
        invite(FRIEND_ID, FRIENDS_CAMERA, DEMO_ID, 3000);
        HomeAcitivty home = loggedIn();
        RecyclerView list = open(home);
        tapIn(list, 0, R.id.message_center_item_wanc); // agree
        // Accepting must also create the backend rule and bind the camera to the demo user's
        // identity.
        waitFor(() -> str(R.string.share_choose15).equals(toast()));
        waitFor(() -> ruleOf(FRIENDS_CAMERA, DEMO_ID, FRIEND_ID) != null);
        assertEquals(0, (int) world(w -> w.shares.get(0).get("status").getAsInt()));
        assertNotNull(world(w -> w.binding(FRIENDS_CAMERA, identity(DEMO_ID))));
    }

    @Test
    public void refuseAnInvitation() {
        invite(FRIEND_ID, FRIENDS_CAMERA, DEMO_ID, 3000);
        HomeAcitivty home = loggedIn();
        RecyclerView list = open(home);
        // Refusing sets status 1 and leaves the demo user with no binding to the camera.
        tapIn(list, 0, R.id.message_center_item_refuse);
        waitFor(() -> str(R.string.share_choose17).equals(toast()));
        assertEquals(1, (int) world(w -> w.shares.get(0).get("status").getAsInt()));
        assertNull(world(w -> w.binding(FRIENDS_CAMERA, identity(DEMO_ID))));
    }

    @Test
    public void cancelAShareISent() {
        invite(DEMO_ID, IPC, SITE_ID, 2000);
        HomeAcitivty home = loggedIn();
        RecyclerView list = open(home);
        // On a message the user sent, the same first button cancels the share, which sets status
        // 2.
        tapIn(list, 0, R.id.message_center_item_wanc);
        waitFor(() -> str(R.string.share_choose13).equals(toast()));
        assertEquals(2, (int) world(w -> w.shares.get(0).get("status").getAsInt()));
    }

    // ---- helpers ----

    /** Logged in, the message center opened from the My tab, once it lists something. */
    RecyclerView open(HomeAcitivty home) {
        // The center is the fragment that the first row of the My tab opens.
        MessageCenterFragment center = (MessageCenterFragment) myRow(home, 0);
        RecyclerView list = view(center, R.id.message_center_rv);
        // Messages load after the page opens, so rows are read only once one is there.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** owner invites receiver to device (as their app does: the cloud record and the backend offer). */
    static void invite(String owner, String iotId, String receiver, long age) {
        world(w -> {
            World.Account from = w.accountByUserId(owner), to = w.accountByUserId(receiver);
            String deviceName = World.str(w.device(iotId), "deviceName");
            // The owner is bound with 1, the value the shared-with-me test in ShareDeviceTest also
            // gives an owner, where the receiver gets 0.
            w.bind(iotId, from.identityId, 1);
            JsonObject r = new JsonObject();
            r.addProperty("recordId", "rec-" + iotId);
            r.addProperty("batchId", "batch-" + iotId);
            r.addProperty("iotId", iotId);
            r.addProperty("deviceName", deviceName);
            r.addProperty("initiatorIdentityId", from.identityId);
            r.addProperty("initiatorAlias", from.nickname);
            r.addProperty("receiverIdentityId", to.identityId);
            r.addProperty("receiverAlias", to.nickname);
            // A status of -1 marks an invitation still waiting for an answer.
            r.addProperty("status", -1);
            r.addProperty("gmtCreate", System.currentTimeMillis() - age);
            w.shares.add(r);
            JsonObject item = new JsonObject();
            item.addProperty("iotId", iotId);
            item.addProperty("deviceName", deviceName);
            item.addProperty("mainId", iotId);
            item.addProperty("chNum", 1);
            item.addProperty("rule", RULE_ALWAYS);
            JsonArray info = new JsonArray();
            info.add(item);
            JsonObject offer = new JsonObject();
            offer.addProperty("userId", owner);
            offer.addProperty("userIdentity", from.identityId);
            offer.add("info", info);
            // The offer is keyed by the lower-case MD5 of owner nickname, device name, receiver
            // user id and vendor string, joined by underscores. The app must build the same key to
            // find the offer, as ShareDeviceTest's typed-account check also does.
            w.shareOffers.put(MD5Util.getStringMD5Lower(from.nickname + "_" + deviceName + "_" + receiver + "_"
                    + str(R.string.app_vendor)), offer);
            return null;
        });
    }

    /** The backend's rule of owner's device for receiver, or null. */
    static String ruleOf(String iotId, String receiver, String owner) {
        // Returns the rule of the first share whose device, receiver and owner all match, or null
        // when none does.
        return world(w -> {
            for (JsonObject s : w.shareRules) {
                if (World.str(s, "mainId").equals(iotId) && World.str(s, "shareId").equals(receiver)
                        && World.str(s, "userId").equals(owner)) return World.str(s, "rule");
            }
            return null;
        });
    }
}
