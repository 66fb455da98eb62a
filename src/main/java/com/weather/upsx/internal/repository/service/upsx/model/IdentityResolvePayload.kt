/*
 * Holds an identity resolution read from JSON, where the ID arrives under twcID and
 * manifestVersion may be absent.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weather.upsx.model.TwcIdResolution

@JsonClass(generateAdapter = true)
internal data class IdentityResolvePayload(
    @Json(name = "twcID") val twcId: String,
    val expiresAt: String,
    val manifestVersion: Int? = null,
) {
    /**
     * Copies all three fields unchanged into the public TwcIdResolution model.
     */
    fun toApiModel(): TwcIdResolution =
        TwcIdResolution(
            twcId = twcId,
            expiresAt = expiresAt,
            manifestVersion = manifestVersion,
        )
}
