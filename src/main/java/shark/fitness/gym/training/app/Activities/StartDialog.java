/*
 * Confirmation dialog for starting a workout day. Yes dismisses it and opens Vibrator_Activity
 * with the plan and day ids, plan name and code as extras; for non-pro users with a loaded
 * interstitial, the launch waits until Ads reports the ad closed. No only dismisses.
 */
package shark.fitness.gym.training.app.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.Ads;

public class StartDialog extends Dialog {
    TextView txt_title, txt_content;
    Button btn_yes, btn_no;

    /**
     * The four arguments are passed through unchanged as extras under the keys plan_id, planName,
     * day_id and code.
     */
    public StartDialog(@NonNull Context context, int day_id,int plan_id,String planName,int code) {
        super(context);
        setContentView(R.layout.activity_start_dialog);
        init();
        // getWindow can be null, so the background is set only when a window exists.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.color.layout_background);
        }

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the dialog is gone before the ad or the next screen shows.
                dismiss();
                // show the interstitial first and start the workout once it closes
                if(Ads.mInterstitialAd!=null&&!Splash_Activity.proVersion)
                Ads.lisoner(new Ads.OnClose(){
                    @Override
                    public void onItemClick() {
                        getContext().startActivity(new Intent(getContext(), Vibrator_Activity.class)
                                .putExtra("plan_id", plan_id)
                                .putExtra("planName", planName)
                                .putExtra("day_id", day_id)
                                .putExtra("code", code));
                    }
                });

             else {
                    // This else pairs with the ad check, so pro users, or users with no loaded
                    // interstitial, go straight to the workout.
                    getContext().startActivity(new Intent(getContext(), Vibrator_Activity.class)
                            .putExtra("plan_id", plan_id)
                            .putExtra("planName", planName)
                            .putExtra("day_id", day_id)
                            .putExtra("code", code));
                }
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

    }

    /**
     * Lookups depend on setContentView having run first in the constructor; called earlier,
     * findViewById would return null.
     */
    private void init() {
        txt_title = findViewById(R.id.txt_title);
        txt_content = findViewById(R.id.txt_content);
        btn_yes = findViewById(R.id.btn_yes);
        btn_no = findViewById(R.id.btn_no);
    }
}
