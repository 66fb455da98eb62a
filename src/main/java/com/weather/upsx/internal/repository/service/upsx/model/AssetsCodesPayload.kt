/*
 * Pairs an integer partner with a string value and converts that pair into the AssetsCodes model,
 * keeping the same two fields.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.AssetsCodes

@JsonClass(
    generateAdapter = true,
)
internal data class AssetsCodesPayload(
    val partner: Int,
    val value: String,
) {
    fun fromApiModel(): AssetsCodes =
        AssetsCodes(
            partner = partner,
            value = value,
        )
}
