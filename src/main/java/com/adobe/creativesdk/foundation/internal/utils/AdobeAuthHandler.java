package com.adobe.creativesdk.foundation.internal.utils;

import android.os.Handler;
import android.os.Looper;

public class AdobeAuthHandler {
    public AdobeAuthHandler() {
    }

    // Returns a handler only when called on the main thread, otherwise null.
    public static Handler createHandlerForAuthOps() throws Exception {
        Handler handler = new Handler();

        return handler.getLooper() != Looper.getMainLooper() ? null : handler;
    }
}
