/*
 * Stores RealmReward objects in a Realm table and reads them back, with one table row per object.
 * The scalar getters and setters check that the Realm is still valid, then read or write one
 * column of the current row, using column indexes held in static fields. Those fields are filled
 * only by validateTable, so it must run before any accessor touches a row; initTable is what
 * creates the table in the first place. The JSON importers and the copyOrUpdate/copy/update
 * methods turn outside data or unmanaged objects into managed rows, and they recurse into the
 * linked RealmPrompt through its own proxy. Equality and hashing use the Realm path, the table
 * name and the row index, not the field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalsaza.payyourselfie.service.realm.model.RealmPrompt;
import com.jalsaza.payyourselfie.service.realm.model.RealmReward;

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
 * Extends the model class so that it can be handed out wherever a RealmReward is expected, with
 * the getters and setters reading and writing the inherited row instead of plain fields.
 */
public class RealmRewardRealmProxy extends RealmReward
    implements RealmObjectProxy {

    /**
     * Column positions in the reward table, shared by every instance. They are static and set only
     * in validateTable, so they hold whatever that call found for the Realm that was validated
     * last.
     */
    private static long INDEX_LOCALID;
    private static long INDEX_REMOTEID;
    private static long INDEX_CREATEDAT;
    private static long INDEX_UPDATEDAT;
    private static long INDEX_AMOUNT;
    private static long INDEX_TYPE;
    private static long INDEX_PROMPT;
    /**
     * Lists the seven column names that validateTable requires; the static block wraps the list so
     * callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("localId");
        fieldNames.add("remoteId");
        fieldNames.add("createdAt");
        fieldNames.add("updatedAt");
        fieldNames.add("amount");
        fieldNames.add("type");
        fieldNames.add("prompt");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public String getLocalId() {
        // Every scalar accessor first checks the inherited realm, so reading or writing through a
        // closed or invalid Realm fails here before the row is touched.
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
    public double getAmount() {
        realm.checkIfValid();
        return row.getDouble(INDEX_AMOUNT);
    }

    @Override
    public void setAmount(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_AMOUNT, value);
    }

    @Override
    public String getType() {
        realm.checkIfValid();
        return row.getString(INDEX_TYPE);
    }

    @Override
    public void setType(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TYPE, value);
    }

    @Override
    public RealmPrompt getPrompt() {
        // A null link gives null instead of a lookup; otherwise realm.get builds a RealmPrompt for
        // the stored row index in the prompt table.
        if (row.isNullLink(INDEX_PROMPT)) {
            return null;
        }
        return realm.get(RealmPrompt.class, row.getLink(INDEX_PROMPT));
    }

    @Override
    public void setPrompt(RealmPrompt value) {
        // Passing null clears the link rather than storing a row index.
        if (value == null) {
            row.nullifyLink(INDEX_PROMPT);
            return;
        }
        // Only the row index of the prompt is stored, so the value must already be a managed
        // prompt whose row lives in the prompt table.
        row.setLink(INDEX_PROMPT, value.row.getIndex());
    }

    /**
     * Creates the table only if it is absent; an existing table is returned as it is, with no
     * check of its columns (validateTable does that).
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmReward")) {
            Table table = transaction.getTable("class_RealmReward");
            table.addColumn(ColumnType.STRING, "localId");
            table.addColumn(ColumnType.STRING, "remoteId");
            table.addColumn(ColumnType.DATE, "createdAt");
            table.addColumn(ColumnType.DATE, "updatedAt");
            table.addColumn(ColumnType.DOUBLE, "amount");
            table.addColumn(ColumnType.STRING, "type");
            // The prompt table must exist before the link column can point to it, so it is created
            // first when missing.
            if (!transaction.hasTable("class_RealmPrompt")) {
                RealmPromptRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "prompt", transaction.getTable("class_RealmPrompt"));
            // Both string key columns get search indexes, and localId also becomes the primary
            // key; validateTable later insists on exactly these for localId and remoteId.
            table.addSearchIndex(table.getColumnIndex("localId"));
            table.addSearchIndex(table.getColumnIndex("remoteId"));
            table.setPrimaryKey("localId");
            return table;
        }
        return transaction.getTable("class_RealmReward");
    }

    /**
     * Throws RealmMigrationNeededException at the first difference between the stored table and
     * the shape this class expects. When it succeeds, it caches the column indexes that every
     * accessor uses.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmReward")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmReward class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmReward");
        // The count must be exactly 7, so a table with an extra column fails even if all seven
        // expected names are present.
        if (table.getColumnCount() != 7) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
        }
        // Maps the name of each of the first seven columns to its type, so that the checks below
        // can look up types by field name.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 7; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Fails on the first expected name that has no column, before any index is cached.
        for (String fieldName : getFieldNames()) {
            if (table.getColumnIndex(fieldName) == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmReward");
            }
        }

        // Indexes are cached before the type checks, so if a later check throws, these fields
        // already hold the indexes of this table.
        INDEX_LOCALID = table.getColumnIndex("localId");
        INDEX_REMOTEID = table.getColumnIndex("remoteId");
        INDEX_CREATEDAT = table.getColumnIndex("createdAt");
        INDEX_UPDATEDAT = table.getColumnIndex("updatedAt");
        INDEX_AMOUNT = table.getColumnIndex("amount");
        INDEX_TYPE = table.getColumnIndex("type");
        INDEX_PROMPT = table.getColumnIndex("prompt");

        if (!columnTypes.containsKey("localId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'localId'");
        }
        if (columnTypes.get("localId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'localId'");
        }
        // The primary key has to be the localId column itself; matching the name and type alone is
        // not enough.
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
        if (!columnTypes.containsKey("amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'amount'");
        }
        if (columnTypes.get("amount") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'amount'");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type'");
        }
        if (columnTypes.get("type") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type'");
        }
        if (!columnTypes.containsKey("prompt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'prompt'");
        }
        if (columnTypes.get("prompt") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmPrompt' for field 'prompt'");
        }
        // The link column is valid only if the prompt table exists and the link's target table has
        // the same schema as that table.
        if (!transaction.hasTable("class_RealmPrompt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmPrompt' for field 'prompt'");
        }
        Table promptTable = transaction.getTable("class_RealmPrompt");
        if (!table.getLinkTarget(INDEX_PROMPT).hasSameSchema(promptTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'prompt': '" + table.getLinkTarget(INDEX_PROMPT).getName() + "' expected - was '" + promptTable.getName() + "'");
        }
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set and a non-null localId in the JSON, an existing row with that key is wrapped
     * in a new proxy; otherwise a fresh object is created. A string key that is present but null
     * is stored as "", while an absent key leaves the field untouched. For dates, the amount and
     * the prompt, an absent key and an explicit null both leave the field as it is. For example,
     * {"localId":"a","amount":null} with an existing row "a" keeps that row's amount.
     */
    public static RealmReward createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmReward obj = null;
        if (update) {
            Table table = realm.getTable(RealmReward.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("localId")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("localId"));
                if (rowIndex != -1) {
                    obj = new RealmRewardRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(RealmReward.class);
        }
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
        // A string is parsed with JsonUtils.stringToDate; any other value is read as milliseconds
        // since the epoch, so 1000 becomes one second after 1970-01-01T00:00:00Z.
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
        if (!json.isNull("amount")) {
            obj.setAmount(json.getDouble("amount"));
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.setType("");
            } else {
                obj.setType(json.getString("type"));
            }
        }
        // The nested prompt object is imported with the same update flag, so with update set it
        // can reuse a prompt row that has the same key, and the result is then linked to this
        // reward.
        if (!json.isNull("prompt")) {
            RealmPrompt promptObj = RealmPromptRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("prompt"), update);
            obj.setPrompt(promptObj);
        }
        return obj;
    }

    /**
     * Always creates a new object, with no key lookup. The reader must be positioned at the start
     * of a JSON object, and the method consumes everything up to that object's end. Names it does
     * not recognise are skipped along with their values.
     */
    public static RealmReward createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealmReward obj = realm.createObject(RealmReward.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("localId")) {
                // The null token still has to be consumed with skipValue, or the next nextName
                // call would find a value instead of a name.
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
                    // Only non-negative numbers are stored: -5 leaves createdAt unset, while 0
                    // sets it to the epoch.
                    if (timestamp > -1) {
                        obj.setCreatedAt(new Date(timestamp));
                    }
                } else {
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
            } else if (name.equals("amount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setAmount(reader.nextDouble());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setType("");
                } else {
                    obj.setType(reader.nextString());
                }
            } else if (name.equals("prompt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // The nested call reads the whole prompt object from the same reader, so the
                    // loop continues with the next name of the reward.
                    RealmPrompt promptObj = RealmPromptRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setPrompt(promptObj);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already managed by a Realm with the same path is returned as it is. Otherwise,
     * with update set, a row whose localId matches is overwritten through update; if there is no
     * such row, or update is false, a new row is made through copy.
     */
    public static RealmReward copyOrUpdate(Realm realm, RealmReward object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmReward realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmReward.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (object.getLocalId() == null) {
                // A null key cannot be looked up, so this is rejected when update is set; copy
                // passes the key to createObject without this check.
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getLocalId());
            if (rowIndex != -1) {
                realmObject = new RealmRewardRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source is recorded in the cache before update runs, so nested copies that
                // reach the same object link to this row instead of creating another one.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row has this key, so the object is inserted as new even though update was
                // requested.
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
     * Creates the row with its primary key and records it in the cache before filling the fields
     * and recursing into the prompt, so a prompt copy that refers back to this reward finds it.
     * Null strings become "" and null dates become new Date(0), the epoch. A null prompt leaves
     * the link unset.
     */
    public static RealmReward copy(Realm realm, RealmReward newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RealmReward realmObject = realm.createObject(RealmReward.class, newObject.getLocalId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setLocalId(newObject.getLocalId() != null ? newObject.getLocalId() : "");
        realmObject.setRemoteId(newObject.getRemoteId() != null ? newObject.getRemoteId() : "");
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0));
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0));
        realmObject.setAmount(newObject.getAmount());
        realmObject.setType(newObject.getType() != null ? newObject.getType() : "");
        RealmPrompt promptObj = newObject.getPrompt();
        if (promptObj != null) {
            // A prompt copied earlier in the same operation is linked again from the cache instead
            // of being copied twice.
            RealmPrompt cacheprompt = (RealmPrompt) cache.get(promptObj);
            if (cacheprompt != null) {
                realmObject.setPrompt(cacheprompt);
            } else {
                realmObject.setPrompt(RealmPromptRealmProxy.copyOrUpdate(realm, promptObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every field except localId, which is the key the row was found by. Unlike copy, a
     * null prompt clears an existing link, and the nested prompt is always copied with update set
     * to true.
     */
    static RealmReward update(Realm realm, RealmReward realmObject, RealmReward newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setRemoteId(newObject.getRemoteId() != null ? newObject.getRemoteId() : "");
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0));
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0));
        realmObject.setAmount(newObject.getAmount());
        realmObject.setType(newObject.getType() != null ? newObject.getType() : "");
        RealmPrompt promptObj = newObject.getPrompt();
        if (promptObj != null) {
            RealmPrompt cacheprompt = (RealmPrompt) cache.get(promptObj);
            if (cacheprompt != null) {
                realmObject.setPrompt(cacheprompt);
            } else {
                realmObject.setPrompt(RealmPromptRealmProxy.copyOrUpdate(realm, promptObj, true, cache));
            }
        } else {
            realmObject.setPrompt(null);
        }
        return realmObject;
    }

    /**
     * Combines the Realm path, the table name and the row index, the same three values that equals
     * compares, so equal proxies get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high and low halves; an index of 5
        // gives 5 ^ 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmRewardRealmProxy aRealmReward = (RealmRewardRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmReward.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmReward.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmReward.row.getIndex()) return false;

        return true;
    }

}
