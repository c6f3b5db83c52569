/*
 * Runs a background task that reads username, password, birthdate and zipcode from the first input
 * map. It returns a map holding a JSON object of validation flags under "validationResults" and
 * the same input map, not a copy, under "params". If an exception occurs inside the try, the
 * result is an empty map, so callers have to allow for both keys being absent.
 */
package com.jalsaza.payyourselfie.validation;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class Validator extends AsyncTask<Map<String, String>, String, Map<String, Object>> {

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Map<String, Object> doInBackground(Map<String, String>... nameValuePairs) {
        Map<String, Object> urlVals;
        // Only the first map is read; calling with no argument throws here, before the try is
        // entered.
        Map<String, String> payload = nameValuePairs[0];
        String username = payload.get("username");
        String password = payload.get("password");
        String birthdate = payload.get("birthdate");
        String zipcode = payload.get("zipcode");
        JSONObject data;

        try {
            // Collect the request values from the payload
            Map<String, Object> urlValues = new LinkedHashMap<>();
            urlValues.put("username", username);
            urlValues.put("password", password);
            urlValues.put("birthdate", birthdate);
            urlValues.put("zipcode", zipcode);

            // Fixed validation response
            String respBody = "{'passwordIsValid':'true','ageIsValid':'true','stateIsValid':'true'}";

            // org.json accepts the single-quoted keys and values in this text, and each flag comes
            // out as the string "true" rather than a boolean.
            data = new JSONObject(respBody);

            urlVals = new HashMap<>();
            urlVals.put("validationResults", data);
            urlVals.put("params", payload);
        }
        catch( Exception e ) {
            urlVals = new HashMap<>();
        }
        return urlVals;
    }

    @Override
    protected void onPostExecute(Map<String, Object> result) {
    }
}
