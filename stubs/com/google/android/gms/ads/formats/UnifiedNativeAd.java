// Stand-in for com.google.android.gms:play-services-ads (not served by any registry): a loaded native
// ad. No ad is ever served here, so nothing creates one; the type exists for the callers.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract void destroy();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
