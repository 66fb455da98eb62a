package com.weather.corgikit.sdui.rendernodes.notification.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Room's implementation of [AlertSubscriptionDao] over the `alert_subscriptions` table that
 * [AlertSubscriptionDatabase_Impl] creates. replaceAllByType runs the interface's own body in
 * one transaction.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "NAME_SHADOWING", "DEPRECATION")
public class AlertSubscriptionDao_Impl(
  __db: RoomDatabase,
) : AlertSubscriptionDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAlertSubscriptionEntity: EntityInsertAdapter<AlertSubscriptionEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfAlertSubscriptionEntity = object : EntityInsertAdapter<AlertSubscriptionEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `alert_subscriptions` (`subscription_id`,`type`,`routine_id`,`created_at`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AlertSubscriptionEntity) {
        statement.bindText(1, entity.subscriptionId)
        statement.bindLong(2, entity.type.toLong())
        val _tmpRoutineId: String? = entity.routineId
        if (_tmpRoutineId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpRoutineId)
        }
        statement.bindLong(4, entity.createdAt)
      }
    }
  }

  public override suspend fun insert(entity: AlertSubscriptionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAlertSubscriptionEntity.insert(_connection, entity)
  }

  public override suspend fun insertAll(entities: List<AlertSubscriptionEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAlertSubscriptionEntity.insert(_connection, entities)
  }

  public override suspend fun getAll(): List<AlertSubscriptionEntity> = performSuspending(__db, true, false) { _connection ->
    query(_connection, "SELECT * FROM alert_subscriptions") { }
  }

  public override suspend fun getByType(type: Int): List<AlertSubscriptionEntity> =
      performSuspending(__db, true, false) { _connection ->
    query(_connection, "SELECT * FROM alert_subscriptions WHERE type = ?") { it.bindLong(1, type.toLong()) }
  }

  public override suspend fun getBySubscriptionId(subscriptionId: String): AlertSubscriptionEntity? =
      performSuspending(__db, true, false) { _connection ->
    query(_connection, "SELECT * FROM alert_subscriptions WHERE subscription_id = ? LIMIT 1") {
      it.bindText(1, subscriptionId)
    }.firstOrNull()
  }

  public override suspend fun getByRoutineId(routineId: String): AlertSubscriptionEntity? =
      performSuspending(__db, true, false) { _connection ->
    query(_connection, "SELECT * FROM alert_subscriptions WHERE routine_id = ? LIMIT 1") {
      it.bindText(1, routineId)
    }.firstOrNull()
  }

  public override suspend fun deleteBySubscriptionId(subscriptionId: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    execute(_connection, "DELETE FROM alert_subscriptions WHERE subscription_id = ?") { it.bindText(1, subscriptionId) }
  }

  public override suspend fun deleteByRoutineId(routineId: String): Unit = performSuspending(__db, false, true) { _connection ->
    execute(_connection, "DELETE FROM alert_subscriptions WHERE routine_id = ?") { it.bindText(1, routineId) }
  }

  public override suspend fun deleteByType(type: Int): Unit = performSuspending(__db, false, true) { _connection ->
    execute(_connection, "DELETE FROM alert_subscriptions WHERE type = ?") { it.bindLong(1, type.toLong()) }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    execute(_connection, "DELETE FROM alert_subscriptions") { }
  }

  public override suspend fun replaceAllByType(type: Int, entities: List<AlertSubscriptionEntity>): Unit =
      performInTransactionSuspending(__db) {
    super.replaceAllByType(type, entities)
  }

  private fun execute(_connection: SQLiteConnection, _sql: String, bind: (SQLiteStatement) -> Unit) {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      bind(_stmt)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun query(
    _connection: SQLiteConnection,
    _sql: String,
    bind: (SQLiteStatement) -> Unit,
  ): List<AlertSubscriptionEntity> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      bind(_stmt)
      val _cSubscriptionId: Int = getColumnIndexOrThrow(_stmt, "subscription_id")
      val _cType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _cRoutineId: Int = getColumnIndexOrThrow(_stmt, "routine_id")
      val _cCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _result: MutableList<AlertSubscriptionEntity> = mutableListOf()
      while (_stmt.step()) {
        _result.add(
          AlertSubscriptionEntity(
            subscriptionId = _stmt.getText(_cSubscriptionId),
            type = _stmt.getLong(_cType).toInt(),
            routineId = if (_stmt.isNull(_cRoutineId)) null else _stmt.getText(_cRoutineId),
            createdAt = _stmt.getLong(_cCreatedAt),
          )
        )
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
