/*
 * Converts a decoded particle style into a ParticleStyle by building line styling first, then
 * sprite styling, and otherwise a default ParticleLineStyle. Both variances default to a
 * zero-width range and are passed to whichever style is built.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.visual.CalculatedDoubleRange
import com.weather.pangea.visual.DoubleRangeLiteral
import com.weather.pangea.visual.ParticleLineStyle
import com.weather.pangea.visual.ParticleStyle
import kotlinx.serialization.Serializable

@Serializable
internal class ParticleStyleDto(
    private val lines: ParticleLineStyleDto? = null,
    private val sprites: ParticleSpriteStyleDto? = null,
    @Serializable(CalculatedDoubleRangeSerializer::class) private val directionVariance: CalculatedDoubleRange = DoubleRangeLiteral(DoubleRange(0.0, 0.0)),
    @Serializable(CalculatedDoubleRangeSerializer::class) private val speedVariance: CalculatedDoubleRange = DoubleRangeLiteral(DoubleRange(0.0, 0.0))
) {
    /**
     * If both lines and sprites are present, lines takes precedence and sprites is ignored.
     */
    internal fun toParticleStyle(): ParticleStyle = when {
        lines != null -> lines.toParticleLineStyle(directionVariance, speedVariance)
        sprites != null -> sprites.toParticleSpriteStyle(directionVariance, speedVariance)
        else -> ParticleLineStyle(
            directionVariance = directionVariance,
            speedVariance = speedVariance
        )
    }
}
