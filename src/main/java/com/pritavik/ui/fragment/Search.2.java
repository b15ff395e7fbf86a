/*
 * Drives a location-based animal listing screen: it asks for fine-location permission, runs the
 * Play services location-settings check, stores the device position, and then queues a background
 * job that fetches animals near that position. The usual path is firstFunction to
 * checkGPSPermissions to showSettingDialog; a SUCCESS status then leads to updateGPSStatus, which
 * calls saveUserLoctionInPref and then findCurrentLocation. The sync row instead clears the local
 * animal table and calls findCurrentLocation directly, so paging starts again from zero.
 * initGoogleAPIClient must run before either settings check, because both use the shared static
 * client, and curLat/curLong carry coordinates between the location methods.
 */
package com.pritavik.ui.fragment;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.db.LocalDatabase;
import com.pritavik.job.CurrentLocationBasedAnimalListJob;
import com.pritavik.model.CurrentLocation;
import com.pritavik.model.LikeUnLike;
import com.pritavik.model.SubCate;
import com.pritavik.model.UserInfo;
import com.pritavik.receiver.ConnectivityReceiver;
import com.pritavik.ui.SearchAnimalActivity;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.Util;
import com.facebook.CallbackManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import java.util.ArrayList;

/**
 * Views are bound with ButterKnife, and onClick tells them apart by comparing references with the
 * bound toolbar and sync row, so those fields must be bound and registered as click targets before
 * clicks arrive.
 */
public class Search extends BaseFragment implements View.OnClickListener,View.OnFocusChangeListener, ConnectivityReceiver.ConnectivityReceiverListener {

    
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.ll_SearchToolbar)
    LinearLayout searchToolbar;

    @BindView(R.id.ll_SyncAnimalList)
    LinearLayout llSyncAnimalList;

    /**
     * Reassigned from the default shared preferences each time a flag is written, in both
     * firstFunction and checkGPSPermissions.
     */
    SharedPreferences.Editor editor;

    /**
     * The settings-check methods declare a local with the same name, so those checks never assign
     * this field.
     */
    PendingResult<LocationSettingsResult> result;

    /**
     * showProgress works in opposite senses: findCurrentLocation shows the progress dialog when it
     * is true, and getLikeUnlikeList shows it when it is false. llSync becomes true on a sync-row
     * click, and gpsValue becomes true once updateGPSStatus sees GPS on.
     */
    boolean showProgress = false,llSync = false, gpsValue;


    /**
     * Row count of the local animal table just before a request, sent as the pagination id; it is
     * 0 right after a sync clears the table.
     */
    int listSize = 0;
    /**
     * Last parsed coordinates; findCurrentLocation keeps the previous values when the stored
     * location is missing or blank, and resets them to 0.0 only when reading it throws.
     */
    private double curLat;
    private double curLong;
    /**
     * Provides the entry point to Google Play services.
     */
    private static GoogleApiClient mGoogleApiClient;
    /**
     * onActivityResult forwards every result here, so this must be assigned before any activity
     * result reaches the fragment, or that call throws a NullPointerException.
     */
    private CallbackManager callbackManager;

    /**
     * Value from LocalDatabase.getLikeUnlikeList, only logged.
     */
    int userLkUnkList;

    /**
     * Builds a fixed list of 23 sub-categories with ids 1 to 23, each used once, but not in id
     * order, and stores them in one call. Group ids gather them: 1 holds the six cows plus Ox, 2
     * the five buffaloes, 3 the three goats, 8 the two camels, 7 the horse, and 9 the five
     * machines. Every entry starts with status 0, and several share one image name, such as
     * "buffalomurah" for all of group 2.
     */
    private void addCategorySubCategory() {
        ArrayList<SubCate> mList = new ArrayList<>();

        SubCate subCate = new SubCate();
        subCate.setSubCateId(1);
        subCate.setGroupId(1);
        subCate.setSubCateNameEn("Indigenous cow");
        subCate.setSubCateNameHi("देसी गाय");
        subCate.setSubCateImageName("desicow");
        subCate.setStatus(0);
        mList.add(subCate);

        SubCate subCate1 = new SubCate();
        subCate1.setSubCateId(2);
        subCate1.setGroupId(1);
        subCate1.setSubCateNameEn("Jersey cow");
        subCate1.setSubCateNameHi("जर्सी गाय");
        subCate1.setSubCateImageName("jersycow");
        subCate1.setStatus(0);
        mList.add(subCate1);

        SubCate subCate2 = new SubCate();
        subCate2.setSubCateId(3);
        subCate2.setGroupId(1);
        subCate2.setSubCateNameEn("Rajasthani cow");
        subCate2.setSubCateNameHi("राजस्थानी गाय");
        subCate2.setSubCateImageName("raj_cow");
        subCate2.setStatus(0);
        mList.add(subCate2);

        SubCate subCate3 = new SubCate();
        subCate3.setSubCateId(4);
        subCate3.setGroupId(1);
        subCate3.setSubCateNameEn("Dairy cow");
        subCate3.setSubCateNameHi("डेयरी गाय");
        subCate3.setSubCateImageName("dairycow");
        subCate3.setStatus(0);
        mList.add(subCate3);

        SubCate subCate4 = new SubCate();
        subCate4.setSubCateId(5);
        subCate4.setGroupId(1);
        subCate4.setSubCateNameEn("Sahiwal cow");
        subCate4.setSubCateNameHi("सहिवाल गाय");
        subCate4.setSubCateImageName("sahiwal_cow");
        subCate4.setStatus(0);
        mList.add(subCate4);

        SubCate subCate5 = new SubCate();
        subCate5.setSubCateId(6);
        subCate5.setGroupId(1);
        subCate5.setSubCateNameEn("Gir cow");
        subCate5.setSubCateNameHi("गीर गाय");
        subCate5.setSubCateImageName("gir");
        subCate5.setStatus(0);
        mList.add(subCate5);


        SubCate subCate6 = new SubCate();
        subCate6.setSubCateId(11);
        subCate6.setGroupId(1);
        subCate6.setSubCateNameEn("Ox");
        subCate6.setSubCateNameHi("बैल");
        subCate6.setSubCateImageName("ox");
        subCate6.setStatus(0);
        mList.add(subCate6);


        SubCate subCate7 = new SubCate();
        subCate7.setSubCateId(7);
        subCate7.setGroupId(2);
        subCate7.setSubCateNameEn("Home Buffalo");
        subCate7.setSubCateNameHi("देसी भैंस");
        subCate7.setSubCateImageName("buffalomurah");
        subCate7.setStatus(0);
        mList.add(subCate7);

        SubCate subCate8 = new SubCate();
        subCate8.setSubCateId(8);
        subCate8.setGroupId(2);
        subCate8.setSubCateNameEn("Murrah Buffalo");
        subCate8.setSubCateNameHi("मुर्राह भैंस");
        subCate8.setSubCateImageName("buffalomurah");
        subCate8.setStatus(0);
        mList.add(subCate8);

        SubCate subCate9 = new SubCate();
        subCate9.setSubCateId(16);
        subCate9.setGroupId(2);
        subCate9.setSubCateNameEn("Jaffrabadi Buffalo");
        subCate9.setSubCateNameHi("जाफराबादी भैंस");
        subCate9.setSubCateImageName("buffalomurah");
        subCate9.setStatus(0);
        mList.add(subCate9);

        SubCate subCate10 = new SubCate();
        subCate10.setSubCateId(17);
        subCate10.setGroupId(2);
        subCate10.setSubCateNameEn("Nagpuri Buffalo");
        subCate10.setSubCateNameHi("नागपुरी भैंस");
        subCate10.setSubCateImageName("buffalomurah");
        subCate10.setStatus(0);
        mList.add(subCate10);

        SubCate subCate11 = new SubCate();
        subCate11.setSubCateId(12);
        subCate11.setGroupId(2);
        subCate11.setSubCateNameEn("Male Buffalo");
        subCate11.setSubCateNameHi("भैंसा");
        subCate11.setSubCateImageName("buffalomurah");
        subCate11.setStatus(0);
        mList.add(subCate11);

        SubCate subCate12 = new SubCate();
        subCate12.setSubCateId(9);
        subCate12.setGroupId(3);
        subCate12.setSubCateNameEn("Goat");
        subCate12.setSubCateNameHi("बकरी");
        subCate12.setSubCateImageName("goat");
        subCate12.setStatus(0);
        mList.add(subCate12);

        SubCate subCate13 = new SubCate();
        subCate13.setSubCateId(10);
        subCate13.setGroupId(3);
        subCate13.setSubCateNameEn("Jamunapari");
        subCate13.setSubCateNameHi("जमुनापारी");
        subCate13.setSubCateImageName("goat");
        subCate13.setStatus(0);
        mList.add(subCate13);

        SubCate subCate14 = new SubCate();
        subCate14.setSubCateId(13);
        subCate14.setGroupId(3);
        subCate14.setSubCateNameEn("Male Goat");
        subCate14.setSubCateNameHi("बकरा");
        subCate14.setSubCateImageName("goat");
        subCate14.setStatus(0);
        mList.add(subCate14);
        
        SubCate subCate15 = new SubCate();
        subCate15.setSubCateId(18);
        subCate15.setGroupId(8);
        subCate15.setSubCateNameEn("Camel");
        subCate15.setSubCateNameHi("ऊंट");
        subCate15.setSubCateImageName("camel");
        subCate15.setStatus(0);
        mList.add(subCate15);

        SubCate subCate16 = new SubCate();
        subCate16.setSubCateId(14);
        subCate16.setGroupId(8);
        subCate16.setSubCateNameEn("Male Camel");
        subCate16.setSubCateNameHi("नर ऊंट");
        subCate16.setSubCateImageName("camel");
        subCate16.setStatus(0);
        mList.add(subCate16);
        
        SubCate subCate17 = new SubCate();
        subCate17.setSubCateId(15);
        subCate17.setGroupId(7);
        subCate17.setSubCateNameEn("Horse");
        subCate17.setSubCateNameHi("\u0918\u094b\u0921\u093c\u093e");
        subCate17.setSubCateImageName("horse");
        subCate17.setStatus(0);
        mList.add(subCate17);

        SubCate subCate18 = new SubCate();
        subCate18.setSubCateId(19);
        subCate18.setGroupId(9);
        subCate18.setSubCateNameEn("Tractor");
        subCate18.setSubCateNameHi("ट्रेक्टर");
        subCate18.setSubCateImageName("tractor");
        subCate18.setStatus(0);
        mList.add(subCate18);

        SubCate subCate19 = new SubCate();
        subCate19.setSubCateId(20);
        subCate19.setGroupId(9);
        subCate19.setSubCateNameEn("Trali");
        subCate19.setSubCateNameHi("ट्रॉली");
        subCate19.setSubCateImageName("trali");
        subCate19.setStatus(0);
        mList.add(subCate19);

        SubCate subCate20 = new SubCate();
        subCate20.setSubCateId(21);
        subCate20.setGroupId(9);
        subCate20.setSubCateNameEn("Harrow");
        subCate20.setSubCateNameHi("हैरो");
        subCate20.setSubCateImageName("harrow");
        subCate20.setStatus(0);
        mList.add(subCate20);

        SubCate subCate21 = new SubCate();
        subCate21.setSubCateId(22);
        subCate21.setGroupId(9);
        subCate21.setSubCateNameEn("Cultivator");
        subCate21.setSubCateNameHi("कल्टीवेटर");
        subCate21.setSubCateImageName("cultivator");
        subCate21.setStatus(0);
        mList.add(subCate21);
        
        SubCate subCate22 = new SubCate();
        subCate22.setSubCateId(23);
        subCate22.setGroupId(9);
        subCate22.setSubCateNameEn("Agri. Other");
        subCate22.setSubCateNameHi("दूसरे कृषि यंत्र");
        subCate22.setSubCateImageName("other_machine");
        subCate22.setStatus(0);
        mList.add(subCate22);


        // The database call comes only after the whole list is built, so all entries go in
        // together.
        LocalDatabase.getInstance().insertSubCategoryInfo(mList);

    }

    /**
     * Builds a client with only the LocationServices API and starts its connection, replacing the
     * static instance that every instance of this fragment shares.
     */
    private void initGoogleAPIClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * Returns true only for the string "1"; any other value, including null, returns false and
     * prompts nothing. The GPS prompt runs once: on the first "1" call with no stored flag,
     * checkGPSPermissions runs and GPS_DIALOG_STATUS becomes "done"; later "1" calls skip the
     * prompt and just return true.
     */
    public boolean firstFunction(String sppgData) {
        if ("1".equals(sppgData)) {

            String statusOfGps = Root.getInstance().getDefaultAppSharedPreferences().getString("GPS_DIALOG_STATUS", "");
            if (statusOfGps != null) {
                // If checkGPSPermissions throws, the exception is swallowed and the "done" flag is
                // not written, so the next "1" call tries again while this one still returns true.
                try {
                    if (!statusOfGps.equals("done")) {
                        checkGPSPermissions();
                        editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                        editor.putString("GPS_DIALOG_STATUS", "done").apply();
                        editor.commit();
                    }
                } catch (Exception e) {

                }
            }
            return true;
        } else
            return false;
    }


    /**
     * Shows a dialog the user cannot cancel. "Yes" opens the system location settings and straight
     * away shows the buyer-or-seller dialog without waiting for the user to come back. "No Thanks"
     * shows the postal-code dialog and then closes this one.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        showDialogBuyerOrSeller(getContext());
                    }
                })
                .setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        showDialogPostalCode(getContext());
                        dialog.cancel();
                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * On API 23 and up, fine location is a runtime permission. When it is missing, the method
     * requests it and records TIME_LANG_STATUS as "noper", and the settings check is not run on
     * that path. When it is granted, or below API 23 where permissions are granted at install, it
     * goes straight to the settings check.
     */
    private void checkGPSPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionLocation = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionLocation != PackageManager.PERMISSION_GRANTED) {

                requestLocationPermission();

                editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                editor.putString("TIME_LANG_STATUS", "noper").apply();
                editor.commit();

            } else {
                showSettingDialog();
            }
        } else {
            showSettingDialog();
        }
    }

    /**
     * Either way the permission is requested with request code 2, so whatever handles the
     * permission result must match that code.
     */
    private void requestLocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)) {

            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    2);

        } else {

            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    2);
        }
    }

    /**
     * The high-accuracy request with a 1000 ms interval only describes the settings needed; no
     * updates are requested here. The result arrives asynchronously: SUCCESS continues to
     * updateGPSStatus, RESOLUTION_REQUIRED shows the system enable-location dialog under request
     * code 199, and SETTINGS_CHANGE_UNAVAILABLE ends the flow without a location fetch.
     */
    private void showSettingDialog() {

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);//Setting priotity of Location request to high accuracy
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        builder.setAlwaysShow(true); //this is the key ingredient to show dialog always when GPS is off

        // Uses the static client, so initGoogleAPIClient must have run first.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:

                        // All location settings are satisfied. The client can initialize location requests here
                        updateGPSStatus("GPS ON");
                        LogUtil.printLog("data", " location " + result);
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user a dialog
                        try {
                            // Show the dialog by calling startResolutionForResult(),and check the result in onActivityResult().
                            status.startResolutionForResult(getActivity(), 199);
                        } catch (IntentSender.SendIntentException e) {
                            // If the resolution dialog cannot start, only the stack trace is
                            // printed and no location is fetched.
                            e.printStackTrace();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the settings so we won't show the dialog.

                        break;
                }
            }
        });

    }


    /**
     * Same settings check as showSettingDialog, but it handles only SUCCESS; any other status ends
     * silently, with no resolution dialog.
     */
    private void showSettingDialogNew() {

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);//Setting priotity of Location request to high accuracy
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        builder.setAlwaysShow(true); //this is the key ingredient to show dialog always when GPS is off

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:

                        // All location settings are satisfied. The client can initialize location requests here
                        updateGPSStatus("GPS ON");
                        LogUtil.printLog("data", " location " + result);
                        break;

                }
            }
        });

    }

    /**
     * super runs first; after that, every request code reaches the Facebook callback manager
     * through the default branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            default:

                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    /**
     * The match ignores case, so "gps on" or "TRUE" qualify while any other text does nothing. The
     * location is saved before findCurrentLocation runs, because that method reads the saved
     * location back through Util.getUserLocation.
     */
    private void updateGPSStatus(String gpsStatus) {

        LogUtil.printLog("data", "gps = " + gpsStatus);

        if (gpsStatus.equalsIgnoreCase("GPS ON") || gpsStatus.equalsIgnoreCase("true")) {
            gpsValue = true;

            saveUserLoctionInPref();
            findCurrentLocation();

        }
    }

    /**
     * A latitude string of exactly "0" is skipped before parsing. A location is saved only when
     * both parsed values are nonzero: latitude "0.0" passes the string check but parses to 0.0, so
     * nothing is saved, though curLat and curLong are still updated.
     */
    public void saveUserLoctionInPref() {
        CurrentLocation currentLocation = Util.getUserCurrentLocation(getActivity());
        if (!currentLocation.getUserLat().equalsIgnoreCase("0")) {
            curLat = Double.parseDouble(currentLocation.getUserLat());
            curLong = Double.parseDouble(currentLocation.getUserLang());
            LogUtil.printLog("data", "userLoc " + curLat + " " + curLong);
            if (curLat != 0.0 && curLong != 0.0) {
                Util.saveUserLocation(currentLocation);
            }
        }

    }

    /**
     * Offline, it shows the connectivity snackbar and falls back to the locally stored list
     * through showAnimalList. Online, it reads the IMEI, builds a LikeUnLike carrying the user's
     * mobile and pin info, and shows the progress dialog only when showProgress is false.
     */
    private void getLikeUnlikeList() {
        userLkUnkList = LocalDatabase.getInstance().getLikeUnlikeList();
        LogUtil.printLog("data", "" + userLkUnkList);
        boolean status = Util.checkInternetConnection(getActivity());
        if (!status) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            LogUtil.printLog("data", "show animal list");
            showAnimalList();
        } else {
            Util.getImeiNo(getActivity());
            LikeUnLike likeUnLike = new LikeUnLike();
            likeUnLike.setOwnerCont(Util.getUserMobileNoAndPinNo());

            if (!showProgress) {
                showProgressDialog();
            }
        }
    }

    /**
     * Assembles a CurrentLocation request from the saved coordinates, the stored postal code and
     * the current local row count, then either falls back to the local list when offline or queues
     * CurrentLocationBasedAnimalListJob.
     */
    private void findCurrentLocation() {

        listSize = LocalDatabase.getInstance().getAnimalInfoCount();
        LogUtil.printLog("data", "countIncreate" + listSize);
        try {
            CurrentLocation currentLocation = Util.getUserLocation();
            // Blank latitude or longitude strings leave curLat/curLong at their previous values,
            // so an earlier position can be sent again.
            if (currentLocation != null && !currentLocation.getUserLang().equalsIgnoreCase("") && !currentLocation.getUserLat().equalsIgnoreCase("")) {
                curLat = Double.parseDouble(currentLocation.getUserLat());
                curLong = Double.parseDouble(currentLocation.getUserLang());
            }
        } catch (Exception e) {
            e.printStackTrace();
            curLat = 0.0;
            curLong = 0.0;
        }
        LogUtil.printLog("data", curLat + " " + curLong);


        // String.valueOf gives text like "0.0" when no position was ever read.
        String lat = String.valueOf(curLat);
        String lng = String.valueOf(curLong);


        CurrentLocation currentLocation = new CurrentLocation();
        String userInfo = Util.getUserMobileNoAndPinNo();
        Gson gson = new Gson();
        // The stored user info is JSON; when the parse gives null or the post code is null, the
        // postal code stays empty.
        UserInfo userInfo1 = gson.fromJson(userInfo, UserInfo.class);
        String postalCode = "";
        if (userInfo1 != null) {
            if (userInfo1.getUserPostCode() != null) {
                postalCode = userInfo1.getUserPostCode();
            }
        }

        currentLocation.setUserLat(lat);
        currentLocation.setUserLang(lng);
        // The row count becomes the pagination id, for example "20" when 20 animals are already
        // stored, or "0" after a sync.
        currentLocation.setPaginationId("" + listSize);
        currentLocation.setPostalCode(postalCode);

        boolean status = Util.checkInternetConnection(getActivity());

        Log.e("data", "request " + gson.toJson(currentLocation));

        // Offline, it also stops the swipe-refresh spinner so the pull gesture does not stay
        // active.
        if (!status) {


            refreshLayout.setRefreshing(false);
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            showAnimalList();
        } else {
            if (showProgress) {
                showProgressDialog();
            }

            // The job runs in the background on the app's job manager; its results are not handled
            // in this method.
            Root.getInstance().getJobManager().addJobInBackground(new CurrentLocationBasedAnimalListJob(currentLocation));
        }
    }

    /**
     * Passes flag 2 (PackageManager.GET_RECEIVERS) to load the system Settings package's
     * receivers, and returns true only when the settings widget provider among them is exported. A
     * missing package or no match returns false.
     */
    private boolean canToggleGPS() {
        PackageManager pacman = getActivity().getPackageManager();
        PackageInfo pacInfo = null;

        try {
            pacInfo = pacman.getPackageInfo("com.android.settings", 2);
        } catch (PackageManager.NameNotFoundException e) {
            return false; //package not found
        }

        if (pacInfo != null) {
            for (ActivityInfo actInfo : pacInfo.receivers) {
                //test if recevier is exported. if so, we can toggle GPS.
                if (actInfo.name.equals("com.android.settings.widget.SettingsAppWidgetProvider") && actInfo.exported) {
                    return true;
                }
            }
        }

        return false; //default
    }

    /**
     * The toolbar opens SearchAnimalActivity with a fade transition. The sync row sets llSync and
     * syncs whether GPS is on or off; the GPS state is only logged.
     */
    @Override
    public void onClick(View view) {

        if (view == searchToolbar) {
            LogUtil.printLog("data", "click");
            startActivity(new Intent(getContext(), SearchAnimalActivity.class));
            getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }

        if (view == llSyncAnimalList) {
            LogUtil.printLog("data", "click");
            llSync = true;
            boolean gpsData = Util.checkGpsOnOrOff(getActivity());
            LogUtil.printLog("data", "gps value 2" + gpsData);
            if (!gpsData) {
                syncAnimalListFromServer();
            }

            if (gpsData == true) {
                syncAnimalListFromServer();
            }
        }
    }

    /**
     * The animal table is cleared before fetching, so findCurrentLocation reads a count of 0 and
     * requests the first page; both SDK branches do the same, and any exception is only printed.
     */
    private void syncAnimalListFromServer() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                LocalDatabase.getInstance().deleteAnimalInfoTable();
                findCurrentLocation();
            } else {
                LocalDatabase.getInstance().deleteAnimalInfoTable();
                findCurrentLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
