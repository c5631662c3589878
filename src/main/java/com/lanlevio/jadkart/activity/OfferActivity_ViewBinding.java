/*
 * Binds OfferActivity's product RecyclerView by id from the given root view;
 * findRequiredViewAsType throws if the view is missing or of another type, and unbind releases
 * nothing.
 */
package com.lanlevio.jadkart.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class OfferActivity_ViewBinding implements Unbinder {
    public OfferActivity_ViewBinding(OfferActivity target, View source) {
        target.recyclerview_productlist = Utils.findRequiredViewAsType(source, R.id.recyclerview_productlist, "field 'recyclerview_productlist'", RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
    }
}
