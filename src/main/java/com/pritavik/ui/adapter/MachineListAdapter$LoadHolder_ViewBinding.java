/*
 * Looks up the progress bar in an inflated footer row and stores it on the LoadHolder, then clears
 * that field again on unbind.
 */
package com.pritavik.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class MachineListAdapter$LoadHolder_ViewBinding implements Unbinder {
  private MachineListAdapter.LoadHolder target;

  public MachineListAdapter$LoadHolder_ViewBinding(MachineListAdapter.LoadHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MachineListAdapter.LoadHolder target = this.target;
    // Target is cleared before the field, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
