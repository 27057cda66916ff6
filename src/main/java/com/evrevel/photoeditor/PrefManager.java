/*
 * Reads and writes single values in the app's private SharedPreferences file "LoginDetails". Each
 * call opens that file by name, and each write uses commit, which saves synchronously before
 * returning. The getters differ only in value type and default, so a missing key reads as "", 0,
 * false or true depending on which getter is called.
 */
package com.evrevel.photoeditor;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    Context context;

    public PrefManager(Context context) {
        this.context = context;
    }

    /**
     * A null Boolean value throws NullPointerException when it is unboxed for putBoolean.
     */
    public void savePrefrences(String key, Boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void savePrefrences(String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void savePrefrences_int(String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public String getPrefrences(String key) {
        SharedPreferences prefs = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        // An absent key returns "", so it cannot be told apart from a stored empty string.
        return prefs.getString(key, "");
    }


    public int getPrefrences_int(String key) {
        SharedPreferences prefs = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        // An absent key returns 0, so it cannot be told apart from a stored 0.
        return prefs.getInt(key, 0);
    }


    public String getPrefrences(String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        return prefs.getString(key, value);
    }

    /**
     * Writes to the same file as savePrefrences, so a key read by getLogin can be set by either
     * method.
     */
    public void saveLogin(String key, Boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getLogin(String key) {

        SharedPreferences prefs = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        // For a String argument, String.valueOf turns a null key into the text "null" and reads
        // that entry.
        return prefs.getBoolean(String.valueOf(key), false);
    }

    public Boolean getPrefrences_bool(String key, Boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        // The caller picks the default; a null default is unboxed and throws when the key is
        // missing.
        return prefs.getBoolean(key, value);
    }

    public Boolean getPrefrences_ads_bool(String key) {
        SharedPreferences prefs = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        // Defaults to true, unlike the other boolean getters, so an unset key reads as true.
        return prefs.getBoolean(key, true);
    }




    public boolean userLogedOut(String key, Boolean value) {

        SharedPreferences prefs = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    public boolean isUserLogedOut(String key) {

        SharedPreferences prefs = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);

    }
}
