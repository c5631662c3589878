/*
 * Wraps a shipping-charge reply. Gson reads code and message and turns the shipping_charge array
 * into ShippingChargeModel rows, which getShippingCharge returns unchanged.
 */
package com.lanlevio.jadkart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShippingChargeResponceModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null, not an empty list, when the reply omits shipping_charge, because the initializer
     * leaves it null and Gson assigns only the keys it finds.
     */
    @SerializedName("shipping_charge")
    @Expose
    private List<ShippingChargeModel> shippingCharge = null;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ShippingChargeModel> getShippingCharge() {
        return shippingCharge;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShippingCharge(List<ShippingChargeModel> shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

}
