/*
 * Walks the My-tab rows beyond simple navigation. It covers feedback with its length and empty
 * checks, clearing the picture, download and image caches, the local settings list with its choice
 * dialogs, and the tool that reads a device password from a scanned QR code. Rows are opened with
 * myRow(home, index), and scan hands a result back to the app as the capture activity's answer.
 * Effects are checked in World (feedback kept, mail outbox), on disk and in shared preferences
 * under SP.
 */
package com.ml.yunmonitord.start;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.TitleItemBean;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.ChannelEncodeSetDialogFragment;
import com.ml.yunmonitord.ui.fragment.ClearCacheFragment;
import com.ml.yunmonitord.ui.fragment.FeedbackFragment;
import com.ml.yunmonitord.ui.fragment.LocatSetFragment;
import com.ml.yunmonitord.ui.fragment.MyFragment;
import com.ml.yunmonitord.ui.fragment.SureCancleDialogFragment;
import com.ml.yunmonitord.ui.fragment.ToolFragment;
import com.ml.yunmonitord.util.AndroidDes3Util;
import com.ml.yunmonitord.util.FileUtils;
import com.ml.yunmonitord.util.SharedPreferencesUtils;
import com.ml.yunmonitord.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, clear caches, local settings, the device-password tool. */
public class MyRowsTest extends AppTestBase {

    /**
     * The preferences file where the local settings are stored.
     */
    private static final String SP = StringConstantResource.SHAREDPREFERENCES_NAME;

    /**
     * Row 4 opens the feedback choice screen; its feed entry pushes the form, which is then on
     * top.
     */
    private FeedbackFragment feedback(HomeAcitivty home) {
        myRow(home, 4);
        tap(home, R.id.fragment_feedback_choose_layout_feed);
        return (FeedbackFragment) top(home);
    }

    @Test
    public void sendFeedback() {
        HomeAcitivty home = loggedIn();
        FeedbackFragment feedback = feedback(home);
        type(feedback, R.id.feedback_layout_contact_et, "+15550100");
        type(feedback, R.id.feedback_layout_info_et, "Live view starts slowly");
        // The counter shows the typed length over the 200 limit; "Live view starts slowly" is 23
        // characters.
        assertEquals("23/200", text(feedback, R.id.feedback_layout_info_count));
        tap(feedback, R.id.title_right_tv);
        // Either condition means the form has closed after the send.
        waitFor(() -> top(home) instanceof MyFragment || !(top(home) instanceof FeedbackFragment));
        assertEquals(str(R.string.feedback) + str(R.string.success), toast());
        JsonObject kept = World.get().feedback.get(0);
        assertEquals("Live view starts slowly", kept.get("notes").getAsString());
        assertEquals("+15550100", kept.get("contactWay").getAsString());
    }

    @Test
    public void feedbackChecks() {
        HomeAcitivty home = loggedIn();
        FeedbackFragment feedback = feedback(home);
        // Repeats "slow " until the text is longer than 200, which gives 205 characters, over the
        // 200 limit. Its first 51 characters exceed the 50-character contact limit.
        StringBuilder longText = new StringBuilder();
        while (longText.length() <= 200) longText.append("slow ");
        String[][] cases = {{"", "text", str(R.string.please_leave_your_contact_information)},
                {longText.substring(0, 51), "text", str(R.string.feedback_max_50)},
                {"me", "", str(R.string.please_describe_your_feedback)},
                {"me", longText.toString(), str(R.string.feedback_max_200)}};
        for (String[] c : cases) {
            type(feedback, R.id.feedback_layout_contact_et, c[0]);
            type(feedback, R.id.feedback_layout_info_et, c[1]);
            tap(feedback, R.id.title_right_tv);
            assertEquals(c[2], toast());
        }
        // The counter turns red after the over-long text of the last case.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.red),
                ((TextView) view(feedback, R.id.feedback_layout_info_count)).getCurrentTextColor());
        assertTrue(World.get().feedback.isEmpty());
    }

    /**
     * Writes size zero bytes to a new file in dir, so the cache totals see a file of exactly that
     * size.
     */
    private static File file(String dir, String name, int size) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    @Test
    public void clearCaches() throws Exception {
        // as in a fresh process, Glide's disk cache is the one under this test's application
        Glide.tearDown();
        HomeAcitivty home = loggedIn();
        // Pictures and videos share the user's folder, yet they are sized and cleared separately.
        String mine = FileUtils.getFileStoragePathUid(DEMO_ID);
        File picture = file(mine, "snap.jpg", 30 * 1024);
        File video = file(mine, "clip.mp4", 50 * 1024);
        File download = file(FileUtils.getFileStoragePathTemp(), "update.apk", 20 * 1024);
        File glide = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        glide.mkdirs();
        file(glide.getPath(), "thumb.0", 40 * 1024);
        ClearCacheFragment cache = (ClearCacheFragment) myRow(home, 3);
        // Sizes are shown in MB with two decimals and rounded. For example, 30 KB is 30720/1048576
        // ≈ 0.029, shown as 0.03; 50 KB gives 0.05 and 20 KB gives 0.02.
        assertEquals("0.03MB", text(cache, R.id.clear_cache_layout_local_im_cache_tv_right));
        assertEquals("0.05MB", text(cache, R.id.clear_cache_layout_local_video_cache_tv_right));
        assertEquals("0.02MB", text(cache, R.id.clear_cache_layout_download_file_tv_right));
        // Clears pictures, downloads and the image cache, each confirmed in its dialog. The video
        // row is never tapped, so the clip must survive.
        for (int row : new int[]{R.id.clear_cache_layout_local_im_cache, R.id.clear_cache_layout_download_file, R.id.clear_cache_layout_im_cache}) {
            tap(cache, row);
            tap(fragment(home, SureCancleDialogFragment.class), R.id.sure_cancle_dialog_layout_sure);
        }
        assertFalse(picture.exists());
        assertFalse(download.exists());
        assertTrue(video.exists());
        assertEquals("0.00MB", text(cache, R.id.clear_cache_layout_local_im_cache_tv_right));
        assertEquals("0.00MB", text(cache, R.id.clear_cache_layout_download_file_tv_right));
        assertEquals("0.05MB", text(cache, R.id.clear_cache_layout_local_video_cache_tv_right));
        // The image cache total is updated asynchronously, so the test waits for it instead of
        // reading it at once.
        waitFor(() -> "0.00MB".equals(text(cache, R.id.clear_cache_layout_im_cache_tv_right)));
    }

    /**
     * Reads the rows behind the settings list straight from its adapter, to check the value and
     * image each row shows on its right.
     */
    private static List<TitleItemBean> rows(Fragment settings) {
        return ((com.ml.yunmonitord.adapter.DeviceSetAdapter) ((RecyclerView) view(settings, R.id.locat_set_layout_rl)).getAdapter()).getList();
    }

    @Test
    public void localSettings() {
        HomeAcitivty home = loggedIn();
        LocatSetFragment settings = (LocatSetFragment) myRow(home, 1);
        // Row 0 shows an entry of message_advance_second, the first one by default. Picking index
        // 2 in the dialog both stores and shows that entry.
        String[] advance = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.message_advance_second);
        assertEquals(advance[0], rows(settings).get(0).getItemRightInfo());
        tapRow(view(settings, R.id.locat_set_layout_rl), 0);
        ChannelEncodeSetDialogFragment choices = fragment(home, ChannelEncodeSetDialogFragment.class);
        tapRow(view(choices, R.id.channel_encode_layout_rv), 2);
        assertEquals(advance[2], SharedPreferencesUtils.getSharedPreferencesDataString(SP, "message_advance"));
        assertEquals(advance[2], rows(settings).get(0).getItemRightInfo());
        tapRow(view(settings, R.id.locat_set_layout_rl), 1);
        tapRow(view(fragment(home, ChannelEncodeSetDialogFragment.class), R.id.channel_encode_layout_rv), 1);
        // Choice 1 of the disk-space dialog is stored as the string 100.
        assertEquals(100L, Long.parseLong(SharedPreferencesUtils.getSharedPreferencesDataString(SP, "disk_space")));
        // Rows 2 to 4 are toggles flipped by one tap each. record_play turns on, while soft_decod
        // and alert_notifications, read with a true default, turn off.
        for (int row = 2; row <= 4; row++) {
            tapRow(view(settings, R.id.locat_set_layout_rl), row);
        }
        assertTrue(SharedPreferencesUtils.getSharedPreferencesDataBool(SP, "record_play"));
        assertFalse(SharedPreferencesUtils.getSharedPreferencesDataBoolDefultReturnTrue(SP, "soft_decod"));
        assertFalse(SharedPreferencesUtils.getSharedPreferencesDataBoolDefultReturnTrue(SP, "alert_notifications"));
        // Row 2 now shows the ticked image.
        assertEquals(R.mipmap.check_select_true, rows(settings).get(2).getRightImageResId());
    }

    /**
     * Taps the tool's find-password entry and checks that it launched the QR capture activity for
     * a result. It then returns qr as the QRScanResult extra.
     */
    private void scan(HomeAcitivty home, String qr) {
        tap(home, R.id.tool_find_dev_psw_ly);
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("QRScanResult", qr));
        idle();
    }

    @Test
    public void toolShowsOrMailsDevicePassword() {
        HomeAcitivty home = loggedIn();
        assertTrue(myRow(home, 2) instanceof ToolFragment);
        // With model 1 and a temp_password encoded by AndroidDes3Util, the decoded password is
        // shown in a popup.
        scan(home, "{\"temp_password\":\"" + AndroidDes3Util.encode2("Ab12cd") + "\",\"model\":1}");
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Ab12cd", ((TextView) shown.getContentView().findViewById(R.id.pup_showinfo_tv2)).getText().toString());
        shown.dismiss();
        // With model 0 and an encoded email, the password is mailed instead; the outbox entry and
        // a toast ending in the address confirm it.
        scan(home, "{\"temp_password\":\"x\",\"model\":0,\"email\":\"" + AndroidDes3Util.encode2("owner@example.com") + "\",\"test_self\":\"0\"}");
        waitFor(() -> !World.get().outbox.isEmpty());
        assertEquals("owner@example.com", World.get().outbox.get(0).get("to").getAsString());
        waitFor(() -> String.valueOf(toast()).endsWith("owner@example.com"));
    }

    @Test
    public void toolRefusesUnusableCodes() {
        HomeAcitivty home = loggedIn();
        myRow(home, 2);
        // model 0 without an email asks for one, and text that is not JSON gives the parse error.
        // Neither sends mail.
        scan(home, "{\"temp_password\":\"x\",\"model\":0}");
        assertEquals(str(R.string.tool_please_input_email), toast());
        scan(home, "not json");
        assertEquals(str(R.string.parse_qr_error), toast());
        assertTrue(World.get().outbox.isEmpty());
    }
}
