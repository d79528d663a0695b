// Stand-in for com.google.android.gms:play-services-ads (not served by any registry): an ad request
// that carries nothing, since no ad is ever served here.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {

    // Error code reported to an AdListener when a load fails because there is no ad to show.
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    // A load made with any request fails: the listener hears "no fill" on the main thread, after the call returns.
    static void reportNoFill(final AdListener adListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
