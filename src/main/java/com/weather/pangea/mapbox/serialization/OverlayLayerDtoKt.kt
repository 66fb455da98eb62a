@file:JvmName("OverlayLayerDtoKt")

package com.weather.pangea.mapbox.serialization

/**
 * Log tag for the warnings emitted while importing overlay layers.
 */
