/*
 * Exposes the renderer's interpolation modes typed only as Any.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.renderer.InterpolationMode

internal val interpolationModeNearest: Any = InterpolationMode.NEAREST

internal val interpolationModeLinear: Any = InterpolationMode.LINEAR
