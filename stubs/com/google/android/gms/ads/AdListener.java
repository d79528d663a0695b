// Stand-in for com.google.android.gms:play-services-ads (not served by any registry): the ad event
// callbacks; every one does nothing unless a caller overrides it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
