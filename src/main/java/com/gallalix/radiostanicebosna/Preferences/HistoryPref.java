/*
 * Holds one shared instance over the app's default SharedPreferences, storing a counter, the last
 * album URL, a no-ads flag and a preset position; AdPreference reads and clears the same store.
 * getInstance must be given a non-null context before any accessor runs, because the accessors
 * read through the preferences it loads. Writes reuse one editor field and commit synchronously,
 * except clear, which applies asynchronously.
 */
package com.gallalix.radiostanicebosna.Preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class HistoryPref {

    private SharedPreferences mPreferences;
    public final String PRESET_POSITION = "preset_position";
    private static final String FAVORITES = "fav";
    public final String NO_ADS = "no_ads";
    private int count = 0;

    public int getCount() {
        return mPreferences.getInt("count", 0);
    }

    public void setCount(int count) {
        editor = mPreferences.edit();
        editor.putInt("count", count);
        editor.commit();
    }

    // ==============================Singlton Instance
    private Context context;
    private static HistoryPref instance = null;
    private SharedPreferences.Editor editor;

    private HistoryPref(Context context) {
        if (context == null)
            return;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;

    }

    public static HistoryPref getInstance(Context context) {
        // A null context leaves the instance's context null, so a later call with a real context
        // replaces it.
        if (instance == null || instance.context == null) {
            instance = new HistoryPref(context);
        }
        return instance;
    }

    private static final String ALBUM_URL = "album_url";


    public void Set_Last_Album_Url(String url) {
        editor = mPreferences.edit();
        editor.putString(ALBUM_URL, url);
        editor.commit();
    }


    public String Get_Last_Album_Url() {

        // Returns the string "0" rather than null when no URL has been stored.
        return mPreferences.getString(ALBUM_URL, "0");
    }


    public void clear() {
        editor = mPreferences.edit();
        // Removes only the favorites key, unlike AdPreference.ClearPref, which clears the whole
        // store.
        editor.remove(FAVORITES);
        editor.apply();
    }

    public void SetNoAds(boolean value) {
        editor = mPreferences.edit();
        editor.putBoolean(NO_ADS, value);
        editor.commit();
    }

    public boolean GetNoAds() {
        return mPreferences.getBoolean(NO_ADS, false);
    }


    public void savepreset(int number) {
        editor = mPreferences.edit();
        editor.putInt(PRESET_POSITION, number);
        editor.commit();
    }

    public int GetSavedPreset() {

        // Defaults to preset position 3 when none has been saved.
        return mPreferences.getInt(PRESET_POSITION, 3);
    }

}
