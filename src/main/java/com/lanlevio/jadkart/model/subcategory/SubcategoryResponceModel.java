/*
 * Holds the decoded subcategory list of one category; Gson fills the annotated fields, and the
 * getters return them unchanged.
 */
package com.lanlevio.jadkart.model.subcategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The subcategories of one category. data stays null when the JSON omits it.
 */
public class SubcategoryResponceModel {

    /**
     * This is an Integer, so a reply without code reads as null, and unboxing it in a comparison
     * throws.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<SubcategoryModel> data = null;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<SubcategoryModel> getData() {
        return data;
    }

}
