/*
 * Lists plans with a name, id, week count and level rating, and opens a follow-up screen when a
 * row is tapped. onBindViewHolder writes each Plan_Model's fields into text views and the rating
 * bar. The click handler then reads the plan id, name and week count back out of those views to
 * fill the Intent extras. The exeid given to the constructor decides the screen: a nonzero value
 * opens the plan's days list and carries exeid along, and zero opens the plan's weeks screen.
 */
package shark.fitness.gym.training.app.Adapters.YourPlan;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fuzzproductions.ratingbar.RatingBar;

import java.util.List;

import shark.fitness.gym.training.app.Activities.YourPlan.YourPlan_Weeks_Acctivity;
import shark.fitness.gym.training.app.Activities.YourPlan.Your_Plan_Days_List_RecyclerView;
import shark.fitness.gym.training.app.Models.Plan_Model;
import shark.fitness.gym.training.app.R;

public class Your_Plan_RecyclerView_Adapter extends RecyclerView.Adapter<Your_Plan_RecyclerView_Adapter.ViewHolder> {

    private List<Plan_Model> plansList;
    private Context context;
    /**
     * A nonzero value selects the days-list route on click and is passed on as the exeid extra;
     * zero selects the weeks screen.
     */
    int exeid;

    public Your_Plan_RecyclerView_Adapter(Context context, List<Plan_Model> plansList, int exeid) {
        this.context = context;
        this.plansList = plansList;
        this.exeid = exeid;

    }

    @Override
    public Your_Plan_RecyclerView_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.your_plan_recyclerview_items, parent, false);
        return new Your_Plan_RecyclerView_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Your_Plan_RecyclerView_Adapter.ViewHolder holder, int position) {

        holder.planName.setText(plansList.get(position).getPlanname());
        holder.planid.setText(String.valueOf(plansList.get(position).getPlanid()));
        holder.no_ofWeeks.setText(String.valueOf(plansList.get(position).getPlanweeks())+" Weeks");
        // The week count again, without the Weeks suffix, so the click handler can parse it back
        // to an int; text such as 4 Weeks in no_ofWeeks would not parse.
        holder.postion.setText(String.valueOf(plansList.get(position).getPlanweeks()));
        // Appending f forms a float literal that Float.parseFloat accepts, e.g. level 3 becomes 3f
        // and a rating of 3.0.
        holder.level_dots.setRating(Float.parseFloat(plansList.get(position).getPlanlevel()+"f"));

    }

    @Override
    public int getItemCount() {
        return plansList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView planImage;
        TextView planName, planid, no_ofWeeks;
        RatingBar level_dots ;
        TextView planaccess;
        TextView postion;

        public ViewHolder(View itemView) {
            super(itemView);

            planImage = itemView.findViewById(R.id.planImage);
            planName = itemView.findViewById(R.id.planName);
            planid = itemView.findViewById(R.id.planid);
            no_ofWeeks = itemView.findViewById(R.id.no_ofWeeks);
            level_dots = itemView.findViewById(R.id.level_dots);
            planaccess = itemView.findViewById(R.id.planaccess);
            postion = itemView.findViewById(R.id.postion);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemViewlistner();
                }
            });

        }

        public void itemViewlistner(){

            if(exeid!=0){
                // Extras are rebuilt from the bound views, e.g. a planid text of 7 becomes the int
                // extra 7; FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                // Activity.
                context.startActivity(new Intent(context, Your_Plan_Days_List_RecyclerView.class)
                        .putExtra("your_plan_id", Integer.parseInt(String.valueOf(planid.getText())))
                        .putExtra("your_planName", planName.getText())
                        .putExtra("no_ofWeeks", Integer.parseInt(String.valueOf(postion.getText())))
                        .putExtra("exeid", exeid).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }else {

                context.startActivity(new Intent(context, YourPlan_Weeks_Acctivity.class)
                        .putExtra("your_plan_id", Integer.parseInt(String.valueOf(planid.getText()))).putExtra("your_planName", planName.getText()));

            }

        }
        public ImageView getImage() {
            return planImage;
        }

    }

}
