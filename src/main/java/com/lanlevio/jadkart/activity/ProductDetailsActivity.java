/*
 * Shows one product fetched by its id and lets a signed-in user add it to the cart, buy it, mark
 * it as a favourite, and download or share its images with an optional price markup. onCreate
 * reads the product id and calls loadProductDetails. bindProductDetails spreads that response over
 * the views, the image pager, the size and filter lists and a grid of related products; tapping a
 * related product clears the lists and reloads the page in place. Sharing runs as a chain: onClick
 * sets the mode flags, a dialog may collect a price, and downloadImagesWithPermission saves each
 * image in turn through downloadNextImage, ImageDownloadTask and saveBitmapToDownloads. After the
 * last image, downloadNextImage reads the flags to pick the share intent. Actions that need a
 * login start LoginActivity with a request code, and onActivityResult repeats the action when the
 * login returns RESULT_OK.
 */
package com.lanlevio.jadkart.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.adapter.FilterAdapter;
import com.lanlevio.jadkart.adapter.RelatedProductAdapter;
import com.lanlevio.jadkart.adapter.SizeSelectionAdapter;
import com.lanlevio.jadkart.adapter.WhatsappShareAdapter;
import com.lanlevio.jadkart.model.CommanModel;
import com.lanlevio.jadkart.model.SizeListModel;
import com.lanlevio.jadkart.model.WhatsappShareModel;
import com.lanlevio.jadkart.model.productdetails.FilterModel;
import com.lanlevio.jadkart.model.productdetails.ProductDetailsModel;
import com.lanlevio.jadkart.model.productdetails.ProductDetailsResponceModel;
import com.lanlevio.jadkart.model.productdetails.ProductImageModel;
import com.lanlevio.jadkart.model.productdetails.RelatedProductModel;
import com.lanlevio.jadkart.util.Logger;
import com.lanlevio.jadkart.util.NetworkUtils;
import com.lanlevio.jadkart.util.PermissionHelper;
import com.lanlevio.jadkart.util.PreferenceUtils;

import app.data.remote.api.ApiClient;
import app.data.remote.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Acts as the click listener for the views that register this. onClick tells them apart by
 * comparing the clicked view with the bound fields. The menu, the dialogs, the adapters and the
 * network callbacks use their own anonymous listeners instead.
 */
public class ProductDetailsActivity extends BaseActivity implements View.OnClickListener {

    //PRODUCT DETAILS
    @BindView(R.id.txt_product_name)
    TextView txt_product_name;
    @BindView(R.id.txt_sell_prices)
    TextView txt_sell_prices;
    @BindView(R.id.txt_unit)
    TextView txt_unit;
    @BindView(R.id.txt_gst)
    TextView txt_gst;
    @BindView(R.id.txt_stock)
    TextView txt_stock;

    /**
     * Filled only when the reseller module applies to the stored USERTYPE "1" and a reseller
     * discount is found; otherwise its row is hidden.
     */
    @BindView(R.id.txt_reseller_prices)
    TextView txt_reseller_prices;
    @BindView(R.id.txt_mrp)
    TextView txt_mrp;
    /**
     * Holds the rounded percentage off. bindProductDetails computes it from the sell price and MRP
     * and clears it when the sell price is not below the MRP.
     */
    @BindView(R.id.txt_off)
    TextView txt_off;

    @BindView(R.id.txt_sku)
    TextView txt_sku;
    @BindView(R.id.txt_moq)
    TextView txt_moq;
    @BindView(R.id.txt_description)
    TextView txt_description;
    /**
     * Tapping it copies the description's plain text to the clipboard through onClick.
     */
    @BindView(R.id.txt_copy)
    TextView txt_copy;
    @BindView(R.id.txt_free_shipping)
    TextView txt_free_shipping;
    @BindView(R.id.txt_online_special_discount)
    TextView txt_online_special_discount;

    /**
     * Wraps the description and is hidden when the product carries no long description.
     */
    @BindView(R.id.relative_description)
    RelativeLayout linear_description;
    @BindView(R.id.linear_download)
    LinearLayout linear_download;
    @BindView(R.id.linear_facebook)
    LinearLayout linear_facebook;
    @BindView(R.id.linear_other)
    LinearLayout linear_other;
    @BindView(R.id.linear_whatsapp_share)
    LinearLayout linear_whatsapp_share;
    /**
     * Holds the filter list and is visible only when the product's filter array is non-empty.
     */
    @BindView(R.id.linear_information)
    LinearLayout linear_informaction;
    @BindView(R.id.linear_related_product)
    LinearLayout linear_related_product;
    /**
     * Visible only for USERTYPE "0" with a non-zero online payment discount amount.
     */
    @BindView(R.id.linear_online_special_discount)
    LinearLayout linear_online_special_discount;

    @BindView(R.id.btn_add_to_cart)
    Button btn_add_to_cart;
    @BindView(R.id.btn_buy_now)
    TextView btn_buy_now;

    /**
     * bindProductDetails only ever hides this row, when no reseller price applies; it never shows
     * it again.
     */
    @BindView(R.id.relative_reseller)
    RelativeLayout relative_reseller;
    /**
     * Its background switches between the in-stock and out-of-stock drawables to follow the
     * product's stock status.
     */
    @BindView(R.id.relative_stock)
    RelativeLayout relative_stock;
    @BindView(R.id.dummyImage)
    ImageView mDummyImgView;
    @BindView(R.id.dummyImage1)
    ImageView mDummyImgView1;
    /**
     * Hidden while each load runs and shown once bindProductDetails has filled the views.
     */
    @BindView(R.id.relative_main)
    RelativeLayout relative_main;
    /**
     * Scrolled back to the top when a related product is opened in place.
     */
    @BindView(R.id.stick_view)
    NestedScrollView stickey_view;

    @BindView(R.id.recyclerview_size)
    RecyclerView recyclerview_size;
    @BindView(R.id.recyclerview_filter)
    RecyclerView recyclerview_filter;
    @BindView(R.id.recyclerview_related_product)
    RecyclerView recyclerview_related_product;
    /**
     * Pages through productImages. The page showing at the time of an add to cart supplies the
     * product_image_id that is sent.
     */
    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * Card that holds the size list; it is visible only when the product has a non-empty Size
     * attribute.
     */
    @BindView(R.id.cvsize) CardView cvsize;

    /**
     * Created anew on each permission grant in downloadImagesWithPermission and dismissed as the
     * download chain advances and ends.
     */
    private ProgressDialog progressDialog;
    private PermissionHelper permissionHelper;
    /**
     * Holds the converted sell price as text so that showShareDialog and its watchers can parse
     * it. Until bindProductDetails sets it, the value is "", which Float.parseFloat rejects with a
     * NumberFormatException.
     */
    private String sellingPriceText = "";
    /**
     * Image list behind the pager, the downloads and the full-screen viewer. bindProductDetails
     * appends to it, so it must be cleared before a product is rebound, as onItemClick does.
     */
    private ArrayList<ProductImageModel> productImages;
    private ArrayList<ProductDetailsModel> productDetailsList;
    /**
     * One entry per installed package from whatsappPackages, built once in onCreate and shown as
     * choices by showWhatsappShareSheet.
     */
    private ArrayList<WhatsappShareModel> whatsappShareList;
    private WhatsappShareAdapter whatsappShareAdapter;
    private ProductDetailsResponceModel detailsResponse;
    /**
     * File URIs of the images saved in the current run. The list is cleared when each run starts
     * and is handed to every share intent as EXTRA_STREAM.
     */
    ArrayList<Uri> imageUris;
    private ArrayList<FilterModel> filterList;
    private ArrayList<RelatedProductModel> relatedProducts;
    private RelatedProductAdapter relatedProductAdapter;

    /**
     * onResume replaces the starting value with the stored "cart_count" before the badge shows it.
     * incrementCartCount then adds to it and stores it back.
     */
    private int cartCount = 10;
    /**
     * Index into productImages of the image being downloaded. It is reset to 0 on each permission
     * grant and advanced by saveBitmapToDownloads.
     */
    private int imageIndex = 0;
    /**
     * relatedPosition remembers which related product asked for a login, so that onActivityResult
     * can act on it. favouriteState is 1 while the product is a favourite and 0 otherwise.
     */
    private int relatedPosition = 0, favouriteState;
    private Menu optionsMenu;
    private TextView cartBadge;
    /**
     * resellerPrice stays 0 when no reseller price applies, and showShareDialog uses that 0 to
     * fall back to the selling price. basePrice is the price that the markup is added to.
     */
    private float basePrice = 0, resellerPrice = 0;
    /**
     * finalPrice and markupAmount hold the last totals the share dialog computed. currentImageName
     * is the part of an image URL after "product-img/" and goes into the saved file names.
     * sizeOptions is the comma-separated Size value, and selectedSize is sent as product_size.
     */
    private String markupAmount, finalPrice, currentImageName = "", userType = "", sizeOptions = "", selectedSize = "";
    /**
     * Package of the WhatsApp variant picked in the share sheet; the share intent is aimed at it.
     */
    private String sharePackage = "";
    /**
     * Mode flags for the share chain. onClick sets all four of isWhatsappShare, isFacebookShare,
     * isOtherShare and isDownloadOnly before each run, and downloadNextImage reads them after the
     * last image.
     */
    private boolean copyTextChecked = false, isWhatsappShare = false, isFacebookShare = false, isOtherShare = false;
    /**
     * isCopyOnly, isDescriptionOnly and isAllShare record the radio choice in the share dialog,
     * and isAllShare is the default when the dialog opens.
     */
    private boolean isDownloadOnly = false, isCopyOnly = false, isDescriptionOnly = false, isAllShare = false;

    /**
     * The permission that downloadImagesWithPermission requests before any image is written to the
     * public Downloads folder.
     */
    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String productName = "", productId = "", shareHtml = "";
    private RecyclerView whatsappRecyclerView;
    private TextView shareTitleView;
    /**
     * Candidate WhatsApp packages. onCreate checks them in this order, so the share sheet lists
     * the installed ones in the same order.
     */
    private String[] whatsappPackages = {"com.whatsapp", "com.whatsapp.w4b", "com.WhatsApp2Plus", "com.gbwhatsapp"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        // Binding must come before any use of an @BindView field, including the listener
        // registrations just below.
        ButterKnife.bind(this);
        // Clears the title and shows the up arrow, which onOptionsItemSelected handles as finish.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        btn_add_to_cart.setOnClickListener(this);
        txt_copy.setOnClickListener(this);
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        //Get data from bundle.....
        Intent intent = getIntent();
        // Both extras are null when the launching intent omits them. productId goes into the
        // details request, and productName into dialog titles and saved file names.
        productId = intent.getStringExtra("product_id");
        productName = intent.getStringExtra("product_name");
        productDetailsList = new ArrayList<ProductDetailsModel>();
        productImages = new ArrayList<ProductImageModel>();
        whatsappShareList = new ArrayList<WhatsappShareModel>();
        filterList = new ArrayList<FilterModel>();
        relatedProducts = new ArrayList<>();
        imageUris = new ArrayList<Uri>();
        ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
        permissionHelper = new PermissionHelper(this);
        // The shares hand the saved images on as file URIs, which the default VM policy refuses.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        //Set onclick method...........
        linear_download.setOnClickListener(this);
        linear_facebook.setOnClickListener(this);
        linear_other.setOnClickListener(this);
        linear_whatsapp_share.setOnClickListener(this);
        btn_buy_now.setOnClickListener(this);
        pager.setOnClickListener(this);
        // Placeholder until loadProductDetails replaces it with the response body; the cart
        // handlers read its globals.
        detailsResponse = new ProductDetailsResponceModel();
        // Read once here. The share dialog uses it to choose between basePrice ("1") and the plain
        // selling price.
        userType = PreferenceUtils.getString(getApplicationContext(), "USERTYPE");

        // Blanks the price fields before the first load fills them.
        clearPriceViews();

        // Details load only when a network is available; otherwise the views stay hidden, since
        // the cart buttons need the loaded details.
        relative_main.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
            // Without a network nothing is requested, and relative_main stays hidden.
            loadProductDetails();
        }
        // Adds each installed package with a random id between 0 and 9999, so two entries may
        // share an id.
        for (int i = 0; i < whatsappPackages.length; i++) {
            Log.d("PACKAGEDATA", whatsappPackages[i]);
            // isPackageInstalled returns false when the package manager throws
            // NameNotFoundException for the name.
            boolean isInstalled = isPackageInstalled(whatsappPackages[i]);

            if (isInstalled) {
                WhatsappShareModel whatsappShareModel = new WhatsappShareModel();
                whatsappShareModel.id = new Random().nextInt(10000);
                whatsappShareModel.packagename = whatsappPackages[i];
                whatsappShareList.add(whatsappShareModel);
                Log.d("Application", "is already installed");
            } else {
                Log.d("Application", "is not currently installed.");
            }

        }

    }

    /**
     * Clears only the text of these views; their visibility is left as the layout sets it.
     */
    private void clearPriceViews() {
        txt_sell_prices.setText("");
        txt_unit.setText("");
        txt_gst.setText("");
        txt_stock.setText("");
        txt_reseller_prices.setText("");
        txt_mrp.setText("");
        txt_off.setText("");
        txt_sku.setText("");
        txt_moq.setText("");
        txt_description.setText("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainactivity_toolbar_menu, menu);
        optionsMenu = menu;
        // Hides the currency item, which this screen does not use.
        optionsMenu.findItem(R.id.currency).setVisible(false);
        final MenuItem item = menu.findItem(R.id.cart);
        // Replaces the cart item with a custom action view that holds the badge. A custom action
        // view takes the clicks itself, so the listener below forwards them to
        // onOptionsItemSelected.
        androidx.core.view.MenuItemCompat.setActionView(item, R.layout.custom_action_item_layout);
        final FrameLayout frameLayout = (FrameLayout) androidx.core.view.MenuItemCompat.getActionView(item);
        // Kept for updateCartBadge and the blink animation in addToCart; it is null until the menu
        // has been created.
        cartBadge = frameLayout.findViewById(R.id.cart_badge);
        ImageView imgCart = frameLayout.findViewById(R.id.img_cart);
        // Runs each time the menu is rebuilt. onResume and incrementCartCount trigger that rebuild
        // through invalidateOptionsMenu.
        updateCartBadge();

        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(item);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.cart) {
            // When logged out, the login is started with code 159, and onActivityResult opens the
            // cart if it succeeds.
            if (PreferenceUtils.getBoolean(getApplicationContext(), "ISLOGIN")) {
                startActivity(new Intent(this, CartListActivity.class));
                return true;
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 159);
            }
        } else if (id == R.id.fevourite) {
            if (PreferenceUtils.getBoolean(getApplicationContext(), "ISLOGIN")) {
                // Flips the icon and favouriteState first and then sends the matching request.
                // optionsMenu.getItem(0) is treated as the favourite item, and productDetailsList
                // must already hold the loaded product.
                if (favouriteState == 1) {
                    optionsMenu.getItem(0).setIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_unfavorites));
                    favouriteState = 0;
                    if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                        removeFromFavourite(productDetailsList.get(0).getId());
                    }
                } else {
                    optionsMenu.getItem(0).setIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_favoritess));
                    favouriteState = 1;
                    if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                        addToFavourite(productDetailsList.get(0).getId());
                    }
                }
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                // Code 456 makes onActivityResult add or remove the favourite according to the
                // loaded isFavourite value.
                startActivityForResult(intent, 456);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Passes the result to permissionHelper, which runs the callback given in
            // downloadImagesWithPermission. Any exception from it is only printed.
            if (permissionHelper != null) {
                permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the stored count, which may have changed in other screens, and rebuilds the menu
        // so that updateCartBadge shows it.
        cartCount = PreferenceUtils.getInt(getApplicationContext(), "cart_count");
        invalidateOptionsMenu();
    }

    /**
     * Does nothing before the menu exists. It hides the badge at 0 and caps the shown text at 99,
     * so a count of 150 displays "99".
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
     * Adds one whatever quantity was sent, and stores the new count so that other screens read the
     * same value.
     */
    public void incrementCartCount() {
        cartCount++;
        PreferenceUtils.putInt(getApplicationContext(), "cart_count", cartCount);
        invalidateOptionsMenu();
    }

    /**
     * Posts user_id, product_id, quantity, type "1" and product_size to the cart endpoint, and
     * adds product_image_id only when one is given. Related products pass "" as the image id, so
     * the key is left out for them. selectedSize is whatever the size list last reported, or "".
     */
    private void addToCart(String id, String quantity, boolean isBuyNow, String productImageId) {
        helper.show();
        Map<String, String> headers = new HashMap<>();
        // The header name and value both come from string resources.
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", PreferenceUtils.getString(getApplicationContext(), "USERID"));
        map.put("product_id", id);
        map.put("quantity", quantity);
        if (!TextUtils.isEmpty(productImageId)) {
            map.put("product_image_id", productImageId);
        }
        map.put("type", "1");
        map.put("product_size", selectedSize);
        for (String key : map.keySet()) {
            Logger.debug("Map=" + "key" + key + "==" + map.get(key));
        }
        // Retrofit runs these callbacks on the main thread, so they can touch views directly.
        // helper is shown before the call and dismissed in both callbacks.
        ApiClient.getClient().create(ApiService.class).addToCart(headers, map).enqueue(new Callback<CommanModel>() {
            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                // On a non-2xx response, Retrofit's body() is null, so reading the message throws
                // and the catch shows the technical_error text instead.
                CommanModel model = response.body();
                helper.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (!TextUtils.isEmpty(model.getMessage())) {
                            showSuccessMessage(model.getMessage());
                        }
                        // Vibrates for 250 ms, using VibrationEffect on API 26 and later and the
                        // older duration call below that.
                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(250L, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(250L);
                        }
                        // Blinks the badge; this needs the menu to have been created so that
                        // cartBadge is set.
                        cartBadge.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink));
                        incrementCartCount();
                        // Buy Now goes on to the cart only after the add has succeeded.
                        if (isBuyNow) {
                            startActivity(new Intent(ProductDetailsActivity.this, CartListActivity.class));
                        }
                    } else if (!TextUtils.isEmpty(model.getMessage())) {
                        showMessage(model.getMessage());
                    }
                } catch (Exception e) {
                    Logger.error("Error" + e.getMessage());
                    showMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<CommanModel> call, Throwable throwable) {
                helper.dismiss();
                showMessage(getString(R.string.error));
            }
        });
    }

    /**
     * Adds the product to the wishlist with user_id and product_id. favouriteState is not changed
     * here; the caller sets it.
     */
    private void addToFavourite(String id) {
        helper.show();
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", PreferenceUtils.getString(getApplicationContext(), "USERID"));
        map.put("product_id", id);
        ApiClient.getClient().create(ApiService.class).addToWishlist(headers, map).enqueue(new Callback<CommanModel>() {
            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                CommanModel model = response.body();
                helper.dismiss();
                try {
                    if (response.isSuccessful()) {
                        showSuccessMessage(model.getMessage());
                    } else {
                        showMessage(model.getMessage());
                    }
                } catch (Exception e) {
                    showMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<CommanModel> call, Throwable throwable) {
                helper.dismiss();
                showMessage(getString(R.string.error));
            }
        });
    }

    /**
     * Same request shape as addToFavourite, sent to the wishlist removal endpoint.
     */
    private void removeFromFavourite(String id) {
        helper.show();
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", PreferenceUtils.getString(getApplicationContext(), "USERID"));
        map.put("product_id", id);
        ApiClient.getClient().create(ApiService.class).removeFromWishlist(headers, map).enqueue(new Callback<CommanModel>() {
            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                CommanModel model = response.body();
                helper.dismiss();
                try {
                    if (response.isSuccessful()) {
                        showSuccessMessage(model.getMessage());
                    } else {
                        showMessage(model.getMessage());
                    }
                } catch (Exception e) {
                    showMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<CommanModel> call, Throwable throwable) {
                helper.dismiss();
                showMessage(getString(R.string.error));
            }
        });
    }

    /**
     * Dialog for adding a margin before sharing. sellingPriceText must hold a plain number, which
     * bindProductDetails sets. basePrice is reset to resellerPrice so the markup starts from the
     * reseller price each time, or from the selling price when no reseller price applies.
     */
    private void showShareDialog() {
        // Throws a NumberFormatException when sellingPriceText is not a number, for example while
        // it is still "".
        float sellingPrice = Float.parseFloat(sellingPriceText);
        // With a reseller price of 180 and a selling price of 200, the base is 180; with no
        // reseller price, so resellerPrice is 0, the base is 200.
        basePrice = resellerPrice != 0 ? resellerPrice : sellingPrice;
        final Dialog dialog = new Dialog(ProductDetailsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.whatsapp_share_dialog);

        TextView txt_title_dialog = dialog.findViewById(R.id.txt_tile_dialog);
        final TextView txt_selling_prices = dialog.findViewById(R.id.txt_selling_prices);
        final LinearLayout linear_margin = dialog.findViewById(R.id.linear_margin);
        LinearLayout linear_choice = dialog.findViewById(R.id.linear_choice);

        RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);
        RadioButton radioImage = dialog.findViewById(R.id.radio_image);
        RadioButton radioDescription = dialog.findViewById(R.id.radio_description);
        RadioButton radioAllShare = dialog.findViewById(R.id.radio_both_share);
        final TextView edt_prices = dialog.findViewById(R.id.edt_prices);
        linear_margin.setVisibility(View.VISIBLE);
        // Only the WhatsApp path offers the images, description or both choice. Facebook and other
        // shares always show the margin fields and leave the mode at the default.
        if (isWhatsappShare) {
            linear_choice.setVisibility(View.VISIBLE);
        } else if (isFacebookShare || isOtherShare) {
            linear_choice.setVisibility(View.GONE);
            linear_margin.setVisibility(View.VISIBLE);
        }
        // Default mode for when the user leaves the radio group untouched. Each radio listener
        // below sets exactly one of the three mode flags.
        isAllShare = true;

        radioImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // The images-only choice hides the margin fields, since no price text is asked
                    // for.
                    linear_margin.setVisibility(View.GONE);
                    isCopyOnly = true;
                    isAllShare = false;
                    isDescriptionOnly = false;
                }
            }
        });
        radioDescription.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    linear_margin.setVisibility(View.VISIBLE);
                    isDescriptionOnly = true;
                    isCopyOnly = false;
                    isAllShare = false;
                }
            }
        });
        radioAllShare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    linear_margin.setVisibility(View.VISIBLE);
                    isAllShare = true;
                    isCopyOnly = false;
                    isDescriptionOnly = false;
                }
            }
        });

        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_share_now = dialog.findViewById(R.id.btn_share_now);
        final TextInputEditText edt_add_price = dialog.findViewById(R.id.edt_add_price);
        final TextInputEditText edt_add_price_per = dialog.findViewById(R.id.edt_add_price_per);

        txt_title_dialog.setText("Share " + productName);
        // For USERTYPE "1" with a non-zero selling price, the float basePrice is shown, for
        // example "180.0". Otherwise the text is shown as bound.
        if (userType.equalsIgnoreCase("1") && sellingPrice != 0) {
            txt_selling_prices.setText("Price :  " + PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_SYMBOL) + basePrice);
        } else {
            txt_selling_prices.setText("Price : " + PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_SYMBOL) + sellingPriceText);
        }

        if (userType.equalsIgnoreCase("1") && sellingPrice != 0) {
            edt_prices.setText(PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_SYMBOL) + basePrice);
        } else {
            edt_prices.setText(PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_SYMBOL) + sellingPriceText);
        }

        dialog.show();
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Flat markup: a base of 180 with 20 typed gives 200.0. While this field holds text the
        // percent field is disabled, so only one markup applies at a time.
        edt_add_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field restores the base price and re-enables the percent field.
                if (charSequence.toString().equals("")) {
                    edt_add_price_per.setEnabled(true);
                    if (userType.equalsIgnoreCase("1")) {
                        edt_prices.setText(PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_SYMBOL) + basePrice);
                    } else {
                        edt_prices.setText(PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_SYMBOL) + sellingPriceText);
                    }
                } else {
                    edt_add_price_per.setEnabled(false);
                    float dynamic = 0, amt = 0;
                    // USERTYPE "1" adds to basePrice, and other users add to the parsed selling
                    // price.
                    if (userType.equalsIgnoreCase("1")) {
                        dynamic = basePrice;
                    } else {
                        dynamic = Float.parseFloat(sellingPriceText);
                    }
                    try {
                        amt = Float.parseFloat(charSequence.toString());
                    } catch (NumberFormatException e) {
                        // A number still being typed, such as "." or "-", adds nothing yet.
                        amt = 0;
                    }
                    float totalPrice = dynamic + amt;
                    edt_prices.setText(PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_SYMBOL) + totalPrice);
                    finalPrice = String.valueOf(totalPrice);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Percent markup: base 200 and 10 typed give current = 200 * 10 / 100 = 20 and a total of
        // 220.0. markupAmount holds the 20.0. Clearing the field restores the base price.
        edt_add_price_per.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().equals("")) {
                    edt_add_price.setEnabled(true);
                    if (userType.equalsIgnoreCase("1")) {
                        edt_prices.setText(PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_SYMBOL) + basePrice);
                    } else {
                        edt_prices.setText(PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_SYMBOL) + sellingPriceText);
                    }
                } else {
                    edt_add_price.setEnabled(false);
                    float dynamic = 0, amt = 0, current = 0;
                    if (userType.equalsIgnoreCase("1")) {
                        dynamic = basePrice;
                    } else {
                        dynamic = Float.parseFloat(sellingPriceText);
                    }
                    try {
                        amt = Float.parseFloat(charSequence.toString());
                    } catch (NumberFormatException e) {
                        // A number still being typed, such as "." or "-", adds nothing yet.
                        amt = 0;
                    }
                    // dynamic is the base price and amt the typed percentage; current is the
                    // markup amount added to the base.
                    current = (dynamic * amt) / 100;
                    float totalPrice = dynamic + current;
                    markupAmount = String.valueOf(current);
                    Log.d("Calculation", "::" + totalPrice + "Rs" + dynamic + "Current" + amt);
                    edt_prices.setText(PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_SYMBOL) + totalPrice);
                    finalPrice = String.valueOf(totalPrice);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        btn_share_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty price is shown as "0" so that the share text still has a value.
                if (edt_prices.getText().toString().isEmpty()) {
                    edt_prices.setText("0");
                }
                // The price line, currency symbol included, becomes HTML. Each share later turns
                // it into plain text through Html.fromHtml and appends it to the copied text.
                shareHtml = "<p><br>" + "<b>" + " Price " + "&nbsp;:- " + edt_prices.getText().toString() + "<t>"
                        + " <t> </t>" + "</b><br> </p>";
                dialog.dismiss();
                // The dialog only prepares the text; the actual share happens after the last image
                // has been saved.
                downloadImagesWithPermission();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Download only: saves the images and shows the completion dialog, with no price dialog.
        if (view == linear_download) {
            isOtherShare = false;
            isWhatsappShare = false;
            isFacebookShare = false;
            isDownloadOnly = true;
            downloadImagesWithPermission();
            return;
        }
        // Facebook first asks for a margin, then downloads, and shares from downloadNextImage.
        if (view == linear_facebook) {
            isOtherShare = false;
            isWhatsappShare = false;
            isDownloadOnly = false;
            isFacebookShare = true;
            showShareDialog();
            return;
        }
        // Other apps skip the price dialog and go straight to the download and the chooser.
        if (view == linear_other) {
            isOtherShare = true;
            isWhatsappShare = false;
            isFacebookShare = false;
            isDownloadOnly = false;
            downloadImagesWithPermission();
        } else if (view == linear_whatsapp_share) {
            // WhatsApp first picks a variant in the sheet, then the price dialog, then the
            // download.
            isWhatsappShare = true;
            isOtherShare = false;
            isDownloadOnly = false;
            isFacebookShare = false;
            showWhatsappShareSheet();
        } else if (view == btn_add_to_cart) {


            // Requires a login and otherwise starts one with code 123. Activation 1 allows the add
            // whatever the stock; activation 2 allows it only when stockstatus is "1"; any other
            // case shows "Out of Stock".
            if (PreferenceUtils.getBoolean(getApplicationContext(), "ISLOGIN")) {
                if (detailsResponse.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 1) {
                    if (!NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                        return;
                    }
                    // Sends quantity "1" and the image id of the page showing. This needs at least
                    // one image in productImages.
                    addToCart(productDetailsList.get(0).getId(), "1", false, productImages.get(pager.getCurrentItem()).getProductImgId());
                } else if (detailsResponse.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 2
                        && productDetailsList.get(0).getStockstatus().equalsIgnoreCase("1")) {
                    if (!NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                        return;
                    }
                    addToCart(productDetailsList.get(0).getId(), "1", false,
                            productImages.get(pager.getCurrentItem()).getProductImgId());
                } else {
                    showSnackbar("Out of Stock");
                }
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 123);
            }


        } else if (view == btn_buy_now) {
            // Same checks as add to cart but with isBuyNow set, which opens the cart after
            // success. The login for this uses code 1234.
            if (PreferenceUtils.getBoolean(getApplicationContext(), "ISLOGIN")) {
                if (detailsResponse.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 1) {
                    if (!NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                        return;
                    }
                    addToCart(productDetailsList.get(0).getId(), "1", true, productImages.get(pager.getCurrentItem()).getProductImgId());
                } else if (detailsResponse.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 2
                        && productDetailsList.get(0).getStockstatus().equalsIgnoreCase("1")) {
                    if (!NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                        return;
                    }
                    addToCart(productDetailsList.get(0).getId(), "1", true,
                            productImages.get(pager.getCurrentItem()).getProductImgId());
                } else {
                    showSnackbar("Out of Stock");
                }
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 1234);
            }
        } else if (view == txt_copy) {
            // Copies the description's current plain text to the clipboard.
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("DEFG", txt_description.getText().toString());
            clipboardManager.setPrimaryClip(clipData);
            PreferenceUtils.showToast(getApplicationContext(), "Text Copy");
        }
    }

    /**
     * Pages over productImages, reading its size on each call. bindProductDetails therefore sets a
     * new adapter after the list changes.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return ProductDetailsActivity.this.productImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.image_slide, container, false);
            ImageView imageView = view.findViewById(R.id.image_slide);
            RelativeLayout relative_layout = view.findViewById(R.id.relativelayout);
            // The spinner shows as the placeholder while Glide loads, and img_not_found is shown
            // on error. An empty URL leaves the image unset.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(ProductDetailsActivity.this);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(25f);
            //set color of the progress image
            circularProgressDrawable.setColorSchemeColors(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));
            circularProgressDrawable.start();
            ProductImageModel productImageModel = productImages.get(position);

            if (!TextUtils.isEmpty(productImageModel.getProductImg())) {

                Glide.with(getApplicationContext()).load(productImageModel.getProductImg())
                        .apply(new com.bumptech.glide.request.RequestOptions().placeholder(circularProgressDrawable).error(R.drawable.img_not_found))
                        .into(imageView);

            }

            // Tapping a page opens FullImageViewActivity with the whole list and the position
            // tapped.
            relative_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(ProductDetailsActivity.this, FullImageViewActivity.class)
                            .putExtra("productImageModels", productImages).putExtra("position", position));
                }
            });
            // The page view is added to the container and returned as the key, which
            // isViewFromObject compares by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    private void saveBitmapToDownloads(Bitmap bitmapImage) {

        // Writes into the public Downloads folder; mkdirs creates it if it is missing.
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String storedPath = path.toString();
        File myPath = new File(storedPath);
        myPath.mkdirs();
        int myNum = new Random().nextInt(10000);
        // Name example: product "Shirt", image "abc.png" and number 42 give "Shirt-abc.png42.jpg".
        // The random number, from 0 to 9999, makes repeat downloads of one image unlikely to
        // clash.
        String fname = productName + "-" + currentImageName + myNum + ".jpg";
        File file = new File(myPath, fname);
        // A file with the same name is replaced, not appended to.
        if (file.exists())
            file.delete();

        // The stream is closed by try-with-resources. A null bitmap from a failed download throws
        // inside the try, which leaves a zero-length file that the length check below skips.
        try (FileOutputStream out = new FileOutputStream(file)) {


            // Compresses as JPEG at quality 100.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Uri imageUri = Uri.fromFile(file);

        // Only a saved image is kept, so imageUris keeps the order of productImages without the
        // images that failed. The next download starts only after this save, which makes the
        // chain strictly one image at a time.
        if (file.length() > 0) {
            imageUris.add(imageUri);
        }

        // Advances to the next image. When the index reaches the list size, downloadNextImage runs
        // the share step instead of starting another task.
        if (imageIndex < productImages.size()) {
            progressDialog.dismiss();
            imageIndex++;
            downloadNextImage();
        } else {
            progressDialog.dismiss();
            PreferenceUtils.showToast(getApplicationContext(), "Download Failed");
        }

        // Asks the media scanner to index the file so that it shows up in galleries. The result is
        // only logged.
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * Each call starts one download. onPostExecute calls saveBitmapToDownloads, which calls back
     * here, so the images are handled one at a time until imageIndex reaches the list size.
     */
    public void downloadNextImage() {
        if (imageIndex < productImages.size()) {

            String value = productImages.get(imageIndex).getProductImg();
            // The URL must contain "product-img/", or indexing [1] throws;
            // ".../product-img/abc.jpg" gives "abc.jpg".
            currentImageName = value.split("product-img/")[1];
            // A new task is created for each image, since an AsyncTask instance can be executed
            // only once.
            ImageDownloadTask task = new ImageDownloadTask();
            task.execute(productImages.get(imageIndex).getProductImg());
        } else {
            progressDialog.dismiss();
            if (isWhatsappShare) {
                Logger.debug("IMAGESHARE COUNT" + imageUris.size());
                // Copies the name, the description and the price text to the clipboard for
                // pasting, then sends the saved images to the chosen package. The second setType
                // replaces the first, so the type sent is image/jpeg.
                if (isCopyOnly) {
                    try {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("COPY", txt_product_name.getText().toString() + "\n\n\n" +
                                txt_description.getText().toString() + "\n\n" + Html.fromHtml(shareHtml).toString());
                        clipboard.setPrimaryClip(clip);
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.setType("text/plain");
                        shareIntent.setType("image/jpeg");
                        shareIntent.setPackage(sharePackage);
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                        // Throws when no activity in sharePackage accepts the intent; the catch
                        // shows "Not Found".
                        startActivity(shareIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        PreferenceUtils.showToast(getApplicationContext(), "Not Found");
                    }
                } else if (isAllShare) {

                    try {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("COPY", txt_product_name.getText().toString() + "\n\n\n" +
                                txt_description.getText().toString() + "\n\n" + Html.fromHtml(shareHtml).toString());
                        clipboard.setPrimaryClip(clip);
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.setType("text/plain");
                        shareIntent.setType("image/jpeg");
                        shareIntent.setPackage(sharePackage);
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                        startActivity(shareIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        PreferenceUtils.showToast(getApplicationContext(), "Not Found");
                    }
                }
                // Leaves isDownloadOnly and isFacebookShare true. Every onClick entry point sets
                // all four mode flags again before a new run, so these values do not pick the next
                // branch.
                isOtherShare = false;
                isDownloadOnly = true;
                isFacebookShare = true;
                isWhatsappShare = false;
                isCopyOnly = false;
                isAllShare = false;
            } else if (isOtherShare) {

                // Offers the saved images to any app through a chooser, with the product name as
                // EXTRA_TEXT.
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                shareIntent.putExtra(Intent.EXTRA_TEXT, productName);
                shareIntent.setType("image/*");
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                startActivity(Intent.createChooser(shareIntent, "Share Image Using"));
                isOtherShare = false;
                isWhatsappShare = false;
                isDownloadOnly = true;
                isFacebookShare = true;
            } else if (isFacebookShare) {
                // The copy-text notice appears until ISCHECKED is stored. Any change of the
                // checkbox stores true, while copyTextChecked records whether it was ticked.
                if (!PreferenceUtils.getBoolean(getApplicationContext(), "ISCHECKED")) {
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
                    bottomSheetDialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_whsapp_copy_text, null));
                    CheckBox checkBox = bottomSheetDialog.findViewById(R.id.checkbox);
                    Button btn_ohk = bottomSheetDialog.findViewById(R.id.btn_ohk);
                    bottomSheetDialog.show();
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            if (b) {
                                PreferenceUtils.putBoolean(getApplicationContext(), "ISCHECKED", true);
                                copyTextChecked = true;
                            } else {
                                PreferenceUtils.putBoolean(getApplicationContext(), "ISCHECKED", true);
                                copyTextChecked = false;
                            }
                        }
                    });
                    // The Facebook share waits for OK, and the mode flags below are reset before
                    // that tap. shareToFacebook reads only imageUris and shareHtml, not the flags.
                    btn_ohk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareToFacebook();
                            bottomSheetDialog.dismiss();
                        }
                    });
                } else {
                    shareToFacebook();
                }
                isOtherShare = false;
                isWhatsappShare = false;
                isDownloadOnly = true;
                isFacebookShare = true;
            } else if (isDownloadOnly) {
                // Download only: resets the flags and confirms with a dialog.
                isDownloadOnly = false;
                isOtherShare = false;
                isWhatsappShare = false;
                isFacebookShare = true;
                showDownloadCompleteDialog();
            }
        }
    }

    /**
     * Copies the same text to the clipboard as the WhatsApp path, then sends the images to the
     * Facebook app package. startActivity throws when no activity there accepts the intent.
     */
    private void shareToFacebook() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("COPY", txt_product_name.getText().toString() + "\n\n\n" +
                txt_description.getText().toString() + "\n\n" + Html.fromHtml(shareHtml).toString());
        clipboard.setPrimaryClip(clip);
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("text/plain");
            shareIntent.setType("image/jpeg");
            shareIntent.setPackage("com.facebook.katana");
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            startActivity(shareIntent);
        } catch (Exception e) {
            // Facebook app not available, try Facebook Lite
            try {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("text/plain");
                shareIntent.setType("image/jpeg");
                shareIntent.setPackage("com.facebook.lite");
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                startActivity(shareIntent);
            } catch (Exception ex) {
                PreferenceUtils.showToast(getApplicationContext(), "Not Found FaceBook");
            }
        }
    }

    /**
     * Lists the installed WhatsApp variants horizontally. A tap stores that variant's package,
     * closes the sheet and opens the price dialog. With no variant installed, the sheet shows no
     * choices.
     */
    private void showWhatsappShareSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_whatsapp_share, null));
        shareTitleView = bottomSheetDialog.findViewById(R.id.txt_title);
        whatsappRecyclerView = bottomSheetDialog.findViewById(R.id.recycler_view_whatsapp);
        whatsappRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        whatsappShareAdapter = new WhatsappShareAdapter(this, whatsappShareList);
        whatsappRecyclerView.setAdapter(whatsappShareAdapter);
        shareTitleView.setText("Share " + productName);
        whatsappShareAdapter.setOnWhatsappShareClickListener(new WhatsappShareAdapter.OnWhatsappShareClickListener() {
            @Override
            public void onWhatsappShareClick(int position) {
                sharePackage = whatsappShareList.get(position).getPackagename();
                bottomSheetDialog.dismiss();
                showShareDialog();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Fetches one image off the main thread, and onPostExecute passes the result back on the main
     * thread to continue the chain.
     */
    private class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String imageUrl = params[0];
            Bitmap bitmap = null;
            // Any failure, such as a malformed URL or an I/O error, leaves the bitmap null.
            // saveBitmapToDownloads then writes nothing into the file, and that image is left out
            // of the share.
            try {
                URL url = new URL(imageUrl);
                try (InputStream in = url.openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            saveBitmapToDownloads(bitmap);
        }
    }

    /**
     * Asks for storage permission through permissionHelper. When it is granted, a fresh progress
     * dialog is shown and the chain starts from the first image; when it is denied, only a toast
     * is shown and the flags stay as they were.
     */
    private void downloadImagesWithPermission() {
        permissionHelper.requestPermissions(storagePermissions, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                progressDialog = new ProgressDialog(ProductDetailsActivity.this);
                progressDialog.setTitle("Download Image");
                progressDialog.setMessage("Downloading...");
                progressDialog.setIndeterminate(false);
                progressDialog.show();
                // Every download or share saves the images shown now, from the first.
                imageIndex = 0;
                imageUris.clear();
                downloadNextImage();
            }

            @Override
            public void onDenied() {
                PreferenceUtils.showToast(getApplicationContext(), "No permission");
            }
        });
    }

    /**
     * Both lookups throw NameNotFoundException for a package that is absent, and that exception is
     * the only one turned into false.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = ProductDetailsActivity.this.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            pm.getApplicationIcon(packagename);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.d("Error", e.getMessage());
            return false;
        }
    }

    /**
     * Plain confirmation dialog whose OK button only dismisses it.
     */
    private void showDownloadCompleteDialog() {
        final Dialog dialog = new Dialog(ProductDetailsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_show_complete_download);
        dialog.show();
        Button btn_ohk = dialog.findViewById(R.id.btn_ok);
        btn_ohk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Hides the content, then posts user_id and productId. On success, the response's product and
     * related lists replace the fields, and bindProductDetails fills the page.
     */
    private void loadProductDetails() {
        relative_main.setVisibility(View.GONE);
        helper.show();
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", PreferenceUtils.getString(getApplicationContext(), "USERID"));
        map.put("product_id", productId);
        for (String key : map.keySet()) {
            Logger.debug("Map=" + "key" + key + "==" + map.get(key));
        }
        Call<ProductDetailsResponceModel> call = apiService.getProductDetails(headers, map);
        call.enqueue(new Callback<ProductDetailsResponceModel>() {
            @Override
            public void onResponse(Call<ProductDetailsResponceModel> call, Response<ProductDetailsResponceModel> response) {
                // Stored before the success check. On a failed response the body is null, so the
                // message lookup throws and the catch shows technical_error.
                detailsResponse = response.body();
                helper.dismiss();
                try {
                    if (response.isSuccessful()) {
                        productDetailsList = (ArrayList<ProductDetailsModel>) detailsResponse.getData();
                        relatedProducts = (ArrayList<RelatedProductModel>) detailsResponse.getRelatedProduct();
                        bindProductDetails();
                    } else {
                        showMessage(detailsResponse.getMessage());
                    }
                } catch (Exception e) {
                    Logger.error("Error" + e.getMessage());
                    showMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<ProductDetailsResponceModel> call, Throwable throwable) {
                // A network failure shows the generic error, and the content stays hidden.
                helper.dismiss();
                Logger.debug("Error :-" + throwable.getMessage());
                showMessage(getString(R.string.error));
            }
        });
    }

    private void bindProductDetails() {
        // Binds each product in the list in turn. Views take the last product's values, while the
        // images from all of them accumulate.
        for (ProductDetailsModel productModel : productDetailsList) {
            if (!TextUtils.isEmpty(productModel.getName())) {
                txt_product_name.setText(productModel.getName());
            }

            if (!TextUtils.isEmpty(productModel.getSellprice())) {
                txt_sell_prices.setText("OFFER PRICE : " + NetworkUtils.formatPrice(getApplicationContext(), productModel.getSellprice()));
                sellingPriceText = NetworkUtils.convertPrice(getApplicationContext(), productModel.getSellprice());
            }
            if (!TextUtils.isEmpty(productModel.getMrpprice())) {
                txt_mrp.setText(NetworkUtils.formatPrice(getApplicationContext(), productModel.getMrpprice()));
                txt_mrp.setPaintFlags(txt_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            if (!TextUtils.isEmpty(productModel.getMrpprice())) {
                // Example: a sell price of 750 and an MRP of 1000 give off = 100 - 75000/1000 =
                // 25, shown as "25%Off". "%.0f" rounds, so 24.6 shows as 25.
                float msp = Float.parseFloat(NetworkUtils.convertPrice(getApplicationContext(), productModel.getSellprice()));
                float mrp = Float.parseFloat(NetworkUtils.convertPrice(getApplicationContext(), productModel.getMrpprice()));
                if (msp != 0 && mrp != 0 && msp < mrp) {
                    float off = 100 - ((msp * 100) / mrp);
                    if (off != 0 && off < 100) {
                        try {
                            txt_off.setText(String.format("%.0f", off) + "%Off");
                        } catch (Exception e) {
                            System.out.println("Catch" + e.getMessage());
                        }
                    }
                } else {
                    txt_off.setText("");
                }

            }

            if (!TextUtils.isEmpty(productModel.getStockstatus())) {
                txt_stock.setVisibility(View.VISIBLE);
                // Stock status "1" means in stock; any other non-empty value means out of stock.
                // An empty status hides the label.
                if (productModel.getStockstatus().equalsIgnoreCase("1")) {
                    txt_stock.setText("IN STOCK");
                    relative_stock.setBackground(getDrawable(R.drawable.in_stock));
                } else {
                    txt_stock.setText("Out Stock");
                    relative_stock.setBackground(getDrawable(R.drawable.out_stock));
                }
            } else {
                txt_stock.setVisibility(View.GONE);
            }
            // "Free Shipping" needs both globals set to 1 and a product shipping type of "1". With
            // the shipping charge on but free/paid activation at 0, the text is "Shipping Extra".
            if (detailsResponse.getGlobalvars().getDisShippingChargeApply() == 1 && detailsResponse.getGlobalvars().getDefineShippingTypeFreePaidActivation() == 1) {
                if (!TextUtils.isEmpty(productModel.getShippingType()) && productModel.getShippingType().equalsIgnoreCase("1")) {
                    txt_free_shipping.setText("Free Shipping");
                } else {
                    txt_free_shipping.setText("Shipping Extra");
                }
            } else {
                txt_free_shipping.setText("Shipping Extra");
            }
            if (!TextUtils.isEmpty(productModel.getSpecialOnlinePaymentDiscountAmount())) {
                // When the discount amount is empty, the row's visibility is left unchanged.
                if (PreferenceUtils.getString(getApplicationContext(), "USERTYPE").equalsIgnoreCase("0")) {
                    if (!productModel.getSpecialOnlinePaymentDiscountAmount().equalsIgnoreCase("0")) {
                        linear_online_special_discount.setVisibility(View.VISIBLE);
                        txt_online_special_discount.setText("Pay Online and Get  " + NetworkUtils.formatPrice(getApplicationContext(), productModel.getSpecialOnlinePaymentDiscountAmount()) + " Extra Discount");
                    } else {
                        linear_online_special_discount.setVisibility(View.GONE);
                    }
                } else {
                    linear_online_special_discount.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(productModel.getProductUnit())) {
                txt_unit.setText("Unit: " + productModel.getProductUnit());
                txt_unit.setVisibility(View.VISIBLE);
            } else {
                txt_unit.setVisibility(View.GONE);
            }

            if (detailsResponse.getGlobalvars().getDisGstChargeApply() == 1) {
                // A fixed GST adds the global SGST and CGST and rounds, so 9 + 9 gives "18% GST".
                // Per-product GST adds the float values, so "9" and "9" give "(18.0 % GST)". When
                // GST does not apply, the label keeps the "" set by clearPriceViews.
                if (detailsResponse.getGlobalvars().getDisGstChargeByDefaultFixed() == 1) {
                    txt_gst.setText(String.valueOf(Math.round(detailsResponse.getGlobalvars().getDisGstChargeBySgst()
                            + detailsResponse.getGlobalvars().getDisGstChargeByCgst() )) + "% GST");
                } else {
                    if (!TextUtils.isEmpty(productModel.getCgstTax()) && !TextUtils.isEmpty(productModel.getSgstTax())) {
                        Logger.debug("GST :--"+ Math.round(Float.valueOf(productModel.getSgstTax())
                                + Float.valueOf(productModel.getCgstTax())));
                        txt_gst.setText("("+
                                String.valueOf(Float.valueOf(productModel.getSgstTax())
                                + Float.valueOf(productModel.getCgstTax()))
                                + " % GST)"
                        );
                    } else {
                        txt_gst.setVisibility(View.GONE);
                    }

                }
            }

            if (!TextUtils.isEmpty(productModel.getSku())) {
                txt_sku.setText("Sku : " + productModel.getSku());
                txt_sku.setVisibility(View.VISIBLE);
            } else {
                txt_sku.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(productModel.getMoq())) {
                txt_moq.setText("Moq : " + productModel.getMoq());
                txt_moq.setVisibility(View.VISIBLE);
            } else {
                txt_moq.setVisibility(View.GONE);
            }

            // The reseller price applies only when the reseller module is active and the stored
            // USERTYPE is "1". Otherwise the reseller row is hidden, and no earlier product's
            // reseller price is kept.
            resellerPrice = 0;
            if (detailsResponse.getGlobalvars().getDefineResellerModuleActivation() == 1
                    && PreferenceUtils.getString(getApplicationContext(), "USERTYPE").equalsIgnoreCase("1")) {

                if (detailsResponse.getGlobalvars().getDefineResellerDiscountActivation() == 1) {
                    if (!TextUtils.isEmpty(
                            productModel.getResellerDiscount()) && !productModel.getResellerDiscount().equalsIgnoreCase("0")) {
                        // Flat reseller discount: a sell price of 500 and a discount of 50 give
                        // 450, and that becomes basePrice and resellerPrice. The offer price row
                        // is hidden in its favour.
                        txt_reseller_prices.setText("ReSeller PRICE : " + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(Float.valueOf(productModel.getSellprice()) -  Float.valueOf(productModel.getResellerDiscount()))));
                        basePrice = Float.parseFloat(NetworkUtils.convertPrice(getApplicationContext(), String.valueOf(Float.parseFloat(productModel.getSellprice()) - Float.parseFloat(productModel.getResellerDiscount()))));
                        resellerPrice = basePrice;
                        txt_sell_prices.setVisibility(View.GONE);
                    } else {
                        txt_sell_prices.setVisibility(View.VISIBLE);
                        relative_reseller.setVisibility(View.GONE);
                    }
                } else if (detailsResponse.getGlobalvars().getDefineResellerDiscountByUserSeperateActivation() == 1) {

                    if (!TextUtils.isEmpty(
                            PreferenceUtils.getString(getApplicationContext(), "USERDISCOUNT"))) {
                        // Per-user percentage discount: a sell price of 500 and a USERDISCOUNT of
                        // "10" give 500 - 500 * 10 / 100 = 450.
                        txt_reseller_prices.setText("ReSeller PRICE : " + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(Float.valueOf(productModel.getSellprice()) - Float.valueOf(productModel.getSellprice()) * Float.valueOf(PreferenceUtils.getString(getApplicationContext(), "USERDISCOUNT")) / 100)));
                        basePrice = Float.parseFloat(NetworkUtils.convertPrice(getApplicationContext(), String.valueOf(Float.valueOf(productModel.getSellprice()) - Float.valueOf(productModel.getSellprice()) * Float.valueOf(PreferenceUtils.getString(getApplicationContext(), "USERDISCOUNT")) / 100)));
                        resellerPrice = basePrice;
                        txt_sell_prices.setVisibility(View.GONE);
                    } else {
                        relative_reseller.setVisibility(View.GONE);
                        txt_sell_prices.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                relative_reseller.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(productModel.getLongd())) {
                // The description is stored as HTML and rendered as styled text; txt_copy later
                // copies its plain text.
                txt_description.setText(Html.fromHtml(productModel.getLongd()));
                linear_description.setVisibility(View.VISIBLE);
            } else {
                linear_description.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(productModel.getImg1())) {
                Logger.debug("IMAGE 1 :-"+productModel.getImg1());
                // The main image goes in at index 0, ahead of the gallery. Its image id is the
                // product id, so an add to cart from this page sends the product id as
                // product_image_id.
                ProductImageModel productImageModel1 = new ProductImageModel();
                productImageModel1.setProductImgId(productId);
                productImageModel1.setProductImg(productModel.getImg1());
                productImageModel1.setProductImgThumb(productModel.getImg1());
                productImages.add(0,productImageModel1);
            }

            if (productModel.getImges() != null && productModel.getImges().size() > 0) {
                // Gallery images follow the main image in the order the response gives.
                productImages.addAll(productModel.getImges());
            }

            for (int i =0 ; i<productImages.size(); i++){
                Logger.debug("IMAGES :-"+productImages.get(i).getProductImg());
            }
            // The Size entry's value becomes sizeOptions, and that entry is removed from
            // filterList. The match on "Size" ignores case.
            filterList = (ArrayList<FilterModel>) productModel.getFilterArray();
            // A product may come without a size, so the previous product's sizes are dropped.
            sizeOptions = "";
            selectedSize = "";
            for (int i = 0; filterList != null && i < filterList.size(); i++) {
                if (filterList.get(i).getAttribute().equalsIgnoreCase("Size")) {
                    sizeOptions = filterList.get(i).getValue();
                    filterList.remove(i);
                }
            }

            if (productModel.getFilterArray() != null && productModel.getFilterArray().size() > 0) {
                filterList = (ArrayList<FilterModel>) productModel.getFilterArray();
                recyclerview_filter.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerview_filter.setAdapter(new FilterAdapter(getApplicationContext(), filterList));
                recyclerview_filter.setHasFixedSize(true);
                linear_informaction.setVisibility(View.VISIBLE);
            } else {
                linear_informaction.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(sizeOptions)) {
                // "S,M,L" becomes three unselected entries. A size tap copies the adapter's
                // selected name into selectedSize for addToCart.
                String[] size = sizeOptions.split(",");
                ArrayList<SizeListModel> sizeList = new ArrayList<SizeListModel>();
                for (int i = 0; i < size.length; i++) {
                    sizeList.add(i, new SizeListModel(size[i], false));
                }

                if (sizeList.size() > 0) {
                    cvsize.setVisibility(View.VISIBLE);
                    recyclerview_size.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                    final SizeSelectionAdapter sizeAdapter = new SizeSelectionAdapter(getApplicationContext(), sizeList);
                    recyclerview_size.setAdapter(sizeAdapter);
                    sizeAdapter.setOnSizeClickListener(new SizeSelectionAdapter.OnSizeClickListener() {
                        @Override
                        public void onSizeClick(int position) {
                            selectedSize = sizeAdapter.getSelectedSizeName();
                        }
                    });
                }else {
                    cvsize.setVisibility(View.GONE);
                }
            } else {
                cvsize.setVisibility(View.GONE);
            }




            if (productImages != null && productImages.size() > 0) {
                // A new adapter is set because the image list has changed. setupWithViewPager
                // links the tab indicator to the pages and keeps it refreshed.
                ImagePagerAdapter pagerAdapter = new ImagePagerAdapter();
                pager.setAdapter(pagerAdapter);
                TabLayout tabLayout = findViewById(R.id.tab_layout);
                tabLayout.setupWithViewPager(pager, true);
            }

            if (!TextUtils.isEmpty(productModel.getIsFavourite())) {
                // Sets favouriteState and the icon of optionsMenu.getItem(0), which
                // onOptionsItemSelected treats as the favourite toggle.
                if (productModel.getIsFavourite().equalsIgnoreCase("1")) {
                    favouriteState = 1;
                    optionsMenu.getItem(0).setIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_favoritess));
                } else {
                    favouriteState = 0;
                    optionsMenu.getItem(0).setIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_unfavorites));
                }
            } else {
                favouriteState = 0;
                optionsMenu.getItem(0).setIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_unfavorites));
            }

        }

        // The content is shown after binding, even when the product list came back empty.
        relative_main.setVisibility(View.VISIBLE);
        if (relatedProducts != null && relatedProducts.size() > 0) {
            linear_related_product.setVisibility(View.VISIBLE);
            Logger.debug("Related Product : " + relatedProducts.size());
            // Two-column grid. Nested scrolling is off so that the grid scrolls with the outer
            // NestedScrollView.
            recyclerview_related_product.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
            recyclerview_related_product.setNestedScrollingEnabled(false);
            relatedProductAdapter = new RelatedProductAdapter(getApplicationContext(), relatedProducts, detailsResponse);
            recyclerview_related_product.setAdapter(relatedProductAdapter);
            recyclerview_related_product.setHasFixedSize(true);

            relatedProductAdapter.setRelatedActionListener(new RelatedProductAdapter.RelatedActionListener() {
                @Override
                public void onAddToCart(int position) {
                    // The position is stored before the login check so that code 741 can repeat
                    // the add for the same product.
                    relatedPosition = position;
                    if (PreferenceUtils.getBoolean(getApplicationContext(), "ISLOGIN")) {
                        if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                            // Adds the related product with its own cart count as the quantity and
                            // no image id.
                            addToCart(relatedProducts.get(position).getId(),
                                    relatedProducts.get(position).getCart_count(), false, "");
                        }
                    } else {
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivityForResult(intent, 741);
                    }
                }

                @Override
                public void onItemClick(int position) {
                    // Reuses this screen for the related product. The lists are cleared because
                    // bindProductDetails appends images and reads list position 0.
                    stickey_view.scrollTo(0, 0);
                    productName = relatedProducts.get(position).getName();
                    productId = relatedProducts.get(position).getId();
                    productDetailsList.clear();
                    productImages.clear();
                    if (relatedProducts.size() > 0) {
                        relatedProducts.clear();
                        relatedProductAdapter.notifyDataSetChanged();
                    }

                    // The title shows the new product name in colour through an HTML font tag.
                    getSupportActionBar().setTitle(Html.fromHtml("<font color='#5e3db8'>" + productName + "</font>"));
                    if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                        loadProductDetails();
                    }
                }

                @Override
                public void onBuyNow(int position) {
                    // Same as onAddToCart, but with isBuyNow set and login code 963.
                    relatedPosition = position;
                    if (PreferenceUtils.getBoolean(getApplicationContext(), "ISLOGIN")) {
                        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                            addToCart(relatedProducts.get(position).getId(),
                                    relatedProducts.get(position).getCart_count(), true, "");
                        }
                    } else {
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivityForResult(intent, 963);
                    }
                }
            });
        } else {
            linear_related_product.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code repeats the action that asked for the login, and only on RESULT_OK; a
        // cancelled login does nothing. Codes 123 and 1234 repeat add to cart and buy now under
        // the same stock rules as onClick, but show a toast instead of a snackbar.
        if (requestCode == 123
                && resultCode == RESULT_OK) {
            Intent intencart = new Intent();
            if (detailsResponse.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 1) {
                if (!NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                    return;
                }
                addToCart(productDetailsList.get(0).getId(), "1", false, productImages.get(pager.getCurrentItem()).getProductImgId());
            } else if (detailsResponse.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 2
                    && productDetailsList.get(0).getStockstatus().equalsIgnoreCase("1")) {
                if (!NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                    return;
                }
                addToCart(productDetailsList.get(0).getId(), "1", false,
                        productImages.get(pager.getCurrentItem()).getProductImgId());
            } else {
                PreferenceUtils.showToast(getApplicationContext(), "Out of Stock");
            }
        } else if (requestCode == 1234
                && resultCode == RESULT_OK) {
            Intent intencart = new Intent();
            if (detailsResponse.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 1) {
                if (!NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                    return;
                }
                addToCart(productDetailsList.get(0).getId(), "1", true, productImages.get(pager.getCurrentItem()).getProductImgId());
            } else if (detailsResponse.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 2
                    && productDetailsList.get(0).getStockstatus().equalsIgnoreCase("1")) {
                if (!NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                    return;
                }
                addToCart(productDetailsList.get(0).getId(), "1", true,
                        productImages.get(pager.getCurrentItem()).getProductImgId());
            } else {
                PreferenceUtils.showToast(getApplicationContext(), "Out of Stock");
            }
        } else if (requestCode == 456 && resultCode == RESULT_OK) {
            // Decides from the loaded isFavourite value, not from favouriteState: "1" removes the
            // favourite, and anything else, including empty, adds it.
            if (!TextUtils.isEmpty(productDetailsList.get(0).getIsFavourite())) {
                if (productDetailsList.get(0).getIsFavourite().equalsIgnoreCase("1")) {
                    if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                        removeFromFavourite(productDetailsList.get(0).getId());
                    }
                } else {
                    if (!NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                        return;
                    }
                    addToFavourite(productDetailsList.get(0).getId());
                }
            } else {
                if (!NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                    return;
                }
                addToFavourite(productDetailsList.get(0).getId());
            }
        } else if (requestCode == 159 && resultCode == RESULT_OK) {
            // Code 159 opens the cart that the login interrupted.
            startActivity(new Intent(this, CartListActivity.class));
        } else if (requestCode == 741 && resultCode == RESULT_OK) {
            Intent intencart = new Intent();
            if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                // Codes 741, 852 and 963 act on the related product at relatedPosition, which was
                // stored before the login started.
                addToCart(relatedProducts.get(relatedPosition).getId(),
                        relatedProducts.get(relatedPosition).getCart_count(), false, "");
            }
        } else if (requestCode == 852 && resultCode == RESULT_OK) {
            if (!NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                return;
            }
            addToFavourite(relatedProducts.get(relatedPosition).getId());
        } else if (requestCode == 963 && resultCode == RESULT_OK) {
            if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                addToCart(relatedProducts.get(relatedPosition).getId(),
                        relatedProducts.get(relatedPosition).getCart_count(), true, "");
            }
        } else if (requestCode == 143 && resultCode == RESULT_OK) {
            PreferenceUtils.showToast(this, "Share Product description in Whatsapp.");
            try {
                // Shares the name, the description and the price as text only, through
                // ACTION_SEND, to sharePackage. Code 789 sends the same text to the
                // "com.whatsapp.w4b" package.
                String shareText = txt_product_name.getText().toString() + "\n\n\n" +
                        txt_description.getText().toString() + "\n\n" + Html.fromHtml(shareHtml).toString();
                isWhatsappShare = false;
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.setType("text/plain");
                shareIntent.setPackage(sharePackage);
                startActivity(shareIntent);
            } catch (Exception e) {
                PreferenceUtils.showToast(getApplicationContext(), "Not Found Whatsapp");
            }
        } else if (requestCode == 789 && resultCode == RESULT_OK) {
            String shareText = txt_product_name.getText().toString() + "\n\n\n" +
                    txt_description.getText().toString() + "\n\n" + Html.fromHtml(shareHtml).toString();
            PreferenceUtils.showToast(this, "Share Product description in Whatsapp.");
            try {
                isWhatsappShare = false;
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.setType("text/plain");
                shareIntent.setPackage("com.whatsapp.w4b");
                startActivity(shareIntent);
            } catch (Exception e) {
                PreferenceUtils.showToast(getApplicationContext(), "Not Found Whatsapp");
            }

        }
    }

}
