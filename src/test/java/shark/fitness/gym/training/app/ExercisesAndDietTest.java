/*
 * Drives the exercise browser and the diet tips under Robolectric. The exercise path runs from
 * Home's exercises tab to a category's exercise list, then an exercise's info page, the own-plan
 * chooser, the plan's day list, and the day sheet that stores the exercise. Helpers seed own plan
 * 1 ("Morning Abs", one week) and its day-1 exercises straight through Database_Helper, then
 * reopen the day list as the chooser does. This lets the duplicate rule and the five-a-day rule be
 * checked by counting stored rows. The diet test checks the tips list, then hands page events to
 * the WebViewClient by hand so the refresh spinner can be seen to follow the load.
 */
package shark.fitness.gym.training.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fuzzproductions.ratingbar.RatingBar;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.List;

import shark.fitness.gym.training.app.Activities.Diet_WebView_Activity;
import shark.fitness.gym.training.app.Activities.Exercise_Info_Activity;
import shark.fitness.gym.training.app.Activities.Exercise_List_Activity;
import shark.fitness.gym.training.app.Activities.MainActivity;
import shark.fitness.gym.training.app.Activities.YourPlan.Your_Plan_Days_List_RecyclerView;
import shark.fitness.gym.training.app.Models.Plan_Exercises_List_Model;
import shark.fitness.gym.training.app.Utilites.Database_Helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse exercises and add one to an own plan's day, and the diet tips, with their rules. */
@RunWith(RobolectricTestRunner.class)
public class ExercisesAndDietTest {

    /**
     * Direct store access, used both to seed plans and exercises and to count what the screens
     * stored.
     */
    private final Database_Helper db = new Database_Helper(RuntimeEnvironment.getApplication());

    /**
     * String.valueOf keeps a null title printable as "null" in a failed assertion instead of
     * throwing.
     */
    private static String shownTitle(Activity activity) {
        return String.valueOf(((CollapsingToolbarLayout) activity.findViewById(R.id.toolbar_layout)).getTitle());
    }

    /** Own plan 1's day list for exercise exeid, as the exercise sheet opens it; taps day and ADD EXERCISE. */
    private static SweetAlertDialog addOnDay(int exeid, int day) {
        // The extras match what the chooser sends: plan id 1, its name, one week, and the exercise
        // to add.
        Activity days = Phone.start(new Intent(RuntimeEnvironment.getApplication(), Your_Plan_Days_List_RecyclerView.class)
                .putExtra("your_plan_id", 1).putExtra("your_planName", "Morning Abs")
                .putExtra("no_ofWeeks", 1).putExtra("exeid", exeid));
        // Day rows are in day order, so day N is child N - 1; tapping the row opens the day sheet,
        // whose add button is pressed next.
        Phone.laidOut(days, R.id.recyclerView).getChildAt(day - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.addExercise).performClick();
        // The add button answers with a SweetAlertDialog; its content text or title tells which
        // rule applied.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Each exercise id goes to the given day of own plan 1 with 2 sets, 10 reps, 30 rest and 70
     * load.
     */
    private void store(int day, int... exeids) {
        for (int exeid : exeids) {
            db.addExercises_To_YourPlan(new Plan_Exercises_List_Model(day, 1, exeid, 2, 10, 30, 70));
        }
    }

    /**
     * Argument order is day then plan, so this counts the rows of the given day of plan 1.
     */
    private static int countOnDay(int day) {
        return Database_Helper.get_YourPlan_Particular_Day_Exercises_Data(day, 1).size();
    }

    @Test
    public void exercisesTab_addsAnExerciseToAnOwnPlanDay() {
        // The plan must exist before Home loads, so that the chooser on the info page lists it.
        db.addYourPlan("Morning Abs", 1, 1);
        MainActivity home = (MainActivity) Phone.home();

        // The exercises tab item moves the pager to page 1.
        home.findViewById(R.id.execise).performClick();
        assertEquals(1, home.viewPager.getCurrentItem());
        GridView grid = home.findViewById(R.id.exercise_type_listview);
        // Each category shows with its exercise count; child 1 is Shoulders, which the click
        // opens.
        assertEquals(Arrays.asList("Abs", "3 Exercises", "Shoulders", "3 Exercises", "Arms", "3 Exercises"), Phone.texts(grid));
        grid.performItemClick(grid.getChildAt(1), 1, 0);

        Activity list = Phone.next(home);
        assertTrue(list instanceof Exercise_List_Activity);
        assertEquals("Shoulders", shownTitle(list));
        // Category 2 maps to Trapezius at intensity 3, consistent with the table checked for every
        // id further down.
        assertEquals("Trapezius", ((TextView) list.findViewById(R.id.musclename)).getText().toString());
        assertEquals(3f, ((RatingBar) list.findViewById(R.id.intensityLevel)).getRating(), 0f);
        assertEquals("3", ((TextView) list.findViewById(R.id.total_no_exe)).getText().toString());
        RecyclerView rows = Phone.laidOut(list, R.id.recyclerView);
        assertEquals("Shrugs", ((TextView) rows.getChildAt(0).findViewById(R.id.textviewExerciseName)).getText().toString());
        // The first row is Shrugs, exercise 4, which is why the info page plays R.raw.ex4.
        rows.getChildAt(0).performClick();

        Activity info = Phone.next(list);
        assertTrue(info instanceof Exercise_Info_Activity);
        assertEquals("Shrugs", ((TextView) info.findViewById(R.id.name_exercise)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.des_exercise)).getText().toString().startsWith("Hold a weight"));
        assertTrue(shadowOf((VideoView) info.findViewById(R.id.imageView)).getVideoURIString().endsWith("/" + R.raw.ex4));
        // Show opens the own-plan chooser dialog, whose first row is the plan seeded above.
        Phone.withText(info, "Show").performClick();
        RecyclerView plans = Phone.laidOut(Phone.root(ShadowDialog.getLatestDialog()), R.id.rvYourPlans);
        assertEquals("Morning Abs", ((TextView) plans.getChildAt(0).findViewById(R.id.planName)).getText().toString());
        plans.getChildAt(0).performClick();

        Activity days = Phone.next(info);
        assertTrue(days instanceof Your_Plan_Days_List_RecyclerView);
        RecyclerView dayRows = Phone.laidOut(days, R.id.recyclerView);
        // A one-week plan lists 7 days.
        assertEquals(7, dayRows.getAdapter().getItemCount());
        // Child 2 is day 3, the day the stored row is expected on.
        dayRows.getChildAt(2).performClick();
        Dialog daySheet = ShadowDialog.getLatestDialog();
        // The sheet opens with the plan name, the chosen day and the exercise being added.
        assertEquals(Arrays.asList("Morning Abs", "DAY: 3", "Shrugs"), Phone.texts(daySheet).subList(0, 3));
        daySheet.findViewById(R.id.addExercise).performClick();

        SweetAlertDialog done = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exercise Added", done.getContentText());
        List<Plan_Exercises_List_Model> day3 = Database_Helper.get_YourPlan_Particular_Day_Exercises_Data(3, 1);
        assertEquals(1, day3.size());
        // Exercise 4 is stored on day 3 of plan 1.
        assertEquals(4, day3.get(0).getExeid());
        // Confirming goes back to the info page for the same exercise id.
        done.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        Activity back = Phone.next(days);
        assertTrue(back instanceof Exercise_Info_Activity);
        assertEquals(4, back.getIntent().getIntExtra("exerciseid", 0));
    }

    @Test
    public void exerciseList_categoryIdGivesMuscleAndIntensity() {
        Phone.home();
        // Index id - 1 holds the muscle and rating for category id; only ids 1 to 3 have exercises
        // in the loaded catalogue, so the others show a count of 0.
        String[] muscles = {"Abdominal", "Trapezius", "Biceps Brachii", "Gastrocnemius", "Pectoralis",
                "Brachioradialis", "Quadriceps", "Deltoids", "Triceps Brachii"};
        float[] ratings = {2, 3, 2, 1, 3, 1, 3, 2, 2};
        for (int id = 1; id <= 9; id++) {
            // The category id is sent as a String extra.
            Activity list = Phone.start(new Intent(RuntimeEnvironment.getApplication(), Exercise_List_Activity.class)
                    .putExtra("exercise_type_id", String.valueOf(id)));
            assertEquals(muscles[id - 1], ((TextView) list.findViewById(R.id.musclename)).getText().toString());
            assertEquals(ratings[id - 1], ((RatingBar) list.findViewById(R.id.intensityLevel)).getRating(), 0f);
            assertEquals(id <= 3 ? "3" : "0", ((TextView) list.findViewById(R.id.total_no_exe)).getText().toString());
        }
    }

    @Test
    public void daySheet_exerciseAlreadyOnTheDay_isNotAddedAgain() {
        db.addYourPlan("Morning Abs", 1, 1);
        Phone.home();
        // Day 1 already holds exercises 2 and 4.
        store(1, 2, 4);

        // Adding 4 again is refused with a notice, and the day keeps its two rows.
        SweetAlertDialog notice = addOnDay(4, 1);

        assertEquals("Exercise Already Exist....", notice.getContentText());
        assertEquals(2, countOnDay(1));
    }

    @Test
    public void daySheet_freeUserGetsFiveExercisesADay_theSixthOpensProDialog() {
        db.addYourPlan("Morning Abs", 1, 1);
        Phone.home();
        // Four exercises on day 1, so one more is allowed and brings the day to five.
        store(1, 1, 2, 3, 5);

        assertEquals("Exercise Added", addOnDay(6, 1).getContentText());
        assertEquals(5, countOnDay(1));

        // With five on the day, the next add opens the pro dialog and stores nothing.
        assertEquals("BUY PRO VERSION", addOnDay(7, 1).getTitleText());
        assertEquals(5, countOnDay(1));
    }

    @Test
    public void dietTab_tipOpensItsPageWithSpinnerWhileLoading() {
        MainActivity home = (MainActivity) Phone.home();

        // The level tab item shows page 2, the diet tips.
        home.findViewById(R.id.level).performClick();
        assertEquals(2, home.viewPager.getCurrentItem());
        RecyclerView tips = Phone.laidOut(home, R.id.rvTips_Diet_Fragment);
        assertEquals(Arrays.asList("CALCULATE YOUR CALORIE NEEDS", "DIET PLAN", "SUPPLEMENTS"), Phone.texts(tips));
        for (int i = 0; i < 3; i++) {
            // Each tip's image is handed to Glide (the network fetch itself is not made in tests).
            assertNotNull(tips.getChildAt(i).findViewById(R.id.imageURL).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        }
        // Child 1 is DIET PLAN; tapping it opens the web page activity for that tip's address.
        tips.getChildAt(1).performClick();

        Activity page = Phone.next(home);
        assertTrue(page instanceof Diet_WebView_Activity);
        WebView web = page.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://nutrition-pages.example/meals", shadow.getLastLoadedUrl());
        SwipeRefreshLayout spinner = page.findViewById(R.id.swiperefresh);
        // The emulated WebView fetches nothing: play the engine's part of the page load.
        shadow.getWebViewClient().onPageStarted(web, shadow.getLastLoadedUrl(), null);
        // The spinner turns on when the page starts and off when it finishes.
        assertTrue(spinner.isRefreshing());
        shadow.getWebViewClient().onPageFinished(web, "https://nutrition-pages.example/meals");
        assertFalse(spinner.isRefreshing());
        // A link tapped in the page opens that link.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://nutrition-pages.example/recipes");
        // The tapped link reaches a new activity as its Intent data.
        assertEquals("https://nutrition-pages.example/recipes", shadowOf(page).getNextStartedActivity().getDataString());
    }
}
