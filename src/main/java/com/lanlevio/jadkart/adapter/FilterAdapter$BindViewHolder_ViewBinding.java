/*
 * Assigns the name and value TextViews of a filter row holder from its row view when
 * ButterKnife.bind runs; a missing id or wrong view type throws.
 */
package com.lanlevio.jadkart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class FilterAdapter$BindViewHolder_ViewBinding implements Unbinder {
  public FilterAdapter$BindViewHolder_ViewBinding(FilterAdapter.BindViewHolder target, View source) {
    target.txt_filter_name = Utils.findRequiredViewAsType(source, R.id.txt_filter_name, "field 'txt_filter_name'", TextView.class);
    target.txt_filter_value = Utils.findRequiredViewAsType(source, R.id.txt_filter_value, "field 'txt_filter_value'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
