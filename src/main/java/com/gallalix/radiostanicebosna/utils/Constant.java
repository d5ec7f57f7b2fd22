/*
 * Holds app-wide constants and shared mutable state as static fields: endpoint URLs, broadcast
 * action strings, playback and recording flags, and one lazily created Volley request queue. Every
 * endpoint is built by joining a query string onto a base URL. That base URL comes from the
 * "radio.api.url" system property, or a default when the property is unset. All of these strings
 * are built once at class load, so later changes to the property have no effect.
 */
package com.gallalix.radiostanicebosna.utils;

import android.content.Context;
import android.os.Environment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class Constant {

    public static final String BASE_URL = System.getProperty("radio.api.url", "https://radio-api.example/pakistan/apis/api.php?");

    public static String POPULAR_STATIONS_URL = BASE_URL + "set=Radios&offset=15";
    public static String COUNTRY_API_URL = BASE_URL + "set=genre&offset=50";
    /**
     * The genre id is appended directly, so gid 7 yields "...&offset=15&gid=7".
     */
    public static String Radio_COUNTRY_STATIONS_URL = BASE_URL + "set=RadioByGenre&offset=15&gid=";

    public static String Radio_GENRE_URL = BASE_URL + "set=category&offset=15";
    public static String Radio_GENRE_STATIONS_URL = BASE_URL + "set=RadioByCategory&offset=15&cid=";

    /**
     * The name is appended as given, so any URL encoding is left to the caller.
     */
    public static String SEARCH_URL = BASE_URL + "set=Search&name=";

    public static String IMAGE = "";
    public static String PUSH_NOTI = BASE_URL + "api/get/device_token";
    public static String RECENT_URL = BASE_URL + "set=Recent";
    public static String POPULAR_INCREMENT_API = BASE_URL + "api/get/radio/increament/";

    public static String ARTIST = "";
    public static String ALBUM = "";
    /**
     * This path is resolved at class load and ends with a slash, so a file name can be appended
     * directly.
     */
    public static String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    public static boolean isrecording = false;
    public static String STATION_TITLE = "";
    public static boolean time = false;
    public static String ACTION_PLAY_STICKING = "com.exyu.pakistanradio.play";
    public static String ACTION_PAUSE_STICKING = "com.exyu.pakistanradio.pause";
    public static String ACTION_UPDATE_NOTIFICATION = "com.exyu.pakistanradio.update";

    public static String RECEIVER_NOTI_CROSS = "com.exyu.pakistanradio.Cross";
    public static String RECIEVER_NOTI_PLAYPAUSE1 = "com.exyu.pakistanradio.Player";
    public static String RECIEVER_NOTI_FORWARD1 = "com.exyu.pakistanradio.Forward";
    public static String RECEIVER_NOTI_PREVIOUS1 = "com.exyu.pakistanradio.Previous";
    public static boolean playpause_mess;
    public static int INTER_CLICKS = 5;

    private static RequestQueue requestQueue;

    //one request queue for the app: each queue starts threads of its own
    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // The application context outlives any activity, so the long-lived queue never holds
            // on to a shorter-lived one.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
