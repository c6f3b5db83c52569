// A stand-in for Google Play services' LocationRequest, because Google Play services needs its app
// on a device and can't be had here. It says how often fixes are wanted and at what accuracy;
// FusedLocationProviderApi hands the same to Android's LocationManager.
package com.google.android.gms.location;

public class LocationRequest {

    /**
     * About city-block accuracy; the same value as Android's LocationRequest
     * QUALITY_BALANCED_POWER_ACCURACY.
     */
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    long interval;
    long fastestInterval;
    int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public void setInterval(long millis) {
        interval = millis;
    }

    public void setFastestInterval(long millis) {
        fastestInterval = millis;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
