/*
 * When the view is created, builds its own loading dialog, API service and authorization headers,
 * then loads the user's favourites once if the network is available. The answer becomes the list
 * that the grid adapter and the item handlers share, so a removal edits that list in place and
 * then refreshes the adapter. Item actions go through send, which wraps one call in the dialog and
 * runs a follow-up only on code 200 while the fragment is still attached. Every message goes
 * through showError, which stays quiet once the fragment has left its activity.
 */
package com.lanlevio.jadkart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.remote.api.ApiClient;
import app.data.remote.api.ApiService;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.activity.MainActivity;
import com.lanlevio.jadkart.activity.ProductDetailsActivity;
import com.lanlevio.jadkart.adapter.FevouriteProductListAdapter;
import com.lanlevio.jadkart.model.CommanModel;
import com.lanlevio.jadkart.model.fevourite.FevouriteModel;
import com.lanlevio.jadkart.model.fevourite.FevouriteResponceModel;
import com.lanlevio.jadkart.util.LoadingDialog;
import com.lanlevio.jadkart.util.NetworkUtils;
import com.lanlevio.jadkart.util.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the user's favourites in a grid. A card opens the product, the heart removes it from the
 * favourites and the list, and Add to Cart adds one unit to the cart.
 */
public class FevouriteFragment extends Fragment {
    @BindView(R.id.recyclerview_fevourite)
    RecyclerView recyclerview_fevourite;
    @BindView(R.id.av_from_code)
    LottieAnimationView av_from_code;

    private LoadingDialog loadingDialog;
    private ApiService apiService;
    /**
     * Built once in onCreateView and reused by every request.
     */
    private Map<String, String> headers;
    /**
     * Set from the first answer and null until then. The item handlers are only created after it
     * arrives.
     */
    private ArrayList<FevouriteModel> favourites;
    private FevouriteProductListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fevourite, container, false);
        ButterKnife.bind(this, view);
        loadingDialog = LoadingDialog.create(getContext());
        apiService = ApiClient.getClient().create(ApiService.class);
        headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        // Offline, nothing is loaded and the grid stays empty, without the empty animation.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadFavourites();
        }
        return view;
    }

    /**
     * Returns a fresh map on each call, so productParams and onAddToCart can add to it without
     * affecting other requests.
     */
    private Map<String, String> userParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PreferenceUtils.getString(getContext(), "USERID"));
        return params;
    }

    private void loadFavourites() {
        loadingDialog.show();
        apiService.getFavouriteList(headers, userParams()).enqueue(new Callback<FevouriteResponceModel>() {
            @Override
            public void onResponse(Call<FevouriteResponceModel> call, Response<FevouriteResponceModel> response) {
                loadingDialog.dismiss();
                FevouriteResponceModel res = response.body();
                // A fragment that has detached is handled like a missing body. showError then
                // prints nothing, because it checks isAdded itself.
                if (!isAdded() || res == null) {
                    showError(response.message());
                    return;
                }
                // The reply's list is used directly as the adapter's data, so later removals
                // change the same object the adapter reads.
                favourites = (ArrayList<FevouriteModel>) res.getData();
                showEmptyWhenNone();
                recyclerview_fevourite.setLayoutManager(new GridLayoutManager(getContext(), 2));
                adapter = new FevouriteProductListAdapter(getContext(), favourites, res);
                adapter.setItemListener(new FevouriteProductListAdapter.OnItemActionListener() {
                    @Override
                    public void onItemClick(int position) {
                        startActivity(new Intent(getContext(), ProductDetailsActivity.class)
                                .putExtra("product_name", favourites.get(position).getName())
                                .putExtra("product_id", favourites.get(position).getId()));
                    }

                    @Override
                    public void onFavouriteClick(int position) {
                        // The product is captured before the call, so the removal after the answer
                        // targets that object rather than whatever sits at the position by then.
                        FevouriteModel product = favourites.get(position);
                        send(apiService.removeFromWishlist(headers, productParams(product)), () -> {
                            // Removes by object. For example, in [A, B, C], tapping B leaves [A,
                            // C] even if other rows shifted while the request was out.
                            favourites.remove(product);
                            adapter.notifyDataSetChanged();
                            // Shows the empty animation once the last favourite is gone.
                            showEmptyWhenNone();
                        });
                    }

                    @Override
                    public void onAddToCart(int position) {
                        // Uses the same user_id and product_id as the removal, plus quantity 1 and
                        // is_decrease 0.
                        Map<String, String> params = productParams(favourites.get(position));
                        params.put("quantity", "1");
                        params.put("is_decrease", "0");
                        // On code 200, MainActivity's cart count goes up by one; the cast requires
                        // this fragment's host to be MainActivity.
                        send(apiService.addToCart(headers, params), () -> ((MainActivity) getActivity()).incrementCartCount());
                    }
                });
                recyclerview_fevourite.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<FevouriteResponceModel> call, Throwable t) {
                loadingDialog.dismiss();
                // Once the user has left, the failure is dropped silently; the dialog is dismissed
                // either way.
                if (isAdded()) {
                    showError(getString(R.string.error));
                }
            }
        });
    }

    private Map<String, String> productParams(FevouriteModel product) {
        Map<String, String> params = userParams();
        params.put("product_id", product.getId());
        return params;
    }

    /**
     * Sends one item action; onDone runs when the server answers code 200, and its message is shown
     * either way.
     */
    private void send(Call<CommanModel> call, Runnable onDone) {
        loadingDialog.show();
        call.enqueue(new Callback<CommanModel>() {
            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                loadingDialog.dismiss();
                CommanModel model = response.body();
                if (model == null) {
                    showError(response.message());
                    return;
                }
                // A reply that arrives after the fragment detached skips onDone, which would
                // otherwise touch the list, the views and the host activity.
                if (model.getCode() == 200 && isAdded()) {
                    onDone.run();
                }
                // Reached on success and failure alike; showError skips the toast if the fragment
                // is gone.
                showError(model.getMessage());
            }

            @Override
            public void onFailure(Call<CommanModel> call, Throwable t) {
                // The dialog is dismissed first, so it never stays up after a failed call.
                loadingDialog.dismiss();
                if (isAdded()) {
                    showError(getString(R.string.error));
                }
            }
        });
    }

    /** Shows the text, unless the user has left this screen. */
    private void showError(String message) {
        // getContext is null once the fragment detaches, so the check keeps the toast from being
        // built without a context.
        if (isAdded()) {
            PreferenceUtils.showToast(getContext(), message);
        }
    }

    private void showEmptyWhenNone() {
        // The animation is only switched on here, when the list is empty; nothing in this method
        // hides it.
        if (favourites.isEmpty()) {
            av_from_code.setVisibility(View.VISIBLE);
            av_from_code.setAnimation("empty.json");
            av_from_code.playAnimation();
        }
    }
}
