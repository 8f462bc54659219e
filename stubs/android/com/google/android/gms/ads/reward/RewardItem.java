/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): what a rewarded video grants. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
