/*
 * Gson reads the status, the favourite products and the shop's global settings. Each entry is a
 * FevouriteModel, which adds nothing to ProductListModel, so it parses the same keys.
 */
package com.lanlevio.jadkart.model.fevourite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanlevio.jadkart.model.GlobalvarsModel;

import java.util.List;

/**
 * The user's favourite products with the shop's settings. code and message are on every reply; a code other than 200 is an error and message says why.
 */
public class FevouriteResponceModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the JSON omits data; check it before building the list.
     */
    @SerializedName("data")
    @Expose
    private List<FevouriteModel> data = null;
    /**
     * Null when the reply carries no globalvars object.
     */
    @SerializedName("globalvars")
    @Expose
    private GlobalvarsModel globalvars;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<FevouriteModel> getData() {
        return data;
    }

    public GlobalvarsModel getGlobalvars() {
        return globalvars;
    }

}
