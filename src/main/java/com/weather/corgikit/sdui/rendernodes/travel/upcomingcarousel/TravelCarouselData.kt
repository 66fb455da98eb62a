/*
 * Defines the closed set of card models a travel carousel can show: airport, trip, resume-trip,
 * add-new and loading cards. Because the class is sealed, a `when` over TravelCarouselData can be
 * exhaustive without an else branch, so a new subclass must be handled in each such `when`. Three
 * card types also carry routing values in a map keyed by NavigationParam.
 */
package com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel

import com.weather.corgikit.context.NavigationParam

sealed class TravelCarouselData {
    data class AirportItem(
        val icon: String,
        val header: String,
        val iataCode: String,
        val displayName: String,
        val subtitle: String,
        val ctaText: String,
        val currentTag: String?,
        val riskData: RiskData?,
        val dateTime: String?,
        val almanacData: AlmanacData?,
        val navigationParamsMap: Map<NavigationParam, String>
    ) : TravelCarouselData()


    /**
     * Unlike AirportItem, most of this card's text is nullable and its airport codes come as a
     * list. riskLevels is required but may be empty.
     */
    data class TripItem(
        val isWithinForecastWindow: Boolean,
        val isOneWay: Boolean,
        val icon: String,
        val header: String,
        val tripLeg: String?,
        val displayName: String?,
        val subtitle: String?,
        val ctaText: String,
        val iataCodes: List<String>?,
        val flightTag: String?,
        val currentTag: String?,
        val dateTime: String?,
        val time: String?,
        val riskData: RiskData?,
        val almanacData: AlmanacData?,
        val riskLevels: List<RiskLevelInfo>,
        val navigationParamsMap: Map<NavigationParam, String>,
    ) : TravelCarouselData()

    data class ResumeTripItem(
        val icon: String,
        val title: String?,
        val subtitle: String?,
        val header: String?,
        val ctaText: String?,
        val navigationParamsMap: Map<NavigationParam, String>
    ): TravelCarouselData()


    /**
     * This is the only content card with no navigation map, so it carries no routing values of its
     * own.
     */
    data class AddNewItem(
        val icon: String,
        val title: String?,
        val subtitle: String?,
        val ctaText: String?,
    ) : TravelCarouselData()

    /**
     * This is a field-free singleton, and `data object` gives it value equality and a readable
     * toString.
     */
    data object LoadingItem : TravelCarouselData()
}
