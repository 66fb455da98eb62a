/*
 * Maps WidgetData objects to and from rows of the SQLite table `widget`, and offers blocking,
 * suspending and Flow-based access to them. Writes go through two adapters that init builds once:
 * the insert adapter binds all twenty columns in a fixed order, and the delete adapter binds only
 * the widgetId and latlng pair. Each read prepares a statement, looks up every column index by
 * name, steps through the rows and rebuilds WidgetData. While doing so it turns stored 0/1
 * integers back into Booleans and decodes the two list columns through the shared
 * __widgetConverters instance. Every prepared statement is closed in a finally block, so a failing
 * bind, step or conversion still releases it.
 */
package com.weather.Weather.widgets.repository

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.weather.Weather.widgets.WidgetDailyListItem
import com.weather.Weather.widgets.WidgetHourlyListItem
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
public class WidgetDataDao_Impl(
  __db: RoomDatabase,
) : WidgetDataDao {
  /**
   * The database that every query and write below runs against. It has no initializer because init
   * assigns it from the constructor argument of the same name.
   */
  private val __db: RoomDatabase

  /**
   * A single converter instance shared by the insert adapter and all three readers. The list
   * columns written by hourlyListToString and dailyListToString can only be read back if
   * stringToHourlyList and stringToDailyList reverse them exactly.
   */
  private val __widgetConverters: WidgetConverters = WidgetConverters()

  /**
   * Built once in init and reused by every insert call, so the INSERT text and binding logic are
   * not rebuilt for each row.
   */
  private val __insertAdapterOfWidgetData: EntityInsertAdapter<WidgetData>

  /**
   * Deletes by the (widgetId, latlng) pair. By contrast, delete(widgetId: Int) below removes every
   * row with that id, whatever its latlng.
   */
  private val __deleteAdapterOfWidgetData: EntityDeleteOrUpdateAdapter<WidgetData>
  /**
   * Assigns the database first and then builds both adapters. The adapters only read entity fields
   * and the converter when bind is called later, not while they are being constructed.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfWidgetData = object : EntityInsertAdapter<WidgetData>() {
      // INSERT OR REPLACE removes any existing row that conflicts on a unique or primary key
      // constraint and then inserts the new one, instead of failing. The twenty placeholders are
      // numbered 1 to 20 in the order the columns are listed here, and bind below must use exactly
      // that numbering.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `widget` (`widgetId`,`latlng`,`isCurrent`,`lat`,`lng`,`placeId`,`cityName`,`temp`,`phrase`,`dayTemp`,`nightTemp`,`iconCode`,`hourlyList`,`dailyList`,`overAllType`,`eventDescription`,`mapPath`,`refreshText`,`timeOffset`,`upgradeIssue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds one entity into the prepared insert. Each nullable field binds SQL NULL when it is
      // null and otherwise binds text or an integer, always at the index of its column in the list
      // above.
      protected override fun bind(statement: SQLiteStatement, entity: WidgetData) {
        // The Int id is widened to Long because integers are bound as 64-bit values; readers
        // narrow it back with toInt.
        statement.bindLong(1, entity.widgetId.toLong())
        val _tmpLatlng: String? = entity.latlng
        if (_tmpLatlng == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpLatlng)
        }
        // Booleans are stored as integers: isCurrent true binds 1 and false binds 0. The readers
        // below treat any nonzero stored value as true.
        val _tmp: Int = if (entity.isCurrent) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        // lat and lng are non-null Doubles, so they are always bound as REAL values and never as
        // NULL.
        statement.bindDouble(4, entity.lat)
        statement.bindDouble(5, entity.lng)
        val _tmpPlaceId: String? = entity.placeId
        if (_tmpPlaceId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPlaceId)
        }
        val _tmpCityName: String? = entity.cityName
        if (_tmpCityName == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCityName)
        }
        val _tmpTemp: String? = entity.temp
        if (_tmpTemp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpTemp)
        }
        val _tmpPhrase: String? = entity.phrase
        if (_tmpPhrase == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpPhrase)
        }
        val _tmpDayTemp: String? = entity.dayTemp
        if (_tmpDayTemp == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpDayTemp)
        }
        val _tmpNightTemp: String? = entity.nightTemp
        if (_tmpNightTemp == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpNightTemp)
        }
        // Nullable Int columns follow one pattern. For example, iconCode null binds NULL at index
        // 12, and iconCode 7 binds 7L.
        val _tmpIconCode: Int? = entity.iconCode
        if (_tmpIconCode == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpIconCode.toLong())
        }
        // Both list columns are always bound as text and never as NULL. The stored string is
        // whatever the converter produces, and the readers call getText on it without a null
        // check, relying on this.
        statement.bindText(13, __widgetConverters.hourlyListToString(entity.hourlyList))
        statement.bindText(14, __widgetConverters.dailyListToString(entity.dailyList))
        val _tmpOverAllType: Int? = entity.overAllType
        if (_tmpOverAllType == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpOverAllType.toLong())
        }
        val _tmpEventDescription: String? = entity.eventDescription
        if (_tmpEventDescription == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpEventDescription)
        }
        val _tmpMapPath: String? = entity.mapPath
        if (_tmpMapPath == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpMapPath)
        }
        val _tmpRefreshText: Int? = entity.refreshText
        if (_tmpRefreshText == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmpRefreshText.toLong())
        }
        val _tmpTimeOffset: String? = entity.timeOffset
        if (_tmpTimeOffset == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpTimeOffset)
        }
        // upgradeIssue is stored the same 1/0 way. deleteWidgetsWithUpgradeIssues matches the
        // stored 1, and updateWidgetIdByLatLng writes 0 to clear it.
        val _tmp_1: Int = if (entity.upgradeIssue) 1 else 0
        statement.bindLong(20, _tmp_1.toLong())
      }
    }
    // Binds only the two columns named in the WHERE clause and ignores the other eighteen fields.
    // An out-of-date copy of a row therefore still deletes it, as long as its widgetId and latlng
    // match.
    this.__deleteAdapterOfWidgetData = object : EntityDeleteOrUpdateAdapter<WidgetData>() {
      protected override fun createQuery(): String = "DELETE FROM `widget` WHERE `widgetId` = ? AND `latlng` = ?"

      // Index 1 is widgetId and index 2 is latlng, in the same order as the placeholders in the
      // DELETE text.
      protected override fun bind(statement: SQLiteStatement, entity: WidgetData) {
        statement.bindLong(1, entity.widgetId.toLong())
        val _tmpLatlng: String? = entity.latlng
        if (_tmpLatlng == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpLatlng)
        }
      }
    }
  }

  /**
   * Counts the rows whose latlng equals the argument. SQLite matches column names without regard
   * to case, so `latLng` in the query refers to the `latlng` column. The flags passed to
   * performBlocking mark the call as read-only and not in a transaction, and it blocks the calling
   * thread until the count is known.
   */
  public override fun getCountByLatLng(latLng: String): Int {
    val _sql: String = "select count(*) from widget where latLng = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The parameter is non-null, so it is always bound as text. A null latlng stored in a row
        // can never equal it.
        _stmt.bindText(_argIndex, latLng)
        val _result: Int
        // count(*) yields exactly one row even when nothing matches, and that row holds 0. The
        // else branch only covers a step that returns no row at all.
        if (_stmt.step()) {
          // The Long count is narrowed to Int. For example, three matching rows give 3L, which
          // becomes 3.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Suspending delete of the row whose widgetId and latlng match the given entity. It runs as a
   * write inside a transaction. If no row matches, the table is left unchanged.
   */
  public override suspend fun delete(widgetData: WidgetData): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfWidgetData.handle(_connection, widgetData)
  }

  /**
   * Suspending insert that runs as a write inside a transaction through the INSERT OR REPLACE
   * adapter. An entity that collides with a stored row on a unique or primary key replaces that
   * row rather than adding a second one.
   */
  public override suspend fun insert(widgetData: WidgetData): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWidgetData.insert(_connection, widgetData)
  }

  /**
   * Blocking delete of every row with this widgetId, whatever its latlng. It runs as a write
   * inside a transaction and holds the calling thread until it finishes.
   */
  public override fun delete(widgetId: Int) {
    val _sql: String = "delete from widget where widgetId = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, widgetId.toLong())
        // A DELETE returns no result rows, so one step runs it and its Boolean result is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot suspending read of the row for widgetId, run as read-only and outside a transaction.
   * It returns null when no row matches. If several rows share the id, it returns only the first
   * row stepped.
   */
  public override suspend fun getWidgetData(widgetId: Int): WidgetData? {
    val _sql: String = "select * from widget where widgetId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // widgetId is bound as a 64-bit integer to the single placeholder, mirroring how the
        // insert adapter stored it.
        _stmt.bindLong(_argIndex, widgetId.toLong())
        // Column indices are looked up by name once, before stepping, so the order of columns from
        // `select *` does not matter. If any named column is missing, this throws before any row
        // is read.
        val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
        val _columnIndexOfLatlng: Int = getColumnIndexOrThrow(_stmt, "latlng")
        val _columnIndexOfIsCurrent: Int = getColumnIndexOrThrow(_stmt, "isCurrent")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "lng")
        val _columnIndexOfPlaceId: Int = getColumnIndexOrThrow(_stmt, "placeId")
        val _columnIndexOfCityName: Int = getColumnIndexOrThrow(_stmt, "cityName")
        val _columnIndexOfTemp: Int = getColumnIndexOrThrow(_stmt, "temp")
        val _columnIndexOfPhrase: Int = getColumnIndexOrThrow(_stmt, "phrase")
        val _columnIndexOfDayTemp: Int = getColumnIndexOrThrow(_stmt, "dayTemp")
        val _columnIndexOfNightTemp: Int = getColumnIndexOrThrow(_stmt, "nightTemp")
        val _columnIndexOfIconCode: Int = getColumnIndexOrThrow(_stmt, "iconCode")
        val _columnIndexOfHourlyList: Int = getColumnIndexOrThrow(_stmt, "hourlyList")
        val _columnIndexOfDailyList: Int = getColumnIndexOrThrow(_stmt, "dailyList")
        val _columnIndexOfOverAllType: Int = getColumnIndexOrThrow(_stmt, "overAllType")
        val _columnIndexOfEventDescription: Int = getColumnIndexOrThrow(_stmt, "eventDescription")
        val _columnIndexOfMapPath: Int = getColumnIndexOrThrow(_stmt, "mapPath")
        val _columnIndexOfRefreshText: Int = getColumnIndexOrThrow(_stmt, "refreshText")
        val _columnIndexOfTimeOffset: Int = getColumnIndexOrThrow(_stmt, "timeOffset")
        val _columnIndexOfUpgradeIssue: Int = getColumnIndexOrThrow(_stmt, "upgradeIssue")
        val _result: WidgetData?
        if (_stmt.step()) {
          val _tmpWidgetId: Int
          _tmpWidgetId = _stmt.getLong(_columnIndexOfWidgetId).toInt()
          val _tmpLatlng: String?
          if (_stmt.isNull(_columnIndexOfLatlng)) {
            _tmpLatlng = null
          } else {
            _tmpLatlng = _stmt.getText(_columnIndexOfLatlng)
          }
          val _tmpIsCurrent: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCurrent).toInt()
          // Any nonzero stored value reads as true. For example, 1 gives true and 0 gives false.
          _tmpIsCurrent = _tmp != 0
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLng: Double
          _tmpLng = _stmt.getDouble(_columnIndexOfLng)
          val _tmpPlaceId: String?
          if (_stmt.isNull(_columnIndexOfPlaceId)) {
            _tmpPlaceId = null
          } else {
            _tmpPlaceId = _stmt.getText(_columnIndexOfPlaceId)
          }
          val _tmpCityName: String?
          if (_stmt.isNull(_columnIndexOfCityName)) {
            _tmpCityName = null
          } else {
            _tmpCityName = _stmt.getText(_columnIndexOfCityName)
          }
          val _tmpTemp: String?
          if (_stmt.isNull(_columnIndexOfTemp)) {
            _tmpTemp = null
          } else {
            _tmpTemp = _stmt.getText(_columnIndexOfTemp)
          }
          val _tmpPhrase: String?
          if (_stmt.isNull(_columnIndexOfPhrase)) {
            _tmpPhrase = null
          } else {
            _tmpPhrase = _stmt.getText(_columnIndexOfPhrase)
          }
          val _tmpDayTemp: String?
          if (_stmt.isNull(_columnIndexOfDayTemp)) {
            _tmpDayTemp = null
          } else {
            _tmpDayTemp = _stmt.getText(_columnIndexOfDayTemp)
          }
          val _tmpNightTemp: String?
          if (_stmt.isNull(_columnIndexOfNightTemp)) {
            _tmpNightTemp = null
          } else {
            _tmpNightTemp = _stmt.getText(_columnIndexOfNightTemp)
          }
          val _tmpIconCode: Int?
          if (_stmt.isNull(_columnIndexOfIconCode)) {
            _tmpIconCode = null
          } else {
            _tmpIconCode = _stmt.getLong(_columnIndexOfIconCode).toInt()
          }
          val _tmpHourlyList: List<WidgetHourlyListItem>
          val _tmp_1: String
          // The stored list text is read without a null check and then decoded by the converter.
          // Whatever the converter does on malformed text happens here, inside the try, so the
          // statement is still closed.
          _tmp_1 = _stmt.getText(_columnIndexOfHourlyList)
          _tmpHourlyList = __widgetConverters.stringToHourlyList(_tmp_1)
          val _tmpDailyList: List<WidgetDailyListItem>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfDailyList)
          _tmpDailyList = __widgetConverters.stringToDailyList(_tmp_2)
          val _tmpOverAllType: Int?
          if (_stmt.isNull(_columnIndexOfOverAllType)) {
            _tmpOverAllType = null
          } else {
            _tmpOverAllType = _stmt.getLong(_columnIndexOfOverAllType).toInt()
          }
          val _tmpEventDescription: String?
          if (_stmt.isNull(_columnIndexOfEventDescription)) {
            _tmpEventDescription = null
          } else {
            _tmpEventDescription = _stmt.getText(_columnIndexOfEventDescription)
          }
          val _tmpMapPath: String?
          if (_stmt.isNull(_columnIndexOfMapPath)) {
            _tmpMapPath = null
          } else {
            _tmpMapPath = _stmt.getText(_columnIndexOfMapPath)
          }
          val _tmpRefreshText: Int?
          if (_stmt.isNull(_columnIndexOfRefreshText)) {
            _tmpRefreshText = null
          } else {
            _tmpRefreshText = _stmt.getLong(_columnIndexOfRefreshText).toInt()
          }
          val _tmpTimeOffset: String?
          if (_stmt.isNull(_columnIndexOfTimeOffset)) {
            _tmpTimeOffset = null
          } else {
            _tmpTimeOffset = _stmt.getText(_columnIndexOfTimeOffset)
          }
          val _tmpUpgradeIssue: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfUpgradeIssue).toInt()
          _tmpUpgradeIssue = _tmp_3 != 0
          // Values are passed by position in the same order as the insert column list. Several
          // neighbouring parameters are String? or Int?, so reordering WidgetData's constructor
          // would swap values without any type error.
          _result = WidgetData(_tmpWidgetId,_tmpLatlng,_tmpIsCurrent,_tmpLat,_tmpLng,_tmpPlaceId,_tmpCityName,_tmpTemp,_tmpPhrase,_tmpDayTemp,_tmpNightTemp,_tmpIconCode,_tmpHourlyList,_tmpDailyList,_tmpOverAllType,_tmpEventDescription,_tmpMapPath,_tmpRefreshText,_tmpTimeOffset,_tmpUpgradeIssue)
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
   * Runs the same query and mapping as getWidgetData, but returns a Flow that observes the
   * `widget` table. The block runs again whenever a write invalidates that table, and each run
   * emits the current row, or null. The false flag means the read is not wrapped in a transaction.
   */
  public override fun getWidgetDataFlow(widgetId: Int): Flow<WidgetData?> {
    val _sql: String = "select * from widget where widgetId = ?"
    // Each run of this block prepares its own statement and closes it in finally, so repeated
    // emissions never share a statement.
    return createFlow(__db, false, arrayOf("widget")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The widgetId captured from the call is bound again on every run, so every emission of
        // one Flow observes the same id.
        _stmt.bindLong(_argIndex, widgetId.toLong())
        val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
        val _columnIndexOfLatlng: Int = getColumnIndexOrThrow(_stmt, "latlng")
        val _columnIndexOfIsCurrent: Int = getColumnIndexOrThrow(_stmt, "isCurrent")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "lng")
        val _columnIndexOfPlaceId: Int = getColumnIndexOrThrow(_stmt, "placeId")
        val _columnIndexOfCityName: Int = getColumnIndexOrThrow(_stmt, "cityName")
        val _columnIndexOfTemp: Int = getColumnIndexOrThrow(_stmt, "temp")
        val _columnIndexOfPhrase: Int = getColumnIndexOrThrow(_stmt, "phrase")
        val _columnIndexOfDayTemp: Int = getColumnIndexOrThrow(_stmt, "dayTemp")
        val _columnIndexOfNightTemp: Int = getColumnIndexOrThrow(_stmt, "nightTemp")
        val _columnIndexOfIconCode: Int = getColumnIndexOrThrow(_stmt, "iconCode")
        val _columnIndexOfHourlyList: Int = getColumnIndexOrThrow(_stmt, "hourlyList")
        val _columnIndexOfDailyList: Int = getColumnIndexOrThrow(_stmt, "dailyList")
        val _columnIndexOfOverAllType: Int = getColumnIndexOrThrow(_stmt, "overAllType")
        val _columnIndexOfEventDescription: Int = getColumnIndexOrThrow(_stmt, "eventDescription")
        val _columnIndexOfMapPath: Int = getColumnIndexOrThrow(_stmt, "mapPath")
        val _columnIndexOfRefreshText: Int = getColumnIndexOrThrow(_stmt, "refreshText")
        val _columnIndexOfTimeOffset: Int = getColumnIndexOrThrow(_stmt, "timeOffset")
        val _columnIndexOfUpgradeIssue: Int = getColumnIndexOrThrow(_stmt, "upgradeIssue")
        val _result: WidgetData?
        if (_stmt.step()) {
          val _tmpWidgetId: Int
          _tmpWidgetId = _stmt.getLong(_columnIndexOfWidgetId).toInt()
          val _tmpLatlng: String?
          if (_stmt.isNull(_columnIndexOfLatlng)) {
            _tmpLatlng = null
          } else {
            _tmpLatlng = _stmt.getText(_columnIndexOfLatlng)
          }
          val _tmpIsCurrent: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCurrent).toInt()
          _tmpIsCurrent = _tmp != 0
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLng: Double
          _tmpLng = _stmt.getDouble(_columnIndexOfLng)
          val _tmpPlaceId: String?
          if (_stmt.isNull(_columnIndexOfPlaceId)) {
            _tmpPlaceId = null
          } else {
            _tmpPlaceId = _stmt.getText(_columnIndexOfPlaceId)
          }
          val _tmpCityName: String?
          if (_stmt.isNull(_columnIndexOfCityName)) {
            _tmpCityName = null
          } else {
            _tmpCityName = _stmt.getText(_columnIndexOfCityName)
          }
          val _tmpTemp: String?
          if (_stmt.isNull(_columnIndexOfTemp)) {
            _tmpTemp = null
          } else {
            _tmpTemp = _stmt.getText(_columnIndexOfTemp)
          }
          val _tmpPhrase: String?
          if (_stmt.isNull(_columnIndexOfPhrase)) {
            _tmpPhrase = null
          } else {
            _tmpPhrase = _stmt.getText(_columnIndexOfPhrase)
          }
          val _tmpDayTemp: String?
          if (_stmt.isNull(_columnIndexOfDayTemp)) {
            _tmpDayTemp = null
          } else {
            _tmpDayTemp = _stmt.getText(_columnIndexOfDayTemp)
          }
          val _tmpNightTemp: String?
          if (_stmt.isNull(_columnIndexOfNightTemp)) {
            _tmpNightTemp = null
          } else {
            _tmpNightTemp = _stmt.getText(_columnIndexOfNightTemp)
          }
          val _tmpIconCode: Int?
          if (_stmt.isNull(_columnIndexOfIconCode)) {
            _tmpIconCode = null
          } else {
            _tmpIconCode = _stmt.getLong(_columnIndexOfIconCode).toInt()
          }
          val _tmpHourlyList: List<WidgetHourlyListItem>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfHourlyList)
          _tmpHourlyList = __widgetConverters.stringToHourlyList(_tmp_1)
          val _tmpDailyList: List<WidgetDailyListItem>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfDailyList)
          _tmpDailyList = __widgetConverters.stringToDailyList(_tmp_2)
          val _tmpOverAllType: Int?
          if (_stmt.isNull(_columnIndexOfOverAllType)) {
            _tmpOverAllType = null
          } else {
            _tmpOverAllType = _stmt.getLong(_columnIndexOfOverAllType).toInt()
          }
          val _tmpEventDescription: String?
          if (_stmt.isNull(_columnIndexOfEventDescription)) {
            _tmpEventDescription = null
          } else {
            _tmpEventDescription = _stmt.getText(_columnIndexOfEventDescription)
          }
          val _tmpMapPath: String?
          if (_stmt.isNull(_columnIndexOfMapPath)) {
            _tmpMapPath = null
          } else {
            _tmpMapPath = _stmt.getText(_columnIndexOfMapPath)
          }
          val _tmpRefreshText: Int?
          if (_stmt.isNull(_columnIndexOfRefreshText)) {
            _tmpRefreshText = null
          } else {
            _tmpRefreshText = _stmt.getLong(_columnIndexOfRefreshText).toInt()
          }
          val _tmpTimeOffset: String?
          if (_stmt.isNull(_columnIndexOfTimeOffset)) {
            _tmpTimeOffset = null
          } else {
            _tmpTimeOffset = _stmt.getText(_columnIndexOfTimeOffset)
          }
          val _tmpUpgradeIssue: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfUpgradeIssue).toInt()
          _tmpUpgradeIssue = _tmp_3 != 0
          // A new WidgetData is built on every run; nothing is carried over between emissions.
          _result = WidgetData(_tmpWidgetId,_tmpLatlng,_tmpIsCurrent,_tmpLat,_tmpLng,_tmpPlaceId,_tmpCityName,_tmpTemp,_tmpPhrase,_tmpDayTemp,_tmpNightTemp,_tmpIconCode,_tmpHourlyList,_tmpDailyList,_tmpOverAllType,_tmpEventDescription,_tmpMapPath,_tmpRefreshText,_tmpTimeOffset,_tmpUpgradeIssue)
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
   * Sets widgetId to newWidgetId and resets upgradeIssue to 0 on every row whose latlng equals the
   * argument, all in one write transaction. For example, a row with widgetId 5, latlng "x" and
   * upgradeIssue 1 becomes widgetId 12 with upgradeIssue 0 after calling this with "x" and 12. If
   * no row matches, nothing changes.
   */
  public override suspend fun updateWidgetIdByLatLng(latlng: String, newWidgetId: Int) {
    val _sql: String = "UPDATE widget SET widgetId = ? , upgradeIssue = 0 WHERE latlng = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholder 1 is the new id in the SET clause and placeholder 2 is latlng in the WHERE
        // clause. The order of the two binds must follow the order of the placeholders in the SQL
        // text.
        _stmt.bindLong(_argIndex, newWidgetId.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, latlng)
        // Running the UPDATE needs only one step. The number of changed rows is not read here.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in one write transaction. On an empty table it changes nothing and returns
   * normally.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "delete from widget"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The statement has no placeholders, so it is stepped straight away without binding.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads every row as a read-only operation outside a transaction. There is no ORDER BY, so the
   * order of the list is whatever SQLite returns. An empty table yields an empty list, never null.
   */
  public override suspend fun getAll(): List<WidgetData> {
    val _sql: String = "select * from widget"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The indices are looked up once and reused for every row in the loop below.
        val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
        val _columnIndexOfLatlng: Int = getColumnIndexOrThrow(_stmt, "latlng")
        val _columnIndexOfIsCurrent: Int = getColumnIndexOrThrow(_stmt, "isCurrent")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "lng")
        val _columnIndexOfPlaceId: Int = getColumnIndexOrThrow(_stmt, "placeId")
        val _columnIndexOfCityName: Int = getColumnIndexOrThrow(_stmt, "cityName")
        val _columnIndexOfTemp: Int = getColumnIndexOrThrow(_stmt, "temp")
        val _columnIndexOfPhrase: Int = getColumnIndexOrThrow(_stmt, "phrase")
        val _columnIndexOfDayTemp: Int = getColumnIndexOrThrow(_stmt, "dayTemp")
        val _columnIndexOfNightTemp: Int = getColumnIndexOrThrow(_stmt, "nightTemp")
        val _columnIndexOfIconCode: Int = getColumnIndexOrThrow(_stmt, "iconCode")
        val _columnIndexOfHourlyList: Int = getColumnIndexOrThrow(_stmt, "hourlyList")
        val _columnIndexOfDailyList: Int = getColumnIndexOrThrow(_stmt, "dailyList")
        val _columnIndexOfOverAllType: Int = getColumnIndexOrThrow(_stmt, "overAllType")
        val _columnIndexOfEventDescription: Int = getColumnIndexOrThrow(_stmt, "eventDescription")
        val _columnIndexOfMapPath: Int = getColumnIndexOrThrow(_stmt, "mapPath")
        val _columnIndexOfRefreshText: Int = getColumnIndexOrThrow(_stmt, "refreshText")
        val _columnIndexOfTimeOffset: Int = getColumnIndexOrThrow(_stmt, "timeOffset")
        val _columnIndexOfUpgradeIssue: Int = getColumnIndexOrThrow(_stmt, "upgradeIssue")
        // The list is filled in step order and returned as the List type declared by the method.
        val _result: MutableList<WidgetData> = mutableListOf()
        // Loops until step() returns false, building one WidgetData from each row with the same
        // per-column rules as the single-row readers.
        while (_stmt.step()) {
          val _item: WidgetData
          val _tmpWidgetId: Int
          _tmpWidgetId = _stmt.getLong(_columnIndexOfWidgetId).toInt()
          val _tmpLatlng: String?
          if (_stmt.isNull(_columnIndexOfLatlng)) {
            _tmpLatlng = null
          } else {
            _tmpLatlng = _stmt.getText(_columnIndexOfLatlng)
          }
          val _tmpIsCurrent: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCurrent).toInt()
          _tmpIsCurrent = _tmp != 0
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLng: Double
          _tmpLng = _stmt.getDouble(_columnIndexOfLng)
          val _tmpPlaceId: String?
          if (_stmt.isNull(_columnIndexOfPlaceId)) {
            _tmpPlaceId = null
          } else {
            _tmpPlaceId = _stmt.getText(_columnIndexOfPlaceId)
          }
          val _tmpCityName: String?
          if (_stmt.isNull(_columnIndexOfCityName)) {
            _tmpCityName = null
          } else {
            _tmpCityName = _stmt.getText(_columnIndexOfCityName)
          }
          val _tmpTemp: String?
          if (_stmt.isNull(_columnIndexOfTemp)) {
            _tmpTemp = null
          } else {
            _tmpTemp = _stmt.getText(_columnIndexOfTemp)
          }
          val _tmpPhrase: String?
          if (_stmt.isNull(_columnIndexOfPhrase)) {
            _tmpPhrase = null
          } else {
            _tmpPhrase = _stmt.getText(_columnIndexOfPhrase)
          }
          val _tmpDayTemp: String?
          if (_stmt.isNull(_columnIndexOfDayTemp)) {
            _tmpDayTemp = null
          } else {
            _tmpDayTemp = _stmt.getText(_columnIndexOfDayTemp)
          }
          val _tmpNightTemp: String?
          if (_stmt.isNull(_columnIndexOfNightTemp)) {
            _tmpNightTemp = null
          } else {
            _tmpNightTemp = _stmt.getText(_columnIndexOfNightTemp)
          }
          val _tmpIconCode: Int?
          if (_stmt.isNull(_columnIndexOfIconCode)) {
            _tmpIconCode = null
          } else {
            _tmpIconCode = _stmt.getLong(_columnIndexOfIconCode).toInt()
          }
          val _tmpHourlyList: List<WidgetHourlyListItem>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfHourlyList)
          _tmpHourlyList = __widgetConverters.stringToHourlyList(_tmp_1)
          val _tmpDailyList: List<WidgetDailyListItem>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfDailyList)
          _tmpDailyList = __widgetConverters.stringToDailyList(_tmp_2)
          val _tmpOverAllType: Int?
          if (_stmt.isNull(_columnIndexOfOverAllType)) {
            _tmpOverAllType = null
          } else {
            _tmpOverAllType = _stmt.getLong(_columnIndexOfOverAllType).toInt()
          }
          val _tmpEventDescription: String?
          if (_stmt.isNull(_columnIndexOfEventDescription)) {
            _tmpEventDescription = null
          } else {
            _tmpEventDescription = _stmt.getText(_columnIndexOfEventDescription)
          }
          val _tmpMapPath: String?
          if (_stmt.isNull(_columnIndexOfMapPath)) {
            _tmpMapPath = null
          } else {
            _tmpMapPath = _stmt.getText(_columnIndexOfMapPath)
          }
          val _tmpRefreshText: Int?
          if (_stmt.isNull(_columnIndexOfRefreshText)) {
            _tmpRefreshText = null
          } else {
            _tmpRefreshText = _stmt.getLong(_columnIndexOfRefreshText).toInt()
          }
          val _tmpTimeOffset: String?
          if (_stmt.isNull(_columnIndexOfTimeOffset)) {
            _tmpTimeOffset = null
          } else {
            _tmpTimeOffset = _stmt.getText(_columnIndexOfTimeOffset)
          }
          val _tmpUpgradeIssue: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfUpgradeIssue).toInt()
          _tmpUpgradeIssue = _tmp_3 != 0
          _item = WidgetData(_tmpWidgetId,_tmpLatlng,_tmpIsCurrent,_tmpLat,_tmpLng,_tmpPlaceId,_tmpCityName,_tmpTemp,_tmpPhrase,_tmpDayTemp,_tmpNightTemp,_tmpIconCode,_tmpHourlyList,_tmpDailyList,_tmpOverAllType,_tmpEventDescription,_tmpMapPath,_tmpRefreshText,_tmpTimeOffset,_tmpUpgradeIssue)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the rows whose upgradeIssue is stored as 1 and returns how many rows were removed.
   * getTotalChangedRows runs on the same connection right after the DELETE is stepped, so the
   * count comes from this statement. For example, three flagged rows give 3 and none give 0.
   */
  public override suspend fun deleteWidgetsWithUpgradeIssues(): Int {
    // Matches the value 1 that the insert adapter writes when upgradeIssue is true, and that
    // updateWidgetIdByLatLng resets to 0.
    val _sql: String = "DELETE FROM widget WHERE upgradeIssue = 1"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
        // The value of this last expression becomes the block's result, and performSuspending
        // returns it to the caller.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Lists the converter classes the database has to supply from outside. The list is empty
     * because this class creates its own WidgetConverters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
