/*
 * init() starts the flow once the views are bound: it reads the target point, then either asks for
 * location permission or goes straight to startLocation. startLocation listens on every enabled
 * provider with one shared listener; the first fix stops all updates and goes to checkPosition,
 * which sets the result and either finishes or shows a message through showMessageAndClose. Every
 * failure path also ends in showMessageAndClose without setting a result. onDestroy detaches the
 * listener in case no fix ever came.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.wrappers.gps.ClubGeoInfo;

/**
 * Takes the device's position and, when the caller gives a point in PARAM_GEO_OBJ, checks that the
 * position lies within its range (in metres). The result carries PARAM_LATITUDE, PARAM_LONGITUDE
 * and PARAM_RESULT (true inside the range, or always true without a point). Outside the range the
 * point's message is shown before the screen closes.
 */
public class ClubGeoCheckActivity extends ClubesActivity {

    /**
     * Matched in onRequestPermissionsResult; answers to other request codes are ignored there.
     */
    static final int REQUEST_PERMISSIONS_LOCATION = 206;
    static final String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    RelativeLayout parentLayout;
    View mServiceProgressView;

    ClubGeoInfo geoInfo;
    LocationManager locationManager;
    LocationListener locationListener;

    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);

        geoInfo = getIntent().getParcelableExtra("PARAM_GEO_OBJ");
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Only the fine location grant is checked, though both permissions are requested.
        if (shouldAskGeneralPermission() && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestGeneralPermissions(PERMISSIONS_LOCATION, REQUEST_PERMISSIONS_LOCATION);
        } else {
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS_LOCATION) {
            return;
        }
        // Only the first answer is read, which is fine location by the order of
        // PERMISSIONS_LOCATION; an empty result counts as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            showMessageAndClose(getString(R.string.geo_check_permission_denied));
        }
    }

    /**
     * Asks every enabled provider for a fresh position; the first one that answers is checked.
     */
    void startLocation() {
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // With both providers off the screen closes with no result set, which the caller receives
        // as RESULT_CANCELED.
        if (!gps && !network) {
            showMessageAndClose(getString(R.string.geo_check_location_disabled));
            return;
        }
        showProgressDialog(true);
        // The same listener is given to both providers, so one removeUpdates call in stopLocation
        // detaches both.
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Stops both providers before checking, so fixes that arrive later do not start a
                // second check.
                stopLocation();
                showProgressDialog(false);
                checkPosition(location);
            }

            // Needed on Android versions where these are not default methods.
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            if (gps) {
                // Zero time and zero distance ask for updates as often as the provider can give
                // them.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            }
            if (network) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
            }
        } catch (SecurityException e) {
            showProgressDialog(false);
            showMessageAndClose(getString(R.string.geo_check_permission_denied));
        }
    }

    void stopLocation() {
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        // Cleared so a later call, such as from onDestroy after a fix, does nothing.
        locationListener = null;
    }

    void checkPosition(Location location) {
        boolean inRange = isInRange(location);
        Intent data = new Intent();
        data.putExtra("PARAM_LATITUDE", location.getLatitude());
        data.putExtra("PARAM_LONGITUDE", location.getLongitude());
        data.putExtra("PARAM_RESULT", inRange);
        // Set before either branch, so the coordinates and a false flag reach the caller even when
        // the out-of-range message closes the screen.
        setResult(RESULT_OK, data);
        if (inRange) {
            finish();
            return;
        }
        // isInRange only returns false with a non-null geoInfo, so geoInfo is set here; an empty
        // message falls back to the generic text.
        String message = !TextUtils.isEmpty(geoInfo.message) ? geoInfo.message : getString(R.string.geo_check_out_of_range);
        showMessageAndClose(message);
    }

    /**
     * A point the server sent unreadable counts as out of range.
     */
    boolean isInRange(Location location) {
        if (geoInfo == null) {
            return true;
        }
        try {
            double latitude = Double.parseDouble(geoInfo.latitude);
            double longitude = Double.parseDouble(geoInfo.longitude);
            // All three come as text; a null field makes parseDouble throw NullPointerException,
            // which is caught below.
            double range = Double.parseDouble(geoInfo.range);
            float[] distance = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), latitude, longitude, distance);
            // distanceBetween writes the distance in metres into distance[0]; with range "100", a
            // fix 80 m away is inside and one 120 m away is outside, and exactly 100 m counts as
            // inside.
            return distance[0] <= range;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /**
     * Closes the screen once the message is accepted, keeping the result set so far (none means
     * cancelled).
     */
    void showMessageAndClose(String message) {
        // Both buttons finish, so any answer to the dialog closes the screen.
        showMessageOneButton(message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
            @Override
            public void doButtonPositive() {
                finish();
            }

            @Override
            public void doButtonNegative() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaches the listener before the activity goes away, as no fix may have arrived.
        stopLocation();
        super.onDestroy();
    }
}
