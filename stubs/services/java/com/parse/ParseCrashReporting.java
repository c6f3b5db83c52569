// A stand-in for ParseCrashReporting, because Parse crash reporting is served by no Parse SDK
// version or server that can be had here. Enabling it records nothing.
package com.parse;

import android.content.Context;

public final class ParseCrashReporting {

    private ParseCrashReporting() {}

    public static void enable(Context context) {
    }
}
