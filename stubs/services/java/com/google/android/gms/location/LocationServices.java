// A stand-in for Google Play services' LocationServices, because Google Play services needs its
// app on a device and can't be had here. Its fused location API serves the fixes of Android's own
// LocationManager (see FusedLocationProviderApi).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final Api API = new Api();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {}
}
