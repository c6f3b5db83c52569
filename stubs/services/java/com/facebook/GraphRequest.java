// A stand-in for the Facebook Android SDK's GraphRequest, because Facebook's Graph API sits behind
// Facebook sign-in, an outside sign-in service that is not served here. There is never an access
// token, so a request completes on the main thread with no data and a LOGIN_RECOVERABLE error, as
// the Graph API answers an unauthenticated request.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final GraphJSONObjectCallback callback;

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    /**
     * A request for the signed-in user's own profile.
     */
    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public void executeAsync() {
        final FacebookRequestError error = new FacebookRequestError(
                FacebookRequestError.Category.LOGIN_RECOVERABLE,
                new IllegalStateException("No Facebook access token: Facebook sign-in is not available"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(null, new GraphResponse(error));
            }
        });
    }
}
