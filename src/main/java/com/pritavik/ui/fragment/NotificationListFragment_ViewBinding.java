/*
 * Binds the fragment's single RecyclerView field from its layout and clears it in unbind(). A
 * missing notificationListRecyclerview id, or a view there that is not a RecyclerView, makes the
 * constructor throw, and a second unbind() throws IllegalStateException.
 */
package com.pritavik.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class NotificationListFragment_ViewBinding implements Unbinder {
  private NotificationListFragment target;

  public NotificationListFragment_ViewBinding(NotificationListFragment target, View source) {
    this.target = target;

    target.notificationListRecyclerview = Utils.findRequiredViewAsType(source, R.id.notificationListRecyclerview, "field 'notificationListRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationListRecyclerview = null;
  }
}
