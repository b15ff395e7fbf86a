/*
 * Gives each AdapterVerticalList.ViewHolder field its view from the row inflated by the adapter,
 * then drops all those references on unbind. The constructor looks up every id in the source row
 * and casts it to the field's declared type, so the row layout must contain each id with a
 * compatible view class. unbind is a one-shot call that nulls the stored target first and then
 * every view field it set.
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
 * Holds the holder this binding filled so unbind can reach the same fields later; it is the only
 * state the binding keeps.
 */
public class AdapterVerticalList$ViewHolder_ViewBinding implements Unbinder {
  private AdapterVerticalList.ViewHolder target;

  public AdapterVerticalList$ViewHolder_ViewBinding(AdapterVerticalList.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row, and the message names the field. A
    // layout edit that drops or renames an id therefore fails when the holder is built, not when
    // the view is first used.
    target.animalLayout = Utils.findRequiredViewAsType(source, R.id.animal_Layout, "field 'animalLayout'", FrameLayout.class);
    target.animalImage = Utils.findRequiredViewAsType(source, R.id.imageView_AnimalImage, "field 'animalImage'", ImageView.class);
    target.ownerName = Utils.findRequiredViewAsType(source, R.id.textView_OwnerNameValue, "field 'ownerName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.textView_ContactValue, "field 'phone'", TextView.class);
    // The editText_Specification id is bound as a TextView, so any view whose class extends
    // TextView passes this cast, whatever the id suggests.
    target.discription = Utils.findRequiredViewAsType(source, R.id.editText_Specification, "field 'discription'", TextView.class);
    target.typeValue = Utils.findRequiredViewAsType(source, R.id.textView_AnimalTypeVal, "field 'typeValue'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.textView_AnimalPriceValue, "field 'price'", TextView.class);
    target.milkQuantity = Utils.findRequiredViewAsType(source, R.id.textView_MilkValue, "field 'milkQuantity'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.textView_Like, "field 'like'", TextView.class);
    target.imageViewLike = Utils.findRequiredViewAsType(source, R.id.imageView_Like, "field 'imageViewLike'", ImageView.class);
    target.unLike = Utils.findRequiredViewAsType(source, R.id.textView_Unlike, "field 'unLike'", TextView.class);
    target.imageViewUnLike = Utils.findRequiredViewAsType(source, R.id.imageView_UnLike, "field 'imageViewUnLike'", ImageView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.textView_Comment, "field 'comment'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_Comment, "field 'llComment'", LinearLayout.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_Like, "field 'llLike'", LinearLayout.class);
    target.llUnLike = Utils.findRequiredViewAsType(source, R.id.ll_UnLike, "field 'llUnLike'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_Share, "field 'llShare'", LinearLayout.class);
    target.llDistance = Utils.findRequiredViewAsType(source, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
    target.llDialNumber = Utils.findRequiredViewAsType(source, R.id.ll_DialNumber, "field 'llDialNumber'", LinearLayout.class);
    target.textViewShare = Utils.findRequiredViewAsType(source, R.id.textView_Share, "field 'textViewShare'", TextView.class);
    target.textViewNotice = Utils.findRequiredViewAsType(source, R.id.textView_Notice, "field 'textViewNotice'", TextView.class);
    target.textViewNoticeVal = Utils.findRequiredViewAsType(source, R.id.textView_NoticeVal, "field 'textViewNoticeVal'", TextView.class);
    target.textViewDistanceValue = Utils.findRequiredViewAsType(source, R.id.textView_distanceValue, "field 'textViewDistanceValue'", TextView.class);
    target.textViewDistance = Utils.findRequiredViewAsType(source, R.id.textView_distance, "field 'textViewDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterVerticalList.ViewHolder target = this.target;
    // A second unbind throws here because target was cleared on the first call; the check runs
    // before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, in the same order, so the holder no longer holds
    // the row's views.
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
    target.llComment = null;
    target.llLike = null;
    target.llUnLike = null;
    target.llShare = null;
    target.llDistance = null;
    target.llDialNumber = null;
    target.textViewShare = null;
    target.textViewNotice = null;
    target.textViewNoticeVal = null;
    target.textViewDistanceValue = null;
    target.textViewDistance = null;
  }
}
