/*
 * Holds one decoded page of the product list; Gson maps each annotated key to its field, and the
 * getters return the values as they are.
 */
package com.lanlevio.jadkart.model.productlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanlevio.jadkart.model.GlobalvarsModel;

import java.util.List;

/**
 * One page of products with the page count and the shop's settings. code and message are on every reply; a code other than 200 is an error and message says why.
 */
public class ProductListResponceModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * This is a primitive int, so a reply without total_page leaves it at 0 rather than null, and
     * any paging check that compares the current page with it sees 0.
     */
    @SerializedName("total_page")
    @Expose
    private int totalPage;
    /**
     * Stays null, not empty, when the reply omits data.
     */
    @SerializedName("data")
    @Expose
    private List<ProductListModel> data = null;
    @SerializedName("globalvars")
    @Expose
    private GlobalvarsModel globalvars;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ProductListModel> getData() {
        return data;
    }

    public GlobalvarsModel getGlobalvars() {
        return globalvars;
    }

}
