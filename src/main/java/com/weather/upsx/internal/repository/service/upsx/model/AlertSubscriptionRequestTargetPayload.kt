/*
 * Maps field for field between this JSON target payload, with its follow-me flag and LatLon
 * string, and the AlertTarget model; fromApiModel returns null for a null AlertTarget.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.AlertTarget

@JsonClass(generateAdapter = true)
data class AlertSubscriptionRequestTargetPayload(
    val IsFollowMe: Boolean,
    val LatLon: String
){

    fun toApiModel() = AlertTarget(
        isFollowMe = IsFollowMe,
        latlon = LatLon
    )

    companion object {
        fun fromApiModel(alertTarget: AlertTarget?): AlertSubscriptionRequestTargetPayload? = alertTarget?.let {
            AlertSubscriptionRequestTargetPayload(
                IsFollowMe = it.isFollowMe,
                LatLon = it.latlon
            )
        }
    }

}
