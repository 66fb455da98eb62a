/*
 * Stores routines in a single `routines` table and gives access to them through one DAO. When a
 * connection opens, the library calls the open delegate below: createAllTables builds the table
 * and writes the identity hash into room_master_table, onValidateSchema checks the table on disk
 * against the expected column layout, and onOpen starts the invalidation tracker. The DAO is built
 * once, on first use, and then shared. The schema is at version 1, and no auto-migrations are
 * declared.
 */
package com.weather.corgikit.sdui.rendernodes.routines.database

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

@Suppress("ktlint")
public class RoutinesDatabase_Impl : RoutinesDatabase() {
  /**
   * The DAO is built on the first call to routinesDao() and reused after that. Kotlin's default
   * lazy mode is synchronized, so calls that race on first use still get the same instance.
   */
  private val _routinesDao: Lazy<RoutinesDao> = lazy { RoutinesDao_Impl(this) }

  override fun clearAllTables() {
    // Deletes every row in routines. The false argument means no foreign-key handling is needed,
    // which matches the empty foreign-key set checked in onValidateSchema.
    performClear(false, "routines")
  }

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = mutableListOf()

  /**
   * Only routines is observed for changes. There are no FTS shadow tables or views, so both maps
   * stay empty.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "routines")
  }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      mutableSetOf()

  /**
   * Links the DAO to the converter classes its implementation asks for, so those classes can be
   * supplied when the DAO runs queries.
   */
  override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> =
      mutableMapOf(
    RoutinesDao::class to RoutinesDao_Impl.getRequiredConverters(),
  )

  override fun routinesDao(): RoutinesDao = _routinesDao.value

  override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 and two hashes. The first hash must equal the value that createAllTables writes at
    // id 42, because an identity mismatch on open stops the database from being used with this
    // schema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "e557f2315ea812963a2100dc999f9ff5", "be3a7a32e28d23929b6edd68d5ae87fa") {
      override fun createAllTables(connection: SQLiteConnection) {
        // Any change to this column list must be copied into onValidateSchema, or validation will
        // fail. Columns without NOT NULL accept nulls. is_active gets 1 when an insert leaves it
        // out.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `routines` (`id` TEXT NOT NULL, `user_id` TEXT, `platform` INTEGER, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `location_latitude` REAL, `location_longitude` REAL, `location_display_name` TEXT, `location_timezone` TEXT, `location_place_id` TEXT, `schedule_starts_at_utc` TEXT, `schedule_duration_minutes` INTEGER, `repeater_is_active` INTEGER NOT NULL, `repeater_days` TEXT NOT NULL, `schedule_lead_hours` TEXT NOT NULL, `created_at` TEXT, `updated_at` TEXT, `is_active` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps exactly one row at id 42, so running this again replaces the
        // hash instead of adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e557f2315ea812963a2100dc999f9ff5')")
      }

      override fun dropAllTables(connection: SQLiteConnection) {
        // Drops only the entity table. room_master_table is not touched here.
        connection.execSQL("DROP TABLE IF EXISTS `routines`")
      }

      override fun onCreate(connection: SQLiteConnection) {
      }

      override fun onOpen(connection: SQLiteConnection) {
        // Hooks the tracker to this connection so that observers of routines are told about writes
        // made after the open.
        internalInitInvalidationTracker(connection)
      }

      override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears FTS sync triggers before a migration runs. This schema declares no FTS tables, so
        // none are expected.
        dropFtsSyncTriggers(connection)
      }

      override fun onPostMigrate(connection: SQLiteConnection) {
      }

      override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult
          {
        val _columnsRoutines: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type, notNull, primary-key position (1 means the first key
        // column, 0 means not a key), default value, and origin.
        _columnsRoutines.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("user_id", TableInfo.Column("user_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("platform", TableInfo.Column("platform", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("location_latitude", TableInfo.Column("location_latitude", "REAL", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("location_longitude", TableInfo.Column("location_longitude", "REAL", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("location_display_name", TableInfo.Column("location_display_name", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("location_timezone", TableInfo.Column("location_timezone", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("location_place_id", TableInfo.Column("location_place_id", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("schedule_starts_at_utc", TableInfo.Column("schedule_starts_at_utc", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("schedule_duration_minutes", TableInfo.Column("schedule_duration_minutes",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("repeater_is_active", TableInfo.Column("repeater_is_active", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("repeater_days", TableInfo.Column("repeater_days", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("schedule_lead_hours", TableInfo.Column("schedule_lead_hours", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("created_at", TableInfo.Column("created_at", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutines.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The default "1" has to match the DEFAULT 1 in the CREATE TABLE text, or the comparison
        // below fails.
        _columnsRoutines.put("is_active", TableInfo.Column("is_active", "INTEGER", true, 0, "1",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoutines: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRoutines: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRoutines: TableInfo = TableInfo("routines", _columnsRoutines, _foreignKeysRoutines,
            _indicesRoutines)
        // Reads the routines table as it exists on disk, including its columns, foreign keys and
        // indices.
        val _existingRoutines: TableInfo = read(connection, "routines")
        // Any difference in a column's type, nullability, key position or default, or in the
        // foreign keys or indices, counts as a failure. The failure message prints the expected
        // layout followed by the one found.
        if (!_infoRoutines.equals(_existingRoutines)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |routines(com.weather.corgikit.sdui.rendernodes.routines.database.RoutineEntity).
              | Expected:
              |""".trimMargin() + _infoRoutines + """
              |
              | Found:
              |""".trimMargin() + _existingRoutines)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }
}
