// Stand-in for com.google.android.gms:play-services-ads (not served by any registry): an ad request
// that carries nothing, since no ad is ever served here.
package com.google.android.gms.ads;

public final class AdRequest {

    // Error code reported to an AdListener when a load fails because there is no ad to show.
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
