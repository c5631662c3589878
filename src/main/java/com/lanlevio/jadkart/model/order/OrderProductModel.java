/*
 * Gson fills one order line; every field is text, and a missing key leaves its field null.
 */
package com.lanlevio.jadkart.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of an order. pr_imgt is the chosen image, timg1 the product's first.
 */
public class OrderProductModel {

    @SerializedName("product_name")
    @Expose
    private String productName;
    /**
     * Held as text; parse it before any arithmetic.
     */
    @SerializedName("product_price")
    @Expose
    private String productPrice;
    /**
     * Either image field may be null on its own, so test the one you show.
     */
    @SerializedName("pr_imgt")
    @Expose
    private String pr_imgt;
    @SerializedName("timg1")
    @Expose
    private String timg1;
    @SerializedName("product_size")
    @Expose
    private String productSize;

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getPr_imgt() {
        return pr_imgt;
    }

    public String getTimg1() {
        return timg1;
    }

    public String getProductSize() {
        return productSize;
    }

}
