// Stand-in for com.google.android.gms:play-services-ads (not served by any registry): native ad
// options, which carry nothing since no ad is ever served here.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static final class Builder {

        public Builder() {
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
