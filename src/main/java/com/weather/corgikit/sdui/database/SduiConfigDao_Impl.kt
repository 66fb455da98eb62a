/*
 * Implements SduiConfigDao on Room, storing two parallel caches: page definitions in sdui_configs
 * and view data JSON in viewdata, each row keyed by cacheKey and carrying expiration, write and
 * last-access timestamps as longs. Saves go through two insert adapters built once in init, and
 * both use INSERT OR REPLACE, so saving an existing key overwrites its row. Every other operation
 * prepares a statement on the connection that performSuspending supplies, binds arguments by
 * 1-based index, steps it and closes it in finally. Each table gets the same set of operations:
 * fetch by key, load all rows, list keys with last-access times, delete by key, by key list or by
 * expiry, and update the access time.
 */
package com.weather.corgikit.sdui.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * The only state is the database and the two adapters, all set once in init, so every piece of
 * cached data lives in the two tables rather than in this object.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_WILDCARD", "REDUNDANT_ELSE_IN_WHEN", "RemoveRedundantBackticks")
public class SduiConfigDao_Impl(
  __db: RoomDatabase,
) : SduiConfigDao {
  private val __db: RoomDatabase

  /**
   * Reused by every save of a page definition. Its bind order must match the column list in its
   * INSERT text.
   */
  private val __insertAdapterOfSduiConfigDbAdapter: EntityInsertAdapter<SduiConfigDbAdapter>

  private val __insertAdapterOfViewDataDbAdapter: EntityInsertAdapter<ViewDataDbAdapter>
  init {
    this.__db = __db
    // Both adapters are created here, before any call can reach save.
    this.__insertAdapterOfSduiConfigDbAdapter = object : EntityInsertAdapter<SduiConfigDbAdapter>() {
      // OR REPLACE makes a row that conflicts on a unique or primary key column be replaced rather
      // than raising a constraint error.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `sdui_configs` (`cacheKey`,`sduiPageDefinition`,`expirationDate`,`writtenAt`,`lastAccessedAt`) VALUES (?,?,?,?,?)"

      // Indexes 1 to 5 follow the column list in createQuery. Reordering one without the other
      // would write values into the wrong columns, for example a timestamp into writtenAt's slot.
      public override fun bind(statement: SQLiteStatement, entity: SduiConfigDbAdapter) {
        statement.bindText(1, entity.cacheKey)
        statement.bindText(2, entity.sduiPageDefinition)
        statement.bindLong(3, entity.expirationDate)
        statement.bindLong(4, entity.writtenAt)
        statement.bindLong(5, entity.lastAccessedAt)
      }
    }
    // Same pattern as the sdui_configs adapter, with viewDataJson in the second column.
    this.__insertAdapterOfViewDataDbAdapter = object : EntityInsertAdapter<ViewDataDbAdapter>() {
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `viewdata` (`cacheKey`,`viewDataJson`,`expirationDate`,`writtenAt`,`lastAccessedAt`) VALUES (?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: ViewDataDbAdapter) {
        statement.bindText(1, entity.cacheKey)
        statement.bindText(2, entity.viewDataJson)
        statement.bindLong(3, entity.expirationDate)
        statement.bindLong(4, entity.writtenAt)
        statement.bindLong(5, entity.lastAccessedAt)
      }
    }
  }

  /**
   * Runs as a write inside a transaction and returns the row id that insertAndReturnId reports for
   * the inserted or replacing row.
   */
  public override suspend fun save(sduiConfig: SduiConfigDbAdapter): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfSduiConfigDbAdapter.insertAndReturnId(_connection, sduiConfig)
    _result
  }

  /**
   * Read-only but inside a transaction. Columns are found by name, so the order of columns behind
   * SELECT * does not matter, and a renamed column makes getColumnIndexOrThrow throw instead of
   * reading the wrong value.
   */
  public override suspend fun fetch(cacheKey: String): SduiConfigDbAdapter? = performSuspending(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM sdui_configs WHERE cacheKey = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, cacheKey)
      val _columnIndexOfCacheKey: Int = getColumnIndexOrThrow(_stmt, "cacheKey")
      val _columnIndexOfSduiPageDefinition: Int = getColumnIndexOrThrow(_stmt, "sduiPageDefinition")
      val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expirationDate")
      val _columnIndexOfWrittenAt: Int = getColumnIndexOrThrow(_stmt, "writtenAt")
      val _columnIndexOfLastAccessedAt: Int = getColumnIndexOrThrow(_stmt, "lastAccessedAt")
      val _result: SduiConfigDbAdapter?
      if (_stmt.step()) {
        val _tmpCacheKey: String
        _tmpCacheKey = _stmt.getText(_columnIndexOfCacheKey)
        val _tmpSduiPageDefinition: String
        _tmpSduiPageDefinition = _stmt.getText(_columnIndexOfSduiPageDefinition)
        val _tmpExpirationDate: Long
        _tmpExpirationDate = _stmt.getLong(_columnIndexOfExpirationDate)
        val _tmpWrittenAt: Long
        _tmpWrittenAt = _stmt.getLong(_columnIndexOfWrittenAt)
        val _tmpLastAccessedAt: Long
        _tmpLastAccessedAt = _stmt.getLong(_columnIndexOfLastAccessedAt)
        _result = SduiConfigDbAdapter(_tmpCacheKey,_tmpSduiPageDefinition,_tmpExpirationDate,_tmpWrittenAt,_tmpLastAccessedAt)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Read-only without a transaction. Rows are read in the order the query returns them, and an
   * empty table yields an empty list.
   */
  public override suspend fun loadAll(): List<SduiConfigDbAdapter> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM sdui_configs"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfCacheKey: Int = getColumnIndexOrThrow(_stmt, "cacheKey")
      val _columnIndexOfSduiPageDefinition: Int = getColumnIndexOrThrow(_stmt, "sduiPageDefinition")
      val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expirationDate")
      val _columnIndexOfWrittenAt: Int = getColumnIndexOrThrow(_stmt, "writtenAt")
      val _columnIndexOfLastAccessedAt: Int = getColumnIndexOrThrow(_stmt, "lastAccessedAt")
      val _result: MutableList<SduiConfigDbAdapter> = mutableListOf()
      while (_stmt.step()) {
        val _item: SduiConfigDbAdapter
        val _tmpCacheKey: String
        _tmpCacheKey = _stmt.getText(_columnIndexOfCacheKey)
        val _tmpSduiPageDefinition: String
        _tmpSduiPageDefinition = _stmt.getText(_columnIndexOfSduiPageDefinition)
        val _tmpExpirationDate: Long
        _tmpExpirationDate = _stmt.getLong(_columnIndexOfExpirationDate)
        val _tmpWrittenAt: Long
        _tmpWrittenAt = _stmt.getLong(_columnIndexOfWrittenAt)
        val _tmpLastAccessedAt: Long
        _tmpLastAccessedAt = _stmt.getLong(_columnIndexOfLastAccessedAt)
        _item = SduiConfigDbAdapter(_tmpCacheKey,_tmpSduiPageDefinition,_tmpExpirationDate,_tmpWrittenAt,_tmpLastAccessedAt)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads only the two columns the LRU logic needs. They are read by position, 0 for cacheKey and
   * 1 for lastAccessedAt, matching the SELECT order, so editing that SELECT means editing these
   * indexes too.
   */
  public override suspend fun loadLruEntries(): List<CacheLruEntry> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT cacheKey, lastAccessedAt FROM sdui_configs"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: MutableList<CacheLruEntry> = mutableListOf()
      while (_stmt.step()) {
        val _item: CacheLruEntry
        val _tmpCacheKey: String
        _tmpCacheKey = _stmt.getText(0)
        val _tmpLastAccessedAt: Long
        _tmpLastAccessedAt = _stmt.getLong(1)
        _item = CacheLruEntry(_tmpCacheKey,_tmpLastAccessedAt)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * A key with no row deletes nothing and raises no error. The step result is not checked.
   */
  public override suspend fun delete(cacheKey: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM sdui_configs WHERE cacheKey = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, cacheKey)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The SQL is built before the transaction because it depends only on the list size. For example,
   * three keys give "DELETE FROM sdui_configs WHERE cacheKey IN (?,?,?)".
   */
  public override suspend fun deleteByCacheKeys(cacheKeys: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM sdui_configs WHERE cacheKey IN (")
    val _inputSize: Int = cacheKeys.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Keys are bound at indexes 1 to n in list order, one per placeholder, so the count of
        // binds always equals the count of placeholders.
        for (_item: String in cacheKeys) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The comparison is inclusive: with dateNow 1000, rows expiring at 999 or 1000 are removed and a
   * row expiring at 1001 stays. dateNow must use the same time unit as the stored expirationDate
   * values.
   */
  public override suspend fun deleteAllExpiredByDate(dateNow: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM sdui_configs WHERE expirationDate <= ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, dateNow)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The timestamp is bound at 1 and the key at 2, matching the order of the two placeholders in
   * the UPDATE. An unknown key updates no row.
   */
  public override suspend fun updateLastAccessedAt(cacheKey: String, timestamp: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE sdui_configs SET lastAccessedAt = ? WHERE cacheKey = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, timestamp)
      _argIndex = 2
      _stmt.bindText(_argIndex, cacheKey)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Overloads the other save. Kotlin picks which one runs from the argument type, and this one
   * writes to viewdata through its own adapter.
   */
  public override suspend fun save(viewDataConfig: ViewDataDbAdapter): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfViewDataDbAdapter.insertAndReturnId(_connection, viewDataConfig)
    _result
  }

  /**
   * Mirrors fetch for the viewdata table: columns looked up by name, first row only, and null when
   * the key is absent.
   */
  public override suspend fun fetchViewData(cacheKey: String): ViewDataDbAdapter? = performSuspending(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM viewdata WHERE cacheKey = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, cacheKey)
      val _columnIndexOfCacheKey: Int = getColumnIndexOrThrow(_stmt, "cacheKey")
      val _columnIndexOfViewDataJson: Int = getColumnIndexOrThrow(_stmt, "viewDataJson")
      val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expirationDate")
      val _columnIndexOfWrittenAt: Int = getColumnIndexOrThrow(_stmt, "writtenAt")
      val _columnIndexOfLastAccessedAt: Int = getColumnIndexOrThrow(_stmt, "lastAccessedAt")
      val _result: ViewDataDbAdapter?
      if (_stmt.step()) {
        val _tmpCacheKey: String
        _tmpCacheKey = _stmt.getText(_columnIndexOfCacheKey)
        val _tmpViewDataJson: String
        _tmpViewDataJson = _stmt.getText(_columnIndexOfViewDataJson)
        val _tmpExpirationDate: Long
        _tmpExpirationDate = _stmt.getLong(_columnIndexOfExpirationDate)
        val _tmpWrittenAt: Long
        _tmpWrittenAt = _stmt.getLong(_columnIndexOfWrittenAt)
        val _tmpLastAccessedAt: Long
        _tmpLastAccessedAt = _stmt.getLong(_columnIndexOfLastAccessedAt)
        _result = ViewDataDbAdapter(_tmpCacheKey,_tmpViewDataJson,_tmpExpirationDate,_tmpWrittenAt,_tmpLastAccessedAt)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Read-only without a transaction. Returns every viewdata row, or an empty list for an empty
   * table.
   */
  public override suspend fun loadAllViewData(): List<ViewDataDbAdapter> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM viewdata"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfCacheKey: Int = getColumnIndexOrThrow(_stmt, "cacheKey")
      val _columnIndexOfViewDataJson: Int = getColumnIndexOrThrow(_stmt, "viewDataJson")
      val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expirationDate")
      val _columnIndexOfWrittenAt: Int = getColumnIndexOrThrow(_stmt, "writtenAt")
      val _columnIndexOfLastAccessedAt: Int = getColumnIndexOrThrow(_stmt, "lastAccessedAt")
      val _result: MutableList<ViewDataDbAdapter> = mutableListOf()
      while (_stmt.step()) {
        val _item: ViewDataDbAdapter
        val _tmpCacheKey: String
        _tmpCacheKey = _stmt.getText(_columnIndexOfCacheKey)
        val _tmpViewDataJson: String
        _tmpViewDataJson = _stmt.getText(_columnIndexOfViewDataJson)
        val _tmpExpirationDate: Long
        _tmpExpirationDate = _stmt.getLong(_columnIndexOfExpirationDate)
        val _tmpWrittenAt: Long
        _tmpWrittenAt = _stmt.getLong(_columnIndexOfWrittenAt)
        val _tmpLastAccessedAt: Long
        _tmpLastAccessedAt = _stmt.getLong(_columnIndexOfLastAccessedAt)
        _item = ViewDataDbAdapter(_tmpCacheKey,_tmpViewDataJson,_tmpExpirationDate,_tmpWrittenAt,_tmpLastAccessedAt)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Positional reads, as in loadLruEntries: index 0 is cacheKey and index 1 is lastAccessedAt, per
   * the SELECT order.
   */
  public override suspend fun loadViewDataLruEntries(): List<CacheLruEntry> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT cacheKey, lastAccessedAt FROM viewdata"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: MutableList<CacheLruEntry> = mutableListOf()
      while (_stmt.step()) {
        val _item: CacheLruEntry
        val _tmpCacheKey: String
        _tmpCacheKey = _stmt.getText(0)
        val _tmpLastAccessedAt: Long
        _tmpLastAccessedAt = _stmt.getLong(1)
        _item = CacheLruEntry(_tmpCacheKey,_tmpLastAccessedAt)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes the viewdata row for one key. A missing key is a silent no-op.
   */
  public override suspend fun deleteViewData(cacheKey: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM viewdata WHERE cacheKey = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, cacheKey)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same placeholder expansion as deleteByCacheKeys but against viewdata. Two keys give "IN (?,?)"
   * bound at 1 and 2.
   */
  public override suspend fun deleteViewDataByCacheKeys(cacheKeys: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM viewdata WHERE cacheKey IN (")
    val _inputSize: Int = cacheKeys.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in cacheKeys) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM sdui_configs"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Inclusive expiry, as in deleteAllExpiredByDate, applied only to viewdata. The sdui_configs
   * table needs its own call.
   */
  public override suspend fun deleteAllExpiredViewDataByDate(dateNow: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM viewdata WHERE expirationDate <= ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, dateNow)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same bind order as updateLastAccessedAt: timestamp at 1, key at 2. This only touches viewdata
   * rows.
   */
  public override suspend fun updateViewDataLastAccessedAt(cacheKey: String, timestamp: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE viewdata SET lastAccessedAt = ? WHERE cacheKey = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, timestamp)
      _argIndex = 2
      _stmt.bindText(_argIndex, cacheKey)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column is bound and read directly as text or long, so no
     * type converters are involved.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
