// A stand-in for Realm's Java API (io.realm.RealmMigration): Realm's core is native code that runs
// only on Android devices, so the stand-in keeps its data in memory. Realm.migrateRealm runs
// execute inside a write transaction and stores the version it returns as the schema version.
package io.realm;

public interface RealmMigration {

    long execute(Realm realm, long version);
}
