package com.weather.corgikit.sdui.rendernodes.travelv2.data.model

/** Why a candidate leg departure time cannot be used as entered. */
internal enum class TravelLegTimeConflict {
    /** The departure is before the arrival time of the preceding leg in the trip. */
    DepartsBeforePreviousArrival,
}
