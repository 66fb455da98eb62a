/*
 * Implements AnalyticsDB for Room at schema version 6. Room opens the database through the
 * delegate from createOpenDelegate: createAllTables builds a new file, onValidateSchema checks the
 * four tables against the expected layout, and onOpen starts the invalidation tracker built over
 * the same four table names. Those names recur in the create, drop, validate, track and clear
 * steps, so a table added or renamed must change in all of them. DAO implementations are built
 * lazily and all share this database instance.
 */
package com.weather.corgikit.analytics.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "ktlint:standard:class-naming", "UNCHECKED_CAST"])
internal class AnalyticsDB_Impl : AnalyticsDB() {
  /**
   * Each DAO is created on first request and then reused; Kotlin's default lazy is synchronized,
   * so concurrent first calls still get a single instance bound to this database.
   */
  private val _pendingVideoEndedEventDao: Lazy<PendingVideoEndedEventDao> = lazy {
    PendingVideoEndedEventDao_Impl(this)
  }

  private val _pendingArticleViewedEventDao: Lazy<PendingArticleViewedEventDao> = lazy {
    PendingArticleViewedEventDao_Impl(this)
  }

  private val _pendingAppCrashEventDao: Lazy<PendingAppCrashEventDao> = lazy {
    PendingAppCrashEventDao_Impl(this)
  }

  private val _pendingArticleViewDao: Lazy<PendingArticleViewDao> = lazy {
    PendingArticleViewDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 6 must equal the version in the @Database annotation. The first hash is the same
    // value createAllTables writes into room_master_table, so the stored identity and this
    // delegate agree on a fresh file; a schema change needs both updated together.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(6, "b538e9352aebfe17a7dc3ba427e46bd8", "b97bcac7dc188313d2a917abd1bd106f") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Column types and NOT NULL flags mirror the entity properties: nullable fields such as
        // adProgressWatchedMillis and sessionId get no NOT NULL. IF NOT EXISTS keeps a rerun from
        // failing on tables that are already present.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pending_video_ended_events` (`videoId` TEXT NOT NULL, `orientation` TEXT NOT NULL, `playMethod` TEXT NOT NULL, `adProgressWatchedMillis` INTEGER, `adProgressTotalMillis` INTEGER, `contentProgressWatchedMillis` INTEGER NOT NULL, `contentProgressTotalMillis` INTEGER NOT NULL, `rewound` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `sessionId` TEXT, `videoProvider` TEXT, PRIMARY KEY(`videoId`))")
        // Like the video table, this one is keyed by a single text id, so at most one pending row
        // exists per contentId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pending_article_viewed_events` (`contentId` TEXT NOT NULL, `moduleId` TEXT NOT NULL, `eventName` TEXT NOT NULL, `attributesJson` TEXT NOT NULL, `startTimeMillis` INTEGER NOT NULL, `lastSeenAtMillis` INTEGER NOT NULL, `pageId` TEXT, `sourcePage` TEXT, `sourceModule` TEXT, `sourceElement` TEXT, PRIMARY KEY(`contentId`))")
        // AUTOINCREMENT matches @PrimaryKey(autoGenerate = true): an entity built with the default
        // id 0 is inserted as a new row and SQLite assigns the next id, e.g. 1, 2, 3 for three
        // crashes, and ids of deleted rows are not reused.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pending_app_crash_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT NOT NULL, `sessionId` TEXT, `sessionStartTime` INTEGER, `experimentJoinList` TEXT, `timestamp` INTEGER NOT NULL)")
        // This table also uses contentId as its key but is independent of
        // pending_article_viewed_events; no foreign key links the two.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pending_article_views` (`contentId` TEXT NOT NULL, `moduleId` TEXT NOT NULL, `articleViewId` TEXT NOT NULL, `startTimeMillis` INTEGER NOT NULL, `lastSeenAtMillis` INTEGER NOT NULL, `sessionId` TEXT, `pageId` TEXT, `sourcePage` TEXT, `sourceModule` TEXT, `sourceElement` TEXT, PRIMARY KEY(`contentId`))")
        // Room keeps the stored schema identity here; INSERT OR REPLACE on the fixed id 42 means
        // the table holds one row however often this runs.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b538e9352aebfe17a7dc3ba427e46bd8')")
      }

      // Drops only the four entity tables; room_master_table stays, and its row is overwritten by
      // the INSERT OR REPLACE if createAllTables runs again.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `pending_video_ended_events`")
        connection.execSQL("DROP TABLE IF EXISTS `pending_article_viewed_events`")
        connection.execSQL("DROP TABLE IF EXISTS `pending_app_crash_events`")
        connection.execSQL("DROP TABLE IF EXISTS `pending_article_views`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Binds the invalidation tracker to this connection so that writes to the tracked tables can
      // notify observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes full-text-search sync triggers before a migration so they cannot fire on tables
      // being altered; none of these four tables is an FTS table.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables one by one in a fixed order and returns at the first mismatch, so the
      // message names only that table with its expected and found layout; success is returned only
      // after all four match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Each Column gives name, SQL type, not-null flag, primary key position and default.
        // videoId is not-null with position 1, the sole key column; other columns use 0, meaning
        // not part of the key, and adProgressWatchedMillis has not-null false because its column
        // lacks NOT NULL.
        val _columnsPendingVideoEndedEvents: MutableMap<String, TableInfo.Column> = mutableMapOf("videoId" to TableInfo.Column("videoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "orientation" to TableInfo.Column("orientation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "playMethod" to TableInfo.Column("playMethod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "adProgressWatchedMillis" to TableInfo.Column("adProgressWatchedMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "adProgressTotalMillis" to TableInfo.Column("adProgressTotalMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "contentProgressWatchedMillis" to TableInfo.Column("contentProgressWatchedMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "contentProgressTotalMillis" to TableInfo.Column("contentProgressTotalMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "rewound" to TableInfo.Column("rewound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "timestamp" to TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "sessionId" to TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "videoProvider" to TableInfo.Column("videoProvider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys or indices are expected, so an index or foreign key added to the file by
        // hand also makes the comparison fail.
        val _foreignKeysPendingVideoEndedEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPendingVideoEndedEvents: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPendingVideoEndedEvents: TableInfo = TableInfo("pending_video_ended_events", _columnsPendingVideoEndedEvents, _foreignKeysPendingVideoEndedEvents, _indicesPendingVideoEndedEvents)
        // read queries the live SQLite schema of the named table; equals then compares name,
        // columns, foreign keys and indices.
        val _existingPendingVideoEndedEvents: TableInfo = read(connection, "pending_video_ended_events")
        if (!_infoPendingVideoEndedEvents.equals(_existingPendingVideoEndedEvents)) {
          // The trimMargin blocks strip everything up to each pipe, giving the table and entity
          // class name, then the expected and found table descriptions on separate lines.
          return RoomOpenDelegate.ValidationResult(false, """
              |pending_video_ended_events(com.weather.corgikit.analytics.database.PendingVideoEndedEvent).
              | Expected:
              |""".trimMargin() + _infoPendingVideoEndedEvents + """
              |
              | Found:
              |""".trimMargin() + _existingPendingVideoEndedEvents)
        }
        val _columnsPendingArticleViewedEvents: MutableMap<String, TableInfo.Column> = mutableMapOf("contentId" to TableInfo.Column("contentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "moduleId" to TableInfo.Column("moduleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "eventName" to TableInfo.Column("eventName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "attributesJson" to TableInfo.Column("attributesJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "startTimeMillis" to TableInfo.Column("startTimeMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "lastSeenAtMillis" to TableInfo.Column("lastSeenAtMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "pageId" to TableInfo.Column("pageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "sourcePage" to TableInfo.Column("sourcePage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "sourceModule" to TableInfo.Column("sourceModule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "sourceElement" to TableInfo.Column("sourceElement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPendingArticleViewedEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPendingArticleViewedEvents: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPendingArticleViewedEvents: TableInfo = TableInfo("pending_article_viewed_events", _columnsPendingArticleViewedEvents, _foreignKeysPendingArticleViewedEvents, _indicesPendingArticleViewedEvents)
        val _existingPendingArticleViewedEvents: TableInfo = read(connection, "pending_article_viewed_events")
        if (!_infoPendingArticleViewedEvents.equals(_existingPendingArticleViewedEvents)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |pending_article_viewed_events(com.weather.corgikit.analytics.database.PendingArticleViewedEvent).
              | Expected:
              |""".trimMargin() + _infoPendingArticleViewedEvents + """
              |
              | Found:
              |""".trimMargin() + _existingPendingArticleViewedEvents)
        }
        // id is the single key column here, matching the autoincrement id in createAllTables;
        // sessionStartTime and experimentJoinList are nullable.
        val _columnsPendingAppCrashEvents: MutableMap<String, TableInfo.Column> = mutableMapOf("id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "message" to TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "sessionId" to TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "sessionStartTime" to TableInfo.Column("sessionStartTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "experimentJoinList" to TableInfo.Column("experimentJoinList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "timestamp" to TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPendingAppCrashEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPendingAppCrashEvents: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPendingAppCrashEvents: TableInfo = TableInfo("pending_app_crash_events", _columnsPendingAppCrashEvents, _foreignKeysPendingAppCrashEvents, _indicesPendingAppCrashEvents)
        val _existingPendingAppCrashEvents: TableInfo = read(connection, "pending_app_crash_events")
        if (!_infoPendingAppCrashEvents.equals(_existingPendingAppCrashEvents)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |pending_app_crash_events(com.weather.corgikit.analytics.database.PendingAppCrashEvent).
              | Expected:
              |""".trimMargin() + _infoPendingAppCrashEvents + """
              |
              | Found:
              |""".trimMargin() + _existingPendingAppCrashEvents)
        }
        // This layout must match the CREATE TABLE for pending_article_views column by column,
        // including articleViewId as not-null.
        val _columnsPendingArticleViews: MutableMap<String, TableInfo.Column> = mutableMapOf("contentId" to TableInfo.Column("contentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "moduleId" to TableInfo.Column("moduleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "articleViewId" to TableInfo.Column("articleViewId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "startTimeMillis" to TableInfo.Column("startTimeMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "lastSeenAtMillis" to TableInfo.Column("lastSeenAtMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "sessionId" to TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "pageId" to TableInfo.Column("pageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "sourcePage" to TableInfo.Column("sourcePage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "sourceModule" to TableInfo.Column("sourceModule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "sourceElement" to TableInfo.Column("sourceElement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPendingArticleViews: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPendingArticleViews: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPendingArticleViews: TableInfo = TableInfo("pending_article_views", _columnsPendingArticleViews, _foreignKeysPendingArticleViews, _indicesPendingArticleViews)
        val _existingPendingArticleViews: TableInfo = read(connection, "pending_article_views")
        if (!_infoPendingArticleViews.equals(_existingPendingArticleViews)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |pending_article_views(com.weather.corgikit.analytics.database.PendingArticleView).
              | Expected:
              |""".trimMargin() + _infoPendingArticleViews + """
              |
              | Found:
              |""".trimMargin() + _existingPendingArticleViews)
        }
        // Reached only when every table matched; null means there is no error message.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No shadow tables or views exist, so both maps are empty; the tracker watches exactly the four
   * entity tables named here, the same set that createAllTables creates.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "pending_video_ended_events", "pending_article_viewed_events", "pending_app_crash_events", "pending_article_views")
  }

  public override fun clearAllTables() {
    // Deletes the rows of all four tables without dropping them; the false argument says no
    // foreign keys need handling, matching the empty foreign key sets in onValidateSchema.
    super.performClear(false, "pending_video_ended_events", "pending_article_viewed_events", "pending_app_crash_events", "pending_article_views")
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation reports; Room uses
   * this to check that required converters are provided when the database is built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(PendingVideoEndedEventDao::class, PendingVideoEndedEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PendingArticleViewedEventDao::class, PendingArticleViewedEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PendingAppCrashEventDao::class, PendingAppCrashEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PendingArticleViewDao::class, PendingArticleViewDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Both the auto-migration spec set and the migration list are empty, so this class contributes
   * no schema upgrade steps of its own.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Reading value triggers the lazy creation on the first call; later calls return the same DAO.
   */
  public override fun pendingVideoEndedEventDao(): PendingVideoEndedEventDao = _pendingVideoEndedEventDao.value

  public override fun pendingArticleViewedEventDao(): PendingArticleViewedEventDao =
      _pendingArticleViewedEventDao.value

  public override fun pendingAppCrashEventDao(): PendingAppCrashEventDao = _pendingAppCrashEventDao.value

  public override fun pendingArticleViewDao(): PendingArticleViewDao = _pendingArticleViewDao.value
}
