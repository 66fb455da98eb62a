/*
 * Request body holding one required installation ID, marked for a generated Moshi adapter.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdentityResolveRequest(
    val installationID: String,
)
