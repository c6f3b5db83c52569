/*
 * Binds the RealmPrompt model to one row of the Realm table class_RealmPrompt, with each
 * overridden getter and setter reading or writing a single column of that row. Column positions
 * are cached in static fields, and validateTable fills them after checking that an existing table
 * has the layout initTable creates. validateTable therefore has to run before any accessor is
 * used. The static factories build managed objects from an org.json JSONObject, from an android
 * JsonReader stream, or from a RealmPrompt not yet held by this Realm (copyOrUpdate, which hands
 * off to copy or update). equals and hashCode identify an object by Realm path, table name and row
 * index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalsaza.payyourselfie.service.realm.model.RealmPrompt;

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

public class RealmPromptRealmProxy extends RealmPrompt
    implements RealmObjectProxy {

    /**
     * Column positions inside class_RealmPrompt, one per persisted field. validateTable assigns
     * each one from table.getColumnIndex. Until that happens they keep Java's default of 0, so
     * validateTable has to run before any accessor below is called.
     */
    private static long INDEX_ACTIVE;
    private static long INDEX_AGEVALIDATIONMESSAGE;
    private static long INDEX_AGEVALIDATIONREQUIRED;
    private static long INDEX_CREATEDAT;
    private static long INDEX_DESCRIPTION;
    private static long INDEX_DETAIL;
    private static long INDEX_ENDDATE;
    private static long INDEX_GEOVALIDATIONLATITUDE;
    private static long INDEX_GEOVALIDATIONLONGITUDE;
    private static long INDEX_GEOVALIDATIONRADIUS;
    private static long INDEX_GEOVALIDATIONREQUIRED;
    private static long INDEX_HEADLINE;
    private static long INDEX_LARGESPONSORIMAGE;
    private static long INDEX_LOCALID;
    private static long INDEX_MINCOUNTTOWIN;
    private static long INDEX_MINIMUMAGE;
    private static long INDEX_PREFERREDORDER;
    private static long INDEX_PREVIEWABLE;
    private static long INDEX_REMOTEID;
    private static long INDEX_SMALLSPONSORIMAGE;
    private static long INDEX_SPONSORNAME;
    private static long INDEX_STARTDATE;
    private static long INDEX_UPDATEDAT;
    /**
     * Maps each field name to its column index. validateTable fills it for all 23 fields and
     * getColumnIndices hands it out. It stays null until validateTable has run.
     */
    private static Map<String, Long> columnIndices;
    private static final List<String> FIELD_NAMES;
    static {
        // Names are listed in the same order as the columns initTable adds. validateTable walks
        // this list to resolve every column, and the wrapped list returned by getFieldNames cannot
        // be changed by callers.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("localId");
        fieldNames.add("remoteId");
        fieldNames.add("createdAt");
        fieldNames.add("updatedAt");
        fieldNames.add("headline");
        fieldNames.add("detail");
        fieldNames.add("description");
        fieldNames.add("active");
        fieldNames.add("startDate");
        fieldNames.add("endDate");
        fieldNames.add("minCountToWin");
        fieldNames.add("preferredOrder");
        fieldNames.add("sponsorName");
        fieldNames.add("smallSponsorImage");
        fieldNames.add("largeSponsorImage");
        fieldNames.add("ageValidationRequired");
        fieldNames.add("minimumAge");
        fieldNames.add("ageValidationMessage");
        fieldNames.add("geoValidationRequired");
        fieldNames.add("geoValidationRadius");
        fieldNames.add("geoValidationLatitude");
        fieldNames.add("geoValidationLongitude");
        fieldNames.add("previewable");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Every accessor follows this shape. realm.checkIfValid() runs before the row is touched. The
     * value is then read from the bound row at the cached column index on each call, not from a
     * field of this object, so a change made elsewhere to the same row is seen on the next read.
     */
    @Override
    public String getLocalId() {
        realm.checkIfValid();
        return row.getString(INDEX_LOCALID);
    }

    /**
     * Writes go straight to the row at INDEX_LOCALID, the primary-key column set by initTable. The
     * JSON and copy paths in this class never pass null here: a JSON null or a null source key
     * becomes an empty string first.
     */
    @Override
    public void setLocalId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LOCALID, value);
    }

    /**
     * remoteId carries a search index like localId but is not the primary key, and nothing in this
     * class keeps its values distinct between rows.
     */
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

    /**
     * Dates live in a DATE column. copy and update replace a null source date with new Date(0L),
     * the epoch, before calling these setters, so rows written through those paths never receive
     * null here.
     */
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
    public String getHeadline() {
        realm.checkIfValid();
        return row.getString(INDEX_HEADLINE);
    }

    @Override
    public void setHeadline(String value) {
        realm.checkIfValid();
        row.setString(INDEX_HEADLINE, value);
    }

    @Override
    public String getDetail() {
        realm.checkIfValid();
        return row.getString(INDEX_DETAIL);
    }

    @Override
    public void setDetail(String value) {
        realm.checkIfValid();
        row.setString(INDEX_DETAIL, value);
    }

    @Override
    public String getDescription() {
        realm.checkIfValid();
        return row.getString(INDEX_DESCRIPTION);
    }

    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        row.setString(INDEX_DESCRIPTION, value);
    }

    /**
     * Stored as a plain boolean. In both JSON paths a JSON null or a missing key leaves the stored
     * value as it was rather than writing false.
     */
    @Override
    public boolean isActive() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_ACTIVE);
    }

    @Override
    public void setActive(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_ACTIVE, value);
    }

    @Override
    public Date getStartDate() {
        realm.checkIfValid();
        return row.getDate(INDEX_STARTDATE);
    }

    @Override
    public void setStartDate(Date value) {
        realm.checkIfValid();
        row.setDate(INDEX_STARTDATE, value);
    }

    @Override
    public Date getEndDate() {
        realm.checkIfValid();
        return row.getDate(INDEX_ENDDATE);
    }

    @Override
    public void setEndDate(Date value) {
        realm.checkIfValid();
        row.setDate(INDEX_ENDDATE, value);
    }

    /**
     * The INTEGER column is read as a long and narrowed to int. Values written by setMinCountToWin
     * always fit, because the setter widens an int: for example, 7 is stored as 7L and read back
     * as 7.
     */
    @Override
    public int getMinCountToWin() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_MINCOUNTTOWIN);
    }

    @Override
    public void setMinCountToWin(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_MINCOUNTTOWIN, value);
    }

    @Override
    public int getPreferredOrder() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_PREFERREDORDER);
    }

    /**
     * The int is widened to long with its sign kept, so -3 is stored as -3L and comes back
     * unchanged through getPreferredOrder.
     */
    @Override
    public void setPreferredOrder(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_PREFERREDORDER, value);
    }

    @Override
    public String getSponsorName() {
        realm.checkIfValid();
        return row.getString(INDEX_SPONSORNAME);
    }

    @Override
    public void setSponsorName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SPONSORNAME, value);
    }

    @Override
    public String getSmallSponsorImage() {
        realm.checkIfValid();
        return row.getString(INDEX_SMALLSPONSORIMAGE);
    }

    @Override
    public void setSmallSponsorImage(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SMALLSPONSORIMAGE, value);
    }

    @Override
    public String getLargeSponsorImage() {
        realm.checkIfValid();
        return row.getString(INDEX_LARGESPONSORIMAGE);
    }

    @Override
    public void setLargeSponsorImage(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LARGESPONSORIMAGE, value);
    }

    @Override
    public boolean isAgeValidationRequired() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_AGEVALIDATIONREQUIRED);
    }

    @Override
    public void setAgeValidationRequired(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_AGEVALIDATIONREQUIRED, value);
    }

    /**
     * Same narrowing as getMinCountToWin. minimumAge is a plain INTEGER column, and no bound is
     * applied to it in this class.
     */
    @Override
    public int getMinimumAge() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_MINIMUMAGE);
    }

    @Override
    public void setMinimumAge(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_MINIMUMAGE, value);
    }

    @Override
    public String getAgeValidationMessage() {
        realm.checkIfValid();
        return row.getString(INDEX_AGEVALIDATIONMESSAGE);
    }

    @Override
    public void setAgeValidationMessage(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AGEVALIDATIONMESSAGE, value);
    }

    @Override
    public boolean isGeoValidationRequired() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_GEOVALIDATIONREQUIRED);
    }

    @Override
    public void setGeoValidationRequired(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_GEOVALIDATIONREQUIRED, value);
    }

    /**
     * Radius, latitude and longitude share the DOUBLE column type that validateTable checks. They
     * are stored exactly as passed, with no scaling or range check in this class.
     */
    @Override
    public double getGeoValidationRadius() {
        realm.checkIfValid();
        return row.getDouble(INDEX_GEOVALIDATIONRADIUS);
    }

    @Override
    public void setGeoValidationRadius(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_GEOVALIDATIONRADIUS, value);
    }

    @Override
    public double getGeoValidationLatitude() {
        realm.checkIfValid();
        return row.getDouble(INDEX_GEOVALIDATIONLATITUDE);
    }

    @Override
    public void setGeoValidationLatitude(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_GEOVALIDATIONLATITUDE, value);
    }

    @Override
    public double getGeoValidationLongitude() {
        realm.checkIfValid();
        return row.getDouble(INDEX_GEOVALIDATIONLONGITUDE);
    }

    @Override
    public void setGeoValidationLongitude(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_GEOVALIDATIONLONGITUDE, value);
    }

    /**
     * This boolean is read through a get-prefixed method. toString, copy and update all call
     * getPreviewable, so renaming it means changing those call sites too.
     */
    @Override
    public boolean getPreviewable() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_PREVIEWABLE);
    }

    @Override
    public void setPreviewable(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_PREVIEWABLE, value);
    }

    /**
     * Builds class_RealmPrompt only when hasTable reports it absent, adding 23 columns, two search
     * indexes and a primary key. Otherwise it returns the existing table untouched and does not
     * compare it with this layout; that comparison is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmPrompt")) {
            // getTable is called here only after hasTable returned false, and the columns are
            // added in this branch alone. A second call therefore never adds duplicate columns.
            Table table = transaction.getTable("class_RealmPrompt");
            table.addColumn(ColumnType.STRING, "localId");
            table.addColumn(ColumnType.STRING, "remoteId");
            table.addColumn(ColumnType.DATE, "createdAt");
            table.addColumn(ColumnType.DATE, "updatedAt");
            table.addColumn(ColumnType.STRING, "headline");
            table.addColumn(ColumnType.STRING, "detail");
            table.addColumn(ColumnType.STRING, "description");
            table.addColumn(ColumnType.BOOLEAN, "active");
            table.addColumn(ColumnType.DATE, "startDate");
            table.addColumn(ColumnType.DATE, "endDate");
            table.addColumn(ColumnType.INTEGER, "minCountToWin");
            table.addColumn(ColumnType.INTEGER, "preferredOrder");
            table.addColumn(ColumnType.STRING, "sponsorName");
            table.addColumn(ColumnType.STRING, "smallSponsorImage");
            table.addColumn(ColumnType.STRING, "largeSponsorImage");
            table.addColumn(ColumnType.BOOLEAN, "ageValidationRequired");
            table.addColumn(ColumnType.INTEGER, "minimumAge");
            table.addColumn(ColumnType.STRING, "ageValidationMessage");
            table.addColumn(ColumnType.BOOLEAN, "geoValidationRequired");
            table.addColumn(ColumnType.DOUBLE, "geoValidationRadius");
            table.addColumn(ColumnType.DOUBLE, "geoValidationLatitude");
            table.addColumn(ColumnType.DOUBLE, "geoValidationLongitude");
            table.addColumn(ColumnType.BOOLEAN, "previewable");
            // validateTable later insists on search indexes for localId and remoteId and on
            // localId as the primary key. Dropping any of these three calls makes every later
            // validation of the new table fail.
            table.addSearchIndex(table.getColumnIndex("localId"));
            table.addSearchIndex(table.getColumnIndex("remoteId"));
            table.setPrimaryKey("localId");
            return table;
        }
        return transaction.getTable("class_RealmPrompt");
    }

    /**
     * Rejects any table whose shape differs from the one initTable builds, throwing
     * RealmMigrationNeededException with the Realm file path. The checks run in this order: table
     * present, exactly 23 columns, every field name found, then per-field type, primary key and
     * search index. On success columnIndices and every INDEX_ field are set.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmPrompt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmPrompt class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmPrompt");
        final long columnCount = table.getColumnCount();
        // The count check comes first. A table with 22 or 24 columns fails here before any name is
        // looked up, and 23 matches both the names in FIELD_NAMES and the addColumn calls in
        // initTable.
        if (columnCount != 23) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 23 but was " + columnCount);
        }
        // Snapshot of column name to column type for the whole table, consulted by the type checks
        // further down.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Every field must map to a column before the indices are cached
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex yields -1 for a name the table lacks, which is how a renamed or
            // dropped field is caught. The first missing name in FIELD_NAMES order is the one
            // reported.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmPrompt");
            }
            columnIndices.put(fieldName, index);
        }
        // These lookups cannot return -1 here, because the loop above already threw for any
        // missing name. They repeat the lookups to fill the static fields that every accessor
        // reads.
        INDEX_LOCALID = table.getColumnIndex("localId");
        INDEX_REMOTEID = table.getColumnIndex("remoteId");
        INDEX_CREATEDAT = table.getColumnIndex("createdAt");
        INDEX_UPDATEDAT = table.getColumnIndex("updatedAt");
        INDEX_HEADLINE = table.getColumnIndex("headline");
        INDEX_DETAIL = table.getColumnIndex("detail");
        INDEX_DESCRIPTION = table.getColumnIndex("description");
        INDEX_ACTIVE = table.getColumnIndex("active");
        INDEX_STARTDATE = table.getColumnIndex("startDate");
        INDEX_ENDDATE = table.getColumnIndex("endDate");
        INDEX_MINCOUNTTOWIN = table.getColumnIndex("minCountToWin");
        INDEX_PREFERREDORDER = table.getColumnIndex("preferredOrder");
        INDEX_SPONSORNAME = table.getColumnIndex("sponsorName");
        INDEX_SMALLSPONSORIMAGE = table.getColumnIndex("smallSponsorImage");
        INDEX_LARGESPONSORIMAGE = table.getColumnIndex("largeSponsorImage");
        INDEX_AGEVALIDATIONREQUIRED = table.getColumnIndex("ageValidationRequired");
        INDEX_MINIMUMAGE = table.getColumnIndex("minimumAge");
        INDEX_AGEVALIDATIONMESSAGE = table.getColumnIndex("ageValidationMessage");
        INDEX_GEOVALIDATIONREQUIRED = table.getColumnIndex("geoValidationRequired");
        INDEX_GEOVALIDATIONRADIUS = table.getColumnIndex("geoValidationRadius");
        INDEX_GEOVALIDATIONLATITUDE = table.getColumnIndex("geoValidationLatitude");
        INDEX_GEOVALIDATIONLONGITUDE = table.getColumnIndex("geoValidationLongitude");
        INDEX_PREVIEWABLE = table.getColumnIndex("previewable");

        // After the loop above has passed, the containsKey checks cannot fail, since every name
        // was found. The type checks can: a localId column of type INTEGER, for example, throws
        // here, and the message names the expected type String.
        if (!columnTypes.containsKey("localId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'localId'");
        }
        if (columnTypes.get("localId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'localId'");
        }
        // getPrimaryKey must return localId's column index. A table with no primary key, or with
        // the key on remoteId, fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("localId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'localId'");
        }
        // Only localId and remoteId are required to carry a search index. Every other field below
        // is checked for presence and type alone.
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
        // From here on each field gets the same pair of checks. The expected type is DATE, STRING,
        // BOOLEAN, INTEGER or DOUBLE, exactly as initTable declares that column.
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
        if (!columnTypes.containsKey("headline")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'headline'");
        }
        if (columnTypes.get("headline") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'headline'");
        }
        if (!columnTypes.containsKey("detail")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'detail'");
        }
        if (columnTypes.get("detail") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'detail'");
        }
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'description'");
        }
        if (columnTypes.get("description") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'description'");
        }
        if (!columnTypes.containsKey("active")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'active'");
        }
        if (columnTypes.get("active") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'active'");
        }
        if (!columnTypes.containsKey("startDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'startDate'");
        }
        if (columnTypes.get("startDate") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'startDate'");
        }
        if (!columnTypes.containsKey("endDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'endDate'");
        }
        if (columnTypes.get("endDate") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'endDate'");
        }
        if (!columnTypes.containsKey("minCountToWin")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'minCountToWin'");
        }
        if (columnTypes.get("minCountToWin") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'minCountToWin'");
        }
        if (!columnTypes.containsKey("preferredOrder")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'preferredOrder'");
        }
        if (columnTypes.get("preferredOrder") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'preferredOrder'");
        }
        if (!columnTypes.containsKey("sponsorName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sponsorName'");
        }
        if (columnTypes.get("sponsorName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sponsorName'");
        }
        if (!columnTypes.containsKey("smallSponsorImage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'smallSponsorImage'");
        }
        if (columnTypes.get("smallSponsorImage") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'smallSponsorImage'");
        }
        if (!columnTypes.containsKey("largeSponsorImage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'largeSponsorImage'");
        }
        if (columnTypes.get("largeSponsorImage") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'largeSponsorImage'");
        }
        if (!columnTypes.containsKey("ageValidationRequired")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ageValidationRequired'");
        }
        if (columnTypes.get("ageValidationRequired") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'ageValidationRequired'");
        }
        if (!columnTypes.containsKey("minimumAge")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'minimumAge'");
        }
        if (columnTypes.get("minimumAge") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'minimumAge'");
        }
        if (!columnTypes.containsKey("ageValidationMessage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ageValidationMessage'");
        }
        if (columnTypes.get("ageValidationMessage") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ageValidationMessage'");
        }
        if (!columnTypes.containsKey("geoValidationRequired")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'geoValidationRequired'");
        }
        if (columnTypes.get("geoValidationRequired") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'geoValidationRequired'");
        }
        if (!columnTypes.containsKey("geoValidationRadius")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'geoValidationRadius'");
        }
        if (columnTypes.get("geoValidationRadius") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'geoValidationRadius'");
        }
        if (!columnTypes.containsKey("geoValidationLatitude")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'geoValidationLatitude'");
        }
        if (columnTypes.get("geoValidationLatitude") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'geoValidationLatitude'");
        }
        if (!columnTypes.containsKey("geoValidationLongitude")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'geoValidationLongitude'");
        }
        if (columnTypes.get("geoValidationLongitude") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'geoValidationLongitude'");
        }
        if (!columnTypes.containsKey("previewable")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'previewable'");
        }
        if (columnTypes.get("previewable") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'previewable'");
        }
    }

    /**
     * Name of the underlying table. initTable and validateTable use the same literal, so all three
     * must change together.
     */
    public static String getTableName() {
        return "class_RealmPrompt";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the map built by validateTable, or null before it has run. Unlike FIELD_NAMES, the
     * map is handed out as a plain HashMap without an unmodifiable wrapper.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Applies one JSON object to a RealmPrompt row. With update true it first looks for a row
     * whose primary key equals json's localId and binds a new proxy to it. If that key is absent,
     * null or unmatched, a fresh row is created instead. Each key present in json then overwrites
     * its field, so keys missing from json leave the existing or default values in place.
     */
    public static RealmPrompt createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmPrompt obj = null;
        if (update) {
            Table table = realm.getTable(RealmPrompt.class);
            long pkColumnIndex = table.getPrimaryKey();
            // JSONObject.isNull is also true for an absent key. A document without localId
            // therefore skips the lookup and always creates a new row.
            if (!json.isNull("localId")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("localId"));
                // findFirstString returns -1 when no row matches. The proxy built here is bound
                // directly to the found row without calling createObject, so no second row with
                // the same key is added.
                if (rowIndex != -1) {
                    obj = new RealmPromptRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is false or no matching row was found. createObject is called
        // without a key, and localId is written afterwards from json.
        if (obj == null) {
            obj = realm.createObject(RealmPrompt.class);
        }

        // String fields distinguish three cases. An absent key leaves the field alone, a JSON null
        // stores an empty string, and any other value is stored through getString, which coerces a
        // number such as 42 to "42".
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
        // Dates accept two shapes. A string is parsed by JsonUtils.stringToDate; anything else is
        // read with getLong as milliseconds since the epoch, so "createdAt": 1500 becomes new
        // Date(1500), 1.5 seconds after the epoch. A JSON null or a missing key leaves the date
        // unchanged.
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
        if (json.has("headline")) {
            if (json.isNull("headline")) {
                obj.setHeadline("");
            } else {
                obj.setHeadline(json.getString("headline"));
            }
        }
        if (json.has("detail")) {
            if (json.isNull("detail")) {
                obj.setDetail("");
            } else {
                obj.setDetail(json.getString("detail"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.setDescription("");
            } else {
                obj.setDescription(json.getString("description"));
            }
        }
        // Booleans and numbers need no has() test, because isNull already covers a missing key. A
        // present, non-null value goes through getBoolean, which throws JSONException when the
        // value cannot be read as a boolean.
        if (!json.isNull("active")) {
            obj.setActive(json.getBoolean("active"));
        }
        if (json.has("startDate") && !json.isNull("startDate")) {
            Object timestamp = json.get("startDate");
            if (timestamp instanceof String) {
                obj.setStartDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setStartDate(new Date(json.getLong("startDate")));
            }
        }
        if (json.has("endDate") && !json.isNull("endDate")) {
            Object timestamp = json.get("endDate");
            if (timestamp instanceof String) {
                obj.setEndDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setEndDate(new Date(json.getLong("endDate")));
            }
        }
        // getInt truncates a fractional number, so 3.9 is stored as 3. It throws JSONException for
        // a value it cannot read as a number.
        if (!json.isNull("minCountToWin")) {
            obj.setMinCountToWin(json.getInt("minCountToWin"));
        }
        if (!json.isNull("preferredOrder")) {
            obj.setPreferredOrder(json.getInt("preferredOrder"));
        }
        if (json.has("sponsorName")) {
            if (json.isNull("sponsorName")) {
                obj.setSponsorName("");
            } else {
                obj.setSponsorName(json.getString("sponsorName"));
            }
        }
        if (json.has("smallSponsorImage")) {
            if (json.isNull("smallSponsorImage")) {
                obj.setSmallSponsorImage("");
            } else {
                obj.setSmallSponsorImage(json.getString("smallSponsorImage"));
            }
        }
        if (json.has("largeSponsorImage")) {
            if (json.isNull("largeSponsorImage")) {
                obj.setLargeSponsorImage("");
            } else {
                obj.setLargeSponsorImage(json.getString("largeSponsorImage"));
            }
        }
        if (!json.isNull("ageValidationRequired")) {
            obj.setAgeValidationRequired(json.getBoolean("ageValidationRequired"));
        }
        if (!json.isNull("minimumAge")) {
            obj.setMinimumAge(json.getInt("minimumAge"));
        }
        if (json.has("ageValidationMessage")) {
            if (json.isNull("ageValidationMessage")) {
                obj.setAgeValidationMessage("");
            } else {
                obj.setAgeValidationMessage(json.getString("ageValidationMessage"));
            }
        }
        if (!json.isNull("geoValidationRequired")) {
            obj.setGeoValidationRequired(json.getBoolean("geoValidationRequired"));
        }
        // Radius and coordinates are read with getDouble, so an integer such as 10 is stored as
        // 10.0.
        if (!json.isNull("geoValidationRadius")) {
            obj.setGeoValidationRadius(json.getDouble("geoValidationRadius"));
        }
        if (!json.isNull("geoValidationLatitude")) {
            obj.setGeoValidationLatitude(json.getDouble("geoValidationLatitude"));
        }
        if (!json.isNull("geoValidationLongitude")) {
            obj.setGeoValidationLongitude(json.getDouble("geoValidationLongitude"));
        }
        if (!json.isNull("previewable")) {
            obj.setPreviewable(json.getBoolean("previewable"));
        }
        // The result is either the proxy bound to an existing row or the object from createObject.
        // In both cases every write above went straight to the Realm row.
        return obj;
    }

    /**
     * Streams one JSON object into a newly created row. Unlike createOrUpdateUsingJsonObject it
     * has no update mode and no primary-key lookup, so each call adds a row. The reader must sit
     * at the start of an object, and on return it has consumed that object's closing brace.
     */
    public static RealmPrompt createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealmPrompt obj = realm.createObject(RealmPrompt.class);
        reader.beginObject();
        // Names are handled in the order they arrive. A name that appears twice is applied twice,
        // and the later value wins.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("localId")) {
                // peek does not consume the token, so the NULL branch must call skipValue before
                // the next nextName. As in the JSON-object path, a null string is stored as an
                // empty string.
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
                // For dates, a NULL token is skipped and leaves the field as it was. A NUMBER is
                // taken as epoch milliseconds only when it is 0 or more: -1 or -250 leaves the
                // field untouched, while 0 writes the epoch itself. Any other token is read as a
                // string and parsed by JsonUtils.stringToDate.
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
            } else if (name.equals("headline")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setHeadline("");
                } else {
                    obj.setHeadline(reader.nextString());
                }
            } else if (name.equals("detail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDetail("");
                } else {
                    obj.setDetail(reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDescription("");
                } else {
                    obj.setDescription(reader.nextString());
                }
            } else if (name.equals("active")) {
                // Booleans and numbers ignore a NULL token and keep their current value. Otherwise
                // nextBoolean, nextInt or nextDouble reads the token and throws if it cannot be
                // read as that type.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setActive(reader.nextBoolean());
                }
            } else if (name.equals("startDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setStartDate(new Date(timestamp));
                    }
                } else {
                    obj.setStartDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("endDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setEndDate(new Date(timestamp));
                    }
                } else {
                    obj.setEndDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("minCountToWin")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setMinCountToWin(reader.nextInt());
                }
            } else if (name.equals("preferredOrder")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setPreferredOrder(reader.nextInt());
                }
            } else if (name.equals("sponsorName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSponsorName("");
                } else {
                    obj.setSponsorName(reader.nextString());
                }
            } else if (name.equals("smallSponsorImage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSmallSponsorImage("");
                } else {
                    obj.setSmallSponsorImage(reader.nextString());
                }
            } else if (name.equals("largeSponsorImage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLargeSponsorImage("");
                } else {
                    obj.setLargeSponsorImage(reader.nextString());
                }
            } else if (name.equals("ageValidationRequired")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setAgeValidationRequired(reader.nextBoolean());
                }
            } else if (name.equals("minimumAge")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setMinimumAge(reader.nextInt());
                }
            } else if (name.equals("ageValidationMessage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAgeValidationMessage("");
                } else {
                    obj.setAgeValidationMessage(reader.nextString());
                }
            } else if (name.equals("geoValidationRequired")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setGeoValidationRequired(reader.nextBoolean());
                }
            } else if (name.equals("geoValidationRadius")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setGeoValidationRadius(reader.nextDouble());
                }
            } else if (name.equals("geoValidationLatitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setGeoValidationLatitude(reader.nextDouble());
                }
            } else if (name.equals("geoValidationLongitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setGeoValidationLongitude(reader.nextDouble());
                }
            } else if (name.equals("previewable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setPreviewable(reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped together with their whole value, including nested
                // objects or arrays, so extra keys in the input are ignored.
                reader.skipValue();
            }
        }
        // Reached only after hasNext reports no more names. endObject then consumes the closing
        // brace, leaving the reader positioned after this object.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a RealmPrompt bound to this Realm for the given object. An object already held by a
     * Realm at the same path comes back as it is. With update true, a row with the same localId is
     * looked up and overwritten through update; in every other case copy inserts a new row. The
     * cache records the source object and the proxy that now stands for it.
     */
    public static RealmPrompt copyOrUpdate(Realm realm, RealmPrompt object, boolean update,
        Map<RealmObject, RealmObjectProxy> cache) {
        // Objects already managed by a Realm at the same path are returned unchanged
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmPrompt realmObject = null;
        // canUpdate starts as the caller's request and drops to false when no row has the key. The
        // final branch therefore chooses overwrite or insert from what the lookup found.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmPrompt.class);
            long pkColumnIndex = table.getPrimaryKey();
            // In update mode a null primary key is rejected with IllegalArgumentException before
            // the lookup. Without update mode a null key goes on to copy, which hands it to
            // createObject and then writes an empty string into localId.
            if (object.getLocalId() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getLocalId());
            if (rowIndex != -1) {
                realmObject = new RealmPromptRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache entry is added here, before update runs, mapping the source object to
                // the proxy for the existing row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Inserts a new row keyed by newObject's localId and copies every field into it. Null strings
     * become empty strings and null dates become new Date(0L), the epoch, so this path writes no
     * null into the row. Primitive fields are copied as they are, and the source object is entered
     * in the cache before any field is written.
     */
    public static RealmPrompt copy(Realm realm, RealmPrompt newObject, boolean update,
        Map<RealmObject, RealmObjectProxy> cache) {
        RealmPrompt realmObject = realm.createObject(RealmPrompt.class, newObject.getLocalId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // localId is written again after createObject received it, so a null source key ends up as
        // an empty string in the row.
        realmObject.setLocalId(newObject.getLocalId() != null ? newObject.getLocalId() : "");
        realmObject.setRemoteId(newObject.getRemoteId() != null ? newObject.getRemoteId() : "");
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0L));
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0L));
        realmObject.setHeadline(newObject.getHeadline() != null ? newObject.getHeadline() : "");
        realmObject.setDetail(newObject.getDetail() != null ? newObject.getDetail() : "");
        realmObject.setDescription(newObject.getDescription() != null ? newObject.getDescription() : "");
        realmObject.setActive(newObject.isActive());
        realmObject.setStartDate(newObject.getStartDate() != null ? newObject.getStartDate() : new Date(0L));
        realmObject.setEndDate(newObject.getEndDate() != null ? newObject.getEndDate() : new Date(0L));
        realmObject.setMinCountToWin(newObject.getMinCountToWin());
        realmObject.setPreferredOrder(newObject.getPreferredOrder());
        realmObject.setSponsorName(newObject.getSponsorName() != null ? newObject.getSponsorName() : "");
        realmObject.setSmallSponsorImage(newObject.getSmallSponsorImage() != null ? newObject.getSmallSponsorImage() : "");
        realmObject.setLargeSponsorImage(newObject.getLargeSponsorImage() != null ? newObject.getLargeSponsorImage() : "");
        realmObject.setAgeValidationRequired(newObject.isAgeValidationRequired());
        realmObject.setMinimumAge(newObject.getMinimumAge());
        realmObject.setAgeValidationMessage(newObject.getAgeValidationMessage() != null ? newObject.getAgeValidationMessage() : "");
        realmObject.setGeoValidationRequired(newObject.isGeoValidationRequired());
        realmObject.setGeoValidationRadius(newObject.getGeoValidationRadius());
        realmObject.setGeoValidationLatitude(newObject.getGeoValidationLatitude());
        realmObject.setGeoValidationLongitude(newObject.getGeoValidationLongitude());
        realmObject.setPreviewable(newObject.getPreviewable());
        return realmObject;
    }

    /**
     * Overwrites every field of an existing row except localId, which already equals newObject's
     * key because copyOrUpdate found the row by it. Nulls are replaced as in copy: for example, a
     * source with headline null and startDate null leaves the row with headline "" and startDate
     * at the epoch, discarding the stored values.
     */
    static RealmPrompt update(Realm realm, RealmPrompt realmObject, RealmPrompt newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setRemoteId(newObject.getRemoteId() != null ? newObject.getRemoteId() : "");
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0L));
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0L));
        realmObject.setHeadline(newObject.getHeadline() != null ? newObject.getHeadline() : "");
        realmObject.setDetail(newObject.getDetail() != null ? newObject.getDetail() : "");
        realmObject.setDescription(newObject.getDescription() != null ? newObject.getDescription() : "");
        realmObject.setActive(newObject.isActive());
        realmObject.setStartDate(newObject.getStartDate() != null ? newObject.getStartDate() : new Date(0L));
        realmObject.setEndDate(newObject.getEndDate() != null ? newObject.getEndDate() : new Date(0L));
        realmObject.setMinCountToWin(newObject.getMinCountToWin());
        realmObject.setPreferredOrder(newObject.getPreferredOrder());
        realmObject.setSponsorName(newObject.getSponsorName() != null ? newObject.getSponsorName() : "");
        realmObject.setSmallSponsorImage(newObject.getSmallSponsorImage() != null ? newObject.getSmallSponsorImage() : "");
        realmObject.setLargeSponsorImage(newObject.getLargeSponsorImage() != null ? newObject.getLargeSponsorImage() : "");
        realmObject.setAgeValidationRequired(newObject.isAgeValidationRequired());
        realmObject.setMinimumAge(newObject.getMinimumAge());
        realmObject.setAgeValidationMessage(newObject.getAgeValidationMessage() != null ? newObject.getAgeValidationMessage() : "");
        realmObject.setGeoValidationRequired(newObject.isGeoValidationRequired());
        realmObject.setGeoValidationRadius(newObject.getGeoValidationRadius());
        realmObject.setGeoValidationLatitude(newObject.getGeoValidationLatitude());
        realmObject.setGeoValidationLongitude(newObject.getGeoValidationLongitude());
        realmObject.setPreviewable(newObject.getPreviewable());
        return realmObject;
    }

    /**
     * Renders each field as {name:value} in column order inside "RealmPrompt = [...]", for example
     * "RealmPrompt = [{localId:a1},{remoteId:},...]". Dates print through Date.toString.
     */
    @Override
    public String toString() {
        // The validity test must come first because every getter below reads the row. An invalid
        // proxy yields "Invalid object" without touching it.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmPrompt = [");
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
        stringBuilder.append("{headline:");
        stringBuilder.append(getHeadline());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{detail:");
        stringBuilder.append(getDetail());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{active:");
        stringBuilder.append(isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDate:");
        stringBuilder.append(getStartDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDate:");
        stringBuilder.append(getEndDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minCountToWin:");
        stringBuilder.append(getMinCountToWin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{preferredOrder:");
        stringBuilder.append(getPreferredOrder());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sponsorName:");
        stringBuilder.append(getSponsorName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{smallSponsorImage:");
        stringBuilder.append(getSmallSponsorImage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{largeSponsorImage:");
        stringBuilder.append(getLargeSponsorImage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ageValidationRequired:");
        stringBuilder.append(isAgeValidationRequired());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minimumAge:");
        stringBuilder.append(getMinimumAge());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ageValidationMessage:");
        stringBuilder.append(getAgeValidationMessage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{geoValidationRequired:");
        stringBuilder.append(isGeoValidationRequired());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{geoValidationRadius:");
        stringBuilder.append(getGeoValidationRadius());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{geoValidationLatitude:");
        stringBuilder.append(getGeoValidationLatitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{geoValidationLongitude:");
        stringBuilder.append(getGeoValidationLongitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{previewable:");
        stringBuilder.append(getPreviewable());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Identity comes from where the row lives, not from its field values. Realm path, table name
     * and row index are folded with the multiplier 31, and a null path or name contributes 0. The
     * 64-bit index is reduced to 32 bits by XOR of its halves: index 5 contributes 5, and index
     * 2^32 contributes 1. Proxies that are equal under equals therefore share a hash code.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        return ((17 * 31
                + ((realmName != null) ? realmName.hashCode() : 0)) * 31
                + ((tableName != null) ? tableName.hashCode() : 0)) * 31
                + (int) (rowIndex ^ (rowIndex >>> 32));
    }

    /**
     * Two proxies are equal only when they have the same concrete class, the same Realm path, the
     * same table name and the same row index. Rows holding identical field values at different
     * indices are not equal, and a null path or table name matches only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmPromptRealmProxy aRealmPrompt = (RealmPromptRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmPrompt.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmPrompt.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmPrompt.row.getIndex()) return false;

        return true;
    }

}
