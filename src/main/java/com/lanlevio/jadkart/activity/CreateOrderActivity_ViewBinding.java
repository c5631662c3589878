/*
 * Fills the view fields of a CreateOrderActivity from a view tree it is given. For each id, the
 * constructor finds the view under source, checks that it has the field's declared type, and
 * stores it directly in the target's field. The lookups run from top to bottom. If an id is
 * missing or its view has another type, Utils.findRequiredViewAsType throws an
 * IllegalStateException naming the quoted field, leaving the fields before it assigned and the
 * rest unset. unbind does nothing, so the target keeps its views after that call.
 */
package com.lanlevio.jadkart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlevio.jadkart.R;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Every id below must exist somewhere under source, or construction stops at the first one that
   * is missing. target and source come from the caller and are not checked against each other.
   */
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target, View source) {
    // Each lookup is independent of the others. When more than one view is missing, the order of
    // these lines only decides which field name appears in the error.
    target.txt_parsayal_payment_pending = Utils.findRequiredViewAsType(source, R.id.txt_parsayal_payment_pending, "field 'txt_parsayal_payment_pending'", TextView.class);
    target.edt_full_name = Utils.findRequiredViewAsType(source, R.id.edt_full_name, "field 'edt_full_name'", TextInputEditText.class);
    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", TextInputEditText.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", TextInputEditText.class);
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", TextInputEditText.class);
    target.edt_landmark = Utils.findRequiredViewAsType(source, R.id.edt_landmark, "field 'edt_landmark'", TextInputEditText.class);
    target.edt_city = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edt_city'", TextInputEditText.class);
    target.edt_pincode = Utils.findRequiredViewAsType(source, R.id.edt_pincode, "field 'edt_pincode'", TextInputEditText.class);
    // edt_state is the only address input bound as AppCompatAutoCompleteTextView rather than
    // TextInputEditText. The layout view with this id must be that class or a subclass, or the
    // type check throws.
    target.edt_state = Utils.findRequiredViewAsType(source, R.id.edt_state, "field 'edt_state'", AppCompatAutoCompleteTextView.class);
    target.edt_country = Utils.findRequiredViewAsType(source, R.id.edt_country, "field 'edt_country'", TextInputEditText.class);
    target.radio_cod = Utils.findRequiredViewAsType(source, R.id.radio_cod, "field 'radio_cod'", RadioButton.class);
    target.radio_online = Utils.findRequiredViewAsType(source, R.id.radio_online, "field 'radio_online'", RadioButton.class);
    target.radio_bank_transfer = Utils.findRequiredViewAsType(source, R.id.radio_bank_transfer, "field 'radio_bank_transfer'", RadioButton.class);
    target.txt_discount_cod = Utils.findRequiredViewAsType(source, R.id.txt_discount_cod, "field 'txt_discount_cod'", TextView.class);
    target.txt_discount_online_payment = Utils.findRequiredViewAsType(source, R.id.txt_discount_online_payment, "field 'txt_discount_online_payment'", TextView.class);
    target.txt_discount_bank_tran = Utils.findRequiredViewAsType(source, R.id.txt_discount_bank_tran, "field 'txt_discount_bank_tran'", TextView.class);
    target.txt_total_prices = Utils.findRequiredViewAsType(source, R.id.txt_total_prices, "field 'txt_total_prices'", TextView.class);
    target.txt_gst = Utils.findRequiredViewAsType(source, R.id.txt_gst, "field 'txt_gst'", TextView.class);
    target.txt_shipping_charge = Utils.findRequiredViewAsType(source, R.id.txt_shipping_charge, "field 'txt_shipping_charge'", TextView.class);
    target.txt_total_payment = Utils.findRequiredViewAsType(source, R.id.txt_total_payment, "field 'txt_total_payment'", TextView.class);
    target.txt_discount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txt_discount'", TextView.class);
    target.relative_process_check = Utils.findRequiredViewAsType(source, R.id.relative_process_check, "field 'relative_process_check'", RelativeLayout.class);
    target.edt_mobile_alternative = Utils.findRequiredViewAsType(source, R.id.edt_mobile_alternative, "field 'edt_mobile_alternative'", TextInputEditText.class);
    // radio_group and radio_group_payment are separate RadioGroup fields, and the radio buttons
    // near them are bound one by one. The activity therefore holds references both to each button
    // and to each group.
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.radio_btn_home_address = Utils.findRequiredViewAsType(source, R.id.radio_btn_home_address, "field 'radio_btn_home_address'", RadioButton.class);
    target.radio_btn_office_address = Utils.findRequiredViewAsType(source, R.id.radio_btn_office_address, "field 'radio_btn_office_address'", RadioButton.class);
    target.radio_group_payment = Utils.findRequiredViewAsType(source, R.id.radio_group_payment, "field 'radio_group_payment'", RadioGroup.class);
    target.txt_cod_title = Utils.findRequiredViewAsType(source, R.id.txt_cod_title, "field 'txt_cod_title'", TextView.class);
    target.txt_cod = Utils.findRequiredViewAsType(source, R.id.txt_cod, "field 'txt_cod'", TextView.class);
    // spinner here and spinner_country further down have the same type and differ only by id. If
    // their ids were swapped in the layout, each field would silently refer to the other spinner,
    // with no cast error to reveal it.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.txt_net_total = Utils.findRequiredViewAsType(source, R.id.txt_net_total, "field 'txt_net_total'", TextView.class);
    target.txt_parsayal_payment = Utils.findRequiredViewAsType(source, R.id.txt_parsayal_payment, "field 'txt_parsayal_payment'", TextView.class);
    target.txt_bank = Utils.findRequiredViewAsType(source, R.id.txt_bank, "field 'txt_bank'", TextView.class);
    target.txt_account_type = Utils.findRequiredViewAsType(source, R.id.txt_account_type, "field 'txt_account_type'", TextView.class);
    target.txt_account_name = Utils.findRequiredViewAsType(source, R.id.txt_account_name, "field 'txt_account_name'", TextView.class);
    target.txt_account_number = Utils.findRequiredViewAsType(source, R.id.txt_account_number, "field 'txt_account_number'", TextView.class);
    target.txt_ifsc = Utils.findRequiredViewAsType(source, R.id.txt_ifsc, "field 'txt_ifsc'", TextView.class);
    target.txt_branch = Utils.findRequiredViewAsType(source, R.id.txt_branch, "field 'txt_branch'", TextView.class);
    // linear_bank_details is bound as a plain LinearLayout. The bank text fields above are bound
    // one by one rather than reached through it.
    target.linear_bank_details = Utils.findRequiredViewAsType(source, R.id.linear_bank_details, "field 'linear_bank_details'", LinearLayout.class);
    target.edt_order_note = Utils.findRequiredViewAsType(source, R.id.edt_order_note, "field 'edt_order_note'", TextInputEditText.class);
    target.txt_title_bootam = Utils.findRequiredViewAsType(source, R.id.txt_title_bootam, "field 'txt_title_bootam'", TextView.class);
    target.spinner_country = Utils.findRequiredViewAsType(source, R.id.spinner_country, "field 'spinner_country'", Spinner.class);
    target.layout_state = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'layout_state'", LinearLayout.class);
    target.relative_offer_code = Utils.findRequiredViewAsType(source, R.id.relative_offer_code, "field 'relative_offer_code'", RelativeLayout.class);
    // layout_offer_code is a TextInputLayout and edt_offer_code a TextInputEditText. Each is
    // looked up from source directly, so both ids must be present.
    target.layout_offer_code = Utils.findRequiredViewAsType(source, R.id.layout_offer_code, "field 'layout_offer_code'", TextInputLayout.class);
    target.edt_offer_code = Utils.findRequiredViewAsType(source, R.id.edt_offer_code, "field 'edt_offer_code'", TextInputEditText.class);
    target.btnapply_offer = Utils.findRequiredViewAsType(source, R.id.btnapply_offer, "field 'btnapply_offer'", Button.class);
    target.txt_offer_code_appyr_message = Utils.findRequiredViewAsType(source, R.id.txt_offer_code_appyr_message, "field 'txt_offer_code_appyr_message'", TextView.class);
    target.txt_offer_list = Utils.findRequiredViewAsType(source, R.id.txt_offer_list, "field 'txt_offer_list'", TextView.class);
  }

  /**
   * Left empty, so no field of the target is cleared and no listener is removed. The activity
   * still references its views after this call.
   */
  @Override
  public void unbind() {
  }
}
