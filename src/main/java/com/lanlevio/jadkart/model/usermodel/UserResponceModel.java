/*
 * Holds the decoded reply to a profile request; Gson fills the annotated fields, and the getters
 * return them unchanged.
 */
package com.lanlevio.jadkart.model.usermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanlevio.jadkart.model.GlobalvarsModel;

/**
 * A user's profile with the shop's settings. code and message are on every reply; a code other than 200 is an error and message says why.
 */
public class UserResponceModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A single object rather than a list. It is null when the key is absent, so check getCode
     * before using it.
     */
    @SerializedName("data")
    @Expose
    private UserModel data;
    @SerializedName("globalvars")
    @Expose
    private GlobalvarsModel globalvars;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UserModel getData() {
        return data;
    }

    public GlobalvarsModel getGlobalvars() {
        return globalvars;
    }

}
