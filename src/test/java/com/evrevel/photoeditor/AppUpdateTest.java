/*
 * Checks the update check that AmazeSelectImageActivity runs at start against Play Core's
 * FakeAppUpdateManager, which the PlayStore shadow returns from AppUpdateManagerFactory.create.
 * Each test sets what the fake store offers before the screen starts, because the check runs
 * during startup. The three cases are: no update, where nothing happens; an available update,
 * which opens the immediate flow with no dialog; and an update that downloads at once, which
 * brings up a restart dialog whose positive button finishes the screen.
 */
package com.evrevel.photoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import static com.evrevel.photoeditor.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 11: the update check at start, against Play Core's own fake update manager. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppUpdateTest.PlayStore.class)
public class AppUpdateTest {

    /** Hands the app Play Core's fake instead of the Play Store, which is not here. */
    @Implements(AppUpdateManagerFactory.class)
    public static class PlayStore {
        /**
         * The field is static because the shadowed create() is static. setUp replaces it before
         * each test, so no test sees another test's store.
         */
        static AppUpdateManager manager;

        @Implementation
        public static AppUpdateManager create(Context context) {
            // Returns whatever store the test set, so the app never reaches the real factory.
            return manager;
        }
    }

    private FakeAppUpdateManager store;

    @Before
    public void setUp() {
        // A fresh fake with no update available is the default that noUpdateDoesNothing relies on.
        store = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        PlayStore.manager = store;
    }

    private AmazeSelectImageActivity start() {
        AmazeSelectImageActivity main = Robolectric.buildActivity(AmazeSelectImageActivity.class).setup().get();
        // idle() runs posted work, so the update check's listener has answered before any
        // assertion.
        idle();
        return main;
    }

    @Test
    public void noUpdateDoesNothing() {
        start();
        assertFalse(store.isImmediateFlowVisible());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void availableUpdateStartsTheImmediateFlow() {
        // The argument is the available version code that the fake then reports.
        store.setUpdateAvailable(2);
        start();
        assertTrue(store.isImmediateFlowVisible());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A store that has the update downloaded by the time the app asks again after starting the flow. */
    static class DownloadingStore extends FakeAppUpdateManager {
        DownloadingStore(Context context) {
            super(context);
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
            // Runs the flow as FLEXIBLE whatever type the app asked for, then accepts, starts and
            // completes the download inside the same call. The store therefore reports a
            // downloaded update the next time the app asks.
            boolean started = super.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, requestCode);
            userAcceptsUpdate();
            downloadStarts();
            downloadCompletes();
            return started;
        }
    }

    @Test
    public void downloadedUpdateAsksForARestart() {
        // The downloading store replaces the default one; it must be set on PlayStore.manager
        // before start() for the app to get it.
        store = new DownloadingStore(RuntimeEnvironment.getApplication());
        store.setUpdateAvailable(2);
        PlayStore.manager = store;

        AmazeSelectImageActivity main = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog title is read through AppCompat's alertTitle id, since the dialog is an
        // AppCompat alert.
        assertEquals("Thank You For Update",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // button1 is the dialog's positive button; pressing it must end with the main screen
        // finishing.
        dialog.findViewById(android.R.id.button1).performClick();
        idle();
        assertTrue(main.isFinishing());
    }
}
