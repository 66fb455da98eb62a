/*
 * Models an agenda entry as a routine or trip, exposing its data's id and a start-minute sort key.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData

sealed class AgendaItem {
    abstract val id: String
    abstract val startMinuteOfDay: Int

    /**
     * Routines default to the all-day key, -1, below any minute of the day.
     */
    data class Routine(
        val data: RoutineDriverItemData,
        override val startMinuteOfDay: Int = AGENDA_ALL_DAY_SORT_KEY,
    ) : AgendaItem() {
        override val id: String get() = data.id
    }

    data class Trip(
        val data: TripAgendaData,
    ) : AgendaItem() {
        override val id: String get() = data.id
        override val startMinuteOfDay: Int get() = data.startMinuteOfDay
    }
}
