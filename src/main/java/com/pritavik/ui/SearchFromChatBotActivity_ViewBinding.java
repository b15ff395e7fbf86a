/*
 * Fills the view fields of SearchFromChatBotActivity in the same way: each view is looked up by id
 * under the source view, checked against the expected class and assigned to the named field.
 * unbind later drops the target and nulls each of those fields.
 */
package com.pritavik.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class SearchFromChatBotActivity_ViewBinding implements Unbinder {
  private SearchFromChatBotActivity target;

  @UiThread
  public SearchFromChatBotActivity_ViewBinding(SearchFromChatBotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFromChatBotActivity_ViewBinding(SearchFromChatBotActivity target, View source) {
    this.target = target;

    // The root field is looked up by R.id.root_layout_todays_animal and must be a FrameLayout, or
    // the lookup throws.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout_todays_animal, "field 'rootLayout'", FrameLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_Title, "field 'textViewTitle'", TextView.class);
    target.llBackToolbar = Utils.findRequiredViewAsType(source, R.id.ll_BackToolbar, "field 'llBackToolbar'", LinearLayout.class);
    target.llSaveData = Utils.findRequiredViewAsType(source, R.id.ll_SaveData, "field 'llSaveData'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_Search, "field 'llSearch'", LinearLayout.class);
    target.llChangeSearchDetail = Utils.findRequiredViewAsType(source, R.id.ll_change_search_detail, "field 'llChangeSearchDetail'", LinearLayout.class);
    target.llShowAllAnim = Utils.findRequiredViewAsType(source, R.id.ll_show_all_anim, "field 'llShowAllAnim'", LinearLayout.class);
    target.animalListRecycler = Utils.findRequiredViewAsType(source, R.id.animal_recycler, "field 'animalListRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFromChatBotActivity target = this.target;
    // A second unbind call fails here because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.textViewTitle = null;
    target.llBackToolbar = null;
    target.llSaveData = null;
    target.llSearch = null;
    target.llChangeSearchDetail = null;
    target.llShowAllAnim = null;
    target.animalListRecycler = null;
  }
}
