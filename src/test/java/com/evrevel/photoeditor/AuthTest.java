/*
 * Checks two parts of the Adobe Creative SDK sign-in. AdobeAuthHandler must give a handler on the
 * main thread and null on any other thread. The authenticator service that AccountManager resolves
 * for this package must be the SDK's, and it must answer an add-account request with an
 * unsupported-operation error through its response callback.
 */
package com.evrevel.photoeditor;

import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.adobe.creativesdk.foundation.internal.auth.authenticator.AdobeCSDKAdobeIDAuthenticatorServiceCC;
import com.adobe.creativesdk.foundation.internal.utils.AdobeAuthHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: the sign-in parts. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    @Test
    public void authHandlerIsGivenOnTheMainThreadOnly() throws Exception {
        // On the main thread, the handler it returns is bound to the main looper.
        assertEquals(Looper.getMainLooper(), AdobeAuthHandler.createHandlerForAuthOps().getLooper());
        HandlerThread worker = new HandlerThread("auth");
        worker.start();
        // Wrapping the call in a FutureTask and posting it to the worker's looper makes it run off
        // the main thread. get() then waits up to ten seconds for the result, which must be null.
        FutureTask<Handler> onWorker = new FutureTask<>(AdobeAuthHandler::createHandlerForAuthOps);
        new Handler(worker.getLooper()).post(onWorker);
        assertNull(onWorker.get(10, TimeUnit.SECONDS));
        // quit() stops the worker's looper so its thread can end.
        worker.quit();
    }

    @Test
    public void accountManagerBindsTheAuthenticatorThatRefusesSignIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to services declared by this app, so the assertion checks
        // this app's declaration.
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        ResolveInfo service = app.getPackageManager().resolveService(bind, PackageManager.GET_META_DATA);
        assertEquals(AdobeCSDKAdobeIDAuthenticatorServiceCC.class.getName(), service.serviceInfo.name);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER");
        // Builds and creates the service, binds it with the same intent, and wraps the returned
        // binder as the authenticator interface, so calls go straight to it in this process.
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
                Robolectric.buildService(AdobeCSDKAdobeIDAuthenticatorServiceCC.class, bind).create().get().onBind(bind));
        // The one-element array lets the anonymous callback store its result, since an inner class
        // can only capture effectively final locals.
        Bundle[] answer = new Bundle[1];
        authenticator.addAccount(new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
                answer[0] = value;
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        }, "com.evrevel.photoeditor.AdobeID", null, null, new Bundle());
        // answer[0] is read right after addAccount returns, so the authenticator must call
        // onResult during that call. Its bundle carries the error code.
        assertEquals(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, answer[0].getInt(AccountManager.KEY_ERROR_CODE));
    }
}
