/*
 * One shipping-charge row decoded by Gson, holding the shipping_charge and shipping_charge_cod
 * values under their JSON keys.
 */
package com.lanlevio.jadkart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShippingChargeModel {

    /**
     * Both charges are kept as strings, not numbers, so callers parse them before adding them to a
     * total. Each is null if its key is missing.
     */
    @SerializedName("shipping_charge")
    @Expose
    private String shippingCharge;
    @SerializedName("shipping_charge_cod")
    @Expose
    private String shippingChargeCod;

    public String getShippingCharge() {
        return shippingCharge;
    }

    public String getShippingChargeCod() {
        return shippingChargeCod;
    }

    public void setShippingCharge(String shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

    public void setShippingChargeCod(String shippingChargeCod) {
        this.shippingChargeCod = shippingChargeCod;
    }

}
