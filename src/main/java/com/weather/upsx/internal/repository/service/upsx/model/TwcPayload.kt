/*
 * Wraps a required, non-null list of codes for JSON payloads.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TwcPayload(val codes: List<AssetsCodesPayload>)
