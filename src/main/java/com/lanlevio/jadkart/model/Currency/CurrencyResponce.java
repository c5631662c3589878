/*
 * Gson reads the code, message and currency array into this holder; code is boxed, so it is null
 * if its key is missing.
 */
package com.lanlevio.jadkart.model.Currency;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The currencies a price can be shown in. data stays null when the JSON omits it.
 */
public class CurrencyResponce {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Check for null before iterating; an empty array from the server gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<CurrencyList> data = null;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<CurrencyList> getData() {
        return data;
    }

}
