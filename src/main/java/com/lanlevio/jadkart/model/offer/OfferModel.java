/*
 * Gson fills one banner entry; all fields are text, and a missing key leaves its field null.
 */
package com.lanlevio.jadkart.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One offer banner; category_id and offer_value pick its products.
 */
public class OfferModel {

    @SerializedName("category_id")
    @Expose
    private String categoryId;
    /**
     * SubCategoryFragment also opens OfferActivity with a category_id and an empty offer_value,
     * the same two keys this model holds.
     */
    @SerializedName("offer_value")
    @Expose
    private String offerValue;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("img")
    @Expose
    private String img;

    public String getCategoryId() {
        return categoryId;
    }

    public String getOfferValue() {
        return offerValue;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

}
