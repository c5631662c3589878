/*
 * Looks up the banner ImageView and the clickable LinearLayout of an offer row and assigns them to
 * the holder's fields; either id missing or of another type throws when ButterKnife.bind runs.
 */
package com.lanlevio.jadkart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class OfferAdapter$BindViewHolder_ViewBinding implements Unbinder {
  public OfferAdapter$BindViewHolder_ViewBinding(OfferAdapter.BindViewHolder target, View source) {
    target.img_offer = Utils.findRequiredViewAsType(source, R.id.img_offer, "field 'img_offer'", ImageView.class);
    target.linea_main = Utils.findRequiredViewAsType(source, R.id.linea_main, "field 'linea_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
