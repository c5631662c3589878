/*
 * Gson reads the status and, on success, a Data object with the new order's id and invoice. Read
 * getData only after code shows success.
 */
package com.lanlevio.jadkart.model.ordermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply to placing an order. data stays null on an error reply.
 */
public class OrderResponceModel {

    /**
     * Ids of the order made from the user's cart.
     */
    public static class Data {

        /**
         * Both ids are text.
         */
        @SerializedName("order_id")
        @Expose
        private String orderId;
        @SerializedName("invoice")
        @Expose
        private String invoice;

        public String getOrderId() {
            return orderId;
        }

        public String getInvoice() {
            return invoice;
        }

    }

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no data object, so calling getOrderId on it throws a
     * NullPointerException.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

}
