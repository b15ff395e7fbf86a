/*
 * Hosts the search screen's first-run prompts, like/unlike result handling and the buyer/seller
 * registration dialog, all driven from the main thread. Stored "userInfo" JSON in the default
 * preferences decides whether first-run prompts reach chooseLanguage, and the registration dialog
 * is what writes that key. Server replies arrive as sticky EventBus events, which each handler
 * removes before updating text counters, local database rows or snackbars. Location fields
 * cascade: a tehsil pick sets ownerTehsilId, which the village list is then loaded from.
 */
package com.pritavik.ui.fragment;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.db.LocalDatabase;
import com.pritavik.event.Event;
import com.pritavik.job.SendBuyerInfoOnServerJob;
import com.pritavik.model.CurrentLocation;
import com.pritavik.model.Owner;
import com.pritavik.model.OwnerTehsil;
import com.pritavik.model.OwnerVillage;
import com.pritavik.model.SyncTime;
import com.pritavik.model.UserInfo;
import com.pritavik.receiver.ConnectivityReceiver;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.Util;
import com.google.gson.Gson;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class Search extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener,
        ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Bound by ButterKnife from the layout id; every snackbar except the comment-dialog one is
     * anchored to this view.
     */
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    AutoCompleteTextView autoDistrict;
    AutoCompleteTextView autoTehsil;
    AutoCompleteTextView autoVillage;
    /**
     * Last parsed coordinates from Util.getUserLocation; they keep their previous value (0.0
     * before any parse) when no usable location is returned.
     */
    private double curLat;
    private double curLong;
    ImageView imageViewLike;
    ImageView imageViewUnLike;
    TextView textViewLike;
    TextView textViewUnLike;
    LinearLayout dialog_rootlayout;
    EditText contactNo;
    EditText comment;
    EditText ownerName;
    SharedPreferences.Editor editor;
    /**
     * Read by the first-run prompt runnables to choose the immediate chooseLanguage path over the
     * timed settings-dialog path.
     */
    boolean gpsValue;

    EditText editTextMobileNo;
    EditText editTextPinNo;
    /**
     * Animal ids used as database keys: unlikeToLike and the like-count path use animalIdLike,
     * while likeToUnLike and the unlike-count path use animalIdUnLike.
     */
    String animalIdLike = "";
    String animalIdUnLike = "";

    /**
     * Fixed to "Madhya Pradesh", so the tehsil and village suggestion lists in onFocusChange are
     * always loaded from the local database.
     */
    String stateName = "Madhya Pradesh";
    String districtName = "";
    String tehsilName = "";
    String villageName = "";
    /**
     * "-1" stands for no selection until the user picks an item from the matching suggestion list;
     * the tehsil query uses ownerDistrictId and the village query uses ownerTehsilId.
     */
    String ownerDistrictId = "-1";
    String ownerTehsilId = "-1";
    String ownerVillageId = "-1";
    /**
     * Starts as "seller" and is overwritten by whichever radio button is checked in the
     * registration dialog; it is sent as the owner type.
     */
    String buyerOrSeller = "seller";
    /**
     * Holds the JSON written on submit, or "cancel" after the cancel button; this is the value
     * that showDialogBuyerOrSellerFirstTime returns.
     */
    String userInfoStr = "cancel";
    /**
     * Acts only when no "userInfo" has been stored yet, then posts the real check with delay 0 so
     * it runs on a later pass of the calling thread's Looper.
     */
    public void showPopUpFirstTime() {
        String userInfo = Root.getInstance().getDefaultAppSharedPreferences().getString("userInfo", "");
        try {
            if (userInfo.equals("")) {
                // The outer try covers only the read and the post; anything thrown later inside
                // the runnable reaches only the inner JSONException catch.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Preferences are read again because the key may have been written between
                        // the post and the run; a stored user whose isMobileNo() is true gets no
                        // prompt at all.
                        String userInfo = Root.getInstance().getDefaultAppSharedPreferences().getString("userInfo", "");
                        try {
                            if (!userInfo.equals("")) {
                                // Parsing into JSONObject first means malformed stored text raises
                                // JSONException, which is caught below, before Gson maps the
                                // re-serialized text onto UserInfo.
                                JSONObject jsonObject = new JSONObject(userInfo);
                                UserInfo obj = new Gson().fromJson(String.valueOf(jsonObject), UserInfo.class);
                                if (!obj.isMobileNo()) {
                                    if (gpsValue) {
                                        chooseLanguage();
                                    } else {
                                        // The timed path continues only when firstFunction("1")
                                        // returns true; otherwise nothing is shown on this run.
                                        boolean timeValue = firstFunction("1");
                                        if (timeValue) {
                                            String lang_dialog_status = Root.getInstance().getDefaultAppSharedPreferences().getString("lANG_DIALOG_STATUS", "");
                                            String time_lang_status = Root.getInstance().getDefaultAppSharedPreferences().getString("TIME_LANG_STATUS", "");
                                            // "noper" in TIME_LANG_STATUS skips the settings
                                            // dialog and goes straight to chooseLanguage.
                                            if(time_lang_status.equals("noper")){
                                                chooseLanguage();
                                            }else {
                                                if (!lang_dialog_status.equals("done")) {
                                                    // When the language dialog is not yet marked "done",
                                                    // showSettingDialogNew runs first and gpsValue is
                                                    // checked again 500 ms later instead of reusing the
                                                    // earlier reading.
                                                    showSettingDialogNew();
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (gpsValue) {
                                                                chooseLanguage();
                                                            } else {
                                                                // With gpsValue still false, chooseLanguage runs
                                                                // anyway after a further 3 seconds, so it starts 3.5
                                                                // seconds after the settings dialog.
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        chooseLanguage();
                                                                    }
                                                                }, 3 * 1000);
                                                            }
                                                        }
                                                    }, 500);
                                                } else {
                                                    chooseLanguage();
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Same decision chain as the branch above, used when still no user
                                // info is stored once the runnable runs.
                                if (gpsValue) {
                                    chooseLanguage();
                                } else {
                                    boolean timeValue = firstFunction("1");
                                    if (timeValue) {
                                        String lang_dialog_status = Root.getInstance().getDefaultAppSharedPreferences().getString("lANG_DIALOG_STATUS", "");
                                        String time_lang_status = Root.getInstance().getDefaultAppSharedPreferences().getString("TIME_LANG_STATUS", "");
                                        if(time_lang_status.equals("noper")){
                                            chooseLanguage();
                                        }else {
                                            if (!lang_dialog_status.equals("done")) {
                                                showSettingDialogNew();
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (gpsValue) {
                                                            chooseLanguage();
                                                        } else {
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    chooseLanguage();
                                                                }
                                                            }, 3 * 1000);
                                                        }
                                                    }
                                                }, 500);
                                            } else {
                                                chooseLanguage();
                                            }
                                        }
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same empty-then-recheck gating as showPopUpFirstTime but skips the GPS,
     * firstFunction and settings-dialog steps, calling chooseLanguage directly.
     */
    public void showPopUpFirstTimeAfterLocDeny() {
        String userInfo = Root.getInstance().getDefaultAppSharedPreferences().getString("userInfo", "");
        try {
            if (userInfo.equals("")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String userInfo = Root.getInstance().getDefaultAppSharedPreferences().getString("userInfo", "");
                        try {
                            if (!userInfo.equals("")) {
                                JSONObject jsonObject = new JSONObject(userInfo);
                                UserInfo obj = new Gson().fromJson(String.valueOf(jsonObject), UserInfo.class);
                                // A stored user whose isMobileNo() is true gets no prompt; missing
                                // user info always gets one.
                                if (!obj.isMobileNo()) {
                                    chooseLanguage();
                                }
                            } else {
                                chooseLanguage();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds the sync-time table with a single row (device id 1, sync time "0") only when it is
     * empty, so repeated calls insert nothing once a row exists.
     */
    private void initSyncTimeTable() {
        int size = LocalDatabase.getInstance().getCountSyncTimeTable();
        LogUtil.printLog("data", "synce time " + size);

        if (size == 0) {
            LogUtil.printLog("data", "synce time else ");

            SyncTime syncTime = new SyncTime();
            syncTime.setDevice_id(1);
            syncTime.setSyncTime("0");

            addSyncTimeInDataBaseOnlyOnce(syncTime);
        }
    }

    private void addSyncTimeInDataBaseOnlyOnce(SyncTime syncTime) {
        LocalDatabase.getInstance().insertSyncTimeOnce(syncTime);
    }

    /**
     * Sticky events are kept by the bus until removed; removing this one stops it from being
     * delivered again when the fragment re-registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.LikeUnlikeListEvent event) {
        dismissProgressDialog();
        Log.e("data", "LikeUnlikeListEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getLikeUnLike().getStatus() != null && event.getLikeUnLike().getStatus().equalsIgnoreCase("success")) {
            // A non-empty like/unlike list is stored in the local database before
            // findCurrentLocation; a failed status shows the server message and still continues to
            // findCurrentLocation.
            if (event.getLikeUnLike().getLikeUnLikeList() != null && !event.getLikeUnLike().getLikeUnLikeList().isEmpty()) {
                LocalDatabase.getInstance().insertUserLikeUnlike(event.getLikeUnLike().getLikeUnLikeList());
                findCurrentLocation();
            } else {
                findCurrentLocation();
            }
        } else {
            Util.showSnackBar(rootLayout, event.getLikeUnLike().getMessage());
            findCurrentLocation();
        }
        findCurrentLocation();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ResponseEvent event) {
        dismissProgressDialog();
        Root.getInstance().getEventBus().removeStickyEvent(event);
        // The server message is shown as a snackbar whether or not the status is success.
        if (event.getResponse() != null && event.getResponse().getStatus().equalsIgnoreCase("success")) {
            Util.showSnackBar(rootLayout, event.getResponse().getMessage());
        } else {
            Util.showSnackBar(rootLayout, event.getResponse().getMessage());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ResponseEventComment responseEvent) {
        dismissProgressDialog();
        Root.getInstance().getEventBus().removeStickyEvent(responseEvent);
        // On success the comment form fields are cleared and a confirmation dialog shown;
        // ownerName, contactNo, comment and dialog_rootlayout must already reference views when
        // this event arrives.
        if (responseEvent.getResponse() != null && responseEvent.getResponse().getStatus().equalsIgnoreCase("success")) {

            ownerName.setText("");
            contactNo.setText("");
            comment.setText("");
            showSuccessDialog(getString(R.string.comment_msg));
        } else {
            // Failure text goes to the comment dialog's own layout rather than rootLayout, so it
            // appears inside that dialog.
            Util.showSnackBar(dialog_rootlayout, responseEvent.getResponse().getMessage());
        }
    }

    /**
     * Builds a title-less dialog with the given text; the animation style is set before show() so
     * it applies to the opening transition.
     */
    private void showSuccessDialog(String message) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        Button buttonOk = dialog.findViewById(R.id.buttonOk);
        TextView message_txt = dialog.findViewById(R.id.textView_Message);
        message_txt.setText(message);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the slide transition to the activity's next pending transition, then
                // closes the dialog.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                dialog.dismiss();
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.LikeUnlikeResponseEvent event) {
        dismissProgressDialog();
        Log.e("onEvent", "LikeUnlikeResponseEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);
        // Success replies are routed by exact case-insensitive message text; a success message
        // matching none of these strings changes nothing on screen.
        if (event.getResponse() != null && event.getResponse().getStatus().equalsIgnoreCase("success")) {
            if (event.getResponse().getMessage().equalsIgnoreCase("You like succefully")) {
                increaseLikeCount();
            } else if (event.getResponse().getMessage().equalsIgnoreCase("You unlike succefully")) {
                increaseUnLikeCount();
            } else if (event.getResponse().getMessage().equalsIgnoreCase("You Already like")) {
                // Already-recorded votes only refresh the icon; counts and the database are left
                // untouched.
                imageViewLike.setImageResource(R.mipmap.liked);
            } else if (event.getResponse().getMessage().equalsIgnoreCase("You Already unlike")) {
                imageViewUnLike.setImageResource(R.mipmap.unliked);
            } else if (event.getResponse().getMessage().equalsIgnoreCase("like to unlike")) {
                likeToUnLike();
            } else if (event.getResponse().getMessage().equalsIgnoreCase("unlike to like")) {
                unlikeToLike();
            }
        } else {
            Util.showSnackBar(rootLayout, event.getResponse().getMessage());
        }
    }

    /**
     * Moves one vote from unlike to like by parsing the on-screen counters, e.g. like "4" and
     * unlike "2" become 5 and 1; a non-numeric counter text makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void unlikeToLike() {
        int totallike = Integer.parseInt(textViewLike.getText().toString()) + 1;
        textViewLike.setText(String.valueOf(totallike));
        imageViewLike.setImageResource(R.mipmap.liked);

        int totalDislike = Integer.parseInt(textViewUnLike.getText().toString()) - 1;
        textViewUnLike.setText(String.valueOf(totalDislike));
        imageViewUnLike.setImageResource(R.mipmap.unlike);
        // Both new totals are saved under animalIdLike so the stored row matches what is shown.
        LocalDatabase.getInstance().updateLikeToUnlike(animalIdLike, totallike, totalDislike);
    }

    /**
     * Mirror of unlikeToLike: like "4" and unlike "2" become 3 and 3, stored under animalIdUnLike.
     */
    private void likeToUnLike() {
        int totallike = Integer.parseInt(textViewLike.getText().toString()) - 1;
        textViewLike.setText(String.valueOf(totallike));
        imageViewLike.setImageResource(R.mipmap.like);

        int totalDislike = Integer.parseInt(textViewUnLike.getText().toString()) + 1;
        textViewUnLike.setText(String.valueOf(totalDislike));
        imageViewUnLike.setImageResource(R.mipmap.unliked);
        LocalDatabase.getInstance().updateLikeToUnlike(animalIdUnLike, totallike, totalDislike);
    }


    /**
     * Adds one to the displayed unlike count, marks the unlike icon and saves the new total under
     * animalIdUnLike before confirming with a snackbar.
     */
    private void increaseUnLikeCount() {
        int totalDislike = Integer.parseInt(textViewUnLike.getText().toString()) + 1;
        textViewUnLike.setText(String.valueOf(totalDislike));
        imageViewUnLike.setImageResource(R.mipmap.unliked);
        LocalDatabase.getInstance().upDateLikeCount(animalIdUnLike, totalDislike);

        Util.showSnackBar(rootLayout, getString(R.string.unlike_successfully));
    }

    /**
     * Adds one to the displayed like count, e.g. "7" becomes 8, marks the like icon and saves the
     * total under animalIdLike.
     */
    private void increaseLikeCount() {
        int gotLike = Integer.parseInt(textViewLike.getText().toString()) + 1;
        textViewLike.setText(String.valueOf(gotLike));
        imageViewLike.setImageResource(R.mipmap.liked);
        LocalDatabase.getInstance().upDateUnLikeCount(animalIdLike, gotLike);

        Util.showSnackBar(rootLayout, getString(R.string.like_successfully));
    }

    /**
     * Runs on both gaining and losing focus, so the typed text is copied into the name fields
     * either way; suggestion lists are built only on gaining focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == autoDistrict) {
            districtName = autoDistrict.getText().toString();
        }

        if (v == autoTehsil) {
            tehsilName = autoTehsil.getText().toString();
            if (hasFocus && stateName.equalsIgnoreCase("Madhya Pradesh")) {
                // The tehsil list depends on ownerDistrictId, which stays "-1" here until set
                // elsewhere; the adapter shows each entry by its toString().
                List<OwnerTehsil> ownerTehsilsObj = LocalDatabase.getInstance().getAllTehsil(ownerDistrictId);

                ArrayAdapter<OwnerTehsil> adapter = new ArrayAdapter<OwnerTehsil>(getActivity(),
                        android.R.layout.simple_list_item_1, ownerTehsilsObj);

                autoTehsil.setAdapter(adapter);
                autoTehsil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        OwnerTehsil obj = (OwnerTehsil) parent.getItemAtPosition(position);
                        // Picking an entry replaces both the id and the typed name; the id is what
                        // the village list is queried by next.
                        ownerTehsilId = obj.getOwnerTehsilId();
                        tehsilName = obj.getOwnerTehsil();
                    }
                });
            }
        }
        if (v == autoVillage) {
            villageName = autoVillage.getText().toString();
            if (hasFocus && stateName.equalsIgnoreCase("Madhya Pradesh")) {

                // Villages are looked up by ownerTehsilId, so a tehsil must be picked first,
                // otherwise the query runs with "-1".
                List<OwnerVillage> ownerTehsilsObj = LocalDatabase.getInstance().getAllVillage(ownerTehsilId);

                ArrayAdapter<OwnerVillage> adapter = new ArrayAdapter<OwnerVillage>(getActivity(),
                        android.R.layout.simple_list_item_1, ownerTehsilsObj);

                autoVillage.setAdapter(adapter);
                autoVillage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        OwnerVillage obj = (OwnerVillage) parent.getItemAtPosition(position);
                        ownerVillageId = obj.getOwnerVillageId();
                        villageName = obj.getOwnerVillage();
                    }
                });
            }
        }
    }

    /**
     * Only request code 1 is handled; RESULT_OK reports GPS on, RESULT_CANCELED reports it
     * disabled, and any other result or request code does nothing.
     */
    public void onActivityResultGPS(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        updateGPSStatus("GPS ON");
                        break;
                    case Activity.RESULT_CANCELED:
                        updateGPSStatus("GPS is Disabled in your device");
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-registers this fragment as the connectivity listener and the GPS receiver
        // for provider-change broadcasts, so both are active while the fragment is in front.
        Root.getInstance().setConnectivityListener(this);
        getActivity().registerReceiver(gpsLocationReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        LogUtil.printLog("data", "fragment on resume call");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only when the field is non-null, matching the registration
        // done in onResume.
        if (gpsLocationReceiver != null) {
            getActivity().unregisterReceiver(gpsLocationReceiver);
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by back or outside touch; show() does not block, so
     * the returned string is userInfoStr as it stood when the method was called, not the result of
     * this dialog.
     */
    public String showDialogBuyerOrSellerFirstTime(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.buyer_seller_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        final RadioButton radioBuyer = dialog.findViewById(R.id.radio_Buyer);
        final RadioButton radioSeller = dialog.findViewById(R.id.radio_Seller);
        Button btn_Submit = dialog.findViewById(R.id.btn_SubmitData);
        Button btnCancel = dialog.findViewById(R.id.btn_CancelData);
        TextView buyerOrSelerText = dialog.findViewById(R.id.textView_WantTo);
        // The change listeners are attached afterwards, so this initial check does not run them
        // and userInfo keeps the buyerOrSeller value set just below.
        radioBuyer.setChecked(true);
        final UserInfo userInfo = new UserInfo();
        userInfo.setUserBuyerOrSeller(buyerOrSeller);

        Util.getUserCurrentLanguage();
        editTextMobileNo = dialog.findViewById(R.id.editText_ContactNo);
        editTextPinNo = dialog.findViewById(R.id.editText_PinNo);


        // Each listener unchecks the other button, keeping the two exclusive; the resulting false
        // callback on the other button is ignored by its isChecked test.
        radioBuyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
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
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    radioSeller.setChecked(true);
                    radioBuyer.setChecked(false);
                    buyerOrSeller = "seller";
                    userInfo.setUserBuyerOrSeller(buyerOrSeller);
                }
            }
        });
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submission proceeds only when isValidBuyerOrSeller returns false.
                boolean flag = isValidBuyerOrSeller();
                if (!flag) {
                    String mobileNo = editTextMobileNo.getText().toString();
                    String pinNo = editTextPinNo.getText().toString();
                    // The mobile flag is true only when both the number and the PIN are non-empty;
                    // the PIN text is also stored as the post code.
                    userInfo.setMobileNo((!mobileNo.equals("") && !pinNo.equals("")));
                    userInfo.setUserMobileNo(mobileNo);
                    userInfo.setUserPinNo(pinNo);
                    userInfo.setUserPostCode(pinNo);
                    Gson gson = new Gson();
                    userInfoStr = gson.toJson(userInfo);
                    // The stored user info holds the PIN, so it is not logged
                    LogUtil.printLog("data", "user info saved");
                    // The JSON is written under "userInfo", the key that showPopUpFirstTime and
                    // showPopUpFirstTimeAfterLocDeny check, so a saved user stops the first-run
                    // prompts.
                    editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                    editor.putString("userInfo", userInfoStr).apply();
                    editor.commit();


                    dialog.dismiss();
                    Owner userObj = new Owner();
                    userObj.setOwnerType(buyerOrSeller);
                    userObj.setOwnerCont(mobileNo);
                    userObj.setPassword(pinNo);

                    try {
                        CurrentLocation currentLocation = Util.getUserLocation();
                        // Coordinates are parsed only when a location exists with both values
                        // non-empty, e.g. "22.7" becomes 22.7 and is sent back as "22.7"; a parse
                        // failure resets both to 0.0.
                        if (currentLocation != null && !currentLocation.getUserLang().equalsIgnoreCase("") &&
                                !currentLocation.getUserLat().equalsIgnoreCase("")) {
                            curLat = Double.parseDouble(currentLocation.getUserLat());
                            curLong = Double.parseDouble(currentLocation.getUserLang());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        curLat = 0.0;
                        curLong = 0.0;
                    }
                    userObj.setOwnerLat(String.valueOf(curLat));
                    userObj.setOwnerLong(String.valueOf(curLong));

                    // The stored device token is sent as is and may be null when "tokenIdKey" was
                    // never saved.
                    String tokenKey = Root.getInstance().getDefaultAppSharedPreferences().getString("tokenIdKey", null);
                    userObj.setDeviceToken(tokenKey);

                    boolean internetConnection = Util.checkInternetConnection(getActivity());
                    Log.e("book", "inter net connection " + internetConnection);
                    // The user info is already saved locally before this check, so offline
                    // submission keeps it but only shows a snackbar without sending to the server.
                    if (internetConnection) {
                        progressDialog.setMessage(getString(R.string.please_wait));
                        showProgressDialog();
                        // The owner holds the PIN as password, so only its type is logged
                        LogUtil.printLog("data", "Buyer " + buyerOrSeller);
                        // The job runs in the background with the "search" tag; the progress
                        // dialog is dismissed by the sticky event handlers when a reply event
                        // arrives.
                        Root.getInstance().getJobManager().addJobInBackground(new SendBuyerInfoOnServerJob(userObj, "search"));
                    } else {
                        Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                    }
                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling leaves preferences unchanged, so first-run prompts can still appear
                // later.
                userInfoStr = "cancel";
                LogUtil.printLog("data", "" + userInfoStr);
                dialog.dismiss();
            }
        });
        dialog.show();

        return userInfoStr;

    }


}
