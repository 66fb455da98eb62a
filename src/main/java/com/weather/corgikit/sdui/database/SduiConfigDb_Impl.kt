/*
 * Implements SduiConfigDb for Room by creating, dropping and validating the four tables
 * sdui_configs, viewdata, sdui_skeletons and feature_flags, and by handing out one DAO of each
 * kind. Room opens the database through the delegate from createOpenDelegate, which either creates
 * every table and records the identity hash or checks each existing table against the expected
 * column layout. The same four table names appear in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables. Adding or renaming a table
 * therefore means changing all five places together with the @Database entity list.
 */
package com.weather.corgikit.sdui.database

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

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
internal class SduiConfigDb_Impl : SduiConfigDb() {
  /**
   * Each DAO is built on first use and then reused; Kotlin's default lazy is synchronized, so
   * concurrent first calls still yield one instance bound to this database.
   */
  private val _sduiConfigDao: Lazy<SduiConfigDao> = lazy {
    SduiConfigDao_Impl(this)
  }

  private val _sduiSkeletonsDao: Lazy<SduiSkeletonsDao> = lazy {
    SduiSkeletonsDao_Impl(this)
  }

  private val _featureFlagDao: Lazy<FeatureFlagDao> = lazy {
    FeatureFlagDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version 4 here must match the @Database version; the hash strings are compared by Room
    // against the one stored in room_master_table to detect a changed schema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4,
        "d87da11174558fd3cdf10a48b2432196", "795da62a052616b2c36c8afad55b68b7") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Column types and NOT NULL flags mirror SduiConfigDbAdapter; the Kotlin default of 0 for
        // writtenAt and lastAccessedAt is not an SQL default, so every insert supplies those
        // values.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sdui_configs` (`cacheKey` TEXT NOT NULL, `sduiPageDefinition` TEXT NOT NULL, `expirationDate` INTEGER NOT NULL, `writtenAt` INTEGER NOT NULL, `lastAccessedAt` INTEGER NOT NULL, PRIMARY KEY(`cacheKey`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `viewdata` (`cacheKey` TEXT NOT NULL, `viewDataJson` TEXT NOT NULL, `expirationDate` INTEGER NOT NULL, `writtenAt` INTEGER NOT NULL, `lastAccessedAt` INTEGER NOT NULL, PRIMARY KEY(`cacheKey`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sdui_skeletons` (`sourceUrl` TEXT NOT NULL, `animationJson` TEXT NOT NULL, PRIMARY KEY(`sourceUrl`))")
        // The composite key lets one flag name appear once per source; payloadJson is the only
        // nullable column in the whole schema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `feature_flags` (`name` TEXT NOT NULL, `source` TEXT NOT NULL, `present` INTEGER NOT NULL, `isOn` INTEGER NOT NULL, `payloadJson` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`name`, `source`))")
        // room_master_table holds a single row whose hash Room reads back on later opens; it is
        // created here but never dropped by dropAllTables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd87da11174558fd3cdf10a48b2432196')")
      }

      // Only the four entity tables are dropped, so this list has to stay in step with
      // createAllTables or a rebuilt schema would keep stale tables.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `sdui_configs`")
        connection.execSQL("DROP TABLE IF EXISTS `viewdata`")
        connection.execSQL("DROP TABLE IF EXISTS `sdui_skeletons`")
        connection.execSQL("DROP TABLE IF EXISTS `feature_flags`")
      }

      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      // Starts change tracking on the new connection so observers of the four tables are notified
      // of writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration and removes full-text-search sync triggers; no full-text tables
      // are declared here, so it only clears leftovers.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      // Builds the expected TableInfo for each table in turn and compares it with what read()
      // finds on disk. The first mismatch returns false with an Expected/Found message, so later
      // tables are not checked. Each Column takes name, type, notNull, primary key position and
      // default value. A position of 0 means the column is not part of the key.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsSduiConfigs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Position 1 makes cacheKey the sole key column, matching PRIMARY KEY(`cacheKey`) in
        // createAllTables.
        _columnsSduiConfigs.put("cacheKey", TableInfo.Column("cacheKey", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSduiConfigs.put("sduiPageDefinition", TableInfo.Column("sduiPageDefinition", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSduiConfigs.put("expirationDate", TableInfo.Column("expirationDate", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSduiConfigs.put("writtenAt", TableInfo.Column("writtenAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSduiConfigs.put("lastAccessedAt", TableInfo.Column("lastAccessedAt", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Foreign key and index sets are empty, so an on-disk table carrying any extra index or
        // foreign key fails the equality check below.
        val _foreignKeysSduiConfigs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSduiConfigs: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSduiConfigs: TableInfo = TableInfo("sdui_configs", _columnsSduiConfigs,
            _foreignKeysSduiConfigs, _indicesSduiConfigs)
        val _existingSduiConfigs: TableInfo = read(connection, "sdui_configs")
        // TableInfo equality compares columns, keys and indices, so a column renamed or retyped on
        // disk makes this branch return.
        if (!_infoSduiConfigs.equals(_existingSduiConfigs)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |sdui_configs(com.weather.corgikit.sdui.database.SduiConfigDbAdapter).
              | Expected:
              |""".trimMargin() + _infoSduiConfigs + """
              |
              | Found:
              |""".trimMargin() + _existingSduiConfigs)
        }
        val _columnsViewdata: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsViewdata.put("cacheKey", TableInfo.Column("cacheKey", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsViewdata.put("viewDataJson", TableInfo.Column("viewDataJson", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsViewdata.put("expirationDate", TableInfo.Column("expirationDate", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsViewdata.put("writtenAt", TableInfo.Column("writtenAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsViewdata.put("lastAccessedAt", TableInfo.Column("lastAccessedAt", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysViewdata: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesViewdata: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoViewdata: TableInfo = TableInfo("viewdata", _columnsViewdata, _foreignKeysViewdata,
            _indicesViewdata)
        val _existingViewdata: TableInfo = read(connection, "viewdata")
        if (!_infoViewdata.equals(_existingViewdata)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |viewdata(com.weather.corgikit.sdui.database.ViewDataDbAdapter).
              | Expected:
              |""".trimMargin() + _infoViewdata + """
              |
              | Found:
              |""".trimMargin() + _existingViewdata)
        }
        // sdui_skeletons needs only a key column and one non-null text column; a nullable
        // animationJson on disk would fail validation.
        val _columnsSduiSkeletons: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSduiSkeletons.put("sourceUrl", TableInfo.Column("sourceUrl", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSduiSkeletons.put("animationJson", TableInfo.Column("animationJson", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSduiSkeletons: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSduiSkeletons: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSduiSkeletons: TableInfo = TableInfo("sdui_skeletons", _columnsSduiSkeletons,
            _foreignKeysSduiSkeletons, _indicesSduiSkeletons)
        val _existingSduiSkeletons: TableInfo = read(connection, "sdui_skeletons")
        if (!_infoSduiSkeletons.equals(_existingSduiSkeletons)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |sdui_skeletons(com.weather.corgikit.sdui.database.SduiSkeletonsDbAdapter).
              | Expected:
              |""".trimMargin() + _infoSduiSkeletons + """
              |
              | Found:
              |""".trimMargin() + _existingSduiSkeletons)
        }
        val _columnsFeatureFlags: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Key positions 1 and 2 encode the order of PRIMARY KEY(`name`, `source`); swapping them
        // would no longer match the created table.
        _columnsFeatureFlags.put("name", TableInfo.Column("name", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFeatureFlags.put("source", TableInfo.Column("source", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFeatureFlags.put("present", TableInfo.Column("present", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFeatureFlags.put("isOn", TableInfo.Column("isOn", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // notNull is false only here, matching the nullable payloadJson column.
        _columnsFeatureFlags.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFeatureFlags.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFeatureFlags: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFeatureFlags: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFeatureFlags: TableInfo = TableInfo("feature_flags", _columnsFeatureFlags,
            _foreignKeysFeatureFlags, _indicesFeatureFlags)
        val _existingFeatureFlags: TableInfo = read(connection, "feature_flags")
        if (!_infoFeatureFlags.equals(_existingFeatureFlags)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |feature_flags(com.weather.corgikit.sdui.database.FeatureFlagDbAdapter).
              | Expected:
              |""".trimMargin() + _infoFeatureFlags + """
              |
              | Found:
              |""".trimMargin() + _existingFeatureFlags)
        }
        // Reached only after all four tables matched, so a success result carries no message.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No shadow tables or views are tracked; the varargs list names the tables whose changes trigger
   * invalidation.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "sdui_configs", "viewdata",
        "sdui_skeletons", "feature_flags")
  }

  public override fun clearAllTables() {
    // The false argument tells performClear that no table declares foreign keys, so it clears the
    // tables without foreign-key handling.
    super.performClear(false, "sdui_configs", "viewdata", "sdui_skeletons", "feature_flags")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports, letting Room
   * check that those converters are supplied at build time.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(SduiConfigDao::class, SduiConfigDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SduiSkeletonsDao::class, SduiSkeletonsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FeatureFlagDao::class, FeatureFlagDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so the returned set is empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * Returns an empty list, since no automatic migrations are declared.
       */
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Every call returns the same lazily built instance.
   */
  public override fun sduiConfigDao(): SduiConfigDao = _sduiConfigDao.value

  public override fun sduiSkeletonsDao(): SduiSkeletonsDao = _sduiSkeletonsDao.value

  public override fun featureFlagDao(): FeatureFlagDao = _featureFlagDao.value
}
