/*
 * Holds a state-list reply as Gson decodes it: a code, a message and a data array of StateModel
 * entries, which getData returns as is.
 */
package com.lanlevio.jadkart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateResponceModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    /**
     * Left null when the reply has no data key, so a caller looping over getData must check for
     * null first.
     */
    @SerializedName("data")
    @Expose
    private List<StateModel> data = null;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getCode() {
        return code;
    }

    public List<StateModel> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<StateModel> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
