/*
 * Checks what the app does with three start-up server replies: the device batch table, the notice
 * banner on the home screen and the maintenance flag. Each test edits BackendServer.catalog()
 * before opening the screen that reads it. It then waits on SystemController, SharedPreferences or
 * the views for the result.
 */
package com.ml.yunmonitord.start;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.SystemController;
import com.ml.yunmonitord.model.DeviceBatchBean;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.activity.StratActivity;
import com.ml.yunmonitord.ui.fragment.SureCancleDialogFragment;
import com.ml.yunmonitord.util.SharedPreferencesUtils;
import com.ml.yunmonitord.view.MarqueeTextView;

import org.junit.Test;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start-up server checks, the notice banner and the maintenance block. */
public class StartupTest extends AppTestBase {

    @Test
    public void deviceBatchIsFetchedAndCached() {
        openLogin();
        // The fetch finishes asynchronously, so the test waits for SystemController to hold a bean
        // before reading the stored copy.
        waitFor(() -> SystemController.getInstance().getmDeviceBatchBean() != null);
        // The JSON stored under "device_batch" must decode to the same map as the one in memory,
        // which shows the reply is both used and cached.
        DeviceBatchBean cached = new Gson().fromJson(SharedPreferencesUtils.getSharedPreferencesDataString(
                StringConstantResource.SHAREDPREFERENCES_NAME, "device_batch"), DeviceBatchBean.class);
        assertEquals(SystemController.getInstance().getmDeviceBatchBean().getMap(), cached.getMap());
        assertTrue(cached.getMap().containsKey("B001"));
    }

    @Test
    public void deviceBatchFailureFallsBackToDefaults() {
        // With the vendor entry changed, the fetch fails. The bean still appears, holding defaults
        // (A001 maps to "0"), and the stored string stays empty, so the defaults are not cached.
        BackendServer.catalog().addProperty("vendor", "someone-else");
        openLogin();
        waitFor(() -> SystemController.getInstance().getmDeviceBatchBean() != null);
        assertEquals("0", SystemController.getInstance().getmDeviceBatchBean().getMap().get("A001"));
        assertEquals("", SharedPreferencesUtils.getSharedPreferencesDataString(StringConstantResource.SHAREDPREFERENCES_NAME, "device_batch"));
    }

    @Test
    public void noticeBannerShowsAndHidesOnTap() {
        JsonObject notice = new JsonObject();
        // A notice with model 2 is expected to fill the banner with its message; tapping the
        // banner hides it.
        notice.addProperty("model", 2);
        notice.addProperty("message", "Service window tonight");
        JsonArray notices = new JsonArray();
        notices.add(notice);
        BackendServer.catalog().add("notices", notices);
        HomeAcitivty home = loggedIn();
        MarqueeTextView banner = view(home, R.id.home_advertising_position);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Service window tonight", banner.getText().toString());
        tap(banner);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void maintenanceReplyBlocksTheApp() {
        HomeAcitivty home = loggedIn();
        // With no notice in the catalog, the banner stays hidden.
        assertEquals(View.GONE, view(home, R.id.home_advertising_position).getVisibility());
        myRow(home, 6);
        // The flag is added only after sign-in, so the version check triggered by the tap below is
        // the reply that opens the blocking dialog.
        BackendServer.catalog().add("maintenance", new JsonPrimitive(true));
        tap(home, R.id.about_layout_updata_version);
        waitFor(() -> fragment(home, SureCancleDialogFragment.class) != null);
        SureCancleDialogFragment<?> block = fragment(home, SureCancleDialogFragment.class);
        assertEquals(str(R.string.server_maintenance_world), text(block, R.id.sure_cancle_dialog_layout_content));
        // Confirming the block finishes the home activity rather than just closing the dialog.
        tap(block, R.id.sure_cancle_dialog_layout_sure);
        assertTrue(home.isFinishing());
        // the next launch, with the sign-in still stored, shows the block on the launch screen
        StratActivity start = startApp();
        waitFor(() -> fragment(start, SureCancleDialogFragment.class) != null);
        assertEquals(str(R.string.server_maintenance_world), text(fragment(start, SureCancleDialogFragment.class), R.id.sure_cancle_dialog_layout_content));
    }
}
