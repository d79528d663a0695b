/*
 * Drives the own-plan screens end to end under Robolectric through the Phone helpers. Each test
 * starts the app at Home, taps through the plan sheet, weeks, day, add-exercise and workout
 * screens, and checks both what the screens show and what Database_Helper then holds. Phone.next
 * picks up each activity the previous screen starts, so a test must hand it the screen it just
 * left. Some tests seed rows through db() before launching and expect the screens to show them.
 * The private helpers wrap repeated taps and the reading of RecyclerView rows, which exist only
 * once Phone.laidOut has measured the list.
 */
package shark.fitness.gym.training.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import shark.fitness.gym.training.app.Activities.YourPlan.YourPlan_Starts_Workout;
import shark.fitness.gym.training.app.Models.Plan_Exercises_List_Model;
import shark.fitness.gym.training.app.Utilites.Database_Helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Own plans: create one, its weeks, fill a day, run its workout. */
@RunWith(RobolectricTestRunner.class)
public class OwnPlanTest {

    @Test
    public void createOwnPlan() {
        Activity home = Phone.home();
        // An empty sheet is refused with a toast and stays open, and the Home add button is
        // checked to be still visible behind it.
        home.findViewById(R.id.addPlan_Icon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.addPlan).performClick();
        assertEquals("Please fill all details", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.addPlan).getVisibility());
        // The weeks field is expected to reject 13 outright and stay empty, while 12 is accepted
        // further down.
        EditText weeks = sheet.findViewById(R.id.et_planweeks);
        weeks.setText("13");
        assertEquals("", weeks.getText().toString());

        // Legs Day with 2 weeks closes the sheet, and a second plan of 12 weeks is then added the
        // same way.
        fillPlanSheet(sheet, "Legs Day", "2");
        assertFalse(sheet.isShowing());
        home.findViewById(R.id.addPlan_Icon).performClick();
        fillPlanSheet(ShadowDialog.getLatestDialog(), "Arms", "12");
        // Each card reads name, weeks with a suffix, and a label, in the order the plans were
        // made, and the database holds exactly those two.
        assertEquals(List.of("Legs Day", "2 Weeks", "MY PLAN", "Arms", "12 Weeks", "MY PLAN"),
                Phone.texts(Phone.laidOut(home, R.id.rvYourPlans)));
        assertEquals(2, db().getCustomWorkoutPlanDetails().getCount());

        // With two own plans already made, a third tap is expected to offer the pro version in a
        // SweetAlertDialog instead of the sheet.
        home.findViewById(R.id.addPlan_Icon).performClick();
        Dialog pro = ShadowDialog.getLatestDialog();
        assertTrue(pro instanceof SweetAlertDialog);
        assertTrue(Phone.texts(pro).contains("BUY PRO VERSION"));
    }

    @Test
    public void ownPlanWeeksResetAndDelete() {
        // The asserted texts imply 14 days in all, so days 1 and 9 done give 2 / 14, about 14.3,
        // shown as 14%, and 14 - 2 = 12 remaining.
        db().addYourPlan("Core", 2, 2);
        db().setyourPlan_workoutCompleted(1, 1);
        db().setyourPlan_workoutCompleted(9, 1);
        Activity weeks = openOwnPlan(Phone.home());
        assertTrue(Phone.texts(weeks).containsAll(List.of("Core", "14%", "12 Days Remaining")));
        // Days are numbered straight across the weeks, so week 2's row starts at 8 and day 9 is
        // its second day.
        View week2 = Phone.laidOut(weeks, R.id.weeks_recyclerView).getChildAt(1);
        assertEquals("8", ((TextView) week2.findViewById(R.id.day1)).getText().toString());
        assertEquals("9", ((TextView) week2.findViewById(R.id.day2)).getText().toString());
        // a row recycled from week 2 to week 1 loses day 9's circle; back to week 2 it shows 9, not 2
        RecyclerView list = Phone.laidOut(weeks, R.id.weeks_recyclerView);
        // The null background requires the bind to clear the completed circle, not merely leave it
        // in place.
        assertNull(rebound(list, 1, 0).findViewById(R.id.day2).getBackground());
        assertEquals("9", ((TextView) rebound(list, 0, 1).findViewById(R.id.day2)).getText().toString());

        // Settings here is the weeks screen's menu. Reset then yes clears the progress and returns
        // to Home, from which the plan is opened again.
        Phone.withText(weeks, "Settings").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reset).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        weeks = openOwnPlan(Phone.next(weeks));
        assertTrue(Phone.texts(weeks).containsAll(List.of("0%", "14 Days Remaining")));

        // Delete then yes returns to Home, and Core must be gone from both the screen and the
        // database.
        Phone.withText(weeks, "Settings").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Activity home = Phone.next(weeks);
        assertFalse(Phone.texts(home).contains("Core"));
        assertEquals(0, db().getCustomWorkoutPlanDetails().getCount());
    }

    @Test
    public void fillOwnPlanDay() {
        // A one-week plan, so day1 sits in week 1's row, and an empty day offers Add Exercises
        // instead of Start Workout.
        db().addYourPlan("Legs Day", 1, 1);
        Activity day = openDay(openOwnPlan(Phone.home()), R.id.day1);
        TextView start = day.findViewById(R.id.buttonStart);
        assertEquals("Add Exercises", start.getText().toString());

        // first visit: one exercise added, then back and No discards it
        start.performClick();
        Activity add = Phone.next(day);
        addExercise(add, 0);
        add.findViewById(R.id.imageButtonBackButton).performClick();
        // The back icon asks whether to save, and the dialog's buttons are found by their text
        // under its window root.
        Phone.withText(Phone.root(ShadowDialog.getLatestDialog()), "No").performClick();
        day = Phone.next(add);
        start = day.findViewById(R.id.buttonStart);
        // The unchanged title shows that No dropped the unsaved exercise.
        assertEquals("Add Exercises", start.getText().toString());

        // second visit: Crunches with sets +1, reps -1, rest +1, four more; the 6th asks for pro; Save
        start.performClick();
        add = Phone.next(day);
        // Card 0 is a category listing Crunches, Leg Raises and Bicycle Crunches, and card 1 lists
        // Shrugs, Upright Rows and Y Raises.
        Phone.laidOut(add, R.id.cardviewRV).getChildAt(0).performClick();
        assertEquals(List.of("Crunches", "Leg Raises", "Bicycle Crunches"), Phone.texts(Phone.laidOut(add, R.id.recyclerView)));
        Phone.laidOut(add, R.id.recyclerView).getChildAt(0).findViewById(R.id.add).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.plusSet).performClick();
        sheet.findViewById(R.id.minusReps).performClick();
        sheet.findViewById(R.id.plusRest).performClick();
        // The sheet starts at 1 set, 10 reps and 45 sec, so one press each gives 2, 9 and 46 sec;
        // Leg Raises' later "10 X 1" and 85 s agree with those defaults.
        assertTrue(Phone.texts(sheet).containsAll(List.of("2", "9", "46 sec", "ADD EXERCISE")));
        sheet.findViewById(R.id.addExercise).performClick();
        addExercise(add, 1);
        addExercise(add, 2);
        // the same category again still shows them added, though not yet saved
        Phone.laidOut(add, R.id.cardviewRV).getChildAt(0).performClick();
        assertEquals("delete", switchText(Phone.laidOut(add, R.id.recyclerView).getChildAt(0)));
        Phone.laidOut(add, R.id.cardviewRV).getChildAt(1).performClick();
        assertEquals(List.of("Shrugs", "Upright Rows", "Y Raises"), Phone.texts(Phone.laidOut(add, R.id.recyclerView)));
        // Crunches, Leg Raises, Bicycle Crunches, Shrugs and Upright Rows make five, so the tap on
        // Y Raises, the sixth, is met with the pro dialog.
        addExercise(add, 0);
        addExercise(add, 1);
        addExercise(add, 2);
        assertTrue(Phone.texts(ShadowDialog.getLatestDialog()).contains("BUY PRO VERSION"));
        Phone.withText(add, "Save").performClick();
        day = Phone.next(add);
        // Crunches 2 x 9 x 4 s + 2 x 46 s = 164 s, each other 10 x 4 s + 45 s = 85 s
        assertEquals("5", text(day, R.id.no_of_exe));
        // Summed, 164 + 4 × 85 = 504 s, which is 8 min 24 s.
        assertEquals("08:24", text(day, R.id.workoutTime));
        // Rows read reps X sets, so Crunches shows 9 X 2.
        assertTrue(Phone.texts(day).containsAll(List.of("Crunches", "9 X 2", "Leg Raises", "10 X 1", "Start Workout")));
        // the plan name goes on with the day, for the workout started from here
        assertEquals("Legs Day", day.getIntent().getStringExtra("planName"));

        // third visit: Crunches toggles to delete; back then Yes saves the rest
        day.findViewById(R.id.imageButtonVerticalDots).performClick();
        // The vertical dots reopen the add screen with the day's saved exercises marked as added.
        add = Phone.next(day);
        // a row recycled from Crunches (added) to Y Raises (not added) offers add
        assertEquals("add", switchText(rebound(Phone.laidOut(add, R.id.recyclerView), 0, 5)));
        // Row 0 is Crunches again, so its sheet now offers DELETE EXERCISE on the same button.
        Phone.laidOut(add, R.id.recyclerView).getChildAt(0).findViewById(R.id.add).performClick();
        sheet = ShadowDialog.getLatestDialog();
        assertTrue(Phone.texts(sheet).contains("DELETE EXERCISE"));
        sheet.findViewById(R.id.addExercise).performClick();
        // Here back goes through onBackPressed rather than the back icon used on the first visit;
        // both reach a dialog with Yes and No.
        add.onBackPressed();
        Phone.withText(Phone.root(ShadowDialog.getLatestDialog()), "Yes").performClick();
        day = Phone.next(add);
        // Without Crunches the total is 4 × 85 = 340 s, shown as 05:40.
        assertEquals("4", text(day, R.id.no_of_exe));
        assertEquals("05:40", text(day, R.id.workoutTime));
        assertFalse(Phone.texts(day).contains("Crunches"));
    }

    @Test
    public void runOwnPlanWorkout() {
        // A one-week plan with exercises seeded straight into the database for day 2, so the day
        // screen opens with Start Workout.
        db().addYourPlan("Legs Day", 1, 1);
        // day 2: Crunches 2 sets of 2 reps, then Shrugs 1 set of 1 rep, 5 s rest each
        db().addExercises_To_YourPlan(new Plan_Exercises_List_Model(2, 1, 1, 2, 2, 5, 70));
        db().addExercises_To_YourPlan(new Plan_Exercises_List_Model(2, 1, 4, 1, 1, 5, 70));
        Activity day = openDay(openOwnPlan(Phone.home()), R.id.day2);
        assertEquals("Start Workout", text(day, R.id.buttonStart));
        day.findViewById(R.id.buttonStart).performClick();
        // btn_yes confirms the start. A countdown from 3 follows, and Phone.next waits up to 5 s
        // of real time, idling 100 ms of emulated time per pass, for the workout screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Activity countdown = Phone.next(day);
        assertEquals("3", text(countdown, R.id.textView123));
        Activity workout = Phone.next(countdown, 5_000);
        assertTrue(Phone.texts(workout).containsAll(List.of("Crunches", " Round 1/2", "00:07")));

        // set 1 (8 s) and its rest (5 s): round 2 of Crunches
        Phone.idle(13_500);
        // Each rep lasts one 4 s clip from Phone.giveMediaInfo, so set 1 takes 2 × 4 = 8 s and
        // ends its rest at 13 s; idling 13.5 s lands inside round 2.
        assertTrue(Phone.texts(workout).containsAll(List.of("Crunches", " Round 2/2")));
        // set 2, rest, Shrugs' only set
        Phone.idle(20_000);
        // Set 2 takes 8 s, its rest 5 s, and Shrugs 1 × 4 s, 17 s in all, well within the 20 s
        // idled, so the completed screen has been started.
        Activity completed = Phone.next(workout);
        // The expected texts are the plan name, 2 exercises and day 2.
        assertEquals(List.of("Legs Day", "2", "2"), List.of(text(completed, R.id.txt_workoutname),
                text(completed, R.id.txt_excecise), text(completed, R.id.txt_day)));

        completed.findViewById(R.id.finish).performClick();
        Activity weeks = openOwnPlan(Phone.next(completed));
        // One of 7 days is done: 1 / 7 is about 14.3, shown as 14%, and 6 days remain.
        assertTrue(Phone.texts(weeks).containsAll(List.of("14%", "6 Days Remaining")));
        // The finish is stored in the own-plan list for plan 1, while the list read by
        // getworkoutCompletedList for the same id stays empty.
        assertEquals(1, db().getyourPlan_workoutCompletedList(1).size());
        assertTrue(db().getworkoutCompletedList(1).isEmpty());
    }

    @Test
    public void emptyOwnDayWorkoutScreen() {
        // a day with no exercises: back then No, and leaving the screen, run nothing
        Phone.home();
        // Built straight from an intent for plan 1, day 3, so the weeks and day screens are
        // skipped; Phone.home has already run the splash and Home.
        ActivityController<YourPlan_Starts_Workout> run = Robolectric.buildActivity(YourPlan_Starts_Workout.class,
                new Intent(RuntimeEnvironment.getApplication(), YourPlan_Starts_Workout.class).putExtra("plan_id", 1).putExtra("day_id", 3)).setup();
        // Nothing was added for day 3, so this toast is expected as soon as setup ends.
        assertEquals("Add Exercise First", ShadowToast.getTextOfLatestToast());
        run.get().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        // Back, then no on the dialog, and then the controller takes the activity through pause,
        // stop and destroy; the test passes if none of these throws.
        run.pause().stop().destroy();
    }

    /**
     * A fresh helper on the application context on each call; tests seed rows through it and read
     * back what the screens saved.
     */
    private static Database_Helper db() {
        return new Database_Helper(RuntimeEnvironment.getApplication());
    }

    private static void fillPlanSheet(Dialog sheet, String name, String weeks) {
        ((EditText) sheet.findViewById(R.id.et_planname)).setText(name);
        ((EditText) sheet.findViewById(R.id.et_planweeks)).setText(weeks);
        // Picks the beginner level as well, so name, weeks and level are all set before Add Plan
        // is tapped.
        sheet.findViewById(R.id.beginner_tv).performClick();
        sheet.findViewById(R.id.addPlan).performClick();
    }

    /** Home: taps the first own plan card; returns the weeks screen. */
    private static Activity openOwnPlan(Activity home) {
        // laidOut measures and lays out the list first; without that the RecyclerView has no child
        // rows and getChildAt returns null.
        Phone.laidOut(home, R.id.rvYourPlans).getChildAt(0).performClick();
        return Phone.next(home);
    }

    /** Weeks screen: taps a day of week 1; returns the day screen. */
    private static Activity openDay(Activity weeks, int dayId) {
        // Week 1 is row 0, and dayId picks the day view inside that row.
        Phone.laidOut(weeks, R.id.weeks_recyclerView).getChildAt(0).findViewById(dayId).performClick();
        return Phone.next(weeks);
    }

    /** Add screen: opens the sheet of a listed exercise and adds it as it comes. */
    private static void addExercise(Activity add, int row) {
        // The row's add control opens the sheet, and its addExercise button confirms with whatever
        // sets, reps and rest the sheet currently holds.
        Phone.laidOut(add, R.id.recyclerView).getChildAt(row).findViewById(R.id.add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.addExercise).performClick();
    }

    /** A new row of the list, bound to each position in turn, as scrolling recycles it. */
    @SuppressWarnings("unchecked")
    private static View rebound(RecyclerView list, int... positions) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The holder is new rather than one the list laid out, and view type 0 is used. Binding it
        // to each position in turn reuses it the way scrolling recycles a row, exposing any state
        // a bind fails to reset.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        for (int position : positions) {
            adapter.bindViewHolder(row, position);
        }
        return row.itemView;
    }

    /** An exercise row's hidden add/delete state. */
    private static String switchText(View row) {
        return ((TextView) row.findViewById(R.id.imageViewSwitchListner)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
