/*
 * Holds no state. Its constructor accepts a track group array, a track group and a format, and
 * keeps none of them.
 */
package com.bralalix.programmingvideos;

public final class PlayerSourceCallback {

    public PlayerSourceCallback(com.google.android.exoplayer2.source.TrackGroupArray source
            , com.google.android.exoplayer2.source.TrackGroup sourceInfo
            , com.google.android.exoplayer2.Format playerInfo) {
    }
}
