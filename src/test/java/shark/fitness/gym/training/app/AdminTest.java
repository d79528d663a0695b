/*
 * Robolectric tests that drive the admin screens through the Phone helper and then check the
 * realtime database. submitPlan fills the plan form of Inserting_Plan_To_FireBase and taps Add.
 * read collects a one-shot snapshot of a path. plans, holdsPlan and storedDay turn those snapshots
 * into short strings that the assertions compare. The tests check three things: a plan id decides
 * between push and in-place overwrite, the type field picks the level list, and the day editor
 * writes its chosen exercises to workoutplandetails. Every test calls Phone.home() before anything
 * else.
 */
package shark.fitness.gym.training.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shark.fitness.gym.training.app.Activities.Days_Exercises_activity;
import shark.fitness.gym.training.app.Activities.InsertExercise_To_Firebase_Activity;
import shark.fitness.gym.training.app.Activities.Inserting_Plan_To_FireBase;
import shark.fitness.gym.training.app.Activities.MainActivity;
import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.Models.Plan_Exercise_Model_For_Firebase_Insert;
import shark.fitness.gym.training.app.Models.Plan_Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Admin screens: add or update a plan, and set a built-in day's exercises. */
@RunWith(RobolectricTestRunner.class)
public class AdminTest {

    /** Fills in the plan form and taps Add; returns the form. */
    private static Activity submitPlan(String type, String id, String name) {
        Activity form = Phone.start(new Intent(RuntimeEnvironment.getApplication(), Inserting_Plan_To_FireBase.class));
        // values and fields line up by index. Weeks "2", level "1" and access "0" are fixed; only
        // type, id and name vary between calls.
        String[] values = {type, id, name, "2", "1", "0"};
        int[] fields = {R.id.plantype, R.id.planid, R.id.planname, R.id.planweeks, R.id.planlevel, R.id.planaccess};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        // Callers read shownDialog only after the idle below, so the dialog raised by Add is
        // already the latest one.
        Phone.withText(form, "Add").performClick();
        Phone.idle(100);
        return form;
    }

    private static SweetAlertDialog shownDialog() {
        // The cast assumes the newest dialog is a SweetAlertDialog; any other dialog type would
        // throw ClassCastException here.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** What the database holds under path now, read as a client would. */
    private static List<DataSnapshot> read(String path) {
        // children is only filled inside onDataChange. If the callback has not run by the time of
        // the return, the caller gets an empty list.
        final List<DataSnapshot> children = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    children.add(child);
                }
            }

            // A cancelled read leaves the list empty, so the assertions see it as missing data.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        Phone.idle(100);
        return children;
    }

    /** "key=planid:planname" for each plan node under list. */
    private static List<String> plans(String list) {
        List<String> plans = new ArrayList<>();
        for (DataSnapshot child : read(list)) {
            Plan_Model plan = child.getValue(Plan_Model.class);
            // The child key is kept along with the fields. For example, the node with key 1
            // holding plan 101 "Arms Starter" gives "1=101:Arms Starter".
            plans.add(child.getKey() + "=" + plan.getPlanid() + ":" + plan.getPlanname());
        }
        return plans;
    }

    private static boolean holdsPlan(String list, int planid) {
        for (String plan : plans(list)) {
            // The id is bracketed by "=" and ":". For example, a search for 15 looks for "=15:",
            // which "=150:Quick Start" does not contain.
            if (plan.contains("=" + planid + ":")) return true;
        }
        return false;
    }

    @Test
    public void planForm_newIdIsPushed_existingIdIsOverwrittenInPlace() {
        Phone.home();

        // Id 150 is new, so it is pushed. The assertion below checks that the new node is the last
        // one listed.
        Activity form = submitPlan("1", "150", "Quick Start");
        assertEquals("New Plan Added", shownDialog().getContentText());
        List<String> before = plans("beginnerPlanList");
        assertTrue(before.get(before.size() - 1).endsWith("=150:Quick Start"));
        shownDialog().getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        // After confirming, the next screen is MainActivity, and the in-memory beginnerPlanList
        // there must include plan 150.
        assertTrue(Phone.next(form) instanceof MainActivity);
        boolean listed = false;
        for (Plan_Model plan : Splash_Activity.beginnerPlanList) listed |= plan.getPlanid() == 150;
        assertTrue(listed);

        submitPlan("1", "101", "Arms Starter II");
        assertEquals("Plan Updated", shownDialog().getContentText());
        List<String> expected = new ArrayList<>(before);
        // Id 101 already exists under key 1, so only that entry's name may change. Its key and
        // position stay the same, and no node is added.
        expected.set(expected.indexOf("1=101:Arms Starter"), "1=101:Arms Starter II");
        assertEquals(expected, plans("beginnerPlanList"));

        // An empty id is rejected with a title message, and the stored list must match the
        // expected list exactly.
        submitPlan("1", "", "No Id");
        assertEquals("Please fill all details", shownDialog().getTitleText());
        assertEquals(expected, plans("beginnerPlanList"));
    }

    @Test
    public void planForm_firstPlanOfALevelIsPushed() {
        Phone.home();
        // Clearing the whole node tests the first insert into a level that holds no plans.
        FirebaseDatabase.getInstance().getReference("advancedPlanList").removeValue();
        Phone.idle(100);

        submitPlan("3", "370", "First Advanced");
        assertEquals("New Plan Added", shownDialog().getContentText());
        assertTrue(holdsPlan("advancedPlanList", 370));
    }

    @Test
    public void planForm_typeOneTwoOther_goToBeginnerIntermediateAdvanced() {
        Phone.home();

        submitPlan("1", "160", "Type One");
        submitPlan("2", "260", "Type Two");
        // Type "5" is neither 1 nor 2, so it lands in advancedPlanList, as the third assertion
        // checks.
        submitPlan("5", "360", "Type Five");

        assertEquals(Arrays.asList(true, false, false), Arrays.asList(holdsPlan("beginnerPlanList", 160),
                holdsPlan("intermidiatePlanList", 160), holdsPlan("advancedPlanList", 160)));
        assertEquals(Arrays.asList(false, true, false), Arrays.asList(holdsPlan("beginnerPlanList", 260),
                holdsPlan("intermidiatePlanList", 260), holdsPlan("advancedPlanList", 260)));
        assertEquals(Arrays.asList(false, false, true), Arrays.asList(holdsPlan("beginnerPlanList", 360),
                holdsPlan("intermidiatePlanList", 360), holdsPlan("advancedPlanList", 360)));
    }

    private static Activity openDayEditor(int planId, int dayId) {
        // plan_id and day_id are passed as ints, and weektag as a string.
        return Phone.start(new Intent(RuntimeEnvironment.getApplication(), InsertExercise_To_Firebase_Activity.class)
                .putExtra("plan_id", planId).putExtra("day_id", dayId).putExtra("weektag", "Week 1"));
    }

    /** "exeid sets reps rest" of what workoutplandetails holds for the plan's day. */
    private static List<String> storedDay(int planId, int dayId) {
        List<String> day = new ArrayList<>();
        for (DataSnapshot child : read("workoutplandetails")) {
            Plan_Exercise_Model_For_Firebase_Insert e = child.getValue(Plan_Exercise_Model_For_Firebase_Insert.class);
            // Only rows for this plan and day are kept; rows of other days in the same node are
            // ignored.
            if (e.getPlanid() == planId && e.getDayid() == dayId) {
                // reps prints in brackets, as in "[11]", while sets and rest print as plain
                // numbers.
                day.add(e.getExeid() + " " + e.getSets() + " " + e.getReps() + " " + e.getRest());
            }
        }
        return day;
    }

    @Test
    public void dayEditor_addsAndDeletesExercises_saveWritesTheDayAndShowsIt() {
        Phone.home();
        Activity editor = openDayEditor(201, 2);
        View root = Phone.root(editor);

        RecyclerView cards = Phone.laidOut(root, R.id.cardviewRV);
        // The third card, index 2, is Arms, and its exercise list is checked next.
        assertEquals(Arrays.asList("Abs", "Shoulders", "Arms"), Phone.texts(cards));
        cards.getChildAt(2).findViewById(R.id.exe_category).performClick();
        RecyclerView list = Phone.laidOut(root, R.id.recyclerView);
        assertEquals(Arrays.asList("Biceps Curls", "Hammer Curls", "Chin-Ups"), Phone.texts(list));

        list.getChildAt(0).findViewById(R.id.add).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet opens at 1 set, 10 reps and 10 sec. One tap on each plus gives 2, 11 and 15
        // sec, so rest moves in steps of 5.
        sheet.findViewById(R.id.plusSet).performClick();
        sheet.findViewById(R.id.plusReps).performClick();
        sheet.findViewById(R.id.plusRest).performClick();
        assertEquals(Arrays.asList("2", "11", "15 sec"), Arrays.asList(((TextView) sheet.findViewById(R.id.sets)).getText().toString(),
                ((TextView) sheet.findViewById(R.id.reps)).getText().toString(), ((TextView) sheet.findViewById(R.id.rest)).getText().toString()));
        Phone.withText(Phone.root(sheet), "ADD EXERCISE").performClick();
        // This label reads "delete" while an exercise is in the day and "add" when it is not.
        TextView hammerState = list.getChildAt(1).findViewById(R.id.imageViewSwitchListner);
        list.getChildAt(1).findViewById(R.id.add).performClick();
        Phone.withText(Phone.root(ShadowDialog.getLatestDialog()), "ADD EXERCISE").performClick();
        assertEquals("delete", hammerState.getText().toString());
        // Hammer Curls is added and then deleted, so only Biceps Curls may be saved.
        list.getChildAt(1).findViewById(R.id.add).performClick();
        Phone.withText(Phone.root(ShadowDialog.getLatestDialog()), "DELETE EXERCISE").performClick();
        assertEquals("add", hammerState.getText().toString());

        Phone.withText(root, "Save").performClick();
        // Biceps Curls is stored as exeid 7 with 2 sets, 11 reps and 15 rest. No row for Hammer
        // Curls is stored.
        assertEquals(Arrays.asList("7 2 [11] 15"), storedDay(201, 2));
        Activity day = Phone.next(editor);
        assertTrue(day instanceof Days_Exercises_activity);
        Phone.laidOut(day, R.id.recyclerView);
        List<String> shown = Phone.texts(day);
        // The message shows every text on screen if the check fails. "11 X 2" is reps X sets.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("1", "Biceps Curls", "11 X 2")));
        assertFalse(shown.contains("Hammer Curls"));
    }

    @Test
    public void dayEditor_opensAndSavesWhileNoDayIsStored() {
        Phone.home();
        // Clearing workoutplandetails checks that the editor opens and saves when no day is stored
        // at all.
        FirebaseDatabase.getInstance().getReference("workoutplandetails").removeValue();
        Phone.idle(100);

        Activity editor = openDayEditor(201, 1);
        RecyclerView list = Phone.laidOut(editor, R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.add).performClick();
        Phone.withText(Phone.root(ShadowDialog.getLatestDialog()), "ADD EXERCISE").performClick();
        Phone.withText(editor, "Save").performClick();
        // The first listed exercise with untouched defaults is stored as exeid 1, 1 set, 10 reps
        // and 10 rest.
        assertEquals(Arrays.asList("1 1 [10] 10"), storedDay(201, 1));
    }

    @Test
    public void dayEditor_backAsksToSave_yesSavesAndShowsTheDay() {
        Phone.home();
        Activity editor = openDayEditor(401, 3);
        RecyclerView list = Phone.laidOut(editor, R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.add).performClick();
        Phone.withText(Phone.root(ShadowDialog.getLatestDialog()), "ADD EXERCISE").performClick();

        // Back with an unsaved addition asks whether to save, and confirming saves the day just as
        // Save does.
        editor.onBackPressed();
        SweetAlertDialog ask = shownDialog();
        assertEquals("Do you want to save workout ?", ask.getTitleText());
        ask.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();

        assertEquals(Arrays.asList("1 1 [10] 10"), storedDay(401, 3));
        Activity day = Phone.next(editor);
        assertTrue(day instanceof Days_Exercises_activity);
        // The day screen gets day_id as the string "3", although the editor received the int 3.
        assertEquals("3", day.getIntent().getStringExtra("day_id"));
        // Crunches is the exercise stored as exeid 1 above, now shown on the day screen.
        assertTrue(Phone.texts(day).contains("Crunches"));
    }
}
