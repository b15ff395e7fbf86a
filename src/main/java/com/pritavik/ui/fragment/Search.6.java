/*
 * Shows animal listings that arrive as sticky EventBus events, stores them in LocalDatabase, and
 * fills the list adapter from the database rather than straight from the event. Each handler runs
 * on the main thread and removes its sticky event. It checks for a "success" status, writes to
 * LocalDatabase, then calls a show method that reads the table back and hands it to
 * animalListAdapter. The onRefresh flag is shared state that decides whether the swipe spinner or
 * the progress dialog is closed. The fragment also requests location and call permissions (request
 * codes 1 and 2) and loads bundled country, state, city and subcategory data into LocalDatabase.
 */
package com.pritavik.ui.fragment;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.db.LocalDatabase;
import com.pritavik.event.Event;
import com.pritavik.model.Animal;
import com.pritavik.model.City;
import com.pritavik.model.Country;
import com.pritavik.model.State;
import com.pritavik.model.SubCate;
import com.pritavik.receiver.ConnectivityReceiver;
import com.pritavik.ui.adapter.AdapterTodaysAnimList;
import com.pritavik.ui.adapter.AnimalListAdapter;
import com.pritavik.ui.adapter.SpinnerAnimalTypeAdapter;
import com.pritavik.ui.adapter.SpinnerMilkQtyAdapter;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.Util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Search extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, ConnectivityReceiver.ConnectivityReceiverListener {
    private AnimalListAdapter animalListAdapter;
    /**
     * True while a swipe refresh is running; handlers read it to choose between stopping the
     * refresh spinner and dismissing the progress dialog, and every result path sets it back to
     * false.
     */
    boolean onRefresh=false;
    private List<Animal.AnimalInfo> animalInfoList;
    private List<Animal.AnimalInfo> recentlyAddedAnimalInfoList;
    private AdapterTodaysAnimList adapterTodaysAnimList;

    /**
     * Stays -1 until a permission result arrives, then onRequestPermissionsResult sets it to 0.
     */
    private int checkedPermission = -1;
    SharedPreferences.Editor editor;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.spinner_AnimalType)
    Spinner spinnerAnimalType;
    SpinnerAnimalTypeAdapter adapterAnimalType;

    @BindView(R.id.spinner_MilkQty)
    Spinner spinnerMilkQty;
    SpinnerMilkQtyAdapter adapterMilkQty;
    /**
     * Case 2 of onRequestPermissionsResult dials this field, not the parameter of
     * requestPermissionDialNo, so the field must hold the number by the time the CALL_PHONE grant
     * comes back.
     */
    String dialNo;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    String TAG = "data";
    /**
     * Row count of the animal table read right after an insert; it is only logged.
     */
    int countgetAnimalInfoCount;
    /**
     * Running total of animals received from location events: the first non-empty batch adds 5
     * extra, later batches add their own size, so batches of 20 then 10 give 25 then 35.
     */
    int listSize =0;
    /**
     * Handles the recently-added list. A success with a non-empty list is stored in
     * recentlyAddedAnimalInfoList and passed to the adapter without touching the database. Any
     * other outcome shows the server message in a snackbar. Every branch stops the refresh spinner
     * and clears onRefresh.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.RecentlyAddedAnimalEvent event) {

        if (!onRefresh){
            dismissProgressDialog();
        }
        Log.e("data", "CurrentLocationEvent");
        // Removing the sticky event stops EventBus from delivering the same result again when the
        // fragment re-registers.
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getAnimal() != null && event.getAnimal().getStatus().equalsIgnoreCase("success")) {
            if(event.getAnimal().getAnimalInfoList() !=null)
            {
                if (!event.getAnimal().getAnimalInfoList().isEmpty()) {
                    refreshLayout.setRefreshing(false);
                    onRefresh=false;
                    recentlyAddedAnimalInfoList = event.getAnimal().getAnimalInfoList();

                    showRecentlyAddedAnimalList();

                }
                else
                {
                    Util.showSnackBar(rootLayout, event.getAnimal().getMessage());
                    refreshLayout.setRefreshing(false);
                    onRefresh=false;
                }
            }
            else
            {
                Util.showSnackBar(rootLayout, event.getAnimal().getMessage());
                refreshLayout.setRefreshing(false);
                onRefresh=false;
            }

        } else {

            Util.showSnackBar(rootLayout, event.getAnimal().getMessage());
            refreshLayout.setRefreshing(false);
            onRefresh=false;
        }

    }
    /**
     * Handles the full location-based list. It saves the server sync time, inserts the batch into
     * LocalDatabase and redraws from the whole table. Whatever the outcome, both spinner adapters
     * are attached in every branch, so the filters appear even when the list is empty or the call
     * failed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.CurrentLocationBasedAnimalEvent event) {
        Log.e("data", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getAnimal() != null && event.getAnimal().getStatus().equalsIgnoreCase("success")) {
            // An empty timestamp leaves the stored sync time unchanged.
            if(!event.getAnimal().getLastUpdateTime().equalsIgnoreCase(""))
            {
                updateLastSyncTimeForm(event.getAnimal().getLastUpdateTime());
            }

            if(event.getAnimal().getAnimalInfoList() !=null)
            {
                if (!event.getAnimal().getAnimalInfoList().isEmpty()) {
                    refreshLayout.setRefreshing(false);
                    onRefresh=false;
                    // This value is replaced by showAnimalList, which reloads the full table, so
                    // the adapter shows every cached animal, not only this batch.
                    animalInfoList = event.getAnimal().getAnimalInfoList();
                    LocalDatabase.getInstance().insertAnimalInfo(event.getAnimal().getAnimalInfoList());
                    countgetAnimalInfoCount =  LocalDatabase.getInstance().getAnimalInfoCount();
                    LogUtil.printLog("data","countgetAnimalInfoCount ="+countgetAnimalInfoCount);
                    if(listSize==0)
                    {
                        listSize = event.getAnimal().getAnimalInfoList().size()+5;
                    }
                    else
                    {
                        listSize = listSize+event.getAnimal().getAnimalInfoList().size();
                    }

                    // The database is read only after insertAnimalInfo, so the new batch is
                    // included in what showAnimalList loads.
                    LogUtil.printLog("data","show animal list 3");
                    showAnimalList();
                    // Adapters are attached after the list is drawn, in this branch and in each
                    // failure branch alike.
                    spinnerAnimalType.setAdapter(adapterAnimalType);
                    spinnerMilkQty.setAdapter(adapterMilkQty);

                }
                else
                {
                    Util.showSnackBar(rootLayout, event.getAnimal().getMessage());
                    refreshLayout.setRefreshing(false);
                    spinnerAnimalType.setAdapter(adapterAnimalType);
                    spinnerMilkQty.setAdapter(adapterMilkQty);
                    onRefresh=false;
                }
            }
            else
            {
                Util.showSnackBar(rootLayout, event.getAnimal().getMessage());
                refreshLayout.setRefreshing(false);
                spinnerAnimalType.setAdapter(adapterAnimalType);
                spinnerMilkQty.setAdapter(adapterMilkQty);
                onRefresh=false;
            }

        } else {

            Util.showSnackBar(rootLayout, event.getAnimal().getMessage());
            refreshLayout.setRefreshing(false);
            spinnerAnimalType.setAdapter(adapterAnimalType);
            spinnerMilkQty.setAdapter(adapterMilkQty);
            onRefresh=false;
        }
    }
    /**
     * Handles an incremental update. It first ends whichever loading indicator is active, then
     * stores the new sync time. Each received animal is written as an update if its id is already
     * cached and as an insert otherwise. The adapter is then rebuilt from the ordered table.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.LastUpdatedCurrentLocationBasedAnimalEvent event) {
            if(onRefresh)
            {
                refreshLayout.setRefreshing(false);
                onRefresh=false;
            }
            else
            {
                dismissProgressDialog();
            }
        Log.e("data", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getAnimal() != null && event.getAnimal().getStatus().equalsIgnoreCase("success")) {
            // Unlike the full-list handler, this saves the timestamp on every success without
            // checking for an empty string.
            updateLastSyncTimeForm(event.getAnimal().getLastUpdateTime());
            if(event.getAnimal().getAnimalInfoList().size()>0)
            {
                LogUtil.printLog("data","animal list = "+event.getAnimal().getAnimalInfoList().size());
                LogUtil.printLog("data","inside if = ");
                // Each animal is looked up by id on its own, so a batch of n makes n checkIdExist
                // calls and n single-row writes.
                for(int index=0;index<event.getAnimal().getAnimalInfoList().size();index++)
                {
                    Animal.AnimalInfo dd =  event.getAnimal().getAnimalInfoList().get(index);
                    String id = event.getAnimal().getAnimalInfoList().get(index).getAnimalId();
                    LogUtil.printLog("data","-------------------------");
                    LogUtil.printLog("data"," id = "+id);
                    LogUtil.printLog("data","-------------------------");

                    // The existence check makes the write an upsert, so an animal that is already
                    // cached is updated instead of stored a second time.
                    boolean check_exist = LocalDatabase.getInstance().checkIdExist(id);
                    LogUtil.printLog("data","check exist "+check_exist);
                    if(check_exist)
                    {
                        LogUtil.printLog("data","update animal");
                        // Both LocalDatabase write methods take lists, so the single animal is
                        // wrapped in a one-element list.
                        List<Animal.AnimalInfo> ddd = new ArrayList<>();
                        ddd.add(dd);
                        LocalDatabase.getInstance().updateAnimalInfoForServer(ddd);
                    }
                    else
                    {
                        LogUtil.printLog("data","insert animal");
                        List<Animal.AnimalInfo> ddd = new ArrayList<>();
                        ddd.add(dd);
                        LocalDatabase.getInstance().insertAnimalInfo(ddd);
                    }


                }
                // Redraws only after the loop ends, so the adapter sees every update and insert
                // from this batch at once.
                showLastAnimalFirst();
                dismissProgressDialog();


            }
            dismissProgressDialog();

        }
        // The dialog is dismissed on every path, including non-success results, so the screen
        // never stays blocked.
        dismissProgressDialog();

    }
    /**
     * Both location handlers send the server timestamp through here, so LocalDatabase keeps the
     * latest one received; 1 is passed as the second argument.
     */
    private void updateLastSyncTimeForm(String lastSyncTime) {
        // update last sync time
        LocalDatabase.getInstance().updateLastSyncTime(lastSyncTime,1);

    }


    /**
     * Loads every cached animal from LocalDatabase and gives it to the adapter with the "clear"
     * mode, together with adapterTodaysAnimList. An empty or null table shows the connection
     * snackbar instead. The progress dialog is closed here only when no swipe refresh is active.
     */
    private void showAnimalList() {
        animalInfoList = new ArrayList<>();
        animalInfoList = LocalDatabase.getInstance().getAnimalInfo();
        if (animalInfoList != null && !animalInfoList.isEmpty()) {
            LogUtil.printLog(TAG, "addAllshowAnimalList" + animalInfoList.size());
            animalListAdapter.addAll(animalInfoList,"clear",adapterTodaysAnimList);
        } else {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        }
        if (!onRefresh){
            dismissProgressDialog();
        }
    }
    /**
     * Passes the in-memory recently-added list straight to the adapter's recentlyAdded method; a
     * null or empty list shows the connection snackbar.
     */
    private void showRecentlyAddedAnimalList() {

        if (recentlyAddedAnimalInfoList != null && !recentlyAddedAnimalInfoList.isEmpty()) {
            LogUtil.printLog(TAG, "showTodaysAnimalList " + recentlyAddedAnimalInfoList.size());
            animalListAdapter.recentlyAdded(recentlyAddedAnimalInfoList);

        } else {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        }

    }
    /**
     * Reloads the animals through getAnimalInfoByOrder and gives them to the adapter with the
     * "clear" mode, so the list is replaced in the order the database returns.
     */
    private void showLastAnimalFirst() {
        animalInfoList = new ArrayList<>();
        animalInfoList = LocalDatabase.getInstance().getAnimalInfoByOrder();

        // Logs each id in the returned order, which makes the database ordering visible while
        // debugging.
        for(int index=0;index<animalInfoList.size();index++)
        {
            LogUtil.printLog("data","by order"+animalInfoList.get(index).getAnimalId());
        }

        if (animalInfoList != null && !animalInfoList.isEmpty()) {
            LogUtil.printLog(TAG, "addAllshowAnimalList" + animalInfoList.size());
            animalListAdapter.addAllByOrder(animalInfoList,"clear");
        } else {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        }
    }

    /**
     * On API 23 and above, starts BackgroundTask when both fine and coarse location are granted.
     * Otherwise the GPS_PER_STATUS preference decides: the first time, the system prompt is shown
     * with request code 1 and "done" is recorded; later calls show a popup instead. Below API 23
     * the method does nothing.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED && getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                new BackgroundTask(getActivity()).execute();
            } else {

                // The default of "" means the location prompt has never been shown.
                String displayValue = Root.getInstance().getDefaultAppSharedPreferences().getString("GPS_PER_STATUS", "");
                if (!displayValue.equals("done")) {
                    LogUtil.printLog("data", "log3");
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);

                    //we need to create SharedPreferences.Editor
                     editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                    //write key-values to editor
                    editor.putString("GPS_PER_STATUS", "done").apply();
                    //apply these changes
                    editor.commit();
                }
                // displayValue was read before "done" was written, so the first call only shows
                // the system prompt and does not also open the popup.
                if (displayValue.equals("done")) {
                    showPopUpFirstTimeAfterLocDeny();
                }

            }
        }
    }
    /**
     * On API 23 and above, asks for CALL_PHONE with request code 2 when it is missing. When it is
     * already granted and the number is non-empty, an ACTION_CALL intent is started at once with a
     * "tel:" URI, for example "tel:9876543210". Below API 23 nothing is dialled.
     */
    private void requestPermissionDialNo(String dialNo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 2);
            } else if (dialNo != null && !dialNo.equalsIgnoreCase("")) {
                String dial = "tel:" + dialNo;
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(dial)));
            }
        }
    }
    /**
     * Routes grants back by request code: 1 means location from requestPermission and 2 means
     * phone from requestPermissionDialNo.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Any non-empty result starts BackgroundTask, whatever the grant values are. An
                // empty result, which Android returns when the request is interrupted, goes to
                // checkBoth instead.
                if (grantResults.length > 0) {
                    checkedPermission = 0;
                    new BackgroundTask(getActivity()).execute();
                } else {
                    checkBoth();
                }
                break;
            case 2:
                // The call goes ahead only when the first requested permission was granted, and it
                // uses the dialNo field.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkedPermission = 0;
                    String dial = "tel:" + dialNo;
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(dial)));
                }
                break;
        }
    }
    /**
     * Opens the bundled CSV asset and hands the stream to LocalDatabase.readFile. If opening
     * fails, the stack trace is printed and inStream is still null when it is passed on.
     */
    private void readCsvFile() {
        AssetManager manager = getActivity().getAssets();
        InputStream inStream = null;
        try {
            inStream = manager.open("state_tehsil_village.csv");
        } catch (IOException e) {
            e.printStackTrace();
        }
        LocalDatabase.getInstance().readFile(inStream);
    }

    /**
     * If Android says a rationale should be shown for READ_EXTERNAL_STORAGE, a dialog that cannot
     * be cancelled is shown, and its positive button calls requestPermission again. Otherwise
     * requestPermission is called directly. The method always returns false.
     */
    private boolean checkBoth() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(false);
            builder.setTitle("अनुमति आवश्यक है!");
            builder.setMessage("External storage permission is necessary");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    requestPermission();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            requestPermission();
        }
        return false;
    }

    /**
     * Builds five fixed subcategories with ids 19 to 23, all in group 9 with status 0. Each has
     * English and Hindi names and an image name. All five are inserted in one batch call.
     */
    private void addAgriCategorySubCategory() {
        ArrayList<SubCate> subCateArrayList = new ArrayList<>();
        SubCate subCate = new SubCate();
        subCate.setSubCateId(19);
        subCate.setGroupId(9);
        subCate.setSubCateNameEn("Tractor");
        subCate.setSubCateNameHi("ट्रेक्टर");
        subCate.setSubCateImageName("tractor");
        subCate.setStatus(0);
        subCateArrayList.add(subCate);

        SubCate subCate1 = new SubCate();
        subCate1.setSubCateId(20);
        subCate1.setGroupId(9);
        subCate1.setSubCateNameEn("Trali");
        subCate1.setSubCateNameHi("ट्रॉली");
        subCate1.setSubCateImageName("trali");
        subCate1.setStatus(0);
        subCateArrayList.add(subCate1);

        SubCate subCate2 = new SubCate();
        subCate2.setSubCateId(21);
        subCate2.setGroupId(9);
        subCate2.setSubCateNameEn("Harrow");
        subCate2.setSubCateNameHi("हैरो");
        subCate2.setSubCateImageName("harrow");
        subCate2.setStatus(0);
        subCateArrayList.add(subCate2);

        SubCate subCate3 = new SubCate();
        subCate3.setSubCateId(22);
        subCate3.setGroupId(9);
        subCate3.setSubCateNameEn("Cultivator");
        subCate3.setSubCateNameHi("कल्टीवेटर");
        subCate3.setSubCateImageName("cultivator");
        subCate3.setStatus(0);
        subCateArrayList.add(subCate3);

        SubCate subCate4 = new SubCate();
        subCate4.setSubCateId(23);
        subCate4.setGroupId(9);
        subCate4.setSubCateNameEn("Agri. Other");
        subCate4.setSubCateNameHi("दूसरे कृषि यंत्र");
        subCate4.setSubCateImageName("other_machine");
        subCate4.setStatus(0);
        subCateArrayList.add(subCate4);


        LocalDatabase.getInstance().insertSubCategoryInfo(subCateArrayList);
    }



    /**
     * Reads countries.json fully into memory, decodes it as UTF-8 and parses it. If an IOException
     * occurs, json stays null and parsing is skipped. The state and city readers below follow the
     * same steps.
     */
    private void readCountryJsonFile() {
        AssetManager manager = getActivity().getAssets();
        String json = null;
        InputStream is = null;

        try {
            is = manager.open("countries.json");

            // The buffer is sized from available(), and one read fills it before the bytes are
            // decoded.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);


        } catch (IOException e) {
            e.printStackTrace();

        }
        if(json !=null)
        {
            parseCounrtyListJson(json);
        }
    }

    /**
     * Same read-and-parse steps as the country reader, for states.json and parseStateListJson.
     */
    private void readStateJsonFile() {
        AssetManager manager = getActivity().getAssets();
        String json = null;
        InputStream is = null;

        try {
            is = manager.open("states.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);


        } catch (IOException e) {
            e.printStackTrace();

        }
        if(json !=null)
        {
            parseStateListJson(json);
        }
    }

    /**
     * Same read-and-parse steps as the country reader, for cities.json and parseCityListJson.
     */
    private void readCityJsonFile() {
        AssetManager manager = getActivity().getAssets();
        String json = null;
        InputStream is = null;

        try {
            is = manager.open("cities.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);


        } catch (IOException e) {
            e.printStackTrace();

        }
        if(json !=null)
        {
            parseCityListJson(json);
        }
    }
    /**
     * Expects a top-level object holding a "countries" array. Each entry needs an integer id,
     * "sortname", "name" and an integer "phoneCode". The list is inserted only after the loop, so
     * one malformed entry throws JSONException and no country is inserted at all.
     */
    private void parseCounrtyListJson(String jsonObjectString) {

        JSONObject jsonObjectPet = null;
        try {
                // If the text is not valid JSON, jsonObjectPet stays null after the stack trace is
                // printed.
                jsonObjectPet = new JSONObject(jsonObjectString);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        try {

            JSONArray jsonArrayCountry = jsonObjectPet.getJSONArray("countries");

            ArrayList<Country> countryArrayList = new ArrayList<>();
            for (int k = 0; k < jsonArrayCountry.length(); k++)
            {

                Country country = new Country();
                JSONObject jsonCountryObj = jsonArrayCountry.getJSONObject(k);
                int countryId = jsonCountryObj.getInt("id");
                String sortName = jsonCountryObj.getString("sortname");
                String countryName = jsonCountryObj.getString("name");
                int phoneCode = jsonCountryObj.getInt("phoneCode");

                country.setId(countryId);
                country.setCountrySortName(sortName);
                country.setCountryName(countryName);
                country.setPhoneCode(phoneCode);
                countryArrayList.add(country);


            }
            LocalDatabase.getInstance().insertCountryListInDB(countryArrayList);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Expects a "states" array whose id and country_id come as strings and are converted with
     * Integer.parseInt, so "12" becomes 12. A NumberFormatException is not caught by the
     * JSONException handler. All states are inserted in one call after the loop.
     */
    private void parseStateListJson(String jsonObjectString) {
        JSONObject jsonObjectPet = null;
        try {
            jsonObjectPet = new JSONObject(jsonObjectString);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        try {

            // The array name must be exactly "states"; if it is missing, getJSONArray throws and
            // nothing is inserted.
            JSONArray jsonArrayStates = jsonObjectPet.getJSONArray("states");

            ArrayList<State> stateArrayList = new ArrayList<>();
            for (int k = 0; k < jsonArrayStates.length(); k++)
            {

                State state = new State();
                JSONObject jsonCountryObj = jsonArrayStates.getJSONObject(k);
                String stateId = jsonCountryObj.getString("id");
                String stateName = jsonCountryObj.getString("name");
                String countryId = jsonCountryObj.getString("country_id");

                // country_id links each state to a row from the country list.
                state.setStateId(Integer.parseInt(stateId));
                state.setStateName(stateName);
                state.setCountryId(Integer.parseInt(countryId));
                stateArrayList.add(state);


            }
            LocalDatabase.getInstance().insertStateListInDB(stateArrayList);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Expects a "cities" array with string id and state_id, converted the same way as in the state
     * parser. state_id links each city to its state. The whole list is inserted in one call after
     * the loop.
     */
    private void parseCityListJson(String jsonObjectString) {
        JSONObject jsonObjectPet = null;
        try {
            jsonObjectPet = new JSONObject(jsonObjectString);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        try {

            JSONArray jsonArrayCity = jsonObjectPet.getJSONArray("cities");

            ArrayList<City> cityArrayList = new ArrayList<>();
            // Each City is filled from its own JSONObject and collected first, so a missing field
            // in any entry stops the loop before the database is written.
            for (int k = 0; k < jsonArrayCity.length(); k++)
            {

                City city = new City();
                JSONObject jsonCountryObj = jsonArrayCity.getJSONObject(k);

                String cityId = jsonCountryObj.getString("id");
                String cityName = jsonCountryObj.getString("name");
                String stateId = jsonCountryObj.getString("state_id");
                city.setCityId(Integer.parseInt(cityId));
                city.setCityName(cityName);
                city.setStateId(Integer.parseInt(stateId));
                cityArrayList.add(city);


            }
            LocalDatabase.getInstance().insertCityListInDB(cityArrayList);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
