/*
 * Static helpers used across screens: a connectivity check, price display in the chosen currency,
 * and word capitalization. convertPrice parses the rupee price, divides it by rate and formats the
 * result. formatPrice puts the symbol from PreferenceUtils in front. rate reads the stored rate
 * and falls back to 1.
 */
package com.lanlevio.jadkart.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Network check, price conversion and name formatting. Prices arrive in rupees; the stored
 * currency's rate (rupees per unit, CURRENCY_PRICE_IN_RS) divides them. With no currency stored
 * the rate is 1 and the symbol is the rupee sign.
 */
public class NetworkUtils {

    /**
     * Preference keys shared with other callers of PreferenceUtils; only the symbol and rate keys
     * are read in this class.
     */
    public static final String CURRENCY_ID = "CURRENCY_ID";
    public static final String CURRENCY_SYMBOL = "CURRENCY_SYMBOL";
    public static final String CURRENCY_PRICE_IN_RS = "CURRENCY_PRICE_IN_RS";
    public static final String CURRENCY_NAME = "CURRENCY_NAME";
    public static final String CURRENCY_SELECTED = "CURRENCY_SELECTED";

    private static final String RUPEE_SYMBOL = "\u20B9";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Having no active network and having one that is not yet connected both count as
        // unavailable.
        return info != null && info.isConnected();
    }

    /**
     * The price in the stored currency with two decimals, e.g. "12.05". A price that is not a
     * number comes back as it is ("" for null).
     */
    public static String convertPrice(Context context, String price) {
        if (price == null) {
            return "";
        }
        float value;
        try {
            value = Float.parseFloat(price.trim());
        } catch (NumberFormatException e) {
            return price;
        }
        // Locale.US keeps a dot as the decimal separator whatever the device locale. With a stored
        // rate of 80, "1000" gives 1000 / 80 = 12.5, printed as "12.50".
        return String.format(Locale.US, "%.2f", value / rate(context));
    }

    /**
     * The converted price with the stored currency symbol before it, e.g. "$12.05" or "₹1000.00".
     */
    public static String formatPrice(Context context, String price) {
        String symbol = PreferenceUtils.getString(context, CURRENCY_SYMBOL);
        if (TextUtils.isEmpty(symbol)) {
            symbol = RUPEE_SYMBOL;
        }
        // A non-numeric price still gets the symbol, followed by the unchanged text.
        return symbol + convertPrice(context, price);
    }

    /**
     * Upper-cases the first letter of each word and leaves the rest as it is.
     */
    public static String capitalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        boolean wordStart = true;
        for (char c : text.toCharArray()) {
            builder.append(wordStart ? Character.toUpperCase(c) : c);
            // A character starts a word only right after whitespace, so "hello  world" becomes
            // "Hello  World", while "mc-donald" stays "Mc-donald".
            wordStart = Character.isWhitespace(c);
        }
        return builder.toString();
    }

    private static float rate(Context context) {
        try {
            float rate = Float.parseFloat(PreferenceUtils.getString(context, CURRENCY_PRICE_IN_RS).trim());
            // A zero or negative rate, like a missing or non-numeric one, gives 1, so the division
            // never divides by zero or flips the sign.
            return rate > 0 ? rate : 1f;
        } catch (NumberFormatException e) {
            return 1f;
        }
    }
}
