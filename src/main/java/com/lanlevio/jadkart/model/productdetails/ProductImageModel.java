/*
 * Carries one product image's id, full-size path and thumbnail path. Gson fills the fields by
 * reflection from the annotated keys, so the setters only matter to code that builds or edits an
 * image itself.
 */
package com.lanlevio.jadkart.model.productdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One product image. Serializable, because the image list travels to the full-screen view as an
 * Intent extra.
 */
public class ProductImageModel implements Serializable {

    /**
     * A fixed serial version keeps an image written into an Intent readable when the class changes
     * in ways Java serialization tolerates.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("product_img_id")
    @Expose
    private String productImgId;
    @SerializedName("product_img")
    @Expose
    private String productImg;
    @SerializedName("product_img_thumb")
    @Expose
    private String productImgThumb;

    public String getProductImgId() {
        return productImgId;
    }

    public void setProductImgId(String productImgId) {
        this.productImgId = productImgId;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductImgThumb(String productImgThumb) {
        this.productImgThumb = productImgThumb;
    }

}
