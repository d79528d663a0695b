/*
 * Shows the summary of a finished workout and records its completion when the user leaves.
 * onCreate reads the plan, day, exercise count, elapsed-time base and code extras into fields.
 * saveWorkout later uses dayid, planid and code to mark the day done in Database_Helper, refreshes
 * plan exercise data through FireBase_Utilities and returns to MainActivity. Both the finish
 * button and the back key lead to saveWorkout. Unless Splash_Activity.proVersion is set, a native
 * ad is loaded into a placeholder, and the last one loaded is destroyed with the activity.
 */
package shark.fitness.gym.training.app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.Ads;
import shark.fitness.gym.training.app.Utilites.Database_Helper;
import shark.fitness.gym.training.app.Utilites.FireBase_Utilities;

public class Workout_Completed extends AppCompatActivity {

    private FrameLayout frameLayout;
    private Button finish;
    private Chronometer chronometercompleted;
    private TextView txt_workoutname;
    private TextView txt_excecise;
    private TextView txt_day;
    private long pauseOffset;
    private String noofexe;
    private String planName = "";
    int planid;
    int dayid;
    /**
     * 1 marks a custom-plan workout, saved with setyourPlan_workoutCompleted; any other value uses
     * setworkoutCompleted.
     */
    int code;
    private String daytitel;
    private UnifiedNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_completed);
        // init runs before the extras are read. This works because the click listener it sets
        // reads code, dayid and planid only when tapped.
        init();
        pauseOffset = getIntent().getLongExtra("pauseOffset", 0);
        noofexe = getIntent().getStringExtra("noofexe");
        planName = getIntent().getStringExtra("planName");
        // These keys are dayid and planid, not day_id and plan_id, and both default to 1.
        dayid = getIntent().getIntExtra("dayid", 1);
        planid = getIntent().getIntExtra("planid", 1);
        code = getIntent().getIntExtra("code", 0);

        // The chronometer gets pauseOffset as its base but is not started in this class.
        chronometercompleted.setBase(pauseOffset);
        txt_workoutname.setText(planName);
        txt_excecise.setText(String.valueOf(noofexe));
        txt_day.setText(String.valueOf(dayid));


    }

    private void init() {
        frameLayout = findViewById(R.id.f2_adplaceholderr);
        // The ad load is requested before the other views are looked up. Its callback only touches
        // frameLayout, which is set just above.
        if (!Splash_Activity.proVersion) {
            refreshNavtiveAd();
        }
        chronometercompleted = findViewById(R.id.chronometercompleted);
        txt_workoutname = findViewById(R.id.txt_workoutname);
        txt_excecise = findViewById(R.id.txt_excecise);
        txt_day = findViewById(R.id.txt_day);
        finish = findViewById(R.id.finish);

        chronometercompleted.setFormat("%s");
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Splash_Activity.proVersion) {
                    // With an interstitial loaded, saving is deferred to the callback handed to
                    // Ads.lisoner; otherwise it happens at once.
                    if (Ads.mInterstitialAd.isLoaded() && !Splash_Activity.proVersion) {
                        Ads.lisoner(new Ads.OnClose() {
                            @Override
                            public void onItemClick() {
                                saveWorkout();
                            }
                        });
                    } else {
                        saveWorkout();
                    }
                } else {
                    saveWorkout();
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        saveWorkout();
    }

    private void saveWorkout() {
        if (code == 1) {
            new Database_Helper(getApplicationContext()).setyourPlan_workoutCompleted(dayid, planid);
        } else {
            new Database_Helper(getApplicationContext()).setworkoutCompleted(dayid, planid);
        }

        FireBase_Utilities.updateAllPlanExercisesList();
        // NEW_TASK with CLEAR_TOP brings MainActivity forward and drops activities above it;
        // finish then removes this screen too.
        startActivity(new Intent(Workout_Completed.this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    private void refreshNavtiveAd() {
        // The native ad unit id comes from the nativeadd string resource.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.nativeadd));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Old ads are destroyed before being replaced.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified, null);
                        Ads.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);

                    }

                });


        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();

        builder.withNativeAdOptions(adOptions);

        // A failed load is ignored, and the placeholder keeps its current content.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        // The last native ad is released with the screen.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

}
