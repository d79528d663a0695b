/*
 * Checks the own-plan store in Database_Helper under Robolectric by writing through the helper and
 * reading back through its queries or the static lists on Splash_Activity. Each test seeds rows,
 * then deletes, resets or reloads, and checks that only the named plan, day or table changed.
 * Completed days are kept in two separate stores: one for own plans and one for built-in plans.
 * The file also checks the 1 to 12 weeks filter, and the messages shown when the add-plan sheet is
 * incomplete or an own-plan workout day is empty.
 */
package shark.fitness.gym.training.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.SpannedString;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.Activities.YourPlan.YourPlan_Starts_Workout;
import shark.fitness.gym.training.app.Models.Plan_Exercises_List_Model;
import shark.fitness.gym.training.app.Models.Plan_Model;
import shark.fitness.gym.training.app.Utilites.Database_Helper;
import shark.fitness.gym.training.app.Utilites.InputFilterMinMax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules of the own-plan store (Database_Helper), the weeks filter and the own-plan messages. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * One helper over the Robolectric application; plans added within a test get ids 1, 2 and so
     * on in insertion order, as plans() shows.
     */
    private final Database_Helper db = new Database_Helper(RuntimeEnvironment.getApplication());

    @Test
    public void ownPlansAddListAndDeleteWithTheirExercisesAndProgress() {
        // Arguments are name, weeks and level, so "Core" with 2 weeks at level 1 prints as "1 Core
        // 2 1" through plans().
        db.addYourPlan("Core", 2, 1);
        db.addYourPlan("Arms", 12, 3);
        // Constructor order, as the later assertions read it back: day, plan id, exercise id,
        // sets, reps, rest, load; this row is day 1 of plan 1 and the next is day 1 of plan 2.
        db.addExercises_To_YourPlan(new Plan_Exercises_List_Model(1, 1, 1, 3, 10, 45, 70));
        db.addExercises_To_YourPlan(new Plan_Exercises_List_Model(1, 2, 4, 3, 10, 45, 70));
        // Day 1 of plan 1 is marked done in both completion stores, so the delete below can be
        // shown to clear only the own-plan one.
        db.setyourPlan_workoutCompleted(1, 1);
        db.setworkoutCompleted(1, 1);
        // plans() reads the cached Splash_Activity.yourPlanList, so that list is reloaded from the
        // table first.
        db.updateYourPlanList();
        assertEquals(List.of("1 Core 2 1", "2 Arms 12 3"), plans());

        // Deleting plan 1 also removes its exercises and its own-plan completed days; the next
        // assertion shows the cached list is already current without another reload.
        db.deleteWorkoutPlan("1");
        assertEquals(List.of("2 Arms 12 3"), plans());
        // The count confirms the row left the stored table, not only the cached list.
        assertEquals(1, db.getCustomWorkoutPlanDetails().getCount());
        // Day 1 of plan 1 is now empty, while day 1 of plan 2 keeps its single exercise.
        assertTrue(Database_Helper.get_YourPlan_Particular_Day_Exercises_Data(1, 1).isEmpty());
        assertEquals(1, Database_Helper.get_YourPlan_Particular_Day_Exercises_Data(1, 2).size());
        assertTrue(db.getyourPlan_workoutCompletedList(1).isEmpty());
        // the built-in plans' table is left alone
        assertEquals(Set.of("1"), db.getworkoutCompletedList(1));
    }

    @Test
    public void exercisesPerDayAndDeleteExercise() {
        // Three rows for plan 1, two on day 1 and one on day 2, plus one row for plan 2, so each
        // lookup below can be told apart by plan and by day.
        db.addExercises_To_YourPlan(new Plan_Exercises_List_Model(1, 1, 1, 3, 12, 30, 70));
        db.addExercises_To_YourPlan(new Plan_Exercises_List_Model(1, 1, 5, 2, 8, 60, 70));
        db.addExercises_To_YourPlan(new Plan_Exercises_List_Model(2, 1, 7, 1, 10, 45, 70));
        db.addExercises_To_YourPlan(new Plan_Exercises_List_Model(1, 2, 9, 1, 10, 45, 70));

        List<Plan_Exercises_List_Model> day1 = Database_Helper.get_YourPlan_Particular_Day_Exercises_Data(1, 1);
        assertEquals(2, day1.size());
        // Rows come back in insertion order, so the second one is exercise 5, with sets 2, reps 8,
        // rest 60 and load 70 kept.
        Plan_Exercises_List_Model second = day1.get(1);
        assertEquals(List.of(5, 2, 8, 60, 70), List.of(second.getExeid(), second.getSets(), second.getReps(), second.getRest(), second.getLoad()));
        // plan first, then day
        assertEquals(List.of("1", "5"), Database_Helper.getList_of_already_added_exercises(1, 1));

        // Both day-1 rows of plan 1 go together, while plan 1's day 2 and plan 2's day 1 stay.
        db.delete_exercise(1, 1);
        assertTrue(Database_Helper.get_YourPlan_Particular_Day_Exercises_Data(1, 1).isEmpty());
        assertEquals(List.of("7"), Database_Helper.getList_of_already_added_exercises(1, 2));
        assertEquals(List.of("9"), Database_Helper.getList_of_already_added_exercises(2, 1));
        // the table itself lost the rows, not just the cached list
        db.update_Your_Plan_Exercises_List();
        // After the reload, 2 of the 4 rows remain.
        assertEquals(2, Splash_Activity.yourplan_exerciese_List.size());
    }

    @Test
    public void completedDaysAndResetPerTable() {
        // Marking day 3 twice still lists it once, because the result is a set.
        db.setyourPlan_workoutCompleted(3, 1);
        db.setyourPlan_workoutCompleted(3, 1);
        db.setyourPlan_workoutCompleted(5, 1);
        // Day 2 belongs to plan 2 and day 4 goes to the built-in store, so the checks can show
        // that plans and stores are kept apart.
        db.setyourPlan_workoutCompleted(2, 2);
        db.setworkoutCompleted(4, 1);
        assertEquals(Set.of("3", "5"), db.getyourPlan_workoutCompletedList(1));
        assertEquals(Set.of("4"), db.getworkoutCompletedList(1));
        assertTrue(db.getworkoutCompletedList(2).isEmpty());

        // The plan id is passed as a String; only plan 1 in the own-plan store is cleared.
        db.resetYourPlan("1");
        assertTrue(db.getyourPlan_workoutCompletedList(1).isEmpty());
        assertEquals(Set.of("2"), db.getyourPlan_workoutCompletedList(2));
        assertEquals(Set.of("4"), db.getworkoutCompletedList(1));

        // resetPlan clears the built-in store only, so the own-plan day 6 recorded here survives
        // it.
        db.setyourPlan_workoutCompleted(6, 1);
        db.resetPlan("1");
        assertTrue(db.getworkoutCompletedList(1).isEmpty());
        assertEquals(Set.of("6"), db.getyourPlan_workoutCompletedList(1));
    }

    @Test
    public void weeksFilterKeepsOneToTwelve() {
        // Bounds are given as strings. filter returns null to keep the typed text and "" to drop
        // it; the Spanned argument and its start and end say what is in the field and where the
        // new text lands.
        InputFilterMinMax weeks = new InputFilterMinMax("1", "12");
        // A lone 0 is below the lower bound, so it is dropped.
        assertEquals("", weeks.filter("0", 0, 1, new SpannedString(""), 0, 0));
        assertNull(weeks.filter("12", 0, 2, new SpannedString(""), 0, 0));
        // typing 3 after 1 makes 13
        assertEquals("", weeks.filter("3", 0, 1, new SpannedString("1"), 1, 1));
        // 1 then 2 makes 12, the upper bound, which is kept.
        assertNull(weeks.filter("2", 0, 1, new SpannedString("1"), 1, 1));
        // typing 1 before 2 makes 12; typing 0 over a selected 1 makes 0
        assertNull(weeks.filter("1", 0, 1, new SpannedString("2"), 0, 0));
        assertEquals("", weeks.filter("0", 0, 1, new SpannedString("1"), 0, 1));
    }

    @Test
    public void missingFieldAndEmptyDayMessages() {
        Activity home = Phone.home();
        // the level comes first: the chosen level outlives the sheet (HomeFragment.levelPosition)
        String[][] sheets = {{"Core", "4", ""}, {"", "4", "level"}, {"Core", "", "level"}};
        // Each row holds a name, a weeks value and whether to tap the advanced level, and leaves
        // one of those three unset.
        for (String[] fields : sheets) {
            home.findViewById(R.id.addPlan_Icon).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            ((EditText) sheet.findViewById(R.id.et_planname)).setText(fields[0]);
            ((EditText) sheet.findViewById(R.id.et_planweeks)).setText(fields[1]);
            if (!fields[2].isEmpty()) {
                sheet.findViewById(R.id.advanced_tv).performClick();
            }
            // Cleared so the assertion reads the toast from this click rather than one from an
            // earlier pass.
            ShadowToast.reset();
            sheet.findViewById(R.id.addPlan).performClick();
            // The row's fields form the failure message, so a failure shows which sheet broke the
            // rule.
            assertEquals(fields[0] + "/" + fields[1], "Please fill all details", ShadowToast.getTextOfLatestToast());
            assertEquals(0, db.getCustomWorkoutPlanDetails().getCount());
            // Dismissed so the next pass gets its new sheet from getLatestDialog.
            sheet.dismiss();
        }

        // a workout started for a day with no exercises says so and starts nothing
        db.addYourPlan("Core", 1, 1);
        // Day 3 of plan 1 has no stored exercises.
        Activity workout = Phone.start(new Intent(home, YourPlan_Starts_Workout.class)
                .putExtra("plan_id", 1).putExtra("day_id", 3).putExtra("planName", "Core"));
        assertEquals("Add Exercise First", ShadowToast.getTextOfLatestToast());
        // Lets 60 000 ms of scheduled work run before checking that no activity was started.
        Phone.idle(60_000);
        assertNull(Phone.next(workout));
    }

    /**
     * Renders each cached own plan as "id name weeks level" so whole lists compare as strings.
     */
    private static List<String> plans() {
        List<String> plans = new ArrayList<>();
        for (Plan_Model plan : Splash_Activity.yourPlanList) {
            plans.add(plan.getPlanid() + " " + plan.getPlanname() + " " + plan.getPlanweeks() + " " + plan.getPlanlevel());
        }
        return plans;
    }
}
