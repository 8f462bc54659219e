/*
 * Drives a logged-in user's paths against the local server, from the home cards down to single
 * videos. It covers subject and university chapter lists, the intro player, coming-soon interest,
 * per-user lock icons, unlocking with points, ratings, paid university courses and search filters.
 * Each test registers a fresh user with 120 points and logs in through start(). The helpers then
 * tap views, build each next activity from the intent the previous one started, and lay out
 * RecyclerViews so their rows exist. Server-side effects are read from the server's records and
 * credit, and waits use TestServer.await because replies arrive asynchronously.
 */
package com.bralalix.programmingvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bralalix.programmingvideos.ui.home.HomeFragment;
import com.google.android.exoplayer2.Player;
import com.payu.checkoutpro.PayUCheckoutPro;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.AppServer;

/** Subjects, universities, chapters and their videos: lists, lock states, unlocking, ratings, coming soon. */
@RunWith(RobolectricTestRunner.class)
public class SubjectChapterVideoTest {
    /**
     * Static so the count survives JUnit creating a new test instance per test, which gives every
     * test its own phone.
     */
    static int users;
    Context context;
    String phone;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        context = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID is the device id that an unlock is expected to store as the user's
        // "mac".
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-i7");
        // The first test gets suffix 10 and the second 11, so phones stay distinct on the shared
        // server.
        phone = "93000000" + (10 + users++);
        // Every user starts with 120 points, the balance the unlock dialogs below expect.
        TestServer.server.addUser(phone, "Asha Verma", phone + "@learn.example", 120);
    }

    @After
    public void tearDown() throws Exception {
        // The reply fields, the paid flag and the shared phone are statics, so they are reset for
        // the next test.
        SplashSyncTest.clearFields();
        UniversityVideo.paidStatus = 0;
        MainActivity.mobileNumber = null;
    }

    /** The program's start for a logged-in user: the splash sync, then the main screen with its user details. */
    void start() throws Exception {
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putString("mobile", phone).commit();
        SplashSyncTest.clearFields();
        // MainActivity keeps the user's point balance in savedToken; clearing it lets the wait
        // below detect this user's fetch rather than an old value.
        MainActivity.savedToken = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestServer.await(() -> shadowOf(splash).peekNextStartedActivity() != null && SplashSyncTest.allFilled());
        // MainActivity is built from the intent the splash started, so it gets whatever extras the
        // splash passes.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        TestServer.await(() -> MainActivity.savedToken != null);
    }

    /** Taps a home card, as the user picks a subject. */
    void card(int id) throws Exception {
        // The first card tap logs in; later taps reuse the same main screen.
        if (main == null) {
            start();
        }
        // The home cards live in the navigation host's current fragment, reached through its child
        // fragment manager.
        main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager()
                .getPrimaryNavigationFragment().getView().findViewById(id).performClick();
    }

    /**
     * Consumes the next started intent, checks its target class and builds that activity from it,
     * so extras carry over as in the app.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getLocalClassName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getShortClassName gives a leading dot for classes in the app package, which substring(1)
        // drops; null means nothing was started.
        return intent == null ? null : intent.getComponent().getShortClassName().substring(1);
    }

    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Robolectric runs no layout pass by itself, so a measure and a 1000 by 3000 layout make
        // the adapter create the visible rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** Each row's texts (the given views, joined by " | "). */
    static List<String> rows(RecyclerView list, int... ids) {
        // The list is laid out again because a filter or refresh may have changed its adapter
        // data; only the rows attached within that height are read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : ids) {
                // With ids title, video and prog a row reads "OOP Concepts | 3 Videos | 6
                // Programs"; the separator goes before every text but the first.
                row.append(row.length() == 0 ? "" : " | ").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
            }
            out.add(row.toString());
        }
        return out;
    }

    static View row(RecyclerView list, int titleId, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(titleId)).getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    static int icon(View row) {
        // Identifies the lock icon by the resource its drawable was created from, so it can be
        // compared with R.drawable and R.mipmap ids.
        return shadowOf(((android.widget.ImageView) row.findViewById(R.id.lock)).getDrawable()).getCreatedFromResId();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void search(Activity activity, String query) {
        ((SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView()).setQuery(query, true);
        ShadowLooper.idleMainLooper();
    }

    /** A call to the server as another client (another device, the payment gateway) makes it. */
    static String post(String file, String... kv) throws Exception {
        // Keys and values alternate; each value is URL-encoded and the pairs are joined with &, so
        // ("phone", p) gives "phone=p".
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.server.baseUrl() + "learn/" + file).openConnection();
        // Writing a body makes HttpURLConnection send a POST; getInputStream then waits for the
        // reply and throws on an error status.
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    String link(String media) {
        // The server's media links point at its own port, so expected links are built the same
        // way.
        return "http://127.0.0.1:" + TestServer.server.port() + "/media/" + media;
    }

    /** From the Java card to the videos of one of its chapters. */
    ProgrammingVideos javaChapter(String chapter) throws Exception {
        // Each call taps the card again from the same main screen and opens a fresh subject
        // screen.
        card(R.id.object_java);
        Programminf subject = next(main, Programminf.class);
        row(list(subject, R.id.datalist), R.id.title, chapter).performClick();
        return next(subject, ProgrammingVideos.class);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void subjectPageListsChaptersWithCountsPlaysTheIntroAndReportsTheVisit() throws Exception {
        // Reports already on the shared server are counted first, so only this test's two new ones
        // are compared.
        int reports = TestServer.server.records(AppServer.REPORT).size();
        card(R.id.object_java);
        Programminf subject = next(main, Programminf.class);

        // The header totals add up the rows: 2 chapters with 3 + 3 = 6 videos.
        assertEquals("2 Chapters", ((TextView) subject.findViewById(R.id.vdcnt)).getText().toString());
        assertEquals("6 Videos", ((TextView) subject.findViewById(R.id.prgcnt)).getText().toString());
        RecyclerView chapters = list(subject, R.id.datalist);
        assertEquals(List.of("Introduction to Java | 3 Videos | 4 Programs", "OOP Concepts | 3 Videos | 6 Programs"),
                rows(chapters, R.id.title, R.id.video, R.id.prog));

        // The bck view opens the subject's intro in the player screen.
        subject.findViewById(R.id.bck).performClick();
        ExoPlayer intro = next(subject, ExoPlayer.class);
        assertEquals(link("intro.wav"), intro.videoUri.toString());

        row(chapters, R.id.title, "OOP Concepts").performClick();
        ProgrammingVideos videos = next(subject, ProgrammingVideos.class);
        // Opening a chapter finishes the subject screen.
        assertTrue(subject.isFinishing());
        assertEquals("OOP Concepts", ((TextView) videos.findViewById(R.id.CName)).getText().toString());
        assertEquals("3 Videos", ((TextView) videos.findViewById(R.id.vid)).getText().toString());
        assertEquals("6 Programs", ((TextView) videos.findViewById(R.id.prog)).getText().toString());

        card(R.id.object_c);
        next(main, Programminf.class);
        // Both reports are sent asynchronously; for a subject card the status repeats the course
        // name.
        TestServer.await(() -> TestServer.server.records(AppServer.REPORT).size() > reports + 1);
        assertEquals(List.of(Map.of("phone", phone, "course", "Java", "status", "Java"), Map.of("phone", phone, "course", "C Programming", "status", "C Programming")),
                TestServer.server.records(AppServer.REPORT).subList(reports, reports + 2));
    }

    @Test
    public void theIntroPlayerIsReleasedWithItsScreenAndClosesWithoutAVideo() throws Exception {
        card(R.id.object_java);
        Programminf subject = next(main, Programminf.class);
        subject.findViewById(R.id.bck).performClick();
        ActivityController<ExoPlayer> intro = Robolectric.buildActivity(ExoPlayer.class, shadowOf(subject).getNextStartedActivity()).setup();
        // Comparing the playback state after setup and after destroy checks that the player is
        // stopped with its screen.
        assertNotEquals(Player.STATE_IDLE, intro.get().player.getPlaybackState());
        intro.pause().stop().destroy();
        assertEquals(Player.STATE_IDLE, intro.get().player.getPlaybackState());

        // The player screen reads HomeFragment.subjectName; a subject without an intro video makes
        // it finish straight away.
        HomeFragment.subjectName = "Mumbai University"; // no intro video
        ActivityController<ExoPlayer> none = Robolectric.buildActivity(ExoPlayer.class).setup();
        assertTrue(none.get().isFinishing());
        none.destroy();
    }

    @Test
    public void universityPageListsSubjectsThenChaptersAndReportsTheSubjectVisited() throws Exception {
        start();
        // An entry without its course code is left out, and the rows keep their own codes.
        JSONObject uni = new JSONObject(SplashActivity.uniData);
        // An entry without a course code is appended to the synced reply before the card is
        // tapped, so the list must leave it out.
        uni.getJSONArray("result").put(new JSONObject().put("subname", "MSBTE").put("title", "No Code Yet"));
        SplashActivity.uniData = uni.toString();
        card(R.id.object_msbte);
        Univeristy university = next(main, Univeristy.class);
        assertEquals("MSBTE", ((TextView) university.findViewById(R.id.CName)).getText().toString());
        RecyclerView subjects = list(university, R.id.datalist);
        assertEquals(List.of("Java Programming | Course code 22412", "Data Structure Using C | Course code 22317"),
                rows(subjects, R.id.m4, R.id.dept4));

        row(subjects, R.id.m4, "Java Programming").performClick();
        UniversityChapter chapters = next(university, UniversityChapter.class);
        assertEquals("2 Chapters", ((TextView) chapters.findViewById(R.id.vdcnt)).getText().toString());
        assertEquals("3 Videos", ((TextView) chapters.findViewById(R.id.prgcnt)).getText().toString());
        RecyclerView list = list(chapters, R.id.datalist);
        assertEquals(List.of("Basic Syntactical Constructs | 2 Videos | 3 Programs"), rows(list, R.id.title, R.id.video, R.id.prog));
        // A university subject tap reports the university as course and the subject as status.
        TestServer.await(() -> TestServer.server.records(AppServer.REPORT).stream().anyMatch(r -> r.get("phone").equals(phone)));
        assertTrue(TestServer.server.records(AppServer.REPORT).contains(Map.of("phone", phone, "course", "MSBTE", "status", "Java Programming")));

        chapters.findViewById(R.id.bck).performClick();
        // The university chapter screen's bck opens the same intro video.
        assertEquals(link("intro.wav"), next(chapters, ExoPlayer.class).videoUri.toString());

        list.getChildAt(0).performClick();
        ProgrammingVideos videos = next(chapters, ProgrammingVideos.class);
        assertEquals(List.of("Data Types | 6 min", "Operators | 8 min"), rows(list(videos, R.id.ListView), R.id.videoname, R.id.duration));
    }

    @Test
    public void comingSoonShowsTheLaunchDateAndRegistersInterestOnce() throws Exception {
        card(R.id.object_python);
        ComingSoon soon = next(main, ComingSoon.class);
        assertEquals("Launch Date : 15 August 2025", ((TextView) soon.findViewById(R.id.date)).getText().toString());

        // Dialogs from earlier tests are reset so the wait sees only the dialog from this tap.
        ShadowDialog.reset();
        soon.findViewById(R.id.adv).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("SUCCESS", text(ShadowDialog.getLatestDialog(), R.id.title));
        assertTrue(TestServer.server.records(AppServer.INTEREST).contains(Map.of("phone", phone, "course", "Python")));
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A second interest in the same course is refused by the server, and the app shows that as
        // a toast.
        ShadowToast.reset();
        soon.findViewById(R.id.adv).performClick();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("You already showed interest", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chapterVideosShowThisUsersLockStatesAndBothRefreshesReloadThemAndTheCredit() throws Exception {
        ProgrammingVideos videos = javaChapter("Introduction to Java");
        RecyclerView list = list(videos, R.id.ListView);
        assertEquals(List.of("History of Java | 5 min", "Installing the JDK | 7 min", "First Program | 9 min"),
                rows(list, R.id.videoname, R.id.duration));
        // activated marks a video this user may play, earn one still to be unlocked with points.
        assertEquals(R.drawable.activated, icon(row(list, R.id.videoname, "History of Java")));
        assertEquals(R.drawable.earn, icon(row(list, R.id.videoname, "First Program")));

        // Points and an unlock gained elsewhere show after the refresh button's replies.
        post("test.php", "phone", phone);
        // test.php adds 10 points and feedback.php records an unlock costing 50, so the balance
        // goes 120 + 10 - 50 = 80 before the refresh shows it.
        post("feedback.php", "phone", phone, "course", "Java", "chapter", "Introduction to Java", "subchap", "First Program");
        videos.refreshButton.performClick();
        TestServer.await(() -> "80".equals(MainActivity.savedToken));
        TestServer.await(() -> icon(row(list(videos, R.id.ListView), R.id.videoname, "First Program")) == R.drawable.activated);

        // The same through a swipe on the list.
        ProgrammingVideos oop = javaChapter("OOP Concepts");
        assertEquals(R.drawable.earn, icon(row(list(oop, R.id.ListView), R.id.videoname, "Inheritance")));
        post("test.php", "phone", phone);
        post("feedback.php", "phone", phone, "course", "Java", "chapter", "OOP Concepts", "subchap", "Inheritance");
        // The swipe listener is a private SwipeRefreshLayout field; reading mListener by
        // reflection runs the screen's own refresh without a gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(oop.swipeRefresh)).onRefresh();
        // The same arithmetic again: 80 + 10 - 50 = 40.
        TestServer.await(() -> "40".equals(MainActivity.savedToken));
        TestServer.await(() -> icon(row(list(oop, R.id.ListView), R.id.videoname, "Inheritance")) == R.drawable.activated);
    }

    @Test
    public void aFreeVideoPlaysWithItsLinkAndOneNotOutYetOnlySaysSo() throws Exception {
        ProgrammingVideos videos = javaChapter("OOP Concepts");
        RecyclerView list = list(videos, R.id.ListView);

        row(list, R.id.videoname, "Polymorphism").performClick();
        // A row without a video yet only toasts and starts nothing.
        assertEquals("Video is comming soon", ShadowToast.getTextOfLatestToast());
        assertNull(started(videos));

        row(list, R.id.videoname, "Classes and Objects").performClick();
        // A playable row starts HomeActivity and leaves its title and link in the adapter's static
        // selection fields.
        assertEquals("HomeActivity", started(videos));
        assertEquals("Classes and Objects", VideoListAdapter2.selectedSubchapter);
        assertEquals(link("lesson.wav"), VideoListAdapter2.selectedVideoLink);
    }

    @Test
    public void aLockedVideoUnlocksWithFiftyPointsAndPlaysOnceTheServerSaysSo() throws Exception {
        ProgrammingVideos videos = javaChapter("OOP Concepts");
        row(list(videos, R.id.ListView), R.id.videoname, "Inheritance").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Credit Balance : 120", text(dialog, R.id.name));
        assertEquals("Balance is sufficient to Activate your video you need 50 Points.", text(dialog, R.id.name1));

        // The negative button confirms the unlock; nothing starts until the server replies, so the
        // first check finds no intent.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(started(videos));
        TestServer.await(() -> shadowOf(videos).peekNextStartedActivity() != null);
        assertEquals("HomeActivity", started(videos));
        assertEquals("Inheritance", VideoListAdapter2.selectedSubchapter);
        // 120 - 50 = 70 points are left after the unlock.
        assertEquals(70, TestServer.server.credit(phone));
        assertTrue(TestServer.server.records(AppServer.UNLOCK).contains(
                Map.of("phone", phone, "course", "Java", "chapter", "OOP Concepts", "subchap", "Inheritance")));
        // The unlock also stores the ANDROID_ID set in setUp as the user's mac, through a later
        // request.
        TestServer.await(() -> "device-i7".equals(TestServer.server.user(phone).get("mac")));

        // The unlocks that such a reply reloads (loadEarnChapters) show on the rows once they are here.
        ProgrammingVideos intro = javaChapter("Introduction to Java");
        assertEquals(R.drawable.earn, icon(row(list(intro, R.id.ListView), R.id.videoname, "First Program")));
        post("feedback.php", "phone", phone, "course", "Java", "chapter", "Introduction to Java", "subchap", "First Program");
        // loadEarnChapters only starts a request, so the row still shows earn right after the call
        // and turns activated once the reply has arrived.
        intro.chapterAdapter.loadEarnChapters();
        assertEquals(R.drawable.earn, icon(row(list(intro, R.id.ListView), R.id.videoname, "First Program")));
        TestServer.await(() -> icon(row(list(intro, R.id.ListView), R.id.videoname, "First Program")) == R.drawable.activated);
    }

    @Test
    public void rateAVideoFromItsLockIcon() throws Exception {
        ProgrammingVideos videos = javaChapter("Introduction to Java");
        RecyclerView list = list(videos, R.id.ListView);

        // On a playable row the lock icon opens the rating form instead of playing.
        row(list, R.id.videoname, "Installing the JDK").findViewById(R.id.lock).performClick();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Installing the JDK", text(form, R.id.tr));
        ((RatingBar) form.findViewById(R.id.name)).setRating(4);
        ((Spinner) form.findViewById(R.id.feedback)).setSelection(3);
        ShadowToast.reset();
        // Spinner position 3 is sent as "Very Good" and the 4-star rating as "4.0".
        form.findViewById(R.id.sub).performClick();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Feedback Submitted Your feedback is precious for us", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.server.records(AppServer.FEEDBACK).contains(
                Map.of("phone", phone, "namevideo", "Installing the JDK", "feedbck", "Very Good", "rate", "4.0")));
    }

    /**
     * The university videos screen in the state the walk to a university chapter leaves
     * (subject, university subject and chapter chosen); nothing in the program starts it.
     */
    UniversityVideo universityVideos() throws Exception {
        card(R.id.object_msbte);
        Univeristy university = next(main, Univeristy.class);
        row(list(university, R.id.datalist), R.id.m4, "Java Programming").performClick();
        UniversityChapter chapters = next(university, UniversityChapter.class);
        list(chapters, R.id.datalist).getChildAt(0).performClick();
        assertEquals("ProgrammingVideos", started(chapters));
        // The chapter tap starts ProgrammingVideos, so UniversityVideo is built without an intent
        // and reads the statics the walk has set.
        return Robolectric.buildActivity(UniversityVideo.class).setup().get();
    }

    @Test
    public void universityVideosUnpaidLockTheCourseVideosBehindThePayment() throws Exception {
        UniversityVideo videos = universityVideos();
        // With paidStatus 0 only the first video is open and the paid text is hidden.
        assertEquals(0, UniversityVideo.paidStatus);
        assertEquals("\u20B9299", ((TextView) videos.findViewById(R.id.price1)).getText().toString());
        assertEquals("50%", ((TextView) videos.findViewById(R.id.discount)).getText().toString());
        assertEquals(View.INVISIBLE, videos.afterPaidText.getVisibility());
        RecyclerView list = list(videos, R.id.ListView);
        assertEquals(List.of("Data Types | 6 min", "Operators | 8 min"), rows(list, R.id.videoname, R.id.duration));
        assertEquals(R.drawable.unlock, icon(row(list, R.id.videoname, "Data Types")));
        assertEquals(R.drawable.lock, icon(row(list, R.id.videoname, "Operators")));

        // While unpaid, the pay button, a locked row and its lock icon all lead to PayNow.
        videos.paymentButton.performClick();
        assertEquals("PayNow", started(videos));
        row(list, R.id.videoname, "Operators").performClick();
        assertEquals("PayNow", started(videos));
        row(list, R.id.videoname, "Operators").findViewById(R.id.lock).performClick();
        assertEquals("PayNow", started(videos));
        row(list, R.id.videoname, "Data Types").performClick();
        assertEquals("HomeActivity", started(videos));
        assertEquals("Data Types", VideoListAdapter2.selectedSubchapter);
        assertEquals(link("lesson.wav"), VideoListAdapter2.selectedVideoLink);

        // The free video's lock icon opens the feedback form.
        row(list, R.id.videoname, "Data Types").findViewById(R.id.lock).performClick();
        Feedback feedback = next(videos, Feedback.class);
        ((TextView) feedback.findViewById(R.id.name1)).setText("Data Types");
        ((TextView) feedback.findViewById(R.id.feedback)).setText("Clear examples");
        ShadowDialog.reset();
        feedback.findViewById(R.id.sub).performClick();
        // Only a dialog that has the OK button ends the wait, so an earlier dialog without it is
        // not taken for the result.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk) != null);
        assertEquals("Feedback Submitted", text(ShadowDialog.getLatestDialog(), R.id.title));
        assertTrue(TestServer.server.records(AppServer.FEEDBACK).contains(
                Map.of("phone", phone, "namevideo", "Data Types", "feedbck", "Clear examples", "rate", "")));
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void universityVideosOnceTheCourseIsPaidPlayAndTakeRatings() throws Exception {
        start();
        // PayNow sells what PointsAdapter last selected; nothing in the app puts the course there
        PointsAdapter.selectedTitle = "MSBTE";
        PointsAdapter.selectedPrice = "299";
        PayNow pay = Robolectric.buildActivity(PayNow.class).setup().get();
        // Payment waits until the screen has loaded the user's email.
        TestServer.await(() -> pay.email != null);
        // The checkout library's next payment is set to succeed.
        PayUCheckoutPro.setNextPaymentPaid(true);
        pay.payButton.performClick();
        PointsPurchasesTest.dialog("you are registerd successfull for MSBTE");
        main = null; // the app's restart loads the paid course
        UniversityVideo videos = universityVideos();
        // After the restart the sync marks the course paid: the paid text shows, the bottom bar
        // hides and the locked row carries the feedback icon.
        assertEquals(1, UniversityVideo.paidStatus);
        assertEquals(View.VISIBLE, videos.afterPaidText.getVisibility());
        assertEquals(View.INVISIBLE, videos.bottomNav.getVisibility());
        RecyclerView list = list(videos, R.id.ListView);
        assertEquals(R.mipmap.feed, icon(row(list, R.id.videoname, "Operators")));

        row(list, R.id.videoname, "Operators").performClick();
        assertEquals("HomeActivity", started(videos));
        assertEquals("Operators", VideoListAdapter2.selectedSubchapter);

        // Once paid, the lock icon opens the rating dialog in place rather than the Feedback
        // screen.
        row(list, R.id.videoname, "Operators").findViewById(R.id.lock).performClick();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) form.findViewById(R.id.name1)).setText("Operators");
        ((TextView) form.findViewById(R.id.feedback)).setText("Good pace");
        ShadowToast.reset();
        form.findViewById(R.id.sub).performClick();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Feedback Submitted Your feedback is precious for us", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.server.records(AppServer.FEEDBACK).contains(
                Map.of("phone", phone, "namevideo", "Operators", "feedbck", "Good pace", "rate", "")));
    }

    @Test
    public void loadingPageLoadsTheUnlocksThenOpensTheChapterVideos() {
        loadingPage page = Robolectric.buildActivity(loadingPage.class).setup().get();
        TestServer.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("ProgrammingVideos", started(page));
        // lastUrl holds the reply the page loaded, which must start as a JSON result array.
        assertTrue(loadingPage.lastUrl.startsWith("{\"result\":["));
    }

    // ---------------------------------------------------------------- rules and branches

    @Test
    public void fiftyPointsAreNeededAndTheServerHasTheLastWord() throws Exception {
        phone = "9300000099";
        // 49 points, one short of the 50 an unlock costs.
        TestServer.server.addUser(phone, "Low Balance", "low@learn.example", 49);
        ProgrammingVideos videos = javaChapter("OOP Concepts");
        row(list(videos, R.id.ListView), R.id.videoname, "Inheritance").performClick();
        AlertDialog low = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Credit Balance : 49", text(low, R.id.name));
        assertEquals("Balance is low", text(low, R.id.name1));
        // The low-balance dialog's button sends the user to earn points and closes the chapter
        // screen.
        low.findViewById(R.id.sub).performClick();
        assertEquals("earnpointact", started(videos));
        assertTrue(videos.isFinishing());

        // 50 points are enough for the app; the server refuses when they were spent meanwhile.
        post("test.php", "phone", phone);
        ProgrammingVideos again = javaChapter("OOP Concepts");
        // 49 + 10 = 59 once the new screen has fetched the balance.
        TestServer.await(() -> "59".equals(MainActivity.savedToken));
        // Forcing the app's copy of the balance to 50 makes it offer the unlock while the server
        // still holds 59.
        MainActivity.savedToken = "50";
        row(list(again, R.id.ListView), R.id.videoname, "Inheritance").performClick();
        AlertDialog enough = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Balance is sufficient to Activate your video you need 50 Points.", text(enough, R.id.name1));
        // Another unlock spends 50 on the server, leaving 9, so the unlock asked for below is
        // refused.
        post("feedback.php", "phone", phone, "course", "C Programming", "chapter", "Basics of C", "subchap", "Pointers");
        ShadowToast.reset();
        enough.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("There is error Please wait for sometime", ShadowToast.getTextOfLatestToast());
        assertNull(started(again));
        // The refusal costs nothing: 59 - 50 = 9 is still the balance.
        assertEquals(9, TestServer.server.credit(phone));
    }

    @Test
    public void theRatingFormWantsAChoiceAndOpensOnlyOnPlayableVideos() throws Exception {
        ProgrammingVideos videos = javaChapter("Introduction to Java");
        RecyclerView list = list(videos, R.id.ListView);
        // First Program is still locked for this user, so its icon opens no form.
        row(list, R.id.videoname, "First Program").findViewById(R.id.lock).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Nor does the view of a playable row when it is bound again to the locked one.
        RecyclerView.ViewHolder recycled = list.getChildViewHolder(row(list, R.id.videoname, "Installing the JDK"));
        // Binding position 2 puts the locked video into a view that showed a playable one; the
        // icon must follow the new binding, and position 1 is bound back afterwards.
        videos.chapterAdapter.onBindViewHolder(recycled, 2);
        recycled.itemView.findViewById(R.id.lock).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        videos.chapterAdapter.onBindViewHolder(recycled, 1);

        // Once unlocked for this user, its lock icon opens the form too.
        post("feedback.php", "phone", phone, "course", "Java", "chapter", "Introduction to Java", "subchap", "First Program");
        videos.refreshButton.performClick();
        TestServer.await(() -> icon(row(list(videos, R.id.ListView), R.id.videoname, "First Program")) == R.drawable.activated);
        row(list, R.id.videoname, "First Program").findViewById(R.id.lock).performClick();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("First Program", text(form, R.id.tr));
        // Submitting with no choice made shows the feedbackotp view and keeps the form open.
        form.findViewById(R.id.sub).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.feedbackotp).getVisibility());
        assertTrue(form.isShowing());

        ((Spinner) form.findViewById(R.id.feedback)).setSelection(4);
        // A phone the server does not know makes it refuse the rating.
        MainActivity.mobileNumber = "9399999999";
        ShadowToast.reset();
        form.findViewById(R.id.sub).performClick();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("You are not Register with us", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interestAndFeedbackFormsShowTheServersRefusals() throws Exception {
        start();
        // An unknown phone and then an empty subject each get their own refusal toast.
        MainActivity.mobileNumber = "9399999999";
        HomeFragment.subjectName = "Python";
        ComingSoon soon = Robolectric.buildActivity(ComingSoon.class).setup().get();
        ShadowToast.reset();
        soon.findViewById(R.id.adv).performClick();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("There is an Error Try again", ShadowToast.getTextOfLatestToast());
        MainActivity.mobileNumber = phone;
        HomeFragment.subjectName = "";
        ShadowToast.reset();
        soon.findViewById(R.id.adv).performClick();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("There is an Error please wait for Sometime", ShadowToast.getTextOfLatestToast());

        // Feedback opened with empty fields gets the error dialog, and OK closes the screen.
        Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();
        ShadowDialog.reset();
        feedback.findViewById(R.id.sub).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk) != null);
        assertEquals("Error !", text(ShadowDialog.getLatestDialog(), R.id.title));
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aSearchWhereNoListLoadedChangesNothing() throws Exception {
        start();
        HomeFragment.subjectName = "MSBTE";
        // With the chapter and video replies cleared, each screen is built without a list, and a
        // search on it must leave the screen open.
        SplashActivity.allChapterData = SplashActivity.videoData = null;
        for (Class<? extends Activity> type : List.of(Programminf.class, UniversityChapter.class, UniversityVideo.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            search(screen, "java");
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void filtersKeepEachRowsOwnCountsDurationsAndLocks() throws Exception {
        card(R.id.object_java);
        Programminf subject = next(main, Programminf.class);
        // OOP Concepts moves to position 0 but must keep its own 3 Videos | 6 Programs, not the
        // Introduction row's 4 Programs.
        search(subject, "oop");
        assertEquals(List.of("OOP Concepts | 3 Videos | 6 Programs"), rows(list(subject, R.id.datalist), R.id.title, R.id.video, R.id.prog));
        search(subject, "java");
        assertEquals(List.of("Introduction to Java | 3 Videos | 4 Programs"), rows(list(subject, R.id.datalist), R.id.title, R.id.video, R.id.prog));

        row(list(subject, R.id.datalist), R.id.title, "Introduction to Java").performClick();
        ProgrammingVideos videos = next(subject, ProgrammingVideos.class);
        search(videos, "first");
        RecyclerView list = list(videos, R.id.ListView);
        assertEquals(List.of("First Program | 9 min"), rows(list, R.id.videoname, R.id.duration));
        // The filtered row keeps First Program's locked state, and tapping it opens the unlock
        // dialog.
        assertEquals(R.drawable.earn, icon(list.getChildAt(0)));
        list.getChildAt(0).performClick();
        assertEquals("Credit Balance : 120", text(ShadowAlertDialog.getLatestAlertDialog(), R.id.name));

        UniversityVideo university = universityVideos();
        search(university, "oper");
        assertEquals(List.of("Operators | 8 min"), rows(list(university, R.id.ListView), R.id.videoname, R.id.duration));
        // Operators stays locked after filtering, because the course is unpaid.
        assertEquals(R.drawable.lock, icon(list(university, R.id.ListView).getChildAt(0)));
    }
}
