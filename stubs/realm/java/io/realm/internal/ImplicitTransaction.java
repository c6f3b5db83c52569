// A stand-in for Realm's Java API (io.realm.internal.ImplicitTransaction): Realm's core is native
// code that runs only on Android devices, so the stand-in does the work in memory. One instance
// holds everything stored at one Realm path: its tables by name, its schema version and its write
// lock. Every Realm opened on that path shares it. A write transaction belongs to one thread at a
// time; other threads wait for it, and a cancelled write puts back each table it changed.
// Unlike Realm's core there are no snapshots for reading: a reader sees uncommitted changes.
package io.realm.internal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class ImplicitTransaction {

    public static final long UNVERSIONED = -1;

    private final String path;
    private final Map<String, Table> tables = new LinkedHashMap<String, Table>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private long version = UNVERSIONED;
    /** Replaced by a new object whenever a table or column is added or a write is cancelled. */
    private Object schema = new Object();

    /** The open write, if any, with what it needs to be cancelled. */
    private Object write;
    private Map<String, Table> tablesBeforeWrite;
    private long versionBeforeWrite;
    private final List<Table> changedInWrite = new ArrayList<Table>();

    public ImplicitTransaction(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * Returns the named table. A missing table is created empty, which needs a write transaction.
     */
    public synchronized Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            checkWrite();
            table = new Table(this, name);
            tables.put(name, table);
            schema = new Object();
        }
        return table;
    }

    public synchronized long getVersion() {
        return version;
    }

    public synchronized void setVersion(long version) {
        this.version = version;
    }

    /**
     * An object that stays the same for as long as no table or column is added and no write is
     * cancelled, so a checked schema can be recognised.
     */
    public synchronized Object getSchemaToken() {
        return schema;
    }

    public boolean isInWriteTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    /**
     * Waits while another thread writes. The thread that already writes may not begin again.
     */
    public void beginWrite() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Nested transactions are not allowed. Use commitTransaction() after each beginTransaction().");
        }
        writeLock.lock();
        synchronized (this) {
            write = new Object();
            tablesBeforeWrite = new LinkedHashMap<String, Table>(tables);
            versionBeforeWrite = version;
        }
    }

    public void commitWrite() {
        checkWrite();
        synchronized (this) {
            for (Table table : changedInWrite) {
                table.forgetSavedState();
            }
            endWrite();
        }
        writeLock.unlock();
    }

    public void cancelWrite() {
        checkWrite();
        synchronized (this) {
            tables.clear();
            tables.putAll(tablesBeforeWrite);
            for (Table table : changedInWrite) {
                table.restoreSavedState();
            }
            version = versionBeforeWrite;
            schema = new Object();
            endWrite();
        }
        writeLock.unlock();
    }

    private void endWrite() {
        changedInWrite.clear();
        tablesBeforeWrite = null;
        write = null;
    }

    void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /**
     * Called by a table before each change: the first change in a write saves the table's state.
     */
    synchronized void willChange(Table table, boolean schemaChange) {
        checkWrite();
        if (table.saveStateFor(write)) {
            changedInWrite.add(table);
        }
        if (schemaChange) {
            schema = new Object();
        }
    }
}
