/*
 * Room database holding only the `EventQueueData` table at schema version 1, without exporting its
 * schema.
 */
package com.weather.eventqueue.persistance

import androidx.room.Database
import androidx.room.RoomDatabase
import com.weather.eventqueue.persistance.entities.EventQueueData

@Database(
    entities = [EventQueueData::class],
    version = 1,
    exportSchema = false
)
abstract class EventQueueDatabase : RoomDatabase() {

    abstract fun getDao(): EventQueueDAO

    companion object {
        /**
         * The fully qualified class name doubles as the database file name.
         */
        val NAME = EventQueueDatabase::class.java.name
    }
}
