/*
 * Gson reads the cart lines, the Master totals, the shop's global settings and the bank details
 * from one reply. Master is the only part with setters. The list writes its recomputed sub_total
 * and discounts back into it, so after that the object no longer holds the server's values. The
 * nested types are filled only by Gson, and every field stays null or 0 when its key is missing.
 */
package com.lanlevio.jadkart.model.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanlevio.jadkart.model.GlobalvarsModel;

import java.util.List;

/**
 * The user's cart with its totals (master), the shop's settings and its bank details. The list
 * recomputes master's sub_total and discounts.
 */
public class CartResponceModel {

    /**
     * Totals in rupees; weights in grams.
     */
    public static class Master {

        /**
         * These are primitive ints, so a missing key reads as 0, and a fractional value such as
         * 12.5 makes Gson fail the whole parse with a JsonSyntaxException.
         */
        @SerializedName("sub_total")
        @Expose
        private int subTotal;
        /**
         * In grams, so 1500 here means 1.5 kg; the shipping weight below is kept in its own field
         * and can hold a different figure.
         */
        @SerializedName("total_weight")
        @Expose
        private int totalWeight;
        @SerializedName("total_shipping_weight")
        @Expose
        private int totalShippingWeight;
        @SerializedName("reseller_discount")
        @Expose
        private int resellerDiscount;
        @SerializedName("online_payment_discount")
        @Expose
        private int onlinePaymentDiscount;

        public int getSubTotal() {
            return subTotal;
        }

        /**
         * Overwrites the server's figure; call it once the total has been recomputed from the
         * current lines.
         */
        public void setSubTotal(int subTotal) {
            this.subTotal = subTotal;
        }

        public int getTotalWeight() {
            return totalWeight;
        }

        public int getTotalShippingWeight() {
            return totalShippingWeight;
        }

        public int getResellerDiscount() {
            return resellerDiscount;
        }

        public void setResellerDiscount(int resellerDiscount) {
            this.resellerDiscount = resellerDiscount;
        }

        public int getOnlinePaymentDiscount() {
            return onlinePaymentDiscount;
        }

        public void setOnlinePaymentDiscount(int onlinePaymentDiscount) {
            this.onlinePaymentDiscount = onlinePaymentDiscount;
        }

    }

    /**
     * The account a bank transfer is paid into.
     */
    public static class BankDetails {

        /**
         * Text fields shown to the user for a transfer; a missing key leaves its field null.
         */
        @SerializedName("bank")
        @Expose
        private String bank;
        @SerializedName("account_type")
        @Expose
        private String accountType;
        @SerializedName("account_name")
        @Expose
        private String accountName;
        @SerializedName("account_number")
        @Expose
        private String accountNumber;
        @SerializedName("ifsc")
        @Expose
        private String ifsc;
        @SerializedName("branch")
        @Expose
        private String branch;

        public String getBank() {
            return bank;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getIfsc() {
            return ifsc;
        }

        public String getBranch() {
            return branch;
        }

    }

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the JSON omits data; an empty cart array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<CartModel> data = null;
    @SerializedName("globalvars")
    @Expose
    private GlobalvarsModel globalvars;
    /**
     * Null if the reply has no master object, so check it before reading totals or calling the
     * setters.
     */
    @SerializedName("master")
    @Expose
    private Master master;
    @SerializedName("bank_details")
    @Expose
    private BankDetails bankDetails;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<CartModel> getData() {
        return data;
    }

    public GlobalvarsModel getGlobalvars() {
        return globalvars;
    }

    public Master getMaster() {
        return master;
    }

    public BankDetails getBankDetails() {
        return bankDetails;
    }

}
