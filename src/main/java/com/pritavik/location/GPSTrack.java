/*
 * Captures a device location into a static field shared across the app, first from GPS and falling
 * back to the network provider. The constructor checks permissions, registers a listener with the
 * platform LocationManager and seeds the field from the last known fix. The listener then
 * overwrites the field on every update. checkGpsEnableOrNot lets callers test whether either
 * provider is switched on.
 */
package com.pritavik.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

public class GPSTrack {

    /**
     * Static, so every GPSTrack instance and every reader share one value; it stays null until a
     * provider supplies a fix.
     */
    public static Location GPSCurrentLocation;
    private final LocationManager locationManager;
    /**
     * Static, so each new tracker registers this same listener again instead of adding another,
     * and the listener holds no tracker or Context.
     */
    static LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            GPSCurrentLocation = location;
            if (GPSCurrentLocation != null) {
                Log.e("NETWORK_PROVIDER", GPSCurrentLocation.getLatitude() + " : " + GPSCurrentLocation.getLongitude());
            }
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {

        }

        public void onProviderDisabled(String provider) {
        }
    };
    private Context context;

    public GPSTrack(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Returns early only when neither fine nor coarse permission is granted, which leaves the
        // shared location unchanged and registers no listener.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // A minimum time of 0 and a minimum distance of 10 mean updates may arrive as often as
            // the provider likes, but only after the device moves 10 metres.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            GPSCurrentLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (GPSCurrentLocation != null) {
                Log.e("GPS_PROVIDER", GPSCurrentLocation.getLatitude() + " : " + GPSCurrentLocation.getLongitude());
            }
        } catch (Exception e) {
            // Reached when GPS is absent or refused, for example with only coarse permission.
            Log.e("GPS_PROVIDER", "Provider Doesnot exists");
        }
        try {
            // The network provider is registered only when GPS has no cached fix; if GPS has one,
            // only the GPS listener is active.
            if (GPSCurrentLocation == null) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 10, locationListener);
                GPSCurrentLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (GPSCurrentLocation != null) {
                    Log.e("NETWORK_PROVIDER", GPSCurrentLocation.getLatitude() + " : " + GPSCurrentLocation.getLongitude());
                }
            }
        } catch (Exception e) {
            // Reached when the network provider is absent on the device or the platform refuses
            // its registration. Any location already read is kept.
            Log.e("NETWORK_PROVIDER", "Provider Doesnot exists");
        }
    }

    public boolean checkGpsEnableOrNot() {
        // True if either provider is enabled, so this can return true while GPS itself is off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
