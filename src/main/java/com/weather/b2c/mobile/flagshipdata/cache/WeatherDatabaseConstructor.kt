package com.weather.b2c.mobile.flagshipdata.cache

import androidx.room.RoomDatabaseConstructor

@Suppress("KotlinNoActualForExpect")
expect object WeatherDatabaseConstructor : RoomDatabaseConstructor<WeatherDatabase> {
    override fun initialize(): WeatherDatabase
}
