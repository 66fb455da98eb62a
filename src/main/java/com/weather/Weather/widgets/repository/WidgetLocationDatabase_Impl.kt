/*
 * Concrete Room database behind WidgetLocationDatabase, with the single table widget_location.
 * Room calls createOpenDelegate when opening the file. A new file gets the table plus a master row
 * holding the identity string, and an existing file is checked against the expected table shape
 * before use. The invalidation tracker and clearAllTables name only that table, the converter and
 * auto-migration hooks return empty collections, and the DAO is built lazily over this instance.
 */
package com.weather.Weather.widgets.repository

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

@Suppress(names =
    ["UNCHECKED_CAST",
    "ktlint:standard:max-line-length",
    "ktlint:standard:property-naming"])
public class WidgetLocationDatabase_Impl : WidgetLocationDatabase() {
  /**
   * Built on the first widgetLocationDao() call and then reused, so all callers of one database
   * instance share one DAO.
   */
  private val _widgetLocationDao: Lazy<WidgetLocationDao> = lazy {
    WidgetLocationDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Takes version 1 plus two identity strings. On open, Room compares the string stored in
    // room_master_table against these.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "a17c5899055e98cd69bd7326d73f4bef", "39f1601adb67a1b5c0c9760c3db5c43e") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS keeps this from failing when the table is already there; widgetId is the
        // primary key, and both columns reject NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `widget_location` (`widgetId` INTEGER NOT NULL, `latlng` TEXT NOT NULL, PRIMARY KEY(`widgetId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed row id 42 makes INSERT OR REPLACE keep a single master row, holding the same
        // string as the delegate's first identity argument.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a17c5899055e98cd69bd7326d73f4bef')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the app table is dropped; the master table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `widget_location`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on each open, so writes through the DAO can notify observers of
        // widget_location.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text-search sync triggers before a migration runs.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsWidgetLocation: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, type, not-null, primary-key position (1 = first key column, 0 = not
        // in the key), default value and origin.
        _columnsWidgetLocation.put("widgetId", TableInfo.Column("widgetId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetLocation.put("latlng", TableInfo.Column("latlng", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWidgetLocation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWidgetLocation: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWidgetLocation: TableInfo = TableInfo("widget_location", _columnsWidgetLocation, _foreignKeysWidgetLocation, _indicesWidgetLocation)
        // Reads the live shape of widget_location from the open file; equality compares the
        // columns, foreign keys and indices.
        val _existingWidgetLocation: TableInfo = read(connection, "widget_location")
        if (!_infoWidgetLocation.equals(_existingWidgetLocation)) {
          // A mismatch returns false with both shapes in the message, expected first and found
          // second, and Room treats this as a failed open.
          return ValidationResult(false, """
              |widget_location(com.weather.Weather.widgets.repository.WidgetLocationData).
              | Expected:
              |""".trimMargin() + _infoWidgetLocation + """
              |
              | Found:
              |""".trimMargin() + _existingWidgetLocation)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // With no shadow tables and no views, only widget_location is watched for changes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "widget_location")
  }

  public override fun clearAllTables() {
    // false means the schema has no foreign keys, so clearing deletes every row of widget_location
    // without constraint handling.
    super.performClear(false, "widget_location")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Keyed by DAO type; the list is empty, so Room checks that no converters are supplied.
    _typeConvertersMap.put(WidgetLocationDao::class, WidgetLocationDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun widgetLocationDao(): WidgetLocationDao = _widgetLocationDao.value
}
