/*
 * Carries one favorite weather component as an id and a position for the service's JSON.
 * toApiModel and fromApiModel convert it to and from FavoriteWeatherComponent, copying only these
 * two values each way.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.FavoriteWeatherComponent

@JsonClass(generateAdapter = true)
data class FavoriteWeatherComponentPayload(
    val id: String,
    val position: Int
) {

    fun toApiModel(): FavoriteWeatherComponent = FavoriteWeatherComponent(id = id, position = position)

    companion object {
        fun fromApiModel(favWeatherComponent: FavoriteWeatherComponent): FavoriteWeatherComponentPayload {
            return FavoriteWeatherComponentPayload(id = favWeatherComponent.id, position = favWeatherComponent.position)
        }
    }
}
