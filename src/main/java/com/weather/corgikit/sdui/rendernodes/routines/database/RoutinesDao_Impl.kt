package com.weather.corgikit.sdui.rendernodes.routines.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Room's implementation of [RoutinesDao] over the `routines` table that [RoutinesDatabase_Impl]
 * creates. The three List<Int> columns go through [RoutinesTypeConverters] as JSON text.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "NAME_SHADOWING", "DEPRECATION")
public class RoutinesDao_Impl(
  __db: RoomDatabase,
) : RoutinesDao {
  private val __db: RoomDatabase

  private val __routinesTypeConverters: RoutinesTypeConverters = RoutinesTypeConverters()

  private val __insertAdapterOfRoutineEntity: EntityInsertAdapter<RoutineEntity>

  private val __deleteAdapterOfRoutineEntity: EntityDeleteOrUpdateAdapter<RoutineEntity>

  private val __updateAdapterOfRoutineEntity: EntityDeleteOrUpdateAdapter<RoutineEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfRoutineEntity = object : EntityInsertAdapter<RoutineEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `routines` (`id`,`user_id`,`platform`,`name`,`type`,`location_latitude`,`location_longitude`,`location_display_name`,`location_timezone`,`location_place_id`,`schedule_starts_at_utc`,`schedule_duration_minutes`,`repeater_is_active`,`repeater_days`,`schedule_lead_hours`,`created_at`,`updated_at`,`is_active`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RoutineEntity) {
        bindEntity(statement, entity)
      }
    }
    this.__deleteAdapterOfRoutineEntity = object : EntityDeleteOrUpdateAdapter<RoutineEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `routines` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RoutineEntity) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfRoutineEntity = object : EntityDeleteOrUpdateAdapter<RoutineEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `routines` SET `id` = ?,`user_id` = ?,`platform` = ?,`name` = ?,`type` = ?,`location_latitude` = ?,`location_longitude` = ?,`location_display_name` = ?,`location_timezone` = ?,`location_place_id` = ?,`schedule_starts_at_utc` = ?,`schedule_duration_minutes` = ?,`repeater_is_active` = ?,`repeater_days` = ?,`schedule_lead_hours` = ?,`created_at` = ?,`updated_at` = ?,`is_active` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RoutineEntity) {
        bindEntity(statement, entity)
        statement.bindText(19, entity.id)
      }
    }
  }

  public override suspend fun insert(routine: RoutineEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRoutineEntity.insert(_connection, routine)
  }

  public override suspend fun insertAll(routines: List<RoutineEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRoutineEntity.insert(_connection, routines)
  }

  public override suspend fun update(routine: RoutineEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfRoutineEntity.handle(_connection, routine)
  }

  public override suspend fun delete(routine: RoutineEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfRoutineEntity.handle(_connection, routine)
  }

  public override suspend fun replaceAll(routines: List<RoutineEntity>): Unit = performInTransactionSuspending(__db) {
    super.replaceAll(routines)
  }

  public override fun observeAll(): Flow<List<RoutineEntity>> =
      createFlow(__db, false, arrayOf("routines")) { _connection ->
    queryList(_connection, "SELECT * FROM routines ORDER BY updated_at DESC, created_at DESC")
  }

  public override fun observeById(routineId: String): Flow<RoutineEntity?> =
      createFlow(__db, false, arrayOf("routines")) { _connection ->
    queryList(_connection, "SELECT * FROM routines WHERE id = ? LIMIT 1", routineId).firstOrNull()
  }

  public override suspend fun getById(routineId: String): RoutineEntity? = performSuspending(__db, true, false) { _connection ->
    queryList(_connection, "SELECT * FROM routines WHERE id = ? LIMIT 1", routineId).firstOrNull()
  }

  public override suspend fun getAll(): List<RoutineEntity> = performSuspending(__db, true, false) { _connection ->
    queryList(_connection, "SELECT * FROM routines ORDER BY updated_at DESC, created_at DESC")
  }

  public override fun observeAllActive(): Flow<List<RoutineEntity>> =
      createFlow(__db, false, arrayOf("routines")) { _connection ->
    queryList(_connection, "SELECT * FROM routines WHERE is_active = 1 ORDER BY updated_at DESC, created_at DESC")
  }

  public override suspend fun getAllActive(): List<RoutineEntity> = performSuspending(__db, true, false) { _connection ->
    queryList(_connection, "SELECT * FROM routines WHERE is_active = 1 ORDER BY updated_at DESC, created_at DESC")
  }

  public override suspend fun getByActivityType(activityType: String): List<RoutineEntity> =
      performSuspending(__db, true, false) { _connection ->
    queryList(_connection, "SELECT * FROM routines WHERE type = ? ORDER BY updated_at DESC, created_at DESC", activityType)
  }

  public override suspend fun deleteById(routineId: String): Unit = performSuspending(__db, false, true) { _connection ->
    execute(_connection, "DELETE FROM routines WHERE id = ?", routineId)
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    execute(_connection, "DELETE FROM routines")
  }

  public override suspend fun deactivate(routineId: String, updatedAt: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    execute(_connection, "UPDATE routines SET is_active = 0, updated_at = ? WHERE id = ?", updatedAt, routineId)
  }

  public override fun observeActiveCount(): Flow<Int> = createFlow(__db, false, arrayOf("routines")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM routines WHERE is_active = 1")
    try {
      if (_stmt.step()) _stmt.getLong(0).toInt() else 0
    } finally {
      _stmt.close()
    }
  }

  /** Runs one write statement with its text [args] bound at 1, 2, ... */
  private fun execute(_connection: SQLiteConnection, _sql: String, vararg args: String) {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      args.forEachIndexed { i, arg -> _stmt.bindText(i + 1, arg) }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /** Binds the 18 columns of [entity] at indices 1 to 18, in the table's column order. */
  private fun bindEntity(statement: SQLiteStatement, entity: RoutineEntity) {
    statement.bindText(1, entity.id)
    bindTextOrNull(statement, 2, entity.userId)
    val _platform: Int? = entity.platform
    if (_platform == null) statement.bindNull(3) else statement.bindLong(3, _platform.toLong())
    statement.bindText(4, entity.name)
    statement.bindText(5, entity.type)
    val _lat: Double? = entity.locationLatitude
    if (_lat == null) statement.bindNull(6) else statement.bindDouble(6, _lat)
    val _lon: Double? = entity.locationLongitude
    if (_lon == null) statement.bindNull(7) else statement.bindDouble(7, _lon)
    bindTextOrNull(statement, 8, entity.locationDisplayName)
    bindTextOrNull(statement, 9, entity.locationTimezone)
    bindTextOrNull(statement, 10, entity.locationPlaceId)
    bindTextOrNull(statement, 11, entity.scheduleStartsAtUtc)
    val _duration: Int? = entity.scheduleDurationMinutes
    if (_duration == null) statement.bindNull(12) else statement.bindLong(12, _duration.toLong())
    statement.bindLong(13, if (entity.repeaterIsActive) 1L else 0L)
    val _days: String? = __routinesTypeConverters.fromIntList(entity.repeaterDays)
    if (_days == null) statement.bindNull(14) else statement.bindText(14, _days)
    val _lead: String? = __routinesTypeConverters.fromIntList(entity.scheduleLeadHours)
    if (_lead == null) statement.bindNull(15) else statement.bindText(15, _lead)
    bindTextOrNull(statement, 16, entity.createdAt)
    bindTextOrNull(statement, 17, entity.updatedAt)
    statement.bindLong(18, if (entity.isActive) 1L else 0L)
  }

  private fun bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) statement.bindNull(index) else statement.bindText(index, value)
  }

  /** Runs [_sql] with its text [args] and reads every row into a [RoutineEntity]. */
  private fun queryList(_connection: SQLiteConnection, _sql: String, vararg args: String): List<RoutineEntity> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      args.forEachIndexed { i, arg -> _stmt.bindText(i + 1, arg) }
      val _cId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _cUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _cPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
      val _cName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _cType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _cLat: Int = getColumnIndexOrThrow(_stmt, "location_latitude")
      val _cLon: Int = getColumnIndexOrThrow(_stmt, "location_longitude")
      val _cDisplayName: Int = getColumnIndexOrThrow(_stmt, "location_display_name")
      val _cTimezone: Int = getColumnIndexOrThrow(_stmt, "location_timezone")
      val _cPlaceId: Int = getColumnIndexOrThrow(_stmt, "location_place_id")
      val _cStartsAt: Int = getColumnIndexOrThrow(_stmt, "schedule_starts_at_utc")
      val _cDuration: Int = getColumnIndexOrThrow(_stmt, "schedule_duration_minutes")
      val _cRepeaterActive: Int = getColumnIndexOrThrow(_stmt, "repeater_is_active")
      val _cDays: Int = getColumnIndexOrThrow(_stmt, "repeater_days")
      val _cLead: Int = getColumnIndexOrThrow(_stmt, "schedule_lead_hours")
      val _cCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _cUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
      val _cIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
      val _result: MutableList<RoutineEntity> = mutableListOf()
      while (_stmt.step()) {
        _result.add(
          RoutineEntity(
            id = _stmt.getText(_cId),
            userId = textOrNull(_stmt, _cUserId),
            platform = if (_stmt.isNull(_cPlatform)) null else _stmt.getLong(_cPlatform).toInt(),
            name = _stmt.getText(_cName),
            type = _stmt.getText(_cType),
            locationLatitude = if (_stmt.isNull(_cLat)) null else _stmt.getDouble(_cLat),
            locationLongitude = if (_stmt.isNull(_cLon)) null else _stmt.getDouble(_cLon),
            locationDisplayName = textOrNull(_stmt, _cDisplayName),
            locationTimezone = textOrNull(_stmt, _cTimezone),
            locationPlaceId = textOrNull(_stmt, _cPlaceId),
            scheduleStartsAtUtc = textOrNull(_stmt, _cStartsAt),
            scheduleDurationMinutes = if (_stmt.isNull(_cDuration)) null else _stmt.getLong(_cDuration).toInt(),
            repeaterIsActive = _stmt.getLong(_cRepeaterActive).toInt() != 0,
            repeaterDays = __routinesTypeConverters.toIntList(textOrNull(_stmt, _cDays))
                ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL."),
            scheduleLeadHours = __routinesTypeConverters.toIntList(textOrNull(_stmt, _cLead))
                ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL."),
            createdAt = textOrNull(_stmt, _cCreatedAt),
            updatedAt = textOrNull(_stmt, _cUpdatedAt),
            isActive = _stmt.getLong(_cIsActive).toInt() != 0,
          )
        )
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun textOrNull(_stmt: SQLiteStatement, index: Int): String? =
      if (_stmt.isNull(index)) null else _stmt.getText(index)

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
