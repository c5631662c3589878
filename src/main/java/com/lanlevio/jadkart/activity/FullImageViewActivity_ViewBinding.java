/*
 * Fills the five view fields of a FullImageViewActivity from the given view tree, requiring each
 * id to exist with the field's type. The first failure throws an IllegalStateException naming that
 * field. unbind leaves the fields set.
 */
package com.lanlevio.jadkart.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.lanlevio.jadkart.R;

public class FullImageViewActivity_ViewBinding implements Unbinder {
  public FullImageViewActivity_ViewBinding(FullImageViewActivity target, View source) {
    target.relative_back = Utils.findRequiredViewAsType(source, R.id.relative_back, "field 'relative_back'", RelativeLayout.class);
    target.img_full = Utils.findRequiredViewAsType(source, R.id.img_full, "field 'img_full'", ImageView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    // The tab strip is the only field whose name differs from its id: the field is tabLayout and
    // the id is tab_layout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.fabshare = Utils.findRequiredViewAsType(source, R.id.fabshare, "field 'fabshare'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
  }
}
