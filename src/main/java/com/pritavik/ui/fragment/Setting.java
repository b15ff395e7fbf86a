/*
 * Shows and saves the user's location settings, phone details and app language. On start it fills
 * the state spinner, restores the saved LOCATION and LOCATION_ID preference strings into the
 * fields, and shows the stored mobile number and PIN. It then runs a background lookup of the
 * current coordinates, and the result rebuilds the country and state spinners. Saving checks
 * district, tehsil and village, then writes LOCATION, LOCATION_ID and a rebuilt user-info JSON to
 * the default shared preferences. The language dialog stores LANG and restarts Home; two other
 * views open web pages.
 */
package com.pritavik.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.db.LocalDatabase;
import com.pritavik.location.GPSTrack;
import com.pritavik.location.UserLocationTrack;
import com.pritavik.model.Country;
import com.pritavik.model.ItemDataState;
import com.pritavik.model.State;
import com.pritavik.model.UserInfo;
import com.pritavik.ui.Home;
import com.pritavik.ui.adapter.CountryListAdapter;
import com.pritavik.ui.adapter.SpinnerStateListAdapter;
import com.pritavik.ui.adapter.StateListAdapter;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.Util;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The view fields below are assigned by Setting_ViewBinding when onCreateView calls
 * ButterKnife.bind, so they are null before that call and after unbind.
 */
public class Setting extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.textView_Title)
    TextView textViewTitle;
    @BindView(R.id.autocompleteTextView_District)
    AutoCompleteTextView autoDistrict;
    @BindView(R.id.autocompleteTextView_Tehsil)
    AutoCompleteTextView autoTehsil;
    @BindView(R.id.autocompleteTextView_Village)
    AutoCompleteTextView autoVillage;
    @BindView(R.id.editText_CityName)
    EditText editTextCityName;
    @BindView(R.id.btn_SaveLocation)
    Button buttonSaveLocation;
    @BindView(R.id.btn_sendMsg)
    Button buttonSendMsg;
    @BindView(R.id.btn_ChooseLanguage)
    Button buttonChooseLanguage;
    @BindView(R.id.spinnerState)
    Spinner spinnerState;
    @BindView(R.id.spinnerCountry)
    Spinner spinnerCountry;
    @BindView(R.id.ll_BackToolbar)
    LinearLayout llBack;
    @BindView(R.id.ll_SaveData)
    LinearLayout llSaveData;
    @BindView(R.id.ll_Website)
    LinearLayout llWebsite;
    @BindView(R.id.rl_chatbot)
    RelativeLayout rlChatBot;
    @BindView(R.id.textViewMobileNumber)
    TextView textViewMobileNo;
    @BindView(R.id.editTextPinHideShow)
    EditText editTextPinShowHide;
    boolean hide = true;
    private SharedPreferences.Editor editor;

    /**
     * First segment of the saved LOCATION string; whichever state-spinner listener is current
     * replaces it, with either the ItemDataState text or the database State name.
     */
    String stateName = "Madhya Pradesh";
    String districtName = "";
    String tehsilName = "";
    String villageName = "";
    boolean isVisited = false;
    /**
     * District, tehsil and village ids saved as LOCATION_ID; they stay "-1" unless showLocationId
     * reads a stored value, so a first save writes "-1_-1_-1".
     */
    String ownerDistrictId = "-1";
    String ownerTehsilId = "-1";
    String ownerVillageId = "-1";
    /**
     * Set when a pick is made in the database-backed country or state spinner; neither id goes
     * into the saved strings.
     */
    int countryId;
    int stateId;

    /**
     * Written by AsyncTaskForGetUserCurrentAddress in the background and read again in its
     * onPostExecute to resolve country and state; both are 0.0 when no location could be read.
     */
    private double curLat;
    private double curLong;
    /**
     * Names of the current database-backed country and state picks; stateNameStr is also copied
     * into stateName.
     */
    String countryNameStr = "";
    String stateNameStr = "";

    private static final int PERMISSION_REQUEST_CODE_CALL = 2;


    public Setting() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        getResources().getConfiguration();

        // Inflates with the container's context and does not attach (false), because the
        // fragment's parent adds the returned view itself.
        LayoutInflater localInflater = LayoutInflater.from(container.getContext());
        View view;

        view = localInflater.inflate(R.layout.setting, container, false);
        // Assigns every @BindView field; it must run before onActivityCreated touches any of them.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        textViewTitle.setText(R.string.tab_setting);
        buttonSaveLocation.setOnClickListener(this);
        buttonChooseLanguage.setOnClickListener(this);
        llSaveData.setOnClickListener(this);
        llBack.setVisibility(View.GONE);

        // A non-empty LOCATION means an earlier save, so the fields are restored; an exception
        // during restore is ignored and setup continues.
        String strLocation = Root.getInstance().getDefaultAppSharedPreferences().getString("LOCATION", "");
        if (!strLocation.equalsIgnoreCase("")) {
            try {
                // The state list must be in place first, because showLocation selects the stored
                // state by its index in that same list.
                showStateListInSpinner();
                showLocation();
                showLocationId();
            } catch (Exception ex) {

            }
        } else {
            showStateListInSpinner();
        }

        // Besides filling the phone fields, this starts the location lookup that later replaces
        // both spinner adapters.
        setMobile();

        llWebsite.setOnClickListener(this);
        rlChatBot.setOnClickListener(this);
        buttonSendMsg.setOnClickListener(this);
    }

    /**
     * Reads the stored user JSON; when Gson returns null (nothing stored), the mobile and PIN
     * views keep their current text. Each call starts a new lookup task, and setUserVisibleHint
     * calls this too.
     */
    public void setMobile() {
        String userMobileNoAndPinNoStr = Util.getUserMobileNoAndPinNo();
        UserInfo userInfo = new Gson().fromJson(userMobileNoAndPinNoStr, UserInfo.class);
        if (userInfo != null) {

            String mobileNoStr = "";
            String pinStr = "";
            if (userInfo.getUserMobileNo() != null) {
                mobileNoStr = userInfo.getUserMobileNo();
                textViewMobileNo.setText(mobileNoStr);
            }

            if (userInfo.getUserPinNo() != null) {
                pinStr = userInfo.getUserPinNo();
                editTextPinShowHide.setText(pinStr);
            }

        }

        new AsyncTaskForGetUserCurrentAddress().execute();

    }

    /**
     * The country listener fills the state spinner, replacing the adapter and listener set by
     * showStateListInSpinner, so after the lookup finishes, picking a state updates stateNameStr,
     * stateId and stateName.
     */
    private void showCountryListInSpinner(String contryName, String city) {

        // Countries come from the local database; the adapter also gets the wanted name and the
        // spinner.
        ArrayList<Country> countryList = LocalDatabase.getInstance().getCountry();

        CountryListAdapter dataAdapter;
        dataAdapter = new CountryListAdapter(getActivity(),
                R.layout.spinner_row_state, R.id.textView_State, countryList, contryName, spinnerCountry);
        spinnerCountry.setAdapter(dataAdapter);
        // Each country pick loads that country's states; an empty list leaves the state spinner
        // with the adapter it already has.
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                countryNameStr = countryList.get(position).getCountryName();
                LogUtil.printLog("data", " selected country " + countryNameStr);
                countryId = countryList.get(position).getId();
                ArrayList<State> stateList = LocalDatabase.getInstance().getState(countryId);
                LogUtil.printLog("data", " state list size  = " + stateList.size());
                if (!stateList.isEmpty()) {
                    setStateSpinnerAcordingCountry(stateList, city);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // There is no break, so with duplicate names the last case-insensitive match is selected;
        // with no match the spinner keeps its default selection.
        for (int i = 0; i < countryList.size(); i++) {
            if (contryName.equalsIgnoreCase(countryList.get(i).getCountryName())) {
                spinnerCountry.setSelection(i);
            }
        }
    }

    /**
     * The parameter stateName is the state to preselect, not the field of the same name; the
     * listener reaches that field through Setting.this.
     */
    private void setStateSpinnerAcordingCountry(ArrayList<State> stateList2, String stateName) {

        StateListAdapter dataAdapter;
        dataAdapter = new StateListAdapter(getActivity(),
                R.layout.spinner_row_state, R.id.textView_State, stateList2, stateName, spinnerState);
        spinnerState.setAdapter(dataAdapter);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stateNameStr = stateList2.get(position).getStateName();
                LogUtil.printLog("data", " selected state " + stateNameStr);
                stateId = stateList2.get(position).getStateId();
                Setting.this.stateName = stateNameStr;
                LogUtil.printLog("data", " state info " + stateNameStr + " " + stateId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The same last-match-wins selection as for countries.
        for (int i = 0; i < stateList2.size(); i++) {
            if (stateName.equalsIgnoreCase(stateList2.get(i).getStateName())) {
                spinnerState.setSelection(i);
            }
        }
    }

    /**
     * Uses a fixed list from Util rather than the database; its listener keeps stateName equal to
     * the chosen item's text.
     */
    private void showStateListInSpinner() {

        final ArrayList<ItemDataState> stateList = Util.getStateList();

        SpinnerStateListAdapter dataAdapter;
        dataAdapter = new SpinnerStateListAdapter(getActivity(),
                R.layout.spinner_row_state, R.id.textView_State, stateList);
        spinnerState.setAdapter(dataAdapter);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                stateName = spinnerState.getSelectedItem().toString();
                ItemDataState item = stateList.get(position);
                stateName = item.getText();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Index 2, the third entry, is the default pick; showLocation may select another index
        // right after.
        spinnerState.setSelection(2);
    }

    private void showLocation() {

        String location = Root.getInstance().getDefaultAppSharedPreferences().getString("LOCATION", "");
        if (!location.equalsIgnoreCase("") || location != null) {
            // Stored as state_district_tehsil_village_city; the limit -1 keeps an empty city
            String locationArray[] = location.split("_", -1);
            ArrayList<ItemDataState> stateList = Util.getStateList();

            // Matched case-insensitively against the same Util list, so the index fits the adapter
            // that showStateListInSpinner set.
            String stateStr = locationArray[0];
            if (!stateStr.equalsIgnoreCase("")) {
                for (int i = 0; i < stateList.size(); i++) {
                    if (stateList.get(i).getText().equalsIgnoreCase(stateStr)) {
                        spinnerState.setSelection(i);
                        break;
                    }
                }
            }

            // Indices 1 to 4 exist for strings joined by onClick, which always have five parts; a
            // shorter string throws, and onActivityCreated catches it.
            String dStr = locationArray[1];
            String tStr = locationArray[2];
            String vStr = locationArray[3];
            String cStr = locationArray[4];

            autoDistrict.setText(dStr);
            autoTehsil.setText(tStr);
            autoVillage.setText(vStr);
            editTextCityName.setText(cStr);
        }
    }

    private void showLocationId() {

        // Expects three '_'-joined ids as written by saveLocationId; for example "-1_-1_-1" splits
        // into three "-1" values. Fewer parts throw, and onActivityCreated catches it.
        String locationId = Root.getInstance().getDefaultAppSharedPreferences().getString("LOCATION_ID", "");
        String locationIdArray[] = locationId.split("_");
        ownerDistrictId = locationIdArray[0];
        ownerTehsilId = locationIdArray[1];
        ownerVillageId = locationIdArray[2];

    }


    /**
     * Each time the page becomes visible, the mobile number and PIN are reloaded and the location
     * lookup runs again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            setMobile();
        }
    }


    @Override
    public void onClick(View v) {

        // Both save views run the same steps: check the fields, write LOCATION and LOCATION_ID,
        // and hide the keyboard. If the check fails, only a toast is shown and nothing is saved.
        if (v == buttonSaveLocation) {
            if (!isNotValidOwnerDetail()) {

                // Joined as state_district_tehsil_village_city, the order showLocation reads back.
                // Example: state S, district D, tehsil T, village V and an empty city give
                // "S_D_T_V_". A value containing '_' would shift every later part.
                String location = stateName + "_" + autoDistrict.getText().toString() + "_"
                        + autoTehsil.getText().toString() + "_" + autoVillage.getText().toString() + "_" + editTextCityName.getText().toString();
                String locationId = ownerDistrictId + "_" + ownerTehsilId + "_" + ownerVillageId;

                saveLocation(location);
                saveLocationId(locationId);

                Util.hideKeyBoard(getActivity());

            } else {
                Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_LONG).show();
            }
        }
        if (v == llSaveData) {
            if (!isNotValidOwnerDetail()) {

                String location = stateName + "_" + autoDistrict.getText().toString() + "_"
                        + autoTehsil.getText().toString() + "_" + autoVillage.getText().toString() + "_" + editTextCityName.getText().toString();
                String locationId = ownerDistrictId + "_" + ownerTehsilId + "_" + ownerVillageId;

                saveLocation(location);
                saveLocationId(locationId);
                Util.hideKeyBoard(getActivity());

            } else {
                Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_LONG).show();
            }
        }

        if (v == buttonChooseLanguage) {
            final Dialog openDialog = new Dialog(getActivity());
            openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            openDialog.setContentView(R.layout.alert_dialog_for_choose_app_language);
            openDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            TextView buttonCancel = (TextView) openDialog.findViewById(R.id.textView_Cancel);
            final RadioButton radioButtonHindi = (RadioButton) openDialog.findViewById(R.id.radio_Hindi);
            final RadioButton radioButtonEnglish = (RadioButton) openDialog.findViewById(R.id.radio_English);
            final RadioButton radioButtonMarathi = (RadioButton) openDialog.findViewById(R.id.radio_Marathi);

            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDialog.dismiss();
                }
            });

            // Pre-checks the radio for the stored LANG; an unset or other code leaves all three
            // unchecked.
            String langStr = Root.getInstance().getDefaultAppSharedPreferences().getString("LANG", "");
            LogUtil.printLog("data", "lang " + langStr);
            if (langStr.equalsIgnoreCase("hi")) {
                radioButtonHindi.setChecked(true);
            } else {
                radioButtonHindi.setChecked(false);
            }

            if (langStr.equalsIgnoreCase("en")) {
                radioButtonEnglish.setChecked(true);
            } else {
                radioButtonEnglish.setChecked(false);
            }

            if (langStr.equalsIgnoreCase("mr")) {
                radioButtonMarathi.setChecked(true);
            } else {
                radioButtonMarathi.setChecked(false);
            }

            // The listeners are attached only after the pre-checks above, so restoring the stored
            // choice neither saves LANG nor restarts the activity.
            radioButtonHindi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (!b) {
                        return;
                    }
                    // Unchecking the others also fires their listeners, which return early since
                    // their radios are then unchecked.
                    radioButtonEnglish.setChecked(false);
                    radioButtonMarathi.setChecked(false);
                    editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                    editor.putString("LANG", "hi").apply();
                    editor.commit();
                    // Applies the new language by setting the locale and restarting Home.
                    setLangRecreate("hi");
                }
            });

            radioButtonEnglish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (!b) {
                        return;
                    }
                    radioButtonHindi.setChecked(false);
                    radioButtonMarathi.setChecked(false);
                    editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                    editor.putString("LANG", "en").apply();
                    editor.commit();
                    setLangRecreate("en");
                }
            });

            radioButtonMarathi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (!b) {
                        return;
                    }
                    radioButtonEnglish.setChecked(false);
                    radioButtonHindi.setChecked(false);
                    editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                    editor.putString("LANG", "mr").apply();
                    editor.commit();

                    setLangRecreate("mr");

                }
            });

            openDialog.show();

        }

        // ACTION_VIEW passes the URL to whichever installed app handles web links.
        if (v == llWebsite) {
            String url = "http://www.livestock-market.example/";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }

        // The chat row and the send-message button open the same page.
        if (v == rlChatBot || v == buttonSendMsg) {

            String url = "https://livestock-market.example/onlinechat.php";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }

    }

    /**
     * Stores the new locale through Root.localeManager, then starts a fresh Home and finishes the
     * current activity, so the screen is inflated again under the new locale.
     * overridePendingTransition(0, 0) suppresses the switch animation.
     */
    public void setLangRecreate(String lang) {
        Root.localeManager.setNewLocale(getActivity(), lang);
        Intent intent = new Intent(getActivity(), Home.class);
        startActivity(intent);
        requireActivity().finish();
        requireActivity().overridePendingTransition(0, 0);
    }

    /**
     * Written apart from LOCATION; showLocationId reads it back only when LOCATION is non-empty.
     */
    private void saveLocationId(String locationId) {

        editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
        editor.putString("LOCATION_ID", locationId).apply();
        editor.commit();

    }


    /**
     * Rebuilds UserInfo from the stored copy, keeping role, mobile number, post code and animal
     * category, and takes the PIN from the edit field; it is saved along with LOCATION.
     */
    private void saveLocation(String location) {

        // Starts from an empty object, so only the fields copied below carry over; with no stored
        // info, only the PIN is set.
        UserInfo userInfo = new UserInfo();
        String userMobileNoAndPinNoStr = Util.getUserMobileNoAndPinNo();
        UserInfo userInfo2 = new Gson().fromJson(userMobileNoAndPinNoStr, UserInfo.class);

        if (userInfo2 != null)

        {
            // Set to true whenever stored info exists, whether or not its number is null.
            userInfo.setMobileNo(true);
            if (userInfo2.getUserMobileNo() != null) {
                userInfo.setUserMobileNo(userInfo2.getUserMobileNo());
            }
            userInfo.setUserBuyerOrSeller(userInfo2.getUserBuyerOrSeller());
            if (userInfo2.getUserPostCode() != null) {
                userInfo.setUserPostCode(userInfo2.getUserPostCode());
            }
            if (userInfo2.getAnimalCat() != null) {
                userInfo.setAnimalCat(userInfo2.getAnimalCat());
            }

        }

        // The PIN always comes from the edit field, so an edited PIN replaces the stored one and
        // an empty field saves an empty PIN.
        userInfo.setUserPinNo(editTextPinShowHide.getText().toString());

        Gson gson = new Gson();
        String jsonUserInfo = gson.toJson(userInfo);
        LogUtil.printLog("data", "user info saved");

        // The user info is written before LOCATION, each through its own editor.
        editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
        editor.putString("userInfo", jsonUserInfo).apply();
        editor.commit();

        editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
        editor.putString("LOCATION", location).apply();
        editor.commit();

        Util.showSnackBar(rootLayout, getString(R.string.save_yes));

    }

    /**
     * Returns true when any of district, tehsil or village is empty. All three are checked without
     * stopping early, so every empty field shows its error at once and filled fields lose old
     * errors. The city is not required.
     */
    private boolean isNotValidOwnerDetail() {
        boolean cancel = false;

        if (TextUtils.isEmpty(autoDistrict.getText().toString())) {
            autoDistrict.setError(getString(R.string.error_owner_dictrict));
            cancel = true;
        } else {
            autoDistrict.setError(null);
        }

        if (TextUtils.isEmpty(autoTehsil.getText().toString())) {
            autoTehsil.setError(getString(R.string.error_owner_tehsil));
            cancel = true;
        } else {
            autoTehsil.setError(null);
        }

        if (TextUtils.isEmpty(autoVillage.getText().toString())) {
            autoVillage.setError(getString(R.string.error_owner_village));
            cancel = true;
        } else {
            autoVillage.setError(null);
        }

        return cancel;
    }

    /**
     * Runs the location lookup off the main thread between a progress dialog shown in onPreExecute
     * and dismissed in onPostExecute; results pass between the two through curLat and curLong.
     */
    private class AsyncTaskForGetUserCurrentAddress extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // Prefers the location UserLocationTrack already holds, else asks GPSTrack; any
                // exception, such as a missing fix, falls back to 0.0, 0.0.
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
                curLat = 0.0;
                curLong = 0.0;
            }

            // The resolved address is only logged in onPostExecute.
            String adds = Util.getLocationAddress(getActivity(), curLat, curLong);

            return adds;
        }

        @Override
        protected void onPostExecute(String s) {

            // The catch keeps dismissProgressDialog reachable even when the reply has no '-' and
            // indexing the split array throws.
            try {
                LogUtil.printLog("data", "address= " + s);

                // Resolves again on the main thread from the same coordinates. The reply is split
                // on '-' into a country and a second part that becomes the state to preselect; for
                // example "X-Y" gives country X and state Y.
                String answer = Util.getCountryAndStateName(getActivity(), curLat, curLong);
                if (!answer.equals("") && answer != null) {
                    String contryNameArr[] = answer.split("-");
                    String city = contryNameArr[1];

                    // A Hindi country name for India is mapped to "India"
                    String contry = "India";
                    if (!contryNameArr[0].equalsIgnoreCase("\u092d\u093e\u0930\u0924")) {
                        contry = contryNameArr[0];
                    }
                    LogUtil.printLog("data", "on post " + contry + " " + city);
                    showCountryListInSpinner(contry, city);

                } else {
                    // An empty reply falls back to India with no state preselected.
                    showCountryListInSpinner("India", "");
                }
            } catch (Exception ex) {

            }

            dismissProgressDialog();
        }
    }

}
