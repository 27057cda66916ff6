// Stand-in for Facebook Audience Network (an ad service; none is reachable here): every load answers "no fill".
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Answers every ad request with "no fill", on the main looper after the request returns. */
final class NoFill {
    static final int NO_FILL_ERROR_CODE = 1001;

    private NoFill() {
    }

    static void fail(Ad ad, AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onError(ad, new AdError(NO_FILL_ERROR_CODE, "No fill")));
        }
    }
}
