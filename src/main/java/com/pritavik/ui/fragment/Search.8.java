/*
 * Runs the search screen's onboarding and listing work. A non-cancelable buyer-or-seller dialog
 * collects a mobile number and a 6-character pin and stores them as JSON under "userInfo" in the
 * app's default shared preferences. For buyers it also queues a SendBuyerInfoOnServerJob, whose
 * reply comes back as a sticky EventBus event; a forgot-password dialog works the same way with
 * SendForgotPwdJob. Three AsyncTasks do the slower work: seeding local reference tables, filtering
 * the loaded animal list by type and milk quantity, and turning the current coordinates into an
 * address and a country/state pair. Fields are shared between dialogs, tasks and event handlers,
 * so the order these run in decides what each one reads.
 */
package com.pritavik.ui.fragment;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.db.LocalDatabase;
import com.pritavik.event.Event;
import com.pritavik.job.SendBuyerInfoOnServerJob;
import com.pritavik.job.SendForgotPwdJob;
import com.pritavik.location.GPSTrack;
import com.pritavik.location.UserLocationTrack;
import com.pritavik.model.Animal;
import com.pritavik.model.CurrentLocation;
import com.pritavik.model.Owner;
import com.pritavik.model.UserInfo;
import com.pritavik.receiver.ConnectivityReceiver;
import com.pritavik.ui.adapter.AdapterTodaysAnimList;
import com.pritavik.ui.adapter.AnimalListAdapter;
import com.pritavik.ui.adapter.SpinnerAnimalTypeAdapter;
import com.pritavik.ui.adapter.SpinnerMilkQtyAdapter;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.Util;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Search extends BaseFragment implements View.OnClickListener,
        View.OnFocusChangeListener, ConnectivityReceiver.ConnectivityReceiverListener {

    UserInfo userInfo;
    SharedPreferences.Editor editor;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    @BindView(R.id.spinner_AnimalType)
    Spinner spinnerAnimalType;

    @BindView(R.id.spinner_MilkQty)
    Spinner spinnerMilkQty;

    SpinnerAnimalTypeAdapter adapterAnimalType;
    SpinnerMilkQtyAdapter adapterMilkQty;
    private AdapterTodaysAnimList adapterTodaysAnimList;
    private AnimalListAdapter animalListAdapter;

    /**
     * Source list for the filter task, which only reads it and builds animalFilterInfoList from
     * it.
     */
    private List<Animal.AnimalInfo> animalInfoList;
    /**
     * Result of the last filter run; each matching branch replaces it with a new list, so when
     * both spinners show their placeholder text the previous result (or null) is returned again.
     */
    private List<Animal.AnimalInfo> animalFilterInfoList;

    /**
     * Checked and cleared in BackgroundTask.onPostExecute; while it is set, that method also calls
     * getAnimalListFromServer once.
     */
    boolean llSync = false;

    /**
     * Last known coordinates, written by isUserBuyer and by the address task's background thread
     * and read afterwards for the owner record and the country/state lookup; each writer falls
     * back to 0.0 only when an exception is thrown.
     */
    private double curLat;
    private double curLong;
    /**
     * Current spinner selections, compared against the placeholder strings R.string.animal_type
     * and R.string.milk_day; milkQty must parse as an integer whenever it differs from its
     * placeholder, because the filter calls Integer.parseInt on it.
     */
    String animalType = "";
    String milkQty = "";
    /*buyer or seller*/
    String buyerOrSeller = "seller";
    /**
     * Value returned by showDialogBuyerOrSeller: the JSON of the last submitted UserInfo, or the
     * sentinel "cancel" before any submit and after a cancel.
     */
    String userInfoStr = "cancel";
    /**
     * Stops a second buyer/seller dialog from stacking on the first; set when the dialog is shown
     * and cleared only on a valid submit or on cancel.
     */
    boolean buyerSellerDialogVisible = false;
    /**
     * Shared by the buyer/seller dialog and the forgot-password dialog; whichever dialog opened
     * last owns editTextMobileNo, and the validators read these fields rather than the dialog's
     * own views.
     */
    EditText editTextMobileNo, editTextPinNo;
    TextView textViewPinCount;

    /**
     * Shows the dialog and returns at once, because Dialog.show does not block; the returned
     * string is whatever userInfoStr held before this call, not the user's new answer.
     */
    public String showDialogBuyerOrSeller(final Context context) {
        if (!buyerSellerDialogVisible) {
            buyerSellerDialogVisible = true;
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.buyer_seller_dialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            final RadioButton radioBuyer = dialog.findViewById(R.id.radio_Buyer);
            final RadioButton radioSeller = dialog.findViewById(R.id.radio_Seller);

            Button submitData = dialog.findViewById(R.id.btn_SubmitData);
            Button cancelData = dialog.findViewById(R.id.btn_CancelData);

            TextView textViewWant = dialog.findViewById(R.id.textView_WantTo);
            textViewPinCount = dialog.findViewById(R.id.textView_Count);

            // Local record filled in by the radio listeners and the submit handler; it starts with
            // the current buyerOrSeller, so a user who never touches the radios is saved with the
            // default "seller".
            final UserInfo userInfo = new UserInfo();
            userInfo.setUserBuyerOrSeller(buyerOrSeller);

            // Hidden, and the dialog is non-cancelable, so submit is the only way to close it.
            cancelData.setVisibility(View.INVISIBLE);

            Util.getUserCurrentLanguage();

            editTextMobileNo = dialog.findViewById(R.id.editText_ContactNo);
            editTextPinNo = dialog.findViewById(R.id.editText_PinNo);

            radioBuyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each listener reacts only to being checked and then unchecks the other
                    // button, which keeps exactly one role selected.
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

            submitData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isValidBuyerOrSeller returns true when a field is invalid, so this branch
                    // runs only for valid input; on invalid input the dialog stays open and shows
                    // the field errors.
                    if (!isValidBuyerOrSeller()) {
                        String cusMobileNo = editTextMobileNo.getText().toString();
                        String cusPinNo = editTextPinNo.getText().toString();

                        // The flag is true only when both the number and the pin are non-empty,
                        // which the validation above already guarantees at this point.
                        userInfo.setMobileNo((cusMobileNo.equals("") || cusPinNo.equals("")) ? false : true);
                        userInfo.setUserMobileNo(cusMobileNo);
                        userInfo.setUserPinNo(cusPinNo);
                        // The pin is stored twice, once as the pin and once as the post code.
                        userInfo.setUserPostCode(cusPinNo);
                        Gson gson = new Gson();
                        userInfoStr = gson.toJson(userInfo);

                        LogUtil.printLog("data", "userInfo saved");
                        editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                        editor.putString("userInfo", userInfoStr).apply();
                        editor.commit();

                        // The visibility flag is cleared right after dismiss so a later call can
                        // open the dialog again.
                        dialog.dismiss();
                        buyerSellerDialogVisible = false;

                        if (buyerOrSeller.equalsIgnoreCase("buyer")) {
                            isUserBuyer(cusMobileNo, cusPinNo);
                        }
                        // Only when online, the cached animal table is emptied before
                        // findCurrentLocation runs, so no previously stored rows remain when it
                        // proceeds.
                        if (Util.checkInternetConnection(getActivity())){
                            LocalDatabase.getInstance().deleteAnimalInfoTable();
                            findCurrentLocation();
                        }
                    }
                    // Runs on every tap, valid or not, so an invalid submit still puts the
                    // important-notes dialog over the open form.
                    showImportantNotesDialog(context);
                }
            });

            cancelData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buyerSellerDialogVisible = false;
                    userInfoStr = "cancel";
                    LogUtil.printLog("data", "" + userInfoStr);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        // Called on every invocation, even when the dialog is already showing; it then reuses the
        // pin field and counter view set by that dialog.
        Util.pinChCount(context, editTextPinNo, textViewPinCount);
        return userInfoStr;
    }

    /**
     * Non-cancelable notice closed either by the yes button or by a tap on the ll_DialogDismiss
     * layout; it reads and writes no fragment state.
     */
    private void showImportantNotesDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_important_note);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        Button yesBtn = dialog.findViewById(R.id.buttonYes);
        LinearLayout ll_DialogDismiss = dialog.findViewById(R.id.ll_DialogDismiss);

        dialog.show();

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ll_DialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns nothing: it builds the Owner record and queues its upload, and the server's reply
     * arrives later through onEvent(GetBuyerResponseSearch).
     */
    private void isUserBuyer(String cusMobileNo, String cusPinNo) {
        Owner owner = new Owner();
        owner.setOwnerType(buyerOrSeller);
        owner.setOwnerCont(cusMobileNo);
        owner.setPassword(cusPinNo);
        try {
            CurrentLocation userLocation = Util.getUserLocation();
            // Coordinates are taken only when both strings are non-empty; otherwise curLat and
            // curLong keep their previous values. If parseDouble fails, for example on a lat of
            // "abc", both reset to 0.0 and the owner is sent with 0.0, 0.0.
            if (userLocation != null && !userLocation.getUserLang().equalsIgnoreCase("") &&
                    !userLocation.getUserLat().equalsIgnoreCase("")) {
                curLat = Double.parseDouble(userLocation.getUserLat());
                curLong = Double.parseDouble(userLocation.getUserLang());
            }
        } catch (Exception e) {
            e.printStackTrace();
            curLat = 0.0;
            curLong = 0.0;
        }
        owner.setOwnerLat(String.valueOf(curLat));
        owner.setOwnerLong(String.valueOf(curLong));
        // Null when no token has been stored under tokenIdKey.
        owner.setDeviceToken(Root.getInstance().getDefaultAppSharedPreferences().getString("tokenIdKey",
                null));

        boolean netStatus = Util.checkInternetConnection(getActivity());
        Log.e("book", "inter net connection " + netStatus);
        // When offline nothing is queued and no retry is scheduled here; the user only sees a
        // snackbar.
        if (!netStatus) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        } else {
            progressDialog.setMessage(getString(R.string.please_wait));
            showProgressDialog();
            LogUtil.printLog("data", "Buyer info queued");
            Root.getInstance().getJobManager().addJobInBackground(new SendBuyerInfoOnServerJob(owner,
                    "search"));
        }
    }

    /**
     * Sticky delivery means a reply posted while the fragment was not registered still arrives
     * when it registers; removing the event afterwards stops the same reply from being handled
     * again on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.GetBuyerResponseSearch event) {
        dismissProgressDialog();
        Log.e("data", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);
        // Only a non-null response with status "success" (in any case) goes further; the progress
        // dialog has already been dismissed whatever the outcome.
        if (event.getResponse() != null) {
            if (event.getResponse().getStatus().equalsIgnoreCase("success")) {
                String buyerMsg = getString(R.string.buyer_msg);
            }
        }
    }

    /**
     * Opening this dialog reassigns the shared editTextMobileNo, so after it has been shown the
     * buyer/seller validator reads this dialog's field.
     */
    private void showDialogForgotPwd(UserInfo userInfo, Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_forgot_pwd);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        Button submitData = dialog.findViewById(R.id.btn_SubmitData);
        Button cancelData = dialog.findViewById(R.id.btn_CancelData);

        Util.getUserCurrentLanguage();

        editTextMobileNo = dialog.findViewById(R.id.editText_ContactNo);

        submitData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isValidMobileNo()) {
                    String cusMobileNo = editTextMobileNo.getText().toString();
                    Owner owner = new Owner();
                    if (!cusMobileNo.equals("")) {
                        // The dialog closes before the connectivity check, so an offline user has
                        // to open it again to retry.
                        dialog.dismiss();
                        owner.setOwnerContact(cusMobileNo);
                        if (!Util.checkInternetConnection(getActivity())) {
                            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                        } else {
                            showProgressDialog();
                            // The result comes back through onEvent(GetForGotPwdResponse), which
                            // dismisses the progress dialog started here.
                            Root.getInstance().getJobManager().addJobInBackground(new SendForgotPwdJob(owner, "list"));
                        }
                    }
                }
            }
        });

        cancelData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the shared return value to the cancel sentinel, the same as the
                // buyer/seller cancel path does.
                userInfoStr = "cancel";
                LogUtil.printLog("data", "" + userInfoStr);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*forgot password*/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.GetForGotPwdResponse event) {
        // Same sticky-event handling as the buyer reply; on success it shows the password message
        // through showSuccessDialog.
        dismissProgressDialog();
        Log.e("data", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getResponse() != null) {
            if (event.getResponse().getStatus().equalsIgnoreCase("success")) {
                String successForgotPassword = getString(R.string.success_msg_pwd);
                showSuccessDialog(successForgotPassword);
            }
        }
    }

    /**
     * Returns true when there is an error, not when the input is valid. Every check runs, so each
     * bad field gets its own error. The mobile number is only checked for being empty. An empty
     * pin gets error_post_no; otherwise the trimmed length must be exactly 6, so " 12345 " (5
     * after trimming) and "1234567" both get error_valid_post_no.
     */
    private boolean isValidBuyerOrSeller() {
        boolean error = false;

        // Mobile number validation
        if (TextUtils.isEmpty(editTextMobileNo.getText().toString())) {
            error = true;
            editTextMobileNo.setError(getString(R.string.error_owner_phone));
        }

        // Pin code validation
        if (TextUtils.isEmpty(editTextPinNo.getText().toString())) {
            error = true;
            editTextPinNo.setError(getString(R.string.error_post_no));
        } else if (editTextPinNo.getText().toString().trim().length() != 6) {
            error = true;
            editTextPinNo.setError(getString(R.string.error_valid_post_no));
        }
        return error;
    }

    /**
     * Returns true on error, like isValidBuyerOrSeller; it only checks that the number is not
     * empty, with no length or format check.
     */
    private boolean isValidMobileNo() {
        boolean error = false;

        // Mobile number validation
        if (TextUtils.isEmpty(editTextMobileNo.getText().toString())) {
            error = true;
            editTextMobileNo.setError(getString(R.string.error_owner_phone));
        }
        return error;
    }

    /**
     * Only logs the change; nothing is reloaded or retried from here.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        LogUtil.printLog("data", "isConnected = " + isConnected);
    }

    /**
     * Seeds local reference tables on a background thread, then shows the first-time popup and, if
     * requested through llSync, fetches the animal list.
     */
    @SuppressLint("StaticFieldLeak")
    private class BackgroundTask extends AsyncTask<Void, Void, String> {

        private final ProgressDialog dialog;

        public BackgroundTask(FragmentActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected void onPreExecute() {
            // When offline no progress is shown, but the task still goes on to doInBackground.
            if (!Util.checkInternetConnection(getActivity())) {
                Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            } else {
                progressDialog.setMessage(getString(R.string.please_wait_app_conf));
                showProgressDialog();
            }
        }

        protected String doInBackground(Void... args) {
            try {
                int count = LocalDatabase.getInstance().getSubCategoryCount();
                int countryCount = LocalDatabase.getInstance().getCountryCount();
                int stateCount = LocalDatabase.getInstance().getStateCount();
                int likeUnlikeCount = LocalDatabase.getInstance().getLikeUnlikeStatusCount();

                LogUtil.printLog("data", "count---" + count);
                LogUtil.printLog("data", "count---" + countryCount);
                LogUtil.printLog("data", "count---" + stateCount);
                LogUtil.printLog("data", "count---" + likeUnlikeCount);

                // What happens depends on the current row count: 0 inserts the base categories,
                // exactly 18 runs addAgriCategorySubCategory, and any other count leaves the table
                // alone.
                if (count == 0) {
                    addCategorySubCategory();
                } else if (count == 18) {
                    addAgriCategorySubCategory();
                }

                if (countryCount == 0) {
                    readCountryJsonFile();
                }

                if (stateCount == 0) {
                    readStateJsonFile();
                }

                // If like/unlike rows already exist, the progress dialog is dismissed here;
                // otherwise getLikeUnlikeList is called and the dismiss waits for onPostExecute.
                if (likeUnlikeCount == 0) {
                    getLikeUnlikeList();
                } else {
                    dismissProgressDialog();
                }


            } catch (Exception ignored) {
            }
            // Any exception is swallowed above, so onPostExecute always receives "post", and the
            // seeding steps after the failing one are skipped.
            return "post";
        }

        protected void onPostExecute(final String success) {
            dismissProgressDialog();
            showPopUpFirstTime();
            // Cleared before fetching, so each time the flag is set the server fetch runs once.
            if (llSync) {
                llSync = false;
                getAnimalListFromServer();
            }
        }
    }

    /**
     * Filters animalInfoList by the selected type (case-insensitive) and a maximum milk quantity.
     * Which branch runs depends on which spinner differs from its placeholder: type only, milk
     * only, or both. For example, type "Cow" with milk "10" takes the third branch, where an
     * animal with type "cow" and milk "8" is kept and one with milk "12" is dropped.
     */
    private class AsyncTaskForFilter extends AsyncTask<String, Void, List<Animal.AnimalInfo>> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected List<Animal.AnimalInfo> doInBackground(String... params) {
            LogUtil.printLog("data", animalType + "");
            if (!animalType.equalsIgnoreCase(getString(R.string.animal_type)) &&
                    milkQty.equalsIgnoreCase(getString(R.string.milk_day))) {

                animalFilterInfoList = new ArrayList<>();

                for (int i = 0; i < animalInfoList.size(); i++) {

                    Animal.AnimalInfo aInfo = animalInfoList.get(i);
                    LogUtil.printLog("data", aInfo.getAnimalType() + " == " + animalType);
                    if (aInfo.getAnimalType().equalsIgnoreCase(animalType)) {
                        LogUtil.printLog("data", aInfo.getAnimalType() + "");
                        animalFilterInfoList.add(aInfo);
                    }
                }
            }

            if (!milkQty.equalsIgnoreCase(getString(R.string.milk_day)) &&
                    animalType.equalsIgnoreCase(getString(R.string.animal_type))) {

                animalFilterInfoList = new ArrayList<>();

                for (int i = 0; i < animalInfoList.size(); i++) {

                    Animal.AnimalInfo aInfo = animalInfoList.get(i);

                    // pos is read from the field; the local milkQty declared next shadows the
                    // field only for the rest of the loop body. An animal whose quantity equals
                    // the limit is kept.
                    int pos = Integer.parseInt(milkQty);
                    int milkQty = Integer.parseInt(aInfo.getMilkQty());
                    if (milkQty <= pos) {
                        animalFilterInfoList.add(aInfo);
                    }
                }
            }
            if (!milkQty.equalsIgnoreCase(getString(R.string.milk_day)) &&
                    !animalType.equalsIgnoreCase(getString(R.string.animal_type))) {

                animalFilterInfoList = new ArrayList<>();

                for (int i = 0; i < animalInfoList.size(); i++) {
                    Animal.AnimalInfo aInfo = animalInfoList.get(i);
                    int pos = Integer.parseInt(milkQty);
                    int milkQty = Integer.parseInt(aInfo.getMilkQty());
                    if (milkQty <= pos && aInfo.getAnimalType().equalsIgnoreCase(animalType)) {
                        animalFilterInfoList.add(aInfo);
                    }
                }
            }
            // When both spinners hold their placeholders no branch runs, and the previous filter
            // result is returned unchanged.
            return animalFilterInfoList;
        }

        @Override
        protected void onPostExecute(List<Animal.AnimalInfo> aInfoList) {
            dismissProgressDialog();
            spinnerAnimalType.setAdapter(adapterAnimalType);
            spinnerMilkQty.setAdapter(adapterMilkQty);
            LogUtil.printLog("data", "filter list size " + (aInfoList == null ? 0 : aInfoList.size()));
            // A non-empty result replaces the list on screen (the "clear" mode of addAll); an
            // empty or null result leaves the current list as it is and only shows the no-match
            // snackbar.
            if (aInfoList != null && !aInfoList.isEmpty()) {
                animalListAdapter.addAll(aInfoList, "clear", adapterTodaysAnimList);
                animalListAdapter.notifyDataSetChanged();
            } else {
                String noMSG = getString(R.string.no_match);
                Util.showSnackBar(rootLayout, noMSG);
            }


        }
    }

    /**
     * Finds the coordinates off the main thread, turns them into an address, then fills the
     * country and state spinners on the main thread.
     */
    private class AsyncTaskForGetUserCurrentAddress extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // The tracked location is used first, then GPSTrack's static location. If neither has
            // a fix, reading the null location throws and both coordinates become 0.0, which then
            // go to the address lookup.
            try {
                // tracked location first, GPS as fallback
                if (UserLocationTrack.mCurrentLocation != null) {
                    curLat = UserLocationTrack.mCurrentLocation.getLatitude();
                    curLong = UserLocationTrack.mCurrentLocation.getLongitude();
                } else {
                    GPSTrack gpsTrack = new GPSTrack(getActivity());
                    curLat = GPSTrack.GPSCurrentLocation.getLatitude();
                    curLong = GPSTrack.GPSCurrentLocation.getLongitude();
                }

            } catch (Exception e) {
                e.printStackTrace();
                curLat = 0.0;
                curLong = 0.0;
            }
            // The address string is only logged in onPostExecute; the spinners are filled from a
            // second lookup on the same coordinates.
            return Util.getLocationAddress(getActivity(), curLat, curLong);
        }

        @Override
        protected void onPostExecute(final String address) {
            try {
                LogUtil.printLog("data", "address= " + address);
                String locationNames = Util.getCountryAndStateName(getActivity(), curLat, curLong);

                // names come as "country-state"
                if (!locationNames.equals("") && locationNames != null) {
                    // Expects "country-state": "India-Kerala" gives cName "India" and sName
                    // "Kerala". A string with no "-" throws at index 1, the catch skips both
                    // spinner calls, and the progress dialog is still dismissed below.
                    String[] splitNames = locationNames.split("-");
                    String cName = splitNames[0];
                    String sName = splitNames[1];
                    // The localized country name is replaced with "India" before being passed on.
                    if (cName.equalsIgnoreCase("भारत")) {
                        cName = "India";
                    }
                    LogUtil.printLog("data", "on post " + cName + " " + sName);
                    showCountryListInSpinner(cName, sName);
                } else {
                    // An empty name string still fills the spinners, with empty country and state
                    // names.
                    showCountryListInSpinner("", "");
                }

            } catch (Exception ignored) {
            }
            // Outside the try, so the progress dialog is dismissed even when splitting or the
            // lookup fails.
            dismissProgressDialog();
        }
    }
}
