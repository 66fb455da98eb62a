package com.weather.corgikit.sdui.rendernodes.youtabs

/**
 * Sealed target describing what the user is attempting to delete from the Agenda
 * tab, carrying the id of the trip or routine.
 */
sealed interface AgendaDeletionTarget {
    /**
     * Separate subtypes let a `when` branch exhaustively on what is deleted.
     */
    data class Trip(val tripId: String) : AgendaDeletionTarget

    data class Routine(val routineId: String) : AgendaDeletionTarget
}
