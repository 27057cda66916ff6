/*
 * Checks ad behaviour under Robolectric, where every AdMob request fails. Four screens must end
 * with a Facebook banner as the only child of their banner slot. The interstitial gate must open
 * on the first and fourth of four turns yet show nothing, because no ad is loaded. A first
 * foreground start must make AppOpenManager request an ad.
 */
package com.evrevel.photoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.evrevel.photoeditor.Gallary.GallaryFolderActivity;
import com.evrevel.photoeditor.Gallary.PhotosActivity;
import com.evrevel.photoeditor.myimages.MyEditesPreviewActivity;
import com.evrevel.photoeditor.myimages.Myphotos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import static com.evrevel.photoeditor.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 12 and 13: banners, the interstitial gate and the app-open ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void eachScreenFallsBackToAFacebookBannerWhenAdMobHasNone() {
        Screens.grantStorage();
        // One intent carrying a single path under "array" is passed to every screen, so the
        // preview screen has a list to read.
        Intent preview = new Intent().putStringArrayListExtra("array", new ArrayList<>(Collections.singletonList("/none.jpg")));
        Object[][] screens = {{GallaryFolderActivity.class, R.id.adView}, {PhotosActivity.class, R.id.adView_banner},
                {Myphotos.class, R.id.adView}, {MyEditesPreviewActivity.class, R.id.adView}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0], preview).setup().get();
            // idle() lets the AdMob failure callback run before the container is inspected.
            idle();
            FrameLayout banner = activity.findViewById((Integer) screen[1]);
            // Exactly one child proves the failed AdMob view was removed before the Facebook view
            // was added.
            assertEquals(1, banner.getChildCount());
            assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        }
    }

    @Test
    public void interstitialGateOpensOnEveryThirdSavedEditAndShowsOnlyALoadedAd() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent saved = new Intent(app, FinalImageActivity.class)
                .putExtra("data", Uri.fromFile(FakeMediaStore.jpeg(File.createTempFile("edit", ".jpg"))).toString());
        for (int edits = 0; edits < 4; edits++) {
            // Trace: edits runs 0, 1, 2, 3, and the gate is expected open only at 0 and 3, so it
            // opens on the first turn and on every third after it.
            assertEquals(edits % 3 == 0, ConstantDataFunctions.getFullScreenAdsOrNot(app));
            // Even with the gate open, no interstitial was loaded, so showFullScreenAd must return
            // false.
            assertFalse(AdsUtilities.getInstance(app).showFullScreenAd());
            // Each start of FinalImageActivity with no saved state counts one saved edit, which
            // moves the gate on by one turn.
            Robolectric.buildActivity(FinalImageActivity.class, saved).setup();
        }
    }

    @Test
    public void comingToTheForegroundAsksForAnAppOpenAd() {
        // Starting the process-lifecycle provider brings ProcessLifecycleOwner to life. No
        // activity has started yet, so no foreground event has fired and the log is still empty.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.evrevel.photoeditor.lifecycle-process");
        idle();
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").isEmpty());

        // The first activity start moves the process to started, so onStart() finds no ad and
        // fetches one; the "No fill" failure in the log proves the fetch ran.
        Robolectric.buildActivity(AmazeSelectImageActivity.class).setup();
        idle();
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream()
                .anyMatch(log -> log.msg.equals("App open ad failed to load: No fill")));
    }
}
