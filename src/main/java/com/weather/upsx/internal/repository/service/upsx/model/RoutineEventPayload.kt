/*
 * A routine event reference identified only by its ID string.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RoutineEventPayload(val ID: String)
