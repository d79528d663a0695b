/*
 * Shows one day of a workout plan. It reads the day id, plan id, week tag and plan name from the
 * launching Intent, fetches that day's exercises through FireBase_Utilities, and fills a
 * collapsing toolbar, the summary counters and a RecyclerView backed by RoundAdapter. The total
 * workout time is the sum of per-exercise seconds, built from sets, reps, rest and the length of
 * each exercise's bundled raw video. Tapping a row opens a bottom sheet that loops that exercise's
 * video with its name and description. The start button opens StartDialog, and the dots button
 * leads to a confirm sheet that marks the day completed and returns to MainActivity.
 */
package shark.fitness.gym.training.app.Activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import shark.fitness.gym.training.app.Adapters.RoundAdapter;
import shark.fitness.gym.training.app.Models.All_Exercise_Details_List_Model;
import shark.fitness.gym.training.app.Models.Plan_Exercise_Model_For_Firebase_Insert;
import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.Database_Helper;
import shark.fitness.gym.training.app.Utilites.FireBase_Utilities;

/**
 * One onClick method handles the start, back and dots buttons, telling them apart by view id.
 */
public class Days_Exercises_activity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    RoundAdapter roundAdapter;
    ImageButton imgBtnBackBtn;
    /**
     * Replaced in init by the "weektag" and "planName" extras; getStringExtra returns null when an
     * extra is absent.
     */
    private String weekTag = "";
    private String planName = "";
    Button btnStart;
    ImageView imgbtnVerticalDots;
    /**
     * Holds the day's exercises; init replaces it with the fetched list, and the adapter receives
     * this same reference.
     */
    private List<Plan_Exercise_Model_For_Firebase_Insert> particular_Plan_DayExercises_List = new ArrayList<Plan_Exercise_Model_For_Firebase_Insert>();
    private int day_id;
    private int plan_id;
    TextView workoutTime, no_of_exe, weeks;


    /************************** LIFE CYCLE ******************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_days_exercises);
        // Must run before the listener calls below, because init is where btnStart, imgBtnBackBtn,
        // imgbtnVerticalDots and roundAdapter are assigned; without it those calls would hit null.
        init();
        imgbtnVerticalDots.setImageDrawable(getResources().getDrawable(R.drawable.vertical_dots));
        btnStart.setOnClickListener(this);
        imgBtnBackBtn.setOnClickListener(this);
        imgbtnVerticalDots.setOnClickListener(this);
        // Depends on roundAdapter already being created by init.
        setRecyclerViewClickListner();
    }


    /************************
     * FUNCTIONALITY
     *************************/


    private void startWorkout() {

        // The dialog receives the day id, plan id and plan name; because it is cancelable, back or
        // an outside tap dismisses it without starting.
        StartDialog alert = new StartDialog(Days_Exercises_activity.this, day_id, plan_id, planName, 0);
        alert.setCancelable(true);
        alert.show();

    }

    private void init() {
        AdView mAdView = findViewById(R.id.bannerAD);
        // Precondition: the caller must pass "day_id" as a numeric string extra, because
        // Integer.parseInt throws NumberFormatException on null or non-numeric text.
        day_id = Integer.parseInt(getIntent().getStringExtra("day_id"));
        // Unlike day_id, plan_id is read as an int extra and falls back to 0 when absent.
        plan_id = getIntent().getIntExtra("plan_id", 0);
        weekTag = getIntent().getStringExtra("weektag");
        planName = getIntent().getStringExtra("planName");

        particular_Plan_DayExercises_List.clear();
        particular_Plan_DayExercises_List = FireBase_Utilities.get_Plan_Particular_Day_Exercises_Data(day_id, plan_id);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // With exercises the title also carries the first exercise's day tag, e.g. "Day 3: "
        // followed by that tag; with none it is just "Day 3".
        if (particular_Plan_DayExercises_List.size() != 0)
            toolbar.setTitle("Day " + day_id + ": " + particular_Plan_DayExercises_List.get(0).getDaytag());
        else toolbar.setTitle("Day " + day_id);


        collapsingToolbarLayout = findViewById(R.id.toolbar_layout);

        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);

        workoutTime = findViewById(R.id.workoutTime);
        no_of_exe = findViewById(R.id.no_of_exe);
        weeks = findViewById(R.id.weeks);
        weeks.setText(weekTag);

        // The count is written only when exercises exist; otherwise no_of_exe keeps whatever text
        // the layout gives it.
        if (particular_Plan_DayExercises_List.size() != 0)
            no_of_exe.setText(String.valueOf(particular_Plan_DayExercises_List.size()));

        // Must come after workoutTime is looked up and the list is fetched, since it reads the
        // list and writes into that view.
        setTime_To_Perform_Single_Exercise();
        imgbtnVerticalDots = findViewById(R.id.imageButtonVerticalDots);
        recyclerView = findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        btnStart = findViewById(R.id.buttonStart);
        imgBtnBackBtn = findViewById(R.id.imageButtonBackButton);
        // The adapter shares the activity's list, so roundAdapter.list in the click listener
        // refers to these same exercises.
        roundAdapter = new RoundAdapter(this, particular_Plan_DayExercises_List);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(roundAdapter);


    }

    /**
     * Adds up the seconds of every exercise and writes the total into workoutTime; an empty list
     * gives 0.
     */
    private void setTime_To_Perform_Single_Exercise() {

        long timeToPerform = 0;


        for (int i = 0; i < particular_Plan_DayExercises_List.size(); i++) {


            int sets = particular_Plan_DayExercises_List.get(i).getSets();
            int reps = 0;

            // Adds every entry of the exercise's reps list into a single total that is passed on
            // as reps_sum.
            for (int j = 0; j < particular_Plan_DayExercises_List.get(i).getReps().size(); j++) {

                reps += particular_Plan_DayExercises_List.get(i).getReps().get(j);

            }

            // getVideoDuration is called once for each exercise, so every exercise's raw video is
            // opened here to read its length.
            timeToPerform += getTime_To_Perform_Single_Exercise(sets, reps, particular_Plan_DayExercises_List.get(i).getRest(), getVideoDuration(particular_Plan_DayExercises_List.get(i).getExeid()));

        }

        // formatElapsedTime gives MM:SS under an hour and H:MM:SS above, so 226 s shows as 03:46.
        String hms = DateUtils.formatElapsedTime(timeToPerform);
        workoutTime.setText(hms);

    }

    /**
     * Finds the raw resource named "ex" plus the id (exeid 7 looks up "ex7"), opens it with
     * MediaPlayer and returns its duration in whole seconds; the conversion truncates, so 4500 ms
     * gives 4.
     */
    private int getVideoDuration(int exeid) {

        String videoPath = "ex" + String.valueOf(exeid);
        int resID = getResources().getIdentifier(videoPath, "raw", getPackageName());
        MediaPlayer mp = MediaPlayer.create(this, Uri.parse("android.resource://" + getPackageName() + "/" + resID));

        int time = Math.toIntExact(TimeUnit.MILLISECONDS.toSeconds(mp.getDuration()));
        // Releases the native player, since a new MediaPlayer is created on every call.
        mp.release();

        return time;
    }

    private void setRecyclerViewClickListner() {

        // Both callbacks lead to the same exercise bottom sheet; an image tap just delegates to
        // onItemClicked.
        roundAdapter.setOnItemClickListener(new RoundAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int pos) {

                // Takes the exercise id from the adapter's list at the tapped position, which is
                // the list built in init.
                int clicked_exercise_id = roundAdapter.list.get(pos).getExeid();

                showExerciseDetails_BottomSheet(clicked_exercise_id);

            }

            @Override
            public void onImageViewClicked(int pos) {

                onItemClicked(pos);

            }
        });
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // The checks are separate ifs rather than else-if, but the three ids differ, so at most
        // one branch runs per click.
        if (id == R.id.buttonStart) {

            // Start does nothing when the day has no exercises.
            if (particular_Plan_DayExercises_List.size() != 0)
                startWorkout();

        }

        if (id == R.id.imageButtonBackButton) {
            finish();
        }

        if (id == R.id.imageButtonVerticalDots) {

            // Inflated without a parent because the BottomSheetDialog becomes its host through
            // setContentView.
            View bottomSheetview = getLayoutInflater().inflate(R.layout.mark_as_completed_bottom_sheet, null);
            final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
            dialog.setContentView(bottomSheetview);
            dialog.show();
            TextView dayid = dialog.findViewById(R.id.dayid);
            TextView planname = dialog.findViewById(R.id.planname);
            Button reset = dialog.findViewById(R.id.reset);

            // Shows, for example, "DAY: 3".
            dayid.setText(String.valueOf("DAY: " + day_id));
            planname.setText(planName);

            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The options sheet is closed first, so only the yes/no confirmation sheet
                    // stays on screen.
                    dialog.dismiss();

                    View bottomSheetview = getLayoutInflater().inflate(R.layout.yes_no_bottom_sheet, null);
                    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(Days_Exercises_activity.this, R.style.BottomSheetDialog);
                    bottomSheetDialog.setContentView(bottomSheetview);
                    bottomSheetDialog.show();
                    TextView yes = bottomSheetDialog.findViewById(R.id.yes);
                    TextView no = bottomSheetDialog.findViewById(R.id.no);
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomSheetDialog.dismiss();
                            // Records the day as completed through Database_Helper, using the
                            // application context so the helper is not tied to this activity.
                            new Database_Helper(getApplicationContext()).setworkoutCompleted(day_id, plan_id);
                            // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing
                            // MainActivity, this one included, instead of stacking a new copy on
                            // top.
                            startActivity(new Intent(Days_Exercises_activity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                        }
                    });
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Choosing no only closes the sheet; nothing is written.
                            bottomSheetDialog.dismiss();
                        }
                    });


                }
            });

        }

    }

    /**
     * Builds a bottom sheet for one exercise with an ad banner, its looping video, its name and
     * its description.
     */
    private void showExerciseDetails_BottomSheet(int clicked_exercise_id) {

        View bottomSheetLayout = getLayoutInflater().inflate(R.layout.exercise_info_bottom_sheet, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(Days_Exercises_activity.this, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(bottomSheetLayout);
        bottomSheetDialog.show();
        AdView adView = bottomSheetLayout.findViewById(R.id.bannerAD);
        // Ads are requested only when Splash_Activity.proVersion is false; otherwise the banner is
        // set to GONE so it takes no space.
        if(!Splash_Activity.proVersion) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        else adView.setVisibility(View.GONE);

        VideoView videoView = bottomSheetLayout.findViewById(R.id.imageView);
        TextView nume = bottomSheetLayout.findViewById(R.id.name_exercise);
        TextView des = bottomSheetLayout.findViewById(R.id.des_exercise);
        // Looked up by id to supply the name and description shown below the video.
        All_Exercise_Details_List_Model model = FireBase_Utilities.getSingle_Exercise_Data(clicked_exercise_id);

        String videoPath = "ex" + String.valueOf(clicked_exercise_id);


        // Uses the same "ex" plus id raw naming as getVideoDuration.
        int resID = getResources().getIdentifier(videoPath, "raw", getPackageName());
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + resID));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set here because the MediaPlayer behind a VideoView is only available
                // once it has been prepared.
                mp.setLooping(true);

            }
        });

        videoView.start();

        nume.setText(model.getNume());
        des.setText(model.getText());

    }

    /**
     * Treats each rep as taking one video length and counts the rest once per set.
     */
    private long getTime_To_Perform_Single_Exercise(int sets, int reps_sum, int rest, int length_video) {


        // Seconds for one exercise. Example: sets 3, reps [10,12,12] summing to 34, a 4 s video
        // and 30 s rest give 34*4 + 30*3 = 136 + 90 = 226 s.
        return (reps_sum * length_video) + (rest * sets);
    }


}
