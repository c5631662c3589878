/*
 * Declares the shop server's endpoints as Retrofit calls, which the screens turn into a service
 * through ApiClient's client. Lookups that need no input are plain GETs. Every other call posts
 * form fields, so each POST pairs @FormUrlEncoded with @FieldMap. Callers build a fresh header map
 * (holding the authorization entry) and a fields map for each request, then enqueue the Call they
 * get back. Its callbacks arrive on the main thread.
 */
package app.data.remote.api;

import com.lanlevio.jadkart.model.CommanModel;
import com.lanlevio.jadkart.model.Country.CountryResponceModel;
import com.lanlevio.jadkart.model.CouponCodeResponce;
import com.lanlevio.jadkart.model.Currency.CurrencyResponce;
import com.lanlevio.jadkart.model.OfferBean;
import com.lanlevio.jadkart.model.RazOrder.OrderIdResponceModel;
import com.lanlevio.jadkart.model.ShippingChargeResponceModel;
import com.lanlevio.jadkart.model.StateResponceModel;
import com.lanlevio.jadkart.model.cart.CartResponceModel;
import com.lanlevio.jadkart.model.category.CategoryResponceModel;
import com.lanlevio.jadkart.model.fevourite.FevouriteResponceModel;
import com.lanlevio.jadkart.model.offer.OfferResponceModel;
import com.lanlevio.jadkart.model.order.OrderListResponceModel;
import com.lanlevio.jadkart.model.ordermodel.OrderResponceModel;
import com.lanlevio.jadkart.model.productdetails.ProductDetailsResponceModel;
import com.lanlevio.jadkart.model.productlist.ProductListResponceModel;
import com.lanlevio.jadkart.model.subcategory.SubcategoryResponceModel;
import com.lanlevio.jadkart.model.usermodel.UserResponceModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The shop server's calls; each path is the method's name. Form posts carry their fields as a
 * map of Strings (a null value fails before sending) and, where the server asks for it, the
 * authorization header map. Every reply is HTTP 200 with a JSON code and message.
 */
public interface ApiService {

    /**
     * Takes no headers and no fields; the reply decodes straight into CurrencyResponce.
     */
    @GET("getCurrencies")
    Call<CurrencyResponce> getCurrencies();

    @FormUrlEncoded
    @POST("getUserProfile")
    Call<UserResponceModel> getUserProfile(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * LoginActivity sends the mobile number as "username" along with "password". The reply carries
     * the user profile that the caller then copies into preferences.
     */
    @FormUrlEncoded
    @POST("login")
    Call<UserResponceModel> login(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * This is also the search endpoint: SearchActivity posts user_id, page_no and search_text here
     * and reads the product names from the reply.
     */
    @FormUrlEncoded
    @POST("getProductList")
    Call<ProductListResponceModel> getProductList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("getProductDetails")
    Call<ProductDetailsResponceModel> getProductDetails(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * FevouriteFragment sends user_id, product_id, quantity and is_decrease here. The reply is
     * only a code and a message, so the caller updates its own state.
     */
    @FormUrlEncoded
    @POST("addToCart")
    Call<CommanModel> addToCart(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("addToWishlist")
    Call<CommanModel> addToWishlist(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Takes user_id and product_id. A code of 200 is what lets FevouriteFragment drop the row from
     * its local list.
     */
    @FormUrlEncoded
    @POST("removeFromWishlist")
    Call<CommanModel> removeFromWishlist(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * FevouriteFragment sends only user_id; the reply's data becomes the grid's list.
     */
    @FormUrlEncoded
    @POST("getFavouriteList")
    Call<FevouriteResponceModel> getFavouriteList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * getOffers is a GET with no input. getOfferList, further down, posts fields and decodes into
     * a different model, so the two are separate calls.
     */
    @GET("getOffers")
    Call<OfferResponceModel> getOffers();

    @GET("getCategories")
    Call<CategoryResponceModel> getCategories();

    @FormUrlEncoded
    @POST("getSubCategories")
    Call<SubcategoryResponceModel> getSubCategories(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("getOrderList")
    Call<OrderListResponceModel> getOrderList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("getOfferList")
    Call<OfferBean> getOfferList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("applyCoupon")
    Call<CouponCodeResponce> applyCoupon(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Countries and states need no user input, so both are plain GETs.
     */
    @GET("getCountries")
    Call<CountryResponceModel> getCountries();

    @GET("getStates")
    Call<StateResponceModel> getStates();

    @FormUrlEncoded
    @POST("getShippingChargeForState")
    Call<ShippingChargeResponceModel> getShippingChargeForState(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Unlike its neighbours, this call takes no header map; callers pass only the fields.
     */
    @FormUrlEncoded
    @POST("getShippingCharge")
    Call<ShippingChargeResponceModel> getShippingCharge(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("placeOrder")
    Call<OrderResponceModel> placeOrder(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Again no header map: only the fields map is sent.
     */
    @FormUrlEncoded
    @POST("requestRazorOrder")
    Call<OrderIdResponceModel> requestRazorOrder(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("savePayment")
    Call<CommanModel> savePayment(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("getCart")
    Call<CartResponceModel> getCart(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("updateCart")
    Call<CommanModel> updateCart(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("removeCart")
    Call<CommanModel> removeCart(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("updateProfile")
    Call<CommanModel> updateProfile(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);
}
