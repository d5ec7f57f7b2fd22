/*
 * Keeps one shared instance that reads and writes a few values in the app's default
 * SharedPreferences: an int under "time", a long under "prev", and the "count" int that
 * HistoryPref writes to the same store. Each setter commits synchronously, and clearing wipes the
 * whole default store, including HistoryPref's keys.
 */
package com.gallalix.radiostanicebosna.Preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdPreference {

    private SharedPreferences mPreferences;
    // ==============================Singlton Instance
    Context context;
    private static AdPreference instance = null;
    private SharedPreferences.Editor editor;
    //Constructer 

    private AdPreference(Context context) {
        if (context == null)
            return;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;

    }

    public static AdPreference getInstance(Context context) {

        // An instance built from a null context keeps a null context, so the next call builds a
        // new instance from the context it is given.
        if (instance == null || instance.context == null) {
            instance = new AdPreference(context);
        }
        return instance;
    }


    /**
     * Clears every key in the default preferences, not only the ones this class writes.
     */
    public void ClearPref() {
        editor = mPreferences.edit();
        editor.clear();
        editor.commit();
    }

    public void save_time(int time) {
        editor = mPreferences.edit();
        editor.putInt("time", time);
        editor.commit();
    }

    public int get_saved_time() {

        return mPreferences.getInt("time", 0);
    }

    public void save_prev_time(long prev) {
        editor = mPreferences.edit();
        editor.putLong("prev", prev);
        editor.commit();
    }

    public long get_prev_time() {

        return mPreferences.getLong("prev", 0);
    }
    /**
     * Reads the key that HistoryPref.setCount writes, and returns 0 until it has been set.
     */
    public int Getcount() {
        return mPreferences.getInt("count",0);
    }

}
