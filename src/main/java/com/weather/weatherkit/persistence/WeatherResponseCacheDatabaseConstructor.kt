/*
 * Lets Room build the database by returning a new WeatherResponseCacheDatabase_Impl on each call
 * to initialize.
 */
package com.weather.weatherkit.persistence

import androidx.room.RoomDatabaseConstructor

object WeatherResponseCacheDatabaseConstructor :
    RoomDatabaseConstructor<WeatherResponseCacheDatabase> {
    override fun initialize(): WeatherResponseCacheDatabase = WeatherResponseCacheDatabase_Impl()
}
