/*
 * Copies the size row's RelativeLayout and TextView, each found by id in the row view, into the
 * holder's fields, and throws if either id is missing or its view has another type; unbind clears
 * nothing.
 */
package com.lanlevio.jadkart.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class SizeSelectionAdapter$BindViewHolder_ViewBinding implements Unbinder {
  public SizeSelectionAdapter$BindViewHolder_ViewBinding(SizeSelectionAdapter.BindViewHolder target,
      View source) {
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
