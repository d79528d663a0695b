/*
 * Feeds a RecyclerView a fixed set of rows: the label of row i comes from titles[i], and tapping
 * it starts the activity in screens[i]. Each ViewHolder sets its own click listener, which looks
 * up the holder's current adapter position and starts the activity using the context given to the
 * constructor.
 */
package shark.fitness.gym.training.app.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import shark.fitness.gym.training.app.Activities.Calorie_Calculator_Activity;
import shark.fitness.gym.training.app.Activities.InAppBillingActivity;
import shark.fitness.gym.training.app.R;

/**
 * The drawer rows of MainActivity. Each row opens one user screen: row 0 the calorie calculator,
 * row 1 the pro version purchase.
 */
public class UserItemsMenuAdapter extends RecyclerView.Adapter<UserItemsMenuAdapter.ViewHolder> {
    private Context context;
    /**
     * titles and screens are parallel arrays, and getItemCount counts only titles. A new row
     * therefore needs an entry at the same index in both arrays, or a click on it would read past
     * the end of screens.
     */
    private String[] titles = {"Calorie Calculator", "Go Pro"};
    private Class[] screens = {Calorie_Calculator_Activity.class, InAppBillingActivity.class};

    public UserItemsMenuAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public UserItemsMenuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the row's layout params come from it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_items_menu_row, parent, false);
        return new UserItemsMenuAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull UserItemsMenuAdapter.ViewHolder holder, int position) {
        holder.menu_item_title.setText(titles[position]);
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView menu_item_title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            menu_item_title = itemView.findViewById(R.id.menu_item_title);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, so a row that has
                    // moved still opens the right screen.
                    int position = getAdapterPosition();
                    // getAdapterPosition returns NO_POSITION (-1) while the item is removed or
                    // awaiting layout, and screens[-1] would throw.
                    if (position != RecyclerView.NO_POSITION) {
                        // The constructor's context starts the activity, so it must be one that
                        // can start activities, such as an Activity.
                        context.startActivity(new Intent(context, screens[position]));
                    }
                }
            });
        }
    }
}
