/*
 * Connects ProductDetailsActivity's view fields to the views of its layout. The constructor looks
 * up each id inside the given root view and assigns the view, checked against the stated class, to
 * the named field of the activity. Several field names differ from their ids, so a rename on
 * either side must be matched here by hand.
 */
package com.lanlevio.jadkart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which fails with an error naming the
   * quoted field if the id is missing or the view is of another class. This means every id below
   * must be present in the layout the activity inflates.
   */
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target, View source) {
    // The field stickey_view takes the view with id stick_view, a NestedScrollView.
    target.stickey_view = Utils.findRequiredViewAsType(source, R.id.stick_view, "field 'stickey_view'", NestedScrollView.class);
    target.relative_main = Utils.findRequiredViewAsType(source, R.id.relative_main, "field 'relative_main'", RelativeLayout.class);
    target.txt_product_name = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txt_product_name'", TextView.class);
    target.txt_sell_prices = Utils.findRequiredViewAsType(source, R.id.txt_sell_prices, "field 'txt_sell_prices'", TextView.class);
    target.relative_reseller = Utils.findRequiredViewAsType(source, R.id.relative_reseller, "field 'relative_reseller'", RelativeLayout.class);
    target.txt_reseller_prices = Utils.findRequiredViewAsType(source, R.id.txt_reseller_prices, "field 'txt_reseller_prices'", TextView.class);
    target.txt_mrp = Utils.findRequiredViewAsType(source, R.id.txt_mrp, "field 'txt_mrp'", TextView.class);
    target.txt_off = Utils.findRequiredViewAsType(source, R.id.txt_off, "field 'txt_off'", TextView.class);
    target.txt_stock = Utils.findRequiredViewAsType(source, R.id.txt_stock, "field 'txt_stock'", TextView.class);
    target.relative_stock = Utils.findRequiredViewAsType(source, R.id.relative_stock, "field 'relative_stock'", RelativeLayout.class);
    target.linear_online_special_discount = Utils.findRequiredViewAsType(source, R.id.linear_online_special_discount, "field 'linear_online_special_discount'", LinearLayout.class);
    target.txt_online_special_discount = Utils.findRequiredViewAsType(source, R.id.txt_online_special_discount, "field 'txt_online_special_discount'", TextView.class);
    target.txt_free_shipping = Utils.findRequiredViewAsType(source, R.id.txt_free_shipping, "field 'txt_free_shipping'", TextView.class);
    target.txt_sku = Utils.findRequiredViewAsType(source, R.id.txt_sku, "field 'txt_sku'", TextView.class);
    target.txt_moq = Utils.findRequiredViewAsType(source, R.id.txt_moq, "field 'txt_moq'", TextView.class);
    target.linear_download = Utils.findRequiredViewAsType(source, R.id.linear_download, "field 'linear_download'", LinearLayout.class);
    target.linear_facebook = Utils.findRequiredViewAsType(source, R.id.linear_facebook, "field 'linear_facebook'", LinearLayout.class);
    target.linear_other = Utils.findRequiredViewAsType(source, R.id.linear_other, "field 'linear_other'", LinearLayout.class);
    target.linear_whatsapp_share = Utils.findRequiredViewAsType(source, R.id.linear_whatsapp_share, "field 'linear_whatsapp_share'", LinearLayout.class);
    // The field linear_informaction takes the view with id linear_information.
    target.linear_informaction = Utils.findRequiredViewAsType(source, R.id.linear_information, "field 'linear_informaction'", LinearLayout.class);
    target.linear_related_product = Utils.findRequiredViewAsType(source, R.id.linear_related_product, "field 'linear_related_product'", LinearLayout.class);
    target.recyclerview_related_product = Utils.findRequiredViewAsType(source, R.id.recyclerview_related_product, "field 'recyclerview_related_product'", RecyclerView.class);
    target.recyclerview_filter = Utils.findRequiredViewAsType(source, R.id.recyclerview_filter, "field 'recyclerview_filter'", RecyclerView.class);
    // The field linear_description is bound to the id relative_description and typed as a
    // RelativeLayout, so the activity field must accept a RelativeLayout.
    target.linear_description = Utils.findRequiredViewAsType(source, R.id.relative_description, "field 'linear_description'", RelativeLayout.class);
    // This is the product screen's own txt_copy, separate from the one in OrderDetailsActivity
    // even though the id is the same.
    target.txt_copy = Utils.findRequiredViewAsType(source, R.id.txt_copy, "field 'txt_copy'", TextView.class);
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
    target.cvsize = Utils.findRequiredViewAsType(source, R.id.cvsize, "field 'cvsize'", CardView.class);
    target.recyclerview_size = Utils.findRequiredViewAsType(source, R.id.recyclerview_size, "field 'recyclerview_size'", RecyclerView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.txt_unit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txt_unit'", TextView.class);
    target.txt_gst = Utils.findRequiredViewAsType(source, R.id.txt_gst, "field 'txt_gst'", TextView.class);
    target.btn_add_to_cart = Utils.findRequiredViewAsType(source, R.id.btn_add_to_cart, "field 'btn_add_to_cart'", Button.class);
    // mDummyImgView and mDummyImgView1 take the ImageViews with ids dummyImage and dummyImage1.
    target.mDummyImgView = Utils.findRequiredViewAsType(source, R.id.dummyImage, "field 'mDummyImgView'", ImageView.class);
    target.mDummyImgView1 = Utils.findRequiredViewAsType(source, R.id.dummyImage1, "field 'mDummyImgView1'", ImageView.class);
    // btn_buy_now is bound as a TextView, unlike btn_add_to_cart, which is a Button; the layout
    // element must match each of these types.
    target.btn_buy_now = Utils.findRequiredViewAsType(source, R.id.btn_buy_now, "field 'btn_buy_now'", TextView.class);
  }

  /**
   * Does nothing, so every view assigned in the constructor stays referenced by the activity after
   * unbinding.
   */
  @Override
  public void unbind() {
  }
}
