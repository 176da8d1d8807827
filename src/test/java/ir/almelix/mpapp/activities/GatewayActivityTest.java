/*
 * Drives the checkout screen end to end under Robolectric against the stub server. Every test goes
 * through open, which starts LauncherActivity with screen GatewayActivity so the real config is
 * loaded, then builds the activity the launcher started and waits until it is ready. Helpers find
 * views and dialog buttons by their text. close tears down the controller and static store state
 * between tests. The amounts, gateway lists, balances and error texts asserted here come from the
 * stub server's data.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.najva.sdk.AppPreferences;
import com.najva.sdk.StoreConnection;

import ir.almelix.mpapp.TestSupport;
import ir.wkdars.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GatewayActivityTest {

    @ClassRule
    public static final TestSupport.Server server = new TestSupport.Server();

    /**
     * Holds the controller of the screen opened last, so close can run its lifecycle down; tests
     * that open several screens keep only the last one.
     */
    private ActivityController<GatewayActivity> controller;

    /** Also lets messages time out: the snackbar manager is one for all tests. */
    @After
    public void close() {
        // paidToken is static, so a value set by payStore would otherwise carry into the next
        // test.
        StoreConnection.paidToken = null;
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Opens the checkout through the launcher (no user has anything in the wallet but what a test buys). */
    private GatewayActivity open(String userId, String... extras) {
        // The launcher forwards every extra except screen and user_id to GatewayActivity; without
        // user_id it loads the config of the stored user.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class).putExtra("screen", "GatewayActivity");
        if (userId != null) intent.putExtra("user_id", userId);
        // Extras come as key and value pairs, for example purchase_type, subscribe, type_id, 1,
        // and all of them are put as strings.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        // The launcher finishes only after the config is saved and the next activity is started,
        // so the started intent read below exists.
        TestSupport.waitFor(launcher::isFinishing);
        controller = Robolectric.buildActivity(GatewayActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        GatewayActivity activity = controller.get();
        // The pay section shows, or (without a purchase type) the check of the stored pending purchase
        TestSupport.waitFor(() -> (shown(activity.views.bottomLayoutBackground) || shown(activity.views.gatewayInfoLayout)) && !activity.isBusy);
        return activity;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * This checks the view's own flag only, so a view inside a hidden parent still counts as shown
     * here, unlike find, which uses isShown.
     */
    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private static View row(GatewayActivity activity, int index) {
        return activity.views.gatewayRoot.getChildAt(index);
    }

    /**
     * Rows are the children of gatewayRoot in config order, and gateway_code holds the gateway's
     * code, for example payping for row 0.
     */
    private static String rowCode(GatewayActivity activity, int index) {
        return text(row(activity, index).findViewById(R.id.gateway_code));
    }

    private static boolean rowChecked(GatewayActivity activity, int index) {
        return ((AppCompatCheckBox) row(activity, index).findViewById(R.id.checkbox)).isChecked();
    }

    /** A text shown anywhere on the screen (snackbars included). */
    private static boolean onScreen(Activity activity, String wanted) {
        return find(activity.getWindow().getDecorView(), wanted);
    }

    /**
     * The search is depth first and needs an exact, visible match, so a text in a hidden view, or
     * only part of a longer text, is not found.
     */
    private static boolean find(View view, String wanted) {
        if (view instanceof TextView && text((TextView) view).equals(wanted) && view.isShown()) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), wanted)) return true;
            }
        }
        return false;
    }

    /** Clicks the dialog button with this text. */
    private static void answer(String button) {
        // Uses the newest dialog; the assertion fails if that dialog was already dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        clickText(dialog.getWindow().getDecorView(), button);
        // Idling runs the work the click posted before the test checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean clickText(View view, String wanted) {
        // Clicks the first visible exact match in depth-first order; the search stops only when
        // performClick reports the click as handled.
        if (view instanceof TextView && text((TextView) view).equals(wanted) && view.isShown()) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), wanted)) return true;
            }
        }
        return false;
    }

    /**
     * Writes the pending purchase that GatewayActivity checks when it opens without a purchase
     * type; apply updates the in-memory values at once, so the next open or retry sees them.
     */
    private static void storePending(String gateway, String purchaseType, String purchaseId) {
        new AppPreferences(RuntimeEnvironment.getApplication()).sharedPreferences.edit().putString("gateway", gateway)
                .putString("purchase_type", purchaseType).putString("purchase_id", purchaseId)
                .putString("purchase_token", "token-1").apply();
    }

    // Each purchase type shows its item, amounts and gateways; the first gateway is checked.
    @Test
    public void opensEachPurchaseType() {
        // Subscribe item 1 costs 100,000 with a price-off to 80,000, so the old price is struck
        // through and 80,000 is also the final amount.
        GatewayActivity a = open("1", "purchase_type", "subscribe", "type_id", "1");
        assertEquals("Monthly", text(a.views.billingName));
        assertEquals("100,000", text(a.views.amountPrice));
        assertTrue((a.views.amountPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("80,000", text(a.views.amountWithDiscountPrice));
        assertEquals("80,000", text(a.views.finalAmountPrice));
        // This item has five gateways, with payping first and checked, and the checked gateway is
        // stored as the gateway preference.
        assertEquals(5, a.views.gatewayRoot.getChildCount());
        assertEquals("payping", rowCode(a, 0));
        assertTrue(rowChecked(a, 0));
        assertFalse(rowChecked(a, 1));
        assertEquals("payping", new AppPreferences(a).getString("gateway"));
        a.finish();

        // Each case gives purchase type, type id, expected billing name, final price and gateway
        // row count; the single post extras matter only for singlepost, which takes its title and
        // price from them.
        String[][] cases = {
                {"donate", "2", "Big donation", "100,000", "2"},
                {"wallet", "1", "Top up 50,000", "50,000", "2"},
                {"singlepost", "7", "A post", "30,000", "4"},
        };
        for (String[] c : cases) {
            a = open("1", "purchase_type", c[0], "type_id", c[1], "single_post_title", "A post", "single_post_price", "30000");
            assertEquals(c[0], c[2], text(a.views.billingName));
            assertEquals(c[0], c[3], text(a.views.finalAmountPrice));
            // None of these items has a price-off, so the discount row stays hidden.
            assertFalse(shown(a.views.amountWithDiscountRow));
            assertEquals(c[0], Integer.parseInt(c[4]), a.views.gatewayRoot.getChildCount());
        }
    }

    @Test
    public void signedOutPriceOffAndUnknownItem() {
        // With no user_id extra, a sign-in dialog shows and the wallet row at index 2 shows no
        // balance.
        GatewayActivity a = open(null, "purchase_type", "singlepost", "type_id", "1", "single_post_price", "5000");
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.strings.getSignInRequired()));
        assertFalse(shown(row(a, 2).findViewById(R.id.wallet_balance)));

        // No price-off: the full price is charged and the discount row stays hidden.
        a = open("1", "purchase_type", "subscribe", "type_id", "2");
        assertEquals("900,000", text(a.views.finalAmountPrice));
        assertEquals(0, a.views.amountPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertFalse(shown(a.views.amountWithDiscountRow));
        assertEquals(900000, a.finalPrice);

        // Type id 9 has no subscribe item, so a toast reports it and both amount rows stay hidden.
        a = open("1", "purchase_type", "subscribe", "type_id", "9");
        assertEquals("Subscribe Item Not Exist", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(a.views.amountRow));
        assertFalse(shown(a.views.amountWithDiscountRow));
    }

    // The id list is split on commas without trimming, the last matching map entry wins, and the
    // rows keep the config's gateway order.
    @Test
    public void gatewayIdListMatching() {
        // The billing name is the configured order title plus #3, the price comes from the
        // order_price extra, and only two gateways match.
        GatewayActivity a = open("1", "purchase_type", "order", "type_id", "3", "order_price", "45000");
        assertEquals(a.strings.getOrderTitle() + " #3", text(a.views.billingName));
        assertEquals("45,000", text(a.views.finalAmountPrice));
        assertEquals(2, a.views.gatewayRoot.getChildCount());
        assertEquals("payping", rowCode(a, 0));
        assertEquals("wallet", rowCode(a, 1));
    }

    // Picking a gateway.
    @Test
    public void pickGateway() {
        GatewayActivity a = open("1", "purchase_type", "subscribe", "type_id", "1");
        // Row 3 is cafebazaar, where the coupon row hides; picking zarinpal at row 1 unchecks the
        // others, stores zarinpal and shows the coupon row again.
        row(a, 3).performClick();
        assertEquals("cafebazaar", a.gateway);
        assertFalse(shown(a.views.couponRow));
        row(a, 1).performClick();
        assertFalse(rowChecked(a, 0));
        assertFalse(rowChecked(a, 3));
        assertTrue(rowChecked(a, 1));
        assertEquals("zarinpal", new AppPreferences(a).getString("gateway"));
        assertTrue(shown(a.views.couponRow));
    }

    // The wallet row shows the balance, or the error.
    @Test
    public void walletBalance() throws Exception {
        // The test's own purchase of wallet item 2 gives user 3 a balance of 200,000 before the
        // screen opens.
        server.buy("3", "wallet", "2");
        GatewayActivity a = open("3", "purchase_type", "subscribe", "type_id", "1");
        TextView balance = row(a, 2).findViewById(R.id.wallet_balance);
        // The balance arrives in its own request after opening, and a text ending in 0 means the
        // amount has been written.
        TestSupport.waitFor(() -> text(balance).endsWith("0"));
        assertEquals("Balance: 200,000", text(balance));
        assertTrue(shown(row(a, 2).findViewById(R.id.goto_wallet)));

        Intent intent = a.getIntent();
        a.finish();
        // The reused intent has no user_id because the launcher removed it, so the new screen uses
        // the stored user 99, whom the stub does not know.
        TestSupport.signIn(RuntimeEnvironment.getApplication(), "99");
        controller = Robolectric.buildActivity(GatewayActivity.class, intent).setup();
        GatewayActivity b = controller.get();
        TextView failed = b.views.gatewayRoot.getChildAt(2).findViewById(R.id.wallet_balance);
        TestSupport.waitFor(() -> text(failed).contains("99"));
        assertEquals("Balance: Unknown id 99", text(failed));
    }

    // Coupon.
    @Test
    public void coupon() {
        GatewayActivity a = open("1", "purchase_type", "subscribe", "type_id", "1");
        // Checking the toggle shows the coupon entry, and submitting it empty brings up the hint
        // text.
        a.views.couponToggle.setChecked(true);
        assertTrue(shown(a.views.couponFullDataLayout));
        a.views.couponSubmit.performClick();
        TestSupport.waitFor(() -> onScreen(a, a.strings.getCouponHint()));

        a.views.couponEt.setText("NOPE");
        a.views.couponSubmit.performClick();
        // The submit button shows again once the answer has come, and the unknown code leaves
        // hasCoupon false.
        TestSupport.waitFor(() -> shown(a.views.couponSubmit));
        TestSupport.waitFor(() -> onScreen(a, "Unknown coupon"));
        assertFalse(a.hasCoupon);

        // OFF20 takes 20% of 80,000, giving 16,000 off and 64,000 to pay; the entry and the toggle
        // then lock.
        a.views.couponEt.setText("OFF20");
        a.views.couponSubmit.performClick();
        TestSupport.waitFor(() -> a.hasCoupon);
        assertEquals("16,000", text(a.views.couponDiscountValue));
        assertEquals("64,000", text(a.views.amountWithCouponPrice));
        assertEquals("64,000", text(a.views.finalAmountPrice));
        assertFalse(a.views.couponEt.isEnabled());
        assertFalse(a.views.couponToggle.isEnabled());

        // Change asks first, then restores the amounts.
        a.views.couponChange.performClick();
        // Yes drops the coupon and unlocks the entry, while the toggle stays on, so the entry
        // stays shown.
        answer(a.strings.getYes());
        assertFalse(a.hasCoupon);
        assertEquals("80,000", text(a.views.finalAmountPrice));
        assertFalse(shown(a.views.amountWithCouponRow));
        assertTrue(shown(a.views.couponFullDataLayout));
        assertTrue(a.views.couponEt.isEnabled());

        // Toggled off without a coupon: the entry hides.
        a.views.couponToggle.setChecked(false);
        assertFalse(shown(a.views.couponFullDataLayout));
    }

    // Pay through payping: pending purchase, payment page, check on return (unpaid).
    @Test
    public void payPayping() {
        GatewayActivity a = open("1", "purchase_type", "subscribe", "type_id", "1");
        // Pay tapped while a coupon is checked: each answer reaches its own request's listener.
        a.views.couponToggle.setChecked(true);
        a.views.couponEt.setText("OFF20");
        a.views.couponSubmit.performClick();
        // Pay is tapped before the coupon answer arrives, so two requests are in flight at once.
        a.views.gotoNextCard.performClick();
        // Both flags are awaited together, since the two answers may arrive in either order.
        TestSupport.waitFor(() -> a.needsRecheck && a.hasCoupon);
        AppPreferences prefs = new AppPreferences(a);
        assertEquals("payping", prefs.getString("gateway"));
        assertEquals("subscribe", prefs.getString("purchase_type"));
        // The pending purchase is stored before the page opens, so a check can find it after the
        // app is left.
        assertFalse(prefs.getString("purchase_id").isEmpty());
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().contains("payping"));

        // Pausing and resuming is how the screen sees the return from the payment page; the stub
        // still holds the purchase unpaid, so the check reports failure and the pay section is
        // offered again.
        controller.pause().resume();
        TestSupport.waitFor(() -> shown(a.views.paymentStatusText));
        assertEquals(a.strings.getPaymentFailed(), text(a.views.paymentStatusText));
        // getGlobalVisibleRect is true only if part of the text lies on screen, which rules out a
        // visible text that is scrolled away.
        assertTrue(a.views.paymentStatusText.getGlobalVisibleRect(new Rect()));
        assertTrue(shown(a.views.gatewayPrePayLayout));
        assertTrue(a.views.gotoNextCard.isEnabled());

        // Paid (a test's own call): the stored purchase checks as paid when the screen opens again.
        server.stub.markGatewayPurchasePaid(prefs.getString("purchase_id"));
        // Opened without a purchase type, the screen checks the stored pending purchase, which is
        // now paid.
        GatewayActivity b = open("1");
        TestSupport.waitFor(() -> shown(b.views.savingRootconfigSuccessText));
        assertEquals(b.strings.getPaymentSuccess(), text(b.views.paymentStatusText));
    }

    // Pay from the wallet: the server's price is deducted, the config reloads, RESULT_OK.
    @Test
    public void payWallet() throws Exception {
        // User 1 first gets 200,000 in the wallet; paying the 80,000 subscribe price from it
        // leaves 120,000, which a second screen checks.
        server.buy("1", "wallet", "2");
        GatewayActivity a = open("1", "purchase_type", "subscribe", "type_id", "1");
        row(a, 2).performClick();
        a.views.gotoNextCard.performClick();
        TestSupport.waitFor(() -> shown(a.views.savingRootconfigSuccessText));
        assertEquals(a.strings.getPaymentSuccess(), text(a.views.paymentStatusText));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(a.strings.getLeave(), text(a.views.gotoNextText));
        // After success the button reads leave, and tapping it finishes the screen.
        a.views.gotoNextCard.performClick();
        assertTrue(a.isFinishing());

        GatewayActivity b = open("1", "purchase_type", "subscribe", "type_id", "1");
        TextView balance = row(b, 2).findViewById(R.id.wallet_balance);
        TestSupport.waitFor(() -> text(balance).endsWith("0"));
        assertEquals("Balance: 120,000", text(balance));
    }

    @Test
    public void walletBalanceTooSmall() {
        // User 2 has bought nothing, so the wallet cannot cover 80,000 and the button stays
        // enabled for another try.
        GatewayActivity a = open("2", "purchase_type", "subscribe", "type_id", "1");
        row(a, 2).performClick();
        a.views.gotoNextCard.performClick();
        TestSupport.waitFor(() -> shown(a.views.checkingFailedExplain));
        assertEquals("Insufficient wallet balance", text(a.views.checkingFailedExplain));
        assertTrue(a.views.gotoNextCard.isEnabled());
    }

    // A store gateway: the key sets up billing, the store answers unpaid.
    @Test
    public void payStore() {
        GatewayActivity a = open("1", "purchase_type", "subscribe", "type_id", "1");
        // billingHelper is already set up by the time open returns.
        assertNotNull(a.billingHelper);
        assertTrue(a.views.gotoNextCard.isEnabled());
        row(a, 3).performClick();
        a.views.gotoNextCard.performClick();
        TestSupport.waitFor(() -> shown(a.views.checkingFailedExplain));
        // The store reports no completed purchase, yet the gateway choice is already stored.
        assertTrue(text(a.views.checkingFailedExplain).startsWith("The store did not complete"));
        assertEquals("cafebazaar", new AppPreferences(a).getString("gateway"));

        // Paid in the store (a test's own calls): the token is kept and the server confirms it.
        StoreConnection.paidToken = "token-9";
        server.stub.markStorePurchasePaid("cafebazaar", "token-9");
        // Tapping pay again with paidToken set yields token-9, which is saved as purchase_token
        // and confirmed by the stub.
        a.views.gotoNextCard.performClick();
        TestSupport.waitFor(() -> shown(a.views.savingRootconfigSuccessText));
        assertEquals("token-9", new AppPreferences(a).getString("purchase_token"));
        assertEquals(a.strings.getPaymentSuccess(), text(a.views.paymentStatusText));
    }

    // A stored pending purchase is checked; each failure text; retry checks again.
    @Test
    public void checkStoredPurchase() {
        // Opened without a purchase type, the screen checks the stored zarinpal purchase 123,
        // which the stub does not have.
        storePending("zarinpal", "subscribe", "123");
        GatewayActivity a = open("1");
        // Both outcomes are waited for, so an unexpected success fails the assertion below instead
        // of timing out.
        TestSupport.waitFor(() -> shown(a.views.checkingFailedExplain) || shown(a.views.paymentStatusText));
        assertTrue(shown(a.views.checkingFailedExplain));
        assertEquals("No pending purchase", text(a.views.checkingFailedExplain));

        // Each case gives a stored gateway and its expected text; these end without a request, so
        // the text is checked right after the click without waiting.
        String[][] cases = {{"", a.strings.getNoPendingPurchase()}, {"off", a.strings.getGatewayOff()}, {"bitcoin", a.strings.getUnknownGateway()}};
        for (String[] c : cases) {
            storePending(c[0], "subscribe", "1");
            a.views.checkingRetry.performClick();
            assertEquals(c[1], text(a.views.checkingFailedExplain));
            assertTrue(shown(a.views.checkingRetry));
            assertFalse(a.isBusy);
        }

        storePending("cafebazaar", "subscribe", "1");
        a.views.checkingRetry.performClick();
        // cafebazaar is checked through the store, which answers unpaid, so the status text shows
        // failure while the pay section stays hidden.
        TestSupport.waitFor(() -> shown(a.views.paymentStatusText));
        assertEquals(a.strings.getPaymentFailed(), text(a.views.paymentStatusText));
        assertFalse(shown(a.views.gatewayPrePayLayout));
    }

    // Back.
    @Test
    public void back() {
        GatewayActivity a = open("1", "purchase_type", "subscribe", "type_id", "1");
        // Pay is tapped and back is pressed before the answer comes, so the screen stays and shows
        // the busy text.
        a.views.gotoNextCard.performClick();
        a.onBackPressed();
        assertFalse(a.isFinishing());
        TestSupport.waitFor(() -> onScreen(a, a.strings.getPleaseWaitBusy()));

        GatewayActivity b = open("1", "purchase_type", "subscribe", "type_id", "1");
        b.views.couponToggle.setChecked(true);
        b.views.couponEt.setText("OFF20");
        b.views.couponSubmit.performClick();
        TestSupport.waitFor(() -> b.hasCoupon);
        // With a coupon applied, back asks first, and answering leave finishes the screen.
        b.views.backIcon.performClick();
        assertFalse(b.isFinishing());
        answer(b.strings.getLeave());
        assertTrue(b.isFinishing());

        GatewayActivity c = open("1", "purchase_type", "donate", "type_id", "1");
        // The first licence opens as an intent whose data is the configured first licence link.
        c.views.licence1.performClick();
        assertEquals(c.themeSettings.getLicence1Link(), shadowOf(c).getNextStartedActivity().getDataString());
    }
}
