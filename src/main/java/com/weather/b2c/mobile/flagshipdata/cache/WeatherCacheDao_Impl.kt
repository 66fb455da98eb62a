package com.weather.b2c.mobile.flagshipdata.cache

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class WeatherCacheDao_Impl(
  __db: RoomDatabase,
) : WeatherCacheDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfWeatherCacheEntity: EntityInsertAdapter<WeatherCacheEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfWeatherCacheEntity = object : EntityInsertAdapter<WeatherCacheEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `weather_view_data_cache` (`viewDataType`,`paramsHash`,`json`,`storedAtMillis`,`freshUntilMillis`,`staleUntilMillis`,`forceRefresh`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: WeatherCacheEntity) {
        statement.bindText(1, entity.viewDataType)
        statement.bindText(2, entity.paramsHash)
        statement.bindText(3, entity.json)
        statement.bindLong(4, entity.storedAtMillis)
        statement.bindLong(5, entity.freshUntilMillis)
        statement.bindLong(6, entity.staleUntilMillis)
        val _tmp: Int = if (entity.forceRefresh) 1 else 0
        statement.bindLong(7, _tmp.toLong())
      }
    }
  }

  private fun markAllForceRefresh(_connection: SQLiteConnection) {
    val _sql: String = "UPDATE weather_view_data_cache SET forceRefresh = 1"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  private fun selectEntity(
    viewDataType: String,
    paramsHash: String,
    _connection: SQLiteConnection,
  ): WeatherCacheEntity? {
    val _sql: String =
        "SELECT * FROM weather_view_data_cache WHERE viewDataType = ? AND paramsHash = ? LIMIT 1"
    return _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, viewDataType)
      _argIndex = 2
      _stmt.bindText(_argIndex, paramsHash)
      val _columnIndexOfViewDataType: Int = getColumnIndexOrThrow(_stmt, "viewDataType")
      val _columnIndexOfParamsHash: Int = getColumnIndexOrThrow(_stmt, "paramsHash")
      val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
      val _columnIndexOfStoredAtMillis: Int = getColumnIndexOrThrow(_stmt, "storedAtMillis")
      val _columnIndexOfFreshUntilMillis: Int = getColumnIndexOrThrow(_stmt, "freshUntilMillis")
      val _columnIndexOfStaleUntilMillis: Int = getColumnIndexOrThrow(_stmt, "staleUntilMillis")
      val _columnIndexOfForceRefresh: Int = getColumnIndexOrThrow(_stmt, "forceRefresh")
      val _result: WeatherCacheEntity?
      if (_stmt.step()) {
        val _tmpViewDataType: String
        _tmpViewDataType = _stmt.getText(_columnIndexOfViewDataType)
        val _tmpParamsHash: String
        _tmpParamsHash = _stmt.getText(_columnIndexOfParamsHash)
        val _tmpJson: String
        _tmpJson = _stmt.getText(_columnIndexOfJson)
        val _tmpStoredAtMillis: Long
        _tmpStoredAtMillis = _stmt.getLong(_columnIndexOfStoredAtMillis)
        val _tmpFreshUntilMillis: Long
        _tmpFreshUntilMillis = _stmt.getLong(_columnIndexOfFreshUntilMillis)
        val _tmpStaleUntilMillis: Long
        _tmpStaleUntilMillis = _stmt.getLong(_columnIndexOfStaleUntilMillis)
        val _tmpForceRefresh: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfForceRefresh).toInt()
        _tmpForceRefresh = _tmp != 0
        _result =
            WeatherCacheEntity(_tmpViewDataType,_tmpParamsHash,_tmpJson,_tmpStoredAtMillis,_tmpFreshUntilMillis,_tmpStaleUntilMillis,_tmpForceRefresh)
      } else {
        _result = null
      }
      _result
    }
  }

  private fun deleteStaleEntries(now: Long, _connection: SQLiteConnection) {
    val _sql: String = "DELETE FROM weather_view_data_cache WHERE staleUntilMillis <= ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, now)
      _stmt.step()
    }
  }

  private fun deleteEverything(_connection: SQLiteConnection) {
    val _sql: String = "DELETE FROM weather_view_data_cache"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  private fun selectObservedEntity(
    viewDataType: String,
    paramsHash: String,
    _connection: SQLiteConnection,
  ): WeatherCacheEntity? {
    val _sql: String =
        "SELECT * FROM weather_view_data_cache WHERE viewDataType = ? AND paramsHash = ? LIMIT 1"
    return _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, viewDataType)
      _argIndex = 2
      _stmt.bindText(_argIndex, paramsHash)
      val _columnIndexOfViewDataType: Int = getColumnIndexOrThrow(_stmt, "viewDataType")
      val _columnIndexOfParamsHash: Int = getColumnIndexOrThrow(_stmt, "paramsHash")
      val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
      val _columnIndexOfStoredAtMillis: Int = getColumnIndexOrThrow(_stmt, "storedAtMillis")
      val _columnIndexOfFreshUntilMillis: Int = getColumnIndexOrThrow(_stmt, "freshUntilMillis")
      val _columnIndexOfStaleUntilMillis: Int = getColumnIndexOrThrow(_stmt, "staleUntilMillis")
      val _columnIndexOfForceRefresh: Int = getColumnIndexOrThrow(_stmt, "forceRefresh")
      val _result: WeatherCacheEntity?
      if (_stmt.step()) {
        val _tmpViewDataType: String
        _tmpViewDataType = _stmt.getText(_columnIndexOfViewDataType)
        val _tmpParamsHash: String
        _tmpParamsHash = _stmt.getText(_columnIndexOfParamsHash)
        val _tmpJson: String
        _tmpJson = _stmt.getText(_columnIndexOfJson)
        val _tmpStoredAtMillis: Long
        _tmpStoredAtMillis = _stmt.getLong(_columnIndexOfStoredAtMillis)
        val _tmpFreshUntilMillis: Long
        _tmpFreshUntilMillis = _stmt.getLong(_columnIndexOfFreshUntilMillis)
        val _tmpStaleUntilMillis: Long
        _tmpStaleUntilMillis = _stmt.getLong(_columnIndexOfStaleUntilMillis)
        val _tmpForceRefresh: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfForceRefresh).toInt()
        _tmpForceRefresh = _tmp != 0
        _result =
            WeatherCacheEntity(_tmpViewDataType,_tmpParamsHash,_tmpJson,_tmpStoredAtMillis,_tmpFreshUntilMillis,_tmpStaleUntilMillis,_tmpForceRefresh)
      } else {
        _result = null
      }
      _result
    }
  }

  private fun insertEntity(_connection: SQLiteConnection, entity: WeatherCacheEntity) {
    __insertAdapterOfWeatherCacheEntity.insert(_connection, entity)
  }

  public override suspend fun insertOrReplace(entity: WeatherCacheEntity) = performSuspending(__db,
      false, true) { _connection ->
    insertEntity(_connection, entity)
  }

  public override fun observe(viewDataType: String, paramsHash: String): Flow<WeatherCacheEntity?> {
    return createFlow(__db, false, arrayOf("weather_view_data_cache")) { _connection ->
      selectObservedEntity(viewDataType, paramsHash, _connection)
    }
  }

  public override suspend fun get(viewDataType: String, paramsHash: String): WeatherCacheEntity? =
      performSuspending(__db, true, false) { _connection ->
    selectEntity(viewDataType, paramsHash, _connection)
  }

  public override suspend fun invalidate() = performSuspending(__db, false, true) { _connection ->
    markAllForceRefresh(_connection)
  }

  public override suspend fun deleteExpired(now: Long) = performSuspending(__db, false, true)
      { _connection ->
    deleteStaleEntries(now, _connection)
  }

  public override suspend fun deleteAll() = performSuspending(__db, false, true) { _connection ->
    deleteEverything(_connection)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
