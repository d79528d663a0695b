/*
 * Lists exercises, each with its name and a demo image read from the app's assets, and passes row
 * taps to a registered listener. The image file name is built from the exercise id, so each listed
 * exercise needs a matching asset under images/. The list field is static, so building any
 * instance replaces the list that every instance, and any other code reading
 * Exercise_List_Adapter.list, sees. Taps reach the listener only after setOnItemClickListener has
 * been called.
 */
package shark.fitness.gym.training.app.Adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import shark.fitness.gym.training.app.Models.All_Exercise_Details_List_Model;
import shark.fitness.gym.training.app.R;

public class Exercise_List_Adapter extends RecyclerView.Adapter<Exercise_List_Adapter.ViewHolder> {


    public Context context;
    int planid;
    int dayid;
    private OnItemClickListener listener;
    /**
     * Static: all instances share it and each constructor call replaces it, so the most recently
     * built adapter decides what every instance shows.
     */
    public static List<All_Exercise_Details_List_Model> list ;

    public Exercise_List_Adapter(Context context, List<All_Exercise_Details_List_Model> list,int planID,int dayID) {
        this.context = context;
        this.list = list;
       this.planid=planID;
       this.dayid=dayID;

    }

    public void setOnItemClickListener(Exercise_List_Adapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Exercise_List_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.activity_exercises_list_recycler_items, parent, false);


        return new Exercise_List_Adapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Exercise_List_Adapter.ViewHolder holder, final int position) {




                final All_Exercise_Details_List_Model item_details = list.get(position);



                String url = String.valueOf(item_details.getId_exercice());

                holder.tvExerciseName.setText(item_details.getNume());

                //************ Load Demo image *******************//

                AssetManager assetManager = context.getAssets();

                // Exercise id 42 gives the asset path "images/42-min.png".
                String image = "images/" + url + "-min.png";
                try {
                    // If the asset is missing, open throws IOException, the stack trace is printed
                    // and the row keeps the image its recycled view already held.
                    InputStream istr = assetManager.open(image);
                    Drawable d = Drawable.createFromStream(istr, null);
                    holder.imageView.setImageDrawable(d);
                    istr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvExerciseName,imageViewSwitchListner;
        RoundedImageView imageView;
        ImageView addExercise;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvExerciseName = itemView.findViewById(R.id.textviewExerciseName);
            imageViewSwitchListner = itemView.findViewById(R.id.imageViewSwitchListner);
            imageView = itemView.findViewById(R.id.imageView);
            addExercise = itemView.findViewById(R.id.add);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // NO_POSITION comes back while the holder is being removed or the data is
                        // waiting for a refresh; such taps are dropped instead of reaching the
                        // listener.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClicked(position);
                        }
                    }
                }
            });


        }

    }

    public interface OnItemClickListener {


        void onItemClicked(int position);

        void onAddViewClicked(int position, ImageView addExercise, TextView imageViewSwitchListner);

    }




}
