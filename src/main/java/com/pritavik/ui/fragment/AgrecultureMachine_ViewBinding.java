/*
 * Connects an AgrecultureMachine object's view fields to views found by id under a given root
 * view, and disconnects them again. The constructor fills thirteen fields in one pass. unbind
 * nulls the same thirteen fields and may run only once per binding object.
 */
package com.pritavik.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;
import com.google.android.gms.ads.AdView;

public class AgrecultureMachine_ViewBinding implements Unbinder {
  private AgrecultureMachine target;

  @UiThread
  public AgrecultureMachine_ViewBinding(AgrecultureMachine target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not of the given class. The quoted string only feeds that message. Binding stops at
    // the first failure, and the fields set before it stay set.
    target.rootFragment = Utils.findRequiredViewAsType(source, R.id.root_fragment_machine, "field 'rootFragment'", FrameLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_Search, "field 'llSearch'", LinearLayout.class);
    target.editTextShowError = Utils.findRequiredViewAsType(source, R.id.editText_ShowError, "field 'editTextShowError'", EditText.class);
    target.llSyncMachineList = Utils.findRequiredViewAsType(source, R.id.ll_SyncMachineList, "field 'llSyncMachineList'", LinearLayout.class);
    target.llSellMachine = Utils.findRequiredViewAsType(source, R.id.ll_sell_machine, "field 'llSellMachine'", LinearLayout.class);
    target.llFilterMachine = Utils.findRequiredViewAsType(source, R.id.ll_filter_machine, "field 'llFilterMachine'", LinearLayout.class);
    target.llAdvanceSearch = Utils.findRequiredViewAsType(source, R.id.ll_AdvanceSearch, "field 'llAdvanceSearch'", LinearLayout.class);
    target.machineListRecycler = Utils.findRequiredViewAsType(source, R.id.machine_recycler, "field 'machineListRecycler'", RecyclerView.class);
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.ll_SearchToolbar, "field 'searchToolbar'", LinearLayout.class);
    target.spinnerSubCategory = Utils.findRequiredViewAsType(source, R.id.spinner_SubCategory, "field 'spinnerSubCategory'", Spinner.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local and then clearing this.target makes a second unbind throw
    // instead of nulling the fields again.
    AgrecultureMachine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the target's references into the view tree, so none of them may
    // be used after unbind unless a new binding is made.
    target.rootFragment = null;
    target.rootLayout = null;
    target.llSearch = null;
    target.editTextShowError = null;
    target.llSyncMachineList = null;
    target.llSellMachine = null;
    target.llFilterMachine = null;
    target.llAdvanceSearch = null;
    target.machineListRecycler = null;
    target.searchToolbar = null;
    target.spinnerSubCategory = null;
    target.mAdView = null;
    target.refreshLayout = null;
  }
}
