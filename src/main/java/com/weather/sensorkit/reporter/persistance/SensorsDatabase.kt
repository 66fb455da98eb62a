/*
 * Room database holding the three sensor tables at schema version 2, with no exported schema. Room
 * generates the implementation behind dao.
 */
package com.weather.sensorkit.reporter.persistance

import androidx.room.Database
import androidx.room.RoomDatabase

import com.weather.sensorkit.reporter.persistance.entities.BarometerData
import com.weather.sensorkit.reporter.persistance.entities.LocationData
import com.weather.sensorkit.reporter.persistance.entities.NetworkData

@Database(entities = [LocationData::class, BarometerData::class, NetworkData::class],
        version = 2, exportSchema = false)
abstract class SensorsDatabase: RoomDatabase() {
    abstract val dao: SensorEventDAO

    companion object {
        /**
         * The fully qualified class name, usable as the database file name.
         */
        val NAME = SensorsDatabase::class.java.name
    }
}
