package shark.fitness.gym.training.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shark.fitness.gym.training.app.Activities.Splash_Activity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as Android would under Robolectric: starts activities from the intents the app
 * fires, runs posted work, and reads what a screen shows.
 */
public class Phone {

    /** The emulated device's media decoder: every clip lasts 4 s. */
    public static void giveMediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    /** Starts the launcher activity the way the launcher does. */
    public static Splash_Activity launch() {
        giveMediaInfo();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), Splash_Activity.class.getName());
        return Robolectric.buildActivity(Splash_Activity.class, intent).setup().get();
    }

    /** Launches the app and opens the screen the splash hands on to (Home). */
    public static Activity home() {
        Activity splash = launch();
        return next(splash, 10_000);
    }

    /** Runs main-thread work posted within the next millis of emulated time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits (in real and emulated time) for the activity that `from` or the app starts next. */
    public static Activity next(Activity from, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (intent != null) {
                return start(intent);
            }
            if (System.currentTimeMillis() >= end) {
                return null;
            }
            idle(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return null;
            }
        }
    }

    /** The activity `from` starts next, or null when it starts none. */
    public static Activity next(Activity from) {
        return next(from, 0);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of every shown TextView (and Button) under the root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(root(activity));
    }

    public static List<String> texts(Dialog dialog) {
        return texts(root(dialog));
    }

    /** The root view of the activity's window. */
    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The root view of the dialog's window. */
    public static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** The RecyclerView with this id under root, measured and laid out on a 1080x1920 screen so its rows exist. */
    public static RecyclerView laidOut(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    public static RecyclerView laidOut(Activity activity, int id) {
        return laidOut(root(activity), id);
    }

    /** The first shown TextView under root whose text is text (for a RecyclerView row, the row); fails if none. */
    public static View withText(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no " + text);
        }
        return found;
    }

    public static View withText(Activity activity, String text) {
        return withText(root(activity), text);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return view instanceof RecyclerView ? group.getChildAt(i) : found;
                }
            }
        }
        return null;
    }

    /** Draws the screen for a second of frames, as the phone does (moves the sliding drawer). */
    public static void frames(Activity activity) {
        View screen = root(activity);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            idle(16);
            screen.draw(new Canvas(bitmap));
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
