package com.weather.corgikit.sdui.rendernodes.travel.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes the saved trips (`trip_details`, the outbound and return trips stored whole as
 * JSON through [TravelDetailsConverters]) and the searched and tracked airports (`airports`).
 */
@Dao
interface TravelDetailsDao {
    /** Stores the whole trip in one row and returns its new id. */
    @Insert
    suspend fun insertFullTripDetails(tripDetails: TripDetailsModel): Long

    @Update
    suspend fun updateTripDetails(tripDetails: TripDetailsModel)

    @Delete
    suspend fun deleteTripDetails(tripDetails: TripDetailsModel)

    @Query("SELECT * FROM trip_details WHERE id = :id")
    suspend fun getTripDetailsById(id: Long): TripDetailsModel

    @Query("SELECT * FROM trip_details")
    fun getAllTripDetails(): Flow<List<TripDetailsModel>>

    @Insert
    suspend fun insertAirport(airport: AirportModel): Long

    @Update
    suspend fun updateAirport(airport: AirportModel)

    @Delete
    suspend fun deleteAirport(airport: AirportModel)

    @Query("SELECT * FROM airports WHERE id = :id")
    suspend fun getAirportById(id: Long): AirportModel

    @Query("SELECT * FROM airports")
    fun getAllAirports(): Flow<List<AirportModel>>

    @Query("SELECT * FROM airports WHERE iata_code = :iataCode AND isSearched = 1 LIMIT 1")
    suspend fun getSearchedAirportByIataCode(iataCode: String): AirportModel?

    @Query("SELECT * FROM airports WHERE iata_code = :iataCode AND isTracked = 1 AND track_date IS NULL LIMIT 1")
    suspend fun getTrackedAirportByIataCodeWithoutTrackDate(iataCode: String): AirportModel?

    @Query("SELECT * FROM airports WHERE iata_code = :iataCode AND isTracked = 1 AND track_date = :trackDate LIMIT 1")
    suspend fun getTrackedAirportByIataCodeAndTrackDate(iataCode: String, trackDate: String): AirportModel?
}
