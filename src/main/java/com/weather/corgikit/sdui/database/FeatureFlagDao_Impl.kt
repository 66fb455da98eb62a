package com.weather.corgikit.sdui.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FeatureFlagDao_Impl(
  __db: RoomDatabase,
) : FeatureFlagDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfFeatureFlagDbAdapter: EntityInsertAdapter<FeatureFlagDbAdapter>

  init {
    this.__db = __db
    this.__insertAdapterOfFeatureFlagDbAdapter = object : EntityInsertAdapter<FeatureFlagDbAdapter>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `feature_flags` (`name`,`source`,`present`,`isOn`,`payloadJson`,`updatedAt`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FeatureFlagDbAdapter) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.source)
        val _tmp: Int = if (entity.present) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.isOn) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        val _tmpPayloadJson: String? = entity.payloadJson
        if (_tmpPayloadJson == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpPayloadJson)
        }
        statement.bindLong(6, entity.updatedAt)
      }
    }
  }

  public override suspend fun upsert(flag: FeatureFlagDbAdapter): Unit = performSuspending(__db, false, true) { _connection ->
    executeUpsert(this, flag, _connection)
  }

  public override suspend fun delete(name: String, source: String): Unit = performSuspending(__db, false, true) { _connection ->
    executeDelete(name, source, _connection)
  }

  public override suspend fun deleteOlderThan(cutoff: Long): Unit = performSuspending(__db, false, true) { _connection ->
    executeDeleteOlderThan(cutoff, _connection)
  }

  public override suspend fun loadAll(): List<FeatureFlagDbAdapter> = performSuspending(__db, true, false) { _connection ->
    executeLoadAll(_connection)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun executeUpsert(
      __dao: FeatureFlagDao_Impl,
      flag: FeatureFlagDbAdapter,
      connection: SQLiteConnection,
    ): Unit {
      __dao.__insertAdapterOfFeatureFlagDbAdapter.insert(connection, flag)
    }

    private fun executeDelete(
      name: String,
      source: String,
      connection: SQLiteConnection,
    ): Unit {
      val _sql: String = "DELETE FROM feature_flags WHERE name = ? AND source = ?"
      connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        _argIndex = 2
        _stmt.bindText(_argIndex, source)
        _stmt.step()
      }
    }

    private fun executeDeleteOlderThan(cutoff: Long, connection: SQLiteConnection): Unit {
      val _sql: String = "DELETE FROM feature_flags WHERE updatedAt < ?"
      connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, cutoff)
        _stmt.step()
      }
    }

    private fun executeLoadAll(connection: SQLiteConnection): List<FeatureFlagDbAdapter> {
      val _sql: String = "SELECT * FROM feature_flags"
      connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfPresent: Int = getColumnIndexOrThrow(_stmt, "present")
        val _columnIndexOfIsOn: Int = getColumnIndexOrThrow(_stmt, "isOn")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<FeatureFlagDbAdapter> = mutableListOf()
        while (_stmt.step()) {
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpPresent: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPresent).toInt()
          _tmpPresent = _tmp != 0
          val _tmpIsOn: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsOn).toInt()
          _tmpIsOn = _tmp_1 != 0
          val _tmpPayloadJson: String?
          if (_stmt.isNull(_columnIndexOfPayloadJson)) {
            _tmpPayloadJson = null
          } else {
            _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result.add(FeatureFlagDbAdapter(_tmpName, _tmpSource, _tmpPresent, _tmpIsOn, _tmpPayloadJson, _tmpUpdatedAt))
        }
        return _result
      }
    }
  }
}
