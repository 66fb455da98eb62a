/*
 * Holds the card's id and routine tab context, and exposes the routine's event window, name,
 * location and selected date as flat read-only properties. Each property is recomputed from
 * tabContext on every read and falls back to a default when the routine or its window is absent.
 * Without a window the event spans 0:00 to 24:00.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.viewmodel.SduiViewModelData

import java.time.LocalDate

data class PrecipitationCardViewModelData(
    override val id: String,
    val tabContext: RoutineTabContext = RoutineTabContext(),
    val hasMapConfig: Boolean = false
) : SduiViewModelData {

    val date: LocalDate?
        get() = tabContext.date

    val eventEndHour: Int
        get() = tabContext.routine?.weatherWindow?.endHour ?: 24

    val eventEndMinute: Int
        get() = tabContext.routine?.weatherWindow?.endMinute ?: 0

    val eventName: String?
        get() = tabContext.routine?.eventName

    val eventStartHour: Int
        get() = tabContext.routine?.weatherWindow?.startHour ?: 0

    val eventStartMinute: Int
        get() = tabContext.routine?.weatherWindow?.startMinute ?: 0

    /**
     * Builds "lat,lon" only when both coordinates are present, otherwise an empty string.
     */
    val geocode: String
        get() {
            val lat = tabContext.routine?.location?.latitude
            val lon = tabContext.routine?.location?.longitude
            return if (lat != null && lon != null) {
                "$lat,$lon"
            } else {
                ""
            }
        }

    val ianaTimeZone: String?
        get() = tabContext.routine?.location?.ianaTimeZone

    val selectedDate: String
        get() = tabContext.selectedDate

    val isAllDay: Boolean
        get() = tabContext.routine?.weatherWindow?.isAllDay ?: false

    /**
     * True only when selectedDate is exactly the literal "Today".
     */
    val isToday: Boolean
        get() = selectedDate == "Today"
}
