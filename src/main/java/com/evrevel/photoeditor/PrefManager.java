package com.evrevel.photoeditor;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    Context context;

    public PrefManager(Context context) {
        this.context = context;
    }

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
        String value = prefs.getString(key, "");
        return value;
    }


    public int getPrefrences_int(String key) {
        SharedPreferences prefs = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        int value = prefs.getInt(key, 0);
        return value;
    }


    public String getPrefrences(String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String stringValue = prefs.getString(key, value);
        return stringValue;
    }

    public void saveLogin(String key, Boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getLogin(String key) {

        SharedPreferences prefs = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        boolean value = prefs.getBoolean(String.valueOf(key), false);
        return value;
    }

    public Boolean getPrefrences_bool(String key, Boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        Boolean value2 = prefs.getBoolean(key, value);
        return value2;
    }

    public Boolean getPrefrences_ads_bool(String key) {
        SharedPreferences prefs = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        Boolean value2 = prefs.getBoolean(key, true);
        return value2;
    }




    public boolean userLogedOut(String key, Boolean value) {

        SharedPreferences prefs = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        boolean value1 = prefs.getBoolean(key, false);
        return value1;
    }

    public boolean isUserLogedOut(String key) {

        SharedPreferences prefs = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        boolean value = prefs.getBoolean(key, false);
        return value;

    }
}
