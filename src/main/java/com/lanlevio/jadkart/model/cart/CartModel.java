/*
 * Gson fills one cart line. Every field is text, including prices, taxes and quantity, so callers
 * must parse them before any arithmetic. The object is passed whole between screens, so every
 * field must stay serializable.
 */
package com.lanlevio.jadkart.model.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One cart line. Serializable, because the cart travels to checkout as an Intent extra.
 * sellprice and quantity are whole numbers sent as text.
 */
public class CartModel implements Serializable {

    /**
     * Kept fixed so a serialized cart line still reads back after the class changes, as long as
     * the change keeps the fields compatible.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("product_image_id")
    @Expose
    private String product_image_id;
    /**
     * Parse with Integer.parseInt: "3" gives 3, while null or non-numeric text throws a
     * NumberFormatException.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;
    /**
     * The price of one unit. With sellprice "250" and quantity "3", parsing both gives 250 and 3
     * for the line's arithmetic.
     */
    @SerializedName("sellprice")
    @Expose
    private String sellprice;
    @SerializedName("reseller_discount")
    @Expose
    private String resellerDiscount;
    @SerializedName("special_online_payment_discount_amount")
    @Expose
    private String specialOnlinePaymentDiscountAmount;
    @SerializedName("hsn_code")
    @Expose
    private String hsnCode;
    /**
     * cgst_tax and sgst_tax are text as well and must be parsed like the prices.
     */
    @SerializedName("cgst_tax")
    @Expose
    private String cgstTax;
    @SerializedName("sgst_tax")
    @Expose
    private String sgstTax;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("img1")
    @Expose
    private String img1;
    @SerializedName("product_size")
    @Expose
    private String productSize;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getProduct_image_id() {
        return product_image_id;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSellprice() {
        return sellprice;
    }

    public String getResellerDiscount() {
        return resellerDiscount;
    }

    public String getSpecialOnlinePaymentDiscountAmount() {
        return specialOnlinePaymentDiscountAmount;
    }

    public String getHsnCode() {
        return hsnCode;
    }

    public String getCgstTax() {
        return cgstTax;
    }

    public String getSgstTax() {
        return sgstTax;
    }

    public String getName() {
        return name;
    }

    public String getImg1() {
        return img1;
    }

    public String getProductSize() {
        return productSize;
    }

}
