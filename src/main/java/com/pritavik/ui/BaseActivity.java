/*
 * Base activity that applies the LocaleManager locale in both attachBaseContext and onCreate and
 * builds a shared, non-cancelable spinner dialog that subclasses show and hide through
 * showProgressDialog and dismissProgressDialog. The dialog exists only after onCreate has run
 * Dialog; before that, or if building it threw, the show and dismiss calls do nothing because the
 * field is null and every exception is swallowed. onActivityResult hands request code 2 to the
 * first attached fragment when it is a Sell or a Search and passes every other code to the
 * superclass.
 */
package com.pritavik.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.pritavik.R;
import com.pritavik.ui.fragment.Search;
import com.pritavik.ui.fragment.Sell;
import com.pritavik.utill.LocaleManager;

public class BaseActivity extends AppCompatActivity {

    /**
     * Null until Dialog runs from onCreate; stays null if the constructor throws.
     */
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dialog(this);
        LocaleManager mLocaleManager = new LocaleManager(this);
        mLocaleManager.setLocale(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Applying the locale here, before onCreate, lets resources loaded during creation use the
        // chosen language.
        super.attachBaseContext(base);
        LocaleManager mLocaleManager = new LocaleManager(this);
        mLocaleManager.setLocale(this);
    }

    public void Dialog(Context context) {
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.please_wait));
            // Not cancelable, so the back key cannot close it; the owner must call
            // dismissProgressDialog.
            progressDialog.setCancelable(false);
        } catch (Exception e) {
        }
    }

    public void showProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
    }

    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // GPS settings result goes to whichever fragment is shown
        if (requestCode == 2 && getSupportFragmentManager().getFragments().get(0) instanceof Sell) {
            Sell runningFragment = (Sell) getSupportFragmentManager().getFragments().get(0);
            runningFragment.onActivityResultGPS(requestCode, resultCode, data);
        }
        // Code 2 is never passed to super, so AppCompatActivity does not dispatch it further; all
        // other codes are.
        if (requestCode == 2) {
            if (getSupportFragmentManager().getFragments().get(0) instanceof Search) {
                Search runningFragment = (Search) getSupportFragmentManager().getFragments().get(0);
                runningFragment.onActivityResultGPS(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
