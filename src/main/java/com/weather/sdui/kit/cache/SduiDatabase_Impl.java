/*
 * Supplies the Room database holding the single sdui_view_data_cache table and hands out its DAO.
 * createOpenHelper wires a RoomOpenHelper delegate that creates or drops the table, records an
 * identity hash, checks the on-disk schema against the expected columns on open, and forwards
 * create, open and destructive-migration events to any registered callbacks. Each raw SQL
 * statement is sent through SQLiteInstrumentation.execSQL when the database object is an Android
 * SQLiteDatabase, and through execSQL directly otherwise. sduiCacheDao lazily builds one
 * SduiCacheDao_Impl shared by all callers, and clearAllTables empties the table.
 */
package com.weather.sdui.kit.cache;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import helpers.SqliteUtils;

@Instrumented
public final class SduiDatabase_Impl extends SduiDatabase {
    /**
     * volatile so that the unsynchronized null check in sduiCacheDao sees a fully constructed
     * instance published by another thread.
     */
    private volatile SduiCacheDao _sduiCacheDao;

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Only sdui_view_data_cache is tracked, and the two empty maps mean there are no shadow
        // tables or views; the DAO's observe flow depends on this tracker to re-query.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "sdui_view_data_cache");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Delegate(1) declares schema version 1, and the first hash string given to RoomOpenHelper
        // is the same value createAllTables writes into room_master_table, which Room compares
        // against the stored value when opening.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The instanceof result is computed once and chooses the execution path for all
                // three statements below.
                boolean isSqliteDatabase = (Object) supportSQLiteDatabase instanceof SQLiteDatabase;
                if (!isSqliteDatabase) {
                    // The composite primary key on viewDataType and paramsHash lets the DAO's
                    // INSERT OR REPLACE overwrite an existing entry.
                    supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `sdui_view_data_cache` (`viewDataType` TEXT NOT NULL, `paramsHash` TEXT NOT NULL, `json` TEXT NOT NULL, `storedAtMillis` INTEGER NOT NULL, `freshUntilMillis` INTEGER NOT NULL, `staleUntilMillis` INTEGER NOT NULL, `forceRefresh` INTEGER NOT NULL, PRIMARY KEY(`viewDataType`, `paramsHash`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `sdui_view_data_cache` (`viewDataType` TEXT NOT NULL, `paramsHash` TEXT NOT NULL, `json` TEXT NOT NULL, `storedAtMillis` INTEGER NOT NULL, `freshUntilMillis` INTEGER NOT NULL, `staleUntilMillis` INTEGER NOT NULL, `forceRefresh` INTEGER NOT NULL, PRIMARY KEY(`viewDataType`, `paramsHash`))");
                }
                if (!isSqliteDatabase) {
                    supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                if (!isSqliteDatabase) {
                    // INSERT OR REPLACE keeps a single row at id 42, holding the identity hash for
                    // later open-time checks.
                    supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd6701f0897f544a0091488cd8f4343f1')");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd6701f0897f544a0091488cd8f4343f1')");
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Callbacks hear about the destructive migration only after the table has been
                // dropped.
                if (!((Object) supportSQLiteDatabase instanceof SQLiteDatabase)) {
                    supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `sdui_view_data_cache`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "DROP TABLE IF EXISTS `sdui_view_data_cache`");
                }
                if (SduiDatabase_Impl.this.mCallbacks != null) {
                    int size = SduiDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SduiDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Only forwards the creation event; the table itself is made by createAllTables.
                if (SduiDatabase_Impl.this.mCallbacks != null) {
                    int size = SduiDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SduiDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The open database is stored first, then the invalidation tracker is set up on
                // it, and only then are callbacks told, so a callback's onOpen runs with change
                // tracking already in place.
                SduiDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                SduiDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (SduiDatabase_Impl.this.mCallbacks != null) {
                    int size = SduiDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SduiDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(7);
                // The fourth argument is the primary-key position, 1 and 2 for the composite key
                // and 0 for other columns; the third marks every column NOT NULL.
                hashMap.put("viewDataType", new TableInfo.Column("viewDataType", "TEXT", true, 1, null, 1));
                hashMap.put("paramsHash", new TableInfo.Column("paramsHash", "TEXT", true, 2, null, 1));
                hashMap.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, 1));
                hashMap.put("storedAtMillis", new TableInfo.Column("storedAtMillis", "INTEGER", true, 0, null, 1));
                hashMap.put("freshUntilMillis", new TableInfo.Column("freshUntilMillis", "INTEGER", true, 0, null, 1));
                hashMap.put("staleUntilMillis", new TableInfo.Column("staleUntilMillis", "INTEGER", true, 0, null, 1));
                // forceRefresh and the column map are passed to
                // SqliteUtils.putAndNewForeignKeySet, whose return value serves as the expected
                // foreign-key set; the empty HashSet means no indices are expected.
                TableInfo tableInfo = new TableInfo("sdui_view_data_cache", hashMap, SqliteUtils.putAndNewForeignKeySet(hashMap, "forceRefresh", new TableInfo.Column("forceRefresh", "INTEGER", true, 0, null, 1), 0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "sdui_view_data_cache");
                // Any difference from the table read from disk, such as a missing column or a
                // changed type, fails validation with a message giving both the expected and found
                // layouts.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, SqliteUtils.buildMismatchMessage("sdui_view_data_cache(com.weather.sdui.kit.cache.SduiCacheEntity).\n Expected:\n", tableInfo, "\n Found:\n", read));
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d6701f0897f544a0091488cd8f4343f1", "ac15cc46330bc54e84782e1631df627a")).build());
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared for this schema.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Maps the DAO to its empty converter list, so there are no converter instances to supply.
        hashMap.put(SduiCacheDao.class, SduiCacheDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override // com.weather.sdui.kit.cache.SduiDatabase
    public SduiCacheDao sduiCacheDao() {
        SduiCacheDao sduiCacheDao;
        // Fast path without the lock once the DAO exists; the second null check inside the lock
        // stops two racing threads from each building one.
        if (this._sduiCacheDao != null) {
            return this._sduiCacheDao;
        }
        synchronized (this) {
            if (this._sduiCacheDao == null) {
                this._sduiCacheDao = new SduiCacheDao_Impl(this);
            }
            sduiCacheDao = this._sduiCacheDao;
        }
        return sduiCacheDao;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Refuses to run on the main thread, since the delete and the checkpoint below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // On failure the catch block ends the transaction without marking it successful, so
            // the delete rolls back, and it still attempts the checkpoint before rethrowing.
            if (!((Object) writableDatabase instanceof SQLiteDatabase)) {
                writableDatabase.execSQL("DELETE FROM `sdui_view_data_cache`");
            } else {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) writableDatabase, "DELETE FROM `sdui_view_data_cache`");
            }
            super.setTransactionSuccessful();
        } catch (Throwable throwable) {
            super.endTransaction();
            // When SqliteUtils.walCheckpoint returns false, VACUUM runs instead.
            if (!SqliteUtils.walCheckpoint(writableDatabase, "PRAGMA wal_checkpoint(FULL)")) {
                if (!((Object) writableDatabase instanceof SQLiteDatabase)) {
                    writableDatabase.execSQL("VACUUM");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) writableDatabase, "VACUUM");
                }
            }
            throw throwable;
        }
        // Reached only after setTransactionSuccessful, so the delete commits here.
        super.endTransaction();
        // Same checkpoint-then-VACUUM step as on the failure path, now after a committed delete.
        if (!SqliteUtils.walCheckpoint(writableDatabase, "PRAGMA wal_checkpoint(FULL)")) {
            if (!((Object) writableDatabase instanceof SQLiteDatabase)) {
                writableDatabase.execSQL("VACUUM");
                return;
            }
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) writableDatabase, "VACUUM");
        }
    }
}
