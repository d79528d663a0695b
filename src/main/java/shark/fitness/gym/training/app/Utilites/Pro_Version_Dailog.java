/*
 * Shows a dialog offering the pro version. Its BUY button starts the billing flow in
 * Ads.billingFlowParams through Splash_Activity's billing client, unless
 * Splash_Activity.proVersion is already set. The button closes the dialog in either case.
 */
package shark.fitness.gym.training.app.Utilites;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.R;

public class Pro_Version_Dailog {

    public static void showProDialog(Context context) {

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
        sweetAlertDialog.setTitleText("BUY PRO VERSION").show();
        sweetAlertDialog.setContentText("UNLOCK ALL WORKOUT PLANS \n ADS FREE VERSION");
        sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_POSITIVE).setText("BUY");

        sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_POSITIVE).setBackgroundColor(context.getResources().getColor(R.color.black));
        sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Splash_Activity.proVersion) {
                    // The cast needs context to be an Activity; any other context makes this click
                    // throw ClassCastException.
                    Splash_Activity.billingClient.launchBillingFlow((Activity) context, Ads.billingFlowParams);
                }

                sweetAlertDialog.dismiss();

            }


        });
        sweetAlertDialog.show();


    }


}
