/*
 * Gson fills one attribute and value pair. value can hold several options separated by commas, so
 * splitting "S,M,L" on "," gives three choices.
 */
package com.lanlevio.jadkart.model.productdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One specification row, e.g. attribute "Size" with value "S,M,L".
 */
public class FilterModel {

    @SerializedName("attribute")
    @Expose
    private String attribute;
    @SerializedName("value")
    @Expose
    private String value;

    public String getAttribute() {
        return attribute;
    }

    public String getValue() {
        return value;
    }

}
