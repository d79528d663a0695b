/*
 * Loads the app's workout catalogue from Firebase Realtime Database into static lists that other
 * screens read, then opens MainActivity. After a 3000 ms delay, FetchFromFireBase refreshes local
 * plan data through Database_Helper and starts a chain of reads. Each fetch method's listener
 * clears and refills its own list, then calls the next fetch, in this order: exercises,
 * categories, plan details, beginner, intermediate, advanced, featured and at-home plans. The last
 * step launches the main screen while the static loading flag is true. Alongside this, onCreate
 * reads the stored pro flag, and for non-pro users it preloads an interstitial and connects a
 * billing client whose purchase results arrive in onPurchasesUpdated.
 */
package shark.fitness.gym.training.app.Activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import shark.fitness.gym.training.app.Models.All_Exercise_Details_List_Model;
import shark.fitness.gym.training.app.Models.Exercises_Category_Type_Model;
import shark.fitness.gym.training.app.Models.Plan_Exercise_Model_For_Firebase_Insert;
import shark.fitness.gym.training.app.Models.Plan_Exercises_List_Model;
import shark.fitness.gym.training.app.Models.Plan_Model;
import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.Ads;
import shark.fitness.gym.training.app.Utilites.Database_Helper;

public class Splash_Activity extends AppCompatActivity  implements PurchasesUpdatedListener {
    /**
     * Delay in milliseconds between onCreate and the start of the fetch chain.
     */
    private final int SPLASH_DISPLAY_LENGTH = 3000;
    /**
     * Shared database handle set by getDatabase; the fetch methods read this field directly, so
     * getDatabase must have run before the chain starts.
     */
    public static FirebaseDatabase mDatabase;
    private ProgressBar progress_circular;
    /**
     * Every static list here is filled by one fetch callback and cleared first, so a repeated
     * callback replaces the contents instead of appending to them.
     */
    public static List<All_Exercise_Details_List_Model> allexerciseList = new ArrayList<All_Exercise_Details_List_Model>();
    public static List<Exercises_Category_Type_Model> exercisetype = new ArrayList<>();
    public static List<Plan_Model> yourPlanList = new ArrayList<>();
    public static List<Plan_Model> beginnerPlanList = new ArrayList<>();
    public static List<Plan_Model> featuredPlanList = new ArrayList<>();
    public static List<Plan_Model> intermidiatePlanList = new ArrayList<>();
    public static List<Plan_Model> advancedPlanList = new ArrayList<>();
    public static List<Plan_Model> athomePlanList = new ArrayList<>();
    public static List<Plan_Exercise_Model_For_Firebase_Insert> all_plans_allexercieses_List = new ArrayList<>();
    public static List<Plan_Exercises_List_Model> yourplan_exerciese_List = new ArrayList<>();

    // in-app purchase
    static public final String sku = "my_test_product";
    static public final String TAG = "InAppBilling";
    static public SkuDetails mSkuDetails;
    static public BillingClient billingClient;
    /**
     * Boxed flag read from preferences in onCreate and set to true on ITEM_ALREADY_OWNED; it is
     * unboxed in onCreate and setInappPurchase, so it must be assigned before either check runs.
     */
    static public Boolean proVersion;
    private TextView pro_tv;
    static public AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;
    /**
     * Raw list of product ids; setInappPurchase appends sku to it on each call.
     */
    static public List skuList = new ArrayList();

    /**
     * Lazily creates the shared instance, enabling disk persistence and keeping the root reference
     * synced; Firebase accepts setPersistenceEnabled only before other use of the instance, which
     * the null check keeps to the first call.
     */
    public static FirebaseDatabase getDatabase() {
        if (mDatabase == null) {
            mDatabase = FirebaseDatabase.getInstance();
            mDatabase.setPersistenceEnabled(true);
            mDatabase.getReference().keepSynced(true);
        }
        return mDatabase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setStatusBarColor(getResources().getColor(R.color.primary_darkblack));
        // Called for its side effect of setting mDatabase before the fetch methods use that field.
        getDatabase();
        // Pro state is stored under the same key as the product id and written back on
        // ITEM_ALREADY_OWNED.
        proVersion = Ads.getBoolFromPref(Splash_Activity.this, "myPref", "my_test_product");
        // The two braceless ifs nest: the ad loads only for non-pro users and only when no
        // interstitial is already cached in Ads.
        if (!proVersion)
        if (Ads.mInterstitialAd==null)
        Ads.Load(getApplicationContext());

        // Must follow the preference read, since setInappPurchase branches on proVersion.
        setInappPurchase();

        progress_circular = findViewById(R.id.progress_circular);
        progress_circular.setVisibility(View.VISIBLE);
        // Reset here because the flag is static and a previous load may have set it false.
        loading=true;
        // The Runnable runs on this thread's looper after SPLASH_DISPLAY_LENGTH and only then
        // starts the background task.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                  new FetchFromFireBase().execute();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    /**
     * Pro users see pro_tv and skip billing; non-pro users get the label hidden and a billing
     * connection started.
     */
    public  void setInappPurchase() {
        skuList.add(sku);
        pro_tv = findViewById(R.id.pro_tv);
        if (proVersion) {
            pro_tv.setVisibility(View.VISIBLE);
        } else {
            pro_tv.setVisibility(View.GONE);
            setupBillingClient();
        }
    }

    /**
     * This activity is registered as the purchase listener, so purchase results come to
     * onPurchasesUpdated; once setup reports OK, Ads.loadAllSKUs queries the product details.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

//billing setup finished , load the list of sku  details
                    Ads.loadAllSKUs( getApplicationContext());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * First link of the chain: reads the exercisedata node, and a child that fails to deserialize
     * is printed and skipped rather than stopping the loop. On a cancelled read the error is only
     * logged, so later lists are not fetched and MainActivity is not opened from this path.
     */
    public void fetch_allexercise() {
        mDatabase.getReference().child("exercisedata").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                allexerciseList.clear();

                for (DataSnapshot d : snapshot.getChildren()) {
                    try {
                        All_Exercise_Details_List_Model cm = d.getValue(All_Exercise_Details_List_Model.class);
                        allexerciseList.add(cm);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                fetch_exercisetype();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e("Error : ", "Failed to read !!!!!  :.", error.toException());
            }
        });
    }

    /**
     * Second link: fills exercisetype from the exercisetypecatogory node, then moves on to the
     * plan details.
     */
    public void fetch_exercisetype() {
        mDatabase.getReference().child("exercisetypecatogory").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                exercisetype.clear();

                for (DataSnapshot d : snapshot.getChildren()) {
                    try {
                        Exercises_Category_Type_Model cm = d.getValue(Exercises_Category_Type_Model.class);
                        exercisetype.add(cm);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                fetch_planexercisedetails();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e("Error : ", "Failed to read !!!!!  :.", error.toException());
            }
        });
    }

    /**
     * Third link: fills all_plans_allexercieses_List from workoutplandetails, then starts the
     * plan-level reads.
     */
    public void fetch_planexercisedetails() {
        mDatabase.getReference().child("workoutplandetails").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                all_plans_allexercieses_List.clear();

                for (DataSnapshot d : snapshot.getChildren()) {
                    try {
                        Plan_Exercise_Model_For_Firebase_Insert cm = d.getValue(Plan_Exercise_Model_For_Firebase_Insert.class);
                        all_plans_allexercieses_List.add(cm);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                fetch_Beginners_Plans();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e("Error : ", "Failed to read !!!!!  :.", error.toException());
            }
        });
    }

    /**
     * Fourth link: beginner plans, then intermediate.
     */
    public void fetch_Beginners_Plans() {
        mDatabase.getReference().child("beginnerPlanList").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                beginnerPlanList.clear();

                for (DataSnapshot d : snapshot.getChildren()) {
                    try {
                        Plan_Model cm = d.getValue(Plan_Model.class);
                        beginnerPlanList.add(cm);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                fetch_Intermidiate_Plans();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e("Error : ", "Failed to read !!!!!  :.", error.toException());
            }
        });
    }

    /**
     * Fifth link: intermediate plans, then advanced.
     */
    public void fetch_Intermidiate_Plans() {
        mDatabase.getReference().child("intermidiatePlanList").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                intermidiatePlanList.clear();

                for (DataSnapshot d : snapshot.getChildren()) {
                    try {
                        Plan_Model cm = d.getValue(Plan_Model.class);
                        intermidiatePlanList.add(cm);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                fetch_Advanced_Plans();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e("Error : ", "Failed to read !!!!!  :.", error.toException());
            }
        });
    }

    /**
     * Sixth link: advanced plans, then featured.
     */
    public void fetch_Advanced_Plans() {
        mDatabase.getReference().child("advancedPlanList").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                advancedPlanList.clear();

                for (DataSnapshot d : snapshot.getChildren()) {
                    try {
                        Plan_Model cm = d.getValue(Plan_Model.class);
                        advancedPlanList.add(cm);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                fetch_Featured_Plans();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e("Error : ", "Failed to read !!!!!  :.", error.toException());
            }
        });
    }

    /**
     * Seventh link: featured plans, then at-home.
     */
    public void fetch_Featured_Plans() {
        mDatabase.getReference().child("featuredPlanList").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                featuredPlanList.clear();

                for (DataSnapshot d : snapshot.getChildren()) {
                    try {
                        Plan_Model cm = d.getValue(Plan_Model.class);
                        featuredPlanList.add(cm);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                fetch_AtHome_Plans();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e("Error : ", "Failed to read !!!!!  :.", error.toException());
            }
        });
    }

    /**
     * True until the first completed at-home callback after onCreate; later callbacks refresh the
     * lists without starting MainActivity again.
     */
    public static boolean loading = true;

    /**
     * Last link: after filling athomePlanList it hides the spinner and hands off to the main
     * screen.
     */
    public void fetch_AtHome_Plans() {
        mDatabase.getReference().child("athomePlanList").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                athomePlanList.clear();

                for (DataSnapshot d : snapshot.getChildren()) {
                    try {
                        Plan_Model cm = d.getValue(Plan_Model.class);
                        athomePlanList.add(cm);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Firebase delivers onDataChange on the main thread, so touching the view here is
                // allowed.
                progress_circular.setVisibility(View.INVISIBLE);
                // only open the main screen on the first completed load
                if (loading) {

                    Intent intent = new Intent(Splash_Activity.this, MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing MainActivity
                    // instance in the task instead of stacking another on top of them.
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                }
                // Cleared after the check so only the first pass through this callback launches
                // MainActivity.
                loading = false;
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e("Error : ", "Failed to read !!!!!  :.", error.toException());
            }
        });
    }


    /**
     * Billing callback: OK with a non-null list hands each purchase to Ads.handlePurchase;
     * USER_CANCELED shows a toast; ITEM_ALREADY_OWNED marks the user pro in memory and in
     * preferences; any other code is only logged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        int resultCode = billingResult.getResponseCode();
// first thing we do is to check response code[to know status sucess, failed or cancelled]

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
// item purchase is successful - handle each purchase

            for (Purchase purchase : purchases) {
                Ads.handlePurchase(getApplicationContext(), purchase);

            }

        } else if (resultCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(Splash_Activity.this, "Purchase Canceled", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "User Canceled" + resultCode);
        } else if (resultCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Set in memory as well as in preferences so checks later in this process see pro
            // without rereading preferences.
            proVersion = true;
            Toast.makeText(Splash_Activity.this, "you are already a premium user", Toast.LENGTH_SHORT).show();
            Ads.setBoolInPref(Splash_Activity.this, "myPref", "my_test_product", true);

        } else {
            Log.d(TAG, "Other code" + resultCode);
        }
    }



     /**
      * Runs Database_Helper's update on a worker thread, then starts the fetch chain; the listener
      * callbacks themselves come back on the main thread.
      */
     private class FetchFromFireBase extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected Void doInBackground(Void... voids) {
            Database_Helper db = new Database_Helper(getApplicationContext());
            db.update_Your_Plan_Exercises_List();
            fetch_allexercise();
            return null;
        }
    }
}
