/*
 * Covers the About page, the in-app web viewer and the feedback chooser reached from the My tab.
 * Contacting customer service depends on whether a messaging package is installed on the shadow
 * package manager. Without it a toast asks for the install; with it an activity starts on a chat
 * URI. Started intents are read back with getNextStartedActivity in the order the taps happened,
 * and the web test feeds one of them into WebActivity to check the page load.
 */
package com.ml.yunmonitord.start;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.constraint.ConstraintLayout;
import android.webkit.WebView;

import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.activity.WebActivity;
import com.ml.yunmonitord.ui.fragment.AboutFragment;
import com.ml.yunmonitord.ui.fragment.FeedbackChooseFragment;
import com.ml.yunmonitord.ui.fragment.ShowWebFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About, the web page viewer, contact by QQ. */
public class AboutTest extends AppTestBase {

    /**
     * Registers the package with Robolectric's package manager so the app sees it as installed.
     */
    private static void installQq() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
    }

    /**
     * The chat URI expected from both the About page and the chooser, built with the
     * customer-service number resource.
     */
    private static String qqUri() {
        return "mqqwpa://im/chat?chat_type=wpa&uin=" + str(R.string.customer_service_qq);
    }

    @Test
    public void aboutShowsVersionAndOpensItsLinks() {
        HomeAcitivty home = loggedIn();
        // Row 6 of the My tab opens About, and myRow returns the fragment it shows.
        AboutFragment about = (AboutFragment) myRow(home, 6);
        assertEquals(str(R.string.now_version) + "1.0.48", text(about, R.id.about_layout_version));
        tap(about, R.id.about_layout_contact_customer_service);
        // Before the package exists, the first tap only shows a toast.
        assertEquals(str(R.string.Please_contact_customer_service_after_installing).replace("%s", "QQ"), toast());
        installQq();
        tap(about, R.id.about_layout_contact_customer_service);
        assertEquals(qqUri(), shadowOf(home).getNextStartedActivity().getData().toString());
        tap(about, R.id.about_layout_share_friend);
        // Share wraps the download link in a chooser, so the inner intent is read from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(str(R.string.apk_download_uri), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        tap(about, R.id.about_layout_user_agreement);
        Intent agreement = shadowOf(home).getNextStartedActivity();
        // The two legal links both go to the web viewer and differ by type (0 for the agreement, 2
        // for the policy) and by URL.
        assertEquals(0, agreement.getIntExtra("type", -1));
        assertEquals(StringConstantResource.USER_PRIVACY_AGREEMENT_URL, agreement.getStringExtra("url"));
        tap(about, R.id.about_layout_privacy_policy);
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(2, privacy.getIntExtra("type", -1));
        assertEquals(StringConstantResource.USER_PRIVACY_POLICY_URL, privacy.getStringExtra("url"));
    }

    @Test
    public void webViewerLoadsPageWithLanguageAndBackCloses() {
        HomeAcitivty home = loggedIn();
        tap(myRow(home, 6), R.id.about_layout_user_agreement);
        // Starts WebActivity with the very intent that the agreement tap produced.
        WebActivity web = start(WebActivity.class, shadowOf(home).getNextStartedActivity());
        ShowWebFragment page = fragment(web, ShowWebFragment.class);
        assertEquals(str(R.string.user_agreement), text(page, R.id.title_tv));
        // The WebView is the second child of the page's root layout.
        WebView view = (WebView) ((ConstraintLayout) view(page, R.id.show_web_layout_root)).getChildAt(1);
        assertEquals(StringConstantResource.USER_PRIVACY_AGREEMENT_URL, shadowOf(view).getLastLoadedUrl());
        // The page request carries an Accept-Language header of en-us.
        assertEquals("en-us", shadowOf(view).getLastAdditionalHttpHeaders().get("Accept-Language"));
        // A back press closes the whole viewer activity.
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void feedbackChooserContactsQq() {
        installQq();
        HomeAcitivty home = loggedIn();
        FeedbackChooseFragment chooser = (FeedbackChooseFragment) myRow(home, 4);
        tap(chooser, R.id.fragment_feedback_choose_layout_qq);
        assertEquals(qqUri(), shadowOf(home).getNextStartedActivity().getData().toString());
        // After starting the chat, the chooser closes itself.
        assertNull(fragment(home, FeedbackChooseFragment.class));
        // no QQ: a toast; a tap beside the choices closes the chooser
        chooser = (FeedbackChooseFragment) myRow(home, 4);
        // Removes the package again, since installQq ran at the start of this test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.tencent.mobileqq");
        tap(chooser, R.id.fragment_feedback_choose_layout_qq);
        assertEquals(str(R.string.Please_contact_customer_service_after_installing).replace("%s", "QQ"), toast());
        chooser = (FeedbackChooseFragment) myRow(home, 4);
        // Opened a third time to check that a tap on its root closes it.
        tap(chooser, R.id.fragment_feedback_choose_layout_root);
        assertNull(fragment(home, FeedbackChooseFragment.class));
    }
}
