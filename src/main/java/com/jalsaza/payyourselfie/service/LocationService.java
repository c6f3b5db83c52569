/*
 * Tracks the device location through the fused location provider in Google Play services. The
 * constructor builds a GoogleApiClient and connects it. When onConnected fires,
 * startLocationUpdates reads the last known location and subscribes this object, so
 * onLocationChanged keeps the location field current. getLocation returns that cached value, which
 * is null until a first fix arrives.
 */
package com.jalsaza.payyourselfie.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class LocationService implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Set in onConnected, and startLocationUpdates does nothing while it is false.
     */
    private boolean connected;
    private GoogleApiClient mGoogleApiClient;
    private Context context;
    private Location location;

    public LocationService(Context context) {
        this.context = context;

        buildGoogleApiClient(context);

        start();
    }

    @Override
    public void onConnected(Bundle bundle) {
        connected = true;

        startLocationUpdates();
    }

    void startLocationUpdates() {
        // Updates need both a connection and coarse location permission. If either is missing the
        // call does nothing and can be repeated later, as AppService.startLocationUpdates does.
        if (connected && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Seeds the cached location with the last known fix, which may be null, so getLocation
            // can have a value before the first update.
            location = LocationServices.FusedLocationApi.getLastLocation(
                    mGoogleApiClient);

            LocationRequest mLocationRequest = new LocationRequest();
            // Asks for an update about every 10 seconds, accepts them as often as every 5 seconds,
            // and uses balanced power accuracy.
            mLocationRequest.setInterval(10000);
            mLocationRequest.setFastestInterval(5000);
            mLocationRequest.setPriority(
                    LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    protected synchronized void buildGoogleApiClient(Context context) {
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(
                mGoogleApiClient, this);
    }

    public void start() {
        mGoogleApiClient.connect();
    }

    public void stop() {
        mGoogleApiClient.disconnect();
    }

}
