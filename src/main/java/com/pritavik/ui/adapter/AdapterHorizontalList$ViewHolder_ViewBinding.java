/*
 * Binds the three views of one row, the card container, the animal image and the time text, from
 * the row's inflated view, and releases them in unbind.
 */
package com.pritavik.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class AdapterHorizontalList$ViewHolder_ViewBinding implements Unbinder {
  private AdapterHorizontalList.ViewHolder target;

  @UiThread
  public AdapterHorizontalList$ViewHolder_ViewBinding(AdapterHorizontalList.ViewHolder target,
      View source) {
    // Unlike the activity bindings there is no one-argument constructor; source is the row view
    // that the holder passes in.
    this.target = target;

    target.ll_main = Utils.findRequiredViewAsType(source, R.id.cardview_todays_anim, "field 'll_main'", LinearLayout.class);
    target.animalImage = Utils.findRequiredViewAsType(source, R.id.imageView_AnimalImage, "field 'animalImage'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.textView_AnimalTimeValue, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterHorizontalList.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.ll_main = null;
    target.animalImage = null;
    target.time = null;
  }
}
