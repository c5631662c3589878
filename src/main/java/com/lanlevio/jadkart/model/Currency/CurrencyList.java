/*
 * Gson fills one currency entry; every field, the rate included, is text.
 */
package com.lanlevio.jadkart.model.Currency;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One currency. currency_price_in_rs is how many rupees one unit is worth; currency_name is a
 * currency code.
 */
public class CurrencyList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("currency_name")
    @Expose
    private String currencyName;
    @SerializedName("currency_symbol_for_f")
    @Expose
    private String currencySymbolForF;
    /**
     * Parse the rate before doing arithmetic: with a rate of "80", a price of 400 rupees shows as
     * 400 / 80 = 5 units of this currency.
     */
    @SerializedName("currency_price_in_rs")
    @Expose
    private String currencyPriceInRs;

    public String getId() {
        return id;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getCurrencySymbolForF() {
        return currencySymbolForF;
    }

    public String getCurrencyPriceInRs() {
        return currencyPriceInRs;
    }

}
