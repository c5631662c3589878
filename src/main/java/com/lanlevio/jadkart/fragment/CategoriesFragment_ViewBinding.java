/*
 * Copies the category RecyclerView, found by id in the inflated view, into CategoriesFragment's
 * field. A missing id or another view type throws at bind time, and unbind clears nothing.
 */
package com.lanlevio.jadkart.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class CategoriesFragment_ViewBinding implements Unbinder {
  public CategoriesFragment_ViewBinding(CategoriesFragment target, View source) {
    target.recyclerview_category = Utils.findRequiredViewAsType(source, R.id.recyclerview_category, "field 'recyclerview_category'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
