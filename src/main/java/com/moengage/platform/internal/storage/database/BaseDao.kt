/*
 * Wraps an SQLiteOpenHelper with table-level insert, query, update, delete and count operations.
 * Every method fetches the readable or writable database from the helper on each call. Each one
 * catches any Throwable, logs it under the tag, and returns a sentinel (-1 or null) instead of
 * throwing. Callers therefore check return values rather than catching exceptions.
 */
package com.moengage.platform.internal.storage.database

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteOpenHelper
import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.storage.model.database.QueryParams
import com.moengage.platform.internal.storage.model.database.WhereClause

/**
 * BaseDao provides a basic implementation of common database operations.
 */
internal class BaseDao(private val databaseHelper: SQLiteOpenHelper) {

    /**
     * Prefixed to every log message so that entries from this class can be told apart.
     */
    private val tag = "PLATFORM_1.1.0_BaseDao"

    /**
     * Inserts a list of [contentValues] into the given [tableName].
     */
    fun bulkInsert(tableName: String, contentValues: List<ContentValues>) {
        try {
            // Rows are inserted one at a time with no transaction. Because insert swallows its own
            // failures, a bad row is skipped and the remaining rows are still attempted.
            for (values in contentValues) {
                insert(tableName, values)
            }
        } catch (exception: Throwable) {
            Logger.record(PlatformLogLevel.error, exception) { "$tag bulkInsert() : " }
        }
    }

    /**
     * Closes the database connection by closing it.
     */
    fun close() {
        // Fetching the writable database opens it if it is not already open, so this call may open
        // a connection only to close it.
        val database = databaseHelper.writableDatabase
        database.close()
    }

    /**
     * Delete a specified amount of data from a table
     *
     * @param whereClause The [WhereClause]
     * @return The number of deleted rows
     */
    fun delete(tableName: String, whereClause: WhereClause?): Int {
        return try {
            val writableDatabase = databaseHelper.writableDatabase
            // A null whereClause passes a null selection, which makes SQLite delete every row in
            // the table. The result is then the number of rows removed.
            writableDatabase.delete(tableName, whereClause?.selection, whereClause?.selectionArgs)
        } catch (throwable: Throwable) {
            Logger.record(PlatformLogLevel.error, throwable) { "$tag delete() : " }
            -1
        }
    }

    /**
     * Insert a value into the provided table
     *
     * @param tableName The name of the table to insert into.
     * @param contentValue A [ContentValues] object containing values to be inserted
     * @return Returns the row Id of newly inserted row or -1 if the insert failed.
     */
    fun insert(tableName: String, contentValue: ContentValues): Long {
        return try {
            val writableDatabase = databaseHelper.writableDatabase
            // SQLiteDatabase.insert also returns -1 on its own errors, so callers see -1 whether
            // the failure was reported by SQLite or thrown.
            writableDatabase.insert(tableName, null, contentValue)
        } catch (throwable: Throwable) {
            Logger.record(PlatformLogLevel.error, throwable) { "$tag insert() : " }
            -1L
        }
    }

    /**
     * Take a specific table and return a projection containing the specified coloumns
     *
     * @param tableName The table name to a projection from
     * @param queryParams the [QueryParams] object.
     * @return returned Cursor returned from the query or null
     */
    fun query(tableName: String, queryParams: QueryParams): Cursor? {
        try {
            val readableDatabase = databaseHelper.readableDatabase
            // The caller owns the returned cursor and must close it; a null return means the query
            // threw.
            return readableDatabase.query(
                tableName,
                queryParams.projection,
                queryParams.whereClause?.selection,
                queryParams.whereClause?.selectionArgs,
                queryParams.groupBy,
                queryParams.having,
                queryParams.orderBy,
                if (queryParams.limit == -1) null else queryParams.limit.toString()
            )
        } catch (throwable: Throwable) {
            Logger.record(PlatformLogLevel.error, throwable) { "$tag query() : " }
        }
        return null
    }

    /**
     * Returns the number of rows in a table
     *
     * @param tableName The table to query
     * @return The row count of table or -1
     */
    fun queryNumEntries(tableName: String): Long {
        return try {
            // DatabaseUtils counts with SELECT COUNT(*). A return of -1 separates a failed count
            // from an empty table, which returns 0.
            DatabaseUtils.queryNumEntries(databaseHelper.readableDatabase, tableName)
        } catch (throwable: Throwable) {
            Logger.record(PlatformLogLevel.error, throwable) { "$tag queryNumEntries() : " }
            -1
        }
    }

    /**
     * Changes an existing value in the provided table.
     *
     * @param tableName The name of the table which will be changed.
     * @param contentValue A [ContentValues] with updated values.
     * @param whereClause The [WhereClause]
     * @return The number of rows affected
     */
    fun update(
        tableName: String,
        contentValue: ContentValues,
        whereClause: WhereClause?
    ): Int {
        return try {
            val writableDatabase = databaseHelper.writableDatabase
            // As with delete, a null whereClause updates every row. The result is the number of
            // rows changed, or -1 if the call threw.
            writableDatabase.update(
                tableName,
                contentValue,
                whereClause?.selection,
                whereClause?.selectionArgs
            )
        } catch (throwable: Throwable) {
            Logger.record(PlatformLogLevel.error, throwable) { "$tag update() : " }
            -1
        }
    }
}
