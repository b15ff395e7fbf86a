/*
 * Binds the four views of a comment row to the matching fields of a
 * MyAnimalCommentListAdapter.ViewHolder by looking each up by resource id under the row view, and
 * clears those fields again on unbind.
 */
package com.pritavik.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class MyAnimalCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAnimalCommentListAdapter.ViewHolder target;

  public MyAnimalCommentListAdapter$ViewHolder_ViewBinding(MyAnimalCommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.commentRow = Utils.findRequiredViewAsType(source, R.id.commentRow, "field 'commentRow'", CardView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.textView_CommentRowUserName, "field 'userName'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.textView_CommentRowUserComment, "field 'comment'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.textView_CommentRowCommentTime, "field 'commentTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before clearing, so a second unbind
    // call finds null and throws instead of silently clearing again.
    MyAnimalCommentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRow = null;
    target.userName = null;
    target.comment = null;
    target.commentTime = null;
  }
}
