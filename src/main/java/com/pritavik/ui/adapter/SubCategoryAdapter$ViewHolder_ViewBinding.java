/*
 * Binds a SubCategoryAdapter.ViewHolder to its row. The constructor looks up four views in source
 * by id and stores them in the holder's fields, and unbind clears those fields again. Each
 * description string names the field in the error raised when a required view is missing or has
 * the wrong type.
 */
package com.pritavik.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class SubCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubCategoryAdapter.ViewHolder target;

  @UiThread
  public SubCategoryAdapter$ViewHolder_ViewBinding(SubCategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.radioButtonSubCategory = Utils.findRequiredViewAsType(source, R.id.radioButton_SubCategory, "field 'radioButtonSubCategory'", RadioButton.class);
    target.textViewSubCategoryName = Utils.findRequiredViewAsType(source, R.id.textView_SubCategoryName, "field 'textViewSubCategoryName'", TextView.class);
    target.imageViewSubCategory = Utils.findRequiredViewAsType(source, R.id.imageView_SubCategory, "field 'imageViewSubCategory'", ImageView.class);
    target.llMainSubCategory = Utils.findRequiredViewAsType(source, R.id.ll_MainSubCategory, "field 'llMainSubCategory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtonSubCategory = null;
    target.textViewSubCategoryName = null;
    target.imageViewSubCategory = null;
    target.llMainSubCategory = null;
  }
}
