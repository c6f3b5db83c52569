// A stand-in for Google Play services' fused location LocationListener, because Google Play
// services needs its app on a device and can't be had here. It hears each new fix.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
