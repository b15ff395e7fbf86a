/*
 * Assigns views found by id to twenty-eight fields of an AnimalDetail object and clears them again
 * on unbind. The one-argument constructor searches the target's whole window, and the two-argument
 * form searches any given root view. Lookups run in order, and the first failing one aborts the
 * rest while leaving earlier fields set. unbind is one-shot: it forgets the target, then nulls the
 * same twenty-eight fields.
 */
package com.pritavik.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;
import com.google.android.gms.ads.AdView;

public class AnimalDetail_ViewBinding implements Unbinder {
  private AnimalDetail target;

  /**
   * Uses the window's decor view as the search root. The layout holding these ids must already be
   * in the target's window when this runs, or the first lookup throws.
   */
  @UiThread
  public AnimalDetail_ViewBinding(AnimalDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnimalDetail_ViewBinding(AnimalDetail target, View source) {
    this.target = target;

    // Each call finds the id beneath source and casts it to the named class. It throws with the
    // quoted field description if the view is missing or of another type.
    target.bannerPager = Utils.findRequiredViewAsType(source, R.id.pager_banner, "field 'bannerPager'", ViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerCountDots, "field 'pagerIndicator'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_DtlOwnerComment, "field 'llComment'", LinearLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.ll_RightArrow, "field 'btnNext'", LinearLayout.class);
    target.btnPre = Utils.findRequiredViewAsType(source, R.id.ll_LeftArrow, "field 'btnPre'", LinearLayout.class);
    target.textViewPriceValue = Utils.findRequiredViewAsType(source, R.id.textView_DtlPrice, "field 'textViewPriceValue'", TextView.class);
    target.textViewAnimalTypeValue = Utils.findRequiredViewAsType(source, R.id.textView_AnimalTypeVal, "field 'textViewAnimalTypeValue'", TextView.class);
    target.textViewOwnerName = Utils.findRequiredViewAsType(source, R.id.textView_DtlOwnerName, "field 'textViewOwnerName'", TextView.class);
    target.textViewOwnerAddress = Utils.findRequiredViewAsType(source, R.id.textView_DtlOwnerAddress, "field 'textViewOwnerAddress'", TextView.class);
    target.textViewAgeValue = Utils.findRequiredViewAsType(source, R.id.textView_DtlAgeValue, "field 'textViewAgeValue'", TextView.class);
    target.textViewMilkValue = Utils.findRequiredViewAsType(source, R.id.textView_DtlMilkCapValue, "field 'textViewMilkValue'", TextView.class);
    target.imageViewColor = Utils.findRequiredViewAsType(source, R.id.imageView_DtlAnimalColor, "field 'imageViewColor'", ImageView.class);
    // The class argument, not the field name, decides the cast, so the view with id llZoomImage
    // must be a LinearLayout.
    target.imageViewZoom = Utils.findRequiredViewAsType(source, R.id.llZoomImage, "field 'imageViewZoom'", LinearLayout.class);
    target.textViewChildValue = Utils.findRequiredViewAsType(source, R.id.textView_DtlChildValue, "field 'textViewChildValue'", TextView.class);
    target.textViewWaightValue = Utils.findRequiredViewAsType(source, R.id.textView_DtlAroundWaightValue, "field 'textViewWaightValue'", TextView.class);
    target.textViewDisValue = Utils.findRequiredViewAsType(source, R.id.textView_DtlProductDisValue, "field 'textViewDisValue'", TextView.class);
    target.textViewDistanceValue = Utils.findRequiredViewAsType(source, R.id.textView_DistValue, "field 'textViewDistanceValue'", TextView.class);
    target.llOwnerContact = Utils.findRequiredViewAsType(source, R.id.ll_DtlOwnerContactNo, "field 'llOwnerContact'", LinearLayout.class);
    target.textViewContactValue = Utils.findRequiredViewAsType(source, R.id.textView_DtlOwnerContactValue, "field 'textViewContactValue'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_Title, "field 'textViewTitle'", TextView.class);
    target.llBackToolbar = Utils.findRequiredViewAsType(source, R.id.ll_BackToolbar, "field 'llBackToolbar'", LinearLayout.class);
    target.llWhatAppChat = Utils.findRequiredViewAsType(source, R.id.ll_WhatAppChat, "field 'llWhatAppChat'", LinearLayout.class);
    target.llSaveData = Utils.findRequiredViewAsType(source, R.id.ll_SaveData, "field 'llSaveData'", LinearLayout.class);
    target.llDisLbl = Utils.findRequiredViewAsType(source, R.id.distanceLbl, "field 'llDisLbl'", LinearLayout.class);
    // Likewise, the view with id animal_Layout_distance must be a LinearLayout, because that is
    // the class passed for cardView.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.animal_Layout_distance, "field 'cardView'", LinearLayout.class);
    // Only the reference is stored; nothing here loads an ad.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.textViewNote = Utils.findRequiredViewAsType(source, R.id.textView_NoteDetail, "field 'textViewNote'", TextView.class);
    target.scrollViewVerticle = Utils.findRequiredViewAsType(source, R.id.scrollViewDetail, "field 'scrollViewVerticle'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Taking the target into a local and nulling this.target before anything else makes a repeated
    // unbind hit the IllegalStateException instead of running twice.
    AnimalDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every bound field of the target is null, so target code that touches
    // them later would throw NullPointerException. The constructor set no listeners, so nothing
    // else needs detaching.
    target.bannerPager = null;
    target.pagerIndicator = null;
    target.llComment = null;
    target.btnNext = null;
    target.btnPre = null;
    target.textViewPriceValue = null;
    target.textViewAnimalTypeValue = null;
    target.textViewOwnerName = null;
    target.textViewOwnerAddress = null;
    target.textViewAgeValue = null;
    target.textViewMilkValue = null;
    target.imageViewColor = null;
    target.imageViewZoom = null;
    target.textViewChildValue = null;
    target.textViewWaightValue = null;
    target.textViewDisValue = null;
    target.textViewDistanceValue = null;
    target.llOwnerContact = null;
    target.textViewContactValue = null;
    target.textViewTitle = null;
    target.llBackToolbar = null;
    target.llWhatAppChat = null;
    target.llSaveData = null;
    target.llDisLbl = null;
    target.cardView = null;
    target.mAdView = null;
    target.textViewNote = null;
    target.scrollViewVerticle = null;
  }
}
