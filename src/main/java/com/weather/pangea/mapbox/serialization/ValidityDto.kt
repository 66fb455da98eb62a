/*
 * Holds a validity window's backward and forward time spans in serialized form, each written
 * through TimeSpanSerializer, and turns them back into a Validity.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.Validity
import com.weather.pangea.time.TimeSpan
import kotlinx.serialization.Serializable

@Serializable
public class ValidityDto(
    @Serializable(with = TimeSpanSerializer::class) private val backward: TimeSpan,
    @Serializable(with = TimeSpanSerializer::class) private val forward: TimeSpan,
) {
    // CS:OFF FunctionVisibilityCheck
    internal fun toValidity(): Validity = Validity(forward = forward, backward = backward)
    // CS:ON
}
