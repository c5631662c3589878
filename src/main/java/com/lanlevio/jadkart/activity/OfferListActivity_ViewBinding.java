/*
 * Binds OfferListActivity's coupon RecyclerView and no-record TextView by id from the root view;
 * each lookup throws if its view is missing or of the wrong type, and unbind clears nothing.
 */
package com.lanlevio.jadkart.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class OfferListActivity_ViewBinding implements Unbinder {
    public OfferListActivity_ViewBinding(OfferListActivity target, View source) {
        target.rcvlist = Utils.findRequiredViewAsType(source, R.id.rcvlist, "field 'rcvlist'", RecyclerView.class);
        target.tvnorecord = Utils.findRequiredViewAsType(source, R.id.tvnorecord, "field 'tvnorecord'", TextView.class);
    }

    @CallSuper
    public void unbind() {
    }
}
