/*
 * Shows the details of one order. onCreate reads a page number, an order id and a currency symbol
 * from the launching Intent, hides the main layout and, when a network is available, requests that
 * page of the stored user's order list. On a successful response the list is stored, the layout is
 * revealed and bindOrderDetails looks for the order whose id matches, filling the address,
 * amounts, payment, status, tax, product list, tracking and coupon views. The copy and track-now
 * click handlers read boundOrder, which is set only when bindOrderDetails finds a matching order.
 */
package com.lanlevio.jadkart.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.adapter.OrderProductAdapter;
import com.lanlevio.jadkart.model.order.OrderListResponceModel;
import com.lanlevio.jadkart.model.order.OrderModel;
import com.lanlevio.jadkart.model.order.OrderProductModel;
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
 * Uses helper from BaseActivity as a progress indicator, shown before the request and dismissed in
 * both callbacks, and showMessage for user-facing errors.
 */
public class OrderDetailsActivity extends BaseActivity {


    @BindView(R.id.card_track_details)
    CardView card_track_details;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_mobile_number)
    TextView txt_mobile_number;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_city)
    TextView txt_city;

    @BindView(R.id.txt_subtotal_title)
    TextView txt_subtotal_title;

    @BindView(R.id.txt_subtotal)
    TextView txt_subtotal;

    @BindView(R.id.txt_discount_title)
    TextView txt_discount_title;

    @BindView(R.id.txt_discount)
    TextView txt_discount;

    @BindView(R.id.txt_scharge_title)
    TextView txt_scharge_title;

    @BindView(R.id.txt_scharge)
    TextView txt_scharge;

    @BindView(R.id.txt_cod_title)
    TextView txt_cod_title;

    @BindView(R.id.txt_cod)
    TextView txt_cod;

    @BindView(R.id.txt_total_title)
    TextView txt_total_title;

    @BindView(R.id.txt_total)
    TextView txt_total;

    @BindView(R.id.txt_payment_method)
    TextView txt_payment_method;

    @BindView(R.id.txt_order_status)
    TextView txt_order_status;

    @BindView(R.id.recyclerview_productlist)
    RecyclerView recyclerview_productlist;

    @BindView(R.id.txt_gst_title)
    TextView txt_gst_title;

    @BindView(R.id.txt_gst)
    TextView txt_gst;


    /**
     * Starts empty and is replaced by the response list, so bindOrderDetails has nothing to scan
     * before a response arrives.
     */
    private ArrayList<OrderModel> orders;
    /**
     * Holds the matched order's product list, which is handed to OrderProductAdapter.
     */
    private ArrayList<OrderProductModel> products;
    /**
     * Stays null until bindOrderDetails finds an order whose id equals orderId; if several match,
     * the last one wins.
     */
    private OrderModel boundOrder;
    /**
     * Sent as page_no; onCreate overwrites the initial 1 with the extra, or 0 if the extra is
     * absent. The wanted order must be on this page or nothing is bound.
     */
    private int currentPage = 1;
    /**
     * Compared ignoring case with each order id; if the extra is missing this is null,
     * equalsIgnoreCase(null) returns false and no order matches.
     */
    private String orderId = "";
    /**
     * Prefixed directly to every amount shown, with no separator.
     */
    private String currencySymbol = "";

    @BindView(R.id.linear_main)
    LinearLayout linear_main;


    @BindView(R.id.txt_courier_name)
    TextView txt_courier_name;


    @BindView(R.id.txt_tracking_no)
    TextView txt_tracking_no;


    @BindView(R.id.txt_track_link)
    TextView txt_track_link;

    @BindView(R.id.txt_copy)
    TextView txt_copy;

    @BindView(R.id.txt_track_now)
    TextView txt_track_now;

    @BindView(R.id.rlcuponcode)
    RelativeLayout rlcuponcode;

    @BindView(R.id.txtcouponcode)
    TextView txtcouponcode;
    /**
     * Kept as a field so the catch block in onResponse can still read the body's message.
     */
    OrderListResponceModel orderListResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks its views up
        // by id in it.
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("My Order Details ");
        // The Up button is handled in onOptionsItemSelected through android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        orders = new ArrayList();
        products = new ArrayList();
        // Hidden until a successful response, so the empty layout is never shown while loading or
        // after an error.
        linear_main.setVisibility(View.GONE);
        currentPage = getIntent().getIntExtra("currentPage",0);
        orderId = getIntent().getStringExtra("order_id");
        currencySymbol = getIntent().getStringExtra("order_currency_name_symbol");
        Logger.debug("currentPage"+currentPage+"::"+orderId);


        // Copies the raw tracking docket, without the "Tracking Docket No." prefix shown on
        // screen, to the clipboard under the label "number".
        txt_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager clipboard = (ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("number", boundOrder.getTrackingDocket());
                clipboard.setPrimaryClip(clip);
             PreferenceUtils.showToast(getApplicationContext(),"Copy");
            }
        });

        // Opens the courier tracking link with ACTION_VIEW, so whichever installed app handles
        // that URI shows it.
        txt_track_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(boundOrder.getCourierTrackingLink()));
                startActivity(intent);
            }
        });

        // Without a network no request is made and no message is shown, so the main layout stays
        // hidden.
        if(NetworkUtils.isNetworkAvailable(this)){
            fetchOrderDetails();
        }
    }

    /**
     * Requests page currentPage of the user's orders asynchronously through Retrofit's enqueue;
     * both callbacks run on the main thread and dismiss the progress indicator before doing
     * anything else.
     */
    private void fetchOrderDetails() {
        helper.show();
        Map<String, String> headers = new HashMap<>();
        // Both the header name and its value come from string resources.
        headers.put(OrderDetailsActivity.this.getResources().getString(R.string.autorization), OrderDetailsActivity.this.getResources().getString(R.string.api_header));
        Map<String, String> params = new HashMap<>();
        // The user id is read from preferences under the key "USERID".
        params.put("user_id", PreferenceUtils.getString(getApplicationContext(), "USERID"));
        params.put("page_no", String.valueOf(currentPage));
        for (String key : params.keySet()) {
            Logger.debug("Map=key" + key + "==" + params.get(key));
        }

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getOrderList(headers, params).enqueue(new Callback<OrderListResponceModel>() {
            @Override
            public void onResponse(Call<OrderListResponceModel> call, Response<OrderListResponceModel> response) {
                 // Retrofit returns a null body for non-2xx responses; it is stored here before
                 // the success check.
                 orderListResponse = response.body();
                helper.dismiss();
                try {
                    if (response.isSuccessful()) {
                        // The cast requires getData to return an ArrayList. Any exception thrown
                        // while casting or binding, such as a NumberFormatException from an amount
                        // that is not a number, ends up in the catch below.
                        orders = (ArrayList<OrderModel>) orderListResponse.getData();
                        linear_main.setVisibility(View.VISIBLE);
                        bindOrderDetails();


                    }else {
                        // For an HTTP error the status message is shown only when it is not empty.
                        if(!TextUtils.isEmpty(response.message())){
                            showMessage(response.message());
                        }
                    }
                } catch (Exception e) {
                    Logger.error("Error" + e.getMessage());

                    // The body's message only decides whether to show something; the text shown is
                    // always the generic error_msg resource.
                    if(!TextUtils.isEmpty(orderListResponse.getMessage())){
                        showMessage(getString(R.string.error_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderListResponceModel> call, Throwable t) {
                helper.dismiss();
                // A transport failure (no response at all) shows the generic error resource.
                showMessage(getString(R.string.error));
            }
        });

    }

    /**
     * Checks every order against orderId. Most fields are written only when non-empty, so a blank
     * value leaves whatever text the layout already had.
     */
    private void bindOrderDetails() {
        for (OrderModel order : orders) {
            if (order.getId().equalsIgnoreCase(orderId)) {
                boundOrder = order;
                if (!TextUtils.isEmpty(order.getFullname())) {
                    txt_name.setText(order.getFullname());
                }

                if (!TextUtils.isEmpty(order.getCmobile())) {
                    txt_mobile_number.setText(order.getCmobile());
                }

                if (!TextUtils.isEmpty(order.getAddress1())) {
                    txt_address.setText(order.getAddress1());
                }

                if (!TextUtils.isEmpty(order.getCity())) {
                    // Only the city is checked; the state is always appended, e.g. city "Surat"
                    // and state "GJ" give "Surat , GJ".
                    txt_city.setText(order.getCity()+ " , "+order.getState());
                }

                if (!TextUtils.isEmpty(order.getSubtotal())) {
                    // For example, symbol "Rs" and subtotal "500" display "Rs500".
                    txt_subtotal.setText(currencySymbol+ order.getSubtotal());
                }
                if (!TextUtils.isEmpty(order.getDiscount())) {
                    txt_discount.setText(currencySymbol+ order.getDiscount());
                }

                if (!TextUtils.isEmpty(order.getScharge())) {
                    txt_scharge.setText(currencySymbol+ order.getScharge());
                }
                // Both COD views are hidden only for an empty value or the exact string "0"; a
                // value like "0.00" is still shown, as "Rs0.00".
                if (TextUtils.isEmpty(order.getSchargeCod()) || order.getSchargeCod().equalsIgnoreCase("0")) {

                    txt_cod.setVisibility(View.GONE);
                    txt_cod_title.setVisibility(View.GONE);
                }else {
                    txt_cod.setText(currencySymbol+ order.getSchargeCod());
                }

                if (!TextUtils.isEmpty(order.getGrandtotal())) {
                    txt_total.setText(currencySymbol+ order.getGrandtotal());
                }
                if (!TextUtils.isEmpty(order.getPaymentMethod())) {
                    // Codes 1, 2 and 3 map to cash on delivery, online and bank transfer; any
                    // other code leaves the view unchanged.
                    if (order.getPaymentMethod().equalsIgnoreCase("1")) {
                        txt_payment_method.setText("Payment Method Cash On Delivery");
                    } else if (order.getPaymentMethod().equalsIgnoreCase("2")) {
                        txt_payment_method.setText("Payment Method Online ");
                    } else if (order.getPaymentMethod().equalsIgnoreCase("3")) {
                        txt_payment_method.setText("Payment Method Bank Transfer");
                    }
                }
                if (!TextUtils.isEmpty(order.getStatus())) {
                    // Status codes 1 to 5 each set a label; the colour is applied only on API 23
                    // and above, where Context.getColor exists, so older devices get the label
                    // with the layout's default colour.
                    if (order.getStatus().equalsIgnoreCase("1")) {
                        txt_order_status.setText("Pending Order");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            txt_order_status.setTextColor(getColor(R.color.pending));
                        }
                    } else if (order.getStatus().equalsIgnoreCase("2")) {
                        txt_order_status.setText("Confirm Order");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            txt_order_status.setTextColor(getColor(R.color.colorAccent));
                        }
                    } else if (order.getStatus().equalsIgnoreCase("3")) {
                        txt_order_status.setText("Dispatched Order");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            txt_order_status.setTextColor(getColor(R.color.conform));
                        }
                    } else if (order.getStatus().equalsIgnoreCase("4")) {
                        txt_order_status.setText("Rejected Order");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            txt_order_status.setTextColor(getColor(R.color.red));
                        }
                    } else if (order.getStatus().equalsIgnoreCase("5")) {
                        txt_order_status.setText("Closed Order");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            txt_order_status.setTextColor(getColor(R.color.off_prices));
                        }
                    }
                }
                // GST type "1" with both CGST and SGST present shows their sum rounded to an int,
                // e.g. 9.4 + 9.4 = 18.8 becomes 19. Otherwise the IGST amount is rounded if
                // present. With a non-empty type and no usable amounts, the view is left
                // unchanged.
                if (!TextUtils.isEmpty(order.getGstType())) {
                    if (order.getGstType().equalsIgnoreCase("1") && !TextUtils.isEmpty(order.getCgstTaxAmount()) && !TextUtils.isEmpty(order.getSgstTaxAmount())) {
                        txt_gst.setText(currencySymbol+ String.valueOf(Math.round(Float.valueOf(order.getCgstTaxAmount()) + Float.valueOf(order.getSgstTaxAmount()))));
                    } else if (!TextUtils.isEmpty(order.getIgstTaxAmount())) {
                        txt_gst.setText(currencySymbol+ String.valueOf(Math.round(Float.valueOf(order.getIgstTaxAmount()))));
                    }
                } else {
                    if (TextUtils.isEmpty(order.getIgstTaxAmount())) {
                        // With no GST type and no IGST, this shows e.g. "Rs 0", with a space that
                        // the other amounts do not have.
                        txt_gst.setText(currencySymbol+ " 0");
                    } else {
                        txt_gst.setText(currencySymbol+ String.valueOf(Math.round(Float.valueOf(order.getIgstTaxAmount()))));
                    }
                }

                // The adapter is set only for a non-empty product list. It receives the currency
                // symbol and this order's getCurrentcurrencyinrs value; nested scrolling is turned
                // off on the list.
                if (order.getOrder() != null && order.getOrder().size() > 0) {
                    products = (ArrayList<OrderProductModel>) order.getOrder();
                    recyclerview_productlist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    OrderProductAdapter adapter1 = new OrderProductAdapter(getApplicationContext(), products,currencySymbol,order.getCurrentcurrencyinrs());
                    recyclerview_productlist.setAdapter(adapter1);
                    ViewCompat.setNestedScrollingEnabled(recyclerview_productlist, false);

                }

             // The tracking card is shown only when a docket exists, so the docket check inside it
             // always passes; the courier name and link are each filled only if present.
             if (!TextUtils.isEmpty(order.getTrackingDocket())) {
                 card_track_details.setVisibility(View.VISIBLE);
                 if (!TextUtils.isEmpty(order.getCourierName())) {
                     txt_courier_name.setText("Courier Name : "+ order.getCourierName());
                 }

                 if (!TextUtils.isEmpty(order.getTrackingDocket())) {
                     txt_tracking_no.setText("Tracking Docket No. : "+ order.getTrackingDocket());
                 }

                 if (!TextUtils.isEmpty(order.getCourierTrackingLink())) {
                     txt_track_link.setText("Link :- "+ order.getCourierTrackingLink());
                 }


             }else {

                 card_track_details.setVisibility(View.GONE);
             }
             // The coupon amount is parsed with Double.valueOf; the "Save" line appears only when
             // it is above zero. For example, "50" adds "Save : " followed by the order's own
             // currency symbol (not currencySymbol) and "50".
             if (!TextUtils.isEmpty(order.getCouponcode())) {
                 rlcuponcode.setVisibility(View.VISIBLE);
                 double couponDiscount = TextUtils.isEmpty(order.getCoupondiscountamount()) ? 0 : Double.valueOf(order.getCoupondiscountamount());
                 if (!TextUtils.isEmpty(order.getCoupondiscountamount()) && couponDiscount > 0) {
                     txtcouponcode.setText("Successfully Apply Code : " + order.getCouponcode() + "\n" +order.getOffer_name()+ "\nSave : " +order.getOrderCurrencyNameSymbol() +  order.getCoupondiscountamount());
                 } else {
                     txtcouponcode.setText("Successfully Apply Code : " + order.getCouponcode() + "\n" +order.getOffer_name());
                 }
             }else {
                 rlcuponcode.setVisibility(View.GONE);
             }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The Up arrow closes this screen, returning to the previous activity in the back
            // stack.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
