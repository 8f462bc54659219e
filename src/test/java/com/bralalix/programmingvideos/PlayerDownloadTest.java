/*
 * Drives the online player, downloads and the offline player end to end under Robolectric, against
 * TestServer, which is started before each test. The helpers rebuild the real chain of activities:
 * the launch sync fills the chapter list, a tap on a row starts HomeActivity, and the intent it
 * starts next opens the online player. The download list is opened the same way from HomeActivity.
 * The field home is set only by play(), so download() and downloads() must run after it. Two tests
 * skip the network path: one hands the player built Download objects, the other prepares a
 * DownloadHelper over a proxy media source with fixed track groups.
 */
package com.bralalix.programmingvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralalix.programmingvideos.ui.home.HomeFragment;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadProgress;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Issue 8: the video player (J20, J35), offline downloads (J34) and the offline player (J36). */
@RunWith(RobolectricTestRunner.class)
public class PlayerDownloadTest {
    Context context;
    String lessonUrl;
    /**
     * Set by play(), read by download() and downloads(); it stays open under the player, so the
     * last activity played from is the one whose button opens the downloads.
     */
    HomeActivity home;
    /**
     * The controller is kept, not just its activity, so a test can pause, stop, restart and resume
     * the downloads list around other screens.
     */
    ActivityController<DownloadActivity> downloadsScreen;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        context = RuntimeEnvironment.getApplication();
        // The phone number goes into the "mypref" preferences before any activity is built, with
        // commit() so it is written before the next line runs.
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putString("mobile", TestServer.PHONE).commit();
        // The regex strips every trailing slash from the server URL, so exactly one slash joins it
        // to the media path even if the resource ends in "/" or "//".
        lessonUrl = context.getString(R.string.server_url).replaceAll("/*$", "") + "/media/lesson.wav";
        // The download manager waits for a validated network, which Robolectric's default lacks.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A bare capabilities object gets both INTERNET and VALIDATED, then is bound to the
        // current active network.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    @After
    public void tearDown() throws Exception {
        // Called again after each test, so one that stopped the server, as the offline test does,
        // does not leave it stopped.
        TestServer.start();
    }

    /** The player as the chapter list opens it: its statics, then HomeActivity, which hands them on. */
    OnlinePlayerActivity openPlayer() {
        // These statics must be set before HomeActivity is built, since HomeActivity takes the
        // link and title from them when it starts the player.
        VideoListAdapter2.selectedVideoLink = lessonUrl;
        VideoListAdapter2.selectedSubchapter = "History of Java";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The player is built from the exact intent HomeActivity started, so its extras are the
        // ones a real launch would carry.
        return Robolectric.buildActivity(OnlinePlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The videos of Java's first chapter, after the launch sync. */
    static ProgrammingVideos javaIntroduction() {
        // Both are cleared first so the wait below only ends once this launch's sync has filled
        // them again, not on values set earlier.
        SplashActivity.videoData = SplashActivity.earnChapData = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestServer.await(() -> SplashActivity.videoData != null && SplashActivity.earnChapData != null);
        // The subject, chapter search and token are static inputs the chapter list reads, so they
        // are set before it is built and set up.
        HomeFragment.subjectName = "Java";
        ChapterAdapter.lastSearch = "Introduction to Java";
        MainActivity.savedToken = "120";
        return Robolectric.buildActivity(ProgrammingVideos.class).setup().get();
    }

    /** Taps a video of the list: HomeActivity hands it on to the player, which opens over it. */
    OnlinePlayerActivity play(ProgrammingVideos list, int position) {
        // The click goes to a laid-out row; without row() laying the list out, getChildAt would
        // find no child.
        row(list.findViewById(R.id.ListView), position).performClick();
        // Kept in the field home so later helpers can open the downloads from this HomeActivity.
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        return Robolectric.buildActivity(OnlinePlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Plays the video, downloads it, and goes Back to HomeActivity. */
    void download(ProgrammingVideos list, int position) {
        OnlinePlayerActivity player = play(list, position);
        player.downloadButton.performClick();
        // Waits on the player's own state, not the tracker, since the test then leaves the player.
        TestServer.await(() -> player.downloadState == DownloadState.DOWNLOAD_COMPLETED);
        player.onBackPressed();
        // Back must close only the player; HomeActivity stays open so downloads() can still use
        // its button.
        assertTrue(player.isFinishing());
        assertFalse(home.isFinishing());
    }

    /** The downloads list, as HomeActivity's button opens it. */
    DownloadActivity downloads() {
        home.downloadFab.performClick();
        // setup() runs create, start and resume, so the list is showing before the test reads it.
        downloadsScreen = Robolectric.buildActivity(DownloadActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        return downloadsScreen.get();
    }

    /**
     * Under Robolectric a RecyclerView creates no child views until it is measured and laid out;
     * the 1000 by 2000 frame gives room for the first rows. getChildAt counts visible children,
     * which matches the adapter position only while nothing has scrolled off.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(position);
    }

    /** A row of the downloads list: its title and state. */
    static String text(DownloadActivity downloads, int position) {
        View row = row(downloads.recyclerView, position);
        // Joins title and state as "title | state", for example "History of Java | Downloaded", so
        // one string checks both.
        return ((TextView) row.findViewById(R.id.tv_download_title)).getText() + " | " + ((TextView) row.findViewById(R.id.tv_download_state)).getText();
    }

    @Test
    public void tappingAVideoOfTheChapterListPlaysItsLink() {
        OnlinePlayerActivity player = play(javaIntroduction(), 0);
        assertEquals("History of Java", ((TextView) player.findViewById(R.id.tv_player_title)).getText().toString());
        // The player must play the very link set on the tapped video, not just any media.
        assertEquals(Uri.parse(lessonUrl), player.player.getCurrentMediaItem().playbackProperties.uri);
        // The player's own listener hides the spinner once the media from the server is ready.
        TestServer.await(() -> player.progressBar.getVisibility() == View.GONE);
        // The lesson the server sends lasts one second, which is also why the offline labels end
        // at "00:01".
        assertEquals(1000, player.player.getDuration());
    }

    @Test
    public void playerControlsPauseSeekGoFullScreenAndPickATrack() {
        OnlinePlayerActivity player = openPlayer();
        TestServer.await(() -> player.progressBar.getVisibility() == View.GONE);

        // Pause and play only flip playWhenReady; the player keeps its media and position.
        player.playerView.findViewById(R.id.exo_pause).performClick();
        assertFalse(player.player.getPlayWhenReady());
        player.playerView.findViewById(R.id.exo_play).performClick();
        assertTrue(player.player.getPlayWhenReady());

        // Forward adds exactly 10000 ms and rewind subtracts the same, so the position comes back
        // to where it was.
        long position = player.player.getCurrentPosition();
        player.findViewById(R.id.bt_forward).performClick();
        assertEquals(position + 10000, player.player.getCurrentPosition());
        player.findViewById(R.id.bt_rewind).performClick();
        assertEquals(position, player.player.getCurrentPosition());

        // The fullscreen button toggles: the first tap asks for landscape, the second for portrait
        // again.
        player.fullscreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        player.fullscreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());

        // The quality picker: one tab for the audio track of the lesson; choosing it and OK sets the override.
        player.findViewById(R.id.bt_quality).performClick();
        // The dialog fragment is committed through the main looper, so it must idle before the
        // fragment list holds the picker.
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is the only fragment at this point, so index 0 is it.
        TrackSelectionDialogFragment picker = (TrackSelectionDialogFragment) player.getSupportFragmentManager().getFragments().get(0);
        Dialog dialog = picker.getDialog();
        View root = dialog.getWindow().getDecorView();
        // The dialog's window is laid out by hand so the tab pages create their views before they
        // are searched.
        root.measure(0, 0);
        root.layout(0, 0, 1000, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tracks = (ViewGroup) picker.tabFragments.valueAt(0).getView().findViewById(R.id.exo_track_selection_view);
        // The last child of the track view is the last track row; the lesson has one audio track,
        // so this selects it rather than the default or disable rows above it.
        tracks.getChildAt(tracks.getChildCount() - 1).performClick();
        dialog.findViewById(R.id.track_selection_dialog_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tabs are keyed by renderer index, so the key of tab 0 names the renderer whose override
        // is checked.
        int renderer = picker.tabFragments.keyAt(0);
        MappingTrackSelector.MappedTrackInfo info = player.trackSelector.getCurrentMappedTrackInfo();
        assertTrue(player.trackSelector.getParameters().hasSelectionOverride(renderer, info.getTrackGroups(renderer)));
        // OK must also clear the flag that stops a second picker opening.
        assertFalse(player.isShowingTrackSelectionDialog);
    }

    @Test
    public void twoDownloadsAreListedFromHomeAndOneIsDeleted() {
        ProgrammingVideos list = javaIntroduction();
        download(list, 0);
        download(list, 1);
        DownloadActivity downloads = downloads();
        // Sets compare the rows because the list's order of the two downloads is not fixed.
        assertEquals(Set.of("History of Java | Downloaded", "Installing the JDK | Downloaded"), Set.of(text(downloads, 0), text(downloads, 1)));
        row(downloads.recyclerView, 0).findViewById(R.id.iv_download_info).performClick();
        // The info dialog's title must be the title of the row whose icon was tapped.
        assertTrue(text(downloads, 0).startsWith(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_video_title)).getText() + " | "));

        // Delete: played again (the list is left for the player and comes back after), the
        // player's button opens the options sheet, then the confirmation.
        downloadsScreen.pause().stop();
        // Position 1 is "Installing the JDK", the second download.
        OnlinePlayerActivity player = play(list, 1);
        // A completed download shows "Downloaded", and tapping it opens the options sheet rather
        // than downloading again.
        assertEquals("Downloaded", player.downloadButton.getText().toString());
        player.downloadButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_video).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Video Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Download", player.downloadButton.getText().toString());
        // Removal finishes in the download service, so the wait runs until the tracker holds only
        // the other download.
        TestServer.await(() -> player.downloadTracker.downloads.size() == 1);
        // Restarting and resuming the list lets it reload; a second of idling gives that reload
        // time to finish.
        downloadsScreen.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, downloads.adapter.getItemCount());
        assertEquals("History of Java | Downloaded", text(downloads, 0));
    }

    @Test
    public void aCompletedDownloadPlaysOfflineFromTheCache() {
        download(javaIntroduction(), 0);
        DownloadActivity downloads = downloads();
        // Tapping a downloaded row starts the offline player with the download's URL as the
        // "video_url" extra.
        row(downloads.recyclerView, 0).performClick();
        Intent intent = shadowOf(downloads).getNextStartedActivity();
        assertEquals(lessonUrl, intent.getStringExtra("video_url"));

        // The server is stopped before the offline player is built, so it can only read the cached
        // copy.
        TestServer.stop();
        OfflinePlayerActivity offline = Robolectric.buildActivity(OfflinePlayerActivity.class, intent).setup().get();
        // With the server down it plays the lesson to its end, and the labels show where it is.
        TestServer.await(() -> offline.player.getPlaybackState() == Player.STATE_ENDED || offline.player.getPlayerError() != null);
        // The wait ends on an error as well as on the end, so this assertion is what proves
        // playback from the cache worked.
        assertNull(offline.player.getPlayerError());
        // The position and duration labels update on the main looper, so it is idled a second
        // before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:01", offline.positionView.getText().toString());
        assertEquals("00:01", offline.durationView.getText().toString());

        long position = offline.player.getCurrentPosition();
        offline.findViewById(R.id.bt_forward).performClick();
        assertEquals(position + 10000, offline.player.getCurrentPosition());
        offline.findViewById(R.id.bt_rewind).performClick();
        assertEquals(position, offline.player.getCurrentPosition());
    }

    /** Each download state gives the player's button its action, and the download list its text. */
    @Test
    public void downloadStatesMapToTheButtonAndTheListText() {
        OnlinePlayerActivity player = openPlayer();
        DownloadRequest request = new DownloadRequest.Builder(lessonUrl, Uri.parse(lessonUrl)).build();
        // The three arrays run in parallel: index i gives a state, the text its button must show
        // and the text its list row must show.
        int[] states = {Download.STATE_QUEUED, Download.STATE_STOPPED, Download.STATE_DOWNLOADING, Download.STATE_COMPLETED, Download.STATE_FAILED};
        String[] buttons = {"Queued", "Resume", "Pause", "Downloaded", "Retry"};
        String[] rows = {"Queued", "Paused", "Downloading 43%", "Downloaded", "Failed"};
        for (int i = 0; i < states.length; i++) {
            DownloadProgress progress = new DownloadProgress();
            // 42.6 percent must round to 43, both in "Downloading 43%" and on the progress bar.
            progress.percentDownloaded = 42.6f;
            // The arguments after the state are start and update times 0, content length 100 and
            // stop reason 0; only a failed download carries a failure reason.
            Download download = new Download(request, states[i], 0, 0, 100, 0,
                    states[i] == Download.STATE_FAILED ? Download.FAILURE_REASON_UNKNOWN : Download.FAILURE_REASON_NONE, progress);
            // The tracker is given the same download the runnable is handed, so both sides of the
            // player agree on its state.
            player.downloadTracker.downloads.put(Uri.parse(lessonUrl), download);
            // run() is called directly on this thread, so the button is updated before the
            // asserts.
            new DownloadStateRunnable(player, download).run();
            assertEquals(buttons[i], player.downloadButton.getText().toString());
            assertEquals(rows[i], DownloadAdapter.getStateText(download));
            if (states[i] == Download.STATE_DOWNLOADING) {
                assertEquals(View.VISIBLE, player.downloadProgressBar.getVisibility());
                assertEquals(43, player.downloadProgressBar.getProgress());
            }
        }
        // The last state is a failure, after which the bar must be hidden again.
        assertEquals(View.GONE, player.downloadProgressBar.getVisibility());
    }

    /** Preparing a download keeps the H.264 video tracks except the 240-line one, then queues the download. */
    @Test
    public void downloadPreparationKeepsAvcTracksOtherThan240Lines() {
        OnlinePlayerActivity player = openPlayer();
        // Five video formats in three groups plus one audio group: H.264 at 240, 720 and 1080
        // lines, and HEVC at 720.
        TrackGroupArray groups = new TrackGroupArray(new TrackGroup(format("video/avc", 240), format("video/avc", 720)),
                new TrackGroup(format("video/avc", 1080)), new TrackGroup(format("video/hevc", 720)), new TrackGroup(format("audio/mp4a-latm", Format.NO_VALUE)));
        // No renderer capabilities are given, and the proxy reads no media, so only the fixed
        // groups reach the callback.
        DownloadHelper helper = new DownloadHelper(MediaItem.fromUri(lessonUrl), mediaWithTracks(MediaItem.fromUri(lessonUrl), groups),
                DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS, new RendererCapabilities[0]);
        helper.prepare(new TrackPrepareCallback(player));
        // The callback hands the prepared helper to the player, so waiting for that link means
        // preparation is done.
        TestServer.await(() -> player.downloadHelper == helper);

        // Two tracks are kept: H.264 at 720 and at 1080 lines; the 240-line one and the HEVC one
        // are dropped.
        assertEquals(2, player.videoTracks.size());
        // The queued download then runs against the server to completion.
        TestServer.await(() -> player.downloadState == DownloadState.DOWNLOAD_COMPLETED);
    }

    static Format format(String mimeType, int height) {
        // Only the MIME type and height are set; Format.NO_VALUE serves as the height of the audio
        // format.
        return new Format.Builder().setSampleMimeType(mimeType).setHeight(height).build();
    }

    /** A media source of one period with these track groups, itself its period (no media is read). */
    static MediaSource mediaWithTracks(MediaItem item, TrackGroupArray groups) {
        // The one proxy object answers as both the source and its only period, so every call is
        // routed by method name.
        InvocationHandler handler = (proxy, method, args) -> {
            switch (method.getName()) {
                // The timeline is one period of C.msToUs(1000), 1000000 microseconds, seekable,
                // neither dynamic nor live.
                case "prepareSource":
                    ((MediaSource.MediaSourceCaller) args[0]).onSourceInfoRefreshed((MediaSource) proxy,
                            new SinglePeriodTimeline(C.msToUs(1000), true, false, false, null, item));
                    return null;
                // The period reports itself prepared at once, so getTrackGroups is asked next.
                case "prepare":
                    ((MediaPeriod.Callback) args[0]).onPrepared((MediaPeriod) proxy);
                    return null;
                case "createPeriod": return proxy;
                case "getTrackGroups": return groups;
                case "getMediaItem": return item;
                // Identity equals and hashCode let the proxy be used as a key and compared like
                // any other object.
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                default:
                    // Every other call gets an empty list, 0L, false or null by its return type.
                    Class<?> type = method.getReturnType();
                    return type == List.class ? Collections.emptyList() : type == long.class ? 0L : type == boolean.class ? false : null;
            }
        };
        // The proxy's class loader is the test class's, so MediaSource and MediaPeriod resolve as
        // in the code under test.
        return (MediaSource) Proxy.newProxyInstance(PlayerDownloadTest.class.getClassLoader(), new Class<?>[] {MediaSource.class, MediaPeriod.class}, handler);
    }
}
