package com.weather.corgikit.sdui.rendernodes.travel.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
public class TravelDatabase_Impl : TravelDatabase() {
  private val _travelDetailsDao: Lazy<TravelDetailsDao> = lazy {
    TravelDetailsDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(14,
        "e538db54dfcda1f707c53c2adc3c3f77", "45a0f2244e41bd85259ee216896d2694") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `trip_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trip_name` TEXT, `outbound_trip` TEXT NOT NULL, `return_trip` TEXT, `start_date` TEXT, `end_date` TEXT, `is_complete` INTEGER NOT NULL, `created_date` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `trips` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `departure` TEXT NOT NULL, `layover` TEXT, `arrival` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `flight_destination` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateTime` INTEGER, `time` TEXT, `airport` TEXT NOT NULL, `journeyDate` INTEGER)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `airports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `nick_name` TEXT, `address` TEXT NOT NULL, `iata_code` TEXT NOT NULL, `icao_code` TEXT NOT NULL, `country_code` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `timezone` TEXT, `isSearched` INTEGER NOT NULL, `isTracked` INTEGER NOT NULL, `city` TEXT, `adminDistrict` TEXT, `adminDistrictCode` TEXT, `country` TEXT, `placeId` TEXT, `track_date` TEXT, `created_date` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e538db54dfcda1f707c53c2adc3c3f77')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `trip_details`")
        connection.execSQL("DROP TABLE IF EXISTS `trips`")
        connection.execSQL("DROP TABLE IF EXISTS `flight_destination`")
        connection.execSQL("DROP TABLE IF EXISTS `airports`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsTripDetails: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTripDetails.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTripDetails.put("trip_name", TableInfo.Column("trip_name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTripDetails.put("outbound_trip", TableInfo.Column("outbound_trip", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTripDetails.put("return_trip", TableInfo.Column("return_trip", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTripDetails.put("start_date", TableInfo.Column("start_date", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTripDetails.put("end_date", TableInfo.Column("end_date", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTripDetails.put("is_complete", TableInfo.Column("is_complete", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTripDetails.put("created_date", TableInfo.Column("created_date", "TEXT", true, 0,
            "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTripDetails: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTripDetails: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTripDetails: TableInfo = TableInfo("trip_details", _columnsTripDetails,
            _foreignKeysTripDetails, _indicesTripDetails)
        val _existingTripDetails: TableInfo = read(connection, "trip_details")
        if (!_infoTripDetails.equals(_existingTripDetails)) {
          return ValidationResult(false, """
              |trip_details(com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel).
              | Expected:
              |""".trimMargin() + _infoTripDetails + """
              |
              | Found:
              |""".trimMargin() + _existingTripDetails)
        }
        val _columnsTrips: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTrips.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrips.put("departure", TableInfo.Column("departure", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrips.put("layover", TableInfo.Column("layover", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrips.put("arrival", TableInfo.Column("arrival", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrips: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTrips: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTrips: TableInfo = TableInfo("trips", _columnsTrips, _foreignKeysTrips,
            _indicesTrips)
        val _existingTrips: TableInfo = read(connection, "trips")
        if (!_infoTrips.equals(_existingTrips)) {
          return ValidationResult(false, """
              |trips(com.weather.corgikit.sdui.rendernodes.travel.data.TripModel).
              | Expected:
              |""".trimMargin() + _infoTrips + """
              |
              | Found:
              |""".trimMargin() + _existingTrips)
        }
        val _columnsFlightDestination: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFlightDestination.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightDestination.put("dateTime", TableInfo.Column("dateTime", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightDestination.put("time", TableInfo.Column("time", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightDestination.put("airport", TableInfo.Column("airport", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightDestination.put("journeyDate", TableInfo.Column("journeyDate", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFlightDestination: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFlightDestination: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFlightDestination: TableInfo = TableInfo("flight_destination",
            _columnsFlightDestination, _foreignKeysFlightDestination, _indicesFlightDestination)
        val _existingFlightDestination: TableInfo = read(connection, "flight_destination")
        if (!_infoFlightDestination.equals(_existingFlightDestination)) {
          return ValidationResult(false, """
              |flight_destination(com.weather.corgikit.sdui.rendernodes.travel.data.FlightDestinationModel).
              | Expected:
              |""".trimMargin() + _infoFlightDestination + """
              |
              | Found:
              |""".trimMargin() + _existingFlightDestination)
        }
        val _columnsAirports: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAirports.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAirports.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAirports.put("nick_name", TableInfo.Column("nick_name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAirports.put("address", TableInfo.Column("address", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAirports.put("iata_code", TableInfo.Column("iata_code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAirports.put("icao_code", TableInfo.Column("icao_code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAirports.put("country_code", TableInfo.Column("country_code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAirports.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAirports.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAirports.put("timezone", TableInfo.Column("timezone", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAirports.put("isSearched", TableInfo.Column("isSearched", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAirports.put("isTracked", TableInfo.Column("isTracked", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAirports.put("city", TableInfo.Column("city", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAirports.put("adminDistrict", TableInfo.Column("adminDistrict", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAirports.put("adminDistrictCode", TableInfo.Column("adminDistrictCode", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAirports.put("country", TableInfo.Column("country", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAirports.put("placeId", TableInfo.Column("placeId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAirports.put("track_date", TableInfo.Column("track_date", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAirports.put("created_date", TableInfo.Column("created_date", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAirports: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAirports: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAirports: TableInfo = TableInfo("airports", _columnsAirports, _foreignKeysAirports,
            _indicesAirports)
        val _existingAirports: TableInfo = read(connection, "airports")
        if (!_infoAirports.equals(_existingAirports)) {
          return ValidationResult(false, """
              |airports(com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel).
              | Expected:
              |""".trimMargin() + _infoAirports + """
              |
              | Found:
              |""".trimMargin() + _existingAirports)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "trip_details", "trips", "flight_destination", "airports")
  }

  public override fun clearAllTables() {
    super.performClear(false, "trip_details", "trips", "flight_destination", "airports")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(TravelDetailsDao::class, TravelDetailsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>>
      {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun travelDetailsDao(): TravelDetailsDao = _travelDetailsDao.value
}
