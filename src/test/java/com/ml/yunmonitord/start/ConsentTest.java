/*
 * Checks the privacy consent dialog that a first launch shows on StratActivity. consented is
 * overridden to false so AppTestBase starts with no stored consent, and consentStored reads the
 * flag back from preferences. Agreeing must store it and lead on to login, refusing must store
 * nothing and stay put, and opening the policy from the dialog must not count as consent.
 */
package com.ml.yunmonitord.start;

import android.app.Dialog;
import android.content.Intent;

import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.PreferenceController;
import com.ml.yunmonitord.controller.SystemController;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.activity.StratActivity;
import com.ml.yunmonitord.ui.activity.WebActivity;
import com.ml.yunmonitord.ui.fragment.LoginFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First-launch privacy consent. */
public class ConsentTest extends AppTestBase {

    /**
     * False makes the app start as a first launch, so the dialog appears.
     */
    @Override
    protected boolean consented() {
        return false;
    }

    private static boolean consentStored() {
        // The preference file name, leading space included, is passed as it stands.
        return PreferenceController.getFirstTime(PreferenceController.getSharedPreferences(" first_time"));
    }

    @Test
    public void agreeStoresConsentAndGoesToLogin() {
        StratActivity start = startApp();
        Dialog d = dialog();
        assertTrue(d.isShowing());
        assertEquals(str(R.string.string_privary_note1), ((android.widget.TextView) d.findViewById(R.id.dialog_protection_guidelines_title)).getText().toString());
        tap(d.findViewById(R.id.dialog_protection_guidelines_sure));
        assertFalse(d.isShowing());
        assertTrue(consentStored());
        // follow moves from the start activity to the HomeAcitivty it launched.
        HomeAcitivty home = follow(start);
        assertTrue(top(home) instanceof LoginFragment);
        // the start-up checks ran after consent
        waitFor(() -> SystemController.getInstance().getmDeviceBatchBean() != null);
    }

    @Test
    public void refuseStoresNothingAndGoesNowhere() {
        StratActivity start = startApp();
        tap(dialog().findViewById(R.id.dialog_protection_guidelines_cancel));
        // Three seconds of looper time pass so any delayed navigation would already have happened
        // before the checks.
        idleFor(3000);
        assertFalse(consentStored());
        assertNull(shadowOf(start).getNextStartedActivity());
        // Refusal neither launches anything nor finishes the start activity.
        assertFalse(start.isFinishing());
    }

    @Test
    public void policyRowOpensThePrivacyPolicy() {
        StratActivity start = startApp();
        tap(dialog().findViewById(R.id.dialog_protection_guidelines_agreement));
        Intent web = shadowOf(start).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(2, web.getIntExtra("type", -1));
        assertEquals(str(R.string.privacy_policy), web.getStringExtra("title"));
        assertEquals(StringConstantResource.USER_PRIVACY_POLICY_URL, web.getStringExtra("url"));
        // Reading the policy leaves consent unstored.
        assertFalse(consentStored());
    }
}
