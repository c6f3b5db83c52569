/*
 * Maps a RealmPromptMessage onto one row of the "class_RealmPromptMessage" table, so every getter
 * and setter reads or writes the bound row through static column indexes instead of Java fields.
 * initTable builds the seven-column table, creating the linked RealmPrompt table first if it is
 * absent. validateTable must run before any accessor is used, because it checks the live schema
 * and fills the INDEX_ fields and the columnIndices map. Rows are filled from a JSONObject, from a
 * streaming JsonReader, or by copying an instance from outside this realm through copyOrUpdate,
 * which delegates to copy or update; nested prompt values go through RealmPromptRealmProxy in the
 * same way. equals and hashCode identify an object by realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalsaza.payyourselfie.service.realm.model.RealmPrompt;
import com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage;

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

public class RealmPromptMessageRealmProxy extends RealmPromptMessage
    implements RealmObjectProxy {

    /**
     * Field name to column index, built only by validateTable; it stays null until then, so
     * getColumnIndices returns null if called earlier.
     */
    private static Map<String, Long> columnIndices;
    private static final List<String> FIELD_NAMES;
    static {
        // The order here matches the column order that initTable creates, and validateTable
        // requires each of these names to resolve to a column.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("localId");
        fieldNames.add("remoteId");
        fieldNames.add("createdAt");
        fieldNames.add("updatedAt");
        fieldNames.add("prompt");
        fieldNames.add("sharingChannel");
        fieldNames.add("message");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column positions cached by validateTable; they hold 0 until it runs, so accessors called
     * earlier would all address column 0.
     */
    private static long INDEX_LOCALID;
    private static long INDEX_REMOTEID;
    private static long INDEX_CREATEDAT;
    private static long INDEX_UPDATEDAT;
    private static long INDEX_PROMPT;
    private static long INDEX_SHARINGCHANNEL;
    private static long INDEX_MESSAGE;

    @Override
    public String getLocalId() {
        // Each accessor first asks the owning realm to check that it is still usable, then reads
        // or writes the cached column of the bound row.
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_LOCALID);
    }

    @Override
    public void setLocalId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LOCALID, value);
    }

    @Override
    public String getRemoteId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_REMOTEID);
    }

    @Override
    public void setRemoteId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_REMOTEID, value);
    }

    @Override
    public Date getCreatedAt() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(INDEX_CREATEDAT);
    }

    @Override
    public void setCreatedAt(Date value) {
        realm.checkIfValid();
        row.setDate(INDEX_CREATEDAT, value);
    }

    @Override
    public Date getUpdatedAt() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(INDEX_UPDATEDAT);
    }

    @Override
    public void setUpdatedAt(Date value) {
        realm.checkIfValid();
        row.setDate(INDEX_UPDATEDAT, value);
    }

    @Override
    public RealmPrompt getPrompt() {
        // The link column stores a row index into the RealmPrompt table; a null link yields null,
        // otherwise realm.get builds a RealmPrompt bound to that row.
        if (row.isNullLink(INDEX_PROMPT)) {
            return null;
        }

        return (RealmPrompt) realm.get(com.jalsaza.payyourselfie.service.realm.model.RealmPrompt.class,
            row.getLink(INDEX_PROMPT));
    }

    @Override
    public void setPrompt(RealmPrompt value) {
        if (value == null) {
            row.nullifyLink(INDEX_PROMPT);
            return;
        }

        // Only the target's row index is stored, so value must already be bound to a row in this
        // realm; copy and update ensure this by copying the prompt before linking it.
        row.setLink(INDEX_PROMPT, value.row.getIndex());
    }

    @Override
    public int getSharingChannel() {
        realm.checkIfValid();
        // The column is stored as a long; the setter widens the int, and this cast narrows it
        // back, so values written through the setter come back unchanged.
        return (int) row.getLong(INDEX_SHARINGCHANNEL);
    }

    @Override
    public void setSharingChannel(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_SHARINGCHANNEL, (long) value);
    }

    @Override
    public String getMessage() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_MESSAGE);
    }

    @Override
    public void setMessage(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MESSAGE, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Columns are only added when the table is absent; an existing table is returned as it is,
        // without any schema check.
        if(!transaction.hasTable("class_RealmPromptMessage")) {
            Table table = transaction.getTable("class_RealmPromptMessage");
            table.addColumn(ColumnType.STRING, "localId");
            table.addColumn(ColumnType.STRING, "remoteId");
            table.addColumn(ColumnType.DATE, "createdAt");
            table.addColumn(ColumnType.DATE, "updatedAt");
            // A link column needs its target table to exist, so the RealmPrompt table is created
            // before "prompt" is added.
            if (!transaction.hasTable("class_RealmPrompt")) {
                RealmPromptRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "prompt", transaction.getTable("class_RealmPrompt"));
            table.addColumn(ColumnType.INTEGER, "sharingChannel");
            table.addColumn(ColumnType.STRING, "message");
            // Both id columns get search indexes, and localId also becomes the primary key;
            // validateTable later rejects the table if either index or the key is missing.
            table.addSearchIndex(table.getColumnIndex("localId"));
            table.addSearchIndex(table.getColumnIndex("remoteId"));
            table.setPrimaryKey("localId");
            return table;
        }
        return transaction.getTable("class_RealmPromptMessage");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmPromptMessage")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "The RealmPromptMessage class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmPromptMessage");
        // The count must be exactly 7, so an extra column fails validation just as a missing one
        // does.
        if (table.getColumnCount() != 7) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Records the name and type of each of the seven columns; the per-field checks below look
        // types up in this map.
        for (long i = 0; i < 7; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        // getColumnIndex returns -1 for an unknown name, which is turned into a migration
        // exception naming the field.
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmPromptMessage");
            }
            columnIndices.put(fieldName, index);
        }

        // The static indexes are assigned before the type checks below, so they are updated even
        // if a later check throws.
        INDEX_LOCALID = table.getColumnIndex("localId");
        INDEX_REMOTEID = table.getColumnIndex("remoteId");
        INDEX_CREATEDAT = table.getColumnIndex("createdAt");
        INDEX_UPDATEDAT = table.getColumnIndex("updatedAt");
        INDEX_PROMPT = table.getColumnIndex("prompt");
        INDEX_SHARINGCHANNEL = table.getColumnIndex("sharingChannel");
        INDEX_MESSAGE = table.getColumnIndex("message");
        // localId must exist, be a string, be the primary key and carry a search index; checks run
        // in that order and the first failure is reported.
        if (!columnTypes.containsKey("localId")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Missing field 'localId'");
        } else if (columnTypes.get("localId") != ColumnType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'localId'");
        } else if (table.getPrimaryKey() != table.getColumnIndex("localId")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'localId'");
        } else if (!table.hasSearchIndex(table.getColumnIndex("localId"))) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'localId'");
        }
        if (!columnTypes.containsKey("remoteId")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Missing field 'remoteId'");
        } else if (columnTypes.get("remoteId") != ColumnType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'remoteId'");
        } else if (!table.hasSearchIndex(table.getColumnIndex("remoteId"))) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'remoteId'");
        }
        if (!columnTypes.containsKey("createdAt")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Missing field 'createdAt'");
        } else if (columnTypes.get("createdAt") != ColumnType.DATE) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'createdAt'");
        }
        if (!columnTypes.containsKey("updatedAt")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Missing field 'updatedAt'");
        } else if (columnTypes.get("updatedAt") != ColumnType.DATE) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'updatedAt'");
        }
        if (!columnTypes.containsKey("prompt")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Missing field 'prompt'");
        } else if (columnTypes.get("prompt") != ColumnType.LINK) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmPrompt' for field 'prompt'");
        } else if (!transaction.hasTable("class_RealmPrompt")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmPrompt' for field 'prompt'");
        }
        Table table_2 = transaction.getTable("class_RealmPrompt");
        // The link column's target must have the same schema as the current RealmPrompt table,
        // otherwise the link would point at rows of another shape.
        if (!table.getLinkTarget(INDEX_PROMPT).hasSameSchema(table_2)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'prompt': '" + table.getLinkTarget(INDEX_PROMPT).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("sharingChannel")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Missing field 'sharingChannel'");
        } else if (columnTypes.get("sharingChannel") != ColumnType.INTEGER) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'sharingChannel'");
        }
        if (!columnTypes.containsKey("message")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Missing field 'message'");
        } else if (columnTypes.get("message") != ColumnType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'message'");
        }
    }

    public static String getTableName() {
        return "class_RealmPromptMessage";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    @SuppressWarnings("cast")
    public static com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage obj = null;
        // With update set and a non-null localId, an existing row with that primary key is reused
        // by binding a fresh proxy to it instead of adding a row.
        if (update) {
            Table table = realm.getTable(com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("localId")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("localId"));
                if (rowIndex != -1) {
                    obj = new io.realm.RealmPromptMessageRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is false, localId is null or absent, or no row matched; a new row is
        // created in all these cases.
        if (obj == null) {
            obj = realm.createObject(com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage.class);
        }
        // A key present with JSON null stores an empty string; an absent key leaves the column
        // untouched.
        if (json.has("localId")) {
            if (json.isNull("localId")) {
                obj.setLocalId("");
            } else {
                obj.setLocalId((String) json.getString("localId"));
            }
        }
        if (json.has("remoteId")) {
            if (json.isNull("remoteId")) {
                obj.setRemoteId("");
            } else {
                obj.setRemoteId((String) json.getString("remoteId"));
            }
        }
        // JSONObject.isNull is also true for an absent key, so a missing or null date is skipped;
        // a string is parsed by JsonUtils.stringToDate and a number is taken as epoch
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
        // The nested object is created or updated with the same update flag through
        // RealmPromptRealmProxy and then linked.
        if (!json.isNull("prompt")) {
            com.jalsaza.payyourselfie.service.realm.model.RealmPrompt promptObj = RealmPromptRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("prompt"), update);
            obj.setPrompt(promptObj);
        }
        if (!json.isNull("sharingChannel")) {
            obj.setSharingChannel((int) json.getInt("sharingChannel"));
        }
        if (json.has("message")) {
            if (json.isNull("message")) {
                obj.setMessage("");
            } else {
                obj.setMessage((String) json.getString("message"));
            }
        }
        return obj;
    }

    public static com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The streaming path always creates a new row first; it never looks up an existing row by
        // localId.
        com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage obj = realm.createObject(com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage.class);
        reader.beginObject();
        // Reads name and value pairs until the object closes; unknown names are skipped with
        // skipValue so the reader stays aligned on the next name.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("localId")) {
                // A null token still has to be consumed with skipValue before the next name can be
                // read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLocalId("");
                } else {
                    obj.setLocalId((String) reader.nextString());
                }
            } else if (name.equals("remoteId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRemoteId("");
                } else {
                    obj.setRemoteId((String) reader.nextString());
                }
            } else if (name.equals("createdAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Only timestamps of 0 or more are stored; a value such as -5 is read and
                    // dropped, leaving the column as it was.
                    long timestamp = reader.nextLong();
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
            } else if (name.equals("prompt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // The nested call consumes the whole prompt object, including its braces, so
                    // the loop resumes at the next name of this object.
                    com.jalsaza.payyourselfie.service.realm.model.RealmPrompt promptObj = RealmPromptRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setPrompt(promptObj);
                }
            } else if (name.equals("sharingChannel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setSharingChannel((int) reader.nextInt());
                }
            } else if (name.equals("message")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMessage("");
                } else {
                    obj.setMessage((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        // Consumes the closing brace so a caller reading an enclosing array or object continues
        // from the right token.
        reader.endObject();
        return obj;
    }

    public static com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage copyOrUpdate(Realm realm, com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object already held by a realm with the same path is returned as it is, with no copy.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Updating needs a primary key to search by, so a null localId is rejected before the
            // lookup.
            if (object.getLocalId() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getLocalId());
            if (rowIndex != -1) {
                realmObject = new io.realm.RealmPromptMessageRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Recording source to proxy lets later references to the same source object
                // resolve to this row instead of copying it again.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row matches the key, so the object is copied as a new row even though an
                // update was requested.
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage copy(Realm realm, com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The row is created with its primary key value, and the cache entry is added before the
        // fields are copied so a repeated reference during the copy reuses this row.
        com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage realmObject = realm.createObject(com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage.class, newObject.getLocalId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Null strings are stored as empty strings and null dates as new Date(0), the epoch.
        realmObject.setLocalId(newObject.getLocalId() != null ? newObject.getLocalId() : "");
        realmObject.setRemoteId(newObject.getRemoteId() != null ? newObject.getRemoteId() : "");
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0));
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0));
        com.jalsaza.payyourselfie.service.realm.model.RealmPrompt promptObj = newObject.getPrompt();
        // A null prompt leaves the new row without a link.
        if (promptObj != null) {
            // A prompt already copied during this pass is taken from the cache; otherwise it is
            // copied or updated with the caller's update flag.
            com.jalsaza.payyourselfie.service.realm.model.RealmPrompt cachepromptShared = (com.jalsaza.payyourselfie.service.realm.model.RealmPrompt) cache.get(promptObj);
            if (cachepromptShared != null) {
                realmObject.setPrompt(cachepromptShared);
            } else {
                realmObject.setPrompt(RealmPromptRealmProxy.copyOrUpdate(realm, promptObj, update, cache));
            }
        }
        realmObject.setSharingChannel(newObject.getSharingChannel());
        realmObject.setMessage(newObject.getMessage() != null ? newObject.getMessage() : "");
        return realmObject;
    }

    static com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage update(Realm realm, com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage realmObject, com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // localId is not rewritten here because it is the key that located this row.
        realmObject.setRemoteId(newObject.getRemoteId() != null ? newObject.getRemoteId() : "");
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0));
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0));
        com.jalsaza.payyourselfie.service.realm.model.RealmPrompt promptObj = newObject.getPrompt();
        if (promptObj != null) {
            com.jalsaza.payyourselfie.service.realm.model.RealmPrompt cachepromptShared = (com.jalsaza.payyourselfie.service.realm.model.RealmPrompt) cache.get(promptObj);
            if (cachepromptShared != null) {
                realmObject.setPrompt(cachepromptShared);
            } else {
                // A nested prompt not yet in the cache is always passed with update true, so an
                // existing prompt row with the same key is updated.
                realmObject.setPrompt(RealmPromptRealmProxy.copyOrUpdate(realm, promptObj, true, cache));
            }
        } else {
            // Unlike copy, a null prompt here clears any existing link.
            realmObject.setPrompt(null);
        }
        realmObject.setSharingChannel(newObject.getSharingChannel());
        realmObject.setMessage(newObject.getMessage() != null ? newObject.getMessage() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object yields a fixed string without reading any column.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmPromptMessage = [");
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
        stringBuilder.append("{prompt:");
        // The prompt is shown only as its type name or null, not its contents.
        stringBuilder.append(getPrompt() != null ? "RealmPrompt" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sharingChannel:");
        stringBuilder.append(getSharingChannel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{message:");
        stringBuilder.append(getMessage());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines the same three values that equals compares, so equal proxies produce equal
        // hashes.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index is folded to an int by XORing its high and low 32 bits; for index 5 the
        // high half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain RealmPromptMessage never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        RealmPromptMessageRealmProxy aRealmPromptMessage = (RealmPromptMessageRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmPromptMessage.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmPromptMessage.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        // Two proxies with the same realm path, table name and row index refer to the same stored
        // record even when they are different instances.
        if (row.getIndex() != aRealmPromptMessage.row.getIndex()) return false;

        return true;
    }

}
