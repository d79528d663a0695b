package shark.fitness.gym.training.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import shark.fitness.gym.training.app.Activities.MainActivity;
import shark.fitness.gym.training.app.Activities.Start_Workout;
import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.Activities.Weeks_Activity;
import shark.fitness.gym.training.app.Utilites.Database_Helper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A built-in plan's weeks, its days, and a workout run from the day screen. */
@RunWith(RobolectricTestRunner.class)
public class BuiltInPlanTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The list item at pos, after laying the list out. */
    private static View item(Activity screen, int listId, int pos) {
        return Phone.laidOut(screen, listId).getLayoutManager().findViewByPosition(pos);
    }

    @Test
    public void openBuiltInPlan() {
        Activity home = Phone.home();

        // A PRO card asks a free user to buy; BUY starts the billing flow, which answers unpaid.
        item(home, R.id.rvRecommended, 1).performClick();
        SweetAlertDialog buy = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Phone.texts(buy).contains("BUY PRO VERSION"));
        buy.getButton(SweetAlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(buy.isShowing());
        Phone.idle(100);
        assertEquals("Other code-1", ShadowLog.getLogsForTag("InAppBilling").get(0).msg);
        assertFalse(Splash_Activity.proVersion);
        assertNull(Phone.next(home));

        // The FREE card opens its weeks, with day 3 done.
        new Database_Helper(app).setworkoutCompleted(3, 100);
        new Database_Helper(app).setworkoutCompleted(1, 200);
        item(home, R.id.rvRecommended, 0).performClick();
        Activity weeks = Phone.next(home);
        List<String> shown = Phone.texts(weeks);
        assertTrue(shown.containsAll(Arrays.asList("Beginner Full Body", "7%", "13 Days Remaining", "Week 1", "Week 2", "14")));
        TextView day3 = item(weeks, R.id.weeks_recyclerView, 0).findViewById(R.id.day3);
        TextView day4 = item(weeks, R.id.weeks_recyclerView, 0).findViewById(R.id.day4);
        assertEquals(R.drawable.selected_circle, shadowOf(day3.getBackground()).getCreatedFromResId());
        assertEquals(app.getColor(R.color.white), day3.getCurrentTextColor());
        assertEquals(app.getColor(R.color.greyDarker), day4.getCurrentTextColor());

        // Settings: reset, Yes clears this plan's days only and goes Home.
        Phone.withText(weeks, "Settings").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reset).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(new Database_Helper(app).getworkoutCompletedList(100).isEmpty());
        assertEquals(Collections.singleton("1"), new Database_Helper(app).getworkoutCompletedList(200));
        assertTrue(Phone.next(weeks) instanceof MainActivity);

        // The featured carousel's FREE page (shown first) opens its plan.
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.featured_workout)).getChildAt(0);
        pager.getChildAt(0).performClick();
        assertTrue(Phone.texts(Phone.next(home)).contains("7 Days Remaining"));
        // Its PRO page asks to buy.
        pager.setCurrentItem(1);
        Phone.idle(1000);
        pager.getChildAt(1).performClick();
        assertTrue(Phone.texts(ShadowDialog.getLatestDialog()).contains("BUY PRO VERSION"));
        assertNull(Phone.next(home));

        // A pro user opens the PRO plan.
        app.getSharedPreferences("myPref", Context.MODE_PRIVATE).edit().putBoolean("my_test_product", true).commit();
        home = Phone.home();
        item(home, R.id.rvRecommended, 1).performClick();
        Activity proWeeks = Phone.next(home);
        assertTrue(proWeeks instanceof Weeks_Activity);
        assertTrue(Phone.texts(proWeeks).contains("Arms Starter"));
    }

    @Test
    public void builtInPlanDay() {
        Activity home = Phone.home();
        item(home, R.id.rvRecommended, 0).performClick();
        Activity weeks = Phone.next(home);
        View week1 = item(weeks, R.id.weeks_recyclerView, 0);

        // Day 3 (exercise 135) and day 7 (no exercises) are rest days: a dialog, and recorded done.
        week1.findViewById(R.id.day3).performClick();
        assertTrue(Phone.texts(ShadowDialog.getLatestDialog()).contains("Day: 3"));
        week1.findViewById(R.id.day7).performClick();
        assertTrue(Phone.texts(ShadowDialog.getLatestDialog()).contains("Day: 7"));
        assertNull(Phone.next(weeks));
        assertEquals(new HashSet<>(Arrays.asList("3", "7")), new Database_Helper(app).getworkoutCompletedList(100));

        // Day 1 is a workout day: its exercises as "reps X sets", their count and the estimated time.
        week1.findViewById(R.id.day1).performClick();
        Activity day = Phone.next(weeks);
        List<String> shown = Phone.texts(day);
        assertTrue(shown.containsAll(Arrays.asList("Crunches", "12 X 3", "Shrugs", "15 X 3", "Biceps Curls", "15 X 2")));
        assertEquals("3", ((TextView) day.findViewById(R.id.no_of_exe)).getText().toString());
        assertNotEquals("00:00", ((TextView) day.findViewById(R.id.workoutTime)).getText().toString());

        // An exercise opens its info sheet: video, name, description.
        item(day, R.id.recyclerView, 1).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Shrugs", ((TextView) info.findViewById(R.id.name_exercise)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.des_exercise)).getText().toString().startsWith("Hold a weight"));
        assertTrue(shadowOf((VideoView) info.findViewById(R.id.imageView)).getVideoURIString().endsWith("/" + R.raw.ex4));

        // The ⋮ sheet: reset, then Yes records the day and returns Home.
        day.findViewById(R.id.imageButtonVerticalDots).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reset).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(new Database_Helper(app).getworkoutCompletedList(100).contains("1"));
        assertTrue(Phone.next(day) instanceof MainActivity);
    }

    @Test
    public void emptyBuiltInDayWorkoutScreen() {
        // a day with no exercises: back then No, and leaving the screen, run nothing
        Phone.home();
        ActivityController<Start_Workout> run = Robolectric.buildActivity(Start_Workout.class,
                new Intent(app, Start_Workout.class).putExtra("plan_id", 100).putExtra("day_id", 7)).setup();
        assertEquals("Add Exercise First", ShadowToast.getTextOfLatestToast());
        run.get().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        run.pause().stop().destroy();
    }

    @Test
    public void runBuiltInWorkout() {
        Activity home = Phone.home();
        item(home, R.id.rvRecommended, 0).performClick();
        Activity weeks = Phone.next(home);
        item(weeks, R.id.weeks_recyclerView, 0).findViewById(R.id.day1).performClick();
        Activity day = Phone.next(weeks);

        day.findViewById(R.id.buttonStart).performClick();
        Dialog start = ShadowDialog.getLatestDialog();
        assertTrue(Phone.texts(start).contains("Start Workout"));
        start.findViewById(R.id.btn_yes).performClick();

        // 3-2-1 with a vibration each step.
        Activity countdown = Phone.next(day);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(Arrays.asList("3"), Phone.texts(countdown));
        Phone.idle(1000);
        assertEquals(Arrays.asList("2"), Phone.texts(countdown));
        assertTrue(shadowOf(vibrator).isVibrating());
        Phone.idle(1000);
        assertEquals(Arrays.asList("1"), Phone.texts(countdown));
        Activity run = Phone.next(countdown, 1000);

        // First set of Crunches: 12 reps of a 4 s clip.
        TextView clock = run.findViewById(R.id.countExerciseTimer);
        ProgressBar progress = run.findViewById(R.id.progress_bar);
        assertTrue(Phone.texts(run).containsAll(Arrays.asList("Crunches", "12x", " Round 1/3", "00:47")));
        assertEquals(48, progress.getMax());
        assertEquals("Shrugs", ((TextView) run.findViewById(R.id.next_ex_name)).getText().toString());

        // Pause holds the clock, resume runs it on.
        run.findViewById(R.id.imageButtonPlayPauseButton).performClick();
        Phone.idle(5000);
        assertEquals("00:47", clock.getText().toString());
        run.findViewById(R.id.imageButtonPlayPauseButton).performClick();
        Phone.idle(5000);
        assertEquals("00:42", clock.getText().toString());
        assertEquals(6, progress.getProgress());

        // After the set, a 30 s rest, then set 2 with 10 reps.
        Phone.idle(43_000);
        assertEquals(View.VISIBLE, run.findViewById(R.id.rest_layout).getVisibility());
        assertEquals(30, progress.getMax());
        Phone.idle(30_000);
        assertTrue(Phone.texts(run).containsAll(Arrays.asList("Crunches", "10x", " Round 2/3")));

        // Mute, and the stop dialog (No carries on).
        run.findViewById(R.id.sound).performClick();
        assertEquals(R.drawable.mute, shadowOf(((ImageView) run.findViewById(R.id.sound)).getDrawable()).getCreatedFromResId());
        run.onBackPressed();
        Dialog stop = ShadowDialog.getLatestDialog();
        assertTrue(Phone.texts(stop).contains("Do you want to stop workout?"));
        stop.findViewById(R.id.no).performClick();

        // Next twice reaches the last exercise, whose two 60 s sets and 20 s rest end the workout.
        run.findViewById(R.id.buttonNext).performClick();
        run.findViewById(R.id.buttonNext).performClick();
        Phone.idle(1000);
        assertTrue(Phone.texts(run).containsAll(Arrays.asList("Biceps Curls", " Round 1/2")));
        Phone.idle(140_000);
        Activity completed = Phone.next(run);
        assertTrue(Phone.texts(completed).containsAll(Arrays.asList("Beginner Full Body", "3", "1")));

        // Finish records day 1 of plan 100 in the built-in table and returns Home.
        completed.findViewById(R.id.finish).performClick();
        assertEquals(Collections.singleton("1"), new Database_Helper(app).getworkoutCompletedList(100));
        assertTrue(Phone.next(completed) instanceof MainActivity);
    }

    @Test
    public void weekRowReboundToAWeekWithoutCompletedDays_showsNoCircle() {
        new Database_Helper(app).setworkoutCompleted(1, 100);
        Activity home = Phone.home();
        item(home, R.id.rvRecommended, 0).performClick();
        RecyclerView weeks = Phone.laidOut(Phone.next(home), R.id.weeks_recyclerView);
        RecyclerView.ViewHolder row = weeks.getChildViewHolder(weeks.getChildAt(0));
        // The holder that showed week 1 (day 1 done) is bound again, as on scrolling, to week 2.
        weeks.getAdapter().bindViewHolder(row, 1);
        assertNull(row.itemView.findViewById(R.id.day1).getBackground());
    }
}
