/*
 * Optional extra trip details for a card. Each field is null unless it is given.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

data class TripCardExtras(
    val risk: TripAgendaRisk? = null,
    val departureTime: TripCardTime? = null,
    val arrivalTime: TripCardTime? = null,
    val status: TripAgendaStatus? = null,
)
