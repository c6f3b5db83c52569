// A stand-in for the Tapstream SDK's Config, because Tapstream's install attribution service is
// not served here. The app passes a default Config and sets nothing on it.
package com.tapstream.sdk;

public class Config {
}
