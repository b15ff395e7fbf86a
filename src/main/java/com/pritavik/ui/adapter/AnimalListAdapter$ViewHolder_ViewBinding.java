/*
 * Fills every view field of the listing row holder from the inflated row and clears them all on
 * unbind. The constructor runs once per holder, when the adapter's ViewHolder constructor calls
 * ButterKnife.bind, so later binds read these fields without any lookup. Every lookup is required:
 * a missing id or a view of another class throws an IllegalStateException whose message names the
 * field.
 */
package com.pritavik.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class AnimalListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnimalListAdapter.ViewHolder target;

  public AnimalListAdapter$ViewHolder_ViewBinding(AnimalListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This card is the tap target whose listener passes the entry and animalImage to the adapter
    // listener's animalInfo callback.
    target.animalLayout = Utils.findRequiredViewAsType(source, R.id.animal_Layout, "field 'animalLayout'", CardView.class);
    target.animalImage = Utils.findRequiredViewAsType(source, R.id.imageView_AnimalImage, "field 'animalImage'", ImageView.class);
    target.imgOwnerPic = Utils.findRequiredViewAsType(source, R.id.img_owner_pic, "field 'imgOwnerPic'", ImageView.class);
    target.ownerName = Utils.findRequiredViewAsType(source, R.id.textView_OwnerNameValue, "field 'ownerName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.textView_ContactValue, "field 'phone'", TextView.class);
    // The id is named like an edit text but the field is typed TextView, so any TextView subclass
    // at that id, EditText included, passes the cast.
    target.discription = Utils.findRequiredViewAsType(source, R.id.editText_Specification, "field 'discription'", TextView.class);
    target.typeValue = Utils.findRequiredViewAsType(source, R.id.textView_AnimalTypeVal, "field 'typeValue'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.textView_AnimalPriceValue, "field 'price'", TextView.class);
    target.milkQuantity = Utils.findRequiredViewAsType(source, R.id.textView_MilkValue, "field 'milkQuantity'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.textView_Comment, "field 'comment'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_Comment, "field 'llComment'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_Share, "field 'llShare'", LinearLayout.class);
    target.llDistance = Utils.findRequiredViewAsType(source, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
    target.llDialNumber = Utils.findRequiredViewAsType(source, R.id.ll_DialNumber, "field 'llDialNumber'", LinearLayout.class);
    // The dial and chat areas both pass the owner's alternate phone, read from the list at tap
    // time, to the adapter's listener.
    target.llWhatAppChat = Utils.findRequiredViewAsType(source, R.id.ll_WhatAppChat, "field 'llWhatAppChat'", LinearLayout.class);
    target.textViewShare = Utils.findRequiredViewAsType(source, R.id.textView_Share, "field 'textViewShare'", TextView.class);
    target.textViewNotice = Utils.findRequiredViewAsType(source, R.id.textView_Notice, "field 'textViewNotice'", TextView.class);
    target.textViewNoticeVal = Utils.findRequiredViewAsType(source, R.id.textView_NoticeVal, "field 'textViewNoticeVal'", TextView.class);
    target.textViewDistanceValue = Utils.findRequiredViewAsType(source, R.id.textView_distanceValue, "field 'textViewDistanceValue'", TextView.class);
    target.textViewDistance = Utils.findRequiredViewAsType(source, R.id.textView_distance, "field 'textViewDistance'", TextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textView_Time, "field 'textViewTime'", TextView.class);
    // llTime and llAnimalInfo work together: the adapter hides the time row and drops the info
    // layout's weight sum from 5 to 4 when an entry has no added time.
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    target.llAnimalInfo = Utils.findRequiredViewAsType(source, R.id.layout_AnimalInfo, "field 'llAnimalInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnimalListAdapter.ViewHolder target = this.target;
    // A binding can be cleared once; this check makes a second unbind fail instead of repeating
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no reference to its
    // row's views after unbinding.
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
