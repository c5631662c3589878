/*
 * Looks up each view of one order row by its resource id and stores it in the matching field of an
 * OrderListAdapter.MovieVH holder. Every lookup runs once, in the constructor, in the order
 * written. findRequiredViewAsType throws as soon as an id is absent from the row or names a view
 * of another type, and puts the quoted field name into the exception message.
 */
package com.lanlevio.jadkart.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class OrderListAdapter$MovieVH_ViewBinding implements Unbinder {
    /**
     * source is the row view the holder was built from. If a lookup throws part-way, every field
     * after it stays unset.
     */
    public OrderListAdapter$MovieVH_ViewBinding(OrderListAdapter.MovieVH target, View source) {
        target.txt_order_date = Utils.findRequiredViewAsType(source, R.id.txt_order_date, "field 'txt_order_date'", TextView.class);
        target.card_main = Utils.findRequiredViewAsType(source, R.id.card_main, "field 'card_main'", CardView.class);
        target.txt_order_id = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txt_order_id'", TextView.class);
        target.txt_rs = Utils.findRequiredViewAsType(source, R.id.txt_rs, "field 'txt_rs'", TextView.class);
        target.txt_order_status = Utils.findRequiredViewAsType(source, R.id.txt_order_status, "field 'txt_order_status'", TextView.class);
        target.txt_shipping_details_title = Utils.findRequiredViewAsType(source, R.id.txt_shipping_details_title,
                "field 'txt_shipping_details_title'", TextView.class);
        target.txt_trackshipment = Utils.findRequiredViewAsType(source, R.id.txt_trackshipment, "field 'txt_trackshipment'", TextView.class);
        target.txt_payment_mode = Utils.findRequiredViewAsType(source, R.id.txt_payment_mode, "field 'txt_payment_mode'", TextView.class);
        target.cardStatus = Utils.findRequiredViewAsType(source, R.id.cardStatus, "field 'cardStatus'", CardView.class);
        target.txt_order_iteam = Utils.findRequiredViewAsType(source, R.id.txt_order_iteam, "field 'txt_order_iteam'", TextView.class);

        target.linear_details =Utils.findRequiredViewAsType(source,R.id.linear_details,"field 'linear_details'", LinearLayout.class);
    }

    /**
     * Nothing is released here: the holder's fields keep pointing at their views after this
     * returns.
     */
    @Override
    public void unbind() {
    }
}
