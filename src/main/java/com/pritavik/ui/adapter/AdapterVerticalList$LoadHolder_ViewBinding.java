/*
 * Binds the footer holder's progress bar from its inflated row and clears it again on unbind. A
 * row without R.id.progressBar makes construction throw.
 */
package com.pritavik.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class AdapterVerticalList$LoadHolder_ViewBinding implements Unbinder {
  private AdapterVerticalList.LoadHolder target;

  public AdapterVerticalList$LoadHolder_ViewBinding(AdapterVerticalList.LoadHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AdapterVerticalList.LoadHolder target = this.target;
    // Unbinding twice throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
