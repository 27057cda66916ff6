/*
 * Creates the app-open ad manager once per process, at application start, before any activity
 * runs.
 */
package com.evrevel.photoeditor;

import android.app.Application;

public class PhotoEditorApplication extends Application {

    private AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
