/*
 * Shows one exercise: it looks up the exercise's details by the id passed in the intent, plays a
 * looping bundled video chosen from that id, and fills in the exercise's name and description.
 * Unless Splash_Activity.proVersion is set, it loads a native ad into a placeholder frame, and it
 * destroys the held ad when the ad is replaced or the activity ends. A bottom sheet lists the
 * user's plans from the shared Splash_Activity.yourPlanList in a horizontal list whose adapter
 * also receives this exercise's id. A second sheet collects a plan name, a week count and a level
 * from 1 to 3, saves them through Database_Helper.addYourPlan, then reloads the shared list from
 * the database and rebinds the plans list.
 */
package shark.fitness.gym.training.app.Activities;

import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import shark.fitness.gym.training.app.Adapters.YourPlan.Your_Plan_RecyclerView_Adapter;
import shark.fitness.gym.training.app.Models.All_Exercise_Details_List_Model;
import shark.fitness.gym.training.app.Models.Plan_Model;
import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.Ads;
import shark.fitness.gym.training.app.Utilites.Database_Helper;
import shark.fitness.gym.training.app.Utilites.FireBase_Utilities;
import shark.fitness.gym.training.app.Utilites.InputFilterMinMax;

public class Exercise_Info_Activity extends AppCompatActivity {

    /**
     * The exercise record loaded once in onCreate; its id, name and text drive the video and
     * labels.
     */
    private All_Exercise_Details_List_Model exercise_details_models;
    private VideoView videoView;
    private TextView des_exercise, name_exercise;
    /**
     * levelPosition is 0 while no level is picked and 1, 2 or 3 after a level button is tapped;
     * the save handler refuses to save while it is 0. Being a field, it keeps its value after an
     * add-plan sheet is dismissed.
     */
    private int exercise_id,levelPosition = 0;
    /**
     * addPlan and rvYourPlans are reassigned each time showBottomSheet opens a sheet, so a later
     * refresh after saving targets the most recently opened plans sheet.
     */
    private TextView addPlan;
    private RecyclerView rvYourPlans;
    private ImageView addPlan_Icon;
    private FrameLayout frameLayout;
    /**
     * The ad on screen, held so it can be destroyed when a newer ad replaces it or in onDestroy.
     */
    private UnifiedNativeAd nativeAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_info);

        //Ads
        frameLayout = findViewById(R.id.f2_adplaceholderr);
        // Ads are requested only for non-pro users, so nativeAd stays null for pro users.
        if (!Splash_Activity.proVersion) {
            refreshNavtiveAd();
        }

        // These flags let the layout extend under the system bars with a translucent navigation
        // bar; the KITKAT check matches the API level where translucent navigation was added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Falls back to exercise id 1 when the intent carries no "exerciseid" extra.
        exercise_id = getIntent().getIntExtra("exerciseid", 1);
        exercise_details_models = FireBase_Utilities.getSingle_Exercise_Data(exercise_id);

        videoView = findViewById(R.id.imageView);
        name_exercise = findViewById(R.id.name_exercise);
        des_exercise = findViewById(R.id.des_exercise);

        // The video is a raw resource named "ex" plus the exercise id, e.g. id 12 gives "ex12";
        // getIdentifier returns 0 when no such resource exists.
        String path = "ex" + exercise_details_models.getId_exercice();
        int resourceID = getResources().getIdentifier(path, "raw", getPackageName());
        Uri videouri = Uri.parse("android.resource://" + getPackageName() + "/" + resourceID);

        videoView.setVideoURI(videouri);

        // With AUDIOFOCUS_NONE the video does not request audio focus, so audio from other apps is
        // not interrupted.
        videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping can only be set once the MediaPlayer exists, which is why it is done in
                // the prepared callback.
                mp.setLooping(true);
            }
        });
        // VideoView accepts start before preparation finishes and begins playing once it is
        // prepared.
        videoView.start();

        name_exercise.setText(exercise_details_models.getNume());
        des_exercise.setText(exercise_details_models.getText());


    }

    public void backClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The ad may never have loaded, or may never have been requested for pro users, so it is
        // checked before it is destroyed.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the video on return to the activity if it stopped while the activity was in the
        // background.
        if (!videoView.isPlaying())
            videoView.start();
    }

    /**
     * Opens the plans sheet, and when at least one plan exists, fills it with the user's plans.
     */
    public void showBottomSheet(View view) {

        final View dialogView = getLayoutInflater().inflate(R.layout.activity_exercise_info_bottom_sheet, null);

        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        dialog.setContentView(dialogView);

        dialog.show();

        // Views are found through the dialog because they belong to the sheet's inflated layout,
        // not to the activity's content view.
        rvYourPlans = dialog.findViewById(R.id.rvYourPlans);
        addPlan = dialog.findViewById(R.id.addPlan);
        addPlan_Icon = dialog.findViewById(R.id.addPlan_Icon);

        // Both branches hide the add icon; only a non-empty plan list makes the list visible and
        // binds it, otherwise the list stays invisible.
        if (Splash_Activity.yourPlanList.size() != 0) {
            addPlan_Icon.setVisibility(View.INVISIBLE);
            setRvYour_Plan(Splash_Activity.yourPlanList, rvYourPlans, addPlan);
        } else {
            addPlan_Icon.setVisibility(View.INVISIBLE);
            rvYourPlans.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the list and removes the addPlan text from the layout (GONE frees its space), then
     * binds a horizontal adapter built from the plans and this exercise's id.
     */
    private void setRvYour_Plan(List<Plan_Model> yourPlan, RecyclerView rvYourPlan, TextView addPlan) {
        rvYourPlan.setVisibility(View.VISIBLE);
        addPlan.setVisibility(View.GONE);
        Your_Plan_RecyclerView_Adapter your_plansAdapter = new Your_Plan_RecyclerView_Adapter(getApplicationContext(),yourPlan,exercise_id);
        // setHasFixedSize tells RecyclerView that adapter content changes do not alter the list's
        // own size.
        rvYourPlan.setHasFixedSize(true);
        rvYourPlan.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        rvYourPlan.setAdapter(your_plansAdapter);
    }

    /**
     * Builds the create-plan sheet; the level buttons write levelPosition, which the save handler
     * then reads.
     */
    private void showAddPlan_Bottom_Sheet(View view) {
        final View add_plan_dialogView = getLayoutInflater().inflate(R.layout.add_plan_bottom_sheet, null);

        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        dialog.setContentView(add_plan_dialogView);

        dialog.show();

        TextView beginner_tv = dialog.findViewById(R.id.beginner_tv);
        TextView intermidiate_tv = dialog.findViewById(R.id.intermidiate_tv);
        TextView advanced_tv = dialog.findViewById(R.id.advanced_tv);

        EditText et_planname = dialog.findViewById(R.id.et_planname);
        EditText et_planweeks = dialog.findViewById(R.id.et_planweeks);
        // Typed week values are filtered by InputFilterMinMax with the bounds "1" and "12".
        et_planweeks.setFilters(new InputFilter[]{new InputFilterMinMax("1", "12")});


       dialog.findViewById(R.id.addPlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String planname = String.valueOf(et_planname.getText());
                String planweeks = String.valueOf(et_planweeks.getText());
                int planlevel = levelPosition;

                // Any empty field blocks saving, e.g. name "Legs" and weeks "4" with no level
                // tapped leaves levelPosition at 0 and only shows the toast.
                if (et_planname.getText().length() == 0 || et_planweeks.getText().length() == 0 || levelPosition == 0) {
                    Toast.makeText(getApplicationContext(), "Please fill all details", Toast.LENGTH_LONG).show();
                } else {

                    Database_Helper database_helper = new Database_Helper(getApplicationContext());
                    // Integer.parseInt throws NumberFormatException if the weeks text is not a
                    // whole number.
                    database_helper.addYourPlan(planname, Integer.parseInt(planweeks), planlevel);
                    dialog.dismiss();
                    // The shared list must be reloaded from the database before rebinding, or the
                    // list would show the plans as they were before the save; rebinding uses the
                    // fields set by showBottomSheet, so that method must have run first.
                    updateYourPlanList();
                    setRvYour_Plan(Splash_Activity.yourPlanList, rvYourPlans, addPlan);
                }
            }
        });

        beginner_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level codes stored as planlevel: 1 beginner, 2 intermediate, 3 advanced; the
                // chosen button turns yellow and the other two return to the transparent bordered
                // background.
                levelPosition = 1;

                beginner_tv.setBackgroundColor(getResources().getColor(R.color.yellow));
                intermidiate_tv.setBackground(getResources().getDrawable(R.drawable.border_radius_5_trans));
                advanced_tv.setBackground(getResources().getDrawable(R.drawable.border_radius_5_trans));
            }
        });


        intermidiate_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                levelPosition = 2;

                intermidiate_tv.setBackgroundColor(getResources().getColor(R.color.yellow));
                beginner_tv.setBackground(getResources().getDrawable(R.drawable.border_radius_5_trans));
                advanced_tv.setBackground(getResources().getDrawable(R.drawable.border_radius_5_trans));
            }
        });


        advanced_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                levelPosition = 3;

                advanced_tv.setBackgroundColor(getResources().getColor(R.color.yellow));
                intermidiate_tv.setBackground(getResources().getDrawable(R.drawable.border_radius_5_trans));
                beginner_tv.setBackground(getResources().getDrawable(R.drawable.border_radius_5_trans));

            }
        });

    }

    /**
     * Rebuilds the shared plan list in place: clears it, then adds one Plan_Model per cursor row,
     * reading planid, planname, planweeks and planlevel by column name. An empty cursor fails
     * moveToFirst and leaves the list empty; the cursor and helper are closed afterwards.
     */
    private void updateYourPlanList() {
        Splash_Activity.yourPlanList.clear();
        Database_Helper database_helper = new Database_Helper(getApplicationContext());
        Cursor res = database_helper.getCustomWorkoutPlanDetails();
        if (res.moveToFirst()) {
            while (!res.isAfterLast()) {
                Plan_Model plan_model = new Plan_Model();
                int planId = res.getInt(res.getColumnIndex("planid"));
                String planName = res.getString(res.getColumnIndex("planname"));
                int planWeek = res.getInt(res.getColumnIndex("planweeks"));
                int planLevel = res.getInt(res.getColumnIndex("planlevel"));
                plan_model.setPlanid(planId);
                plan_model.setPlanname(planName);
                plan_model.setPlanweeks(planWeek);
                plan_model.setPlanlevel(planLevel);
                Splash_Activity.yourPlanList.add(plan_model);

                Log.d("planName  Database : ", planName);
                res.moveToNext();
            }
        }
        res.close();
        database_helper.close();
    }


    //Ads
    private void refreshNavtiveAd() {
        // The ad unit id comes from the nativeadd string resource.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.nativeadd));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Destroys the previous ad before keeping the new one, so only one ad is
                        // held at a time.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;
                        // Inflates the ad layout, lets Ads fill it from the loaded ad, and
                        // replaces whatever the placeholder held.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView)
                                getLayoutInflater().inflate(R.layout.ad_unified, null);
                        Ads.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                });
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            // A failed load is ignored and the placeholder keeps whatever it already showed.
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }


}
