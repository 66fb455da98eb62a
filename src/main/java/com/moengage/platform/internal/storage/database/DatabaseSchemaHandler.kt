/*
 * Declares the schema callbacks for SQLite creation and version upgrades, plus the version number
 * the open helper opens with.
 */
package com.moengage.platform.internal.storage.database

import android.database.sqlite.SQLiteDatabase

/**
 * Interface for defining the database schema.
 *
 */
interface DatabaseSchemaHandler {

    fun onCreate(db: SQLiteDatabase)

    fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)

    fun getDatabaseVersion(): Int
}
