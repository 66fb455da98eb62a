package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * This specifies the visual appearance of a particle.
 */
@ExperimentalPangeaApi
sealed class ParticleStyle {

  companion object {

    /**
     * Reads ParticleLineStyle.DEFAULT only on first access, so initializing this companion does
     * not require ParticleLineStyle to be initialized first.
     */
    private val defaultLazy: Lazy<ParticleLineStyle> = lazy { ParticleLineStyle.DEFAULT }

    /**
     * The default style, which is [ParticleLineStyle.DEFAULT].
     */
    val DEFAULT: ParticleStyle
      get() = defaultLazy.value
  }

  /**
   * The random variation in direction given to each particle.
   */
  abstract val directionVariance: CalculatedDoubleRange

  /**
   * The random variation in speed given to each particle.
   */
  abstract val speedVariance: CalculatedDoubleRange
}

internal val MAGENTA_LITERAL = ColorLiteral(MAGENTA)
