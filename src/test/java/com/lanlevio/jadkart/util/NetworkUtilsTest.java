/*
 * Checks NetworkUtils price conversion and formatting against the currency stored in preferences,
 * and also checks capitalize. With nothing stored, prices keep their value and are shown to two
 * decimals after the rupee sign. With a symbol and a rupee rate stored, prices are divided by the
 * rate and shown after that symbol.
 */
package com.lanlevio.jadkart.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    /**
     * Robolectric gives each test a fresh application, so preferences written in one test do not
     * reach the next.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void withNoCurrencyStoredPricesStayInRupees() {
        assertEquals("1000.00", NetworkUtils.convertPrice(context, "1000"));
        assertEquals("\u20B9499.50", NetworkUtils.formatPrice(context, "499.5"));
    }

    @Test
    public void aStoredCurrencyDividesByItsRateAndShowsItsSymbol() {
        PreferenceUtils.putString(context, NetworkUtils.CURRENCY_SYMBOL, "$");
        PreferenceUtils.putString(context, NetworkUtils.CURRENCY_PRICE_IN_RS, "83");

        // 830 / 83 = 10 gives "10.00". 1000 / 83 ≈ 12.048 is compared as a float within 0.001 of
        // 12.05, the two-decimal result.
        assertEquals("10.00", NetworkUtils.convertPrice(context, "830"));
        assertEquals(12.05f, Float.parseFloat(NetworkUtils.convertPrice(context, "1000")), 0.001f);
        // 415 / 83 = 5, so the stored symbol is put before "5.00".
        assertEquals("$5.00", NetworkUtils.formatPrice(context, "415"));
    }

    @Test
    public void aPriceThatIsNotANumberIsLeftAsItIs() {
        // Text that is not a number passes through unchanged, and formatPrice still puts the
        // symbol in front.
        assertEquals("N/A", NetworkUtils.convertPrice(context, "N/A"));
        assertEquals("\u20B9N/A", NetworkUtils.formatPrice(context, "N/A"));
    }

    @Test
    public void capitalizeUpperCasesTheFirstLetterOfEachWord() {
        assertEquals("Men Cotton Shirts", NetworkUtils.capitalize("men cotton shirts"));
        assertEquals("", NetworkUtils.capitalize(""));
    }
}
