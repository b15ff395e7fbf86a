/*
 * Fills the view fields of SearchAnimalActivity by finding each required view by id under a source
 * view and checking its type. The layouts, spinners, text fields, recycler and swipe-refresh
 * layout all come from the same source. unbind sets every one of those fields back to null and
 * then refuses further calls.
 */
package com.pritavik.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class SearchAnimalActivity_ViewBinding implements Unbinder {
  private SearchAnimalActivity target;

  @UiThread
  public SearchAnimalActivity_ViewBinding(SearchAnimalActivity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAnimalActivity_ViewBinding(SearchAnimalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class, and the
    // quoted field description appears in that error.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_Search, "field 'llSearch'", LinearLayout.class);
    target.llClear = Utils.findRequiredViewAsType(source, R.id.ll_Clear, "field 'llClear'", LinearLayout.class);
    target.editTextShowError = Utils.findRequiredViewAsType(source, R.id.editText_ShowError, "field 'editTextShowError'", EditText.class);
    target.llAdvanceSearch = Utils.findRequiredViewAsType(source, R.id.ll_AdvanceSearch, "field 'llAdvanceSearch'", LinearLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_Title, "field 'textViewTitle'", TextView.class);
    target.animalListRecycler = Utils.findRequiredViewAsType(source, R.id.animal_recycler, "field 'animalListRecycler'", RecyclerView.class);
    target.spinnerAnimalType = Utils.findRequiredViewAsType(source, R.id.spinner_AnimalType, "field 'spinnerAnimalType'", Spinner.class);
    target.spinnerSubCategory = Utils.findRequiredViewAsType(source, R.id.spinner_SubCategory, "field 'spinnerSubCategory'", Spinner.class);
    target.spinnerMilkQty = Utils.findRequiredViewAsType(source, R.id.spinner_MilkQty, "field 'spinnerMilkQty'", Spinner.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_BackToolbar, "field 'llBack'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAnimalActivity target = this.target;
    // Clearing this.target first makes a repeated unbind fail here with IllegalStateException
    // before any field is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.llSearch = null;
    target.llClear = null;
    target.editTextShowError = null;
    target.llAdvanceSearch = null;
    target.textViewTitle = null;
    target.animalListRecycler = null;
    target.spinnerAnimalType = null;
    target.spinnerSubCategory = null;
    target.spinnerMilkQty = null;
    target.llBack = null;
    target.refreshLayout = null;
  }
}
