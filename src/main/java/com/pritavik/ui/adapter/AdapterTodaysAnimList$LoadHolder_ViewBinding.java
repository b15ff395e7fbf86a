/*
 * Fills the progressBar field of an AdapterTodaysAnimList.LoadHolder from its row view and clears
 * it on unbind. The constructor must run first, and a second unbind throws IllegalStateException
 * because the target reference is already null.
 */
package com.pritavik.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class AdapterTodaysAnimList$LoadHolder_ViewBinding implements Unbinder {
  private AdapterTodaysAnimList.LoadHolder target;

  @UiThread
  public AdapterTodaysAnimList$LoadHolder_ViewBinding(AdapterTodaysAnimList.LoadHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterTodaysAnimList.LoadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
