/*
 * Holds the reply to creating an external reference; both fields may be null.
 */
package com.weather.corgikit.support.externalreference

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateExternalReferenceResponse(
    val message: String?,
    val id: String?,
)
