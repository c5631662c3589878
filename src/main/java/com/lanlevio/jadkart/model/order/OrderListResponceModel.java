/*
 * Gson reads the status, the total page count and one page of orders into this holder.
 */
package com.lanlevio.jadkart.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the user's orders with the page count. code and message are on every reply; a code other than 200 is an error and message says why.
 */
public class OrderListResponceModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A primitive int, so it reads 0 when the key is missing; with total_page 3 there are three
     * pages to fetch.
     */
    @SerializedName("total_page")
    @Expose
    private int totalPage;
    @SerializedName("data")
    @Expose
    private List<OrderModel> data = null;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<OrderModel> getData() {
        return data;
    }

}
