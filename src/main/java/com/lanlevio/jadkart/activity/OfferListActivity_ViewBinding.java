package com.lanlevio.jadkart.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.a;

import com.lanlevio.jadkart.R;

/**
 * Binds rcvlist and tvnorecord from the layout. unbind clears neither field.
 */
public class OfferListActivity_ViewBinding implements Unbinder {
    public OfferListActivity_ViewBinding(OfferListActivity target, View source) {
        target.rcvlist = a.c(source, R.id.rcvlist, "field 'rcvlist'", RecyclerView.class);
        target.tvnorecord = a.c(source, R.id.tvnorecord, "field 'tvnorecord'", TextView.class);
    }

    @CallSuper
    public void unbind() {
    }
}
