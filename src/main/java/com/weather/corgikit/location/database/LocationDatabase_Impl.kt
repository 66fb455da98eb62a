/*
 * Implements LocationDatabase: it creates and validates the locations table, wires the
 * invalidation tracker, and hands out one lazily built LocationDao_Impl. The open delegate creates
 * the tables on a new database. Each time the database opens, it starts the invalidation tracker,
 * which observeAll needs in order to re-emit. On validation, it compares the live table with the
 * expected column layout.
 */
package com.weather.corgikit.location.database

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

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "NAME_SHADOWING", "UNCHECKED_CAST",
    "DEPRECATION", "REDUNDANT_PROJECTION")
public class LocationDatabase_Impl : LocationDatabase() {
  /**
   * The DAO is created on first use and then shared for the life of this database instance.
   */
  private val _locationDao: Lazy<LocationDao> = lazy {
    LocationDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version here is 1, matching the version in @Database. The first string is the same value
    // that createAllTables writes into room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "0aaf5d02197f684654215cacbd93ce42", "9532dc690ee610791d4c607f6d12cf15") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The composite primary key on latitude and longitude is what lets save replace rows and
        // lets the lat/lng queries find at most one row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`placeId` TEXT, `display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `iana_time_zone` TEXT, `location_json` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `expired_at` INTEGER, PRIMARY KEY(`latitude`, `longitude`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on row id 42 keeps exactly one stored hash, even if this runs more
        // than once.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0aaf5d02197f684654215cacbd93ce42')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `locations`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Without this call, table changes would not reach the invalidation tracker and flows from
        // observeAll would not update.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsLocations: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments give the name, type, NOT NULL flag and primary-key position; only
        // latitude (1) and longitude (2) have a nonzero position.
        _columnsLocations.put("placeId", TableInfo.Column("placeId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("display_name", TableInfo.Column("display_name", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("latitude", TableInfo.Column("latitude", "REAL", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("longitude", TableInfo.Column("longitude", "REAL", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("iana_time_zone", TableInfo.Column("iana_time_zone", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("location_json", TableInfo.Column("location_json", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("expired_at", TableInfo.Column("expired_at", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocations: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocations: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLocations: TableInfo = TableInfo("locations", _columnsLocations,
            _foreignKeysLocations, _indicesLocations)
        val _existingLocations: TableInfo = read(connection, "locations")
        // Any difference in columns, types, nullability or key order fails validation, and the
        // message shows the expected layout followed by the layout found.
        if (!_infoLocations.equals(_existingLocations)) {
          return ValidationResult(false, """
              |locations(com.weather.corgikit.location.database.LocationEntity).
              | Expected:
              |""".trimMargin() + _infoLocations + """
              |
              | Found:
              |""".trimMargin() + _existingLocations)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow tables or views are involved, so only locations is tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "locations")
  }

  /**
   * This deletes the rows of locations through the base class.
   */
  public override fun clearAllTables() {
    super.performClear(false, "locations")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(LocationDao::class, LocationDao_Impl.getRequiredConverters())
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
   * Every call returns the same instance from the lazy field.
   */
  public override fun locationDao(): LocationDao = _locationDao.value
}
