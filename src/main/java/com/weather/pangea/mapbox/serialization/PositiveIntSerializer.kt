/*
 * Wraps the built-in Int serializer with verify, whose check makes values such as 0 or -3 fail
 * require.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object PositiveIntSerializer : KSerializer<Int> by Int.serializer().verify({ value: Int ->
  require(value > 0) {
    "$value must be greater than 0"
  }
})
