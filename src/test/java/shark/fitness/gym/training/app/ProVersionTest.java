/*
 * Checks how the pro state is set and read. The state is the boolean preference my_test_product in
 * myPref, read through Ads, and the tests expect the static Splash_Activity.proVersion to follow
 * it. Purchase results are fed straight into Splash_Activity.onPurchasesUpdated as hand-built
 * BillingResult and Purchase objects, while the Go Pro screen and the pro dialog are reached
 * through Home with Phone. A test that needs the preference or the static flag in a given state
 * sets it itself.
 */
package shark.fitness.gym.training.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import shark.fitness.gym.training.app.Activities.InAppBillingActivity;
import shark.fitness.gym.training.app.Activities.MainActivity;
import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.Utilites.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Go Pro and purchases, and the rule that only a purchase makes a user pro. */
@RunWith(RobolectricTestRunner.class)
public class ProVersionTest {

    /**
     * The application context used for every preference read and write.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void goProForFreeUserSetsUpBillingAndBuyStaysDisabled() {
        // For a free user no preference is set; the billing client must exist, and Buy is shown
        // but not enabled.
        InAppBillingActivity goPro = openGoPro();

        assertNotNull(ReflectionHelpers.getField(goPro, "billingClient"));
        View buy = goPro.findViewById(R.id.btnBuy);
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertFalse(buy.isEnabled());
    }

    @Test
    public void goProForPremiumUserSaysSoAndHidesBuy() {
        // Setting the preference before launch makes the Go Pro screen treat the user as premium.
        Ads.setBoolInPref(app, "myPref", "my_test_product", true);
        InAppBillingActivity goPro = openGoPro();

        assertEquals("you are a premium user", ShadowToast.getTextOfLatestToast());
        assertFalse(goPro.findViewById(R.id.btnBuy).isShown());
    }

    @Test
    public void purchaseResultsSaveProOnlyForOwnedProduct() throws JSONException {
        Splash_Activity splash = Phone.launch();

        // A canceled purchase gives a toast and leaves the user free.
        splash.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        assertEquals("Purchase Canceled", ShadowToast.getTextOfLatestToast());
        assertFalse(isPro());

        // State 1 of the right product counts as purchased and sets both the preference and the
        // static flag.
        splash.onPurchasesUpdated(result(BillingResponseCode.OK), purchase("my_test_product", 1));
        assertTrue(isPro());
        assertTrue(Splash_Activity.proVersion);

        // Both are cleared by hand so that the next call alone must restore them;
        // ITEM_ALREADY_OWNED does so even with no purchase list.
        Ads.setBoolInPref(app, "myPref", "my_test_product", false);
        Splash_Activity.proVersion = false;
        splash.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED), null);
        assertTrue(isPro());
        assertTrue(Splash_Activity.proVersion);
    }

    @Test
    public void nothingMakesProWithoutPurchaseOfTheProduct() throws JSONException {
        Splash_Activity splash = Phone.launch();

        // A wrong product, pending state 4, an OK with no list, an error code with an owned
        // purchase, and a disconnect: none of these may set pro.
        splash.onPurchasesUpdated(result(BillingResponseCode.OK), purchase("other_product", 1));
        splash.onPurchasesUpdated(result(BillingResponseCode.OK), purchase("my_test_product", 4));
        splash.onPurchasesUpdated(result(BillingResponseCode.OK), null);
        splash.onPurchasesUpdated(result(BillingResponseCode.ERROR), purchase("my_test_product", 1));
        splash.onPurchasesUpdated(result(BillingResponseCode.SERVICE_DISCONNECTED), null);

        assertFalse(isPro());
        assertFalse(Splash_Activity.proVersion);
    }

    @Test
    public void proDialogBuyStartsBillingFlowWhichAnswersUnpaid() {
        Activity home = Phone.home();
        // Arms Starter on Home's recommended list is expected to be locked for a free user, so
        // tapping it opens the pro dialog.
        Phone.withText(home.findViewById(R.id.rvRecommended), "Arms Starter").performClick();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Phone.texts(dialog).contains("BUY PRO VERSION"));

        // Logs are cleared so the check below sees only what the Buy tap produced.
        ShadowLog.clear();
        dialog.getButton(SweetAlertDialog.BUTTON_POSITIVE).performClick();
        Phone.idle(1000);

        assertFalse(dialog.isShowing());
        // The billing flow is expected to end with SERVICE_DISCONNECTED, logged under
        // Splash_Activity's TAG, and to leave the user free.
        assertTrue(ShadowLog.getLogsForTag(Splash_Activity.TAG).toString()
                .contains("Other code" + BillingResponseCode.SERVICE_DISCONNECTED));
        assertFalse(isPro());
        assertFalse(Splash_Activity.proVersion);
    }

    private InAppBillingActivity openGoPro() {
        MainActivity home = (MainActivity) Phone.home();
        // Settings opens the drawer, and Phone.frames draws a second of frames so it slides in;
        // withText skips views that are not shown.
        Phone.withText(home, "Settings").performClick();
        Phone.frames(home);
        Phone.withText(home.rvDrawerItems, "Go Pro").performClick();
        InAppBillingActivity goPro = (InAppBillingActivity) Phone.next(home);
        // Lets the work the Go Pro screen posts at start run before the callers assert.
        Phone.idle(1000);
        return goPro;
    }

    private boolean isPro() {
        return Ads.getBoolFromPref(app, "myPref", "my_test_product");
    }

    private static BillingResult result(int code) {
        // Only the response code is set, since onPurchasesUpdated is checked here against the code
        // alone.
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** A purchase as Play sends it: purchaseState 4 is pending, any other value purchased. */
    private static List<Purchase> purchase(String sku, int state) throws JSONException {
        // The JSON carries the product id and state under test, while the token, the acknowledged
        // flag and the signature are fixed.
        return Collections.singletonList(new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":" + state
                + ",\"purchaseToken\":\"t\",\"acknowledged\":true}", "sig"));
    }
}
