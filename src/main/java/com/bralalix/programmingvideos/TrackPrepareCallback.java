/*
 * Receives the outcome of preparing ExoPlayer's DownloadHelper for OnlinePlayerActivity. On
 * failure it logs the error, closes the progress dialog and asks the user to retry. On success it
 * stores the helper on the activity, collects the chosen video tracks into activity.videoTracks,
 * closes the dialog, clears the subtitle list and queues a download request built from the helper.
 */
package com.bralalix.programmingvideos;

import android.util.Log;
import android.widget.Toast;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public class TrackPrepareCallback implements DownloadHelper.Callback {
    public final OnlinePlayerActivity activity;

    public TrackPrepareCallback(OnlinePlayerActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPrepareError(DownloadHelper helper, IOException e) {
        Log.e("onPrepareError", e.toString());
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, "Try Again!!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPrepared(DownloadHelper helper) {
        activity.downloadHelper = helper;
        // getPeriodCount is read again on each pass, and the loop ends once i reaches it.
        for (int i = 0; ; i++) {
            // number of periods prepared by the helper, zero without a media source
            int periodCount = helper.getPeriodCount();
            if (i >= periodCount) {
                break;
            }
            TrackGroupArray trackGroups = helper.getTrackGroups(i);
            for (int j = 0; j < trackGroups.length; j++) {
                TrackGroup trackGroupInfo = trackGroups.get(j);
                for (int k = 0; k < trackGroupInfo.length; k++) {
                    Format trackFormat = trackGroupInfo.getFormat(k);
                    // Only tracks whose MIME type is video/avc and whose height is not 240 are kept.
                    boolean isNonAdaptiveVideoTrack = (trackFormat.height != 240) && (trackFormat.sampleMimeType.equalsIgnoreCase("video/avc"));
                    // For example, a 1280x720 video/avc track is kept, while a 426x240 video/avc
                    // track and a 1280x720 video/hevc track are not.
                    if (isNonAdaptiveVideoTrack) {
                        PlayerSourceCallback sourceFactory = new PlayerSourceCallback(trackGroups, trackGroupInfo, trackFormat);
                        // Entries are appended, and videoTracks is not cleared here.
                        activity.videoTracks.add(sourceFactory);
                    }
                }
            }
        }
        if (activity.progressDialog != null) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
        activity.subtitleList.clear();
        try {
            // The download title, encoded as UTF-8 bytes, is stored as the request's custom data.
            DownloadRequest request = helper.getDownloadRequest(Util.getUtf8Bytes(activity.downloadTitle));
            Log.e("Start Download", "1");
            // When request.uri prints as an empty string, the user gets a retry toast and nothing is
            // queued.
            if (request.uri.toString().isEmpty()) {
                Toast.makeText(activity, "Try Again!!", Toast.LENGTH_SHORT).show();
            } else {
                // A stop reason of 0 means there is none, so the download can start as soon as the
                // manager's requirements are met.
                activity.downloadManager.addDownload(request, 0);
            }
        } catch (Exception e) {
            // Any failure while building or queueing the request ends with the same retry toast.
            Log.e("Exception=> ", e.toString());
            Toast.makeText(activity, "Try Again!!", Toast.LENGTH_SHORT).show();
        }
    }


}
