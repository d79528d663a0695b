/*
 * Lists the exercises of a plan day, each with its name, reps by sets and a demo image from the
 * assets. Taps on the row or the name are reported apart from taps on the image. Each entry holds
 * only an exercise id, so binding looks up the name in the shared Splash_Activity.allexerciseList,
 * which must already be loaded. The image file name is built from the same id, and the registered
 * listener decides what each tap does.
 */
package shark.fitness.gym.training.app.Adapters;

import android.content.Context;
import android.content.res.AssetManager;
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
import shark.fitness.gym.training.app.Models.Plan_Exercise_Model_For_Firebase_Insert;
import shark.fitness.gym.training.app.R;

public class RoundAdapter extends RecyclerView.Adapter<RoundAdapter.ViewHolder> {
    public Context context;
    public List<Plan_Exercise_Model_For_Firebase_Insert> list;
    private RoundAdapter.OnItemClickListener listener;

    public RoundAdapter(Context context, List<Plan_Exercise_Model_For_Firebase_Insert> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(RoundAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public RoundAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.activity_days_exercises_recycler_items, parent, false);


        return new RoundAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RoundAdapter.ViewHolder holder, final int position) {

        // Each bind scans every loaded exercise in order. If ids repeat, the last match sets the
        // name; if none matches, this call leaves the name unchanged.
        for (int i = 0; i < Splash_Activity.allexerciseList.size(); i++) {
            if (Splash_Activity.allexerciseList.get(i).getId_exercice() == list.get(position).getExeid()) {

                holder.tvExerciseName.setText(Splash_Activity.allexerciseList.get(i).getNume());

            }
        }


        // Only the first reps value is shown, so the reps list must hold at least one item; reps
        // [12, 10, 8] with 3 sets gives "12 X 3".
        holder.textViewNoofReps.setText(String.valueOf(list.get(position).getReps().get(0))+" X "+String.valueOf(list.get(position).getSets()));
        String url = String.valueOf(list.get(position).getExeid());

        //************ Load Demo image *******************//

        AssetManager assetManager = context.getAssets();

        // Exercise id 42 gives "images/42-min.png".
        String image = "images/" + url + "-min.png";
        InputStream istr = null;
        // If open fails, the stack trace is printed and istr stays null; the null check before
        // close handles that case.
        try {
            istr = assetManager.open(image);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Drawable d = Drawable.createFromStream(istr, null);
        holder.imageView.setImageDrawable(d);
        if (istr != null) {
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvExerciseName,textViewNoofReps;
        RoundedImageView imageView;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvExerciseName = itemView.findViewById(R.id.textviewExerciseName);
            textViewNoofReps = itemView.findViewById(R.id.textViewNoofReps);
            imageView = itemView.findViewById(R.id.imageView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClicked(position);
                        }
                    }
                }
            });


            // The name view gets its own handler that reports the same onItemClicked as the row,
            // so a tap on the text acts like a tap anywhere else on the row.
            tvExerciseName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClicked(position);
                        }
                    }
                }
            });


            // The image view handles its own taps, so tapping the image reports onImageViewClicked
            // and not the row's onItemClicked.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onImageViewClicked(position);
                        }
                    }

                }
            });


        }
    }

    /**
     * Both callbacks get the adapter position read at tap time; taps on a holder at NO_POSITION
     * are dropped before either one is called.
     */
    public interface OnItemClickListener {


        void onItemClicked(int position);
        void onImageViewClicked(int position);


    }
}
