/*
 * Runs the app's main screen: a toolbar with a currency picker and a cart badge, a bottom
 * navigation bar, and one fragment container whose content is swapped through showFragment. Tab
 * picks, menu picks, back presses and login results follow one pattern. They toggle the logo,
 * title and search bar, recolor the toolbar, and call invalidateOptionsMenu so onCreateOptionsMenu
 * rebuilds the currency label and cart badge. Currencies and the user profile load over Retrofit
 * and are saved through PreferenceUtils, the state other screens read back. onCreate must run
 * first, since it creates the lists, listeners and toolbar the handlers use.
 */
package com.lanlevio.jadkart.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.fragment.AccountFragment;
import com.lanlevio.jadkart.fragment.CategoriesFragment;
import com.lanlevio.jadkart.fragment.FevouriteFragment;
import com.lanlevio.jadkart.fragment.HomeFragment;
import com.lanlevio.jadkart.fragment.OfferFragment;
import com.lanlevio.jadkart.fragment.OrderFragment;
import com.lanlevio.jadkart.model.Currency.CurrencyList;
import com.lanlevio.jadkart.model.Currency.CurrencyResponce;
import com.lanlevio.jadkart.model.usermodel.UserResponceModel;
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
import java.util.Set;


public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These four views are assigned by ButterKnife.bind in onCreate through
     * MainActivity_ViewBinding. They are package-visible so that binder can set them.
     */
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.linear_search)
    LinearLayout linear_search;
    @BindView(R.id.search_view)
    TextView search_view;

    private AHBottomNavigation bottomNavigation;
    private AHBottomNavigationAdapter bottomNavAdapter;
    private int[] tabColors;
    private Toolbar toolbar;

    /**
     * False while the Home tab is shown and true for the other tabs, as set by the
     * bottom-navigation listener.
     */
    private boolean isSecondaryTab;
    private Dialog exitDialog;

    /**
     * Badge inside the cart action view. It is null until onCreateOptionsMenu runs, which is why
     * updateCartBadge checks it.
     */
    private TextView cartBadge;
    /**
     * Reloaded from the "cart_count" preference in every onResume and written back there by
     * incrementCartCount.
     */
    private int cartCount = 10;

    /**
     * Filled by fetchCurrencies. currencyNames gets the names in the same order, so one dialog
     * position indexes both lists.
     */
    private ArrayList<CurrencyList> currencyList;
    private ArrayList<String> currencyNames;
    private TextView currencyLabel;
    /**
     * Position of the chosen currency in currencyList. It starts at 0, is set to the saved
     * currency when the list loads, and is updated on each dialog tap before Done applies it.
     */
    private int selectedCurrencyIndex;

    /**
     * A tap only records the index and Done persists it through applySelectedCurrency. Example:
     * with names [A, B, C] and index 1, B starts checked; tapping C sets index 2, and Done stores
     * C.
     */
    private void showCurrencyDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Select Currency");
        builder.setSingleChoiceItems(currencyNames.toArray(new String[currencyList.size()]), selectedCurrencyIndex,
                (dialog, which) -> selectedCurrencyIndex = which);
        builder.setPositiveButton("Done", (dialog, which) -> applySelectedCurrency());
        builder.create().show();
    }

    /**
     * Hides the badge at zero and otherwise shows the count capped at 99, so 5 shows "5" and 150
     * shows "99". Visibility is only set when it differs from the current state.
     */
    private void updateCartBadge() {
        if (cartBadge != null) {
            if (cartCount == 0) {
                if (cartBadge.getVisibility() != View.GONE) {
                    cartBadge.setVisibility(View.GONE);
                }
            } else {
                cartBadge.setText(String.valueOf(Math.min(cartCount, 99)));
                if (cartBadge.getVisibility() != View.VISIBLE) {
                    cartBadge.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Saves the new count under "cart_count" so the next onResume reads the same value, then
     * invalidates the menu so onCreateOptionsMenu redraws the badge.
     */
    public void incrementCartCount() {
        cartCount++;
        PreferenceUtils.putInt(getApplicationContext(), "cart_count", cartCount);
        invalidateOptionsMenu();
    }

    /**
     * Replaces whatever is in fragment_container with a fade, without adding to the back stack.
     * commitAllowingStateLoss lets it run from callbacks like onActivityResult or the currency
     * dialog even after state has been saved; the change may then be lost if the activity is
     * restored.
     */
    public void showFragment(androidx.fragment.app.Fragment fragment) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Loads the currency list asynchronously, with the result arriving on the callback. It fills
     * currencyNames in the same order, then looks for the currency ID already saved in
     * preferences. On a match it rewrites that currency's symbol, rate and name and moves
     * selectedCurrencyIndex there, so the dialog opens with it checked.
     */
    private void fetchCurrencies() {
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> params = new HashMap<>();
        Call<CurrencyResponce> call_responce = ApiClient.getClient().create(ApiService.class).getCurrencies();
        call_responce.enqueue(new Callback<CurrencyResponce>() {
            @Override
            public void onResponse(Call<CurrencyResponce> call, Response<CurrencyResponce> response) {
                CurrencyResponce responce = response.body();
                try {
                    if (response.isSuccessful()) {
                        // A null data list leaves currencyList as the empty list made in onCreate.
                        if (responce.getData() != null) {
                            currencyList = (ArrayList<CurrencyList>) responce.getData();
                            for (CurrencyList currency : currencyList) {
                                currencyNames.add(currency.getCurrencyName());
                            }

                            for (CurrencyList currency : currencyList) {
                                // Example: saved ID "2" with list IDs ["1", "2"] matches the
                                // second entry, so the index becomes 1. With no match, the saved
                                // values and the index stay as they were.
                                if (PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_ID).equalsIgnoreCase(currency.getId())) {
                                    PreferenceUtils.putString(getApplicationContext(), NetworkUtils.CURRENCY_ID, currency.getId());
                                    PreferenceUtils.putString(getApplicationContext(), NetworkUtils.CURRENCY_SYMBOL, currency.getCurrencySymbolForF());
                                    PreferenceUtils.putString(getApplicationContext(), NetworkUtils.CURRENCY_PRICE_IN_RS, currency.getCurrencyPriceInRs());
                                    PreferenceUtils.putString(getApplicationContext(), NetworkUtils.CURRENCY_NAME, currency.getCurrencyName());

                                    selectedCurrencyIndex = currencyList.indexOf(currency);
                                    break;  // Exit the loop when the currency is found
                                }
                            }
                        }
                    } else {
                        showMessage(responce.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception thrown while reading the response, such as from a null body,
                    // is shown as the technical-error message.
                    showMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<CurrencyResponce> call, Throwable t) {
                showMessage(getString(R.string.error));
                Logger.error("Error" + t.getMessage());
            }
        });

    }

    /**
     * Sends the saved USERID with the authorization header. On success it copies the profile
     * fields and the reseller-module flag into preferences under the keys below; this class reads
     * none of them back. onResume calls it only when ISLOGIN is true and the network is up, so it
     * repeats on every return while logged in.
     */
    private void fetchUserProfile() {
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PreferenceUtils.getString(this, "USERID"));
        // Logs each request parameter at debug level; with only user_id in the map this is one
        // line.
        Set<String> keys = params.keySet();
        for (String key : keys) {
            Logger.debug("Map=key" + key + ":" + params.get(key));
        }
        Call<UserResponceModel> call_responce = ApiClient.getClient().create(ApiService.class).getUserProfile(headers, params);

        call_responce.enqueue(new Callback<UserResponceModel>() {
            @Override
            public void onResponse(Call<UserResponceModel> call, Response<UserResponceModel> response) {
                UserResponceModel responce = response.body();
                try {
                    if (response.isSuccessful()) {
                        // Values are saved one at a time, so an exception partway leaves the
                        // earlier keys already written before the catch runs.
                        PreferenceUtils.putString(getApplicationContext(), "USERNAME", responce.getData().getFullname());
                        PreferenceUtils.putString(getApplicationContext(), "USERMOBILE", responce.getData().getUsername());
                        PreferenceUtils.putString(getApplicationContext(), "USERTYPE", responce.getData().getUserType());
                        PreferenceUtils.putString(getApplicationContext(), "USEREMAIL", responce.getData().getEmail());
                        PreferenceUtils.putString(getApplicationContext(), "ADDRESSTYPE", responce.getData().getAddressType());
                        PreferenceUtils.putString(getApplicationContext(), "COUNTRY", responce.getData().getCountry());
                        PreferenceUtils.putString(getApplicationContext(), "SECOUNDMOBILE", responce.getData().getCmobileSecondary());
                        PreferenceUtils.putString(getApplicationContext(), "PINCODE", responce.getData().getZipcode());
                        PreferenceUtils.putString(getApplicationContext(), "ADDRESS", responce.getData().getAddress1());
                        PreferenceUtils.putString(getApplicationContext(), "USERDISCOUNT", responce.getData().getUserDiscount());
                        PreferenceUtils.putInt(getApplicationContext(), "RESELLERMODUAL", responce.getGlobalvars().getDefineResellerModuleActivation());

                    } else {
                        showMessage(responce.getMessage());
                    }
                } catch (Exception e) {
                    showMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<UserResponceModel> call, Throwable t) {
                showMessage(getString(R.string.error));
                Logger.error("Error" + t.getMessage());
            }
        });
    }

    //exit dial
    private final void showExitDialog() {
        // Builds a new title-less dialog with a transparent window on each call and stores it in
        // the field. This lets the click lambdas dismiss the instance being shown.
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dialog_custom);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // In dialog_custom, tvOne carries the exit message, tvClose only dismisses, and tvDone
        // ends the activity.
        TextView
                tvTitle = exitDialog.findViewById(R.id.tvTitle),
                tvOkay = exitDialog.findViewById(R.id.tvOne),
                tvCANCEL = exitDialog.findViewById(R.id.tvClose),
                tvDone = exitDialog.findViewById(R.id.tvDone);

        tvTitle.setText(getString(R.string.app_name));
        tvOkay.setText(getString(R.string.message_exit_app));

        tvCANCEL.setOnClickListener(view -> exitDialog.dismiss());

        // Done finishes this activity and then dismisses the dialog.
        tvDone.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finish();
            exitDialog.dismiss();
        });

        exitDialog.show();
    }

    // This method is used to apply the selected currency
    private void applySelectedCurrency() {
        // Without a loaded currency list (offline, or the list failed to load) there is nothing
        // to apply.
        if (currencyList.isEmpty()) {
            return;
        }
        // Marks a currency as chosen and stores the selected entry's ID, symbol, price-in-Rs value
        // and name, the same keys fetchCurrencies refreshes. The index comes from the dialog built
        // from currencyNames, which parallels currencyList.
        PreferenceUtils.putBoolean(getApplicationContext(), NetworkUtils.CURRENCY_SELECTED, true);
        PreferenceUtils.putString(getApplicationContext(), NetworkUtils.CURRENCY_ID, currencyList.get(selectedCurrencyIndex).getId());
        PreferenceUtils.putString(getApplicationContext(), NetworkUtils.CURRENCY_SYMBOL, currencyList.get(selectedCurrencyIndex).getCurrencySymbolForF());
        PreferenceUtils.putString(getApplicationContext(), NetworkUtils.CURRENCY_PRICE_IN_RS, currencyList.get(selectedCurrencyIndex).getCurrencyPriceInRs());
        PreferenceUtils.putString(getApplicationContext(), NetworkUtils.CURRENCY_NAME, currencyList.get(selectedCurrencyIndex).getCurrencyName());
        // Then the toolbar goes back to the Home look and HomeFragment is rebuilt.
        // invalidateOptionsMenu makes onCreateOptionsMenu refresh the currency label.
        img_logo.setVisibility(View.VISIBLE);
        txt_title.setVisibility(View.GONE);
        invalidateOptionsMenu();
        toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        invalidateOptionsMenu();
        showFragment(new HomeFragment());
    }

    /**
     * Shows the saved symbol and name joined by a space, so "$" and "USD" give "$ USD". It does
     * nothing before the menu has created the label.
     */
    public void updateCurrencyLabel() {
        if (currencyLabel != null) {
            currencyLabel.setText(PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_SYMBOL) + " " + PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_NAME));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 741 && resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(this, CartListActivity.class));
        } else if (requestCode == 456 && resultCode == Activity.RESULT_OK) {
            linear_search.setVisibility(View.GONE);
            img_logo.setVisibility(View.GONE);
            txt_title.setVisibility(View.VISIBLE);
            txt_title.setText("My Order");
            // Passing false selects the tab without calling the tab listener, so the toolbar and
            // fragment are set up by the lines here instead.
            bottomNavigation.setCurrentItem(3, false);
            invalidateOptionsMenu();
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            showFragment(new OrderFragment());
        } else if (requestCode == 789 && resultCode == Activity.RESULT_OK) {
            linear_search.setVisibility(View.GONE);
            img_logo.setVisibility(View.GONE);
            txt_title.setVisibility(View.VISIBLE);
            txt_title.setText("Fevourite");
            invalidateOptionsMenu();
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            showFragment(new FevouriteFragment());
        }
        // Request code 123 is checked apart from the chain above and only shows a snackbar.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            showSnackbar("!@# DONE");
        }
    }

    @Override
    public void onBackPressed() {
        Logger.debug("STACKCOUNT" + getSupportFragmentManager().getBackStackEntryCount() + ":");
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() != 0) {
            // popBackStack is asynchronous, so the count stays fixed during the loop. One pop is
            // queued per entry, which clears the whole stack.
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                fragmentManager.popBackStack();
            }
        } else {
            // Home is recognised by the title text equalling app_name, which onCreate, tab 0 and
            // this branch set. The hidden title still carries that text while the logo shows.
            if (!txt_title.getText().toString().equalsIgnoreCase(getResources().getString(R.string.app_name))) {
                HomeFragment homefragment = new HomeFragment();
                // Show the logo instead of the title on a dark toolbar
                txt_title.setText(getResources().getString(R.string.app_name));
                img_logo.setVisibility(View.VISIBLE);
                txt_title.setVisibility(View.GONE);
                invalidateOptionsMenu();
                toolbar.setBackgroundColor(getResources().getColor(R.color.black));
                // Show the Home Fragment
                androidx.fragment.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.fragment_container, homefragment);
                fragmentTransaction.commit();
            } else {
                // Only reached when the stack is empty and the title already reads app_name.
                showExitDialog();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (v == linear_search) {
            intent = new Intent(MainActivity.this, SearchActivity.class);
            startActivity(intent);
        } else if (v == search_view) {
            intent = new Intent(MainActivity.this, SearchActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Initialize variables
        exitDialog = new Dialog(this);
        FirebaseAnalytics.getInstance(this);
        // Initialize the toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Initialize fragment container
        FrameLayout fragmentContainer = findViewById(R.id.fragment_container);

        // Initialize bottom navigation
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // Initialize data structures
        currencyList = new ArrayList<>();
        currencyNames = new ArrayList<>();
        // Initialize tab colors and bottom navigation adapter
        tabColors = getApplicationContext().getResources().getIntArray(R.array.tab_colors);
        bottomNavAdapter = new AHBottomNavigationAdapter(this, R.menu.bootam_navigation);
        // The tabs come from the bootam_navigation menu resource, colored by the tab_colors array.
        bottomNavAdapter.setupWithBottomNavigation(bottomNavigation, tabColors);
        // Configure bottom navigation settings
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setTranslucentNavigationEnabled(true);
        bottomNavigation.setAccentColor(Color.parseColor("#EF6014"));
        bottomNavigation.setInactiveColor(Color.parseColor("#747474"));
        // Set click listeners
        linear_search.setOnClickListener(this);
        search_view.setOnClickListener(this);

        // Handle bottom navigation tab selection
        bottomNavigation.setOnTabSelectedListener((position, wasSelected) -> {
            Log.d("Position", "++" + position);
            // Position 0 is Home, with the logo, search bar and black toolbar. Positions 1 to 4
            // show a text title on a white toolbar for Collection, Offer Zone, My Order and My
            // Account.
            if (position == 0) {
                linear_search.setVisibility(View.VISIBLE);
                img_logo.setVisibility(View.VISIBLE);
                txt_title.setVisibility(View.GONE);
                txt_title.setText(getResources().getString(R.string.app_name));
                isSecondaryTab = false; // Home tab
                invalidateOptionsMenu();
                toolbar.setBackgroundColor(getResources().getColor(R.color.black));
                showFragment(new HomeFragment());
            } else if (position == 1) {
                linear_search.setVisibility(View.GONE);
                img_logo.setVisibility(View.GONE);
                txt_title.setVisibility(View.VISIBLE);
                txt_title.setText("Collection");
                isSecondaryTab = true; // Secondary tab
                invalidateOptionsMenu();
                toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                showFragment(new CategoriesFragment());
            } else if (position == 2) {
                linear_search.setVisibility(View.GONE);
                img_logo.setVisibility(View.GONE);
                txt_title.setVisibility(View.VISIBLE);
                txt_title.setText("Offer Zone");
                isSecondaryTab = true; // Secondary tab
                invalidateOptionsMenu();
                toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                showFragment(new OfferFragment());
            } else if (position == 3) {
                if (PreferenceUtils.getBoolean(getApplicationContext(), "ISLOGIN")) {
                    linear_search.setVisibility(View.GONE);
                    img_logo.setVisibility(View.GONE);
                    txt_title.setVisibility(View.VISIBLE);
                    txt_title.setText("My Order");
                    isSecondaryTab = true; // Secondary tab
                    invalidateOptionsMenu();
                    toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    showFragment(new OrderFragment());
                } else {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 456);
                    return false;
                }
            } else if (position == 4) {
                linear_search.setVisibility(View.GONE);
                img_logo.setVisibility(View.GONE);
                txt_title.setVisibility(View.VISIBLE);
                txt_title.setText("My Account");
                isSecondaryTab = true; // Secondary tab
                invalidateOptionsMenu();
                toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                showFragment(new AccountFragment());
            }
            return true;
        });


        // Default to Home tab
        img_logo.setVisibility(View.VISIBLE);
        // Same Home look as tab 0, except the search bar keeps whatever visibility the layout
        // gives it.
        txt_title.setVisibility(View.GONE);
        txt_title.setText(getResources().getString(R.string.app_name));

        invalidateOptionsMenu();
        toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        showFragment(new HomeFragment());
        // Fetch currencies
        if (NetworkUtils.isNetworkAvailable(this)) {
            fetchCurrencies();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainactivity_toolbar_menu, menu);

        // Initialize and configure the currency menu item
        MenuItem menuItem = menu.findItem(R.id.currency);
        androidx.core.view.MenuItemCompat.setActionView(menuItem, R.layout.layout_currency);
        FrameLayout currencyLayout = (FrameLayout) androidx.core.view.MenuItemCompat.getActionView(menuItem);
        currencyLayout.setOnClickListener(v -> onOptionsItemSelected(menuItem));
        currencyLabel = currencyLayout.findViewById(R.id.txt_currency);

        // Initialize and configure the cart menu item
        MenuItem cartItem = menu.findItem(R.id.cart);
        // The toolbar search entry stays hidden; search opens from the search bar in the layout
        // instead.
        menu.findItem(R.id.nav_search).setVisible(false);
        androidx.core.view.MenuItemCompat.setActionView(cartItem, R.layout.custom_action_item_layout);
        FrameLayout cartLayout = (FrameLayout) androidx.core.view.MenuItemCompat.getActionView(cartItem);
        cartBadge = cartLayout.findViewById(R.id.cart_badge);
        updateCartBadge();
        updateCurrencyLabel();
        cartLayout.setOnClickListener(v -> onOptionsItemSelected(cartItem));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.cart) {
            if (PreferenceUtils.getBoolean(getApplicationContext(), "ISLOGIN")) {
                startActivity(new Intent(this, CartListActivity.class));
                return true;
            } else {
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivityForResult(intent, 741);
            }
        } else if (id == R.id.fevourite) {
            if (PreferenceUtils.getBoolean(getApplicationContext(), "ISLOGIN")) {
                linear_search.setVisibility(View.GONE);
                img_logo.setVisibility(View.GONE);
                txt_title.setVisibility(View.VISIBLE);
                txt_title.setText("Favourite");
                invalidateOptionsMenu();
                toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                showFragment(new FevouriteFragment());
            } else {
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivityForResult(intent, 789);
            }
        } else if (id == R.id.currency) {
            showCurrencyDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (PreferenceUtils.getBoolean(this, "ISLOGIN")) {
            if (NetworkUtils.isNetworkAvailable(this))
                fetchUserProfile();
        }
        cartCount = PreferenceUtils.getInt(getApplicationContext(), "cart_count");
        updateCartBadge();
        invalidateOptionsMenu();

    }

}
