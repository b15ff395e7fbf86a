/*
 * Fills MyAnimal's fifteen view fields from the inflated hierarchy and clears them again in
 * unbind(). The binding installs no listeners, so unbind() only has field references to drop. Each
 * lookup is required: a missing id, or a view that is not the declared type, makes the constructor
 * throw IllegalStateException with the quoted field description.
 */
package com.pritavik.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class MyAnimal_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards means the binding has been cleared.
   */
  private MyAnimal target;

  public MyAnimal_ViewBinding(MyAnimal target, View source) {
    this.target = target;

    // These field names are tied to the ids given here, which differ from the ids used for fields
    // of the same name in MyAnimalDetail. For example, rootLayout is root_layout_myanimal here but
    // root_layout there, and textViewTitle is textView_TitleBar here but textView_Title there.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout_myanimal, "field 'rootLayout'", LinearLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_TitleBar, "field 'textViewTitle'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.llSyncMyAnimalList = Utils.findRequiredViewAsType(source, R.id.ll_SyncMyAnimalList, "field 'llSyncMyAnimalList'", LinearLayout.class);
    target.animalListRecycler = Utils.findRequiredViewAsType(source, R.id.animal_recycler, "field 'animalListRecycler'", RecyclerView.class);
    target.llGetOldAnimal = Utils.findRequiredViewAsType(source, R.id.ll_GetOldAnimal, "field 'llGetOldAnimal'", LinearLayout.class);
    target.llUserPic = Utils.findRequiredViewAsType(source, R.id.ll_user_pic_activity, "field 'llUserPic'", LinearLayout.class);
    target.buttonTellFriend = Utils.findRequiredViewAsType(source, R.id.tell_friend, "field 'buttonTellFriend'", Button.class);
    target.buttonSellAnim = Utils.findRequiredViewAsType(source, R.id.btn_sell_animal, "field 'buttonSellAnim'", Button.class);
    target.buttonPost = Utils.findRequiredViewAsType(source, R.id.btn_Post, "field 'buttonPost'", Button.class);
    // The field getImageViewUserPicActivity is filled from imageView_UserImage. The quoted
    // description is used only in the exception message.
    target.getImageViewUserPicActivity = Utils.findRequiredViewAsType(source, R.id.imageView_UserImage, "field 'getImageViewUserPicActivity'", ImageView.class);
    target.editTextAboutUser = Utils.findRequiredViewAsType(source, R.id.editText_about_user, "field 'editTextAboutUser'", EditText.class);
    target.textViewLblAddPhotoActvity = Utils.findRequiredViewAsType(source, R.id.textView_lbl_add_photo_activity, "field 'textViewLblAddPhotoActvity'", TextView.class);
    target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textView_Count, "field 'textViewCount'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes any later unbind() call fail fast with
    // IllegalStateException.
    MyAnimal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the old views be collected once the fragment's view is destroyed,
    // even while the fragment object itself stays alive.
    target.rootLayout = null;
    target.textViewTitle = null;
    target.emptyView = null;
    target.llSyncMyAnimalList = null;
    target.animalListRecycler = null;
    target.llGetOldAnimal = null;
    target.llUserPic = null;
    target.buttonTellFriend = null;
    target.buttonSellAnim = null;
    target.buttonPost = null;
    target.getImageViewUserPicActivity = null;
    target.editTextAboutUser = null;
    target.textViewLblAddPhotoActvity = null;
    target.textViewCount = null;
    target.refreshLayout = null;
  }
}
