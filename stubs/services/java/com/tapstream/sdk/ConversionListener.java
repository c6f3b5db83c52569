// A stand-in for the Tapstream SDK's ConversionListener, because Tapstream's install attribution
// service is not served here. It receives the install's conversion data as a JSON string, or null
// when there is none.
package com.tapstream.sdk;

public interface ConversionListener {
    void conversionData(String data);
}
