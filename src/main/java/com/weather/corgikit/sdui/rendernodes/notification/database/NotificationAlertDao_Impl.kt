package com.weather.corgikit.sdui.rendernodes.notification.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Room's implementation of [NotificationAlertDao] over the `AlertCenterItem` table that
 * [NotificationAlertDB_Impl] creates. productType is stored as the [AlertType] constant's name.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "NAME_SHADOWING", "DEPRECATION")
public class NotificationAlertDao_Impl(
  __db: RoomDatabase,
) : NotificationAlertDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfNotificationAlertDBItem: EntityInsertAdapter<NotificationAlertDBItem>

  private val __deleteAdapterOfNotificationAlertDBItem: EntityDeleteOrUpdateAdapter<NotificationAlertDBItem>

  private val __updateAdapterOfNotificationAlertDBItem: EntityDeleteOrUpdateAdapter<NotificationAlertDBItem>
  init {
    this.__db = __db
    this.__insertAdapterOfNotificationAlertDBItem = object : EntityInsertAdapter<NotificationAlertDBItem>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `AlertCenterItem` (`id`,`subscriptionId`,`productType`,`alertTitle`,`alertDescription`,`articleId`,`richContentUrl`,`hasBeenSeen`,`hasBeenNotificationReceivedEventTrigger`,`receivedTime`,`expiration`,`latLng`,`imageUrl`,`routineId`,`tripId`,`journeyId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationAlertDBItem) {
        bindItem(statement, entity)
      }
    }
    this.__deleteAdapterOfNotificationAlertDBItem = object : EntityDeleteOrUpdateAdapter<NotificationAlertDBItem>() {
      protected override fun createQuery(): String = "DELETE FROM `AlertCenterItem` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationAlertDBItem) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfNotificationAlertDBItem = object : EntityDeleteOrUpdateAdapter<NotificationAlertDBItem>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `AlertCenterItem` SET `id` = ?,`subscriptionId` = ?,`productType` = ?,`alertTitle` = ?,`alertDescription` = ?,`articleId` = ?,`richContentUrl` = ?,`hasBeenSeen` = ?,`hasBeenNotificationReceivedEventTrigger` = ?,`receivedTime` = ?,`expiration` = ?,`latLng` = ?,`imageUrl` = ?,`routineId` = ?,`tripId` = ?,`journeyId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationAlertDBItem) {
        bindItem(statement, entity)
        statement.bindText(17, entity.id)
      }
    }
  }

  public override suspend fun insert(notificationAlertDBItem: NotificationAlertDBItem): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNotificationAlertDBItem.insert(_connection, notificationAlertDBItem)
  }

  public override suspend fun update(notificationAlertDBItem: NotificationAlertDBItem): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfNotificationAlertDBItem.handle(_connection, notificationAlertDBItem)
  }

  public override suspend fun delete(notificationAlertDBItems: List<NotificationAlertDBItem>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfNotificationAlertDBItem.handleMultiple(_connection, notificationAlertDBItems)
  }

  public override fun getUnSeenAlertItems(): Flow<List<NotificationAlertDBItem>> {
    val _sql: String = "SELECT * FROM AlertCenterItem ORDER BY receivedTime DESC"
    return createFlow(__db, false, arrayOf("AlertCenterItem")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readAll(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getNotificationById(id: String): Flow<NotificationAlertDBItem?> {
    val _sql: String = "SELECT * FROM AlertCenterItem WHERE id = ?"
    return createFlow(__db, false, arrayOf("AlertCenterItem")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        readAll(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllAlertItems(): List<NotificationAlertDBItem> =
      performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM AlertCenterItem")
    try {
      readAll(_stmt)
    } finally {
      _stmt.close()
    }
  }

  public override fun getUnTriggeredNotificationReceivedEventsAlerts(): Flow<List<NotificationAlertDBItem>> {
    val _sql: String = "SELECT * FROM AlertCenterItem WHERE hasBeenNotificationReceivedEventTrigger = 0"
    return createFlow(__db, false, arrayOf("AlertCenterItem")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readAll(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun markAllAlertItemsAsSeen(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE AlertCenterItem SET hasBeenSeen = 1 WHERE hasBeenSeen = 0")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun markAllNotificationReceivedEventsAsTrigger(): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(
        "UPDATE AlertCenterItem SET hasBeenNotificationReceivedEventTrigger = 1 WHERE hasBeenNotificationReceivedEventTrigger = 0")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun delete(alertCenterId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM AlertCenterItem WHERE id = ?")
    try {
      _stmt.bindText(1, alertCenterId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteByProductType(productType: AlertType): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM AlertCenterItem WHERE productType = ?")
    try {
      _stmt.bindText(1, productType.name)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteExpired(time: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM AlertCenterItem WHERE expiration <= ?")
    try {
      _stmt.bindLong(1, time)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /** Binds the 16 columns of [entity] at indices 1 to 16, in the table's column order. */
  private fun bindItem(statement: SQLiteStatement, entity: NotificationAlertDBItem) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.subscriptionId)
    bindTextOrNull(statement, 3, entity.productType?.name)
    statement.bindText(4, entity.alertTitle)
    statement.bindText(5, entity.alertDescription)
    statement.bindText(6, entity.articleId)
    bindTextOrNull(statement, 7, entity.richContentUrl)
    statement.bindLong(8, if (entity.hasBeenSeen) 1L else 0L)
    statement.bindLong(9, if (entity.hasBeenNotificationReceivedEventTrigger) 1L else 0L)
    statement.bindLong(10, entity.receivedTime)
    statement.bindLong(11, entity.expiration)
    bindTextOrNull(statement, 12, entity.latLng)
    bindTextOrNull(statement, 13, entity.imageUrl)
    bindTextOrNull(statement, 14, entity.routineId)
    bindTextOrNull(statement, 15, entity.tripId)
    bindTextOrNull(statement, 16, entity.journeyId)
  }

  private fun bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindText(index, value)
    }
  }

  /** Reads every row of the prepared [_stmt]; columns are looked up by name. */
  private fun readAll(_stmt: SQLiteStatement): List<NotificationAlertDBItem> {
    val _cId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _cSubscriptionId: Int = getColumnIndexOrThrow(_stmt, "subscriptionId")
    val _cProductType: Int = getColumnIndexOrThrow(_stmt, "productType")
    val _cAlertTitle: Int = getColumnIndexOrThrow(_stmt, "alertTitle")
    val _cAlertDescription: Int = getColumnIndexOrThrow(_stmt, "alertDescription")
    val _cArticleId: Int = getColumnIndexOrThrow(_stmt, "articleId")
    val _cRichContentUrl: Int = getColumnIndexOrThrow(_stmt, "richContentUrl")
    val _cHasBeenSeen: Int = getColumnIndexOrThrow(_stmt, "hasBeenSeen")
    val _cTrigger: Int = getColumnIndexOrThrow(_stmt, "hasBeenNotificationReceivedEventTrigger")
    val _cReceivedTime: Int = getColumnIndexOrThrow(_stmt, "receivedTime")
    val _cExpiration: Int = getColumnIndexOrThrow(_stmt, "expiration")
    val _cLatLng: Int = getColumnIndexOrThrow(_stmt, "latLng")
    val _cImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
    val _cRoutineId: Int = getColumnIndexOrThrow(_stmt, "routineId")
    val _cTripId: Int = getColumnIndexOrThrow(_stmt, "tripId")
    val _cJourneyId: Int = getColumnIndexOrThrow(_stmt, "journeyId")
    val _result: MutableList<NotificationAlertDBItem> = mutableListOf()
    while (_stmt.step()) {
      _result.add(
        NotificationAlertDBItem(
          id = _stmt.getText(_cId),
          subscriptionId = _stmt.getText(_cSubscriptionId),
          productType = if (_stmt.isNull(_cProductType)) null else __AlertType_stringToEnum(_stmt.getText(_cProductType)),
          alertTitle = _stmt.getText(_cAlertTitle),
          alertDescription = _stmt.getText(_cAlertDescription),
          articleId = _stmt.getText(_cArticleId),
          richContentUrl = textOrNull(_stmt, _cRichContentUrl),
          hasBeenSeen = _stmt.getLong(_cHasBeenSeen).toInt() != 0,
          hasBeenNotificationReceivedEventTrigger = _stmt.getLong(_cTrigger).toInt() != 0,
          receivedTime = _stmt.getLong(_cReceivedTime),
          expiration = _stmt.getLong(_cExpiration),
          latLng = textOrNull(_stmt, _cLatLng),
          imageUrl = textOrNull(_stmt, _cImageUrl),
          routineId = textOrNull(_stmt, _cRoutineId),
          tripId = textOrNull(_stmt, _cTripId),
          journeyId = textOrNull(_stmt, _cJourneyId),
        )
      )
    }
    return _result
  }

  private fun textOrNull(_stmt: SQLiteStatement, index: Int): String? =
      if (_stmt.isNull(index)) null else _stmt.getText(index)

  /** Room's enum column reading: the stored name of an [AlertType] constant; any other text throws. */
  private fun __AlertType_stringToEnum(_value: String): AlertType =
      AlertType.entries.firstOrNull { it.name == _value }
          ?: throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
