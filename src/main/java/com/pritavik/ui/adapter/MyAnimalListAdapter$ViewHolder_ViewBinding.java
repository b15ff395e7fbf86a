/*
 * Fills the view fields of an animal-row ViewHolder by finding each widget in the row by resource
 * id, and releases them again in unbind. The constructor runs when ButterKnife.bind is called from
 * the holder's constructor, so every field is set before the adapter binds data into it. unbind
 * may then be called once.
 */
package com.pritavik.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

/**
 * Holds the bound holder until unbind; null afterwards marks the binding as released.
 */
public class MyAnimalListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAnimalListAdapter.ViewHolder target;

  public MyAnimalListAdapter$ViewHolder_ViewBinding(MyAnimalListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups throw IllegalStateException naming the field when the row lacks the id or
    // the view is not of the given class, so a layout mismatch fails when the holder is created
    // rather than on first use.
    target.animalLayout = Utils.findRequiredViewAsType(source, R.id.animal_Layout, "field 'animalLayout'", FrameLayout.class);
    target.animalImage = Utils.findRequiredViewAsType(source, R.id.imageView_AnimalImage, "field 'animalImage'", ImageView.class);
    target.ownerName = Utils.findRequiredViewAsType(source, R.id.textView_OwnerNameValue, "field 'ownerName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.textView_ContactValue, "field 'phone'", TextView.class);
    // Any TextView subclass, EditText included, satisfies this TextView lookup.
    target.discription = Utils.findRequiredViewAsType(source, R.id.editText_Specification, "field 'discription'", TextView.class);
    target.typeValue = Utils.findRequiredViewAsType(source, R.id.textView_AnimalTypeVal, "field 'typeValue'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.textView_AnimalPriceValue, "field 'price'", TextView.class);
    target.milkQuantity = Utils.findRequiredViewAsType(source, R.id.textView_MilkValue, "field 'milkQuantity'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.textView_Like, "field 'like'", TextView.class);
    target.imageViewLike = Utils.findRequiredViewAsType(source, R.id.imageView_Like, "field 'imageViewLike'", ImageView.class);
    target.unLike = Utils.findRequiredViewAsType(source, R.id.textView_Unlike, "field 'unLike'", TextView.class);
    target.imageViewUnLike = Utils.findRequiredViewAsType(source, R.id.imageView_UnLike, "field 'imageViewUnLike'", ImageView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.textView_Comment, "field 'comment'", TextView.class);
    target.textViewSoldOut = Utils.findRequiredViewAsType(source, R.id.textView_SoldOut, "field 'textViewSoldOut'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_Comment, "field 'llComment'", LinearLayout.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_Like, "field 'llLike'", LinearLayout.class);
    target.llUnLike = Utils.findRequiredViewAsType(source, R.id.ll_UnLike, "field 'llUnLike'", LinearLayout.class);
    target.llSoldOut = Utils.findRequiredViewAsType(source, R.id.ll_SoldOut, "field 'llSoldOut'", LinearLayout.class);
    target.llDeleteAnimal = Utils.findRequiredViewAsType(source, R.id.ll_DeleteAnimal, "field 'llDeleteAnimal'", LinearLayout.class);
    target.textViewNotice = Utils.findRequiredViewAsType(source, R.id.textView_Notice, "field 'textViewNotice'", TextView.class);
    target.textViewNoticeVal = Utils.findRequiredViewAsType(source, R.id.textView_NoticeVal, "field 'textViewNoticeVal'", TextView.class);
    // This is the only optional lookup here; a layout without this id leaves
    // textView_distanceValue null instead of throwing, matching its @Nullable mark in the holder.
    target.textView_distanceValue = Utils.findOptionalViewAsType(source, R.id.textView_distanceValue, "field 'textView_distanceValue'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAnimalListAdapter.ViewHolder target = this.target;
    // Copying target into a local first lets the null check and the clearing act on one value; a
    // repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to one list must also be
    // added to the other.
    target.animalLayout = null;
    target.animalImage = null;
    target.ownerName = null;
    target.phone = null;
    target.discription = null;
    target.typeValue = null;
    target.price = null;
    target.milkQuantity = null;
    target.like = null;
    target.imageViewLike = null;
    target.unLike = null;
    target.imageViewUnLike = null;
    target.comment = null;
    target.textViewSoldOut = null;
    target.llComment = null;
    target.llLike = null;
    target.llUnLike = null;
    target.llSoldOut = null;
    target.llDeleteAnimal = null;
    target.textViewNotice = null;
    target.textViewNoticeVal = null;
    target.textView_distanceValue = null;
  }
}
