package com.weather.corgikit.analytics.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:function-signature")
@Generated
internal class PendingAppCrashEventDao_Impl(
    __db: RoomDatabase,
) : PendingAppCrashEventDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfPendingAppCrashEvent: EntityInsertAdapter<PendingAppCrashEvent>
    init {
        this.__db = __db
        this.__insertAdapterOfPendingAppCrashEvent = object : EntityInsertAdapter<PendingAppCrashEvent>() {
            protected override fun createQuery(): String = "INSERT OR ABORT INTO `pending_app_crash_events` (`id`,`message`,`sessionId`,`sessionStartTime`,`experimentJoinList`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: PendingAppCrashEvent) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.message)
                val _tmpSessionId: String? = entity.sessionId
                if (_tmpSessionId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpSessionId)
                }
                val _tmpSessionStartTime: Long? = entity.sessionStartTime
                if (_tmpSessionStartTime == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpSessionStartTime)
                }
                val _tmpExperimentJoinList: String? = entity.experimentJoinList
                if (_tmpExperimentJoinList == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpExperimentJoinList)
                }
                statement.bindLong(6, entity.timestamp)
            }
        }
    }

    public override suspend fun insert(event: PendingAppCrashEvent): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfPendingAppCrashEvent.insert(_connection, event)
    }

    public override suspend fun getAll(): List<PendingAppCrashEvent> {
        val _sql: String = "SELECT * FROM pending_app_crash_events"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
                val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
                val _columnIndexOfSessionStartTime: Int = getColumnIndexOrThrow(_stmt, "sessionStartTime")
                val _columnIndexOfExperimentJoinList: Int = getColumnIndexOrThrow(_stmt, "experimentJoinList")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: MutableList<PendingAppCrashEvent> = mutableListOf<PendingAppCrashEvent>()
                while (_stmt.step()) {
                    val _item: PendingAppCrashEvent
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpMessage: String
                    _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                    val _tmpSessionId: String?
                    if (_stmt.isNull(_columnIndexOfSessionId)) {
                        _tmpSessionId = null
                    } else {
                        _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
                    }
                    val _tmpSessionStartTime: Long?
                    if (_stmt.isNull(_columnIndexOfSessionStartTime)) {
                        _tmpSessionStartTime = null
                    } else {
                        _tmpSessionStartTime = _stmt.getLong(_columnIndexOfSessionStartTime)
                    }
                    val _tmpExperimentJoinList: String?
                    if (_stmt.isNull(_columnIndexOfExperimentJoinList)) {
                        _tmpExperimentJoinList = null
                    } else {
                        _tmpExperimentJoinList = _stmt.getText(_columnIndexOfExperimentJoinList)
                    }
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _item = PendingAppCrashEvent(_tmpId,_tmpMessage,_tmpSessionId,_tmpSessionStartTime,_tmpExperimentJoinList,_tmpTimestamp)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun clearAll() {
        val _sql: String = "DELETE FROM pending_app_crash_events"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
