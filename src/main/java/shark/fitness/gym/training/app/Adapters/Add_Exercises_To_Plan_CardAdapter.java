/*
 * Shows one button per entry of the shared Splash_Activity.exercisetype list, labelled with that
 * entry's name, and passes button taps to one registered listener. The row count and the labels
 * both read that static list each time, so it must be filled before the RecyclerView lays out, and
 * any change to it needs a notify call on this adapter. A tap gives the listener the row position
 * and the Button itself, so the caller can read or restyle the tapped button.
 */
package shark.fitness.gym.training.app.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.R;

public class Add_Exercises_To_Plan_CardAdapter extends RecyclerView.Adapter<Add_Exercises_To_Plan_CardAdapter.ViewHolder> {
    private Context context;
    private Add_Exercises_To_Plan_CardAdapter.OnItemClickListener listener;


    public Add_Exercises_To_Plan_CardAdapter(Context context) {
        this.context = context;


    }

    /**
     * Until a listener is set, taps do nothing, because the click handler checks for null first.
     */
    public void setOnItemClickListenerNew(Add_Exercises_To_Plan_CardAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Add_Exercises_To_Plan_CardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_exercises_to_plan_cardview_items, parent, false);


        return new Add_Exercises_To_Plan_CardAdapter.ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull Add_Exercises_To_Plan_CardAdapter.ViewHolder holder, int position) {
        holder.exe_category.setText(Splash_Activity.exercisetype.get(position).getNume());

    }

    @Override
    public int getItemCount() {
        return Splash_Activity.exercisetype.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        Button exe_category;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            exe_category = itemView.findViewById(R.id.exe_category);

            exe_category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition returns NO_POSITION while the holder is being removed
                        // or the data is waiting for a refresh; skipping that case keeps -1 from
                        // reaching the listener.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            // pass the clicked button here
                            listener.onItemClicked(position,exe_category);
                        }
                    }
                }
            });



        }
    }

    public interface OnItemClickListener {


        void onItemClicked( int positions,Button buttonValue);


    }

}
