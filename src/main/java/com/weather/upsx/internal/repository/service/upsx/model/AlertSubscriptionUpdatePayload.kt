/*
 * Holds an alert subscription update in the form sent to the service, with capitalized JSON keys.
 * fromApiModel copies the id and follow-me flag, takes units as their alertsId, turns the device
 * locale into a culture string and converts the schedule through AlertSchedulePayload.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.AlertSubscriptionUpdate

@JsonClass(generateAdapter = true)
internal data class AlertSubscriptionUpdatePayload(
    val id: String,
    val Units: Int,
    val Culture: String,
    val IsFollowMe: Boolean,
    val Schedule: AlertSchedulePayload
) {
    companion object {
        /**
         * Culture comes from toCulture: Locale("en", "US") gives "en-US", while a locale with no
         * country gives only the language, such as "en".
         */
        fun fromApiModel(update: AlertSubscriptionUpdate): AlertSubscriptionUpdatePayload =
            AlertSubscriptionUpdatePayload(
                update.id,
                update.units.alertsId,
                update.deviceLocale.toCulture(),
                update.isFollowMe,
                AlertSchedulePayload.fromApiModel(update.schedule)
            )
    }
}
