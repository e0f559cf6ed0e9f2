/*
 * Covers getting in: login by account and password, automatic login at start, and the ways
 * automatic login fails, plus the local checks on the form and the options on the login page.
 * World records the session and the auth codes issued, so a test can tell whether a request
 * reached the backend at all. The saved account list, password and automatic_login flag in shared
 * preferences are set up before a test and checked after it.
 */
package com.ml.yunmonitord.start;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.support.v7.widget.RecyclerView;

import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.activity.StratActivity;
import com.ml.yunmonitord.ui.fragment.HomePageFragment;
import com.ml.yunmonitord.ui.fragment.LoginFragment;
import com.ml.yunmonitord.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Automatic login, login with account and password and its checks, the login options. */
public class LoginTest extends AppTestBase {

    @Test
    public void loginWithAccountAndPassword() {
        // A previously saved account lets the test check that the new login goes in front of the
        // stored list.
        SharedPreferencesUtils.setSharedPreferencesDataString("user_account", "account", "friend@example.com");
        HomeAcitivty home = login(DEMO, DEMO_PW);
        assertTrue(top(home) instanceof HomePageFragment);
        assertEquals(DEMO_ID, UserInfoController.getInstance().getUserInfoBean().getUserId());
        assertEquals("Demo", UserInfoController.getInstance().getUserInfoBean().getUserNick());
        // newest account first; no password kept while "remember password" is off
        assertEquals(DEMO + ",friend@example.com", SharedPreferencesUtils.getSharedPreferencesDataString("user_account", "account"));
        assertEquals("", SharedPreferencesUtils.getSharedPreferencesDataString("user_password", "password"));
        assertEquals(DEMO_ID, World.get().sessionUserId);
    }

    @Test
    public void automaticLoginAtStart() {
        HomeAcitivty home = loggedIn();
        assertTrue(top(home) instanceof HomePageFragment);
        assertEquals(DEMO, UserInfoController.getInstance().getUserInfoBean().getAccount());
    }

    @Test
    public void automaticLoginWithStaleTokenGoesToLogin() {
        // A stored token that World does not know makes the start-up login fail with the token
        // error.
        UserInfoController.getInstance().updataSharedPreferences(DEMO_ID, "stale");
        HomeAcitivty home = follow(startApp());
        assertTrue(top(home) instanceof LoginFragment);
        assertEquals(str(R.string.token_error), toast());
        assertNull(UserInfoController.getInstance().getUserInfoBean());
    }

    @Test
    public void automaticLoginRefusedByTheCloudGoesToLogin() throws Exception {
        // The automatic_login flag and the account's real token set up a start-up login that the
        // backend accepts, so only the later cloud step can fail.
        SharedPreferencesUtils.setSharedPreferencesDataBool(StringConstantResource.SHAREDPREFERENCES_NAME, "automatic_login", true);
        UserInfoController.getInstance().updataSharedPreferences(DEMO_ID, World.get().accountByUserId(DEMO_ID).token);
        World w = World.get();
        StratActivity start;
        synchronized (w) { // the backend answers only after the app has started
            start = startApp();
        }
        // Polls up to 1000 times at 10 ms, about ten seconds, for the first auth code to be
        // issued.
        for (int i = 0; i < 1000 && issued(w) == 0; i++) {
            Thread.sleep(10);
        }
        synchronized (w) { // the code is gone before the app hands it to the cloud sign-in
            w.authCodes.clear();
        }
        HomeAcitivty home = follow(start);
        assertTrue(top(home) instanceof LoginFragment);
        // The toast doubles as the failure message if the ending does not match.
        assertTrue(toast(), toast().endsWith("(2000)"));
        // Failing the cloud step turns automatic login off, so the next start goes to the login
        // form.
        assertFalse(SharedPreferencesUtils.getSharedPreferencesDataBool(StringConstantResource.SHAREDPREFERENCES_NAME, "automatic_login"));
        assertNull(UserInfoController.getInstance().getUserInfoBean());
    }

    /**
     * Reads the count under World's lock, the same lock the test holds while starting the app.
     */
    private static int issued(World w) {
        synchronized (w) {
            return w.authCodes.size();
        }
    }

    @Test
    public void checksRefuseBeforeAnyRequest() {
        HomeAcitivty home = openLogin();
        // Each case is account, password and expected toast. The last two show that passwords of 5
        // and 17 characters are both refused as badly formed.
        String[][] cases = {{"", DEMO_PW, str(R.string.account_cannot_empty)},
                {DEMO, "", str(R.string.password_cannot_empty)},
                {DEMO, "12345", str(R.string.password_formal_error)},
                {DEMO, "12345678901234567", str(R.string.password_formal_error)}};
        for (String[] c : cases) {
            type(home, R.id.login_layout_username, c[0]);
            type(home, R.id.login_layout_password, c[1]);
            tap(home, R.id.login_layout_login);
            assertEquals(c[2], toast());
        }
        // No auth code was issued, which proves none of the refused forms reached the backend.
        assertTrue(World.get().authCodes.isEmpty());
        assertTrue(top(home) instanceof LoginFragment);
    }

    @Test
    public void wrongPasswordIsRefused() {
        HomeAcitivty home = openLogin();
        type(home, R.id.login_layout_username, DEMO);
        type(home, R.id.login_layout_password, "wrongpass");
        tap(home, R.id.login_layout_login);
        // Waits because this refusal comes back from the backend, unlike the local checks above.
        waitFor(() -> str(R.string.http_error_code_1004).equals(toast()));
        assertTrue(top(home) instanceof LoginFragment);
        assertNull(UserInfoController.getInstance().getUserInfoBean());
    }

    @Test
    public void optionsTicksEyeAndSavedAccounts() {
        // With two saved accounts, the first fills the username and the second is offered in the
        // popup.
        SharedPreferencesUtils.setSharedPreferencesDataString("user_account", "account", DEMO + ",friend@example.com");
        HomeAcitivty home = openLogin();
        EditText user = view(home, R.id.login_layout_username);
        EditText password = view(home, R.id.login_layout_password);
        assertEquals(DEMO, user.getText().toString());
        // Automatic login is ticked through its image and remember-password through its label, and
        // both flags must be stored at once.
        tap(home, R.id.login_layout_automatic_login_im);
        tap(home, R.id.login_layout_save_password_tv);
        assertTrue(SharedPreferencesUtils.getSharedPreferencesDataBool(StringConstantResource.SHAREDPREFERENCES_NAME, "automatic_login"));
        assertTrue(SharedPreferencesUtils.getSharedPreferencesDataBool(StringConstantResource.SHAREDPREFERENCES_NAME, "save_password"));
        View eye = view(home, R.id.login_layout_show_password);
        // The eye stays hidden while the password field is empty and appears once text is typed.
        assertEquals(View.GONE, eye.getVisibility());
        type(home, R.id.login_layout_password, "secret1");
        assertEquals(View.VISIBLE, eye.getVisibility());
        tap(eye);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        tap(eye);
        // The second tap returns the field to a password variation. A bit mask is used because
        // other input-type bits stay set.
        assertTrue((password.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
        // Focusing the username field opens the saved-accounts popup. Choosing row 1 fills in that
        // account and closes the popup.
        user.requestFocus();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tapRow(popup.getContentView().findViewById(R.id.calendar_popup_layout_rl), 1);
        assertEquals("friend@example.com", user.getText().toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void rememberedPasswordIsStoredOnLogin() {
        HomeAcitivty home = openLogin();
        // Ticking remember-password before login is what puts the password into user_password.
        tap(home, R.id.login_layout_save_password_im);
        type(home, R.id.login_layout_username, DEMO);
        type(home, R.id.login_layout_password, DEMO_PW);
        tap(home, R.id.login_layout_login);
        waitFor(() -> top(home) instanceof HomePageFragment);
        assertEquals(DEMO_PW, SharedPreferencesUtils.getSharedPreferencesDataString("user_password", "password"));
    }
}
