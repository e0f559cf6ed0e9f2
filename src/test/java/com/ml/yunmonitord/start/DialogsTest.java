/*
 * Tests the loading dialog shown during login and the cancel path of the exit-login confirm
 * dialog. The first test holds the World lock while tapping login, so the backend answer cannot
 * arrive until the dialog has been checked; releasing the lock lets login finish and the dialog
 * close. The second test checks that cancelling the exit prompt keeps the user logged in on the
 * home page.
 */
package com.ml.yunmonitord.start;

import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.HomePageFragment;
import com.ml.yunmonitord.ui.fragment.LoadingDialogFragment;
import com.ml.yunmonitord.ui.fragment.SureCancleDialogFragment;

import org.junit.Test;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The shared load dialog and the confirm dialog's routing. */
public class DialogsTest extends AppTestBase {

    @Test
    public void loadDialogStaysWhileLoggingIn() {
        HomeAcitivty home = openLogin();
        type(home, R.id.login_layout_username, DEMO);
        type(home, R.id.login_layout_password, DEMO_PW);
        synchronized (World.get()) { // the backend waits for the world while the test looks
            tap(home, R.id.login_layout_login);
            // The check must stay inside this block, because outside it login could finish and
            // remove the dialog first.
            LoadingDialogFragment loading = fragment(home, LoadingDialogFragment.class);
            assertNotNull(loading);
            assertEquals(str(R.string.loading_data), text(loading, R.id.tv));
        }
        waitFor(() -> top(home) instanceof HomePageFragment);
        // Once the home page is on top, the loading dialog is gone.
        assertNull(fragment(home, LoadingDialogFragment.class));
    }

    @Test
    public void confirmCancelGoesBackToItsScreen() {
        HomeAcitivty home = loggedIn();
        tap(myTab(home), R.id.exit);
        SureCancleDialogFragment<?> confirm = fragment(home, SureCancleDialogFragment.class);
        assertEquals(str(R.string.is_exit_login), text(confirm, R.id.sure_cancle_dialog_layout_content));
        tap(confirm, R.id.sure_cancle_dialog_layout_cancle);
        assertNull(fragment(home, SureCancleDialogFragment.class));
        assertFalse(home.isFinishing());
        // User info is still present, so cancel did not log out.
        assertNotNull(UserInfoController.getInstance().getUserInfoBean());
        assertTrue(top(home) instanceof HomePageFragment);
    }
}
