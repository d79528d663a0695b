/*
 * Shows one custom workout plan as a list of week sections, along with progress figures and reset
 * or delete actions. onCreate reads the plan id and name from the launching Intent. It looks up
 * the plan's length in Splash_Activity.yourPlanList, then builds one section per week for
 * Your_Plan_Week_Recycler_Adapter. Progress comes from the completed-workout set that
 * Database_Helper returns for the plan. The settings sheet opens a yes/no sheet, and a confirmed
 * reset or delete returns to MainActivity.
 */
package shark.fitness.gym.training.app.Activities.YourPlan;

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

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import shark.fitness.gym.training.app.Activities.MainActivity;
import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.Adapters.YourPlan.Your_Plan_Week_Recycler_Adapter;
import shark.fitness.gym.training.app.Models.SectionDataModel;
import shark.fitness.gym.training.app.Models.SingleItemModel;
import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.Database_Helper;

public class YourPlan_Weeks_Acctivity extends AppCompatActivity {

    /**
     * Week sections handed to the adapter; createDummyData fills this list, so it must run before
     * the adapter is built.
     */
    ArrayList<SectionDataModel> allSampleData = new ArrayList<>();
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    int your_plan_id;
    String your_planName = "";
    /**
     * Read from the Intent with a default of 1.
     */
    float level_dots = 0;
    RoundedImageView planImage;
    TextView planProgressPercentage;
    ProgressBar planProgressBar;
    /**
     * Completed workouts for this plan; its size is the number of finished days.
     */
    Set<String> listofcompletedworkouts = new HashSet<>();
    TextView left_no_of_days;

    /**
     * Total days in the plan (weeks times 7). It stays 0 when no entry in yourPlanList matches
     * your_plan_id.
     */
    int plan_no_of_days;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weeks);


        planImage = findViewById(R.id.planImage);
        planProgressPercentage = findViewById(R.id.planProgressPercentage);
        planProgressBar = findViewById(R.id.planProgressBar);
        left_no_of_days = findViewById(R.id.left_no_of_days);

        planImage.setVisibility(View.GONE);
        // Falls back to plan id 1 when the Intent carries no "your_plan_id" extra.
        your_plan_id = getIntent().getIntExtra("your_plan_id", 1);
        your_planName = getIntent().getStringExtra("your_planName");
        level_dots = getIntent().getFloatExtra("level_dots", 1);

        toolbar = findViewById(R.id.toolbar);
        collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        toolbar.setTitle(your_planName);

        // Must run before createDummyData and setMax, because both read plan_no_of_days.
        getYourPlanNo_Of_Days();

        createDummyData(plan_no_of_days);

        RecyclerView weeks_recyclerview = findViewById(R.id.weeks_recyclerView);
        Your_Plan_Week_Recycler_Adapter adapter = new Your_Plan_Week_Recycler_Adapter(this, allSampleData, your_plan_id, your_planName);

        weeks_recyclerview.setHasFixedSize(true);
        weeks_recyclerview.setLayoutManager(new LinearLayoutManager(YourPlan_Weeks_Acctivity.this, LinearLayoutManager.VERTICAL, false));
        weeks_recyclerview.setAdapter(adapter);

        // The bar counts days, not percent, so its maximum is the plan length and its progress is
        // the number of completed workouts.
        planProgressBar.setMax(plan_no_of_days);


        toolbar.setTitle(your_planName);

        listofcompletedworkouts.clear();
        // Replaces the field with the set loaded from the database for this plan id.
        listofcompletedworkouts = new Database_Helper(getApplicationContext()).getyourPlan_workoutCompletedList(your_plan_id);

        // Integer arithmetic truncates, e.g. 7 completed of 28 days gives 700 / 28 = 25%, and 5 of
        // 28 gives 500 / 28 = 17%.
        int percent = (listofcompletedworkouts.size() * 100 / plan_no_of_days);
        // Days left, e.g. 28 - 7 = 21, shown as "21 Days Remaining".
        int ETA = (plan_no_of_days - listofcompletedworkouts.size());

        planProgressBar.setProgress(listofcompletedworkouts.size());
        planProgressPercentage.setText(String.valueOf(percent) + "%");
        left_no_of_days.setText(String.valueOf(ETA) + " Days Remaining");




    }

    /**
     * Scans every entry without stopping, so if several entries share the id, the last one's week
     * count wins; with no match, plan_no_of_days keeps its previous value.
     */
    private void getYourPlanNo_Of_Days() {

        for (int i = 0; i < Splash_Activity.yourPlanList.size(); i++) {
            if (Splash_Activity.yourPlanList.get(i).getPlanid() == your_plan_id) {
                plan_no_of_days = Splash_Activity.yourPlanList.get(i).getPlanweeks() * 7;


            }

        }
    }

    /**
     * Appends one section per started week, each with seven empty items and the day numbers for
     * that week as titles.
     */
    public void createDummyData(int day_list_size) {
        String[] week1 = {"1", "2", "3", "4", "5", "6", "7"};
        String[] week2 = {"8", "9", "10", "11", "12", "13", "14"};
        String[] week3 = {"15", "16", "17", "18", "19", "20", "21"};
        String[] week4 = {"22", "23", "24", "25", "26", "27", "28"};
        String[] week5 = {"29", "30", "31", "32", "33", "34", "35"};
        String[] week6 = {"36", "37", "38", "39", "40", "41", "42"};
        String[] week7 = {"43", "44", "45", "46", "47", "48", "49"};
        String[] week8 = {"50", "51", "52", "53", "54", "55", "56"};
        String[] week9 = {"57", "58", "59", "60", "61", "62", "63"};
        String[] week10 = {"64", "65", "66", "67", "68", "69", "70"};
        String[] week11 = {"71", "72", "73", "74", "75", "76", "77"};
        String[] week12 = {"78", "79", "80", "81", "82", "83", "84"};


        // Rounds the day count up to whole weeks, e.g. 28 days gives 4 sections and 30 days gives
        // 4 + 1 = 5; 0 days adds no sections.
        int header_Size;
        if (day_list_size % 7 == 0) {
            header_Size = day_list_size / 7;

        } else {
            header_Size = (day_list_size / 7) + 1;

        }
        for (int j = 1; j <= header_Size; j++) {
            SectionDataModel section_list = new SectionDataModel();

            ArrayList<SingleItemModel> item_list = new ArrayList<>();

            // Always seven placeholder items, even when the last week is only partly covered by
            // day_list_size.
            for (int k = 1; k <= 7; k++) {
                SingleItemModel singleItem = new SingleItemModel();
                item_list.add(singleItem);
            }

            // Only weeks 1 to 12 get day titles; a section beyond 12 keeps whatever
            // SectionDataModel has by default.
            if (j == 1) {
                section_list.setDay_titlel(week1);
            }
            if (j == 2) {
                section_list.setDay_titlel(week2);
            }
            if (j == 3) {
                section_list.setDay_titlel(week3);
            }
            if (j == 4) {
                section_list.setDay_titlel(week4);
            }
            if (j == 5) {
                section_list.setDay_titlel(week5);
            }
            if (j == 6) {
                section_list.setDay_titlel(week6);
            }
            if (j == 7) {
                section_list.setDay_titlel(week7);
            }
            if (j == 8) {
                section_list.setDay_titlel(week8);
            }

            if (j == 9) {
                section_list.setDay_titlel(week9);
            }
            if (j == 10) {
                section_list.setDay_titlel(week10);
            }

            if (j == 11) {
                section_list.setDay_titlel(week11);
            }
            if (j == 12) {
                section_list.setDay_titlel(week12);
            }

            // The header is the 1-based week number as text.
            section_list.setHeaderTitle("" + j);
            section_list.setAllItemsInSection(item_list);
            allSampleData.add(section_list);
        }
    }

    public void backClicked(View view) {
        finish();
    }

    /**
     * Opens a bottom sheet titled with the plan name, whose reset and delete buttons each lead to
     * their own confirmation sheet.
     */
    public void settingClicked(View view) {
        View dialogueview = getLayoutInflater().inflate(R.layout.reset_delete_bottom_sheet, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        dialog.setContentView(dialogueview);
        dialog.show();

        TextView plannametxt = dialog.findViewById(R.id.planname);
        Button reset = dialog.findViewById(R.id.reset);
        Button delete = dialog.findViewById(R.id.delete);

        plannametxt.setText(your_planName);

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetWorkoutPlan(view, dialog);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteWorkoutPlan(view, dialog);
            }
        });
    }

    /**
     * Closes the settings sheet and asks for a yes/no confirmation. On "yes", it deletes the plan
     * by its id as a string; on success it opens MainActivity as a new task, and on failure it
     * shows a toast and leaves the confirmation sheet open.
     */
    private void deleteWorkoutPlan(View view, Dialog dialog) {
        dialog.dismiss();
        View dialogue = getLayoutInflater().inflate(R.layout.yes_no_bottom_sheet, null);
        BottomSheetDialog dialog1 = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        dialog1.setContentView(dialogue);
        dialog1.show();

        TextView yes = dialog1.findViewById(R.id.yes);
        TextView no = dialog1.findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Database_Helper helper = new Database_Helper(getBaseContext());
                if (helper.deleteWorkoutPlan(String.valueOf(your_plan_id))) {
                    dialog1.dismiss();
                    startActivity(new Intent(YourPlan_Weeks_Acctivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    Toast.makeText(getBaseContext(), "error", Toast.LENGTH_SHORT).show();
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
    }

    /**
     * Same confirmation flow as deleteWorkoutPlan, but clears the plan's progress through
     * resetYourPlan. On success it opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP; on failure the
     * confirmation sheet stays open.
     */
    private void resetWorkoutPlan(View view, Dialog dialog) {
        dialog.dismiss();
        View dialogue = getLayoutInflater().inflate(R.layout.yes_no_bottom_sheet, null);
        BottomSheetDialog dialog1 = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        dialog1.setContentView(dialogue);
        dialog1.show();

        TextView yes = dialog1.findViewById(R.id.yes);
        TextView no = dialog1.findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Database_Helper helper = new Database_Helper(getBaseContext());
                if (helper.resetYourPlan(String.valueOf(your_plan_id))) {
                    dialog1.dismiss();
                    startActivity(new Intent(YourPlan_Weeks_Acctivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    Toast.makeText(getBaseContext(), "error in restting plan", Toast.LENGTH_SHORT).show();
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
    }
}
