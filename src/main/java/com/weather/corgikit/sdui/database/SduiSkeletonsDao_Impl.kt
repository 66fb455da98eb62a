/*
 * Stores and reads skeleton animation JSON keyed by source URL in the sdui_skeletons table through
 * Room. Inserts go through an adapter whose INSERT OR REPLACE makes a conflicting row be
 * overwritten instead of failing. Deletes and reads each prepare, bind, step and close their own
 * statement inside performSuspending. Writes run as non-read-only transactions and reads as
 * read-only ones. Every prepared statement is closed in a finally block, so it is released even
 * when binding or stepping throws.
 */
package com.weather.corgikit.sdui.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("ktlint:standard:property-naming", "ktlint:standard:class-naming")
class SduiSkeletonsDao_Impl(
    private val __db: RoomDatabase,
) : SduiSkeletonsDao {
    private val insertAdapter =
        object : EntityInsertAdapter<SduiSkeletonsDbAdapter>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `sdui_skeletons` (`sourceUrl`,`animationJson`) VALUES (?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: SduiSkeletonsDbAdapter,
            ) {
                // Bind indexes are 1-based and must follow the column order written in
                // createQuery.
                statement.bindText(1, entity.sourceUrl)
                statement.bindText(2, entity.animationJson)
            }
        }

    override suspend fun insert(sduiSkeletonsDbAdapter: SduiSkeletonsDbAdapter) =
        performSuspending(__db, false, true) { connection ->
            insertAdapter.insert(connection, sduiSkeletonsDbAdapter)
        }

    override suspend fun delete(sourceKeys: List<String>) {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM sdui_skeletons WHERE sourceUrl IN (")
        // Adds one comma-separated placeholder per key, so three keys give IN (?,?,?).
        appendPlaceholders(_stringBuilder, sourceKeys.size)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Starts at 1 because SQLite parameters are 1-based; keys are bound in list order
                // to match the placeholders.
                var _argIndex: Int = 1
                for (_item: String in sourceKeys) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // A single step runs the DELETE, which yields no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun getAnimation(sourceUrl: String): String? {
        val _sql: String = "SELECT animationJson FROM sdui_skeletons WHERE sourceUrl = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, sourceUrl)
                val _result: String?
                if (_stmt.step()) {
                    _result = if (_stmt.isNull(0)) null else _stmt.getText(0)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun getAllSourceUrls(): List<String> {
        val _sql: String = "SELECT sourceUrl FROM sdui_skeletons"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<String> = mutableListOf<String>()
                // Each step moves to the next row; with no ORDER BY the list order is whatever
                // SQLite returns.
                while (_stmt.step()) {
                    val _item: String
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        /**
         * Returns an empty list because both columns are bound and read as plain text.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
