/*
 * Supplies grid cells for exercise categories from the shared Splash_Activity.exercisetype list;
 * each cell holds the category name, an exercise count and an image loaded by Glide. getCount,
 * getItem and getView all index that static list, so it must be filled before the grid asks for
 * cells. The count for each category comes from FireBase_Utilities, keyed by the category's
 * numeric type id.
 */
package shark.fitness.gym.training.app.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.FireBase_Utilities;

public class Exercise_Category_Type_Adapter extends BaseAdapter {

    private LayoutInflater inflater;  // to inflate our custom xml layout
    private Context context;

    public Exercise_Category_Type_Adapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;

    }

    // it returns number of items to be fit in gridview
    @Override
    public int getCount() {
        return Splash_Activity.exercisetype.size();
    }

    @Override
    public Object getItem(int position) {
        return Splash_Activity.exercisetype.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // here we will inflate our custom grid layout

        convertView = inflater.inflate(R.layout.fragment_exercieses_recycler_items, parent, false);  // convertView is the custom xml
        TextView categoryName = convertView.findViewById(R.id.textplan);
        TextView numberOfExercise = convertView.findViewById(R.id.no_of_exe);
        ImageView mainImage = convertView.findViewById(R.id.imageView);
        // getId_type returns text that must hold a whole number, because Integer.parseInt throws
        // NumberFormatException otherwise.
        int type_id = Integer.parseInt(Splash_Activity.exercisetype.get(position).getId_type());

        //name of the category
        categoryName.setText(Splash_Activity.exercisetype.get(position).getNume());

        //number of exercises in this category
        numberOfExercise.setText(String.valueOf(FireBase_Utilities.get_Total_No_of_Exercise_Each_Type_Category(type_id) + " Exercises"));

        // main image
        Glide.with(this.context).load(Splash_Activity.exercisetype.get(position).getImage())
                .placeholder(R.drawable.loading).into(mainImage);


        return convertView;
    }


}
