/*
 * Implements WeatherDatabase by giving Room the callbacks that create, drop, open and validate the
 * single weather_view_data_cache table, plus its invalidation tracker and DAO wiring. On open,
 * Room uses the delegate's version and identity hash to decide whether to create, migrate or
 * validate, then calls onOpen. onValidateSchema rebuilds the expected table description by hand,
 * so the CREATE TABLE statement, this description and WeatherCacheEntity must change together. No
 * auto-migrations are registered, so a version change falls back to the destructive rebuild set up
 * in buildWeatherDatabase.
 */
package com.weather.b2c.mobile.flagshipdata.cache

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

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class WeatherDatabase_Impl : WeatherDatabase() {
    /**
     * Kotlin's lazy is synchronized by default, so the DAO is built once per database on the first
     * weatherCacheDao() call, and every caller then shares that instance.
     */
    private val weatherCacheDaoLazy: Lazy<WeatherCacheDao> = lazy {
        createWeatherCacheDao()
    }

    protected override open fun createOpenDelegate(): RoomOpenDelegate {
        // Version 4 has to match the @Database annotation; the first hash is the same string that
        // createAllTables writes into room_master_table, which Room compares when an existing file
        // is opened.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4,
                "5a68c74c060ef49b1d9ccab1aafba646", "009abea4e78cfbf28391b8a1f75acae6") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // Column order, types and NOT NULL flags have to match onValidateSchema exactly;
                // the Boolean forceRefresh is stored as INTEGER, and the two-column primary key
                // matches the entity's primaryKeys.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `weather_view_data_cache` (`viewDataType` TEXT NOT NULL, `paramsHash` TEXT NOT NULL, `json` TEXT NOT NULL, `storedAtMillis` INTEGER NOT NULL, `freshUntilMillis` INTEGER NOT NULL, `staleUntilMillis` INTEGER NOT NULL, `forceRefresh` INTEGER NOT NULL, PRIMARY KEY(`viewDataType`, `paramsHash`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed id keeps exactly one identity row, even when tables
                // are created again after a destructive fallback.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5a68c74c060ef49b1d9ccab1aafba646')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                // Only this table is dropped, and the destructive migration fallback relies on it
                // before createAllTables runs again.
                connection.execSQL("DROP TABLE IF EXISTS `weather_view_data_cache`")
            }

            public override fun onPreMigrate(connection: SQLiteConnection): Unit {
                // Runs before any migration step, so FTS sync triggers left on the connection do
                // not fire while tables are changed.
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection): Unit {
            }

            public override fun onCreate(connection: SQLiteConnection): Unit {
            }

            public override fun onOpen(connection: SQLiteConnection): Unit {
                // Starts change tracking on the opened connection; without it, observers of
                // weather_view_data_cache would not be told when rows change.
                internalInitInvalidationTracker(connection)
            }

            // Room calls this for an existing file whose identity hash matches, to confirm that
            // the real table matches the entity before the database is used.
            public override fun onValidateSchema(connection: SQLiteConnection):
                    RoomOpenDelegate.ValidationResult {
                val _columnsWeatherViewDataTypeTest_cache: MutableMap<String, TableInfo.Column> =
                    mutableMapOf<String, TableInfo.Column>()
                // TableInfo.Column takes name, type, notNull, primary key position, default value
                // and origin; positions 1 and 2 encode PRIMARY KEY(viewDataType, paramsHash) in
                // that order.
                _columnsWeatherViewDataTypeTest_cache.put("viewDataType",
                        TableInfo.Column("viewDataType", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsWeatherViewDataTypeTest_cache.put("paramsHash", TableInfo.Column("paramsHash",
                        "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                // Position 0 marks a column that is not part of the primary key.
                _columnsWeatherViewDataTypeTest_cache.put("json", TableInfo.Column("json", "TEXT",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWeatherViewDataTypeTest_cache.put("storedAtMillis",
                        TableInfo.Column("storedAtMillis", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsWeatherViewDataTypeTest_cache.put("freshUntilMillis",
                        TableInfo.Column("freshUntilMillis", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsWeatherViewDataTypeTest_cache.put("staleUntilMillis",
                        TableInfo.Column("staleUntilMillis", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // The Kotlin default of false exists only in the data class; the column has no SQL
                // default, so every insert has to supply a value.
                _columnsWeatherViewDataTypeTest_cache.put("forceRefresh",
                        TableInfo.Column("forceRefresh", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // Empty sets declare that the table has neither foreign keys nor indices.
                val _foreignKeysWeatherViewDataTypeTest_cache: MutableSet<TableInfo.ForeignKey> =
                    mutableSetOf<TableInfo.ForeignKey>()
                val _indicesWeatherViewDataTypeTest_cache: MutableSet<TableInfo.Index> =
                    mutableSetOf<TableInfo.Index>()
                val _infoWeatherViewDataTypeTest_cache: TableInfo =
                    TableInfo("weather_view_data_cache", _columnsWeatherViewDataTypeTest_cache,
                        _foreignKeysWeatherViewDataTypeTest_cache,
                        _indicesWeatherViewDataTypeTest_cache)
                // Reads the table as it actually exists on this connection, so it can be compared
                // with the expected layout above.
                val _existingWeatherViewDataTypeTest_cache: TableInfo =
                    read(connection, "weather_view_data_cache")
                // On any difference Room treats the open as failed, and the message prints both
                // the expected and the found layout for diagnosis.
                if (!_infoWeatherViewDataTypeTest_cache.equals(_existingWeatherViewDataTypeTest_cache)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "weather_view_data_cache(com.weather.b2c.mobile.flagshipdata.cache.WeatherCacheEntity).\n Expected:\n${_infoWeatherViewDataTypeTest_cache}\n Found:\n${_existingWeatherViewDataTypeTest_cache}")
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * The shadow and view maps are empty because there are no FTS or view tables; only
     * weather_view_data_cache is tracked.
     */
    protected override open fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "weather_view_data_cache")
    }

    public override fun clearAllTables() {
        // The false argument says no foreign keys are involved, so the rows of the named table are
        // deleted without foreign key handling.
        super.performClear(false, "weather_view_data_cache")
    }

    protected override open
            /**
             * Maps each DAO to the type converter classes it needs, so Room can check that they
             * were provided when the database is built.
             */
            fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
        val _typeConvertersMap:
                MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf<KClass<out Any>,
                List<KClass<out Any>>>()
        _typeConvertersMap.put(WeatherCacheDao::class, WeatherCacheDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override open
            /**
             * Returns an empty set because no auto-migration specs exist.
             */
            fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
            emptySet()

    /**
     * Builds an empty list, so schema upgrades rely only on the builder's fallback.
     */
    public override open fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
            AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = buildList {
    }

    /**
     * Returns the single lazily created DAO rather than a new one on each call.
     */
    public override fun weatherCacheDao(): WeatherCacheDao = weatherCacheDaoLazy.value

    /**
     * The DAO receives this database so that its queries run on this instance's connections.
     */
    private fun createWeatherCacheDao(): WeatherCacheDao_Impl = WeatherCacheDao_Impl(this)
}
