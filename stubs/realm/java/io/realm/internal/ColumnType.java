// A stand-in for Realm's Java API (io.realm.internal.ColumnType): Realm's core is native code that
// runs only on Android devices, so the stand-in keeps its tables in memory. These are the column
// types the model proxies create and check.
package io.realm.internal;

public enum ColumnType {
    BOOLEAN,
    INTEGER,
    DOUBLE,
    STRING,
    DATE,
    LINK
}
