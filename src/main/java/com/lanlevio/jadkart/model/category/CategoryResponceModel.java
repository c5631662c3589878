/*
 * Gson reads code, message and the category array; code is boxed and is null when its key is
 * missing, so check it before unboxing.
 */
package com.lanlevio.jadkart.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The top categories. data stays null when the JSON omits it.
 */
public class CategoryResponceModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * An empty array gives an empty list, unlike a missing key.
     */
    @SerializedName("data")
    @Expose
    private List<CategoryModel> data = null;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<CategoryModel> getData() {
        return data;
    }

}
