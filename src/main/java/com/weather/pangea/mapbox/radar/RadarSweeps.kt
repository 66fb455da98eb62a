/*
 * Wraps a list of radar sweep representations in one internal value type.
 */
package com.weather.pangea.mapbox.radar

import com.weather.pangea.internal.graphics.radar.RadarSweepRepresentation

internal data class RadarSweeps(
                                  internal val sweeps: List<RadarSweepRepresentation>,
                                )
