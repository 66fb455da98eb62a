package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import com.weather.corgikit.sdui.rendernodes.routines.RoutineTabContext
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.viewmodel.SduiViewModelData

/**
 * View-model data built from a [RoutineTabContext].
 *
 * Location data is derived from [tabContext]. When unset it falls back to empty geocode + null timezone.
 */
data class SuggestedTimeViewModelData(
    override val id: String,
    val tabContext: RoutineTabContext = RoutineTabContext(),
) : SduiViewModelData {
    /** "lat,lon" formatted geocode, or "" when no location set. */
    val geocode: String get() = tabContext.routine?.location?.let { loc ->
        val lat = loc.latitude
        val lon = loc.longitude
        // Both coordinates are required; if either is null the geocode is "" rather than a partial
        // value.
        if (lat != null && lon != null) "$lat,$lon" else ""
    } ?: ""

    /** IANA timezone id of the routine's location, or null when unset. */
    val ianaTimeZone: String? get() = tabContext.routine?.location?.ianaTimeZone

    /** Routine from the tab context, if any. */
    val routine: Routine? get() = tabContext.routine
}
