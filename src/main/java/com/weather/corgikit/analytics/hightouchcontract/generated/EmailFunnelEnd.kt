/*
 * Describes one analytics event as an immutable data class whose constructor holds the event's
 * properties, and attributes() turns those properties into a key-value map for the
 * HightouchContractEvent interface. The first thirteen parameters must be passed, though several
 * of them accept null, while the rest default to null. PROPERTY_NAMES lists the same keys that
 * attributes() writes.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

data class EmailFunnelEnd(
    val dayOfWeek: String,
    val emailType: String,
    val hourOfDay: Double,
    val marketingOptIn: Boolean,
    val newsletterOptIn: Boolean,
    val pageId: String?,
    val partner: String?,
    val physicalCountry: String?,
    val physicalState: String?,
    val sessionId: String,
    val wlocCity: String?,
    val wlocCountry: String?,
    val wlocState: String?,
    val campaign: String? = null,
    val experimentJoinList: String? = null,
    val launchSource: String? = null,
    val locale: String? = null,
    val onYourRadarOptIn: Boolean? = null,
    val regime: String? = null,
    val registrationComplete: Boolean? = null,
    val sessionStartTime: Double? = null,
    val sourceElement: String? = null,
    val sourceModule: String? = null,
    val sourcePage: String? = null,
    val weeklyBriefOptIn: Boolean? = null,
    val wlocDMA: String? = null
): HightouchContractEvent {
    /**
     * Returns the shared constant on every access, so all instances report the same event name
     * whatever their property values.
     */
    override val eventName: String
        get() = NAME

    /**
     * Builds a new map on each call, keyed by the exact property names. Keys set with the index
     * operator are present even when their value is null, while the others go through
     * putIfNotNull, so the choice made for each key decides how an absent optional value shows up.
     */
    override fun attributes(): Map<String, Any?> = buildMap<String, Any?> {
        // Inside buildMap, this is the mutable map being built, not the event; the bare property
        // names below still resolve to the event's fields.
        val attributes = this
        attributes["dayOfWeek"] = dayOfWeek
        attributes["emailType"] = emailType
        attributes["hourOfDay"] = hourOfDay
        attributes["marketingOptIn"] = marketingOptIn
        attributes["newsletterOptIn"] = newsletterOptIn
        attributes["pageId"] = pageId
        attributes["partner"] = partner
        attributes["physicalCountry"] = physicalCountry
        attributes["physicalState"] = physicalState
        attributes["sessionId"] = sessionId
        attributes["wlocCity"] = wlocCity
        attributes["wlocCountry"] = wlocCountry
        attributes["wlocState"] = wlocState
        attributes["campaign"] = campaign
        attributes["experimentJoinList"] = experimentJoinList
        attributes.putIfNotNull("launchSource", launchSource)
        attributes["locale"] = locale
        attributes.putIfNotNull("onYourRadarOptIn", onYourRadarOptIn)
        attributes.putIfNotNull("regime", regime)
        attributes["registrationComplete"] = registrationComplete
        attributes.putIfNotNull("sessionStartTime", sessionStartTime)
        attributes["sourceElement"] = sourceElement
        attributes.putIfNotNull("sourceModule", sourceModule)
        attributes.putIfNotNull("sourcePage", sourcePage)
        attributes.putIfNotNull("weeklyBriefOptIn", weeklyBriefOptIn)
        attributes["wlocDMA"] = wlocDMA
    }

    companion object {
        const val NAME = "email-funnel-end"

        /**
         * Holds the same 26 keys, in the same order, that attributes() writes; adding or renaming
         * a property means changing the constructor, attributes() and this set together.
         */
        val PROPERTY_NAMES =  setOf("dayOfWeek","emailType","hourOfDay","marketingOptIn","newsletterOptIn","pageId","partner","physicalCountry","physicalState","sessionId","wlocCity","wlocCountry","wlocState","campaign","experimentJoinList","launchSource","locale","onYourRadarOptIn","regime","registrationComplete","sessionStartTime","sourceElement","sourceModule","sourcePage","weeklyBriefOptIn","wlocDMA")
    }
}
