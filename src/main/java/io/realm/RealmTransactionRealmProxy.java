/*
 * Maps the RealmTransaction model onto one row of a Realm table, and each accessor reads or writes
 * a column of that row through column indices held in static fields. Schema setup goes through
 * initTable, which creates the table and the selfie and reward tables it links to when they are
 * absent. validateTable checks an existing table against the 15 expected columns and fills the
 * index cache that every accessor needs, so it must run before any getter or setter is used.
 * Objects come in from a JSONObject, from a streaming JsonReader, or by copying an instance
 * through copyOrUpdate, which either updates the row whose localId matches or creates a new one.
 * Linked selfie and reward objects go through the same steps, sharing one cache. equals, hashCode
 * and toString identify an instance by Realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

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
 * Proxy that stands in for a RealmTransaction once it is backed by storage: every overridden
 * getter and setter goes straight to the row held in the inherited row field, and the inherited
 * realm field is used for validity checks and for resolving links.
 */
public class RealmTransactionRealmProxy extends com.jalsaza.payyourselfie.service.realm.model.RealmTransaction
    implements RealmObjectProxy {

    /**
     * Column positions in the table, shared by every instance. They hold 0 until validateTable
     * reads the real positions, so validateTable must have run before any accessor is used.
     */
    private static long INDEX_LOCALID;
    private static long INDEX_REMOTEID;
    private static long INDEX_CREATEDAT;
    private static long INDEX_UPDATEDAT;
    private static long INDEX_USERID;
    private static long INDEX_SELFIE;
    private static long INDEX_REWARD;
    private static long INDEX_TYPE;
    private static long INDEX_STATUS;
    private static long INDEX_VALUE;
    private static long INDEX_AGEVALIDATED;
    private static long INDEX_GEOVALIDATED;
    private static long INDEX_NEEDSVALIDATION;
    private static long INDEX_SHARECHANNEL;
    private static long INDEX_SHAREURL;
    /**
     * Map from field name to column index, built by validateTable and returned by
     * getColumnIndices; it is null until validateTable has run.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Field names in the same order that initTable adds the columns; validateTable walks this list
     * to confirm that each column exists.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("localId");
        fieldNames.add("remoteId");
        fieldNames.add("createdAt");
        fieldNames.add("updatedAt");
        fieldNames.add("userId");
        fieldNames.add("selfie");
        fieldNames.add("reward");
        fieldNames.add("type");
        fieldNames.add("status");
        fieldNames.add("value");
        fieldNames.add("ageValidated");
        fieldNames.add("geoValidated");
        fieldNames.add("needsValidation");
        fieldNames.add("shareChannel");
        fieldNames.add("shareUrl");
        // Wrapped read-only so callers of getFieldNames cannot change the list that validateTable
        // iterates.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Each scalar accessor first runs the Realm validity check, then reads or writes the bound row
     * at the cached column index. No field value is held in the proxy itself.
     */
    @Override
    public String getLocalId() {
        realm.checkIfValid();
        return row.getString(INDEX_LOCALID);
    }

    /**
     * Writing localId changes the primary key column of the bound row, the same column that
     * copyOrUpdate and the JSON update path search by.
     */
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
    public String getUserId() {
        realm.checkIfValid();
        return row.getString(INDEX_USERID);
    }

    @Override
    public void setUserId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USERID, value);
    }

    /**
     * Returns null when the link column is empty. Otherwise the stored value is a row index in the
     * RealmSelfie table, which realm.get turns into a proxy for that row.
     */
    @Override
    public com.jalsaza.payyourselfie.service.realm.model.RealmSelfie getSelfie() {
        if (row.isNullLink(INDEX_SELFIE)) {
            return null;
        }
        return realm.get(com.jalsaza.payyourselfie.service.realm.model.RealmSelfie.class, row.getLink(INDEX_SELFIE));
    }

    /**
     * Null clears the link instead of storing anything. A non-null value must be a managed object
     * with its own row, because only that row's index is written into the link column.
     */
    @Override
    public void setSelfie(com.jalsaza.payyourselfie.service.realm.model.RealmSelfie value) {
        if (value == null) {
            row.nullifyLink(INDEX_SELFIE);
            return;
        }
        row.setLink(INDEX_SELFIE, value.row.getIndex());
    }

    @Override
    public com.jalsaza.payyourselfie.service.realm.model.RealmReward getReward() {
        if (row.isNullLink(INDEX_REWARD)) {
            return null;
        }
        // Same resolution as getSelfie, against the RealmReward table.
        return realm.get(com.jalsaza.payyourselfie.service.realm.model.RealmReward.class, row.getLink(INDEX_REWARD));
    }

    @Override
    public void setReward(com.jalsaza.payyourselfie.service.realm.model.RealmReward value) {
        if (value == null) {
            row.nullifyLink(INDEX_REWARD);
            return;
        }
        row.setLink(INDEX_REWARD, value.row.getIndex());
    }

    /**
     * Integer columns hold a long, so the read is narrowed to int and a stored value outside int
     * range would wrap. setType widens the int back without loss.
     */
    @Override
    public int getType() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_TYPE);
    }

    @Override
    public void setType(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_TYPE, value);
    }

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

    @Override
    public double getValue() {
        realm.checkIfValid();
        return row.getDouble(INDEX_VALUE);
    }

    @Override
    public void setValue(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_VALUE, value);
    }

    @Override
    public boolean isAgeValidated() {
        realm.checkIfValid();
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
    public boolean isNeedsValidation() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_NEEDSVALIDATION);
    }

    @Override
    public void setNeedsValidation(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_NEEDSVALIDATION, value);
    }

    @Override
    public int getShareChannel() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_SHARECHANNEL);
    }

    @Override
    public void setShareChannel(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_SHARECHANNEL, value);
    }

    @Override
    public String getShareUrl() {
        realm.checkIfValid();
        return row.getString(INDEX_SHAREURL);
    }

    @Override
    public void setShareUrl(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SHAREURL, value);
    }

    /**
     * Creates the RealmTransaction table with its 15 columns if it does not exist yet, then
     * returns it. An existing table is returned untouched, with no schema check, since that is
     * left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmTransaction")) {
            // getTable yields the new, empty table here, and the columns are then added in the
            // same order as FIELD_NAMES.
            Table table = transaction.getTable("class_RealmTransaction");
            table.addColumn(ColumnType.STRING, "localId");
            table.addColumn(ColumnType.STRING, "remoteId");
            table.addColumn(ColumnType.DATE, "createdAt");
            table.addColumn(ColumnType.DATE, "updatedAt");
            table.addColumn(ColumnType.STRING, "userId");
            // A link column needs its target table to exist, so the RealmSelfie schema is built
            // first when it is absent; RealmReward follows the same pattern below.
            if (!transaction.hasTable("class_RealmSelfie")) {
                RealmSelfieRealmProxy.initTable(transaction);
            }
            // The link column stores row indexes into the RealmSelfie table fetched here.
            table.addColumnLink(ColumnType.LINK, "selfie", transaction.getTable("class_RealmSelfie"));
            if (!transaction.hasTable("class_RealmReward")) {
                RealmRewardRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "reward", transaction.getTable("class_RealmReward"));
            table.addColumn(ColumnType.INTEGER, "type");
            table.addColumn(ColumnType.INTEGER, "status");
            table.addColumn(ColumnType.DOUBLE, "value");
            table.addColumn(ColumnType.BOOLEAN, "ageValidated");
            table.addColumn(ColumnType.BOOLEAN, "geoValidated");
            table.addColumn(ColumnType.BOOLEAN, "needsValidation");
            table.addColumn(ColumnType.INTEGER, "shareChannel");
            table.addColumn(ColumnType.STRING, "shareUrl");
            // localId and remoteId get search indexes for findFirstString lookups by these values.
            // localId is then made the primary key, which validateTable later requires.
            table.addSearchIndex(table.getColumnIndex("localId"));
            table.addSearchIndex(table.getColumnIndex("remoteId"));
            table.setPrimaryKey("localId");
            return table;
        }
        // Existing table: returned as found, without adding or checking any columns.
        return transaction.getTable("class_RealmTransaction");
    }

    /**
     * Checks an existing table against the expected schema and, as a side effect, fills
     * columnIndices and every INDEX_ field. Any mismatch throws RealmMigrationNeededException
     * carrying the Realm path, so an outdated file fails here before an accessor can read a wrong
     * column.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmTransaction")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmTransaction class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmTransaction");
        // The count must be exactly 15, so an extra column fails just like a missing one; for
        // example, a table with 16 columns fails here with 'expected 15 but was 16'.
        if (table.getColumnCount() != 15) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 15 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Only positions 0 to 14 are read, and the count check above guarantees that these are all
        // the columns. The resulting name-to-type map is what the per-field type checks below
        // consult.
        for (long i = 0; i < 15; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        // getColumnIndex returns -1 for an unknown name, and that result ends validation with a
        // missing-field error.
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmTransaction");
            }
            columnIndices.put(fieldName, index);
        }
        // Positions are looked up by name rather than assumed from the FIELD_NAMES order, so a
        // table whose columns sit in another order still maps correctly.
        INDEX_LOCALID = table.getColumnIndex("localId");
        INDEX_REMOTEID = table.getColumnIndex("remoteId");
        INDEX_CREATEDAT = table.getColumnIndex("createdAt");
        INDEX_UPDATEDAT = table.getColumnIndex("updatedAt");
        INDEX_USERID = table.getColumnIndex("userId");
        INDEX_SELFIE = table.getColumnIndex("selfie");
        INDEX_REWARD = table.getColumnIndex("reward");
        INDEX_TYPE = table.getColumnIndex("type");
        INDEX_STATUS = table.getColumnIndex("status");
        INDEX_VALUE = table.getColumnIndex("value");
        INDEX_AGEVALIDATED = table.getColumnIndex("ageValidated");
        INDEX_GEOVALIDATED = table.getColumnIndex("geoValidated");
        INDEX_NEEDSVALIDATION = table.getColumnIndex("needsValidation");
        INDEX_SHARECHANNEL = table.getColumnIndex("shareChannel");
        INDEX_SHAREURL = table.getColumnIndex("shareUrl");

        // Each field is checked for presence and then column type, in turn, and the first failure
        // is the one thrown. localId must also be the primary key column and carry a search index.
        if (!columnTypes.containsKey("localId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'localId'");
        }
        if (columnTypes.get("localId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'localId'");
        }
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
        // remoteId must be indexed but, unlike localId, is not the primary key.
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
        if (!columnTypes.containsKey("userId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'userId'");
        }
        if (columnTypes.get("userId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'userId'");
        }
        if (!columnTypes.containsKey("selfie")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'selfie'");
        }
        if (columnTypes.get("selfie") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmSelfie' for field 'selfie'");
        }
        // For a link field the column type alone is not enough: the linked table must exist, and
        // the link target recorded in this column must have the same schema as the current
        // RealmSelfie table.
        if (!transaction.hasTable("class_RealmSelfie")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmSelfie' for field 'selfie'");
        }
        Table table_3 = transaction.getTable("class_RealmSelfie");
        if (!table.getLinkTarget(INDEX_SELFIE).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'selfie': '" + table.getLinkTarget(INDEX_SELFIE).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("reward")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'reward'");
        }
        if (columnTypes.get("reward") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmReward' for field 'reward'");
        }
        // Same link check as for selfie, this time against the RealmReward table.
        if (!transaction.hasTable("class_RealmReward")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmReward' for field 'reward'");
        }
        Table table_4 = transaction.getTable("class_RealmReward");
        if (!table.getLinkTarget(INDEX_REWARD).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'reward': '" + table.getLinkTarget(INDEX_REWARD).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type'");
        }
        if (columnTypes.get("type") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'type'");
        }
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'status'");
        }
        if (columnTypes.get("status") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'status'");
        }
        if (!columnTypes.containsKey("value")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'value'");
        }
        if (columnTypes.get("value") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'value'");
        }
        if (!columnTypes.containsKey("ageValidated")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ageValidated'");
        }
        if (columnTypes.get("ageValidated") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'ageValidated'");
        }
        if (!columnTypes.containsKey("geoValidated")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'geoValidated'");
        }
        if (columnTypes.get("geoValidated") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'geoValidated'");
        }
        if (!columnTypes.containsKey("needsValidation")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'needsValidation'");
        }
        if (columnTypes.get("needsValidation") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'needsValidation'");
        }
        if (!columnTypes.containsKey("shareChannel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'shareChannel'");
        }
        if (columnTypes.get("shareChannel") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'shareChannel'");
        }
        if (!columnTypes.containsKey("shareUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'shareUrl'");
        }
        if (columnTypes.get("shareUrl") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'shareUrl'");
        }
    }

    /**
     * Storage name of the table, matching the name used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_RealmTransaction";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns null if validateTable has not run yet.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Builds or updates a managed RealmTransaction from a JSONObject. With update set and a
     * non-null localId present, the row whose primary key equals that localId is reused; otherwise
     * a new object is created. Only keys present in the JSON are applied, so absent keys leave the
     * columns as they are.
     */
    @SuppressWarnings("cast")
    public static com.jalsaza.payyourselfie.service.realm.model.RealmTransaction createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com.jalsaza.payyourselfie.service.realm.model.RealmTransaction obj = null;
        if (update) {
            Table table = realm.getTable(com.jalsaza.payyourselfie.service.realm.model.RealmTransaction.class);
            // The primary key column is taken from the table rather than assumed to be
            // INDEX_LOCALID.
            long pkColumnIndex = table.getPrimaryKey();
            // isNull is also true when localId is absent, so JSON without a primary key falls
            // through to creating a new object even in update mode.
            if (!json.isNull("localId")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("localId"));
                if (rowIndex != -1L) {
                    // The proxy is wired up by hand, and both the Realm and the matched row must
                    // be set before any accessor below runs, since every accessor reads them.
                    obj = new RealmTransactionRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // No reusable row (update off, no localId, or no match), so a fresh object is created;
            // any localId in the JSON is then written through setLocalId.
            obj = realm.createObject(com.jalsaza.payyourselfie.service.realm.model.RealmTransaction.class);
        }
        // String fields tell a missing key, which is left unchanged, apart from an explicit JSON
        // null, which is stored as an empty string; for example, {remoteId: null} writes "".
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
        // A date may arrive as a string, parsed by JsonUtils.stringToDate, or as a number taken as
        // milliseconds since the epoch; for example, 1000 becomes a Date one second after the
        // epoch. A JSON null leaves the column unchanged.
        if (json.has("createdAt") && !json.isNull("createdAt")) {
            Object timestamp = json.get("createdAt");
            if (timestamp instanceof String) {
                obj.setCreatedAt(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setCreatedAt(new Date(json.getLong("createdAt")));
            }
        }
        if (json.has("updatedAt") && !json.isNull("updatedAt")) {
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
                obj.setUserId((String) json.getString("userId"));
            }
        }
        // A nested selfie object goes through the RealmSelfie proxy with the same update flag, so
        // in update mode it may reuse an existing selfie row, and the returned managed object is
        // then linked. A JSON null leaves the current link in place rather than clearing it.
        if (json.has("selfie") && !json.isNull("selfie")) {
            com.jalsaza.payyourselfie.service.realm.model.RealmSelfie selfieObj = RealmSelfieRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("selfie"), update);
            obj.setSelfie(selfieObj);
        }
        if (json.has("reward") && !json.isNull("reward")) {
            com.jalsaza.payyourselfie.service.realm.model.RealmReward rewardObj = RealmRewardRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("reward"), update);
            obj.setReward(rewardObj);
        }
        // For primitive fields, isNull is true both for an absent key and for a JSON null, so
        // either leaves the column unchanged. getInt and its siblings throw JSONException when the
        // value cannot be converted.
        if (!json.isNull("type")) {
            obj.setType((int) json.getInt("type"));
        }
        if (!json.isNull("status")) {
            obj.setStatus((int) json.getInt("status"));
        }
        if (!json.isNull("value")) {
            obj.setValue((double) json.getDouble("value"));
        }
        if (!json.isNull("ageValidated")) {
            obj.setAgeValidated((boolean) json.getBoolean("ageValidated"));
        }
        if (!json.isNull("geoValidated")) {
            obj.setGeoValidated((boolean) json.getBoolean("geoValidated"));
        }
        if (!json.isNull("needsValidation")) {
            obj.setNeedsValidation((boolean) json.getBoolean("needsValidation"));
        }
        if (!json.isNull("shareChannel")) {
            obj.setShareChannel((int) json.getInt("shareChannel"));
        }
        if (json.has("shareUrl")) {
            if (json.isNull("shareUrl")) {
                obj.setShareUrl("");
            } else {
                obj.setShareUrl((String) json.getString("shareUrl"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object from the reader into a newly created RealmTransaction. There is no
     * update mode here, so every call creates a new object. The reader must sit at the start of an
     * object and is left just past its end.
     */
    @SuppressWarnings("cast")
    public static com.jalsaza.payyourselfie.service.realm.model.RealmTransaction createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before the first key is read, so every field below is written onto
        // a row that is already stored.
        com.jalsaza.payyourselfie.service.realm.model.RealmTransaction obj = realm.createObject(com.jalsaza.payyourselfie.service.realm.model.RealmTransaction.class);
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys may come in any order and may repeat, each one overwriting what an earlier copy
            // of that key wrote.
            String name = reader.nextName();
            if (name.equals("localId")) {
                // A null token must still be consumed with skipValue, or the next nextName call
                // would meet a value instead of a name. For string fields the null becomes an
                // empty string.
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
            } else if (name.equals("userId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setUserId("");
                } else {
                    obj.setUserId((String) reader.nextString());
                }
            } else if (name.equals("selfie")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // The nested call consumes the whole selfie object, braces included, so the
                    // loop resumes at this object's next key.
                    com.jalsaza.payyourselfie.service.realm.model.RealmSelfie selfieObj = RealmSelfieRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setSelfie(selfieObj);
                }
            } else if (name.equals("reward")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    com.jalsaza.payyourselfie.service.realm.model.RealmReward rewardObj = RealmRewardRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setReward(rewardObj);
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setType((int) reader.nextInt());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setStatus((int) reader.nextInt());
                }
            } else if (name.equals("value")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setValue((double) reader.nextDouble());
                }
            } else if (name.equals("ageValidated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setAgeValidated((boolean) reader.nextBoolean());
                }
            } else if (name.equals("geoValidated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setGeoValidated((boolean) reader.nextBoolean());
                }
            } else if (name.equals("needsValidation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setNeedsValidation((boolean) reader.nextBoolean());
                }
            } else if (name.equals("shareChannel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setShareChannel((int) reader.nextInt());
                }
            } else if (name.equals("shareUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setShareUrl("");
                } else {
                    obj.setShareUrl((String) reader.nextString());
                }
            } else {
                // Values of unrecognised keys are skipped, nested objects and arrays included, so
                // extra members in the JSON do not break parsing.
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject, after the loop has consumed every member.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed counterpart for the given object. An object already in a Realm with the
     * same path is returned unchanged. In update mode the row with a matching localId is updated
     * if one is found; otherwise a new row is made by copy. The cache maps each source object to
     * its managed counterpart and is shared with the selfie and reward copies, so an object
     * reached twice is stored once.
     */
    public static com.jalsaza.payyourselfie.service.realm.model.RealmTransaction copyOrUpdate(Realm realm, com.jalsaza.payyourselfie.service.realm.model.RealmTransaction object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        com.jalsaza.payyourselfie.service.realm.model.RealmTransaction realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.jalsaza.payyourselfie.service.realm.model.RealmTransaction.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Update mode needs a primary key to search by, so a null localId is rejected with
            // IllegalArgumentException before the lookup.
            if (object.getLocalId() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getLocalId());
            if (rowIndex != -1L) {
                realmObject = new RealmTransactionRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Recorded before update runs, so any link back to this object met during the
                // nested copies resolves to this row instead of being copied again.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No matching row, so this falls back to copy, which creates a new row with the
                // given primary key.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            // update returns the same proxy it was given, now holding the source's values.
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's localId and writes every field into it. Null strings
     * become empty strings and null dates become Date(0), the epoch; for example, a source without
     * createdAt is stored with 0 milliseconds.
     */
    public static com.jalsaza.payyourselfie.service.realm.model.RealmTransaction copy(Realm realm, com.jalsaza.payyourselfie.service.realm.model.RealmTransaction newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        com.jalsaza.payyourselfie.service.realm.model.RealmTransaction realmObject = realm.createObject(com.jalsaza.payyourselfie.service.realm.model.RealmTransaction.class, newObject.getLocalId());
        // Cached right after creation and before any link is followed, so a cycle leading back to
        // newObject finds this row in the cache and stops.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setLocalId(newObject.getLocalId() != null ? newObject.getLocalId() : "");
        realmObject.setRemoteId(newObject.getRemoteId() != null ? newObject.getRemoteId() : "");
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0));
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0));
        realmObject.setUserId(newObject.getUserId() != null ? newObject.getUserId() : "");
        // A linked selfie already copied in this pass is reused from the cache; otherwise it is
        // copied or updated with the caller's update flag. A null source link leaves the new row's
        // link unset.
        com.jalsaza.payyourselfie.service.realm.model.RealmSelfie selfieObj = newObject.getSelfie();
        if (selfieObj != null) {
            com.jalsaza.payyourselfie.service.realm.model.RealmSelfie cacheselfie = (com.jalsaza.payyourselfie.service.realm.model.RealmSelfie) cache.get(selfieObj);
            if (cacheselfie != null) {
                realmObject.setSelfie(cacheselfie);
            } else {
                realmObject.setSelfie(RealmSelfieRealmProxy.copyOrUpdate(realm, selfieObj, update, cache));
            }
        }
        com.jalsaza.payyourselfie.service.realm.model.RealmReward rewardObj = newObject.getReward();
        if (rewardObj != null) {
            com.jalsaza.payyourselfie.service.realm.model.RealmReward cachereward = (com.jalsaza.payyourselfie.service.realm.model.RealmReward) cache.get(rewardObj);
            if (cachereward != null) {
                realmObject.setReward(cachereward);
            } else {
                realmObject.setReward(RealmRewardRealmProxy.copyOrUpdate(realm, rewardObj, update, cache));
            }
        }
        // Primitive fields have no null case and are copied as they are.
        realmObject.setType(newObject.getType());
        realmObject.setStatus(newObject.getStatus());
        realmObject.setValue(newObject.getValue());
        realmObject.setAgeValidated(newObject.isAgeValidated());
        realmObject.setGeoValidated(newObject.isGeoValidated());
        realmObject.setNeedsValidation(newObject.isNeedsValidation());
        realmObject.setShareChannel(newObject.getShareChannel());
        realmObject.setShareUrl(newObject.getShareUrl() != null ? newObject.getShareUrl() : "");
        return realmObject;
    }

    /**
     * Overwrites every field of an existing row except localId, which already matches because the
     * row was found by it. Unlike copy, a null link in the source clears the stored link, and
     * nested objects are processed in update mode whatever flag the caller had.
     */
    static com.jalsaza.payyourselfie.service.realm.model.RealmTransaction update(Realm realm, com.jalsaza.payyourselfie.service.realm.model.RealmTransaction realmObject, com.jalsaza.payyourselfie.service.realm.model.RealmTransaction newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setRemoteId(newObject.getRemoteId() != null ? newObject.getRemoteId() : "");
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0));
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0));
        realmObject.setUserId(newObject.getUserId() != null ? newObject.getUserId() : "");
        com.jalsaza.payyourselfie.service.realm.model.RealmSelfie selfieObj = newObject.getSelfie();
        if (selfieObj != null) {
            com.jalsaza.payyourselfie.service.realm.model.RealmSelfie cacheselfie = (com.jalsaza.payyourselfie.service.realm.model.RealmSelfie) cache.get(selfieObj);
            if (cacheselfie != null) {
                realmObject.setSelfie(cacheselfie);
            } else {
                // Forcing true here means an existing selfie with the same key is updated rather
                // than duplicated.
                realmObject.setSelfie(RealmSelfieRealmProxy.copyOrUpdate(realm, selfieObj, true, cache));
            }
        } else {
            // A null source link clears the stored selfie link.
            realmObject.setSelfie(null);
        }
        com.jalsaza.payyourselfie.service.realm.model.RealmReward rewardObj = newObject.getReward();
        if (rewardObj != null) {
            com.jalsaza.payyourselfie.service.realm.model.RealmReward cachereward = (com.jalsaza.payyourselfie.service.realm.model.RealmReward) cache.get(rewardObj);
            if (cachereward != null) {
                realmObject.setReward(cachereward);
            } else {
                realmObject.setReward(RealmRewardRealmProxy.copyOrUpdate(realm, rewardObj, true, cache));
            }
        } else {
            realmObject.setReward(null);
        }
        realmObject.setType(newObject.getType());
        realmObject.setStatus(newObject.getStatus());
        realmObject.setValue(newObject.getValue());
        realmObject.setAgeValidated(newObject.isAgeValidated());
        realmObject.setGeoValidated(newObject.isGeoValidated());
        realmObject.setNeedsValidation(newObject.isNeedsValidation());
        realmObject.setShareChannel(newObject.getShareChannel());
        realmObject.setShareUrl(newObject.getShareUrl() != null ? newObject.getShareUrl() : "");
        return realmObject;
    }

    /**
     * An invalid object renders as a fixed message; otherwise fields are listed in FIELD_NAMES
     * order. Linked objects show only their type name or null, so the output never expands a
     * selfie or reward.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmTransaction = [");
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
        stringBuilder.append("{selfie:");
        stringBuilder.append(getSelfie() != null ? "RealmSelfie" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reward:");
        stringBuilder.append(getReward() != null ? "RealmReward" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value:");
        stringBuilder.append(getValue());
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
        stringBuilder.append("{needsValidation:");
        stringBuilder.append(isNeedsValidation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shareChannel:");
        stringBuilder.append(getShareChannel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shareUrl:");
        stringBuilder.append(getShareUrl());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Built from the Realm path, table name and row index, the same three values that equals
     * compares, so equal proxies hash alike. The row index is folded into 32 bits: for example,
     * index 2^32 + 3 gives 3 ^ 1 = 2.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same class, same Realm path, same
     * table name and same row index. Field values are not compared, so two different rows with
     * identical contents are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmTransactionRealmProxy aRealmTransaction = (RealmTransactionRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmTransaction.realm.getPath();
        // The null-safe comparison counts two null paths as equal and a null against a non-null
        // path as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmTransaction.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmTransaction.row.getIndex()) return false;

        return true;
    }

}
