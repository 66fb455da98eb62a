/*
 * A Room database implementation for one table, crash_reports. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates the table, its unique index on event_id and Room's master
 * table. The delegate checks the on-disk schema against the expected one on open, and on
 * destructive migration it drops the table and notifies each registered callback. Every SQL
 * statement goes through SQLiteInstrumentation.execSQL when the database object is a platform
 * SQLiteDatabase, and runs directly otherwise. clearAllTables empties the table, and b() hands out
 * one lazily built instance shared by all callers.
 */
package com.moloco.sdk.internal.error.crash.data.local;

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

@Instrumented
public final class CrashReportDb_Impl extends CrashReportDb {
  /**
   * Cached result of b(). It is volatile so that a thread that sees it non-null outside the lock
   * also sees it fully built.
   */
  public volatile a_2 e;

  /**
   * This and the eight accessors after it all return the inherited mCallbacks list, which gives
   * the anonymous delegate a way to reach it; the delegate null-checks the result before use.
   */
  public static List a(CrashReportDb_Impl crashReportDb_Impl) {
    return crashReportDb_Impl.mCallbacks;
  }

  public static List b(CrashReportDb_Impl crashReportDb_Impl) {
    return crashReportDb_Impl.mCallbacks;
  }

  public static List c(CrashReportDb_Impl crashReportDb_Impl) {
    return crashReportDb_Impl.mCallbacks;
  }

  public static List d(CrashReportDb_Impl crashReportDb_Impl) {
    return crashReportDb_Impl.mCallbacks;
  }

  public static List e(CrashReportDb_Impl crashReportDb_Impl) {
    return crashReportDb_Impl.mCallbacks;
  }

  public static List f(CrashReportDb_Impl crashReportDb_Impl) {
    return crashReportDb_Impl.mCallbacks;
  }

  public static List g(CrashReportDb_Impl crashReportDb_Impl) {
    return crashReportDb_Impl.mCallbacks;
  }

  public static List h(CrashReportDb_Impl crashReportDb_Impl) {
    return crashReportDb_Impl.mCallbacks;
  }

  public static List i(CrashReportDb_Impl crashReportDb_Impl) {
    return crashReportDb_Impl.mCallbacks;
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version. The first of the two strings that close
    // this call must equal the identity hash written to room_master_table in createAllTables,
    // because Room compares them on later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Checked once and reused, so all four statements take the same route.
        final boolean isSQLiteDatabase = (Object) db instanceof SQLiteDatabase;
        if (!isSQLiteDatabase) {
          db.execSQL("CREATE TABLE IF NOT EXISTS `crash_reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_id` TEXT NOT NULL, `report_json` TEXT NOT NULL, `crash_app_version` TEXT NOT NULL, `reporting_url` TEXT NOT NULL, `crash_timestamp_ms` INTEGER NOT NULL, `attempt_count` INTEGER NOT NULL, `not_before_ms` INTEGER NOT NULL, `created_at_ms` INTEGER NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `crash_reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_id` TEXT NOT NULL, `report_json` TEXT NOT NULL, `crash_app_version` TEXT NOT NULL, `reporting_url` TEXT NOT NULL, `crash_timestamp_ms` INTEGER NOT NULL, `attempt_count` INTEGER NOT NULL, `not_before_ms` INTEGER NOT NULL, `created_at_ms` INTEGER NOT NULL)");
        }
        if (!isSQLiteDatabase) {
          // The unique index makes the database reject a second row carrying an event_id that is
          // already stored.
          db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_crash_reports_event_id` ON `crash_reports` (`event_id`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_crash_reports_event_id` ON `crash_reports` (`event_id`)");
        }
        if (!isSQLiteDatabase) {
          db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!isSQLiteDatabase) {
          // Writes the single master row that holds the identity hash.
          db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '547f3eceacee21c07afe841edb491b6d')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '547f3eceacee21c07afe841edb491b6d')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        if (!((Object) db instanceof SQLiteDatabase)) {
          db.execSQL("DROP TABLE IF EXISTS `crash_reports`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `crash_reports`");
        }
        // mCallbacks may be null, so it is checked first; the size is read once before the loop.
        if (CrashReportDb_Impl.a(CrashReportDb_Impl.this) != null) {
          final int _size = CrashReportDb_Impl.b(CrashReportDb_Impl.this).size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) CrashReportDb_Impl.d(CrashReportDb_Impl.this).get(_i)).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs each registered callback's onCreate, in list order.
        if (CrashReportDb_Impl.e(CrashReportDb_Impl.this) != null) {
          final int _size = CrashReportDb_Impl.f(CrashReportDb_Impl.this).size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) CrashReportDb_Impl.g(CrashReportDb_Impl.this).get(_i)).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database reference and the invalidation tracker are set before callbacks run, so a
        // callback's onOpen already finds them ready.
        CrashReportDb_Impl.a(CrashReportDb_Impl.this, db);
        CrashReportDb_Impl.b(CrashReportDb_Impl.this, db);
        if (CrashReportDb_Impl.h(CrashReportDb_Impl.this) != null) {
          final int _size = CrashReportDb_Impl.i(CrashReportDb_Impl.this).size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) CrashReportDb_Impl.c(CrashReportDb_Impl.this).get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Clears FTS sync triggers before any migration step.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected schema: nine NOT NULL columns, with id as the only primary-key column (position
        // 1) and every other column at position 0.
        final HashMap<String, TableInfo.Column> _columnsCrashReports = new HashMap<String, TableInfo.Column>(9);
        _columnsCrashReports.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashReports.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashReports.put("report_json", new TableInfo.Column("report_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashReports.put("crash_app_version", new TableInfo.Column("crash_app_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashReports.put("reporting_url", new TableInfo.Column("reporting_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashReports.put("crash_timestamp_ms", new TableInfo.Column("crash_timestamp_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashReports.put("attempt_count", new TableInfo.Column("attempt_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashReports.put("not_before_ms", new TableInfo.Column("not_before_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashReports.put("created_at_ms", new TableInfo.Column("created_at_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCrashReports = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCrashReports = new HashSet<TableInfo.Index>(1);
        // Must agree with the index created in createAllTables: unique, on event_id, ascending.
        _indicesCrashReports.add(new TableInfo.Index("index_crash_reports_event_id", true, Arrays.asList("event_id"), Arrays.asList("ASC")));
        final TableInfo _infoCrashReports = new TableInfo("crash_reports", _columnsCrashReports, _foreignKeysCrashReports, _indicesCrashReports);
        // Reads the table's actual structure from the file. Any difference in columns, keys or
        // indices fails validation with a message listing what was expected and what was found,
        // and Room then refuses to open the database.
        final TableInfo _existingCrashReports = TableInfo.read(db, "crash_reports");
        if (!_infoCrashReports.equals(_existingCrashReports)) {
          return new RoomOpenHelper.ValidationResult(false, "crash_reports(com.moloco.sdk.internal.error.crash.data.local.CrashReportEntity).\n"
                  + " Expected:\n" + _infoCrashReports + "\n"
                  + " Found:\n" + _existingCrashReports);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "547f3eceacee21c07afe841edb491b6d", "985845ad8db718101749b9b7ff800353");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the helper; the database name and the callback above are the
    // only settings given.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so invalidation tracking covers crash_reports alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "crash_reports");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread unless the database permits it, since the delete and
    // VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction and is committed only if it completes without
      // throwing.
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `crash_reports`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `crash_reports`");
      }
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even on failure, then forces a full WAL checkpoint;
      // the query's cursor is closed at once because only its side effect matters.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still open.
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        }
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no automatic migrations, and no specs are required for them.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Declares, under the a_2 class, the converter list that b.b() returns.
    _typeConvertersMap.put(a_2.class, b.b());
    return _typeConvertersMap;
  }

  public static SupportSQLiteDatabase a(CrashReportDb_Impl crashReportDb_Impl, SupportSQLiteDatabase database) {
    crashReportDb_Impl.mDatabase = database;
    return database;
  }

  public static void b(CrashReportDb_Impl crashReportDb_Impl, SupportSQLiteDatabase database) {
    crashReportDb_Impl.internalInitInvalidationTracker(database);
  }

  @Override
  public a_2 b() {
    // Double-checked locking: the unlocked read serves the common case, and the re-check under the
    // lock ensures that concurrent first callers create only one b.
    if (e != null) {
      return e;
    } else {
      synchronized(this) {
        if(e == null) {
          e = new b(this);
        }
        return e;
      }
    }
  }
}
