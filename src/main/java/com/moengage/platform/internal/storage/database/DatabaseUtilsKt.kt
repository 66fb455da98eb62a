@file:JvmName("DatabaseUtilsKt")

package com.moengage.platform.internal.storage.database

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.model.PlatformInstance

/**
 * Checks if a field exists in a specified table.
 *
 * @param platformInstance The [PlatformInstance] from which the function is called.
 * @param database The SQLite database instance.
 * @param tableName The name of the table to check.
 * @param columnName The name of the field to check.
 *
 * @return Boolean indicating whether the field exists in the table.
 *
 */
internal fun isFieldExists(
    platformInstance: PlatformInstance,
    database: SQLiteDatabase,
    tableName: String,
    columnName: String
): Boolean {
    platformInstance.logger.print {
        "PLATFORM_1.1.0_DatabaseUtils isFieldExists() : TableName: $tableName, Field Name: $columnName"
    }
    val query = "PRAGMA table_info($tableName)"
    val cursor = database.rawQuery(query, null)
    val columnList = mutableListOf<String>()
    try {
        if (!cursor.moveToFirst()) {
            platformInstance.logger.print {
                "PLATFORM_1.1.0_DatabaseUtils isFieldExists() : No info found for table."
            }
            return false
        }
        do {
            // The index is looked up for each row and checked against -1, so a cursor without a
            // name column adds nothing instead of failing.
            val columnIndex = cursor.getColumnIndex("name")
            if (columnIndex != -1) {
                val name = cursor.getString(columnIndex)
                columnList.add(name)
            }
        } while (cursor.moveToNext())
    } catch (throwable: Throwable) {
        platformInstance.logger.print(PlatformLogLevel.error, throwable) {
            "PLATFORM_1.1.0_DatabaseUtils isFieldExists() : "
        }
    } finally {
        cursor?.close()
    }
    // List.contains compares exactly, so a column named Id does not match id.
    return columnList.contains(columnName)
}

/**
 * Function to check if the given table is present in the database.
 */
internal fun tableExists(database: SQLiteDatabase, tableName: String): Boolean {
    var cursor: Cursor? = null
    return try {
        val queryString =
            "select DISTINCT tbl_name from sqlite_master where tbl_name = ?"
        // The table name is bound as an argument. DISTINCT collapses the several sqlite_master
        // rows (the table, its indexes and its triggers) that share one tbl_name.
        cursor = database.rawQuery(queryString, arrayOf(tableName))
        cursor != null && cursor.count > 0
    } finally {
        cursor?.close()
    }
}
