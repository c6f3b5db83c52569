/*
 * Backs the RealmTransactionPayout model with one row of the "class_RealmTransactionPayout" table,
 * so each getter and setter reads or writes a column of that row through the realm and row fields
 * the proxy holds. initTable builds the table with its columns, links and key. validateTable
 * checks an existing table against the same layout and fills the static column indices that the
 * accessors use, so it must run before any accessor does. The JSON, stream and copy methods create
 * or find a row and then fill it through the setters, recursing into the payout and transaction
 * proxies for linked objects. Equality and hashing go by realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalsaza.payyourselfie.service.realm.model.RealmPayout;
import com.jalsaza.payyourselfie.service.realm.model.RealmTransaction;
import com.jalsaza.payyourselfie.service.realm.model.RealmTransactionPayout;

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

public class RealmTransactionPayoutRealmProxy extends RealmTransactionPayout
    implements RealmObjectProxy {

  /**
   * Holds the eight column names in the order initTable adds them; validateTable walks this list
   * to fill columnIndices, and the list cannot be modified.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("localId");
    fieldNames.add("remoteId");
    fieldNames.add("createdAt");
    fieldNames.add("updatedAt");
    fieldNames.add("value");
    fieldNames.add("payout");
    fieldNames.add("transaction");
    fieldNames.add("status");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * These column positions are static, so every proxy instance shares them; only validateTable
   * assigns them, and until it runs they keep Java's default of 0.
   */
  private static long INDEX_LOCALID;
  private static long INDEX_REMOTEID;
  private static long INDEX_CREATEDAT;
  private static long INDEX_UPDATEDAT;
  private static long INDEX_VALUE;
  private static long INDEX_PAYOUT;
  private static long INDEX_TRANSACTION;
  private static long INDEX_STATUS;
  /**
   * Stays null until validateTable runs, so getColumnIndices returns null before then.
   */
  private static Map<String, Long> columnIndices;

  @Override
  public String getLocalId() {
    // Checks that the realm can still be used before the row is read; every plain-column accessor
    // below starts the same way.
    realm.checkIfValid();
    return (java.lang.String) row.getString(INDEX_LOCALID);
  }

  @Override
  public void setLocalId(String value) {
    realm.checkIfValid();
    row.setString(INDEX_LOCALID, (String) value);
  }

  @Override
  public String getRemoteId() {
    realm.checkIfValid();
    return (java.lang.String) row.getString(INDEX_REMOTEID);
  }

  @Override
  public void setRemoteId(String value) {
    realm.checkIfValid();
    row.setString(INDEX_REMOTEID, (String) value);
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
  public double getValue() {
    realm.checkIfValid();
    return (double) row.getDouble(INDEX_VALUE);
  }

  @Override
  public void setValue(double value) {
    realm.checkIfValid();
    row.setDouble(INDEX_VALUE, (double) value);
  }

  @Override
  public RealmPayout getPayout() {
    // A link column holds only a row index, which realm.get turns into a RealmPayout proxy for
    // that row; an empty link yields null.
    return row.isNullLink(INDEX_PAYOUT) ? null : realm.get(RealmPayout.class, row.getLink(INDEX_PAYOUT));
  }

  @Override
  public void setPayout(RealmPayout value) {
    if (value == null) {
        // Passing null clears the link rather than deleting the linked payout row.
        row.nullifyLink(INDEX_PAYOUT);
        return;
    }
    // Only the target's row index is stored, so value must already be backed by a row in this
    // realm.
    row.setLink(INDEX_PAYOUT, value.row.getIndex());
  }

  @Override
  @SuppressWarnings("cast")
  public RealmTransaction getTransaction() {
    // Resolves the stored row index into a RealmTransaction proxy in the same way as getPayout,
    // with null for an empty link.
    return row.isNullLink(INDEX_TRANSACTION) ? null : realm.get(RealmTransaction.class, row.getLink(INDEX_TRANSACTION));
  }

  @Override
  public void setTransaction(RealmTransaction value) {
    if (value == null) {
        row.nullifyLink(INDEX_TRANSACTION);
        return;
    }
    row.setLink(INDEX_TRANSACTION, value.row.getIndex());
  }

  @Override
  public int getStatus() {
    realm.checkIfValid();
    // The column holds a long and is narrowed to int here; setStatus only ever writes widened int
    // values.
    return (int) row.getLong(INDEX_STATUS);
  }

  @Override
  public void setStatus(int value) {
    realm.checkIfValid();
    row.setLong(INDEX_STATUS, (long) value);
  }

  public static Table initTable(ImplicitTransaction transaction) {
    // Builds the table only when it is absent. The order of the addColumn calls fixes the column
    // positions that FIELD_NAMES mirrors.
    if (!transaction.hasTable("class_RealmTransactionPayout")) {
      Table table = transaction.getTable("class_RealmTransactionPayout");
      table.addColumn(ColumnType.STRING, "localId");
      table.addColumn(ColumnType.STRING, "remoteId");
      table.addColumn(ColumnType.DATE, "createdAt");
      table.addColumn(ColumnType.DATE, "updatedAt");
      table.addColumn(ColumnType.DOUBLE, "value");
      // A link column needs its target table to exist first, so the payout table is created here
      // if no other step has created it yet.
      if (!transaction.hasTable("class_RealmPayout")) {
        RealmPayoutRealmProxy.initTable(transaction);
      }
      table.addColumnLink(ColumnType.LINK, "payout", transaction.getTable("class_RealmPayout"));
      // The transaction table is created here for the same reason, before its link column is
      // added.
      if (!transaction.hasTable("class_RealmTransaction")) {
        RealmTransactionRealmProxy.initTable(transaction);
      }
      table.addColumnLink(ColumnType.LINK, "transaction", transaction.getTable("class_RealmTransaction"));
      table.addColumn(ColumnType.INTEGER, "status");
      // validateTable rejects a table whose localId or remoteId column has no search index, so
      // both indexes are added here along with the key.
      table.addSearchIndex(table.getColumnIndex("localId"));
      table.addSearchIndex(table.getColumnIndex("remoteId"));
      table.setPrimaryKey("localId");
      return table;
    }
    // An existing table is returned as it is; its layout is checked only by validateTable.
    return transaction.getTable("class_RealmTransactionPayout");
  }

  public static void validateTable(ImplicitTransaction transaction) {
    if (!transaction.hasTable("class_RealmTransactionPayout")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "The RealmTransactionPayout class is missing from the schema for this Realm.");
    }
    Table table = transaction.getTable("class_RealmTransactionPayout");
    // Exactly eight columns are required, so an extra column fails here as surely as a missing
    // one.
    if (table.getColumnCount() != 8) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
    }
    Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
    // Snapshots each column's name and type so the per-field checks below can look them up by
    // name.
    for (long i = 0; i < 8; i++) {
        columnTypes.put(table.getColumnName(i), table.getColumnType(i));
    }

    columnIndices = new HashMap<String, Long>();
    for (String fieldName : getFieldNames()) {
      // A result of -1 means the named column does not exist, which stops validation with a
      // migration error.
      long index = table.getColumnIndex(fieldName);
      if (index == -1) {
        throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmTransactionPayout");
      }
      columnIndices.put(fieldName, index);
    }
    // These indices are assigned before the type checks because the link checks below call
    // getLinkTarget with INDEX_PAYOUT and INDEX_TRANSACTION.
    INDEX_LOCALID = table.getColumnIndex("localId");
    INDEX_REMOTEID = table.getColumnIndex("remoteId");
    INDEX_CREATEDAT = table.getColumnIndex("createdAt");
    INDEX_UPDATEDAT = table.getColumnIndex("updatedAt");
    INDEX_VALUE = table.getColumnIndex("value");
    INDEX_PAYOUT = table.getColumnIndex("payout");
    INDEX_TRANSACTION = table.getColumnIndex("transaction");
    INDEX_STATUS = table.getColumnIndex("status");

    if (!columnTypes.containsKey("localId")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'localId'");
    }
    if (columnTypes.get("localId") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'localId'");
    }
    // The table's primary key must be the localId column itself, not merely some string column.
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
    if (!columnTypes.containsKey("value")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'value'");
    }
    if (columnTypes.get("value") != ColumnType.DOUBLE) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'value'");
    }
    if (!columnTypes.containsKey("payout")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'payout'");
    }
    if (columnTypes.get("payout") != ColumnType.LINK) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmPayout' for field 'payout'");
    }
    if (!transaction.hasTable("class_RealmPayout")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmPayout' for field 'payout'");
    }
    Table payoutTable = transaction.getTable("class_RealmPayout");
    // The link column must point at a table whose schema matches the current RealmPayout table.
    if (!table.getLinkTarget(INDEX_PAYOUT).hasSameSchema(payoutTable)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'payout': '" + table.getLinkTarget(INDEX_PAYOUT).getName() + "' expected - was '" + payoutTable.getName() + "'");
    }
    if (!columnTypes.containsKey("transaction")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'transaction'");
    }
    if (columnTypes.get("transaction") != ColumnType.LINK) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmTransaction' for field 'transaction'");
    }
    if (!transaction.hasTable("class_RealmTransaction")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmTransaction' for field 'transaction'");
    }
    Table transactionTable = transaction.getTable("class_RealmTransaction");
    // The same schema comparison is made for the transaction link against the RealmTransaction
    // table.
    if (!table.getLinkTarget(INDEX_TRANSACTION).hasSameSchema(transactionTable)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'transaction': '" + table.getLinkTarget(INDEX_TRANSACTION).getName() + "' expected - was '" + transactionTable.getName() + "'");
    }
    if (!columnTypes.containsKey("status")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'status'");
    }
    if (columnTypes.get("status") != ColumnType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'status'");
    }
  }

  public static String getTableName() {
    return "class_RealmTransactionPayout";
  }

  public static List<String> getFieldNames() {
    return FIELD_NAMES;
  }

  public static Map<String, Long> getColumnIndices() {
    return columnIndices;
  }

  public static RealmTransactionPayout createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    RealmTransactionPayout obj = null;
    // With update set, an existing row whose localId matches the JSON value is reused and wrapped
    // in a new proxy instead of a new row being created.
    if (update) {
      Table table = realm.getTable(RealmTransactionPayout.class);
      long pkColumnIndex = table.getPrimaryKey();
      // org.json's isNull is true both for a missing key and for an explicit null, so in either
      // case no lookup is made and a new object is created below.
      if (!json.isNull("localId")) {
        long rowIndex = table.findFirstString(pkColumnIndex, json.getString("localId"));
        if (rowIndex != -1) {
          obj = new RealmTransactionPayoutRealmProxy();
          obj.realm = realm;
          obj.row = table.getUncheckedRow(rowIndex);
        }
      }
    }
    if (obj == null) {
      // This is reached when update is false, when the key is absent or null, or when no row
      // matched.
      obj = realm.createObject(RealmTransactionPayout.class);
    }
    // Here has and isNull are kept apart: an absent key leaves the field as it is, while an
    // explicit null stores an empty string.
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
    // A date may arrive either as a string, which JsonUtils parses, or as a number read as
    // milliseconds since the epoch; absent or null keys are skipped.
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
    if (!json.isNull("value")) {
      obj.setValue((double) json.getDouble("value"));
    }
    if (!json.isNull("payout")) {
      // The nested payout object is created or updated recursively with the same update flag, and
      // the result is then linked.
      RealmPayout payoutObj = RealmPayoutRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("payout"), update);
      obj.setPayout(payoutObj);
    }
    if (!json.isNull("transaction")) {
      RealmTransaction transactionObj = RealmTransactionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("transaction"), update);
      obj.setTransaction(transactionObj);
    }
    if (!json.isNull("status")) {
      // getInt reads the value, and setStatus stores it widened to long.
      obj.setStatus((int) json.getInt("status"));
    }
    return obj;
  }

  public static RealmTransactionPayout createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // The streaming path always creates a new object and never looks up an existing row by
    // localId.
    RealmTransactionPayout obj = realm.createObject(RealmTransactionPayout.class);
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("localId")) {
        // A JSON null still has to be consumed with skipValue so that the reader moves on to the
        // next name.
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
        } else {
          if (reader.peek() == JsonToken.NUMBER) {
            long timestamp = reader.nextLong();
            // Negative numbers are ignored, so a timestamp of -5 leaves createdAt unset while 0
            // sets it to the epoch.
            if (timestamp > -1) {
              obj.setCreatedAt(new Date(timestamp));
            }
          } else {
            // A non-number token is read as a string and parsed into a date.
            obj.setCreatedAt(JsonUtils.stringToDate(reader.nextString()));
          }
        }
      } else if (name.equals("updatedAt")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          if (reader.peek() == JsonToken.NUMBER) {
            long timestamp = reader.nextLong();
            if (timestamp > -1) {
              obj.setUpdatedAt(new Date(timestamp));
            }
          } else {
            obj.setUpdatedAt(JsonUtils.stringToDate(reader.nextString()));
          }
        }
      } else if (name.equals("value")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setValue((double) reader.nextDouble());
        }
      } else if (name.equals("payout")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          // The reader is positioned at the nested object, and the payout proxy consumes the whole
          // object before the loop continues.
          RealmPayout payoutObj = RealmPayoutRealmProxy.createUsingJsonStream(realm, reader);
          obj.setPayout(payoutObj);
        }
      } else if (name.equals("transaction")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          RealmTransaction transactionObj = RealmTransactionRealmProxy.createUsingJsonStream(realm, reader);
          obj.setTransaction(transactionObj);
        }
      } else if (name.equals("status")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setStatus((int) reader.nextInt());
        }
      } else {
        // Unknown names have their values skipped, which keeps the reader aligned on the next
        // name.
        reader.skipValue();
      }
    }
    reader.endObject();
    return obj;
  }

  public static RealmTransactionPayout copyOrUpdate(Realm realm, RealmTransactionPayout object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
    // An object already managed by a realm at the same path is returned unchanged, and nothing is
    // copied.
    if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
      return object;
    }
    RealmTransactionPayout realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(RealmTransactionPayout.class);
      long pkColumnIndex = table.getPrimaryKey();
      // A null key cannot be looked up, so update mode throws instead of searching.
      if (object.getLocalId() == null) {
        throw new IllegalArgumentException("Primary key value must not be null.");
      }
      long rowIndex = table.findFirstString(pkColumnIndex, object.getLocalId());
      if (rowIndex != -1) {
        realmObject = new RealmTransactionPayoutRealmProxy();
        realmObject.realm = realm;
        realmObject.row = table.getUncheckedRow(rowIndex);
        // The match is cached before update runs so that nested references back to this object
        // resolve to the same proxy.
        cache.put(object, (RealmObjectProxy) realmObject);
      } else {
        // When no row has this key, the object is copied into a new row even though an update was
        // asked for.
        canUpdate = false;
      }
    }
    if (canUpdate) {
      return update(realm, realmObject, object, cache);
    } else {
      return copy(realm, object, update, cache);
    }
  }

  public static RealmTransactionPayout copy(Realm realm, RealmTransactionPayout newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
    // The row is created with its primary key value at once. The cache entry is made next, before
    // any link is followed, so a cycle that leads back here finds the new proxy.
    RealmTransactionPayout realmObject = realm.createObject(RealmTransactionPayout.class, newObject.getLocalId());
    cache.put(newObject, (RealmObjectProxy) realmObject);
    // Null strings are stored as empty strings, so a copied object never carries a null localId or
    // remoteId.
    realmObject.setLocalId(newObject.getLocalId() != null ? newObject.getLocalId() : "");
    realmObject.setRemoteId(newObject.getRemoteId() != null ? newObject.getRemoteId() : "");
    // Null dates are replaced by new Date(0), the epoch.
    realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0));
    realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0));
    realmObject.setValue(newObject.getValue());

    RealmPayout payoutObj = newObject.getPayout();
    if (payoutObj != null) {
      // A payout already copied in this pass is reused from the cache, so two references to one
      // payout end up as one row.
      RealmPayout cachepayout = (RealmPayout) cache.get(payoutObj);
      if (cachepayout != null) {
        realmObject.setPayout(cachepayout);
      }
      else {
        // Otherwise the payout is copied or updated recursively with the same update flag, and the
        // result is linked.
        realmObject.setPayout(RealmPayoutRealmProxy.copyOrUpdate(realm, payoutObj, update, cache));
      }
    }

    // A null transaction leaves the link unset on the new row, whereas update clears it
    // explicitly.
    RealmTransaction transactionObj = newObject.getTransaction();
    if (transactionObj != null) {
      RealmTransaction cachetransaction = (RealmTransaction) cache.get(transactionObj);
      if (cachetransaction != null) {
        realmObject.setTransaction(cachetransaction);
      }
      else {
        realmObject.setTransaction(RealmTransactionRealmProxy.copyOrUpdate(realm, transactionObj, update, cache));
      }
    }
    realmObject.setStatus(newObject.getStatus());
    return realmObject;
  }

  /**
   * Overwrites every field except localId, which already matched during lookup, on a row found by
   * copyOrUpdate.
   */
  static RealmTransactionPayout update(Realm realm, RealmTransactionPayout realmObject, RealmTransactionPayout newObject, Map<RealmObject, RealmObjectProxy> cache) {
    realmObject.setRemoteId(newObject.getRemoteId() != null ? newObject.getRemoteId() : "");
    realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0));
    realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0));
    realmObject.setValue(newObject.getValue());

    RealmPayout payoutObj = newObject.getPayout();
    if (payoutObj != null) {
      RealmPayout cachepayout = (RealmPayout) cache.get(payoutObj);
      if (cachepayout != null) {
        realmObject.setPayout(cachepayout);
      }
      else {
        // Nested objects are always handled in update mode here, so linked rows with existing keys
        // are updated as well.
        realmObject.setPayout(RealmPayoutRealmProxy.copyOrUpdate(realm, payoutObj, true, cache));
      }
    }
    else {
      // A null payout on the source clears any existing link on the stored row.
      realmObject.setPayout(null);
    }

    RealmTransaction transactionObj = newObject.getTransaction();
    if (transactionObj != null) {
      RealmTransaction cachetransaction = (RealmTransaction) cache.get(transactionObj);
      if (cachetransaction != null) {
        realmObject.setTransaction(cachetransaction);
      }
      else {
        realmObject.setTransaction(RealmTransactionRealmProxy.copyOrUpdate(realm, transactionObj, true, cache));
      }
    }
    else {
      // The transaction link is cleared in the same way when the source has none.
      realmObject.setTransaction(null);
    }
    realmObject.setStatus(newObject.getStatus());
    return realmObject;
  }

  @Override
  public String toString() {
    // An invalid object prints as a fixed marker because none of its columns can be read.
    if (!isValid()) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("RealmTransactionPayout = [");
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
    stringBuilder.append("{value:");
    stringBuilder.append(getValue());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{payout:");
    // Linked objects are shown only by type name or "null", so printing never walks into the
    // linked rows.
    stringBuilder.append(getPayout() != null ? "RealmPayout" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{transaction:");
    stringBuilder.append(getTransaction() != null ? "RealmTransaction" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{status:");
    stringBuilder.append(getStatus());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public int hashCode() {
    // The hash combines realm path, table name and row index, the same three values that equals
    // compares, so equal proxies hash alike.
    String realmName = realm.getPath();
    String tableName = row.getTable().getName();
    long rowIndex = row.getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The 64-bit index is folded to 32 bits: 5 gives 5, while 4294967297 gives 4294967297 ^ 1 =
    // 4294967296, which casts to 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only another RealmTransactionPayoutRealmProxy can be equal, so a standalone
    // RealmTransactionPayout never equals a proxy.
    if (o == null || getClass() != o.getClass()) return false;
    RealmTransactionPayoutRealmProxy aRealmTransactionPayout = (RealmTransactionPayoutRealmProxy)o;

    String path = realm.getPath();
    String otherPath = aRealmTransactionPayout.realm.getPath();
    // The path comparison is null-safe: two null paths count as equal, and a null path differs
    // from any non-null path.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = row.getTable().getName();
    String otherTableName = aRealmTransactionPayout.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // With the same realm path and table, proxies are equal when they point at the same row index,
    // even if they are separate instances.
    if (row.getIndex() != aRealmTransactionPayout.row.getIndex()) return false;

    return true;
  }

}
