/*
 * Carries a set of numeric settings that Gson decodes from snake_case keys beginning with define_
 * or dis_, one private field per key with a plain getter and setter. Every field is boxed, so any
 * key the reply omits stays null, and nothing here checks ranges or converts values.
 * disGstChargeByCgst and disGstChargeBySgst are Double and can hold fractional numbers. Every
 * other field is Integer, and a fractional value such as 2.5 under one of those keys makes the
 * whole Gson parse fail.
 */
package com.lanlevio.jadkart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GlobalvarsModel {
    /**
     * Each define_ field is an Integer read straight from the reply. Because it is boxed, a test
     * like getDefineMoqActivation() == 1 unboxes it and throws NullPointerException when the key
     * was missing.
     */
    @SerializedName("define_gst_product_hsncode_module")
    @Expose
    private Integer defineGstProductHsncodeModule;
    /**
     * Stored as received. No default is applied here when the value is null, so any fallback has
     * to come from the caller.
     */
    @SerializedName("define_gst_type_by_stateid_default")
    @Expose
    private Integer defineGstTypeByStateidDefault;
    @SerializedName("define_moq_activation")
    @Expose
    private Integer defineMoqActivation;
    @SerializedName("define_navigation_shipping_cod_per_state_option_activation")
    @Expose
    private Integer defineNavigationShippingCodPerStateOptionActivation;
    @SerializedName("define_navigation_shipping_mng_module")
    @Expose
    private Integer defineNavigationShippingMngModule;
    /**
     * Like its neighbours, this only records the reply's number. This class never reads it to
     * change behaviour.
     */
    @SerializedName("define_product_out_of_stock_buycart_activation")
    @Expose
    private Integer defineProductOutOfStockBuycartActivation;
    @SerializedName("define_product_qty_activation")
    @Expose
    private Integer defineProductQtyActivation;
    @SerializedName("define_product_score_activation")
    @Expose
    private Integer defineProductScoreActivation;
    @SerializedName("define_product_stockstatus_activation")
    @Expose
    private Integer defineProductStockstatusActivation;
    /**
     * The three reseller settings are independent fields. Nothing in this class ties one to
     * another, so any combination of values can be stored.
     */
    @SerializedName("define_reseller_discount_activation")
    @Expose
    private Integer defineResellerDiscountActivation;
    @SerializedName("define_reseller_discount_by_user_seperate_activation")
    @Expose
    private Integer defineResellerDiscountByUserSeperateActivation;
    @SerializedName("define_reseller_module_activation")
    @Expose
    private Integer defineResellerModuleActivation;
    /**
     * A value outside the range the server intends, such as 5 or -1, is kept as is, because no
     * setter or getter validates it.
     */
    @SerializedName("define_shipping_type_free_paid_activation")
    @Expose
    private Integer defineShippingTypeFreePaidActivation;
    @SerializedName("define_skucode_activation")
    @Expose
    private Integer defineSkucodeActivation;
    /**
     * The dis_ fields follow the same boxed Integer rules as the define_ fields: null when absent,
     * and a NullPointerException if unboxed while null.
     */
    @SerializedName("dis_bydefault_payment_method")
    @Expose
    private Integer disBydefaultPaymentMethod;
    @SerializedName("dis_cod_charge_apply")
    @Expose
    private Integer disCodChargeApply;
    /**
     * Still an Integer. Comparing two such Integer objects with == checks identity, and only -128
     * to 127 are cached, so two equal values of 200 may compare unequal. Use equals or unbox
     * first.
     */
    @SerializedName("dis_cod_charge_fixed_rate_amount")
    @Expose
    private Integer disCodChargeFixedRateAmount;
    @SerializedName("dis_cod_charge_fixed_rate_apply")
    @Expose
    private Integer disCodChargeFixedRateApply;
    @SerializedName("dis_cod_charge_partialy_advanced_payment_apply")
    @Expose
    private Integer disCodChargePartialyAdvancedPaymentApply;
    /**
     * Integer despite the in_percentage key, so only whole numbers fit. A value like 12.5 cannot
     * be held here, unlike the Double CGST and SGST fields below.
     */
    @SerializedName("dis_cod_charge_partialy_advanced_payment_in_percentage")
    @Expose
    private Integer disCodChargePartialyAdvancedPaymentInPercentage;
    @SerializedName("dis_gst_charge_apply")
    @Expose
    private Integer disGstChargeApply;
    /**
     * Double, so Gson accepts fractional values such as 2.5 and also plain integers such as 9,
     * which are stored as 9.0.
     */
    @SerializedName("dis_gst_charge_by_cgst")
    @Expose
    private Double disGstChargeByCgst;
    @SerializedName("dis_gst_charge_by_default_fixed")
    @Expose
    private Integer disGstChargeByDefaultFixed;
    /**
     * Same Double handling as the CGST field. The two rates are kept separately and never summed
     * here.
     */
    @SerializedName("dis_gst_charge_by_sgst")
    @Expose
    private Double disGstChargeBySgst;
    @SerializedName("dis_shipping_charge_apply")
    @Expose
    private Integer disShippingChargeApply;
    /**
     * Both subtotal discount settings are Integer, so a value such as 7.5 in the reply fails the
     * parse rather than being rounded.
     */
    @SerializedName("dis_special_online_payment_discount_in_percentage_in_subtotal")
    @Expose
    private Integer disSpecialOnlinePaymentDiscountInPercentageInSubtotal;
    @SerializedName("dis_special_online_payment_discount_in_product_flatprice_in_subtotal")
    @Expose
    private Integer disSpecialOnlinePaymentDiscountInProductFlatpriceInSubtotal;

    /**
     * Each getter returns the stored object itself, which may be null, and no getter substitutes a
     * default.
     */
    public Integer getDefineGstProductHsncodeModule() {
        return defineGstProductHsncodeModule;
    }

    public Integer getDefineGstTypeByStateidDefault() {
        return defineGstTypeByStateidDefault;
    }

    public Integer getDefineMoqActivation() {
        return defineMoqActivation;
    }

    public Integer getDefineNavigationShippingCodPerStateOptionActivation() {
        return defineNavigationShippingCodPerStateOptionActivation;
    }

    public Integer getDefineNavigationShippingMngModule() {
        return defineNavigationShippingMngModule;
    }

    public Integer getDefineProductOutOfStockBuycartActivation() {
        return defineProductOutOfStockBuycartActivation;
    }

    public Integer getDefineProductQtyActivation() {
        return defineProductQtyActivation;
    }

    public Integer getDefineProductScoreActivation() {
        return defineProductScoreActivation;
    }

    public Integer getDefineProductStockstatusActivation() {
        return defineProductStockstatusActivation;
    }

    public Integer getDefineResellerDiscountActivation() {
        return defineResellerDiscountActivation;
    }

    public Integer getDefineResellerDiscountByUserSeperateActivation() {
        return defineResellerDiscountByUserSeperateActivation;
    }

    public Integer getDefineResellerModuleActivation() {
        return defineResellerModuleActivation;
    }

    public Integer getDefineShippingTypeFreePaidActivation() {
        return defineShippingTypeFreePaidActivation;
    }

    public Integer getDefineSkucodeActivation() {
        return defineSkucodeActivation;
    }

    public Integer getDisBydefaultPaymentMethod() {
        return disBydefaultPaymentMethod;
    }

    public Integer getDisCodChargeApply() {
        return disCodChargeApply;
    }

    /**
     * Returns null when the key was absent, so a caller adding it to a total must handle that
     * before unboxing.
     */
    public Integer getDisCodChargeFixedRateAmount() {
        return disCodChargeFixedRateAmount;
    }

    public Integer getDisCodChargeFixedRateApply() {
        return disCodChargeFixedRateApply;
    }

    public Integer getDisCodChargePartialyAdvancedPaymentApply() {
        return disCodChargePartialyAdvancedPaymentApply;
    }

    public Integer getDisCodChargePartialyAdvancedPaymentInPercentage() {
        return disCodChargePartialyAdvancedPaymentInPercentage;
    }

    public Integer getDisGstChargeApply() {
        return disGstChargeApply;
    }

    /**
     * Returns a Double that may be null. Adding it to a primitive double unboxes it and throws
     * NullPointerException if the key was missing.
     */
    public Double getDisGstChargeByCgst() {
        return disGstChargeByCgst;
    }

    public Integer getDisGstChargeByDefaultFixed() {
        return disGstChargeByDefaultFixed;
    }

    /**
     * Same nullable Double as the CGST getter, so guard it the same way.
     */
    public Double getDisGstChargeBySgst() {
        return disGstChargeBySgst;
    }

    public Integer getDisShippingChargeApply() {
        return disShippingChargeApply;
    }

    public Integer getDisSpecialOnlinePaymentDiscountInPercentageInSubtotal() {
        return disSpecialOnlinePaymentDiscountInPercentageInSubtotal;
    }

    public Integer getDisSpecialOnlinePaymentDiscountInProductFlatpriceInSubtotal() {
        return disSpecialOnlinePaymentDiscountInProductFlatpriceInSubtotal;
    }

    /**
     * Each setter stores the value as given, null included, with no range check.
     */
    public void setDefineGstProductHsncodeModule(Integer defineGstProductHsncodeModule) {
        this.defineGstProductHsncodeModule = defineGstProductHsncodeModule;
    }

    public void setDefineGstTypeByStateidDefault(Integer defineGstTypeByStateidDefault) {
        this.defineGstTypeByStateidDefault = defineGstTypeByStateidDefault;
    }

    public void setDefineMoqActivation(Integer defineMoqActivation) {
        this.defineMoqActivation = defineMoqActivation;
    }

    public void setDefineNavigationShippingCodPerStateOptionActivation(Integer defineNavigationShippingCodPerStateOptionActivation) {
        this.defineNavigationShippingCodPerStateOptionActivation = defineNavigationShippingCodPerStateOptionActivation;
    }

    public void setDefineNavigationShippingMngModule(Integer defineNavigationShippingMngModule) {
        this.defineNavigationShippingMngModule = defineNavigationShippingMngModule;
    }

    public void setDefineProductOutOfStockBuycartActivation(Integer defineProductOutOfStockBuycartActivation) {
        this.defineProductOutOfStockBuycartActivation = defineProductOutOfStockBuycartActivation;
    }

    public void setDefineProductQtyActivation(Integer defineProductQtyActivation) {
        this.defineProductQtyActivation = defineProductQtyActivation;
    }

    public void setDefineProductScoreActivation(Integer defineProductScoreActivation) {
        this.defineProductScoreActivation = defineProductScoreActivation;
    }

    public void setDefineProductStockstatusActivation(Integer defineProductStockstatusActivation) {
        this.defineProductStockstatusActivation = defineProductStockstatusActivation;
    }

    public void setDefineResellerDiscountActivation(Integer defineResellerDiscountActivation) {
        this.defineResellerDiscountActivation = defineResellerDiscountActivation;
    }

    public void setDefineResellerDiscountByUserSeperateActivation(Integer defineResellerDiscountByUserSeperateActivation) {
        this.defineResellerDiscountByUserSeperateActivation = defineResellerDiscountByUserSeperateActivation;
    }

    public void setDefineResellerModuleActivation(Integer defineResellerModuleActivation) {
        this.defineResellerModuleActivation = defineResellerModuleActivation;
    }

    public void setDefineShippingTypeFreePaidActivation(Integer defineShippingTypeFreePaidActivation) {
        this.defineShippingTypeFreePaidActivation = defineShippingTypeFreePaidActivation;
    }

    public void setDefineSkucodeActivation(Integer defineSkucodeActivation) {
        this.defineSkucodeActivation = defineSkucodeActivation;
    }

    public void setDisBydefaultPaymentMethod(Integer disBydefaultPaymentMethod) {
        this.disBydefaultPaymentMethod = disBydefaultPaymentMethod;
    }

    public void setDisCodChargeApply(Integer disCodChargeApply) {
        this.disCodChargeApply = disCodChargeApply;
    }

    public void setDisCodChargeFixedRateAmount(Integer disCodChargeFixedRateAmount) {
        this.disCodChargeFixedRateAmount = disCodChargeFixedRateAmount;
    }

    public void setDisCodChargeFixedRateApply(Integer disCodChargeFixedRateApply) {
        this.disCodChargeFixedRateApply = disCodChargeFixedRateApply;
    }

    public void setDisCodChargePartialyAdvancedPaymentApply(Integer disCodChargePartialyAdvancedPaymentApply) {
        this.disCodChargePartialyAdvancedPaymentApply = disCodChargePartialyAdvancedPaymentApply;
    }

    public void setDisCodChargePartialyAdvancedPaymentInPercentage(Integer disCodChargePartialyAdvancedPaymentInPercentage) {
        this.disCodChargePartialyAdvancedPaymentInPercentage = disCodChargePartialyAdvancedPaymentInPercentage;
    }

    public void setDisGstChargeApply(Integer disGstChargeApply) {
        this.disGstChargeApply = disGstChargeApply;
    }

    /**
     * Accepts any Double, including NaN or negative numbers, since nothing in this class validates
     * the rate.
     */
    public void setDisGstChargeByCgst(Double disGstChargeByCgst) {
        this.disGstChargeByCgst = disGstChargeByCgst;
    }

    public void setDisGstChargeByDefaultFixed(Integer disGstChargeByDefaultFixed) {
        this.disGstChargeByDefaultFixed = disGstChargeByDefaultFixed;
    }

    public void setDisGstChargeBySgst(Double disGstChargeBySgst) {
        this.disGstChargeBySgst = disGstChargeBySgst;
    }

    public void setDisShippingChargeApply(Integer disShippingChargeApply) {
        this.disShippingChargeApply = disShippingChargeApply;
    }

    /**
     * Overwrites the value with no check, so a hand-set value replaces whatever Gson read.
     */
    public void setDisSpecialOnlinePaymentDiscountInPercentageInSubtotal(Integer disSpecialOnlinePaymentDiscountInPercentageInSubtotal) {
        this.disSpecialOnlinePaymentDiscountInPercentageInSubtotal = disSpecialOnlinePaymentDiscountInPercentageInSubtotal;
    }

    public void setDisSpecialOnlinePaymentDiscountInProductFlatpriceInSubtotal(Integer disSpecialOnlinePaymentDiscountInProductFlatpriceInSubtotal) {
        this.disSpecialOnlinePaymentDiscountInProductFlatpriceInSubtotal = disSpecialOnlinePaymentDiscountInProductFlatpriceInSubtotal;
    }
}
