/*
 * Gson fills code and message from the reply. code is a boxed Integer, so it is null when its key
 * is absent; compare it with equals, or unbox it only after a null check.
 */
package com.lanlevio.jadkart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The bare reply of a call that returns no data. code and message are on every reply; a code other than 200 is an error and message says why.
 */
public class CommanModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
