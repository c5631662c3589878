/*
 * Looks up each bound view by id, casts it to its declared type and writes it straight into
 * CartListActivity's package-private fields; ButterKnife.bind finds this class by its name.
 * findRequiredViewAsType fails with an error naming the field when a view is missing or has the
 * wrong type. unbind does nothing, so the fields keep their views afterwards.
 */
package com.lanlevio.jadkart.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.jadkart.R;

/**
 * CartListActivity_ViewBinding : Contain all method for Bind all view.
 */
public class CartListActivity_ViewBinding implements Unbinder {
    public CartListActivity_ViewBinding(CartListActivity target, View source) {
        target.txt_cart_iteam = Utils.findRequiredViewAsType(source, R.id.txt_cart_iteam, "field 'txt_cart_iteam'", TextView.class);
        target.txt_cart_total_rs = Utils.findRequiredViewAsType(source, R.id.txt_cart_total_rs, "field 'txt_cart_total_rs'", TextView.class);
        target.recyclerview_cart = Utils.findRequiredViewAsType(source, R.id.recyclerview_cart, "field 'recyclerview_cart'", RecyclerView.class);
        target.relative_process_check = Utils.findRequiredViewAsType(source, R.id.relative_process_check, "field 'relative_process_check'",RelativeLayout.class);
        target.relative_main = Utils.findRequiredViewAsType(source, R.id.relative_main, "field 'relative_main'", RelativeLayout.class);
        target.av_from_code = Utils.findRequiredViewAsType(source, R.id.av_from_code, "field 'av_from_code'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
    }

}
