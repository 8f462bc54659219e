/*
 * Modes of the player's download button: setDownloadState shows the label and
 * onDownloadButtonClicked picks the action.
 */
package com.bralalix.programmingvideos;

/**
 * What the download button of OnlinePlayerActivity offers for the video: start it, wait while it
 * is queued, pause it while it runs, resume it when stopped, retry it when failed, or (when it is
 * complete) open the options with delete.
 */
public enum DownloadState {
    DOWNLOAD_START,
    DOWNLOAD_QUEUE,
    DOWNLOAD_PAUSE,
    DOWNLOAD_RESUME,
    DOWNLOAD_RETRY,
    DOWNLOAD_COMPLETED
}
