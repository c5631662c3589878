/*
 * Binds SubCategoryFragment's grid field to the view with id recyclerview_subcategory under the
 * root view. Binding throws with the field named if the id is missing or is not a RecyclerView.
 */
package com.lanlevio.jadkart.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class SubCategoryFragment_ViewBinding implements Unbinder {
  public SubCategoryFragment_ViewBinding(SubCategoryFragment target, View source) {
    target.recyclerview_subcategory = Utils.findRequiredViewAsType(source, R.id.recyclerview_subcategory, "field 'recyclerview_subcategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
