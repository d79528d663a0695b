/*
 * Shows a full-screen three-second countdown before a workout, vibrating on each number, then
 * plays a ding and opens the workout screen. onCreate reads the plan, day and code extras into
 * fields so the delayed callback can forward them. code picks between the regular workout screen
 * and the custom-plan workout screen. The CountDownTimer drives the whole sequence, and its
 * onFinish owns the release of the ding player.
 */
package shark.fitness.gym.training.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import shark.fitness.gym.training.app.Activities.YourPlan.YourPlan_Starts_Workout;
import shark.fitness.gym.training.app.R;

public class Vibrator_Activity extends AppCompatActivity {
    private String planName = "";
    private MediaPlayer sys_ding;
    /**
     * code is only used to choose the next screen and is not forwarded to it.
     */
    private int code,
            day_id, plan_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which follows.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_vibrator);

        day_id = getIntent().getIntExtra("day_id", 0);
        plan_id = getIntent().getIntExtra("plan_id", 0);
        code = getIntent().getIntExtra("code", 0);
        planName = getIntent().getStringExtra("planName");

        final Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        final TextView counttime = findViewById(R.id.textView123);

        sys_ding = MediaPlayer.create(this, R.raw.sys_ding);
        sys_ding.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });

        // 3-2-1 countdown with vibration, then the workout screen opens
        new CountDownTimer(4000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division maps the remaining time to a whole second, e.g. 2990 ms gives
                // 2. A tick whose value works out to 4 or 0 matches no branch and changes nothing.
                long seconds = millisUntilFinished / 1000;
                if (seconds == 3) {
                    counttime.setText("3");
                    vibrator.vibrate(500);
                }
                if (seconds == 2) {
                    counttime.setText("2");
                    vibrator.vibrate(500);
                }
                if (seconds == 1) {
                    counttime.setText("1");
                    vibrator.vibrate(500);
                    // At the "1" tick, the ding and the next screen follow 100 ms later, before
                    // the timer itself finishes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sys_ding.start();
                            // code 0 opens the standard workout and any other value opens the
                            // custom-plan workout; both get the same three extras.
                            if (code == 0) {
                                startActivity(new Intent(getApplicationContext(), Start_Workout.class).putExtra("plan_id", plan_id).putExtra("planName", planName).putExtra("day_id", day_id).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            } else {
                                startActivity(new Intent(getApplicationContext(), YourPlan_Starts_Workout.class).putExtra("plan_id", plan_id).putExtra("planName", planName).putExtra("day_id", day_id).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            }
                        }
                    }, 100);
                }
            }

            // The timer is not cancelled when the next screen opens, so this still runs, stops
            // the ding and releases its player.
            public void onFinish() {
                sys_ding.stop();
                sys_ding.release();
            }

        }.start();

    }
}
