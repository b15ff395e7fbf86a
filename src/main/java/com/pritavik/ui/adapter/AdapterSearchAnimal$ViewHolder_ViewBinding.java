/*
 * Fills each view field of a search-result row holder from the row's inflated view, and empties
 * those fields again on unbind. The constructor resolves every field by its resource ID in one
 * pass and keeps the holder. unbind drops the holder first and then nulls each field, so it can
 * run only once per binding. The field names and view IDs here match the @BindView annotations on
 * AdapterSearchAnimal.ViewHolder. A view added or renamed there needs a matching line in both
 * methods.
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

public class AdapterSearchAnimal$ViewHolder_ViewBinding implements Unbinder {
  private AdapterSearchAnimal.ViewHolder target;

  /**
   * ButterKnife.bind in the holder's constructor creates this object. By the time the constructor
   * returns, every annotated field of the holder refers to a view inside source.
   */
  public AdapterSearchAnimal$ViewHolder_ViewBinding(AdapterSearchAnimal.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is not found under source or the view is not of the
    // requested class. The quoted field name goes into that error, so a layout lacking any one of
    // these IDs fails the whole row when it is created.
    target.animalLayout = Utils.findRequiredViewAsType(source, R.id.animal_Layout, "field 'animalLayout'", CardView.class);
    target.animalImage = Utils.findRequiredViewAsType(source, R.id.imageView_AnimalImage, "field 'animalImage'", ImageView.class);
    target.imgOwnerPic = Utils.findRequiredViewAsType(source, R.id.img_owner_pic, "field 'imgOwnerPic'", ImageView.class);
    target.ownerName = Utils.findRequiredViewAsType(source, R.id.textView_OwnerNameValue, "field 'ownerName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.textView_ContactValue, "field 'phone'", TextView.class);
    // discription is read as a TextView even though its ID is editText_Specification. An EditText
    // would also pass, since it extends TextView.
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
  public void unbind() {
    AdapterSearchAnimal.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call hits the exception above instead of
    // running the nulling again.
    this.target = null;

    // This list must match the constructor field for field. Any field left out here keeps its view
    // reachable from the holder after unbinding.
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
