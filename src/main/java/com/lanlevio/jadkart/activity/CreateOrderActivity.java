/*
 * Runs the checkout screen. It takes the cart figures passed in the launching Intent, fills the
 * contact and address fields from saved preferences, and loads the country and state lists.
 * Picking a state, or a country other than id "1", fetches shipping charges. Each shipping reply,
 * coupon result or payment-type change reruns updateAmounts, which rewrites the shared total
 * fields and the price labels. The process button runs a chain of checks and then placeOrder.
 * Online payment, and COD with a partial advance, then go through requestOrderId, Razorpay
 * Checkout, onPaymentSuccess, savePaymentDetails and the thank-you dialog; other orders return
 * straight to MainActivity.
 */
package com.lanlevio.jadkart.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.model.CommanModel;
import com.lanlevio.jadkart.model.Country.CountryModel;
import com.lanlevio.jadkart.model.Country.CountryResponceModel;
import com.lanlevio.jadkart.model.CouponCodeResponce;
import com.lanlevio.jadkart.model.RazOrder.OrderIdResponceModel;
import com.lanlevio.jadkart.model.ShippingChargeModel;
import com.lanlevio.jadkart.model.ShippingChargeResponceModel;
import com.lanlevio.jadkart.model.StateModel;
import com.lanlevio.jadkart.model.StateResponceModel;
import com.lanlevio.jadkart.model.cart.CartModel;
import com.lanlevio.jadkart.model.ordermodel.OrderResponceModel;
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
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Implementing PaymentResultListener is how Razorpay Checkout, opened in openRazorpayCheckout with
 * this activity, reports back through onPaymentSuccess and onPaymentError.
 */
public class CreateOrderActivity extends BaseActivity implements View.OnClickListener, PaymentResultListener {

    @BindView(R.id.edt_full_name)
    TextInputEditText edt_full_name;
    @BindView(R.id.edt_mobile)
    TextInputEditText edt_mobile;
    @BindView(R.id.edt_email)
    TextInputEditText edt_email;
    @BindView(R.id.edt_mobile_alternative)
    TextInputEditText edt_mobile_alternative;
    /**
     * Filled by the requestOrderId response and read by openRazorpayCheckout, so checkout can only
     * open after that response has arrived with code 200.
     */
    private OrderIdResponceModel orderIdResponse;

    @BindView(R.id.edt_address)
    TextInputEditText edt_address;
    @BindView(R.id.edt_landmark)
    TextInputEditText edt_landmark;
    @BindView(R.id.edt_city)
    TextInputEditText edt_city;
    @BindView(R.id.edt_pincode)
    TextInputEditText edt_pincode;
    @BindView(R.id.edt_offer_code)
    TextInputEditText edt_offer_code;

    @BindView(R.id.edt_order_note)
    TextInputEditText edt_order_note;

    @BindView(R.id.txt_title_bootam)
    TextView txt_title_bootam;

    @BindView(R.id.txt_cod_title)
    TextView txt_cod_title;
    @BindView(R.id.txt_cod)
    TextView txt_cod;
    @BindView(R.id.txt_parsayal_payment)
    TextView txt_parsayal_payment;
    @BindView(R.id.txt_parsayal_payment_pending)
    TextView txt_parsayal_payment_pending;

    @BindView(R.id.linear_bank_details)
    LinearLayout linear_bank_details;

    @BindView(R.id.layout_offer_code)
    TextInputLayout layout_offer_code;

    @BindView(R.id.btnapply_offer)
    Button btnapply_offer;

    //Offer Coupon code
    @BindView(R.id.txt_offer_list)
    TextView txt_offer_list;

    @BindView(R.id.edt_country)
    TextInputEditText edt_country;

    @BindView(R.id.edt_state)
    AppCompatAutoCompleteTextView edt_state;
    @BindView(R.id.layout_state)
    LinearLayout layout_state;



    @BindView(R.id.txt_discount_online_payment)
    TextView txt_discount_online_payment;
    @BindView(R.id.txt_discount_cod)
    TextView txt_discount_cod;
    @BindView(R.id.txt_discount_bank_tran)
    TextView txt_discount_bank_tran;
    @BindView(R.id.radio_group_payment)
    RadioGroup radio_group_payment;

    @BindView(R.id.radio_online)
    RadioButton radio_online;
    @BindView(R.id.radio_cod)
    RadioButton radio_cod;
    @BindView(R.id.radio_bank_transfer)
    RadioButton radio_bank_transfer;

    //Address type
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.radio_btn_home_address)
    RadioButton radio_btn_home_address;
    @BindView(R.id.radio_btn_office_address)
    RadioButton radio_btn_office_address;

    @BindView(R.id.txt_discount)
    TextView txt_discount;
    @BindView(R.id.txt_shipping_charge)
    TextView txt_shipping_charge;
    @BindView(R.id.txt_gst)
    TextView txt_gst;
    @BindView(R.id.txt_net_total)
    TextView txt_net_total;
    @BindView(R.id.txt_total_prices)
    TextView txt_total_prices;

    @BindView(R.id.txt_total_payment)
    TextView txt_total_payment;
    //Relative Process Check
    @BindView(R.id.relative_process_check)
    RelativeLayout relative_process_check;

    /**
     * orderId and invoice are stored from the placeOrder response and sent again by requestOrderId
     * and savePaymentDetails, so both must be set before any payment is saved.
     */
    private String orderId = "";
    /**
     * Set only when a picked state name matches an entry in states, and again when its shipping
     * reply succeeds; placeOrder always sends it as state_id, even for countries that hide the
     * state picker.
     */
    private String stateId = "";
    private String stateName = "";
    private String invoice = "";

    /**
     * Read from the launching Intent; updateAmounts iterates it on every call and parses each
     * item's sell price and quantity as integers.
     */
    private ArrayList<CartModel> cartItems;

    @BindView(R.id.relative_offer_code)
    RelativeLayout relative_offer_code;

    @BindView(R.id.txt_offer_code_appyr_message)
    TextView txt_offer_code_appyr_message;
    /**
     * Three states drive the totals: "" means no coupon applies, "0" means the server accepted the
     * code with no saving, and any other value is parsed as a float and rounded, for example
     * "12.5" becomes 13.
     */
    private String couponDiscount = "";
    /**
     * Sent with the order as product_offerzone_id; it is set and cleared together with
     * couponDiscount.
     */
    private String offerzoneId = "";
    /**
     * Maps to address_type "1" when true and "2" when false in placeOrder, the same codes the
     * ADDRESSTYPE preference uses.
     */
    private boolean isHomeAddress = true;

    /**
     * True only after loadShippingChargeForState gets a 200 reply, and reset to false on every
     * state pick. validateState requires it for country id "1".
     */
    private boolean stateValid = false;
    /**
     * Order total before GST, rebuilt from zero by each updateAmounts call; applyCoupon sends its
     * current value as the coupon subtotal.
     */
    private int netTotal = 0;
    private int subTotal;
    private int totalWeight, totalShippingWeight;
    /**
     * The reseller discount is used when USERTYPE is "1"; onlineDiscount is used for the other
     * user types in the online and bank-transfer branches.
     */
    private int resellerDiscount;
    private int onlineDiscount;
    /**
     * Screen codes are 1 online, 2 COD and 3 bank transfer, as the payment listener sets them. The
     * server codes differ: 1 is sent as "2" and 2 as "1". Zero is rejected by
     * validatePaymentMethod.
     */
    private int paymentType = 1;

    /**
     * Stays 0 until a shipping reply arrives, so totals shown before that leave shipping out.
     */
    private int shippingTotal;
    /**
     * Always netTotal plus gstTotal. It is the amount sent to requestOrderId for online payment
     * and the base for the COD partial split.
     */
    private int payableTotal = 0;
    /**
     * gstTotal is reset and re-summed per item in updateAmounts. gstAmount keeps the original
     * Intent value and serves as the flat tax percent when gstChargeFixed is 1.
     */
    private int gstTotal;
    private int gstAmount;
    /**
     * Added to the COD net total in full; codPartialPercent is the share of the COD payable amount
     * that is charged up front.
     */
    private int codFixRate = 0;
    private int codPartialPercent = 0;
    /**
     * These flags come from the Intent and are only compared with 1, except codChargeApply, which
     * is compared with 0.
     */
    private int gstChargeFixed = 0;
    private int codChargeFixedApply = 0;
    private int codPartialApply = 0;

    /**
     * Computed only in the COD branch when codPartialApply is 1. placeOrder and savePaymentDetails
     * send it, and for COD it is also the amount passed to requestOrderId.
     */
    private int codPartialAmount;

    private int codChargeApply = 0;
    private int gstChargeApply = 0;

    //Shipping Charges
    private int shippingCharge;
    /**
     * Added only in the COD branch of updateAmounts. Shipping replies leave it unchanged when
     * codChargeFixedApply is 1.
     */
    private int shippingChargeCod;
    private int shippingTotalCod;

    private ArrayList<StateModel> states;
    private ArrayList<ShippingChargeModel> shippingCharges;
    private ArrayList<String> stateNames;
    /**
     * Shared by both spinners: loadCountries and loadStates each replace it with a new adapter for
     * their own list.
     */
    private ArrayAdapter adapter;
    private boolean shippingLoaded;

    //bank details
    @BindView(R.id.txt_bank)
    TextView txt_bank;
    @BindView(R.id.txt_account_type)
    TextView txt_account_type;
    @BindView(R.id.txt_account_name)
    TextView txt_account_name;
    @BindView(R.id.txt_account_number)
    TextView txt_account_number;
    @BindView(R.id.txt_ifsc)
    TextView txt_ifsc;
    @BindView(R.id.txt_branch)
    TextView txt_branch;

    private String bankName = "";
    private String accountType = "";
    private String accountName = "";
    private String accountNumber = "";
    private String ifscCode = "";
    private String branchName = "";


    //current selected country details
    private String countryName = "";
    private String countryId = "";
    /**
     * countries and countryNames run in parallel, except that countryNames has a "Select Country"
     * prompt at index 0, so a spinner position is one ahead of its countries index.
     */
    private ArrayList<CountryModel> countries;
    private ArrayList<String> countryNames;
    @BindView(R.id.spinner_country)
    Spinner spinner_country;
    @BindView(R.id.spinner)
    Spinner spinner;

    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        // Only request code 88 is handled, the code txt_offer_list uses to launch
        // OfferListActivity.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 88) {
            if (resultCode == Activity.RESULT_OK) {
                // A cancelled picker or an empty offercode extra leaves the offer field and the
                // totals as they are.
                if (!TextUtils.isEmpty(data.getStringExtra("offercode"))) {
                    edt_offer_code.setText(data.getStringExtra("offercode"));
                    if (NetworkUtils.isNetworkAvailable(CreateOrderActivity.this)) {
                        if (validateNotEmpty(edt_offer_code.getText().toString().trim(), "Please Enter Code")) {
                            // The picked code is applied at once against the current netTotal, and
                            // updateAmounts reruns when the reply arrives.
                            applyCoupon(edt_offer_code.getText().toString().trim(), String.valueOf(netTotal));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the process view is routed here. The checks run in screen order and stop at the
        // first failure, which shows its own message; placeOrder runs only when all of them pass.
        if (view == this.relative_process_check) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (validateNotEmpty(edt_full_name.getText().toString(), "Please Enter Name")) {
                    if (isValidMobile(edt_mobile.getText().toString())) {
                        if (isValidEmail(edt_email.getText().toString())) {
                            if (validateNotEmpty(edt_address.getText().toString(), "Enter Address")) {
                                if (validateNotEmpty(edt_landmark.getText().toString(), "Enter Landmark")) {
                                    if (validateNotEmpty(edt_city.getText().toString(), "Enter City")) {
                                        if (validateZipCode(edt_pincode.getText().toString())) {
                                            // countryName is checked instead of edt_country
                                            // because it stays "" until a real country is picked
                                            // from spinner_country.
                                            if (validateNotEmpty(countryName, "Enter Country")) {
                                                // The typed state text is passed in, but
                                                // validateState checks only countryId and
                                                // stateValid, so the state must have been picked
                                                // from the spinner and its shipping reply must have
                                                // succeeded.
                                                if (validateState(edt_state.getText().toString())) {
                                                    if (validatePaymentMethod(paymentType)) {
                                                        placeOrder();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private boolean validatePaymentMethod(int paymentType) {
        // paymentType starts at 1 and the listener only sets 1 to 3, so this rejects only a zero
        // value.
        Logger.debug("PAYMENT METHOD " + paymentType);
        if (paymentType == 0) {
            showSnackbar("Please Select Payment Method");
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_create_order);

        //Bind Views
        ButterKnife.bind(this);

        getSupportActionBar().setTitle("Checkout");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Checked before the listener is attached below, so no callback fires here; paymentType
        // already defaults to 1, which matches this button.
        radio_online.setChecked(true);
        //Get All Charges from Cart Screen
        subTotal = getIntent().getIntExtra("subTotal", 0);
        totalWeight = getIntent().getIntExtra("totalWeight", 0);
        totalShippingWeight = getIntent().getIntExtra("totalShippingWeight", 0);
        resellerDiscount = getIntent().getIntExtra("resellerDiscount", 0);
        onlineDiscount = getIntent().getIntExtra("onlinePaymentDiscount", 0);
        gstTotal = getIntent().getIntExtra("gst", 0);
        // gstTotal is cleared and rebuilt by updateAmounts, so the original percent from the
        // Intent is kept separately in gstAmount.
        gstAmount = gstTotal;
        codFixRate = getIntent().getIntExtra("cod_fix_rate", 0);
        codPartialPercent = getIntent().getIntExtra("cod_partialy_payment", 0);

        gstChargeFixed = getIntent().getIntExtra("dis_gst_charge_by_default_fixed", 0);
        getIntent().getIntExtra("dis_cod_charge_fixed_rate_amount", 0);
        codChargeFixedApply = getIntent().getIntExtra("dis_cod_charge_fixed_rate_apply", 0);
        codPartialApply = getIntent().getIntExtra("dis_cod_charge_partialy_advanced_payment_apply", 0);

        txt_total_prices.setText("\u20B9 " + String.valueOf(subTotal));
        codChargeApply = getIntent().getIntExtra("cod_charge_apply", 0);
        gstChargeApply = getIntent().getIntExtra("dis_gst_charge_apply", 0);

        countries = new ArrayList<>();
        countryNames = new ArrayList<>();

        //Get Bank Details
        bankName = getIntent().getStringExtra("bank");
        accountType = getIntent().getStringExtra("account_type");
        accountName = getIntent().getStringExtra("account_name");
        accountNumber = getIntent().getStringExtra("account_number");
        ifscCode = getIntent().getStringExtra("ifsc");
        branchName = getIntent().getStringExtra("branch");

        //Set Value For Bank Details
        txt_bank.setText("Bank :-" + bankName);
        txt_account_type.setText("Account Type :-" + accountType);
        txt_account_name.setText("Account Name :- " + accountName);
        txt_account_number.setText("A/c No :-" + accountNumber);
        txt_ifsc.setText("IFSC :-" + ifscCode);
        txt_branch.setText("Branch :-" + branchName);

        //Hide Initilly
        linear_bank_details.setVisibility(View.GONE);
        //Get All Items List
        cartItems = (ArrayList<CartModel>) getIntent().getSerializableExtra("cartmodel");

        // CLick Event Listener
        this.relative_process_check.setOnClickListener(this);
        // Check Event Listener
        this.radio_group_payment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Buttons are matched by their label text, ignoring case. Renaming a label in the
            // layout leaves paymentType unchanged on that choice.
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = radioGroup.findViewById(i);
                if (radioButton != null) {
                    if (radioButton.getText().toString().equalsIgnoreCase("Online Payment")) {
                        paymentType = 1;
                        linear_bank_details.setVisibility(View.GONE);
                        txt_title_bootam.setText("MAKE PAYMENT");
                        // A code already in the field is sent again because the server gets
                        // payment_method with it and can return a different discount; the reply
                        // then calls updateAmounts, so both paths end with fresh totals.
                        if (!TextUtils.isEmpty(edt_offer_code.getText().toString())) {
                            applyCoupon(edt_offer_code.getText().toString().trim(), String.valueOf(netTotal));
                        } else {
                            updateAmounts();
                        }
                    } else if (radioButton.getText().toString().equalsIgnoreCase("Cash on Delivery")) {
                        paymentType = 2;
                        // The COD branch does not change txt_title_bootam, so the button keeps the
                        // title of the previous choice.
                        linear_bank_details.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(edt_offer_code.getText().toString())) {
                            applyCoupon(edt_offer_code.getText().toString().trim(), String.valueOf(netTotal));
                        } else {
                            updateAmounts();
                        }
                    } else if (radioButton.getText().toString().equalsIgnoreCase("Bank Transfer")) {
                        // Bank transfer shows the bank details block and uses "Order Now", since
                        // placeOrder sends no payment request for this type.
                        paymentType = 3;
                        linear_bank_details.setVisibility(View.VISIBLE);
                        txt_title_bootam.setText("Order Now");
                        if (!TextUtils.isEmpty(edt_offer_code.getText().toString())) {
                            applyCoupon(edt_offer_code.getText().toString().trim(), String.valueOf(netTotal));
                        } else {
                            updateAmounts();
                        }
                    }
                }
            }
        });


        // Check Event Listener
        this.radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only the two labels here change isHomeAddress; any other label keeps the
                // previous value.
                RadioButton radioButton = radioGroup.findViewById(i);
                if (radioButton != null) {
                    if (radioButton.getText().toString().equalsIgnoreCase("Home Address")) {
                        isHomeAddress = true;
                    } else if (radioButton.getText().toString().equalsIgnoreCase("Office Address")) {
                        isHomeAddress = false;
                    }
                }
            }
        });

        stateNames = new ArrayList<>();
        states = new ArrayList<>();
        shippingCharges = new ArrayList<>();
        // Each field is filled only when its preference is non-empty, so saved blanks never
        // overwrite the layout defaults.
        if (!TextUtils.isEmpty(PreferenceUtils.getString(getApplicationContext(), "USERNAME"))) {
            edt_full_name.setText(PreferenceUtils.getString(getApplicationContext(), "USERNAME"));
        }

        if (!TextUtils.isEmpty(PreferenceUtils.getString(getApplicationContext(), "USERMOBILE"))) {
            edt_mobile.setText(PreferenceUtils.getString(getApplicationContext(), "USERMOBILE"));
        }
        if (!TextUtils.isEmpty(PreferenceUtils.getString(getApplicationContext(), "USEREMAIL"))) {
            edt_email.setText(PreferenceUtils.getString(getApplicationContext(), "USEREMAIL"));
        }

        // ADDRESSTYPE "1" selects home and "2" selects office; the checked-change listener above
        // then updates isHomeAddress.
        if (!TextUtils.isEmpty(PreferenceUtils.getString(getApplicationContext(), "ADDRESSTYPE"))) {
            if (PreferenceUtils.getString(getApplicationContext(), "ADDRESSTYPE").equalsIgnoreCase("1")) {
                radio_btn_home_address.setChecked(true);
                radio_btn_office_address.setChecked(false);
            } else if (PreferenceUtils.getString(getApplicationContext(), "ADDRESSTYPE").equalsIgnoreCase("2")) {
                radio_btn_office_address.setChecked(true);
                radio_btn_home_address.setChecked(false);
            }
        }
        if (!TextUtils.isEmpty(PreferenceUtils.getString(getApplicationContext(), "PINCODE"))) {
            edt_pincode.setText(PreferenceUtils.getString(getApplicationContext(), "PINCODE"));
        }
        if (!TextUtils.isEmpty(PreferenceUtils.getString(getApplicationContext(), "ADDRESS"))) {
            edt_address.setText(PreferenceUtils.getString(getApplicationContext(), "ADDRESS"));
        }
        if (!TextUtils.isEmpty(PreferenceUtils.getString(getApplicationContext(), "COUNTRY"))) {
            edt_country.setText(PreferenceUtils.getString(getApplicationContext(), "COUNTRY"));
        }
        if (!TextUtils.isEmpty(PreferenceUtils.getString(getApplicationContext(), "SECOUNDMOBILE"))) {

            // A stored "0" means no alternate number, so the field is left empty.
            if (!PreferenceUtils.getString(getApplicationContext(), "SECOUNDMOBILE").equalsIgnoreCase("0")) {
                edt_mobile_alternative.setText(PreferenceUtils.getString(getApplicationContext(), "SECOUNDMOBILE"));
            }
        }

        // All price labels are cleared first; updateAmounts at the end of onCreate fills the ones
        // that belong to the current payment type.
        txt_discount_online_payment.setText("");
        txt_discount_cod.setText("");
        txt_discount_bank_tran.setText("");
        txt_total_payment.setText("");
        txt_discount.setText("");
        txt_shipping_charge.setText("");
        txt_gst.setText("");
        txt_total_prices.setText("");
        txt_cod.setText("");
        txt_cod_title.setVisibility(View.GONE);
        txt_cod.setVisibility(View.GONE);
        txt_net_total.setText("");

        txt_parsayal_payment.setVisibility(View.GONE);

        // Both lists load independently and each response builds its own spinner. When offline,
        // neither spinner gets entries and the checks above cannot pass.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadCountries();
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadStates();
        }
        Logger.debug("GST PRICES " + Math.round(gstTotal));

        txt_offer_list.setOnClickListener((View v) -> {
            // Uses the same screen-to-server code mapping as applyCoupon; for example COD (2) is
            // sent as "1", so the offer list can filter by payment method.
            String strPaymentType = "";
            if (paymentType == 1) {
                strPaymentType = "2";
            } else if (paymentType == 2) {
                strPaymentType = "1";
            } else if (paymentType == 4) {
                strPaymentType = "4";
            } else {
                strPaymentType = "3";
            }
            startActivityForResult(new Intent(CreateOrderActivity.this, OfferListActivity.class)
                            .putExtra("isApplyShow", true)
                            .putExtra("payment_type", strPaymentType),
                    88);
        });

        // Runs the same check and apply as a code returned from the offer list.
        btnapply_offer.setOnClickListener((View v) -> {
            if (NetworkUtils.isNetworkAvailable(CreateOrderActivity.this)) {
                if (validateNotEmpty(edt_offer_code.getText().toString().trim(), "Please Enter Code")) {
                    applyCoupon(edt_offer_code.getText().toString().trim(), String.valueOf(netTotal));
                }

            }
        });

        // First pass with shippingTotal and couponDiscount still at their defaults; later replies
        // recompute everything.
        updateAmounts();
    }

    /**
     * Validates a coupon on the server for the current user, amount and payment method. On code
     * 200 it stores the saving and offer-zone id from the first data entry; on any other code it
     * clears both; either way updateAmounts then recomputes the totals.
     */
    private void applyCoupon(String coupon_code, String subtotal) {
        helper.show();
        Map<String, String> requestHeader = new HashMap<>();
        String strAuthorization = getResources().getString(R.string.autorization);
        String strHeaderData = getResources().getString(R.string.api_header);
        requestHeader.put(strAuthorization, strHeaderData);

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("user_id", PreferenceUtils.getString(getApplicationContext(), "USERID"));
        requestMap.put("user_type", PreferenceUtils.getString(getApplicationContext(), "USERTYPE"));
        requestMap.put("couponcode", coupon_code);
        requestMap.put("subtotal", subtotal);
        requestMap.put("define_currency_price_in_rs", PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_PRICE_IN_RS));
        // Same mapping as the offer list launcher: online 1 becomes 2 and COD 2 becomes 1; 4 is
        // kept as 4 and every other value becomes 3.
        int paymentMethod;
        if (paymentType == 1) {
            paymentMethod = 2;
        } else if (paymentType == 2) {
            paymentMethod = 1;
        } else if (paymentType == 4) {
            paymentMethod = 4;
        } else {
            paymentMethod = 3;
        }
        requestMap.put("payment_method", String.valueOf(paymentMethod));
        for (String key : requestMap.keySet()) {
            Logger.debug("Map=key" + key + "==" + requestMap.get(key));
        }
        Call<CouponCodeResponce> responceCall = ApiClient.getClient()
                .create(ApiService.class)
                .applyCoupon(requestHeader, requestMap);
        responceCall.enqueue(new Callback<CouponCodeResponce>() {
            @Override
            public void onResponse(Call<CouponCodeResponce> call, Response<CouponCodeResponce> response) {
                CouponCodeResponce responce = response.body();
                helper.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (responce.getCode() == 200) {
                            // An empty saving is stored as "0", which still counts as an applied
                            // coupon in updateAmounts but subtracts nothing.
                            if (!TextUtils.isEmpty(responce.getData().get(0).getCouponDiscountSavePriceTotal())) {
                                couponDiscount = responce.getData().get(0).getCouponDiscountSavePriceTotal();
                            } else {
                                couponDiscount = "0";
                            }
                            offerzoneId = responce.getData().get(0).getProductOfferzoneId();
                            if (couponDiscount.equalsIgnoreCase("0")) {
                                txt_offer_code_appyr_message.setText("Successfully apply Code");
                            } else {
                                txt_offer_code_appyr_message.setText("Successfully apply Code & Save " + PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_SYMBOL) + " " + couponDiscount);
                            }
                            txt_offer_code_appyr_message.setTextColor(getResources().getColor(R.color.green_a700));
                            txt_offer_code_appyr_message.setVisibility(View.VISIBLE);
                        } else {
                            // A rejected code clears both values, so updateAmounts leaves the
                            // coupon out and the red message shows the server's reason.
                            couponDiscount = "";
                            offerzoneId = "";
                            txt_offer_code_appyr_message.setTextColor(getResources().getColor(R.color.red));
                            txt_offer_code_appyr_message.setText(responce.getMessage());
                            txt_offer_code_appyr_message.setVisibility(View.VISIBLE);
                        }
                        // Reached after both an accepted and a rejected code, so the totals always
                        // match the coupon state just stored.
                        updateAmounts();
                    } else {
                        // A non-2xx reply leaves couponDiscount and offerzoneId as they were and
                        // does not recompute the totals.
                        if (!TextUtils.isEmpty(responce.getMessage())) {
                            showMessage(responce.getMessage());
                        }
                    }

                } catch (Exception e) {
                    Logger.debug("Error " + e.getMessage());
                    showMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<CouponCodeResponce> call, Throwable throwable) {
                helper.dismiss();
                Logger.debug("Error " + throwable.getMessage());
                showMessage(getString(R.string.error));
            }
        });
    }

    /**
     * Fetches the country list and builds spinner_country with a prompt entry. Each selection sets
     * countryName and countryId and either fetches country shipping or brings back the state
     * picker.
     */
    private void loadCountries() {
        helper.show();
        Call<CountryResponceModel> responceCall = ApiClient.getClient().create(ApiService.class).getCountries();

        responceCall.enqueue(new Callback<CountryResponceModel>() {
            @Override
            public void onResponse(Call<CountryResponceModel> call, Response<CountryResponceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        helper.dismiss();
                        if (response.code() == 200) {
                            CountryResponceModel countryResponceModel = response.body();
                            // The server list replaces the one built in onCreate, and countryNames
                            // is rebuilt so both stay aligned one index apart.
                            countries = (ArrayList<CountryModel>) countryResponceModel.getData();
                            countryNames = new ArrayList<>();
                            countryNames.add("Select Country");
                            for (CountryModel c : countries) {
                                countryNames.add(c.getName());
                            }
                            adapter = new ArrayAdapter(CreateOrderActivity.this, android.R.layout.simple_spinner_item, countryNames);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_country.setAdapter(adapter);
                            spinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // The "Select Country" prompt at position 0 is no country.
                                    countryName = i == 0 ? "" : adapterView.getItemAtPosition(i).toString();
                                    // Cleared on every country pick and set again only when a
                                    // country shipping reply succeeds.
                                    shippingLoaded = false;
                                    // Matched by name, ignoring case, and the first match wins.
                                    // The prompt matches nothing, so countryId keeps its previous
                                    // value while countryName becomes "".
                                    for (int s = 0; s < countries.size(); s++) {
                                        if (countryName.equalsIgnoreCase(countries.get(s).getName())) {
                                            countryId = countries.get(s).getId();
                                            // Any country other than id "1" hides the state picker
                                            // and prices shipping from countryId and the weights
                                            // alone.
                                            if (!countryId.equalsIgnoreCase("1")) {
                                                layout_state.setVisibility(View.GONE);
                                                loadShippingCharge();
                                            } else {
                                                // Back to the home country: its states, and the
                                                // shipping of the state chosen before, apply again.
                                                layout_state.setVisibility(View.VISIBLE);
                                                if (stateValid) {
                                                    loadShippingChargeForState(stateId);
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });
                        }
                    } else {
                        // On a non-2xx reply the prompt-only spinner is never built, so no country
                        // can be chosen.
                        helper.dismiss();
                        showSnackbar(response.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbar(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<CountryResponceModel> call, Throwable throwable) {
                try {
                    helper.dismiss();
                    showSnackbar(getString(R.string.error));
                    System.out.println("Error" + throwable.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private boolean validateState(String state) {
        // Only country id "1" needs a state; for any other country this returns true whatever the
        // state field holds.
        if (countryId.equalsIgnoreCase("1")) {
            if (!stateValid) {
                showSnackbar("Enter State Proper");
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the server to create a Razorpay order for an order already placed. The amount arrives
     * already converted by the caller. On code 200 the reply is kept in orderIdResponse and
     * checkout opens.
     */
    private void requestOrderId(String orderId, String amount, String invoice) {
        helper.show();
        Map<String, String> requestHeader = new HashMap<>();
        String strAuthorization = getResources().getString(R.string.autorization);
        String strHeaderData = getResources().getString(R.string.api_header);
        requestHeader.put(strAuthorization, strHeaderData);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("user_id", PreferenceUtils.getString(getApplicationContext(), "USERID"));
        requestMap.put("order_id", orderId);
        requestMap.put("amount", amount);
        requestMap.put("invoice", invoice);
        requestMap.put("currency", PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_NAME));
        for (String key : requestMap.keySet()) {
            Logger.debug("Map=key" + key + ":" + requestMap.get(key));
        }
        // Unlike the other requests here, this call gets no header map.
        Call<OrderIdResponceModel> call = apiService.requestRazorOrder(requestMap);
        call.enqueue(new Callback<OrderIdResponceModel>() {
            @Override
            public void onResponse(Call<OrderIdResponceModel> call, Response<OrderIdResponceModel> response) {
                helper.dismiss();
                orderIdResponse = response.body();
                try {
                    if (response.isSuccessful()) {
                        if (orderIdResponse.getCode() == 200) {
                            // Checkout opens only after code 200, so openRazorpayCheckout can read
                            // data from orderIdResponse.
                            openRazorpayCheckout();
                        } else {
                            showSnackbar(orderIdResponse.getMessage());
                        }
                    } else {
                        // Reads the message from the parsed body; if the body is null, the catch
                        // below shows the technical error.
                        showMessage(orderIdResponse.getMessage());
                    }
                } catch (Exception e) {
                    showMessage(getString(R.string.technical_error));
                    Logger.debug("ERROR" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<OrderIdResponceModel> call, Throwable throwable) {
                showMessage(getString(R.string.error));
                Logger.error("Error" + throwable.getMessage());
                helper.dismiss();
            }
        });
    }

    /**
     * Rebuilds gstTotal, netTotal and payableTotal from zero for the current payment type and
     * writes every price label. It must run after any change to shipping, coupon, cart or payment
     * type. Example, online and not a reseller: subTotal 1000, shipping 50, onlineDiscount 30 give
     * netTotal 1020; one item at 500 with a unit discount of 10, 18% tax and quantity 2 gives
     * gstTotal 176; payableTotal is 1196.
     */
    private void updateAmounts() {
        netTotal = 0;
        payableTotal = 0;
        gstTotal = 0;

        if (paymentType == 1) {
            // Per-item GST for online payment. Tax is charged on the sell price minus the unit
            // discount: the reseller discount for USERTYPE "1", otherwise the special online
            // discount.
            for (CartModel model : cartItems) {
                float taxPercent = 0;
                int sellprice = Integer.valueOf(model.getSellprice());
                Double unitDiscount = Double.valueOf((PreferenceUtils.getString(getApplicationContext(), "USERTYPE").equalsIgnoreCase("1") ? model.getResellerDiscount() : model.getSpecialOnlinePaymentDiscountAmount()));
                // With gstChargeApply other than 1, no item adds tax and gstTotal stays 0.
                if (gstChargeApply == 1) {
                    if (gstChargeFixed == 1) {
                        // The flat percent from the Intent applies to every item; otherwise an
                        // item with an empty HSN code is taxed at 0 and one with a code at CGST
                        // plus SGST.
                        taxPercent = gstAmount;
                    } else {
                        if (!TextUtils.isEmpty(model.getHsnCode())) {
                            taxPercent = Float.valueOf(model.getCgstTax()) + Float.valueOf(model.getSgstTax());
                        }
                    }
                    long unitGst = (Math.round(((sellprice - unitDiscount) * taxPercent) / 100));
                    Logger.debug("GST " + Integer.valueOf(model.getQuantity()) * (unitGst));
                    // The tax is rounded per unit before it is multiplied by the quantity: (500 -
                    // 10) * 18 / 100 = 88.2 rounds to 88, and times 2 gives 176, not a rounded
                    // 176.4.
                    gstTotal += (int) (Math.round(((sellprice - unitDiscount) * taxPercent) / 100) * Integer.valueOf(model.getQuantity()));
                }
            }

            if (PreferenceUtils.getString(getApplicationContext(), "USERTYPE").equalsIgnoreCase("1")) {

                if (!TextUtils.isEmpty(couponDiscount)) {
                    // The coupon string is parsed as a float and rounded, then taken off together
                    // with the reseller discount; the label shows both discounts as one sum.
                    netTotal = subTotal + shippingTotal - resellerDiscount - Math.round(Float.parseFloat(couponDiscount));
                    int totalDiscount = resellerDiscount + Math.round(Float.parseFloat(couponDiscount));
                    txt_discount.setText("- " + PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_SYMBOL) + " " + String.valueOf(totalDiscount));
                } else {
                    netTotal = subTotal + shippingTotal - resellerDiscount;
                    txt_discount.setText("- " + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(resellerDiscount)));
                }

                // The tax is added after all discounts, so payableTotal = netTotal + gstTotal in
                // every branch.
                payableTotal = netTotal + gstTotal;
            } else {
                if (!TextUtils.isEmpty(couponDiscount)) {
                    // For non-resellers the coupon replaces the online discount in the net total
                    // instead of being added to it.
                    netTotal = subTotal + shippingTotal - Math.round(Float.parseFloat(couponDiscount));
                    txt_discount.setText("- " + PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_SYMBOL) + " " + couponDiscount);
                    payableTotal = netTotal + gstTotal;
                } else {
                    netTotal = subTotal + shippingTotal - onlineDiscount;
                    payableTotal = netTotal + gstTotal;
                    txt_discount.setText("- " + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(onlineDiscount)));
                    txt_discount.setVisibility(View.VISIBLE);
                }
            }
            Logger.debug("ONLINE AMOUNT " + netTotal + "::" + subTotal + "::" + shippingTotal + "::" + shippingTotalCod + "::" + codFixRate + "::" + payableTotal + "::" + gstTotal);
            // In online mode only the online label shows an amount; the COD and bank labels are
            // blanked and the COD rows and partial-payment lines are hidden.
            txt_discount_online_payment.setText("" + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(payableTotal)));
            txt_discount_online_payment.setVisibility(View.VISIBLE);
            txt_discount_cod.setText("");
            txt_discount_bank_tran.setText("");
            txt_cod_title.setVisibility(View.GONE);
            txt_cod.setVisibility(View.GONE);

            txt_parsayal_payment.setVisibility(View.GONE);
            txt_parsayal_payment_pending.setVisibility(View.GONE);

            txt_gst.setText("+ " + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(gstTotal)));
        } else if (paymentType == 2) {
            // COD uses the same per-item GST rule, but the unit discount is the reseller discount
            // for USERTYPE "1" and 0 for everyone else.
            for (CartModel model : cartItems) {
                float taxPercent = 0;
                int sellprice = Integer.valueOf(model.getSellprice());
                Double unitDiscount = 0.0;
                if (PreferenceUtils.getString(getApplicationContext(), "USERTYPE").equalsIgnoreCase("1")) {
                    unitDiscount = Double.valueOf(model.getResellerDiscount());
                }

                if (gstChargeApply == 1) {
                    if (gstChargeFixed == 1) {
                        taxPercent = gstAmount;
                    } else {
                        if (!TextUtils.isEmpty(model.getHsnCode())) {
                            taxPercent = Float.valueOf(model.getCgstTax()) + Float.valueOf(model.getSgstTax());
                        }
                    }
                    long unitGst = (Math.round(((sellprice - unitDiscount) * taxPercent) / 100));
                    Logger.debug("GST " + Integer.valueOf(model.getQuantity()) * (unitGst));
                    gstTotal += (int) (Math.round(((sellprice - unitDiscount) * taxPercent) / 100) * Integer.valueOf(model.getQuantity()));
                }
            }

            if (PreferenceUtils.getString(getApplicationContext(), "USERTYPE").equalsIgnoreCase("1")) {
                if (!TextUtils.isEmpty(couponDiscount)) {
                    // COD totals add shippingTotalCod and codFixRate on top of the normal
                    // shipping. For example subTotal 1000, shipping 50, COD shipping 20, COD
                    // charge 40 and reseller discount 100 give netTotal 1010.
                    netTotal = subTotal + shippingTotal + shippingTotalCod + codFixRate - resellerDiscount - Math.round(Float.parseFloat(couponDiscount));
                    int totalDiscount = resellerDiscount + Math.round(Float.parseFloat(couponDiscount));
                    payableTotal = netTotal + gstTotal;
                    txt_discount.setText("- " + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(totalDiscount)));
                } else {
                    netTotal = subTotal + shippingTotal + shippingTotalCod + codFixRate - resellerDiscount;
                    payableTotal = netTotal + gstTotal;
                    txt_discount.setText("- " + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(resellerDiscount)));
                }

            } else {
                if (!TextUtils.isEmpty(couponDiscount)) {
                    txt_discount.setText("- " + NetworkUtils.formatPrice(getApplicationContext(), couponDiscount));
                    netTotal = subTotal + shippingTotal + shippingTotalCod + codFixRate - Math.round(Float.valueOf(couponDiscount));
                } else {
                    // With no coupon a non-reseller gets no COD discount, and the label shows "+"
                    // with a zero amount.
                    txt_discount.setText("+ " + NetworkUtils.formatPrice(getApplicationContext(), "0"));
                    netTotal = subTotal + shippingTotal + shippingTotalCod + codFixRate;
                }
                payableTotal = netTotal + gstTotal;
            }
            Logger.debug("COD AMOUNT " + netTotal + "::" + subTotal + "::" + shippingTotal + "::" + shippingTotalCod + "::" + codFixRate + "::" + payableTotal + "::" + gstTotal);
            txt_gst.setText("+ " + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(gstTotal)));
            txt_discount_cod.setText("" + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(payableTotal)));
            txt_discount_cod.setVisibility(View.VISIBLE);
            txt_discount_online_payment.setText("");
            txt_discount_bank_tran.setText("");
            txt_cod_title.setVisibility(View.VISIBLE);
            txt_cod.setVisibility(View.VISIBLE);
            // This flag only decides whether the COD charge row is shown; the amount comes from
            // codFixRate in the totals above.
            if (codChargeApply == 0) {

                txt_cod.setVisibility(View.GONE);
                txt_cod_title.setVisibility(View.GONE);
            } else {
                txt_cod.setVisibility(View.VISIBLE);
                txt_cod_title.setVisibility(View.VISIBLE);
                txt_cod.setText("+ " + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(codFixRate)));
            }

            if (codPartialApply == 1) {
                txt_parsayal_payment.setVisibility(View.VISIBLE);
                txt_parsayal_payment_pending.setVisibility(View.VISIBLE);
                // The multiply and divide are integer math, so the remainder is dropped before
                // Math.round: payableTotal 1196 at 20% gives 23920 / 100 = 239.
                codPartialAmount = Math.round((payableTotal * codPartialPercent) / 100);
                txt_parsayal_payment.setText("PAY NOW FOR COD (" + codPartialPercent + " %) : " + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf((payableTotal * codPartialPercent) / 100)) + "\n(COD CONFIRMATION)");
                // The rest is payableTotal minus the same truncated share, so 1196 at 20% shows
                // 957 due on delivery and the two parts add up to the total.
                txt_parsayal_payment_pending.setText("REST OF COD AMOUNT (" + (100 - codPartialPercent) + " %) : " + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(payableTotal - (Math.round(codPartialPercent * payableTotal)) / 100)) + "\n(PAY AT A TIME OF DELIVERY)");
            } else {
                txt_parsayal_payment.setVisibility(View.GONE);
                txt_parsayal_payment_pending.setVisibility(View.GONE);
            }
        } else if (paymentType == 3) {
            // Bank transfer repeats the online GST rule and discounts, but puts the payable amount
            // in the bank-transfer label.
            for (CartModel model : cartItems) {
                float taxPercent = 0;
                int sellprice = Integer.valueOf(model.getSellprice());
                Double unitDiscount = Double.valueOf((PreferenceUtils.getString(getApplicationContext(), "USERTYPE").equalsIgnoreCase("1") ? model.getResellerDiscount() : model.getSpecialOnlinePaymentDiscountAmount()));
                if (gstChargeApply == 1) {
                    if (gstChargeFixed == 1) {
                        taxPercent = gstAmount;
                    } else {
                        if (!TextUtils.isEmpty(model.getHsnCode())) {
                            taxPercent = Float.valueOf(model.getCgstTax()) + Float.valueOf(model.getSgstTax());
                        }
                    }
                    long unitGst = (Math.round(((sellprice - unitDiscount) * taxPercent) / 100));
                    Logger.debug("GST " + Integer.valueOf(model.getQuantity()) * (unitGst));
                    gstTotal += (int) (Math.round(((sellprice - unitDiscount) * taxPercent) / 100) * Integer.valueOf(model.getQuantity()));
                }
            }

            if (PreferenceUtils.getString(getApplicationContext(), "USERTYPE").equalsIgnoreCase("1")) {

                if (!TextUtils.isEmpty(couponDiscount)) {
                    netTotal = subTotal + shippingTotal - resellerDiscount - Math.round(Float.valueOf(couponDiscount));
                    int totalDiscount = resellerDiscount + Math.round(Float.valueOf(couponDiscount));
                    txt_discount.setText("- " + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(totalDiscount)));
                } else {
                    netTotal = subTotal + shippingTotal - resellerDiscount;
                    txt_discount.setText("- " + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(resellerDiscount)));
                }
                payableTotal = netTotal + gstTotal;
            } else {
                if (!TextUtils.isEmpty(couponDiscount)) {
                    // Unlike online payment, a non-reseller here gets both the online discount and
                    // the coupon, and the label shows their sum.
                    netTotal = subTotal + shippingTotal - onlineDiscount - Math.round(Float.valueOf(couponDiscount));
                    int totalDiscount = (onlineDiscount + Math.round(Float.valueOf(couponDiscount)));
                    payableTotal = netTotal + gstTotal;
                    txt_discount.setText("- " + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(totalDiscount)));
                } else {
                    netTotal = subTotal + shippingTotal - onlineDiscount;
                    payableTotal = netTotal + gstTotal;
                    txt_discount.setText("- " + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(onlineDiscount)));
                }
                txt_discount.setVisibility(View.VISIBLE);
            }
            Logger.debug("ONLINE AMOUNT " + netTotal + "::" + subTotal + "::" + shippingTotal + "::" + shippingTotalCod + "::" + codFixRate + "::" + payableTotal + "::" + gstTotal);
            txt_discount_online_payment.setText("");
            txt_discount_online_payment.setVisibility(View.VISIBLE);
            txt_discount_cod.setText("");
            txt_discount_bank_tran.setText("" + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(payableTotal)));
            txt_cod_title.setVisibility(View.GONE);
            txt_cod.setVisibility(View.GONE);

            txt_parsayal_payment.setVisibility(View.GONE);
            txt_parsayal_payment_pending.setVisibility(View.GONE);

            txt_gst.setText("+ " + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(gstTotal)));
        }
        // These lines run for every payment type, so the net, payable, subtotal and shipping
        // labels always match the fields just computed.
        txt_net_total.setText("" + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(netTotal)));
        txt_total_payment.setText("Total Payable Amount " + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(payableTotal)));
        txt_total_prices.setText("" + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(subTotal)));
        txt_shipping_charge.setText("+ " + NetworkUtils.formatPrice(getApplicationContext(), String.valueOf(shippingTotal)));
    }

    /**
     * Submits the order with the form, the totals from the last updateAmounts and the currency
     * preferences. A 200 reply stores orderId and invoice, then either starts a Razorpay order for
     * the amount due now or returns to MainActivity with the cart count reset.
     */
    private void placeOrder() {
        helper.show();
        Map<String, String> requestHeader = new HashMap<>();
        String strAuthorization = getResources().getString(R.string.autorization);
        String strHeaderData = getResources().getString(R.string.api_header);
        requestHeader.put(strAuthorization, strHeaderData);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("user_id", PreferenceUtils.getString(getApplicationContext(), "USERID"));
        requestMap.put("totalWeight", String.valueOf(totalWeight));
        requestMap.put("totalShippingWeight", String.valueOf(totalShippingWeight));
        requestMap.put("fullname", edt_full_name.getText().toString());
        if (isHomeAddress) {
            requestMap.put("address_type", "1");
        } else {
            requestMap.put("address_type", "2");
        }
        requestMap.put("address_1", edt_address.getText().toString());
        requestMap.put("landmark_1", edt_landmark.getText().toString());
        requestMap.put("zipcode", edt_pincode.getText().toString());
        requestMap.put("city", edt_city.getText().toString());
        requestMap.put("state", edt_state.getText().toString());
        requestMap.put("state_id", stateId);
        requestMap.put("country", countryName);
        requestMap.put("country_id", countryId);
        requestMap.put("cmobile", edt_mobile.getText().toString());
        requestMap.put("cmobile_secondary", edt_mobile_alternative.getText().toString());
        // Money values pass through NetworkUtils.convertPrice before sending, using the same
        // currency settings sent below as currency_id and current_currency_in_rs.
        requestMap.put("subtotal", NetworkUtils.convertPrice(getApplicationContext(), String.valueOf(subTotal)));
        requestMap.put("scharge", NetworkUtils.convertPrice(getApplicationContext(), String.valueOf(shippingTotal)));
        if (PreferenceUtils.getString(getApplicationContext(), "USERTYPE").equalsIgnoreCase("1")) {
            requestMap.put("resellerDiscount", NetworkUtils.convertPrice(getApplicationContext(), String.valueOf(resellerDiscount)));
        } else {
            requestMap.put("resellerDiscount", "0");
        }
        // The online discount is reported only for online payment; for bank transfer this field is
        // "0" even though updateAmounts subtracted onlineDiscount from netTotal.
        if (paymentType == 1) {
            requestMap.put("onlinePaymentDiscount", NetworkUtils.convertPrice(getApplicationContext(), String.valueOf(onlineDiscount)));
        } else {
            requestMap.put("onlinePaymentDiscount", "0");
        }

        requestMap.put("net_total", NetworkUtils.convertPrice(getApplicationContext(), String.valueOf(netTotal)));
        // Same screen-to-server mapping as the coupon request, except that every other type, 4
        // included, is sent as "3".
        if (paymentType == 1) {
            requestMap.put("payment_type", "2");
        } else if (paymentType == 2) {
            requestMap.put("payment_type", "1");
        } else {
            requestMap.put("payment_type", "3");
        }
        // COD sends its charge and the advance share; other types send "0" and an empty advance.
        if (paymentType == 2) {
            requestMap.put("cod_charge", NetworkUtils.convertPrice(getApplicationContext(), String.valueOf(codFixRate)));
            requestMap.put("cod_partial_payment", NetworkUtils.convertPrice(getApplicationContext(), String.valueOf(codPartialAmount)));
        } else {
            requestMap.put("cod_charge", "0");
            requestMap.put("cod_partial_payment", "");
        }
        // GST is sent as the integer total, without convertPrice.
        requestMap.put("gst", String.valueOf(gstTotal));
        requestMap.put("device_type", "1");
        requestMap.put("device_token", PreferenceUtils.getString(getApplicationContext(), "TOKEN"));
        requestMap.put("remark_by_visitor", edt_order_note.getText().toString().trim());
        requestMap.put("currency_id", PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_ID));
        requestMap.put("current_currency_in_rs", PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_PRICE_IN_RS));
        requestMap.put("order_currency_name_symbol", PreferenceUtils.getString(getApplicationContext(), NetworkUtils.CURRENCY_SYMBOL));
        // Both coupon fields are empty strings when no coupon applies, and "0" for an accepted
        // code with no saving.
        requestMap.put("coupon_discount_save_price_total", couponDiscount);
        requestMap.put("product_offerzone_id", offerzoneId);

        for (String key : requestMap.keySet()) {
            Logger.debug("Map==>>" + key + ":" + requestMap.get(key));
        }
        Call<OrderResponceModel> responceCall = apiService.placeOrder(requestHeader, requestMap);
        responceCall.enqueue(new Callback<OrderResponceModel>() {
            @Override
            public void onResponse(Call<OrderResponceModel> call, Response<OrderResponceModel> response) {
                OrderResponceModel responceModel = response.body();
                helper.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (responceModel.getCode() == 200) {
                            // Stored on the activity so savePaymentDetails can send them after
                            // Razorpay reports back.
                            orderId = String.valueOf(responceModel.getData().getOrderId());
                            invoice = String.valueOf(responceModel.getData().getInvoice());
                            // Online payment always goes to Razorpay for the whole payableTotal,
                            // but only when the network check passes; otherwise the order stays
                            // placed with no payment started.
                            if (paymentType == 1) {
                                if (NetworkUtils.isNetworkAvailable(CreateOrderActivity.this)) {
                                    requestOrderId(orderId, NetworkUtils.convertPrice(getApplicationContext(), String.valueOf(payableTotal)), invoice);
                                }
                            } else if (paymentType == 2) {

                                // COD with a partial advance goes to Razorpay for codPartialAmount
                                // only; the rest is collected on delivery.
                                if (codPartialApply == 1) {
                                    requestOrderId(orderId, NetworkUtils.convertPrice(getApplicationContext(), String.valueOf(codPartialAmount)), invoice);
                                } else {
                                    // The server message is shown, MainActivity is brought to the
                                    // front with CLEAR_TOP, and the stored cart count is reset to
                                    // 0 before this screen closes.
                                    showError(responceModel.getMessage());
                                    Intent intent = new Intent(CreateOrderActivity.this, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    PreferenceUtils.putInt(getApplicationContext(), "cart_count", 0);
                                    finish();
                                }
                            } else if (paymentType == 3) {
                                showError(responceModel.getMessage());
                                Intent intent = new Intent(CreateOrderActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                PreferenceUtils.putInt(getApplicationContext(), "cart_count", 0);
                                finish();
                            } else {
                                showError(responceModel.getMessage());
                                Intent intent = new Intent(CreateOrderActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                PreferenceUtils.putInt(getApplicationContext(), "cart_count", 0);
                                finish();
                            }
                        }
                    } else {
                        // A successful reply with any code other than 200 changes nothing on
                        // screen; a non-2xx reply shows the message from the parsed body.
                        showMessage(responceModel.getMessage());
                    }
                } catch (Exception e) {
                    Logger.debug("Error" + e.getMessage());
                    e.printStackTrace();
                    showMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<OrderResponceModel> call, Throwable throwable) {
                helper.dismiss();
                showMessage(getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Prices shipping for a country other than id "1" from its id and the two cart weights, then
     * stores the result and recomputes the totals.
     */
    private void loadShippingCharge() {
        helper.show();
        Map<String, String> requestHeader = new HashMap<>();
        String strAuthorization = getResources().getString(R.string.autorization);
        String strHeaderData = getResources().getString(R.string.api_header);
        requestHeader.put(strAuthorization, strHeaderData);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("country_id", countryId);
        requestMap.put("total_weight", String.valueOf(totalWeight));
        requestMap.put("total_shipping_weight", String.valueOf(totalShippingWeight));
        for (String key : requestMap.keySet()) {
            Logger.debug("Map=key" + key + ":" + requestMap.get(key));
        }

        Call<ShippingChargeResponceModel> call = apiService.getShippingCharge(requestMap);
        call.enqueue(new Callback<ShippingChargeResponceModel>() {
            @Override
            public void onResponse(Call<ShippingChargeResponceModel> call, Response<ShippingChargeResponceModel> response) {
                ShippingChargeResponceModel shippingChargeResponceModel = response.body();
                helper.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (shippingChargeResponceModel.getCode() == 200) {
                            shippingCharges = (ArrayList<ShippingChargeModel>) shippingChargeResponceModel.getShippingCharge();
                            shippingLoaded = true;
                            // With several entries, the last non-empty value wins. An empty list
                            // leaves the previous shipping values but still marks shipping as
                            // loaded.
                            for (ShippingChargeModel m : shippingCharges) {
                                if (!TextUtils.isEmpty(m.getShippingCharge())) {
                                    shippingTotal = shippingCharge = Integer.parseInt(m.getShippingCharge());
                                }
                                // When codChargeFixedApply is 1, COD shipping is never taken from
                                // the reply and keeps its earlier value.
                                if (codChargeFixedApply != 1) {
                                    if (!TextUtils.isEmpty(m.getShippingChargeCod())) {
                                        shippingTotalCod = shippingChargeCod = Integer.parseInt(m.getShippingChargeCod());
                                    }
                                }
                            }
                            updateAmounts();
                        }
                    } else {
                        showMessage(shippingChargeResponceModel.getMessage());
                    }
                } catch (Exception e) {
                    Logger.debug("Error" + e.getMessage());
                    e.printStackTrace();
                    showMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<ShippingChargeResponceModel> call, Throwable throwable) {
                helper.dismiss();
                showMessage(getResources().getString(R.string.error));
            }
        });
    }


    /**
     * Prices shipping for a state of country id "1". Only a 200 reply marks the state as valid and
     * stores its id, so a failed request leaves checkout blocked by validateState.
     */
    private void loadShippingChargeForState(String stateId) {
        helper.show();
        Map<String, String> requestHeader = new HashMap<>();
        String strAuthorization = getResources().getString(R.string.autorization);
        String strHeaderData = getResources().getString(R.string.api_header);
        requestHeader.put(strAuthorization, strHeaderData);
        Map<String, String> requestMap = new HashMap<>();
        // The state id is sent under the key shipping_id.
        requestMap.put("shipping_id", stateId);
        requestMap.put("total_weight", String.valueOf(totalWeight));
        requestMap.put("total_shipping_weight", String.valueOf(totalShippingWeight));
        for (String key : requestMap.keySet()) {
            Logger.debug("Map=key" + key + ":" + requestMap.get(key));
        }
        Call<ShippingChargeResponceModel> call = apiService.getShippingChargeForState(requestHeader, requestMap);
        call.enqueue(new Callback<ShippingChargeResponceModel>() {
            @Override
            public void onResponse(Call<ShippingChargeResponceModel> call, Response<ShippingChargeResponceModel> response) {
                ShippingChargeResponceModel shippingChargeResponceModel = response.body();
                helper.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (shippingChargeResponceModel.getCode() == 200) {
                            shippingCharges = (ArrayList<ShippingChargeModel>) shippingChargeResponceModel.getShippingCharge();
                            // The parameter has the same name as the field, so the field is
                            // written through the outer instance.
                            CreateOrderActivity.this.stateId = stateId;
                            // This is the only place stateValid becomes true, so typing a state
                            // into edt_state is never enough without a successful reply.
                            stateValid = true;
                            for (ShippingChargeModel m : shippingCharges) {
                                if (!TextUtils.isEmpty(m.getShippingCharge())) {
                                    // Integer.valueOf throws on a non-numeric charge; the catch
                                    // below then shows the technical error and stateValid stays
                                    // true.
                                    shippingTotal = shippingCharge = Integer.valueOf(m.getShippingCharge());
                                }
                                if (codChargeFixedApply != 1) {
                                    if (!TextUtils.isEmpty(m.getShippingChargeCod())) {
                                        shippingTotalCod = shippingChargeCod = Integer.valueOf(m.getShippingChargeCod());
                                    }
                                }
                            }
                            updateAmounts();
                        }
                    } else {
                        showMessage(shippingChargeResponceModel.getMessage());
                    }
                } catch (Exception e) {
                    Logger.debug("Error" + e.getMessage());
                    e.printStackTrace();
                    showMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<ShippingChargeResponceModel> call, Throwable throwable) {
                helper.dismiss();
                showMessage(getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Fetches the state list and builds the state spinner. Each pick other than the prompt copies
     * the name into edt_state and fetches shipping for that state.
     */
    private void loadStates() {
        helper.show();

        Call<StateResponceModel> call = apiService.getStates();
        call.enqueue(new Callback<StateResponceModel>() {
            @Override
            public void onResponse(Call<StateResponceModel> call, Response<StateResponceModel> response) {
                StateResponceModel stateResponseModel = response.body();
                helper.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (stateResponseModel.getCode() == 200) {
                            // The prompt is added at index 0 before the names, so a spinner
                            // position is one ahead of its states index.
                            stateNames.add(0, "Select State");
                            states = (ArrayList<StateModel>) stateResponseModel.getData();
                            Logger.debug("STATE" + states.size());
                            for (int i = 0; i < states.size(); i++) {
                                stateNames.add(states.get(i).getName());
                            }
                            adapter = new ArrayAdapter(CreateOrderActivity.this, android.R.layout.simple_spinner_item, stateNames);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(adapter);
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Setting the adapter makes the spinner report position 0, the
                                    // prompt, which clears stateValid and fetches nothing.
                                    stateName = adapterView.getItemAtPosition(i).toString();
                                    // Cleared before the lookup, so a new pick stays invalid until
                                    // its own shipping reply arrives, even if an earlier state had
                                    // succeeded.
                                    stateValid = false;
                                    for (int s = 0; s < states.size(); s++) {
                                        if (stateName.equalsIgnoreCase(states.get(s).getName())) {
                                            edt_state.setText(stateName);
                                            stateId = states.get(s).getId();
                                            break;
                                        }
                                    }
                                    // The prompt is skipped. A name matching no state still sends
                                    // the previously stored stateId.
                                    if (!stateName.equalsIgnoreCase("Select State")) {
                                        if (NetworkUtils.isNetworkAvailable(CreateOrderActivity.this)) {
                                            loadShippingChargeForState(stateId);
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });
                        }
                    } else {
                        showMessage(stateResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error("Error" + e.getMessage());
                    showMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<StateResponceModel> call, Throwable throwable) {
                helper.dismiss();
                showMessage(getResources().getString(R.string.error));
            }
        });
    }

    private boolean validateZipCode(String zipcode) {
        // Accepts any value that is not made only of letters and whose length is exactly 6 (over 5
        // and under 7). "560001" passes, while "5600" shows the snackbar. A value made only of
        // letters returns false with no message.
        if (!Pattern.matches("[a-zA-Z]+", zipcode)) {
            if (zipcode.length() < 7 && zipcode.length() > 5) {
                return true;
            } else {
                showSnackbar("Please Enter Valid Zip Code");
            }
        }
        return false;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow closes this screen and returns to the previous one.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void showThankYouDialog(String message) {
        // When the activity is already finishing, the dialog is skipped and MainActivity is
        // started directly.
        if (!isFinishing()) {
            Button btn_continue_shopping;
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_thanks_order);

            TextView txt_order_status = dialog.findViewById(R.id.txt_order_status);
            btn_continue_shopping = dialog.findViewById(R.id.btn_continue_shopping);
            // An empty message falls back to the built-in success text.
            txt_order_status.setText(TextUtils.isEmpty(message) ? "Your Order has been successfully" : message);
            btn_continue_shopping.setOnClickListener(new View.OnClickListener() {
                // Continuing brings MainActivity to the front, resets the stored cart count and
                // closes both the dialog and this screen.
                public void onClick(View view) {
                    Intent intent = new Intent(CreateOrderActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    PreferenceUtils.putInt(CreateOrderActivity.this.getApplicationContext(), "cart_count", 0);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    finish();
                }
            });
            // After 2000 ms the continue button is clicked automatically, so the dialog leaves on
            // its own even if the user never taps it.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Not again when the user has already tapped continue.
                    if (!isFinishing()) {
                        btn_continue_shopping.performClick();
                    }
                }
            }, 2000);
            dialog.show();
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Reports the Razorpay result for the stored orderId and invoice. The advance share is sent
     * for COD, and the success flag is 1 only for "Txn Success". On code 200 the thank-you dialog
     * shows; otherwise a toast shows the message.
     */
    public void savePaymentDetails(String transactionId, String response, String finalTxnResonse) {
        try {
            helper.show();
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_id", PreferenceUtils.getString(getApplicationContext(), "USERID"));
            params.put("transaction_id", transactionId);
            params.put("order_id", orderId);
            params.put("invoice", invoice);
            params.put("firstname", edt_full_name.getText().toString().trim());
            params.put("phone", edt_mobile.getText().toString().trim());
            params.put("login_user_type", PreferenceUtils.getString(getApplicationContext(), "USERTYPE"));

            if (paymentType == 2) {
                // Only COD reports a paid amount, using the codPartialAmount the Razorpay order
                // was opened for.
                params.put("cod_paid_amount", String.valueOf(codPartialAmount));
            } else {
                params.put("cod_paid_amount", "0");
            }
            // onPaymentSuccess always passes "Txn Success", so this flag is "1" on that path.
            if (!TextUtils.isEmpty(finalTxnResonse) && finalTxnResonse.equalsIgnoreCase("Txn Success")) {
                params.put("payment_gateway_success_status", "1");
            } else {
                params.put("payment_gateway_success_status", "0");
            }
            if (!TextUtils.isEmpty(response)) {
                params.put("payment_gateway_history", response);
            } else {
                params.put("payment_gateway_history", "");
            }
            for (String key : params.keySet()) {
                Log.d("Map=key", key + "==" + params.get(key));
            }
            Map<String, String> requestHeader = new HashMap<>();
            // This request builds its Authorization header inline instead of reading the header
            // name and value from resources like the other calls.
            String strAuthorization = "Authorization";
            String strHeaderData = "Basic " + "BASIC_AUTH_CREDENTIALS_PLACEHOLDER";
            requestHeader.put(strAuthorization, strHeaderData);
            Call<CommanModel> responceCall = ApiClient.getClient().create(ApiService.class).savePayment(requestHeader, params);
            responceCall.enqueue(new Callback<CommanModel>() {
                @Override
                public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                    try {
                        CommanModel commanModel = response.body();
                        if (response.isSuccessful()) {
                            helper.dismiss();
                            // Only code 200 leads to the thank-you dialog and the return to
                            // MainActivity; other codes only show a toast and keep this screen
                            // open.
                            if (commanModel.getCode() == 200) {
                                showThankYouDialog(commanModel.getMessage());
                            } else {
                                PreferenceUtils.showToast(getApplicationContext(), commanModel.getMessage());
                            }
                        } else {
                            helper.dismiss();
                            PreferenceUtils.showToast(getApplicationContext(), getString(R.string.technical_error) + "\n" + response.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        PreferenceUtils.showToast(getApplicationContext(), response.message());
                    }
                }

                @Override
                public void onFailure(Call<CommanModel> call, Throwable throwable) {
                    try {
                        helper.dismiss();
                        PreferenceUtils.showToast(getApplicationContext(), getString(R.string.error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            PreferenceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error));
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
        // The string Razorpay passes is used as the transaction_id. When offline nothing is saved
        // and the screen stays open.
        Logger.debug("Success :- " + s);
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            savePaymentDetails(s, "", "Txn Success");
        }
    }

    @Override
    public void onPaymentError(int i, String s) {
        // A failed or cancelled payment shows the dialog with the failure text, and it still
        // returns to MainActivity after 2000 ms with the cart count reset.
        Logger.debug("Error :- " + s);
        showThankYouDialog("Payment Failed" + "\n" + s);
    }

    public void openRazorpayCheckout() {

        // Opens Razorpay Checkout for the server-created order in orderIdResponse. The result
        // comes back through onPaymentSuccess or onPaymentError on this activity.
        final Checkout co = new Checkout();
        co.setImage(R.drawable.jad_kart_logo);

        try {
            JSONObject options = new JSONObject();

            String contactNumber = "";
            // The name shown in checkout falls back from the saved mobile to the email, then to
            // the user id.
            if (!TextUtils.isEmpty(PreferenceUtils.getString(getApplicationContext(), "USERMOBILE"))) {
                contactNumber = PreferenceUtils.getString(getApplicationContext(), "USERMOBILE");
            } else if (!TextUtils.isEmpty(PreferenceUtils.getString(getApplicationContext(), "USEREMAIL"))) {
                contactNumber = PreferenceUtils.getString(getApplicationContext(), "USEREMAIL");
            } else {
                contactNumber = PreferenceUtils.getString(getApplicationContext(), "USERID");
            }

            options.put("name", contactNumber);
            options.put("description", getString(R.string.app_name) + "_+" + PreferenceUtils.getString(getApplicationContext(), "USERID"));
            // Order id, currency and amount come from the server reply, not from the local totals,
            // so checkout charges what requestOrderId registered.
            options.put("order_id", orderIdResponse.getData().getOrderId());
            options.put("currency", orderIdResponse.getData().getCurrency());
            options.put("amount", orderIdResponse.getData().getAmount());

            // Email and contact are prefilled only when saved, so checkout asks for them
            // otherwise.
            if (!TextUtils.isEmpty(PreferenceUtils.getString(getApplicationContext(), "USEREMAIL"))) {
                options.put("prefill.email", PreferenceUtils.getString(getApplicationContext(), "USEREMAIL"));
            }

            if (!TextUtils.isEmpty(PreferenceUtils.getString(getApplicationContext(), "USERMOBILE"))) {
                options.put("prefill.contact", PreferenceUtils.getString(getApplicationContext(), "USERMOBILE"));
            }
            co.open(CreateOrderActivity.this, options);
        } catch (Exception e) {
            Logger.debug("Error in starting Razorpay Checkout" + e.getMessage());
        }
    }

}
