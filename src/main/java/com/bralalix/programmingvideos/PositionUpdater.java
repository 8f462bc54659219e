/*
 * Refreshes the offline player's position and duration labels once a second by reposting itself on
 * the activity's handler.
 */
package com.bralalix.programmingvideos;

public class PositionUpdater implements Runnable {
    public final OfflinePlayerActivity activity;

    public PositionUpdater(OfflinePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.player != null) {
            activity.positionView.setText(OfflinePlayerActivity.formatTime(activity, (int) activity.player.getCurrentPosition()));
            activity.durationView.setText(OfflinePlayerActivity.formatTime(activity, (int) activity.player.getDuration()));
            // Rescheduling happens only while a player exists, so setting player to null ends the
            // loop after the current run.
            activity.handler.postDelayed(this, 1000L);
        }
    }
}
