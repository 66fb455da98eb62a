/*
 * Builds the Room cache database on Android using the platform SQLite driver.
 */
package com.weather.weatherkit.persistence

import android.content.Context
import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver

/**
 * Uses the application context rather than the caller's context, so the database does not keep
 * that caller alive.
 */
fun buildWeatherResponseDatabase(context: Context, dbName: String = "weather_kit_db"): WeatherResponseCacheDatabase {
    // Passing true to fallbackToDestructiveMigration drops and recreates the tables when no
    // migration path exists, discarding stored entries.
    return Room.databaseBuilder<WeatherResponseCacheDatabase>(
        context = context.applicationContext,
        name = dbName,
    )
        .setDriver(AndroidSQLiteDriver())
        .fallbackToDestructiveMigration(true)
        .build()
}
