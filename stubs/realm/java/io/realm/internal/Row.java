// A stand-in for Realm's Java API (io.realm.internal.Row): Realm's core is native code that runs
// only on Android devices, so the stand-in keeps its tables in memory. A row is one index into one
// table; the typed getters and setters check the column's type, and a link holds the index of a
// row in the link column's target table.
package io.realm.internal;

import java.util.Date;

public class Row {

    private final Table table;
    private final long index;

    Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    /**
     * False once the row is gone, as when the write that added it was cancelled.
     */
    public boolean isAttached() {
        return index < table.size();
    }

    public String getString(long columnIndex) {
        return (String) table.get(columnIndex, index, ColumnType.STRING);
    }

    public void setString(long columnIndex, String value) {
        table.set(columnIndex, index, ColumnType.STRING, value);
    }

    public long getLong(long columnIndex) {
        return (Long) table.get(columnIndex, index, ColumnType.INTEGER);
    }

    public void setLong(long columnIndex, long value) {
        table.set(columnIndex, index, ColumnType.INTEGER, value);
    }

    public double getDouble(long columnIndex) {
        return (Double) table.get(columnIndex, index, ColumnType.DOUBLE);
    }

    public void setDouble(long columnIndex, double value) {
        table.set(columnIndex, index, ColumnType.DOUBLE, value);
    }

    public boolean getBoolean(long columnIndex) {
        return (Boolean) table.get(columnIndex, index, ColumnType.BOOLEAN);
    }

    public void setBoolean(long columnIndex, boolean value) {
        table.set(columnIndex, index, ColumnType.BOOLEAN, value);
    }

    /**
     * Dates are stored as copies, so changing a Date after setting or getting it changes nothing
     * stored.
     */
    public Date getDate(long columnIndex) {
        Date value = (Date) table.get(columnIndex, index, ColumnType.DATE);
        return value != null ? new Date(value.getTime()) : null;
    }

    public void setDate(long columnIndex, Date value) {
        table.set(columnIndex, index, ColumnType.DATE, value != null ? new Date(value.getTime()) : null);
    }

    public boolean isNullLink(long columnIndex) {
        return table.get(columnIndex, index, ColumnType.LINK) == null;
    }

    public long getLink(long columnIndex) {
        return (Long) table.get(columnIndex, index, ColumnType.LINK);
    }

    public void setLink(long columnIndex, long value) {
        if (value < 0 || value >= table.getLinkTarget(columnIndex).size()) {
            throw new IndexOutOfBoundsException("No row " + value + " in the link target table");
        }
        table.set(columnIndex, index, ColumnType.LINK, value);
    }

    public void nullifyLink(long columnIndex) {
        table.set(columnIndex, index, ColumnType.LINK, null);
    }
}
