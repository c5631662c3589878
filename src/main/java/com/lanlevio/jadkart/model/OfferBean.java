/*
 * Maps an offers reply from JSON. The outer object carries a code, a message and a data list, and
 * each Datum entry describes one offer through coupon, discount, date, image, targeting and meta
 * text fields. Gson fills every field by reflection from its @SerializedName key. The accessors
 * only read and write the fields, and no field is checked or converted. Most values are strings
 * even where they look numeric, and the three time fields are typed Object, so their runtime class
 * depends on the JSON.
 */
package com.lanlevio.jadkart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferBean {

    /**
     * One offer row. All fields start null and stay null for any key the reply leaves out.
     */
    public class Datum {

        @SerializedName("aws_img")
        @Expose
        private String awsImg;
        @SerializedName("couponcode")
        @Expose
        private String couponcode;
        @SerializedName("couponcode_type")
        @Expose
        private String couponcodeType;
        @SerializedName("created_date")
        @Expose
        private String createdDate;
        /**
         * discount_flat, discount_limit and discount_percentage all arrive as strings. A caller
         * must parse them, for example "10" through Integer.parseInt, and should expect null or
         * non-numeric text, since nothing here validates them.
         */
        @SerializedName("discount_flat")
        @Expose
        private String discountFlat;
        @SerializedName("discount_limit")
        @Expose
        private String discountLimit;
        @SerializedName("discount_percentage")
        @Expose
        private String discountPercentage;
        /**
         * Kept as the raw string from the reply, with no check against a fixed set of values.
         */
        @SerializedName("discount_type")
        @Expose
        private String discountType;
        /**
         * Typed Object, so Gson picks the class from the JSON token. A string stays a String, a
         * number such as 10 becomes the Double 10.0, an object becomes a map, and JSON null gives
         * null. Callers must test the type before casting.
         */
        @SerializedName("end_time")
        @Expose
        private Object endTime;
        /**
         * Plain string with no date parsing, whereas startdate is typed Object, so start and
         * expiry dates need different handling.
         */
        @SerializedName("expiredate")
        @Expose
        private String expiredate;
        @SerializedName("id")
        @Expose
        private String id;
        /**
         * Looks numeric but is held as a string, so comparing it to an order total needs an
         * explicit parse first. A string comparison would put "500" after "1000", because '5'
         * sorts after '1'.
         */
        @SerializedName("minimum_order_value")
        @Expose
        private String minimumOrderValue;
        @SerializedName("offer_alias")
        @Expose
        private String offerAlias;
        @SerializedName("offer_apply_to_product_cat_subcat")
        @Expose
        private String offerApplyToProductCatSubcat;
        @SerializedName("offer_category")
        @Expose
        private String offerCategory;
        @SerializedName("offer_details")
        @Expose
        private String offerDetails;
        @SerializedName("offer_img")
        @Expose
        private String offerImg;
        @SerializedName("offer_name")
        @Expose
        private String offerName;
        @SerializedName("offer_product")
        @Expose
        private String offerProduct;
        @SerializedName("offer_subcategory")
        @Expose
        private String offerSubcategory;
        @SerializedName("offer_thumb_img")
        @Expose
        private String offerThumbImg;
        @SerializedName("offer_type")
        @Expose
        private String offerType;
        @SerializedName("page_offer_details")
        @Expose
        private String pageOfferDetails;
        @SerializedName("payment_method")
        @Expose
        private String paymentMethod;
        @SerializedName("special_offer")
        @Expose
        private String specialOffer;
        /**
         * Same Object typing as endTime, so the runtime class follows the JSON token.
         */
        @SerializedName("start_time")
        @Expose
        private Object startTime;
        /**
         * Also Object, while expiredate is a String, so code that handles both dates must check
         * the type of this one first.
         */
        @SerializedName("startdate")
        @Expose
        private Object startdate;
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * The m_ fields keep a lower-case m prefix, so their accessors are getmDesc, getmKeyword
         * and getmTitle rather than getMDesc and so on.
         */
        @SerializedName("m_desc")
        @Expose
        private String mDesc;
        @SerializedName("m_keyword")
        @Expose
        private String mKeyword;
        @SerializedName("m_title")
        @Expose
        private String mTitle;

        public String getAwsImg() {
            return awsImg;
        }

        public String getCouponcode() {
            return couponcode;
        }

        public String getCouponcodeType() {
            return couponcodeType;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getDiscountFlat() {
            return discountFlat;
        }

        public String getDiscountLimit() {
            return discountLimit;
        }

        public String getDiscountPercentage() {
            return discountPercentage;
        }

        public String getDiscountType() {
            return discountType;
        }

        /**
         * Returns the raw Object without conversion. Casting it to String fails with
         * ClassCastException when the reply held a number.
         */
        public Object getEndTime() {
            return endTime;
        }

        public String getExpiredate() {
            return expiredate;
        }

        public String getId() {
            return id;
        }

        public String getMinimumOrderValue() {
            return minimumOrderValue;
        }

        public String getOfferAlias() {
            return offerAlias;
        }

        public String getOfferApplyToProductCatSubcat() {
            return offerApplyToProductCatSubcat;
        }

        public String getOfferCategory() {
            return offerCategory;
        }

        public String getOfferDetails() {
            return offerDetails;
        }

        public String getOfferImg() {
            return offerImg;
        }

        public String getOfferName() {
            return offerName;
        }

        public String getOfferProduct() {
            return offerProduct;
        }

        public String getOfferSubcategory() {
            return offerSubcategory;
        }

        public String getOfferThumbImg() {
            return offerThumbImg;
        }

        public String getOfferType() {
            return offerType;
        }

        public String getPageOfferDetails() {
            return pageOfferDetails;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public String getSpecialOffer() {
            return specialOffer;
        }

        /**
         * Like getEndTime, performs no conversion, so the caller owns the type check.
         */
        public Object getStartTime() {
            return startTime;
        }

        public Object getStartdate() {
            return startdate;
        }

        public String getStatus() {
            return status;
        }

        public String getmDesc() {
            return mDesc;
        }

        public String getmKeyword() {
            return mKeyword;
        }

        public String getmTitle() {
            return mTitle;
        }

        public void setAwsImg(String awsImg) {
            this.awsImg = awsImg;
        }

        public void setCouponcode(String couponcode) {
            this.couponcode = couponcode;
        }

        public void setCouponcodeType(String couponcodeType) {
            this.couponcodeType = couponcodeType;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setDiscountFlat(String discountFlat) {
            this.discountFlat = discountFlat;
        }

        public void setDiscountLimit(String discountLimit) {
            this.discountLimit = discountLimit;
        }

        public void setDiscountPercentage(String discountPercentage) {
            this.discountPercentage = discountPercentage;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public void setExpiredate(String expiredate) {
            this.expiredate = expiredate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMinimumOrderValue(String minimumOrderValue) {
            this.minimumOrderValue = minimumOrderValue;
        }

        public void setOfferAlias(String offerAlias) {
            this.offerAlias = offerAlias;
        }

        public void setOfferApplyToProductCatSubcat(String offerApplyToProductCatSubcat) {
            this.offerApplyToProductCatSubcat = offerApplyToProductCatSubcat;
        }

        public void setOfferCategory(String offerCategory) {
            this.offerCategory = offerCategory;
        }

        public void setOfferDetails(String offerDetails) {
            this.offerDetails = offerDetails;
        }

        public void setOfferImg(String offerImg) {
            this.offerImg = offerImg;
        }

        public void setOfferName(String offerName) {
            this.offerName = offerName;
        }

        public void setOfferProduct(String offerProduct) {
            this.offerProduct = offerProduct;
        }

        public void setOfferSubcategory(String offerSubcategory) {
            this.offerSubcategory = offerSubcategory;
        }

        public void setOfferThumbImg(String offerThumbImg) {
            this.offerThumbImg = offerThumbImg;
        }

        public void setOfferType(String offerType) {
            this.offerType = offerType;
        }

        public void setPageOfferDetails(String pageOfferDetails) {
            this.pageOfferDetails = pageOfferDetails;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public void setSpecialOffer(String specialOffer) {
            this.specialOffer = specialOffer;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public void setStartdate(Object startdate) {
            this.startdate = startdate;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setmDesc(String mDesc) {
            this.mDesc = mDesc;
        }

        public void setmKeyword(String mKeyword) {
            this.mKeyword = mKeyword;
        }

        public void setmTitle(String mTitle) {
            this.mTitle = mTitle;
        }

    }

    /**
     * Boxed Integer, so a reply without a code key reads as null, and unboxing it into an int
     * throws NullPointerException.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    /**
     * Null when the reply has no data key, so guard before iterating over getData.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getCode() {
        return code;
    }

    /**
     * Hands out the stored list itself, so a caller that modifies it changes this object's
     * contents.
     */
    public List<Datum> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Stores the given list reference, so later changes to that list show through getData.
     */
    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
