/*
 * Declares a Room database at schema version 2 that holds WidgetData rows and exposes their DAO,
 * along with a migration from version 1 to version 2. The migration rebuilds the widget table: it
 * creates widget_temp with the version-2 columns, copies every old row across, drops the old table
 * and renames the new one to widget. If any step fails, the error is logged under the widget tags
 * and then rethrown.
 */
package com.weather.Weather.widgets.repository

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

/**
 * Version 2 is the end version of MIGRATION_1_2 below.
 */
@Database(entities = [WidgetData::class], version = 2)
abstract class WidgetDatabase : RoomDatabase() {
    abstract fun widgetDao(): WidgetDataDao

    companion object {
        private const val TAG = "WidgetData"

        val MIGRATION_1_2 = object : Migration(1, 2) {
            // Each copied row gets isCurrent 0 and upgradeIssue 1, so rows that came through this
            // upgrade carry upgradeIssue 1, while rows inserted later default to 0. The old ROWID
            // becomes the new widgetId primary key.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Any failure is logged and then rethrown, so the upgrade fails instead of
                // reporting success when a step did not run.
                try {
                    // Create the new table
                    database.execSQL("""
            CREATE TABLE widget_temp (
                widgetId INTEGER PRIMARY KEY NOT NULL,
                latlng TEXT,
                isCurrent INTEGER NOT NULL DEFAULT 0,
                lat REAL NOT NULL DEFAULT 0.0,
                lng REAL NOT NULL DEFAULT 0.0,
                placeId TEXT,
                cityName TEXT,
                temp TEXT,
                phrase TEXT,
                dayTemp TEXT,
                nightTemp TEXT,
                iconCode INTEGER,
                hourlyList TEXT NOT NULL,
                dailyList TEXT NOT NULL,
                overAllType INTEGER,
                eventDescription TEXT,
                mapPath TEXT,
                refreshText INTEGER,
                timeOffset TEXT,
                upgradeIssue INTEGER NOT NULL DEFAULT 0
            )
        """)

                    // Copy data - use ROWID as widgetId
                    database.execSQL("""
            INSERT INTO widget_temp 
            (widgetId, latlng, isCurrent, lat, lng, placeId, cityName, temp, phrase, 
            dayTemp, nightTemp, iconCode, hourlyList, dailyList, overAllType, 
            eventDescription, mapPath, refreshText, timeOffset, upgradeIssue)
            SELECT 
                ROWID, latlng, 0, lat, lng, placeId, cityName, temp, phrase, 
                dayTemp, nightTemp, iconCode, hourlyList, dailyList, overAllType, 
                eventDescription, mapPath, refreshText, timeOffset, 1
            FROM widget
        """)

                    // The old table is dropped only after the copy has run, so if the INSERT
                    // throws, the original rows are not deleted by this code.
                    database.execSQL("DROP TABLE widget")
                    // Renaming lets the rebuilt table take over the name widget, which the old
                    // table held.
                    database.execSQL("ALTER TABLE widget_temp RENAME TO widget")
                } catch (e: Exception) {
                    val logcat = Logger.logcat
                    val tags = LoggingMetaTags.widget
                    // The loop runs only if at least one adapter's filter accepts an error-level
                    // entry for this TAG and these tags.
                    if (logcat.adapters.any { it.filter.e(TAG, tags) }) {
                        for (adapter in logcat.adapters) {
                            if (adapter.filter.e(TAG, tags)) {
                                // The tags are de-duplicated before being passed to the adapter.
                                adapter.e(TAG, tags.distinct(), e, "Migration failed")
                            }
                        }
                    }
                    throw e
                }
            }
        }
    }
}
