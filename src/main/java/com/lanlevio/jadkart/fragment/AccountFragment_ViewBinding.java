/*
 * Copies twelve of the account screen's views, each found by id in the inflated fragment_account
 * view, into AccountFragment's fields, cast to each field's declared type.
 */
package com.lanlevio.jadkart.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Any id missing from the layout, or bound to a view of another type, throws here. A layout
   * change that drops or retypes one of these rows therefore fails when the fragment's view is
   * created, not on a later tap. The order of lookups does not matter, because each assignment is
   * independent.
   */
  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    target.txt_user_name = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txt_user_name'", TextView.class);
    target.txt_mobile_number = Utils.findRequiredViewAsType(source, R.id.txt_mobile_number, "field 'txt_mobile_number'", TextView.class);
    target.img_edit_profile = Utils.findRequiredViewAsType(source, R.id.img_edit_profile, "field 'img_edit_profile'", ImageView.class);
    target.relative_my_order = Utils.findRequiredViewAsType(source, R.id.relative_my_order, "field 'relative_my_order'", RelativeLayout.class);
    target.relative_fevouritelist = Utils.findRequiredViewAsType(source, R.id.relative_fevouritelist, "field 'relative_fevouritelist'", RelativeLayout.class);
    target.relative_privacy_police = Utils.findRequiredViewAsType(source, R.id.relative_privacy_police, "field 'relative_privacy_police'", RelativeLayout.class);
    target.relative_tearm_condiction = Utils.findRequiredViewAsType(source, R.id.relative_tearm_condiction, "field 'relative_tearm_condiction'", RelativeLayout.class);
    target.relative_refund_cancellation = Utils.findRequiredViewAsType(source, R.id.relative_refund_cancellation, "field 'relative_refund_cancellation'", RelativeLayout.class);
    target.relative_contact_us = Utils.findRequiredViewAsType(source, R.id.relative_contact_us, "field 'relative_contact_us'", RelativeLayout.class);
    target.relative_logout = Utils.findRequiredViewAsType(source, R.id.relative_logout, "field 'relative_logout'", RelativeLayout.class);
    target.relative_details = Utils.findRequiredViewAsType(source, R.id.relative_details, "field 'relative_details'", RelativeLayout.class);
    target.relative_offer_code = Utils.findRequiredViewAsType(source, R.id.relative_offer_code, "field 'relative_offer_code'", RelativeLayout.class);
  }

  /**
   * Clears none of the twelve fields, so they keep pointing at the last bound views until
   * onCreateView binds new ones.
   */
  @Override
  public void unbind() {
  }
}
