/*
 * Derives airport IATA code lists from a trip, choosing between the outbound and return legs by
 * the current time, and exposes each leg's codes including layovers.
 */
package com.weather.corgikit.sdui.rendernodes.travel.data

import java.time.ZonedDateTime

val TripDetailsModel.tripIataCodes: List<String>
    get() {
        val outboundCodes = outboundTrip.tripIataCodes()
        // A one-way trip yields the outbound codes. Otherwise the leg is chosen from the outbound
        // departure and return arrival times.
        return returnTrip?.let { returnTrip->
            val returnCodes = returnTrip.tripIataCodes()
            val now = ZonedDateTime.now()
            val departureDate = outboundTrip.departure.zonedDateTime()
            val arrivalDate = returnTrip.arrival.zonedDateTime()
            when {
                arrivalDate?.isBefore(now) == true -> {
                    returnCodes
                }
                departureDate?.isAfter(now) == true -> {
                    outboundCodes
                }
                // Mid-trip, whichever end is nearer in days wins, and ties go to the return codes.
                departureDate != null && arrivalDate != null -> {
                    // Example: departure on day 100, arrival on day 105, now on day 102 gives 2 >=
                    // 3, which is false, so the outbound codes are used.
                    if (now.dayOfYear - departureDate.dayOfYear >= arrivalDate.dayOfYear - now.dayOfYear) {
                        returnCodes
                    } else {
                        outboundCodes
                    }
                }
                else -> {
                    outboundCodes
                }
            }
        }?: outboundCodes
    }

val TripDetailsModel.outboundTripIataCodesWithLayovers: List<String>
    get() {
        return outboundTrip.tripIataCodesWithLayovers()
    }

val TripDetailsModel.returnTripIataCodesWithLayovers: List<String>?
    get() {
        // A one-way trip gives null rather than an empty list.
        val trip = returnTrip ?: return null
        return trip.tripIataCodesWithLayovers()
    }
