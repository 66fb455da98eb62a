/*
 * Runs the two widget_location queries against the Room database it is given. deleteAll empties
 * the table, and getAll reads every row into a WidgetLocationData. Each call gets a connection
 * through performBlocking, prepares one statement and closes it in a finally block. The statement
 * is therefore released even when stepping or reading a column throws.
 */
package com.weather.Weather.widgets.repository

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class WidgetLocationDao_Impl(
  __db: RoomDatabase,
) : WidgetLocationDao {
  private val __db: RoomDatabase
  init {
    this.__db = __db
  }

  override fun deleteAll(): Unit {
    // Opens a write connection inside a transaction (read-only false, transaction true). A single
    // step runs the DELETE, which removes all rows and yields no result row.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM widget_location")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses a read-only connection without a transaction, and returns an empty list when the table
   * has no rows.
   */
  override fun getAll(): List<WidgetLocationData> = performBlocking(__db, true, false) { _connection ->
      val _stmtSql: String = "SELECT * FROM widget_location"
      val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
      try {
        // Throws if the prepared result lacks the column, so a renamed column fails here rather
        // than reading the wrong index.
        val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
        val _columnIndexOfLatlng: Int = getColumnIndexOrThrow(_stmt, "latlng")
        val _result: MutableList<WidgetLocationData> = mutableListOf()
        while (_stmt.step()) {
          val _item: WidgetLocationData
          val _tmpWidgetId: Int
          // The INTEGER column comes back as a Long and is narrowed to the entity's Int key.
          _tmpWidgetId = _stmt.getLong(_columnIndexOfWidgetId).toInt()
          val _tmpLatlng: String
          _tmpLatlng = _stmt.getText(_columnIndexOfLatlng)
          _item = WidgetLocationData(_tmpWidgetId,_tmpLatlng)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }

  public companion object {
    /**
     * Empty because no column needs a type converter. The database's converter map stores this
     * list under the DAO type.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
