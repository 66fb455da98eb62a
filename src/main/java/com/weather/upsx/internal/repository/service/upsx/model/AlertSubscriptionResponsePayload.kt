/*
 * Turns the alert subscription object returned by the service into the app's AlertSubscription
 * model. The Culture string becomes a Locale, the numeric Type becomes an AlertType, and the
 * optional parts are filled with fixed fallbacks.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.AlertSchedule
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertType
import com.weather.upsx.model.UserPreferences
import java.util.Locale

@JsonClass(generateAdapter = true)
data class AlertSubscriptionResponsePayload(
    val ID: String,
    val Address: String,
    val Type: Int,
    val ApplicationID: String,
    val Culture: String,
    val EndpointID: String,
    val Target: AlertSubscriptionResponseTargetPayload? = null,
    val Units: Int,
    val Schedule: AlertSchedulePayload? = null,
    val RoutineEvent: AlertSubscriptionRoutineEventPayload? = null,
) {
    fun toApiModel(): AlertSubscription {
        // Culture has the form "<language>-<country>"
        val culture = Culture.split("-")
        // split always returns at least one element, so an empty Culture gives an empty language
        // rather than an index error.
        val language = culture[0]
        // A Culture with no "-" has no second element, so the country is left empty; anything
        // after a second "-" is ignored.
        val country = culture.getOrElse(1) { "" }
        val typeInput = Type.toString()
        val type = AlertType.values().let {
            // Type is compared as text with each AlertType key, ignoring case; for example, Type 3
            // matches only an entry whose key is "3". With no match, the default of the first
            // declared AlertType is used.
            it.find { type -> (type.key.lowercase() == typeInput.lowercase()) } ?: it.first().default
        }
        // A flight reminder never carries a target, even when the payload sends one.
        val target = Target?.toApiModel()?.takeIf { type != AlertType.FLIGHTREMINDER }
        // A missing schedule becomes AlertSchedule(false) instead of null.
        val schedule = Schedule?.toApiModel() ?: AlertSchedule(false)
        val units = UserPreferences.Units.getFromAlertsIntId(Units)

        return AlertSubscription(
            type = type,
            target = target,
            schedule = schedule,
            units = units,
            deviceLocale = Locale(language, country),
            deviceAddress = Address,
            id = ID,
            routineId = RoutineEvent?.ID,
        )
    }
}
