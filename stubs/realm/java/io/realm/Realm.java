// A stand-in for Realm's Java API (io.realm.Realm): Realm's core is native code that runs only on
// Android devices, so the stand-in does the work in memory. Each configuration path has one
// ImplicitTransaction holding its tables and schema version for the life of the process, until
// deleteRealm drops it. A model class M is backed by the table "class_M" and by the generated-style
// io.realm.MRealmProxy: its initTable makes the table when it is missing and its validateTable
// checks it, the first time M is used after any change to the schema.
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.io.Closeable;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final String TABLE_PREFIX = "class_";

    /** What is stored at each path, and how many Realm instances have that path open. */
    private static final Map<String, ImplicitTransaction> FILES = new HashMap<String, ImplicitTransaction>();
    private static final Map<String, Integer> OPEN_COUNTS = new HashMap<String, Integer>();
    /** For each model class, the schema token its proxy's validateTable last passed on. */
    private static final Map<Class<?>, Object> VALIDATED = Collections.synchronizedMap(new HashMap<Class<?>, Object>());

    private final RealmConfiguration configuration;
    private final ImplicitTransaction transaction;
    private final Thread thread = Thread.currentThread();
    /** Set for the instance migrateRealm hands to the migration: its getTable takes tables as stored. */
    private boolean migrating;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration, ImplicitTransaction transaction) {
        this.configuration = configuration;
        this.transaction = transaction;
    }

    /**
     * Opens the Realm at the configuration's path. A new Realm takes the configuration's schema
     * version; an existing one stored under another version throws RealmMigrationNeededException.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (FILES) {
            ImplicitTransaction file = file(configuration.getPath());
            long version = file.getVersion();
            if (version == ImplicitTransaction.UNVERSIONED) {
                file.setVersion(configuration.getSchemaVersion());
            } else if (version != configuration.getSchemaVersion()) {
                throw new RealmMigrationNeededException(configuration.getPath(),
                        "Realm on disk needs to be migrated from schema version " + version + " to " + configuration.getSchemaVersion());
            }
            return open(configuration, file);
        }
    }

    /**
     * Runs the migration in one write transaction, from the stored schema version, and stores the
     * version it returns. Should the migration throw, nothing it did is kept.
     */
    public static void migrateRealm(RealmConfiguration configuration, RealmMigration migration) {
        Realm realm;
        synchronized (FILES) {
            realm = open(configuration, file(configuration.getPath()));
        }
        realm.migrating = true;
        try {
            realm.beginTransaction();
            realm.transaction.setVersion(migration.execute(realm, realm.transaction.getVersion()));
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Drops everything stored at the configuration's path. Every instance must be closed first.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (FILES) {
            if (OPEN_COUNTS.containsKey(configuration.getPath())) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file.");
            }
            FILES.remove(configuration.getPath());
            return true;
        }
    }

    /**
     * What is stored at the path, made empty the first time the path is opened. Callers hold FILES.
     */
    private static ImplicitTransaction file(String path) {
        ImplicitTransaction file = FILES.get(path);
        if (file == null) {
            file = new ImplicitTransaction(path);
            FILES.put(path, file);
        }
        return file;
    }

    private static Realm open(RealmConfiguration configuration, ImplicitTransaction file) {
        Integer count = OPEN_COUNTS.get(configuration.getPath());
        OPEN_COUNTS.put(configuration.getPath(), count == null ? 1 : count + 1);
        return new Realm(configuration, file);
    }

    /**
     * Closes this instance; a write it still has open is cancelled. Closing twice does nothing.
     */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction && transaction.isInWriteTransaction()) {
            cancelTransaction();
        }
        closed = true;
        synchronized (FILES) {
            int count = OPEN_COUNTS.get(configuration.getPath()) - 1;
            if (count == 0) {
                OPEN_COUNTS.remove(configuration.getPath());
            } else {
                OPEN_COUNTS.put(configuration.getPath(), count);
            }
        }
    }

    boolean isClosed() {
        return closed;
    }

    /**
     * Throws IllegalStateException once the instance is closed, or on a thread other than the one
     * that opened it.
     */
    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    public String getPath() {
        return configuration.getPath();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Starts the write transaction of this path, waiting while another thread holds it. A thread
     * that already writes to the path may not begin again.
     */
    public void beginTransaction() {
        checkIfValid();
        transaction.beginWrite();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        transaction.commitWrite();
    }

    /**
     * Ends the write transaction and undoes every change made in it.
     */
    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        transaction.cancelWrite();
    }

    /**
     * Runs the transaction's execute in a write transaction and commits it; should execute throw,
     * the write is cancelled and the exception passed on.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    private void checkInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("This Realm instance has no open write transaction.");
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz, table(clazz));
    }

    /**
     * Adds a row to the class's table, inside a write transaction. Its primary key is the type's
     * default ("" for a String key), which no other row may hold.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        return createObject(clazz, null);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return get(clazz, table(clazz).addEmptyRow(primaryKeyValue));
    }

    /**
     * The object of the class bound to the given row of its table.
     */
    public <E extends RealmObject> E get(Class<E> clazz, long rowIndex) {
        Table table = table(clazz);
        E object;
        try {
            object = clazz.cast(proxyClass(clazz).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make a " + clazz.getSimpleName() + " proxy", e);
        }
        object.realm = this;
        object.row = table.getUncheckedRow(rowIndex);
        return object;
    }

    /**
     * The class's table, as where, createObject and get use it. In a migration it is the table as
     * stored instead, made empty when it is missing (which needs the migration's write).
     */
    public Table getTable(Class<? extends RealmObject> clazz) {
        if (migrating) {
            checkIfValid();
            return transaction.getTable(TABLE_PREFIX + clazz.getSimpleName());
        }
        return table(clazz);
    }

    /**
     * The class's table, made by its proxy's initTable when missing and checked by its
     * validateTable since the last change to the schema. Outside a write transaction the missing
     * table is made in a write of its own.
     */
    private Table table(Class<? extends RealmObject> clazz) {
        checkIfValid();
        String name = TABLE_PREFIX + clazz.getSimpleName();
        if (VALIDATED.get(clazz) != transaction.getSchemaToken()) {
            Class<?> proxy = proxyClass(clazz);
            boolean ownWrite = !transaction.hasTable(name) && !transaction.isInWriteTransaction();
            if (ownWrite) {
                transaction.beginWrite();
            }
            try {
                callStatic(proxy, "initTable");
                callStatic(proxy, "validateTable");
                VALIDATED.put(clazz, transaction.getSchemaToken());
            } catch (RuntimeException e) {
                if (ownWrite) {
                    ownWrite = false;
                    transaction.cancelWrite();
                }
                throw e;
            } finally {
                if (ownWrite) {
                    transaction.commitWrite();
                }
            }
        }
        return transaction.getTable(name);
    }

    private static Class<?> proxyClass(Class<?> clazz) {
        try {
            return Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy", true, clazz.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(clazz.getName() + " is not part of the schema for this Realm", e);
        }
    }

    private void callStatic(Class<?> proxy, String method) {
        try {
            proxy.getMethod(method, ImplicitTransaction.class).invoke(null, transaction);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(proxy.getName() + " has no " + method, e);
        }
    }
}
