package com.moengage.platform.internal.storage.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * DatabaseHelper for managing database operations such as
 * creation and upgrades.
 *
 */
internal class DatabaseHelper(
    context: Context,
    databaseName: String,
    private val schemaHandler: DatabaseSchemaHandler
) : SQLiteOpenHelper(
    context,
    databaseName,
    null,
    schemaHandler.getDatabaseVersion()
) {

    override fun onCreate(db: SQLiteDatabase) {
        // Delegate the creation logic to the schema handler.
        schemaHandler.onCreate(db)
    }

    /**
     * Runs when getDatabaseVersion() is higher than the version stored in the database file; the
     * schema handler performs the migration.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        schemaHandler.onUpgrade(db, oldVersion, newVersion)
    }
}
