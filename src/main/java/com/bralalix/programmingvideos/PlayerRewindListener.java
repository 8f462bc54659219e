package com.bralalix.programmingvideos;

import android.view.View;

/**
 * Seeks the offline player back by ten seconds.
 */
public class PlayerRewindListener implements View.OnClickListener {
    /**
     * the activity whose player is rewound
     */
    public final OfflinePlayerActivity activity;

    /**
     * @param activity the activity whose player is rewound
     */
    public PlayerRewindListener(OfflinePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The amount is in milliseconds. The target is not clamped here, so positions below 10000
        // give a negative seek target.
        int amount_to_rewind = 10000;

        com.google.android.exoplayer2.SimpleExoPlayer player = activity.player;

        //seek back 10 seconds on a click of a button
        player.seekTo(player.getCurrentPosition() - amount_to_rewind);
    }
}
