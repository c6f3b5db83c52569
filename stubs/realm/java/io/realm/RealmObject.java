// A stand-in for Realm's Java API (io.realm.RealmObject): Realm's core is native code that runs
// only on Android devices, so the stand-in keeps its data in memory. A model object made with new
// is a plain object; one that Realm hands out is an io.realm.<Model>RealmProxy whose realm and row
// fields bind it to one row of its table.
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {

    protected Realm realm;
    protected Row row;

    /**
     * True for an object bound to a row that still exists, in a Realm that is still open.
     */
    public boolean isValid() {
        return realm != null && !realm.isClosed() && row != null && row.isAttached();
    }
}
