/*
 * Gives static typed access to one private SharedPreferences file, opened through the application
 * context on each call, plus a toast helper and a single-slot message store. Writes use apply, so
 * they return at once and later reads in the same process see the new value.
 */
package com.lanlevio.jadkart.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * Reads and writes the app's one preferences file. A missing value reads as "", 0 or false, never
 * null, because a null form field makes Retrofit fail before the request is sent.
 */
public class PreferenceUtils {

    private static final String PREFS_NAME = "app_prefs";
    private static final String LAST_MESSAGE = "LAST_MESSAGE";

    private static SharedPreferences prefs(Context context) {
        // Going through the application context lets any Context be passed in and still reach the
        // same file.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        String value = prefs(context).getString(key, "");
        return value == null ? "" : value;
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0, so a stored 0 and an absent key look the same.
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Keeps only the last message given.
     */
    public static void storeMessage(Context context, String message) {
        putString(context, LAST_MESSAGE, message);
    }

    public static void showToast(Context context, String message) {
        // Toast.makeText needs a thread with a Looper, so call this from the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Removes every key, as on logout.
     */
    public static void clear(Context context) {
        // This also removes the currency keys that NetworkUtils reads, so prices fall back to
        // rupees at rate 1 until a currency is stored again.
        prefs(context).edit().clear().apply();
    }
}
