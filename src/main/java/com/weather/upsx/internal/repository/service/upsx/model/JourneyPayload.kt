/*
 * Wire form of a journey that maps one to one onto the Journey model. toModel and fromModel copy
 * id and label and convert each leg through LegPayload, keeping the legs in their original order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.Journey
import com.weather.upsx.model.JourneyLabel

@JsonClass(generateAdapter = true)
data class JourneyPayload(
    val id: String? = null,
    val label: JourneyLabel,
    val legs: List<LegPayload>,
) {
    fun toModel(): Journey = Journey(
        id = id,
        label = label,
        legs = legs.map(LegPayload::toModel),
    )

    companion object {
        fun fromModel(model: Journey): JourneyPayload = JourneyPayload(
            id = model.id,
            label = model.label,
            legs = model.legs.map(LegPayload.Companion::fromModel),
        )
    }
}
