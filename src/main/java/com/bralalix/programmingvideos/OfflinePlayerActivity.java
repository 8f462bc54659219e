/*
 * Builds a SimpleExoPlayer over a progressive source read through the app's cache-backed factory,
 * so a completed download plays without network. The seek buttons get the activity through
 * PlayerRewindListener and SeekForwardListener. PositionUpdater is posted once to the handler and
 * updates the labels using formatTime. Playback pauses in onPause and resumes in onRestart.
 * onDestroy stops pending handler work before releasing the player.
 */
package com.bralalix.programmingvideos;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;
import java.util.Locale;

/**
 * Plays a completed download (extra video_url) from the download cache, with position and
 * duration labels and ten-second rewind and forward.
 */
public class OfflinePlayerActivity extends AppCompatActivity {

    public PlayerView playerView;
    public SimpleExoPlayer player;
    public TextView positionView;
    public TextView durationView;
    public Handler handler;
    /**
     * Util.getStringForTime clears this builder on each call, so one builder and formatter serve
     * every label.
     */
    public StringBuilder formatBuilder = new StringBuilder();
    public Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    /**
     * A time in milliseconds as [h:]mm:ss.
     */
    public static String formatTime(OfflinePlayerActivity activity, int timeMs) {
        return Util.getStringForTime(activity.formatBuilder, activity.formatter, timeMs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_player);

        playerView = findViewById(R.id.player_view);
        positionView = findViewById(R.id.tv_position);
        durationView = findViewById(R.id.tv_duration);
        findViewById(R.id.bt_rewind).setOnClickListener(new PlayerRewindListener(this));
        findViewById(R.id.bt_forward).setOnClickListener(new SeekForwardListener(this));

        String videoUrl = getIntent().getStringExtra("video_url");

        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        playerView.setKeepScreenOn(true);
        player.setMediaSource(new ProgressiveMediaSource.Factory(AdaptiveExoplayer.getInstance().buildDataSourceFactory()).createMediaSource(MediaItem.fromUri(videoUrl)));
        player.prepare();
        player.setPlayWhenReady(true);

        handler = new Handler();
        handler.post(new PositionUpdater(this));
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
        // Removing all callbacks first keeps PositionUpdater from touching the player after it is
        // released and nulled.
        handler.removeCallbacksAndMessages(null);
        player.release();
        player = null;
    }
}
