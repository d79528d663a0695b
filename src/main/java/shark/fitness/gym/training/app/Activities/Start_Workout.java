/*
 * Runs one day of a workout plan, taking the day and plan ids from the launching intent. Each
 * exercise plays its looping video under a countdown of video length times reps. Rest countdowns
 * come between sets, and after the last set of the last exercise the completion screen opens.
 * Control moves through startCountDownTimmer, which picks a rest or exercise countdown from the
 * rest flag; each timer's onFinish updates the shared counters (index, repsIndex, noofsets, sets)
 * and starts the next phase. A background chronometer measures total workout time, and banner and
 * native ads load only when Splash_Activity.proVersion is false.
 */
package shark.fitness.gym.training.app.Activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import shark.fitness.gym.training.app.Models.All_Exercise_Details_List_Model;
import shark.fitness.gym.training.app.Models.Plan_Exercise_Model_For_Firebase_Insert;
import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.Ads;
import shark.fitness.gym.training.app.Utilites.FireBase_Utilities;
import shark.fitness.gym.training.app.Utilites.MyVideoView;
import shark.fitness.gym.training.app.Utilites.ProgressIndicator;

public class Start_Workout extends AppCompatActivity implements View.OnClickListener{
    /**
     * Exercises of the chosen day in plan order; index points into this list and its size decides
     * when the last exercise has been reached.
     */
    private List<Plan_Exercise_Model_For_Firebase_Insert> day_exercise_model_list = new ArrayList<>();
    /**
     * Reusable buffer filled by get_particular_exe_details_list_object; every lookup clears and
     * refills it, so a list returned by an earlier lookup changes when the next lookup runs.
     */
    private List<All_Exercise_Details_List_Model> particular_exe_details = new ArrayList<>();
    /**
     * Length of the current exercise video in whole seconds; one rep is timed as one playthrough
     * of the video.
     */
    private int videoDuration;
    int index = 0;
    /**
     * Position in repsList for the set being performed; it advances once per later set and stops
     * at the last entry.
     */
    int repsIndex = 0;
    /**
     * sets is the 1-based round shown to the user, noofsets counts the remaining sets down to
     * zero, and noofsets2 keeps the total for the "Round x/y" label.
     */
    private int sets = 1;
    public int noofsets;
    public int noofsets2;
    /**
     * Rest between sets in seconds; zero skips the rest phase entirely.
     */
    public int resttime;
    private int plan_id;
    private int day_id;
    private List<Integer> repsList = new ArrayList<>();
    /**
     * Chooses which countdown startCountDownTimmer runs: true for rest, false for an exercise
     * phase.
     */
    private boolean rest = false;
    /**
     * True while a countdown should be running; pause, onPause and the stop sheet read it to
     * decide whether to pause or resume.
     */
    private boolean running = true;
    /**
     * tiksound gates every beep, while sound_counter keeps the user's mute choice (1 means muted)
     * so tiksound can be restored after pause, resume and skip.
     */
    private boolean tiksound = true;
    private int sound_counter = 0;
    TextView countExerciseTimer;
    private ImageButton imgBtnBackBtn2,imgButtonPlayPauseButton;
    private Button btnNext;
    private MyVideoView exevideo;
    private Uri uriOfVideo;
    private TextView tvNameofExercise;
    private TextView textViewNoofRepos;
    private TextView txt_noofset;
    private RoundedImageView next_ex_image;
    private TextView next_ex_name;
    private TextView next_ex_sets;
    private CountDownTimer countDownTimer;
    private LinearLayout linearLayoutItem;
    private LinearLayout name_layout;
    private LinearLayout rest_layout;
    private ImageView restImage;
    private ImageView sound;
    private Chronometer background_timmer;
    private MediaPlayer sys_dong;
    private MediaPlayer sys_ding;
    private MediaPlayer sys_dong_end_1;
    private MediaPlayer sys_dong_end_2;
    private MediaPlayer sys_dong_end_3;
    private MediaPlayer videoLooping;
    /**
     * Milliseconds counted before the chronometer was last stopped; startChronometer subtracts it
     * from the new base so earlier time carries over.
     */
    private long pauseOffset;
    private static final long START_TIME_IN_MILLIS = 600000; //10min
    private AdView bannerAD;
    private ProgressBar progressBar;
    private int reps_value;
    /**
     * Remaining time of the current countdown, refreshed on each tick; resumeExercise restarts
     * from this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    double horizontalprogressStatus = 0;
    private FrameLayout frameLayout;
    private UnifiedNativeAd nativeAd;
    private String planName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_workout);
        // On KitKat and newer the layout extends under the system bars and the navigation bar
        // becomes translucent.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        txt_noofset = findViewById(R.id.txt_noofset);
        tvNameofExercise = findViewById(R.id.textViewNameofExercise);
        textViewNoofRepos = findViewById(R.id.textViewNoofRepos);
        next_ex_image = findViewById(R.id.next_ex_image);
        next_ex_sets = findViewById(R.id.next_ex_sets);
        next_ex_name = findViewById(R.id.next_ex_name);
        rest_layout = findViewById(R.id.rest_layout);
        name_layout = findViewById(R.id.name_layout);
        countExerciseTimer = findViewById(R.id.countExerciseTimer);
        linearLayoutItem = findViewById(R.id.linearLayoutItem);
        imgBtnBackBtn2 = findViewById(R.id.imageButtonBackButton2);
        btnNext = findViewById(R.id.buttonNext);
        imgButtonPlayPauseButton = findViewById(R.id.imageButtonPlayPauseButton);
        exevideo = findViewById(R.id.videoView);
        restImage = findViewById(R.id.restImage);
        sound = findViewById(R.id.sound);
        progressBar = findViewById(R.id.progress_bar);
        background_timmer = findViewById(R.id.background_timmer);
        frameLayout =findViewById(R.id.f2_adplaceholderr);
        bannerAD = findViewById(R.id.bannerAD);
        // The banner is requested only for non-pro users and is hidden for pro users.
        if(!Splash_Activity.proVersion){
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAD.loadAd(adRequest);
        }else {
            bannerAD.setVisibility(View.GONE);
        }
        exevideo.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        exevideo.setSoundEffectsEnabled(false);
        // The five sound players are created once and reused by every countdown until onDestroy
        // releases them; three copies of the end sound let the 2, 1 and 0 second beeps each use
        // their own player.
        sys_dong = MediaPlayer.create(Start_Workout.this, R.raw.sys_dong);
        sys_ding = MediaPlayer.create(Start_Workout.this, R.raw.sys_ding);
        sys_dong_end_1 = MediaPlayer.create(Start_Workout.this, R.raw.sys_dong_end);
        sys_dong_end_2 = MediaPlayer.create(Start_Workout.this, R.raw.sys_dong_end);
        sys_dong_end_3 = MediaPlayer.create(Start_Workout.this, R.raw.sys_dong_end);
        sys_dong_end_1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });
        sys_dong_end_2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });
        sys_dong_end_3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });
        sys_dong.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });
        sys_ding.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });
        // The chronometer starts with the screen, before the day's data loads, and keeps running
        // until workoutCompleted stops it.
        startChronometer();
        ProgressIndicator progressIndicator = new ProgressIndicator(0xFFFFC107, 0xFF99979D);
        progressBar.setProgressDrawable(progressIndicator);
        // Missing extras fall back to 0.
        day_id = getIntent().getIntExtra("day_id",0);
        plan_id = getIntent().getIntExtra("plan_id",0);
        planName = getIntent().getStringExtra("planName");
        day_exercise_model_list = FireBase_Utilities.get_Plan_Particular_Day_Exercises_Data(day_id,plan_id);
        // With an empty day only a message is shown. No listeners are attached and no countdown
        // starts, so nothing is running.
        if(day_exercise_model_list.size() != 0) {
            get_particular_exe_details_list_object(day_exercise_model_list.get(0).getExeid());
            // The first exercise needs at least one matching entry in
            // Splash_Activity.allexerciseList, otherwise get(0) throws.
            String nameofexe = get_particular_exe_details_list_object(day_exercise_model_list.get(0).getExeid()).get(0).getNume();
            tvNameofExercise.setText(nameofexe);
            linearLayoutItem.setOnClickListener(this);
            imgBtnBackBtn2.setOnClickListener(this);
            btnNext.setOnClickListener(this);
            imgButtonPlayPauseButton.setOnClickListener(this);
            sound.setOnClickListener(this);
            refreshNavtiveAd();
            // Loads exercise 0, which also starts the first countdown.
            getandsetExerciseDeatils(index);
        }else {
            Toast.makeText(getApplicationContext(),"Add Exercise First",Toast.LENGTH_SHORT).show();
            running = false;
        }
    }
    /**
     * Requests a native ad for non-pro users only; it runs on start and on every skip, and each
     * loaded ad replaces the one shown in frameLayout.
     */
    private void refreshNavtiveAd() {
        if(!Splash_Activity.proVersion){
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.nativeadd));
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // The previous ad is destroyed before the field is overwritten, so only the
                    // newest ad is held and onDestroy frees it.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = unifiedNativeAd;
                    UnifiedNativeAdView adView = (UnifiedNativeAdView)getLayoutInflater().inflate(R.layout.ad_unified, null);
                    Ads.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });
            NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Single entry point for both phases, so the rest flag must be set before calling.
     */
    private void startCountDownTimmer(long timeInMillis){
        if(rest){
            performRestCountdown(timeInMillis);
        }else if(!rest){
            performExerciseCountdown(timeInMillis);
        }
    }

    /**
     * Rest phase: the native ad slot replaces the banner and a still image replaces the video; the
     * progress bar is scaled to the rest length in seconds.
     */
    private void performRestCountdown(long timeInMillis) {
        if(!Splash_Activity.proVersion) {
            frameLayout.setVisibility(View.VISIBLE);
            bannerAD.setVisibility(View.GONE);
        }
        rest_layout.setVisibility(View.VISIBLE);
        name_layout.setVisibility(View.GONE);
        exevideo.setVisibility(View.GONE);
        restImage.setVisibility(View.VISIBLE);
        progressBar.setMax(resttime);
        countDownTimer = new CountDownTimer(timeInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownTextandProgressBar();
            }
            @Override
            public void onFinish() {
                horizontalprogressStatus = 0;
                rest = false;
                // The tick sound is paused so it does not run on past the phase, and the ding
                // marks the switch.
                sys_dong.pause();
                if(tiksound) {
                    sys_ding.start();
                }
                countDownTimer.cancel();
                // noofsets at zero means the rest followed the exercise's final set. repsIndex is
                // reset before getandsetExerciseDeatils reads it, and ++index updates the field
                // that set_and_Start_Exercise later reads for the upcoming card.
                if(noofsets == 0){
                    repsIndex = 0;
                    getandsetExerciseDeatils(++index);
                }else {
                    next_Set_of_Performing_Exe_Countdown();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Exercise phase: the banner returns, the ad slot and rest image hide, and the round label
     * shows the current set against the total.
     */
    private void performExerciseCountdown(long timeInMillis) {
        if(!Splash_Activity.proVersion) {
            frameLayout.setVisibility(View.GONE);
            bannerAD.setVisibility(View.VISIBLE);
        }
        rest_layout.setVisibility(View.GONE);
        name_layout.setVisibility(View.VISIBLE);
        exevideo.setVisibility(View.VISIBLE);
        restImage.setVisibility(View.GONE);
        txt_noofset.setText(" Round "+sets+"/"+noofsets2);
        // Maximum in seconds: a 4 s video with 10 reps gives 40, matching the 40,000 ms timer the
        // callers pass.
        progressBar.setMax(videoDuration*repsList.get(repsIndex));
        countDownTimer = new CountDownTimer(timeInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownTextandProgressBar();
                // The video is restarted on any tick where it is not playing, such as after a
                // resume or after the rest phase paused it.
                if(!exevideo.isPlaying()){
                    exevideo.start();
                }
            }
            @Override
            public void onFinish() {
                horizontalprogressStatus = 0;
                if(exevideo.isPlaying()){
                    exevideo.pause();
                }
                // After each exercise phase the next phase is rest, one fewer set remains and the
                // round number rises; with 3 sets, noofsets reaches 0 after the third round.
                rest = true;
                noofsets--;
                sets++;
                sys_dong.pause();
                if(tiksound) {
                    sys_ding.start();
                }
                countDownTimer.cancel();
                if(noofsets == 0){
                    // Finishing the final set of the last exercise ends the workout without a rest
                    // phase.
                    if(index == day_exercise_model_list.size()-1) {
                        //Completed all sets Of All Exercises
                        workoutCompleted();
                    }else{
                        rest_Performing_Countdown();
                    }
                }else {
                    rest_Performing_Countdown();
                }
            }
        };
        countDownTimer.start();
    }
    /**
     * Picks what follows an exercise phase. With resttime 0 and no sets left it moves to the next
     * exercise; with resttime 0 and sets left it starts the next set; otherwise it starts a rest
     * of resttime seconds.
     */
    private void rest_Performing_Countdown(){
        if(resttime == 0 && noofsets == 0){
            rest = false;
            nextExercise();
        }else if(resttime == 0){
            rest = false;
            next_Set_of_Performing_Exe_Countdown();
        }else {
            startCountDownTimmer(resttime*1000);
        }
    }
    /**
     * repsIndex advances only while later entries exist, so a reps list shorter than the set count
     * repeats its last value: reps [10, 12] with 3 sets runs 10, 12, 12. The timer length is video
     * seconds × 1000 × reps.
     */
    private void next_Set_of_Performing_Exe_Countdown(){
        if(repsIndex < repsList.size()-1){
            repsIndex++;
        }
        reps_value = repsList.get(repsIndex);
        textViewNoofRepos.setText(String.valueOf(reps_value + "x"));
        startCountDownTimmer(videoDuration*1000*reps_value);
    }
    /**
     * Converts the remaining time to mm:ss and fills the bar from the left. 125,000 ms is 125 s,
     * shown as "02:05"; with a max of 40 and 35 s left, progress is 40 − 35 = 5.
     */
    private void updateCountDownTextandProgressBar() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int second = (int) (mTimeLeftInMillis / 1000) % 60;
        int seconds = (int) (mTimeLeftInMillis / 1000);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, second);
        progressBar.setProgress(progressBar.getMax() - seconds);
        countExerciseTimer.setText(timeLeftFormatted);
        // Ticks sound while 3 or more seconds remain, and then the three end players sound at 2, 1
        // and 0 seconds; each check also requires tiksound.
        if(tiksound && mTimeLeftInMillis/1000 >= 3){
            sys_dong.start();
        }else   sys_dong.pause();
        if(mTimeLeftInMillis/1000 == 2 && tiksound) {
            sys_dong_end_3.start();
        }
        if(mTimeLeftInMillis/1000 ==1 && tiksound) {
            sys_dong_end_2.start();
        }
        if(mTimeLeftInMillis/1000 == 0 && tiksound) {
            sys_dong_end_1.start();
        }
    }
    /**
     * Toggles between paused and running. Cancelling discards the timer, but mTimeLeftInMillis
     * keeps the last tick's value, so a resume continues from that second.
     */
    private void pauseExercise(){
        if(running){
            imgButtonPlayPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.play_button));
            if(exevideo.isPlaying()){
                exevideo.pause();
            }
            // Beeps come back on unless the user muted them.
            if(sound_counter == 0){
                tiksound = true;
            }
            countDownTimer.cancel();
            running = false;
        }else {
            resumeExercise();
        }
    }
    /**
     * Starts a fresh timer for whichever phase the rest flag names, using the saved remaining
     * time.
     */
    private void resumeExercise(){
        imgButtonPlayPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.pause_button));
        running = true;
        if(sound_counter == 1) {
            tiksound = false;
        }
        startCountDownTimmer(mTimeLeftInMillis);
    }
    /**
     * Skips to the next exercise only if one exists, resetting the per-exercise counters before
     * loading it. On the last exercise only a toast is shown, though the ad refresh above still
     * runs.
     */
    private void nextExercise() {
        refreshNavtiveAd();
        if(index < day_exercise_model_list.size()-1){
            imgButtonPlayPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.pause_button));
            running = true;
            if(sound_counter == 0){
                tiksound = true;
            }
            // The old timer is cancelled so its onFinish cannot fire later and advance the
            // counters a second time.
            countDownTimer.cancel();
            ++index;
            sets = 1;
            repsIndex= 0;
            rest = false;
            horizontalprogressStatus=0;
            getandsetExerciseDeatils(index);
        }else {
            Toast.makeText(getApplicationContext(),"Last Exercise",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Stops every sound, the countdown, the chronometer and the video, then opens
     * Workout_Completed. It passes the exercise count, plan name, the day and plan ids read from
     * the first exercise, and the chronometer base under the "pauseOffset" key. The stop sheet's
     * yes button also calls it, which can happen before the last set.
     */
    private void workoutCompleted() {
        if(sys_dong.isPlaying()) sys_dong.stop();
        if(sys_ding.isPlaying()) sys_ding.stop();
        if(sys_dong_end_1.isPlaying()) sys_dong_end_1.stop();
        if(sys_dong_end_2.isPlaying()) sys_dong_end_2.stop();
        if(sys_dong_end_3.isPlaying()) sys_dong_end_3.stop();
        countDownTimer.cancel();
        stopChronometer();
        if(exevideo.isPlaying()){
            exevideo.stopPlayback();
        }
        exevideo.suspend();
        startActivity(new Intent(getApplicationContext(),Workout_Completed.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("noofexe",String.valueOf(day_exercise_model_list.size()))
                .putExtra("planName",planName)
                .putExtra("dayid",day_exercise_model_list.get(0).getDayid())
                .putExtra("planid",day_exercise_model_list.get(0).getPlanid())
                .putExtra("pauseOffset",background_timmer.getBase()));
    }
    /**
     * Reads sets, reps and rest for the exercise at this position and starts it. The parameter
     * shadows the index field, and repsIndex must already be valid for the new reps list, which
     * callers ensure by resetting it to 0.
     */
    private void getandsetExerciseDeatils(int index){
        Plan_Exercise_Model_For_Firebase_Insert plan_model_obj = day_exercise_model_list.get(index);
        noofsets = plan_model_obj.getSets();
        noofsets2 = noofsets;
        sets = 1;
        repsList.clear();
        repsList = plan_model_obj.getReps();
        reps_value = repsList.get(repsIndex);
        resttime = plan_model_obj.getRest();
        set_and_Start_Exercise(get_particular_exe_details_list_object(plan_model_obj.getExeid()));
    }
    /**
     * Builds the raw video name from the exercise id, so id 7 gives "ex7". A temporary MediaPlayer
     * opens the video only to read its duration and is released at once; the duration is truncated
     * to whole seconds, so 4,500 ms becomes 4.
     */
    private void set_and_Start_Exercise(List<All_Exercise_Details_List_Model> plan_model_obj){
        String videoName = "ex"+plan_model_obj.get(0).getId_exercice();
        int id = this.getResources().getIdentifier(videoName, "raw", this.getPackageName());
        uriOfVideo = Uri.parse("android.resource://"+this.getPackageName()+"/"+id);
        exevideo.setVideoURI(uriOfVideo);
        MediaPlayer mediaPlayer = MediaPlayer.create(this, uriOfVideo);
        int duration = Math.toIntExact(TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration()));
        mediaPlayer.release();
        tvNameofExercise.setText(plan_model_obj.get(0).getNume());
        textViewNoofRepos.setText(String.valueOf(reps_value + "x"));
        videoDuration = duration;

        // Looping keeps the video repeating, one playthrough per rep, for as long as the countdown
        // runs.
        exevideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        // Callers reach this point with rest false, so this starts an exercise countdown of video
        // length times the current reps.
        startCountDownTimmer(duration*1000*reps_value);
        txt_noofset.setText(" Round "+sets+"/"+noofsets2);
        // Passes the index field, not a parameter, so the field must already point at the exercise
        // just started.
        getandset_UpComingExercises_Details(index);
    }
    /**
     * Linear scan of Splash_Activity.allexerciseList that collects every entry whose id matches;
     * an id with no match returns an empty list.
     */
    private List<All_Exercise_Details_List_Model> get_particular_exe_details_list_object(int  exeid){
        particular_exe_details.clear();
        for(int j = 0 ; j < Splash_Activity.allexerciseList.size(); j++){
            if(Splash_Activity.allexerciseList.get(j).getId_exercice() == exeid){
                particular_exe_details.add(Splash_Activity.allexerciseList.get(j));
            }
        }
        return  particular_exe_details;
    }
    /**
     * Fills the next-exercise card from the entry after index, or shows a last-exercise label when
     * none follows.
     */
    private void getandset_UpComingExercises_Details(int index){
        if(index < day_exercise_model_list.size()-1){
            Plan_Exercise_Model_For_Firebase_Insert plan_model_obj2 = day_exercise_model_list.get(index+1);
            List<Integer> repsList = new ArrayList<>();
            int id_of_exe = plan_model_obj2.getExeid();
            String nameofexe2 = get_particular_exe_details_list_object(id_of_exe).get(0).getNume();
            next_ex_name.setText(nameofexe2);
            repsList = plan_model_obj2.getReps();
            Gson gson = new Gson();
            // Turns the reps list into a readable label: [10,12,15] becomes "10,12,15]", then
            // "10,12,15x", then "10x - 12x - 15x".
            String json = gson.toJson(repsList);
            json = json.replace("[", "");
            json =  json.replace("]", "x");
            json = json.replace(",", "x - ");
            next_ex_sets.setText(json);
            InputStream open = null;
            try {
                // Thumbnails are read from assets at images/<id>-min.png; the stream is closed
                // once the drawable has been decoded.
                open = getApplicationContext().getAssets().open("images/"+String.valueOf(id_of_exe)+"-min.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Drawable d = Drawable.createFromStream(open, null);
            next_ex_image.setImageDrawable(d);
            if (open != null) {
                try {
                    open.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }else {
            next_ex_name.setText("Last Exercise");
            next_ex_sets.setVisibility(View.GONE);
        }
    }
    /**
     * The workout is paused while the sheet is open. Choosing no resumes only if the sheet did the
     * pausing; a workout the user had paused before stays paused.
     */
    private void showBottomSetton() {
        // Captured before pauseExercise sets running to false.
        final boolean pausedBySheet = running;
        if(running)
            pauseExercise();
        View view_bottom = getLayoutInflater().inflate(R.layout.yes_no_bottom_sheet, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.BottomSheetDialog);
        dialog.setContentView(view_bottom);
        // Back presses and outside taps cannot close the sheet, so only the yes and no buttons act
        // on it.
        dialog.setCancelable(false);
        dialog.show();
        TextView yesBtn = dialog.findViewById(R.id.yes);
        TextView noBtn = dialog.findViewById(R.id.no);
        TextView title = dialog.findViewById(R.id.title);
        title.setText("Do you want to stop workout?");
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workoutCompleted();
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(pausedBySheet)
                    resumeExercise();
            }
        });

    }
    @Override
    public void onClick(View v) {
        // Routes clicks by view id; the sound toggle flips sound_counter between 0 and 1 and sets
        // tiksound to match, which takes effect from the next tick.
        int id = v.getId();
        if(id == R.id.imageButtonBackButton2){
            showBottomSetton();
        }
        if( id == R.id.buttonNext) {
            nextExercise();
        }
        if(v.getId() == R.id.imageButtonPlayPauseButton){
            pauseExercise();
        }
        if(v.getId() == R.id.sound){
            if(sound_counter == 0){
                tiksound = false;
                sound.setImageDrawable(getDrawable(R.drawable.mute));
                sound_counter = 1;
            }else {
                tiksound = true;
                sound.setImageDrawable(getDrawable(R.drawable.sound));
                sound_counter = 0;
            }
        }
    }
    public void startChronometer()
    {
        // Setting the base to now minus pauseOffset makes the display continue from the time
        // already counted.
        background_timmer.setBase(SystemClock.elapsedRealtime() - pauseOffset);
        background_timmer.start();
    }
    public void stopChronometer()
    {
        background_timmer.stop();
        // Stores the elapsed time so a later startChronometer would continue from it.
        pauseOffset = SystemClock.elapsedRealtime() - background_timmer.getBase();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses the timer and video, and the user must tap play to continue.
        if(running)
            pauseExercise();
    }
    @Override
    public void onBackPressed() {
        // Back opens the stop confirmation instead of closing the screen.
        showBottomSetton();
    }
    @Override
    protected void onDestroy() {
        // The sound players and the last native ad are released with the screen.
        sys_dong.release();
        sys_ding.release();
        sys_dong_end_1.release();
        sys_dong_end_2.release();
        sys_dong_end_3.release();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
