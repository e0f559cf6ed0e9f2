/*
 * Drives registration from the login screen through the app's own views. It taps and types into
 * RegisterFragment, reads toasts and whichever fragment is on top of HomeAcitivty, and checks
 * World for the verification code that was sent and the account that was created. openRegister and
 * requestCode are the shared steps. requestCode needs the username typed first, because the sent
 * code is looked up under a key built from it. Each test starts from openLogin, so every test
 * builds its own screen stack.
 */
package com.ml.yunmonitord.start;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.CountryFragment;
import com.ml.yunmonitord.ui.fragment.HomePageFragment;
import com.ml.yunmonitord.ui.fragment.RegisterAgreementTextFragment;
import com.ml.yunmonitord.ui.fragment.RegisterFragment;
import com.ml.yunmonitord.ui.fragment.SureCancleDialogFragment;

import org.junit.Test;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register with a code, choose the country, read the agreement. */
public class RegisterTest extends AppTestBase {

    /**
     * The username used for registration. The sent code is stored under "register:" plus this
     * value, and the refusal test checks afterwards that no account exists under it.
     */
    private static final String NEW = "new@example.com";

    private RegisterFragment openRegister(HomeAcitivty home) {
        tap(home, R.id.login_layout_register);
        // The cast assumes the register tap put RegisterFragment on top; any other fragment fails
        // here with ClassCastException.
        RegisterFragment register = (RegisterFragment) top(home);
        idle(); // the country list arrives on the main thread
        return register;
    }

    /**
     * Requests a code for NEW and returns the code that World recorded. It waits for both the
     * stored entry and the success toast, so later taps don't race the request.
     */
    private String requestCode(RegisterFragment register) {
        type(register, R.id.register_layout_username, NEW);
        tap(register, R.id.register_layout_get_verification_code);
        waitFor(() -> World.get().verifyCodes.containsKey("register:" + NEW));
        waitFor(() -> String.valueOf(toast()).equals(str(R.string.get_verification_code) + str(R.string.success)));
        JsonObject sent = World.get().verifyCodes.get("register:" + NEW);
        // The code is read back from the recorded JSON, so the test works with whatever code is
        // generated.
        return sent.get("code").getAsString();
    }

    @Test
    public void registerWithCodeThenLoggedIn() {
        HomeAcitivty home = openLogin();
        RegisterFragment register = openRegister(home);
        // United States is expected as the preselected country before any choice is made.
        assertTrue(text(register, R.id.register_layout_now_country).contains("United States"));
        String code = requestCode(register);
        type(register, R.id.register_layout_verification_code, code);
        type(register, R.id.register_layout_password, "newpass1");
        // The agreement box must be ticked before the register tap, or the screen stops at the
        // not-agreed toast that the next test checks.
        tap(register, R.id.register_layout_agree_protocol_im);
        tap(register, R.id.register_layout_register);
        // Success is judged by the home page replacing the register screen. The stored password
        // and the signed-in user id are then compared with the new account.
        waitFor(() -> top(home) instanceof HomePageFragment);
        World.Account a = World.get().accountByName(NEW);
        assertEquals("newpass1", a.password);
        assertEquals(a.userId, UserInfoController.getInstance().getUserInfoBean().getUserId());
    }

    @Test
    public void registerRefusedWithoutCodeAgreementOrRightCode() {
        HomeAcitivty home = openLogin();
        RegisterFragment register = openRegister(home);
        // The checks run in a fixed order: no code requested, agreement not ticked, bad account
        // format, short password, then the server rejecting a wrong code. Each step fixes only the
        // earlier fault, so the next check is reached.
        tap(register, R.id.register_layout_register);
        assertEquals(str(R.string.get_the_captcha_first), toast());
        String code = requestCode(register);
        type(register, R.id.register_layout_password, "newpass1");
        // Picks whichever of the two values differs from the sent code, so the entered code is
        // always wrong.
        type(register, R.id.register_layout_verification_code, code.equals("000000") ? "111111" : "000000");
        tap(register, R.id.register_layout_register);
        // Code and password are both filled here, so the unticked agreement is what stops this
        // tap.
        assertEquals(str(R.string.user_agreement_not_agreed), toast());
        tap(register, R.id.register_layout_agree_protocol_im);
        type(register, R.id.register_layout_username, "not-an-account");
        tap(register, R.id.register_layout_register);
        assertEquals(str(R.string.account_format_error), toast());
        type(register, R.id.register_layout_username, NEW);
        type(register, R.id.register_layout_password, "short");
        tap(register, R.id.register_layout_register);
        assertEquals(str(R.string.password_formal_error), toast());
        type(register, R.id.register_layout_password, "newpass1");
        tap(register, R.id.register_layout_register);
        // Only the wrong code remains, so the failure comes back from the server. The toast starts
        // with the register and failed strings and ends with the 1006 error text.
        waitFor(() -> String.valueOf(toast()).startsWith(str(R.string.register) + str(R.string.failed)));
        assertTrue(toast().endsWith(str(R.string.http_error_code_1006)));
        // No account is created, and the register screen stays on top.
        assertNull(World.get().accountByName(NEW));
        assertTrue(top(home) instanceof RegisterFragment);
    }

    @Test
    public void chooseCountryByFilter() {
        HomeAcitivty home = openLogin();
        RegisterFragment register = openRegister(home);
        tap(register, R.id.register_layout_now_country);
        CountryFragment country = fragment(home, CountryFragment.class);
        idle();
        // Typing "Jap" in the title field narrows the country list to a single row.
        type(country, R.id.title_et, "Jap");
        RecyclerView list = view(country, R.id.country_rv);
        assertEquals(1, list.getAdapter().getItemCount());
        tapRow(list, 0);
        // Choosing a row only asks for confirmation. The list closes and the register screen shows
        // Japan only after the sure button is tapped.
        SureCancleDialogFragment<?> confirm = fragment(home, SureCancleDialogFragment.class);
        tap(confirm, R.id.sure_cancle_dialog_layout_sure);
        assertNull(fragment(home, CountryFragment.class));
        assertTrue(text(register, R.id.register_layout_now_country).contains("Japan"));
        // After the change to Japan, the username field's hint becomes the email prompt.
        assertEquals(str(R.string.please_enter_email), ((EditText) view(register, R.id.register_layout_username)).getHint().toString());
    }

    @Test
    public void countryListFailureOffersRetry() {
        // With the country list emptied before launch, opening the register screen shows a retry
        // dialog instead of a preselected country.
        World.get().countries.clear();
        HomeAcitivty home = openLogin();
        RegisterFragment register = openRegister(home);
        SureCancleDialogFragment<?> retry = fragment(home, SureCancleDialogFragment.class);
        assertNotNull(retry);
        tap(register, R.id.register_layout_get_verification_code);
        // With no country set, asking for a code is refused with the please-select-country toast.
        assertEquals(str(R.string.please_select_country), toast());
    }

    @Test
    public void readAgreement() {
        HomeAcitivty home = openLogin();
        RegisterFragment register = openRegister(home);
        tap(register, R.id.register_layout_agree_protocol);
        RegisterAgreementTextFragment agreement = fragment(home, RegisterAgreementTextFragment.class);
        // More than 100 characters is taken as proof that the agreement text loaded.
        assertTrue(text(agreement, R.id.register_agreement_context).length() > 100);
        tap(agreement, R.id.register_agreement_sure);
        assertNull(fragment(home, RegisterAgreementTextFragment.class));
    }
}
