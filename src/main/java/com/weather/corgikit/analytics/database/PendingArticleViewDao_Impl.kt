/*
 * Stores and reads article-view records in the pending_article_views table through Room, mapping
 * each row to and from a PendingArticleView with ten columns. Inserts go through one shared insert
 * adapter, while updates and deletes each prepare their own SQL statement; all writes run through
 * performSuspending as writable work inside a transaction. Reads run through performSuspending as
 * read-only work without a transaction. Every query method binds its arguments by one-based
 * position, steps the statement and closes it in a finally block, so a thrown error still releases
 * the statement. The three reads share one row-to-object mapping in which the last five text
 * columns may be null.
 */
package com.weather.corgikit.analytics.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Implements PendingArticleViewDao on top of the given RoomDatabase, which supplies the connection
 * for every call; the companion declares no type converters, so every column maps directly to a
 * SQLite text or integer value.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class PendingArticleViewDao_Impl(
  private val db: RoomDatabase,
) : PendingArticleViewDao {
  /**
   * One adapter serves every insert: it supplies the SQL once and binds each entity into the
   * prepared statement Room gives it.
   */
  private val insertAdapter: EntityInsertAdapter<PendingArticleView> = object :
      EntityInsertAdapter<PendingArticleView>() {
    // OR REPLACE means a new row that conflicts on the table's primary or unique key deletes the
    // old row first, so inserting the same view again overwrites it instead of failing; the column
    // order here fixes the positions used in bind below.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `pending_article_views` (`contentId`,`moduleId`,`articleViewId`,`startTimeMillis`,`lastSeenAtMillis`,`sessionId`,`pageId`,`sourcePage`,`sourceModule`,`sourceElement`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    // Positions 1 to 5 take non-null values: three strings and two longs. Positions 6 to 10 are
    // nullable, so each one is bound as SQL NULL when absent; for example, an entity with
    // sessionId = null and pageId = "p1" binds NULL at 6 and "p1" at 7.
    protected override fun bind(statement: SQLiteStatement, entity: PendingArticleView) {
      statement.bindText(1, entity.contentId)
      statement.bindText(2, entity.moduleId)
      statement.bindText(3, entity.articleViewId)
      statement.bindLong(4, entity.startTimeMillis)
      statement.bindLong(5, entity.lastSeenAtMillis)
      val _tmpSessionId: String? = entity.sessionId
      if (_tmpSessionId == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpSessionId)
      }
      val _tmpPageId: String? = entity.pageId
      if (_tmpPageId == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpPageId)
      }
      val _tmpSourcePage: String? = entity.sourcePage
      if (_tmpSourcePage == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpSourcePage)
      }
      val _tmpSourceModule: String? = entity.sourceModule
      if (_tmpSourceModule == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpSourceModule)
      }
      val _tmpSourceElement: String? = entity.sourceElement
      if (_tmpSourceElement == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpSourceElement)
      }
    }
  }

  /**
   * The adapter runs on a writable connection inside a transaction, so a failed insert leaves no
   * partial row.
   */
  public override suspend fun insert(view: PendingArticleView): Unit = performSuspending(db, false,
      true) { _connection ->
    insertAdapter.insert(_connection, view)
  }

  /**
   * Returns the row whose contentId equals the argument, or null when none matches; the SQL has no
   * LIMIT, but only the first row stepped is read.
   */
  public override suspend fun get(contentId: String): PendingArticleView? {
    val _sql: String = "SELECT * FROM pending_article_views WHERE contentId = ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, contentId)
        // Column positions are looked up by name once, before stepping, and a missing column
        // throws instead of reading the wrong field; the same pattern repeats in the other reads.
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfModuleId: Int = getColumnIndexOrThrow(_stmt, "moduleId")
        val _columnIndexOfArticleViewId: Int = getColumnIndexOrThrow(_stmt, "articleViewId")
        val _columnIndexOfStartTimeMillis: Int = getColumnIndexOrThrow(_stmt, "startTimeMillis")
        val _columnIndexOfLastSeenAtMillis: Int = getColumnIndexOrThrow(_stmt, "lastSeenAtMillis")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfPageId: Int = getColumnIndexOrThrow(_stmt, "pageId")
        val _columnIndexOfSourcePage: Int = getColumnIndexOrThrow(_stmt, "sourcePage")
        val _columnIndexOfSourceModule: Int = getColumnIndexOrThrow(_stmt, "sourceModule")
        val _columnIndexOfSourceElement: Int = getColumnIndexOrThrow(_stmt, "sourceElement")
        // Assigned exactly once in either branch below, so it can stay a val.
        val _result: PendingArticleView?
        if (_stmt.step()) {
          // Non-null columns are read directly; a NULL stored in one of them is not checked here.
          val _tmpContentId: String
          _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          val _tmpModuleId: String
          _tmpModuleId = _stmt.getText(_columnIndexOfModuleId)
          val _tmpArticleViewId: String
          _tmpArticleViewId = _stmt.getText(_columnIndexOfArticleViewId)
          val _tmpStartTimeMillis: Long
          _tmpStartTimeMillis = _stmt.getLong(_columnIndexOfStartTimeMillis)
          val _tmpLastSeenAtMillis: Long
          _tmpLastSeenAtMillis = _stmt.getLong(_columnIndexOfLastSeenAtMillis)
          // Nullable columns are checked with isNull first so a SQL NULL becomes a Kotlin null
          // rather than a text value.
          val _tmpSessionId: String?
          if (_stmt.isNull(_columnIndexOfSessionId)) {
            _tmpSessionId = null
          } else {
            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          }
          val _tmpPageId: String?
          if (_stmt.isNull(_columnIndexOfPageId)) {
            _tmpPageId = null
          } else {
            _tmpPageId = _stmt.getText(_columnIndexOfPageId)
          }
          val _tmpSourcePage: String?
          if (_stmt.isNull(_columnIndexOfSourcePage)) {
            _tmpSourcePage = null
          } else {
            _tmpSourcePage = _stmt.getText(_columnIndexOfSourcePage)
          }
          val _tmpSourceModule: String?
          if (_stmt.isNull(_columnIndexOfSourceModule)) {
            _tmpSourceModule = null
          } else {
            _tmpSourceModule = _stmt.getText(_columnIndexOfSourceModule)
          }
          val _tmpSourceElement: String?
          if (_stmt.isNull(_columnIndexOfSourceElement)) {
            _tmpSourceElement = null
          } else {
            _tmpSourceElement = _stmt.getText(_columnIndexOfSourceElement)
          }
          // Builds the entity with named arguments, so the mapping does not depend on the
          // constructor's parameter order.
          _result = PendingArticleView(contentId =
              _tmpContentId,moduleId =
              _tmpModuleId,articleViewId =
              _tmpArticleViewId,startTimeMillis =
              _tmpStartTimeMillis,lastSeenAtMillis = _tmpLastSeenAtMillis,sessionId =
              _tmpSessionId,pageId = _tmpPageId,sourcePage = _tmpSourcePage,sourceModule =
              _tmpSourceModule,sourceElement = _tmpSourceElement)
        } else {
          // No matching row: step returned false and the caller gets null rather than an
          // exception.
          _result = null
        }
        // The block's last expression becomes the value that performSuspending returns.
        _result
      } finally {
        // Closing in finally releases the statement even when binding, a column lookup or a read
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns one row with the given moduleId, or null when none matches; with several matches,
   * LIMIT 1 without ORDER BY leaves the choice of row to SQLite.
   */
  public override suspend fun getByModuleId(moduleId: String): PendingArticleView? {
    val _sql: String = "SELECT * FROM pending_article_views WHERE moduleId = ? LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only placeholder is position 1, which holds the module id.
        _stmt.bindText(_argIndex, moduleId)
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfModuleId: Int = getColumnIndexOrThrow(_stmt, "moduleId")
        val _columnIndexOfArticleViewId: Int = getColumnIndexOrThrow(_stmt, "articleViewId")
        val _columnIndexOfStartTimeMillis: Int = getColumnIndexOrThrow(_stmt, "startTimeMillis")
        val _columnIndexOfLastSeenAtMillis: Int = getColumnIndexOrThrow(_stmt, "lastSeenAtMillis")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfPageId: Int = getColumnIndexOrThrow(_stmt, "pageId")
        val _columnIndexOfSourcePage: Int = getColumnIndexOrThrow(_stmt, "sourcePage")
        val _columnIndexOfSourceModule: Int = getColumnIndexOrThrow(_stmt, "sourceModule")
        val _columnIndexOfSourceElement: Int = getColumnIndexOrThrow(_stmt, "sourceElement")
        val _result: PendingArticleView?
        if (_stmt.step()) {
          val _tmpContentId: String
          _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          val _tmpModuleId: String
          _tmpModuleId = _stmt.getText(_columnIndexOfModuleId)
          val _tmpArticleViewId: String
          _tmpArticleViewId = _stmt.getText(_columnIndexOfArticleViewId)
          val _tmpStartTimeMillis: Long
          _tmpStartTimeMillis = _stmt.getLong(_columnIndexOfStartTimeMillis)
          val _tmpLastSeenAtMillis: Long
          _tmpLastSeenAtMillis = _stmt.getLong(_columnIndexOfLastSeenAtMillis)
          val _tmpSessionId: String?
          if (_stmt.isNull(_columnIndexOfSessionId)) {
            _tmpSessionId = null
          } else {
            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          }
          val _tmpPageId: String?
          if (_stmt.isNull(_columnIndexOfPageId)) {
            _tmpPageId = null
          } else {
            _tmpPageId = _stmt.getText(_columnIndexOfPageId)
          }
          val _tmpSourcePage: String?
          if (_stmt.isNull(_columnIndexOfSourcePage)) {
            _tmpSourcePage = null
          } else {
            _tmpSourcePage = _stmt.getText(_columnIndexOfSourcePage)
          }
          val _tmpSourceModule: String?
          if (_stmt.isNull(_columnIndexOfSourceModule)) {
            _tmpSourceModule = null
          } else {
            _tmpSourceModule = _stmt.getText(_columnIndexOfSourceModule)
          }
          val _tmpSourceElement: String?
          if (_stmt.isNull(_columnIndexOfSourceElement)) {
            _tmpSourceElement = null
          } else {
            _tmpSourceElement = _stmt.getText(_columnIndexOfSourceElement)
          }
          _result = PendingArticleView(contentId =
              _tmpContentId,moduleId =
              _tmpModuleId,articleViewId =
              _tmpArticleViewId,startTimeMillis =
              _tmpStartTimeMillis,lastSeenAtMillis = _tmpLastSeenAtMillis,sessionId =
              _tmpSessionId,pageId = _tmpPageId,sourcePage = _tmpSourcePage,sourceModule =
              _tmpSourceModule,sourceElement = _tmpSourceElement)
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
   * Returns every row in whatever order SQLite yields them; an empty table gives an empty list,
   * never null.
   */
  public override suspend fun getAll(): List<PendingArticleView> {
    val _sql: String = "SELECT * FROM pending_article_views"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfModuleId: Int = getColumnIndexOrThrow(_stmt, "moduleId")
        val _columnIndexOfArticleViewId: Int = getColumnIndexOrThrow(_stmt, "articleViewId")
        val _columnIndexOfStartTimeMillis: Int = getColumnIndexOrThrow(_stmt, "startTimeMillis")
        val _columnIndexOfLastSeenAtMillis: Int = getColumnIndexOrThrow(_stmt, "lastSeenAtMillis")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfPageId: Int = getColumnIndexOrThrow(_stmt, "pageId")
        val _columnIndexOfSourcePage: Int = getColumnIndexOrThrow(_stmt, "sourcePage")
        val _columnIndexOfSourceModule: Int = getColumnIndexOrThrow(_stmt, "sourceModule")
        val _columnIndexOfSourceElement: Int = getColumnIndexOrThrow(_stmt, "sourceElement")
        // A fresh mutable list per call, returned as a read-only List to the caller.
        val _result: MutableList<PendingArticleView> = mutableListOf()
        // Each step advances one row until step returns false, so every row is mapped exactly
        // once.
        while (_stmt.step()) {
          val _item: PendingArticleView
          val _tmpContentId: String
          _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          val _tmpModuleId: String
          _tmpModuleId = _stmt.getText(_columnIndexOfModuleId)
          val _tmpArticleViewId: String
          _tmpArticleViewId = _stmt.getText(_columnIndexOfArticleViewId)
          val _tmpStartTimeMillis: Long
          _tmpStartTimeMillis = _stmt.getLong(_columnIndexOfStartTimeMillis)
          val _tmpLastSeenAtMillis: Long
          _tmpLastSeenAtMillis = _stmt.getLong(_columnIndexOfLastSeenAtMillis)
          val _tmpSessionId: String?
          if (_stmt.isNull(_columnIndexOfSessionId)) {
            _tmpSessionId = null
          } else {
            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          }
          val _tmpPageId: String?
          if (_stmt.isNull(_columnIndexOfPageId)) {
            _tmpPageId = null
          } else {
            _tmpPageId = _stmt.getText(_columnIndexOfPageId)
          }
          val _tmpSourcePage: String?
          if (_stmt.isNull(_columnIndexOfSourcePage)) {
            _tmpSourcePage = null
          } else {
            _tmpSourcePage = _stmt.getText(_columnIndexOfSourcePage)
          }
          val _tmpSourceModule: String?
          if (_stmt.isNull(_columnIndexOfSourceModule)) {
            _tmpSourceModule = null
          } else {
            _tmpSourceModule = _stmt.getText(_columnIndexOfSourceModule)
          }
          val _tmpSourceElement: String?
          if (_stmt.isNull(_columnIndexOfSourceElement)) {
            _tmpSourceElement = null
          } else {
            _tmpSourceElement = _stmt.getText(_columnIndexOfSourceElement)
          }
          _item = PendingArticleView(contentId =
              _tmpContentId,moduleId =
              _tmpModuleId,articleViewId =
              _tmpArticleViewId,startTimeMillis =
              _tmpStartTimeMillis,lastSeenAtMillis = _tmpLastSeenAtMillis,sessionId =
              _tmpSessionId,pageId = _tmpPageId,sourcePage = _tmpSourcePage,sourceModule =
              _tmpSourceModule,sourceElement = _tmpSourceElement)
          // Rows are appended in the order the cursor yields them.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets lastSeenAtMillis on rows whose contentId matches; with no match the statement changes
   * nothing and no error is raised.
   */
  public override suspend fun updateLastSeen(
    contentId: String,
    lastSeenAt: Long,
  ): Unit {
    val _sql: String =
        "UPDATE pending_article_views SET lastSeenAtMillis = ? WHERE contentId = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The time goes to position 1 and the id to position 2, matching the order of the
        // placeholders in the SQL.
        _stmt.bindLong(_argIndex, lastSeenAt)
        _argIndex = 2
        _stmt.bindText(_argIndex, contentId)
        // A single step runs the UPDATE; it returns no rows, so the result is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites pageId, sourcePage, sourceModule and sourceElement on every row with this moduleId,
   * not only the first; passing null for any argument clears that column to NULL rather than
   * leaving it unchanged.
   */
  public override suspend fun updateNativeContextByModuleId(
    moduleId: String,
    pageId: String?,
    sourcePage: String?,
    sourceModule: String?,
    sourceElement: String?,
  ): Unit {
    val _sql: String =
        "UPDATE pending_article_views SET pageId = ?, sourcePage = ?, sourceModule = ?, sourceElement = ? WHERE moduleId = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Each nullable argument picks bindNull or bindText, because a null cannot be bound as
        // text.
        if (pageId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, pageId)
        }
        _argIndex = 2
        if (sourcePage == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, sourcePage)
        }
        _argIndex = 3
        if (sourceModule == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, sourceModule)
        }
        _argIndex = 4
        if (sourceElement == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, sourceElement)
        }
        _argIndex = 5
        // The module id fills the last placeholder, in the WHERE clause, after the four SET values
        // at positions 1 to 4.
        _stmt.bindText(_argIndex, moduleId)
        // A single step executes the update on a writable connection inside a transaction.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the rows with this contentId; an unknown id deletes nothing and does not throw.
   */
  public override suspend fun delete(contentId: String): Unit {
    val _sql: String = "DELETE FROM pending_article_views WHERE contentId = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The content id fills the only placeholder, in the WHERE clause.
        _stmt.bindText(_argIndex, contentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row in the table in one statement, run inside a transaction so it either removes
   * all rows or none.
   */
  public override suspend fun clearAll(): Unit {
    val _sql: String = "DELETE FROM pending_article_views"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists the type converters this DAO depends on, which is none because every column is text or
   * integer.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
