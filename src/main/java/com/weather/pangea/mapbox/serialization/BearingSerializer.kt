/*
 * Reads and writes bearings as plain doubles, checked against 0 to 360.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

internal object BearingSerializer : KSerializer<Double> by Double.serializer().verify({
    it.requireInRange("Bearing", 0.0, 360.0)
})
