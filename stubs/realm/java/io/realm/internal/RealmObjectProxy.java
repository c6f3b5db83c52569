// A stand-in for Realm's Java API (io.realm.internal.RealmObjectProxy): Realm's core is native code
// that runs only on Android devices, so the stand-in keeps its data in memory. This marks the
// io.realm.<Model>RealmProxy classes, which read and write their fields through a table row.
package io.realm.internal;

public interface RealmObjectProxy {
}
