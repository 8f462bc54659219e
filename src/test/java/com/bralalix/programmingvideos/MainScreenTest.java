/*
 * Runs a logged-in user through the main screen in Robolectric. Each test stores a phone number,
 * lets the splash sync with TestServer, then builds MainActivity from the intent the splash
 * started. Navigation goes through drawer entries, the bottom bar and the toolbar, as the user
 * would use them, and the shown destination is read from the nav host's primary navigation
 * fragment. Many checks rest on static fields the app shares between screens, such as
 * MainActivity.savedToken, HomeFragment.subjectName and SplashActivity.pendingData, so start
 * clears some of them before the sync and tearDown resets others. Replies arrive asynchronously,
 * so tests poll with TestServer.await and then idle the main looper before reading laid-out views.
 */
package com.bralalix.programmingvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalix.programmingvideos.ui.home.HomeFragment;
import com.bralalix.programmingvideos.ui.main.ShareFragment;
import com.bralalix.programmingvideos.ui.slideshow.SlideshowFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen and catalogue of a logged-in user: shell, home, "View all", search, profile, share, support, news, static pages. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The store page that both the update prompt and the share texts must carry.
     */
    static final String PLAY_LINK = "https://play.google.com/store/apps/details?id=com.bralalix.programmingvideos";
    Context context;
    /**
     * Set by start, and read by the helpers that navigate or collect started screens.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Static fields outlive a single test, so they are reset here for the next one.
        OTPRegister.congratsMessage = null;
        SplashSyncTest.clearFields();
    }

    /** A logged-in start: "mobile" stored, the splash syncs, then the MainActivity it starts. */
    MainActivity start(String phone) throws Exception {
        // commit stores the number synchronously, so the splash already sees a logged-in user when
        // it is created.
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putString("mobile", phone).commit();
        // Cleared first so that the waits below can only be met by this sync, not by values left
        // from an earlier start.
        SplashSyncTest.clearFields();
        MainActivity.savedName = MainActivity.savedToken = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peek leaves the intent in the queue for the next line, and allFilled holds the wait
        // until the sync has filled every field.
        TestServer.await(() -> shadowOf(splash).peekNextStartedActivity() != null && SplashSyncTest.allFilled());
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        return main;
    }

    MainActivity startKnownUser() throws Exception {
        start(TestServer.PHONE);
        // start nulled savedToken, so once it turns non-null MainActivity has loaded this user.
        TestServer.await(() -> MainActivity.savedToken != null);
        return main;
    }

    Fragment current() {
        // The nav host's child manager marks the displayed destination as its primary navigation
        // fragment.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Picks a drawer entry as the user does. */
    Fragment drawer(int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // True only if the menu handled the item, so an entry that is missing or ignored fails
        // here.
        assertTrue(nav.getMenu().performIdentifierAction(id, 0));
        // Runs pending main-looper work so the navigation has finished before current is read.
        ShadowLooper.idleMainLooper();
        return current();
    }

    void reopenHome() {
        // Leaving for a plain page and coming back creates the home page anew, which is when the
        // tests below expect its dialogs to appear.
        drawer(R.id.terms);
        assertTrue(drawer(R.id.nav_home) instanceof HomeFragment);
    }

    /** Clicks a dialog button; AlertDialog hands the click on through the main looper. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    String started() {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Takes one intent off the queue; null when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    static List<String> screens(android.app.Activity activity) {
        List<String> out = new ArrayList<>();
        // Drains every started intent, so each call sees only what was started since the previous
        // one.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // getShortClassName gives ".ComingSoon" for a class in the app's package, and
            // substring(1) leaves "ComingSoon".
            out.add(i.getComponent().getShortClassName().substring(1));
        }
        return out;
    }

    static void submit(android.app.Activity activity, String query) {
        SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // Passing true submits the query, as pressing search on the keyboard does.
        search.setQuery(query, true);
    }

    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only laid-out children are read, not the adapter's items, so callers idle the main
        // looper before calling this.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return out;
    }

    static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.text)).getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        // The failure lists the titles that were visible instead.
        throw new AssertionError("no row " + title + " in " + titles(list));
    }

    @Test
    public void shellLoadsTheUserAndReachesEveryDestination() throws Exception {
        startKnownUser();
        // These are the same values the profile later shows as referral code and credit balance.
        assertEquals("DEMO3210", MainActivity.savedName);
        assertEquals("120", MainActivity.savedToken);
        assertEquals(TestServer.PHONE, MainActivity.mobileNumber);
        assertTrue(current() instanceof HomeFragment);
        assertNull("no device dialog for an up-to-date device", ShadowAlertDialog.getLatestAlertDialog());

        // Each row holds a drawer entry, the destination class expected and the toolbar title;
        // terms and faq each serve two entries, told apart only by the title.
        Object[][] destinations = {
                {R.id.nav_slideshow, SlideshowFragment.class, "Profile"}, {R.id.web, Webinar.class, "Webinar"},
                {R.id.news, news.class, "News"}, {R.id.earnpoints, earnpoints.class, "Earn Points"},
                {R.id.call, Call.class, "Support"}, {R.id.faq, faq.class, "FAQ"}, {R.id.share, ShareFragment.class, "Share App"},
                {R.id.terms, terms.class, "Terms and Conditions"}, {R.id.cancel, terms.class, "Cancellation and Refund"},
                {R.id.privacy, privacy.class, "Privacy Policy"}, {R.id.about, faq.class, "About"},
                {R.id.nav_home, HomeFragment.class, "Home"}};
        for (Object[] d : destinations) {
            // assertSame on the class demands exactly that class, not a subclass.
            assertSame(d[2].toString(), d[1], drawer((Integer) d[0]).getClass());
            assertEquals(d[2], main.getSupportActionBar().getTitle().toString());
        }

        // At the top level the toolbar's button opens the drawer; below it, it navigates up.
        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
        shadowOf(main).clickMenuItem(android.R.id.home);
        for (int frame = 0; frame < 3; frame++) { // the drawer slides in frame by frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // computeScroll advances the drawer's slide by one step, which idling the looper alone
            // does not do.
            drawerLayout.computeScroll();
        }
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
        // Passing false closes it at once, with no animation to wait out.
        drawerLayout.closeDrawer(GravityCompat.START, false);
        main.findViewById(R.id.news).performClick(); // the bottom bar's item
        ShadowLooper.idleMainLooper();
        assertTrue(current() instanceof news);
        // On news, a destination below home, the same button navigates up to home and leaves the
        // drawer shut.
        shadowOf(main).clickMenuItem(android.R.id.home);
        ShadowLooper.idleMainLooper();
        assertTrue(current() instanceof HomeFragment);
        assertFalse(drawerLayout.isDrawerVisible(GravityCompat.START));

        main.findViewById(R.id.search).performClick();
        // The search button opens a separate Search activity, not a destination inside the nav
        // host.
        assertEquals(Search.class.getName(), started());
    }

    @Test
    public void homeCardsFollowTheCheckedDataAndArrowsOpenTheirCategory() throws Exception {
        startKnownUser();
        View home = current().getView();
        // Each card holds its view, the subject name it stores in HomeFragment.subjectName, and
        // the one screen it starts, or null for none.
        Object[][] cards = {
                {R.id.object_c, "C Programming", "Programminf"}, {R.id.object_java, "Java", "Programminf"},
                {R.id.object_python, "Python", "ComingSoon"}, {R.id.object_msbte, "MSBTE", "Univeristy"},
                {R.id.object_pune, "Pune University", "ComingSoon"}, {R.id.object_mumbai, "Mumbai University", null}};
        for (Object[] card : cards) {
            home.findViewById((Integer) card[0]).performClick();
            assertEquals(card[1], HomeFragment.subjectName);
            // A card with null expects no screen at all, so it is compared with List.of().
            assertEquals(card[1].toString(), card[2] == null ? List.of() : List.of(card[2]), screens(main));
        }

        // Each arrow opens ViewAll and stores its category key as the subject name, which ViewAll
        // then lists.
        Object[][] arrows = {{R.id.one_arrow, "university"}, {R.id.two_arrow, "core"}, {R.id.three_arrow, "web"}, {R.id.four_arrow, "db"}};
        for (Object[] arrow : arrows) {
            home.findViewById((Integer) arrow[0]).performClick();
            assertEquals(ViewAll.class.getName(), started());
            assertEquals(arrow[1], HomeFragment.subjectName);
        }
    }

    @Test
    public void removedDeviceClearsTheLoginAndOpensRegistration() throws Exception {
        start("9000000001"); // a number the server doesn't know
        // An unknown number makes the sync record a device-removed change for the main screen to
        // act on.
        assertEquals("Change: device removed", SplashActivity.pendingData);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sorry, Your device is Removed from our Database. For more information Contact Us",
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());

        // Positive clears the stored number, so the next start is not logged in, and it opens
        // registration.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertNull(context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("mobile", null));
        assertEquals(OTPRegister.class.getName(), started());
    }

    @Test
    public void anotherVersionAsksForTheUpdateAndTheCongratulationShowsOnce() throws Exception {
        startKnownUser();
        // A current version and no pending message give no dialog at start.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        OTPRegister.congratsMessage = "Congratulations Demo Learner, you are registered successfully";
        // The congratulation is read once and cleared, so it cannot show twice.
        reopenHome();
        AlertDialog congrats = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(congrats.isShowing());
        assertNull(OTPRegister.congratsMessage);
        press(congrats, AlertDialog.BUTTON_NEGATIVE);
        reopenHome();
        // The latest dialog is still the old one, so reopening home after the clear showed nothing
        // new.
        assertSame(congrats, ShadowAlertDialog.getLatestAlertDialog());

        // pendingData is set by hand as the splash would leave it; with this value home asks for
        // an update.
        SplashActivity.pendingData = "4\n";
        reopenHome();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sorry you have to update your device.", ((TextView) update.findViewById(R.id.message)).getText().toString());
        press(update, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(PLAY_LINK, store.getDataString());
        // The positive button opens the store page and finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void viewAllListsTheCategoryFiltersAndRoutesLikeTheCards() throws Exception {
        startKnownUser();
        current().getView().findViewById(R.id.one_arrow).performClick();
        ViewAll viewAll = Robolectric.buildActivity(ViewAll.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = viewAll.findViewById(R.id.recyclerView);
        // The university category holds seven subjects.
        assertEquals(7, list.getAdapter().getItemCount());

        // An upper-case query still matches, so matching ignores case: six of the seven titles
        // contain "University", and MSBTE drops out.
        submit(viewAll, "UNIVERSITY");
        // The filtered count arrives asynchronously; idling afterwards lays out the new rows.
        TestServer.await(() -> list.getAdapter().getItemCount() == 6);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Pune University", "Mumbai University", "Amravati University", "Aurangabad University",
                "Solapur University", "Kohlapur University"), titles(list));
        row(list, "Pune University").performClick();
        // Rows route as their home cards do: Pune to ComingSoon, the other universities to
        // Univeristy.
        assertEquals(List.of("ComingSoon"), screens(viewAll));
        row(list, "Solapur University").performClick();
        assertEquals(List.of("Univeristy"), screens(viewAll));
        submit(viewAll, "msbte");
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper();
        row(list, "MSBTE").performClick();
        assertEquals(List.of("Univeristy"), screens(viewAll));
        // Picking a row also stores its icon in HomeFragment.subjectIconRes.
        assertEquals(R.mipmap.msbte, HomeFragment.subjectIconRes);

        // Started without an intent, ViewAll lists whichever category is in
        // HomeFragment.subjectName.
        HomeFragment.subjectName = "core";
        ViewAll core = Robolectric.buildActivity(ViewAll.class).setup().get();
        RecyclerView coreList = core.findViewById(R.id.recyclerView);
        row(coreList, "C Programming").performClick();
        assertEquals(List.of("Programminf"), screens(core));
        // The click replaces the category key with the subject's own title.
        assertEquals("C Programming", HomeFragment.subjectName);
        // A partial query matches too: "pyth" leaves only Python.
        submit(core, "pyth");
        TestServer.await(() -> coreList.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper();
        row(coreList, "Python").performClick();
        assertEquals(List.of("ComingSoon"), screens(core));
        core.findViewById(R.id.BackButton).performClick();
        assertTrue(core.isFinishing());

        // Expected sizes per category: web lists seven subjects and db one.
        int[] sizes = {7, 1};
        String[] categories = {"web", "db"};
        for (int i = 0; i < categories.length; i++) {
            HomeFragment.subjectName = categories[i];
            ViewAll other = Robolectric.buildActivity(ViewAll.class).setup().get();
            assertEquals(categories[i], sizes[i], ((RecyclerView) other.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        }
    }

    @Test
    public void searchFindsEverySubjectAndRoutesLikeTheCards() throws Exception {
        startKnownUser();
        main.findViewById(R.id.search).performClick();
        Search search = Robolectric.buildActivity(Search.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Search starts with all 23 subjects listed.
        assertEquals(23, list.getAdapter().getItemCount());

        // "java" also matches inside a title, so both Java and Advanced Java are returned.
        submit(search, "java");
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Java", "Advanced Java"), titles(list));
        row(list, "Java").performClick();
        assertEquals(List.of("Programminf"), screens(search));
        assertEquals(R.mipmap.javar, HomeFragment.subjectIconRes);

        submit(search, "University");
        TestServer.await(() -> list.getAdapter().getItemCount() == 6);
        ShadowLooper.idleMainLooper();
        // Each university result is clicked in turn; screens drains the queue, so every check sees
        // only that click's screen.
        for (String title : titles(list)) {
            row(list, title).performClick();
            assertEquals(title, title.startsWith("Pune") ? List.of("ComingSoon") : List.of("Univeristy"), screens(search));
            // Search stores the clicked title as the subject name, as the home cards do.
            assertEquals(title, HomeFragment.subjectName);
        }
        submit(search, "msbte");
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper();
        row(list, "MSBTE").performClick();
        assertEquals(List.of("Univeristy"), screens(search));
        submit(search, "python");
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper();
        row(list, "Python").performClick();
        assertEquals(List.of("ComingSoon"), screens(search));
    }

    @Test
    public void profileShowsTheServersUserAndCopiesTheReferralCode() throws Exception {
        startKnownUser();
        SlideshowFragment profile = (SlideshowFragment) drawer(R.id.nav_slideshow);
        // Phone, referral code and credit are there at once from the sync; email and name come
        // only after the profile's own request, hence the wait.
        assertEquals(TestServer.PHONE, profile.phoneEditText.getText().toString());
        assertEquals("Referral Code : DEMO3210", profile.referText.getText().toString());
        assertEquals("Credit Balance : 120 pts", profile.creditText.getText().toString());
        TestServer.await(() -> "demo@learn.example".equals(String.valueOf(profile.emailEditText.getText())));
        assertEquals("Demo Learner", profile.nameEditText.getText().toString());
        // The wait dialog has closed now that the request is finished.
        assertFalse(profile.progressDialog.isShowing());

        profile.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip holds the bare code, without the label shown on screen.
        assertEquals("DEMO3210", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Referral code is copied.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProfileLeftBeforeItsRequestFailsClosesItsWaitDialog() throws Exception {
        startKnownUser();
        // Stopping TestServer frees its port for the socket below.
        TestServer.stop();
        // A server that takes the request and answers nothing until it goes away.
        SlideshowFragment profile;
        // A ServerSocket that never accepts still lets connections queue, so the profile's request
        // connects and hangs until the socket closes.
        try (ServerSocket silent = new ServerSocket(TestServer.port())) {
            profile = (SlideshowFragment) drawer(R.id.nav_slideshow);
            assertTrue(profile.progressDialog.isShowing());
            // Navigating home detaches the profile while its request still waits.
            drawer(R.id.nav_home);
            assertNull(profile.getContext());
        }
        // Closing the socket fails the request, and the detached fragment must still close its
        // dialog.
        TestServer.await(() -> !profile.progressDialog.isShowing());
    }

    @Test
    public void offlineProfileAndShareShowTheNetworkDialog() throws Exception {
        startKnownUser();
        // There is no active network from here on, for both pages.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        drawer(R.id.share);
        AlertDialog shareDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Check your internet connection", ((TextView) shareDialog.findViewById(R.id.message)).getText().toString());
        shareDialog.findViewById(R.id.buttonOk).performClick();
        assertFalse(shareDialog.isShowing());
        // The share page's OK only closes the dialog; the profile page's OK below also moves the
        // task to the back.
        assertFalse(shadowOf(main).isTaskMovedToBack());

        drawer(R.id.nav_slideshow);
        AlertDialog profileDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Problem", ((TextView) profileDialog.findViewById(R.id.title)).getText().toString());
        profileDialog.findViewById(R.id.buttonOk).performClick();
        assertFalse(profileDialog.isShowing());
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    static String sharedText(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareSendsTheAppLinkAndTheReferralCode() throws Exception {
        startKnownUser();
        ((ShareFragment) drawer(R.id.share)).shareButton.performClick();
        // The share page's text has the link followed by a line break.
        assertTrue(sharedText(shadowOf(main).getNextStartedActivity()).contains(PLAY_LINK + "\n"));

        drawer(R.id.earnpoints).getView().findViewById(R.id.share).performClick();
        String text = sharedText(shadowOf(main).getNextStartedActivity());
        // The earn-points page's text ends with the link, a blank line and the referral code.
        assertTrue(text.endsWith(PLAY_LINK + "\n\nReferral Code : DEMO3210"));

        // earnpointact is a separate activity that builds the same share text.
        earnpointact earn = Robolectric.buildActivity(earnpointact.class).setup().get();
        earn.shareButton.performClick();
        assertTrue(sharedText(shadowOf(earn).getNextStartedActivity()).endsWith(PLAY_LINK + "\n\nReferral Code : DEMO3210"));

        ActivityController<share> controller = Robolectric.buildActivity(share.class).setup();
        // The share activity hosts ShareFragment in R.id.container, not in a nav host.
        ShareFragment hosted = (ShareFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        hosted.shareButton.performClick();
        assertTrue(sharedText(shadowOf(controller.get()).getNextStartedActivity()).contains(PLAY_LINK + "\n"));
    }

    /** Raises a ticket for another number straight at the server, as another user's app would. */
    static void otherUsersTicket() throws Exception {
        // The address is built from the app's own server_url, so the request reaches the same
        // server the app uses.
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url) + "api/contactus.php";
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write("phone=9000000002&query=Not+mine&problem=Other&pending=pending".getBytes(StandardCharsets.UTF_8));
        }
        // The 200 status confirms the ticket was taken, and closing the stream ends the exchange.
        assertEquals(200, http.getResponseCode());
        http.getInputStream().close();
    }

    @Test
    public void supportTicketIsCheckedRaisedListedAndNotRaisedTwice() throws Exception {
        // Raised before this user's start, so the history below must leave it out.
        otherUsersTicket();
        startKnownUser();
        Call call = (Call) drawer(R.id.call);
        Spinner problems = call.qualitySpinner;
        // The five spinner entries are the "Select Problem" prompt and four problems, and this
        // user starts with no ticket history.
        assertEquals(5, problems.getCount());
        assertEquals("Select Problem", problems.getItemAtPosition(0));
        assertEquals(0, call.problemList.size());

        call.submitButton.performClick();
        assertEquals("FIELD CANNOT BE EMPTY", call.feedbackInput.getError().toString());
        call.feedbackInput.setText("Video stops after two minutes");
        call.submitButton.performClick();
        // With a query typed but the prompt still selected, the status turns red and no request
        // starts, so no wait dialog was ever made.
        assertEquals(Color.RED, call.statusText.getCurrentTextColor());
        assertNull(call.progressDialog);

        problems.setSelection(1);
        call.submitButton.performClick();
        // A real problem turns the status black and sends the ticket.
        assertEquals(Color.BLACK, call.statusText.getCurrentTextColor());
        TestServer.await(() -> !call.progressDialog.isShowing());
        AlertDialog raised = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your Ticket has been Raised", ((TextView) raised.findViewById(R.id.message)).getText().toString());

        raised.findViewById(R.id.buttonOk).performClick();
        assertFalse(raised.isShowing());
        // OK restarts at the splash rather than returning to the form.
        assertEquals(SplashActivity.class.getName(), started());

        // The restarted sync brings the ticket back as this user's history (and only this user's).
        startKnownUser();
        Call again = (Call) drawer(R.id.call);
        // The ticket's problem is stored as the label at spinner position 1, "Video not playing",
        // not as an index.
        assertEquals(List.of("Video not playing"), again.problemList);
        assertEquals(List.of("Video stops after two minutes"), again.queryList);
        assertEquals(List.of("pending"), again.statusList);
        // Idling lays out the history list so that its first row can be read.
        ShadowLooper.idleMainLooper();
        assertEquals("Video not playing", ((TextView) again.recyclerView.getChildAt(0).findViewById(R.id.titlecard1)).getText().toString());

        again.feedbackInput.setText("Video stops after two minutes");
        again.qualitySpinner.setSelection(1);
        again.submitButton.performClick();
        TestServer.await(() -> !again.progressDialog.isShowing());
        assertEquals("Your Ticket has been Already Raised",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.message)).getText().toString());

        // Without the problem list (a sync that failed) the form opens with nothing to pick.
        SplashActivity.callData = null;
        reopenHome();
        // With callData null the spinner gets no entries at all, not even the prompt.
        assertEquals(0, ((Call) drawer(R.id.call)).qualitySpinner.getCount());
    }

    @Test
    public void newsListsTheFeedAndMoreOpensItsLink() throws Exception {
        startKnownUser();
        main.findViewById(R.id.news).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView feed = ((news) current()).recyclerView;
        // The server's feed holds two news entries.
        assertEquals(2, feed.getAdapter().getItemCount());
        View second = feed.getChildAt(1);
        assertEquals("Free webinar", ((TextView) second.findViewById(R.id.offername)).getText().toString());
        assertEquals("Join Career in Programming this Sunday.", ((TextView) second.findViewById(R.id.offer)).getText().toString());

        // More starts an ACTION_VIEW intent for that entry's own address.
        second.findViewById(R.id.more).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://news.example/webinar", link.getDataString());

        // A page whose view is built again (back from another page) lists its entries once.
        int[][] pages = {{R.id.news, R.id.mycourses}, {R.id.web, R.id.data}, {R.id.earnpoints, R.id.mycourses}};
        for (int[] page : pages) {
            Fragment fragment = drawer(page[0]);
            int rows = ((RecyclerView) fragment.getView().findViewById(page[1])).getAdapter().getItemCount();
            assertTrue(rows > 0);
            FragmentManager manager = fragment.getParentFragmentManager();
            // commitNow on detach and then attach destroys and recreates the view of the same
            // fragment instance, which keeps its fields.
            manager.beginTransaction().detach(fragment).commitNow();
            manager.beginTransaction().attach(fragment).commitNow();
            // The count must not change; entries appended again on the rebuilt view would raise
            // it.
            assertEquals(rows, ((RecyclerView) fragment.getView().findViewById(page[1])).getAdapter().getItemCount());
        }
    }

    @Test
    public void faqListsItsQuestionsAndOpensAnAnswer() throws Exception {
        startKnownUser();
        faq page = (faq) drawer(R.id.faq);
        ExpandableListView list = page.expandableListView;
        // The page lists fifteen questions as groups, with each answer as a child.
        assertEquals(15, list.getExpandableListAdapter().getGroupCount());
        int group = page.questions.indexOf("Where can I go for help ?");
        // expandGroup is true only when the group was collapsed before, so this also shows it
        // started closed.
        assertTrue(list.expandGroup(group));
        // The first child of the help question is its answer, which points the user to SUPPORT.
        assertTrue(list.getExpandableListAdapter().getChild(group, 0).toString().endsWith("select SUPPORT"));
    }
}
