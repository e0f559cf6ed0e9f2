/*
 * Drives a signed-in home screen into a forced logout along three paths: the backend refusing a
 * changed token on a feedback send, the cloud reporting an expired session on a tap, and repeated
 * failed credential refreshes while idle. A fourth test shows that refreshes which recover keep
 * the user signed in. Each logout case ends in assertLoggedOut, which waits for the login screen
 * and then checks that both the in-memory profile and the stored tid are cleared.
 */
package com.ml.yunmonitord.start;

import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.PreferenceController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.FeedbackFragment;
import com.ml.yunmonitord.ui.fragment.HomePageFragment;
import com.ml.yunmonitord.ui.fragment.LoginFragment;

import org.junit.Test;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An invalid token, from the backend or the IoT cloud, forces a logout. */
public class ForcedLogoutTest extends AppTestBase {

    /**
     * The check waits rather than asserting at once, because the logout follows an asynchronous
     * reply. The empty tid shows the stored login was wiped, not only the screen changed.
     */
    private void assertLoggedOut(HomeAcitivty home) {
        waitFor(() -> top(home) instanceof LoginFragment);
        assertNull(UserInfoController.getInstance().getUserInfoBean());
        assertEquals("", PreferenceController.getTid(PreferenceController.getSharedPreferences("user_login")));
    }

    @Test
    public void backendTokenInvalidLogsOut() {
        HomeAcitivty home = loggedIn();
        myRow(home, 4);
        tap(home, R.id.fragment_feedback_choose_layout_feed);
        FeedbackFragment feedback = (FeedbackFragment) top(home);
        // The token changes after the form is reached, so the app still sends the old one and the
        // send is refused.
        World.get().accountByUserId(DEMO_ID).token = "signed-in-elsewhere";
        type(feedback, R.id.feedback_layout_contact_et, "demo@example.com");
        type(feedback, R.id.feedback_layout_info_et, "Great app");
        tap(feedback, R.id.title_right_tv);
        assertLoggedOut(home);
        assertEquals(str(R.string.token_error), toast());
        // An empty feedback list proves the refused request stored nothing.
        assertTrue(World.get().feedback.isEmpty());
    }

    @Test
    public void iotTokenInvalidLogsOut() {
        HomeAcitivty home = loggedIn();
        World.get().sessionExpired = true;
        tap(home, R.id.homepage_layout_alarm);
        assertLoggedOut(home);
    }

    @Test
    public void fourthFailedCredentialRefreshLogsOut() {
        HomeAcitivty home = loggedIn();
        World.get().sessionExpired = true;
        // After 55 minutes idle the refresh starts failing. The home page must still be on top at
        // each of three checks 15 seconds apart, and only after them is a logout expected.
        idleFor(55 * 60 * 1000);
        for (int i = 0; i < 3; i++) {
            assertTrue(top(home) instanceof HomePageFragment);
            idleFor(15 * 1000);
        }
        assertLoggedOut(home);
    }

    @Test
    public void failedRefreshesThatARetryMendsDoNotLogOut() {
        HomeAcitivty home = loggedIn();
        // Each round makes one refresh fail and lets the retry 15 seconds later succeed, so the
        // four failures never run back to back and must not add up to a logout.
        for (int i = 0; i < 4; i++) {
            World.get().sessionExpired = true;
            idleFor(55 * 60 * 1000);
            World.get().sessionExpired = false;
            idleFor(15 * 1000);
        }
        // The extra 600 ms lets any pending logout reach the screen before the check.
        idleFor(600);
        assertTrue(top(home) instanceof HomePageFragment);
        assertNotNull(UserInfoController.getInstance().getUserInfoBean());
    }
}
