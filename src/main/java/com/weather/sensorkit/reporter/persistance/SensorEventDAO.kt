/*
 * Declares the Room queries used on the location, barometer and network tables: read the highest
 * stored id, insert one row, load every row, and clear a whole table. Each method runs
 * synchronously and returns its result directly. The max-id queries give the in-process id
 * counters their starting points.
 */
package com.weather.sensorkit.reporter.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.weather.sensorkit.reporter.persistance.entities.BarometerData
import com.weather.sensorkit.reporter.persistance.entities.LocationData
import com.weather.sensorkit.reporter.persistance.entities.NetworkData

@Dao
interface SensorEventDAO {
    /**
     * MAX over an empty table returns NULL, which is why these return Int?; IdGenerators turns
     * null into 0.
     */
    @Query("SELECT MAX(id) FROM LocationData")
    fun lastLocationId(): Int?

    @Query("SELECT MAX(id) FROM BarometerData")
    fun lastBarometerId(): Int?

    @Query("SELECT MAX(id) FROM NetworkData")
    fun lastNetworkId(): Int?


    @Insert
    fun insert(locationData: LocationData)

    /**
     * Room's default insert aborts when the primary key already exists, so each row needs an id
     * that is not yet stored.
     */
    @Insert
    fun insert(barometerData: BarometerData)

    @Insert
    fun insert(networkData: NetworkData)


    @Query("SELECT * FROM LocationData")
    fun getLocationData(): Array<LocationData>

    @Query("SELECT * FROM BarometerData")
    fun getBarometerData(): Array<BarometerData>

    @Query("SELECT * FROM NetworkData")
    fun getNetworkData(): Array<NetworkData>


    /**
     * Each delete removes every row of its table. The in-memory counters keep counting, but after
     * a restart they start again from 0, so ids begin at 1.
     */
    @Query("DELETE FROM LocationData")
    fun deleteLocationTable()

    @Query("DELETE FROM BarometerData")
    fun deleteBarometerTable()

    @Query("DELETE FROM NetworkData")
    fun deleteNetworkTable()

    companion object
}
