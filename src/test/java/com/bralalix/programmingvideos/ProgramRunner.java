/*
 * Walks the app from SplashActivity the way a user would, one screen at a time: the intent each
 * screen starts builds the next one, until a screen starts nothing. It then prints the text of the
 * last screen it reached. Each screen gets five seconds of main-looper time, so delayed work can
 * start its next activity before the walk looks for it.
 */
package com.bralalix.programmingvideos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the program as a user does (README: "Run the program"): the server stand-in, then the
 * launcher SplashActivity with an empty app state; follows each screen it opens and prints the
 * screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramRunner {

    @Test
    public void run() throws Exception {
        TestServer.start();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The intent's component class name is loaded and built with that same intent, so the next
        // screen gets the extras the app put in it.
        for (Intent next; ; screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get()) {
            System.out.println("screen: " + screen.getClass().getSimpleName());
            // Runs five seconds of queued and delayed main-thread work before looking for a
            // started activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            next = shadowOf(screen).getNextStartedActivity();
            // An intent without a component, such as a share or view action, cannot be built as an
            // activity here, so the walk stops there just as it does when nothing was started.
            if (next == null || next.getComponent() == null) {
                break;
            }
        }
        System.out.println("reached: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first and prints every shown TextView with text; buttons are
     * TextViews, so their labels print too.
     */
    static void print(View view) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
