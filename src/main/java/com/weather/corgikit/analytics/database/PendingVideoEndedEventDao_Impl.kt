/*
 * Implements the pending video-ended DAO against a RoomDatabase by preparing and stepping SQL
 * directly. insert binds each entity field to the eleven placeholders of an INSERT OR REPLACE, so
 * a second event for the same videoId overwrites the first; delete and clearAll remove one row or
 * all rows; getAll maps every row back into an entity. Each method runs through performSuspending
 * on the shared database, the writes inside a transaction and the read outside one. The insert
 * adapter is built once in init and reused by every insert.
 */
package com.weather.corgikit.analytics.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "REMOVAL_NOT_ALLOWED_IF_FREEZE_INTERFACE",
    "REMOVAL_NOT_ALLOWED_IF_FREEZE_NAMED_PARAMETER")
/**
 * Receives the RoomDatabase that every query below runs against.
 */
public class PendingVideoEndedEventDao_Impl(
  __db: RoomDatabase,
) : PendingVideoEndedEventDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPendingVideoEndedEvent:
      EntityInsertAdapter<PendingVideoEndedEvent>

  init {
    this.__db = __db
    this.__insertAdapterOfPendingVideoEndedEvent = object :
        EntityInsertAdapter<PendingVideoEndedEvent>() {
      // The column order here fixes the bind indexes used below, with videoId at 1 and
      // videoProvider at 11, so adding or moving a column means changing this list and bind
      // together.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `pending_video_ended_events` (`videoId`,`orientation`,`playMethod`,`adProgressWatchedMillis`,`adProgressTotalMillis`,`contentProgressWatchedMillis`,`contentProgressTotalMillis`,`rewound`,`timestamp`,`sessionId`,`videoProvider`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Copies one entity into the statement by position; nullable fields bind NULL when absent,
      // so an event without ads stores NULL at 4 and 5 rather than zero.
      protected override fun bind(statement: SQLiteStatement, entity: PendingVideoEndedEvent) {
        statement.bindText(1, entity.videoId)
        statement.bindText(2, entity.orientation)
        statement.bindText(3, entity.playMethod)
        val _tmpAdProgressWatchedMillis: Long? = entity.adProgressWatchedMillis
        if (_tmpAdProgressWatchedMillis == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpAdProgressWatchedMillis)
        }
        val _tmpAdProgressTotalMillis: Long? = entity.adProgressTotalMillis
        if (_tmpAdProgressTotalMillis == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpAdProgressTotalMillis)
        }
        statement.bindLong(6, entity.contentProgressWatchedMillis)
        statement.bindLong(7, entity.contentProgressTotalMillis)
        // SQLite has no boolean type, so rewound is stored as 1 or 0.
        val _tmp: Int = if (entity.rewound) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        statement.bindLong(9, entity.timestamp)
        val _tmpSessionId: String? = entity.sessionId
        if (_tmpSessionId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpSessionId)
        }
        val _tmpVideoProvider: String? = entity.videoProvider
        if (_tmpVideoProvider == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpVideoProvider)
        }
      }
    }
  }

  /**
   * The flags mark this as a write run inside a transaction, and the shared adapter prepares and
   * runs the insert on that connection.
   */
  public override suspend fun insert(event: PendingVideoEndedEvent): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfPendingVideoEndedEvent.insert(_connection, event)
  }

  public override suspend fun delete(videoId: String): Unit = performSuspending(__db, false, true)
      { _connection ->
    val _sql: String = "DELETE FROM pending_video_ended_events WHERE videoId = ?"
    // use closes the prepared statement even if binding or stepping throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, videoId)
      // A videoId with no matching row deletes nothing and raises no error.
      _stmt.step()
    }
  }

  /**
   * Runs read-only and outside a transaction; an empty table yields an empty list.
   */
  public override suspend fun getAll(): List<PendingVideoEndedEvent> = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT * FROM pending_video_ended_events"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
      val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
      val _columnIndexOfPlayMethod: Int = getColumnIndexOrThrow(_stmt, "playMethod")
      val _columnIndexOfAdProgressWatchedMillis: Int = getColumnIndexOrThrow(_stmt,
          "adProgressWatchedMillis")
      val _columnIndexOfAdProgressTotalMillis: Int = getColumnIndexOrThrow(_stmt,
          "adProgressTotalMillis")
      val _columnIndexOfContentProgressWatchedMillis: Int = getColumnIndexOrThrow(_stmt,
          "contentProgressWatchedMillis")
      val _columnIndexOfContentProgressTotalMillis: Int = getColumnIndexOrThrow(_stmt,
          "contentProgressTotalMillis")
      val _columnIndexOfRewound: Int = getColumnIndexOrThrow(_stmt, "rewound")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
      val _columnIndexOfVideoProvider: Int = getColumnIndexOrThrow(_stmt, "videoProvider")
      val _result: MutableList<PendingVideoEndedEvent> = mutableListOf()
      // Each step moves to the next row and returns false after the last one, which ends the loop.
      while (_stmt.step()) {
        val _item: PendingVideoEndedEvent
        val _tmpVideoId: String
        _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
        val _tmpOrientation: String
        _tmpOrientation = _stmt.getText(_columnIndexOfOrientation)
        val _tmpPlayMethod: String
        _tmpPlayMethod = _stmt.getText(_columnIndexOfPlayMethod)
        // Nullable columns are checked with isNull first, so a stored NULL comes back as null
        // instead of zero.
        val _tmpAdProgressWatchedMillis: Long?
        if (_stmt.isNull(_columnIndexOfAdProgressWatchedMillis)) {
          _tmpAdProgressWatchedMillis = null
        } else {
          _tmpAdProgressWatchedMillis = _stmt.getLong(_columnIndexOfAdProgressWatchedMillis)
        }
        val _tmpAdProgressTotalMillis: Long?
        if (_stmt.isNull(_columnIndexOfAdProgressTotalMillis)) {
          _tmpAdProgressTotalMillis = null
        } else {
          _tmpAdProgressTotalMillis = _stmt.getLong(_columnIndexOfAdProgressTotalMillis)
        }
        val _tmpContentProgressWatchedMillis: Long
        _tmpContentProgressWatchedMillis = _stmt.getLong(_columnIndexOfContentProgressWatchedMillis)
        val _tmpContentProgressTotalMillis: Long
        _tmpContentProgressTotalMillis = _stmt.getLong(_columnIndexOfContentProgressTotalMillis)
        val _tmpRewound: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfRewound).toInt()
        // Any non-zero value reads as true, which matches the 1 or 0 written by bind.
        _tmpRewound = _tmp != 0
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpSessionId: String?
        if (_stmt.isNull(_columnIndexOfSessionId)) {
          _tmpSessionId = null
        } else {
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
        }
        val _tmpVideoProvider: String?
        if (_stmt.isNull(_columnIndexOfVideoProvider)) {
          _tmpVideoProvider = null
        } else {
          _tmpVideoProvider = _stmt.getText(_columnIndexOfVideoProvider)
        }
        // The stored timestamp is passed explicitly, so reading a row never resets it to the
        // current time.
        _item = PendingVideoEndedEvent(_tmpVideoId,_tmpOrientation,_tmpPlayMethod,_tmpAdProgressWatchedMillis,_tmpAdProgressTotalMillis,_tmpContentProgressWatchedMillis,_tmpContentProgressTotalMillis,_tmpRewound,_tmpTimestamp,_tmpSessionId,_tmpVideoProvider)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Removes every row in a single write transaction.
   */
  public override suspend fun clearAll(): Unit = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM pending_video_ended_events"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public companion object {
    /**
     * Every field is a string, a long or a boolean that is bound directly, so no type converters
     * are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
