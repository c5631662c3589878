/*
 * Shows a two-column grid of products for one sub-category and offer value, loaded page by page
 * from the product-list endpoint, and lets the user add items to the cart, buy now, or add and
 * remove favourites. onCreate reads the category id, offer value and title from the intent and
 * requests page 1. The first successful page builds the adapter, grid and scroll listener. Later
 * pages, which the scroll listener requests, are appended to the same productList. The network
 * callback and the scroll listener share currentPage, totalPages, isLoading and isLastPage, and
 * these stop duplicate requests and requests past the end. Actions that need a login store
 * selectedPosition and open the login screen with a request code, so onActivityResult can repeat
 * the action; each successful cart add raises a count that is kept in preferences and shown as a
 * toolbar badge.
 */
package com.lanlevio.jadkart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.adapter.ProductListAdapter;
import com.lanlevio.jadkart.model.CommanModel;
import com.lanlevio.jadkart.model.productlist.ProductListModel;
import com.lanlevio.jadkart.model.productlist.ProductListResponceModel;
import com.lanlevio.jadkart.util.EndlessScrollListener;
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

public class OfferActivity extends BaseActivity{

    @BindView(R.id.recyclerview_productlist)
    RecyclerView recyclerview_productlist;
    /**
     * Holds a single entry, and startLayoutAnimation always reads index 0.
     */
    int[] layoutAnimationIds = {R.anim.layout_animation_up_to_down};
    private ProductListResponceModel productListResponse;
    private ArrayList<ProductListModel> productList;
    private ProductListAdapter productAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * firstPage is fixed at 1 and marks a fresh load, currentPage is the page last requested, and
     * totalPages is the count reported by the latest successful response.
     */
    private int firstPage = 1, currentPage = 1, totalPages;
    /**
     * The scroll listener sets isLoading before it requests a page, and it is cleared only when a
     * later page arrives; isLastPage is set once the reported total is reached, which stops
     * further paging.
     */
    private boolean isLoading = false, isLastPage = false;
    private String searchText = "";
    private String categoryName = "", categoryId = "";
    private String offerValue = "";
    /**
     * Every loadProducts call in this class passes this value as the type parameter.
     */
    private String offerType ="1";
    /**
     * An index into productList, saved by the cart, buy-now and favourite actions so
     * onActivityResult can repeat the action after login.
     */
    private int selectedPosition = 0;
    /**
     * Mirrors the "cart_count" preference; onResume reloads it and incrementCartCount raises it.
     */
    private int cartCount = 0;
    /**
     * Stays null until onCreateOptionsMenu inflates the cart action view, which is why
     * updateCartBadge checks for null.
     */
    private TextView cartBadgeView;

    /**
     * Requests currentPage, so callers must set currentPage first; page 1 replaces the list
     * through setupRecyclerView and later pages are appended. For example, with totalPages 3, page
     * 1 shows the footer, page 2 is appended and shows it again, and page 3 sets isLastPage.
     */
    private void loadProducts(String categoryId,String type) {
        // Only the first page shows the progress helper; later pages are signalled through the
        // adapter footer.
        if (currentPage == firstPage) {
            helper.show();
        }
        Map<String, String> headers = new HashMap<>();
        // Both the header name and its value come from string resources.
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> params = new HashMap<>();
        params.put("user_id", PreferenceUtils.getString(getApplicationContext(), "USERID"));
        params.put("sub_category_id", categoryId);
        params.put("page_no", String.valueOf(currentPage));
        params.put("search_text", searchText);
        params.put("type",type);
        params.put("offer_value",offerValue);

        // Logs each request parameter, including user_id.
        for (String key : params.keySet()) {
            Logger.debug("Map=key" + key + "==" + params.get(key));
        }

        ApiClient.getClient().create(ApiService.class).getProductList(headers, params).enqueue(new Callback<ProductListResponceModel>() {
            @Override
            public void onResponse(Call<ProductListResponceModel> call, Response<ProductListResponceModel> response) {
                // Kept in the field because setupRecyclerView passes it to the adapter.
                productListResponse = response.body();
                // Dismissed on every response, including later pages where this call never showed
                // it.
                helper.dismiss();
                try {
                    if (response.isSuccessful()) {
                        // Data is used only when both the HTTP call succeeds and the body's own
                        // code is 200.
                        if (productListResponse.getCode() == 200) {
                            totalPages = response.body().getTotalPage();
                            if (currentPage == firstPage) {
                                // The cast requires getData to return an ArrayList; later pages
                                // are added to this list with addAll.
                                productList = (ArrayList<ProductListModel>) productListResponse.getData();
                                setupRecyclerView();
                                startLayoutAnimation();
                                // With totalPages 1, or 0 for an empty result, isLastPage is set
                                // right away, so the scroll listener never asks for page 2.
                                if (currentPage <= totalPages) {
                                    if(currentPage != totalPages) {
                                        productAdapter.showFooter();
                                    }
                                    else {
                                        isLastPage = true;
                                    }
                                } else {
                                    isLastPage = true;
                                }
                            } else {
                                // Appends the new page, refreshes the whole list, and re-shows the
                                // footer only if more pages remain.
                                productList.addAll(productListResponse.getData());
                                productAdapter.notifyDataSetChanged();
                                productAdapter.hideFooter();
                                // Cleared only here, after a later page succeeds, so the listener
                                // can request the next page.
                                isLoading = false;
                                // For example, currentPage 3 with totalPages 3 marks the last page
                                // and leaves the footer hidden.
                                if (currentPage != totalPages) {
                                    productAdapter.showFooter();
                                } else {
                                    isLastPage = true;
                                }
                            }
                        } else if (currentPage != firstPage) {
                            // A failed later page turns the footer into its retry row; isLoading
                            // stays set until the retried page arrives.
                            productAdapter.setError(true, productListResponse.getMessage());
                        }
                    }
                    else {
                        // An HTTP error on a later page turns the footer into a retry row; a first
                        // page only shows the toast.
                        if (currentPage != firstPage) {
                            productAdapter.setError(true, response.message());
                        }
                        showMessage(response.message());
                    }
                } catch (Exception e) {
                    showMessage(productListResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ProductListResponceModel> call, Throwable t) {
                helper.dismiss();
                // A transport failure leaves currentPage advanced, so onRetry requests the same
                // page again.
                if (currentPage != firstPage) {
                    productAdapter.setError(true, getString(R.string.error));
                }
                showMessage(getString(R.string.error));
            }
        });
    }

    /**
     * Applies the first layout animation and refreshes the adapter, so the items animate in on the
     * next layout pass.
     */
    private void startLayoutAnimation() {
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getApplicationContext(), layoutAnimationIds[0]);
        recyclerview_productlist.setLayoutAnimation(animation);
        productAdapter.notifyDataSetChanged();
        recyclerview_productlist.scheduleLayoutAnimation();
    }

    private void setupRecyclerView() {
        // Runs on each successful page-one response and creates a new manager, adapter and scroll
        // listener each time.
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerview_productlist.setLayoutManager(gridLayoutManager);
        productAdapter = new ProductListAdapter(getApplicationContext(), productList, productListResponse);
        recyclerview_productlist.setAdapter(productAdapter);
        recyclerview_productlist.setHasFixedSize(false);
        startLayoutAnimation();

        // Loads the next page when the list is scrolled to its end
        recyclerview_productlist.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            protected void loadMoreItems() {
                // isLoading is set before the request so the listener cannot fire a second one
                // while it is pending, and currentPage is advanced first because loadProducts
                // sends its value.
                isLoading = true;
                currentPage += 1;
                loadProducts(categoryId,offerType);
            }
        });

        // Cart, buy-now and favourite actions require ISLOGIN; without it they open LoginActivity
        // with request codes 123, 789 and 456, which onActivityResult maps back to the same
        // action.
        productAdapter.setActionListener(new ProductListAdapter.ProductActionListener() {
            @Override
            public void onAddToCart(int position) {
                selectedPosition = position;
                if (PreferenceUtils.getBoolean(getApplicationContext(), "ISLOGIN")) {
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        // Sends the product's current cart_count as the quantity; when the network
                        // check fails, nothing happens.
                        addToCart(productList.get(position).getId(), productList.get(position).getCart_count(), false);
                    }
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivityForResult(intent, 123);
                }
            }

            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(getApplicationContext(), ProductDetailsActivity.class)
                        .putExtra("product_name", productList.get(position).getName())
                        .putExtra("product_id", productList.get(position).getId()));
            }

            @Override
            public void onRemoveFavourite(int position) {
                if (NetworkUtils.isNetworkAvailable(OfferActivity.this)) {
                    removeFromWishlist(productList.get(position).getId());
                }
            }

            @Override
            public void onBuyNow(int position) {
                selectedPosition = position;
                if (PreferenceUtils.getBoolean(getApplicationContext(), "ISLOGIN")) {
                    if (NetworkUtils.isNetworkAvailable(OfferActivity.this)) {
                        addToCart(productList.get(position).getId(), productList.get(position).getCart_count(), true);
                    }
                } else {
                    Intent intent = new Intent(OfferActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 789);
                }
            }

            @Override
            public void onAddFavourite(int position) {
                selectedPosition = position;
                if (PreferenceUtils.getBoolean(getApplicationContext(), "ISLOGIN")) {
                    if (NetworkUtils.isNetworkAvailable(OfferActivity.this)) {
                        addToWishlist(productList.get(position).getId());
                    }
                } else {
                    Intent intent = new Intent(OfferActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 456);
                }

            }

            @Override
            public void onRetry() {
                loadProducts(categoryId,offerType);
            }
        });
    }

    /**
     * On any successful HTTP response it raises the local cart count, whatever the body says;
     * buy-now opens CartListActivity only when the server message is non-empty.
     */
    private void addToCart(final String productId, String quantity, final boolean isBuyNow) {
        helper.show();
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> params = new HashMap<>();
        params.put("user_id", PreferenceUtils.getString(getApplicationContext(), "USERID"));
        params.put("product_id", productId);
        params.put("quantity", quantity);

        for (String key : params.keySet()) {
            Logger.debug("Map=key" + key + "==" + params.get(key));
        }

        ApiClient.getClient().create(ApiService.class).addToCart(headers, params).enqueue(new Callback<CommanModel>() {
            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                CommanModel commanModel = response.body();
                helper.dismiss();
                try {
                    if (response.isSuccessful()) {
                        // Counts one per request, whatever quantity was sent: a quantity of "3"
                        // still adds 1.
                        incrementCartCount();
                        if (!TextUtils.isEmpty(commanModel.getMessage())) {
                            showError(commanModel.getMessage());
                            if (isBuyNow)
                                startActivity(new Intent(OfferActivity.this, CartListActivity.class));
                        }
                    } else {
                        if (!TextUtils.isEmpty(response.message())) {
                            showMessage(response.message());
                        }
                    }
                } catch (Exception e) {
                    if (!TextUtils.isEmpty(commanModel.getMessage())) {
                        showMessage(commanModel.getMessage());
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
     * On success it shows the server's message through showError and does not change the list
     * item.
     */
    private void addToWishlist(String productId) {
        helper.show();
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> params = new HashMap<>();
        params.put("user_id", PreferenceUtils.getString(getApplicationContext(), "USERID"));
        params.put("product_id", productId);

        ApiClient.getClient().create(ApiService.class).addToWishlist(headers, params).enqueue(new Callback<CommanModel>() {
            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                CommanModel commanModel = response.body();
                helper.dismiss();
                try {
                    if (response.isSuccessful()) {
                        showError(commanModel.getMessage());
                    } else {
                        showMessage(response.message());
                    }
                } catch (Exception e) {
                    showMessage(commanModel.getMessage());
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
     * Uses the same request shape and message handling as addToWishlist, against the removal
     * endpoint.
     */
    private void removeFromWishlist(String productId) {
        helper.show();
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> params = new HashMap<>();
        params.put("user_id", PreferenceUtils.getString(getApplicationContext(), "USERID"));
        params.put("product_id", productId);

        ApiClient.getClient().create(ApiService.class).removeFromWishlist(headers, params).enqueue(new Callback<CommanModel>() {
            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                CommanModel commanModel = response.body();
                helper.dismiss();
                try {
                    if (response.isSuccessful()) {
                        showError(commanModel.getMessage());
                    } else {
                        showMessage(response.message());
                    }
                } catch (Exception e) {
                    showMessage(commanModel.getMessage());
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
     * Hides the badge at zero; otherwise it shows the count capped at 99, so 120 displays as "99".
     */
    private void updateCartBadge() {
        if (cartBadgeView != null) {
            if (cartCount == 0) {
                if (cartBadgeView.getVisibility() != View.GONE) {
                    cartBadgeView.setVisibility(View.GONE);
                }
            } else {
                cartBadgeView.setText(String.valueOf(Math.min(cartCount, 99)));
                if (cartBadgeView.getVisibility() != View.VISIBLE) {
                    cartBadgeView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Stores the count so onResume reloads the same value, and invalidateOptionsMenu rebuilds the
     * menu, which calls updateCartBadge.
     */
    public void incrementCartCount() {
        cartCount++;
        PreferenceUtils.putInt(getApplicationContext(), "cart_count", cartCount);
        invalidateOptionsMenu();
    }

    // Resumes the action that needed a login once the user has logged in
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each branch reuses the selectedPosition stored before login, so productList must still
        // hold that index.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            if (!NetworkUtils.isNetworkAvailable(OfferActivity.this)) {
                return;
            }
            // Returns early when offline, the same as the 789 branch.
            addToCart(productList.get(selectedPosition).getId(), productList.get(selectedPosition).getCart_count(), false);
        } else if (requestCode == 456 && resultCode == RESULT_OK) {
            if (NetworkUtils.isNetworkAvailable(OfferActivity.this)) {
                addToWishlist(productList.get(selectedPosition).getId());
            }
        } else if (requestCode == 789 && resultCode == RESULT_OK) {
            if (!NetworkUtils.isNetworkAvailable(OfferActivity.this)) {
                return;
            }
            addToCart(productList.get(selectedPosition).getId(), productList.get(selectedPosition).getCart_count(), true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        ButterKnife.bind(OfferActivity.this);

        // getStringExtra returns null for an absent extra; categoryId and offerValue would then go
        // into the request map as null.
        categoryId = getIntent().getStringExtra("category_id");
        offerValue = getIntent().getStringExtra("offer_value");
        categoryName = getIntent().getStringExtra("category_name");
        getSupportActionBar().setTitle(categoryName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Gives the fields values before the first response arrives; page one's data replaces
        // productList.
        productListResponse = new ProductListResponceModel();
        productList = new ArrayList<>();

        // When the device is offline at creation, no request is made and this screen offers no
        // retry.
        if (NetworkUtils.isNetworkAvailable(OfferActivity.this)) {
            loadProducts(categoryId,offerType);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainactivity_toolbar_menu, menu);
        // Of the items looked up here, only the cart stays visible.
        menu.findItem(R.id.currency).setVisible(false);
        menu.findItem(R.id.fevourite).setVisible(false);
        final MenuItem item = menu.findItem(R.id.cart);
        menu.findItem(R.id.nav_search).setVisible(false);
        // Replaces the cart item with a custom layout; the click listener below forwards taps on
        // it to onOptionsItemSelected.
        androidx.core.view.MenuItemCompat.setActionView(item, R.layout.custom_action_item_layout);
        FrameLayout rootView = (FrameLayout) androidx.core.view.MenuItemCompat.getActionView(item);
        // Re-read on every menu rebuild, so the badge always refers to the current action view.
        cartBadgeView = rootView.findViewById(R.id.cart_badge);
        updateCartBadge();
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(item);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.cart) {
            // When the user is not logged in, it opens the login screen with code 741; no branch
            // in onActivityResult matches that code, so after login the user stays here.
            if (PreferenceUtils.getBoolean(OfferActivity.this.getApplicationContext(), "ISLOGIN")) {
                Intent intent = new Intent(OfferActivity.this, CartListActivity.class);
                startActivity(intent);
                return true;
            } else {
                startActivityForResult(new Intent(OfferActivity.this, LoginActivity.class), 741);
            }
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the stored count so the badge matches it after returning from another screen.
        cartCount = PreferenceUtils.getInt(OfferActivity.this.getApplicationContext(), "cart_count");
        updateCartBadge();
        OfferActivity.this.invalidateOptionsMenu();
    }

}
