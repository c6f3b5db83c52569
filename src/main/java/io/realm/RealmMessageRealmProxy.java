/*
 * Binds the RealmMessage model to a Realm table named class_RealmMessage, sending every getter and
 * setter to a row of that table through column positions held in static fields. initTable creates
 * the seven columns, the two search indexes and the localId primary key when the table is absent.
 * validateTable checks an existing table against that same shape and fills in the static
 * positions, so it has to run before any accessor reads a row. Data comes in three ways: from a
 * JSONObject, from a streaming JsonReader, or from an unmanaged RealmMessage through copyOrUpdate,
 * which either overwrites the row found by localId or inserts a new one. A proxy's identity comes
 * from the Realm path, table name and row index, not from its field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalsaza.payyourselfie.service.realm.model.RealmMessage;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance wraps one table row through the inherited realm and row fields, and every accessor
 * below reads or writes that row instead of the object itself.
 */
public class RealmMessageRealmProxy extends RealmMessage
    implements RealmObjectProxy {

    /**
     * Column positions assigned by validateTable. Until it runs they keep Java's default of 0, so
     * every accessor would address column 0.
     */
    private static long INDEX_LOCALID;
    private static long INDEX_REMOTEID;
    private static long INDEX_CREATEDAT;
    private static long INDEX_UPDATEDAT;
    private static long INDEX_SUBJECT;
    private static long INDEX_BODY;
    private static long INDEX_STATUS;
    /**
     * Maps each field name to its column position. It stays null until validateTable builds it,
     * and each validation replaces it with a new map.
     */
    private static Map<String, Long> columnIndices;
    private static final List<String> FIELD_NAMES;
    static {
        // The order matches the column order initTable uses, and validateTable walks this list to
        // confirm that each field exists.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("localId");
        fieldNames.add("remoteId");
        fieldNames.add("createdAt");
        fieldNames.add("updatedAt");
        fieldNames.add("subject");
        fieldNames.add("body");
        fieldNames.add("status");
        // Wrapped read-only because getFieldNames hands this same list to callers.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public String getLocalId() {
        // Lets the Realm reject the call before the row is touched. Every accessor below starts
        // the same way.
        realm.checkIfValid();
        return row.getString(INDEX_LOCALID);
    }

    @Override
    public void setLocalId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LOCALID, value);
    }

    @Override
    public String getRemoteId() {
        realm.checkIfValid();
        return row.getString(INDEX_REMOTEID);
    }

    @Override
    public void setRemoteId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_REMOTEID, value);
    }

    @Override
    public Date getCreatedAt() {
        realm.checkIfValid();
        return row.getDate(INDEX_CREATEDAT);
    }

    @Override
    public void setCreatedAt(Date value) {
        realm.checkIfValid();
        row.setDate(INDEX_CREATEDAT, value);
    }

    @Override
    public Date getUpdatedAt() {
        realm.checkIfValid();
        return row.getDate(INDEX_UPDATEDAT);
    }

    @Override
    public void setUpdatedAt(Date value) {
        realm.checkIfValid();
        row.setDate(INDEX_UPDATEDAT, value);
    }

    @Override
    public String getSubject() {
        realm.checkIfValid();
        return row.getString(INDEX_SUBJECT);
    }

    @Override
    public void setSubject(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SUBJECT, value);
    }

    @Override
    public String getBody() {
        realm.checkIfValid();
        return row.getString(INDEX_BODY);
    }

    @Override
    public void setBody(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BODY, value);
    }

    @Override
    public int getStatus() {
        realm.checkIfValid();
        // The column stores a long and the cast keeps its low 32 bits. Nothing is lost for values
        // written through setStatus, since those started as an int.
        return (int) row.getLong(INDEX_STATUS);
    }

    @Override
    public void setStatus(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_STATUS, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Builds the schema only when the table does not exist yet. An existing table is returned
        // as is, and its columns are not checked here; that check happens in validateTable.
        if (!transaction.hasTable("class_RealmMessage")) {
            Table table = transaction.getTable("class_RealmMessage");
            table.addColumn(ColumnType.STRING, "localId");
            table.addColumn(ColumnType.STRING, "remoteId");
            table.addColumn(ColumnType.DATE, "createdAt");
            table.addColumn(ColumnType.DATE, "updatedAt");
            table.addColumn(ColumnType.STRING, "subject");
            table.addColumn(ColumnType.STRING, "body");
            table.addColumn(ColumnType.INTEGER, "status");
            // validateTable throws if either of these indexes or the localId primary key is
            // absent, so these calls must stay in step with it.
            table.addSearchIndex(table.getColumnIndex("localId"));
            table.addSearchIndex(table.getColumnIndex("remoteId"));
            // This is the column that getPrimaryKey returns to the update paths below, where it is
            // searched with findFirstString.
            table.setPrimaryKey("localId");
            return table;
        }
        return transaction.getTable("class_RealmMessage");
    }

    /**
     * Any mismatch raises RealmMigrationNeededException carrying the file path, so a table whose
     * shape differs is never read through this proxy.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmMessage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmMessage class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmMessage");
        // Exactly seven columns are required, so an extra column fails here even when every
        // expected field is present.
        if (table.getColumnCount() != 7) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Reading positions 0 to 6 is in range only because the count check above passed.
        for (long i = 0; i < 7; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        // Any name from FIELD_NAMES that the table lacks (getColumnIndex gives -1) fails here,
        // before any static position is written.
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmMessage");
            }
            columnIndices.put(fieldName, index);
        }

        // These assignments are what make the accessors work. The loop above already found every
        // name, so none of them can be -1.
        INDEX_LOCALID = table.getColumnIndex("localId");
        INDEX_REMOTEID = table.getColumnIndex("remoteId");
        INDEX_CREATEDAT = table.getColumnIndex("createdAt");
        INDEX_UPDATEDAT = table.getColumnIndex("updatedAt");
        INDEX_SUBJECT = table.getColumnIndex("subject");
        INDEX_BODY = table.getColumnIndex("body");
        INDEX_STATUS = table.getColumnIndex("status");

        if (!columnTypes.containsKey("localId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'localId'");
        }
        if (columnTypes.get("localId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'localId'");
        }
        // The stored table must use localId as its primary key, matching what initTable sets up.
        if (table.getPrimaryKey() != table.getColumnIndex("localId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'localId'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("localId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'localId'");
        }
        if (!columnTypes.containsKey("remoteId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remoteId'");
        }
        if (columnTypes.get("remoteId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'remoteId'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("remoteId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'remoteId'");
        }
        if (!columnTypes.containsKey("createdAt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'createdAt'");
        }
        if (columnTypes.get("createdAt") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'createdAt'");
        }
        if (!columnTypes.containsKey("updatedAt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'updatedAt'");
        }
        if (columnTypes.get("updatedAt") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'updatedAt'");
        }
        if (!columnTypes.containsKey("subject")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'subject'");
        }
        if (columnTypes.get("subject") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'subject'");
        }
        if (!columnTypes.containsKey("body")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'body'");
        }
        if (columnTypes.get("body") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'body'");
        }
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'status'");
        }
        // status must be an INTEGER column, which getStatus narrows to int.
        if (columnTypes.get("status") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'status'");
        }
    }

    public static String getTableName() {
        return "class_RealmMessage";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update true and a non-null localId, an existing row with that key is reused through a
     * fresh proxy; otherwise a new row is created. Keys missing from the JSON leave the row's
     * columns untouched.
     */
    public static RealmMessage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmMessage obj = null;
        if (update) {
            Table table = realm.getTable(RealmMessage.class);
            long pkColumnIndex = table.getPrimaryKey();
            // JSONObject.isNull is also true when the key is absent, so JSON without localId
            // always falls through to creating a new object.
            if (!json.isNull("localId")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("localId"));
                if (rowIndex != -1) {
                    obj = new RealmMessageRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(RealmMessage.class);
        }
        if (json.has("localId")) {
            // An explicit JSON null is stored as an empty string rather than null, and the other
            // string fields below do the same.
            if (json.isNull("localId")) {
                obj.setLocalId("");
            } else {
                obj.setLocalId(json.getString("localId"));
            }
        }
        if (json.has("remoteId")) {
            if (json.isNull("remoteId")) {
                obj.setRemoteId("");
            } else {
                obj.setRemoteId(json.getString("remoteId"));
            }
        }
        // Dates are checked with isNull alone, so an absent key and an explicit null both leave
        // the column unchanged. A string is parsed by JsonUtils.stringToDate, and anything else is
        // read as epoch milliseconds; for example, 1000 gives one second after the epoch.
        if (!json.isNull("createdAt")) {
            Object timestamp = json.get("createdAt");
            if (timestamp instanceof String) {
                obj.setCreatedAt(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setCreatedAt(new Date(json.getLong("createdAt")));
            }
        }
        if (!json.isNull("updatedAt")) {
            Object timestamp = json.get("updatedAt");
            if (timestamp instanceof String) {
                obj.setUpdatedAt(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setUpdatedAt(new Date(json.getLong("updatedAt")));
            }
        }
        if (json.has("subject")) {
            if (json.isNull("subject")) {
                obj.setSubject("");
            } else {
                obj.setSubject(json.getString("subject"));
            }
        }
        if (json.has("body")) {
            if (json.isNull("body")) {
                obj.setBody("");
            } else {
                obj.setBody(json.getString("body"));
            }
        }
        // Like the dates, status is skipped when it is absent or null. getInt throws JSONException
        // if the value cannot be read as a number.
        if (!json.isNull("status")) {
            obj.setStatus(json.getInt("status"));
        }
        return obj;
    }

    /**
     * Always inserts a new row without any primary-key lookup, then fills it from the reader one
     * property at a time. Unknown names are skipped so that the reader stays aligned on the next
     * name.
     */
    public static RealmMessage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealmMessage obj = realm.createObject(RealmMessage.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("localId")) {
                // The NULL token must be consumed with skipValue, or the next nextName call would
                // find a value where a name is expected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLocalId("");
                } else {
                    obj.setLocalId(reader.nextString());
                }
            } else if (name.equals("remoteId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRemoteId("");
                } else {
                    obj.setRemoteId(reader.nextString());
                }
            } else if (name.equals("createdAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setCreatedAt(new Date(timestamp));
                    }
                } else {
                    // Any token that is neither null nor a number is read as a string and parsed
                    // as a date.
                    obj.setCreatedAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("updatedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setUpdatedAt(new Date(timestamp));
                    }
                } else {
                    obj.setUpdatedAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("subject")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSubject("");
                } else {
                    obj.setSubject(reader.nextString());
                }
            } else if (name.equals("body")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setBody("");
                } else {
                    obj.setBody(reader.nextString());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setStatus(reader.nextInt());
                }
            } else {
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the reader ends just past this object.
        reader.endObject();
        return obj;
    }

    /**
     * The cache records each unmanaged object together with the managed proxy it became. It is
     * filled here on the update path and in copy.
     */
    public static RealmMessage copyOrUpdate(Realm realm, RealmMessage object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Objects already managed by this Realm are returned unchanged
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmMessage realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmMessage.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A null key is rejected only on the update path; copy receives a null localId
            // unchecked.
            if (object.getLocalId() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getLocalId());
            if (rowIndex != -1) {
                realmObject = new RealmMessageRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row has this localId, so the object is inserted instead. For example, update
                // true with a key of "a" that is absent from the table ends in copy.
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Inserts one row keyed by newObject's localId and copies every field into it. Null strings
     * become empty strings, and null dates become new Date(0), the epoch.
     */
    public static RealmMessage copy(Realm realm, RealmMessage newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        RealmMessage realmObject = realm.createObject(RealmMessage.class, newObject.getLocalId());
        // The object is registered in the cache before its fields are copied.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setLocalId(newObject.getLocalId() != null ? newObject.getLocalId() : "");
        realmObject.setRemoteId(newObject.getRemoteId() != null ? newObject.getRemoteId() : "");
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0));
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0));
        realmObject.setSubject(newObject.getSubject() != null ? newObject.getSubject() : "");
        realmObject.setBody(newObject.getBody() != null ? newObject.getBody() : "");
        // status is a primitive int, so it is copied without a null fallback.
        realmObject.setStatus(newObject.getStatus());
        return realmObject;
    }

    /**
     * Overwrites every column except localId, which already equals newObject's key because the row
     * was found by it. The cache parameter is not read here.
     */
    static RealmMessage update(Realm realm, RealmMessage realmObject, RealmMessage newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setRemoteId(newObject.getRemoteId() != null ? newObject.getRemoteId() : "");
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0));
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0));
        realmObject.setSubject(newObject.getSubject() != null ? newObject.getSubject() : "");
        realmObject.setBody(newObject.getBody() != null ? newObject.getBody() : "");
        realmObject.setStatus(newObject.getStatus());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object returns fixed text instead of reading its row.
        if (!isValid()) {
            return "Invalid object";
        }
        return "RealmMessage = [" +
                "{localId:" + getLocalId() +
                "},{remoteId:" + getRemoteId() +
                "},{createdAt:" + getCreatedAt() +
                "},{updatedAt:" + getUpdatedAt() +
                "},{subject:" + getSubject() +
                "},{body:" + getBody() +
                "},{status:" + getStatus() +
                "}]";
    }

    @Override
    public int hashCode() {
        // Combines the same three values that equals compares, so equal proxies give equal hashes.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Uses 17/31 mixing. For example, with a null path and a null table name the result
        // reaches 16337, and row index 5 then gives 31*16337+5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XORing its high half into its low half. Any index
        // below 2^32 has a high half of 0, so the result is the index itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a plain RealmMessage never equals a proxy, even when
        // its fields match.
        if (o == null || getClass() != o.getClass()) return false;

        RealmMessageRealmProxy aRealmMessage = (RealmMessageRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmMessage.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmMessage.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two separate proxy instances, such as the fresh ones built in copyOrUpdate, are equal
        // when they point at the same row.
        if (row.getIndex() != aRealmMessage.row.getIndex()) return false;

        return true;
    }

}
