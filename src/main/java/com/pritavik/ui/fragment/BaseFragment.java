/*
 * Base fragment that applies the app locale when it is attached and when it is created, and keeps
 * one ProgressDialog that subclasses show and dismiss. The dialog is built in onCreate, so showing
 * or dismissing before then does nothing. All three dialog methods discard any exception.
 */
package com.pritavik.ui.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pritavik.R;
import com.pritavik.utill.LocaleManager;

public class BaseFragment extends Fragment {
    private  Dialog loadingDialog;
    public ProgressDialog progressDialog;

    /**
     * Builds a non-cancelable spinner dialog with no title but does not show it. getString needs
     * the fragment to be attached, which is true when onCreate calls this.
     */
    public void dialog(Context context) {
        try {
            progressDialog = new ProgressDialog(context);

            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
        } catch (Exception e) {

        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog(getActivity());
        new LocaleManager(requireContext()).setLocale(requireContext());

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        new LocaleManager(requireContext()).setLocale(requireContext());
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
    }
