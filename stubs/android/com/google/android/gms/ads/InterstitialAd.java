/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): an interstitial that loads at once and shows nothing. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public String adUnitId;
    public AdRequest loadedRequest;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loadedRequest = request;
    }
}
