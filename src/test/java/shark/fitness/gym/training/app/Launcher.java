package shark.fitness.gym.training.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on the emulated phone: the launcher opens Splash_Activity, and every activity the
 * app starts after it is opened in turn. Prints each screen (activity and visible texts).
 * Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        Activity screen = Phone.launch();
        while (screen != null) {
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + Phone.texts(screen));
            screen = Phone.next(screen, 10_000);
        }
    }
}
