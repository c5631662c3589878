/*
 * Holds a coupon-code reply as Gson decodes it: an integer code, a message and a list of Datum
 * rows. Each Datum carries a saved-total string and an offer-zone id string. Gson fills the fields
 * by reflection through their @SerializedName keys, and the getters and setters only read and
 * write them, with no checks.
 */
package com.lanlevio.jadkart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponCodeResponce {

    /**
     * One row of the data array. Both fields start null and stay null for any key the row leaves
     * out.
     */
    public class Datum {

        /**
         * The saved total arrives as a string, so a caller must parse it before any arithmetic.
         */
        @SerializedName("coupon_discount_save_price_total")
        @Expose
        private String couponDiscountSavePriceTotal;
        @SerializedName("product_offerzone_id")
        @Expose
        private String productOfferzoneId;

        public String getCouponDiscountSavePriceTotal() {
            return couponDiscountSavePriceTotal;
        }

        public String getProductOfferzoneId() {
            return productOfferzoneId;
        }

        public void setCouponDiscountSavePriceTotal(String couponDiscountSavePriceTotal) {
            this.couponDiscountSavePriceTotal = couponDiscountSavePriceTotal;
        }

        public void setProductOfferzoneId(String productOfferzoneId) {
            this.productOfferzoneId = productOfferzoneId;
        }

    }

    @SerializedName("code")
    @Expose
    private Integer code;
    /**
     * Stays null when the reply has no data key, so check getData for null before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getCode() {
        return code;
    }

    public List<Datum> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
