/*
 * Registers itself for every activity's lifecycle callbacks, to track the activity in front, and
 * for the process lifecycle, so that each move of the whole app to the foreground runs onStart().
 * onStart() shows an ad that an earlier load stored, over the tracked activity, and then drops it.
 * When no ad is ready, it starts a load whose callback stores the ad for the next foreground
 * start. The loaded ad and the current activity are the only state that the two kinds of callback
 * share.
 */
package com.evrevel.photoeditor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad each time the app comes to the foreground, over the activity in front.
 * The process lifecycle reaches onStart() through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";

    private final Application myApplication;
    private AppOpenAd appOpenAd;
    private Activity currentActivity;

    /**
     * Both registrations happen here, so creating the one instance at application start is all the
     * wiring needed.
     */
    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Both values must be present to show an ad. If either is missing, a new load starts, and
        // its result replaces any ad already held.
        if (appOpenAd != null && currentActivity != null) {
            appOpenAd.show(currentActivity);
            // Clearing the ad after showing it means the next foreground start fetches a fresh ad
            // instead of showing this one again.
            appOpenAd = null;
        } else {
            fetchAd();
        }
    }

    private void fetchAd() {
        Log.d(LOG_TAG, "Loading an app open ad");
        // The result arrives later through the callback, so an ad fetched on one foreground start
        // can only be shown on a later one.
        AppOpenAd.load(myApplication, myApplication.getString(R.string.appOpenID), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        // The failure message goes to the log under LOG_TAG; AdsTest reads this
                        // exact line to prove a request was made.
                        Log.d(LOG_TAG, "App open ad failed to load: " + loadAdError.getMessage());
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed set the field, so the ad is shown over the activity the user
        // currently sees.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The field is cleared only when the destroyed activity is the tracked one, so a newer
        // activity in front is kept and a destroyed one is never passed to show().
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
