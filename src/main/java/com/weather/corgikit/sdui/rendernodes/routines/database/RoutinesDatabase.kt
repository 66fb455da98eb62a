/*
 * Room database at schema version 1 holding only routine entities, with RoutinesTypeConverters
 * applied and RoutinesDao as its access point; no schema file is exported.
 */
package com.weather.corgikit.sdui.rendernodes.routines.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [RoutineEntity::class], version = 1, exportSchema = false)
@TypeConverters(RoutinesTypeConverters::class)
abstract class RoutinesDatabase : RoomDatabase() {
    abstract fun routinesDao(): RoutinesDao

    companion object {
        const val DB_NAME = "routines"
    }
}
