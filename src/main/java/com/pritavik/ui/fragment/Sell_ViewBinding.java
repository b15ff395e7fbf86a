/*
 * Connects a Sell instance to the views of an already inflated layout. The constructor looks up
 * each view by resource id under source, casts it to the expected class and stores it in the
 * matching field of Sell. On eleven clickable views it also installs a listener that forwards
 * every click to Sell.onClick, and it keeps each of those views in a private View field. unbind
 * later nulls every field and detaches those listeners, so the constructor must run once per
 * inflated hierarchy, before Sell touches a bound field, and unbind may run only once.
 */
package com.pritavik.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritavik.R;

/**
 * Implementing Unbinder lets the owner release every binding with a single unbind call on this
 * object.
 */
public class Sell_ViewBinding implements Unbinder {
    /**
     * The bound Sell; it is set to null by unbind, which is how a second unbind call is detected.
     */
    private Sell target;

    /**
     * Each of these View fields holds a view that received a click listener, kept only so unbind
     * can remove it; views bound without a listener are not kept here.
     */
    private View view7f0a0149;

    private View view7f0a0144;

    private View view7f0a014a;

    private View view7f0a014e;

    private View view7f0a017e;

    private View view7f0a0179;

    private View view7f0a017a;

    private View view7f0a0187;

    private View view7f0a0186;

    private View view7f0a018e;

    private View view7f0a007f;

    /**
     * source must be the root of a hierarchy holding every id used below. A missing id or a view
     * of the wrong class throws IllegalStateException from Utils, with the quoted description
     * naming the field or method. Because fields are assigned in order, a failure part way through
     * leaves the earlier fields of target already set.
     */
    public Sell_ViewBinding(final Sell target, View source) {
        this.target = target;

        // view is reused for each clickable lookup: it is found untyped once, then serves both the
        // typed field cast and the listener registration.
        View view;
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_Title, "field 'textViewTitle'", TextView.class);
        // The four images each fill a field and send clicks to the shared onClick, which receives
        // the clicked view as its only way to tell these sources apart.
        view = Utils.findRequiredView(source, R.id.imageView_Front, "field 'imageViewFront' and method 'onClick'");
        target.imageViewFront = Utils.castView(view, R.id.imageView_Front, "field 'imageViewFront'", ImageView.class);
        view7f0a0149 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick. The
        // anonymous class captures the final parameter target, so the view keeps Sell reachable
        // until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, passed through unchanged.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView_Back, "field 'imageViewBack' and method 'onClick'");
        target.imageViewBack = Utils.castView(view, R.id.imageView_Back, "field 'imageViewBack'", ImageView.class);
        view7f0a0144 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView_Left, "field 'imageViewLeft' and method 'onClick'");
        target.imageViewLeft = Utils.castView(view, R.id.imageView_Left, "field 'imageViewLeft'", ImageView.class);
        view7f0a014a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView_Right, "field 'imageViewRight' and method 'onClick'");
        target.imageViewRight = Utils.castView(view, R.id.imageView_Right, "field 'imageViewRight'", ImageView.class);
        view7f0a014e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain fields are found and cast in one call and get no listener, so unbind only has to
        // null them.
        target.editTextAnimalType = Utils.findRequiredViewAsType(source, R.id.editText_AnimalType, "field 'editTextAnimalType'", EditText.class);
        // This lookup casts to TextView rather than EditText, so any TextView in the layout
        // satisfies it, and the field in Sell must accept a TextView.
        target.editTextAnimalColor = Utils.findRequiredViewAsType(source, R.id.editText_AnimalColor, "field 'editTextAnimalColor'", TextView.class);
        target.editTextMilkQtyOne = Utils.findRequiredViewAsType(source, R.id.editText_MilkQtyOne, "field 'editTextMilkQtyOne'", EditText.class);
        target.editTextMilkQtyTwo = Utils.findRequiredViewAsType(source, R.id.editText_MilkQtyTwo, "field 'editTextMilkQtyTwo'", EditText.class);
        target.editTextAge = Utils.findRequiredViewAsType(source, R.id.editText_Age, "field 'editTextAge'", EditText.class);
        target.editTextTotalChildCount = Utils.findRequiredViewAsType(source, R.id.editText_TotalChildCount, "field 'editTextTotalChildCount'", EditText.class);
        target.editTextSpecification = Utils.findRequiredViewAsType(source, R.id.editText_Specification, "field 'editTextSpecification'", EditText.class);
        target.editTextWeight = Utils.findRequiredViewAsType(source, R.id.editText_Weight, "field 'editTextWeight'", EditText.class);
        target.editTextPrice = Utils.findRequiredViewAsType(source, R.id.editText_Price, "field 'editTextPrice'", EditText.class);
        // The color radio group and its six buttons are bound as fields only; no listener is
        // attached to them here.
        target.radioGroupColor = Utils.findRequiredViewAsType(source, R.id.radioGroupColor, "field 'radioGroupColor'", RadioGroup.class);
        target.radioColor1 = Utils.findRequiredViewAsType(source, R.id.radioColor1, "field 'radioColor1'", RadioButton.class);
        target.radioColor2 = Utils.findRequiredViewAsType(source, R.id.radioColor2, "field 'radioColor2'", RadioButton.class);
        target.radioColor3 = Utils.findRequiredViewAsType(source, R.id.radioColor3, "field 'radioColor3'", RadioButton.class);
        target.radioColor4 = Utils.findRequiredViewAsType(source, R.id.radioColor4, "field 'radioColor4'", RadioButton.class);
        target.radioColor5 = Utils.findRequiredViewAsType(source, R.id.radioColor5, "field 'radioColor5'", RadioButton.class);
        target.radioColor6 = Utils.findRequiredViewAsType(source, R.id.radioColor6, "field 'radioColor6'", RadioButton.class);
        // The five animal rows (Cow, Baffalo, Camel, Horse, Goat) are clickable layouts, each
        // stored in a field and routed to the same onClick.
        view = Utils.findRequiredView(source, R.id.ll_Cow, "field 'llCow' and method 'onClick'");
        target.llCow = Utils.castView(view, R.id.ll_Cow, "field 'llCow'", LinearLayout.class);
        view7f0a017e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_Baffalo, "field 'llBaffalo' and method 'onClick'");
        target.llBaffalo = Utils.castView(view, R.id.ll_Baffalo, "field 'llBaffalo'", LinearLayout.class);
        view7f0a0179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_Camel, "field 'llCamel' and method 'onClick'");
        target.llCamel = Utils.castView(view, R.id.ll_Camel, "field 'llCamel'", LinearLayout.class);
        view7f0a017a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_Horse, "field 'llHorse' and method 'onClick'");
        target.llHorse = Utils.castView(view, R.id.ll_Horse, "field 'llHorse'", LinearLayout.class);
        view7f0a0187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_Goat, "field 'llGoat' and method 'onClick'");
        target.llGoat = Utils.castView(view, R.id.ll_Goat, "field 'llGoat'", LinearLayout.class);
        view7f0a0186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining containers, the animal radio buttons and the list are fields only, with no
        // listener attached.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_BackToolbar, "field 'llBack'", LinearLayout.class);
        target.llWeight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
        target.llTotalChild = Utils.findRequiredViewAsType(source, R.id.ll_TotalChild, "field 'llTotalChild'", LinearLayout.class);
        target.llQtyMilk = Utils.findRequiredViewAsType(source, R.id.ll_QtyMilk, "field 'llQtyMilk'", LinearLayout.class);
        target.radioButtonCow = Utils.findRequiredViewAsType(source, R.id.radioButtonCow, "field 'radioButtonCow'", RadioButton.class);
        target.radioButtonBuffalo = Utils.findRequiredViewAsType(source, R.id.radioButtonBuffalo, "field 'radioButtonBuffalo'", RadioButton.class);
        target.radioButtonGoat = Utils.findRequiredViewAsType(source, R.id.radioButtonGoat, "field 'radioButtonGoat'", RadioButton.class);
        target.radioButtonCamel = Utils.findRequiredViewAsType(source, R.id.radioButtonCamel, "field 'radioButtonCamel'", RadioButton.class);
        target.radioButtonHorse = Utils.findRequiredViewAsType(source, R.id.radioButtonHorse, "field 'radioButtonHorse'", RadioButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // llSaveData is both a field and a click source, handled the same way as the rows above.
        view = Utils.findRequiredView(source, R.id.ll_SaveData, "field 'llSaveData' and method 'onClick'");
        target.llSaveData = Utils.castView(view, R.id.ll_SaveData, "field 'llSaveData'", LinearLayout.class);
        view7f0a018e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_Next has no field in Sell, so its description names only the method and the view is
        // held solely in view7f0a007f for later listener removal.
        view = Utils.findRequiredView(source, R.id.btn_Next, "method 'onClick'");
        view7f0a007f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must be called at most once, after the bound views are no longer needed.
     */
    @Override
    public void unbind() {
        // The field is read into a local first so it can be cleared before the rest runs; a second
        // call then finds null and throws rather than touching cleared views.
        Sell target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the view tree be collected while Sell lives on, and any later
        // use of a field fails at once with NullPointerException.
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
        target.llCow = null;
        target.llBaffalo = null;
        target.llCamel = null;
        target.llHorse = null;
        target.llGoat = null;
        target.scrollView = null;
        target.llBack = null;
        target.llWeight = null;
        target.llTotalChild = null;
        target.llQtyMilk = null;
        target.radioButtonCow = null;
        target.radioButtonBuffalo = null;
        target.radioButtonGoat = null;
        target.radioButtonCamel = null;
        target.radioButtonHorse = null;
        target.recyclerView = null;
        target.llSaveData = null;

        // Removing each listener drops the view's reference to its anonymous listener, and through
        // it to target. This matters even for btn_Next, which has no field to clear.
        view7f0a0149.setOnClickListener(null);
        view7f0a0149 = null;
        view7f0a0144.setOnClickListener(null);
        view7f0a0144 = null;
        view7f0a014a.setOnClickListener(null);
        view7f0a014a = null;
        view7f0a014e.setOnClickListener(null);
        view7f0a014e = null;
        view7f0a017e.setOnClickListener(null);
        view7f0a017e = null;
        view7f0a0179.setOnClickListener(null);
        view7f0a0179 = null;
        view7f0a017a.setOnClickListener(null);
        view7f0a017a = null;
        view7f0a0187.setOnClickListener(null);
        view7f0a0187 = null;
        view7f0a0186.setOnClickListener(null);
        view7f0a0186 = null;
        view7f0a018e.setOnClickListener(null);
        view7f0a018e = null;
        // After this last step every reference this object holds, to target and to views, is gone.
        view7f0a007f.setOnClickListener(null);
        view7f0a007f = null;
    }
}
