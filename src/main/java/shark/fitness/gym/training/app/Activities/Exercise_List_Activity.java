/*
 * Shows every exercise of one type in a three-column grid. The type id arrives as a string extra
 * and is parsed. The toolbar title comes from the matching entry in Splash_Activity.exercisetype,
 * the muscle name and rating come from a fixed table, and the exercise count and list come from
 * FireBase_Utilities. Tapping an exercise opens Exercise_Info_Activity with its id under
 * "exerciseid"; tapping an item's add view only logs.
 */
package shark.fitness.gym.training.app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fuzzproductions.ratingbar.RatingBar;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

import shark.fitness.gym.training.app.Adapters.Exercise_List_Adapter;
import shark.fitness.gym.training.app.Models.All_Exercise_Details_List_Model;
import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.FireBase_Utilities;

public class Exercise_List_Activity extends AppCompatActivity {

    Exercise_List_Adapter exercise_list_adapter;
    /**
     * Replaced in onCreate by the list FireBase_Utilities returns, so the initial ArrayList only
     * serves until then.
     */
    private List<All_Exercise_Details_List_Model> exercise_details_models = new ArrayList<>();
    RecyclerView recyclerView;
    Toolbar toolbar;
    private int exercise_type_id;
    CollapsingToolbarLayout collapsingToolbarLayout;
    TextView total_no_exe, musclename;
    RatingBar intensityLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_list);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);

        total_no_exe = findViewById(R.id.total_no_exe);
        musclename = findViewById(R.id.musclename);
        intensityLevel = findViewById(R.id.intensityLevel);
        exercise_details_models.clear();

        // The extra is sent as a String; parseInt throws NumberFormatException if it is missing or
        // not a number.
        exercise_type_id = Integer.parseInt(getIntent().getStringExtra("exercise_type_id"));

        String toolbar_title = "";
        // The loop does not break, so if several types share the id the last one's name wins; with
        // no match the title stays empty.
        for (int i = 0; i < Splash_Activity.exercisetype.size(); i++) {
            if (Integer.parseInt(Splash_Activity.exercisetype.get(i).getId_type()) == exercise_type_id) {
                toolbar_title = Splash_Activity.exercisetype.get(i).getNume();

            }
        }
        toolbar.setTitle(toolbar_title);

        setMuscleName_And_IntensityLevel(exercise_type_id);

        // The count shown comes from its own FireBase_Utilities call, not from the size of the
        // list loaded next.
        total_no_exe.setText(String.valueOf(FireBase_Utilities.get_Total_No_of_Exercise_Each_Type_Category(exercise_type_id)));
        exercise_details_models = FireBase_Utilities.getExercise_Type_Data(exercise_type_id);

        exercise_list_adapter = new Exercise_List_Adapter(this, exercise_details_models, 1, 1);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(exercise_list_adapter);

        exercise_list_adapter.setOnItemClickListener(new Exercise_List_Adapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int pos) {

                // The tapped position is looked up in the adapter's static list, not in this
                // activity's field.
                int exercise_id = Exercise_List_Adapter.list.get(pos).getId_exercice();
                Intent intent = new Intent(Exercise_List_Activity.this, Exercise_Info_Activity.class);
                intent.putExtra("exerciseid", exercise_id);
                startActivity(intent);

            }

            @Override
            public void onAddViewClicked(int pos, ImageView addView, TextView tv) {
                // Only logs the position; nothing is added.
                Log.e("Add Clicked : " + String.valueOf(pos)," Exe id: " + String.valueOf(pos));
            }

        });
    }

    /**
     * Maps type ids 1 to 9 to a muscle name and a rating from 1 to 3, e.g. 5 gives "Pectoralis"
     * with 3 stars; any other id leaves both views as the layout set them.
     */
    public void setMuscleName_And_IntensityLevel(int exercise_type_id) {

        if (exercise_type_id == 1) {
            musclename.setText("Abdominal");
            intensityLevel.setRating(2);
        } else if (exercise_type_id == 2) {
            musclename.setText("Trapezius");
            intensityLevel.setRating(3);
        } else if (exercise_type_id == 3) {
            musclename.setText("Biceps Brachii");
            intensityLevel.setRating(2);
        } else if (exercise_type_id == 4) {
            musclename.setText("Gastrocnemius");
            intensityLevel.setRating(1);
        } else if (exercise_type_id == 5) {
            musclename.setText("Pectoralis");
            intensityLevel.setRating(3);
        } else if (exercise_type_id == 6) {
            musclename.setText("Brachioradialis");
            intensityLevel.setRating(1);
        } else if (exercise_type_id == 7) {
            musclename.setText("Quadriceps");
            intensityLevel.setRating(3);
        } else if (exercise_type_id == 8) {
            musclename.setText("Deltoids");
            intensityLevel.setRating(2);
        } else if (exercise_type_id == 9) {
            musclename.setText("Triceps Brachii");
            intensityLevel.setRating(2);
        }

    }


    public void backClicked(View view) {
        finish();
    }

    /**
     * Only shows a toast.
     */
    public void settingClicked(View view) {
        Toast.makeText(getApplicationContext(), "Setting MainActivity", Toast.LENGTH_SHORT).show();
    }


}
