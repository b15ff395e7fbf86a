/*
 * Sets the activity's two bound view fields, the comment list and the back layout, by looking up
 * their ids in a source view, and clears them again in unbind.
 */
package com.pritavik.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class ShowUserCommentActiviy_ViewBinding implements Unbinder {
  private ShowUserCommentActiviy target;

  @UiThread
  public ShowUserCommentActiviy_ViewBinding(ShowUserCommentActiviy target) {
    // Uses the window's decor view as the source, so the ids are searched through the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowUserCommentActiviy_ViewBinding(ShowUserCommentActiviy target, View source) {
    this.target = target;

    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.commentRecycler, "field 'commentRecycler'", RecyclerView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_BackToolbar, "field 'llBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowUserCommentActiviy target = this.target;
    // target is nulled first, so a second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRecycler = null;
    target.llBack = null;
  }
}
