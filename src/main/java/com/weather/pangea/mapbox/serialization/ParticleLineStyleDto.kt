/*
 * Holds a serializable particle line style (width, length and color) and turns it into a
 * ParticleLineStyle by joining those stored values with direction and speed variance given by the
 * caller. Fields missing from the serialized data fall back to width 1.0, length 0.5 and a magenta
 * color literal.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.visual.CalculatedColor
import com.weather.pangea.visual.CalculatedDoubleRange
import com.weather.pangea.visual.ColorLiteral
import com.weather.pangea.visual.DoubleRangeLiteral
import com.weather.pangea.visual.MAGENTA
import com.weather.pangea.visual.ParticleLineStyle
import com.weather.pangea.visual.ParticleLineStyleOptions

import kotlinx.serialization.Serializable

@Serializable
internal class ParticleLineStyleDto (

    /**
     * Width of a particle line.
     */
    private val width: Double = 1.0,

    /**
     * Length of a particle line.
     */
    private val length: Double = 0.5,

    /**
     * Mapping of particle magnitude to color.
     */
    @Serializable(with = CalculatedColorSerializer::class)
    private val color: CalculatedColor = ColorLiteral(MAGENTA)
) {

    /**
     * The variances are not part of the serialized data; when the caller omits them, each defaults
     * to a literal range from 0.0 to 0.0.
     */
    internal fun toParticleLineStyle(
        directionVariance: CalculatedDoubleRange = DoubleRangeLiteral(DoubleRange(0.0, 0.0)),
        speedVariance: CalculatedDoubleRange = DoubleRangeLiteral(DoubleRange(0.0, 0.0))
    ): ParticleLineStyle {

        val particleLineStyleOptions = ParticleLineStyleOptions().apply {
            // Inside apply, the labeled this picks the DTO's private fields over the options'
            // properties of the same names.
            this.width                = this@ParticleLineStyleDto.width
            this.length               = this@ParticleLineStyleDto.length
            this.color                = this@ParticleLineStyleDto.color
            this.directionVariance    = directionVariance
            this.speedVariance        = speedVariance
        }

        return ParticleLineStyle(particleLineStyleOptions)
    }
}
