/*
 * Shows the calorie calculator screen by inflating its layout in onCreate; all content and
 * behaviour come from that layout.
 */
package shark.fitness.gym.training.app.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import shark.fitness.gym.training.app.R;

public class Calorie_Calculator_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calorie__calculator_);
    }
}
