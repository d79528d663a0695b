/*
 * Shows one workout plan as a list of weeks, with the user's progress through it. onCreate looks
 * up the plan's day count in one of the plan lists held by Splash_Activity, builds one section per
 * week from it, and hands those sections to the RecyclerView adapter. Progress comes from the set
 * of completed workouts that Database_Helper returns for the plan id. A settings bottom sheet
 * offers to reset the plan; after a yes/no confirmation, Database_Helper clears it and the screen
 * returns to MainActivity.
 */
package shark.fitness.gym.training.app.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import shark.fitness.gym.training.app.Adapters.Weeks_RecyclerView_Adapter;
import shark.fitness.gym.training.app.Models.SectionDataModel;
import shark.fitness.gym.training.app.Models.SingleItemModel;
import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.Database_Helper;
import shark.fitness.gym.training.app.Utilites.FireBase_Utilities;

public class Weeks_Activity extends AppCompatActivity {

    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    RoundedImageView planImage;
    /**
     * ref_of_Plan picks which plan list plan_id is looked up in. plan_no_of_days is set by
     * getNoofdays and must be known before the week sections and the progress bar are built.
     */
    int ref_of_Plan, plan_id, plan_no_of_days;
    /**
     * Week sections built by createDummyData; the same list object is passed to the adapter.
     */
    ArrayList<SectionDataModel> allSampleData = new ArrayList<>();
    TextView planProgressPercentage, left_no_of_days;
    ProgressBar planProgressBar;
    String planName = "";
    float level_dots = 0;
    Set<String> listofcompletedworkouts = new HashSet<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weeks);
        planImage = findViewById(R.id.planImage);
        planImage.setVisibility(View.VISIBLE);
        planProgressPercentage = findViewById(R.id.planProgressPercentage);
        planProgressBar = findViewById(R.id.planProgressBar);
        left_no_of_days = findViewById(R.id.left_no_of_days);
        // The plan id arrives under the key clickposition; a missing extra gives 1.
        plan_id = getIntent().getIntExtra("clickposition", 1);
        ref_of_Plan = getIntent().getIntExtra("ref_of_Plan", 1);
        planName = getIntent().getStringExtra("planName");
        level_dots = getIntent().getFloatExtra("level_dots", 1);
        toolbar = findViewById(R.id.toolbar);
        collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        // Must run before setWeeksRecyclerView, because it fills allSampleData through
        // createDummyData and sets plan_no_of_days, which the progress bar below uses.
        getNoofdays(ref_of_Plan);
        setWeeksRecyclerView();
        toolbar.setTitle(planName);
        Glide.with(getBaseContext()).load(getIntent().getStringExtra("planImageURL")).placeholder(R.drawable.loading).into(planImage);
        planProgressBar.setMax(plan_no_of_days);
        listofcompletedworkouts.clear();
        listofcompletedworkouts = new Database_Helper(getApplicationContext()).getworkoutCompletedList(plan_id);
        // Each completed workout counts as one day, so the bar's maximum is the plan's day count.
        int progress = listofcompletedworkouts.size();
        // Multiplying by 100 before dividing keeps the integer percentage from truncating to 0: 9
        // of 30 days gives 900 / 30 = 30%, whereas 9 / 30 * 100 would be 0. This needs
        // plan_no_of_days to be nonzero, since integer division by zero throws.
        int pro = progress * 100;
        pro = pro / plan_no_of_days;
        planProgressBar.setProgress(progress);
        planProgressPercentage.setText(String.valueOf(pro) + "%");
        // Remaining days are the plan's day count minus the completed count, e.g. 30 - 9 = 21.
        left_no_of_days.setText(String.valueOf(plan_no_of_days - listofcompletedworkouts.size()) + " Days Remaining");
    }

    /**
     * Maps ref_of_Plan to a list: 0 featuredPlanList, 1 beginnerPlanList, 2 intermidiatePlanList,
     * 4 athomePlanList, and 3 or any other value advancedPlanList. The day count found there for
     * plan_id then sizes the week sections.
     */
    private void getNoofdays(int ref_of_Plan) {
        if (ref_of_Plan == 0) {
            //   if plan at position equals to 0
            plan_no_of_days = FireBase_Utilities.get_No_of_days_of_Particular_Plan(plan_id, Splash_Activity.featuredPlanList);
        } else if (ref_of_Plan == 1) {
            //   if plan at position equals to 1 show plan from beginner
            plan_no_of_days = FireBase_Utilities.get_No_of_days_of_Particular_Plan(plan_id, Splash_Activity.beginnerPlanList);
        } else if (ref_of_Plan == 2) {
            //   if plan at position equals to 2 show plan from intermidate
            plan_no_of_days = FireBase_Utilities.get_No_of_days_of_Particular_Plan(plan_id, Splash_Activity.intermidiatePlanList);
        } else if (ref_of_Plan == 4) {
            //   if plan at position equals to 4 show plan from at home
            plan_no_of_days = FireBase_Utilities.get_No_of_days_of_Particular_Plan(plan_id, Splash_Activity.athomePlanList);
        } else {
            //   otherwise it is from advanced list
            plan_no_of_days = FireBase_Utilities.get_No_of_days_of_Particular_Plan(plan_id, Splash_Activity.advancedPlanList);
        }
        createDummyData(plan_no_of_days);

    }

    private void setWeeksRecyclerView() {
        //   recycler view
        RecyclerView recyclerView = findViewById(R.id.weeks_recyclerView);
        // The adapter receives the list createDummyData has already filled, along with plan_id and
        // planName.
        Weeks_RecyclerView_Adapter adapter = new Weeks_RecyclerView_Adapter(this, allSampleData, plan_id, planName);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

    }

    /**
     * Appends one SectionDataModel per week to allSampleData. It adds to the existing list instead
     * of replacing it, so each call adds another full set of weeks.
     */
    public void createDummyData(int num) {
        int days = 0;

        // Fixed day labels for weeks 1 to 12, seven consecutive numbers each.
        String[] WEEK1_DAY_TITEL = {"1", "2", "3", "4", "5", "6", "7"};
        String[] WEEK2_DAY_TITEL = {"8", "9", "10", "11", "12", "13", "14"};
        String[] WEEK3_DAY_TITEL = {"15", "16", "17", "18", "19", "20", "21"};
        String[] WEEK4_DAY_TITEL = {"22", "23", "24", "25", "26", "27", "28"};
        String[] WEEK5_DAY_TITEL = {"29", "30", "31", "32", "33", "34", "35"};
        String[] WEEK6_DAY_TITEL = {"36", "37", "38", "39", "40", "41", "42"};
        String[] WEEK7_DAY_TITEL = {"43", "44", "45", "46", "47", "48", "49"};
        String[] WEEK8_DAY_TITEL = {"50", "51", "52", "53", "54", "55", "56"};
        String[] WEEK9_DAY_TITEL = {"57", "58", "59", "60", "61", "62", "63"};
        String[] WEEK10_DAY_TITEL = {"64", "65", "66", "67", "68", "69", "70"};
        String[] WEEK11_DAY_TITEL = {"71", "72", "73", "74", "75", "76", "77"};
        String[] WEEK12_DAY_TITEL = {"78", "79", "80", "81", "82", "83", "84"};

        // number of weeks, rounding up a partial week
        int div = num / 7;
        // The week count is num rounded up to whole weeks. For 30 days, div is 4 with remainder 2,
        // so there are 5 weeks; 28 days gives exactly 4; 0 days gives none.
        if (num % 7 == 0) {
            days = div;
        } else {
            days = div + 1;

        }

        for (int i = 1; i <= days; i++) {


            SectionDataModel dm = new SectionDataModel();
            ArrayList<SingleItemModel> singleItemModels = new ArrayList<>();
            // Every week gets seven items, even a partial last week, so a 30-day plan's fifth week
            // still carries labels 29 to 35.
            for (int j = 1; j <= 7; j++) {
                SingleItemModel singleItemModel = new SingleItemModel();
                singleItemModels.add(singleItemModel);
            }
            // Only weeks 1 to 12 have label arrays. A 13th or later week gets a header and items
            // but no day titles.
            if (i == 1) {
                dm.setDay_titlel(WEEK1_DAY_TITEL);
            }
            if (i == 2) {
                dm.setDay_titlel(WEEK2_DAY_TITEL);
            }
            if (i == 3) {
                dm.setDay_titlel(WEEK3_DAY_TITEL);
            }
            if (i == 4) {
                dm.setDay_titlel(WEEK4_DAY_TITEL);
            }
            if (i == 5) {
                dm.setDay_titlel(WEEK5_DAY_TITEL);
            }
            if (i == 6) {
                dm.setDay_titlel(WEEK6_DAY_TITEL);
            }
            if (i == 7) {
                dm.setDay_titlel(WEEK7_DAY_TITEL);
            }
            if (i == 8) {
                dm.setDay_titlel(WEEK8_DAY_TITEL);
            }
            if (i == 9) {
                dm.setDay_titlel(WEEK9_DAY_TITEL);
            }
            if (i == 10) {
                dm.setDay_titlel(WEEK10_DAY_TITEL);
            }
            if (i == 11) {
                dm.setDay_titlel(WEEK11_DAY_TITEL);
            }
            if (i == 12) {
                dm.setDay_titlel(WEEK12_DAY_TITEL);
            }

            // The header is the week number as text.
            dm.setHeaderTitle("" + i);
            dm.setAllItemsInSection(singleItemModels);

            allSampleData.add(dm);

        }


    }


    /**
     * Closes this screen. It takes a View so it can serve as a click handler.
     */
    public void backClicked(View view) {
        finish();
    }

    /**
     * Opens the settings bottom sheet with the plan name, a reset button and a delete entry. The
     * views are looked up on the dialog after setContentView, so they come from the inflated
     * sheet.
     */
    public void settingClicked(View view) {
        final View resetbottomsheet = getLayoutInflater().inflate(R.layout.reset_plan_bottom_sheet, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(Weeks_Activity.this, R.style.BottomSheetDialog);
        dialog.setContentView(resetbottomsheet);
        dialog.show();
        TextView plannametxt = dialog.findViewById(R.id.planname);
        Button reset_plan = dialog.findViewById(R.id.reset);
        final TextView delete_plan = dialog.findViewById(R.id.delete);
        plannametxt.setText(planName);
        reset_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetWorkoutPlan(v, dialog);
            }
        });
        // Only attaches the delete tap listener; the confirmation sheet opens when delete is
        // tapped.
        deleteWorkoutPlan(delete_plan);
    }

    private void resetWorkoutPlan(View v1, final Dialog dialog1) {
        // The settings sheet is closed first, so the confirmation sheet replaces it instead of
        // stacking on top of it.
        dialog1.dismiss();
        final View yes_nobottomsheet = getLayoutInflater().inflate(R.layout.yes_no_bottom_sheet, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(Weeks_Activity.this, R.style.BottomSheetDialog);
        dialog.setContentView(yes_nobottomsheet);
        dialog.show();
        TextView yes = dialog.findViewById(R.id.yes);
        TextView no = dialog.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Database_Helper database_helper = new Database_Helper(getBaseContext());
                // resetPlan takes the plan id as a string. On success, MainActivity is started
                // with CLEAR_TOP, which removes activities above an existing MainActivity. On
                // failure, a toast reports the error and the sheet stays open.
                if (database_helper.resetPlan(String.valueOf(plan_id))) {
                    // reset successful
                    dialog.dismiss();
                    startActivity(new Intent(Weeks_Activity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    Toast.makeText(getBaseContext(), "error in restting plan", Toast.LENGTH_SHORT).show();
                }

            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void deleteWorkoutPlan(TextView delete_plan) {
        delete_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                // Tapping delete opens the same yes/no sheet used for reset; "no" closes it.
                final View yes_nobottomsheet = getLayoutInflater().inflate(R.layout.yes_no_bottom_sheet, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(Weeks_Activity.this, R.style.BottomSheetDialog);
                dialog.setContentView(yes_nobottomsheet);
                dialog.show();
                TextView yes = dialog.findViewById(R.id.yes);
                TextView no = dialog.findViewById(R.id.no);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }
}
