/*
 * Fetches the offer list once when the view is created and shows it as a vertical list; tapping an
 * offer opens the offer screen with that offer's category id, offer value and name. onCreateView
 * binds both lists and calls initViews, which creates the dialog and, with a network, calls
 * loadOffers; its response fills offers and builds the adapter. The cart and wishlist calls and
 * onActivityResult follow the home screen's pattern, replaying an action on products at
 * selectedPosition after login with request codes 123, 456 and 789. Errors go through showError,
 * which stores the text and shows a snackbar.
 */
package com.lanlevio.jadkart.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.activity.CartListActivity;
import com.lanlevio.jadkart.activity.MainActivity;
import com.lanlevio.jadkart.activity.OfferActivity;
import com.lanlevio.jadkart.adapter.OfferAdapter;
import com.lanlevio.jadkart.model.CommanModel;
import com.lanlevio.jadkart.model.offer.OfferModel;
import com.lanlevio.jadkart.model.offer.OfferResponceModel;
import com.lanlevio.jadkart.model.productlist.ProductListModel;
import com.lanlevio.jadkart.model.productlist.ProductListResponceModel;
import com.lanlevio.jadkart.util.LoadingDialog;
import com.lanlevio.jadkart.util.Logger;
import com.lanlevio.jadkart.util.NetworkUtils;
import com.lanlevio.jadkart.util.PreferenceUtils;

import app.data.remote.api.ApiClient;
import app.data.remote.api.ApiService;

import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OfferFragment extends Fragment {

    @BindView(R.id.recyclerview_offer)
    RecyclerView recyclerview_offer;
    @BindView(R.id.recyclerview_product)
    RecyclerView recyclerview_product;
    /**
     * Created in initViews before loadOffers, which shows it; both callbacks of each request in
     * this class dismiss it.
     */
    private LoadingDialog progressDialog;
    /**
     * Replaced by the response's list in loadOffers; the click listener reads this field at tap
     * time.
     */
    private ArrayList<OfferModel> offers;
    private ArrayList<ProductListModel> products;
    private int defaultPage = 1;

    /**
     * Each call shows the dialog and rebuilds the offer list on success. A non-success response
     * shows its HTTP message, and any exception, such as a null body or data that is not an
     * ArrayList, shows the technical error text.
     */
    private void loadOffers() {

        progressDialog.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // The offers request sends no headers or parameters, unlike the cart and wishlist calls.
        retrofit2.Call<OfferResponceModel> offersApiCall = apiService.getOffers();
        offersApiCall.enqueue(new Callback<OfferResponceModel>() {
            @Override
            public void onResponse(retrofit2.Call<OfferResponceModel> call, Response<OfferResponceModel> response) {
                OfferResponceModel model = response.body();
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        offers = (ArrayList<OfferModel>) model.getData();
                        setupOfferList();

                    } else {
                        showError(response.message());
                    }
                } catch (Exception e) {
                    showError(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<OfferResponceModel> call, Throwable throwable) {
                progressDialog.dismiss();
                // The generic error is shown only while the fragment is attached.
                if (isAdded()) {
                    showError(getString(R.string.error));
                }
            }
        });
    }

    private void initViews() {
        offers = new ArrayList<>();
        new ProductListResponceModel();
        products = new ArrayList<>();
        progressDialog = LoadingDialog.create(getContext());

        // Without a network no request is made and nothing retries, so the list stays empty.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadOffers();

        }
    }

    private void setupOfferList() {
        // Nested scrolling is turned off so the list does not take nested scroll events itself.
        recyclerview_offer.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview_offer.setNestedScrollingEnabled(false);
        OfferAdapter adapter = new OfferAdapter(getContext(), offers);
        recyclerview_offer.setAdapter(adapter);
        // The position indexes offers, the same list the adapter was built with.
        adapter.setListener(new OfferAdapter.OnOfferClickListener() {
            @Override
            public void onOfferClick(int position) {
                Intent intent = new Intent(getContext(), OfferActivity.class)
                        .putExtra("category_id", offers.get(position).getCategoryId())
                        .putExtra("offer_value", offers.get(position).getOfferValue())
                        .putExtra("category_name", offers.get(position).getName());
                startActivity(intent);
            }
        });

    }

    /**
     * Adds one unit: quantity 1 and is_decrease 0 are fixed, and cartCount is not sent. With code
     * 200 the host's cart count is raised, which needs a MainActivity host; buy now then opens the
     * cart screen only when the server message is non-empty. Exceptions, including a null body or
     * a failed cast, show the technical error text.
     */
    private void addToCart(String id, String cartCount, boolean isBuyNow) {
        progressDialog.show();
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", PreferenceUtils.getString(getContext(), "USERID"));
        map.put("product_id", id);
        map.put("quantity", "" + 1);
        map.put("is_decrease", "" + 0);

        for (String key : map.keySet()) {
            Logger.debug("Map=key" + key + "==" + map.get(key));
        }

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        retrofit2.Call<CommanModel> apiCall = apiService.addToCart(headers, map);
        apiCall.enqueue(new Callback<CommanModel>() {
            @Override
            public void onResponse(retrofit2.Call<CommanModel> call, Response<CommanModel> response) {
                final CommanModel model = response.body();
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        // An HTTP success whose body code is anything other than 200 shows
                        // nothing.
                        if (model.getCode() == 200) {


                            ((MainActivity) getActivity()).incrementCartCount();
                            if (!TextUtils.isEmpty(model.getMessage())) {

                                showMessage(model.getMessage());

                                if (isBuyNow) {
                                    Intent intent = new Intent(getContext(), CartListActivity.class);
                                    startActivity(intent);
                                }

                            }
                        }

                    } else {
                        if (!TextUtils.isEmpty(response.message())) {

                            showError(response.message());

                        }
                    }
                } catch (Exception error) {
                    showError(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommanModel> call, Throwable throwable) {
                progressDialog.dismiss();
                if (isAdded()) {
                    showError(getString(R.string.error));
                }
            }
        });
    }

    /**
     * A successful response shows the body's message; a null body throws inside the try, and the
     * technical error text is shown instead.
     */
    private void addToWishlist(String id) {
        progressDialog.show();
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", PreferenceUtils.getString(getContext(), "USERID"));
        map.put("product_id", id);

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        retrofit2.Call<CommanModel> apiCall = apiService.addToWishlist(headers, map);
        apiCall.enqueue(new Callback<CommanModel>() {
            @Override
            public void onResponse(retrofit2.Call<CommanModel> call, Response<CommanModel> response) {
                final CommanModel model = response.body();
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {

                        showMessage(model.getMessage());

                    } else {
                        showError(response.message());
                    }
                } catch (Exception error) {
                    showError(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommanModel> call, Throwable throwable) {
                progressDialog.dismiss();
                if (isAdded()) {
                    showError(getString(R.string.error));
                }
            }
        });
    }

    /**
     * Stores the error through PreferenceUtils.storeMessage and then shows it; nothing happens
     * while detached.
     */
    private void showError(String error) {
        if (!isAdded()) {
            return;
        }
        PreferenceUtils.storeMessage(getContext(), error);
        showSnackbar(error);
    }

    private void showSnackbar(String text) {
        // Nothing is displayed once the user has left this screen, or when no
        // android.R.id.content view is found.
        if (!isAdded()) {
            return;
        }
        View view = getActivity().findViewById(android.R.id.content);
        if (view != null) {
            Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Shown like an error but not stored.
     */
    private void showMessage(String message) {
        showSnackbar(message);
    }

    /**
     * Row index that onActivityResult uses to pick the product to replay; it starts at 0.
     */
    private int selectedPosition = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 adds to cart, 456 adds to wishlist and 789 buys now; only RESULT_OK replays, and
        // only with a network.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent();
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    addToCart(products.get(selectedPosition).getId(), products.get(selectedPosition).getCart_count(), false);
                }
            }

        } else if (requestCode == 456) {
            if (resultCode == Activity.RESULT_OK) {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    addToWishlist(products.get(selectedPosition).getId());
                }
            }

        } else if (requestCode == 789) {
            if (resultCode == Activity.RESULT_OK) {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    addToCart(products.get(selectedPosition).getId(), products.get(selectedPosition).getCart_count(), true);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_offer, container, false);
        // Binding before initViews makes both RecyclerView fields available by the time the offers
        // response arrives.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }
}
