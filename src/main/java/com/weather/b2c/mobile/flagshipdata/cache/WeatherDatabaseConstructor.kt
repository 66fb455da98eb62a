/*
 * Lets Room create the database: each initialize() call returns a new WeatherDatabase_Impl.
 */
package com.weather.b2c.mobile.flagshipdata.cache

import androidx.room.RoomDatabaseConstructor

object WeatherDatabaseConstructor : RoomDatabaseConstructor<WeatherDatabase> {
    override fun initialize(): WeatherDatabase = WeatherDatabase_Impl()
}
