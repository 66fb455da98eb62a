/*
 * Bundles the travel carousel's state as one immutable value that implements SduiViewModelData,
 * including the trip and airport card settings.
 */
package com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel

import com.weather.corgikit.viewmodel.SduiViewModelData

/**
 * Every string field is non-null, so the text and icons for both the new card and the resume card
 * must always be supplied.
 */
data class TravelCarouselViewModelData(
    override val id: String,
    val isOnDetailsPage: Boolean,
    val tripCard: TripCard,
    val airportCard: AirportCard,
    val newCardIcon: String,
    val newCardCtaText: String,
    val newCardTitle: String,
    val newCardDescription: String,
    val resumeAbandonedTripCardIcon: String,
    val resumeAbandonedTripCardCtaText: String,
    val resumeAbandonedTripCardTitle: String,
    val resumeAbandonedTripCardDescription: String
) : SduiViewModelData
