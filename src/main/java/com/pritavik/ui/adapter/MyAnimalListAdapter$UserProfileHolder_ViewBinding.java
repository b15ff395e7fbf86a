/*
 * Connects the five profile-header widgets of a UserProfileHolder to views found in its row by
 * resource id, and clears them again on unbind. Every lookup is optional, so a missing view leaves
 * its field null instead of failing.
 */
package com.pritavik.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class MyAnimalListAdapter$UserProfileHolder_ViewBinding implements Unbinder {
  private MyAnimalListAdapter.UserProfileHolder target;

  public MyAnimalListAdapter$UserProfileHolder_ViewBinding(MyAnimalListAdapter.UserProfileHolder target,
      View source) {
    this.target = target;

    target.imageView_user_pic = Utils.findOptionalViewAsType(source, R.id.imageView_UserImage, "field 'imageView_user_pic'", ImageView.class);
    target.textView_lbl_addphoto = Utils.findOptionalViewAsType(source, R.id.textView_Title, "field 'textView_lbl_addphoto'", TextView.class);
    target.llUserPic = Utils.findOptionalViewAsType(source, R.id.ll_user_pic, "field 'llUserPic'", LinearLayout.class);
    target.editTextAboutUser = Utils.findOptionalViewAsType(source, R.id.editText_about_user, "field 'editTextAboutUser'", EditText.class);
    target.buttonPost = Utils.findOptionalViewAsType(source, R.id.btn_Post, "field 'buttonPost'", Button.class);
  }

  @Override
  public void unbind() {
    MyAnimalListAdapter.UserProfileHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its view references after unbinding.
    target.imageView_user_pic = null;
    target.textView_lbl_addphoto = null;
    target.llUserPic = null;
    target.editTextAboutUser = null;
    target.buttonPost = null;
  }
}
