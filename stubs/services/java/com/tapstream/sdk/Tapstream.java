// A stand-in for the Tapstream SDK, because Tapstream's install attribution service is not served
// here. An install has no conversion data unless the system property tapstream.conversionData
// holds one (a JSON string), which getConversionData then hands to the listener.
package com.tapstream.sdk;

import android.app.Application;

public class Tapstream {
    private static final String CONVERSION_DATA_PROPERTY = "tapstream.conversionData";

    private static Tapstream instance;

    private Tapstream() {}

    /**
     * Makes the shared instance that getInstance returns; a later call replaces it.
     */
    public static synchronized void create(Application app, String accountName, String developerSecret, Config config) {
        instance = new Tapstream();
    }

    /**
     * The instance the last create made, or null before any.
     */
    public static synchronized Tapstream getInstance() {
        return instance;
    }

    /**
     * Hands the install's conversion data to the listener: the property's JSON when set, or null.
     */
    public void getConversionData(ConversionListener listener) {
        listener.conversionData(System.getProperty(CONVERSION_DATA_PROPERTY));
    }
}
