/*
 * Holds the decoded reply for one product's details screen: Gson fills each field from the JSON
 * key named in its annotation, and the getters return the values unchanged. The lists default to
 * null and stay null when a key is absent, so callers check getData and getRelatedProduct before
 * indexing. code is an Integer, so a reply without it gives null, not 0.
 */
package com.lanlevio.jadkart.model.productdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanlevio.jadkart.model.GlobalvarsModel;

import java.util.List;

/**
 * A product (data holds one element), its related products and the shop's settings.
 */
public class ProductDetailsResponceModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("globalvars")
    @Expose
    private GlobalvarsModel globalvars;
    @SerializedName("data")
    @Expose
    private List<ProductDetailsModel> data = null;
    @SerializedName("related_product")
    @Expose
    private List<RelatedProductModel> relatedProduct = null;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public GlobalvarsModel getGlobalvars() {
        return globalvars;
    }

    public List<ProductDetailsModel> getData() {
        return data;
    }

    public List<RelatedProductModel> getRelatedProduct() {
        return relatedProduct;
    }

}
