/*
 * Room database over four entity tables at schema version 4, exposing three DAOs; DB_NAME holds
 * the file name passed when the database is built.
 */
package com.weather.corgikit.sdui.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [SduiConfigDbAdapter::class, ViewDataDbAdapter::class, SduiSkeletonsDbAdapter::class, FeatureFlagDbAdapter::class],
    version = 4,
)

abstract class SduiConfigDb: RoomDatabase() {
    abstract fun sduiConfigDao(): SduiConfigDao
    abstract fun sduiSkeletonsDao(): SduiSkeletonsDao
    abstract fun featureFlagDao(): FeatureFlagDao

    companion object {
        const val DB_NAME: String = "sdui_configs_db"
    }
}
