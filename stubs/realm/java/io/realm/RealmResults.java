// A stand-in for Realm's Java API (io.realm.RealmResults): Realm's core is native code that runs
// only on Android devices, so the stand-in keeps query results in memory: the matching row indices
// as found by the query, which sort puts in a new order. Each element read is an object bound to
// its row, so it shows the row's current values.
package io.realm;

import io.realm.internal.ColumnType;
import io.realm.internal.Table;

import java.util.AbstractList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Long> rows;

    RealmResults(Realm realm, Class<E> clazz, Table table, List<Long> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = table;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return realm.get(clazz, rows.get(location));
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * The first object; an empty result throws IndexOutOfBoundsException.
     */
    public E first() {
        return get(0);
    }

    /**
     * Sorts by the field, ascending when sortAscending is true and descending when false.
     */
    public void sort(String fieldName, boolean sortAscending) {
        sort(new String[]{fieldName}, new boolean[]{sortAscending});
    }

    /**
     * Sorts by the first field, then by each next field among rows equal on the ones before. Rows
     * equal on all fields keep their order. Null comes before any value, false before true.
     */
    public void sort(String[] fieldNames, boolean[] sortAscending) {
        realm.checkIfValid();
        if (fieldNames.length != sortAscending.length) {
            throw new IllegalArgumentException("Number of field names (" + fieldNames.length + ") and sort orders (" + sortAscending.length + ") does not match.");
        }
        Comparator<Long> order = null;
        for (int i = 0; i < fieldNames.length; i++) {
            long column = table.getColumnIndex(fieldNames[i]);
            if (column == Table.NO_MATCH) {
                throw new IllegalArgumentException("Field '" + fieldNames[i] + "' does not exist.");
            }
            ColumnType type = table.getColumnType(column);
            if (type == ColumnType.LINK) {
                throw new IllegalArgumentException("Sorting by the link field '" + fieldNames[i] + "' is not supported.");
            }
            Comparator<Long> byField = Comparator.comparing(
                    (Long row) -> comparable(RealmQuery.value(table.getUncheckedRow(row), column, type)),
                    Comparator.nullsFirst(Comparator.<Comparable<Object>>naturalOrder()));
            if (!sortAscending[i]) {
                byField = byField.reversed();
            }
            order = order == null ? byField : order.thenComparing(byField);
        }
        if (order != null) {
            rows.sort(order);
        }
    }

    @SuppressWarnings("unchecked")
    private static Comparable<Object> comparable(Object value) {
        return (Comparable<Object>) value;
    }
}
