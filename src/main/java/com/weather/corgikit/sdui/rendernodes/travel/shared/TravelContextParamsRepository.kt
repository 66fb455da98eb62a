/*
 * Keeps per-airport and per-trip travel context in the shared app state: for each id it stores the
 * tracked ICAO codes and a matching list of formatted dates, one date per code. Airport and trip
 * models are flattened into those two lists, a missing date becomes today's date, and each write
 * passes appStateRepository.update a lambda that returns a copy of the state. The "IfEmpty" entry
 * points first read the state from awaitActivation and skip the write when codes are already
 * stored for that id. The class also manages the data entry form's airport filters, keyed by the
 * trip type name in lower case, and clears picker results and the reserved airport or trip.
 */
package com.weather.corgikit.sdui.rendernodes.travel.shared

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.datetimepicker.DateTimePickerParams
import com.weather.corgikit.sdui.rendernodes.travel.TripType
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import com.weather.corgikit.sdui.rendernodes.travel.data.zonedDateTime
import com.weather.util.datetime.DateFormatters
import com.weather.util.logging.Logger
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

class TravelContextParamsRepository(
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
) {

    companion object {
        private const val TAG = "TravelContextParamsRepository"
    }

    /**
     * Captured once at construction from the system default zone and never reassigned here, so
     * fallback dates use the zone that was current when the repository was created.
     */
    private var timeZoneId: ZoneId = ZonedDateTime.now().zone

    // Missing dates fall back to today in the repository's time zone.
    private fun getSelectedDates(dates: List<ZonedDateTime?>): List<String> {
        // Each input maps to exactly one string, so the dates list stays aligned index by index
        // with the codes list; for example [departureTime, null] becomes [departure date, today's
        // date].
        return dates.map { it?.run { DateFormatters.Localized.formatDateWithoutTime(this) } ?: DateFormatters.Localized.formatDateWithoutTime(ZonedDateTime.now(timeZoneId)) }
    }

    suspend fun updateAirportParamsIfEmpty(airport: AirportModel) {
        val id = airport.id
        val state = appStateRepository.awaitActivation()
        // A null or empty code list for this id counts as empty; anything else leaves the stored
        // entry untouched.
        val currentParams = state.airportsTrackedIcaoCodes[id]
        if (!currentParams.isNullOrEmpty()) {
            return
        }

        logger.d(TAG, LoggingMetaTags.ui) { "Update airport context params id=$id that is empty" }
        val icaoCodes = persistentListOf(airport.icaoCode)
        // One entry, the track date or null, so it lines up with the single ICAO code; a null
        // becomes today's date when saved.
        val dates = persistentListOf(airport.trackDate?.date)
        saveAirportParams(id, icaoCodes, dates)
    }

    suspend fun deleteAirportParams(id: Long) {
        logger.d(TAG, LoggingMetaTags.ui) { "Delete airport context params with id=$id" }
        // Codes and dates are removed together so the two maps keep the same keys; persistent maps
        // return a new map from remove and put, leaving the previous state as it was.
        appStateRepository.update(inspectInfo()) {
            copy(
                airportsTrackedIcaoCodes = airportsTrackedIcaoCodes.remove(id),
                airportsSelectedDates = airportsSelectedDates.remove(id),
            )
        }
    }

    suspend fun saveAirportParams(
        id: Long,
        icaoCodes: List<String>,
        dates: List<ZonedDateTime?>,
    ) {
        logger.d(TAG, LoggingMetaTags.ui) { "Save airport context params id=$id, icaoCodes=$icaoCodes, date=$dates" }
        val selectedDates = getSelectedDates(dates)
        // put replaces any earlier codes and dates for this id instead of merging with them.
        appStateRepository.update(inspectInfo()) {
            copy(
                airportsTrackedIcaoCodes = airportsTrackedIcaoCodes.put(id, icaoCodes),
                airportsSelectedDates = airportsSelectedDates.put(id, selectedDates),
            )
        }
    }

    private suspend fun saveTripParams(
        id: Long,
        icaoCodes: List<String>,
        dates: List<ZonedDateTime?>,
    ) {
        logger.d(TAG, LoggingMetaTags.ui) { "Save trip context params id=$id, icaoCodes=$icaoCodes, date=$dates" }
        val selectedDates = getSelectedDates(dates)
        appStateRepository.update(inspectInfo()) {
            copy(
                tripsTrackedIcaoCodes = tripsTrackedIcaoCodes.put(id, icaoCodes),
                tripsSelectedDates = tripsSelectedDates.put(id, selectedDates),
            )
        }
    }

    /**
     * Pairs are ordered as outbound departure, outbound arrival, outbound layovers, then return
     * departure, return arrival and return layovers, each only when present. A one-way trip with
     * one layover gives three pairs, with the layover after the arrival.
     */
    private fun getTripIcaoCodesAndDates(tripDetail: TripDetailsModel): List<Pair<String, ZonedDateTime?>> {
        val icaoCodesAndDates = ArrayList<Pair<String, ZonedDateTime?>>()
        val outboundDeparture = tripDetail.outboundTrip.departure
        icaoCodesAndDates.add(Pair(outboundDeparture.airport.icaoCode, outboundDeparture.zonedDateTime()))
        val outboundArrival = tripDetail.outboundTrip.arrival
        icaoCodesAndDates.add(Pair(outboundArrival.airport.icaoCode, outboundArrival.zonedDateTime()))
        tripDetail.outboundTrip.layover?.forEach {
            icaoCodesAndDates.add(Pair(it.airport.icaoCode, it.zonedDateTime()))
        }

        tripDetail.returnTrip?.departure?.let {
            icaoCodesAndDates.add(Pair(it.airport.icaoCode, it.zonedDateTime()))
        }
        tripDetail.returnTrip?.arrival?.let {
            icaoCodesAndDates.add(Pair(it.airport.icaoCode, it.zonedDateTime()))
        }
        tripDetail.returnTrip?.layover?.forEach {
            icaoCodesAndDates.add(Pair(it.airport.icaoCode, it.zonedDateTime()))
        }
        return icaoCodesAndDates
    }

    /**
     * Applies the same emptiness rule as updateAirportParamsIfEmpty, but against the trip maps.
     */
    suspend fun updateTripParamsIfEmpty(trip: TripDetailsModel) {
        val id = trip.id
        val state = appStateRepository.awaitActivation()
        val currentParams = state.tripsTrackedIcaoCodes[id]
        if (!currentParams.isNullOrEmpty()) {
            return
        }

        logger.d(TAG, LoggingMetaTags.ui) { "Update trip context params id=$id that is empty" }
        // Resolves to the public overload, which flattens the trip model before the private save
        // writes it.
        saveTripParams(id, trip)
    }

    suspend fun saveTripParams(activeTripId: Long, tripModel: TripDetailsModel) {
        val icaoCodeAndDates = getTripIcaoCodesAndDates(tripModel)
        // Splitting the pairs into two lists keeps index i of the codes and of the dates
        // describing the same stop.
        val icaoCodes = icaoCodeAndDates.map { it.first }
        val dates = icaoCodeAndDates.map { it.second }
        saveTripParams(activeTripId, icaoCodes, dates)
    }

    suspend fun deleteTripParams(id: Long) {
        logger.d(TAG, LoggingMetaTags.ui) { "Delete trip context params with id=$id" }
        appStateRepository.update(inspectInfo()) {
            copy(
                tripsTrackedIcaoCodes = tripsTrackedIcaoCodes.remove(id),
                tripsSelectedDates = tripsSelectedDates.remove(id),
            )
        }
    }

    /** A data entry form starts with no date/time picker results left from an earlier one. */
    suspend fun initialiseDatePicker() {
        appStateRepository.update(inspectInfo()) {
            copy(dateTimePickerParams = DateTimePickerParams())
        }
    }

    /**
     * The airport search leaves out the codes listed under the trip type's key (its name in lower
     * case, e.g. "outbound_trip"), so an airport already picked for that leg is not offered again.
     */
    suspend fun addFilterableCode(code: String?, direction: TripType) {
        if (code == null) return
        // removeFilterableCode lowercases its argument too, so "OUTBOUND_TRIP" and "outbound_trip"
        // reach the same entry.
        val key = direction.name.lowercase()
        appStateRepository.update(inspectInfo()) {
            // A key with no entry yet starts from an empty collection before the code is added.
            copy(filterableCodes = filterableCodes.put(key, filterableCodes[key].orEmpty() + code))
        }
    }

    /** direction is the trip type's key as the input module has it ("outbound_trip", ...). */
    suspend fun removeFilterableCode(direction: String, code: String) {
        val key = direction.lowercase()
        appStateRepository.update(inspectInfo()) {
            // When the key has no entry the lambda returns the unchanged state, so no empty entry
            // is created.
            val codes = filterableCodes[key] ?: return@update this
            copy(filterableCodes = filterableCodes.put(key, codes - code))
        }
    }

    /** The entry is closed without saving: its reserved airport or trip and its filters go. */
    suspend fun dismissEntry() {
        logger.d(TAG, LoggingMetaTags.ui) { "Dismiss travel data entry" }
        appStateRepository.update(inspectInfo()) {
            // Unlike resetUIStateEntry, this leaves dateTimePickerParams as it was.
            copy(airport = null, trip = null, filterableCodes = persistentMapOf())
        }
    }

    /** The form starts over: its airport filters and picker results go. */
    suspend fun resetUIStateEntry() {
        appStateRepository.update(inspectInfo()) {
            // Unlike dismissEntry, this keeps the reserved airport and trip.
            copy(filterableCodes = persistentMapOf(), dateTimePickerParams = DateTimePickerParams())
        }
    }
}
