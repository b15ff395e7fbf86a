/*
 * Screen where the user marks themselves as buyer or seller through two radio buttons, with
 * contact and pin fields and a submit button bound by ButterKnife. onCheckedChanged keeps the two
 * buttons exclusive by unchecking the other one and records the choice as "buyer" or "seller" in
 * buyerOrSeller; the submit click only writes that value to the debug log.
 */
package com.pritavik.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavik.R;

public class BuyerSellerActivity extends AppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.radio_Buyer)
    RadioButton radioBuyer;

    @BindView(R.id.radio_Seller)
    RadioButton radioSeller;

    @BindView(R.id.btn_SubmitData)
    Button buttonSubmitData;

    @BindView(R.id.editText_ContactNo)
    EditText editTextContectNo;

    @BindView(R.id.editText_PinNo)
    EditText editTextPinNo;

    /**
     * Empty until a radio button is checked, so submitting first logs an empty value.
     */
    String buyerOrSeller = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_seller);
        ButterKnife.bind(this);
        buttonSubmitData.setOnClickListener(this);
        //listner radio activity
        radioBuyer.setOnCheckedChangeListener(this);
        radioSeller.setOnCheckedChangeListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view == buttonSubmitData) {
            Log.d("data", "" + buyerOrSeller);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        //buyer selected
        if (compoundButton == radioBuyer && isChecked) {
            // Unchecking the other button fires this listener again with isChecked false, which
            // both branches ignore, so no loop occurs.
            radioSeller.setChecked(false);
            buyerOrSeller = "buyer";
        }
        //seller selected
        if (compoundButton == radioSeller && isChecked) {
            radioBuyer.setChecked(false);
            buyerOrSeller = "seller";
        }
    }

}
