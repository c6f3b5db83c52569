// A stand-in for Realm's Java API (io.realm.exceptions.RealmMigrationNeededException): Realm's core
// is native code that runs only on Android devices, so the stand-in keeps its data in memory. It is
// thrown when the stored schema version or a table's layout does not match the model classes.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    private final String path;

    public RealmMigrationNeededException(String path, String detailMessage) {
        super(detailMessage);
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
