/*
 * Shows exercise categories in a grid and opens the exercise list for a tapped category.
 * onCreateView inflates the layout and keeps the root view. onActivityCreated finds the GridView,
 * attaches an adapter built from the context alone, and registers a click handler. The handler
 * maps the tapped grid position to the entry at the same index in Splash_Activity.exercisetype and
 * passes that entry's type id as the extra exercise_type_id.
 */
package shark.fitness.gym.training.app.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import shark.fitness.gym.training.app.Activities.Exercise_List_Activity;
import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.Adapters.Exercise_Category_Type_Adapter;
import shark.fitness.gym.training.app.R;

public class Exercises_Fragment extends Fragment {


    private View rootView;
    private GridView exercise_type_listview;
    private Exercise_Category_Type_Adapter exercise_type_adapter;
    private TextView no_ofExercises;

    public Exercises_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_exercises, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        exercise_type_listview = rootView.findViewById(R.id.exercise_type_listview);
        // The click handler assumes grid position i matches entry i of
        // Splash_Activity.exercisetype.
        exercise_type_adapter= new Exercise_Category_Type_Adapter(getContext());
        exercise_type_listview.setAdapter(exercise_type_adapter);


        exercise_type_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping the third cell (position 2) reads
                // exercisetype.get(2).getId_type() and sends that value to Exercise_List_Activity.
                startActivity(new Intent(getContext(), Exercise_List_Activity.class).putExtra("exercise_type_id",Splash_Activity.exercisetype.get(position).getId_type()));

            }
        });
    }
}
