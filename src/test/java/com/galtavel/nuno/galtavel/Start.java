/*
 * Runs the app interactively under Robolectric: main runs the Phone class through JUnit, and Phone
 * keeps its own stack of activity controllers, starting with MainActivity. Each standard-input
 * line is resolved to a view id on the top screen and clicked; the main looper then advances 2 s,
 * newly started activities are built and pushed, finishing ones are dropped, and the new top
 * screen is printed and saved as a PNG. The exit code is 0 only when the run succeeded.
 */
package com.galtavel.nuno.galtavel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app from MainActivity under Robolectric, which plays the phone. Each line of standard
 * input names the id of a view on the current screen to tap; after each tap 2 s of the app's time
 * pass. Every screen is printed and saved as target/screens/NN.png. Not a test: ./run starts it.
 */
public class Start {

    public static void main(String[] args) {
        // Any exception thrown in run becomes a failure here; its trace goes to standard error and
        // the exit code becomes 1.
        Result result = JUnitCore.runClasses(Phone.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode is used so the decor view draws real pixels into the saved bitmap.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Phone {
        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        private int screens = 0;

        @Test
        public void run() throws IOException, ClassNotFoundException {
            stack.add(Robolectric.buildActivity(MainActivity.class).setup());
            show();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            // Reading stops at end of input, which ends the test.
            for (String line; (line = in.readLine()) != null; ) {
                Activity current = current();
                // getIdentifier returns 0 for an unknown name, and findViewById returns null for
                // an id absent from this screen; both cases print a notice and leave the screen
                // unchanged.
                int id = current.getResources().getIdentifier(line.trim(), "id", current.getPackageName());
                View view = id == 0 ? null : current.findViewById(id);
                if (view == null) {
                    System.out.println("No view '" + line.trim() + "' on this screen.");
                    continue;
                }
                view.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                // Started activities go on top; finished ones leave, and the one beneath comes back.
                for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    stack.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class), intent).setup());
                }
                // If every activity finishes, the stack empties and current() throws on index -1.
                stack.removeIf(controller -> controller.get().isFinishing());
                show();
            }
        }

        private Activity current() {
            return stack.get(stack.size() - 1).get();
        }

        private void show() throws IOException {
            Activity activity = current();
            System.out.println("== " + activity.getClass().getSimpleName());
            View root = activity.getWindow().getDecorView();
            print(root);
            // The bitmap takes the decor view's laid-out size, so it holds the whole window.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The counter is incremented first, so the first screen is 01.png; past 99 the names
            // grow to three digits.
            File file = new File("target/screens", String.format("%02d.png", ++screens));
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }

        private static void print(View view) {
            // Buttons are TextViews too, so their labels print; isShown skips views that are
            // hidden themselves or under a hidden parent. Views without an id print as "-".
            if (view instanceof TextView && view.isShown()) {
                String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
                System.out.println(id + ": " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
