/*
 * Keeps the favourite stations as one JSON array string under a single key in the default shared
 * preferences, plus a saved storage choice. Each add or remove reads the whole list back with
 * Gson, changes it in memory and writes all of it again with commit, so the stored string is the
 * only state the methods share. Callers reach it through one lazily created instance.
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

public class FavouritePreference {

    /**
     * Both keys live in the app's default preferences file, which the other preference classes
     * here also write to, so key names must not clash with theirs.
     */
    private static final String FAVOURITE = "fav";
    private static final String STORAGE_PREF = "storage";
    private SharedPreferences mPreference;
    private SharedPreferences.Editor editor;

    private int count = 0;
    // ==============================Singlton Instance
    private Context context;
    /**
     * One instance per process, replaced by getInstance whenever it was built without a context.
     */
    private static FavouritePreference instance = null;

    //Constructer
    private FavouritePreference(Context context) {
        if (context == null)
            return;
        mPreference = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;

    }

    //return Instance of SharedPrefhandler
    public static FavouritePreference getInstance(Context context) {

        // A null context makes the constructor return early and leaves context null, so the next
        // call with a real context builds a fresh instance instead of keeping the empty one.
        if (instance == null || instance.context == null) {
            instance = new FavouritePreference(context);
        }
        return instance;
    }


    public void saveFavourite(Context context, List<CurrentPlayListBean> favourite) {
        Gson gson = new Gson();

        Log.d("LOGG", "SAVED REmoved");
        String jsonFav = gson.toJson(favourite);
        // A new editor is taken for each write, and commit writes synchronously, so the list is
        // stored by the time this returns.
        editor = mPreference.edit();
        editor.putString(FAVOURITE, jsonFav);
        editor.commit();
    }

    public void addToFavourite(Context context, CurrentPlayListBean list) {
        List<CurrentPlayListBean> favourites = getFavourites(context);

        // A never-saved key gives null, which starts a new list; there is no duplicate check, so
        // adding an equal bean twice stores it twice.
        if (favourites == null)
            favourites = new ArrayList<CurrentPlayListBean>();
        favourites.add(list);
        saveFavourite(context, favourites);
    }

    public boolean isFavorite(CurrentPlayListBean name) {
        ArrayList<CurrentPlayListBean> favourites = getFavourites(context);
        if (favourites != null) {
            // contains compares with equals, so a match depends on how CurrentPlayListBean defines
            // equality; this reads through the stored context field, not a parameter.
            return favourites.contains(name);
        }
        return false;
    }

    public void removeFavourite(Context context, CurrentPlayListBean list) {
        ArrayList<CurrentPlayListBean> favourites = getFavourites(context);
        if (favourites != null) {
            // remove drops only the first equal entry; if none matches, the unchanged list is
            // still saved.
            favourites.remove(list);
            Log.d("favorite lis", favourites.toString());
            saveFavourite(context, favourites);
        }
    }

    public ArrayList<CurrentPlayListBean> getFavourites(Context context) {

        ArrayList<CurrentPlayListBean> favourite;

        // Returns null when the key was never written, so callers must treat null as an empty
        // list.
        if (mPreference.contains(FAVOURITE)) {
            String jsonFavorites = mPreference.getString(FAVOURITE, null);
            Gson gson = new Gson();
            CurrentPlayListBean[] favoriteItems = gson.fromJson(jsonFavorites,
                    CurrentPlayListBean[].class);


            // Copied into an ArrayList because Arrays.asList is fixed-size, and the add and remove
            // callers would otherwise throw.
            favourite = new ArrayList<CurrentPlayListBean>(Arrays.asList(favoriteItems));
            Log.d("history_list", favourite.size() + "");
            return favourite;
        } else
            return null;

    }


    public void SaveStoragePref(String str) {
        editor = mPreference.edit();
        editor.putString(STORAGE_PREF, str);
        editor.commit();
    }

    public String GetSavedStoragePref() {
        // Gives "internal" until a storage choice has been saved.
        return mPreference.getString(STORAGE_PREF, "internal");
    }
}
