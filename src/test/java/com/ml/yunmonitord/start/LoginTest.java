package com.ml.yunmonitord.start;

import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.HomePageFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J-start-3, J-start-4: automatic login and login with account and password. */
public class LoginTest extends AppTestBase {

    @Test
    public void loginWithAccountAndPassword() {
        HomeAcitivty home = login(DEMO, DEMO_PW);
        assertTrue(top(home) instanceof HomePageFragment);
        assertEquals(DEMO_ID, UserInfoController.getInstance().getUserInfoBean().getUserId());
    }

    @Test
    public void automaticLoginAtStart() {
        HomeAcitivty home = loggedIn();
        assertTrue(top(home) instanceof HomePageFragment);
    }
}
