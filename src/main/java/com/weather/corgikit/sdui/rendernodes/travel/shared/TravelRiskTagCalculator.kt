/*
 * Computes a weather risk tag for a trip's flights from hourly airport forecasts and builds a day
 * countdown label. getTripFlightRisk runs getTripLegRisk over the outbound trip and the optional
 * return trip. Each departure, layover and arrival that is undated, current or upcoming goes
 * through getFlightRisk, which finds the airport's forecast and reads a category via
 * getAirportRiskIndex. getSoonestTripFlightRisk then picks one risk by day distance. The only
 * state is timeZoneId, which is used whenever an airport's zone is missing or cannot be parsed.
 */
package com.weather.corgikit.sdui.rendernodes.travel.shared

import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.convertTo24Hour
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TripModel
import com.weather.corgikit.sdui.rendernodes.travel.data.trackZonedDateTime
import com.weather.corgikit.sdui.rendernodes.travel.data.zonedDateTime
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecast
import com.weather.util.ui.ResourceProvider
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class TravelRiskTagCalculator(
    private val resourceProvider: ResourceProvider,
) : TravelRiskTagCalculatorInterface {
    /**
     * Device zone captured at construction, used when an airport has no timezone or getZoneId
     * cannot parse one.
     */
    private var timeZoneId: ZoneId = ZonedDateTime.now().zone // fallback to local zone

    /**
     * An exact match with currentDateTime wins, and equals requires the zone to match too.
     * Otherwise the strictly later date with the fewest whole hours ahead is returned, with the
     * first in list order winning a tie: at 10:00, dates of 10:10 and 10:50 both give 0 hours, so
     * 10:10 is picked. Returns null when nothing lies ahead.
     */
    override fun getSoonestDate(dates: List<ZonedDateTime>, currentDateTime: ZonedDateTime): ZonedDateTime? = when {
        currentDateTime in dates -> currentDateTime
        else -> dates.filter { it.isAfter(currentDateTime) }
            .minByOrNull { ChronoUnit.HOURS.between(currentDateTime, it) }
    }

    /**
     * Unlike getZoneId, an unparsable airport timezone makes ZoneId.of throw here; only a null one
     * falls back to timeZoneId.
     */
    override fun getAirportCurrentDateTime(airport: AirportModel): ZonedDateTime {
        val currentTime = if (airport.timezone != null) {
            ZonedDateTime.now(ZoneId.of(airport.timezone))
        } else {
            ZonedDateTime.now(timeZoneId)
        }
        return currentTime
    }

    override fun getAirportRiskIndex(
        flightDate: ZonedDateTime,
        flightHour: Int,
        forecast: FifteenDayAirportWeatherHourlyForecast?,
    ): RiskIndex {
        if (forecast == null) {
            return RiskIndex.Unknown
        }
        // Index of the first forecast slot on the flight's local date at flightHour; indexCategory
        // is then read at that same index.
        val period = forecast.validTimeLocal?.indexOfFirst { forecastDate ->
            forecastDate?.date?.toLocalDate() == flightDate.toLocalDate() &&
                forecastDate?.date?.hour == flightHour
        }

        if (period == -1 || period == null) {
            return RiskIndex.Unknown
        }

        // Labels match case-sensitively; an index beyond indexCategory, a null label or an unknown
        // label gives Unknown.
        return when (forecast.indexCategory?.getOrNull(period)) {
            "Minimal" -> RiskIndex.Minimal
            "Moderate" -> RiskIndex.Moderate
            "Low" -> RiskIndex.Low
            "High" -> RiskIndex.High
            else -> RiskIndex.Unknown
        }
    }

    override fun getCountDownString(departureDate: ZonedDateTime?): String? {
        // Days count from the device's current time in whole 24-hour periods, so 7 days 23 hours
        // gives 7 and no label; a null departure gives 0.
        val inDays: Long = numberOfDaysUntil(departureDate)
        val value = resourceProvider.string(
            "TravelHub:inDays",
            mapOf("value" to inDays.toString()),
        )

        return if (inDays > 7) {
            value
        } else {
            null
        }
    }

    override fun getFlightRisk(
        airport: AirportModel?,
        date: ZonedDateTime?,
        hour: Int?,
        forecastList: List<FifteenDayAirportWeatherHourlyForecast>?,
    ): FlightRisk? {
        if (airport == null || forecastList == null) {
            return null
        }
        // A forecast's icaoCode may match either the airport's ICAO or its IATA code; if none
        // matches, the FlightRisk is still built, with Unknown.
        val airportData = forecastList.find { airportData ->
            airportData.icaoCode == airport.icaoCode ||
                airportData.icaoCode == airport.iataCode
        }
        // A null hour takes the date's own hour, and a null date uses the current time in the
        // airport's zone; the FlightRisk keeps the original, possibly null, date.
        val flightDateTime = date ?: ZonedDateTime.now(getZoneId(airport.timezone))
        val flightDayTime = flightDateTime.hour
        val hourly = getAirportRiskIndex(
            flightDateTime,
            hour ?: flightDayTime,
            airportData,
        )
        return FlightRisk(
            iataCode = airport.iataCode,
            risk = hourly,
            date = date,
            timezone = airport.timezone,
        )
    }

    /**
     * Counts whole days from now to date, in timezone or in the device zone when timezone is null
     * or empty. The result is negative once a full day has passed, and 0 for a null date or less
     * than a day either way. A non-empty unknown timezone makes ZoneId.of throw.
     */
    private fun numberOfDaysUntil(date: ZonedDateTime?, timezone: String? = null): Long {
        val currentDateTime = if (timezone.isNullOrEmpty()) {
            ZonedDateTime.now()
        } else {
            ZonedDateTime.now(ZoneId.of(timezone))
        }
        val numberOfDays = if (date != null) {
            ChronoUnit.DAYS.between(currentDateTime, date)
        } else {
            0
        }
        return numberOfDays
    }

    override fun getTripFlightRisk(
        tripDetails: TripDetailsModel,
        forecastList: List<FifteenDayAirportWeatherHourlyForecast>?,
    ): FlightRisk? {
        val outBoundTripLegsRisk =
            getTripLegRisk(tripDetails.outboundTrip, forecastList)

        val outBoundSoonestFlightRisk = getSoonestTripFlightRisk(
            outBoundTripLegsRisk,
        )

        // With no return trip the outbound result is returned directly; otherwise outbound and
        // return legs compete together, with outbound first in the list.
        val returnTripLegsRisk =
            tripDetails.returnTrip?.let {
                getTripLegRisk(it, forecastList)
            } ?: return outBoundSoonestFlightRisk

        return getSoonestTripFlightRisk(
            (outBoundTripLegsRisk + returnTripLegsRisk),
        )
    }

    private fun getSoonestTripFlightRisk(airportRiskList: List<FlightRisk>?): FlightRisk? {
        // A risk dated exactly at the current instant in its zone is returned first.
        val airportRiskListTimeZone =
            airportRiskList?.firstOrNull {
                it.date == ZonedDateTime.now(getZoneId(it.timezone))
            }
        if (airportRiskListTimeZone != null) {
            return airportRiskListTimeZone
        }
        // Otherwise dated risks at least zero days away are kept, so a leg 5 hours past still
        // counts as 0. The fewest days wins, and earlier list entries win ties; null or empty
        // input gives null.
        val soonestFlightRisk = airportRiskList
            ?.filter { it.date != null }
            ?.filter {
                numberOfDaysUntil(it.date, it.timezone) >= 0
            }
            ?.minByOrNull { numberOfDaysUntil(it.date, it.timezone) }
        return soonestFlightRisk
    }

    private fun getTripLegRisk(
        trip: TripModel,
        hourlyForecastList: List<FifteenDayAirportWeatherHourlyForecast>?,
    ): List<FlightRisk> {
        // The departure airport's current time is the reference for every dated leg of this trip,
        // including layovers and arrival. An undated layover or arrival uses the current time at
        // its own airport.
        val currentDateTime = trip.departure.airport.trackZonedDateTime()
        // An undated departure is rated at the reference time and hour. A dated one is rated only
        // when isCurrentOrFutureFlight accepts it, using its 24-hour time or, when only the date
        // is known, the reference hour; a past departure gives null.
        val departureFlightRisk: FlightRisk? = when {
            trip.departure.zonedDateTime() == null ->
                getFlightRisk(
                    airport = trip.departure.airport,
                    date = currentDateTime,
                    hour = currentDateTime.hour,
                    hourlyForecastList,
                )
            isCurrentOrFutureFlight(
                trip.departure.zonedDateTime(),
                trip.departure.time,
                currentDateTime,
            ) -> {
                val airportHour = trip.departure.time?.convertTo24Hour() ?: currentDateTime.hour
                getFlightRisk(
                    trip.departure.airport,
                    trip.departure.zonedDateTime(),
                    airportHour,
                    hourlyForecastList,
                )
            }
            else -> null
        }

        // Layovers follow the departure rules, except that an undated layover is rated at the
        // current time in its own zone; past layovers are dropped.
        val layOverFlightRisk: List<FlightRisk> =
            trip
                .layover
                ?.mapNotNull { layover ->
                    when {
                        layover.zonedDateTime() == null -> {
                            val layoverDateTime = ZonedDateTime.now(getZoneId(layover.airport.timezone))
                            getFlightRisk(
                                airport = layover.airport,
                                date = layoverDateTime,
                                hour = layoverDateTime.hour,
                                hourlyForecastList,
                            )
                        }
                        isCurrentOrFutureFlight(
                            layover.zonedDateTime(),
                            layover.time,
                            currentDateTime,
                        ) -> {
                            val airportHour = layover.time?.convertTo24Hour() ?: currentDateTime.hour
                            getFlightRisk(
                                layover.airport,
                                layover.zonedDateTime(),
                                airportHour,
                                hourlyForecastList,
                            )
                        }
                        else -> null
                    }
                } ?: emptyList()
        val arrivalFlightRisk: FlightRisk? = when {
            trip.arrival.zonedDateTime() == null -> {
                val arrivalDateTime = ZonedDateTime.now(getZoneId(trip.arrival.airport.timezone))
                getFlightRisk(
                    airport = trip.arrival.airport,
                    date = arrivalDateTime,
                    hour = arrivalDateTime.hour,
                    hourlyForecastList,
                )
            }
            isCurrentOrFutureFlight(
                trip.arrival.zonedDateTime(),
                trip.arrival.time,
                currentDateTime,
            ) -> {
                val airportHour = trip.arrival.time?.convertTo24Hour() ?: currentDateTime.hour
                getFlightRisk(
                    trip.arrival.airport,
                    trip.arrival.zonedDateTime(),
                    airportHour,
                    hourlyForecastList,
                )
            }
            else -> null
        }
        // Order is departure, layovers, then arrival with nulls removed, and
        // getSoonestTripFlightRisk breaks ties by this order; the list is empty when forecastList
        // is null.
        return (listOf(departureFlightRisk) + layOverFlightRisk + listOf(arrivalFlightRisk))
            .filterNotNull()
    }

    /**
     * Any failure of ZoneId.of, including a null timezone, falls back to timeZoneId.
     */
    private fun getZoneId(timezone: String?): ZoneId =
        try {
            ZoneId.of(timezone)
        } catch (e: Exception) {
            timeZoneId
        }
}
