/*
 * Plays one network video full screen for the subject picked on the home screen. onCreate finds
 * the video address in the JSON text held by SplashActivity.animationData, builds a
 * SimpleExoPlayer with a progressive HTTP media source, binds it to the PlayerView and starts
 * playback. One listener shows or hides the progress bar as the player state changes. The
 * fullscreen button flips the icon and the requested orientation. onPause, onRestart and onDestroy
 * pause, resume and release the one player built in onCreate.
 */
package com.bralalix.programmingvideos;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.bralalix.programmingvideos.ui.home.HomeFragment;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExoPlayer extends AppCompatActivity {

    public PlayerView playerView;
    public SimpleExoPlayer player;
    public Uri videoUri;
    public ProgressBar progressBar;
    public ImageView fullscreenButton;
    /**
     * Tracks which orientation the button last asked for. It stays false until the first click,
     * and true means landscape was requested.
     */
    public boolean isFullscreen = false;

    public int backPressCount = 0;

    @Override
    public void onBackPressed() {

        // The count starts at 0 and is set back to 0 right after finishing, so every Back press
        // reaches 1 and closes the screen at once.
        backPressCount++;

        if (backPressCount == 1) {
            finish();
            backPressCount =0;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_player);

        playerView = (PlayerView)findViewById(R.id.player_view);
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);
        // The button is looked up inside the player view's own controller layout, not the activity
        // root, so it must exist in that layout.
        fullscreenButton = playerView.findViewById(R.id.bt_fullscreen);
        fullscreenButton.setVisibility(View.GONE);

        // Hides the status bar for the whole window before playback starts.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Any parse failure only shows a toast. Without a video address the screen closes at once.
        try {
            String data = SplashActivity.animationData;
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            // Every entry is checked and a match overwrites any earlier one, so the last entry
            // whose "subname" equals the selected subject wins. For example, two entries named
            // "Java" give the second one's "videolink". A missing key throws, the toast shows, and
            // any match found before the failure is kept.
            for (int i = 0 ; i < jsonArray.length() ; i++ ) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                String subject = jsonObject1.getString("subname");
                if (subject.equals(HomeFragment.subjectName)) {

                    videoUri = Uri.parse(jsonObject1.getString("videolink"));
                }
            }
        } catch (Exception e) {
            Toast.makeText(ExoPlayer.this, "Error " + e, Toast.LENGTH_SHORT).show();
        }
        if (videoUri == null) {
            finish();
            return;
        }

        DefaultLoadControl loadControl = new DefaultLoadControl();

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        // Uses the default selection parameters that need no Context, with adaptive track
        // switching driven by the bandwidth meter passed to the player below.
        DefaultTrackSelector.Parameters trackSelectorParameters = DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT;
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectorParameters, trackSelectionFactory);

        player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this)).setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).build();

        // Every HTTP request for the video carries this user agent string.
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent("exoplayer_video");
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        // The loader checks whether to keep loading after each 1048576 bytes, which is 1 MiB, read
        // from the stream.
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(
                                dataSourceFactory, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                                .setContinueLoadingCheckIntervalBytes(1048576)
                                .createMediaSource(MediaItem.fromUri(videoUri));

        playerView.setPlayer(player);
        playerView.setKeepScreenOn(true);
        // Passing true resets the position, so the video starts from its default start. prepare
        // and setPlayWhenReady then start playback as soon as enough data is buffered.
        player.setMediaSource(videoSource, true);
        player.prepare();
        player.setPlayWhenReady(true);

        // Only the two-argument callback does work here. The rest are empty.
        Player.EventListener listener = new Player.EventListener() {
            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onPositionDiscontinuity(int i) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters parameters) {

            }

            @Override
            public void onLoadingChanged(boolean b) {

            }

            @Override
            public void onRepeatModeChanged(int i) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean b) {

            }

            @Override
            public void onPlayerStateChanged(boolean b, int i) {
                // State 2 shows the spinner and state 3 hides it. Any other state leaves the bar
                // as it was.
                if (i == 2) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (i == 3){
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }
        };

        // Register the listener with the player
        player.addListener(listener);

        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips between portrait with the enter-fullscreen icon and landscape
                // with the exit icon, and isFullscreen keeps the two in step.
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
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops playback but keeps the player and its buffered data, so onRestart can carry on
        // from the same position.
        player.setPlayWhenReady(false);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs only after the activity was stopped. A pause that is not followed by a
        // stop does not resume playback here.
        player.setPlayWhenReady(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is null when onCreate finished early because no video address was found.
        if (player != null) {
            player.release();
        }
    }
}
