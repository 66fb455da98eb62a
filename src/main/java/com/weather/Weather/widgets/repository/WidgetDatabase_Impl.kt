/*
 * Implements the widget Room database, which holds a single `widget` table. Room uses the open
 * delegate to create, drop and validate that table against the expected column set when the
 * database is created, opened or migrated. The invalidation tracker watches the same table so
 * observers learn of changes. The DAO is built lazily on first use and then reused. The converter
 * list comes only from the DAO, and this class registers no auto-migrations or auto-migration
 * specs.
 */
package com.weather.Weather.widgets.repository

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

internal class WidgetDatabase_Impl : WidgetDatabase() {

  /**
   * The DAO is created on the first call to widgetDao and shared by every later caller. Because
   * lazy uses synchronized mode by default, two concurrent first calls cannot create two
   * instances.
   */
  private val _widgetDataDao: Lazy<WidgetDataDao> = lazy {
    WidgetDataDao_Impl(this)
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // This declares schema version 2. Room compares the identity hash it stored with these strings
    // to detect that the on-disk schema differs from this definition.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "88ab773f7977f1489ca26d9ffc79dce3", "84ed116e335da86e4e63ac39e67df751") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // widgetId is the primary key, so inserting a row whose widgetId already exists conflicts
        // with the existing row. Each NOT NULL here must match the notNull flag given in
        // onValidateSchema, or validation fails.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `widget` (`widgetId` INTEGER NOT NULL, `latlng` TEXT, `isCurrent` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `placeId` TEXT, `cityName` TEXT, `temp` TEXT, `phrase` TEXT, `dayTemp` TEXT, `nightTemp` TEXT, `iconCode` INTEGER, `hourlyList` TEXT NOT NULL, `dailyList` TEXT NOT NULL, `overAllType` INTEGER, `eventDescription` TEXT, `mapPath` TEXT, `refreshText` INTEGER, `timeOffset` TEXT, `upgradeIssue` INTEGER NOT NULL, PRIMARY KEY(`widgetId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps one master row, so running table creation again overwrites the
        // stored hash instead of failing on the primary key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '88ab773f7977f1489ca26d9ffc79dce3')")
      }

      // Only `widget` is dropped. room_master_table stays, and createAllTables rewrites its hash
      // row.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `widget`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // This runs on every open so that observers of `widget` receive change notifications.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text-search sync triggers before migrations run. This schema declares no
        // FTS tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected description of `widget` column by column and compares it with the
      // schema read from the live connection. Any difference in type, nullability or primary-key
      // position fails validation, and the message shows both versions. For example, if
      // upgradeIssue were found nullable, the expected column with notNull true would not equal
      // it.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsWidget: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The 1 marks widgetId as the first primary-key column. The 0 on every other column means
        // that column is not part of the key.
        _columnsWidget.put("widgetId", TableInfo.Column("widgetId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("latlng", TableInfo.Column("latlng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("isCurrent", TableInfo.Column("isCurrent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("lat", TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("lng", TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("placeId", TableInfo.Column("placeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("cityName", TableInfo.Column("cityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("temp", TableInfo.Column("temp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("phrase", TableInfo.Column("phrase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("dayTemp", TableInfo.Column("dayTemp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("nightTemp", TableInfo.Column("nightTemp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("iconCode", TableInfo.Column("iconCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("hourlyList", TableInfo.Column("hourlyList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("dailyList", TableInfo.Column("dailyList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("overAllType", TableInfo.Column("overAllType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("eventDescription", TableInfo.Column("eventDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("mapPath", TableInfo.Column("mapPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("refreshText", TableInfo.Column("refreshText", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("timeOffset", TableInfo.Column("timeOffset", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("upgradeIssue", TableInfo.Column("upgradeIssue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets are empty because the table declares no foreign keys or indices. An index
        // found on the existing table would therefore make the comparison fail.
        val _foreignKeysWidget: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWidget: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWidget: TableInfo = TableInfo("widget", _columnsWidget, _foreignKeysWidget, _indicesWidget)
        val _existingWidget: TableInfo = TableInfo.read(connection, "widget")
        if (!_infoWidget.equals(_existingWidget)) {
          return RoomOpenDelegate.ValidationResult(false, buildString {
            append("widget(com.weather.Weather.widgets.repository.WidgetData).\n")
            append(" Expected:\n")
            append(_infoWidget)
            append("\n")
            append(" Found:\n")
            append(_existingWidget)
          })
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only `widget` is tracked. The empty maps mean there are no FTS shadow tables or views to map
    // onto it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "widget")
  }

  public override fun clearAllTables() {
    // Passing false tells Room the schema has no foreign keys, so rows in `widget` are deleted
    // without deferring constraints.
    super.performClear(false, "widget")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Room checks that these converter classes were supplied when the database is built.
    _typeConvertersMap.put(WidgetDataDao::class, WidgetDataDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Every call returns the same lazily created DAO.
   */
  public override fun widgetDao(): WidgetDataDao = _widgetDataDao.value
}
