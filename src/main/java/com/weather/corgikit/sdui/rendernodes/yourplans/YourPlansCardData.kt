package com.weather.corgikit.sdui.rendernodes.yourplans

import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaData

/**
 * Discriminated union of data types that can populate a Your Plans card/carousel.
 */
sealed interface YourPlansCardData {
    /**
     * Each variant passes through the id of the data it wraps.
     */
    val id: String

    /**
     * Because this is a data class, equality and hashing come from the wrapped data.
     */
    data class Activity(
        val data: RoutineDriverItemData,
    ) : YourPlansCardData {
        override val id: String get() = data.id
    }

    data class Flight(
        val data: TripAgendaData,
    ) : YourPlansCardData {
        override val id: String get() = data.id
    }
}
