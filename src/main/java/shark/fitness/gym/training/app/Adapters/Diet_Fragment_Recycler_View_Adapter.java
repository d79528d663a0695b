/*
 * Lists diet entries with a Glide-loaded image, a title and a web address, and opens
 * Diet_WebView_Activity for the tapped row. Binding writes the row's adapter position and web URL
 * into text views of the row layout. The click handler reads them back from those views rather
 * than from the list. The list passed in is assigned, not copied, so later edits to it appear
 * after a notify call.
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

import java.util.List;

import shark.fitness.gym.training.app.Activities.Diet_WebView_Activity;
import shark.fitness.gym.training.app.Models.Diet_Model;
import shark.fitness.gym.training.app.R;

public class Diet_Fragment_Recycler_View_Adapter extends RecyclerView.Adapter<Diet_Fragment_Recycler_View_Adapter.ViewHolder> {

    private Context context;
    private List<Diet_Model> diet_models_list;
    private int ref_of_Plan;

    public Diet_Fragment_Recycler_View_Adapter(Context context, List<Diet_Model> diet_models_list) {
        this.context = context;
        this.diet_models_list = diet_models_list;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tips_recyclerview_items, parent, false);


        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide shows R.drawable.loading until the image from getImageURL has loaded into this
        // row's ImageView.
        Glide.with(this.context).load(diet_models_list.get(position).getImageURL())
                .placeholder(R.drawable.loading).into(holder.getImage());

        holder.title.setText(diet_models_list.get(position).getTitle());
        // The position is stored as text so the click handler can recover it; the fourth row gets
        // "3", which the handler parses back to 3.
        holder.position.setText(String.valueOf(position));
        holder.weburl.setText(diet_models_list.get(position).getWebUrl());

    }

    @Override
    public int getItemCount() {
        return diet_models_list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title, position,weburl;
        ImageView imageURL;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            imageURL = itemView.findViewById(R.id.imageURL);
            position = itemView.findViewById(R.id.postion);
            weburl = itemView.findViewById(R.id.weburl);



            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parsing the stored text gives the position from the last bind, e.g. "3"
                    // becomes 3. It is sent as clickposition, together with the bound weburl
                    // string, and would throw NumberFormatException if the text were not a whole
                    // number.
                    int new_pos=Integer.parseInt(String.valueOf(position.getText()));
                    context.startActivity(new Intent(context, Diet_WebView_Activity.class)
                            .putExtra("clickposition",new_pos)
                            .putExtra("weburl",weburl.getText().toString()));
                }
            });


        }

        public ImageView getImage() {
            return imageURL;
        }
    }

}
