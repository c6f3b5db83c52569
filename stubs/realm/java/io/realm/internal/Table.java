// A stand-in for Realm's Java API (io.realm.internal.Table): Realm's core is native code that runs
// only on Android devices, so the stand-in keeps each table in memory, column by column. A column
// has a name, a type, a search index flag and, for a link, a target table; a link cell holds a row
// index of that table. A string or integer column can be the primary key, whose values stay
// unique. Every change needs the write transaction of the ImplicitTransaction that owns the table.
package io.realm.internal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Table {

    public static final long NO_MATCH = -1;
    public static final long NO_PRIMARY_KEY = -2;

    private static class Column {
        final String name;
        final ColumnType type;
        final Table linkTarget;
        boolean indexed;
        final List<Object> values;

        Column(String name, ColumnType type, Table linkTarget, boolean indexed, List<Object> values) {
            this.name = name;
            this.type = type;
            this.linkTarget = linkTarget;
            this.indexed = indexed;
            this.values = values;
        }

        Column copy() {
            return new Column(name, type, linkTarget, indexed, new ArrayList<Object>(values));
        }
    }

    private final ImplicitTransaction group;
    private final String name;
    private List<Column> columns = new ArrayList<Column>();
    private long rowCount;
    private long primaryKey = NO_PRIMARY_KEY;

    /** The state before the first change in the write named by savedFor. */
    private Object savedFor;
    private List<Column> savedColumns;
    private long savedRowCount;
    private long savedPrimaryKey;

    Table(ImplicitTransaction group, String name) {
        this.group = group;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long size() {
        synchronized (group) {
            return rowCount;
        }
    }

    public long getColumnCount() {
        synchronized (group) {
            return columns.size();
        }
    }

    public String getColumnName(long columnIndex) {
        return column(columnIndex).name;
    }

    public ColumnType getColumnType(long columnIndex) {
        return column(columnIndex).type;
    }

    /**
     * The position of the named column, or -1 when the table has no such column.
     */
    public long getColumnIndex(String columnName) {
        synchronized (group) {
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).name.equals(columnName)) {
                    return i;
                }
            }
            return NO_MATCH;
        }
    }

    public long addColumn(ColumnType type, String columnName) {
        if (type == ColumnType.LINK) {
            throw new IllegalArgumentException("A link column needs its target table: use addColumnLink");
        }
        return add(type, columnName, null);
    }

    public long addColumnLink(ColumnType type, String columnName, Table target) {
        if (type != ColumnType.LINK || target == null) {
            throw new IllegalArgumentException("addColumnLink takes ColumnType.LINK and a target table");
        }
        return add(type, columnName, target);
    }

    private long add(ColumnType type, String columnName, Table target) {
        synchronized (group) {
            group.willChange(this, true);
            List<Object> values = new ArrayList<Object>();
            for (long i = 0; i < rowCount; i++) {
                values.add(defaultValue(type));
            }
            columns.add(new Column(columnName, type, target, false, values));
            return columns.size() - 1;
        }
    }

    public void addSearchIndex(long columnIndex) {
        synchronized (group) {
            group.willChange(this, true);
            column(columnIndex).indexed = true;
        }
    }

    public boolean hasSearchIndex(long columnIndex) {
        return column(columnIndex).indexed;
    }

    public void setPrimaryKey(String columnName) {
        synchronized (group) {
            long columnIndex = getColumnIndex(columnName);
            if (columnIndex == NO_MATCH) {
                throw new IllegalArgumentException("Field '" + columnName + "' does not exist.");
            }
            ColumnType type = column(columnIndex).type;
            if (type != ColumnType.STRING && type != ColumnType.INTEGER) {
                throw new IllegalArgumentException("Only a String or integer field can be a primary key: '" + columnName + "'");
            }
            group.willChange(this, true);
            primaryKey = columnIndex;
        }
    }

    /**
     * The position of the primary key column, or NO_PRIMARY_KEY (-2) when there is none.
     */
    public long getPrimaryKey() {
        synchronized (group) {
            return primaryKey;
        }
    }

    public Table getLinkTarget(long columnIndex) {
        return column(columnIndex).linkTarget;
    }

    /**
     * True when both tables have the same columns, in the same order, with the same types; link
     * columns must also point at tables of the same name.
     */
    public boolean hasSameSchema(Table other) {
        synchronized (group) {
            if (other.columns.size() != columns.size()) {
                return false;
            }
            for (int i = 0; i < columns.size(); i++) {
                Column mine = columns.get(i);
                Column theirs = other.columns.get(i);
                if (!mine.name.equals(theirs.name) || mine.type != theirs.type) {
                    return false;
                }
                if (mine.type == ColumnType.LINK && !mine.linkTarget.getName().equals(theirs.linkTarget.getName())) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * The first row whose string equals value, or -1.
     */
    public long findFirstString(long columnIndex, String value) {
        synchronized (group) {
            Column column = typedColumn(columnIndex, ColumnType.STRING);
            for (int i = 0; i < rowCount; i++) {
                if (value.equals(column.values.get(i))) {
                    return i;
                }
            }
            return NO_MATCH;
        }
    }

    public Row getUncheckedRow(long rowIndex) {
        return new Row(this, rowIndex);
    }

    /**
     * Appends a row holding each column's default: "", 0, 0.0, false, the epoch, no link. A table
     * with a primary key gets primaryKeyValue there instead, or the default when it is null; either
     * way it must not be held by another row.
     */
    public long addEmptyRow(Object primaryKeyValue) {
        synchronized (group) {
            group.willChange(this, false);
            Object key = null;
            if (primaryKey != NO_PRIMARY_KEY) {
                Column keyColumn = columns.get((int) primaryKey);
                key = primaryKeyValue != null ? checkType(keyColumn, primaryKeyValue) : defaultValue(keyColumn.type);
                checkUnique(keyColumn, key, -1);
            }
            for (int i = 0; i < columns.size(); i++) {
                Column column = columns.get(i);
                column.values.add(i == primaryKey ? key : defaultValue(column.type));
            }
            return rowCount++;
        }
    }

    Object get(long columnIndex, long rowIndex, ColumnType type) {
        synchronized (group) {
            Column column = typedColumn(columnIndex, type);
            checkRow(rowIndex);
            return column.values.get((int) rowIndex);
        }
    }

    void set(long columnIndex, long rowIndex, ColumnType type, Object value) {
        synchronized (group) {
            group.willChange(this, false);
            Column column = typedColumn(columnIndex, type);
            checkRow(rowIndex);
            if (columnIndex == primaryKey) {
                checkUnique(column, value, rowIndex);
            }
            column.values.set((int) rowIndex, value);
        }
    }

    boolean saveStateFor(Object write) {
        if (savedFor == write) {
            return false;
        }
        savedFor = write;
        savedColumns = new ArrayList<Column>();
        for (Column column : columns) {
            savedColumns.add(column.copy());
        }
        savedRowCount = rowCount;
        savedPrimaryKey = primaryKey;
        return true;
    }

    void restoreSavedState() {
        columns = savedColumns;
        rowCount = savedRowCount;
        primaryKey = savedPrimaryKey;
        forgetSavedState();
    }

    void forgetSavedState() {
        savedFor = null;
        savedColumns = null;
    }

    private Column column(long columnIndex) {
        synchronized (group) {
            if (columnIndex < 0 || columnIndex >= columns.size()) {
                throw new IndexOutOfBoundsException("No column " + columnIndex + " in " + name);
            }
            return columns.get((int) columnIndex);
        }
    }

    private Column typedColumn(long columnIndex, ColumnType type) {
        Column column = column(columnIndex);
        if (column.type != type) {
            throw new IllegalArgumentException("Column '" + column.name + "' of " + name + " holds " + column.type + ", not " + type);
        }
        return column;
    }

    private void checkRow(long rowIndex) {
        if (rowIndex < 0 || rowIndex >= rowCount) {
            throw new IndexOutOfBoundsException("No row " + rowIndex + " in " + name);
        }
    }

    private void checkUnique(Column column, Object value, long exceptRow) {
        for (int i = 0; i < rowCount; i++) {
            if (i != exceptRow && value != null && value.equals(column.values.get(i))) {
                throw new IllegalArgumentException("Primary key constraint broken. Value already exists: " + value);
            }
        }
    }

    private static Object checkType(Column column, Object value) {
        if (column.type == ColumnType.STRING && value instanceof String) {
            return value;
        }
        if (column.type == ColumnType.INTEGER && value instanceof Number) {
            return ((Number) value).longValue();
        }
        throw new IllegalArgumentException("Primary key value " + value + " does not fit column '" + column.name + "'");
    }

    private static Object defaultValue(ColumnType type) {
        switch (type) {
            case BOOLEAN:
                return false;
            case INTEGER:
                return 0L;
            case DOUBLE:
                return 0.0;
            case STRING:
                return "";
            case DATE:
                return new Date(0);
            default:
                return null;
        }
    }
}
