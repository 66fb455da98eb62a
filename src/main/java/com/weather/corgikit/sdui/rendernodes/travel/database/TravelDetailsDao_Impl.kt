package com.weather.corgikit.sdui.rendernodes.travel.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Room's implementation of [TravelDetailsDao] over the `trip_details` and `airports` tables that
 * [TravelDatabase_Impl] creates. Trips and dates go through [TravelDetailsConverters] as JSON
 * text.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "NAME_SHADOWING", "DEPRECATION")
public class TravelDetailsDao_Impl(
  __db: RoomDatabase,
) : TravelDetailsDao {
  private val __db: RoomDatabase

  private val __travelDetailsConverters: TravelDetailsConverters = TravelDetailsConverters()

  private val __insertAdapterOfTripDetailsModel: EntityInsertAdapter<TripDetailsModel>

  private val __insertAdapterOfAirportModel: EntityInsertAdapter<AirportModel>

  private val __deleteAdapterOfTripDetailsModel: EntityDeleteOrUpdateAdapter<TripDetailsModel>

  private val __updateAdapterOfTripDetailsModel: EntityDeleteOrUpdateAdapter<TripDetailsModel>

  private val __deleteAdapterOfAirportModel: EntityDeleteOrUpdateAdapter<AirportModel>

  private val __updateAdapterOfAirportModel: EntityDeleteOrUpdateAdapter<AirportModel>
  init {
    this.__db = __db
    this.__insertAdapterOfTripDetailsModel = object : EntityInsertAdapter<TripDetailsModel>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `trip_details` (`id`,`trip_name`,`outbound_trip`,`return_trip`,`start_date`,`end_date`,`is_complete`,`created_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TripDetailsModel) {
        bindTripDetails(statement, entity)
      }
    }
    this.__insertAdapterOfAirportModel = object : EntityInsertAdapter<AirportModel>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `airports` (`id`,`name`,`nick_name`,`address`,`iata_code`,`icao_code`,`country_code`,`latitude`,`longitude`,`timezone`,`isSearched`,`isTracked`,`city`,`adminDistrict`,`adminDistrictCode`,`country`,`placeId`,`track_date`,`created_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AirportModel) {
        bindAirport(statement, entity)
      }
    }
    this.__deleteAdapterOfTripDetailsModel = object : EntityDeleteOrUpdateAdapter<TripDetailsModel>() {
      protected override fun createQuery(): String = "DELETE FROM `trip_details` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TripDetailsModel) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfTripDetailsModel = object : EntityDeleteOrUpdateAdapter<TripDetailsModel>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `trip_details` SET `id` = ?,`trip_name` = ?,`outbound_trip` = ?,`return_trip` = ?,`start_date` = ?,`end_date` = ?,`is_complete` = ?,`created_date` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TripDetailsModel) {
        bindTripDetails(statement, entity)
        statement.bindLong(9, entity.id)
      }
    }
    this.__deleteAdapterOfAirportModel = object : EntityDeleteOrUpdateAdapter<AirportModel>() {
      protected override fun createQuery(): String = "DELETE FROM `airports` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AirportModel) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfAirportModel = object : EntityDeleteOrUpdateAdapter<AirportModel>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `airports` SET `id` = ?,`name` = ?,`nick_name` = ?,`address` = ?,`iata_code` = ?,`icao_code` = ?,`country_code` = ?,`latitude` = ?,`longitude` = ?,`timezone` = ?,`isSearched` = ?,`isTracked` = ?,`city` = ?,`adminDistrict` = ?,`adminDistrictCode` = ?,`country` = ?,`placeId` = ?,`track_date` = ?,`created_date` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AirportModel) {
        bindAirport(statement, entity)
        statement.bindLong(20, entity.id)
      }
    }
  }

  public override suspend fun insertFullTripDetails(tripDetails: TripDetailsModel): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTripDetailsModel.insertAndReturnId(_connection, tripDetails)
  }

  public override suspend fun updateTripDetails(tripDetails: TripDetailsModel): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfTripDetailsModel.handle(_connection, tripDetails)
  }

  public override suspend fun deleteTripDetails(tripDetails: TripDetailsModel): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfTripDetailsModel.handle(_connection, tripDetails)
  }

  public override suspend fun getTripDetailsById(id: Long): TripDetailsModel =
      performSuspending(__db, true, false) { _connection ->
    queryTripDetails(_connection, "SELECT * FROM trip_details WHERE id = ?", id).firstOrNull()
        ?: error("The query result was empty, but expected a single row to return a NON-NULL object of type 'TripDetailsModel'.")
  }

  public override fun getAllTripDetails(): Flow<List<TripDetailsModel>> =
      createFlow(__db, false, arrayOf("trip_details")) { _connection ->
    queryTripDetails(_connection, "SELECT * FROM trip_details")
  }

  public override suspend fun insertAirport(airport: AirportModel): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAirportModel.insertAndReturnId(_connection, airport)
  }

  public override suspend fun updateAirport(airport: AirportModel): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfAirportModel.handle(_connection, airport)
  }

  public override suspend fun deleteAirport(airport: AirportModel): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfAirportModel.handle(_connection, airport)
  }

  public override suspend fun getAirportById(id: Long): AirportModel = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM airports WHERE id = ?")
    try {
      _stmt.bindLong(1, id)
      readAirports(_stmt).firstOrNull()
          ?: error("The query result was empty, but expected a single row to return a NON-NULL object of type 'AirportModel'.")
    } finally {
      _stmt.close()
    }
  }

  public override fun getAllAirports(): Flow<List<AirportModel>> = createFlow(__db, false, arrayOf("airports")) { _connection ->
    queryAirports(_connection, "SELECT * FROM airports")
  }

  public override suspend fun getSearchedAirportByIataCode(iataCode: String): AirportModel? =
      performSuspending(__db, true, false) { _connection ->
    queryAirports(_connection, "SELECT * FROM airports WHERE iata_code = ? AND isSearched = 1 LIMIT 1", iataCode).firstOrNull()
  }

  public override suspend fun getTrackedAirportByIataCodeWithoutTrackDate(iataCode: String): AirportModel? =
      performSuspending(__db, true, false) { _connection ->
    queryAirports(_connection,
        "SELECT * FROM airports WHERE iata_code = ? AND isTracked = 1 AND track_date IS NULL LIMIT 1", iataCode).firstOrNull()
  }

  public override suspend fun getTrackedAirportByIataCodeAndTrackDate(iataCode: String, trackDate: String): AirportModel? =
      performSuspending(__db, true, false) { _connection ->
    queryAirports(_connection,
        "SELECT * FROM airports WHERE iata_code = ? AND isTracked = 1 AND track_date = ? LIMIT 1", iataCode, trackDate)
        .firstOrNull()
  }

  /** Binds the 8 columns of [entity] at indices 1 to 8, in the table's column order. */
  private fun bindTripDetails(statement: SQLiteStatement, entity: TripDetailsModel) {
    statement.bindLong(1, entity.id)
    bindTextOrNull(statement, 2, entity.name)
    val _outbound: String? = __travelDetailsConverters.fromTripModel(entity.outboundTrip)
    if (_outbound == null) statement.bindNull(3) else statement.bindText(3, _outbound)
    bindTextOrNull(statement, 4, __travelDetailsConverters.fromTripModel(entity.returnTrip))
    bindTextOrNull(statement, 5, __travelDetailsConverters.fromDateISO8601(entity.startDate))
    bindTextOrNull(statement, 6, __travelDetailsConverters.fromDateISO8601(entity.endDate))
    statement.bindLong(7, if (entity.isComplete) 1L else 0L)
    val _created: String? = __travelDetailsConverters.fromDateISO8601(entity.createdDate)
    if (_created == null) statement.bindNull(8) else statement.bindText(8, _created)
  }

  /** Binds the 19 columns of [entity] at indices 1 to 19, in the table's column order. */
  private fun bindAirport(statement: SQLiteStatement, entity: AirportModel) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.name)
    bindTextOrNull(statement, 3, entity.nickName)
    statement.bindText(4, entity.address)
    statement.bindText(5, entity.iataCode)
    statement.bindText(6, entity.icaoCode)
    statement.bindText(7, entity.countryCode)
    statement.bindDouble(8, entity.latitude)
    statement.bindDouble(9, entity.longitude)
    bindTextOrNull(statement, 10, entity.timezone)
    statement.bindLong(11, if (entity.isSearched) 1L else 0L)
    statement.bindLong(12, if (entity.isTracked) 1L else 0L)
    bindTextOrNull(statement, 13, entity.city)
    bindTextOrNull(statement, 14, entity.adminDistrict)
    bindTextOrNull(statement, 15, entity.adminDistrictCode)
    bindTextOrNull(statement, 16, entity.country)
    bindTextOrNull(statement, 17, entity.placeId)
    bindTextOrNull(statement, 18, __travelDetailsConverters.fromDateISO8601(entity.trackDate))
    statement.bindLong(19, entity.createdDate)
  }

  private fun bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) statement.bindNull(index) else statement.bindText(index, value)
  }

  private fun textOrNull(_stmt: SQLiteStatement, index: Int): String? =
      if (_stmt.isNull(index)) null else _stmt.getText(index)

  private fun queryTripDetails(_connection: SQLiteConnection, _sql: String, vararg ids: Long): List<TripDetailsModel> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      ids.forEachIndexed { i, id -> _stmt.bindLong(i + 1, id) }
      val _cId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _cName: Int = getColumnIndexOrThrow(_stmt, "trip_name")
      val _cOutbound: Int = getColumnIndexOrThrow(_stmt, "outbound_trip")
      val _cReturn: Int = getColumnIndexOrThrow(_stmt, "return_trip")
      val _cStart: Int = getColumnIndexOrThrow(_stmt, "start_date")
      val _cEnd: Int = getColumnIndexOrThrow(_stmt, "end_date")
      val _cComplete: Int = getColumnIndexOrThrow(_stmt, "is_complete")
      val _cCreated: Int = getColumnIndexOrThrow(_stmt, "created_date")
      val _result: MutableList<TripDetailsModel> = mutableListOf()
      while (_stmt.step()) {
        _result.add(
          TripDetailsModel(
            id = _stmt.getLong(_cId),
            name = textOrNull(_stmt, _cName),
            outboundTrip = __travelDetailsConverters.toTripModel(textOrNull(_stmt, _cOutbound))
                ?: error("Expected NON-NULL 'com.weather.corgikit.sdui.rendernodes.travel.data.TripModel', but it was NULL."),
            returnTrip = __travelDetailsConverters.toTripModel(textOrNull(_stmt, _cReturn)),
            startDate = __travelDetailsConverters.toDateISO8601(textOrNull(_stmt, _cStart)),
            endDate = __travelDetailsConverters.toDateISO8601(textOrNull(_stmt, _cEnd)),
            isComplete = _stmt.getLong(_cComplete).toInt() != 0,
            createdDate = __travelDetailsConverters.toDateISO8601(textOrNull(_stmt, _cCreated))
                ?: error("Expected NON-NULL 'com.weather.util.datetime.DateISO8601', but it was NULL."),
          )
        )
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun queryAirports(_connection: SQLiteConnection, _sql: String, vararg args: String): List<AirportModel> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      args.forEachIndexed { i, arg -> _stmt.bindText(i + 1, arg) }
      return readAirports(_stmt)
    } finally {
      _stmt.close()
    }
  }

  /** Reads every row of the prepared [_stmt]; columns are looked up by name. */
  private fun readAirports(_stmt: SQLiteStatement): List<AirportModel> {
    val _cId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _cName: Int = getColumnIndexOrThrow(_stmt, "name")
    val _cNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
    val _cAddress: Int = getColumnIndexOrThrow(_stmt, "address")
    val _cIata: Int = getColumnIndexOrThrow(_stmt, "iata_code")
    val _cIcao: Int = getColumnIndexOrThrow(_stmt, "icao_code")
    val _cCountryCode: Int = getColumnIndexOrThrow(_stmt, "country_code")
    val _cLat: Int = getColumnIndexOrThrow(_stmt, "latitude")
    val _cLon: Int = getColumnIndexOrThrow(_stmt, "longitude")
    val _cTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
    val _cSearched: Int = getColumnIndexOrThrow(_stmt, "isSearched")
    val _cTracked: Int = getColumnIndexOrThrow(_stmt, "isTracked")
    val _cCity: Int = getColumnIndexOrThrow(_stmt, "city")
    val _cAdminDistrict: Int = getColumnIndexOrThrow(_stmt, "adminDistrict")
    val _cAdminDistrictCode: Int = getColumnIndexOrThrow(_stmt, "adminDistrictCode")
    val _cCountry: Int = getColumnIndexOrThrow(_stmt, "country")
    val _cPlaceId: Int = getColumnIndexOrThrow(_stmt, "placeId")
    val _cTrackDate: Int = getColumnIndexOrThrow(_stmt, "track_date")
    val _cCreated: Int = getColumnIndexOrThrow(_stmt, "created_date")
    val _result: MutableList<AirportModel> = mutableListOf()
    while (_stmt.step()) {
      _result.add(
        AirportModel(
          id = _stmt.getLong(_cId),
          name = _stmt.getText(_cName),
          nickName = textOrNull(_stmt, _cNickName),
          address = _stmt.getText(_cAddress),
          iataCode = _stmt.getText(_cIata),
          icaoCode = _stmt.getText(_cIcao),
          countryCode = _stmt.getText(_cCountryCode),
          latitude = _stmt.getDouble(_cLat),
          longitude = _stmt.getDouble(_cLon),
          timezone = textOrNull(_stmt, _cTimezone),
          isSearched = _stmt.getLong(_cSearched).toInt() != 0,
          isTracked = _stmt.getLong(_cTracked).toInt() != 0,
          city = textOrNull(_stmt, _cCity),
          adminDistrict = textOrNull(_stmt, _cAdminDistrict),
          adminDistrictCode = textOrNull(_stmt, _cAdminDistrictCode),
          country = textOrNull(_stmt, _cCountry),
          placeId = textOrNull(_stmt, _cPlaceId),
          trackDate = __travelDetailsConverters.toDateISO8601(textOrNull(_stmt, _cTrackDate)),
          createdDate = _stmt.getLong(_cCreated),
        )
      )
    }
    return _result
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
