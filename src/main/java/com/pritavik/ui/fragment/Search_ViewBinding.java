/*
 * Assigns Search's twelve view fields, including spinners, a swipe-refresh layout and a Google
 * Mobile Ads AdView, from the inflated hierarchy, and clears them in unbind(). No click listeners
 * are installed. Every lookup is required: a missing id, or a view of the wrong type, makes the
 * constructor throw IllegalStateException naming the field.
 */
package com.pritavik.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;
import com.google.android.gms.ads.AdView;

public class Search_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind().
   */
  private Search target;

  public Search_ViewBinding(Search target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_Search, "field 'llSearch'", LinearLayout.class);
    target.editTextShowError = Utils.findRequiredViewAsType(source, R.id.editText_ShowError, "field 'editTextShowError'", EditText.class);
    target.llSyncAnimalList = Utils.findRequiredViewAsType(source, R.id.ll_SyncAnimalList, "field 'llSyncAnimalList'", LinearLayout.class);
    target.llAdvanceSearch = Utils.findRequiredViewAsType(source, R.id.ll_AdvanceSearch, "field 'llAdvanceSearch'", LinearLayout.class);
    target.animalListRecycler = Utils.findRequiredViewAsType(source, R.id.animal_recycler, "field 'animalListRecycler'", RecyclerView.class);
    target.spinnerAnimalType = Utils.findRequiredViewAsType(source, R.id.spinner_AnimalType, "field 'spinnerAnimalType'", Spinner.class);
    target.spinnerSubCategory = Utils.findRequiredViewAsType(source, R.id.spinner_SubCategory, "field 'spinnerSubCategory'", Spinner.class);
    target.spinnerMilkQty = Utils.findRequiredViewAsType(source, R.id.spinner_MilkQty, "field 'spinnerMilkQty'", Spinner.class);
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.ll_SearchToolbar, "field 'searchToolbar'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The view with id adView must be a com.google.android.gms.ads.AdView or a subclass. This
    // class refers to AdView.class, so the ads library must be on the classpath for the binding to
    // load.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  public void unbind() {
    Search target = this.target;
    // Clearing the reference first turns any second unbind() into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the target's field references are cleared. The views themselves, and anything attached
    // to them, are left as they are.
    target.rootLayout = null;
    target.llSearch = null;
    target.editTextShowError = null;
    target.llSyncAnimalList = null;
    target.llAdvanceSearch = null;
    target.animalListRecycler = null;
    target.spinnerAnimalType = null;
    target.spinnerSubCategory = null;
    target.spinnerMilkQty = null;
    target.searchToolbar = null;
    target.refreshLayout = null;
    target.mAdView = null;
  }
}
