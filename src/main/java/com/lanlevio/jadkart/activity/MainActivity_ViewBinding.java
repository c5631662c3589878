package com.lanlevio.jadkart.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.a;

import com.lanlevio.jadkart.R;

public class MainActivity_ViewBinding implements Unbinder {

    public MainActivity_ViewBinding(MainActivity activity, View view) {
        activity.txt_title = a.c(view, R.id.txt_title, "field 'txt_title'",
                TextView.class);
        activity.img_logo = a.c(view, R.id.img_logo, "field 'img_logo'",
                ImageView.class);
        activity.linear_search = a.c(view, R.id.linear_search, "field 'linear_search'",
                LinearLayout.class);
        activity.search_view = a.c(view, R.id.search_view, "field 'search_view'",
                TextView.class);
    }

}
