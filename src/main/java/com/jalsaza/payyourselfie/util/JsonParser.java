/*
 * Returns one string from a JsonPath query. For an array result, as deep scans give, it returns
 * String.valueOf of the first element, or an empty string when the array is empty. Any other
 * result is cast to String.
 */
package com.jalsaza.payyourselfie.util;

import android.support.annotation.NonNull;

import com.jayway.jsonpath.JsonPath;

import net.minidev.json.JSONArray;

import org.json.JSONException;

public final class JsonParser {

    @NonNull
    public static String parseString(String json, String query) throws JSONException {
        Object result = JsonPath.read(json, query);
        if(result instanceof JSONArray) {
            JSONArray arr = (JSONArray)result;
            if(arr.size() > 0) {
                result = arr.get(0);
                return String.valueOf(result);
            }
            return "";
        }
        return (String)result;
    }
}
