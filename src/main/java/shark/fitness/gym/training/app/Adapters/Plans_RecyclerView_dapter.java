/*
 * Lists workout plans, each with an image, name, week count, type, level rating and a FREE or PRO
 * label, and opens Weeks_Activity for a tapped plan. Binding copies the plan's id and image URL
 * into text views of the row, so the click handler can read them back from the row rather than
 * from the list. When the static Splash_Activity.proVersion flag is not set, tapping a PRO plan
 * opens the pro dialog instead. The ref_of_plan value given to the constructor goes unchanged into
 * every Weeks_Activity launch.
 */
package shark.fitness.gym.training.app.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fuzzproductions.ratingbar.RatingBar;

import java.util.List;

import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.Activities.Weeks_Activity;
import shark.fitness.gym.training.app.Models.Plan_Model;
import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.Pro_Version_Dailog;

public class Plans_RecyclerView_dapter extends RecyclerView.Adapter<Plans_RecyclerView_dapter.ViewHolder> {
    private Context context;
    private List<Plan_Model> plansList;
    private int ref_of_Plan;

    public Plans_RecyclerView_dapter(Context context, List<Plan_Model> plansList,int ref_of_plan) {
        this.context = context;
        this.plansList = plansList;
        this.ref_of_Plan=ref_of_plan;

    }


    @NonNull
    @Override
    public Plans_RecyclerView_dapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.plans_recyclerview_item, parent, false);


        return new Plans_RecyclerView_dapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide shows R.drawable.loading until the plan image from getPlanimage has loaded.
        Glide.with(this.context).load(plansList.get(position).getPlanimage())
                .placeholder(R.drawable.loading).into(holder.getImage());

        holder.planName.setText(plansList.get(position).getPlanname());
        holder.planImageURL.setText(plansList.get(position).getPlanimage());
        holder.planId.setText(String.valueOf(plansList.get(position).getPlanid()));
        // A plan with 8 weeks shows "8 Weeks".
        holder.no_ofWeeks.setText(String.valueOf(plansList.get(position).getPlanweeks()) + " Weeks");
        holder.plantype.setText(plansList.get(position).getPlantype());
        // Adding "f" makes a float literal that Float.parseFloat accepts, so a level of 3 becomes
        // "3f" and then a rating of 3.0.
        holder.level_dots.setRating(Float.parseFloat(plansList.get(position).getPlanlevel() + "f"));

        // Access 0 means free; any other value, such as 1 or 2, is labelled PRO.
        if (plansList.get(position).getPlanaccess() == 0) {
            holder.planaccess.setText("FREE");
        } else {
            holder.planaccess.setText("PRO");
        }


    }

    @Override
    public int getItemCount() {
        return plansList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView planImage;
        TextView planName, planId, no_ofWeeks, planaccess, planImageURL, plantype;
        RatingBar level_dots;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            planImage = itemView.findViewById(R.id.planImage);
            planName = itemView.findViewById(R.id.planName);
            planId = itemView.findViewById(R.id.planID);
            no_ofWeeks = itemView.findViewById(R.id.no_ofWeeks);
            level_dots = itemView.findViewById(R.id.level_dots);
            planaccess = itemView.findViewById(R.id.planaccess);
            planImageURL = itemView.findViewById(R.id.planImageURL);
            plantype = itemView.findViewById(R.id.plantype);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //****************** Restrict Pro Version **************************//
                    if (Splash_Activity.proVersion) {
                        startActivity();

                    } else {

                        // The access decision reads the label set in onBindViewHolder, so the
                        // "PRO" string there and the comparison here must stay identical.
                        String pro = String.valueOf(planaccess.getText());
                        if (pro.equals("PRO")) {
                            Pro_Version_Dailog.showProDialog(context);

                        } else {

                            startActivity();
                        }
                    }


                }
            });
        }

        /**
         * clickposition carries the plan id parsed from the planId label, not the row position.
         * The image URL and the name are sent as the CharSequence values that getText returns.
         */
        public void startActivity() {
            context.startActivity(new Intent(context, Weeks_Activity.class)
                    .putExtra("clickposition", Integer.parseInt(String.valueOf(planId.getText())))
                    .putExtra("ref_of_Plan",ref_of_Plan)
                    .putExtra("planImageURL", planImageURL.getText())
                    .putExtra("planName", planName.getText()));

        }

        public ImageView getImage() {
            return planImage;
        }
    }
}
