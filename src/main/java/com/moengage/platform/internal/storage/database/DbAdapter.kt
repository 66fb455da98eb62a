/*
 * Wraps one database, built from the given context, name and schema handler, and forwards every
 * insert, query, update, delete and count call unchanged to a single BaseDao that shares one
 * DatabaseHelper.
 */
package com.moengage.platform.internal.storage.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.moengage.platform.internal.storage.model.database.QueryParams
import com.moengage.platform.internal.storage.model.database.WhereClause

class DbAdapter(
    context: Context,
    databaseName: String,
    schemaHandler: DatabaseSchemaHandler
) {
    /**
     * Created once per adapter, and declared before baseDao because Kotlin runs property
     * initializers in order and the DAO is built from this helper.
     */
    private val databaseHelper: DatabaseHelper = DatabaseHelper(
        context,
        databaseName,
        schemaHandler
    )

    private val baseDao: BaseDao = BaseDao(databaseHelper)

    fun bulkInsert(tableName: String, contentValues: List<ContentValues>) {
        baseDao.bulkInsert(tableName, contentValues)
    }

    fun close() {
        baseDao.close()
    }

    fun delete(tableName: String, whereClause: WhereClause?): Int {
        return baseDao.delete(tableName, whereClause)
    }

    /**
     * Passes a null where clause, which is the same call that delete makes when given null.
     */
    fun deleteAll(tableName: String): Int {
        return baseDao.delete(tableName, null)
    }

    fun insert(tableName: String, contentValue: ContentValues): Long {
        return baseDao.insert(tableName, contentValue)
    }

    fun query(tableName: String, queryParams: QueryParams): Cursor? {
        return baseDao.query(tableName, queryParams)
    }

    fun queryNumEntries(tableName: String): Long {
        return baseDao.queryNumEntries(tableName)
    }

    fun update(tableName: String, contentValue: ContentValues, whereClause: WhereClause?): Int {
        return baseDao.update(tableName, contentValue, whereClause)
    }
}
