/*
 * Shows the signed-in user's cart, lets them change quantities or remove lines, and hands the
 * totals and charge settings to checkout. onCreate binds the views and calls loadCart, which
 * fetches the cart together with the global charge flags. A non-empty result goes to renderCart,
 * which sums the totals into the response's master object and wires the adapter's callbacks. Those
 * callbacks call updateCartQuantity or removeCartItem; on success each of these empties the list
 * and calls loadCart again, so every total comes from a fresh server response. The process button
 * passes cartResponse, cartItems and the charge fields to CreateOrderActivity.
 */
package com.lanlevio.jadkart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.adapter.CartListAdapter;
import com.lanlevio.jadkart.model.CommanModel;
import com.lanlevio.jadkart.model.cart.CartModel;
import com.lanlevio.jadkart.model.cart.CartResponceModel;
import com.lanlevio.jadkart.util.Logger;
import com.lanlevio.jadkart.util.NetworkUtils;
import com.lanlevio.jadkart.util.PreferenceUtils;

import app.data.remote.api.ApiClient;
import app.data.remote.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Registered as the click listener only for the process button in onCreate.
 */
public class CartListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_cart_iteam)
    TextView txt_cart_iteam;
    @BindView(R.id.txt_cart_total_rs)
    TextView txt_cart_total_rs;
    @BindView(R.id.recyclerview_cart)
    RecyclerView recyclerview_cart;
    @BindView(R.id.relative_process_check)
    RelativeLayout relative_process_check;
    @BindView(R.id.relative_main)
    RelativeLayout relative_main;

    @BindView(R.id.av_from_code)
    LottieAnimationView av_from_code;

    /**
     * Holds the list from the last getCart response, and renderCart hands this same list to the
     * adapter, so clearing it also empties the visible rows until the next load.
     */
    private ArrayList<CartModel> cartItems;
    /**
     * loadCart copies the charge settings from the response's global vars and onClick passes them
     * to checkout. Several are assigned only when their flag is 1, so otherwise they keep their
     * earlier value (0 at first). renderCart resets the running totals before summing.
     */
    private int totalQuantity = 0, discountFixedRateAmount = 0, codPartialPercent = 0, gstAmount = 0, gstDefaultFixed = 0, codFixedRate = 0, codFixedRateApply = 0, codPartialApply = 0, gstApply = 0, subTotal = 0, resellerDiscountTotal = 0,
            onlinePaymentDiscountTotal = 0;
    private CartListAdapter adapter;
    /**
     * Starts as an empty model and is replaced by each getCart response body; onClick reads its
     * master totals, global vars and bank details.
     */
    private CartResponceModel cartResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_list);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Cart");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        cartItems = new ArrayList<>();
        relative_process_check.setOnClickListener(this);
        new ArrayList<>();
        new ArrayList<>();
        cartResponse = new CartResponceModel();

        // The cart content stays hidden until loadCart receives a non-empty list; with no network
        // nothing is requested and it stays hidden.
        relative_main.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(CartListActivity.this))
            loadCart();
    }

    /**
     * Sends quantity "1" with is_decrease "1" from the decrease callback or "0" from the increase
     * callback; product_image_id is added only when it is non-empty.
     */
    private void updateCartQuantity(String product_id, String quantity, String is_decrease, String product_image_id) {
        helper.show();
        Map<String, String> header = new HashMap<>();
        header.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> param = new HashMap<>();
        param.put("user_id", PreferenceUtils.getString(getApplicationContext(), "USERID"));
        param.put("product_id", product_id);
        param.put("quantity", quantity);
        param.put("is_decrease", is_decrease);
        param.put("type", "1");
        if (!TextUtils.isEmpty(product_image_id)) {
            param.put("product_image_id", product_image_id);
        }

        Call<CommanModel> call = ApiClient.getClient().create(ApiService.class).updateCart(header, param);
        call.enqueue(new Callback<CommanModel>() {
            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                // Retrofit leaves body() null for a non-2xx status, so the success branch is the
                // one that relies on it.
                CommanModel result = response.body();
                helper.dismiss();
                try {
                    if (response.isSuccessful()) {

                        if (!TextUtils.isEmpty(result.getMessage())) {
                            showError(result.getMessage());
                        }

                        // The list is cleared and the adapter notified before reloading, so the
                        // old rows disappear while the request runs; loadCart then replaces
                        // cartItems with a new list and renderCart builds a new adapter around it.
                        if (cartItems.size() > 0) {
                            cartItems.clear();
                            adapter.notifyDataSetChanged();
                        }
                        loadCart();
                    } else {
                        if (!TextUtils.isEmpty(response.message())) {
                            showMessage(response.message());
                        }
                    }
                } catch (Exception e) {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        showMessage(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CommanModel> call, Throwable t) {
                helper.dismiss();
                showMessage(getString(R.string.error));
            }
        });
    }

    /**
     * Fetches the whole cart for the stored USERID. On success with items it copies the charge
     * flags into fields and calls renderCart; with no items it shows the looping empty animation
     * and stores a cart_count of 0. Any exception thrown while handling the response, including
     * one from renderCart's number parsing, is caught and shown as the response message.
     */
    private void loadCart() {
        helper.show();
        Map<String, String> header = new HashMap<>();
        header.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> param = new HashMap<>();
        param.put("user_id", PreferenceUtils.getString(getApplicationContext(), "USERID"));

        Call<CartResponceModel> call = ApiClient.getClient().create(ApiService.class).getCart(header, param);
        call.enqueue(new Callback<CartResponceModel>() {
            @Override
            public void onResponse(Call<CartResponceModel> call, Response<CartResponceModel> response) {
                cartResponse = response.body();
                helper.dismiss();
                try {
                    if (response.isSuccessful()) {

                        // The cast needs getData() to return an ArrayList; a null or empty list
                        // falls through to the empty-cart branch.
                        cartItems = (ArrayList<CartModel>) cartResponse.getData();
                        if (cartItems != null && cartItems.size() > 0) {
                            relative_main.setVisibility(View.VISIBLE);
                            av_from_code.setVisibility(View.GONE);
                            // The fixed COD rate is taken only when both the COD charge flag and
                            // its fixed-rate flag are 1; renderCart later scales it by the total
                            // quantity.
                            if (cartResponse.getGlobalvars().getDisCodChargeApply() == 1 && cartResponse.getGlobalvars().getDisCodChargeFixedRateApply() == 1) {
                                codFixedRate = cartResponse.getGlobalvars().getDisCodChargeFixedRateAmount();
                            }
                            if (cartResponse.getGlobalvars().getDisCodChargePartialyAdvancedPaymentApply() == 1) {
                                codPartialPercent = cartResponse.getGlobalvars().getDisCodChargePartialyAdvancedPaymentInPercentage();
                            }
                            if (cartResponse.getGlobalvars().getDisGstChargeApply() == 1) {
                                gstApply = cartResponse.getGlobalvars().getDisGstChargeApply();
                                if (cartResponse.getGlobalvars().getDisGstChargeByDefaultFixed() == 1) {
                                    // The fixed GST is the rounded sum of CGST and SGST; for
                                    // example, 2.5 + 2.5 gives 5.
                                    gstAmount = (int) Math.round(cartResponse.getGlobalvars().getDisGstChargeByCgst() + cartResponse.getGlobalvars().getDisGstChargeBySgst());
                                }
                            }
                            if (cartResponse.getGlobalvars().getDisCodChargeApply() == 1) {
                                codFixedRateApply = cartResponse.getGlobalvars().getDisCodChargeFixedRateApply();
                            }
                            // Unlike the fields above, these two are assigned on every non-empty
                            // load, whatever their value.
                            gstDefaultFixed = cartResponse.getGlobalvars().getDisGstChargeByDefaultFixed();
                            codPartialApply = cartResponse.getGlobalvars().getDisCodChargePartialyAdvancedPaymentApply();
                            renderCart();
                        } else {
                            relative_main.setVisibility(View.GONE);
                            av_from_code.setVisibility(View.VISIBLE);
                            av_from_code.setAnimation("empty.json");
                            av_from_code.playAnimation();
                            av_from_code.loop(true);
                            // Resets the stored cart_count, which renderCart otherwise sets to the
                            // number of lines.
                            PreferenceUtils.putInt(getApplicationContext(), "cart_count", 0);

                        }
                    } else {
                        relative_main.setVisibility(View.GONE);
                        showMessage(response.message());
                    }
                } catch (Exception e) {
                    // Reached on any exception above, such as a failed cast or a
                    // NumberFormatException thrown inside renderCart.
                    showMessage(cartResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CartResponceModel> call, Throwable t) {
                helper.dismiss();
                showMessage(getString(R.string.error));
            }
        });
    }

    /**
     * Initialize Cart list from cart response
     */
    private void renderCart() {
        // The totals are reset because renderCart runs after every reload and adds into fields.
        // For each line, price, reseller discount and online discount are multiplied by quantity
        // and rounded per line before adding: sellprice "99.5" with quantity "3" adds 299 (298.5
        // rounded). Empty strings are skipped, but a non-numeric value throws and stops the
        // render.
        totalQuantity = 0;
        subTotal = 0;
        resellerDiscountTotal = 0;
        onlinePaymentDiscountTotal = 0;
        for (CartModel model : cartItems) {
            if (!TextUtils.isEmpty(model.getQuantity())) {
                // totalQuantity counts units across all lines, so quantities 2 and 3 give 5.
                totalQuantity += Integer.valueOf(model.getQuantity());
            }
            if (!TextUtils.isEmpty(model.getSellprice()) && !TextUtils.isEmpty(model.getQuantity())) {
                subTotal += Math.round(Float.valueOf(model.getSellprice()) * Float.valueOf(model.getQuantity()));
            }
            if (!TextUtils.isEmpty(model.getResellerDiscount()) && !TextUtils.isEmpty(model.getQuantity())) {
                resellerDiscountTotal += Math.round(Float.valueOf(model.getResellerDiscount()) * Float.valueOf(model.getQuantity()));
            }
            if (!TextUtils.isEmpty(model.getSpecialOnlinePaymentDiscountAmount()) && !TextUtils.isEmpty(model.getQuantity())) {
                onlinePaymentDiscountTotal += Math.round(Float.valueOf(model.getSpecialOnlinePaymentDiscountAmount()) * Float.valueOf(model.getQuantity()));
            }
        }
        Logger.debug("SUBTOTAL " + subTotal + "::" + resellerDiscountTotal + "::" + onlinePaymentDiscountTotal);

        // The client-side sums overwrite the master object's values, so onClick and the total
        // label both use them.
        cartResponse.getMaster().setSubTotal(subTotal);
        cartResponse.getMaster().setResellerDiscount(resellerDiscountTotal);
        cartResponse.getMaster().setOnlinePaymentDiscount(onlinePaymentDiscountTotal);
        // Turns the per-unit COD rate into a cart amount: a rate of 40 with 5 units gives 200.
        if (totalQuantity != 0 && codFixedRate != 0) {
            codFixedRate = Math.round((totalQuantity * codFixedRate));
        }

        // A new adapter is built on every render around the current cartItems list, replacing the
        // previous one.
        recyclerview_cart.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new CartListAdapter(CartListActivity.this, cartItems);
        recyclerview_cart.setAdapter(adapter);
        // Positions index cartItems, the list the adapter was built on; remove and increase check
        // the network first.
        adapter.setOnCartItemClickListener(new CartListAdapter.OnCartItemClickListener() {
            @Override
            public void decrease(int position) {
                updateCartQuantity(cartItems.get(position).getProductId(), "1", "1", cartItems.get(position).getProduct_image_id());
            }

            @Override
            public void remove(int position) {
                // Removal goes by cart line id, not product id.
                if (NetworkUtils.isNetworkAvailable(CartListActivity.this))
                    removeCartItem(cartItems.get(position).getId());
            }


            @Override
            public void increase(int position) {
                if (NetworkUtils.isNetworkAvailable(CartListActivity.this))
                    updateCartQuantity(cartItems.get(position).getProductId(), "1", "0", cartItems.get(position).getProduct_image_id());
            }
        });
        // Stores the number of lines, not units: two lines with quantities 2 and 3 store 2.
        PreferenceUtils.putInt(getApplicationContext(), "cart_count", cartItems.size());
        txt_cart_iteam.setText(cartItems.size() + " items");
        // The label shows the recomputed subtotal, with no reseller or online discount subtracted.
        txt_cart_total_rs.setText(NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(cartResponse.getMaster().getSubTotal())));
    }

    /**
     * Remove items from cart
     *
     * @param cartId cart id
     */
    private void removeCartItem(String cartId) {
        // Uses the same request pattern as updateCartQuantity. On success it always shows the
        // server message, clears the list, and reloads only if the network is still available.
        helper.show();
        Map<String, String> header = new HashMap<>();
        header.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> param = new HashMap<>();
        param.put("user_id", PreferenceUtils.getString(getApplicationContext(), "USERID"));
        param.put("cart_id", cartId);

        Call<CommanModel> call = ApiClient.getClient().create(ApiService.class).removeCart(header, param);
        call.enqueue(new Callback<CommanModel>() {
            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                CommanModel model = response.body();
                helper.dismiss();
                try {
                    if (response.isSuccessful()) {

                        showError(model.getMessage());
                        cartItems.clear();
                        adapter.notifyDataSetChanged();
                        if (NetworkUtils.isNetworkAvailable(CartListActivity.this)) {
                            loadCart();
                        }
                    } else {
                        showMessage(response.message());
                    }
                } catch (Exception e) {
                    showMessage(model.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CommanModel> call, Throwable t) {
                helper.dismiss();
                showMessage(getString(R.string.error));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Checkout reads cartResponse as the last loadCart left it, so its master totals are the
        // ones renderCart wrote, and cod_fix_rate carries the quantity-scaled amount. The item
        // list goes through putExtra's Serializable overload, which needs each CartModel to be
        // serializable. The bank details come straight from the response.
        if (view == relative_process_check) {
            startActivity(new Intent(CartListActivity.this, CreateOrderActivity.class).putExtra("subTotal", cartResponse.getMaster().getSubTotal())
                    .putExtra("totalWeight", cartResponse.getMaster().getTotalWeight())
                    .putExtra("totalShippingWeight", cartResponse.getMaster().getTotalShippingWeight())
                    .putExtra("resellerDiscount", cartResponse.getMaster().getResellerDiscount())
                    .putExtra("onlinePaymentDiscount", cartResponse.getMaster().getOnlinePaymentDiscount())
                    .putExtra("gst", gstAmount)
                    .putExtra("cod_fix_rate", codFixedRate)
                    .putExtra("dis_cod_charge_fixed_rate_amount", discountFixedRateAmount)
                    .putExtra("cod_partialy_payment", codPartialPercent)
                    .putExtra("dis_gst_charge_by_default_fixed", gstDefaultFixed)
                    .putExtra("dis_cod_charge_fixed_rate_apply", codFixedRateApply)
                    .putExtra("cod_charge_apply", cartResponse.getGlobalvars().getDisCodChargeApply())
                    .putExtra("cartmodel", cartItems)
                    .putExtra("dis_cod_charge_partialy_advanced_payment_apply", codPartialApply)
                    .putExtra("dis_gst_charge_apply", gstApply)
                    .putExtra("bank", cartResponse.getBankDetails().getBank())
                    .putExtra("account_type", cartResponse.getBankDetails().getAccountType())
                    .putExtra("account_name", cartResponse.getBankDetails().getAccountName())
                    .putExtra("account_number", cartResponse.getBankDetails().getAccountNumber())
                    .putExtra("ifsc", cartResponse.getBankDetails().getIfsc())
                    .putExtra("branch", cartResponse.getBankDetails().getBranch()));
        }
    }

    /**
     * The action bar's up arrow, enabled in onCreate, closes the screen; other items go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
