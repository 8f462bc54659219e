/*
 * Drives the points, ad, purchase, workshop and internship screens under Robolectric against
 * TestServer, then checks both what the screens show and what the server recorded. setUp makes a
 * new user and stores its phone as the logged-in mobile in the "mypref" preferences, so start()
 * can run the splash sync and open MainActivity as that user. The static helpers hold the shared
 * steps: switching bottom-navigation tabs, laying out lists so their rows exist, waiting for the
 * app's message dialog and reading the server's newest record of a kind. Each payment test first
 * runs the unpaid checkout result, then calls PayUCheckoutPro.setNextPaymentPaid(true) so the next
 * attempt succeeds.
 */
package com.bralalix.programmingvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalix.programmingvideos.ui.home.HomeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.payu.checkoutpro.PayUCheckoutPro;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.AppServer;

/** Points, ads, purchases and workshops (jobs J23, J25-J28, J40, J42) through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PointsPurchasesTest {
    /**
     * Title that the workshop screen, HomeFragment.subjectName and the workshop order records are
     * all expected to carry.
     */
    static final String WORKSHOP = "Android App Development Workshop";
    /**
     * Counter behind the generated phone numbers; being static it is shared by every instance of
     * this class, and setUp still skips any number the server already knows.
     */
    static int users;
    /**
     * This test's user, set in setUp; credit and record lookups on the server are keyed by it.
     */
    String phone;

    /** Each test logs in a new user of the server, so that no test sees another's points or orders. */
    @Before
    public void setUp() throws Exception {
        // The server must be running before the loop below asks it for users.
        TestServer.start();
        // Builds "91000000" plus the counter padded to two digits, so a counter of 1 gives
        // 9100000001, and keeps counting while that number is already a server user; past 99 the
        // number grows to 11 digits.
        do {
            phone = "91000000" + String.format("%02d", ++users);
        } while (TestServer.server.user(phone) != null);
        // Starts the user at 0 credit, so the 10 and 100 point checks below measure only what the
        // test adds.
        TestServer.server.addUser(phone, "Test Learner", phone + "@learn.example", 0);
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the splash and MainActivity built afterwards read this
        // number as the logged-in mobile.
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putString("mobile", phone).commit();
    }

    /** The program's start: the splash syncs, then MainActivity, once it has the user's details. */
    static MainActivity start() throws Exception {
        // Clears the fields the splash sync fills, so allFilled reports this run and not an
        // earlier one.
        SplashSyncTest.clearFields();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the splash has both requested its next activity and filled every synced
        // field.
        TestServer.await(() -> shadowOf(splash).peekNextStartedActivity() != null && SplashSyncTest.allFilled());
        // Cleared so the wait below ends only once this MainActivity has stored a new value; the
        // tests read savedToken as the user's credit string.
        MainActivity.savedToken = null;
        // Built from the intent the splash started, so any extras the splash set reach
        // MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        TestServer.await(() -> MainActivity.savedToken != null);
        return main;
    }

    /** Taps a bottom navigation item and returns the fragment it shows. */
    static Fragment show(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav_view)).setSelectedItemId(item);
        // Runs the queued navigation before the shown fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The nav host's primary navigation fragment is the destination that is currently shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * RecyclerView creates view holders only after measure and layout, so both run first; 1000 by
     * 2000 pixels leaves room for the rows the tests ask for. The result is null for a position
     * that is not laid out, and the unchecked cast lets each caller name its holder type.
     */
    @SuppressWarnings("unchecked")
    static <T extends RecyclerView.ViewHolder> T row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    /** Waits for the app's dialog (my_dailog_error / mydailog_success) with this message. */
    static AlertDialog dialog(String message) {
        // The conditions run in order, so text() is never called on a dialog without an
        // R.id.message view; the wait ends only when the newest showing dialog has exactly this
        // message.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.message) != null
                && message.equals(text(ShadowAlertDialog.getLatestAlertDialog(), R.id.message)));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Assumes the view exists and is a TextView; a missing id throws a NullPointerException and
     * fails the test.
     */
    static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Throws IndexOutOfBoundsException when the server holds no record of that kind, which also
     * fails the test.
     */
    static Map<String, String> last(String kind) {
        List<Map<String, String>> records = TestServer.server.records(kind);
        return records.get(records.size() - 1);
    }

    /**
     * Removes the next started intent from the queue, so two calls read two different intents; it
     * throws if nothing was started.
     */
    static String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void earnPointsScreenWatchesAnAdAndTheNewCreditIsShown() throws Exception {
        MainActivity main = start();
        earnpoints screen = (earnpoints) show(main, R.id.earnpoints);

        // Watching the ad adds 10 points; the wait ends when MainActivity.savedToken becomes the
        // new credit "10".
        screen.watchButton.performClick();
        TestServer.await(() -> "10".equals(MainActivity.savedToken));
        assertEquals(10, TestServer.server.credit(phone));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        screen.shareButton.performClick();
        // Sharing goes through a chooser, so the share intent itself is the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Referral Code : " + TestServer.server.user(phone).get("myrefercode")));

        show(main, R.id.nav_slideshow);
        // The slideshow tab shows the credit that was stored after the ad.
        assertEquals("Credit Balance : 10 pts", ((TextView) main.findViewById(R.id.credit)).getText().toString());
    }

    /** Home's Java card, then its first chapter: the list of its videos. */
    static ProgrammingVideos javaVideos() {
        // Programminf reads the subject from this static field, so it is set before the activity
        // is built.
        HomeFragment.subjectName = "Java";
        Programminf chapters = Robolectric.buildActivity(Programminf.class).setup().get();
        assertNotNull(chapters.mAdView.loadedRequest);
        // Tapping the first chapter row starts the intent that builds ProgrammingVideos.
        row(chapters.recyclerView, 0).itemView.performClick();
        return Robolectric.buildActivity(ProgrammingVideos.class, shadowOf(chapters).getNextStartedActivity()).setup().get();
    }

    @Test
    public void earnPointsActivityWatchesAnAdAndListsTheOffersToBuy() throws Exception {
        start();
        ProgrammingVideos videos = javaVideos();
        // Tapping row 2 shows a dialog, and its R.id.sub button starts the earnpointact screen
        // built next.
        row(videos.recyclerView, 2).itemView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sub).performClick();
        earnpointact screen = Robolectric.buildActivity(earnpointact.class, shadowOf(videos).getNextStartedActivity()).setup().get();
        // Row 1 is expected to be the 500 point pack priced at 199.
        PointsAdapter.PointViewHolder offer = row(screen.courseList, 1);
        assertEquals("500 Points Pack", offer.titleView.getText().toString());
        assertEquals("Buy @ \u20b9 199", offer.actionButton.getText().toString());

        screen.watchButton.performClick();
        // After the ad, the screen's own credit field, MainActivity.savedToken and the server all
        // hold 10.
        TestServer.await(() -> "10".equals(screen.credit));
        assertEquals("10", MainActivity.savedToken);
        assertEquals(10, TestServer.server.credit(phone));

        offer.actionButton.performClick();
        assertEquals(PayNow.class.getName(), started(screen));
        // The tap stores the price in the static PointsAdapter.selectedPrice for PayNow to read.
        assertEquals("199", PointsAdapter.selectedPrice);
    }

    @Test
    public void buyingAPointsPackEndsUnpaidThenPaid() throws Exception {
        // Gives the device an ANDROID_ID, so the later check can find it saved as the user's
        // "mac".
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        start();
        earnpointact points = Robolectric.buildActivity(earnpointact.class).setup().get();
        PointsAdapter.PointViewHolder offer = row(points.courseList, 0);
        offer.actionButton.performClick();
        PayNow pay = Robolectric.buildActivity(PayNow.class, shadowOf(points).getNextStartedActivity()).setup().get();
        // PayNow fetches the user's email from the server; the labels are checked only after it
        // arrives.
        TestServer.await(() -> pay.email != null);
        assertEquals("100 Points Pack", pay.programNameText.getText().toString());
        assertEquals(phone + "@learn.example", pay.emailText.getText().toString());
        assertEquals("Price :  \u20b9 49", pay.amountText.getText().toString());
        // GST is 18% of the price: 49 × 0.18 = 8.82, so the button shows 49 + 8.82 = 57.82.
        assertEquals("GST 18% :  \u20b9 8.82", pay.gstText.getText().toString());
        assertEquals("Buy @ \u20b9 57.82", pay.payButton.getText().toString());

        // setNextPaymentPaid has not been called yet, so this checkout ends unpaid and the failure
        // dialog appears.
        pay.payButton.performClick();
        AlertDialog failed = dialog("Unsuccessfull Payment");
        // The failed attempt is still recorded, with status "failure" and PayNow's transactionId
        // as orderid, and no points are added.
        Map<String, String> order = last(AppServer.COURSE);
        assertEquals(List.of(phone, "100 Points Pack", "49", "failure", pay.transactionId),
                List.of(order.get("phone"), order.get("course"), order.get("amount"), order.get("status"), order.get("orderid")));
        assertEquals(0, TestServer.server.credit(phone));
        failed.findViewById(R.id.buttonOk).performClick();
        // OK on the failure dialog starts SplashActivity but leaves PayNow open for another try.
        assertEquals(SplashActivity.class.getName(), started(pay));
        assertFalse(pay.isFinishing());

        PayUCheckoutPro.setNextPaymentPaid(true);
        pay.payButton.performClick();
        AlertDialog paid = dialog("you are registerd successfull for 100 Points Pack");
        assertEquals("success", last(AppServer.COURSE).get("status"));
        assertEquals(100, TestServer.server.credit(phone));
        // The device id reaches the server later than the success dialog, so the test waits for
        // it.
        TestServer.await(() -> "device-1".equals(TestServer.server.user(phone).get("mac")));
        paid.findViewById(R.id.buttonOk).performClick();
        assertEquals(SplashActivity.class.getName(), started(pay));
        // After a successful payment, OK also closes PayNow.
        assertTrue(pay.isFinishing());

        // A fresh start reloads the user, so the new balance of 100 shows.
        MainActivity main = start();
        show(main, R.id.nav_slideshow);
        assertEquals("Credit Balance : 100 pts", ((TextView) main.findViewById(R.id.credit)).getText().toString());
    }

    @Test
    public void workshopsScreenShowsTheWorkshopAndTheFreeWebinarWithItsMeeting() throws Exception {
        MainActivity main = start();
        Webinar web = (Webinar) show(main, R.id.web);
        assertEquals(WORKSHOP, web.titleCard1.getText().toString());
        assertEquals("Certificate", web.subtitleCard3.getText().toString());

        // Row 0 of the workshop list is the free webinar.
        WebCardAdapter.WebCardHolder webinar = row(web.dataList, 0);
        assertEquals("Career in Programming", webinar.offerNameText.getText().toString());
        assertEquals("Sunday 11 AM", webinar.offerText.getText().toString());
        assertEquals("Free", webinar.priceText.getText().toString());
        // Join opens the webinar's meeting link with an ACTION_VIEW intent.
        webinar.joinButton.performClick();
        Intent meeting = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, meeting.getAction());
        assertEquals("https://meet.example/81234567890", meeting.getDataString());
    }

    @Test
    public void brochuresOpenInTheDocumentViewer() throws Exception {
        MainActivity main = start();
        Webinar web = (Webinar) show(main, R.id.web);
        // Both brochure screens load the PDF through the document viewer, with the PDF's address
        // encoded as the viewer's url parameter.
        String viewer = "https://docs.google.com/viewer?url=" + Uri.encode(TestServer.server.baseUrl() + "media/brochure.pdf");

        web.bookButton.performClick();
        webview2 workshop = Robolectric.buildActivity(webview2.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(viewer, shadowOf(workshop.webView).getLastLoadedUrl());

        ((WebCardAdapter.WebCardHolder) row(web.dataList, 0)).bookImage.performClick();
        Webview webinar = Robolectric.buildActivity(Webview.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(viewer, shadowOf(webinar.webView).getLastLoadedUrl());
    }

    @Test
    public void buyingTheWorkshopEndsUnpaidThenPaidThenItIsAlreadyPaid() throws Exception {
        MainActivity main = start();
        ((Webinar) show(main, R.id.web)).payButton.performClick();
        // The pay button stores the workshop title in HomeFragment.subjectName before it starts
        // pay2.
        assertEquals(WORKSHOP, HomeFragment.subjectName);
        pay2 pay = Robolectric.buildActivity(pay2.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestServer.await(() -> pay.email != null);
        assertEquals("Price :  \u20b9 999", pay.amountText.getText().toString());
        // 999 × 0.18 = 179.82 GST, so the total is 999 + 179.82 = 1178.82.
        assertEquals("GST 18% :  \u20b9 179.82", pay.gstText.getText().toString());
        assertEquals("Buy @ \u20b9 1178.82", pay.payButton.getText().toString());

        pay.payButton.performClick();
        dialog("Unsuccessfull Payment").findViewById(R.id.buttonOk).performClick();
        assertEquals(SplashActivity.class.getName(), started(pay));
        // Workshop orders are recorded under AppServer.WORKSHOP, separately from points pack
        // orders.
        Map<String, String> order = last(AppServer.WORKSHOP);
        assertEquals(List.of(phone, WORKSHOP, "999", "failure"),
                List.of(order.get("phone"), order.get("course"), order.get("amount"), order.get("status")));

        PayUCheckoutPro.setNextPaymentPaid(true);
        pay.payButton.performClick();
        AlertDialog paid = dialog("you are registerd successfull for " + WORKSHOP);
        paid.findViewById(R.id.buttonOk).performClick();
        assertEquals(SplashActivity.class.getName(), started(pay));
        assertTrue(pay.isFinishing());

        main = start();
        ((Webinar) show(main, R.id.web)).payButton.performClick();
        // Once the workshop is paid, the workshop screen shows the dialog and starts no pay
        // screen.
        dialog("Already paid for this workshop");
        assertNull(shadowOf(main).getNextStartedActivity());
        // pay2 opened directly still checks at pay time; it gives its own message and stays open.
        pay2 again = Robolectric.buildActivity(pay2.class).setup().get();
        TestServer.await(() -> again.email != null);
        again.payButton.performClick();
        dialog("You are Already Paid for this course").findViewById(R.id.buttonOk).performClick();
        assertFalse(again.isFinishing());
    }

    @Test
    public void offlineOrUnknownTheScreensSaySoAndAddNothing() throws Exception {
        // A number the server does not know: watching an ad shows the "not Register" toast, and
        // credit -1 shows that no user was created.
        MainActivity.mobileNumber = "9199999999";
        earnpointact points = Robolectric.buildActivity(earnpointact.class).setup().get();
        points.watchButton.performClick();
        TestServer.await(() -> "You are not Register with us".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(-1, TestServer.server.credit("9199999999"));

        // With the server down the purchase screen's wait dialog closes and the error shows.
        TestServer.stop();
        // Reset so the assertion below sees only a toast raised by this screen.
        ShadowToast.reset();
        PayNow unreachable = Robolectric.buildActivity(PayNow.class).setup().get();
        // With the server stopped, the test waits until PayNow's request fails and its wait dialog
        // closes.
        TestServer.await(() -> !unreachable.progressDialog.isShowing());
        assertNotNull(ShadowToast.getLatestToast());

        // With no active network, PayNow and pay2 show the internet dialog, and OK closes the
        // screen.
        shadowOf((ConnectivityManager) points.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PayNow course = Robolectric.buildActivity(PayNow.class).setup().get();
        dialog("Check your internet connection").findViewById(R.id.buttonOk).performClick();
        assertTrue(course.isFinishing());
        pay2 workshop = Robolectric.buildActivity(pay2.class).setup().get();
        dialog("Check your internet connection").findViewById(R.id.buttonOk).performClick();
        assertTrue(workshop.isFinishing());
    }

    @Test
    public void internshipFormChecksEachFieldThenRegistersOnce() throws Exception {
        Internshipfrom form = Robolectric.buildActivity(Internshipfrom.class).setup().get();
        // The form fetches the user's name from the server, and its fields are checked only after
        // that.
        TestServer.await(() -> form.fetchedName != null);
        assertEquals(phone, form.mobileField.getText().toString());
        assertEquals("Test Learner", form.nameField.getText().toString());

        form.nameField.setText("");
        form.nextButton.performClick();
        // Each Next click reports only the first invalid field, in this order: name, email, then
        // the course, shift and asset spinners.
        assertEquals("FIELD CANNOT BE EMPTY", form.nameField.getError());
        form.nameField.setText("Test Learner");
        form.emailField.setText("");
        form.nextButton.performClick();
        assertEquals("FIELD CANNOT BE EMPTY", form.emailField.getError());
        form.emailField.setText(phone + "@learn.example");
        form.nextButton.performClick();
        // A missing spinner choice is shown by turning that spinner's error text red.
        assertEquals(Color.RED, form.courseErrorText.getCurrentTextColor());
        form.courseSpinner.setSelection(3);
        form.nextButton.performClick();
        assertEquals(Color.RED, form.shiftErrorText.getCurrentTextColor());
        form.shiftSpinner.setSelection(1);
        form.nextButton.performClick();
        assertEquals(Color.RED, form.assetErrorText.getCurrentTextColor());
        // Nothing has been registered while any field was still invalid.
        assertEquals(0, TestServer.server.records(AppServer.INTERNSHIP).stream().filter(r -> r.get("phone").equals(phone)).count());
        form.assetSpinner.setSelection(2);
        form.nextButton.performClick();

        dialog("You are Registered Successful").findViewById(R.id.buttonOk).performClick();
        assertTrue(form.isFinishing());
        Map<String, String> record = last(AppServer.INTERNSHIP);
        // Spinner positions 3, 1 and 2 are stored as "Java", "Yes" and "No"; the key "assest" is
        // spelled as the server stores it.
        assertEquals(List.of("Test Learner", phone, phone + "@learn.example", "Java", "Yes", "No"), List.of(record.get("name"),
                record.get("phone"), record.get("email"), record.get("prog"), record.get("shift"), record.get("assest")));

        // A second registration from the same device is refused, and the form stays open.
        Internshipfrom again = Robolectric.buildActivity(Internshipfrom.class).setup().get();
        TestServer.await(() -> again.fetchedName != null);
        again.courseSpinner.setSelection(3);
        again.shiftSpinner.setSelection(1);
        again.assetSpinner.setSelection(1);
        again.nextButton.performClick();
        dialog("You are Already Register If other person want to register he have to register from another device")
                .findViewById(R.id.buttonOk).performClick();
        assertFalse(again.isFinishing());
    }

    @Test
    public void bannersAndInterstitialsLoad() throws Exception {
        start();
        ProgrammingVideos videos = javaVideos();
        assertNotNull(videos.adView.loadedRequest);
        // The chapter adapter's interstitial is loaded only after a row has been laid out.
        row(videos.recyclerView, 0);
        assertNotNull(videos.chapterAdapter.interstitialAd.loadedRequest);
        assertNotNull(Robolectric.buildActivity(HomeActivity.class).setup().get().interstitialAd.loadedRequest);

        // The university screens read this subject when they are built.
        HomeFragment.subjectName = "MSBTE";
        assertNotNull(Robolectric.buildActivity(Univeristy.class).setup().get().adView.loadedRequest);
        assertNotNull(Robolectric.buildActivity(UniversityChapter.class).setup().get().adView.loadedRequest);
    }
}
