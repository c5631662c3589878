/*
 * Finds the order list and the animation view in the inflated layout by id and assigns them to the
 * fragment's fields. Each lookup fails if the view is absent or of another type.
 */
package com.lanlevio.jadkart.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.jadkart.R;

public class OrderFragment_ViewBinding implements Unbinder {
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    target.recyclerview_order_list = Utils.findRequiredViewAsType(source, R.id.recyclerview_order_list, "field 'recyclerview_order_list'", RecyclerView.class);
    target.av_from_code = Utils.findRequiredViewAsType(source, R.id.av_from_code, "field 'av_from_code'", LottieAnimationView.class);
  }

  /**
   * Nothing is released here, so the fragment's fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
