/*
 * Finds the load row's progress bar in the given view, stores it in the holder and nulls it on
 * unbind. A second unbind throws, because the target reference is already null.
 */
package com.pritavik.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class AnimalListAdapter$LoadHolder_ViewBinding implements Unbinder {
  private AnimalListAdapter.LoadHolder target;

  public AnimalListAdapter$LoadHolder_ViewBinding(AnimalListAdapter.LoadHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AnimalListAdapter.LoadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
