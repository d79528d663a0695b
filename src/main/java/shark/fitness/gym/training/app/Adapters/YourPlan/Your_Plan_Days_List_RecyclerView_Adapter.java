/*
 * Lists the days of a plan as rows reading DAY: followed by each string in totalNoOfdays, and
 * passes a row click to the registered listener with its adapter position.
 */
package shark.fitness.gym.training.app.Adapters.YourPlan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import shark.fitness.gym.training.app.R;

public class Your_Plan_Days_List_RecyclerView_Adapter extends RecyclerView.Adapter<Your_Plan_Days_List_RecyclerView_Adapter.ViewHolder> {

    private List<String> totalNoOfdays;
    private Context context;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public Your_Plan_Days_List_RecyclerView_Adapter(Context context, List<String> totalNoOfdays) {
        this.context = context;
        this.totalNoOfdays = totalNoOfdays;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.your_plan_days_recyclerview_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each entry is shown as given, e.g. the string 3 produces DAY: 3.
        holder.tv_day.setText("DAY: "+totalNoOfdays.get(position));
    }


    @Override
    public int getItemCount() {
        return totalNoOfdays.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_day;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_day = itemView.findViewById(R.id.tv_day);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null){
                        // Clicks are ignored when no listener is set, or when the row's position
                        // is NO_POSITION during removal or layout.
                        int position = getAdapterPosition();
                        if (position!= RecyclerView.NO_POSITION){
                            listener.onItemClicked(position);
                        }
                    }
                }
            });

        }
    }

    /**
     * The position indexes totalNoOfdays, so the caller can look up the chosen day.
     */
    public interface OnItemClickListener{
        void onItemClicked(int position);
    }

}
