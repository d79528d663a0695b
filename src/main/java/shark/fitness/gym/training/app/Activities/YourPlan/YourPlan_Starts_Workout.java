/*
 * Runs one day of a user's workout plan as a timed sequence of exercise sets and rest periods. The
 * day's exercises come from Database_Helper and their details from
 * Splash_Activity.allexerciseList. For each exercise, the set length is the length of its bundled
 * video multiplied by its reps. A CountDownTimer drives each phase, and the rest flag chooses
 * which phase the next timer runs. Exercise, rest and next-exercise steps chain through the
 * timers' onFinish callbacks until the last set of the last exercise opens Workout_Completed.
 * Pause, resume, skip, mute and a quit confirmation sheet all stop or restart that same timer.
 */
package shark.fitness.gym.training.app.Activities.YourPlan;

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
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.Activities.Workout_Completed;
import shark.fitness.gym.training.app.Models.All_Exercise_Details_List_Model;
import shark.fitness.gym.training.app.Models.Plan_Exercises_List_Model;
import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.Ads;
import shark.fitness.gym.training.app.Utilites.Database_Helper;
import shark.fitness.gym.training.app.Utilites.MyVideoView;
import shark.fitness.gym.training.app.Utilites.ProgressIndicator;

/**
 * Handles its own clicks, so one onClick switch routes the back, next, play/pause and sound
 * buttons.
 */
public class YourPlan_Starts_Workout extends AppCompatActivity implements View.OnClickListener {

    /**
     * Ten minutes, used only as the first value of mTimeLeftInMillis; the first timer tick
     * replaces it.
     */
    private static final long START_TIME_IN_MILLIS = 600000;
    private UnifiedNativeAd nativeAd;
    private ImageButton imgBtnBackBtn2, imgButtonPlayPauseButton;
    private Button btnNext;
    private List<Plan_Exercises_List_Model> day_exercise_model_list = new ArrayList<>();
    private FrameLayout frameLayout;
    private LinearLayout linearLayoutItem;
    private TextView tvNameofExercise, textViewNoofRepos, next_ex_name, next_ex_sets, txt_noofset;
    private MyVideoView exevideo;
    /**
     * reps, resttime (seconds) and videoDuration (seconds) describe the current exercise, and sets
     * is the 1-based round shown to the user.
     */
    private int reps, resttime, sets = 1, plan_id, day_id, videoDuration;
    /**
     * rest picks the phase the next timer runs, running tracks whether a timer is active, and
     * tiksound gates every countdown sound.
     */
    private boolean rest = false, running = true, tiksound = true;
    private ProgressBar progressBar;
    private LinearLayout rest_layout, name_layout;
    private CountDownTimer countDownTimer;
    /**
     * Remaining time of the current phase, updated on each tick; resumeExercise restarts from this
     * value after a pause.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    double horizontalprogressStatus = 0;
    private AdView bannerAD;
    private MediaPlayer sys_dong, sys_ding, sys_dong_end_1, sys_dong_end_2, sys_dong_end_3;
    private ImageView sound;
    /**
     * 0 means sound on and 1 means muted; pause, resume and skip use it to set tiksound again.
     */
    private int sound_counter = 0;
    private RoundedImageView next_ex_image;
    TextView countExerciseTimer;
    /**
     * noofsets counts the sets still to do for the current exercise and reaches 0 after the last
     * one; noofsets2 keeps the total for the "Round x/y" label.
     */
    public int noofsets, noofsets2;
    private String planName = "";

    private List<All_Exercise_Details_List_Model> particular_exe_details = new ArrayList<>();
    int index = 0;
    private Chronometer background_timmer;
    /**
     * Elapsed chronometer time saved by stopChronometer and used again by startChronometer. It is
     * 0 on first start, so the chronometer counts from the moment the screen opened.
     */
    private long pauseOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_workout);

        frameLayout = findViewById(R.id.f2_adplaceholderr);

        bannerAD = findViewById(R.id.bannerAD);
        // Pro users get no banner, and refreshNavtiveAd and the phase methods also skip their ad
        // work for them.
        if (!Splash_Activity.proVersion) {
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAD.loadAd(adRequest);
        } else {
            bannerAD.setVisibility(View.GONE);
        }

        // Lets the layout extend under the system bars with a translucent navigation bar on API 19
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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

        // Stops the exercise video from taking audio focus, so its playback does not interrupt the
        // countdown sounds or other audio.
        exevideo.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        exevideo.setSoundEffectsEnabled(false);
        sound = findViewById(R.id.sound);

        progressBar = findViewById(R.id.progress_bar);
        background_timmer = findViewById(R.id.background_timmer);
        sys_dong = MediaPlayer.create(this, R.raw.sys_dong);
        sys_ding = MediaPlayer.create(this, R.raw.sys_ding);
        // The same end sound is loaded into three players, one for each of the last three seconds,
        // so each chime has its own playback state.
        sys_dong_end_1 = MediaPlayer.create(this, R.raw.sys_dong_end);
        sys_dong_end_2 = MediaPlayer.create(this, R.raw.sys_dong_end);
        sys_dong_end_3 = MediaPlayer.create(this, R.raw.sys_dong_end);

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

        // The overall workout clock starts when the screen opens, separately from the per-phase
        // countdowns.
        startChronometer();

        // A custom drawable with two ARGB colours for the filled and empty parts of the bar.
        ProgressIndicator progressIndicator = new ProgressIndicator(0xffFFC107, 0xff99979D);
        progressBar.setProgressDrawable(progressIndicator);

        Intent intent = getIntent();
        day_id = intent.getIntExtra("day_id",0);
        plan_id = intent.getIntExtra("plan_id",0);
        planName = intent.getStringExtra("planName");

        day_exercise_model_list = Database_Helper.get_YourPlan_Particular_Day_Exercises_Data(day_id,plan_id);

        // With no exercises for this day, no click listeners are attached and no countdown starts,
        // so nothing is running.
        if (day_exercise_model_list.size() != 0) {

            get_particular_exe_details_list_object(day_exercise_model_list.get(0).getExeid());
            // get(0) expects at least one match in allexerciseList for the first exercise id; with
            // none, it throws.
            tvNameofExercise.setText(get_particular_exe_details_list_object(day_exercise_model_list.get(0).getExeid()).get(0).getNume());

            linearLayoutItem.setOnClickListener(this);
            imgBtnBackBtn2.setOnClickListener(this);
            btnNext.setOnClickListener(this);
            imgButtonPlayPauseButton.setOnClickListener(this);
            sound.setOnClickListener(this);

            if(!Splash_Activity.proVersion) {
                refreshNavtiveAd();
            }

            // index is 0 here, so the workout starts with the first exercise of the day.
            getandsetExerciseDeatils(index);

        }else{
            Toast.makeText(getApplicationContext(),"Add Exercise First",Toast.LENGTH_SHORT).show();
            running = false;
        }
    }

    /**
     * Loads a new native ad and, once it arrives, destroys the previous one before keeping the new
     * one, so only the latest ad is held. The ad is inflated, filled by
     * Ads.populateUnifiedNativeAdView and replaces whatever frameLayout held. A failed load leaves
     * the old ad view in place.
     */
    private void refreshNavtiveAd() {

        if (!Splash_Activity.proVersion) {

            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.nativeadd));

            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = unifiedNativeAd;
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);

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
     * Starts a timer for the given milliseconds in whichever phase the rest flag selects. Resuming
     * after a pause goes through here, so it continues in the phase where it stopped.
     */
    private void startCountDownTimmer(long timeinmills) {
        if (rest == true) {
            performRestCountdown(timeinmills);
        } else {
            performExerciseCountdown(timeinmills);
        }
    }

    /**
     * Runs a rest period. Rest shows the native ad frame and hides the banner; the exercise phase
     * does the reverse.
     */
    private void performRestCountdown(long time) {

        rest_layout.setVisibility(View.VISIBLE);
        name_layout.setVisibility(View.GONE);

        // The bar's max is in seconds, matching the seconds-left value that
        // updateCountDownTextandProgressBar subtracts from it.
        progressBar.setMax(resttime);

        if(!Splash_Activity.proVersion) {
            frameLayout.setVisibility(View.VISIBLE);
            bannerAD.setVisibility(View.GONE);
        }

        countDownTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownTextandProgressBar();
            }

            @Override
            public void onFinish() {
                horizontalprogressStatus = 0;
                rest = false;
                sys_dong.pause();

                if (tiksound) {
                    sys_ding.start();
                }

                countDownTimer.cancel();

                // noofsets is 0 here only after the last set of an exercise that is not the day's
                // last, because the exercise phase ends the workout in that case. So ++index stays
                // within the list.
                if (noofsets == 0) {

                    getandsetExerciseDeatils(++index);

                } else {
                    next_Set_of_Performing_Exe_Countdown();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Runs one set of the current exercise and restarts the video whenever it is found stopped, so
     * it loops for the whole set. Example: a 4 s video with 10 reps gives a 40 s timer and a bar
     * max of 40.
     */
    private void performExerciseCountdown(long time) {

        rest_layout.setVisibility(View.GONE);
        name_layout.setVisibility(View.VISIBLE);

        if(!Splash_Activity.proVersion) {
            frameLayout.setVisibility(View.GONE);
            bannerAD.setVisibility(View.VISIBLE);
        }

        txt_noofset.setText(" Round " + sets + "/" + noofsets2);

        progressBar.setMax(videoDuration * reps);

        countDownTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownTextandProgressBar();

                if (!exevideo.isPlaying()) {
                    exevideo.start();
                }
            }

            @Override
            public void onFinish() {
                horizontalprogressStatus = 0;

                if (exevideo.isPlaying()) {
                    exevideo.pause();
                }

                // Ends the set. With 3 sets, noofsets goes 3→2→1→0 over the three sets while sets
                // goes 1→2→3→4. After each set, including the last set of any exercise but the
                // final one, a rest period follows.
                rest = true;
                noofsets--;
                sets++;
                sys_dong.pause();

                if (tiksound) {
                    sys_ding.start();
                }

                countDownTimer.cancel();

                // The workout ends only after the last set of the last exercise; in every other
                // case a rest period follows.
                if (noofsets == 0 && index == day_exercise_model_list.size() - 1) {
                    workoutCompleted();
                } else {
                    rest_Performing_Countdown();
                }
            }
        };
        countDownTimer.start();
    }

    private void rest_Performing_Countdown() {
        // resttime is in seconds, so 30 gives a 30000 ms timer.
        startCountDownTimmer(resttime * 1000);
    }

    /**
     * Starts the next set of the same exercise with the set length computed earlier (reps × video
     * seconds).
     */
    private void next_Set_of_Performing_Exe_Countdown() {
        textViewNoofRepos.setText(String.valueOf(reps + "x"));

        startCountDownTimmer(reps * videoDuration * 1000);
    }

    /**
     * Turns the remaining milliseconds into mm:ss text and bar progress, and plays the tick
     * sounds. Example: 75000 ms gives 01:15, and with a bar max of 90 the progress is 90 − 75 =
     * 15. Sub-second remainders are dropped by the integer division.
     */
    private void updateCountDownTextandProgressBar() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        int progress = (int) (mTimeLeftInMillis / 1000);
        String timeleftFormated = String.format(Locale.getDefault(), "%02d:%02d",
                minutes, seconds);
        progressBar.setProgress(progressBar.getMax() - progress);
        countExerciseTimer.setText(timeleftFormated);

        // The tick sound plays while 3 or more whole seconds remain. After that it is paused and
        // the end chimes play instead.
        if (tiksound) {
            if (mTimeLeftInMillis / 1000 >= 3) {
                sys_dong.start();
            } else {
                sys_dong.pause();
            }
        } else {
            sys_dong.pause();
        }

        // At 2, 1 and 0 whole seconds left, a separate end-sound player plays for each second, if
        // a tick lands in that second.
        if (mTimeLeftInMillis / 1000 == 2 && tiksound == true) {
            sys_dong_end_3.start();
        }

        if (mTimeLeftInMillis / 1000 == 1 && tiksound == true) {
            sys_dong_end_2.start();
        }

        if (mTimeLeftInMillis / 1000 == 0 && tiksound == true) {
            sys_dong_end_1.start();
        }
    }

    /**
     * Toggles play and pause. Pausing cancels the timer but keeps mTimeLeftInMillis from the last
     * tick, so a resume restarts with that remainder, rounded to the last whole tick.
     */
    private void pauseExercise() {
        if (running) {
            imgButtonPlayPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.play_button));
            if (exevideo.isPlaying()) {
                exevideo.pause();
            }

            if (sound_counter == 0) {
                tiksound = true;
            }

            countDownTimer.cancel();
            running = false;
        } else {
            resumeExercise();
        }
    }

    /**
     * Restarts the timer for the saved remainder in the saved phase. A mute made while paused
     * takes effect here through sound_counter.
     */
    private void resumeExercise() {
        imgButtonPlayPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.pause_button));
        running = true;

        if (sound_counter == 1) {
            tiksound = false;
        }

        startCountDownTimmer(mTimeLeftInMillis);
    }

    /**
     * Skips to the next exercise and refreshes the native ad first. On the last exercise it only
     * shows a toast, so skipping can never end the workout. The old timer is cancelled before the
     * new one starts, so two timers never run at once, and the round counter and rest flag start
     * fresh.
     */
    private void nextExercise() {
        refreshNavtiveAd();

        if (index < day_exercise_model_list.size() - 1) {
            imgButtonPlayPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.pause_button));
            running = true;

            if (sound_counter == 0) {
                tiksound = true;
            }

            countDownTimer.cancel();
            index++;
            sets = 1;
            rest = false;
            horizontalprogressStatus = 0;

            getandsetExerciseDeatils(index);
        } else {
            Toast.makeText(getApplicationContext(), "Last Exercise", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stops every sound that is still playing, the timer, the workout clock and the video. It then
     * opens the completion screen with the exercise count, plan name, the day and plan ids taken
     * from the first entry, code 1 and the chronometer's base. It is reached either by finishing
     * the final set or by confirming the quit sheet.
     */
    private void workoutCompleted() {
        if (sys_dong.isPlaying()) {
            sys_dong.stop();
        }

        if (sys_ding.isPlaying()) {
            sys_ding.stop();
        }

        if (sys_dong_end_1.isPlaying()) {
            sys_dong_end_1.stop();
        }

        if (sys_dong_end_2.isPlaying()) {
            sys_dong_end_2.stop();
        }

        if (sys_dong_end_3.isPlaying()) {
            sys_dong_end_3.stop();
        }

        countDownTimer.cancel();

        stopChronometer();

        if (exevideo.isPlaying()) {
            exevideo.stopPlayback();
        }

        exevideo.suspend();

        Intent intent = new Intent(getApplicationContext(), Workout_Completed.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("noofexe", String.valueOf(day_exercise_model_list.size()));
        intent.putExtra("planName",planName);
        intent.putExtra("dayid",day_exercise_model_list.get(0).getDayid());
        intent.putExtra("planid",day_exercise_model_list.get(0).getPlanid());
        intent.putExtra("code", 1);
        intent.putExtra("pauseOffset",background_timmer.getBase());

        startActivity(intent);
    }

    /**
     * Loads the sets, reps and rest for the exercise at index and starts its first set. The round
     * counter and the sets-left count both restart for it.
     */
    private void getandsetExerciseDeatils(int index) {
        // The parameter has the same name as the field index. Every caller passes the field's
        // current value, and set_and_Start_Exercise reads the field, so both are the same.
        int exe_id = day_exercise_model_list.get(index).getExeid();
        noofsets = day_exercise_model_list.get(index).getSets();
        noofsets2 = noofsets;
        sets = 1;

        reps = day_exercise_model_list.get(index).getReps();
        resttime = day_exercise_model_list.get(index).getRest();

        set_and_Start_Exercise(get_particular_exe_details_list_object(exe_id));
    }

    /**
     * Plays the exercise video from the raw resource "ex" plus the exercise id, and starts the
     * first set timer. A throwaway MediaPlayer reads the video length, which is cut to whole
     * seconds (for example, 4800 ms becomes 4 s) and released at once.
     */
    private void set_and_Start_Exercise(List<All_Exercise_Details_List_Model> particular_exe_details) {
        String videoName = "ex" + particular_exe_details.get(0).getId_exercice();
        int id = getResources().getIdentifier(videoName, "raw", getPackageName());
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + id);
        exevideo.setVideoURI(uri);
        exevideo.start();

        MediaPlayer mp = MediaPlayer.create(this, uri);
        int duration = mp.getDuration();
        int seconds = Math.toIntExact(TimeUnit.MILLISECONDS.toSeconds(duration));
        mp.release();

        // The name must be read before getandset_UpComingExercises_Details runs, because that call
        // refills the same shared list with the next exercise.
        tvNameofExercise.setText(particular_exe_details.get(0).getNume());
        textViewNoofRepos.setText(String.valueOf(reps + "x"));
        videoDuration = seconds;

        // The first set runs for seconds × reps. For example, 4 s × 12 reps gives 48000 ms, and
        // next_Set_of_Performing_Exe_Countdown uses the same product for later sets.
        startCountDownTimmer(seconds * reps * 1000);


        txt_noofset.setText(" Round " + sets + "/" + noofsets2);

        getandset_UpComingExercises_Details(index);

    }

    /**
     * Clears and refills the shared particular_exe_details field with every entry of
     * allexerciseList whose id matches, then returns that same list. Each call therefore
     * overwrites what an earlier caller holds. An id with no match gives an empty list.
     */
    private List<All_Exercise_Details_List_Model> get_particular_exe_details_list_object(int exe_id) {
        particular_exe_details.clear();
        for (int i = 0; i < Splash_Activity.allexerciseList.size(); i++) {
            if (Splash_Activity.allexerciseList.get(i).getId_exercice() == exe_id) {
                particular_exe_details.add(Splash_Activity.allexerciseList.get(i));
            }
        }
        return particular_exe_details;
    }

    /**
     * Shows the name, reps and thumbnail of the exercise after the given index. The thumbnail
     * comes from assets/images/<id>-min.png. On the last exercise it shows "Last Exercise" and
     * hides the reps label.
     */
    private void getandset_UpComingExercises_Details(int index) {
        int exe_id;

        if (index < day_exercise_model_list.size() - 1) {
            Plan_Exercises_List_Model list_model = day_exercise_model_list.get(index + 1);
            List<All_Exercise_Details_List_Model> particular_exe_details = new ArrayList<>();

            exe_id = list_model.getExeid();

            particular_exe_details = get_particular_exe_details_list_object(exe_id);

            next_ex_name.setText(particular_exe_details.get(0).getNume());
            next_ex_sets.setText(String.valueOf(list_model.getReps() + "X"));

            InputStream ims = null;
            try {
                ims = getApplicationContext().getAssets().open("images/" + String.valueOf(exe_id) + "-min.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Drawable d = Drawable.createFromStream(ims, null);
            next_ex_image.setImageDrawable(d);
            try {
                ims.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            next_ex_name.setText("Last Exercise");
            next_ex_sets.setVisibility(View.GONE);
        }
    }

    private void showBottomSetton() {
        // Remembers whether this sheet did the pausing, so that "no" resumes only a workout that
        // was running. A workout the user had already paused stays paused.
        final boolean pausedBySheet = running;
        if (running) {
            pauseExercise();
        }


        View view = getLayoutInflater().inflate(R.layout.yes_no_bottom_sheet, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        dialog.setContentView(view);
        // Not cancelable, so the sheet closes only through "yes" or "no", and the workout does not
        // stay paused with no sheet on screen.
        dialog.setCancelable(false);
        dialog.show();

        TextView yes = dialog.findViewById(R.id.yes);
        TextView no = dialog.findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workoutCompleted();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (pausedBySheet) {
                    resumeExercise();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageButtonBackButton2:
                showBottomSetton();
                break;

            case R.id.buttonNext:
                nextExercise();
                break;

            case R.id.imageButtonPlayPauseButton:
                pauseExercise();
                break;

            case R.id.sound:
                // Each tap flips between sound on (counter 0) and muted (counter 1). It updates
                // tiksound at once and swaps the icon.
                if (sound_counter == 0) {
                    tiksound = false;
                    sound.setImageDrawable(getDrawable(R.drawable.mute));
                    sound_counter = 1;
                } else {
                    tiksound = true;
                    sound.setImageDrawable(getDrawable(R.drawable.sound));
                    sound_counter = 0;
                }
                break;
        }
    }

    /**
     * Sets the base back by the saved offset, so the clock continues from where stopChronometer
     * left it.
     */
    public void startChronometer() {
        background_timmer.setBase(SystemClock.elapsedRealtime() - pauseOffset);
        background_timmer.start();
    }

    /**
     * Saves the elapsed time so that a later startChronometer can continue from it.
     */
    public void stopChronometer() {
        background_timmer.stop();
        pauseOffset = SystemClock.elapsedRealtime() - background_timmer.getBase();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the timer and video when the screen leaves the foreground, so the workout does
        // not go on while hidden.
        if (running) {
            pauseExercise();
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation through the quit sheet instead of leaving the screen at once.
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
