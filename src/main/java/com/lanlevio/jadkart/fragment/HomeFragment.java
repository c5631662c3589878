/*
 * Shows a paged remote product list in a two-column grid, with actions to open a product, add it
 * to the cart, buy it now, or add it to or remove it from the wishlist. onCreateView binds the
 * grid and calls initViews, which resets paging and requests the first page. That response builds
 * the adapter and a scroll listener whose loadMoreItems advances currentPage and calls
 * loadProducts again, appending each later page to the same products list. Actions that need a
 * login remember selectedPosition, open the login screen with a request code, and onActivityResult
 * replays the action. Errors go through showError, which stores the text and shows a snackbar.
 */
package com.lanlevio.jadkart.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.activity.CartListActivity;
import com.lanlevio.jadkart.activity.LoginActivity;
import com.lanlevio.jadkart.activity.MainActivity;
import com.lanlevio.jadkart.activity.ProductDetailsActivity;
import com.lanlevio.jadkart.adapter.ProductListAdapter;
import com.lanlevio.jadkart.model.CommanModel;
import com.lanlevio.jadkart.model.productlist.ProductListModel;
import com.lanlevio.jadkart.model.productlist.ProductListResponceModel;
import com.lanlevio.jadkart.util.EndlessScrollListener;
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

public class HomeFragment extends Fragment {

    @BindView(R.id.relative_product_list)
    RecyclerView relative_product_list;

    /**
     * Paging state shared by loadProducts and the scroll listener: currentPage is the page last
     * requested, loading holds off scroll requests until a later page's success clears it, and
     * lastPageReached stops them once the final page is known. initViews resets all three before
     * the first request.
     */
    private int firstPage = 1;
    private int currentPage = firstPage;
    private boolean loading = false;
    private boolean lastPageReached = false;
    /**
     * Page count reported by the latest successful response; it is compared with currentPage to
     * choose between showing the footer and marking the last page.
     */
    private int totalPages;
    /**
     * Sent as search_text with every page request; nothing in this class changes it from empty.
     */
    private String searchText = "";

    /**
     * Only the first entry is used, by runLayoutAnimation.
     */
    private int[] layoutAnimations =
            {
                    R.anim.layout_animation_up_to_down
            };
    private GridLayoutManager layoutManager;
    private LoadingDialog progressDialog;
    /**
     * Backing list for the grid: the first page's data list is stored here and handed to the
     * adapter, and later pages are added to this same list object before notifyDataSetChanged.
     */
    private ArrayList<ProductListModel> products;
    /**
     * Latest response body, null included, since every response overwrites it; setupRecyclerView
     * passes the first page's body to the adapter.
     */
    private ProductListResponceModel productListResponse;
    private ProductListAdapter adapter;

    private void loadProducts() {
        // Only the first page shows the blocking dialog; later pages are signalled by the
        // adapter's footer row.
        if (currentPage == firstPage) {
            progressDialog.show();
        }

        Map<String, String> headers = new HashMap<>();
        // The authorization header name and value both come from string resources and are rebuilt
        // on each call.
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", PreferenceUtils.getString(getContext(), "USERID"));
        map.put("page_no", String.valueOf(currentPage));
        map.put("search_text", searchText);

        for (String key : map.keySet()) {
            Logger.debug("Map=key" + key + "==" + map.get(key));
        }

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        retrofit2.Call<ProductListResponceModel> apiCall = apiService.getProductList(headers, map);
        apiCall.enqueue(new Callback<ProductListResponceModel>() {
            @Override
            public void onResponse(retrofit2.Call<ProductListResponceModel> call, Response<ProductListResponceModel> response) {
                // The body is stored before the success check, so a failed response leaves
                // productListResponse null; only the success branch reads it.
                productListResponse = response.body();
                progressDialog.dismiss();
                // Any exception inside, such as a null body or a data list that is not an
                // ArrayList, is only logged: the grid stays as it was and, for a later page,
                // loading stays true.
                try {
                    if (response.isSuccessful()) {
                        totalPages = response.body().getTotalPage();
                        if (currentPage == firstPage) {
                            // The first page replaces the list with the response's own list, cast
                            // to ArrayList, before the adapter is built around it.
                            products = (ArrayList<ProductListModel>) productListResponse.getData();
                            setupRecyclerView();
                            runLayoutAnimation();
                            // With totalPages 3 and currentPage 1 the footer is shown for further
                            // loading; with totalPages 1, or 0 for an empty result, the condition
                            // fails and lastPageReached is set, so the scroll listener reports the
                            // last page.
                            if (currentPage <= totalPages && currentPage != totalPages) {
                                adapter.showFooter();
                            } else {
                                lastPageReached = true;
                            }

                        } else {
                            // Later pages are appended to the same list, the footer from the
                            // previous load is hidden, and loading is cleared so scrolling may
                            // request the next page.
                            products.addAll(productListResponse.getData());
                            adapter.notifyDataSetChanged();
                            adapter.hideFooter();
                            loading = false;

                            // Example: on page 3 of 3 lastPageReached is set; on page 2 of 3 the
                            // footer is shown again.
                            if (currentPage != totalPages) {
                                adapter.showFooter();
                            } else {
                                lastPageReached = true;
                            }
                        }

                    } else {
                        // A failed later page turns the footer into its retry row; loading stays
                        // set until the retried page arrives.
                        if (currentPage != firstPage) {
                            adapter.setError(true, response.message());
                        }
                        if (!TextUtils.isEmpty(response.message())) {
                            showError(response.message());
                        }
                    }
                } catch (Exception e) {
                    Logger.error("Error " + e.getMessage());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ProductListResponceModel> call, Throwable throwable) {
                progressDialog.dismiss();
                // Failures here always show the generic error string, never a server message.
                // Nothing is shown once the user has left this screen.
                if (isAdded()) {
                    if (currentPage != firstPage) {
                        adapter.setError(true, getString(R.string.error));
                    }
                    showError(getString(R.string.error));
                }
            }
        });
    }

    /**
     * Resets the model, list and paging before the first request. With no network, no request is made and
     * nothing retries, so the grid stays empty.
     */
    private void initViews(View view) {
        productListResponse = new ProductListResponceModel();
        // The dialog must exist before loadProducts or any cart or wishlist call, since each of
        // them shows it.
        progressDialog = LoadingDialog.create(getContext());
        products = new ArrayList<>();
        currentPage = firstPage;
        loading = false;
        lastPageReached = false;
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadProducts();
        }
    }

    /**
     * Loads the first layout animation, attaches it to the grid, rebinds all rows through
     * notifyDataSetChanged and schedules the animation for the next layout pass. It needs adapter
     * to be set, so it runs only after setupRecyclerView has created it.
     */
    private void runLayoutAnimation() {
        final Context context = getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, layoutAnimations[0]);
        relative_product_list.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        relative_product_list.scheduleLayoutAnimation();
    }

    private void setupRecyclerView() {
        layoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        relative_product_list.setLayoutManager(layoutManager);
        adapter = new ProductListAdapter(getContext(), products, productListResponse);
        relative_product_list.setAdapter(adapter);
        // Size is not fixed because later pages grow the list.
        relative_product_list.setHasFixedSize(false);

        runLayoutAnimation();

        // loadMoreItems sets loading and advances currentPage before calling loadProducts, so the
        // request carries the new page number and isLoading reports true until that page's
        // successful response clears it.
        relative_product_list.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return lastPageReached;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            protected void loadMoreItems() {
                loading = true;
                currentPage = currentPage + 1;
                loadProducts();
            }
        });

        adapter.setActionListener(new ProductListAdapter.ProductActionListener() {
            @Override
            public void onAddToCart(int position) {

                // Remembered before the login check so that onActivityResult can repeat the action
                // on the same row.
                selectedPosition = position;
                // The ISLOGIN preference decides between calling the server directly and going
                // through the login screen; with no network nothing happens and nothing is shown.
                if (PreferenceUtils.getBoolean(getContext(), "ISLOGIN")) {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        addToCart(products.get(position).getId(), products.get(position).getCart_count(), false);
                    }
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    // Request codes 123 (add to cart), 789 (buy now) and 456 (wishlist) must match
                    // the branches in onActivityResult.
                    startActivityForResult(intent, 123);
                }

            }

            @Override
            public void onItemClick(int position) {
                // The details screen receives the product's name and id as extras.
                Intent intent = new Intent(getContext(), ProductDetailsActivity.class)
                        .putExtra("product_name", products.get(position).getName())
                        .putExtra("product_id", products.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onRemoveFavourite(int position) {

                // Removing needs no login check here, unlike adding.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    removeFromWishlist(products.get(position).getId());
                }
            }

            @Override
            public void onBuyNow(int position) {
                selectedPosition = position;
                if (PreferenceUtils.getBoolean(getContext(), "ISLOGIN")) {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        addToCart(products.get(position).getId(), products.get(position).getCart_count(), true);
                    }
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivityForResult(intent, 789);
                }
            }

            @Override
            public void onAddFavourite(int position) {

                selectedPosition = position;
                if (PreferenceUtils.getBoolean(getContext(), "ISLOGIN")) {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        addToWishlist(products.get(position).getId());
                    }
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivityForResult(intent, 456);
                }

            }

            @Override
            public void onRetry() {
                // currentPage was already advanced by loadMoreItems, so the retry requests the
                // same page that failed; loading is still set from that attempt.
                loadProducts();
            }
        });

    }

    /**
     * Adds one unit of the product: quantity is always 1 and is_decrease 0, and cartCount is not
     * sent. On code 200 the host's cart count is raised; the host must be MainActivity, otherwise
     * the cast throws and the catch shows the body's message. Buy now opens the cart screen only
     * when the server message is non-empty.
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
                        // Both the HTTP status and the body's code must pass; a body with any
                        // other code shows nothing.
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
                    // A null body on a successful response lands here with model null, so nothing
                    // is shown.
                    if (model != null && !TextUtils.isEmpty(model.getMessage())) {
                        showError(model.getMessage());

                    }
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
     * A successful response shows the body's message; if the body is null, the resulting exception
     * is caught and, with model null, nothing is shown.
     */
    private void removeFromWishlist(String id) {
        progressDialog.show();
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", PreferenceUtils.getString(getContext(), "USERID"));
        map.put("product_id", id);

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        retrofit2.Call<CommanModel> apiCall = apiService.removeFromWishlist(headers, map);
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
                    if (model != null) {
                        showError(model.getMessage());
                    }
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
     * Same request fields and outcome handling as removeFromWishlist, sent to the add endpoint.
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
                    if (model != null) {
                        showError(model.getMessage());
                    }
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
     * Errors are stored through PreferenceUtils.storeMessage and then shown; when the fragment is
     * detached, neither happens.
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
     * Messages are shown without being stored, unlike showError.
     */
    private void showMessage(String message) {
        showSnackbar(message);
    }

    /**
     * Index into products of the last row whose cart, buy-now or wishlist action was tapped; it is
     * 0 until one is.
     */
    private int selectedPosition = 0;

    // Resumes the action that was interrupted by the login screen
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replays; a cancelled login or an unknown request code does nothing, and
        // the replay still needs a network.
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
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initViews so that relative_product_list is set when the first
        // response calls setupRecyclerView.
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

}
