/*
 * Declares a version-1 database whose only entity is LocationEntity, exposing LocationDao and the
 * store name location_store.
 */
package com.weather.corgikit.location.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [LocationEntity::class], version = 1)
abstract class LocationDatabase : RoomDatabase() {
    abstract fun locationDao(): LocationDao

    companion object {
        const val DB_NAME = "location_store"
    }
}
