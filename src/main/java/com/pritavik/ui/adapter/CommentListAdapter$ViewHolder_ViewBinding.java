/*
 * Binds the six views of a comment row to the fields of CommentListAdapter.ViewHolder by looking
 * up each id in the row view, and clears them again on unbind. The constructor does all lookups at
 * once, and unbind works only once, because it drops the stored holder and a second call then
 * throws IllegalStateException.
 */
package com.pritavik.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class CommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.ViewHolder target;

  public CommentListAdapter$ViewHolder_ViewBinding(CommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view has another class, so a layout lacking any of these ids fails here, not on first
    // use.
    target.commentRow = Utils.findRequiredViewAsType(source, R.id.commentRow, "field 'commentRow'", CardView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.textView_CommentRowUserName, "field 'userName'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.textView_CommentRowUserComment, "field 'comment'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.textView_CommentRowCommentTime, "field 'commentTime'", TextView.class);
    target.userPhoneNo = Utils.findRequiredViewAsType(source, R.id.textView_UserPhoneNo, "field 'userPhoneNo'", TextView.class);
    target.llDialNumber = Utils.findRequiredViewAsType(source, R.id.ll_DialNumber, "field 'llDialNumber'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder before clearing its fields is what makes a repeated unbind hit the null
    // check above.
    this.target = null;

    target.commentRow = null;
    target.userName = null;
    target.comment = null;
    target.commentTime = null;
    target.userPhoneNo = null;
    target.llDialNumber = null;
  }
}
