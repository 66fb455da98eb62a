/*
 * Holds the request body of an alert subscription, with capitalized property names that serve as
 * the JSON keys. fromApiModel builds it from an AlertSubscription plus an application ID and an
 * endpoint ID, and toApiModel maps it back. Along the way, the alert type moves between the enum's
 * string key and an Int. The locale moves between a Locale and a hyphenated culture string.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertType
import com.weather.upsx.model.UserPreferences
import com.weather.util.enums.EnumConverter
import java.util.Locale

/**
 * Moshi codegen uses these property names unchanged as JSON keys, so renaming a property changes
 * the wire format.
 */
@JsonClass(generateAdapter = true)
internal data class AlertSubscriptionRequestPayload(
    val Address: String,
    val Type: Int,
    val ApplicationID: String,
    val Culture: String,
    val EndpointID: String,
    val Target: AlertSubscriptionRequestTargetPayload?,
    val Units: Int,
    val Schedule: AlertSchedulePayload
) {
    companion object {
        fun fromApiModel(
            alertSubscription: AlertSubscription,
            appId: String,
            endpointId: String,
        ): AlertSubscriptionRequestPayload {
            // A null deviceAddress throws IllegalStateException. The type key must be a decimal
            // integer string, so a key "3" gives Type 3, while a non-numeric key throws
            // NumberFormatException.
            return AlertSubscriptionRequestPayload(
                Address = alertSubscription.deviceAddress
                    ?: error("Required value was null."),
                Type = Integer.parseInt(alertSubscription.type.key),
                ApplicationID = appId,
                Culture = alertSubscription.deviceLocale.toCulture(),
                EndpointID = endpointId,
                Target = AlertSubscriptionRequestTargetPayload.fromApiModel(alertSubscription.target),
                Units = alertSubscription.units.alertsId,
                Schedule = AlertSchedulePayload.fromApiModel(alertSubscription.schedule)
            )
        }
    }

    fun toApiModel(): AlertSubscription {
        // "en-US" becomes Locale("en", "US"), while "en" alone leaves the country empty.
        val locale = this.Culture.split("-")
        // Case-insensitive key match, falling back to the enum's default value
        val typeKey = this.Type.toString()
        val types = AlertType.values()
        // typeKey comes from Int.toString, so Type 7 only matches a key written exactly "7"; a key
        // such as "07" never matches, and the result falls back to the default.
        val type = types.firstOrNull { it.key.lowercase(Locale.ROOT) == typeKey.lowercase(Locale.ROOT) }
            ?: (types.first() as EnumConverter<AlertType>).default
        // Only the first two culture segments are used, so "zh-Hant-TW" yields Locale("zh",
        // "Hant") and the rest is dropped.
        return AlertSubscription(
            type = type,
            target = this.Target?.toApiModel(),
            schedule = this.Schedule.toApiModel(),
            units = UserPreferences.Units.getFromAlertsIntId(this.Units),
            deviceLocale = Locale(locale[0], locale.getOrElse(1) { "" }),
            deviceAddress = this.Address
        )
    }
}
