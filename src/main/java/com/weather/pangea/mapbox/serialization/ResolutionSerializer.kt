/*
 * Serializes a resolution as a plain Double, checked by requireInRange for 0.0 to 1.0.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

internal object ResolutionSerializer : KSerializer<Double> by Double
    .serializer()
    .verify({
        it.requireInRange("Resolution", 0.0, 1.0)
    })
