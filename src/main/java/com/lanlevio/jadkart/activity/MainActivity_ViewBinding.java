/*
 * Assigns MainActivity's four bound view fields by finding each ID in the given root view.
 * findRequiredViewAsType throws, naming the field, if a view is missing or has the wrong type.
 * unbind does nothing, so the fields keep their views.
 */
package com.lanlevio.jadkart.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class MainActivity_ViewBinding implements Unbinder {

    public MainActivity_ViewBinding(MainActivity activity, View view) {
        activity.txt_title = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txt_title'",
                TextView.class);
        activity.img_logo = Utils.findRequiredViewAsType(view, R.id.img_logo, "field 'img_logo'",
                ImageView.class);
        activity.linear_search = Utils.findRequiredViewAsType(view, R.id.linear_search, "field 'linear_search'",
                LinearLayout.class);
        activity.search_view = Utils.findRequiredViewAsType(view, R.id.search_view, "field 'search_view'",
                TextView.class);
    }

    @Override
    public void unbind() {
    }

}
