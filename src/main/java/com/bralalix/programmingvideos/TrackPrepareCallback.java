package com.bralalix.programmingvideos;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

/**
 * Callback for download-helper preparation. On success it collects video tracks into the activity
 * and queues a download request built from the helper.
 */
public class TrackPrepareCallback implements com.google.android.exoplayer2.offline.s.b {
    public final OnlinePlayerActivity activity;

    public TrackPrepareCallback(OnlinePlayerActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(com.google.android.exoplayer2.offline.s helper, IOException e) {
        Log.e("onPrepareError", e.toString());
    }

    @Override
    public void b(com.google.android.exoplayer2.offline.s helper) {
        // Stored before the track loop, so the activity keeps the prepared helper even if building
        // the request below throws.
        activity.downloadHelper = helper;
        // The period count is read again on every pass, and the loop ends once i reaches it, so a
        // helper with no periods adds no tracks.
        for (int i = 0; ; i++) {
            // number of periods prepared by the helper, zero without a media source
            int periodCount;
            if (helper.d_3 == null) {
                periodCount = 0;
            } else {
                androidx.transition.t.x(helper.i);
                periodCount = helper.l.length;
            }
            if (i >= periodCount) {
                break;
            }
            androidx.transition.t.x(helper.i);
            com.google.android.exoplayer2.source.i0 trackGroups = helper.l[i];
            for (int j = 0; j < trackGroups.j; j++) {
                com.google.android.exoplayer2.source.h0 trackGroupInfo = trackGroups.k[j];
                for (int k = 0; k < trackGroupInfo.j; k++) {
                    com.google.android.exoplayer2.g0 trackFormat = trackGroupInfo.k[k];
                    // Only tracks whose MIME type is video/avc and whose x is not 240 are kept.
                    boolean isNonAdaptiveVideoTrack = (trackFormat.x != 240) && (trackFormat.r_2.equalsIgnoreCase("video/avc"));
                    if (isNonAdaptiveVideoTrack) {
                        MediaSourceFactory sourceFactory = new MediaSourceFactory(trackGroups, trackGroupInfo, trackFormat);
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
            com.google.android.exoplayer2.offline.w request = helper.d(com.google.android.exoplayer2.util.e0.P(activity.downloadTitle));
            Log.e("Start Download", "1");
            // When request.l prints as an empty string, the user gets a retry toast and nothing is
            // queued.
            if (request.l.toString().isEmpty()) {
                Toast.makeText(activity, "Try Again!!", Toast.LENGTH_SHORT).show();
            } else {
                activity.downloadManager.a(request, 0);
            }
        } catch (Exception e) {
            // Tracks already added to videoTracks stay there when building or queueing the request
            // fails.
            Log.e("Exception=> ", e.toString());
        }
    }


}
