/*
 * Looks up each of the twenty-three child views of an animal row by resource ID and stores it in
 * the matching field of AdapterTodaysAnimList.ViewHolder, then releases them all on unbind. The
 * constructor takes the holder and the inflated row. unbind is valid once, and afterwards the
 * binding keeps no reference to the holder. The fields set and cleared here must stay in step with
 * the holder's @BindView fields.
 */
package com.pritavik.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class AdapterTodaysAnimList$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  private AdapterTodaysAnimList.ViewHolder target;

  @UiThread
  public AdapterTodaysAnimList$ViewHolder_ViewBinding(AdapterTodaysAnimList.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException naming the field if the row layout lacks the
    // ID or the view cannot be cast to the requested class, so a layout change shows up at bind
    // time rather than as a null field later.
    target.animalLayout = Utils.findRequiredViewAsType(source, R.id.animal_Layout, "field 'animalLayout'", CardView.class);
    target.animalImage = Utils.findRequiredViewAsType(source, R.id.imageView_AnimalImage, "field 'animalImage'", ImageView.class);
    target.imgOwnerPic = Utils.findRequiredViewAsType(source, R.id.img_owner_pic, "field 'imgOwnerPic'", ImageView.class);
    target.ownerName = Utils.findRequiredViewAsType(source, R.id.textView_OwnerNameValue, "field 'ownerName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.textView_ContactValue, "field 'phone'", TextView.class);
    // The discription field is bound to the editText_Specification ID but typed as TextView, so
    // the cast works only while that view is a TextView or a subclass such as EditText.
    target.discription = Utils.findRequiredViewAsType(source, R.id.editText_Specification, "field 'discription'", TextView.class);
    target.typeValue = Utils.findRequiredViewAsType(source, R.id.textView_AnimalTypeVal, "field 'typeValue'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.textView_AnimalPriceValue, "field 'price'", TextView.class);
    target.milkQuantity = Utils.findRequiredViewAsType(source, R.id.textView_MilkValue, "field 'milkQuantity'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.textView_Comment, "field 'comment'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_Comment, "field 'llComment'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_Share, "field 'llShare'", LinearLayout.class);
    target.llDistance = Utils.findRequiredViewAsType(source, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
    target.llDialNumber = Utils.findRequiredViewAsType(source, R.id.ll_DialNumber, "field 'llDialNumber'", LinearLayout.class);
    target.llWhatAppChat = Utils.findRequiredViewAsType(source, R.id.ll_WhatAppChat, "field 'llWhatAppChat'", LinearLayout.class);
    target.textViewShare = Utils.findRequiredViewAsType(source, R.id.textView_Share, "field 'textViewShare'", TextView.class);
    target.textViewNotice = Utils.findRequiredViewAsType(source, R.id.textView_Notice, "field 'textViewNotice'", TextView.class);
    target.textViewNoticeVal = Utils.findRequiredViewAsType(source, R.id.textView_NoticeVal, "field 'textViewNoticeVal'", TextView.class);
    target.textViewDistanceValue = Utils.findRequiredViewAsType(source, R.id.textView_distanceValue, "field 'textViewDistanceValue'", TextView.class);
    target.textViewDistance = Utils.findRequiredViewAsType(source, R.id.textView_distance, "field 'textViewDistance'", TextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textView_Time, "field 'textViewTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    target.llAnimalInfo = Utils.findRequiredViewAsType(source, R.id.layout_AnimalInfo, "field 'llAnimalInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before nulling the field, so the per-view clears below still
    // have the holder to write to.
    AdapterTodaysAnimList.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row views. Any field added to the
    // constructor needs a matching line here.
    target.animalLayout = null;
    target.animalImage = null;
    target.imgOwnerPic = null;
    target.ownerName = null;
    target.phone = null;
    target.discription = null;
    target.typeValue = null;
    target.price = null;
    target.milkQuantity = null;
    target.comment = null;
    target.llComment = null;
    target.llShare = null;
    target.llDistance = null;
    target.llDialNumber = null;
    target.llWhatAppChat = null;
    target.textViewShare = null;
    target.textViewNotice = null;
    target.textViewNoticeVal = null;
    target.textViewDistanceValue = null;
    target.textViewDistance = null;
    target.textViewTime = null;
    target.llTime = null;
    target.llAnimalInfo = null;
  }
}
