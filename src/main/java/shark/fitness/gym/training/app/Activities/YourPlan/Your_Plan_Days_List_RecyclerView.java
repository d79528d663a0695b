/*
 * Shows the days of a user plan as a numbered list and lets the user add one chosen exercise to
 * any day through a bottom sheet. The intent supplies the plan id, plan name, week count and
 * exercise id, and a tapped row sets the day id that the later steps read. When the user confirms,
 * the day's stored exercises are reloaded, checked against the free-version limit and for
 * duplicates, and then the whole day is rewritten with the new entry added. A success dialog can
 * then open the exercise's info screen.
 */
package shark.fitness.gym.training.app.Activities.YourPlan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import shark.fitness.gym.training.app.Activities.Exercise_Info_Activity;
import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.Adapters.YourPlan.Your_Plan_Days_List_RecyclerView_Adapter;
import shark.fitness.gym.training.app.Models.All_Exercise_Details_List_Model;
import shark.fitness.gym.training.app.Models.Plan_Exercises_List_Model;
import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.Database_Helper;
import shark.fitness.gym.training.app.Utilites.FireBase_Utilities;
import shark.fitness.gym.training.app.Utilites.Pro_Version_Dailog;

public class Your_Plan_Days_List_RecyclerView extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView recyclerView;
    /**
     * Holds the exercises already saved for the selected day; it is reloaded from the database on
     * each confirm, then the new entry is appended before the day is rewritten.
     */
    List<Plan_Exercises_List_Model> addExercisesList_To_Database =new ArrayList<Plan_Exercises_List_Model>();

    All_Exercise_Details_List_Model single_exe_details =new All_Exercise_Details_List_Model();
    CollapsingToolbarLayout collapsingToolbarLayout;
    TextView weeks,tv_totalnoofDays,planName;
    int plan_id,exeid,dayid;
    /**
     * Ids of exercises already on the selected day, held as strings, so the id is converted with
     * String.valueOf before the lookup.
     */
    private List<String> alreadyExistedExercies =new ArrayList<>();
    /**
     * Rest in seconds for the entry being built; the bottom sheet resets it to 45 each time it
     * opens, so the 30 here shows only before the first tap.
     */
    private int rest=30;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your__plan__days__list_recycler);
        addExercisesList_To_Database.clear();
        toolbar=findViewById(R.id.toolbar);

            setSupportActionBar(toolbar);


        collapsingToolbarLayout=findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);

        recyclerView=findViewById(R.id.recyclerView);
        weeks=findViewById(R.id.weeks);
        tv_totalnoofDays=findViewById(R.id.tv_totalnoofDays);
        planName=findViewById(R.id.planName);
        // Missing extras fall back to one week, plan 0 and exercise 1.
        int no_ofWeeks = getIntent().getIntExtra("no_ofWeeks", 1);
        plan_id = getIntent().getIntExtra("your_plan_id", 0);
        exeid = getIntent().getIntExtra("exeid", 1);
        // One row per day of the plan, for example 4 weeks gives 28 rows labelled "1" to "28".
        int totaldays=no_ofWeeks*7;

        List<String> dayList=new ArrayList<String>();
        for (int i=1; i<=totaldays; i++)
        {
            dayList.add(String.valueOf(i));
        }
        // Loaded once here and reused for the name shown in every bottom sheet, since this screen
        // always adds the same exercise.
        single_exe_details=FireBase_Utilities.getSingle_Exercise_Data(exeid);

        weeks.setText(String.valueOf(no_ofWeeks));
        tv_totalnoofDays.setText(String.valueOf(totaldays));
        planName.setText(getIntent().getStringExtra("your_planName"));
        Your_Plan_Days_List_RecyclerView_Adapter adapter=new Your_Plan_Days_List_RecyclerView_Adapter(getApplicationContext(),dayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new Your_Plan_Days_List_RecyclerView_Adapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // Adapter positions start at 0 while days start at 1, so the row at position 0 is
                // day 1.
                dayid=position+1;

                showBottomSheet_to_add_Single_exerciseto_Database();

            }
        });

    }

    private void showBottomSheet_to_add_Single_exerciseto_Database() {
        // Resets rest so a value changed in an earlier sheet does not carry over to the next day.
        rest=45;
        View view = getLayoutInflater().inflate(R.layout.add_exercise_to_plan_bottom_sheet, null);
        BottomSheetDialog dialog = new BottomSheetDialog(Your_Plan_Days_List_RecyclerView.this, R.style.BottomSheetDialog);
        dialog.setContentView(view);
        dialog.show();

       TextView   planname=dialog.findViewById(R.id.planname);
        TextView  tv_dayid=dialog.findViewById(R.id.dayid);
        planname.setText(getIntent().getStringExtra("your_planName"));
        tv_dayid.setText("DAY: "+String.valueOf(dayid));
        TextView tv_exeName = dialog.findViewById(R.id.exeName);
        TextView tv_sets = dialog.findViewById(R.id.sets);
        TextView tv_reps = dialog.findViewById(R.id.reps);
        TextView tv_rest = dialog.findViewById(R.id.rest);
        RoundedImageView imageView = dialog.findViewById(R.id.imageView);
        ImageView plusSet = dialog.findViewById(R.id.plusSet);
        ImageView minusSet = dialog.findViewById(R.id.minusSet);
        ImageView plusReps = dialog.findViewById(R.id.plusReps);
        ImageView minusReps = dialog.findViewById(R.id.minusReps);
        ImageView plusRest = dialog.findViewById(R.id.plusRest);
        ImageView minusRest = dialog.findViewById(R.id.minusRest);
        Button button = dialog.findViewById(R.id.addExercise);


        tv_rest.setText(String.valueOf(rest) + " sec");
        button.setText("ADD EXERCISE");
        tv_exeName.setText(single_exe_details.getNume());

        // The exercise image comes from the app assets, keyed by the exercise id.
        setExerciseImage_at_BottomSheetDialog(String.valueOf(exeid), imageView);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are refreshed on every confirm so the limit and duplicate checks and
                // the rewrite in addExercise use the day's current stored rows.
                alreadyExistedExercies.clear();
                addExercisesList_To_Database.clear();
                alreadyExistedExercies= Database_Helper.getList_of_already_added_exercises(plan_id,dayid);

                addExercisesList_To_Database = Database_Helper.get_YourPlan_Particular_Day_Exercises_Data(dayid,plan_id);
                if (Splash_Activity.proVersion) {

                        // Sets and reps are read back from the counter text, which the plus and
                        // minus buttons always keep as a plain integer.
                        addSingleExercise_to_Database(exeid, Integer.parseInt(String.valueOf(tv_sets.getText())), Integer.parseInt(String.valueOf(tv_reps.getText())),dialog);


                }

                else {

                    // Without the pro version a day holds at most 5 exercises
                    if (addExercisesList_To_Database.size()<5){
                        // A day with 4 saved exercises still accepts a fifth; once 5 are stored
                        // the pro dialog is shown instead.
                        addSingleExercise_to_Database(exeid, Integer.parseInt(String.valueOf(tv_sets.getText())), Integer.parseInt(String.valueOf(tv_reps.getText())),dialog);

                    }

                    else {
                        Pro_Version_Dailog.showProDialog(Your_Plan_Days_List_RecyclerView.this);
                    }

                }




            }
        });
        plusSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int set = Integer.parseInt(String.valueOf(tv_sets.getText())) + 1;
                tv_sets.setText(String.valueOf(set));
            }
        });
        minusSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets never go below 1; pressing minus at 1 leaves it at 1.
                int set = Math.max(1, Integer.parseInt(String.valueOf(tv_sets.getText())) - 1);
                tv_sets.setText(String.valueOf(set));
            }
        });
        plusReps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int reps = Integer.parseInt(String.valueOf(tv_reps.getText())) + 1;
                tv_reps.setText(String.valueOf(reps));
            }
        });
        minusReps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reps have the same floor of 1 as sets.
                int reps = Math.max(1, Integer.parseInt(String.valueOf(tv_reps.getText())) - 1);
                tv_reps.setText(String.valueOf(reps));
            }
        });
        plusRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rest is kept in the field rather than parsed from the label, because the label
                // carries the " sec" suffix.
                rest++;
                tv_rest.setText(String.valueOf(rest) + " sec");
            }
        });
        minusRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rest can go down to 0 seconds but no lower.
                rest = Math.max(0, rest - 1);
                tv_rest.setText(String.valueOf(rest) + " sec");

            }
        });








    }

    /**
     * Builds the entry from the current day, plan and rest plus the given sets and reps, then
     * either rejects it as a duplicate or saves it. The bottom sheet is dismissed on both paths.
     */
    private void addSingleExercise_to_Database(int exeid, int sets, int reps, Dialog dialog) {
        Plan_Exercises_List_Model plan_exercises_list_model=new Plan_Exercises_List_Model(dayid,plan_id,exeid,sets,reps,rest,70);
        // The duplicate check runs only when the day already has exercises; an empty day has
        // nothing to clash with.
        if (addExercisesList_To_Database.size()!=0){
            dialog.dismiss();
            if (alreadyExistedExercies.contains(String.valueOf(exeid))){
                SweetAlertDialog pDialog = new SweetAlertDialog(Your_Plan_Days_List_RecyclerView.this, SweetAlertDialog.NORMAL_TYPE);
                pDialog.setTitleText("Day: "+dayid).show();
                pDialog.setContentText("Exercise Already Exist....");
                Button okButton = pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                okButton.setBackgroundColor(getResources().getColor(R.color.black));
                pDialog.show();
            }
            else {
                // On this path the success dialog appears before the rows are written; on the
                // empty-day path below it appears after.
                successDialog();
                addExercise(plan_exercises_list_model);
            }

        }
        else {
            dialog.dismiss();
            addExercise(plan_exercises_list_model);
            successDialog();

        }

    }

    /**
     * Saves by replacing the whole day: all rows for this day and plan are deleted, and then every
     * entry in the list is inserted again along with the new one. Example: a day with 3 stored
     * exercises ends with 4 rows. Because of the delete, the list must hold the day's full stored
     * contents, which is why the confirm handler reloads it first.
     */
    private void addExercise(Plan_Exercises_List_Model plan_exercises_list_model) {
        addExercisesList_To_Database.add(plan_exercises_list_model);
        // Each database call builds its own Database_Helper from the application context.
        new  Database_Helper(getApplicationContext()).delete_exercise(dayid, plan_id);
        for (int i=0; i<addExercisesList_To_Database.size(); i++){
            new  Database_Helper(getApplicationContext()).addExercises_To_YourPlan(addExercisesList_To_Database.get(i));
        }
    }

    private void successDialog() {
        SweetAlertDialog pDialog = new SweetAlertDialog(Your_Plan_Days_List_RecyclerView.this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("Day: "+dayid).show();
        pDialog.setContentText("Exercise Added");
        Button okButton = pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
        okButton.setBackgroundColor(getResources().getColor(R.color.black));
        okButton.setTextColor(getResources().getColor(R.color.yellow));

        // The OK button opens the info screen for the exercise just added; FLAG_ACTIVITY_CLEAR_TOP
        // reuses an existing copy of that screen in the task and clears the activities above it
        // instead of stacking a new one.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Your_Plan_Days_List_RecyclerView.this,
                        Exercise_Info_Activity.class).putExtra("exerciseid", exeid)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        pDialog.show();
    }

    /**
     * Loads "images/<id>-min.png" from the assets into the given view; if the file cannot be
     * opened the error is printed and the view keeps whatever image it already had.
     */
    private void setExerciseImage_at_BottomSheetDialog(String exeid, ImageView imageView) {
        InputStream inputStream = null;
        try {
            inputStream =
                    getApplicationContext().getAssets().open("images/"+exeid+"-min.png");
            Drawable drawable = Drawable.createFromStream(inputStream, null);
            imageView.setImageDrawable(drawable);
            inputStream.close();

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
