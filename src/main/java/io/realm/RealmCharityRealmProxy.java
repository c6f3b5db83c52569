/*
 * Backs RealmCharity with one row of the class_RealmCharity table, which has eight columns.
 * initTable creates the table when it is absent. validateTable checks an existing table and fills
 * the static column indexes that every accessor reads. validateTable must therefore run before any
 * getter or setter, because until then every index is still 0. Each accessor first lets the Realm
 * check that it can still be used, then reads or writes one cell of the bound row. Equality and
 * hashing go by Realm path, table name and row index, never by field values.
 */
package io.realm;

import com.jalsaza.payyourselfie.service.realm.model.RealmCharity;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealmCharityRealmProxy extends RealmCharity
    implements RealmObjectProxy {

    /**
     * Column positions, written only by validateTable. They are static, so all instances share
     * them, and they hold whatever the last validated table gave.
     */
    private static long INDEX_LOCALID;
    private static long INDEX_REMOTEID;
    private static long INDEX_CREATEDAT;
    private static long INDEX_UPDATEDAT;
    private static long INDEX_ACTIVE;
    private static long INDEX_CATEGORY;
    private static long INDEX_GRAPHICURL;
    private static long INDEX_ORGANIZATIONNAME;
    /**
     * Field names in the order initTable adds the columns; validateTable checks that each one
     * exists in the stored table.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("localId");
        fieldNames.add("remoteId");
        fieldNames.add("createdAt");
        fieldNames.add("updatedAt");
        fieldNames.add("active");
        fieldNames.add("category");
        fieldNames.add("graphicUrl");
        fieldNames.add("organizationName");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Reads the string cell of the bound row; setLocalId below writes the primary-key column in
     * place.
     */
    @Override
    public String getLocalId() {
        // checkIfValid throws before the row is touched if this Realm instance can no longer be
        // used, for example after it is closed.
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
     * The flag lives in a BOOLEAN column, so it reads back as a plain true or false.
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
    public String getCategory() {
        realm.checkIfValid();
        return row.getString(INDEX_CATEGORY);
    }

    @Override
    public void setCategory(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CATEGORY, value);
    }

    @Override
    public String getGraphicUrl() {
        realm.checkIfValid();
        return row.getString(INDEX_GRAPHICURL);
    }

    @Override
    public void setGraphicUrl(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GRAPHICURL, value);
    }

    @Override
    public String getOrganizationName() {
        realm.checkIfValid();
        return row.getString(INDEX_ORGANIZATIONNAME);
    }

    @Override
    public void setOrganizationName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ORGANIZATIONNAME, value);
    }

    /**
     * Returns the charity table, building it first when the transaction lacks it. An existing
     * table is returned as it stands with no checks, since checking it is validateTable's job.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // A new table gets the columns in FIELD_NAMES order, so their positions run 0 to 7 in that
        // order.
        if (!transaction.hasTable("class_RealmCharity")) {
            Table table = transaction.getTable("class_RealmCharity");
            table.addColumn(ColumnType.STRING, "localId");
            table.addColumn(ColumnType.STRING, "remoteId");
            table.addColumn(ColumnType.DATE, "createdAt");
            table.addColumn(ColumnType.DATE, "updatedAt");
            table.addColumn(ColumnType.BOOLEAN, "active");
            table.addColumn(ColumnType.STRING, "category");
            table.addColumn(ColumnType.STRING, "graphicUrl");
            table.addColumn(ColumnType.STRING, "organizationName");
            // Both id columns get a search index, and only localId becomes the primary key;
            // validateTable later insists on all three of these.
            table.addSearchIndex(table.getColumnIndex("localId"));
            table.addSearchIndex(table.getColumnIndex("remoteId"));
            table.setPrimaryKey("localId");
            return table;
        }
        return transaction.getTable("class_RealmCharity");
    }

    /**
     * Throws RealmMigrationNeededException, carrying the Realm's path, at the first place the
     * stored table differs from what this class needs; only a table that passes every check gets
     * its column indexes stored.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmCharity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmCharity class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmCharity");
        // The count must be exact, so an extra column fails just as a missing one does.
        if (table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        // Maps each of the eight column names to its type for the checks below; the count check
        // above keeps this loop within the table's columns.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Names are checked before any index is stored, so a renamed or missing column fails here
        // and leaves the old indexes as they were.
        for (String fieldName : getFieldNames()) {
            if (table.getColumnIndex(fieldName) == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmCharity");
            }
        }

        // Indexes are looked up by name, so a table whose columns sit in another order than
        // initTable adds them still maps each accessor to the right cell.
        INDEX_LOCALID = table.getColumnIndex("localId");
        INDEX_REMOTEID = table.getColumnIndex("remoteId");
        INDEX_CREATEDAT = table.getColumnIndex("createdAt");
        INDEX_UPDATEDAT = table.getColumnIndex("updatedAt");
        INDEX_ACTIVE = table.getColumnIndex("active");
        INDEX_CATEGORY = table.getColumnIndex("category");
        INDEX_GRAPHICURL = table.getColumnIndex("graphicUrl");
        INDEX_ORGANIZATIONNAME = table.getColumnIndex("organizationName");

        // Each field is checked first for presence and then for its column type; string, date and
        // boolean fields need matching column types.
        if (!columnTypes.containsKey("localId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'localId'");
        }
        if (columnTypes.get("localId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'localId'");
        }
        // getPrimaryKey returns a column index, so it must equal localId's index: a table keyed on
        // another column fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("localId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'localId'");
        }
        // The primary key must also carry a search index, just as initTable sets it up.
        if (!table.hasSearchIndex(table.getColumnIndex("localId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'localId'");
        }
        // remoteId is not a key, but it still needs its search index.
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
        // active must be a BOOLEAN column to match the boolean accessors above.
        if (!columnTypes.containsKey("active")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'active'");
        }
        if (columnTypes.get("active") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'active'");
        }
        if (!columnTypes.containsKey("category")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'category'");
        }
        if (columnTypes.get("category") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'category'");
        }
        if (!columnTypes.containsKey("graphicUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'graphicUrl'");
        }
        if (columnTypes.get("graphicUrl") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'graphicUrl'");
        }
        if (!columnTypes.containsKey("organizationName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'organizationName'");
        }
        if (columnTypes.get("organizationName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'organizationName'");
        }
    }

    /**
     * Returns the same unmodifiable list every time; callers can read it but not change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Hashes the identity of the row, not its contents: Realm path, then table name, then row
     * index, folded with the 17 and 31 multipliers. Two proxies on the same row therefore hash
     * alike whatever their fields hold.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR with the top 32 bits keeps large row indexes from being cut off by the int cast;
        // index 2^32 gives (int)(2^32 ^ 1) = 1 rather than 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * True only for another proxy of this exact class bound to the same row index of a same-named
     * table in a Realm with the same path.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rules out a plain RealmCharity that is not in a Realm, even if all its fields
        // match.
        if (o == null || getClass() != o.getClass()) return false;

        RealmCharityRealmProxy aRealmCharity = (RealmCharityRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmCharity.realm.getPath();
        // Null-tolerant comparison: two null paths count as equal, while a null path and a
        // non-null one do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmCharity.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after path and table name have matched.
        if (row.getIndex() != aRealmCharity.row.getIndex()) return false;

        return true;
    }

}
