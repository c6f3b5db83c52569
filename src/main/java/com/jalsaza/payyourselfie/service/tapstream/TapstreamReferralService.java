/*
 * Reads referral data from the Tapstream SDK. The constructor starts the SDK with an account name
 * and secret taken from string resources. getReferral then asks the shared instance for conversion
 * data, pulls the referrer id and selfie id out with JsonPath deep-scan queries, and hands a
 * SimpleReferral to the callback. The constructor must have run before getReferral is called,
 * since getReferral uses Tapstream.getInstance().
 */
package com.jalsaza.payyourselfie.service.tapstream;

import android.app.Application;

import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.Referral;
import com.jalsaza.payyourselfie.model.SimpleReferral;
import com.jalsaza.payyourselfie.service.ReferralService;
import com.jalsaza.payyourselfie.util.JsonParser;
import com.tapstream.sdk.Config;
import com.tapstream.sdk.ConversionListener;
import com.tapstream.sdk.Tapstream;

import org.json.JSONException;

public class TapstreamReferralService implements ReferralService {

    public TapstreamReferralService(Application app) {
        String accountName = app.getString(R.string.tapstreamAccountName);
        String accountSecret = app.getString(R.string.tapstreamSecret);

        Tapstream.create(app, accountName, accountSecret, new Config());
    }

    @Override public void getReferral(final Callback<Referral> cb) {

        final Tapstream tapstream = Tapstream.getInstance();

        tapstream.getConversionData(new ConversionListener() {
            @Override
            public void conversionData(String data) {
                // Null or empty data is passed on as done(null, null), no referral and no error,
                // so callers can tell it apart from a parse failure.
                if (data != null && data.length() != 0) {
                    try {
                        String referrerId = JsonParser.parseString(data, "$..referral");
                        String selfieId = JsonParser.parseString(data, "$..pysSelfieId");

                        cb.done(new SimpleReferral(referrerId, selfieId), null);
                    } catch (JSONException e) {
                        cb.done(null, e);
                    }
                } else {
                    cb.done(null, null);
                }
            }
        });
    }
}
