package com.weather.corgikit.sdui.rendernodes.travel.data

import com.weather.corgikit.sdui.rendernodes.travel.database.TravelDetailsDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * [MainTravelRepository] is a class that handles the data operations for trip-details and airports database
 * It connects to the [travelDetailsDao] to perform the necessary datastore calls for the following operations on [AirportModel] and [TripDetailsModel]:
 * - Insert single airport
 * - Gets all the tracked airports using a lookup by [AirportModel.isTracked] from flow
 * - Gets all the searched airports using a lookup by [AirportModel.isSearched] from flow
 * - Updates any given airport from the table using [AirportModel]
 * - Delete any given airport from the table using [AirportModel]
 * - Gets the [TripDetailsModel] based on the given id passed
 * - Gets all the [TripDetailsModel]s
 * - Saves a TripDetailsModel
 * - Updates the [TripDetailsModel]
 */
internal class MainTravelRepository(private val travelDetailsDao: TravelDetailsDao): TravelRepository{

    override suspend fun saveTripDetails(tripDetails: TripDetailsModel): Long {
        return travelDetailsDao.insertFullTripDetails(tripDetails)
    }

    /**
     * Returns the new row id, or -1 when nothing is inserted: the airport is already stored, or it
     * is neither searched nor tracked.
     */
    override suspend fun saveAirport(airport: AirportModel): Long =
        when {
            // Searched is checked first, so an airport flagged both searched and tracked is
            // deduplicated only against searched entries.
            airport.isSearched -> {
                if (travelDetailsDao.getSearchedAirportByIataCode(airport.iataCode) == null) {
                    travelDetailsDao.insertAirport(airport)
                } else {
                    -1
                }
            }

            airport.isTracked -> {
                when (airport.trackDate) {
                    // A tracked airport without a track date is unique per IATA code; one with a
                    // date is unique per IATA code and date.
                    null -> {
                        if (travelDetailsDao.getTrackedAirportByIataCodeWithoutTrackDate(airport.iataCode) == null) {
                            travelDetailsDao.insertAirport(airport)
                        } else {
                            -1
                        }
                    }

                    else -> {
                        val existingAirport =
                            travelDetailsDao.getTrackedAirportByIataCodeAndTrackDate(airport.iataCode, airport.trackDate.toString())
                        if (existingAirport == null) {
                            travelDetailsDao.insertAirport(airport)
                        } else {
                            -1
                        }
                    }
                }
            }

            else -> {
                -1
            }
        }

    /**
     * Filtering runs in memory over every airport, so one flagged both ways appears here and in
     * the recent airports.
     */
    override fun fetchTrackedAirports(): Flow<List<AirportModel>> = travelDetailsDao.getAllAirports().map { airports -> airports.filter { it.isTracked } }

    override fun fetchRecentAirports(): Flow<List<AirportModel>> = travelDetailsDao.getAllAirports().map { airports -> airports.filter { it.isSearched } }

    override suspend fun updateAirport(airport: AirportModel) = travelDetailsDao.updateAirport(airport)

    override suspend fun deleteAirport(airport: AirportModel) = travelDetailsDao.deleteAirport(airport)

    override suspend fun fetchTripByID(id: Long): TripDetailsModel = travelDetailsDao.getTripDetailsById(id)

    override suspend fun fetchAirportByID(id: Long): AirportModel = travelDetailsDao.getAirportById(id)

    override fun fetchTripDetails(): Flow<List<TripDetailsModel>> = travelDetailsDao.getAllTripDetails()

    override suspend fun saveAbandonedTripDetails(tripDetails: TripDetailsModel) {
        // Inserts only when the stored trip list is empty, checked once against the current list.
        val tripsList = travelDetailsDao.getAllTripDetails().first()
        if(tripsList.isEmpty()) {
            travelDetailsDao.insertFullTripDetails(tripDetails)
        }
    }

    override suspend fun updateTrip(tripDetails: TripDetailsModel) = travelDetailsDao.updateTripDetails(tripDetails)

    override suspend fun deleteTrip(tripDetails: TripDetailsModel) = travelDetailsDao.deleteTripDetails(tripDetails)
}
