/*
 * Assigns a category tile's card, image and name views to the holder's fields when ButterKnife
 * binds it. A missing id or a wrong type throws then.
 */
package com.lanlevio.jadkart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class CategoryAdapter$BindViewHolder_ViewBinding implements Unbinder {
  public CategoryAdapter$BindViewHolder_ViewBinding(CategoryAdapter.BindViewHolder target, View source) {
    target.card_main = Utils.findRequiredViewAsType(source, R.id.card_main, "field 'card_main'", RelativeLayout.class);
    target.img_category = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'img_category'", ImageView.class);
    target.txt_subcategory_name = Utils.findRequiredViewAsType(source, R.id.txt_subcategory_name, "field 'txt_subcategory_name'", TextView.class);
  }

  /**
   * No references are kept, so unbind does nothing.
   */
  @Override
  public void unbind() {
  }
}
