/*
 * Builds the WeatherDatabase from the application context with the Android SQLite driver; when the
 * stored version differs and no migration exists, Room drops every table and recreates it, so
 * cached rows are lost.
 */
package com.weather.b2c.mobile.flagshipdata.cache

import android.content.Context
import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver

fun buildWeatherDatabase(
    context: Context,
    dbName: String = WeatherDatabase.DB_NAME
): WeatherDatabase =
    Room.databaseBuilder<WeatherDatabase>(
        context = context.applicationContext,
        name = dbName
    ).setDriver(AndroidSQLiteDriver())
    .fallbackToDestructiveMigration(dropAllTables = true)
    .build()
