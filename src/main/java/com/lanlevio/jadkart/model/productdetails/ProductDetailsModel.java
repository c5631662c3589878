/*
 * Gson fills one product's prices, stock, tax, shipping and favourite fields, its HTML
 * description, images and specification rows. Every scalar is text, including prices and flags, so
 * callers must parse or compare strings. Any missing key leaves its field null.
 */
package com.lanlevio.jadkart.model.productdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A product's details. longd is the HTML description; imges are the extra images after img1.
 */
public class ProductDetailsModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Both prices are text; parse them before comparing them or computing a difference.
     */
    @SerializedName("sellprice")
    @Expose
    private String sellprice;
    @SerializedName("mrpprice")
    @Expose
    private String mrpprice;
    @SerializedName("stockstatus")
    @Expose
    private String stockstatus;
    /**
     * A flag held as text, so compare it as a string, not as a boolean.
     */
    @SerializedName("is_favourite")
    @Expose
    private String isFavourite;
    @SerializedName("shipping_type")
    @Expose
    private String shippingType;
    @SerializedName("special_online_payment_discount_amount")
    @Expose
    private String specialOnlinePaymentDiscountAmount;
    @SerializedName("product_unit")
    @Expose
    private String productUnit;
    /**
     * Tax values held as text, parsed like the prices before use.
     */
    @SerializedName("cgst_tax")
    @Expose
    private String cgstTax;
    @SerializedName("sgst_tax")
    @Expose
    private String sgstTax;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("moq")
    @Expose
    private String moq;
    @SerializedName("reseller_discount")
    @Expose
    private String resellerDiscount;
    /**
     * Markup, not plain text, so render it through an HTML-aware view; shown raw, its tags would
     * appear.
     */
    @SerializedName("longd")
    @Expose
    private String longd;
    @SerializedName("img1")
    @Expose
    private String img1;
    /**
     * The full gallery is img1 followed by these; null when the key is missing, so check before
     * adding them.
     */
    @SerializedName("imges")
    @Expose
    private List<ProductImageModel> imges = null;
    /**
     * Specification rows as FilterModel pairs; null when the key is missing.
     */
    @SerializedName("filter_array")
    @Expose
    private List<FilterModel> filterArray = null;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSellprice() {
        return sellprice;
    }

    public String getMrpprice() {
        return mrpprice;
    }

    public String getStockstatus() {
        return stockstatus;
    }

    public String getIsFavourite() {
        return isFavourite;
    }

    public String getShippingType() {
        return shippingType;
    }

    public String getSpecialOnlinePaymentDiscountAmount() {
        return specialOnlinePaymentDiscountAmount;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public String getCgstTax() {
        return cgstTax;
    }

    public String getSgstTax() {
        return sgstTax;
    }

    public String getSku() {
        return sku;
    }

    public String getMoq() {
        return moq;
    }

    public String getResellerDiscount() {
        return resellerDiscount;
    }

    public String getLongd() {
        return longd;
    }

    public String getImg1() {
        return img1;
    }

    public List<ProductImageModel> getImges() {
        return imges;
    }

    public List<FilterModel> getFilterArray() {
        return filterArray;
    }

}
