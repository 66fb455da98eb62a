package com.weather.corgikit.sdui.rendernodes.yourplans

/**
 * Analytics element identifiers and attribute keys + value derivation functions for the Your Plans
 * section.
 */
internal object YourPlansAnalytics {
    /**
     * These literals are the reported element values. Editing one changes the analytics data.
     */
    const val ELEMENT_SEE_ALL = "your plans see all"
    const val ELEMENT_PLAN_CARD = "your plans plan card"
    const val ELEMENT_ADD_ACTIVITY = "your plans add activity"
    const val ELEMENT_LEARN_MORE = "your plans learn more"
    const val ELEMENT_ADD_TRIP = "your plans add trip"
    const val ELEMENT_FLIGHT_CARD = "your plans flight card"

    const val ATTR_BULLET_TYPE = "bulletType"
    const val ATTR_BULLET_COUNT = "bulletCount"

    const val PLAN_TYPE_ACTIVITY = "activity"
    const val PLAN_TYPE_FLIGHT = "flight"

    /**
     * Comma-separated, alphabetically-sorted list of the plan types in the carousel.
     * Returns null when no cards are present (signaling the attribute should be omitted).
     */
    fun bulletType(plans: List<YourPlansCardData>): String? =
        plans.map {
            // The when is exhaustive over the sealed interface. A new card type will not compile
            // until it maps to a plan type. For example, [Flight, Activity, Flight] gives
            // "activity,flight".
            when (it) {
                is YourPlansCardData.Activity -> PLAN_TYPE_ACTIVITY
                is YourPlansCardData.Flight -> PLAN_TYPE_FLIGHT
            }
        }.distinct()
            .sorted()
            .joinToString(",")
            .takeIf { it.isNotEmpty() }
}
