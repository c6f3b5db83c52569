/*
 * Backs a RealmSelfie with a row in the "class_RealmSelfie" table: each getter and setter checks
 * the owning Realm, then reads or writes one column of the bound row at a cached static column
 * index. initTable creates the table, and the RealmPrompt table it links to, with localId as an
 * indexed primary key. validateTable checks an existing table's twelve columns and fills the
 * static column indices, which are needed before any accessor reads the right column. JSON import
 * (from a JSONObject or a stream) and copyOrUpdate, copy and update create or reuse rows and hand
 * the prompt link to RealmPromptRealmProxy. Equality and hashing use the Realm path, table name
 * and row index, not field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalsaza.payyourselfie.service.realm.model.RealmPrompt;
import com.jalsaza.payyourselfie.service.realm.model.RealmSelfie;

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
 * Uses the realm and row fields inherited from RealmSelfie; the JSON and copy paths set both right
 * after constructing a proxy, and every accessor below dereferences them.
 */
public class RealmSelfieRealmProxy extends RealmSelfie
    implements RealmObjectProxy {

  /**
   * Maps each field name to its column index in the validated table; assigned only by
   * validateTable, so getColumnIndices returns null until validation has run.
   */
  private static Map<String, Long> columnIndices;
  /**
   * Lists the fields in the same order initTable adds the columns, so on a fresh table the column
   * indices 0 to 11 follow this order; validateTable looks up each name here.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("localId");
    fieldNames.add("remoteId");
    fieldNames.add("createdAt");
    fieldNames.add("updatedAt");
    fieldNames.add("userId");
    fieldNames.add("localImageUri");
    fieldNames.add("remoteImageUri");
    fieldNames.add("hasPrompt");
    fieldNames.add("prompt");
    fieldNames.add("status");
    fieldNames.add("latitude");
    fieldNames.add("longitude");
    // Wrapped read-only because getFieldNames hands out this same list and validateTable iterates
    // it.
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  public String getLocalId() {
    // Each plain accessor follows this pattern: checkIfValid on the owning Realm, then a row
    // access at a column index that validateTable stored.
    realm.checkIfValid();
    return row.getString(INDEX_LOCALID);
  }

  public void setLocalId(String value) {
    realm.checkIfValid();
    row.setString(INDEX_LOCALID, value);
  }

  public String getRemoteId() {
    realm.checkIfValid();
    return row.getString(INDEX_REMOTEID);
  }

  public void setRemoteId(String value) {
    realm.checkIfValid();
    row.setString(INDEX_REMOTEID, value);
  }

  public Date getCreatedAt() {
    realm.checkIfValid();
    return row.getDate(INDEX_CREATEDAT);
  }

  public void setCreatedAt(Date value) {
    realm.checkIfValid();
    row.setDate(INDEX_CREATEDAT, value);
  }

  public Date getUpdatedAt() {
    realm.checkIfValid();
    return row.getDate(INDEX_UPDATEDAT);
  }

  public void setUpdatedAt(Date value) {
    realm.checkIfValid();
    row.setDate(INDEX_UPDATEDAT, value);
  }

  public String getUserId() {
    realm.checkIfValid();
    return row.getString(INDEX_USERID);
  }

  public void setUserId(String value) {
    realm.checkIfValid();
    row.setString(INDEX_USERID, value);
  }

  public String getLocalImageUri() {
    realm.checkIfValid();
    return row.getString(INDEX_LOCALIMAGEURI);
  }

  public void setLocalImageUri(String value) {
    realm.checkIfValid();
    row.setString(INDEX_LOCALIMAGEURI, value);
  }

  public String getRemoteImageUri() {
    realm.checkIfValid();
    return row.getString(INDEX_REMOTEIMAGEURI);
  }

  public void setRemoteImageUri(String value) {
    realm.checkIfValid();
    row.setString(INDEX_REMOTEIMAGEURI, value);
  }

  public boolean isHasPrompt() {
    realm.checkIfValid();
    return row.getBoolean(INDEX_HASPROMPT);
  }

  public void setHasPrompt(boolean value) {
    realm.checkIfValid();
    row.setBoolean(INDEX_HASPROMPT, value);
  }

  public RealmPrompt getPrompt() {
    // A null link gives null; otherwise the linked row index is handed to realm.get to produce a
    // RealmPrompt for that row. Unlike the other accessors, this one does not call checkIfValid
    // first.
    return row.isNullLink(INDEX_PROMPT) ? null : realm.get(RealmPrompt.class, row.getLink(INDEX_PROMPT));
  }

  public void setPrompt(RealmPrompt value) {
    // A null value clears the link instead of storing an index.
    if (value == null) {
      row.nullifyLink(INDEX_PROMPT);
      return;
    }
    // Stores only the row index of the given prompt, so the value must already be backed by a row
    // in the table the link column targets; a prompt with no row fails on value.row.
    row.setLink(INDEX_PROMPT, value.row.getIndex());
  }

  public int getStatus() {
    realm.checkIfValid();
    // The column holds a 64-bit integer and the cast keeps only the low 32 bits, so a stored
    // 4294967301 (2^32 + 5) reads back as 5.
    return (int) row.getLong(INDEX_STATUS);
  }

  public void setStatus(int value) {
    realm.checkIfValid();
    row.setLong(INDEX_STATUS, (long) value);
  }

  public double getLatitude() {
    realm.checkIfValid();
    return row.getDouble(INDEX_LATITUDE);
  }

  public void setLatitude(double value) {
    realm.checkIfValid();
    row.setDouble(INDEX_LATITUDE, value);
  }

  public double getLongitude() {
    realm.checkIfValid();
    return row.getDouble(INDEX_LONGITUDE);
  }

  public void setLongitude(double value) {
    realm.checkIfValid();
    row.setDouble(INDEX_LONGITUDE, value);
  }

  /**
   * Builds the table only when it is absent; an existing table is returned as is, without any
   * schema check, which is left to validateTable.
   */
  public static Table initTable(ImplicitTransaction transaction) {
    if(!transaction.hasTable("class_RealmSelfie")) {
      Table table = transaction.getTable("class_RealmSelfie");
      table.addColumn(ColumnType.STRING, "localId");
      table.addColumn(ColumnType.STRING, "remoteId");
      table.addColumn(ColumnType.DATE, "createdAt");
      table.addColumn(ColumnType.DATE, "updatedAt");
      table.addColumn(ColumnType.STRING, "userId");
      table.addColumn(ColumnType.STRING, "localImageUri");
      table.addColumn(ColumnType.STRING, "remoteImageUri");
      table.addColumn(ColumnType.BOOLEAN, "hasPrompt");
      // The link column needs its target table to exist, so the RealmPrompt table is created here
      // first when it is missing.
      if (!transaction.hasTable("class_RealmPrompt")) {
        RealmPromptRealmProxy.initTable(transaction);
      }
      // The link column is added after hasPrompt, keeping it at the position that matches "prompt"
      // in FIELD_NAMES.
      table.addColumnLink(ColumnType.LINK, "prompt", transaction.getTable("class_RealmPrompt"));
      table.addColumn(ColumnType.INTEGER, "status");
      table.addColumn(ColumnType.DOUBLE, "latitude");
      table.addColumn(ColumnType.DOUBLE, "longitude");
      // validateTable later demands search indexes on both localId and remoteId, so both are
      // created here.
      table.addSearchIndex(table.getColumnIndex("localId"));
      table.addSearchIndex(table.getColumnIndex("remoteId"));
      // localId becomes the primary key that the update paths search with findFirstString.
      table.setPrimaryKey("localId");
      return table;
    }
    return transaction.getTable("class_RealmSelfie");
  }

  /**
   * Throws RealmMigrationNeededException on the first mismatch; on success it leaves columnIndices
   * and every INDEX_ field pointing at this table's columns.
   */
  public static void validateTable(ImplicitTransaction transaction) {
    if (!transaction.hasTable("class_RealmSelfie")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "The RealmSelfie class is missing from the schema for this Realm.");
    }
    Table table = transaction.getTable("class_RealmSelfie");
    // The count must be exactly 12, so extra columns are rejected as well as missing ones.
    if (table.getColumnCount() != 12) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 12 but was " + table.getColumnCount());
    }
    Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
    // Reading columns 0 to 11 stays within range because the count was just checked; the map lets
    // the per-field type checks below look up each column by name.
    for (long i = 0; i < 12; i++) {
      columnTypes.put(table.getColumnName(i), table.getColumnType(i));
    }

    // The map and the INDEX_ fields are filled before the type checks further down, so a
    // validation that throws there still leaves them set from this table.
    columnIndices = new HashMap<String, Long>();
    for(String fieldName : getFieldNames()) {
      long index = table.getColumnIndex(fieldName);
      // getColumnIndex gives -1 when no column has that name.
      if (index == -1) {
        throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmSelfie");
      }
      columnIndices.put(fieldName, index);
    }
    INDEX_LOCALID = table.getColumnIndex("localId");
    INDEX_REMOTEID = table.getColumnIndex("remoteId");
    INDEX_CREATEDAT = table.getColumnIndex("createdAt");
    INDEX_UPDATEDAT = table.getColumnIndex("updatedAt");
    INDEX_USERID = table.getColumnIndex("userId");
    INDEX_LOCALIMAGEURI = table.getColumnIndex("localImageUri");
    INDEX_REMOTEIMAGEURI = table.getColumnIndex("remoteImageUri");
    INDEX_HASPROMPT = table.getColumnIndex("hasPrompt");
    INDEX_PROMPT = table.getColumnIndex("prompt");
    INDEX_STATUS = table.getColumnIndex("status");
    INDEX_LATITUDE = table.getColumnIndex("latitude");
    INDEX_LONGITUDE = table.getColumnIndex("longitude");

    if (!columnTypes.containsKey("localId")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'localId'");
    } else if (columnTypes.get("localId") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'localId'");
    }
    // The primary key must be localId's column, not merely some key.
    if (table.getPrimaryKey() != table.getColumnIndex("localId")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'localId'");
    }
    // The primary key column must also have a search index, as initTable creates.
    if (!table.hasSearchIndex(table.getColumnIndex("localId"))) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'localId'");
    }
    if (!columnTypes.containsKey("remoteId")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remoteId'");
    } else if (columnTypes.get("remoteId") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'remoteId'");
    }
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
    if (!columnTypes.containsKey("localImageUri")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'localImageUri'");
    } else if (columnTypes.get("localImageUri") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'localImageUri'");
    }
    if (!columnTypes.containsKey("remoteImageUri")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remoteImageUri'");
    } else if (columnTypes.get("remoteImageUri") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'remoteImageUri'");
    }
    if (!columnTypes.containsKey("hasPrompt")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'hasPrompt'");
    } else if (columnTypes.get("hasPrompt") != ColumnType.BOOLEAN) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'hasPrompt'");
    }
    if (!columnTypes.containsKey("prompt")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'prompt'");
    } else if (columnTypes.get("prompt") != ColumnType.LINK) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmPrompt' for field 'prompt'");
    }
    if (!transaction.hasTable("class_RealmPrompt")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmPrompt' for field 'prompt'");
    }
    Table promptTable = transaction.getTable("class_RealmPrompt");
    // The link column's target must have the same schema as the current RealmPrompt table; the
    // message names both tables when they differ.
    if (!table.getLinkTarget(INDEX_PROMPT).hasSameSchema(promptTable)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'prompt': '" + table.getLinkTarget(INDEX_PROMPT).getName() + "' expected - was '" + promptTable.getName() + "'");
    }
    if (!columnTypes.containsKey("status")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'status'");
    } else if (columnTypes.get("status") != ColumnType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'status'");
    }
    if (!columnTypes.containsKey("latitude")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'latitude'");
    } else if (columnTypes.get("latitude") != ColumnType.DOUBLE) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'latitude'");
    }
    if (!columnTypes.containsKey("longitude")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'longitude'");
    } else if (columnTypes.get("longitude") != ColumnType.DOUBLE) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'longitude'");
    }
  }

  public static String getTableName() {
    return "class_RealmSelfie";
  }

  public static List<String> getFieldNames() {
    return FIELD_NAMES;
  }

  public static Map<String,Long> getColumnIndices() {
    return columnIndices;
  }

  @SuppressWarnings("cast")
  public static RealmSelfie createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    RealmSelfie obj = null;
    if (update) {
      // Reuse the existing row with the same primary key, if any
      Table table = realm.getTable(RealmSelfie.class);
      long pkColumnIndex = table.getPrimaryKey();
      // org.json's isNull is true for both a missing key and an explicit null, so in either case
      // the lookup is skipped and a new object is made.
      if (!json.isNull("localId")) {
        long rowIndex = table.findFirstString(pkColumnIndex, json.getString("localId"));
        // -1 means no row has that primary key, leaving obj null so the next step creates one.
        if (rowIndex != -1) {
          obj = new RealmSelfieRealmProxy();
          obj.realm = realm;
          obj.row = table.getUncheckedRow(rowIndex);
        }
      }
    }
    if (obj == null) {
      // Created without a key value; localId is then set from the JSON just below when it is
      // present.
      obj = realm.createObject(RealmSelfie.class);
    }
    // String fields use has() before isNull(): an absent key leaves the column untouched, while an
    // explicit null stores "".
    if (json.has("localId")) {
      if (json.isNull("localId")) {
        obj.setLocalId("");
      } else {
        obj.setLocalId((String)json.getString("localId"));
      }
    }
    if (json.has("remoteId")) {
      if (json.isNull("remoteId")) {
        obj.setRemoteId("");
      } else {
        obj.setRemoteId((String)json.getString("remoteId"));
      }
    }
    // A missing or null date is left unchanged; a string is parsed by JsonUtils.stringToDate, and
    // anything else is read as milliseconds since the epoch, so 1000 becomes one second past it.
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
        obj.setUserId((String)json.getString("userId"));
      }
    }
    if (json.has("localImageUri")) {
      if (json.isNull("localImageUri")) {
        obj.setLocalImageUri("");
      } else {
        obj.setLocalImageUri((String)json.getString("localImageUri"));
      }
    }
    if (json.has("remoteImageUri")) {
      if (json.isNull("remoteImageUri")) {
        obj.setRemoteImageUri("");
      } else {
        obj.setRemoteImageUri((String)json.getString("remoteImageUri"));
      }
    }
    // Missing or null primitives leave the column unchanged rather than resetting it.
    if (!json.isNull("hasPrompt")) {
      obj.setHasPrompt((boolean)json.getBoolean("hasPrompt"));
    }
    if (!json.isNull("prompt")) {
      // The nested prompt object is created or updated with the same update flag, then linked to
      // this row.
      RealmPrompt promptObj = RealmPromptRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("prompt"), update);
      obj.setPrompt(promptObj);
    }
    if (!json.isNull("status")) {
      obj.setStatus((int)json.getInt("status"));
    }
    if (!json.isNull("latitude")) {
      obj.setLatitude((double)json.getDouble("latitude"));
    }
    if (!json.isNull("longitude")) {
      obj.setLongitude((double)json.getDouble("longitude"));
    }
    return obj;
  }

  public static RealmSelfie createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Always creates a new row; unlike the JSONObject path there is no primary key lookup and no
    // update mode.
    RealmSelfie obj = realm.createObject(RealmSelfie.class);
    reader.beginObject();
    // Reads each name once and dispatches on it; the value must then be consumed by exactly one
    // read or skip so the reader stays aligned for the next name.
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("localId")) {
        // An explicit null stores "" and skipValue consumes the null token.
        if (reader.peek() == JsonToken.NULL) {
          obj.setLocalId("");
          reader.skipValue();
        } else {
          obj.setLocalId((String)reader.nextString());
        }
      } else if (name.equals("remoteId")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.setRemoteId("");
          reader.skipValue();
        } else {
          obj.setRemoteId((String)reader.nextString());
        }
      } else if (name.equals("createdAt")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          // A number is read as epoch milliseconds and negative values are ignored, so -5 leaves
          // createdAt unset; any other token is read as a string and parsed as a date.
          if (reader.peek() == JsonToken.NUMBER) {
            long timestamp = reader.nextLong();
            if (timestamp > -1) {
              obj.setCreatedAt(new Date(timestamp));
            }
          } else {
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
      } else if (name.equals("userId")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.setUserId("");
          reader.skipValue();
        } else {
          obj.setUserId((String)reader.nextString());
        }
      } else if (name.equals("localImageUri")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.setLocalImageUri("");
          reader.skipValue();
        } else {
          obj.setLocalImageUri((String)reader.nextString());
        }
      } else if (name.equals("remoteImageUri")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.setRemoteImageUri("");
          reader.skipValue();
        } else {
          obj.setRemoteImageUri((String)reader.nextString());
        }
      } else if (name.equals("hasPrompt")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setHasPrompt((boolean)reader.nextBoolean());
        }
      } else if (name.equals("prompt")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          // The reader is positioned at the prompt value, and the nested call reads it to build
          // the linked RealmPrompt.
          RealmPrompt promptObj = RealmPromptRealmProxy.createUsingJsonStream(realm, reader);
          obj.setPrompt(promptObj);
        }
      } else if (name.equals("status")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setStatus((int)reader.nextInt());
        }
      } else if (name.equals("latitude")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setLatitude((double)reader.nextDouble());
        }
      } else if (name.equals("longitude")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setLongitude((double)reader.nextDouble());
        }
      } else {
        // Unknown names have their values skipped, so extra JSON fields do not break parsing.
        reader.skipValue();
      }
    }
    // Reached once hasNext is false, closing the object opened at the start.
    reader.endObject();
    return obj;
  }

  public static RealmSelfie copyOrUpdate(Realm realm, RealmSelfie object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
    // An object already bound to a Realm with the same path is returned unchanged, with nothing
    // copied and nothing added to the cache.
    if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
      return object;
    }
    RealmSelfie realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(RealmSelfie.class);
      long pkColumnIndex = table.getPrimaryKey();
      // A null localId is rejected only in update mode, where it is needed for the lookup.
      if (object.getLocalId() == null) {
        throw new IllegalArgumentException("Primary key value must not be null.");
      }
      long rowIndex = table.findFirstString(pkColumnIndex, object.getLocalId());
      if (rowIndex != -1) {
        realmObject = new RealmSelfieRealmProxy();
        realmObject.realm = realm;
        realmObject.row = table.getUncheckedRow(rowIndex);
        // The source object is mapped to the existing row before its fields are written, so nested
        // copies that meet it again reuse this row.
        cache.put(object, (RealmObjectProxy) realmObject);
      } else {
        // With no matching row, the update falls back to a plain copy, which still receives the
        // original update flag for the nested prompt.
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
   * Creates the row with its primary key value and registers it in the cache before copying
   * fields, so a reference back to newObject through the prompt resolves to this row instead of a
   * second copy.
   */
  public static RealmSelfie copy(Realm realm, RealmSelfie newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
    RealmSelfie realmObject = realm.createObject(RealmSelfie.class, newObject.getLocalId());
    cache.put(newObject, (RealmObjectProxy) realmObject);
    // Null strings become "" and null dates become new Date(0), the epoch, so the new row never
    // holds null in these columns.
    realmObject.setLocalId(newObject.getLocalId() != null ? newObject.getLocalId() : "");
    realmObject.setRemoteId(newObject.getRemoteId() != null ? newObject.getRemoteId() : "");
    realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0));
    realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0));
    realmObject.setUserId(newObject.getUserId() != null ? newObject.getUserId() : "");
    realmObject.setLocalImageUri(newObject.getLocalImageUri() != null ? newObject.getLocalImageUri() : "");
    realmObject.setRemoteImageUri(newObject.getRemoteImageUri() != null ? newObject.getRemoteImageUri() : "");
    realmObject.setHasPrompt(newObject.isHasPrompt());

    RealmPrompt promptObj = newObject.getPrompt();
    // A null prompt leaves the fresh row's link unset; otherwise a prompt already copied in this
    // pass is reused from the cache, and only uncached ones go through
    // RealmPromptRealmProxy.copyOrUpdate.
    if (promptObj != null) {
      RealmPrompt cacheprompt = (RealmPrompt) cache.get(promptObj);
      if (cacheprompt != null) {
        realmObject.setPrompt(cacheprompt);
      } else {
        realmObject.setPrompt(RealmPromptRealmProxy.copyOrUpdate(realm, promptObj, update, cache));
      }
    }
    realmObject.setStatus(newObject.getStatus());
    realmObject.setLatitude(newObject.getLatitude());
    realmObject.setLongitude(newObject.getLongitude());
    return realmObject;
  }

  /**
   * Overwrites every column of the matched row except localId, which already equals the source's
   * key, using the same "" and epoch defaults as copy.
   */
  static RealmSelfie update(Realm realm, RealmSelfie realmObject, RealmSelfie newObject, Map<RealmObject, RealmObjectProxy> cache) {
    realmObject.setRemoteId(newObject.getRemoteId() != null ? newObject.getRemoteId() : "");
    realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0));
    realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0));
    realmObject.setUserId(newObject.getUserId() != null ? newObject.getUserId() : "");
    realmObject.setLocalImageUri(newObject.getLocalImageUri() != null ? newObject.getLocalImageUri() : "");
    realmObject.setRemoteImageUri(newObject.getRemoteImageUri() != null ? newObject.getRemoteImageUri() : "");
    realmObject.setHasPrompt(newObject.isHasPrompt());
    RealmPrompt promptObj = newObject.getPrompt();
    if (promptObj != null) {
      RealmPrompt cacheprompt = (RealmPrompt) cache.get(promptObj);
      if (cacheprompt != null) {
        realmObject.setPrompt(cacheprompt);
      } else {
        // Nested prompts are always copied in update mode here, so a prompt whose key matches an
        // existing row overwrites it.
        realmObject.setPrompt(RealmPromptRealmProxy.copyOrUpdate(realm, promptObj, true, cache));
      }
    } else {
      // Unlike copy, a null source prompt clears any existing link on the reused row.
      realmObject.setPrompt(null);
    }
    realmObject.setStatus(newObject.getStatus());
    realmObject.setLatitude(newObject.getLatitude());
    realmObject.setLongitude(newObject.getLongitude());
    return realmObject;
  }

  @Override
  public String toString() {
    // A row no longer valid prints a fixed text instead of touching its columns.
    if (!isValid()) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("RealmSelfie = [");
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
    stringBuilder.append("{localImageUri:");
    stringBuilder.append(getLocalImageUri());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{remoteImageUri:");
    stringBuilder.append(getRemoteImageUri());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{hasPrompt:");
    stringBuilder.append(isHasPrompt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{prompt:");
    // The prompt is shown only by type name or "null", so printing never descends into the linked
    // object.
    stringBuilder.append(getPrompt() != null ? "RealmPrompt" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{status:");
    stringBuilder.append(getStatus());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{latitude:");
    stringBuilder.append(getLatitude());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{longitude:");
    stringBuilder.append(getLongitude());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public int hashCode() {
    // The hash is built from the Realm path, table name and row index, so two proxies for the same
    // row hash alike whatever their field values.
    String realmName = realm.getPath();
    String tableName = row.getTable().getName();
    long rowIndex = row.getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into an int by XORing its high half into its low half, so row
    // index 5 contributes 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only another RealmSelfieRealmProxy can be equal; a plain RealmSelfie that is not bound to a
    // row never is.
    if (o == null || getClass() != o.getClass()) return false;

    RealmSelfieRealmProxy aRealmSelfie = (RealmSelfieRealmProxy)o;

    String path = realm.getPath();
    String otherPath = aRealmSelfie.realm.getPath();
    // Paths compare with null-safe equality, so two null paths count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = row.getTable().getName();
    String otherTableName = aRealmSelfie.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // After matching path and table, the row index alone decides equality, matching the inputs
    // used by hashCode.
    if (row.getIndex() != aRealmSelfie.row.getIndex()) return false;

    return true;
  }

  /**
   * Column indices for each field, set by validateTable; until then they hold Java's default 0, so
   * every accessor would address the first column.
   */
  private static long INDEX_LOCALID;
  private static long INDEX_REMOTEID;
  private static long INDEX_CREATEDAT;
  private static long INDEX_UPDATEDAT;
  private static long INDEX_USERID;
  private static long INDEX_LOCALIMAGEURI;
  private static long INDEX_REMOTEIMAGEURI;
  private static long INDEX_HASPROMPT;
  private static long INDEX_PROMPT;
  private static long INDEX_STATUS;
  private static long INDEX_LATITUDE;
  private static long INDEX_LONGITUDE;
}
