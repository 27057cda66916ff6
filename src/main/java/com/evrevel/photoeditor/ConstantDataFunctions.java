/*
 * Keeps a running count of image downloads in the private "Pref" shared preferences and reads it
 * back to decide whether a full-screen ad should be shown.
 */
package com.evrevel.photoeditor;

import android.content.Context;
import android.content.SharedPreferences;

public class ConstantDataFunctions {

    public static String PREF_NAME = "Pref";
    public static String PREF_DOWNLOAD_KEY = "downloadKey";

    public static void setHowManyTimeImageDownload(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A missing key reads as 0, so the first download stores 1.
        int totalDownloaded = sharedPreferences.getInt(PREF_DOWNLOAD_KEY, 0);
        editor.putInt(PREF_DOWNLOAD_KEY, totalDownloaded + 1);
        editor.apply();
    }

    // True on every third stored download count (including zero).
    public static boolean getFullScreenAdsOrNot(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            int totalDownloaded = sharedPreferences.getInt(PREF_DOWNLOAD_KEY, 0);
            // Example: counts 3 and 6 return true, while 4 returns false.
            return totalDownloaded % 3 == 0;
        } catch (Exception ignored) {

        }
        // Reached only if reading the preferences throws.
        return false;
    }
}
