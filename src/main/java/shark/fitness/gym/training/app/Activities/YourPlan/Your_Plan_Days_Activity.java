/*
 * Shows the exercises saved for one day of a custom plan and estimates how long the workout takes.
 * init reads the day, plan and week tag from the Intent and loads that day's exercises from
 * Database_Helper. It then fills the header and adds up a time estimate from each exercise's sets,
 * reps, rest and bundled video length. The same exercise list feeds
 * Your_Plan_Day_Exercises_List_Adapter, whose item clicks open a bottom sheet that loops the
 * exercise video. The main button either opens YourPlan_Add_Exercises_To_DataBase when the day is
 * empty or starts the workout dialog otherwise.
 */
package shark.fitness.gym.training.app.Activities.YourPlan;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.Activities.StartDialog;
import shark.fitness.gym.training.app.Adapters.YourPlan.Your_Plan_Day_Exercises_List_Adapter;
import shark.fitness.gym.training.app.Models.All_Exercise_Details_List_Model;
import shark.fitness.gym.training.app.Models.Plan_Exercises_List_Model;
import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.Database_Helper;
import shark.fitness.gym.training.app.Utilites.FireBase_Utilities;

public class Your_Plan_Days_Activity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    Button btnStart;
    ImageButton imgBtnBackBtn;
    CollapsingToolbarLayout collapsingToolbarLayout;
    private int day_id;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    TextView weeks;
    private String weekTag = "";
    private String planName = "";
    /**
     * Exercises for this day; the adapter gets this list, and its size decides both the button
     * label and what the button does.
     */
    private List<Plan_Exercises_List_Model> particular_Plan_DayExercises_List = new ArrayList<>();
    Your_Plan_Day_Exercises_List_Adapter roundAdapter;
    private int plan_id;
    TextView no_of_exe;
    TextView workoutTime;
    ImageView imgbtnVerticalDots;


    /**
     * init must run first, because it assigns btnStart, imgBtnBackBtn, imgbtnVerticalDots and
     * roundAdapter, which the following lines use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_days_exercises);
        init();
        btnStart.setOnClickListener(this);
        imgBtnBackBtn.setOnClickListener(this);
        imgbtnVerticalDots.setOnClickListener(this);
        setRecyclerViewClickListner();

        if (particular_Plan_DayExercises_List.size() == 0) {
            btnStart.setText("Add Exercises");
        } else {
            btnStart.setText("Start Workout");
        }


    }

    private void addExercises() {
        Intent intent = new Intent(Your_Plan_Days_Activity.this, YourPlan_Add_Exercises_To_DataBase.class);
        intent.putExtra("plan_id", plan_id);
        intent.putExtra("day_id", day_id);
        intent.putExtra("weektag", weekTag);
        startActivity(intent);
    }

    private void startWorkout() {
        StartDialog startDialog = new StartDialog(this, day_id, plan_id, planName, 1);
        startDialog.setCancelable(true);
        startDialog.show();
    }

    private void init() {
        // "day_id" arrives as a string extra and must hold a number, since Integer.parseInt throws
        // otherwise; plan_id defaults to 0 when absent.
        day_id = Integer.parseInt(getIntent().getStringExtra("day_id"));
        plan_id = getIntent().getIntExtra("plan_id", 0);
        weekTag = getIntent().getStringExtra("weektag");
        planName = getIntent().getStringExtra("planName");



        particular_Plan_DayExercises_List = Database_Helper.get_YourPlan_Particular_Day_Exercises_Data(day_id, plan_id);

        Log.e("Data : ", " " + new Gson().toJson(particular_Plan_DayExercises_List));

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Day " + day_id);


        collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);

        imgbtnVerticalDots = findViewById(R.id.imageButtonVerticalDots);

        workoutTime = findViewById(R.id.workoutTime);

        no_of_exe = findViewById(R.id.no_of_exe);

        weeks = findViewById(R.id.weeks);

        weeks.setText(weekTag);

        // With no exercises, the count view keeps its layout text.
        if (particular_Plan_DayExercises_List.size() != 0) {

            no_of_exe.setText(String.valueOf(particular_Plan_DayExercises_List.size()));
        }
        // Runs after workoutTime is looked up, because it writes the total into that view.
        setTime_To_Perform_Single_Exercise();
        recyclerView = findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(Your_Plan_Days_Activity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        btnStart = findViewById(R.id.buttonStart);
        imgBtnBackBtn = findViewById(R.id.imageButtonBackButton);
        roundAdapter = new Your_Plan_Day_Exercises_List_Adapter(this, particular_Plan_DayExercises_List);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(roundAdapter);


    }

    private void setRecyclerViewClickListner() {



        // Both a row click and an image click open the same details sheet, looking up the exercise
        // id in the adapter's list at the clicked position.
        roundAdapter.setOnItemClickListener(new Your_Plan_Day_Exercises_List_Adapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                int exeid = roundAdapter.list.get(position).getExeid();
                showExerciseDetails_BottomSheet(exeid);
            }

            @Override
            public void onImageViewClicked(int position) {
                int exeid = roundAdapter.list.get(position).getExeid();
                showExerciseDetails_BottomSheet(exeid);
            }
        });
    }


    /**
     * One handler for the three buttons: start adds exercises or starts the workout depending on
     * whether the day has any, back closes the screen, and the dots button always opens the
     * add-exercises screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonStart) {
            if (particular_Plan_DayExercises_List.size() == 0) {
                addExercises();
            } else {
                startWorkout();
            }
        }
        if (id == R.id.imageButtonBackButton) {
            finish();
        }

        if (id == R.id.imageButtonVerticalDots) {
            addExercises();
        }

    }

    /**
     * Builds the details sheet for one exercise: a banner ad unless Splash_Activity.proVersion is
     * set, a looping video, and the name and text from FireBase_Utilities.
     */
    private void showExerciseDetails_BottomSheet(int exeId) {
        View dialogueView = getLayoutInflater().inflate(R.layout.exercise_info_bottom_sheet, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        dialog.setContentView(dialogueView);
        dialog.show();


        AdView adView = dialogueView.findViewById(R.id.bannerAD);
        if (!Splash_Activity.proVersion) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }

        VideoView videoView = dialogueView.findViewById(R.id.imageView);
        TextView name = dialogueView.findViewById(R.id.name_exercise);
        TextView dec = dialogueView.findViewById(R.id.des_exercise);

        All_Exercise_Details_List_Model exeData = FireBase_Utilities.getSingle_Exercise_Data(exeId);

        // The video is a raw resource named "ex" plus the id, e.g. exeId 12 looks up raw/ex12 and
        // plays it through an android.resource URI.
        String rawURL = "ex" + String.valueOf(exeId);
        int resourceId = getResources().getIdentifier(rawURL, "raw", getPackageName());


        String path = "android.resource://" + getPackageName() + "/" + resourceId;
        videoView.setVideoURI(Uri.parse(path));
        videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        // Looping can only be set on the MediaPlayer once it is prepared, so it is done in this
        // callback.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        videoView.start();


        name.setText(exeData.getNume());
        dec.setText(exeData.getText());


    }

    /**
     * Loads the exercise's raw video into a temporary MediaPlayer only to read its length. The
     * milliseconds are truncated to whole seconds, e.g. 4500 ms becomes 4, and the player is
     * released before returning.
     */
    private int getVideoDuration(int exeid) {


        String rawURL = "ex" + String.valueOf(exeid);
        int resourceId = getResources().getIdentifier(rawURL, "raw", getPackageName());


        String path = "android.resource://" + getPackageName() + "/" + resourceId;

        MediaPlayer mp = MediaPlayer.create(this, Uri.parse(path));
        int duration = mp.getDuration();
        int durationinSec = Math.toIntExact(TimeUnit.MILLISECONDS.toSeconds(duration));
        mp.release();
        return durationinSec;
    }

    /**
     * Adds up the estimate over every exercise and shows it via DateUtils.formatElapsedTime, e.g.
     * 210 seconds shows as "03:30" and anything from an hour up uses H:MM:SS.
     */
    private void setTime_To_Perform_Single_Exercise() {

        long totalTime = 0;

        for (int i = 0; i < particular_Plan_DayExercises_List.size(); i++) {
            int sets = particular_Plan_DayExercises_List.get(i).getSets();
            int rest = particular_Plan_DayExercises_List.get(i).getRest();
            int reps = particular_Plan_DayExercises_List.get(i).getReps();
            int secInVideo = getVideoDuration(particular_Plan_DayExercises_List.get(i).getExeid());
            long timeInSec = getTime_To_Perform_Single_Exercise(sets, reps, rest, secInVideo);
            totalTime += timeInSec;
        }

        String time = DateUtils.formatElapsedTime(totalTime);
        workoutTime.setText(time);


    }

    /**
     * Each set costs one rest period plus one video length per rep, e.g. 3 sets, 10 reps, 30 s
     * rest and a 4 s video give 30*3 + 4*10*3 = 90 + 120 = 210 seconds.
     */
    private long getTime_To_Perform_Single_Exercise(int sets, int reps, int rest, int secInVideo) {
        return (rest * (sets) + (secInVideo * reps) * sets);
    }
}
