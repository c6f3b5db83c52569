/*
 * Maps a RealmPromptSetting model onto one row of the "class_RealmPromptSetting" Realm table, with
 * each property accessor reading or writing that row through a column index held in a static
 * field. The static methods create the table (initTable) or check an existing one against the
 * expected schema (validateTable). validateTable must run before any accessor, because in this
 * code it is the only place that fills the INDEX_ fields and columnIndices. JSON objects, JSON
 * streams and unmanaged instances are turned into managed rows by the
 * createOrUpdateUsingJsonObject, createUsingJsonStream and copyOrUpdate paths. copyOrUpdate
 * chooses between copy and update by looking for an existing row with the same localId, and the
 * cache map passed through these calls links each source object to its managed proxy so a shared
 * RealmPrompt is written once. Equality and hashing go by Realm path, table name and row index
 * rather than by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalsaza.payyourselfie.service.realm.model.RealmPrompt;
import com.jalsaza.payyourselfie.service.realm.model.RealmPromptSetting;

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
 * Proxy whose getters and setters use the inherited realm and row fields instead of Java fields,
 * so an instance only works once both are set, either by realm.createObject or by the lookup
 * branches that assign realm and row directly.
 */
public class RealmPromptSettingRealmProxy extends com.jalsaza.payyourselfie.service.realm.model.RealmPromptSetting
    implements RealmObjectProxy {

    /**
     * Column positions of each property in the table, shared by every proxy instance; they stay 0
     * until validateTable assigns them, so accessors used earlier would all hit column 0.
     */
    private static long INDEX_LOCALID;
    private static long INDEX_REMOTEID;
    private static long INDEX_CREATEDAT;
    private static long INDEX_UPDATEDAT;
    private static long INDEX_USERID;
    private static long INDEX_PROMPT;
    private static long INDEX_AGEVALIDATED;
    private static long INDEX_GEOVALIDATED;
    private static long INDEX_COMPLETED;
    private static long INDEX_HIDDEN;
    private static long INDEX_INVALIDATED;
    /**
     * Field name to column index, rebuilt on each validateTable call and null before the first
     * one.
     */
    private static Map<String, Long> columnIndices;
    /**
     * The order of these names matches the column order initTable creates, and validateTable walks
     * this list to confirm that each name resolves to a column.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("localId");
        fieldNames.add("remoteId");
        fieldNames.add("createdAt");
        fieldNames.add("updatedAt");
        fieldNames.add("userId");
        fieldNames.add("prompt");
        fieldNames.add("ageValidated");
        fieldNames.add("geoValidated");
        fieldNames.add("completed");
        fieldNames.add("hidden");
        fieldNames.add("invalidated");
        // Wrapped as unmodifiable so callers of getFieldNames cannot alter the list that
        // validateTable depends on.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public String getLocalId() {
        // Each scalar accessor asks the owning Realm to confirm it is still usable before touching
        // the row, so the failure surfaces from the Realm rather than from a stale row.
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
        // Returns whatever Date the row holds for this column; the copy and update paths store the
        // epoch (new Date(0L)) instead of null.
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
    public String getUserId() {
        realm.checkIfValid();
        return row.getString(INDEX_USERID);
    }

    @Override
    public void setUserId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USERID, value);
    }

    @Override
    public RealmPrompt getPrompt() {
        // A link column with no target yields null rather than a proxy.
        if (row.isNullLink(INDEX_PROMPT)) {
            return null;
        }
        // The link stores a row index in the RealmPrompt table, which realm.get turns back into a
        // RealmPrompt object bound to that row.
        return realm.get(RealmPrompt.class, row.getLink(INDEX_PROMPT));
    }

    @Override
    public void setPrompt(RealmPrompt value) {
        // Passing null clears the link rather than storing an empty value.
        if (value == null) {
            row.nullifyLink(INDEX_PROMPT);
            return;
        }
        // Only the row index of value is stored, so value must already be backed by a row in the
        // RealmPrompt table; an object whose row is not set cannot be linked this way.
        row.setLink(INDEX_PROMPT, value.row.getIndex());
    }

    @Override
    public boolean isAgeValidated() {
        realm.checkIfValid();
        // Boolean columns are read as primitives, so a row never yields null here.
        return row.getBoolean(INDEX_AGEVALIDATED);
    }

    @Override
    public void setAgeValidated(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_AGEVALIDATED, value);
    }

    @Override
    public boolean isGeoValidated() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_GEOVALIDATED);
    }

    @Override
    public void setGeoValidated(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_GEOVALIDATED, value);
    }

    @Override
    public boolean isCompleted() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_COMPLETED);
    }

    @Override
    public void setCompleted(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_COMPLETED, value);
    }

    @Override
    public boolean isHidden() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_HIDDEN);
    }

    @Override
    public void setHidden(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_HIDDEN, value);
    }

    @Override
    public boolean isInvalidated() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_INVALIDATED);
    }

    @Override
    public void setInvalidated(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_INVALIDATED, value);
    }

    /**
     * Creates the table with all eleven columns when it is absent and returns the existing table
     * unchanged when present; checking an existing table is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmPromptSetting")) {
            // getTable is used here to create the missing table, and the columns are then added in
            // the same order as FIELD_NAMES.
            Table table = transaction.getTable("class_RealmPromptSetting");
            table.addColumn(ColumnType.STRING, "localId");
            table.addColumn(ColumnType.STRING, "remoteId");
            table.addColumn(ColumnType.DATE, "createdAt");
            table.addColumn(ColumnType.DATE, "updatedAt");
            table.addColumn(ColumnType.STRING, "userId");
            // A link column needs its target table to exist, so the RealmPrompt table is set up
            // first when missing, before the prompt column is added.
            if (!transaction.hasTable("class_RealmPrompt")) {
                RealmPromptRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "prompt", transaction.getTable("class_RealmPrompt"));
            table.addColumn(ColumnType.BOOLEAN, "ageValidated");
            table.addColumn(ColumnType.BOOLEAN, "geoValidated");
            table.addColumn(ColumnType.BOOLEAN, "completed");
            table.addColumn(ColumnType.BOOLEAN, "hidden");
            table.addColumn(ColumnType.BOOLEAN, "invalidated");
            // The three string columns localId, remoteId and userId get search indexes, which
            // validateTable later requires to be present.
            table.addSearchIndex(table.getColumnIndex("localId"));
            table.addSearchIndex(table.getColumnIndex("remoteId"));
            table.addSearchIndex(table.getColumnIndex("userId"));
            // localId becomes the primary key, which is the column both
            // createOrUpdateUsingJsonObject and copyOrUpdate search to find an existing row.
            table.setPrimaryKey("localId");
            return table;
        }
        return transaction.getTable("class_RealmPromptSetting");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch between the stored table and this
     * model, and on success caches the column indices used by every accessor.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmPromptSetting")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmPromptSetting class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmPromptSetting");
        // The count must be exactly 11, so an extra column fails validation even when all expected
        // columns are present.
        if (table.getColumnCount() != 11) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 11 but was " + table.getColumnCount());
        }
        // Builds a name-to-type map over columns 0 to 10, which the per-field checks below consult
        // for both presence and type.
        final Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 11; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex reports a missing column as -1, which is turned into a migration
            // error naming the field.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmPromptSetting");
            }
            columnIndices.put(fieldName, index);
        }
        // These assignments happen before the type checks below, so a later failed check still
        // leaves the indices updated from this table.
        INDEX_LOCALID = table.getColumnIndex("localId");
        INDEX_REMOTEID = table.getColumnIndex("remoteId");
        INDEX_CREATEDAT = table.getColumnIndex("createdAt");
        INDEX_UPDATEDAT = table.getColumnIndex("updatedAt");
        INDEX_USERID = table.getColumnIndex("userId");
        INDEX_PROMPT = table.getColumnIndex("prompt");
        INDEX_AGEVALIDATED = table.getColumnIndex("ageValidated");
        INDEX_GEOVALIDATED = table.getColumnIndex("geoValidated");
        INDEX_COMPLETED = table.getColumnIndex("completed");
        INDEX_HIDDEN = table.getColumnIndex("hidden");
        INDEX_INVALIDATED = table.getColumnIndex("invalidated");

        if (!columnTypes.containsKey("localId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'localId'");
        } else if (columnTypes.get("localId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'localId'");
        }
        // localId must both be the primary key and carry a search index; either missing is its own
        // migration error.
        if (table.getPrimaryKey() != table.getColumnIndex("localId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'localId'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("localId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'localId'");
        }

        if (!columnTypes.containsKey("remoteId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remoteId'");
        } else if (columnTypes.get("remoteId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'remoteId'");
        }
        // remoteId and userId are held to the same search-index requirement that initTable sets
        // up.
        if (!table.hasSearchIndex(table.getColumnIndex("remoteId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'remoteId'");
        }

        if (!columnTypes.containsKey("createdAt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'createdAt'");
        } else if (columnTypes.get("createdAt") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'createdAt'");
        }

        if (!columnTypes.containsKey("updatedAt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'updatedAt'");
        } else if (columnTypes.get("updatedAt") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'updatedAt'");
        }

        if (!columnTypes.containsKey("userId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'userId'");
        } else if (columnTypes.get("userId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'userId'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("userId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'userId'");
        }

        if (!columnTypes.containsKey("prompt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'prompt'");
        } else if (columnTypes.get("prompt") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmPrompt' for field 'prompt'");
        }
        // Beyond the column type being LINK, the RealmPrompt table must exist and the link
        // column's target must have the same schema as it.
        if (!transaction.hasTable("class_RealmPrompt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmPrompt' for field 'prompt'");
        }
        Table table_3 = transaction.getTable("class_RealmPrompt");
        if (!table.getLinkTarget(INDEX_PROMPT).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'prompt': '" + table.getLinkTarget(INDEX_PROMPT).getName() + "' expected - was '" + table_3.getName() + "'");
        }

        // The five flags are checked only for presence and BOOLEAN type; none needs an index.
        if (!columnTypes.containsKey("ageValidated")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ageValidated'");
        } else if (columnTypes.get("ageValidated") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'ageValidated'");
        }

        if (!columnTypes.containsKey("geoValidated")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'geoValidated'");
        } else if (columnTypes.get("geoValidated") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'geoValidated'");
        }

        if (!columnTypes.containsKey("completed")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'completed'");
        } else if (columnTypes.get("completed") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'completed'");
        }

        if (!columnTypes.containsKey("hidden")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'hidden'");
        } else if (columnTypes.get("hidden") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'hidden'");
        }

        if (!columnTypes.containsKey("invalidated")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'invalidated'");
        } else if (columnTypes.get("invalidated") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'invalidated'");
        }
    }

    /**
     * Same name that initTable and validateTable use for the table.
     */
    public static String getTableName() {
        return "class_RealmPromptSetting";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Null until validateTable has run at least once.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Builds or refreshes a managed object from a JSONObject: with update true and a non-null
     * localId, a row already holding that key is reused, otherwise a new row is created. Then only
     * the keys present in the JSON are applied. For example {"localId":"a","completed":true} with
     * update true and a row "a" existing sets completed on that row and leaves the other columns
     * as they were.
     */
    public static RealmPromptSetting createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com.jalsaza.payyourselfie.service.realm.model.RealmPromptSetting obj = null;
        if (update) {
            Table table = realm.getTable(com.jalsaza.payyourselfie.service.realm.model.RealmPromptSetting.class);
            long pkColumnIndex = table.getPrimaryKey();
            // org.json's isNull is true for a missing key as well as an explicit null, so without
            // a usable localId no lookup is made and a new object is created.
            if (!json.isNull("localId")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("localId"));
                if (rowIndex != -1) {
                    obj = new io.realm.RealmPromptSettingRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // Reached when update is false, when localId is absent or null, or when no row has
            // that key.
            obj = realm.createObject(com.jalsaza.payyourselfie.service.realm.model.RealmPromptSetting.class);
        }
        // For string fields, has() separates a missing key, which leaves the column untouched,
        // from an explicit null, which is stored as "".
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
        // Missing or null dates are skipped; a string is parsed by JsonUtils.stringToDate, while
        // anything else is read as epoch milliseconds, so 0 becomes the epoch.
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
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                obj.setUserId("");
            } else {
                obj.setUserId(json.getString("userId"));
            }
        }
        // A nested prompt object is created or updated with the same update flag and then linked,
        // so with update true it can match an existing RealmPrompt row.
        if (!json.isNull("prompt")) {
            com.jalsaza.payyourselfie.service.realm.model.RealmPrompt promptObj = RealmPromptRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("prompt"), update);
            obj.setPrompt(promptObj);
        }
        // Booleans are set only when the key is present and non-null; getBoolean throws
        // JSONException for a value it cannot read as a boolean.
        if (!json.isNull("ageValidated")) {
            obj.setAgeValidated(json.getBoolean("ageValidated"));
        }
        if (!json.isNull("geoValidated")) {
            obj.setGeoValidated(json.getBoolean("geoValidated"));
        }
        if (!json.isNull("completed")) {
            obj.setCompleted(json.getBoolean("completed"));
        }
        if (!json.isNull("hidden")) {
            obj.setHidden(json.getBoolean("hidden"));
        }
        if (!json.isNull("invalidated")) {
            obj.setInvalidated(json.getBoolean("invalidated"));
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a newly created row; unlike the JSONObject path
     * it never looks up an existing row by localId. It expects the reader to be positioned at the
     * object's opening brace.
     */
    public static com.jalsaza.payyourselfie.service.realm.model.RealmPromptSetting createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        com.jalsaza.payyourselfie.service.realm.model.RealmPromptSetting obj = realm.createObject(com.jalsaza.payyourselfie.service.realm.model.RealmPromptSetting.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("localId")) {
                // An explicit null for a string field stores "" and still has to be consumed with
                // skipValue so the reader moves on to the next name.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setLocalId("");
                    reader.skipValue();
                } else {
                    obj.setLocalId(reader.nextString());
                }
            } else if (name.equals("remoteId")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setRemoteId("");
                    reader.skipValue();
                } else {
                    obj.setRemoteId(reader.nextString());
                }
            } else if (name.equals("createdAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Numeric timestamps are taken as milliseconds only when at least 0; a
                    // negative number such as -5 is consumed but leaves the date unchanged.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setCreatedAt(new Date(timestamp));
                    }
                } else {
                    // Any non-null, non-numeric token is read as a string and parsed by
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
            } else if (name.equals("userId")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setUserId("");
                    reader.skipValue();
                } else {
                    obj.setUserId(reader.nextString());
                }
            } else if (name.equals("prompt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // The reader is handed over positioned at the nested prompt value, and the
                    // RealmPrompt stream reader builds the linked object from it.
                    com.jalsaza.payyourselfie.service.realm.model.RealmPrompt promptObj = RealmPromptRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setPrompt(promptObj);
                }
            } else if (name.equals("ageValidated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setAgeValidated(reader.nextBoolean());
                }
            } else if (name.equals("geoValidated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setGeoValidated(reader.nextBoolean());
                }
            } else if (name.equals("completed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setCompleted(reader.nextBoolean());
                }
            } else if (name.equals("hidden")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setHidden(reader.nextBoolean());
                }
            } else if (name.equals("invalidated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setInvalidated(reader.nextBoolean());
                }
            } else {
                // Unknown property names are skipped along with their whole value, so extra JSON
                // fields do not stop parsing.
                reader.skipValue();
            }
        }
        // Closing the object leaves the reader just past it, so a caller can keep reading, for
        // example the next element of an array.
        reader.endObject();
        return obj;
    }

    /**
     * Returns object itself when it already belongs to a Realm at the same path. Otherwise it
     * chooses update for an existing row with the same localId, or copy for a new row. Matches
     * found by the lookup are recorded in cache.
     */
    public static com.jalsaza.payyourselfie.service.realm.model.RealmPromptSetting copyOrUpdate(Realm realm, RealmPromptSetting object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        } else {
            RealmPromptSetting realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(RealmPromptSetting.class);
                long pkColumnIndex = table.getPrimaryKey();
                // With update requested, a null localId throws IllegalArgumentException, since the
                // key is needed to search the primary key column.
                if (object.getLocalId() == null) {
                    throw new IllegalArgumentException("Primary key value must not be null.");
                }
                long rowIndex = table.findFirstString(pkColumnIndex, object.getLocalId());
                if (rowIndex != -1) {
                    realmObject = new RealmPromptSettingRealmProxy();
                    realmObject.realm = realm;
                    realmObject.row = table.getUncheckedRow(rowIndex);
                    // The cache entry is made before update runs, so any nested reference back to
                    // the same source object resolves to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    // No row with that key means this is an insert, so the copy path is taken
                    // instead.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                // copy receives the caller's original update flag, so the linked prompt may still
                // be matched to an existing row even though this object is new.
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a row keyed by newObject's localId and copies every field into it. Null strings
     * become "" and null dates become the epoch. The linked prompt is reused from the cache or
     * copied recursively.
     */
    public static com.jalsaza.payyourselfie.service.realm.model.RealmPromptSetting copy(Realm realm, RealmPromptSetting newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RealmPromptSetting realmObject = realm.createObject(RealmPromptSetting.class, newObject.getLocalId());
        // Registered in the cache right after creation so that a link leading back to newObject
        // reuses this row instead of creating a second one.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setLocalId(newObject.getLocalId() != null ? newObject.getLocalId() : "");
        realmObject.setRemoteId(newObject.getRemoteId() != null ? newObject.getRemoteId() : "");
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0L));
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0L));
        realmObject.setUserId(newObject.getUserId() != null ? newObject.getUserId() : "");
        com.jalsaza.payyourselfie.service.realm.model.RealmPrompt promptObj = newObject.getPrompt();
        if (promptObj != null) {
            // A prompt already copied during this operation is linked directly, so a RealmPrompt
            // shared by several settings ends up as a single row.
            com.jalsaza.payyourselfie.service.realm.model.RealmPrompt cacheprompt = (com.jalsaza.payyourselfie.service.realm.model.RealmPrompt) cache.get(promptObj);
            if (cacheprompt != null) {
                realmObject.setPrompt(cacheprompt);
            } else {
                realmObject.setPrompt(RealmPromptRealmProxy.copyOrUpdate(realm, promptObj, update, cache));
            }
        }
        // Primitive flags have no null case and are copied as they are.
        realmObject.setAgeValidated(newObject.isAgeValidated());
        realmObject.setGeoValidated(newObject.isGeoValidated());
        realmObject.setCompleted(newObject.isCompleted());
        realmObject.setHidden(newObject.isHidden());
        realmObject.setInvalidated(newObject.isInvalidated());
        return realmObject;
    }

    // The primary key is left unchanged.
    static com.jalsaza.payyourselfie.service.realm.model.RealmPromptSetting update(Realm realm, RealmPromptSetting realmObject, RealmPromptSetting newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Every non-key field is overwritten from newObject, with null strings stored as "" and
        // null dates as the epoch, so values the source leaves null replace what the row held.
        realmObject.setRemoteId(newObject.getRemoteId() != null ? newObject.getRemoteId() : "");
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0L));
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0L));
        realmObject.setUserId(newObject.getUserId() != null ? newObject.getUserId() : "");
        com.jalsaza.payyourselfie.service.realm.model.RealmPrompt promptObj = newObject.getPrompt();
        if (promptObj != null) {
            com.jalsaza.payyourselfie.service.realm.model.RealmPrompt cacheprompt = (com.jalsaza.payyourselfie.service.realm.model.RealmPrompt) cache.get(promptObj);
            if (cacheprompt != null) {
                realmObject.setPrompt(cacheprompt);
            } else {
                // Nested prompts are always passed on with update set to true here, so they are
                // matched to existing RealmPrompt rows by their own key where possible.
                realmObject.setPrompt(RealmPromptRealmProxy.copyOrUpdate(realm, promptObj, true, cache));
            }
        } else {
            // A null prompt on the source clears the existing link, whereas copy simply leaves a
            // new row's link unset.
            realmObject.setPrompt(null);
        }
        realmObject.setAgeValidated(newObject.isAgeValidated());
        realmObject.setGeoValidated(newObject.isGeoValidated());
        realmObject.setCompleted(newObject.isCompleted());
        realmObject.setHidden(newObject.isHidden());
        realmObject.setInvalidated(newObject.isInvalidated());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid proxy gives a fixed text instead of reading columns, which would fail.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmPromptSetting = [");
        stringBuilder.append("{localId:");
        stringBuilder.append(getLocalId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remoteId:");
        stringBuilder.append(getRemoteId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(getCreatedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatedAt:");
        stringBuilder.append(getUpdatedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(getUserId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{prompt:");
        // The linked prompt is shown only as the word RealmPrompt or null, so its fields are not
        // read or printed, giving output such as {prompt:RealmPrompt}.
        stringBuilder.append(getPrompt() != null ? "RealmPrompt" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ageValidated:");
        stringBuilder.append(isAgeValidated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{geoValidated:");
        stringBuilder.append(isGeoValidated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{completed:");
        stringBuilder.append(isCompleted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hidden:");
        stringBuilder.append(isHidden());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invalidated:");
        stringBuilder.append(isInvalidated());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the same three values equals compares, so equal proxies always hash alike; field
     * contents play no part.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index into an int by XORing its high and low halves; for row 5 the
        // high half is 0, so the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass equality means a plain RealmPromptSetting instance never equals a proxy, even
        // with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        RealmPromptSettingRealmProxy aRealmPromptSetting = (RealmPromptSettingRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = aRealmPromptSetting.realm.getPath();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmPromptSetting.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two distinct proxy instances count as equal when they point at the same row of the same
        // table in the same Realm file.
        if (row.getIndex() != aRealmPromptSetting.row.getIndex()) return false;

        return true;
    }

}
