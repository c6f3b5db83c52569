// A stand-in for Realm's Java API (io.realm.RealmQuery): Realm's core is native code that runs only
// on Android devices, so the stand-in evaluates queries in memory, row by row. Conditions join with
// AND; or() closes the conditions so far as one alternative, so a.b.or().c matches (a AND b) OR c.
// A field name may follow links ("prompt.localId"); a row whose link on the way is empty matches
// no condition on that field. Each condition checks that the field has the type it compares.
package io.realm;

import io.realm.internal.ColumnType;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private interface Test {
        boolean test(Object value);
    }

    /** A condition on a field: the column path from the query's table and the test of its value. */
    private static class Condition {
        final long[] path;
        final ColumnType type;
        final Test test;

        Condition(long[] path, ColumnType type, Test test) {
            this.path = path;
            this.type = type;
            this.test = test;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<List<Condition>> alternatives = new ArrayList<List<Condition>>();

    RealmQuery(Realm realm, Class<E> clazz, Table table) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = table;
        alternatives.add(new ArrayList<Condition>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, ColumnType.STRING, v -> value == null ? v == null : value.equals(v));
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        return add(fieldName, ColumnType.INTEGER, v -> (Long) v == value);
    }

    public RealmQuery<E> equalTo(String fieldName, boolean value) {
        return add(fieldName, ColumnType.BOOLEAN, v -> (Boolean) v == value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, int value) {
        return add(fieldName, ColumnType.INTEGER, v -> (Long) v != value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, boolean value) {
        return add(fieldName, ColumnType.BOOLEAN, v -> (Boolean) v != value);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return add(fieldName, ColumnType.DATE, v -> v != null && ((Date) v).getTime() > value.getTime());
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, ColumnType.DATE, v -> v != null && ((Date) v).getTime() >= value.getTime());
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return add(fieldName, ColumnType.DATE, v -> v != null && ((Date) v).getTime() < value.getTime());
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, ColumnType.DATE, v -> v != null && ((Date) v).getTime() <= value.getTime());
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return add(fieldName, ColumnType.STRING, v -> v != null && ((String) v).endsWith(value));
    }

    /**
     * Matches rows whose field holds a value: a link to a row, or a string or date that is not
     * null.
     */
    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, null, v -> v != null);
    }

    public RealmQuery<E> or() {
        if (!alternatives.get(alternatives.size() - 1).isEmpty()) {
            alternatives.add(new ArrayList<Condition>());
        }
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        List<Long> rows = new ArrayList<Long>();
        long size = table.size();
        for (long i = 0; i < size; i++) {
            if (matches(i)) {
                rows.add(i);
            }
        }
        return new RealmResults<E>(realm, clazz, table, rows);
    }

    /**
     * The first matching object in table order, or null.
     */
    public E findFirst() {
        realm.checkIfValid();
        long size = table.size();
        for (long i = 0; i < size; i++) {
            if (matches(i)) {
                return realm.get(clazz, i);
            }
        }
        return null;
    }

    public long count() {
        return findAll().size();
    }

    private RealmQuery<E> add(String fieldName, ColumnType type, Test test) {
        String[] names = fieldName.split("\\.");
        long[] path = new long[names.length];
        Table current = table;
        ColumnType found = null;
        for (int i = 0; i < names.length; i++) {
            path[i] = current.getColumnIndex(names[i]);
            if (path[i] == Table.NO_MATCH) {
                throw new IllegalArgumentException("Field '" + names[i] + "' does not exist.");
            }
            found = current.getColumnType(path[i]);
            if (i < names.length - 1) {
                if (found != ColumnType.LINK) {
                    throw new IllegalArgumentException("'" + names[i] + "' is not a link, so '" + fieldName + "' cannot be queried.");
                }
                current = current.getLinkTarget(path[i]);
            }
        }
        if (type != null && found != type) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + found + ", expected " + type + ".");
        }
        if (type == null && found != ColumnType.LINK && found != ColumnType.STRING && found != ColumnType.DATE) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of type " + found + " can never be null.");
        }
        alternatives.get(alternatives.size() - 1).add(new Condition(path, found, test));
        return this;
    }

    private boolean matches(long rowIndex) {
        for (List<Condition> conditions : alternatives) {
            if (conditions.isEmpty() && alternatives.size() > 1) {
                continue;
            }
            boolean all = true;
            for (Condition condition : conditions) {
                if (!holds(condition, rowIndex)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private boolean holds(Condition condition, long rowIndex) {
        Table current = table;
        long index = rowIndex;
        for (int i = 0; i < condition.path.length - 1; i++) {
            Row row = current.getUncheckedRow(index);
            if (row.isNullLink(condition.path[i])) {
                return false;
            }
            index = row.getLink(condition.path[i]);
            current = current.getLinkTarget(condition.path[i]);
        }
        long column = condition.path[condition.path.length - 1];
        return condition.test.test(value(current.getUncheckedRow(index), column, condition.type));
    }

    /**
     * The value of a cell as an object: String, Long, Double, Boolean, Date, or the linked row's
     * index as a Long (null for an empty link or a null string or date).
     */
    static Object value(Row row, long column, ColumnType type) {
        switch (type) {
            case STRING:
                return row.getString(column);
            case INTEGER:
                return row.getLong(column);
            case DOUBLE:
                return row.getDouble(column);
            case BOOLEAN:
                return row.getBoolean(column);
            case DATE:
                return row.getDate(column);
            default:
                return row.isNullLink(column) ? null : row.getLink(column);
        }
    }
}
