/*
 * Shows a list of exercises to add to or remove from one plan day, marking each row by whether its
 * exercise id is already in that day. The constructor loads the ids already in the plan and day
 * once, from either the database helper or the Firebase helper. onBindViewHolder checks each row's
 * id against those ids to choose the icon and the add or delete label, then sets the name and an
 * asset thumbnail. A click on the row or on its icon reaches the registered OnItemClickListener
 * with the adapter position. The id list is never reloaded here, so rows change only when the
 * listener edits already_added_exercises_list or the views it is handed.
 */
package shark.fitness.gym.training.app.Adapters.YourPlan;

import android.content.Context;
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
import shark.fitness.gym.training.app.Utilites.Database_Helper;
import shark.fitness.gym.training.app.Utilites.FireBase_Utilities;

public class YourPlan_Exercise_List_Adapter extends RecyclerView.Adapter<YourPlan_Exercise_List_Adapter.ViewHolder> {

    public Context context;
    /**
     * Static, so every instance shares it: each constructor call replaces the list that all
     * adapters of this class, and any code reading this field, then bind and count.
     */
    public static List<All_Exercise_Details_List_Model> list;
    private OnItemClickListener listener;
    /**
     * Plan and day ids that the already-added list was looked up with, kept for the adapter's
     * lifetime.
     */
    int planid,dayid;
    /**
     * Exercise ids as strings, read once in the constructor; onBindViewHolder parses each with
     * Integer.parseInt, so a non-numeric entry throws during binding.
     */
    public List<String> already_added_exercises_list;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public YourPlan_Exercise_List_Adapter(Context context, List<All_Exercise_Details_List_Model> list, int planid, int dayid,int source) {
        this.context = context;
        this.list = list;
        this.planid = planid;
        this.dayid = dayid;

        // A source of 1 reads the ids from the local database helper; any other value reads them
        // from the Firebase helper.
        if(source==1) {
            already_added_exercises_list = Database_Helper.getList_of_already_added_exercises(planid, dayid);
        }else{
            already_added_exercises_list = FireBase_Utilities.getList_of_already_added_exercises(planid, dayid);
        }

    }

    @NonNull
    @Override
    public YourPlan_Exercise_List_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_yourplan_exercises_list_recycler_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        All_Exercise_Details_List_Model data = list.get(position);
        int currntExerciseID = data.getId_exercice();

        // Scans every already-added id for each bound row. A match switches the row's button to
        // the delete icon and its label to "delete"; otherwise the row, perhaps recycled, shows add.
        holder.addExercise.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_signs));
        holder.imageViewSwitchListner.setText("add");
        for(int i=0;i<already_added_exercises_list.size();i++){
            // The loop does not stop at a match, so a duplicate id only sets the delete state
            // again.
            if(currntExerciseID == Integer.parseInt(already_added_exercises_list.get(i))){

                holder.addExercise.setImageDrawable(context.getResources().getDrawable(R.drawable.delete_icon));
                holder.imageViewSwitchListner.setText("delete");
            }
        }

        holder.exeid.setText(String.valueOf(data.getId_exercice()));
        holder.tvExerciseName.setText(data.getNume());
        String images = String.valueOf(data.getId_exercice());

        //Image Inject-------------------------------------------------------------->
        try {

            // The thumbnail path is built from the id, e.g. id 12 gives images/12-min.png in the
            // app assets.
            InputStream ims = context.getAssets().open("images/" + images + "-min.png");
            // load image as Drawable
            Drawable d = Drawable.createFromStream(ims, null);
            // set image to ImageView
            holder.imageView.setImageDrawable(d);
            ims.close();

        } catch (IOException ex) {
            // A missing asset is only logged; the name and the add or delete state were already
            // set above this block.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvExerciseName;
        TextView imageViewSwitchListner;
        TextView exeid;
        RoundedImageView imageView;
        ImageView addExercise;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvExerciseName = itemView.findViewById(R.id.textviewExerciseName);
            imageViewSwitchListner = itemView.findViewById(R.id.imageViewSwitchListner);
            exeid = itemView.findViewById(R.id.exeid);
            imageView  = itemView.findViewById(R.id.imageView);
            addExercise  = itemView.findViewById(R.id.add);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null){
                        // getAdapterPosition returns NO_POSITION while the item is being removed
                        // or a layout is pending, so such clicks are dropped.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION){
                            listener.onItemClicked(position);
                        }
                    }

                }
            });

            addExercise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null){
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION){
                            // Passes the icon and its label so the listener can read the current
                            // add or delete text and swap both on this row directly.
                            listener.onAddViewClicked(position, addExercise, imageViewSwitchListner);
                        }
                    }

                }
            });

        }
    }

    public interface OnItemClickListener{

        void onItemClicked(int position);
        void onAddViewClicked(int position, ImageView addExercise, TextView imageViewSwitchListner);

    }
}
