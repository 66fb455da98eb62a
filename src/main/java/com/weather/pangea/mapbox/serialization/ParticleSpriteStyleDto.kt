/*
 * Reads a particle sprite style from serialized data through kotlinx.serialization, using custom
 * serializers for the calculated (literal or computed) values and for colors. The decoded values
 * are held privately and only leave the class through toParticleSpriteStyle, which copies them
 * into ParticleSpriteStyleOptions and adds the direction and speed variances supplied by the
 * caller.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.visual.CalculatedColor
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.CalculatedDoubleRange
import com.weather.pangea.visual.CalculatedInt
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.DoubleRangeLiteral
import com.weather.pangea.visual.IntLiteral
import com.weather.pangea.visual.ParticleSpriteStyle
import com.weather.pangea.visual.ParticleSpriteStyleOptions
import com.weather.pangea.visual.WHITE

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the input decode as image index 0, rotation
 * 0, scale 1, zero-width variance ranges, no tint and a WHITE tint base.
 */
@Serializable
internal class ParticleSpriteStyleDto(
    private val images: List<String> = emptyList(),
    @Serializable(with = CalculatedIntSerializer::class)
    private val imageIndex: CalculatedInt = IntLiteral(0),
    @Serializable(with = CalculatedDoubleSerializer::class)
    private val rotation: CalculatedDouble = DoubleLiteral(0.0),
    @Serializable(with = CalculatedDoubleRangeSerializer::class)
    private val rotationVariance: CalculatedDoubleRange = DoubleRangeLiteral(DoubleRange(0.0, 0.0)),
    @Serializable(with = CalculatedDoubleSerializer::class)
    private val scale: CalculatedDouble = DoubleLiteral(1.0),
    @Serializable(with = CalculatedDoubleRangeSerializer::class)
    private val scaleVariance: CalculatedDoubleRange = DoubleRangeLiteral(DoubleRange(0.0, 0.0)),
    @Serializable(with = CalculatedColorSerializer::class)
    private val tint: CalculatedColor? = null,
    @Serializable(with = ColorSerializer::class)
    private val tintBase: Int = WHITE
) {
    /**
     * Direction and speed variance are not part of this serialized form; callers pass them in, and
     * if they don't, both are the zero-width range 0.0 to 0.0.
     */
    internal fun toParticleSpriteStyle(
        directionVariance: CalculatedDoubleRange = DoubleRangeLiteral(DoubleRange(0.0, 0.0)),
        speedVariance: CalculatedDoubleRange = DoubleRangeLiteral(DoubleRange(0.0, 0.0))
    ): ParticleSpriteStyle {
        return ParticleSpriteStyle(
            images,
            ParticleSpriteStyleOptions().apply {
                // The this@ParticleSpriteStyleDto qualifier is required because inside apply an
                // unqualified name resolves to the options' own property, which would then be
                // assigned to itself.
                this.imageIndex = this@ParticleSpriteStyleDto.imageIndex
                this.rotation = this@ParticleSpriteStyleDto.rotation
                this.rotationVariance = this@ParticleSpriteStyleDto.rotationVariance
                this.scale = this@ParticleSpriteStyleDto.scale
                this.scaleVariance = this@ParticleSpriteStyleDto.scaleVariance
                // A null tint is passed through unchanged.
                this.tint = this@ParticleSpriteStyleDto.tint
                this.tintBase = this@ParticleSpriteStyleDto.tintBase
                this.directionVariance = directionVariance
                this.speedVariance = speedVariance
            }
        )
    }
}
