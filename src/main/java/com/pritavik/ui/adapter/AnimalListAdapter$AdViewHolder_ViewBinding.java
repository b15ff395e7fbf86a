/*
 * Looks up the ad row's card and AdView in the given view and stores them in the holder's fields.
 * Each lookup throws an exception naming the field if the id is missing or the view has another
 * class.
 */
package com.pritavik.ui.adapter;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;
import com.google.android.gms.ads.AdView;

public class AnimalListAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private AnimalListAdapter.AdViewHolder target;

  public AnimalListAdapter$AdViewHolder_ViewBinding(AnimalListAdapter.AdViewHolder target,
      View source) {
    this.target = target;

    target.adsCardView = Utils.findRequiredViewAsType(source, R.id.ad_card_view, "field 'adsCardView'", CardView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  public void unbind() {
    AnimalListAdapter.AdViewHolder target = this.target;
    // The target is cleared before its fields, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adsCardView = null;
    target.mAdView = null;
  }
}
