/*
 * Applies date and time picks from a date-time picker to a travel data-entry view model's UI
 * state. Each emitted params object holds a map of picker entries keyed by field name, and emit
 * checks each known key in turn. For each entry found, it turns epoch millis into UTC dates or
 * takes the picked time, copies the new fields into the model's _uiState, and then calls the
 * model's reset with the params and that key. Outbound and return dates are kept in order against
 * each other. Layover keys pair the picked time with the airport of the last stored layover.
 */
package com.weather.corgikit.sdui.rendernodes.travel.viewmodel

import com.weather.corgikit.sdui.rendernodes.datetimepicker.DatePickerParams
import com.weather.corgikit.sdui.rendernodes.datetimepicker.DateTimePickerParams
import com.weather.util.datetime.DateISO8601
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no state of its own: every read and write goes through the model's _uiState and its update
 * and reset methods, so it runs as the collector of a flow of picker params.
 */
class TravelDataEntryDateCollector (
    private val model: TravelDataEntryViewModel,
) : FlowCollector<DateTimePickerParams> {
    /**
     * Keys are checked in a fixed order, and each branch reads the state that earlier branches in
     * the same call wrote.
     */
    override suspend fun emit(value: DateTimePickerParams) {
        model.run {
            // handle model updates from date picker
            value.dates["dateSelectedAirport"]?.let { params ->
                params.selectedStartDateMillis?.let {
                    // The date is taken in UTC, not the device zone, so the calendar day is the
                    // one the millis fall on at UTC.
                    val zonedDateTime = ZonedDateTime.ofInstant(
                        Instant.ofEpochMilli(it.toLong()),
                        ZoneOffset.UTC
                    )
                    val date = DateISO8601(zonedDateTime)
                    _uiState.value = _uiState.value.copy(
                        dateSelectedAirport = date
                    )
                    // Runs only when a start date was present; an entry under this key with no
                    // start millis is left without a reset.
                    reset(value, "dateSelectedAirport")
                }
            }

            value.dates["dateSelectedOutbound"]?.let { params ->
                params.selectedStartDateMillis?.let {
                    val zonedDateTime = ZonedDateTime.ofInstant(
                        Instant.ofEpochMilli(it.toLong()),
                        ZoneOffset.UTC
                    )
                    val currentSelectedOutbound = DateISO8601(zonedDateTime)
                    // an outbound date after the return date moves the return date along
                    val currentReturn = _uiState.value.dateSelectedReturn.let {
                        // Example: the return date is 10 Mar and 12 Mar is picked as outbound. If
                        // 12 Mar is not before the date of a no-argument DateISO8601(), the return
                        // date becomes 13 Mar. Otherwise the return date is set to 12 Mar itself.
                        if (it?.date != null && currentSelectedOutbound.date.isAfter(it.date)) {
                            if(currentSelectedOutbound.date.isBefore(DateISO8601().date)) {
                                currentSelectedOutbound
                            } else {
                                DateISO8601(currentSelectedOutbound.date.plusDays(1))
                            }
                        } else {
                            it
                        }
                    }
                    _uiState.value = _uiState.value.copy(
                        dateSelectedOutbound = currentSelectedOutbound,
                        dateSelectedReturn = currentReturn
                    )
                }
                // An end millis on the outbound entry is treated as the return date. It overwrites
                // whatever the start branch above chose, and it turns the return flight on.
                params.selectedEndDateMillis?.let {
                    val zonedDateTime = ZonedDateTime.ofInstant(
                        Instant.ofEpochMilli(it.toLong()),
                        ZoneOffset.UTC
                    )
                    val date = DateISO8601(zonedDateTime)
                    _uiState.value = _uiState.value.copy(
                        dateSelectedReturn = date
                    )
                    updateShowReturnFlight(true)
                }
                // Reset runs whether or not either millis value was present.
                reset(value, "dateSelectedOutbound")
            }

            value.dates["dateSelectedReturn"]?.let { params ->
                if (params.selectedStartDateMillis != null && params.selectedEndDateMillis != null) {
                    val zonedDateTime = ZonedDateTime.ofInstant(
                        Instant.ofEpochMilli(params.selectedStartDateMillis!!.toLong()),
                        ZoneOffset.UTC
                    )
                    val date1 = DateISO8601(zonedDateTime)
                    _uiState.value = _uiState.value.copy(
                        dateSelectedOutbound = date1
                    )
                    val zonedDateTime2 = ZonedDateTime.ofInstant(
                        Instant.ofEpochMilli(params.selectedEndDateMillis!!.toLong()),
                        ZoneOffset.UTC
                    )
                    val date2 = DateISO8601(zonedDateTime2)
                    _uiState.value = _uiState.value.copy(
                        dateSelectedReturn = date2
                    )

                } else {
                    params.selectedStartDateMillis?.let {
                        val zonedDateTime = ZonedDateTime.ofInstant(
                            Instant.ofEpochMilli(it.toLong()),
                            ZoneOffset.UTC
                        )
                        val currentSelectedReturn = DateISO8601(zonedDateTime)
                        // keep the outbound date unless the return date falls before it
                        val currentOutbound = _uiState.value.dateSelectedOutbound.let {
                            // Example: the outbound date is 5 Mar. A return pick of 5 Mar or later
                            // keeps it. A pick of 3 Mar moves the outbound date to 2 Mar, or to 3
                            // Mar itself if 3 Mar is before the date of DateISO8601().
                            if (it?.date != null && !currentSelectedReturn.date.isBefore(it.date)) {
                                it
                            } else {
                                if(currentSelectedReturn.date.isBefore(DateISO8601().date)) {
                                    currentSelectedReturn
                                } else {
                                    DateISO8601(currentSelectedReturn.date.plusDays(-1))
                                }
                            }
                        }
                        _uiState.value = _uiState.value.copy(
                            dateSelectedReturn = currentSelectedReturn,
                            dateSelectedOutbound = currentOutbound
                        )
                    }
                }
                reset(value, "dateSelectedReturn")
            }

            // The picked time is copied as-is into the matching flight detail field. The same
            // pattern follows for the other three time keys.
            value.dates["departsOutbound"]?.let { params->
                _uiState.value = _uiState.value.copy(
                    flightDetailDepartsTimeOutbound = params.time
                )
                reset(value, "departsOutbound")
            }

            value.dates["departsReturn"]?.let { params->
                _uiState.value = _uiState.value.copy(
                    flightDetailDepartsTimeReturn = params.time
                )
                reset(value, "departsReturn")
            }

            value.dates["arrivesOutbound"]?.let { params->
                _uiState.value = _uiState.value.copy(
                    flightDetailArrivesTimeOutbound = params.time
                )
                reset(value, "arrivesOutbound")
            }

            value.dates["arrivesReturn"]?.let { params->
                _uiState.value = _uiState.value.copy(
                    flightDetailArrivesTimeReturn = params.time
                )
                reset(value, "arrivesReturn")
            }

            value.dates["layoverTime"]?.let { params->
                val airportLayOver = Pair(_uiState.value.airportLayOvers.last().first, params.time)
                // A layover entry whose type is "editLayover" passes true to updateLayOvers, and
                // any other type passes false.
                if (value.dates["layoverTime"] != null && (value.dates["layoverTime"] as DatePickerParams?)?.type == "editLayover") updateLayOvers(airportLayOver, true)
                else updateLayOvers(airportLayOver, false)

                reset(value, "layoverTime")
            }
            value.dates["layoverTimeReturn"]?.let { params->
                val airportLayOverReturn = Pair(_uiState.value.airportLayOversReturn.last().first, params.time)
                // The return layover is updated with no edit flag, keyed to the airport of the
                // last return layover.
                updateLayOversReturn(airportLayOverReturn)

                reset(value, "layoverTimeReturn")
            }
        }
    }
}
