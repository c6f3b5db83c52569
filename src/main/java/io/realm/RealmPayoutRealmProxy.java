/*
 * Backs RealmPayout with one row of class_RealmPayout: six columns, with localId as the string
 * primary key. initTable creates the table; validateTable checks it and fills the static column
 * indexes that the accessors rely on, so it must run first. Objects come into a Realm three ways:
 * from a JSONObject, which can update the row whose localId matches; from a streaming JsonReader,
 * which always makes a new row; or from another RealmPayout through copyOrUpdate, which hands off
 * to copy or update. The cache map passed along records each source object against the stored
 * object made for it. Every write goes through the setters, so Realm only accepts these paths
 * inside a write transaction.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalsaza.payyourselfie.service.realm.model.RealmPayout;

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

public class RealmPayoutRealmProxy extends RealmPayout
    implements RealmObjectProxy {

    /**
     * Shared column positions, written only by validateTable and 0 before it runs.
     */
    private static long INDEX_LOCALID;
    private static long INDEX_REMOTEID;
    private static long INDEX_CREATEDAT;
    private static long INDEX_UPDATEDAT;
    private static long INDEX_STATUS;
    private static long INDEX_AMOUNT;
    /**
     * Field names in the order initTable adds the columns.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("localId");
        fieldNames.add("remoteId");
        fieldNames.add("createdAt");
        fieldNames.add("updatedAt");
        fieldNames.add("status");
        fieldNames.add("amount");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public String getLocalId() {
        // Each accessor checks the Realm, then reads or writes one cell of the bound row.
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

    /**
     * Stored as a 64-bit INTEGER and narrowed to int on read; anything written through setStatus
     * fits, since it starts as int.
     */
    @Override
    public int getStatus() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_STATUS);
    }

    @Override
    public void setStatus(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_STATUS, value);
    }

    /**
     * amount is a DOUBLE column, so the value keeps double rounding, e.g. 0.1 + 0.2 reads back as
     * 0.30000000000000004.
     */
    @Override
    public double getAmount() {
        realm.checkIfValid();
        return row.getDouble(INDEX_AMOUNT);
    }

    @Override
    public void setAmount(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_AMOUNT, value);
    }

    /**
     * Returns the payout table, building it with six columns, two search indexes and the localId
     * primary key when it is absent; an existing table comes back without checks.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmPayout")) {
            Table table = transaction.getTable("class_RealmPayout");
            table.addColumn(ColumnType.STRING, "localId");
            table.addColumn(ColumnType.STRING, "remoteId");
            table.addColumn(ColumnType.DATE, "createdAt");
            table.addColumn(ColumnType.DATE, "updatedAt");
            table.addColumn(ColumnType.INTEGER, "status");
            table.addColumn(ColumnType.DOUBLE, "amount");
            table.addSearchIndex(table.getColumnIndex("localId"));
            table.addSearchIndex(table.getColumnIndex("remoteId"));
            table.setPrimaryKey("localId");
            return table;
        }
        return transaction.getTable("class_RealmPayout");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch in table presence, exact column
     * count, names, types, primary key or search indexes.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmPayout")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmPayout class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmPayout");
        if (table.getColumnCount() != 6) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 6 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Name-to-type map over the six columns; the exact count check above keeps this loop in
        // range.
        for (long i = 0; i < 6; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        for (String fieldName : getFieldNames()) {
            if (table.getColumnIndex(fieldName) == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmPayout");
            }
        }

        // Looked up by name, so the accessors follow each column wherever it sits in the stored
        // table.
        INDEX_LOCALID = table.getColumnIndex("localId");
        INDEX_REMOTEID = table.getColumnIndex("remoteId");
        INDEX_CREATEDAT = table.getColumnIndex("createdAt");
        INDEX_UPDATEDAT = table.getColumnIndex("updatedAt");
        INDEX_STATUS = table.getColumnIndex("status");
        INDEX_AMOUNT = table.getColumnIndex("amount");

        if (!columnTypes.containsKey("localId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'localId'");
        }
        if (columnTypes.get("localId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'localId'");
        }
        // localId must be the table's primary key, compared by column index, and must also carry a
        // search index.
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
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'status'");
        }
        if (columnTypes.get("status") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'status'");
        }
        if (!columnTypes.containsKey("amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'amount'");
        }
        // amount must be DOUBLE to match the double accessors.
        if (columnTypes.get("amount") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'amount'");
        }
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set and a non-null localId in json, the row holding that key is reused.
     * Otherwise a new row is made. After that, only keys found in json are applied, so on an
     * updated row any absent key keeps its stored value.
     */
    public static RealmPayout createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmPayout obj = null;
        if (update) {
            Table table = realm.getTable(RealmPayout.class);
            long pkColumnIndex = table.getPrimaryKey();
            // An absent or null localId skips the lookup, so the code falls through to creating a
            // new object.
            if (!json.isNull("localId")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("localId"));
                if (rowIndex != -1) {
                    // The proxy is bound to the found row by setting realm and row directly, which
                    // is all any proxy needs to reach its data.
                    obj = new RealmPayoutRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // Created without a key value; localId is written below only if json carries it.
            obj = realm.createObject(RealmPayout.class);
        }
        // For the ids, has comes before isNull: an absent key leaves the field alone, while an
        // explicit null is written as an empty string.
        if (json.has("localId")) {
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
        // isNull is also true for an absent key, so a missing or null date leaves the field
        // unchanged. A string is parsed by JsonUtils.stringToDate; anything else is read as
        // milliseconds, e.g. 1000 becomes one second after the epoch.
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
        // A present value that cannot be read as a number makes getInt or getDouble throw
        // JSONException, and the fields already written stay written.
        if (!json.isNull("status")) {
            obj.setStatus(json.getInt("status"));
        }
        if (!json.isNull("amount")) {
            obj.setAmount(json.getDouble("amount"));
        }
        return obj;
    }

    /**
     * Always creates a new row, with no primary-key lookup. It then reads members in whatever
     * order they arrive and skips unknown names with skipValue, so the reader stays on a member
     * boundary.
     */
    public static RealmPayout createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealmPayout obj = realm.createObject(RealmPayout.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("localId")) {
                // A null must still be consumed with skipValue, or the next nextName call would
                // land on a value instead of a name. A null id is written as an empty string.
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
                // A null date is consumed and left unset.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Numeric timestamps are milliseconds. Only values above -1 are applied: 0 is
                    // stored as the epoch, while -1 or -5 is read and dropped, leaving the date
                    // unset.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setCreatedAt(new Date(timestamp));
                    }
                } else {
                    // Any other non-null token is read as a string and parsed by
                    // JsonUtils.stringToDate.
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
            } else if (name.equals("status")) {
                // A null status or amount is skipped, leaving the new row's column at its starting
                // value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setStatus(reader.nextInt());
                }
            } else if (name.equals("amount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setAmount(reader.nextDouble());
                }
            } else {
                // Unknown members are skipped whole, nested objects included.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader sits after this object.
        reader.endObject();
        return obj;
    }

    /**
     * An object already held by a Realm with the same path is returned as it is, with nothing
     * copied or cached. With update set, the primary key is looked up: on a hit a proxy is bound
     * to that row, cached, and overwritten through update, and on a miss the object goes to copy
     * instead.
     */
    public static RealmPayout copyOrUpdate(Realm realm, RealmPayout object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmPayout realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmPayout.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A null key cannot be looked up, so it is rejected here with IllegalArgumentException
            // rather than matched.
            if (object.getLocalId() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getLocalId());
            if (rowIndex != -1) {
                realmObject = new RealmPayoutRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Maps the source object to the stored object that now stands for it, for the
                // caller's use.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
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
     * Creates the row with newObject's localId as its key, caches it, then writes every field.
     * Null strings become empty strings and null dates become new Date(0), so the stored row never
     * holds those nulls.
     */
    public static RealmPayout copy(Realm realm, RealmPayout newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RealmPayout realmObject = realm.createObject(RealmPayout.class, newObject.getLocalId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // localId is written again after createObject, with a null key turned into an empty
        // string.
        realmObject.setLocalId(newObject.getLocalId() != null ? newObject.getLocalId() : "");
        realmObject.setRemoteId(newObject.getRemoteId() != null ? newObject.getRemoteId() : "");
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0));
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0));
        realmObject.setStatus(newObject.getStatus());
        realmObject.setAmount(newObject.getAmount());
        return realmObject;
    }

    /**
     * Overwrites every field except localId, which already matched the row, using the same null
     * replacements as copy; e.g. a source with a null updatedAt sets the stored one to new
     * Date(0).
     */
    static RealmPayout update(Realm realm, RealmPayout realmObject, RealmPayout newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setRemoteId(newObject.getRemoteId() != null ? newObject.getRemoteId() : "");
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0));
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0));
        realmObject.setStatus(newObject.getStatus());
        realmObject.setAmount(newObject.getAmount());
        return realmObject;
    }

    /**
     * Hashes row identity, path then table name then row index, with 17 and 31; two proxies on the
     * same row hash alike whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The XOR with the high 32 bits keeps row indexes above 2^32 from losing their high bits
        // in the int cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for another proxy of this class bound to the same row index of a same-named table
     * in a Realm with the same path.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rules out a plain RealmPayout held outside a Realm, even one with identical
        // fields.
        if (o == null || getClass() != o.getClass()) return false;

        RealmPayoutRealmProxy aRealmPayout = (RealmPayoutRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmPayout.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmPayout.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmPayout.row.getIndex()) return false;

        return true;
    }

}
