// A stand-in for the Facebook Android SDK's FacebookSdk, because Facebook sign-in is an outside
// sign-in service that is not served here. There is no Facebook app to set up, so initializing
// does nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {}

    public static void sdkInitialize(Context context) {
    }
}
