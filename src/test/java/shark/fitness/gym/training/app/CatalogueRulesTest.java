package shark.fitness.gym.training.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shark.fitness.gym.training.app.Activities.Days_Exercises_activity;
import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.Activities.Weeks_Activity;
import shark.fitness.gym.training.app.Models.All_Exercise_Details_List_Model;
import shark.fitness.gym.training.app.Models.Plan_Exercise_Model_For_Firebase_Insert;
import shark.fitness.gym.training.app.Utilites.Database_Helper;
import shark.fitness.gym.training.app.Utilites.FireBase_Utilities;

import static org.junit.Assert.*;

/** Rules of the built-in catalogue: lookups, week sections and progress, workout time. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueRulesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void loadCatalogue() {
        Phone.home();
    }

    @Test
    public void lookups() {
        // Days = 7 * weeks of the plan in the given list; an id not in that list has 0 days.
        assertEquals(14, FireBase_Utilities.get_No_of_days_of_Particular_Plan(100, Splash_Activity.beginnerPlanList));
        assertEquals(28, FireBase_Utilities.get_No_of_days_of_Particular_Plan(300, Splash_Activity.advancedPlanList));
        assertEquals(0, FireBase_Utilities.get_No_of_days_of_Particular_Plan(300, Splash_Activity.beginnerPlanList));

        // Rest days are the days holding exercise 135 (days with no exercises are not listed).
        assertEquals(Arrays.asList("3", "6", "10", "13"), FireBase_Utilities.get_Rest_Days_List_For_Plan_Particular_Plan(100));

        List<Integer> day1 = new ArrayList<>();
        for (Plan_Exercise_Model_For_Firebase_Insert e : FireBase_Utilities.get_Plan_Particular_Day_Exercises_Data(1, 100)) {
            day1.add(e.getExeid());
        }
        assertEquals(Arrays.asList(1, 4, 7), day1);
        assertTrue(FireBase_Utilities.get_Plan_Particular_Day_Exercises_Data(7, 100).isEmpty());

        // Category counts; the Rest exercise is category 0.
        assertEquals(3, FireBase_Utilities.get_Total_No_of_Exercise_Each_Type_Category(2));
        assertEquals(1, FireBase_Utilities.get_Total_No_of_Exercise_Each_Type_Category(0));
        assertEquals(0, FireBase_Utilities.get_Total_No_of_Exercise_Each_Type_Category(42));

        assertEquals("Shrugs", FireBase_Utilities.getSingle_Exercise_Data(4).getNume());
        assertThrows(IndexOutOfBoundsException.class, () -> FireBase_Utilities.getSingle_Exercise_Data(999));

        List<Integer> arms = new ArrayList<>();
        for (All_Exercise_Details_List_Model e : FireBase_Utilities.getExercise_Type_Data(3)) {
            arms.add(e.getId_exercice());
        }
        assertEquals(Arrays.asList(7, 8, 9), arms);
    }

    @Test
    public void weekSectionsAndProgress() {
        // Plan 300 (advanced, 4 weeks = 28 days) with 5 days done: 500 / 28 = 17 %, 23 left.
        for (int day : new int[]{1, 2, 3, 9, 28}) {
            new Database_Helper(app).setworkoutCompleted(day, 300);
        }
        new Database_Helper(app).setworkoutCompleted(4, 100); // another plan's day does not count
        Activity weeks = Phone.start(new Intent(app, Weeks_Activity.class)
                .putExtra("clickposition", 300).putExtra("ref_of_Plan", 3).putExtra("planName", "Power Split"));
        assertTrue(Phone.texts(weeks).containsAll(Arrays.asList("17%", "23 Days Remaining")));
        ProgressBar bar = weeks.findViewById(R.id.planProgressBar);
        assertEquals(28, bar.getMax());
        assertEquals(5, bar.getProgress());

        // One row per week of seven days: week 4 holds days 22..28.
        RecyclerView list = Phone.laidOut(weeks, R.id.weeks_recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        View week4 = list.getLayoutManager().findViewByPosition(3);
        assertEquals(Arrays.asList("Week 4", "22", "23", "24", "25", "28", "27", "26"), Phone.texts(week4));
        TextView day28 = week4.findViewById(R.id.day7);
        assertEquals(app.getColor(R.color.white), day28.getCurrentTextColor());

        // The at-home list (ref 4) is where plan 500 (1 week) is found.
        Activity atHome = Phone.start(new Intent(app, Weeks_Activity.class)
                .putExtra("clickposition", 500).putExtra("ref_of_Plan", 4).putExtra("planName", "Home"));
        assertTrue(Phone.texts(atHome).containsAll(Arrays.asList("0%", "7 Days Remaining")));
    }

    @Test
    public void workoutTimeEstimate() {
        // Per exercise: (sum of the reps list * clip seconds) + rest * sets, clips 4 s.
        // Plan 100 day 1: (30*4 + 30*3) + (37*4 + 30*3) + (30*4 + 20*2) = 210 + 238 + 160 = 608 s.
        Activity day = Phone.start(new Intent(app, Days_Exercises_activity.class)
                .putExtra("plan_id", 100).putExtra("day_id", "1").putExtra("weektag", "1").putExtra("planName", "Beginner Full Body"));
        assertEquals("10:08", ((TextView) day.findViewById(R.id.workoutTime)).getText().toString());
    }
}
