/*
 * Backs RealmMessageSetting with one row of class_RealmMessageSetting: six columns, one of them a
 * link to a row of class_RealmMessage. initTable builds that table, and first the RealmMessage
 * table if it is missing, because a link column must name an existing target table. validateTable
 * checks the stored schema, including the link's target, and sets the static column indexes the
 * accessors read; it must run before any accessor is used. Scalar accessors check the Realm and
 * then touch one cell. The message accessors turn the link into a RealmMessage or store a linked
 * object's row index. Equality and hashing go by Realm path, table name and row index.
 */
package io.realm;

import com.jalsaza.payyourselfie.service.realm.model.RealmMessage;
import com.jalsaza.payyourselfie.service.realm.model.RealmMessageSetting;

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

public class RealmMessageSettingRealmProxy extends RealmMessageSetting
    implements RealmObjectProxy {

    /**
     * Shared column positions, filled only by a passing validateTable and 0 until then.
     */
    private static long INDEX_LOCALID;
    private static long INDEX_REMOTEID;
    private static long INDEX_CREATEDAT;
    private static long INDEX_UPDATEDAT;
    /**
     * The message column holds a row index into class_RealmMessage, not a copy of the message's
     * data.
     */
    private static long INDEX_MESSAGE;
    private static long INDEX_STATUS;
    /**
     * Field names in column order, used by validateTable's name check.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("localId");
        fieldNames.add("remoteId");
        fieldNames.add("createdAt");
        fieldNames.add("updatedAt");
        fieldNames.add("message");
        fieldNames.add("status");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public String getLocalId() {
        // Each scalar accessor checks the Realm before it touches the row.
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
     * A null link reads as null. Otherwise realm.get returns a RealmMessage bound to the row whose
     * index the link holds, so changes made through it land in the message table.
     */
    @Override
    public RealmMessage getMessage() {
        if (row.isNullLink(INDEX_MESSAGE)) {
            return null;
        }
        return realm.get(RealmMessage.class, row.getLink(INDEX_MESSAGE));
    }

    /**
     * null clears the link. Otherwise only value's row index is written, so value must already be
     * an object stored in this Realm's RealmMessage table, since it needs a row to point at.
     */
    @Override
    public void setMessage(RealmMessage value) {
        if (value == null) {
            row.nullifyLink(INDEX_MESSAGE);
            return;
        }
        row.setLink(INDEX_MESSAGE, value.row.getIndex());
    }

    /**
     * Stored as a 64-bit INTEGER and cast down to int on read; values written through setStatus
     * always fit, since they start as int.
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
     * Returns the settings table, building it when the transaction lacks it; an existing table is
     * returned without checks.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmMessageSetting")) {
            Table table = transaction.getTable("class_RealmMessageSetting");
            table.addColumn(ColumnType.STRING, "localId");
            table.addColumn(ColumnType.STRING, "remoteId");
            table.addColumn(ColumnType.DATE, "createdAt");
            table.addColumn(ColumnType.DATE, "updatedAt");
            // The message column links to class_RealmMessage, which must exist before
            // addColumnLink can target it, so it is created first when missing.
            if (!transaction.hasTable("class_RealmMessage")) {
                RealmMessageRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "message", transaction.getTable("class_RealmMessage"));
            table.addColumn(ColumnType.INTEGER, "status");
            // localId and remoteId get search indexes and localId becomes the primary key, as
            // validateTable requires.
            table.addSearchIndex(table.getColumnIndex("localId"));
            table.addSearchIndex(table.getColumnIndex("remoteId"));
            table.setPrimaryKey("localId");
            return table;
        }
        return transaction.getTable("class_RealmMessageSetting");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch; only a table that passes every
     * check is used by the accessors.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmMessageSetting")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmMessageSetting class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmMessageSetting");
        // The count must be exactly six, so extra columns fail too.
        if (table.getColumnCount() != 6) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 6 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Name-to-type map over the six columns; the count check above keeps the loop within
        // range.
        for (long i = 0; i < 6; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Every expected name must exist before any index is stored.
        for (String fieldName : getFieldNames()) {
            if (table.getColumnIndex(fieldName) == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmMessageSetting");
            }
        }

        // Indexes are stored before the type checks because the link-target check below reads
        // INDEX_MESSAGE.
        INDEX_LOCALID = table.getColumnIndex("localId");
        INDEX_REMOTEID = table.getColumnIndex("remoteId");
        INDEX_CREATEDAT = table.getColumnIndex("createdAt");
        INDEX_UPDATEDAT = table.getColumnIndex("updatedAt");
        INDEX_MESSAGE = table.getColumnIndex("message");
        INDEX_STATUS = table.getColumnIndex("status");

        // Same key rules as the other entities: localId must be a STRING primary key with a search
        // index, and remoteId a STRING with a search index.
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
        if (!columnTypes.containsKey("message")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'message'");
        }
        // A LINK column alone is not enough; its target must also match the RealmMessage table
        // checked below.
        if (columnTypes.get("message") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmMessage' for field 'message'");
        }
        // The linked class must have a table in this Realm before its schema can be compared.
        if (!transaction.hasTable("class_RealmMessage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmMessage' for field 'message'");
        }
        Table messageTable = transaction.getTable("class_RealmMessage");
        // hasSameSchema compares the table the column actually links to against the current
        // class_RealmMessage table, so a link to some other class fails here.
        if (!table.getLinkTarget(INDEX_MESSAGE).hasSameSchema(messageTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'message': '" + table.getLinkTarget(INDEX_MESSAGE).getName() + "' expected - was '" + messageTable.getName() + "'");
        }
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'status'");
        }
        // status must be INTEGER, matching the long read that getStatus casts to int.
        if (columnTypes.get("status") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'status'");
        }
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Hashes row identity, path then table name then row index, with 17 and 31; the XOR shift
     * keeps row indexes above 2^32 from losing their high bits.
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
     * Equal only for another proxy of this class on the same row index of a same-named table in a
     * Realm with the same path; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmMessageSettingRealmProxy aRealmMessageSetting = (RealmMessageSettingRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmMessageSetting.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmMessageSetting.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmMessageSetting.row.getIndex()) return false;

        return true;
    }

}
