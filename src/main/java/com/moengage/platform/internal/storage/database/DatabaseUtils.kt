package com.moengage.platform.internal.storage.database

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.model.PlatformInstance

internal fun isFieldExists(
    platformInstance: PlatformInstance,
    database: SQLiteDatabase,
    tableName: String,
    columnName: String,
): Boolean {
    platformInstance.logger.print {
        "PLATFORM_1.0.0_DatabaseUtils isFieldExists() : TableName: $tableName, Field Name: $columnName"
    }
    val query = "PRAGMA table_info($tableName)"
    val cursor = database.rawQuery(query, null)
    val result = mutableListOf<String>()
    try {
        if (cursor.moveToFirst()) {
            do {
                val columnIndex = cursor.getColumnIndex("name") // Column name in DB schema
                // Inside a do-while, continue jumps to the moveToNext condition, so a row without
                // a name column is skipped without stalling the loop.
                if (columnIndex == -1) continue
                val name = cursor.getString(columnIndex)
                result.add(name)
            } while (cursor.moveToNext())
        } else {
            platformInstance.logger.print {
                "PLATFORM_1.0.0_DatabaseUtils isFieldExists() : No info found for table."
            }
            // No rows means the table is missing or has no columns; finally still closes the
            // cursor.
            return false
        }
    } catch (e: Throwable) {
        platformInstance.logger.print(PlatformLogLevel.error, e) {
            "PLATFORM_1.0.0_DatabaseUtils isFieldExists() : "
        }
    } finally {
        cursor.close()
    }
    // Exact, case-sensitive match: "ID" does not match "id".
    return result.contains(columnName)
}

internal fun tableExists(
    database: SQLiteDatabase,
    tableName: String
): Boolean {
    var cursor: Cursor? = null
    try {
        val query =
            "select DISTINCT tbl_name from sqlite_master where tbl_name = ?"
        cursor = database.rawQuery(query, arrayOf(tableName))
        // Indexes and triggers also carry their table's tbl_name; DISTINCT folds them into one
        // row.
        if (cursor != null && cursor.count > 0) {
            return true
        }
        return false
    } finally {
        cursor?.close()
    }
}
