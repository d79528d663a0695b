/*
 * Static helpers whose state is shared with Splash_Activity. Load creates and starts loading the
 * interstitial, and lisoner shows it if it is ready; in every case lisoner ends by running the
 * caller's OnClose, at once or after the ad closes. loadAllSKUs asks Splash_Activity.billingClient
 * about Splash_Activity.skuList and keeps the details of the matching product in statics.
 * handlePurchase acknowledges a purchase of that product and records the pro flag through
 * setBoolInPref. Nothing is queried until the billing client is ready, and the query's answer
 * arrives later on a callback.
 */
package shark.fitness.gym.training.app.Utilites;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.R;

/**
 * Ad and billing helpers shared by the screens. The pro flag is the "my_test_product" key of the
 * "myPref" preferences, the same one InAppBillingActivity uses, and it is only set for a
 * purchased product.
 */
public class Ads {
    /**
     * Stays null until Load runs; lisoner checks for null and skips the ad in that case.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Stays null until a query in loadAllSKUs answers with the product whose SKU equals
     * Splash_Activity.sku.
     */
    public static BillingFlowParams billingFlowParams;

    /**
     * Run once per lisoner call, either when the ad closes or at once when no ad is ready.
     */
    public interface OnClose {
        void onItemClick();
    }

    /**
     * Splash_Activity calls this only for free users.
     */
    public static void Load(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.nativeadd));
        // Loading is asynchronous, so isLoaded stays false for a while; a lisoner call made right
        // after Load runs onClose at once without showing anything.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial when one is loaded and runs onClose once it is closed; with none
     * loaded, onClose runs at once.
     */
    public static void lisoner(final OnClose onClose) {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            // Each call replaces the listener, so only the latest onClose runs when the ad closes.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // load the next one for the following break
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    // The next request starts before the callback, so the callback can move to
                    // another screen without losing the reload.
                    onClose.onItemClick();
                }
            });
            mInterstitialAd.show();
        } else {
            onClose.onItemClick();
        }
    }

    public static Boolean getBoolFromPref(Context context, String myPref, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(myPref, Context.MODE_PRIVATE);
        // A key that has never been written reads as false, so a fresh install counts as a free
        // user.
        return sharedPref.getBoolean(key, false);
    }

    public static void setBoolInPref(Context context, String myPref, String key, Boolean value) {
        SharedPreferences sharedPref = context.getSharedPreferences(myPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key, value);
        // commit writes to disk synchronously and returns whether it succeeded; that result is not
        // used here.
        editor.commit();
    }

    /**
     * Keeps the product's details and the purchase flow that Pro_Version_Dailog's BUY launches.
     */
    public static void loadAllSKUs(Context context) {
        // If the client is not ready, nothing is queried and billingFlowParams keeps whatever it
        // held before.
        if (Splash_Activity.billingClient.isReady()) {
            SkuDetailsParams params = SkuDetailsParams
                    .newBuilder()
                    .setSkusList(Splash_Activity.skuList)
                    .setType(BillingClient.SkuType.INAPP)
                    .build();
            Splash_Activity.billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    // The response code must be OK and the list must be non-empty before the loop
                    // runs. Inside the loop, a later match would overwrite an earlier one.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && !skuDetailsList.isEmpty()) {
                        for (SkuDetails skuDetails : skuDetailsList) {
                            if (skuDetails.getSku().equals(Splash_Activity.sku)) {
                                Splash_Activity.mSkuDetails = skuDetails;
                                billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetails).build();
                            }
                        }
                    }
                }
            });
        }
    }

    public static void handlePurchase(Context context, Purchase purchase) {
        // Only a purchase that contains our SKU and is in the PURCHASED state counts. A PENDING
        // purchase falls through, leaving the flag unset.
        if (purchase.getSkus().contains(Splash_Activity.sku)
                && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                // Google Play Billing refunds purchases that are not acknowledged in time, so the
                // purchase token is sent back to acknowledge it.
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                Splash_Activity.billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        // The acknowledge result is only logged. The pro flag below is set without
                        // waiting for it.
                        Log.d(Splash_Activity.TAG, "Acknowledge code" + billingResult.getResponseCode());
                    }
                });
            }
            // The stored preference makes later launches see pro, and the static flag updates the
            // running session.
            setBoolInPref(context, "myPref", "my_test_product", true);
            Splash_Activity.proVersion = true;
            Toast.makeText(context, "Purchase done. you are now a premium member.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the ad's texts into the views of ad_unified, then hands the ad to its view.
     */
    public static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Registering the asset views with adView lets the ads SDK treat taps on them as ad
        // clicks.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // body and call to action are optional parts of a native ad
        if (nativeAd.getBody() == null) {
            // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift
            // between ads.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            // The call-to-action view follows the same hide-or-fill rule as the body view.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // setNativeAd is called last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }
}
