/*
 * Gson fills one order with its customer, totals, tax split, product lines, shipment and coupon
 * details. Every scalar is text, so the caller must parse numbers and dates, and any missing key
 * leaves its field null.
 */
package com.lanlevio.jadkart.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One order. date is "yyyy-MM-dd HH:mm:ss"; amounts are in rupees, currentcurrencyinrs is the
 * rate of the currency it was placed in; status runs from "1" Pending to "5" Closed.
 */
public class OrderModel {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Parse with a SimpleDateFormat built on the pattern "yyyy-MM-dd HH:mm:ss"; text in any other
     * shape makes parse throw a ParseException.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("cmobile")
    @Expose
    private String cmobile;
    @SerializedName("address_1")
    @Expose
    private String address1;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * Rupee amounts held as text; parse them before arithmetic, and expect null when a key is
     * absent.
     */
    @SerializedName("subtotal")
    @Expose
    private String subtotal;
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("scharge")
    @Expose
    private String scharge;
    /**
     * Kept as its own field next to scharge; read both when showing the charges.
     */
    @SerializedName("scharge_cod")
    @Expose
    private String schargeCod;
    @SerializedName("grandtotal")
    @Expose
    private String grandtotal;
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    /**
     * Held as text, so compare it with "1" to "5" as strings; any other value is kept as received.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("gst_type")
    @Expose
    private String gstType;
    /**
     * Three tax amounts, each text in rupees; any that is absent stays null.
     */
    @SerializedName("cgst_tax_amount")
    @Expose
    private String cgstTaxAmount;
    @SerializedName("sgst_tax_amount")
    @Expose
    private String sgstTaxAmount;
    @SerializedName("igst_tax_amount")
    @Expose
    private String igstTaxAmount;
    /**
     * The order's product lines; null when the key is missing, so check before iterating.
     */
    @SerializedName("order")
    @Expose
    private List<OrderProductModel> order = null;
    /**
     * Parse before use: with a rate of "80", a grand total of 800 rupees shows as 800 / 80 = 10
     * units of the order's currency.
     */
    @SerializedName("currentcurrencyinrs")
    @Expose
    private String currentcurrencyinrs;
    /**
     * Shipment fields are null when absent, so show them only when they are set.
     */
    @SerializedName("tracking_docket")
    @Expose
    private String trackingDocket;
    @SerializedName("courier_name")
    @Expose
    private String courierName;
    @SerializedName("courier_tracking_link")
    @Expose
    private String courierTrackingLink;
    /**
     * The coupon code and its discount amount, both text; the amount is in rupees like the other
     * totals.
     */
    @SerializedName("couponcode")
    @Expose
    private String couponcode;
    @SerializedName("coupondiscountamount")
    @Expose
    private String coupondiscountamount;
    @SerializedName("offer_name")
    @Expose
    private String offer_name;
    @SerializedName("order_currency_name_symbol")
    @Expose
    private String orderCurrencyNameSymbol;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getFullname() {
        return fullname;
    }

    public String getCmobile() {
        return cmobile;
    }

    public String getAddress1() {
        return address1;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getDiscount() {
        return discount;
    }

    public String getScharge() {
        return scharge;
    }

    public String getSchargeCod() {
        return schargeCod;
    }

    public String getGrandtotal() {
        return grandtotal;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getStatus() {
        return status;
    }

    public String getGstType() {
        return gstType;
    }

    public String getCgstTaxAmount() {
        return cgstTaxAmount;
    }

    public String getSgstTaxAmount() {
        return sgstTaxAmount;
    }

    public String getIgstTaxAmount() {
        return igstTaxAmount;
    }

    public List<OrderProductModel> getOrder() {
        return order;
    }

    public String getCurrentcurrencyinrs() {
        return currentcurrencyinrs;
    }

    public String getTrackingDocket() {
        return trackingDocket;
    }

    public String getCourierName() {
        return courierName;
    }

    public String getCourierTrackingLink() {
        return courierTrackingLink;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public String getCoupondiscountamount() {
        return coupondiscountamount;
    }

    public String getOffer_name() {
        return offer_name;
    }

    public String getOrderCurrencyNameSymbol() {
        return orderCurrencyNameSymbol;
    }

}
