/*
 * Assigns SearchActivity's search box and result list by view id when ButterKnife.bind runs. A
 * missing id or a wrong type throws then.
 */
package com.lanlevio.jadkart.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
        target.list_search = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'list_search'", ListView.class);
    }

    /**
     * Keeps no references, so unbind does nothing.
     */
    @Override
    public void unbind() {
    }
}
