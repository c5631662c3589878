/*
 * Holds one user's profile as Gson decodes it: each annotated key maps to a String field, absent
 * keys stay null, and the getters return the values without parsing.
 */
package com.lanlevio.jadkart.model.usermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user's profile. username is the mobile number the user logs in with; user_type "1" is a
 * reseller.
 */
public class UserModel {

    /**
     * The id arrives as a String; the tests address users by values such as "7" and "8" in user_id
     * form fields.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * This is a String flag, so test it with "1".equals(getUserType()). The Account tab tests
     * expect " (Reseller)" after the name for "1" and nothing for "0".
     */
    @SerializedName("user_type")
    @Expose
    private String userType;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("address_type")
    @Expose
    private String addressType;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("cmobile")
    @Expose
    private String cmobile;
    @SerializedName("cmobile_secondary")
    @Expose
    private String cmobileSecondary;
    @SerializedName("zipcode")
    @Expose
    private String zipcode;
    @SerializedName("address_1")
    @Expose
    private String address1;
    @SerializedName("landmark_1")
    @Expose
    private String landmark1;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * Kept as the server's text; the tests see "10" stored under USERDISCOUNT. Any arithmetic
     * needs its own parsing and a fallback for null or non-numeric values.
     */
    @SerializedName("user_discount")
    @Expose
    private String userDiscount;

    public String getId() {
        return id;
    }

    public String getFullname() {
        return fullname;
    }

    public String getUsername() {
        return username;
    }

    public String getUserType() {
        return userType;
    }

    public String getEmail() {
        return email;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getCmobile() {
        return cmobile;
    }

    public String getCmobileSecondary() {
        return cmobileSecondary;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getAddress1() {
        return address1;
    }

    public String getLandmark1() {
        return landmark1;
    }

    public String getCity() {
        return city;
    }

    public String getUserDiscount() {
        return userDiscount;
    }

}
