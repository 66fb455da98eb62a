/*
 * Holds two literals keyed to TBLTextStylePropertiesBuilder, a Float and an Int, each served by a
 * private default, a nullable State cache and an accessor that returns the default while live
 * literals are off and otherwise returns the value of the cached State from liveLiteral.
 */
package com.taboola.android.utils.style_properties

import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal holders for TBLTextStylePropertiesBuilder; when live literals are enabled the value is read from a cached State.
object `LiveLiterals$TBLTextStylePropertiesBuilderKt` {
  /**
   * Default 0.0f for the fontSize parameter key; example: with live literals off every call
   * returns 0.0f, and with them on the first call creates a State<Float> starting at 0.0f.
   */
  private var `Float$param-fontSize$fun-setFontSize$class-TBLTextStylePropertiesBuilder`: Float =
      0.0f
  private var `State$Float$param-fontSize$fun-setFontSize$class-TBLTextStylePropertiesBuilder`:
      State<Float>? = null
  fun `Float$param-fontSize$fun-setFontSize$class-TBLTextStylePropertiesBuilder`():
      Float = if (!isLiveLiteralsEnabled) {
      `Float$param-fontSize$fun-setFontSize$class-TBLTextStylePropertiesBuilder`
  } else {
      (
        `State$Float$param-fontSize$fun-setFontSize$class-TBLTextStylePropertiesBuilder` ?: liveLiteral(
              "Float${'$'}param-fontSize${'$'}fun-setFontSize${'$'}class-TBLTextStylePropertiesBuilder",
              `Float$param-fontSize$fun-setFontSize$class-TBLTextStylePropertiesBuilder`
          ).also {
                  `State$Float$param-fontSize$fun-setFontSize$class-TBLTextStylePropertiesBuilder` =
                      it
              }
          ).value
  }

  /**
   * Default 8 under the class-level key, the same default as the class key in the call-to-action
   * builder object.
   */
  private var `Int$class-TBLTextStylePropertiesBuilder`: Int = 8
  private var `State$Int$class-TBLTextStylePropertiesBuilder`: State<Int>? = null
  fun `Int$class-TBLTextStylePropertiesBuilder`(): Int = if (!isLiveLiteralsEnabled) {
      `Int$class-TBLTextStylePropertiesBuilder`
  } else {
      (
        `State$Int$class-TBLTextStylePropertiesBuilder` ?: liveLiteral(
              "Int${'$'}class-TBLTextStylePropertiesBuilder",
              `Int$class-TBLTextStylePropertiesBuilder`
          ).also {
                  `State$Int$class-TBLTextStylePropertiesBuilder` = it
              }
          ).value
  }
}
