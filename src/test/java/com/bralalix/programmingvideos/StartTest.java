/*
 * Walks the first-run screens when no phone is stored. The splash opens the intro after its delay.
 * The intro's one button pages through three slides, and on the last it stores a flag and opens
 * login. A stored flag sends the intro straight to login. setUp cancels outstanding server
 * requests so replies started by other test classes do not land here.
 */
package com.bralalix.programmingvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The program's start: splash, then the intro slides, then login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        TestServer.cancelRequests();
    }

    @Test
    public void splashWithEmptyStateOpensIntroAfterItsDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(android.R.id.content));
        // Nothing has started right after setup, so the move to the intro must come from the
        // delayed step and not from onCreate.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // 3000 ms of virtual time is enough to run the splash's delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FirstScreen.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void introNextNextStartStoresFlagAndOpensLogin() {
        FirstScreen intro = Robolectric.buildActivity(FirstScreen.class).setup().get();
        Button button = intro.findViewById(R.id.bnnext);
        assertEquals(0, intro.viewPager.getCurrentItem());
        assertEquals(3, intro.dots.length);

        button.performClick();
        assertEquals(1, intro.viewPager.getCurrentItem());
        button.performClick();
        // The main looper is idled here so the move to the last page and the button's change to
        // START have settled before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, intro.viewPager.getCurrentItem());
        assertEquals("START", button.getText().toString());
        // On the last page the button only changes its label; login starts on the next tap.
        assertNull(shadowOf(intro).getNextStartedActivity());

        button.performClick();
        // The flag is read back through the same string resources the intro uses for its
        // preference file and key.
        assertEquals("INIT_OK", intro.getSharedPreferences(intro.getString(R.string.my_preference), Context.MODE_PRIVATE)
                .getString(intro.getString(R.string.my_preference_key), null));
        assertEquals(LoginOTP.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void introWithStoredFlagGoesStraightToLogin() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getString(R.string.my_preference), Context.MODE_PRIVATE).edit()
                .putString(context.getString(R.string.my_preference_key), "INIT_OK").commit();

        // Only create runs: with the flag stored, the intro starts login and finishes during
        // onCreate, so no later lifecycle step is needed.
        ActivityController<FirstScreen> controller = Robolectric.buildActivity(FirstScreen.class).create();
        FirstScreen intro = controller.get();
        assertEquals(LoginOTP.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, intro.isFinishing());
    }
}
