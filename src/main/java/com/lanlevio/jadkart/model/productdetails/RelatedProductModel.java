package com.lanlevio.jadkart.model.productdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A product shown under another one's details.
 */
public class RelatedProductModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("img1")
    @Expose
    private String img1;
    @SerializedName("sellprice")
    @Expose
    private String sellprice;
    @SerializedName("reseller_discount")
    @Expose
    private String resellerDiscount;
    @SerializedName("shipping_type")
    @Expose
    private String shippingType;
    @SerializedName("stockstatus")
    @Expose
    private String stockstatus;
    /**
     * Public: the list adapters set it to "1" when the product is added to the cart.
     */
    @SerializedName("cart_count")
    @Expose
    public String cart_count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg1() {
        return img1;
    }

    public String getSellprice() {
        return sellprice;
    }

    public String getResellerDiscount() {
        return resellerDiscount;
    }

    public String getShippingType() {
        return shippingType;
    }

    public String getStockstatus() {
        return stockstatus;
    }

    public String getCart_count() {
        return cart_count;
    }

}
