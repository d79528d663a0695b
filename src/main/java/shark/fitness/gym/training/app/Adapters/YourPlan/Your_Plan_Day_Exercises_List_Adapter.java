/*
 * Shows the exercises saved for a plan day, each with its name, reps and sets, and a thumbnail,
 * and forwards taps to a listener. The list entries hold only the exercise id, reps and sets, so
 * onBindViewHolder finds the name in the exercise catalogue held by Splash_Activity and loads the
 * thumbnail from assets by id. Taps on the row or the name go to onItemClicked, and taps on the
 * thumbnail go to onImageViewClicked, each with the adapter position.
 */
package shark.fitness.gym.training.app.Adapters.YourPlan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.Models.Plan_Exercises_List_Model;
import shark.fitness.gym.training.app.R;

public class Your_Plan_Day_Exercises_List_Adapter extends RecyclerView.Adapter<Your_Plan_Day_Exercises_List_Adapter.ViewHolder>{

    public Context context;
    public List<Plan_Exercises_List_Model> list;
    private OnItemClickListener listener;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public Your_Plan_Day_Exercises_List_Adapter(Context context, List<Plan_Exercises_List_Model> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public Your_Plan_Day_Exercises_List_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_days_exercises_recycler_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Linear scan of the catalogue for the entry whose id equals this row's exeid; if none
        // matches, the name view keeps its previous text, and if several match, the last one wins.
        for(int i=0; i<Splash_Activity.allexerciseList.size(); i++) {
            if (Splash_Activity.allexerciseList.get(i).getId_exercice() == list.get(position).getExeid()) {
                holder.tvExerciseName.setText(Splash_Activity.allexerciseList.get(i).getNume());
            }
        }
        // Shown as reps then sets, e.g. reps 12 and sets 3 give 12 X 3.
        holder.textViewNoofReps.setText(String.valueOf(list.get(position).getReps())+" X "+String.valueOf(list.get(position).getSets()));
        String images = String.valueOf(list.get(position).getExeid());

        //Image Inject------------------------------------------------
        InputStream ims = null;
        try {
            // If the open fails, ims stays null and the error is only logged; the null check below
            // keeps close from being called on it.
            ims = context.getAssets().open("images/"+images+"-min.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // load image as Drawable
        Drawable d = Drawable.createFromStream(ims, null);
        // set image to ImageView
        holder.imageView.setImageDrawable(d);
        if (ims != null) {
            try {
                ims.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvExerciseName, textViewNoofReps;
        RoundedImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvExerciseName = itemView.findViewById(R.id.textviewExerciseName);
            textViewNoofReps = itemView.findViewById(R.id.textViewNoofReps);
            imageView  = itemView.findViewById(R.id.imageView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null){
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION){
                            listener.onItemClicked(position);
                        }
                    }
                }
            });

            // The name view has its own listener, which goes to the same onItemClicked callback as
            // the row.
            tvExerciseName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null){
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION){
                            listener.onItemClicked(position);
                        }
                    }
                }
            });

            // Thumbnail clicks go to onImageViewClicked instead, so the image and the rest of the
            // row can trigger different actions.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null){
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION){
                            listener.onImageViewClicked(position);
                        }
                    }
                }
            });


        }
    }

    /**
     * Both callbacks receive the adapter position, which indexes list.
     */
    public interface OnItemClickListener{

        void onItemClicked(int position);
        void onImageViewClicked(int position);

    }
}
