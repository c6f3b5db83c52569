// A stand-in for Google Play services' fused location provider, because it needs the Google Play
// services app of a device and can't be had here. It serves the fixes of Android's LocationManager
// network provider (the accuracy the app's coarse location permission allows): the last known fix,
// and updates at the request's intervals delivered on the main thread. Under Robolectric a test
// sets them with ShadowLocationManager (simulateLocation with a LocationManager.NETWORK_PROVIDER
// fix).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {

    private static final String PROVIDER = LocationManager.NETWORK_PROVIDER;

    // The LocationManager listener that forwards to each app listener
    private final Map<LocationListener, android.location.LocationListener> forwarders = new HashMap<>();

    FusedLocationProviderApi() {}

    /**
     * The provider's last known fix, or null when it has none.
     */
    public Location getLastLocation(GoogleApiClient client) {
        return locationManager(client).getLastKnownLocation(PROVIDER);
    }

    /**
     * Asking again for the same listener replaces its earlier request.
     */
    public synchronized void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                    final LocationListener listener) {
        removeLocationUpdates(client, listener);
        android.location.LocationListener forwarder = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        };
        forwarders.put(listener, forwarder);
        android.location.LocationRequest androidRequest =
                new android.location.LocationRequest.Builder(request.interval)
                        .setMinUpdateIntervalMillis(request.fastestInterval)
                        .setQuality(request.priority)
                        .build();
        locationManager(client).requestLocationUpdates(PROVIDER, androidRequest,
                client.getContext().getMainExecutor(), forwarder);
    }

    public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forwarder = forwarders.remove(listener);
        if (forwarder != null) {
            locationManager(client).removeUpdates(forwarder);
        }
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
