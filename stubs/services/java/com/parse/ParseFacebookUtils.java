// A stand-in for ParseFacebookUtils (the ParseFacebookUtils-Android library), because Facebook
// sign-in is an outside sign-in service that is not served here. It refuses every sign-in: the
// login callback gets a ParseException (UNSUPPORTED_SERVICE) and no user, on the main thread as
// Parse's background calls answer.
package com.parse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Collection;

public final class ParseFacebookUtils {

    private ParseFacebookUtils() {}

    /**
     * Nothing to set up: there is no Facebook app behind this stand-in.
     */
    public static void initialize(Context context) {
    }

    public static void logInWithReadPermissionsInBackground(Activity activity, Collection<String> permissions,
                                                            final LogInCallback callback) {
        final ParseException refusal = new ParseException(ParseException.UNSUPPORTED_SERVICE,
                "Facebook sign-in is not available");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(null, refusal);
            }
        });
    }

    /**
     * No Facebook sign-in screen is ever started, so no result is ever one of ours.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
