/*
 * Static helpers for download rows: a title lookup through the app's download tracker, and a
 * percent formatter.
 */
package com.bralalix.programmingvideos;

import android.net.Uri;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.util.Util;

import java.util.Locale;

public class FormatUtils {

    public static class VideoDetails {
        public String title;
    }

    /**
     * The title is the text TrackPrepareCallback stored as the download request's data. A
     * download that is not tracked, or has no data, shows its id instead.
     */
    public static VideoDetails getVideoDetails(String id) {
        VideoDetails details = new VideoDetails();
        details.title = id;
        AdaptiveExoplayer exoplayer = AdaptiveExoplayer.getInstance();
        // Ensures the tracker exists before its downloads map is read; the id is parsed because
        // that map is keyed by URI.
        exoplayer.initDownloadManager();
        Download download = exoplayer.downloadTracker.downloads.get(Uri.parse(id));
        if (download != null && download.request.data.length > 0) {
            details.title = Util.fromUtf8Bytes(download.request.data);
        }
        return details;
    }

    /**
     * A whole percentage with a trailing "%", e.g. 42.6f gives "43%".
     */
    public static String formatPercent(float percent) {
        // Locale.US keeps ASCII digits whatever the device language; %.0f rounds half up.
        return String.format(Locale.US, "%.0f%%", percent);
    }
}
