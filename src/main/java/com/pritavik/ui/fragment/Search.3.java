/*
 * Drives a location and animal-type search screen: it collects the user's postal code, state,
 * district, tehsil and village, and hands search or sync requests to background jobs. Stored user
 * details come back as JSON from `Util.getUserMobileNoAndPinNo` and are written under the
 * "userInfo" preference key. Picking a state fills the district box, a district fills the tehsil
 * box, and a tehsil fills the village box, each from `LocalDatabase`. Spinner and list listeners
 * write the chosen names and ids into shared fields that the later steps and requests read. The
 * device position is read from the location trackers, and `syncAnimalList` sends it as a
 * `GetLastUpdateDataJob` through the app's job manager.
 */
package com.pritavik.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.db.LocalDatabase;
import com.pritavik.job.GetLastUpdateDataJob;
import com.pritavik.job.SendAdvanceSearchInfoOnServer;
import com.pritavik.location.GPSTrack;
import com.pritavik.location.UserLocationTrack;
import com.pritavik.model.AdvanceSearch;
import com.pritavik.model.Country;
import com.pritavik.model.CurrentLocation;
import com.pritavik.model.ItemDataAnimalType;
import com.pritavik.model.ItemDataState;
import com.pritavik.model.Owner;
import com.pritavik.model.OwnerTehsil;
import com.pritavik.model.OwnerVillage;
import com.pritavik.model.State;
import com.pritavik.model.SyncDataRequest;
import com.pritavik.model.UserInfo;
import com.pritavik.receiver.ConnectivityReceiver;
import com.pritavik.ui.adapter.CountryListAdapter;
import com.pritavik.ui.adapter.SpinnerAnimalTypeAdapter;
import com.pritavik.ui.adapter.SpinnerStateListAdapter;
import com.pritavik.ui.adapter.StateListAdapter;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.Util;
import com.google.gson.Gson;
import com.poovam.pinedittextfield.PinField;
import com.poovam.pinedittextfield.SquarePinField;
import java.util.ArrayList;
import java.util.List;

public class Search extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, ConnectivityReceiver.ConnectivityReceiverListener {

    @BindView(R.id.editText_ShowError)
    EditText editTextShowError;

    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    Spinner spinnerCountry, spinnerState;
    AutoCompleteTextView autoDistrict, autoTehsil, autoVillage;
    /**
     * Id of the state chosen in the country-driven state spinner; it keeps its old value when a
     * country with no states is picked.
     */
    int stateId;
    UserInfo userInfo;
    /**
     * `stateName` starts as "Madhya Pradesh", the one state for which `getDistrict` loads real
     * districts. The three owner ids stay at "-1" until `showLocationId` overwrites them from
     * preferences.
     */
    String stateName = "Madhya Pradesh", districtName = "", tehsilName = "", villageName = "", ownerDistrictId = "-1", ownerTehsilId = "-1", ownerVillageId = "-1";

    /**
     * When true, `showDialogPostalCode` skips the postal code dialog and only checks the stored
     * mobile number.
     */
    boolean gpsValue;
    /**
     * Last coordinates taken by `getUserCurrentLocation`; both are set to 0 when no position can
     * be read.
     */
    private double curLat, curLong;
    int countryId;
    SharedPreferences.Editor editor;

    /**
     * True while a pull-to-refresh is running, so `syncAnimalList` leaves the refresh indicator
     * showing instead of opening the progress dialog, and stops it when offline.
     */
    boolean onRefresh = false;
    String spinnerType = "";
    SpinnerAnimalTypeAdapter adapterAnimalType;
    /**
     * Category code set by the animal-type spinner, for example cow 1 and camel 8; it stays 0
     * until a named animal is chosen.
     */
    int categoryId = 0;
    /**
     * `userInfoStr` holds the last user-info JSON written by the postal code dialog and reads
     * "cancel" until one has been written.
     */
    String countryNameStr = "", stateNameStr = "", userInfoStr = "cancel";

    AppCompatEditText editTextPostNo;
    SquarePinField postalCodePinField;
    String postalCode = "";


    /**
     * Returns true when the field is empty or its trimmed text is not exactly 4 characters long,
     * and puts the matching error message on the field in either case. For example, "1234" returns
     * false with no error, while "12345" returns true.
     */
    private boolean isValidPostalCode() {
        boolean isValid = false;
        if (TextUtils.isEmpty(editTextPostNo.getText().toString())) {
            isValid = true;
            editTextPostNo.setError(getString(R.string.six_digit_postalcode));
        } else if (editTextPostNo.getText().toString().trim().length() != 4) {
            isValid = true;
            editTextPostNo.setError(getString(R.string.error_valid_post_no));
        }

        return isValid;
    }

    /**
     * Returns at once with the current value of `userInfoStr`, because the dialog's listener only
     * runs after the user types. So the first call gives "cancel", and later calls give the JSON
     * saved by an earlier completion.
     */
    public String showDialogPostalCode(Context context) {
        String user_data = Util.getUserMobileNoAndPinNo();

        UserInfo userInfo = new Gson().fromJson(user_data, UserInfo.class);
        // In GPS mode no dialog is shown, and the buyer-or-seller dialog opens only if the stored
        // mobile number is empty or no user info is stored at all.
        if (gpsValue) {
            String userPinNumber = "";
            if (userInfo != null)
                userPinNumber = !userInfo.getUserMobileNo().equals("") ? userInfo.getUserMobileNo() : "";
            if (userPinNumber.equals(""))
                showDialogBuyerOrSeller(getContext());

        } else {

            String userPostCode = "";
            if (userInfo != null)
                userPostCode = !userInfo.getUserPostCode().equals("") ? userInfo.getUserPostCode() : "";

            // The dialog is shown only when no postal code is stored, and it cannot be dismissed
            // by back or an outside touch. Completing the pin field with six characters is the
            // only way this code closes it.
            if (userPostCode.equals("")) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.postal_code_dialog);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                TextView textView_WantTo = (TextView) dialog.findViewById(R.id.textView_WantTo);
                postalCodePinField = (SquarePinField) dialog.findViewById(R.id.squareField);
                // get user current language
                Util.getUserCurrentLanguage();


                // A fresh `UserInfo` that receives only the postal code, so the JSON saved from it
                // carries no other user details.
                final UserInfo userInfo1 = new UserInfo();
                postalCodePinField.setOnTextCompleteListener(new PinField.OnTextCompleteListener() {

                    @Override

                    public boolean onTextComplete(final String str) {
                        postalCode = str;
                        String userPinno;
                        // The pin field can report completed text of other lengths; anything but
                        // six characters is ignored and leaves the dialog open.
                        if (postalCode.length() == 6) {

                            userInfo1.setUserPostCode(postalCode);

                            Gson gson = new Gson();
                            userInfoStr = gson.toJson(userInfo1);
                            LogUtil.printLog("data", "" + userInfoStr);
                            editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                            // Stores the JSON under "userInfo" with an asynchronous apply, and the
                            // commit that follows writes the same editor state synchronously.
                            editor.putString("userInfo", userInfoStr).apply();
                            editor.commit();

                            dialog.dismiss();
                            // Reads the stored user info back, so the buyer-or-seller check runs
                            // on what was actually persisted.
                            String user_data = Util.getUserMobileNoAndPinNo();
                            UserInfo userInfo2 = new Gson().fromJson(user_data, UserInfo.class);
                            if (userInfo2 != null)
                                userPinno = !(userInfo2.getUserPostCode() == null) ? userInfo2.getUserMobileNo() : "";
                            else
                                userPinno = "";

                            if (userPinno.equals(""))
                                showDialogBuyerOrSeller(getContext());

                            // A location lookup starts only when the device is online; offline,
                            // the code is saved but no location is fetched.
                            if (Util.checkInternetConnection(getActivity())) {
                                findCurrentLocation();
                            }

                        }
                        return true;
                    }
                });

                dialog.show();
            }
        }
        // The callback returns true in every case, both for six-character codes and for ignored
        // input.
        return userInfoStr;
    }

    /**
     * Builds a `SyncDataRequest` from the current coordinates, the sync time held in
     * `LocalDatabase` and the stored postal code. It enqueues the request as a background job only
     * when online.
     */
    private void syncAnimalList() {

        String user_data = Util.getUserMobileNoAndPinNo();
        UserInfo userInfo = new Gson().fromJson(user_data, UserInfo.class);


        CurrentLocation currentLocation = getUserCurrentLocation();

        String timeData = LocalDatabase.getInstance().getSyncTime();
        SyncDataRequest syncDataRequest = new SyncDataRequest();
        // The coordinates come back from `getUserCurrentLocation` as strings and are parsed back
        // into doubles here; a failed lookup therefore sends 0.0, 0.0.
        syncDataRequest.setOwnerLat(Double.parseDouble(currentLocation.getUserLat()));
        syncDataRequest.setOwnerLong(Double.parseDouble(currentLocation.getUserLang()));
        syncDataRequest.setSyncTime(timeData);
        // The postal code is set to "" when no user info is stored. When user info exists but has
        // no postal code, the field is left unset.
        if (userInfo != null) {
            if (userInfo.getUserPostCode() != null)
                syncDataRequest.setPostalCode(userInfo.getUserPostCode());
        } else
            syncDataRequest.setPostalCode("");

        Log.e("data", "request sync " + new Gson().toJson(syncDataRequest));
        // When offline, the request is built but never sent; the user sees a snackbar, and any
        // running pull-to-refresh is stopped and its flag cleared.
        if (!Util.checkInternetConnection(getActivity())) {

            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            if (onRefresh) {
                refreshLayout.setRefreshing(false);
                onRefresh = false;
            }

        } else {

            // A pull-to-refresh already shows its own indicator, so the progress dialog is added
            // only for syncs that did not come from a refresh.
            if (!onRefresh) {
                progressDialog.setMessage(getString(R.string.please_wait));
                showProgressDialog();
            }

            GetLastUpdateDataJob getLastUpdateDataJob = new GetLastUpdateDataJob(syncDataRequest);
            // The job manager runs the sync in the background, so this method returns before any
            // data arrives.
            Root.getInstance().getJobManager().addJobInBackground(getLastUpdateDataJob);

        }
    }

    /**
     * Takes the position kept by `UserLocationTrack` first and falls back to a new `GPSTrack`
     * reading. Any exception, such as a missing fix, gives coordinates 0, 0. Both values are
     * returned as strings in a `CurrentLocation`.
     */
    private CurrentLocation getUserCurrentLocation() {
        try {
            if (UserLocationTrack.mCurrentLocation != null) {
                curLat = UserLocationTrack.mCurrentLocation.getLatitude();
                curLong = UserLocationTrack.mCurrentLocation.getLongitude();

            } else {
                GPSTrack gpsTrack = new GPSTrack(getActivity());
                curLat = gpsTrack.GPSCurrentLocation.getLatitude();
                curLong = gpsTrack.GPSCurrentLocation.getLongitude();
            }
        } catch (Exception e) {
            e.printStackTrace();
            curLat = 0;
            curLong = 0;
        }
        String userLatVal = String.valueOf(curLat);
        String userLongVal = String.valueOf(curLong);

        CurrentLocation currentLocation = new CurrentLocation();
        currentLocation.setUserLat(userLatVal);
        currentLocation.setUserLang(userLongVal);

        return currentLocation;
    }

    /**
     * Fills the country spinner from `LocalDatabase` and preselects the country whose name equals
     * `countryNameVal`, ignoring case. Selecting a country loads its states and rebuilds the state
     * spinner, preselecting `selectedState`.
     */
    private void showCountryListInSpinner(String countryNameVal, final String selectedState) {
        final ArrayList<Country> countryList = LocalDatabase.getInstance().getCountry();
        CountryListAdapter countryListAdapter = new CountryListAdapter(getActivity(), R.layout.spinner_row_state, R.id.textView_State, countryList, countryNameVal, spinnerCountry);
        spinnerCountry.setAdapter(countryListAdapter);
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                countryNameStr = countryList.get(i).getCountryName();
                LogUtil.printLog("data", " selected country " + countryNameStr);
                countryId = countryList.get(i).getId();

                ArrayList<State> stateDetails = LocalDatabase.getInstance().getState(countryId);
                LogUtil.printLog("data", " state list size  = " + stateDetails.size());
                // A country with no states leaves the state spinner with its previous adapter and
                // selection.
                if (!stateDetails.isEmpty()) {
                    setStateSpinnerAcordingCountry(stateDetails, selectedState);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Every country whose name matches is selected in turn, so with duplicate names the last
        // one wins. With no match, the spinner keeps its default position.
        for (int val = 0; val < countryList.size(); val++) {
            if (countryNameVal.equalsIgnoreCase(countryList.get(val).getCountryName()))
                spinnerCountry.setSelection(val);
        }
    }

    /**
     * Replaces the adapter and listener on `spinnerState`, so this country-driven list and
     * `showStateListInSpinner` cannot both be active; the one called last controls the spinner.
     */
    private void setStateSpinnerAcordingCountry(final ArrayList<State> stateList, String selectedState) {
        StateListAdapter stateListAdapter = new StateListAdapter(getActivity(), R.layout.spinner_row_state, R.id.textView_State, stateList, selectedState, spinnerState);
        spinnerState.setAdapter(stateListAdapter);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Records both the state's name and its id, since later requests may need either.
                stateNameStr = stateList.get(i).getStateName();
                LogUtil.printLog("data", " selected state " + stateNameStr);
                stateId = stateList.get(i).getStateId();
                LogUtil.printLog("data", " state info " + stateNameStr + " " + stateId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Selects the state whose name matches `selectedState` regardless of case; with duplicates
        // the last match is kept.
        for (int val = 0; val < stateList.size(); val++) {
            if (selectedState.equalsIgnoreCase(stateList.get(val).getStateName()))
                spinnerState.setSelection(val);
        }

    }

    /**
     * Expects "LOCATION_ID" to hold district, tehsil and village ids joined by underscores, such
     * as "12_34_56", which gives the three owner ids. When the value has fewer than three parts,
     * the index reads throw.
     */
    private void showLocationId() {
        String locatidResponse = Root.getInstance().getDefaultAppSharedPreferences().getString("LOCATION_ID", "");
        LogUtil.printLog("data", "location" + locatidResponse);
        String[] str = locatidResponse.split("_");
        ownerDistrictId = str[0];
        ownerTehsilId = str[1];
        ownerVillageId = str[2];

    }

    /**
     * Uses the state list from `Util` instead of the database, and its listener reloads the
     * district suggestions each time a state is picked.
     */
    private void showStateListInSpinner() {
        final ArrayList<ItemDataState> stateList = Util.getStateList();

        SpinnerStateListAdapter spinnerStateListAdapter = new SpinnerStateListAdapter(getActivity(), R.layout.spinner_row_state, R.id.textView_State, stateList);
        spinnerState.setAdapter(spinnerStateListAdapter);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner's item text is overwritten on the next line by the `ItemDataState`
                // text, which is the value the comparisons below rely on.
                stateName = spinnerState.getSelectedItem().toString();
                ItemDataState itemDataState = stateList.get(i);
                stateName = itemDataState.getText();
                LogUtil.printLog("data", "" + stateName);
                // Both branches reload the districts; only Madhya Pradesh also turns the tehsil
                // and village boxes back on.
                if (stateName.equalsIgnoreCase("Madhya Pradesh")) {
                    getDistrict();
                    autoTehsil.setEnabled(true);
                    autoVillage.setEnabled(true);
                } else {
                    getDistrict();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Index 2 of `Util.getStateList` is the state preselected on first display, and selecting
        // it runs the listener above.
        spinnerState.setSelection(2);
    }

    /**
     * For Madhya Pradesh it offers every district stored in the database and chains into
     * `getTehsil` when one is picked. For any other state it gives the district, tehsil and
     * village boxes empty adapters, which clears their suggestions.
     */
    private void getDistrict() {
        LogUtil.printLog("setting", "getDistrict() call");

        if (stateName.equalsIgnoreCase("Madhya Pradesh")) {

            final List<Owner> ownerDistricts = LocalDatabase.getInstance().getAllDistrictName();
            ArrayAdapter<Owner> ownerDistrictArrayAdapter = new ArrayAdapter<Owner>(getActivity(), android.R.layout.simple_list_item_1, ownerDistricts);
            autoDistrict.setAdapter(ownerDistrictArrayAdapter);
            autoDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Util.hideKeyBoard(getActivity());
                    Owner owner = (Owner) adapterView.getItemAtPosition(i);
                    LogUtil.printLog("setting", "" + owner.getOwnerDistrictId());
                    // Keeps the district's display name for the search, then loads that district's
                    // tehsils by its id.
                    districtName = owner.getOwnerDistrict();
                    getTehsil(owner);
                }
            });
        } else {

            // The list is newly created and already empty, so clearing it changes nothing; the
            // empty adapter is what removes old suggestions.
            final List<Owner> ownerDistricts = new ArrayList<>();
            ownerDistricts.clear();
            ArrayAdapter<Owner> ownerDistrictArrayAdapter = new ArrayAdapter<Owner>(getActivity(), android.R.layout.simple_list_item_1, ownerDistricts);
            autoDistrict.setAdapter(ownerDistrictArrayAdapter);
            autoDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Util.hideKeyBoard(getActivity());
                }
            });

            List<OwnerTehsil> ownerTehsils = new ArrayList<>();
            LogUtil.printLog("setting", "" + ownerTehsils.size());
            ArrayAdapter<OwnerTehsil> ownerTehsilArrayAdapter = new ArrayAdapter<OwnerTehsil>(getActivity(), android.R.layout.simple_list_item_1, ownerTehsils);
            autoTehsil.setAdapter(ownerTehsilArrayAdapter);
            autoTehsil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                }
            });

            List<OwnerVillage> ownerVillages = new ArrayList<>();
            LogUtil.printLog("setting", "village" + ownerVillages.size());
            ArrayAdapter<OwnerVillage> ownerVillageArrayAdapter = new ArrayAdapter<OwnerVillage>(getActivity(), android.R.layout.simple_list_item_1, ownerVillages);
            autoVillage.setAdapter(ownerVillageArrayAdapter);
            autoVillage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                }
            });
        }

    }

    /**
     * Loads the tehsils of the chosen district and sets up the tehsil box so that picking one
     * records its name and loads its villages.
     */
    private void getTehsil(final Owner owner) {
        // The text box is compared with a string, not its text, so this test does not look at what
        // was typed in the district box.
        if (!autoDistrict.equals("")) {
            autoTehsil.setEnabled(true);
        }
        List<OwnerTehsil> ownerTehsils = LocalDatabase.getInstance().getAllTehsil(owner.getOwnerDistrictId());
        LogUtil.printLog("setting", "" + ownerTehsils.size());
        ArrayAdapter<OwnerTehsil> ownerTehsilArrayAdapter = new ArrayAdapter<OwnerTehsil>(getActivity(), android.R.layout.simple_list_item_1, ownerTehsils);
        autoTehsil.setAdapter(ownerTehsilArrayAdapter);
        autoTehsil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                OwnerTehsil ownerTehsil = (OwnerTehsil) adapterView.getItemAtPosition(i);
                LogUtil.printLog("setting", "" + ownerTehsil.getOwnerTehsilId());
                tehsilName = ownerTehsil.getOwnerTehsil();
                getVillage(ownerTehsil);
            }
        });
    }

    /**
     * Loads the villages for the chosen tehsil; picking one only records the village name and
     * starts no further lookup.
     */
    private void getVillage(final OwnerTehsil ownerTehsil) {
        if (!autoTehsil.equals("")) {
            autoVillage.setEnabled(true);
        }
        List<OwnerVillage> ownerVillages = LocalDatabase.getInstance().getAllVillage(ownerTehsil.getOwnerTehsilId());
        LogUtil.printLog("setting", "village" + ownerVillages.size());
        ArrayAdapter<OwnerVillage> ownerVillageArrayAdapter = new ArrayAdapter<OwnerVillage>(getActivity(), android.R.layout.simple_list_item_1, ownerVillages);
        autoVillage.setAdapter(ownerVillageArrayAdapter);
        autoVillage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                OwnerVillage ownerVillage = (OwnerVillage) adapterView.getItemAtPosition(i);
                LogUtil.printLog("setting", "" + ownerVillage.getOwnerVillageId());
                villageName = ownerVillage.getOwnerVillage();
            }
        });
    }

    /**
     * Restores a location saved under "LOCATION" as state, district, tehsil and village joined by
     * underscores, for example "StateA_DistA_TehA_VilA". When something is stored, all four parts
     * must be present.
     */
    private void showLocation() {
        String storeLocation = Root.getInstance().getDefaultAppSharedPreferences().getString("LOCATION", "");
        LogUtil.printLog("data", "location" + storeLocation);
        if (!storeLocation.equalsIgnoreCase("")) {
            LogUtil.printLog("setting", "location" + storeLocation);
            String[] str = storeLocation.split("_");
            ArrayList<ItemDataState> stateList = Util.getStateList();
            int i = 0;
            String spinnerStateName = str[0];
            if (!spinnerStateName.equalsIgnoreCase("")) {

                // Matches the saved state against the same `Util` list the spinner uses, ignoring
                // case, and stops at the first hit so that index lines up with the spinner
                // position.
                for (i = 0; i < stateList.size(); i++) {
                    ItemDataState itemDataState = stateList.get(i);
                    if (itemDataState.getText().equalsIgnoreCase(spinnerStateName)) {
                        LogUtil.printLog("setting", "match = " + i + " " + itemDataState.getText() + " == " + spinnerStateName);
                        // Selecting the state runs the spinner listener, which reloads the
                        // district adapter but does not clear the text set below.
                        spinnerState.setSelection(i);
                        break;
                    }
                }
            }


            String savedDistrict = str[1];
            String savedTehsil = str[2];
            String savedVillage = str[3];

            LogUtil.printLog("data", " " + savedDistrict + " " + savedTehsil + " " + savedVillage);

            autoDistrict.setText(savedDistrict);
            autoTehsil.setText(savedTehsil);
            autoVillage.setText(savedVillage);
            // Puts the cursor at the end of the restored district name.
            autoDistrict.setSelection(savedDistrict.length());

        }
    }

    /**
     * Logs the call and returns false whatever the form holds.
     */
    private boolean isValidAdvanceSearch() {
        LogUtil.printLog("data", "advance call");
        return false;
    }

    /**
     * Shows the progress dialog before queueing, because the server request runs as a background
     * job and this method returns at once.
     */
    private void getAdvanceSearchData(AdvanceSearch advanceSearch) {
        showProgressDialog();
        Root.getInstance().getJobManager().addJobInBackground(new SendAdvanceSearchInfoOnServer(advanceSearch));
    }

    private void setItemInAnimalTypeSpinnerAdvanceSearch(Spinner spinner) {
        // animal types with their images
        final ArrayList<ItemDataAnimalType> listArrayAnimal = new ArrayList<>();
        // The first entry is a prompt label rather than an animal. It matches none of the branches
        // below, so choosing it keeps the previous `categoryId`.
        listArrayAnimal.add(new ItemDataAnimalType(getString(R.string.animal_type), R.mipmap.dairycow));
        listArrayAnimal.add(new ItemDataAnimalType(getString(R.string.cow), R.mipmap.dairycow));
        listArrayAnimal.add(new ItemDataAnimalType(getString(R.string.baffalo), R.mipmap.buffalomurah));
        listArrayAnimal.add(new ItemDataAnimalType(getString(R.string.goat), R.mipmap.goat));
        listArrayAnimal.add(new ItemDataAnimalType(getString(R.string.camel), R.mipmap.camel));
        listArrayAnimal.add(new ItemDataAnimalType(getString(R.string.horse), R.drawable.horse));

        // animal adapter
        adapterAnimalType = new SpinnerAnimalTypeAdapter(getActivity(), R.layout.spinner_row_animal_type, R.id.textView_AnimalType, listArrayAnimal);

        // animal type spinner
        spinner.setAdapter(adapterAnimalType);

        // animal type selection listener
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Marks the spinner that changed last, so other code can tell which selection
                // caused an update.
                spinnerType = "animalType";
                ItemDataAnimalType itemDataAnimalType = listArrayAnimal.get(i);
                LogUtil.printLog("data", "match " + itemDataAnimalType.getText() + " == " + getResources().getString(R.string.cow));
                // Categories are chosen by comparing the localized label with the string
                // resources, ignoring case. For example, picking the entry at index 4 (camel) sets
                // `categoryId` to 8, and picking the horse sets it to 7.
                if (itemDataAnimalType.getText().equalsIgnoreCase(getResources().getString(R.string.cow))) {
                    categoryId = 1;
                } else if (itemDataAnimalType.getText().equalsIgnoreCase(getResources().getString(R.string.baffalo))) {
                    categoryId = 2;
                } else if (itemDataAnimalType.getText().equalsIgnoreCase(getResources().getString(R.string.goat))) {
                    categoryId = 3;
                } else if (itemDataAnimalType.getText().equalsIgnoreCase(getResources().getString(R.string.camel))) {
                    categoryId = 8;
                } else if (itemDataAnimalType.getText().equalsIgnoreCase(getResources().getString(R.string.horse))) {
                    categoryId = 7;
                }
                LogUtil.printLog("data", "category id == " + categoryId);
                // Clears any earlier error shown on the hidden error field once a type is chosen.
                editTextShowError.setError(null);

                // set animal sub type
                iniSubCategory(categoryId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

}
