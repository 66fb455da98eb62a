/*
 * Describes particles drawn as sprite images. It holds a list of image names, calculated index,
 * rotation, scale and tint values with defaults, and the two variance ranges every ParticleStyle
 * provides. Instances come from the primary constructor, from a ParticleSpriteStyleOptions object,
 * or from the copy overload, which passes the current values through a fresh options object.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * A [ParticleStyle] that visually represents a particle with a sprite image.
 */
@ExperimentalPangeaApi
data class ParticleSpriteStyle(
    val images: List<String>,
    val imageIndex: CalculatedInt = IntLiteral.ZERO,
    val rotation: CalculatedDouble = DoubleLiteral.ZERO,
    val rotationVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO,
    val scale: CalculatedDouble = DoubleLiteral.ONE,
    val scaleVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO,
    val tint: CalculatedColor? = null,
    val tintBase: Int = WHITE,
    override val directionVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO,
    override val speedVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO
) : ParticleStyle() {

  /**
   * windstream puts the one image in a list and leaves every other field at its constructor
   * default.
   */
  companion object {

    /**
     * Creates an instance of [ParticleSpriteStyle] suitable for visual representation of wind.
     */
    fun windstream(image: String) = ParticleSpriteStyle(listOf(image))
  }

  /**
   * Arguments follow the primary constructor's order. Neighbours such as rotationVariance and
   * scaleVariance share a type, so swapping them would still compile.
   */
  constructor(images: List<String>, options: ParticleSpriteStyleOptions) :
      this(
          images,
          options.imageIndex,
          options.rotation,
          options.rotationVariance,
          options.scale,
          options.scaleVariance,
          options.tint,
          options.tintBase,
          options.directionVariance,
          options.speedVariance)

  fun copy(images: List<String>, update: (ParticleSpriteStyleOptions) -> Unit): ParticleSpriteStyle {
    // The options are filled from this instance before also(update) runs. The lambda therefore
    // sees the current values, and any field it leaves alone carries over. Images are replaced,
    // not merged.
    val options = ParticleSpriteStyleOptions().also {
      it.imageIndex = imageIndex
      it.rotation = rotation
      it.rotationVariance = rotationVariance
      it.scale = scale
      it.scaleVariance = scaleVariance
      it.tint = tint
      it.tintBase = tintBase
      it.directionVariance = directionVariance
      it.speedVariance = speedVariance
    }.also(update)

    return ParticleSpriteStyle(images, options)
  }
}
