/*
 * Checks launch and Home under Robolectric. The splash test empties Splash_Activity's static
 * catalogue lists, then shows that they stay empty just before three seconds and are filled by the
 * time MainActivity opens. Another test shows that a saved pro flag reveals the pro label and
 * leaves billing and ads unset. The remaining tests cover Home's plan rows and featured carousel,
 * the link between the bottom bar and the pager, the drawer and its items, and the exit dialog.
 * The Firebase test writes a third featured plan and removes it in a finally block, so later tests
 * still see two.
 */
package shark.fitness.gym.training.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shark.fitness.gym.training.app.Activities.Calorie_Calculator_Activity;
import shark.fitness.gym.training.app.Activities.InAppBillingActivity;
import shark.fitness.gym.training.app.Activities.MainActivity;
import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.Models.Plan_Model;
import shark.fitness.gym.training.app.Utilites.Ads;
import shark.fitness.gym.training.app.Utilites.Database_Helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch and load, Home, and the drawer (Calorie Calculator, Go Pro). */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndHomeTest {

    @Test
    public void splashLoadsCatalogueAfterThreeSecondsAndOpensHome() {
        // These lists are static and may still hold data from earlier tests, so they are emptied
        // to make the load observable.
        Splash_Activity.allexerciseList.clear();
        Splash_Activity.exercisetype.clear();
        Splash_Activity.all_plans_allexercieses_List.clear();
        Splash_Activity.beginnerPlanList.clear();
        Splash_Activity.intermidiatePlanList.clear();
        Splash_Activity.advancedPlanList.clear();
        Splash_Activity.featuredPlanList.clear();
        Splash_Activity.athomePlanList.clear();

        Splash_Activity splash = Phone.launch();
        // With no pro flag saved, the spinner shows and the pro label is hidden.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progress_circular).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.pro_tv).getVisibility());
        // 2900 ms is just under three seconds; even after background work is let finish, nothing
        // has started and the exercise list is still empty.
        Phone.idle(2900);
        waitForBackgroundWork();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertTrue(Splash_Activity.allexerciseList.isEmpty());

        // Given up to 10 000 ms, the splash opens MainActivity with the catalogue loaded: 10
        // exercises in 3 types, with every plan list filled.
        Activity home = Phone.next(splash, 10_000);
        assertTrue(home instanceof MainActivity);
        assertEquals(10, Splash_Activity.allexerciseList.size());
        assertEquals(3, Splash_Activity.exercisetype.size());
        assertFalse(Splash_Activity.all_plans_allexercieses_List.isEmpty());
        assertEquals("Beginner Full Body", Splash_Activity.beginnerPlanList.get(0).getPlanname());
        assertEquals("Core Builder", Splash_Activity.intermidiatePlanList.get(1).getPlanname());
        assertEquals("Power Split", Splash_Activity.advancedPlanList.get(0).getPlanname());
        assertEquals("Summer Shred", Splash_Activity.featuredPlanList.get(1).getPlanname());
        assertEquals("Home Core Blast", Splash_Activity.athomePlanList.get(1).getPlanname());
    }

    @Test
    public void savedProFlagShowsProLabelAndSkipsBillingAndAds() {
        // Stores the pro flag in preferences "myPref" under "my_test_product", the key whose value
        // the splash acts on below.
        Ads.setBoolInPref(RuntimeEnvironment.getApplication(), "myPref", "my_test_product", true);
        // Both statics are nulled first, so a value left by another test cannot satisfy the null
        // checks that follow.
        Splash_Activity.billingClient = null;
        Ads.mInterstitialAd = null;

        Splash_Activity splash = Phone.launch();

        assertEquals(View.VISIBLE, splash.findViewById(R.id.pro_tv).getVisibility());
        assertNull(Splash_Activity.billingClient);
        assertNull(Ads.mInterstitialAd);
        assertTrue(Phone.next(splash, 10_000) instanceof MainActivity);
    }

    @Test
    public void homeShowsPlansAndSwitchesPagesDrawerAndExit() {
        // Saved before Home opens so the own-plans row lists it.
        new Database_Helper(RuntimeEnvironment.getApplication()).addYourPlan("My Legs Day", 3, 2);
        MainActivity home = (MainActivity) Phone.home();

        View page = Phone.root(home);
        assertTrue(Phone.texts(page.findViewById(R.id.rvYourPlans)).contains("My Legs Day"));
        assertTrue(Phone.texts(page.findViewById(R.id.rvRecommended)).contains("Arms Starter"));
        assertTrue(Phone.texts(page.findViewById(R.id.rvRecommended2)).contains("Strong Shoulders"));
        assertTrue(Phone.texts(page.findViewById(R.id.rvRecommended3)).contains("Shred Circuit"));
        assertTrue(Phone.texts(page.findViewById(R.id.rvAtHome)).contains("No Equipment Home"));
        // The carousel starts on the free one-week plan; page 1 is the three-week pro plan.
        assertFeatured(page, "7-Day Kickstart", "1 Weeks", 1f, "FREE");
        ViewPager carousel = (ViewPager) ((ViewGroup) page.findViewById(R.id.featured_workout)).getChildAt(0);
        carousel.setCurrentItem(1);
        assertFeatured(page, "Summer Shred", "3 Weeks", 3f, "PRO");

        // Tapping a bottom item moves the pager, and moving the pager moves the selection, so both
        // directions are checked.
        home.mBottomNavigation.findViewById(R.id.execise).performClick();
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals(R.id.execise, home.mBottomNavigation.getSelectedItemId());
        home.viewPager.setCurrentItem(2);
        assertEquals(R.id.level, home.mBottomNavigation.getSelectedItemId());

        // Settings opens the drawer; the check waits until frames have run.
        Phone.withText(home, "Settings").performClick();
        Phone.frames(home);
        assertTrue(home.drawer.isDrawerOpen(GravityCompat.START));

        // Back asks for exit confirmation, and its positive button finishes Home.
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Phone.texts(exit).contains("You Want To Exit"));
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.idle(100);
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerItemsOpenCalorieCalculatorAndGoPro() {
        MainActivity home = (MainActivity) Phone.home();
        Phone.withText(home, "Settings").performClick();
        Phone.frames(home);

        Phone.withText(home.rvDrawerItems, "Calorie Calculator").performClick();
        Activity calculator = Phone.next(home);
        assertTrue(calculator instanceof Calorie_Calculator_Activity);
        assertTrue(Phone.texts(calculator).contains("Calorie Calculator"));

        Phone.withText(home.rvDrawerItems, "Go Pro").performClick();
        assertTrue(Phone.next(home) instanceof InAppBillingActivity);
    }

    @Test
    public void featuredHeaderKeepsTheSwipedToPlanWhenTheNextPageLoads() {
        // Adds plan 402 as the third entry of featuredPlanList, so the carousel has a page to load
        // after the swipe.
        DatabaseReference third = FirebaseDatabase.getInstance().getReference("featuredPlanList").child("2");
        third.setValue(new Plan_Model(402, "Core Finisher", "file:///android_asset/plans/plan.png", 2, 2, 0, "Featured"));
        // Listeners left by earlier launches take the change now, before this launch starts.
        Phone.idle(0);
        // The finally block removes the entry and lets listeners see the removal, so later tests
        // see two featured plans again.
        try {
            MainActivity home = (MainActivity) Phone.home();
            View page = Phone.root(home);
            ViewPager carousel = (ViewPager) ((ViewGroup) page.findViewById(R.id.featured_workout)).getChildAt(0);
            // A swipe to the second page; the third page loads once the scroll ends.
            carousel.beginFakeDrag();
            // A leftward drag of 70% of the width, more than half a page, lands on the second
            // page.
            carousel.fakeDragBy(-carousel.getWidth() * 0.7f);
            carousel.endFakeDrag();
            Phone.frames(home);
            // A third page is now attached, and the header still shows Summer Shred, the page
            // swiped to.
            assertEquals(3, carousel.getChildCount());
            assertFeatured(page, "Summer Shred", "3 Weeks", 3f, "PRO");
        } finally {
            third.removeValue();
            Phone.idle(0);
        }
    }

    @Test
    public void drawerDraggedPartlyOpenAndReleased_settlesClosedWithTheBottomBarShown() {
        MainActivity home = (MainActivity) Phone.home();
        DrawerLayout drawer = home.drawer;
        // A drag from 2 px off the left edge at mid-height pulls the drawer to 80 px, holds there
        // for 300 ms, then lifts with no fling speed, so the drawer settles closed.
        int y = drawer.getHeight() / 2;
        touch(drawer, MotionEvent.ACTION_DOWN, 2, y, 0);
        touch(drawer, MotionEvent.ACTION_MOVE, 40, y, 50);
        touch(drawer, MotionEvent.ACTION_MOVE, 80, y, 100);
        touch(drawer, MotionEvent.ACTION_MOVE, 80, y, 400);
        touch(drawer, MotionEvent.ACTION_UP, 80, y, 500);
        Phone.frames(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The bottom bar is visible again once the drawer is shut.
        assertEquals(View.VISIBLE, home.mBottomNavigation.getVisibility());
    }

    /** A finger event on view at (x, y), millis after a common start. */
    private static void touch(View view, int action, float x, float y, long millis) {
        // Down time is the current uptime, and the event time is millis after it.
        long start = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(start, start + millis, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled once dispatched, since obtain draws from a shared pool.
        event.recycle();
    }

    /** Lets the app's background threads finish in real time, then runs what they posted. */
    private static void waitForBackgroundWork() {
        try {
            // Real time, because the clock Phone.idle advances does not cover work on other
            // threads.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Then runs what those threads posted to the main looper.
        Phone.idle(0);
    }

    /**
     * Reads the featured header's name, weeks text, level dots rating and access label together.
     */
    private static void assertFeatured(View page, String name, String weeks, float level, String access) {
        assertEquals(name, ((TextView) page.findViewById(R.id.planNameFeatured)).getText().toString());
        assertEquals(weeks, ((TextView) page.findViewById(R.id.no_ofWeeks)).getText().toString());
        assertEquals(level, ((RatingBar) page.findViewById(R.id.level_dots)).getRating(), 0f);
        assertEquals(access, ((TextView) page.findViewById(R.id.planaccess)).getText().toString());
    }
}
