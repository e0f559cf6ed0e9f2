/*
 * Exercises the profile screen reached from the My tab: editing nickname and password in a child
 * dialog, changing the avatar through the camera, the QR card, account transfer and account
 * deletion. profile() logs in and keeps the activity in the home field, which edit, sure and the
 * tests then share, so profile() must run first in each test. Outcomes are read from the account
 * in World, from UserInfoController's profile and from what the screens show.
 */
package com.ml.yunmonitord.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.AccountTransferFragment;
import com.ml.yunmonitord.ui.fragment.EditUserInfoChildFragment;
import com.ml.yunmonitord.ui.fragment.LoginFragment;
import com.ml.yunmonitord.ui.fragment.MyFragment;
import com.ml.yunmonitord.ui.fragment.SureCancleDialogFragment;
import com.ml.yunmonitord.ui.fragment.UserInfoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen and what it changes. */
public class ProfileTest extends AppTestBase {

    /**
     * Set by profile(); null until then.
     */
    private HomeAcitivty home;

    private UserInfoFragment profile() {
        home = loggedIn();
        tap(myTab(home), R.id.user_info);
        return (UserInfoFragment) top(home);
    }

    /**
     * Taps a profile row and returns the edit child dialog it opened, or null if none is showing.
     */
    private EditUserInfoChildFragment edit(UserInfoFragment profile, int row) {
        tap(profile, row);
        return fragment(home, EditUserInfoChildFragment.class);
    }

    /**
     * Confirms whichever SureCancleDialogFragment is showing.
     */
    private void sure() {
        tap(fragment(home, SureCancleDialogFragment.class), R.id.sure_cancle_dialog_layout_sure);
    }

    @Test
    public void profileShowsNicknameAndBackClosesChildFirst() {
        UserInfoFragment profile = profile();
        assertEquals("Demo", text(profile, R.id.user_info_layout_edit_nickname_tv_right));
        edit(profile, R.id.user_info_layout_edit_nickname);
        // Back must dismiss the child dialog and leave the profile on top, not pop the profile
        // itself.
        home.onBackPressed();
        assertNull(fragment(home, EditUserInfoChildFragment.class));
        assertTrue(top(home) instanceof UserInfoFragment);
    }

    @Test
    public void changeNickname() {
        UserInfoFragment profile = profile();
        EditUserInfoChildFragment edit = edit(profile, R.id.user_info_layout_edit_nickname);
        type(edit, R.id.edit_user_nickname, "New Name");
        tap(edit, R.id.title_right_tv);
        waitFor(() -> fragment(home, EditUserInfoChildFragment.class) == null);
        // "New Name" is saved as "NewName", so spaces are dropped. The new name then shows on the
        // profile and on the My tab too.
        assertEquals("NewName", World.get().accountByUserId(DEMO_ID).nickname);
        assertEquals("NewName", text(profile, R.id.user_info_layout_edit_nickname_tv_right));
        assertEquals("NewName", text(fragment(home, MyFragment.class), R.id.user_nickName));
    }

    @Test
    public void nicknameChecks() {
        EditUserInfoChildFragment edit = edit(profile(), R.id.user_info_layout_edit_nickname);
        // An unchanged name, a blank name and a 21-character name are each refused with their own
        // toast. The stored name and the open dialog remain.
        String[][] cases = {{"Demo", str(R.string.old_and_new_nicknames_match)},
                {"   ", str(R.string.please_enter_a_new_nickname)},
                {"abcdefghijklmnopqrstu", str(R.string.nickname_cannot_be_longer_than_20)}};
        for (String[] c : cases) {
            type(edit, R.id.edit_user_nickname, c[0]);
            tap(edit, R.id.title_right_tv);
            assertEquals(c[1], toast());
        }
        assertEquals("Demo", World.get().accountByUserId(DEMO_ID).nickname);
        assertNotNull(fragment(home, EditUserInfoChildFragment.class));
    }

    @Test
    public void changePasswordLogsOut() {
        EditUserInfoChildFragment edit = edit(profile(), R.id.user_info_layout_edit_password);
        type(edit, R.id.edit_user_oldpassword, DEMO_PW);
        type(edit, R.id.edit_user_newpassword, "brandnew1");
        type(edit, R.id.edit_user_sure_newpassword, "brandnew2");
        tap(edit, R.id.title_right_tv);
        // The mismatched confirmation is refused locally. Only the matching second attempt is
        // sent, and its success logs the user out.
        assertEquals(str(R.string.new_password_not_match), toast());
        type(edit, R.id.edit_user_sure_newpassword, "brandnew1");
        tap(edit, R.id.title_right_tv);
        waitFor(() -> top(home) instanceof LoginFragment);
        assertEquals("brandnew1", World.get().accountByUserId(DEMO_ID).password);
        assertNull(UserInfoController.getInstance().getUserInfoBean());
    }

    @Test
    public void changeAvatarWithCamera() throws Exception {
        // A landscape 640 by 480 picture; the next test uses a portrait 240 by 480 one.
        avatarFromCamera(640, 480);
        // the backend keeps the picture first, the app's profile follows when its reply is handled
        waitFor(() -> !android.text.TextUtils.isEmpty(UserInfoController.getInstance().getUserInfoBean().getUserAvatarUrl()));
        String avatar = World.get().accountByUserId(DEMO_ID).avatar;
        // The stored avatar is a thumbnail path under userImage/ and the user id on the server.
        assertTrue(avatar, avatar.startsWith(server + "userImage/" + DEMO_ID + "/Thumbnail_"));
        assertEquals(avatar, UserInfoController.getInstance().getUserInfoBean().getUserAvatarUrl());
    }

    @Test
    public void aPortraitCameraPictureBecomesTheAvatar() throws Exception {
        avatarFromCamera(240, 480);
        // Only World's record is checked here, once it is no longer empty.
        waitFor(() -> !"".equals(World.get().accountByUserId(DEMO_ID).avatar));
        assertTrue(World.get().accountByUserId(DEMO_ID).avatar.startsWith(server + "userImage/" + DEMO_ID + "/Thumbnail_"));
    }

    /** The profile's camera button; the camera answers with a blue picture of that size. */
    private void avatarFromCamera(int width, int height) throws Exception {
        UserInfoFragment profile = profile();
        tap(profile, R.id.user_info_layout_user_icon);
        tap(home, R.id.take_picture);
        // The icon opens a picture choice whose take_picture entry starts the camera for a result.
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.intent.getAction());
        // the camera writes its picture where the app asked
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // The JPEG is written before the result is delivered, so the file exists when the app
        // handles RESULT_OK.
        try (FileOutputStream out = new FileOutputStream(latestPicturePath(profile))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is empty, so the picture reaches the app only through the file path.
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
    }

    /**
     * Reads the private cameraSystemPicPath field by reflection, because the test must write to
     * the same path the fragment gave the camera.
     */
    private static String latestPicturePath(UserInfoFragment profile) throws Exception {
        java.lang.reflect.Field f = UserInfoFragment.class.getDeclaredField("cameraSystemPicPath");
        f.setAccessible(true);
        return (String) f.get(profile);
    }

    @Test
    public void myQrCard() {
        tap(profile(), R.id.user_info_layout_edit_ewm);
        Dialog card = dialog();
        assertTrue(card.isShowing());
        assertEquals("Demo", ((android.widget.TextView) card.findViewById(R.id.dialog_ewm_show_nickname2)).getText().toString());
        assertTrue(((android.widget.TextView) card.findViewById(R.id.dialog_ewm_show_id2)).getText().toString().contains(DEMO_ID));
        // The QR text joins the app tag, the user id and the profile's identity in query form.
        assertEquals("v=yunmonitor&u=" + DEMO_ID + "&i=" + UserInfoController.getInstance().getUserInfoBean().getIdentity(),
                qrText(card.findViewById(R.id.dialog_ewm_show_ewm)));
    }

    @Test
    public void transferAccount() {
        UserInfoFragment profile = profile();
        assertEquals(View.VISIBLE, view(profile, R.id.user_info_layout_edit_account_transfer).getVisibility());
        tap(profile, R.id.user_info_layout_edit_account_transfer);
        AccountTransferFragment transfer = fragment(home, AccountTransferFragment.class);
        // Confirming before requesting a code is refused.
        tap(transfer, R.id.title_right_tv);
        assertEquals(str(R.string.get_the_captcha_first), toast());
        type(transfer, R.id.account_transfer_layout_username_et, "moved@example.com");
        tap(transfer, R.id.account_transfer_layout_get_verification_code);
        // The code is kept in World under "change:" plus the new account.
        waitFor(() -> World.get().verifyCodes.containsKey("change:moved@example.com"));
        waitFor(() -> (str(R.string.get_verification_code) + str(R.string.success)).equals(toast()));
        type(transfer, R.id.account_transfer_layout_verification_code_et,
                World.get().verifyCodes.get("change:moved@example.com").get("code").getAsString());
        tap(transfer, R.id.title_right_tv);
        // A confirm dialog must be accepted before the transfer is sent.
        sure();
        waitFor(() -> (str(R.string.account_transfer) + str(R.string.success)).equals(toast()));
        assertEquals("moved@example.com", World.get().accountByUserId(DEMO_ID).account);
    }

    @Test
    public void deleteAccount() {
        // Deleting needs one confirmation and ends on the login screen, with the account gone from
        // World and the profile cleared.
        tap(profile(), R.id.user_info_layout_edit_unaccount);
        sure();
        waitFor(() -> top(home) instanceof LoginFragment);
        assertEquals(str(R.string.cancle_account_success), toast());
        assertNull(World.get().accountByName(DEMO));
        assertNull(UserInfoController.getInstance().getUserInfoBean());
    }
}
