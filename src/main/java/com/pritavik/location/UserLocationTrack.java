/*
 * Obtains a single fused location fix through Google Play services and stores it in a static field
 * for the rest of the app. A lazily created singleton builds a GoogleApiClient, a high-accuracy
 * request and a settings check. That check either starts updates or asks the activity to show the
 * settings dialog. The caller must call onStart to connect; onConnected then starts updates, and
 * the first onLocationChanged stores the fix, removes updates and disconnects.
 */
package com.pritavik.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class UserLocationTrack implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    private static final int REQUEST_LOCATION = 1;
    /**
     * Static and written by the instance on each fix; readers see null until the first fix
     * arrives.
     */
    public static Location mCurrentLocation;
    public static final String UserId = "userIdKey";
    /**
     * Request code passed to startResolutionForResult, which the activity gets back in
     * onActivityResult when the settings dialog closes.
     */
    public final static int REQUEST_CHECK_SETTINGS = 1;
    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static UserLocationTrack instance;
    boolean isConnection;
    private GoogleApiClient mGoogleApiClient;
    private Location mLastLocation;
    private double sourceLat, sourceLong, desLat, desLong;

    private Context context;
    private Activity activity;

    private SharedPreferences.Editor editor;
    // boolean flag to toggle periodic location updates
    private boolean mRequestingLocationUpdates = true;

    private LocationRequest mLocationRequest;

    // Location updates interval in milliseconds
    private long intervalTime = 60000;

    private String mLastUpdateTime;


    /**
     * Private, so instances come only from getInstance.
     */
    private UserLocationTrack(Context context, Activity activity) {
        this.context = context.getApplicationContext();
        this.activity = activity;

        // The field is always null in a fresh instance, so the client is always built here, and it
        // stays unconnected until onStart.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this.context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        createLocationRequest();
        if (this.mLocationRequest == null)
            return;

        //INSTANTIATE AN INSTANCE OF LOCATIONSETTINGSREQUEST
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(this.mLocationRequest);

        //CHECK IF THE CURRENT SETTINGS ARE SATISFIED
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(this.mGoogleApiClient, builder.build());
        // The callback may arrive before the client is connected. In that case
        // startLocationUpdates does nothing, and onConnected starts updates once connect()
        // succeeds.
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // ALL LOCATION SETTINGS ARE SATISFIED. THE CLIENT CAN INITIALISE LOCATION REQUESTS HERE
                        UserLocationTrack.this.startLocationUpdates();
                        break;
                    // The dialog is shown only when an activity was supplied; with a null activity
                    // this path starts no updates.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // location settings are not satisfied.. show the user a dialog to upgrade location settings
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result
                            if (activity != null)
                                status.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                        } catch (Exception e) {
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are inadequate and cannot be fixed here
                        break;
                }
                UserLocationTrack.this.activity = null;
            }
        });

    }

    /**
     * Only the first call's application context and activity are used; later calls return the existing
     * instance and ignore their arguments. Nothing synchronizes creation, so concurrent first
     * calls could each build an instance.
     */
    public static UserLocationTrack getInstance(Context context, Activity activity) {
        if (instance == null) {
            instance = new UserLocationTrack(context, activity);
        }
        Log.e("recive", "user location track start");
        return instance;
    }

    public void startLocationUpdates() {

        // Does nothing without fine or coarse permission or while the client is disconnected, so
        // callers must connect first and hold a location permission.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
            LocationServices.FusedLocationApi.requestLocationUpdates(this.mGoogleApiClient, this.mLocationRequest, this);
    }

    /**
     * Creating location request object
     */
    protected void createLocationRequest() {

        // An interval of 60000 ms is one minute between updates, and a smallest displacement of 10
        // means a move under 10 metres produces no update.
        this.mLocationRequest = new LocationRequest();
        this.mLocationRequest.setInterval(this.intervalTime);
        this.mLocationRequest.setSmallestDisplacement(10);
        this.mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Connects to the Google API client.
     */
    public void onStart() {
        // Must be called before any updates can begin; success arrives in onConnected and failure
        // in onConnectionFailed.
        this.mGoogleApiClient.connect();
    }

    /**
     * Disconnects from the Google API client.
     */
    public void onStop() {
        this.mGoogleApiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle bundle) {

        // Once connected with google api, get the location
        if (this.mRequestingLocationUpdates) {
            // The flag starts true, so a successful connection always requests updates unless it
            // is changed beforehand.
            startLocationUpdates();
        }

    }

    @Override
    public void onConnectionSuspended(int cause) {

        Log.e("onConnectionSuspended: ", cause + "");
        // Reconnects at once after a suspension, so updates resume through onConnected.
        this.mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.e("onConnectionFailed: ", result.getErrorCode() + "");
        // Retries the connection only after a network error or timeout; other errors are only logged.
        int code = result.getErrorCode();
        if (code == ConnectionResult.NETWORK_ERROR || code == ConnectionResult.TIMEOUT)
            this.mGoogleApiClient.connect();
    }

    @Override
    public void onLocationChanged(Location location) {

        // Assign the new location
        this.mCurrentLocation = location;

        // Stops after the first fix: updates are removed and the client is disconnected. Later
        // calls to startLocationUpdates do nothing until onStart connects again.
        if (this.mGoogleApiClient != null && this.mGoogleApiClient.isConnected()) {
            // to stop the google api
            LocationServices.FusedLocationApi.removeLocationUpdates(this.mGoogleApiClient, this);
            this.mGoogleApiClient.disconnect();
        }
        Log.d("data", "location" + this.mCurrentLocation.getLatitude() + " " + this.mCurrentLocation.getLongitude());
    }

     public void onPause() {

        // stopLocationUpdates checks the connection itself, so this also works after the first fix
        // has already disconnected the client.
        stopLocationUpdates();
    }

    /**
     * Stopping location updates
     */
    public void stopLocationUpdates() {

        // the client may already be disconnected after the first location fix
        if (this.mGoogleApiClient.isConnected())
            LocationServices.FusedLocationApi.removeLocationUpdates(this.mGoogleApiClient, this);
    }


    public void onResume() {

        // Requires a connected client and mRequestingLocationUpdates set to true; a disconnected
        // client starts updates through onConnected instead.
        if (this.mGoogleApiClient.isConnected() && this.mRequestingLocationUpdates) {
            startLocationUpdates();
        }

    }
}
