/*
 * Binds the four views that GalleryActivity uses into its fields and clears them on unbind: the
 * pager, the thumbnail strip, the close button and the back toolbar. The same rules apply as in
 * the chat binding: bind only after the layout is set, and unbind only once.
 */
package com.pritavik.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  public GalleryActivity_ViewBinding(GalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    // The pager must be an androidx ViewPager. A missing id or a type mismatch throws and stops
    // binding, leaving the earlier fields set.
    target._pager = Utils.findRequiredViewAsType(source, R.id.pager, "field '_pager'", ViewPager.class);
    target._thumbnails = Utils.findRequiredViewAsType(source, R.id.thumbnails, "field '_thumbnails'", LinearLayout.class);
    target._closeButton = Utils.findRequiredViewAsType(source, R.id.btn_close, "field '_closeButton'", ImageButton.class);
    target.llBackToolbar = Utils.findRequiredViewAsType(source, R.id.ll_BackToolbar, "field 'llBackToolbar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    // A second unbind throws rather than silently nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._pager = null;
    target._thumbnails = null;
    target._closeButton = null;
    target.llBackToolbar = null;
  }
}
