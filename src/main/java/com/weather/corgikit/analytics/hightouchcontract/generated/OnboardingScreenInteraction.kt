/*
 * Holds one onboarding screen interaction as an event: eventName always returns the companion
 * NAME, and attributes() turns the fields into a map keyed by property name. Time and position
 * values are Doubles, and the trailing optional fields default to null, so callers can leave them
 * out.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

data class OnboardingScreenInteraction(
    val dayOfWeek: String,
    val destination: String?,
    val deviceTimeZone: Double,
    val hourOfDay: Double,
    val interactionElement: String,
    val physicalState: String?,
    /** The session ID for the session. */
    val sessionId: String,
    val sessionStartTime: Double,
    val experimentJoinList: String? = null,
    val linkCTA: String? = null,
    val physicalCountry: String? = null,
    val regime: String? = null,
    val screenNumber: Double? = null,
    val screenViewed: String? = null,
    val userSelection: String? = null,
) : HightouchContractEvent {
    override val eventName: String get() = NAME

    /**
     * Keys are inserted in the same order as PROPERTY_NAMES. The nullable fields destination,
     * physicalState, experimentJoinList, physicalCountry and userSelection use plain put, so their
     * keys stay present with a null value.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("dayOfWeek", dayOfWeek)
        put("destination", destination)
        put("deviceTimeZone", deviceTimeZone)
        put("hourOfDay", hourOfDay)
        put("interactionElement", interactionElement)
        put("physicalState", physicalState)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("experimentJoinList", experimentJoinList)
        // linkCTA, regime, screenNumber and screenViewed go through putIfNotNull instead of put.
        putIfNotNull("linkCTA", linkCTA)
        put("physicalCountry", physicalCountry)
        putIfNotNull("regime", regime)
        putIfNotNull("screenNumber", screenNumber)
        putIfNotNull("screenViewed", screenViewed)
        put("userSelection", userSelection)
    }

    companion object {
        const val NAME = "onboarding-screen-interaction"
        /**
         * Names the same fifteen keys that attributes() writes, in the same order.
         */
        val PROPERTY_NAMES: Set<String> = setOf("dayOfWeek", "destination", "deviceTimeZone", "hourOfDay", "interactionElement", "physicalState", "sessionId", "sessionStartTime", "experimentJoinList", "linkCTA", "physicalCountry", "regime", "screenNumber", "screenViewed", "userSelection")
    }
}
