/*
 * Declares the Room database that holds only WeatherResponseCacheEntity rows at schema version 1,
 * and exposes its DAO and a DB_NAME constant.
 */
package com.weather.weatherkit.persistence

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [WeatherResponseCacheEntity::class],
    version = 1,
    exportSchema = true,
)
public abstract class WeatherResponseCacheDatabase : RoomDatabase() {
    public abstract fun weatherResponseCacheDao(): WeatherResponseCacheDao

    public companion object {
        public const val DB_NAME: String = "weather_kit_db"
    }
}
