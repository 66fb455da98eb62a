/*
 * Implements SeenStoryDao on a RoomDatabase by preparing SQLite statements directly. Each method
 * runs its work through performSuspending, with reads marked read-only and writes run in a
 * transaction, and each prepared statement is closed in a finally block. Booleans are stored as
 * the integers 1 or 0 and read back as true for any non-zero value. The entity therefore maps to
 * three columns: id as text and the two flags as integers.
 */
package com.weather.corgikit.sdui.rendernodes.stories.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:trailing-comma-on-declaration-site", "ktlint:standard:trailing-comma-on-call-site")
internal class SeenStoryDao_Impl(__db: RoomDatabase) : SeenStoryDao {

    private val __db: RoomDatabase

    /**
     * Built once in init and reused by save; its INSERT OR IGNORE text matches the DAO's IGNORE
     * conflict strategy.
     */
    private val __insertAdapterOfSeenStoryDbAdapter: EntityInsertAdapter<SeenStoryDbAdapter>
    init {
        this.__db = __db
        this.__insertAdapterOfSeenStoryDbAdapter = object : EntityInsertAdapter<SeenStoryDbAdapter>() {
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `seen_stories` (`id`,`isLiked`,`likeEventSent`) VALUES (?,?,?)"

            // Binding positions are 1-based and follow the column order in createQuery: id,
            // isLiked, likeEventSent. For example, isLiked = true binds 1 at position 2.
            protected override fun bind(statement: SQLiteStatement, entity: SeenStoryDbAdapter) {
                statement.bindText(1, entity.id)
                val _tmp: Int = if (entity.isLiked) 1 else 0
                statement.bindLong(2, _tmp.toLong())
                val _tmp_1: Int = if (entity.likeEventSent) 1 else 0
                statement.bindLong(3, _tmp_1.toLong())
            }
        }
    }

    /**
     * Not read-only and run in a transaction; a duplicate id leaves the row unchanged and raises
     * no error.
     */
    public override suspend fun save(story: SeenStoryDbAdapter): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfSeenStoryDbAdapter.insert(_connection, story)
    }

    public override suspend fun fetchSeenStories(): List<SeenStoryDbAdapter> {
        val _sql: String = "SELECT * from seen_stories"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Columns are looked up by name because SELECT * gives no fixed order; a missing
                // column throws rather than reading the wrong value.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfIsLiked: Int = getColumnIndexOrThrow(_stmt, "isLiked")
                val _columnIndexOfLikeEventSent: Int = getColumnIndexOrThrow(_stmt, "likeEventSent")
                val _result: MutableList<SeenStoryDbAdapter> = mutableListOf()
                // Each step advances one row and returns false after the last, so an empty table
                // yields an empty list.
                while (_stmt.step()) {
                    val _item: SeenStoryDbAdapter
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpIsLiked: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsLiked).toInt()
                    _tmpIsLiked = _tmp != 0
                    val _tmpLikeEventSent: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfLikeEventSent).toInt()
                    _tmpLikeEventSent = _tmp_1 != 0
                    _item = SeenStoryDbAdapter(_tmpId, _tmpIsLiked, _tmpLikeEventSent)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun fetchLikedStories(): List<String> {
        val _sql: String = "SELECT id FROM seen_stories WHERE isLiked = 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item: String
                    // Index 0 is the only selected column, id.
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * An id with no row matches nothing, so the update changes nothing and raises no error.
     */
    public override suspend fun updateLikeStatus(id: String, isLiked: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "UPDATE seen_stories SET isLiked = ? WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Values are bound in placeholder order: the flag at 1 and the id at 2.
            var _argIndex: Int = 1
            val _tmp: Int = if (isLiked) 1 else 0
            _stmt.bindLong(_argIndex, _tmp.toLong())
            _argIndex = 2
            _stmt.bindText(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun updateLikeEventSent(id: String, sent: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "UPDATE seen_stories SET likeEventSent = ? WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            val _tmp: Int = if (sent) 1 else 0
            _stmt.bindLong(_argIndex, _tmp.toLong())
            _argIndex = 2
            _stmt.bindText(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Empty because every column maps from String or Boolean without a type converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
