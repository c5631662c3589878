/*
 * Wires each view field of a favourites product card holder to the matching view in the card row.
 * ButterKnife.bind, called in the holder's constructor, finds this class by the holder's class
 * name plus the _ViewBinding suffix and runs this constructor with the holder and the inflated
 * row.
 */
package com.lanlevio.jadkart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class FevouriteProductListAdapter$MovieVH_ViewBinding implements Unbinder {
  public FevouriteProductListAdapter$MovieVH_ViewBinding(FevouriteProductListAdapter.MovieVH target,
      View source) {
    // Each lookup throws an IllegalStateException naming the field if the id is absent from the
    // row or the view has another type, so the row must contain all twelve ids.
    target.card_main = Utils.findRequiredViewAsType(source, R.id.card_main, "field 'card_main'", CardView.class);
    target.img_product = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'img_product'", ImageView.class);
    target.img_freeshipping = Utils.findRequiredViewAsType(source, R.id.img_freeshipping, "field 'img_freeshipping'", ImageView.class);
    target.img_favourite = Utils.findRequiredViewAsType(source, R.id.img_favourite, "field 'img_favourite'", ImageView.class);
    target.txt_product_name = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txt_product_name'", TextView.class);
    target.txt_offer_prices = Utils.findRequiredViewAsType(source, R.id.txt_offer_prices, "field 'txt_offer_prices'", TextView.class);
    target.txt_mrp_title = Utils.findRequiredViewAsType(source, R.id.txt_mrp_title, "field 'txt_mrp_title'", TextView.class);
    target.txt_discount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txt_discount'", TextView.class);
    target.txt_reseller_prices = Utils.findRequiredViewAsType(source, R.id.txt_reseller_prices, "field 'txt_reseller_prices'", TextView.class);
    target.txt_add_to_cart = Utils.findRequiredViewAsType(source, R.id.txt_add_to_cart, "field 'txt_add_to_cart'", TextView.class);
    target.img_discount = Utils.findRequiredViewAsType(source, R.id.img_discount, "field 'img_discount'", ImageView.class);
    target.txt_reseller_mrp = Utils.findRequiredViewAsType(source, R.id.txt_reseller_mrp, "field 'txt_reseller_mrp'", TextView.class);
  }

  /**
   * Nothing is released here; the holder's fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
