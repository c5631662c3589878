/*
 * Sets both RecyclerView fields of OfferFragment from the inflated layout when ButterKnife.bind
 * runs; each view is looked up as required and must be a RecyclerView.
 */
package com.lanlevio.jadkart.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class OfferFragment_ViewBinding implements Unbinder {
  public OfferFragment_ViewBinding(OfferFragment target, View source) {
    target.recyclerview_offer = Utils.findRequiredViewAsType(source, R.id.recyclerview_offer, "field 'recyclerview_offer'", RecyclerView.class);
    target.recyclerview_product = Utils.findRequiredViewAsType(source, R.id.recyclerview_product, "field 'recyclerview_product'", RecyclerView.class);
  }

  /**
   * Unbinding does nothing, so the fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
