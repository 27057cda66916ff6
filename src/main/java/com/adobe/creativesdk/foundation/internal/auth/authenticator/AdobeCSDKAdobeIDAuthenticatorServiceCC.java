/*
 * Android service that hands binding clients the binder of an AdobeCSDKAdobeIDAuthenticatorCC
 * built around this service, and runs an initialization step from onCreate.
 */
package com.adobe.creativesdk.foundation.internal.auth.authenticator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AdobeCSDKAdobeIDAuthenticatorServiceCC extends Service {
    public AdobeCSDKAdobeIDAuthenticatorServiceCC() {
    }

    private void initializeAuthenticatorService() {
    }

    public void onCreate() {
        super.onCreate();
        this.initializeAuthenticatorService();
    }

    public IBinder onBind(Intent intent) {
        // A fresh authenticator is built on every bind call.
        AdobeCSDKAdobeIDAuthenticatorCC authenticator = new AdobeCSDKAdobeIDAuthenticatorCC(this);
        return authenticator.getIBinder();
    }
}
