/*
 * Streaming player screen that also drives one download of the same URL. onCreate takes the shared
 * DownloadManager and DownloadTracker from AdaptiveExoplayer and builds the player with a
 * DefaultTrackSelector that the quality dialog reads later. It then registers itself as a tracker
 * listener. Changes arrive through onDownloadChanged and a one-second poll, and both run
 * DownloadStateRunnable with the Download; the button click then branches on the resulting
 * DownloadState. onDestroy undoes the polling, the registration, the helper and the player.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Plays the video whose link HomeActivity hands over in the extras (video_id, video_name,
 * video_url, video_duration), with ten-second rewind and forward, full screen, a quality picker,
 * and a download button whose action follows the download's state.
 */
public class OnlinePlayerActivity extends AppCompatActivity implements DownloadTracker.DownloadListener2 {

    public PlayerView playerView;
    public SimpleExoPlayer player;
    public DefaultTrackSelector trackSelector;
    public ProgressBar progressBar;
    public ProgressBar downloadProgressBar;
    public TextView downloadButton;
    public ImageView fullscreenButton;
    /**
     * Tracks which orientation was last requested; each tap of the fullscreen button flips it.
     */
    public boolean isFullscreen = false;
    /**
     * Stops a second quality dialog from opening; the dialog's dismiss listener clears it.
     */
    public boolean isShowingTrackSelectionDialog = false;

    /**
     * The link also serves as the download id, for both the tracker lookups and the stop-reason
     * calls.
     */
    public String videoUrl;
    public String downloadTitle;

    public DownloadManager downloadManager;
    public DownloadTracker downloadTracker;
    /**
     * Null until the first startDownload; kept so onDestroy can release it.
     */
    public DownloadHelper downloadHelper;
    public ProgressDialog progressDialog;
    /**
     * Changed only through setDownloadState, so the label and the click action agree.
     */
    public DownloadState downloadState;
    public ArrayList<PlayerSourceCallback> videoTracks = new ArrayList<>();
    public ArrayList<PlayerSourceCallback> subtitleList = new ArrayList<>();

    public Handler handler;
    /**
     * A running download reports no change while its progress grows, so its state is read again
     * every second.
     */
    public Runnable progressRefresher = new Runnable() {
        @Override
        public void run() {
            // The tracker map is keyed by the parsed video URI; a missing entry means nothing has
            // been downloaded yet.
            Download download = downloadTracker.downloads.get(Uri.parse(videoUrl));
            if (download != null && download.state == Download.STATE_DOWNLOADING) {
                new DownloadStateRunnable(OnlinePlayerActivity.this, download).run();
            }
            // Reposts itself whatever the state, so polling runs until onDestroy removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_player);

        playerView = findViewById(R.id.player_view);
        progressBar = findViewById(R.id.progress_bar);
        downloadProgressBar = findViewById(R.id.pb_download);
        downloadButton = findViewById(R.id.bt_download);
        // The button lives in the player view's controller layout, so it is looked up under
        // playerView.
        fullscreenButton = playerView.findViewById(R.id.bt_fullscreen);
        TextView titleView = findViewById(R.id.tv_player_title);

        videoUrl = getIntent().getStringExtra("video_url");
        downloadTitle = getIntent().getStringExtra("video_name");
        titleView.setText(downloadTitle);

        AdaptiveExoplayer exoplayer = AdaptiveExoplayer.getInstance();
        // Ensures the shared manager and tracker exist before they are copied into fields.
        exoplayer.initDownloadManager();
        downloadManager = exoplayer.downloadManager;
        downloadTracker = exoplayer.downloadTracker;

        trackSelector = new DefaultTrackSelector(this);
        // Kept in a field because the quality dialog reads its mapped track info and parameters.
        player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this)).setTrackSelector(trackSelector).setLoadControl(new DefaultLoadControl()).build();
        playerView.setPlayer(player);
        playerView.setKeepScreenOn(true);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Only buffering and ready toggle the spinner; idle and ended leave it as it was.
                if (state == Player.STATE_BUFFERING) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (state == Player.STATE_READY) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // Downloaded parts play from the download cache, the rest streams.
        player.setMediaSource(new ProgressiveMediaSource.Factory(exoplayer.buildDataSourceFactory()).createMediaSource(MediaItem.fromUri(videoUrl)));
        player.prepare();
        player.setPlayWhenReady(true);

        findViewById(R.id.bt_rewind).setOnClickListener(new RewindClickListener(this));
        findViewById(R.id.bt_forward).setOnClickListener(new ForwardClickListener(this));
        findViewById(R.id.bt_quality).setOnClickListener(v -> showTrackSelectionDialog());
        downloadButton.setOnClickListener(v -> onDownloadButtonClicked());
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fullscreen here is a forced orientation plus an icon swap; the flag decides
                // which way the next tap goes.
                if (isFullscreen) {
                    fullscreenButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_fullscreen));
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isFullscreen = false;
                } else  {
                    fullscreenButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_fullscreen_exit));
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    isFullscreen = true;
                }
            }
        });

        // The button starts from the state of any download of this video made earlier.
        setDownloadState(DownloadState.DOWNLOAD_START);
        Download download = downloadTracker.downloads.get(Uri.parse(videoUrl));
        if (download != null) {
            new DownloadStateRunnable(this, download).run();
        }
        // Registered after the button shows the current state, so later changes arrive through
        // onDownloadChanged; onDestroy removes it.
        downloadTracker.listeners.add(this);
        handler = new Handler();
        // Posted rather than run at once, so the first poll happens after onCreate returns.
        handler.post(progressRefresher);
    }

    @Override
    public void onDownloadChanged(Download download) {
        // runOnUiThread keeps the button change on the UI thread, and runs it at once when already
        // there.
        runOnUiThread(new DownloadStateRunnable(this, download));
    }

    /**
     * Shows the action the download button offers now.
     */
    public void setDownloadState(DownloadState state) {
        downloadState = state;
        switch (state) {
            case DOWNLOAD_START:
                downloadButton.setText("Download");
                // Only the start state hides the download bar; the other states leave its
                // visibility unchanged.
                downloadProgressBar.setVisibility(View.GONE);
                break;
            case DOWNLOAD_QUEUE:
                downloadButton.setText("Queued");
                break;
            case DOWNLOAD_PAUSE:
                downloadButton.setText("Pause");
                break;
            case DOWNLOAD_RESUME:
                downloadButton.setText("Resume");
                break;
            case DOWNLOAD_RETRY:
                downloadButton.setText("Retry");
                break;
            case DOWNLOAD_COMPLETED:
                downloadButton.setText("Downloaded");
                break;
        }
    }

    public void onDownloadButtonClicked() {
        switch (downloadState) {
            // A failed download is retried through a fresh preparation, the same path as a first
            // download.
            case DOWNLOAD_START:
            case DOWNLOAD_RETRY:
                startDownload();
                break;
            case DOWNLOAD_QUEUE:
                Toast.makeText(this, "Download queued", Toast.LENGTH_SHORT).show();
                break;
            case DOWNLOAD_PAUSE:
                // A non-zero stop reason puts the download in the stopped state, and the reported
                // change then offers resume.
                downloadManager.setStopReason(videoUrl, 1);
                break;
            case DOWNLOAD_RESUME:
                // STOP_REASON_NONE is 0, which clears the reason so the manager may run the
                // download again.
                downloadManager.setStopReason(videoUrl, Download.STOP_REASON_NONE);
                break;
            case DOWNLOAD_COMPLETED:
                showDownloadOptions();
                break;
        }
    }

    /**
     * Prepares a download helper for the video; TrackPrepareCallback queues the download.
     */
    public void startDownload() {
        // Not cancelable, so the user cannot close it while the helper prepares.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Preparing download...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Uses the same HTTP factory as the manager and player; the renderers factory lets the
        // helper map the tracks to download.
        downloadHelper = DownloadHelper.forMediaItem(this, MediaItem.fromUri(videoUrl), new DefaultRenderersFactory(this), AdaptiveExoplayer.getInstance().httpDataSourceFactory);
        downloadHelper.prepare(new TrackPrepareCallback(this));
    }

    /**
     * Bottom sheet of a downloaded video: its title and a delete option.
     */
    public void showDownloadOptions() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_download_options, null);
        bottomSheetDialog.setContentView(bottomSheetView);
        ((TextView) bottomSheetView.findViewById(R.id.tv_video_title)).setText(downloadTitle);
        bottomSheetView.findViewById(R.id.tv_delete_video).setOnClickListener(new DeleteClickListener(this, bottomSheetDialog));
        bottomSheetDialog.show();
    }

    /**
     * Asks before deleting the download: yes deletes it, no only closes the dialog.
     */
    public static void showDeleteDialog(OnlinePlayerActivity activity, String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Yes", null);
        builder.setNegativeButton("No", null);
        AlertDialog deleteDialog = builder.create();
        deleteDialog.show();
        // Set after show(), because getButton returns the buttons only once the dialog is shown.
        // Overriding them also stops the automatic dismiss that the builder's null listeners would
        // give.
        deleteDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DeleteVideoClickListener(activity, deleteDialog));
        deleteDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new OnlinePlayerDismissListener(activity, deleteDialog));
    }

    /**
     * One tab per audio, video and text renderer of the playing video; OK applies the choice.
     */
    public void showTrackSelectionDialog() {
        if (isShowingTrackSelectionDialog) {
            return;
        }
        // With no supported track there is nothing to pick, so a toast replaces the dialog.
        if (!TrackSelectionDialogFragment.hasSupportedTrack(trackSelector)) {
            Toast.makeText(this, "No quality options for this video", Toast.LENGTH_SHORT).show();
            return;
        }
        // Snapshots taken now; the positive listener applies the choice against these same
        // objects.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        TrackSelectionDialogFragment dialogFragment = new TrackSelectionDialogFragment();
        dialogFragment.dialogTitle = R.string.track_selection_title;
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (TrackSelectionDialogFragment.isRendererSupported(mappedTrackInfo, i)) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
                // An existing override preselects its track in the tab; without one, the tab
                // starts empty.
                DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(i, trackGroups);
                TrackSelectionDialogFragment.TrackSelectionTabFragment tab = new TrackSelectionDialogFragment.TrackSelectionTabFragment();
                tab.mappedTrackInfo = mappedTrackInfo;
                tab.rendererIndex = i;
                tab.isDisabled = parameters.getRendererDisabled(i);
                // At most one override per renderer, matching allowMultipleOverrides set to false.
                tab.tracks = override == null ? Collections.emptyList() : Collections.singletonList(override);
                tab.allowMultipleOverrides = false;
                // Tabs are keyed by renderer index, and tabTypes gets one entry per supported
                // renderer in the same order.
                dialogFragment.tabFragments.put(i, tab);
                dialogFragment.tabTypes.add(mappedTrackInfo.getRendererType(i));
            }
        }
        dialogFragment.positiveListener = (dialog, which) -> TrackSelectionDialogFragment.applySelectionOverrides(parameters, mappedTrackInfo, dialogFragment, trackSelector, dialog, which);
        dialogFragment.dismissListener = dialog -> isShowingTrackSelectionDialog = false;
        // Set just before show, so a tap while the dialog is open returns at the first check.
        isShowingTrackSelectionDialog = true;
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onPause() {
        super.onPause();
        player.setPlayWhenReady(false);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the poll so it no longer reads the tracker for this screen; removing the listener
        // keeps the tracker from calling a destroyed activity.
        handler.removeCallbacks(progressRefresher);
        downloadTracker.listeners.remove(this);
        if (downloadHelper != null) {
            downloadHelper.release();
        }
        player.release();
    }
}
