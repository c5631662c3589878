/*
 * Sends debug and error lines to logcat, all under the single TAG below.
 */
package com.lanlevio.jadkart.util;

import android.util.Log;

/**
 * Writes to logcat under one fixed tag.
 */
public class Logger {

    private static final String TAG = "ShopApp";

    public static void debug(String message) {
        // String.valueOf turns a null message into the text "null" instead of passing null on.
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
