// A stand-in for the Facebook Android SDK's AccessToken, because Facebook sign-in is an outside
// sign-in service that is not served here. No Facebook sign-in ever succeeds, so there is never a
// current token.
package com.facebook;

public final class AccessToken {

    private AccessToken() {}

    /**
     * Always null: no user is signed in to Facebook.
     */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
