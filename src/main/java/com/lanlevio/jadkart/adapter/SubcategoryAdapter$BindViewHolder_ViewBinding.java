/*
 * Copies the subcategory card's RelativeLayout, ImageView and TextView, each found by id in the
 * row view, into the holder's fields. A missing id or a view of another type throws at bind time,
 * and unbind clears nothing.
 */
package com.lanlevio.jadkart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class SubcategoryAdapter$BindViewHolder_ViewBinding implements Unbinder {
  public SubcategoryAdapter$BindViewHolder_ViewBinding(SubcategoryAdapter.BindViewHolder target,
      View source) {
    target.card_main = Utils.findRequiredViewAsType(source, R.id.card_main, "field 'card_main'", RelativeLayout.class);
    target.img_category = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'img_category'", ImageView.class);
    target.txt_subcategory_name = Utils.findRequiredViewAsType(source, R.id.txt_subcategory_name, "field 'txt_subcategory_name'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
