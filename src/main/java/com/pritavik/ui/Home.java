/*
 * Hosts the main tabbed screen: four tabs drive a ViewPager, page swipes move the tab selection
 * back, and the selected tab's icon is tinted with the accent color while the others use the
 * primary color. On creation it asks Firebase for the device's instance-id token and stores it in
 * the default shared preferences. When saved user info is also present, it queues a background job
 * that sends the token together with the user's mobile number. A static reference to the live
 * activity is reachable through getInstance. The class also holds a buyer-or-seller dialog that
 * saves the entered contact details as JSON under "userInfo", and a back handler that offers to
 * exit when no back-stack entry can be read.
 */
package com.pritavik.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.job.SendUserDeviceTokenOnServerJob;
import com.pritavik.model.Owner;
import com.pritavik.model.UserInfo;
import com.pritavik.ui.adapter.ViewPagerAdapter;
import com.pritavik.ui.custom.SoftInputListnerLinearLayout;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.Util;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;

import java.util.List;

public class Home extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy when it still refers to the destroyed activity.
     */
    private static Home instance;
    /**
     * Root layout that reports soft keyboard show and hide, used in onCreate to hide the tab bar
     * while typing.
     */
    @BindView(R.id.main_layout)
    SoftInputListnerLinearLayout mainLinearLayout;

    /**
     * Shared-preferences key under which the Firebase token is written after each successful
     * fetch.
     */
    public static final String TokenId = "tokenIdKey";

    @BindView(R.id.home_pager)
    public ViewPager viewPager;

    @BindView(R.id.home_tab_layout)
    TabLayout tabLayout;

    /**
     * Assigned only when the buyer-or-seller dialog is built, so isValidBuyerOrSeller must not run
     * before showDialogBuyerOrSeller.
     */
    EditText editTextMobileNo, editTextPinNo;

    /**
     * Shared by the dialog's submit and cancel handlers; each handler replaces it with a fresh
     * editor before writing.
     */
    private SharedPreferences.Editor editor;

    /**
     * Starts as "seller" and is changed by the dialog's radio buttons; being a field, the last
     * choice carries over to the next time the dialog is built.
     */
    String buyerOrSeller = "seller";

    /**
     * Stays empty until the Firebase completion callback succeeds.
     */
    String deviceToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        ButterKnife.bind(this);
        instance = this;

        //set tab
        TabLayout.Tab tab_item_1 = tabLayout.newTab();
        tab_item_1.setText(R.string.list);
        tab_item_1.setIcon(R.drawable.ic_animal_list);
        // Passing true selects this tab now, before the selection listener is attached at the
        // addOnTabSelectedListener call, so its accent tint must be applied by hand just below.
        tabLayout.addTab(tab_item_1, true);

        final int firTabFocusColor = ContextCompat.getColor(getApplicationContext(),
                R.color.colorAccent);
        tab_item_1.getIcon().setColorFilter(firTabFocusColor,
                PorterDuff.Mode.SRC_IN);

        TabLayout.Tab tab_item_2 = tabLayout.newTab();
        tab_item_2.setText(R.string.tab_sell);
        tab_item_2.setIcon(R.drawable.ic_sell);
        tabLayout.addTab(tab_item_2);

        TabLayout.Tab tab_item_3 = tabLayout.newTab();
        tab_item_3.setText(R.string.tab_my_profile);
        tab_item_3.setIcon(R.drawable.ic_avatar);
        tabLayout.addTab(tab_item_3);

        TabLayout.Tab tab_item_4 = tabLayout.newTab();
        tab_item_4.setText(R.string.tab_setting);
        tab_item_4.setIcon(R.drawable.ic_settings);
        tabLayout.addTab(tab_item_4);

        // Tab taps move the pager here, and the page-change listener below moves the tab on
        // swipes, so the two stay in step in both directions.
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
        final ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // A limit of four keeps up to four pages on each side of the current one alive, so with
        // the four tabs added above no page is torn down while switching tabs.
        viewPager.setOffscreenPageLimit(4);

        mainLinearLayout.addSoftKeyboardLsner(new SoftInputListnerLinearLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow() {
                tabLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardHide() {
                tabLayout.setVisibility(View.VISIBLE);
            }
        });

        // Only starts an asynchronous request; the token is stored and sent later, inside the
        // completion listener.
        sendUserDeviceTokenToServer("token id");
    }

    /**
     * Returns null before the first onCreate and after the current instance is destroyed, so
     * callers must check for null.
     */
    public static Home getInstance() {
        return instance;
    }

    private void sendUserDeviceTokenToServer(String tokenId) {

        try {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(Task<InstanceIdResult> task) {
                            // On failure nothing is stored and no job is queued; the error is only
                            // logged.
                            if (!task.isSuccessful()) {
                                LogUtil.printLog("data", "getInstanceId failed", task.getException());
                                return;
                            }

                            deviceToken = task.getResult().getToken();
                            if (!deviceToken.equalsIgnoreCase("") || deviceToken != null) {
                                LogUtil.printLog("data", "hometoken " + deviceToken);

                                // commit writes the token synchronously, so it is in preferences
                                // before the user info is read below.
                                SharedPreferences.Editor editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                                editor.putString(TokenId, deviceToken);
                                editor.commit();
                                // Only a non-empty string is parsed as UserInfo JSON; with an
                                // empty one the token stays stored locally and no job is queued.
                                String device_token = Util.getUserMobileNoAndPinNo();
                                if (!device_token.equalsIgnoreCase("") && device_token != null) {
                                    UserInfo info = new Gson().fromJson(device_token, UserInfo.class);
                                    LogUtil.printLog("data", "gsonToken " + deviceToken);
                                    Owner ownerInfo = new Owner();
                                    ownerInfo.setOwnerCont(info.getUserMobileNo());
                                    ownerInfo.setDeviceToken(deviceToken);

                                    // The send to the server is handed to the app's job manager as
                                    // a SendUserDeviceTokenOnServerJob instead of being done in
                                    // this callback.
                                    Root.getInstance().getJobManager().addJobInBackground(new SendUserDeviceTokenOnServerJob(ownerInfo));
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tapping a tab moves the pager to the same index and gives the icon the accent tint. Leaving
     * a tab switches its icon back to the primary color. Reselecting does nothing.
     */
    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
            final int tabFocusColor = ContextCompat.getColor(getApplicationContext(),
                    R.color.colorAccent);
            tab.getIcon().setColorFilter(tabFocusColor,
                    PorterDuff.Mode.SRC_IN);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            final int tabFocusColor = ContextCompat.getColor(getApplicationContext(),
                    R.color.colorPrimary);
            tab.getIcon().setColorFilter(tabFocusColor,
                    PorterDuff.Mode.SRC_IN);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Walks the fragment manager's list in order and returns the first fragment that is currently
     * visible, or null when none is.
     */
    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    private void showDialogBuyerOrSeller() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.buyer_seller_dialog);
        // Back press and outside touches are ignored, so only the submit or cancel button closes
        // the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.DialogAnimation;


        final RadioButton radioBuyer = dialog.findViewById(R.id.radio_Buyer);
        final RadioButton radioSeller = dialog.findViewById(R.id.radio_Seller);
        Button submitButton = dialog.findViewById(R.id.btn_SubmitData);
        Button cancelButton = dialog.findViewById(R.id.btn_CancelData);
        editTextMobileNo = dialog.findViewById(R.id.editText_ContactNo);
        editTextPinNo = dialog.findViewById(R.id.editText_PinNo);


        // A fresh UserInfo per dialog, seeded with the current buyerOrSeller so it holds "seller"
        // even if no radio button is touched.
        final UserInfo userInfo = new UserInfo();

        userInfo.setUserBuyerOrSeller(buyerOrSeller);

        radioBuyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the checked event is handled; unchecking the other button fires that
                // button's listener with false, which is ignored, so the two listeners never call
                // each other in a loop.
                if (isChecked) {
                    radioBuyer.setChecked(true);
                    radioSeller.setChecked(false);
                    buyerOrSeller = "buyer";
                    userInfo.setUserBuyerOrSeller(buyerOrSeller);

                }
            }
        });

        radioSeller.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radioSeller.setChecked(true);
                    radioBuyer.setChecked(false);
                    buyerOrSeller = "seller";
                    userInfo.setUserBuyerOrSeller(buyerOrSeller);
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isValidBuyerOrSeller returns true when a field has an error, so the details are
                // saved and the dialog closed only when it returns false.
                if (!isValidBuyerOrSeller()) {

                    String contNo = editTextMobileNo.getText().toString();
                    String postNo = editTextPinNo.getText().toString();

                    if (!contNo.equals("") && !postNo.equals("")) {
                        userInfo.setMobileNo(true);
                    } else {
                        userInfo.setMobileNo(false);
                    }


                    userInfo.setUserMobileNo(contNo);
                    userInfo.setUserPinNo(postNo);
                    // The same entered pin text is stored as both pin number and post code.
                    userInfo.setUserPostCode(postNo);

                    String dataBuySel = new Gson().toJson(userInfo);
                    LogUtil.printLog("data", dataBuySel + "");

                    editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                    // The whole UserInfo is saved as one JSON string under "userInfo".
                    editor.putString("userInfo", dataBuySel).apply();
                    editor.commit();

                    dialog.dismiss();
                }
            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtil.printLog("data", "");

                editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                // Cancel overwrites any earlier details with an empty string under the same
                // "userInfo" key.
                editor.putString("userInfo", "").apply();
                editor.commit();

                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Checks both fields so each can show its own error at once, and returns true if either one
     * fails.
     */
    private boolean isValidBuyerOrSeller() {


        boolean cancel = false;

        if (TextUtils.isEmpty(editTextMobileNo.getText().toString())) {
            editTextMobileNo.setError(getString(R.string.error_owner_phone));
            cancel = true;

        }

        //check post no
        if (TextUtils.isEmpty(editTextPinNo.getText().toString())) {
            editTextPinNo.setError(getString(R.string.error_post_no));
            cancel = true;
        } else if (editTextPinNo.getText().toString().trim().length() != 6) {
            editTextPinNo.setError(getString(R.string.error_valid_post_no));
            cancel = true;
        }


        return cancel;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only when it still points here, so destroying an older Home does
        // not wipe out a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            // With an empty back stack this asks for index -1 and throws, which lands in the catch
            // block and shows the exit dialog. A null entry name fails the same way at the equals
            // call.
            FragmentManager.BackStackEntry backEntry = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1);
            String backTag = backEntry.getName();
            LogUtil.printLog("data", "tag " + backTag);
            // When the top entry is tagged "book_detail", the back press is swallowed and nothing
            // happens.
            if (!backTag.equals("book_detail")) {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exit Application?");
            builder.setMessage("Click yes to exit!").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    // Yes sends the task to the background and then ends the process.
                    moveTaskToBack(true);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Only positions 0 and 1 move the pager; any other value is ignored.
     */
    public void goToFragment(int position) {

        if (position == 1) {
            viewPager.setCurrentItem(1);
        } else if (position == 0) {
            viewPager.setCurrentItem(0);
        }

    }

}
