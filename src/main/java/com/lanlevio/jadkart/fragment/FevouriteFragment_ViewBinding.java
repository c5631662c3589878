/*
 * Binds FevouriteFragment's list and animation fields to the views with ids recyclerview_fevourite
 * and av_from_code under the given root view. Binding throws an exception naming the field if
 * either id is missing or holds a different view type.
 */
package com.lanlevio.jadkart.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.jadkart.R;

public class FevouriteFragment_ViewBinding implements Unbinder {
  public FevouriteFragment_ViewBinding(FevouriteFragment target, View source) {
    target.recyclerview_fevourite = Utils.findRequiredViewAsType(source, R.id.recyclerview_fevourite, "field 'recyclerview_fevourite'", RecyclerView.class);
    target.av_from_code = Utils.findRequiredViewAsType(source, R.id.av_from_code, "field 'av_from_code'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
  }
}
