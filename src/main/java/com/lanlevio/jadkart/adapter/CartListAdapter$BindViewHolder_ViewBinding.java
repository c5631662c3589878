/*
 * Looks up a cart row's nine views by id and assigns them to the holder's fields when the holder
 * binds. Any missing id or wrong view type throws at that moment, naming the field in the message.
 */
package com.lanlevio.jadkart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class CartListAdapter$BindViewHolder_ViewBinding implements Unbinder {
  public CartListAdapter$BindViewHolder_ViewBinding(CartListAdapter.BindViewHolder target, View source) {
    target.img_product = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'img_product'", ImageView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
    target.txt_product_name = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txt_product_name'", TextView.class);
    target.txt_sell_prices = Utils.findRequiredViewAsType(source, R.id.txt_sell_prices, "field 'txt_sell_prices'", TextView.class);
    target.txt_off = Utils.findRequiredViewAsType(source, R.id.txt_off, "field 'txt_off'", TextView.class);
    // txt_min and txt_incress are the minus and plus views that the adapter wires to decrease and
    // increase.
    target.txt_min = Utils.findRequiredViewAsType(source, R.id.txt_min, "field 'txt_min'", TextView.class);
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", TextView.class);
    target.txt_incress = Utils.findRequiredViewAsType(source, R.id.txt_incress, "field 'txt_incress'", TextView.class);
    target.txt_size = Utils.findRequiredViewAsType(source, R.id.txt_size, "field 'txt_size'", TextView.class);
  }

  /**
   * Holds no references, so there is nothing to clear.
   */
  @Override
  public void unbind() {
  }
}
