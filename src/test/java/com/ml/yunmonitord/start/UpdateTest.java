/*
 * Checks the update flow against the version entry in BackendServer.catalog(). It covers the
 * silent check when the login screen opens, the manual check from the about row, the forced-update
 * case, and the download that ends in an install intent. Tests raise the served version to "10049"
 * to make it newer. version() and offered() read that entry and wait for the update dialog.
 */
package com.ml.yunmonitord.start;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.UpdateVersionDialogFragment;
import com.ml.yunmonitord.util.FileNameUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Manual and silent update check, download and install. */
public class UpdateTest extends AppTestBase {

    /**
     * Returns the catalog's own version object, so addProperty calls on it change what later
     * checks receive.
     */
    private static JsonObject version() {
        return BackendServer.catalog().getAsJsonObject("version");
    }

    /**
     * Polls until the update dialog is on the given activity, since the check reply arrives after
     * the screen opens.
     */
    private UpdateVersionDialogFragment offered(HomeAcitivty home) {
        waitFor(() -> fragment(home, UpdateVersionDialogFragment.class) != null);
        return fragment(home, UpdateVersionDialogFragment.class);
    }

    @Test
    public void silentCheckOffersNewerVersion() {
        version().addProperty("version", "10049");
        version().addProperty("logs", "Faster start;New icons");
        UpdateVersionDialogFragment dialog = offered(openLogin());
        // Log entries are split on ";" and each one ends with "\r\n". So "Faster start;New icons"
        // becomes two lines, each followed by CRLF.
        assertEquals("Faster start\r\nNew icons\r\n", text(dialog, R.id.updata_version_log));
        // A normal update keeps the cancel button visible; forcedUpdateHasNoCancel shows that
        // force 1 hides it.
        assertEquals(View.VISIBLE, view(dialog, R.id.updata_version_cancle).getVisibility());
    }

    @Test
    public void forcedUpdateHasNoCancel() {
        version().addProperty("version", "10049");
        version().addProperty("force", 1);
        UpdateVersionDialogFragment dialog = offered(openLogin());
        assertEquals(View.GONE, view(dialog, R.id.updata_version_cancle).getVisibility());
    }

    @Test
    public void manualCheckSaysUpToDateOrOffersNewerVersion() {
        HomeAcitivty home = loggedIn();
        // Signing in without a newer version offers no dialog at start.
        assertNull(fragment(home, UpdateVersionDialogFragment.class));
        myRow(home, 6);
        tap(home, R.id.about_layout_updata_version);
        waitFor(() -> str(R.string.YOU_ARE_UP_TO_DATE).equals(toast()));
        // no version published (1018) reads the same
        BackendServer.catalog().remove("version");
        // Toasts are cleared so the wait below sees the toast from this tap and not the one from
        // the first tap.
        org.robolectric.shadows.ShadowToast.reset();
        tap(home, R.id.about_layout_updata_version);
        waitFor(() -> str(R.string.YOU_ARE_UP_TO_DATE).equals(toast()));
        assertNull(fragment(home, UpdateVersionDialogFragment.class));
        // a newer version published again: the same tap offers it
        BackendServer.installCatalog(null);
        version().addProperty("version", "10049");
        version().addProperty("logs", "Faster start;New icons");
        tap(home, R.id.about_layout_updata_version);
        assertEquals("Faster start\r\nNew icons\r\n", text(offered(home), R.id.updata_version_log));
    }

    @Test
    public void downloadAndInstall() throws Exception {
        version().addProperty("version", "10049");
        HomeAcitivty home = openLogin();
        UpdateVersionDialogFragment dialog = offered(home);
        tap(dialog, R.id.updata_version_sure);
        Intent[] install = new Intent[1];
        // A one-element array carries the captured intent out of the lambda, because a lambda
        // can't assign a local variable. The poll ends once an activity start has been recorded.
        waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file name comes from the version entry and the expected contents from the catalog's
        // downloads map. The file at the path FileNameUtils derives from the download URL must
        // hold exactly that text.
        String file = version().get("file").getAsString();
        String served = BackendServer.catalog().getAsJsonObject("downloads").get(file).getAsString();
        File apk = new File(FileNameUtils.creatApkWritePath(server + "download/" + file));
        assertEquals(served, new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }
}
