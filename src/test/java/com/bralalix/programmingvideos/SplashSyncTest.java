/*
 * Checks the splash screen's launch sync for a phone stored under "mypref". Online, it must fill
 * every public static reply field of SplashActivity, cache each reply under its own preference key
 * and then open MainActivity. Without a network, a later start must read the same values back.
 * With the server stopped, nothing may open and an error toast must show. Each test starts the
 * server and stores the phone first, clears the static fields before and after, and waits through
 * TestServer.await because the replies arrive asynchronously. clearFields and allFilled are also
 * called from other test classes to reset and to wait for a sync.
 */
package com.bralalix.programmingvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** The launch sync of a logged-in user: online through the server stand-in, offline from the cache. */
@RunWith(RobolectricTestRunner.class)
public class SplashSyncTest {
    /** SplashActivity's field for each reply, and the "mypref" key it is cached under. */
    static final Map<String, String> CACHED = new LinkedHashMap<>();

    static {
        // Field names and cache keys alternate in one flat array, so the loop below steps by two;
        // the LinkedHashMap keeps this order, so failures always report in the same sequence.
        String[] pairs = {"workshopData2", "getworkshopdata2", "newsData", "getnews", "earnChapData", "getearnchap",
                "urlPdfData", "geturlpdf", "workshopData", "getworkshopdata", "workshopPaidData", "getworkshoppaiddata",
                "meetingInfo", "getmeetinginfo", "pointsData", "getpoints", "allChapterData", "getAllChapter",
                "callData", "getcall", "callAdapData", "getcalldap", "videoData", "getVideo", "uniData", "getUni",
                "videoCount", "getVideoCount", "videoLink", "getVideoLink", "checkedData", "getCheck",
                "allOfferData", "getAlloffer", "paidData", "getPaidData", "comingSoonData", "getcommingsoon",
                "offStatus", "getOff", "noteData", "getnote", "animationData", "getAnimation",
                "offerCheckData", "getofferchecking", "privacyData", "getprivacy"};
        for (int i = 0; i < pairs.length; i += 2) {
            CACHED.put(pairs[i], pairs[i + 1]);
        }
    }

    Context context;
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // The server is started before any activity is built so the sync finds it answering;
        // tearDown starts it again because the server-down test stops it.
        TestServer.start();
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // With a phone stored under "mobile" the splash syncs; StartTest shows that with nothing
        // stored it opens the intro instead.
        prefs.edit().putString("mobile", TestServer.PHONE).commit();
        // Static fields outlive activities and stay set between tests in one JVM, so a value left
        // by an earlier sync would make allFilled true at once.
        clearFields();
    }

    @After
    public void tearDown() throws Exception {
        clearFields();
        TestServer.start();
    }

    static void clearFields() throws Exception {
        for (String name : CACHED.keySet()) {
            // The fields are public statics, so getField finds them and set(null, null) clears
            // them without an instance; a missing field throws and fails setup.
            SplashActivity.class.getField(name).set(null, null);
        }
        SplashActivity.pendingData = null;
    }

    /**
     * A reflection failure is rethrown as an AssertionError, so lambdas passed to await need no
     * checked exception.
     */
    static String field(String name) {
        try {
            return (String) SplashActivity.class.getField(name).get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static boolean allFilled() {
        for (String name : CACHED.keySet()) {
            if (field(name) == null) {
                return false;
            }
        }
        // pendingData has no cache key but is still required, so a wait on allFilled covers it as
        // well.
        return SplashActivity.pendingData != null;
    }

    SplashActivity syncOnline() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the splash has asked to start an activity and every field is set, in either
        // order; peek leaves the intent for a later getNextStartedActivity.
        TestServer.await(() -> shadowOf(splash).peekNextStartedActivity() != null && allFilled());
        return splash;
    }

    @Test
    public void syncFillsEveryFieldAndKeyThenOpensMain() {
        SplashActivity splash = syncOnline();

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        for (Map.Entry<String, String> cached : CACHED.entrySet()) {
            // Each field must equal the string cached under its key, which shows the reply was
            // both kept in memory and persisted; the field name is the failure message.
            assertEquals(cached.getKey(), field(cached.getKey()), prefs.getString(cached.getValue(), null));
        }
        // Equality alone would pass if the same empty or error reply were kept in both places, so
        // the video reply must also contain "videolink".
        assertTrue(SplashActivity.videoData.contains("videolink"));
    }

    @Test
    public void offlineStartReadsBackWhatTheSyncCached() throws Exception {
        syncOnline();
        // The values are copied before clearFields, so the offline start is compared with what the
        // online sync set.
        Map<String, String> synced = new LinkedHashMap<>();
        for (String name : CACHED.keySet()) {
            synced.put(name, field(name));
        }
        clearFields();
        // With no active network the splash takes its offline branch and reads the cache that
        // syncOnline wrote.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 3000 ms of virtual main-looper time runs the splash's delayed start without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        for (Map.Entry<String, String> value : synced.entrySet()) {
            // A null synced value would make the equality below pass trivially, so each one must
            // be present first.
            assertNotNull(value.getKey(), value.getValue());
            assertEquals(value.getKey(), value.getValue(), field(value.getKey()));
        }
    }

    @Test
    public void withTheServerDownTheSplashStaysAndShowsTheError() {
        TestServer.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The toast comes from the failed request's callback, so it is awaited before the looper
        // is idled past the splash delay.
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        // No activity starts and videoData stays null, so a failed sync neither moves on nor
        // leaves a partial reply; either wording of the connection error is accepted.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Connection refused")
                || ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertNull(SplashActivity.videoData);
    }
}
