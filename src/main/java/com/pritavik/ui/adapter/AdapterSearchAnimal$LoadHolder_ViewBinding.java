/*
 * Looks up the progress bar in a load-row view and stores it on a LoadHolder, then clears that
 * reference on unbind.
 */
package com.pritavik.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class AdapterSearchAnimal$LoadHolder_ViewBinding implements Unbinder {
  private AdapterSearchAnimal.LoadHolder target;

  public AdapterSearchAnimal$LoadHolder_ViewBinding(AdapterSearchAnimal.LoadHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AdapterSearchAnimal.LoadHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
