/*
 * Exercises the forgot-password screen opened from the login page: request a reset code for the
 * demo account, then submit it with a new password. The correct code is read back from World's
 * verifyCodes under "reset:" plus the account. It changes the stored password and allows a fresh
 * login, while a wrong code leaves both the password and the screen unchanged.
 */
package com.ml.yunmonitord.start;

import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.ForgetPasswordFragment;
import com.ml.yunmonitord.ui.fragment.HomePageFragment;
import com.ml.yunmonitord.ui.fragment.LoginFragment;

import org.junit.Test;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reset a forgotten password with a code. */
public class ForgetPasswordTest extends AppTestBase {

    /**
     * Waits for the success toast so the code exists in World before callers read it. The returned
     * fragment is the one still on top.
     */
    private ForgetPasswordFragment requestCode(HomeAcitivty home) {
        tap(home, R.id.login_layout_forget_password);
        ForgetPasswordFragment forget = (ForgetPasswordFragment) top(home);
        type(forget, R.id.forget_password_layout_username, DEMO);
        tap(forget, R.id.forget_password_layout_get_verification_code);
        waitFor(() -> (str(R.string.get_verification_code) + str(R.string.success)).equals(toast()));
        return forget;
    }

    @Test
    public void resetThenLoginWithNewPassword() {
        HomeAcitivty home = openLogin();
        ForgetPasswordFragment forget = requestCode(home);
        type(forget, R.id.forget_password_layout_verification_code, World.get().verifyCodes.get("reset:" + DEMO).get("code").getAsString());
        type(forget, R.id.forget_password_layout_password, "changed99");
        tap(forget, R.id.forget_password_layout_register);
        waitFor(() -> top(home) instanceof LoginFragment);
        assertEquals(str(R.string.reset_password) + str(R.string.success), toast());
        assertEquals("changed99", World.get().accountByName(DEMO).password);
        type(home, R.id.login_layout_username, DEMO);
        type(home, R.id.login_layout_password, "changed99");
        tap(home, R.id.login_layout_login);
        waitFor(() -> top(home) instanceof HomePageFragment);
    }

    @Test
    public void wrongCodeKeepsPassword() {
        HomeAcitivty home = openLogin();
        ForgetPasswordFragment forget = requestCode(home);
        String code = World.get().verifyCodes.get("reset:" + DEMO).get("code").getAsString();
        // Picks a six-digit code that always differs from the issued one, whatever that code is.
        type(forget, R.id.forget_password_layout_verification_code, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.forget_password_layout_password, "changed99");
        tap(forget, R.id.forget_password_layout_register);
        // String.valueOf keeps the wait from failing on a null toast before any message appears.
        // The failure toast joins the reset-failed text with the server's error text, which is
        // checked next.
        waitFor(() -> String.valueOf(toast()).startsWith(str(R.string.reset_password) + str(R.string.failed)));
        assertTrue(toast().endsWith(str(R.string.http_error_code_1006)));
        assertEquals(DEMO_PW, World.get().accountByName(DEMO).password);
        assertTrue(top(home) instanceof ForgetPasswordFragment);
    }
}
