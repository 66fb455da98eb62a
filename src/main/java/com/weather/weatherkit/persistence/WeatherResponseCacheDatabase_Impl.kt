/*
 * Provides the concrete database. Its open delegate creates, drops and checks the single
 * weather_response_cache table, and the class around it sets the invalidation tracker, clearing,
 * converter and migration lists for that one table. When the database opens, the expected layout
 * is compared with the table read from disk, and a mismatch returns a failed result that prints
 * both. The DAO is built on first request and that same instance is returned afterwards.
 */
package com.weather.weatherkit.persistence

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

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class WeatherResponseCacheDatabase_Impl : WeatherResponseCacheDatabase() {
  private val _weatherResponseCacheDao: Lazy<WeatherResponseCacheDao> = lazy {
    WeatherResponseCacheDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The version 1 must match the @Database version. The first identity string is the same one
    // that createAllTables writes into room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "ecf7a313a88f9d4244f8233e8e74948c", "2d05e3d0671760fc44eae5d54a88bfe6") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The composite primary key of productSetKey and paramsHash is what makes the DAO's INSERT
        // OR REPLACE overwrite an existing entry. Every column is NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `weather_response_cache` (`productSetKey` TEXT NOT NULL, `paramsHash` TEXT NOT NULL, `json` TEXT NOT NULL, `storedAtMillis` INTEGER NOT NULL, `freshUntilMillis` INTEGER NOT NULL, `staleUntilMillis` INTEGER NOT NULL, `forceRefresh` INTEGER NOT NULL, PRIMARY KEY(`productSetKey`, `paramsHash`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps room_master_table at one row holding the current
        // identity string.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ecf7a313a88f9d4244f8233e8e74948c')")
      }

      // Only the cache table is dropped; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `weather_response_cache`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on this connection, which observe's Flow relies on to emit again
        // after writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes FTS sync triggers before any migration step runs.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsWeatherResponseCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, type, notNull, primary-key position, default value and origin.
        // Positions 1 and 2 fix the key order as productSetKey then paramsHash, and 0 marks a
        // column outside the key.
        _columnsWeatherResponseCache.put("productSetKey", TableInfo.Column("productSetKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherResponseCache.put("paramsHash", TableInfo.Column("paramsHash", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherResponseCache.put("json", TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherResponseCache.put("storedAtMillis", TableInfo.Column("storedAtMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherResponseCache.put("freshUntilMillis", TableInfo.Column("freshUntilMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherResponseCache.put("staleUntilMillis", TableInfo.Column("staleUntilMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherResponseCache.put("forceRefresh", TableInfo.Column("forceRefresh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys or indices are expected on this table.
        val _foreignKeysWeatherResponseCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWeatherResponseCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWeatherResponseCache: TableInfo = TableInfo("weather_response_cache", _columnsWeatherResponseCache, _foreignKeysWeatherResponseCache, _indicesWeatherResponseCache)
        // Reads the table's actual columns, keys and indices from the open connection.
        val _existingWeatherResponseCache: TableInfo = read(connection, "weather_response_cache")
        // Any difference in a column's type, nullability or key position fails validation, and the
        // message shows both the expected and the found layout.
        if (!_infoWeatherResponseCache.equals(_existingWeatherResponseCache)) {
          return RoomOpenDelegate.ValidationResult(false, "weather_response_cache(com.weather.weatherkit.persistence.WeatherResponseCacheEntity).\n"
                  + " Expected:\n" + _infoWeatherResponseCache + "\n"
                  + " Found:\n" + _existingWeatherResponseCache)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // There are no shadow tables or views, so the tracker watches only weather_response_cache.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "weather_response_cache")
  }

  public override fun clearAllTables() {
    // The false says there are no foreign keys to handle while all rows of the one table are
    // deleted.
    super.performClear(false, "weather_response_cache")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The DAO is listed with an empty converter list.
    _typeConvertersMap.put(WeatherResponseCacheDao::class, WeatherResponseCacheDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * There are no auto-migration specs or auto-migrations, because the schema only exists at
   * version 1.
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
   * The first call constructs the DAO with this database, and later calls return the same
   * instance.
   */
  public override fun weatherResponseCacheDao(): WeatherResponseCacheDao = _weatherResponseCacheDao.value
}
