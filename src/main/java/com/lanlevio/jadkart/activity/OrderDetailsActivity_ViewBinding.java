/*
 * Connects OrderDetailsActivity's view fields to their views. The constructor looks up each view
 * by id inside the given root view and assigns it, with its expected type, to the matching field
 * of the activity. Because the assignments write the fields directly, those fields must stay
 * non-private and in this package.
 */
package com.lanlevio.jadkart.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    // linear_main is bound first, but the order does not matter: each lookup is independent and
    // all complete before onCreate uses any field.
    target.linear_main = Utils.findRequiredViewAsType(source, R.id.linear_main, "field 'linear_main'", LinearLayout.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_mobile_number = Utils.findRequiredViewAsType(source, R.id.txt_mobile_number, "field 'txt_mobile_number'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
    target.txt_subtotal_title = Utils.findRequiredViewAsType(source, R.id.txt_subtotal_title, "field 'txt_subtotal_title'", TextView.class);
    target.txt_subtotal = Utils.findRequiredViewAsType(source, R.id.txt_subtotal, "field 'txt_subtotal'", TextView.class);
    target.txt_discount_title = Utils.findRequiredViewAsType(source, R.id.txt_discount_title, "field 'txt_discount_title'", TextView.class);
    target.txt_discount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txt_discount'", TextView.class);
    target.txt_scharge_title = Utils.findRequiredViewAsType(source, R.id.txt_scharge_title, "field 'txt_scharge_title'", TextView.class);
    target.txt_scharge = Utils.findRequiredViewAsType(source, R.id.txt_scharge, "field 'txt_scharge'", TextView.class);
    target.txt_cod_title = Utils.findRequiredViewAsType(source, R.id.txt_cod_title, "field 'txt_cod_title'", TextView.class);
    target.txt_cod = Utils.findRequiredViewAsType(source, R.id.txt_cod, "field 'txt_cod'", TextView.class);
    target.txt_total_title = Utils.findRequiredViewAsType(source, R.id.txt_total_title, "field 'txt_total_title'", TextView.class);
    target.txt_total = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txt_total'", TextView.class);
    target.txt_payment_method = Utils.findRequiredViewAsType(source, R.id.txt_payment_method, "field 'txt_payment_method'", TextView.class);
    target.txt_order_status = Utils.findRequiredViewAsType(source, R.id.txt_order_status, "field 'txt_order_status'", TextView.class);
    target.recyclerview_productlist = Utils.findRequiredViewAsType(source, R.id.recyclerview_productlist, "field 'recyclerview_productlist'", RecyclerView.class);
    target.txt_gst_title = Utils.findRequiredViewAsType(source, R.id.txt_gst_title, "field 'txt_gst_title'", TextView.class);
    target.txt_gst = Utils.findRequiredViewAsType(source, R.id.txt_gst, "field 'txt_gst'", TextView.class);
    // The tracking card is a CardView, so the layout element with this id must be a CardView or a
    // subclass of it.
    target.card_track_details = Utils.findRequiredViewAsType(source, R.id.card_track_details, "field 'card_track_details'", CardView.class);
    target.txt_courier_name = Utils.findRequiredViewAsType(source, R.id.txt_courier_name, "field 'txt_courier_name'", TextView.class);
    target.txt_tracking_no = Utils.findRequiredViewAsType(source, R.id.txt_tracking_no, "field 'txt_tracking_no'", TextView.class);
    target.txt_track_link = Utils.findRequiredViewAsType(source, R.id.txt_track_link, "field 'txt_track_link'", TextView.class);
    target.txt_copy = Utils.findRequiredViewAsType(source, R.id.txt_copy, "field 'txt_copy'", TextView.class);
    target.txt_track_now = Utils.findRequiredViewAsType(source, R.id.txt_track_now, "field 'txt_track_now'", TextView.class);
    // The coupon row container is a RelativeLayout here and in the activity field; changing one
    // without the other breaks the cast.
    target.rlcuponcode = Utils.findRequiredViewAsType(source, R.id.rlcuponcode, "field 'rlcuponcode'", RelativeLayout.class);
    target.txtcouponcode = Utils.findRequiredViewAsType(source, R.id.txtcouponcode, "field 'txtcouponcode'", TextView.class);
  }

  /**
   * Does nothing, so the views assigned in the constructor remain set on the activity after
   * unbinding.
   */
  @Override
  public void unbind() {
  }
}
