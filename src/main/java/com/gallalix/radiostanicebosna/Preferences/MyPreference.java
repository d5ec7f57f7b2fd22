/*
 * Stores single player settings in the default shared preferences: a counter, the last station's
 * position, stream URL, title and image, a preset index, and whether a call stopped playback. Each
 * setter commits at once, and each getter falls back to a fixed default when its key was never
 * written. Access goes through one lazily created instance.
 */
package com.gallalix.radiostanicebosna.Preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MyPreference {

    private SharedPreferences mPreferences;
    /**
     * The one key held in a public constant; the other accessors use string literals.
     */
    public final String PRESET_POSITION = "preset_position";
    private int count = 0;

    //Constructer
    private MyPreference(Context context) {
        if (context == null)
            return;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;

    }

    //return Instance of SharedPrefhandler
    public static MyPreference getInstance(Context context) {
        // A null context leaves context unset, so the next call with a real context rebuilds the
        // instance.
        if (instance == null || instance.context == null) {
            instance = new MyPreference(context);
        }
        return instance;
    }

    public int getCount() {
        // Reads 1, not 0, until setCount has stored a value.
        return mPreferences.getInt("count", 1);
    }

    public void setCount(int count) {
        // Each setter takes a fresh editor and commits right away, so values from different
        // setters are never batched together.
        editor = mPreferences.edit();
        editor.putInt("count", count);
        editor.commit();
    }

    // ==============================Singlton Instance
    private Context context;
    private static MyPreference instance = null;
    private SharedPreferences.Editor editor;


    public void setLastAlbumItemPos(int pos) {
        editor = mPreferences.edit();
        editor.putInt("last_album_pos", pos);
        editor.commit();
    }


    public int getLastAlbumItemPos() {

        // Position 0 is returned until a position has been saved.
        return mPreferences.getInt("last_album_pos", 0);
    }


    public void setMusicStopByCall(boolean value) {
        editor = mPreferences.edit();
        editor.putBoolean("music_stop_by_call", value);
        editor.commit();
    }


    public boolean getMusicStopByCall() {

        // Stays false until setMusicStopByCall has stored a value.
        return mPreferences.getBoolean("music_stop_by_call", false);
    }


    public void setLastAlbumURL(String url) {
        editor = mPreferences.edit();
        editor.putString("last_album_url", url);
        editor.commit();
    }


    public String getLastAlbumURL() {

        // With no saved URL, a fixed default stream address is returned, so this never yields null
        // unless null was stored.
        return mPreferences.getString("last_album_url", "http://streams4.museter.com:8354/");
    }


    public void setLastAlbumURLTitle(String url_title) {
        editor = mPreferences.edit();
        editor.putString("last_album_url_title", url_title);
        editor.commit();
    }


    public String getLastAlbumURLTitle() {

        return mPreferences.getString("last_album_url_title", "Panjabi Radio");
    }


    public void setLastAlbumURLImage(String url_Image) {
        editor = mPreferences.edit();
        editor.putString("last_album_url_image", url_Image);
        editor.commit();
    }


    public String getLastAlbumURLImage() {

        // An empty string, not null, comes back when no image has been stored.
        return mPreferences.getString("last_album_url_image", "");
    }


    public void savepreset(int number) {
        editor = mPreferences.edit();
        editor.putInt(PRESET_POSITION, number);
        editor.commit();
    }

    public int GetSavedPreset() {

        // Preset index 3 is the fallback until savepreset runs.
        return mPreferences.getInt(PRESET_POSITION, 3);
    }
}
