// A stand-in for Realm's Java API (io.realm.internal.android.JsonUtils): Realm's core is native code
// that runs only on Android devices, so the stand-in does its work in memory. The proxies' JSON
// import reads a date given as a string through stringToDate.
package io.realm.internal.android;

import java.time.OffsetDateTime;
import java.util.Date;

public class JsonUtils {

    /**
     * Reads milliseconds since the epoch ("1433160000000") or an ISO 8601 date-time with an offset
     * ("2015-06-01T12:00:00.000Z"). An empty string gives null.
     */
    public static Date stringToDate(String date) {
        if (date == null || date.length() == 0) {
            return null;
        }
        if (date.matches("-?\\d+")) {
            return new Date(Long.parseLong(date));
        }
        return Date.from(OffsetDateTime.parse(date).toInstant());
    }
}
