/*
 * Holds three literals keyed to TBLTitleStylePropertiesBuilder, one Float and two Ints, each with
 * a private default, a nullable State cache and an accessor. While isLiveLiteralsEnabled is false
 * an accessor returns its default. Otherwise its first call gets a State from liveLiteral with
 * that default and caches it, and every enabled call reads that State's value.
 */
package com.taboola.android.utils.style_properties

import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal holders for TBLTitleStylePropertiesBuilder; when live literals are enabled the value is read from a cached State.
object `LiveLiterals$TBLTitleStylePropertiesBuilderKt` {
  /**
   * Default 0.0f for the amountOfSpaceBetweenLines parameter key; its key below is split in two
   * with +, and the joined text equals the accessor's name.
   */
  private var `Float$param-amountOfSpaceBetweenLines$fun-setAmountOfSpaceBetweenLines$class-TBLTitleStylePropertiesBuilder`: Float =
      0.0f
  private
  var `State$Float$param-amountOfSpaceBetweenLines$fun-setAmountOfSpaceBetweenLines$class-TBLTitleStylePropertiesBuilder`:
      State<Float>? = null
  fun `Float$param-amountOfSpaceBetweenLines$fun-setAmountOfSpaceBetweenLines$class-TBLTitleStylePropertiesBuilder`():
      Float = if (!isLiveLiteralsEnabled) {
      `Float$param-amountOfSpaceBetweenLines$fun-setAmountOfSpaceBetweenLines$class-TBLTitleStylePropertiesBuilder`
  } else {
      (
        `State$Float$param-amountOfSpaceBetweenLines$fun-setAmountOfSpaceBetweenLines$class-TBLTitleStylePropertiesBuilder`
          ?: liveLiteral(
            "Float${'$'}param-amountOfSpaceBetweenLines${'$'}fun-setAmountOfSpaceBetweenLines" +
              "${'$'}class-TBLTitleStylePropertiesBuilder",
            `Float$param-amountOfSpaceBetweenLines$fun-setAmountOfSpaceBetweenLines$class-TBLTitleStylePropertiesBuilder`
          ).also {
              `State$Float$param-amountOfSpaceBetweenLines$fun-setAmountOfSpaceBetweenLines$class-TBLTitleStylePropertiesBuilder` =
                  it
            }
        ).value
  }

  /**
   * Default 8 under the class key, read through its own cache, independent of the Float and lines
   * literals.
   */
  private var `Int$class-TBLTitleStylePropertiesBuilder`: Int = 8
  private var `State$Int$class-TBLTitleStylePropertiesBuilder`: State<Int>? = null
  fun `Int$class-TBLTitleStylePropertiesBuilder`(): Int = if (!isLiveLiteralsEnabled) {
      `Int$class-TBLTitleStylePropertiesBuilder`
  } else {
      (
        `State$Int$class-TBLTitleStylePropertiesBuilder` ?: liveLiteral(
              "Int${'$'}class-TBLTitleStylePropertiesBuilder",
              `Int$class-TBLTitleStylePropertiesBuilder`
          ).also {
                  `State$Int$class-TBLTitleStylePropertiesBuilder` = it
              }
          ).value
  }

  /**
   * Default 0 for the lines parameter key; example: with live literals off the accessor returns 0,
   * and with them on it returns 0 until the State for this key changes.
   */
  private var `Int$param-lines$fun-setLines$class-TBLTitleStylePropertiesBuilder`: Int = 0
  private
  var `State$Int$param-lines$fun-setLines$class-TBLTitleStylePropertiesBuilder`: State<Int>? = null
  fun `Int$param-lines$fun-setLines$class-TBLTitleStylePropertiesBuilder`():
      Int = if (!isLiveLiteralsEnabled) {
      `Int$param-lines$fun-setLines$class-TBLTitleStylePropertiesBuilder`
  } else {
      (
        `State$Int$param-lines$fun-setLines$class-TBLTitleStylePropertiesBuilder` ?: liveLiteral(
              "Int${'$'}param-lines${'$'}fun-setLines${'$'}class-TBLTitleStylePropertiesBuilder",
              `Int$param-lines$fun-setLines$class-TBLTitleStylePropertiesBuilder`
          ).also {
                  `State$Int$param-lines$fun-setLines$class-TBLTitleStylePropertiesBuilder` = it
              }
          ).value
  }
}
