/*
 * Holds one AppServer for every test in the run, started on demand at the port in the app's
 * server_url string and kept until stop(). It also lets tests drop queued app requests and wait on
 * the main looper until replies arrive.
 */
package com.bralalix.programmingvideos;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.AppServer;

/** The server stand-in at the address that server_url names, and a wait for its replies. */
final class TestServer {
    static final String PHONE = "9876543210";
    static AppServer server;

    static synchronized AppServer start() throws IOException {
        // Runs on every start, even when the server is reused, so each test begins with an empty
        // queue.
        cancelRequests();
        if (server == null) {
            server = AppServer.start(port());
        }
        return server;
    }

    /** The port of the address that server_url names. */
    static int port() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        return Integer.parseInt(url.replaceAll(".*:(\\d+)/?$", "$1"));
    }

    /**
     * Cancels what an earlier test left in the app's one request queue (it outlives each test), so
     * that no reply of one test is delivered in another; a cancelled request delivers nothing.
     */
    static void cancelRequests() {
        if (VolleySingleton.instance != null) {
            VolleySingleton.instance.requestQueue.cancelAll(request -> true);
        }
    }

    static synchronized void stop() {
        if (server != null) {
            server.stop();
            // Cleared so the next start() builds a fresh server.
            server = null;
        }
    }

    /** Runs the main looper until the condition holds; the replies arrive on it. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // idleFor advances Robolectric's clock and runs due main-thread tasks, while the real
            // sleep gives network threads time to answer; the 15 s deadline is measured in real
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
