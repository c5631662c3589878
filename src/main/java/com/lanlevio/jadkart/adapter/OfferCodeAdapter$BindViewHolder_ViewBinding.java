/*
 * Assigns the banner image, description text and apply button fields of an offer-code row holder
 * from its row view, throwing when any of the three ids is absent or has another type.
 */
package com.lanlevio.jadkart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class OfferCodeAdapter$BindViewHolder_ViewBinding implements Unbinder {
  public OfferCodeAdapter$BindViewHolder_ViewBinding(OfferCodeAdapter.BindViewHolder target, View source) {
    target.ivbanner = Utils.findRequiredViewAsType(source, R.id.ivbanner, "field 'ivbanner'", ImageView.class);
    target.tvdescription = Utils.findRequiredViewAsType(source, R.id.tvdescription, "field 'tvdescription'", TextView.class);
    target.tvapply = Utils.findRequiredViewAsType(source, R.id.tvapply, "field 'tvapply'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
