/*
 * Stores per-leg card extras under a string key from agendaDetailsKey, so entries built by of are
 * found by extrasFor for any leg with the same key.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.runtime.Immutable
import com.weather.upsx.model.Leg

/** Per-leg [TripCardExtras] from itinerary enrichment, plus arrival cities keyed by trip. */
@Immutable
data class TripAgendaDetails(
    private val byLeg: Map<String, TripCardExtras> = emptyMap(),
    val arrivalCityByTrip: Map<String, String> = emptyMap(),
    val returnArrivalCityByTrip: Map<String, String> = emptyMap(),
) {
    /**
     * Returns null when no leg with a matching key was given to of.
     */
    fun extrasFor(leg: Leg): TripCardExtras? = byLeg[leg.agendaDetailsKey()]
    companion object {
        val none = TripAgendaDetails()
        /**
         * If two legs produce the same key, mapKeys keeps the later entry.
         */
        fun of(
            byLeg: Map<Leg, TripCardExtras>,
            arrivalCityByTrip: Map<String, String>,
            returnArrivalCityByTrip: Map<String, String> = emptyMap(),
        ): TripAgendaDetails = TripAgendaDetails(
            byLeg = byLeg.mapKeys { (leg, _) -> leg.agendaDetailsKey() },
            arrivalCityByTrip = arrivalCityByTrip,
            returnArrivalCityByTrip = returnArrivalCityByTrip,
        )
    }
}

/**
 * A null id or departure both become empty text, so legs missing them on the same date can share
 * one key.
 */
internal fun Leg.agendaDetailsKey(): String = "${id.orEmpty()}|${departure.orEmpty()}|$departureDate"
