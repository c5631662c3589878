/*
 * Lists coupon codes from the offer-list endpoint and returns a chosen code to the calling screen.
 * onCreate reads isApplyShow and an optional payment_type, then fetchCoupons posts the user id,
 * user type, device ANDROID_ID and payment type. A body code of 200 fills the list through
 * setupCouponList; any other code shows the message and the no-record label. Tapping apply on a
 * row finishes with RESULT_OK and an "offercode" extra. Back and up also finish with RESULT_OK but
 * without that extra, so callers must check for the extra, not the result code.
 */
package com.lanlevio.jadkart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.adapter.OfferCodeAdapter;
import com.lanlevio.jadkart.model.OfferBean;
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

public class OfferListActivity extends BaseActivity {

    @BindView(R.id.rcvlist)
    RecyclerView rcvlist;
    @BindView(R.id.tvnorecord)
    TextView tvnorecord;

    /**
     * Read from the isApplyShow extra, default false, and passed on to the adapter.
     */
    private boolean applyShow = false;
    /**
     * getStringExtra can make this null; TextUtils.isEmpty treats null as empty, so the parameter
     * is then left out.
     */
    private String paymentType = "";

    private OfferCodeAdapter couponAdapter;
    private ArrayList<OfferBean.Datum> coupons;

    /**
     * Shows the progress helper, posts the request, and on success builds the list; the helper is
     * dismissed on every response or failure.
     */
    private void fetchCoupons() {
        helper.show();
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> params = new HashMap<>();
        params.put("user_id", PreferenceUtils.getString(getApplicationContext(), "USERID"));
        params.put("user_type", PreferenceUtils.getString(getApplicationContext(), "USERTYPE"));
        // Sends the device's ANDROID_ID as udid.
        params.put("udid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

        if (!TextUtils.isEmpty(paymentType)) {
            params.put("payment_type", paymentType);
        }

        for (String key : params.keySet()) {
            Logger.debug("Map=key" + key + "==" + params.get(key));
        }

        ApiClient.getClient().create(ApiService.class).getOfferList(headers, params)
                .enqueue(new Callback<OfferBean>() {
                    @Override
                    public void onResponse(Call<OfferBean> call, Response<OfferBean> response) {
                        OfferBean statusModel = response.body();
                        helper.dismiss();
                        try {
                            if (response.isSuccessful()) {
                                // A successful HTTP status is not enough; the body's code must
                                // also be 200.
                                if (statusModel.getCode() == 200) {
                                    tvnorecord.setVisibility(View.GONE);
                                    // The cast requires getData to return an ArrayList; the result
                                    // replaces the empty list created in onCreate.
                                    coupons = (ArrayList<OfferBean.Datum>) statusModel.getData();
                                    setupCouponList();
                                } else {
                                    showMessage(statusModel.getMessage());
                                    tvnorecord.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // An HTTP error only shows the message and leaves the no-record
                                // label hidden.
                                showMessage(response.message());
                            }
                        } catch (Exception e) {
                            // Exceptions here, such as one from a null body, are only logged.
                            Logger.debug("Error :" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<OfferBean> call, Throwable t) {
                        helper.dismiss();
                        Logger.debug("Error :-" + t.getMessage());
                        showMessage(getString(R.string.error));
                    }
                });
    }

    /**
     * Creates a new layout manager and adapter on each call over the current coupons list.
     */
    private void setupCouponList() {
        rcvlist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        couponAdapter = new OfferCodeAdapter(getApplicationContext(), coupons, applyShow);
        rcvlist.setAdapter(couponAdapter);
        couponAdapter.setListener(new OfferCodeAdapter.OnApplyClickListener() {
            @Override
            public void onApplyClick(int position) {
                Intent intent = new Intent();
                // The chosen code is returned under the "offercode" key.
                intent.putExtra("offercode", coupons.get(position).getCouponcode());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with no "offercode" extra.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_list);
        ButterKnife.bind(OfferListActivity.this);
        // Stays hidden until a response with a non-200 body code arrives.
        tvnorecord.setVisibility(View.GONE);
        getSupportActionBar().setTitle("Coupon code");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        coupons = new ArrayList<>();

        applyShow = getIntent().getBooleanExtra("isApplyShow", false);
        paymentType = getIntent().getStringExtra("payment_type");

        if (NetworkUtils.isNetworkAvailable(OfferListActivity.this)) {
            fetchCoupons();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Treated the same as back: RESULT_OK with no code.
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
