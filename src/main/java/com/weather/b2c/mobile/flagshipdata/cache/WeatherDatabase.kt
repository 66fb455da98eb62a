/*
 * Room database at schema version 4 whose only table comes from WeatherCacheEntity;
 * WeatherDatabaseConstructor supplies the instance, and weatherCacheDao() returns the DAO that
 * reads and writes it.
 */
package com.weather.b2c.mobile.flagshipdata.cache

import androidx.room.ConstructedBy
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [WeatherCacheEntity::class], version = 4)
@ConstructedBy(WeatherDatabaseConstructor::class)
abstract class WeatherDatabase : RoomDatabase() {
    abstract fun weatherCacheDao(): WeatherCacheDao

    companion object {
        const val DB_NAME = "weather_db"
    }
}
