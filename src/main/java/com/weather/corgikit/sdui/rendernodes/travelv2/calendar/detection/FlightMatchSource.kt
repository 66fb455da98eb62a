package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.detection

/** Where in the event the flight number was detected. */
enum class FlightMatchSource {
    /**
     * Each FlightNumberMatch holds exactly one non-null source, never both at once.
     */
    Title,
    Notes,
}
