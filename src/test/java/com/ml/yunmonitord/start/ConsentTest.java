package com.ml.yunmonitord.start;

import android.app.Dialog;

import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.PreferenceController;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.activity.StratActivity;
import com.ml.yunmonitord.ui.fragment.LoginFragment;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J-start-1: first-launch privacy consent. */
public class ConsentTest extends AppTestBase {

    @Override
    protected boolean consented() {
        return false;
    }

    @Test
    public void agreeStoresConsentAndGoesToLogin() {
        StratActivity start = startApp();
        Dialog d = dialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.dialog_protection_guidelines_sure).performClick();
        assertTrue(PreferenceController.getFirstTime(PreferenceController.getSharedPreferences(" first_time")));
        HomeAcitivty home = follow(start);
        assertTrue(top(home) instanceof LoginFragment);
        assertFalse(d.isShowing());
    }
}
