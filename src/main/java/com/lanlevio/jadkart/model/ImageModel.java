/*
 * Serializable image record holding an id and an image string mapped from JSON, plus iSEdit, which
 * has no JSON mapping and is set only through its setter.
 */
package com.lanlevio.jadkart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ImageModel implements Serializable {

    @SerializedName("id")
    @Expose
    public String id;
    public String iSEdit;
    @SerializedName("image")
    @Expose
    public String image;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getiSEdit() {
        return iSEdit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setiSEdit(String iSEdit) {
        this.iSEdit = iSEdit;
    }
}
