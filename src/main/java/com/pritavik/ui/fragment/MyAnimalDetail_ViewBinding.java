/*
 * Binds the MyAnimalDetail screen's views into the target fragment's fields and sends clicks from
 * twelve views to the target's single onClick(View) method. The constructor finds each view by
 * resource id in the inflated source hierarchy and casts it to the field's declared type. For each
 * clickable view it installs a debouncing listener and keeps the view in a private field. unbind()
 * must be called once, after the views are no longer needed: it clears every target field and
 * detaches every listener, and a second call throws. Every id must exist in the layout, or
 * construction fails.
 */
package com.pritavik.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritavik.R;

public class MyAnimalDetail_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind() sets this to null, which is how a repeated
   * unbind() call is detected.
   */
  private MyAnimalDetail target;

  /**
   * Each view that gets a click listener is kept in one of these fields so that unbind() can
   * remove exactly those listeners. Six of them (btn_Next, ll_Cow, ll_Goat, ll_Horse, ll_Camel,
   * ll_Baffalo) have no field on the target and are reachable only from here.
   */
  private View view7f0a0149;

  private View view7f0a0144;

  private View view7f0a014a;

  private View view7f0a014e;

  private View view7f0a0178;

  private View view7f0a018e;

  private View view7f0a007f;

  private View view7f0a017e;

  private View view7f0a0186;

  private View view7f0a0187;

  private View view7f0a017a;

  private View view7f0a0179;

  /**
   * target is final because every anonymous listener below captures it to call target.onClick.
   * Until unbind() detaches them, the listeners keep the fragment reachable from its views.
   */
  public MyAnimalDetail_ViewBinding(final MyAnimalDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, using the quoted description in the
    // message, when the id is absent from source or the view is not of the requested class. The
    // layout and the field types must therefore change together.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_Title, "field 'textViewTitle'", TextView.class);
    // A view that is both a field and a click source is looked up once. It is cast into the field
    // and the same object is then used for the listener and kept in the private field.
    view = Utils.findRequiredView(source, R.id.imageView_Front, "field 'imageViewFront' and method 'onClick'");
    target.imageViewFront = Utils.castView(view, R.id.imageView_Front, "field 'imageViewFront'", ImageView.class);
    view7f0a0149 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After a click it
    // ignores further clicks on any debounced view until a re-enable posted to the main thread has
    // run, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All twelve listeners call the same target.onClick with the clicked view, so the fragment
        // must tell the sources apart by view id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_Back, "field 'imageViewBack' and method 'onClick'");
    target.imageViewBack = Utils.castView(view, R.id.imageView_Back, "field 'imageViewBack'", ImageView.class);
    view7f0a0144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_Left, "field 'imageViewLeft' and method 'onClick'");
    target.imageViewLeft = Utils.castView(view, R.id.imageView_Left, "field 'imageViewLeft'", ImageView.class);
    view7f0a014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_Right, "field 'imageViewRight' and method 'onClick'");
    target.imageViewRight = Utils.castView(view, R.id.imageView_Right, "field 'imageViewRight'", ImageView.class);
    view7f0a014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.editTextAnimalType = Utils.findRequiredViewAsType(source, R.id.editText_AnimalType, "field 'editTextAnimalType'", EditText.class);
    // editTextAnimalColor is looked up as a TextView, so any TextView subclass in the layout,
    // EditText included, passes the cast. A change to the field's type in MyAnimalDetail needs
    // this class argument changed to match.
    target.editTextAnimalColor = Utils.findRequiredViewAsType(source, R.id.editText_AnimalColor, "field 'editTextAnimalColor'", TextView.class);
    target.editTextMilkQtyOne = Utils.findRequiredViewAsType(source, R.id.editText_MilkQtyOne, "field 'editTextMilkQtyOne'", EditText.class);
    target.editTextMilkQtyTwo = Utils.findRequiredViewAsType(source, R.id.editText_MilkQtyTwo, "field 'editTextMilkQtyTwo'", EditText.class);
    target.editTextAge = Utils.findRequiredViewAsType(source, R.id.editText_Age, "field 'editTextAge'", EditText.class);
    target.editTextTotalChildCount = Utils.findRequiredViewAsType(source, R.id.editText_TotalChildCount, "field 'editTextTotalChildCount'", EditText.class);
    target.editTextSpecification = Utils.findRequiredViewAsType(source, R.id.editText_Specification, "field 'editTextSpecification'", EditText.class);
    target.editTextWeight = Utils.findRequiredViewAsType(source, R.id.editText_Weight, "field 'editTextWeight'", EditText.class);
    target.editTextPrice = Utils.findRequiredViewAsType(source, R.id.editText_Price, "field 'editTextPrice'", EditText.class);
    // The colour group and its six buttons are bound as plain fields. This class installs no
    // listener on them.
    target.radioGroupColor = Utils.findRequiredViewAsType(source, R.id.radioGroupColor, "field 'radioGroupColor'", RadioGroup.class);
    target.radioColor1 = Utils.findRequiredViewAsType(source, R.id.radioColor1, "field 'radioColor1'", RadioButton.class);
    target.radioColor2 = Utils.findRequiredViewAsType(source, R.id.radioColor2, "field 'radioColor2'", RadioButton.class);
    target.radioColor3 = Utils.findRequiredViewAsType(source, R.id.radioColor3, "field 'radioColor3'", RadioButton.class);
    target.radioColor4 = Utils.findRequiredViewAsType(source, R.id.radioColor4, "field 'radioColor4'", RadioButton.class);
    target.radioColor5 = Utils.findRequiredViewAsType(source, R.id.radioColor5, "field 'radioColor5'", RadioButton.class);
    target.radioColor6 = Utils.findRequiredViewAsType(source, R.id.radioColor6, "field 'radioColor6'", RadioButton.class);
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
    target.llTotalChild = Utils.findRequiredViewAsType(source, R.id.ll_TotalChild, "field 'llTotalChild'", LinearLayout.class);
    target.llQtyMilk = Utils.findRequiredViewAsType(source, R.id.ll_QtyMilk, "field 'llQtyMilk'", LinearLayout.class);
    target.radioButtonCow = Utils.findRequiredViewAsType(source, R.id.radioButtonCow, "field 'radioButtonCow'", RadioButton.class);
    target.radioButtonBuffalo = Utils.findRequiredViewAsType(source, R.id.radioButtonBuffalo, "field 'radioButtonBuffalo'", RadioButton.class);
    target.radioButtonGoat = Utils.findRequiredViewAsType(source, R.id.radioButtonGoat, "field 'radioButtonGoat'", RadioButton.class);
    target.radioButtonCamel = Utils.findRequiredViewAsType(source, R.id.radioButtonCamel, "field 'radioButtonCamel'", RadioButton.class);
    target.radioButtonHorse = Utils.findRequiredViewAsType(source, R.id.radioButtonHorse, "field 'radioButtonHorse'", RadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_BackToolbar, "field 'llBackToolbar' and method 'onClick'");
    target.llBackToolbar = Utils.castView(view, R.id.ll_BackToolbar, "field 'llBackToolbar'", LinearLayout.class);
    view7f0a0178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_SaveData, "field 'llSaveData' and method 'onClick'");
    target.llSaveData = Utils.castView(view, R.id.ll_SaveData, "field 'llSaveData'", LinearLayout.class);
    view7f0a018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // btn_Next is bound only for its click: the description names just the method, and the view is
    // kept only in view7f0a007f.
    view = Utils.findRequiredView(source, R.id.btn_Next, "method 'onClick'");
    view7f0a007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ll_Cow, ll_Goat, ll_Horse, ll_Camel and ll_Baffalo are each looked up only to attach the
    // shared click handler. They have no matching target field.
    view = Utils.findRequiredView(source, R.id.ll_Cow, "method 'onClick'");
    view7f0a017e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Goat, "method 'onClick'");
    view7f0a0186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Horse, "method 'onClick'");
    view7f0a0187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Camel, "method 'onClick'");
    view7f0a017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Baffalo, "method 'onClick'");
    view7f0a0179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is cleared before anything else. A second unbind()
    // call therefore sees null and throws IllegalStateException instead of working on a fragment
    // that was already cleared.
    MyAnimalDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the view hierarchy, so a fragment
    // that outlives its view does not keep the old views reachable.
    target.rootLayout = null;
    target.textViewTitle = null;
    target.imageViewFront = null;
    target.imageViewBack = null;
    target.imageViewLeft = null;
    target.imageViewRight = null;
    target.editTextAnimalType = null;
    target.editTextAnimalColor = null;
    target.editTextMilkQtyOne = null;
    target.editTextMilkQtyTwo = null;
    target.editTextAge = null;
    target.editTextTotalChildCount = null;
    target.editTextSpecification = null;
    target.editTextWeight = null;
    target.editTextPrice = null;
    target.radioGroupColor = null;
    target.radioColor1 = null;
    target.radioColor2 = null;
    target.radioColor3 = null;
    target.radioColor4 = null;
    target.radioColor5 = null;
    target.radioColor6 = null;
    target.llWeight = null;
    target.llTotalChild = null;
    target.llQtyMilk = null;
    target.radioButtonCow = null;
    target.radioButtonBuffalo = null;
    target.radioButtonGoat = null;
    target.radioButtonCamel = null;
    target.radioButtonHorse = null;
    target.recyclerView = null;
    target.llBackToolbar = null;
    target.llSaveData = null;

    // Within each pair, setOnClickListener(null) must run before the field is cleared, because the
    // field is this class's only handle on that view. Detaching the listener also breaks the link
    // from the view back to the fragment through the captured target.
    view7f0a0149.setOnClickListener(null);
    view7f0a0149 = null;
    view7f0a0144.setOnClickListener(null);
    view7f0a0144 = null;
    view7f0a014a.setOnClickListener(null);
    view7f0a014a = null;
    view7f0a014e.setOnClickListener(null);
    view7f0a014e = null;
    view7f0a0178.setOnClickListener(null);
    view7f0a0178 = null;
    view7f0a018e.setOnClickListener(null);
    view7f0a018e = null;
    view7f0a007f.setOnClickListener(null);
    view7f0a007f = null;
    view7f0a017e.setOnClickListener(null);
    view7f0a017e = null;
    view7f0a0186.setOnClickListener(null);
    view7f0a0186 = null;
    view7f0a0187.setOnClickListener(null);
    view7f0a0187 = null;
    view7f0a017a.setOnClickListener(null);
    view7f0a017a = null;
    view7f0a0179.setOnClickListener(null);
    view7f0a0179 = null;
  }
}
