// A stand-in for Realm's Java API (io.realm.RealmConfiguration): Realm's core is native code that
// runs only on Android devices, so the stand-in keeps each Realm in memory, keyed by the path of
// the file the configuration names (the app's files directory plus the name). No file is written.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    private final String path;
    private final long schemaVersion;

    private RealmConfiguration(String path, long schemaVersion) {
        this.path = path;
        this.schemaVersion = schemaVersion;
    }

    public String getPath() {
        return path;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public static class Builder {

        private final File folder;
        private String fileName = "default.realm";
        private long schemaVersion;

        public Builder(Context context) {
            this.folder = context.getFilesDir();
        }

        public Builder name(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(folder, fileName).getAbsolutePath(), schemaVersion);
        }
    }
}
