/*
 * Drives the app's 4G card screens end to end under Robolectric against the test backend: showing
 * a card, its usage, the package shop, orders and the timed refresh. Each test places a card in
 * the camera's LTE module and signs in. It then waits for Card4GController to know the card and
 * taps from the home device card into the details fragment, whose frame hosts the pay and order
 * fragments. Backend data is changed by editing a copy of the catalog and installing it, and
 * orders are read from the world. The @Before reset must run before any sign-in.
 */
package com.ml.yunmonitord.alarm;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.enz.mp62200pro.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.Card4GController;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.model.Card4GInfoBean2;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.Card4GDetailsFragment;
import com.ml.yunmonitord.ui.fragment.Card4GDetailsFragment2;
import com.ml.yunmonitord.ui.fragment.Card4GPayFragment;
import com.ml.yunmonitord.ui.fragment.Card4gOrderFragment;
import com.ml.yunmonitord.ui.fragment.HomePageFragment;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;

import standin.BackendServer;
import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 4G card of a camera (offered to users of the Chinese language). */
@Config(qualifiers = "zh-rCN")
public class Card4GTest extends AlarmTestBase {

    /** As at app start: a new card controller, its five-minute refresh counted from now. */
    @Before
    public void newCardController() throws Exception {
        // The controller instance lives in a static field, so null is allowed as the target, and
        // setAccessible lets the test write it whatever its access. Without the reset, a
        // controller from an earlier test, with its card data and refresh timing, would carry into
        // this one.
        Field controller = Card4GController.class.getDeclaredField("mCard4GController");
        controller.setAccessible(true);
        controller.set(null, null);
    }

    /** J-23: a card of the other provider is shown by the card portal's web page. */
    @Test
    public void cardOfTheOtherProviderOpensItsWebPage() {
        // TIANJI_CARD is not used with loggedIn(ccid), because that helper's wait demands an
        // EastCard; this test only waits for any card info.
        lteCard(IPC, TIANJI_CARD);
        HomeAcitivty home = loggedIn();
        waitFor(() -> Card4GController.getInstance().getCardInfo(IPC) != null);
        tap(card(home, "IPC0001").findViewById(R.id.device_item_4g));
        waitFor(() -> top(home) instanceof Card4GDetailsFragment2);
        // The page's WebView is the second child of the layout root, at index 1.
        WebView web = (WebView) ((ViewGroup) view(top(home), R.id.show_web_layout_root)).getChildAt(1);
        // The loaded URL must carry this card's number after iccid/ on the server base the test
        // uses.
        assertEquals(server + "Index/index/company_uuid/YOUR_COMPANY_UUID/iccid/" + TIANJI_CARD + "/contact_phone/00000000000",
                shadowOf(web).getLastLoadedUrl());
    }

    /** J-24: usage, total, number and state of the card; smart check asks again. */
    @Test
    public void cardUsageAndSmartCheck() {
        HomeAcitivty home = loggedIn(EAST_CARD);
        Card4GDetailsFragment details = openCard(home);
        // Only the text before the More entry is compared: the substring ends one past the start
        // of "|More|", keeping its leading separator. The figures are 1536MB used of 10240MB, and
        // the used-flow label loses its colon, as the screen shows it.
        assertEquals(str(R.string.card_4g_details) + "|" + str(R.string.used_flow).replace(":", "") + "\n1536MB|10240MB|CCID:" + EAST_CARD
                + "|" + str(R.string.status) + ":" + str(R.string.card_4d_status2) + "|", texts(details.getView()).substring(0, texts(details.getView()).indexOf("|More|") + 1));

        // The usage is raised on the backend before the tap, so only a fresh request can show
        // 3072MB; the wait proves the smart check asked again.
        used(EAST_CARD, 3072);
        tap(details, R.id.card_4g_details_layout_itv3);
        waitFor(() -> text(details, R.id.card_4g_details_layout_use).endsWith("\n3072MB"));
    }

    /** J-25: picking a package and paying; with no WeChat on the phone nothing is bought. */
    @Test
    public void buyingNeedsWeChat() {
        HomeAcitivty home = loggedIn(EAST_CARD);
        Card4GPayFragment pay = openPay(openCard(home));
        RecyclerView packages = view(pay, R.id.card_4g_pay_layout_rl);
        // The default type tab lists a single package.
        assertEquals(Arrays.asList("10240MB/30 days|20.0 CNY|"), rows(packages));
        tap(row(packages, 0));
        tap(pay, R.id.card_4g_pay_layout_pay);
        // Robolectric's package manager has no WeChat installed here, so paying stops at this
        // toast and no order reaches the world.
        assertEquals(str(R.string.please_check_wechat_installed), toast());
        assertTrue(world(w -> w.cardOrders.isEmpty()));
    }

    /** J-26: my orders, newest first. */
    @Test
    public void myOrders() {
        // Editing a deep copy leaves the object that catalog() returned untouched; installing the
        // copy makes the backend serve the extra order.
        JsonObject catalog = BackendServer.catalog().deepCopy();
        JsonObject topUp = JsonParser.parseString("{\"name\":\"Top-up 1 GB\",\"pkgId\":101,\"traffic\":1024,"
                + "\"starttime\":1717200000,\"endtime\":1719792000,\"addtime\":1717200000}").getAsJsonObject();
        // The top-up goes into the first card's orders; its later addtime puts it above the
        // catalog's monthly order in the expected list, which is newest first.
        catalog.getAsJsonArray("cards").get(0).getAsJsonObject().getAsJsonArray("orders").add(topUp);
        BackendServer.installCatalog(catalog);
        HomeAcitivty home = loggedIn(EAST_CARD);
        Card4GDetailsFragment details = openCard(home);
        tap(details, R.id.card_4g_details_layout_itv2);
        waitFor(() -> details.getFragment(R.id.card_4g_details_layout_fl) instanceof Card4gOrderFragment);
        RecyclerView orders = view(details.getFragment(R.id.card_4g_details_layout_fl), R.id.cadr_4g_order_layout_rl);
        // The order fragment fills its list only after the backend answers, so rows are read only
        // once there is one.
        waitFor(() -> orders.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList(
                "Package:Top-up 1 GB|Purchased:2024-06-01 00:00:00|Valid until:2024-06-01---2024-07-01|Traffic:1024MB|",
                "Package:Monthly 10 GB|Purchased:2024-05-01 00:00:00|Valid until:2024-05-01---2024-06-01|Traffic:10240MB|"), rows(orders));
    }

    /** J-27: cached card data is asked for again every five minutes. */
    @Test
    public void cardDataRefreshesInTheBackground() {
        HomeAcitivty home = loggedIn(EAST_CARD);
        Card4GDetailsFragment details = openCard(home);
        used(EAST_CARD, 4096);
        // 300 000 ms is the five-minute period; nothing is tapped, so only the background refresh
        // can bring the 4096MB figure.
        idleFor(300_000);
        waitFor(() -> text(details, R.id.card_4g_details_layout_use).endsWith("\n4096MB"));
    }

    /** A device without a 4G module has no card to show. */
    @Test
    public void noCardWithoutA4GModule() {
        HomeAcitivty home = loggedIn();
        // Waiting for the property bean makes the tap be judged on the device's loaded properties
        // rather than on a device not yet described.
        waitFor(() -> DeviceListController.getInstance().getDeviceInfoBean(IPC).getmDevicePropertyBean() != null);
        tap(card(home, "IPC0001").findViewById(R.id.device_item_4g));
        assertEquals(str(R.string.equipment_not_supported), toast());
        // The home page stays on top: no details fragment was opened.
        assertTrue(top(home) instanceof HomePageFragment);
    }

    // ---- the rules under buying ----

    /** Tabs pick the package type; with WeChat present a package must be picked, and the order built stays unpaid. */
    @Test
    public void anOrderIsBuiltButNeverPaid() {
        // A package named com.tencent.mm makes the app find WeChat installed, so paying gets past
        // the check that stopped J-25.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})}; // not WeChat's: the SDK sends it nothing
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        HomeAcitivty home = loggedIn(EAST_CARD);
        Card4GPayFragment pay = openPay(openCard(home));
        RecyclerView packages = view(pay, R.id.card_4g_pay_layout_rl);
        // The second type tab lists only the 90-day package.
        tap(pay, R.id.card_4g_pay_layout_pay_type2);
        assertEquals(Arrays.asList("30720MB/90 days|54.0 CNY|"), rows(packages));
        // Paying before a row is picked only shows the toast.
        tap(pay, R.id.card_4g_pay_layout_pay);
        assertEquals(str(R.string.select_package_need_purchase), toast());

        tap(row(packages, 0));
        tap(pay, R.id.card_4g_pay_layout_pay);
        // Exactly one order is built on the backend, for package 301, and nothing has paid it yet.
        waitFor(() -> world(w -> w.cardOrders.size() == 1));
        JsonObject order = world(w -> w.cardOrders.values().iterator().next());
        assertEquals("301", World.str(order, "pkgId"));
        assertFalse(order.get("paid").getAsBoolean());
        // WeChat says the user paid; the card platform, asked three times, has no payment: unpaid
        PayResp weChatAnswer = new PayResp();
        weChatAnswer.errCode = 0;
        // The answer carries the order's prepay id, so it matches the order the app built.
        weChatAnswer.prepayId = World.str(order, "prepayid");
        waitFor(AppTestBase::answered);                                  // the app has sent the payment to WeChat
        // onResp is called on a new WXPayEntryActivity as the SDK would call it, with errCode 0
        // reporting success.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(weChatAnswer);
        waitFor(() -> {                                                  // asked again after 5 s and 15 s
            // Each poll moves the clock one second, so the checks due after 5 s and 15 s run
            // without a real wait.
            idleFor(1_000);
            return str(R.string.purchase_abnormal_contact_customer_service).equals(toast());
        });
        // Even after WeChat reported success, the backend order stays unpaid, because the platform
        // recorded no payment.
        assertFalse(world(w -> w.cardOrders.values().iterator().next().get("paid").getAsBoolean()));
    }

    // ---- helpers ----

    /** The demo user signed in with a 4G module holding card ccid in the camera, once the card is known. */
    HomeAcitivty loggedIn(String ccid) {
        lteCard(IPC, ccid);
        HomeAcitivty home = loggedIn();
        // The wait ends only once the controller has the card and has classified it as EastCard,
        // so only EastCard numbers suit this helper.
        waitFor(() -> Card4GController.getInstance().getCardInfo(IPC) != null
                && Card4GController.getInstance().getCardInfo(IPC).getCardType() == Card4GInfoBean2.CardType.EastCard);
        return home;
    }

    /**
     * Taps the 4G icon of IPC0001 on the home list and returns the details fragment once it is on
     * top.
     */
    static Card4GDetailsFragment openCard(HomeAcitivty home) {
        // The 4G icon must be visible on the device card before it is tapped.
        assertEquals(View.VISIBLE, card(home, "IPC0001").findViewById(R.id.device_item_4g).getVisibility());
        tap(card(home, "IPC0001").findViewById(R.id.device_item_4g));
        waitFor(() -> top(home) instanceof Card4GDetailsFragment);
        return (Card4GDetailsFragment) top(home);
    }

    static Card4GPayFragment openPay(Card4GDetailsFragment details) {
        // The first item of the details page loads the pay fragment into the details' own frame.
        tap(details, R.id.card_4g_details_layout_itv1);
        waitFor(() -> details.getFragment(R.id.card_4g_details_layout_fl) instanceof Card4GPayFragment);
        Card4GPayFragment pay = (Card4GPayFragment) details.getFragment(R.id.card_4g_details_layout_fl);
        // Packages come from the backend; returning before the list fills would let callers read
        // empty rows.
        waitFor(() -> ((RecyclerView) view(pay, R.id.card_4g_pay_layout_rl)).getAdapter().getItemCount() > 0);
        return pay;
    }

    /** The card platform now reports mb used on the card. */
    static void used(String ccid, double mb) {
        // Every card whose iccid matches gets the new usedMB. A number that matches no card
        // changes nothing, but the catalog is still reinstalled.
        JsonObject catalog = BackendServer.catalog().deepCopy();
        catalog.getAsJsonArray("cards").forEach(c -> {
            if (World.str(c.getAsJsonObject(), "iccid").equals(ccid)) c.getAsJsonObject().addProperty("usedMB", mb);
        });
        BackendServer.installCatalog(catalog);
    }
}
