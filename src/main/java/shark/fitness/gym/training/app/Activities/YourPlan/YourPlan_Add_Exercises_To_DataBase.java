/*
 * Lets the user edit the exercise list for one day of a custom plan, then write it to the
 * database. onCreate reads the plan, day and week extras. It loads the day's saved exercises into
 * the in-memory working list addExercisesList_To_Database and builds a horizontal category strip
 * above a vertical exercise list. Category taps rebuild the list; a row's add icon opens a sheet
 * that adds or removes the exercise in the working list; a row tap plays its video. Nothing
 * reaches the database until saveWorkout or the dialog's Yes replaces the day's stored rows with
 * the working list. The total-time label is recomputed after each add or delete.
 */
package shark.fitness.gym.training.app.Activities.YourPlan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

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
import java.util.concurrent.TimeUnit;

import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.Adapters.Add_Exercises_To_Plan_CardAdapter;
import shark.fitness.gym.training.app.Adapters.YourPlan.YourPlan_Exercise_List_Adapter;
import shark.fitness.gym.training.app.Models.All_Exercise_Details_List_Model;
import shark.fitness.gym.training.app.Models.Plan_Exercises_List_Model;
import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.Database_Helper;
import shark.fitness.gym.training.app.Utilites.FireBase_Utilities;
import shark.fitness.gym.training.app.Utilites.Pro_Version_Dailog;

public class YourPlan_Add_Exercises_To_DataBase extends AppCompatActivity {

    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;

    TextView workoutTime, no_of_exe, weeks;
    LinearLayoutManager linearLayoutManager;
    YourPlan_Exercise_List_Adapter exercise_list_adapter;

    private Database_Helper database_helper;
    private Button ref_TextView;
    ImageView imageButtonBackButton;


    RecyclerView recyclerView, cardviewRV;
    Add_Exercises_To_Plan_CardAdapter cardAdapter;



    /**
     * Read from the "day_id" and "plan_id" extras; both default to 0 when the extra is missing.
     */
    int dayid , plan_id;
    /**
     * Shown in the weeks label and passed back unchanged to Your_Plan_Days_Activity.
     */
    private String weekTag = "";

    public boolean add = true;
    /**
     * Rest seconds for the exercise being edited. showBottomSheetDialog resets it to 45, the
     * sheet's rest buttons change it, and addExercise_to_List copies it into the new entry.
     */
    private int rest = 30;

    TextView tv_planname ;

    /**
     * Exercises of the currently selected category, shown after a category card is tapped.
     */
    List<All_Exercise_Details_List_Model> exercise_details_models = new ArrayList<>();
    /**
     * Working copy of the day's exercises. Edits change only this list until the save path writes
     * it to the database.
     */
    List<Plan_Exercises_List_Model> addExercisesList_To_Database = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__exercises__to_plan);

        // init must run first: it finds the RecyclerViews and loads the working list, and both
        // setup calls below depend on them.
        init();  // initilise all basic data
        setExercise_Category_CardView_Recycler();
        // Before any category is chosen, the list shows every exercise held in
        // Splash_Activity.allexerciseList.
        setExercisesList_RecyclerView(Splash_Activity.allexerciseList);
    }

    public void init() {
        addExercisesList_To_Database.clear();
        database_helper = new Database_Helper(getApplicationContext());


        plan_id = getIntent().getIntExtra("plan_id", 0);
        dayid = getIntent().getIntExtra("day_id", 0);
        weekTag = getIntent().getStringExtra("weektag");

        // The day's saved rows become the starting state of the edit, replacing the empty list
        // cleared above.
        addExercisesList_To_Database = Database_Helper.get_YourPlan_Particular_Day_Exercises_Data(dayid, plan_id);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Day " + dayid);

        collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);

        workoutTime = findViewById(R.id.workoutTime);
        no_of_exe = findViewById(R.id.no_of_exe);
        weeks = findViewById(R.id.weeks);
        weeks.setText(weekTag);

        // workoutTime is found just above, so the time can be set here. With no saved exercises
        // the label keeps its layout text until the first add.
        if (addExercisesList_To_Database.size() != 0) {
            setTime_To_Perform_Single_Exercise();
        }


        recyclerView = findViewById(R.id.recyclerView);
        cardviewRV = findViewById(R.id.cardviewRV);
        imageButtonBackButton = findViewById(R.id.imageButtonBackButton);
    }


    public void setExercise_Category_CardView_Recycler() {
        cardAdapter = new Add_Exercises_To_Plan_CardAdapter(getApplicationContext());


        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        cardviewRV.setItemAnimator(new DefaultItemAnimator());
        cardviewRV.setLayoutManager(linearLayoutManager);
        cardviewRV.setAdapter(cardAdapter);


        cardAdapter.setOnItemClickListenerNew(new Add_Exercises_To_Plan_CardAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position, Button mView) {
                // ref_TextView holds the highlighted category button. The old highlight is cleared
                // only when a different button is tapped.
                if (ref_TextView != null && ref_TextView != mView) {
                    ref_TextView.setBackground(getResources().getDrawable(R.color.float_transparent));
                }
                mView.setBackground(getResources().getDrawable(R.drawable.setting_background));
                ref_TextView = mView;

                // Swaps the exercise list for the tapped category, looked up by the same position.
                updateCard_Recycler_View_Data(position);
            }
        });
    }

    public void setExercisesList_RecyclerView(List<All_Exercise_Details_List_Model> all_ex_list) {
        // A fresh adapter is built on every category switch.
        exercise_list_adapter = new YourPlan_Exercise_List_Adapter(this, all_ex_list, plan_id, dayid, 1);
        // Rows show the working list's exercises as added, saved or not.
        exercise_list_adapter.already_added_exercises_list.clear();
        // Because the adapter is rebuilt on each switch, reseeding it from the working list keeps
        // add and delete marks across category changes.
        for (Plan_Exercises_List_Model added : addExercisesList_To_Database) {
            exercise_list_adapter.already_added_exercises_list.add(String.valueOf(added.getExeid()));
        }
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(exercise_list_adapter);

        // Listeners must be attached again because exercise_list_adapter was just replaced.
        all_ClickListners_Buttons();

    }

    public void updateCard_Recycler_View_Data(int position) {
        exercise_details_models.clear();
        // position indexes Splash_Activity.exercisetype, and its id_type string must parse as an
        // int or parseInt throws.
        exercise_details_models = FireBase_Utilities.getExercise_Type_Data(Integer.parseInt(Splash_Activity.exercisetype.get(position).getId_type()));
        setExercisesList_RecyclerView(exercise_details_models);
    }


    public void all_ClickListners_Buttons() {

        imageButtonBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon behaves like the system back key and goes through the save prompt.
                areYouSure_Dialog();

            }
        });

        exercise_list_adapter.setOnItemClickListener(new YourPlan_Exercise_List_Adapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // Reads the adapter's static list, so position must index the list currently on
                // screen.
                int exeid = YourPlan_Exercise_List_Adapter.list.get(position).getId_exercice();
                showExerciseDetails_BottomSheet(exeid);
            }

            @Override
            public void onAddViewClicked(int position, ImageView mView, TextView imageViewSwitchListner) {

                // mView is the row's add/delete icon. The TextView's text, "add" or "delete",
                // records whether the row's exercise is in the working list.
                showBottomSheetDialog(position, mView, imageViewSwitchListner);
            }
        });
    }


    private void areYouSure_Dialog() {
        // Both buttons return to Your_Plan_Days_Activity; only Yes writes to the database.
        new SweetAlertDialog(YourPlan_Add_Exercises_To_DataBase.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Do you want to save workout ?")
                .setConfirmButtonTextColor(getResources().getColor(R.color.yellow))
                .setConfirmButtonBackgroundColor(getResources().getColor(R.color.primary_darkblack))
                .setCancelButtonBackgroundColor(getResources().getColor(R.color.primary_darkblack))
                .setCancelButtonTextColor(getResources().getColor(R.color.yellow))
                .setConfirmButton("Yes", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Deletes every stored row for this day and plan, then inserts each
                        // working entry, so removals are saved too. For example, 3 saved, 1
                        // removed and 2 added gives 3 deletes and 4 inserts.
                        database_helper.delete_exercise(dayid, plan_id);
                        for (int i = 0; i < addExercisesList_To_Database.size(); i++) {
                            database_helper.addExercises_To_YourPlan(addExercisesList_To_Database.get(i));
                        }

                        Intent intent = new Intent(YourPlan_Add_Exercises_To_DataBase.this, Your_Plan_Days_Activity.class);
                        intent.putExtra("plan_id", plan_id);
                        // day_id is sent as a String, while this activity reads its own day_id
                        // extra as an int.
                        intent.putExtra("day_id", String.valueOf(dayid));
                        intent.putExtra("weektag", weekTag);
                        intent.putExtra("planName", Database_Helper.getPlan_Name(plan_id));

                        // If Your_Plan_Days_Activity is already in the task, the activities above
                        // it, this one included, are finished rather than stacked.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                })
                .setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        // No discards the working list; the database keeps its previous rows for
                        // the day.
                        sweetAlertDialog.cancel();
                        Intent intent = new Intent(YourPlan_Add_Exercises_To_DataBase.this, Your_Plan_Days_Activity.class);
                        intent.putExtra("plan_id", plan_id);
                        intent.putExtra("day_id", String.valueOf(dayid));
                        intent.putExtra("weektag", weekTag);
                        intent.putExtra("planName", Database_Helper.getPlan_Name(plan_id));

                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                })
                .show();
    }

    public void showBottomSheetDialog(int position, ImageView addIconRef, TextView imageViewSwitchListner) {


        // The id comes from the adapter's static list, so the sheet shows the row the user tapped
        // in the current category.
        int exeid = YourPlan_Exercise_List_Adapter.list.get(position).getId_exercice();

        // Reset on every open, so a rest value set in an earlier sheet does not carry over; it is
        // displayed below.
        this.rest = 45;
        All_Exercise_Details_List_Model all_ex_details = FireBase_Utilities.getSingle_Exercise_Data(exeid);

        View view = getLayoutInflater().inflate(R.layout.add_exercise_to_plan_bottom_sheet, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        dialog.setContentView(view);
        dialog.show();

        TextView tv_planname = dialog.findViewById(R.id.planname);
        tv_planname.setText(Database_Helper.getPlan_Name(plan_id));

        TextView tv_dayid = dialog.findViewById(R.id.dayid);
        tv_dayid.setText(String.valueOf(dayid));


        TextView exeName = dialog.findViewById(R.id.exeName);

        TextView tv_sets = dialog.findViewById(R.id.sets);
        TextView tv_reps = dialog.findViewById(R.id.reps);
        TextView tv_rest = dialog.findViewById(R.id.rest);

        RoundedImageView exerciseImage = dialog.findViewById(R.id.imageView);

        ImageView plusSet = dialog.findViewById(R.id.plusSet);
        ImageView minusSet = dialog.findViewById(R.id.minusSet);
        ImageView plusReps = dialog.findViewById(R.id.plusReps);
        ImageView minusReps = dialog.findViewById(R.id.minusReps);
        ImageView plusRest = dialog.findViewById(R.id.plusRest);
        ImageView minusRest = dialog.findViewById(R.id.minusRest);


        Button addExerciseButton = dialog.findViewById(R.id.addExercise);

        tv_rest.setText(String.valueOf(rest) + " " + "sec");
        // The button label follows the row's state: "add" offers adding, any other text offers
        // deleting.
        if (imageViewSwitchListner.getText().equals("add")) {
            addExerciseButton.setText("ADD EXERCISE");
            Log.e("True : ", "showBottomSheetDialog ");
        } else {
            addExerciseButton.setText("DELETE EXERCISE");
            Log.e("False : ", "showBottomSheetDialog ");
        }

        exeName.setText(all_ex_details.getNume());

        setExerciseImage_at_BottomSheetDialog(String.valueOf(exeid), exerciseImage);


        addExerciseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row text is checked at click time, so it reflects any change made since the
                // sheet opened.
                if (imageViewSwitchListner.getText().equals("add")) {
                    // Pro users have no limit. Others may hold up to 5 entries: with 5 already
                    // listed, size() < 5 fails, the sheet closes and the pro dialog opens.
                    if (Splash_Activity.proVersion) {
                        // Sets and reps are parsed from the sheet's TextViews, whose starting
                        // values come from the layout, so their text must be a plain integer.
                        addExercise_to_List(exeid, Integer.parseInt(String.valueOf(tv_sets.getText())), Integer.parseInt(String.valueOf(tv_reps.getText())), addIconRef, dialog);
                        // Flips the row state so the next sheet for this row opens in delete mode.
                        imageViewSwitchListner.setText("delete");

                    } else {
                        if (addExercisesList_To_Database.size() < 5) {
                            addExercise_to_List(exeid, Integer.parseInt(String.valueOf(tv_sets.getText())), Integer.parseInt(String.valueOf(tv_reps.getText())), addIconRef, dialog);
                            imageViewSwitchListner.setText("delete");
                        } else {
                            dialog.dismiss();
                            Pro_Version_Dailog.showProDialog(YourPlan_Add_Exercises_To_DataBase.this);
                        }
                    }

                } else {
                    deleteExercise_from_List(exeid, addIconRef, dialog);
                    imageViewSwitchListner.setText("add");
                }

            }
        });


        plusSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int setvalue = Integer.parseInt(String.valueOf(tv_sets.getText()));
                // Sets have no upper bound here.
                setvalue += 1;
                tv_sets.setText(String.valueOf(setvalue));
            }
        });

        minusSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int setvalue = Integer.parseInt(String.valueOf(tv_sets.getText()));
                // Sets never drop below 1.
                setvalue = Math.max(1, setvalue - 1);
                tv_sets.setText(String.valueOf(setvalue));
            }
        });

        plusReps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int repsvalue = Integer.parseInt(String.valueOf(tv_reps.getText()));
                // Reps have no upper bound here.
                repsvalue += 1;
                tv_reps.setText(String.valueOf(repsvalue));
            }
        });

        minusReps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int repsvalue = Integer.parseInt(String.valueOf(tv_reps.getText()));
                // Reps never drop below 1.
                repsvalue = Math.max(1, repsvalue - 1);
                tv_reps.setText(String.valueOf(repsvalue));
            }
        });

        plusRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Updates the shared rest field, which addExercise_to_List reads when the entry is
                // created.
                rest = rest + 1;
                tv_rest.setText(String.valueOf(rest) + " " + "sec");
            }
        });

        minusRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rest never drops below 0 seconds.
                rest = Math.max(0, rest - 1);
                tv_rest.setText(String.valueOf(rest) + " " + "sec");

            }
        });
    }



    private void addExercise_to_List(int exeid, int sets, int reps, ImageView mView, Dialog dialog) {
        // The entry captures the current rest value from the sheet.
        Plan_Exercises_List_Model planExercisesListModel = new Plan_Exercises_List_Model(dayid, plan_id, exeid, sets, reps, rest, 70);
        addExercisesList_To_Database.add(planExercisesListModel);
        // Marks the id in the adapter so the row draws as added when it is rebound or the adapter
        // is rebuilt.
        exercise_list_adapter.already_added_exercises_list.add(String.valueOf(exeid));
        mView.setImageDrawable(getResources().getDrawable(R.drawable.delete_icon));
        dialog.dismiss();
        // Recomputes the total time including the new entry.
        setTime_To_Perform_Single_Exercise();
    }


    private void deleteExercise_from_List(int exeid, ImageView mView, Dialog dialog) {

        // Drops entries whose exercise id matches from the working list.
        for (int i = 0; i < addExercisesList_To_Database.size(); i++) {
            if (addExercisesList_To_Database.get(i).getExeid() == exeid) {
                addExercisesList_To_Database.remove(i);
            }
        }
        // remove(Object) on the id string drops one occurrence from the adapter's added marks.
        exercise_list_adapter.already_added_exercises_list.remove(String.valueOf(exeid));
        mView.setImageDrawable(getResources().getDrawable(R.drawable.ic_signs));
        dialog.dismiss();
        setTime_To_Perform_Single_Exercise();



    }

    private void setExerciseImage_at_BottomSheetDialog(String id, ImageView imageView) {

        try {
            // Loads assets/images/<id>-min.png. If the asset is missing, the IOException is
            // printed and the view keeps its layout image.
            InputStream inputStream = getApplicationContext().getAssets().open("images/" + id + "-min" + ".png");
            Drawable image = Drawable.createFromStream(inputStream, null);
            imageView.setImageDrawable(image);
            inputStream.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Performs the same replace-and-return sequence as the dialog's Yes button, without asking
     * first.
     */
    public void saveWorkout(View view) {


        database_helper.delete_exercise(dayid, plan_id);
        for (int i = 0; i < addExercisesList_To_Database.size(); i++) {
            database_helper.addExercises_To_YourPlan(addExercisesList_To_Database.get(i));
        }

        Intent intent = new Intent(YourPlan_Add_Exercises_To_DataBase.this, Your_Plan_Days_Activity.class);
        intent.putExtra("plan_id", plan_id);
        intent.putExtra("day_id", String.valueOf(dayid));
        intent.putExtra("weektag", weekTag);
        intent.putExtra("planName", Database_Helper.getPlan_Name(plan_id));

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly, since super is not called; the dialog decides
        // where to go.
        this.areYouSure_Dialog();
    }

    private void showExerciseDetails_BottomSheet(int exeid) {

        View view = getLayoutInflater().inflate(R.layout.exercise_info_bottom_sheet, null);

        BottomSheetDialog dialog = new BottomSheetDialog(YourPlan_Add_Exercises_To_DataBase.this, R.style.BottomSheetDialog);
        dialog.setContentView(view);
        dialog.show();
        VideoView videoView = view.findViewById(R.id.imageView);

        TextView exeName = view.findViewById(R.id.name_exercise);
        TextView des_exe = view.findViewById(R.id.des_exercise);

        All_Exercise_Details_List_Model all_ex_details = FireBase_Utilities.getSingle_Exercise_Data(exeid);

        // The video is the raw resource named ex<id>. getIdentifier returns 0 when no such
        // resource exists.
        String videoName = "ex" + String.valueOf(exeid);
        int videoid = getResources().getIdentifier(videoName, "raw", getPackageName());
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + videoid));

        // AUDIOFOCUS_NONE lets the preview play without taking audio focus from other apps.
        videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set once the player is prepared, so the preview repeats while the
                // sheet is open.
                mp.setLooping(true);
            }
        });
        videoView.start();

        exeName.setText(all_ex_details.getNume());
        des_exe.setText(all_ex_details.getText());
    }

    private void setTime_To_Perform_Single_Exercise() {
        // Sums each working entry's time in seconds. formatElapsedTime renders it as MM:SS, or
        // H:MM:SS from one hour up.
        long total_time = 0;
        for (int i = 0; i < addExercisesList_To_Database.size(); i++) {
            // Each entry opens a MediaPlayer to read its video length, so every recompute costs
            // one player per entry.
            total_time += getTime_To_Perform_Single_Exercise(addExercisesList_To_Database.get(i).getSets(), addExercisesList_To_Database.get(i).getReps(), addExercisesList_To_Database.get(i).getRest(), getVideoDuration(addExercisesList_To_Database.get(i).getExeid()));
        }

        String time = DateUtils.formatElapsedTime(total_time);
        workoutTime.setText(time);
    }

    private int getVideoDuration (int exeid) {

        String videoName = "ex" + String.valueOf(exeid);
        int videoid = getResources().getIdentifier(videoName, "raw", getPackageName());
        MediaPlayer mplay = MediaPlayer.create(this, Uri.parse("android.resource://" + getPackageName() + "/" + videoid));
        // Milliseconds are truncated to whole seconds, and toIntExact throws if the result does
        // not fit an int.
        int duration = Math.toIntExact(TimeUnit.MILLISECONDS.toSeconds(mplay.getDuration()));
        mplay.release();
        return duration;
    }

    private long getTime_To_Perform_Single_Exercise(int set, int reps, int rest, int duration) {
        // Time is reps × sets × video length plus rest × sets. For example, 3 sets of 10 reps, a 4
        // s video and 45 s rest give 10·3·4 + 45·3 = 255 s, shown as 04:15. The math is done in
        // int and widened to long on return.
        return reps * set * duration + rest*set;
    }
}
