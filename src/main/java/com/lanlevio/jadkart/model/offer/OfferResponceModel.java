/*
 * Gson reads code, message and the banner array; code is boxed, so it is null when its key is
 * missing.
 */
package com.lanlevio.jadkart.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The offer banners. data stays null when the JSON omits it.
 */
public class OfferResponceModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Check for null before use; an empty banner array yields an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<OfferModel> data = null;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<OfferModel> getData() {
        return data;
    }

}
