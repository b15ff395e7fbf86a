/*
 * Connects the three views that Home reads through its mainLinearLayout, viewPager and tabLayout
 * fields, looking each up by id in a source view. The one-argument constructor uses the activity
 * window's decor view as that source. unbind clears the fields again.
 */
package com.pritavik.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;
import com.pritavik.ui.custom.SoftInputListnerLinearLayout;
import com.google.android.material.tabs.TabLayout;

public class Home_ViewBinding implements Unbinder {
  private Home target;

  @UiThread
  public Home_ViewBinding(Home target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Home_ViewBinding(Home target, View source) {
    this.target = target;

    target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLinearLayout'", SoftInputListnerLinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home target = this.target;
    // Allows unbind only once; after the target is dropped, a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLinearLayout = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
