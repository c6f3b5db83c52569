// A stand-in for Google Play services' Api, because Google Play services needs its app on a
// device and can't be had here. It names a service a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api {
}
