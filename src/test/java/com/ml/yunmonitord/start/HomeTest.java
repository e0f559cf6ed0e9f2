/*
 * Checks the home shell after login: the bottom tabs and the alarm badge fed by the stored
 * notice_num count, each row of the My tab and the screen it opens, and logging out through the
 * confirm dialog. It also covers the fall-back to login when home starts without a user, and the
 * first Back press on home and on login. Most tests start from loggedIn() or openLogin() and
 * observe results through the top fragment, toasts and stored preferences.
 */
package com.ml.yunmonitord.start;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.PreferenceController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.activity.WebActivity;
import com.ml.yunmonitord.ui.fragment.AboutFragment;
import com.ml.yunmonitord.ui.fragment.ClearCacheFragment;
import com.ml.yunmonitord.ui.fragment.FeedbackChooseFragment;
import com.ml.yunmonitord.ui.fragment.LocatSetFragment;
import com.ml.yunmonitord.ui.fragment.LoginFragment;
import com.ml.yunmonitord.ui.fragment.MessageCenterFragment;
import com.ml.yunmonitord.ui.fragment.MyFragment;
import com.ml.yunmonitord.ui.fragment.SureCancleDialogFragment;
import com.ml.yunmonitord.ui.fragment.ToolFragment;
import com.ml.yunmonitord.ui.fragment.UserInfoFragment;
import com.ml.yunmonitord.util.SharedPreferencesUtils;
import com.ml.yunmonitord.view.TipView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home shell, the My tab, log out, the first Back. */
public class HomeTest extends AppTestBase {

    @Test
    public void tabsSwitchPagesAndAlarmTabClearsBadge() {
        // The count must be stored before home is built, since the badge shows 3 from it right
        // after login.
        SharedPreferencesUtils.setSharedPreferencesDataInt(StringConstantResource.SHAREDPREFERENCES_NAME, "notice_num", 3);
        HomeAcitivty home = loggedIn();
        TipView badge = view(home, R.id.homepage_layout_alarm_label_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText());
        ViewPager pager = view(home, R.id.homepage_layout_vp);
        tap(home, R.id.homepage_layout_file);
        assertEquals(1, pager.getCurrentItem());
        // Opening the alarm tab both hides the badge and resets the stored count to zero.
        tap(home, R.id.homepage_layout_alarm);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(0, SharedPreferencesUtils.getSharedPreferencesDataInt(StringConstantResource.SHAREDPREFERENCES_NAME, "notice_num"));
        tap(home, R.id.homepage_layout_my);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void myTabShowsProfileAndOpensEachRow() {
        HomeAcitivty home = loggedIn();
        MyFragment my = myTab(home);
        assertEquals(DEMO, text(my, R.id.user_name));
        assertEquals("Demo", text(my, R.id.user_nickName));
        // The order matches the rows of my_layout_rv. The null at index 5 marks the help row,
        // which starts WebActivity instead of pushing a fragment.
        List<Class<?>> screens = Arrays.asList(MessageCenterFragment.class, LocatSetFragment.class, ToolFragment.class,
                ClearCacheFragment.class, FeedbackChooseFragment.class, null, AboutFragment.class);
        for (int row = 0; row < screens.size(); row++) {
            tapRow(view(my, R.id.my_layout_rv), row);
            if (screens.get(row) == null) {
                // The help row leaves the fragment stack alone, so there is nothing to pop and the
                // loop continues without pressing Back.
                Intent help = shadowOf(home).getNextStartedActivity();
                assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
                assertEquals(1, help.getIntExtra("type", -1));
                assertEquals(StringConstantResource.HELP_URL, help.getStringExtra("url"));
                continue;
            }
            assertTrue("row " + row + ": " + top(home), screens.get(row).isInstance(top(home)));
            // Back pops the opened screen so the next row is tapped on the My tab again; idle lets
            // the pop finish.
            home.onBackPressed();
            idle();
        }
        tap(my, R.id.user_info);
        assertTrue(top(home) instanceof UserInfoFragment);
    }

    @Test
    public void logOutClearsUserAndShowsLogin() {
        HomeAcitivty home = loggedIn();
        MyFragment my = myTab(home);
        tap(my, R.id.exit);
        SureCancleDialogFragment<?> confirm = fragment(home, SureCancleDialogFragment.class);
        tap(confirm, R.id.sure_cancle_dialog_layout_sure);
        waitFor(() -> top(home) instanceof LoginFragment);
        assertNull(UserInfoController.getInstance().getUserInfoBean());
        assertEquals("", PreferenceController.getUid(PreferenceController.getSharedPreferences("user_login")));
        // A null sessionUserId shows the session also ended in World, not just in the app.
        assertNull(World.get().sessionUserId);
    }

    @Test
    public void homeWithoutUserFallsBackToLogin() {
        // Starting home directly with this extra and no logged-in user must still land on login
        // after a short idle.
        HomeAcitivty home = start(HomeAcitivty.class, new Intent(RuntimeEnvironment.getApplication(), HomeAcitivty.class)
                .putExtra("home.activiyt.show.fragment.tag", 12293));
        idleFor(300);
        assertTrue(top(home) instanceof LoginFragment);
    }

    // (the second Back within 2 s ends the process: not run here)
    @Test
    public void firstBackOnHomeOnlyWarns() {
        HomeAcitivty home = loggedIn();
        home.onBackPressed();
        assertEquals(str(R.string.press_again_exit), toast());
        // isFinishing stays false, so the first Back only shows the press-again toast.
        assertFalse(home.isFinishing());
    }

    @Test
    public void firstBackOnLoginOnlyWarns() {
        HomeAcitivty login = openLogin();
        login.onBackPressed();
        assertEquals(str(R.string.press_again_exit), toast());
        assertTrue(top(login) instanceof LoginFragment);
    }
}
