/*
 * Launches the app's launcher activity and drives it. start builds each activity with the resource
 * qualifiers for its manifest orientation and follows any activity it starts at once. Each pressed
 * id is looked up by find, from the topmost window down. windows then gives the activity's window
 * and its dialogs, which are drawn onto one bitmap and searched for texts.
 */
package com.FenmeTix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would: Robolectric has started the Application from the manifest,
 * this starts the launcher activity, lets the main looper run, optionally presses buttons by their
 * id names (-Dpress=id1,id2), saves target/screenshot.png and prints the texts on screen.
 * Run: mvn -B -q test -Dtest=Launcher [-Dpress=...] [-Dseconds=3]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends Host {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The wait is used after the first start, after each press and after each activity started
        // from a press.
        long seconds = Long.getLong("seconds", 3);
        Activity activity = start(intent, seconds);
        String press = System.getProperty("press", "");
        // An empty property gives no names at all; splitting an empty string would give one empty
        // name.
        for (String name : press.isEmpty() ? new String[0] : press.split(",")) {
            View view = find(activity, app.getResources().getIdentifier(name, "id", app.getPackageName()));
            System.out.println(view == null ? "No shown view with id " + name : "Pressed " + name);
            if (view != null)
                view.performClick();
            run(seconds);
            // A press that starts an activity makes that activity the current one, so later
            // presses and the screenshot use it.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && started.getComponent() != null)
                activity = start(started, seconds);
        }
        List<View> windows = windows(activity);
        // The activity's window sets the bitmap size. Dialogs are centred by half the size
        // difference: a 400-wide dialog on a 1000-wide screen is shifted by 300.
        View screen = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            // Saving and restoring makes each window's shift start again from the origin.
            canvas.save();
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory, and each run overwrites the file.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + activity.getClass().getSimpleName() + " (target/screenshot.png):");
        for (View window : windows)
            printTexts(window);
    }

    /** Starts an activity of the app in its orientation and runs it; an activity it starts at once is followed. */
    private static Activity start(Intent intent, long seconds) throws Exception {
        System.out.println("Starting " + intent.getComponent().getClassName());
        // Only the two portrait values choose portrait. Every other value, unspecified included,
        // runs in landscape.
        int orientation = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).screenOrientation;
        boolean portrait = orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        RuntimeEnvironment.setQualifiers(portrait ? "+port" : "+land");
        // setup takes the activity through create, start and resume; run then lets the work it
        // posted happen.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        run(seconds);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The recursion follows a chain of activities that each start the next at once, waiting
        // again at each step, and returns the last one.
        return started != null && started.getComponent() != null ? start(started, seconds) : activity;
    }

    /** Runs the main looper for that long, in step with the clock. */
    private static void run(long seconds) throws InterruptedException {
        // In 20 ms steps, the looper's clock moves forward while the thread sleeps just as long,
        // so work on other threads keeps pace. Three seconds gives 150 steps.
        for (long t = 0; t < seconds * 1000; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The activity's window, then the dialogs shown over it. */
    private static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        // Only showing dialogs whose context unwraps to this activity are kept, so dialogs of
        // earlier activities are not drawn.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && activityOf(dialog.getContext()) == activity)
                windows.add(dialog.getWindow().getDecorView());
        return windows;
    }

    private static Activity activityOf(Context context) {
        // Wrappers such as a dialog's themed context are peeled off until an activity, or a
        // context that wraps nothing more, is reached.
        while (!(context instanceof Activity) && context instanceof ContextWrapper)
            context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    private static View find(Activity activity, int id) {
        List<View> windows = windows(activity);
        // The search runs from the topmost dialog down to the activity, so a shown view in a
        // dialog wins over one with the same id beneath it.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null && view.isShown())
                return view;
        }
        return null;
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with all of its children.
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
