/*
 * Connects the Setting fragment's annotated view fields to views in its inflated layout and later
 * clears them. The constructor looks up each id in the source view and assigns the matching field,
 * throwing if a view is missing or of another type, so Setting can use every field right after
 * bind. unbind drops the target and nulls every field; a second call throws because the target is
 * already null.
 */
package com.pritavik.ui.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class Setting_ViewBinding implements Unbinder {
    private Setting target;

    /**
     * Each lookup passes the field's name, so a missing or mismatched id in the setting layout is
     * reported by field name rather than by number.
     */
    public Setting_ViewBinding(Setting target, View source) {
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_Title, "field 'textViewTitle'", TextView.class);
        target.autoDistrict = Utils.findRequiredViewAsType(source, R.id.autocompleteTextView_District, "field 'autoDistrict'", AutoCompleteTextView.class);
        target.autoTehsil = Utils.findRequiredViewAsType(source, R.id.autocompleteTextView_Tehsil, "field 'autoTehsil'", AutoCompleteTextView.class);
        target.autoVillage = Utils.findRequiredViewAsType(source, R.id.autocompleteTextView_Village, "field 'autoVillage'", AutoCompleteTextView.class);
        target.editTextCityName = Utils.findRequiredViewAsType(source, R.id.editText_CityName, "field 'editTextCityName'", EditText.class);
        target.buttonSaveLocation = Utils.findRequiredViewAsType(source, R.id.btn_SaveLocation, "field 'buttonSaveLocation'", Button.class);
        target.buttonSendMsg = Utils.findRequiredViewAsType(source, R.id.btn_sendMsg, "field 'buttonSendMsg'", Button.class);
        target.buttonChooseLanguage = Utils.findRequiredViewAsType(source, R.id.btn_ChooseLanguage, "field 'buttonChooseLanguage'", Button.class);
        target.spinnerState = Utils.findRequiredViewAsType(source, R.id.spinnerState, "field 'spinnerState'", Spinner.class);
        target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.spinnerCountry, "field 'spinnerCountry'", Spinner.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_BackToolbar, "field 'llBack'", LinearLayout.class);
        target.llSaveData = Utils.findRequiredViewAsType(source, R.id.ll_SaveData, "field 'llSaveData'", LinearLayout.class);
        target.llWebsite = Utils.findRequiredViewAsType(source, R.id.ll_Website, "field 'llWebsite'", LinearLayout.class);
        target.rlChatBot = Utils.findRequiredViewAsType(source, R.id.rl_chatbot, "field 'rlChatBot'", RelativeLayout.class);
        target.textViewMobileNo = Utils.findRequiredViewAsType(source, R.id.textViewMobileNumber, "field 'textViewMobileNo'", TextView.class);
        target.editTextPinShowHide = Utils.findRequiredViewAsType(source, R.id.editTextPinHideShow, "field 'editTextPinShowHide'", EditText.class);
    }

    @Override
    public void unbind() {
        Setting target = this.target;
        // Checking and clearing target first makes unbind a one-time call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views of a layout that is no
        // longer in use.
        target.rootLayout = null;
        target.textViewTitle = null;
        target.autoDistrict = null;
        target.autoTehsil = null;
        target.autoVillage = null;
        target.editTextCityName = null;
        target.buttonSaveLocation = null;
        target.buttonSendMsg = null;
        target.buttonChooseLanguage = null;
        target.spinnerState = null;
        target.spinnerCountry = null;
        target.llBack = null;
        target.llSaveData = null;
        target.llWebsite = null;
        target.rlChatBot = null;
        target.textViewMobileNo = null;
        target.editTextPinShowHide = null;
    }
}
