/*
 * Mutable holder for every ParticleSpriteStyle value except the images, starting from the same
 * defaults as that class's constructor. Fields can be set directly or through with* methods, which
 * chain. ParticleSpriteStyle's secondary constructor reads every field, and its copy fills one in
 * before handing it to the update lambda.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
class ParticleSpriteStyleOptions {
  var tint: CalculatedColor? = null
  var imageIndex: CalculatedInt = IntLiteral.ZERO
  var rotation: CalculatedDouble = DoubleLiteral.ZERO
  var rotationVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO
  var scale: CalculatedDouble = DoubleLiteral.ONE
  var scaleVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO
  /**
   * The type is inferred from WHITE, so this is a plain Int like the style's tintBase, not a
   * calculated value.
   */
  var tintBase = WHITE
  var directionVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO
  var speedVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO
  /**
   * Each with* setter changes this object and returns it rather than a copy, so anyone holding the
   * same instance sees every change.
   */
  fun withDirectionVariance(directionVariance: CalculatedDoubleRange): ParticleSpriteStyleOptions {
    this.directionVariance = directionVariance
    return this
  }

  fun withImageIndex(imageIndex: CalculatedInt): ParticleSpriteStyleOptions {
    this.imageIndex = imageIndex
    return this
  }

  fun withRotation(rotation: CalculatedDouble): ParticleSpriteStyleOptions {
    this.rotation = rotation
    return this
  }

  fun withRotationVariance(rotationVariance: CalculatedDoubleRange): ParticleSpriteStyleOptions {
    this.rotationVariance = rotationVariance
    return this
  }

  fun withScale(scale: CalculatedDouble): ParticleSpriteStyleOptions {
    this.scale = scale
    return this
  }

  fun withScaleVariance(scaleVariance: CalculatedDoubleRange): ParticleSpriteStyleOptions {
    this.scaleVariance = scaleVariance
    return this
  }

  fun withSpeedVariance(speedVariance: CalculatedDoubleRange): ParticleSpriteStyleOptions {
    this.speedVariance = speedVariance
    return this
  }

  /**
   * Passing null clears any earlier tint.
   */
  fun withTint(tint: CalculatedColor?): ParticleSpriteStyleOptions {
    this.tint = tint
    return this
  }

  fun withTintBase(tintBase: Int): ParticleSpriteStyleOptions {
    this.tintBase = tintBase
    return this
  }

}
