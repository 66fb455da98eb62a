/*
 * Wraps the built-in Double serializer with verify, whose check requires every value to exceed 0,
 * so 0.0, negatives and NaN fail.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object PositiveDoubleSerializer : KSerializer<Double> by Double.serializer().verify({ value: Double ->
  require(value > 0) {
    "$value must be greater than 0"
  }
})
