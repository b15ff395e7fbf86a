/*
 * Binds MachineSellActivity fields to views by id and sends clicks on seven of those views to the
 * target's single onClick method. Each clickable view is kept in its own field so that unbind can
 * detach its listener. unbind nulls the thirteen bound fields, then removes the seven listeners.
 * It may run only once, because it clears the target first and throws on a second call.
 */
package com.pritavik.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritavik.R;

public class MachineSellActivity_ViewBinding implements Unbinder {
  private MachineSellActivity target;

  /**
   * Held only so that unbind can clear each view's listener and then drop the view.
   */
  private View frontClickView;
  private View backClickView;
  private View leftClickView;
  private View rightClickView;
  private View backToolbarClickView;
  private View nextClickView;
  private View saveDataClickView;

  @UiThread
  public MachineSellActivity_ViewBinding(final MachineSellActivity target, View source) {
    this.target = target;

    target.llCow = Utils.findRequiredViewAsType(source, R.id.ll_Cow, "field 'llCow'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_Title, "field 'textViewTitle'", TextView.class);
    // A view with both a field and a click handler is fetched once with findRequiredView, cast
    // separately into its field, and then given the listener. The field and the listener therefore
    // share one lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.imageView_Front, "field 'imageViewFront' and method 'onClick'");
    target.imageViewFront = Utils.castView(view, R.id.imageView_Front, "field 'imageViewFront'", ImageView.class);
    frontClickView = view;
    // Every listener passes the clicked view to target.onClick, so that method has to tell the
    // seven sources apart, for example by the view's id. The debouncing base class filters quick
    // repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_Back, "field 'imageViewBack' and method 'onClick'");
    target.imageViewBack = Utils.castView(view, R.id.imageView_Back, "field 'imageViewBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_Left, "field 'imageViewLeft' and method 'onClick'");
    target.imageViewLeft = Utils.castView(view, R.id.imageView_Left, "field 'imageViewLeft'", ImageView.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_Right, "field 'imageViewRight' and method 'onClick'");
    target.imageViewRight = Utils.castView(view, R.id.imageView_Right, "field 'imageViewRight'", ImageView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_BackToolbar, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_BackToolbar, "field 'llBack'", LinearLayout.class);
    backToolbarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A plain field with no handler uses findRequiredViewAsType and keeps no extra reference.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.spinnerMachineModal = Utils.findRequiredViewAsType(source, R.id.spinner_MachineModal, "field 'spinnerMachineModal'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_Next, "field 'buttonNext' and method 'onClick'");
    target.buttonNext = Utils.castView(view, R.id.btn_Next, "field 'buttonNext'", Button.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editTextSpecification = Utils.findRequiredViewAsType(source, R.id.editText_Specification, "field 'editTextSpecification'", EditText.class);
    target.editTextPrice = Utils.findRequiredViewAsType(source, R.id.editText_Price, "field 'editTextPrice'", EditText.class);
    // ll_SaveData gets a click handler but no field, so unbind only removes its listener and has
    // no target field to null for it.
    view = Utils.findRequiredView(source, R.id.ll_SaveData, "method 'onClick'");
    saveDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MachineSellActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target up front makes a second unbind throw at the check above before any
    // other work.
    this.target = null;

    target.llCow = null;
    target.rootLayout = null;
    target.textViewTitle = null;
    target.imageViewFront = null;
    target.imageViewBack = null;
    target.imageViewLeft = null;
    target.imageViewRight = null;
    target.llBack = null;
    target.recyclerView = null;
    target.spinnerMachineModal = null;
    target.buttonNext = null;
    target.editTextSpecification = null;
    target.editTextPrice = null;

    // Removing each listener detaches the anonymous listener objects, which hold the target, from
    // the views. Nulling the view field afterwards leaves the binding holding no view either.
    frontClickView.setOnClickListener(null);
    frontClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    backToolbarClickView.setOnClickListener(null);
    backToolbarClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    saveDataClickView.setOnClickListener(null);
    saveDataClickView = null;
  }
}
