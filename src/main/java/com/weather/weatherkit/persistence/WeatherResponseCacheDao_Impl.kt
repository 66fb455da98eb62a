/*
 * Stores and reads cached weather responses in the weather_response_cache table, where a row is
 * identified by the pair productSetKey and paramsHash. Every write of an entity goes through the
 * single insert adapter built in init, and its statement replaces any row with the same pair, so
 * insertOrReplace acts as an upsert. get reads the matching row once, while observe wraps the same
 * query in a Flow that Room re-runs whenever the table changes, so inserts, invalidate and deletes
 * all make it emit again. invalidate marks every row for refresh without removing it, whereas
 * deleteExpired and deleteAll remove rows.
 */
package com.weather.weatherkit.persistence

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("DEPRECATION")
public class WeatherResponseCacheDao_Impl(
  __db: RoomDatabase,
) : WeatherResponseCacheDao {
  /**
   * Database whose connections every query and write in this class runs on.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertOrReplace call.
   */
  private val __insertAdapterOfWeatherResponseCacheEntity: EntityInsertAdapter<WeatherResponseCacheEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfWeatherResponseCacheEntity = object : EntityInsertAdapter<WeatherResponseCacheEntity>() {
      // On a clash of productSetKey and paramsHash the old row is dropped and replaced whole, so
      // timestamps and forceRefresh come only from the new entity. The seven placeholders are
      // filled by position in bind below, so their order must match the column list.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `weather_response_cache` (`productSetKey`,`paramsHash`,`json`,`storedAtMillis`,`freshUntilMillis`,`staleUntilMillis`,`forceRefresh`) VALUES (?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: WeatherResponseCacheEntity) {
        statement.bindText(1, entity.productSetKey)
        statement.bindText(2, entity.paramsHash)
        statement.bindText(3, entity.json)
        statement.bindLong(4, entity.storedAtMillis)
        statement.bindLong(5, entity.freshUntilMillis)
        statement.bindLong(6, entity.staleUntilMillis)
        // The Boolean is kept as INTEGER 1 or 0, and the readers turn it back with a nonzero test.
        val _tmp: Int = if (entity.forceRefresh) 1 else 0
        statement.bindLong(7, _tmp.toLong())
      }
    }
  }

  /**
   * Runs on a writer connection inside a transaction (isReadOnly false, inTransaction true).
   */
  public override suspend fun insertOrReplace(entity: WeatherResponseCacheEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWeatherResponseCacheEntity.insert(_connection, entity)
  }

  /**
   * Returns null when no row has both keys. The composite key allows at most one match, so LIMIT 1
   * never drops a row.
   */
  public override suspend fun get(productSetKey: String, paramsHash: String): WeatherResponseCacheEntity? {
    val _sql: String = "SELECT * FROM weather_response_cache WHERE productSetKey = ? AND paramsHash = ? LIMIT 1"
    // Read-only and outside a transaction, so it can run on a reader connection.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, productSetKey)
        _stmt.bindText(2, paramsHash)
        // Columns are found by name, so the column order of SELECT * does not matter; a missing
        // column throws instead of returning a row.
        val _columnIndexOfProductSetKey: Int = getColumnIndexOrThrow(_stmt, "productSetKey")
        val _columnIndexOfParamsHash: Int = getColumnIndexOrThrow(_stmt, "paramsHash")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfStoredAtMillis: Int = getColumnIndexOrThrow(_stmt, "storedAtMillis")
        val _columnIndexOfFreshUntilMillis: Int = getColumnIndexOrThrow(_stmt, "freshUntilMillis")
        val _columnIndexOfStaleUntilMillis: Int = getColumnIndexOrThrow(_stmt, "staleUntilMillis")
        val _columnIndexOfForceRefresh: Int = getColumnIndexOrThrow(_stmt, "forceRefresh")
        val _result: WeatherResponseCacheEntity?
        if (_stmt.step()) {
          val _tmpProductSetKey: String
          _tmpProductSetKey = _stmt.getText(_columnIndexOfProductSetKey)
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
          // Any nonzero value reads as true, so a stored 2 gives forceRefresh true.
          _tmp = _stmt.getLong(_columnIndexOfForceRefresh).toInt()
          _tmpForceRefresh = _tmp != 0
          _result = WeatherResponseCacheEntity(productSetKey = _tmpProductSetKey, paramsHash = _tmpParamsHash, json = _tmpJson, storedAtMillis = _tmpStoredAtMillis, freshUntilMillis = _tmpFreshUntilMillis, staleUntilMillis = _tmpStaleUntilMillis, forceRefresh = _tmpForceRefresh)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This is not a suspend function: the query runs when the Flow is collected and again after each
   * change to weather_response_cache. It emits null while no row matches and emits the entity once
   * one is inserted.
   */
  public override fun observe(productSetKey: String, paramsHash: String): Flow<WeatherResponseCacheEntity?> {
    val _sql: String = "SELECT * FROM weather_response_cache WHERE productSetKey = ? AND paramsHash = ? LIMIT 1"
    // The false is inTransaction; the array lists the tables whose changes re-trigger the query.
    return createFlow(__db, false, arrayOf("weather_response_cache")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, productSetKey)
        _stmt.bindText(2, paramsHash)
        val _columnIndexOfProductSetKey: Int = getColumnIndexOrThrow(_stmt, "productSetKey")
        val _columnIndexOfParamsHash: Int = getColumnIndexOrThrow(_stmt, "paramsHash")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfStoredAtMillis: Int = getColumnIndexOrThrow(_stmt, "storedAtMillis")
        val _columnIndexOfFreshUntilMillis: Int = getColumnIndexOrThrow(_stmt, "freshUntilMillis")
        val _columnIndexOfStaleUntilMillis: Int = getColumnIndexOrThrow(_stmt, "staleUntilMillis")
        val _columnIndexOfForceRefresh: Int = getColumnIndexOrThrow(_stmt, "forceRefresh")
        val _result: WeatherResponseCacheEntity?
        if (_stmt.step()) {
          val _tmpProductSetKey: String
          _tmpProductSetKey = _stmt.getText(_columnIndexOfProductSetKey)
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
          _result = WeatherResponseCacheEntity(productSetKey = _tmpProductSetKey, paramsHash = _tmpParamsHash, json = _tmpJson, storedAtMillis = _tmpStoredAtMillis, freshUntilMillis = _tmpFreshUntilMillis, staleUntilMillis = _tmpStaleUntilMillis, forceRefresh = _tmpForceRefresh)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets forceRefresh on every row while keeping the json and all timestamps, so observers emit
   * again with the flag set. A later insertOrReplace for a key writes whatever flag its entity
   * carries.
   */
  public override suspend fun invalidate(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE weather_response_cache SET forceRefresh = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Only staleUntilMillis is checked, and the comparison is exclusive. With staleUntilMillis 1000
   * and now 1001 the row is removed; at now 1000 it is kept. freshUntilMillis plays no part.
   */
  public override suspend fun deleteExpired(now: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM weather_response_cache WHERE staleUntilMillis < ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, now)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Unlike invalidate, this removes every row, so get returns null for any key afterwards.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM weather_response_cache"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every entity field is a String, Long or Boolean that
     * maps directly to a column.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
