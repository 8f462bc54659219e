package com.bralalix.programmingvideos;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.a0;
import com.google.android.exoplayer2.b0;
import com.google.android.exoplayer2.extractor.f;
import com.google.android.exoplayer2.o0;
import com.google.android.exoplayer2.q0;
import com.google.android.exoplayer2.r0;
import com.google.android.exoplayer2.source.i0;
import com.google.android.exoplayer2.source.t;
import com.google.android.exoplayer2.trackselection.a.d;
import com.google.android.exoplayer2.trackselection.c;
import com.google.android.exoplayer2.trackselection.h;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.r;
import com.google.android.exoplayer2.upstream.v;
import com.google.android.exoplayer2.upstream.w;
import com.google.android.exoplayer2.x0;
import com.google.android.exoplayer2.y;
import com.google.android.exoplayer2.y0;
import com.bralalix.programmingvideos.ui.home.HomeFragment;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Plays the video link for the subject chosen in HomeFragment, looked up in the JSON string held
 * by SplashActivity.
 */
public class ExoPlayer extends AppCompatActivity {

    public PlayerView playerView;
    public x0 player;
    public Uri videoUri;
    public ProgressBar progressBar;
    public ImageView fullscreenButton;
    public boolean isFullscreen = false;

    public int backPressCount = 0;

    @Override
    public void onBackPressed() {

        backPressCount++;

        // The count is reset right after finishing, so every back press finishes the activity.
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
        fullscreenButton = playerView.findViewById(R.id.bt_fullscreen);
        // The button starts hidden, so its click handler below only acts once it is shown.
        fullscreenButton.setVisibility(View.GONE);

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Any parse failure only shows a toast, and setup below still runs with whatever videoUri
        // was set by then.
        try {
            String data = SplashActivity.animationData;
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            for (int i = 0 ; i < jsonArray.length() ; i++ ) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                String subject = jsonObject1.getString("subname");
                // If no entry matches the subject, videoUri stays null. If several match, the last
                // one wins.
                if (subject.equals(HomeFragment.subjectName)) {

                    videoUri = Uri.parse(jsonObject1.getString("videolink"));
                }
            }
        } catch (Exception e) {
            Toast.makeText(ExoPlayer.this, "Error " + e, Toast.LENGTH_SHORT).show();
        }

        y loadControl = new y();

        r bandwidthMeter = new r(null, new SparseArray<Long>(), 2000, com.google.android.exoplayer2.util.f.a, false);
        d trackSelectionFactory = new d(bandwidthMeter);
        c.d trackSelectorParameters = c.d.L;
        c trackSelector = new c(trackSelectorParameters, trackSelectionFactory);

        player = androidx.transition.t.F0(this, new a0(this), trackSelector, loadControl);

        v dataSourceFactory = new v("exoplayer_video");
        f extractorsFactory = new f();
        w loadErrorHandlingPolicy = new w();
        t videoSource = new t(videoUri,
                                dataSourceFactory, extractorsFactory, loadErrorHandlingPolicy,
                                null,
                                1048576,
                                null);

        playerView.setPlayer(player);
        // Keeps the display awake while the player view is shown.
        playerView.setKeepScreenOn(true);
        player.e(videoSource, true, true);
        player.U(true);

        // Only the two-argument callback does work here. The rest are empty or pass straight on to
        // q0.
        r0.a listener = new r0.a() {
            @Override
            public void q() {

            }

            @Override
            public void B(i0 trackGroups, h trackSelections) {

            }

            @Override
            public void f(int i) {

            }

            @Override
            public void G(o0 parameters) {

            }

            @Override
            public void e(boolean b) {

            }

            @Override
            public void m(int i) {

            }

            @Override
            public void E(boolean b) {

            }

            @Override
            public void d(boolean b, int i) {
                // Only values 2 and 3 change the progress bar. Any other value leaves it as it
                // was.
                if (i == 2) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (i == 3){
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void c(int repeatMode) {
                q0.d(this, repeatMode);
            }

            @Override
            public void n(b0 error) {

            }

            @Override
            public void l(y0 timeline, Object manifest, int reason) {

            }

            @Override
            public void L(boolean b) {
                q0.a(this, b);
            }

            @Override
            public void t(y0 timeline, int reason) {
                q0.j(this, timeline, reason);
            }
        };

        // Register the listener with the player
        player.p();
        player.c.h.addIfAbsent(new com.google.android.exoplayer2.t.a(listener));

        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFullscreen records the current mode. Each tap swaps the icon and switches
                // between portrait and landscape.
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
        player.U(false);
        player.S();
    }

    /**
     * onRestart does not run on first launch, so onCreate makes the same call there. onPause
     * passes false to the same method.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        player.U(true);
        player.S();
    }
}
