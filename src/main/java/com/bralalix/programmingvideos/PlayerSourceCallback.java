package com.bralalix.programmingvideos;

public final class PlayerSourceCallback {

    public PlayerSourceCallback(com.google.android.exoplayer2.source.i0 source
            , com.google.android.exoplayer2.source.h0 sourceInfo
            , com.google.android.exoplayer2.g0 playerInfo) {
    }
}
