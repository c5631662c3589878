/*
 * Gson fills id and name from one country entry; id is text, so a test for "1" must compare
 * strings.
 */
package com.lanlevio.jadkart.model.Country;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One country; only id "1" has states.
 */
public class CountryModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
