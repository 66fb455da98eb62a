/*
 * Implements LocationDao against the locations table, using the RoomDatabase passed to the
 * constructor. save writes through a single insert adapter, while the deletes and the expiry
 * update prepare their own statements. Every write runs through performSuspending as a read-write
 * transaction, while getAll and getByLatLng run read-only without a transaction. Each read
 * prepares its statement, looks up every column index by name once, steps rows into LocationEntity
 * objects, and closes the statement in finally or use. observeAll passes the same SELECT to
 * createFlow, so the query runs again whenever the invalidation tracker reports a change to
 * locations.
 */
package com.weather.corgikit.location.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Keeps the database and a single insert adapter, both set in init and never reassigned, so every
 * save reuses the same SQL text and binding logic.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "NAME_SHADOWING", "DEPRECATION")
public class LocationDao_Impl(
  __db: RoomDatabase,
) : LocationDao {
  private val __db: RoomDatabase

  /**
   * Holds the INSERT OR REPLACE statement used by save; the table's primary key is (latitude,
   * longitude), so saving an entity with existing coordinates replaces that row.
   */
  private val __insertAdapterOfLocationEntity: EntityInsertAdapter<LocationEntity>
  init {
    this.__db = __db
    // The adapter pairs the SQL from createQuery with bind, which fills its placeholders in the
    // same column order.
    this.__insertAdapterOfLocationEntity = object : EntityInsertAdapter<LocationEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `locations` (`placeId`,`display_name`,`latitude`,`longitude`,`iana_time_zone`,`location_json`,`created_at`,`updated_at`,`expired_at`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Placeholder indexes are 1-based and follow the column list in createQuery, so reordering
      // either one without the other stores values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: LocationEntity) {
        val _tmpPlaceId: String? = entity.placeId
        // A nullable field is bound as SQL NULL rather than as text, so a missing placeId is
        // stored as NULL and not as a string.
        if (_tmpPlaceId == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpPlaceId)
        }
        val _tmpDisplayName: String? = entity.displayName
        if (_tmpDisplayName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpDisplayName)
        }
        statement.bindDouble(3, entity.latitude)
        statement.bindDouble(4, entity.longitude)
        val _tmpIanaTimeZone: String? = entity.ianaTimeZone
        if (_tmpIanaTimeZone == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpIanaTimeZone)
        }
        // locationJson, createdAt and updatedAt are non-null in the entity and NOT NULL in the
        // table, so they are bound directly with no null branch.
        statement.bindText(6, entity.locationJson)
        statement.bindLong(7, entity.createdAt)
        statement.bindLong(8, entity.updatedAt)
        val _tmpExpiredAt: Long? = entity.expiredAt
        if (_tmpExpiredAt == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpExpiredAt)
        }
      }
    }
  }

  /**
   * The two flags make this a read-write transaction, and insertAndReturnId returns the SQLite
   * rowid of the inserted row.
   */
  public override suspend fun save(entity: LocationEntity): Long = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfLocationEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * Because createFlow watches the locations table, any save, update or delete on it causes the
   * list to be read again and emitted.
   */
  public override fun observeAll(): Flow<List<LocationEntity>> {
    val _sql: String = "SELECT * FROM locations"
    val _tables: Array<String> = arrayOf("locations")
    return createFlow(__db, false, _tables) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // getColumnIndexOrThrow fails at once if a column is missing from the result, so a schema
        // mismatch surfaces here instead of as a wrong value.
        val _columnIndexOfPlaceId: Int = getColumnIndexOrThrow(_stmt, "placeId")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfIanaTimeZone: Int = getColumnIndexOrThrow(_stmt, "iana_time_zone")
        val _columnIndexOfLocationJson: Int = getColumnIndexOrThrow(_stmt, "location_json")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfExpiredAt: Int = getColumnIndexOrThrow(_stmt, "expired_at")
        val _result: MutableList<LocationEntity> = mutableListOf()
        // step() returns false after the last row, so an empty table yields an empty list, never
        // null.
        while (_stmt.step()) {
          // isNull is checked before getText so that a NULL column becomes Kotlin null; columns
          // declared NOT NULL are read directly.
          val _tmpPlaceId: String? = if (_stmt.isNull(_columnIndexOfPlaceId)) null else
              _stmt.getText(_columnIndexOfPlaceId)
          val _tmpDisplayName: String? = if (_stmt.isNull(_columnIndexOfDisplayName)) null else
              _stmt.getText(_columnIndexOfDisplayName)
          val _tmpLatitude: Double = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpIanaTimeZone: String? = if (_stmt.isNull(_columnIndexOfIanaTimeZone)) null else
              _stmt.getText(_columnIndexOfIanaTimeZone)
          val _tmpLocationJson: String = _stmt.getText(_columnIndexOfLocationJson)
          val _tmpCreatedAt: Long = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpExpiredAt: Long? = if (_stmt.isNull(_columnIndexOfExpiredAt)) null else
              _stmt.getLong(_columnIndexOfExpiredAt)
          _result.add(LocationEntity(_tmpPlaceId, _tmpDisplayName, _tmpLatitude, _tmpLongitude,
              _tmpIanaTimeZone, _tmpLocationJson, _tmpCreatedAt, _tmpUpdatedAt, _tmpExpiredAt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The flags make this a read-only call without a transaction; the mapping is the same as in
   * observeAll, but the list is returned once.
   */
  public override suspend fun getAll(): List<LocationEntity> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM locations"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfPlaceId: Int = getColumnIndexOrThrow(_stmt, "placeId")
      val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
      val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
      val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
      val _columnIndexOfIanaTimeZone: Int = getColumnIndexOrThrow(_stmt, "iana_time_zone")
      val _columnIndexOfLocationJson: Int = getColumnIndexOrThrow(_stmt, "location_json")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
      val _columnIndexOfExpiredAt: Int = getColumnIndexOrThrow(_stmt, "expired_at")
      val _result: MutableList<LocationEntity> = mutableListOf()
      while (_stmt.step()) {
        val _tmpPlaceId: String? = if (_stmt.isNull(_columnIndexOfPlaceId)) null else
            _stmt.getText(_columnIndexOfPlaceId)
        val _tmpDisplayName: String? = if (_stmt.isNull(_columnIndexOfDisplayName)) null else
            _stmt.getText(_columnIndexOfDisplayName)
        val _tmpLatitude: Double = _stmt.getDouble(_columnIndexOfLatitude)
        val _tmpLongitude: Double = _stmt.getDouble(_columnIndexOfLongitude)
        val _tmpIanaTimeZone: String? = if (_stmt.isNull(_columnIndexOfIanaTimeZone)) null else
            _stmt.getText(_columnIndexOfIanaTimeZone)
        val _tmpLocationJson: String = _stmt.getText(_columnIndexOfLocationJson)
        val _tmpCreatedAt: Long = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpExpiredAt: Long? = if (_stmt.isNull(_columnIndexOfExpiredAt)) null else
            _stmt.getLong(_columnIndexOfExpiredAt)
        _result.add(LocationEntity(_tmpPlaceId, _tmpDisplayName, _tmpLatitude, _tmpLongitude,
            _tmpIanaTimeZone, _tmpLocationJson, _tmpCreatedAt, _tmpUpdatedAt, _tmpExpiredAt))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Bound coordinates are compared with exact REAL equality, so they must match the stored doubles
   * bit for bit, and 51.5 does not match 51.50000001.
   */
  public override suspend fun getByLatLng(latitude: Double, longitude: Double): LocationEntity? = performSuspending(__db,
      true, false) { _connection ->
    val _sql: String = "SELECT * FROM locations WHERE latitude = ? AND longitude = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // The two values fill the placeholders in SQL order, latitude first and then longitude.
      _stmt.bindDouble(1, latitude)
      _stmt.bindDouble(2, longitude)
      val _columnIndexOfPlaceId: Int = getColumnIndexOrThrow(_stmt, "placeId")
      val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
      val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
      val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
      val _columnIndexOfIanaTimeZone: Int = getColumnIndexOrThrow(_stmt, "iana_time_zone")
      val _columnIndexOfLocationJson: Int = getColumnIndexOrThrow(_stmt, "location_json")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
      val _columnIndexOfExpiredAt: Int = getColumnIndexOrThrow(_stmt, "expired_at")
      val _result: LocationEntity?
      if (_stmt.step()) {
        val _tmpPlaceId: String? = if (_stmt.isNull(_columnIndexOfPlaceId)) null else
            _stmt.getText(_columnIndexOfPlaceId)
        val _tmpDisplayName: String? = if (_stmt.isNull(_columnIndexOfDisplayName)) null else
            _stmt.getText(_columnIndexOfDisplayName)
        val _tmpLatitude: Double = _stmt.getDouble(_columnIndexOfLatitude)
        val _tmpLongitude: Double = _stmt.getDouble(_columnIndexOfLongitude)
        val _tmpIanaTimeZone: String? = if (_stmt.isNull(_columnIndexOfIanaTimeZone)) null else
            _stmt.getText(_columnIndexOfIanaTimeZone)
        val _tmpLocationJson: String = _stmt.getText(_columnIndexOfLocationJson)
        val _tmpCreatedAt: Long = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpExpiredAt: Long? = if (_stmt.isNull(_columnIndexOfExpiredAt)) null else
            _stmt.getLong(_columnIndexOfExpiredAt)
        _result = LocationEntity(_tmpPlaceId, _tmpDisplayName, _tmpLatitude, _tmpLongitude,
            _tmpIanaTimeZone, _tmpLocationJson, _tmpCreatedAt, _tmpUpdatedAt, _tmpExpiredAt)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * This runs as a write transaction; the single step executes the DELETE, and coordinates that
   * match no row change nothing and raise no error.
   */
  public override suspend fun deleteByLatLng(latitude: Double, longitude: Double): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM locations WHERE latitude = ? AND longitude = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindDouble(1, latitude)
      _stmt.bindDouble(2, longitude)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * expiredAt is placeholder 1 because SET comes before WHERE in the SQL, and the coordinates
   * follow as placeholders 2 and 3.
   */
  public override suspend fun updateExpiredAt(
    latitude: Double,
    longitude: Double,
    expiredAt: Long?,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE locations SET expired_at = ? WHERE latitude = ? AND longitude = ?"
    _connection.prepare(_sql).use { _stmt ->
      if (expiredAt == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindLong(1, expiredAt)
      }
      _stmt.bindDouble(2, latitude)
      _stmt.bindDouble(3, longitude)
      _stmt.step()
    }
  }

  /**
   * This removes every row in one write transaction, and the table itself remains.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM locations"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The empty list means this DAO needs no type converters; LocationDatabase_Impl reports it under
   * LocationDao.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
