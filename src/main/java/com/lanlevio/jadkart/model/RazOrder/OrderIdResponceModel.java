/*
 * Gson reads the status and, on success, the nested Data with the payment order's id, currency and
 * amount. Read getData only after code shows success.
 */
package com.lanlevio.jadkart.model.RazOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The payment order made for a placed order. data stays null on an error reply.
 */
public class OrderIdResponceModel {

    /**
     * amount is in the currency's smallest unit.
     */
    public static class Data {

        @SerializedName("order_id")
        @Expose
        private String orderId;
        @SerializedName("currency")
        @Expose
        private String currency;
        /**
         * Stored as a long so large totals fit; in a currency with 100 sub-units, 499.50 is stored
         * here as 49950.
         */
        @SerializedName("amount")
        @Expose
        private long amount;

        public String getOrderId() {
            return orderId;
        }

        public String getCurrency() {
            return currency;
        }

        public long getAmount() {
            return amount;
        }

    }

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply carries no data object, so calling getOrderId on it throws a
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
