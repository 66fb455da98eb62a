/*
 * Looks up every scanned flight concurrently, outbound flights first and then return flights, and
 * returns one lookup per flight in that same order, with a shared semaphore capping how many run
 * at once.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

import com.weather.corgikit.sdui.rendernodes.travelv2.data.airline.Airline
import com.weather.corgikit.sdui.rendernodes.travelv2.data.scan.ScannedFlight
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore

// Fans the outbound + return scanned flights out into parallel
// [TravelAddFlightViewModel.lookUpScanned] calls bounded by [permits].
internal suspend fun scanResults(
    outboundFlights: List<ScannedFlight>,
    returnFlights: List<ScannedFlight>,
    permits: Semaphore,
    model: TravelAddFlightViewModel,
    airlines: List<Airline>,
): List<TravelAddFlightViewModel.ScanLookup> {
    // coroutineScope waits for every lookup, and if one fails the others are cancelled and the
    // failure is rethrown here.
    return coroutineScope {
        (outboundFlights + returnFlights)
            .map { slot ->
                async {
                    permits.acquire()
                    try {
                        model.lookUpScanned(slot, airlines)
                    } finally {
                        // The permit is released in finally so that a failed or cancelled lookup
                        // still frees it.
                        permits.release()
                    }
                }
            }.awaitAll()
    }
}
