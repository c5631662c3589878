/*
 * Sets HomeFragment's relative_product_list from the inflated layout when ButterKnife.bind runs;
 * the view is required and must be a RecyclerView.
 */
package com.lanlevio.jadkart.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    target.relative_product_list = Utils.findRequiredViewAsType(source, R.id.relative_product_list, "field 'relative_product_list'", RecyclerView.class);
  }

  /**
   * Unbinding does nothing, so the field keeps its view.
   */
  @Override
  public void unbind() {
  }
}
