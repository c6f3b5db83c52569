// A stand-in for Google Play services' ConnectionResult, because Google Play services needs its
// app on a device and can't be had here. The stand-in client always connects, so no connection
// ever fails and nothing makes one of these.
package com.google.android.gms.common;

public final class ConnectionResult {

    private ConnectionResult() {}
}
