/*
 * Stores, reads and updates pending article-viewed events in the Room table
 * pending_article_viewed_events. Each row holds four text fields, two millisecond timestamps and
 * four optional context strings. Every method runs its SQL through performSuspending on the shared
 * RoomDatabase, so callers suspend instead of blocking. Writes ask for a writable connection
 * inside a transaction, and reads ask for a read-only connection without one. An insert adapter
 * binds a whole entity for writes, and the three SELECT methods each map result rows back into
 * PendingArticleViewedEvent by looking columns up by name. Prepared statements are closed in
 * finally blocks, so a failing bind or step still releases them.
 */
package com.weather.corgikit.analytics.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Implements the DAO over the one RoomDatabase passed in at construction. It holds no other state
 * than that reference and the insert adapter.
 */
public class PendingArticleViewedEventDao_Impl(
    private val __db: RoomDatabase,
) : PendingArticleViewedEventDao {
    /**
     * Builds and binds the INSERT for a full entity; insert() reuses this single adapter on every
     * call.
     */
    private val insertAdapter = object : EntityInsertAdapter<PendingArticleViewedEvent>() {
        // INSERT OR REPLACE means a row that clashes with an existing one on a unique key replaces
        // it instead of raising an error, so inserting the same event again overwrites the stored
        // values. The ten placeholders follow the column list order, and bind() must use that same
        // order.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `pending_article_viewed_events` (`contentId`,`moduleId`,`eventName`,`attributesJson`,`startTimeMillis`,`lastSeenAtMillis`,`pageId`,`sourcePage`,`sourceModule`,`sourceElement`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        // Placeholders are 1-based. Positions 1 to 6 take the non-null text and timestamp fields,
        // and positions 7 to 10 take the optional context strings.
        override fun bind(statement: SQLiteStatement, entity: PendingArticleViewedEvent) {
            statement.bindText(1, entity.contentId)
            statement.bindText(2, entity.moduleId)
            statement.bindText(3, entity.eventName)
            statement.bindText(4, entity.attributesJson)
            statement.bindLong(5, entity.startTimeMillis)
            statement.bindLong(6, entity.lastSeenAtMillis)
            // Each nullable field is copied to a local first, so the null check and the bind see
            // the same value. A null pageId binds SQL NULL at position 7 instead of text.
            val _tmpPageId = entity.pageId
            if (_tmpPageId == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpPageId)
            }
            val _tmpSourcePage = entity.sourcePage
            if (_tmpSourcePage == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpSourcePage)
            }
            val _tmpSourceModule = entity.sourceModule
            if (_tmpSourceModule == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpSourceModule)
            }
            val _tmpSourceElement = entity.sourceElement
            if (_tmpSourceElement == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpSourceElement)
            }
        }
    }

    /**
     * Runs as a write (not read-only, inside a transaction) and hands the entity to the adapter,
     * which binds it and executes the INSERT OR REPLACE above.
     */
    override suspend fun insert(event: PendingArticleViewedEvent) = performSuspending(__db, false, true) { _connection ->
        insertAdapter.insert(_connection, event)
    }

    /**
     * Sets lastSeenAtMillis on every row whose contentId equals the argument; if no row matches,
     * nothing changes and no error is raised. For example, updateLastSeen("a1", 5000) binds 5000
     * at position 1 and "a1" at position 2, matching the order of the two placeholders.
     */
    override suspend fun updateLastSeen(contentId: String, lastSeenAt: Long): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "UPDATE pending_article_viewed_events SET lastSeenAtMillis = ? WHERE contentId = ?"
        _connection.prepare(_sql).apply {
            try {
                var _argIndex: Int = 1
                bindLong(_argIndex, lastSeenAt)
                _argIndex = 2
                bindText(_argIndex, contentId)
                // A single step executes the UPDATE; it produces no result rows to read.
                step()
            } finally {
                // Closing in finally releases the prepared statement even when a bind or the step
                // throws.
                close()
            }
        }
    }

    /**
     * Returns the first row whose contentId matches, or null when none does. Only one step() is
     * taken, so any further matching rows are ignored.
     */
    override suspend fun get(contentId: String): PendingArticleViewedEvent? {
        val _sql: String = "SELECT * FROM pending_article_viewed_events WHERE contentId = ?"
        // The true/false arguments ask for a read-only connection without a transaction.
        return performSuspending(__db, true, false) { _connection ->
            _connection.prepare(_sql).run {
                try {
                    bindText(1, contentId)
                    // Column positions are looked up by name in the SELECT * result, so the
                    // mapping does not depend on the table's column order. A missing column throws
                    // instead of reading the wrong field.
                    val _columnIndexOfContentId: Int = getColumnIndexOrThrow(this, "contentId")
                    val _columnIndexOfModuleId: Int = getColumnIndexOrThrow(this, "moduleId")
                    val _columnIndexOfEventName: Int = getColumnIndexOrThrow(this, "eventName")
                    val _columnIndexOfAttributesJson: Int = getColumnIndexOrThrow(this, "attributesJson")
                    val _columnIndexOfStartTimeMillis: Int = getColumnIndexOrThrow(this, "startTimeMillis")
                    val _columnIndexOfLastSeenAtMillis: Int = getColumnIndexOrThrow(this, "lastSeenAtMillis")
                    val _columnIndexOfPageId: Int = getColumnIndexOrThrow(this, "pageId")
                    val _columnIndexOfSourcePage: Int = getColumnIndexOrThrow(this, "sourcePage")
                    val _columnIndexOfSourceModule: Int = getColumnIndexOrThrow(this, "sourceModule")
                    val _columnIndexOfSourceElement: Int = getColumnIndexOrThrow(this, "sourceElement")
                    val _result: PendingArticleViewedEvent?
                    if (step()) {
                        val _tmpContentId: String
                        // The first six columns are read without null checks, because the entity
                        // declares them non-null.
                        _tmpContentId = getText(_columnIndexOfContentId)
                        val _tmpModuleId: String
                        _tmpModuleId = getText(_columnIndexOfModuleId)
                        val _tmpEventName: String
                        _tmpEventName = getText(_columnIndexOfEventName)
                        val _tmpAttributesJson: String
                        _tmpAttributesJson = getText(_columnIndexOfAttributesJson)
                        val _tmpStartTimeMillis: Long
                        _tmpStartTimeMillis = getLong(_columnIndexOfStartTimeMillis)
                        val _tmpLastSeenAtMillis: Long
                        _tmpLastSeenAtMillis = getLong(_columnIndexOfLastSeenAtMillis)
                        val _tmpPageId: String?
                        if (isNull(_columnIndexOfPageId)) {
                            _tmpPageId = null
                        } else {
                            _tmpPageId = getText(_columnIndexOfPageId)
                        }
                        val _tmpSourcePage: String?
                        if (isNull(_columnIndexOfSourcePage)) {
                            _tmpSourcePage = null
                        } else {
                            _tmpSourcePage = getText(_columnIndexOfSourcePage)
                        }
                        val _tmpSourceModule: String?
                        if (isNull(_columnIndexOfSourceModule)) {
                            _tmpSourceModule = null
                        } else {
                            _tmpSourceModule = getText(_columnIndexOfSourceModule)
                        }
                        val _tmpSourceElement: String?
                        if (isNull(_columnIndexOfSourceElement)) {
                            _tmpSourceElement = null
                        } else {
                            _tmpSourceElement = getText(_columnIndexOfSourceElement)
                        }
                        // Constructor arguments are passed in the entity's field order, which is
                        // the same order the insert adapter binds them.
                        _result = PendingArticleViewedEvent(_tmpContentId,_tmpModuleId,_tmpEventName,_tmpAttributesJson,_tmpStartTimeMillis,_tmpLastSeenAtMillis,_tmpPageId,_tmpSourcePage,_tmpSourceModule,_tmpSourceElement)
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    close()
                }
            }
        }
    }

    /**
     * Reads every row into a list; an empty table gives an empty list, not null. Row order is
     * whatever SQLite returns, because the query has no ORDER BY.
     */
    override suspend fun getAll(): List<PendingArticleViewedEvent> {
        val _sql: String = "SELECT * FROM pending_article_viewed_events"
        // Uses the same read-only mode as get(). The column lookups run once before the loop, not
        // once per row.
        return performSuspending(__db, true, false) { _connection ->
            _connection.prepare(_sql).run {
                try {
                    val _columnIndexOfContentId: Int = getColumnIndexOrThrow(this, "contentId")
                    val _columnIndexOfModuleId: Int = getColumnIndexOrThrow(this, "moduleId")
                    val _columnIndexOfEventName: Int = getColumnIndexOrThrow(this, "eventName")
                    val _columnIndexOfAttributesJson: Int = getColumnIndexOrThrow(this, "attributesJson")
                    val _columnIndexOfStartTimeMillis: Int = getColumnIndexOrThrow(this, "startTimeMillis")
                    val _columnIndexOfLastSeenAtMillis: Int = getColumnIndexOrThrow(this, "lastSeenAtMillis")
                    val _columnIndexOfPageId: Int = getColumnIndexOrThrow(this, "pageId")
                    val _columnIndexOfSourcePage: Int = getColumnIndexOrThrow(this, "sourcePage")
                    val _columnIndexOfSourceModule: Int = getColumnIndexOrThrow(this, "sourceModule")
                    val _columnIndexOfSourceElement: Int = getColumnIndexOrThrow(this, "sourceElement")
                    val _result: MutableList<PendingArticleViewedEvent> = mutableListOf()
                    // Each step() moves to the next row until it returns false. A new entity is
                    // built for each row and appended to the list.
                    while (step()) {
                        val _item: PendingArticleViewedEvent
                        val _tmpContentId: String
                        _tmpContentId = getText(_columnIndexOfContentId)
                        val _tmpModuleId: String
                        _tmpModuleId = getText(_columnIndexOfModuleId)
                        val _tmpEventName: String
                        _tmpEventName = getText(_columnIndexOfEventName)
                        val _tmpAttributesJson: String
                        _tmpAttributesJson = getText(_columnIndexOfAttributesJson)
                        val _tmpStartTimeMillis: Long
                        _tmpStartTimeMillis = getLong(_columnIndexOfStartTimeMillis)
                        val _tmpLastSeenAtMillis: Long
                        _tmpLastSeenAtMillis = getLong(_columnIndexOfLastSeenAtMillis)
                        val _tmpPageId: String?
                        if (isNull(_columnIndexOfPageId)) {
                            _tmpPageId = null
                        } else {
                            _tmpPageId = getText(_columnIndexOfPageId)
                        }
                        val _tmpSourcePage: String?
                        if (isNull(_columnIndexOfSourcePage)) {
                            _tmpSourcePage = null
                        } else {
                            _tmpSourcePage = getText(_columnIndexOfSourcePage)
                        }
                        val _tmpSourceModule: String?
                        if (isNull(_columnIndexOfSourceModule)) {
                            _tmpSourceModule = null
                        } else {
                            _tmpSourceModule = getText(_columnIndexOfSourceModule)
                        }
                        val _tmpSourceElement: String?
                        if (isNull(_columnIndexOfSourceElement)) {
                            _tmpSourceElement = null
                        } else {
                            _tmpSourceElement = getText(_columnIndexOfSourceElement)
                        }
                        _item = PendingArticleViewedEvent(_tmpContentId,_tmpModuleId,_tmpEventName,_tmpAttributesJson,_tmpStartTimeMillis,_tmpLastSeenAtMillis,_tmpPageId,_tmpSourcePage,_tmpSourceModule,_tmpSourceElement)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    close()
                }
            }
        }
    }

    /**
     * Removes every row with the given contentId. Deleting an id that is not present changes
     * nothing.
     */
    override suspend fun delete(contentId: String) {
        val _sql: String = "DELETE FROM pending_article_viewed_events WHERE contentId = ?"
        return performSuspending(__db, false, true) { _connection ->
            _connection.prepare(_sql).apply {
                try {
                    bindText(1, contentId)
                    step()
                } finally {
                    close()
                }
            }
        }
    }

    /**
     * Deletes all rows in one statement; the table itself is kept.
     */
    override suspend fun clearAll() {
        val _sql: String = "DELETE FROM pending_article_viewed_events"
        return performSuspending(__db, false, true) { _connection ->
            _connection.prepare(_sql).apply {
                try {
                    step()
                } finally {
                    close()
                }
            }
        }
    }

    /**
     * Matches on moduleId instead of contentId. With LIMIT 1 and no ORDER BY, when several rows
     * share a moduleId, which of them is returned is not defined.
     */
    override suspend fun getByModuleId(moduleId: String): PendingArticleViewedEvent? {
        val _sql: String = "SELECT * FROM pending_article_viewed_events WHERE moduleId = ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            _connection.prepare(_sql).run {
                try {
                    bindText(1, moduleId)
                    val _columnIndexOfContentId: Int = getColumnIndexOrThrow(this, "contentId")
                    val _columnIndexOfModuleId: Int = getColumnIndexOrThrow(this, "moduleId")
                    val _columnIndexOfEventName: Int = getColumnIndexOrThrow(this, "eventName")
                    val _columnIndexOfAttributesJson: Int = getColumnIndexOrThrow(this, "attributesJson")
                    val _columnIndexOfStartTimeMillis: Int = getColumnIndexOrThrow(this, "startTimeMillis")
                    val _columnIndexOfLastSeenAtMillis: Int = getColumnIndexOrThrow(this, "lastSeenAtMillis")
                    val _columnIndexOfPageId: Int = getColumnIndexOrThrow(this, "pageId")
                    val _columnIndexOfSourcePage: Int = getColumnIndexOrThrow(this, "sourcePage")
                    val _columnIndexOfSourceModule: Int = getColumnIndexOrThrow(this, "sourceModule")
                    val _columnIndexOfSourceElement: Int = getColumnIndexOrThrow(this, "sourceElement")
                    val _result: PendingArticleViewedEvent?
                    if (step()) {
                        val _tmpContentId: String
                        _tmpContentId = getText(_columnIndexOfContentId)
                        val _tmpModuleId: String
                        _tmpModuleId = getText(_columnIndexOfModuleId)
                        val _tmpEventName: String
                        _tmpEventName = getText(_columnIndexOfEventName)
                        val _tmpAttributesJson: String
                        _tmpAttributesJson = getText(_columnIndexOfAttributesJson)
                        val _tmpStartTimeMillis: Long
                        _tmpStartTimeMillis = getLong(_columnIndexOfStartTimeMillis)
                        val _tmpLastSeenAtMillis: Long
                        _tmpLastSeenAtMillis = getLong(_columnIndexOfLastSeenAtMillis)
                        val _tmpPageId: String?
                        if (isNull(_columnIndexOfPageId)) {
                            _tmpPageId = null
                        } else {
                            _tmpPageId = getText(_columnIndexOfPageId)
                        }
                        val _tmpSourcePage: String?
                        if (isNull(_columnIndexOfSourcePage)) {
                            _tmpSourcePage = null
                        } else {
                            _tmpSourcePage = getText(_columnIndexOfSourcePage)
                        }
                        val _tmpSourceModule: String?
                        if (isNull(_columnIndexOfSourceModule)) {
                            _tmpSourceModule = null
                        } else {
                            _tmpSourceModule = getText(_columnIndexOfSourceModule)
                        }
                        val _tmpSourceElement: String?
                        if (isNull(_columnIndexOfSourceElement)) {
                            _tmpSourceElement = null
                        } else {
                            _tmpSourceElement = getText(_columnIndexOfSourceElement)
                        }
                        _result = PendingArticleViewedEvent(_tmpContentId,_tmpModuleId,_tmpEventName,_tmpAttributesJson,_tmpStartTimeMillis,_tmpLastSeenAtMillis,_tmpPageId,_tmpSourcePage,_tmpSourceModule,_tmpSourceElement)
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    close()
                }
            }
        }
    }

    /**
     * Overwrites the four context columns on every row with the given moduleId. Nullable arguments
     * are written as given, so passing null clears the stored value instead of keeping it. For
     * example, a call with pageId = null and sourcePage = "home" sets pageId to NULL and
     * sourcePage to "home".
     */
    override suspend fun updateNativeContextByModuleId(
        moduleId: String,
        pageId: String?,
        sourcePage: String?,
        sourceModule: String?,
        sourceElement: String?,
    ) {
        val _sql: String = "UPDATE pending_article_viewed_events SET pageId = ?, sourcePage = ?, sourceModule = ?, sourceElement = ? WHERE moduleId = ?"
        return performSuspending(__db, false, true) { _connection ->
            _connection.prepare(_sql).apply {
                try {
                    // Indices 1 to 4 follow the order of the SET clause, and index 5 is the WHERE
                    // placeholder. Reordering the SQL needs matching changes to these indices.
                    var _argIndex: Int = 1
                    if (pageId == null) {
                        bindNull(_argIndex)
                    } else {
                        bindText(_argIndex, pageId)
                    }
                    _argIndex = 2
                    if (sourcePage == null) {
                        bindNull(_argIndex)
                    } else {
                        bindText(_argIndex, sourcePage)
                    }
                    _argIndex = 3
                    if (sourceModule == null) {
                        bindNull(_argIndex)
                    } else {
                        bindText(_argIndex, sourceModule)
                    }
                    _argIndex = 4
                    if (sourceElement == null) {
                        bindNull(_argIndex)
                    } else {
                        bindText(_argIndex, sourceElement)
                    }
                    _argIndex = 5
                    // moduleId is non-null, so it is bound as text with no null branch.
                    bindText(_argIndex, moduleId)
                    step()
                } finally {
                    close()
                }
            }
        }
    }

    /**
     * Room asks this for the type converters the DAO needs. The list is empty because every column
     * maps directly to String or Long.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
