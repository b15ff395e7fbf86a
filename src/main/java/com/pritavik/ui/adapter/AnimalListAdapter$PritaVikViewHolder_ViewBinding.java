/*
 * The sell_layout card is a required lookup: it throws, naming the field in its message, if the id
 * is missing or the view is not a CardView. unbind drops the target reference before the field, so
 * calling it again fails with IllegalStateException.
 */
package com.pritavik.ui.adapter;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

/**
 * Binds PritaVikViewHolder's sell card and clears it on unbind.
 */
public class AnimalListAdapter$PritaVikViewHolder_ViewBinding implements Unbinder {
  private AnimalListAdapter.PritaVikViewHolder target;

  public AnimalListAdapter$PritaVikViewHolder_ViewBinding(
      AnimalListAdapter.PritaVikViewHolder target, View source) {
    this.target = target;

    target.mSellLayout = Utils.findRequiredViewAsType(source, R.id.sell_layout, "field 'mSellLayout'", CardView.class);
  }

  @Override
  public void unbind() {
    AnimalListAdapter.PritaVikViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSellLayout = null;
  }
}
