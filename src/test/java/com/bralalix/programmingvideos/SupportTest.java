/*
 * Robolectric tests of the Support activity. One test reaches it from LoginOTP's need-help link,
 * submits a valid form, checks the help record the shared AppServer stored, and checks that the
 * dialog's OK closes the activity. The other test submits the form repeatedly, each time mending
 * the field that failed before, to show the order in which fields are checked and that nothing is
 * sent while any check fails. Navigation, dialog and error helpers come from LoginTest, and the
 * server comes from TestServer.
 */
package com.bralalix.programmingvideos;

import static com.bralalix.programmingvideos.LoginTest.awaitDialog;
import static com.bralalix.programmingvideos.LoginTest.error;
import static com.bralalix.programmingvideos.LoginTest.follow;
import static com.bralalix.programmingvideos.LoginTest.pressDialogOk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.AppServer;

/** "Need help" before login: the support form and help.php. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Before
    public void setUp() throws Exception {
        // a spinner choice reaches onItemSelected with the chosen row's view, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Starts the shared server, or reuses the running one, after cancelling requests an
        // earlier test left queued.
        TestServer.start();
    }

    @After
    public void tearDown() {
        // Cleared so the property does not carry over into test classes that expect Robolectric's
        // default spinner.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Fills the form top to bottom and submits it; problem is the spinner row index, and row 0
     * means no problem chosen, as the last check in supportChecksEachFieldInTurn shows.
     */
    static void fill(Support support, String name, String phone, String email, int problem, String feedback) {
        ((EditText) support.findViewById(R.id.name1)).setText(name);
        ((EditText) support.findViewById(R.id.mobi1)).setText(phone);
        ((EditText) support.findViewById(R.id.email1)).setText(email);
        ((Spinner) support.findViewById(R.id.year)).setSelection(problem);
        ((EditText) support.findViewById(R.id.feed1)).setText(feedback);
        // Runs the main looper so the spinner's selection callback has run before Register reads
        // the form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        support.findViewById(R.id.Register).performClick();
    }

    @Test
    public void needHelpFromLoginSendsTheRequestAndCloses() {
        LoginOTP login = Robolectric.buildActivity(LoginOTP.class).setup().get();
        login.findViewById(R.id.needhelp).performClick();
        Support support = follow(login, Support.class);

        fill(support, "Meera Iyer", "9505300001", "meera@learn.example", 1, "No OTP arrives");
        awaitDialog("Will contact you as soon as possible");
        // The server is shared and keeps the records of earlier tests, so only the last record
        // belongs to this submission.
        List<Map<String, String>> help = TestServer.server.records(AppServer.HELP);
        Map<String, String> last = help.get(help.size() - 1);
        assertEquals("Meera Iyer", last.get("name"));
        assertEquals("9505300001", last.get("phone"));
        assertEquals("meera@learn.example", last.get("email"));
        // Spinner row 1 reaches the server as its label text, not as its index.
        assertEquals("Login or OTP", last.get("problem"));
        assertEquals("No OTP arrives", last.get("feedback"));

        pressDialogOk();
        assertTrue(support.isFinishing());
    }

    @Test
    public void supportChecksEachFieldInTurn() {
        Support support = Robolectric.buildActivity(Support.class).setup().get();
        // Counted first, so the final check proves that none of the failing submissions below
        // reached the server.
        int before = TestServer.server.records(AppServer.HELP).size();
        fill(support, "", "9505300002", "meera@learn.example", 1, "");
        assertEquals("FIELD CANNOT BE EMPTY", error(support, R.id.name1));
        fill(support, "Meera 2", "9505300002", "meera@learn.example", 1, "");
        assertEquals("ENTER ONLY ALPHABETICAL CHARACTER", error(support, R.id.name1));
        // A six-digit number and an eleven-character number with a hyphen give different messages,
        // so both phone checks are reached.
        fill(support, "Meera Iyer", "950530", "meera@learn.example", 1, "");
        assertEquals("ENTER VALID 1 NUMBER", error(support, R.id.mobi1));
        fill(support, "Meera Iyer", "95053-00002", "meera@learn.example", 1, "");
        assertEquals("ENTER VALID 2 NUMBER", error(support, R.id.mobi1));
        fill(support, "Meera Iyer", "9505300002", "meera.learn.example", 1, "");
        assertEquals("ENTER VALID EMAIL ID", error(support, R.id.email1));
        View star = support.findViewById(R.id.yearstar);
        assertEquals(View.INVISIBLE, star.getVisibility());
        // Row 0 leaves the problem unchosen, which shows the star beside the spinner.
        fill(support, "Meera Iyer", "9505300002", "meera@learn.example", 0, "");
        assertEquals(View.VISIBLE, star.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, TestServer.server.records(AppServer.HELP).size());
        assertFalse(support.isFinishing());
    }
}
