/*
 * Keeps the user's own station list as one JSON array string under its own key in the default
 * shared preferences, separate from the favourites list. Adding or removing reads the whole list
 * back with Gson, edits it in memory and commits it all again. The stored string is the only
 * shared state, and callers reach it through one lazily created instance.
 */
package com.gallalix.radiostanicebosna.Preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.gallalix.radiostanicebosna.utils.CurrentPlayListBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyStations_Preference {

    /**
     * Separate from the favourites key in the same preferences file, so one bean can be in both
     * lists independently.
     */
    private static final String MYSTATIONS = "mystations";
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor editor;

    private int count = 0;
    // ==============================Singlton Instance
    private Context context;
    private static MyStations_Preference instance = null;

    //Constructer
    private MyStations_Preference(Context context) {
        if (context == null)
            return;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;

    }

    //return Instance of SharedPrefhandler
    public static MyStations_Preference getInstance(Context context) {

        // A null context leaves context unset, so the next call with a real context rebuilds the
        // instance.
        if (instance == null || instance.context == null) {
            instance = new MyStations_Preference(context);
        }
        return instance;
    }


    public void saveStations(Context context, List<CurrentPlayListBean> favourite) {
        Gson gson = new Gson();

        Log.d("LOGG", "SAVED REmoved");
        // The whole list replaces the earlier value; an empty list is stored as "[]", so
        // getStations then returns an empty list instead of null.
        String jsonFav = gson.toJson(favourite);
        editor = mPreferences.edit();
        editor.putString(MYSTATIONS, jsonFav);
        editor.commit();
    }

    public void addStation(Context context, CurrentPlayListBean list) {
        List<CurrentPlayListBean> favourites = getStations(context);

        // A never-saved key gives null, which starts a new list; an equal bean added twice is
        // stored twice.
        if (favourites == null)
            favourites = new ArrayList<CurrentPlayListBean>();
        favourites.add(list);
        saveStations(context, favourites);
    }

    public boolean is_mystation(CurrentPlayListBean name) {
        ArrayList<CurrentPlayListBean> favourites = getStations(context);
        if (favourites != null) {
            // Matching uses CurrentPlayListBean's equals and reads through the stored context
            // field.
            return favourites.contains(name);
        }
        return false;
    }

    public void removeStation(Context context, CurrentPlayListBean list) {
        ArrayList<CurrentPlayListBean> favourites = getStations(context);
        if (favourites != null) {
            // Only the first equal entry goes; with no match, the list is saved unchanged.
            favourites.remove(list);
            Log.d("favorite lis", favourites.toString());
            saveStations(context, favourites);
        }
    }

    public ArrayList<CurrentPlayListBean> getStations(Context context) {

        ArrayList<CurrentPlayListBean> favourite;

        // Returns null when stations were never saved, so callers must handle that as empty.
        if (mPreferences.contains(MYSTATIONS)) {
            String jsonFavorites = mPreferences.getString(MYSTATIONS, null);
            Gson gson = new Gson();
            CurrentPlayListBean[] favoriteItems = gson.fromJson(jsonFavorites,
                    CurrentPlayListBean[].class);


            // A mutable copy, since the fixed-size list from Arrays.asList would reject the later
            // add and remove.
            favourite = new ArrayList<CurrentPlayListBean>(Arrays.asList(favoriteItems));
            return favourite;
        } else
            return null;

    }


}
