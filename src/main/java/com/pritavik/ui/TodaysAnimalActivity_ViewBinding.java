/*
 * Fills nine view fields of TodaysAnimalActivity from their ids in a source view: the root frame,
 * the title, the back, save, search, filter and sell layouts, the animal list and the
 * pull-to-refresh layout. unbind nulls the same nine fields. With the one-argument constructor,
 * the activity's own window supplies the views.
 */
package com.pritavik.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class TodaysAnimalActivity_ViewBinding implements Unbinder {
  private TodaysAnimalActivity target;

  @UiThread
  public TodaysAnimalActivity_ViewBinding(TodaysAnimalActivity target) {
    // The views are looked up in the window's decor view, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodaysAnimalActivity_ViewBinding(TodaysAnimalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when an id is missing or its view has
    // a different type, so a layout lacking any of these nine ids fails at bind time.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout_todays_animal, "field 'rootLayout'", FrameLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_Title, "field 'textViewTitle'", TextView.class);
    target.llBackToolbar = Utils.findRequiredViewAsType(source, R.id.ll_BackToolbar, "field 'llBackToolbar'", LinearLayout.class);
    target.llSaveData = Utils.findRequiredViewAsType(source, R.id.ll_SaveData, "field 'llSaveData'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_Search, "field 'llSearch'", LinearLayout.class);
    target.llFilterAnim = Utils.findRequiredViewAsType(source, R.id.ll_filter_anim, "field 'llFilterAnim'", LinearLayout.class);
    target.llSellAnim = Utils.findRequiredViewAsType(source, R.id.ll_sell_anim, "field 'llSellAnim'", LinearLayout.class);
    target.animalListRecycler = Utils.findRequiredViewAsType(source, R.id.animal_recycler, "field 'animalListRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodaysAnimalActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of quietly
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.textViewTitle = null;
    target.llBackToolbar = null;
    target.llSaveData = null;
    target.llSearch = null;
    target.llFilterAnim = null;
    target.llSellAnim = null;
    target.animalListRecycler = null;
    target.refreshLayout = null;
  }
}
