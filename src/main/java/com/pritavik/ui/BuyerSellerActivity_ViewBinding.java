/*
 * Binds BuyerSellerActivity's five view fields by looking up each id in a source view and checking
 * its type, throwing if a view is missing or has another type. The one-argument constructor
 * searches the window's decor view, so it finds views only after setContentView; unbind clears
 * every field and the stored target.
 */
package com.pritavik.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class BuyerSellerActivity_ViewBinding implements Unbinder {
  private BuyerSellerActivity target;

  public BuyerSellerActivity_ViewBinding(BuyerSellerActivity target) {
    // Uses the decor view as the search root, covering the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BuyerSellerActivity_ViewBinding(BuyerSellerActivity target, View source) {
    this.target = target;

    target.editTextContectNo = Utils.findRequiredViewAsType(source, R.id.editText_ContactNo, "field 'editTextContectNo'", EditText.class);
    target.editTextPinNo = Utils.findRequiredViewAsType(source, R.id.editText_PinNo, "field 'editTextPinNo'", EditText.class);
    target.buttonSubmitData = Utils.findRequiredViewAsType(source, R.id.btn_SubmitData, "field 'buttonSubmitData'", Button.class);
    target.radioBuyer = Utils.findRequiredViewAsType(source, R.id.radio_Buyer, "field 'radioBuyer'", RadioButton.class);
    target.radioSeller = Utils.findRequiredViewAsType(source, R.id.radio_Seller, "field 'radioSeller'", RadioButton.class);
  }

  @Override
  public void unbind() {
    BuyerSellerActivity target = this.target;
    // A second unbind throws, since the first clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextContectNo = null;
    target.editTextPinNo = null;
    target.buttonSubmitData = null;
    target.radioBuyer = null;
    target.radioSeller = null;
  }
}
