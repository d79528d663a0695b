/*
 * Sells one in-app product through the Play Billing Library and remembers a completed purchase in
 * the "myPref" SharedPreferences file, keyed by the SKU. If that flag is already true at start,
 * the buy button is hidden and no billing connection is made. Otherwise the flow runs: connect,
 * query the SKU details once connected, enable the buy button to launch the purchase flow, then
 * receive results in onPurchasesUpdated. handlePurchase acknowledges a new purchase if needed and
 * stores the flag, and an ITEM_ALREADY_OWNED result also stores it.
 */
package shark.fitness.gym.training.app.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import shark.fitness.gym.training.app.R;

public class InAppBillingActivity extends AppCompatActivity implements  PurchasesUpdatedListener{
    private static final String TAG = "InAppBilling";
    private BillingClient billingClient;
    private SkuDetails mSkuDetails;
    /**
     * A raw List that holds the single SKU queried from Play.
     */
    private List skuList  = new ArrayList();
    /**
     * The same string is both the product queried and the preference key for the premium flag.
     */
    private String sku = "my_test_product"; //add SKU that is configured in Google Play console
    private Button buttonBuyProduct ;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_billing);
        buttonBuyProduct =(Button)findViewById(R.id.btnBuy);
        // The button stays disabled until the SKU details query answers.
        buttonBuyProduct.setEnabled(false);
        skuList.add(sku);
        // getBoolFromPref returns false when the flag was never stored, so a first launch always
        // starts billing.
        if(getBoolFromPref(this,"myPref", sku)) {
            Toast.makeText(this, "you are a premium user",Toast.LENGTH_SHORT).show();
            buttonBuyProduct.setVisibility(View.INVISIBLE);
        } else {
            setupBillingClient();
        }
    }

    //high level in app billing. Created instance of BillingClient class
    private  void setupBillingClient(){
        // Registering this activity as the listener routes every purchase result to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        //connect the billing to the Google Play by invoking startConnection method.
        //determine whether or not the connection response was loaded successfully. We do this by implementing an onBillingSetupFinished method.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup loads the product; any other code leaves the button disabled,
                // and the empty disconnect callback does not reconnect.
                if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /** to retrieve product*/
    private void loadAllSKUs () {
        Toast.makeText(this,"",Toast.LENGTH_SHORT).show();
        if (billingClient.isReady()) {
            Toast.makeText(this,"billingclient ready",Toast.LENGTH_SHORT).show();
            SkuDetailsParams params = SkuDetailsParams
                    .newBuilder()
                    .setSkusList(skuList)
                    .setType(BillingClient.SkuType.INAPP)
                    .build();
            // The callback runs asynchronously after the query completes.
            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult,
                                                 List<SkuDetails> skuDetailsList) {
                    // Process the result.
                    Toast.makeText(InAppBillingActivity.this,"inside query" + billingResult.getResponseCode(),Toast.LENGTH_SHORT).show();
                    // The button is enabled whatever the response code; a click listener is
                    // attached only in the OK, non-empty branch below.
                    buttonBuyProduct.setEnabled(true);
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && !skuDetailsList.isEmpty()) {
                        // Each pass replaces the click listener, so the last returned SkuDetails
                        // is the one launched; mSkuDetails is set only when the SKU matches ours.
                        for (SkuDetails skuDetails : skuDetailsList) {
                            String sku = skuDetails.getSku();
                            Toast.makeText(InAppBillingActivity.this,""+ sku,Toast.LENGTH_SHORT).show();
                            if (sku.equals(InAppBillingActivity.this.sku)) {
                                mSkuDetails = skuDetails;
                            }
                            buttonBuyProduct.setEnabled(true);
                            buttonBuyProduct.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Launch the Google Play purchase flow
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetails).build();
                                    billingClient.launchBillingFlow(InAppBillingActivity.this,flowParams);
                                }
                            });
                        }
                    }
                }
            });
        } else {
            Toast.makeText(this,"billingclient not ready",Toast.LENGTH_SHORT).show();
        }
    }

    //to handle purchase updated. When user complete the transaction, if success it will return responseCode and asList of purchases.
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int respnseCode = billingResult.getResponseCode();
        // An OK result with a null purchase list matches none of the branches for a purchase,
        // cancel or already-owned result, and is logged as "Other code" with code 0.
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null){
            for(Purchase purchase: purchases){
                handlePurchase(purchase);
            }
        }else if(respnseCode == BillingClient.BillingResponseCode.USER_CANCELED){
            Log.d(TAG,"User Canceled" + respnseCode);
        }else if (respnseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            // An already-owned result sets the premium flag without acknowledging, so the next
            // launch hides the buy button.
            setBoolInPref(this,"myPref",sku,true);
        }else{
            Log.d(TAG,"Other code" + respnseCode);
        }
    }

    //to save the state of user purchase
    private void handlePurchase(Purchase purchase){
        // Only a purchase of our SKU in the PURCHASED state counts; a PENDING purchase is ignored
        // until a later update reports it purchased.
        if(purchase.getSkus().contains(sku)
                && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
            // Play Billing refunds purchases that are never acknowledged, so a new purchase is
            // acknowledged here.
            if(!purchase.isAcknowledged()){
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        Log.d(TAG,"Acknowledge code" + billingResult.getResponseCode());
                    }
                });
            }
            // The flag is stored right away, without waiting for the acknowledge response.
            setBoolInPref(this,"myPref",sku,true);
            Toast.makeText(this,"Purchase done. you are now a premium member.",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads a boolean from the named private preferences file, defaulting to false.
     */
    private Boolean getBoolFromPref(Context context, String myPref, String key){
        SharedPreferences sharedPref = context.getSharedPreferences(myPref,Context.MODE_PRIVATE);
        return sharedPref.getBoolean(key,false);
    }

    private void setBoolInPref(Context context, String myPref, String key, Boolean value){
        SharedPreferences sharedPref = context.getSharedPreferences(myPref,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key,value);
        // commit writes synchronously and returns a success value, which is ignored here.
        editor.commit();
    }

}
