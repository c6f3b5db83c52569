// A stand-in for the Facebook Android SDK's GraphResponse, because Facebook's Graph API sits
// behind Facebook sign-in, an outside sign-in service that is not served here. It carries the
// error a GraphRequest completed with.
package com.facebook;

public class GraphResponse {

    private final FacebookRequestError error;

    GraphResponse(FacebookRequestError error) {
        this.error = error;
    }

    /**
     * The request's error, or null when it succeeded.
     */
    public FacebookRequestError getError() {
        return error;
    }
}
