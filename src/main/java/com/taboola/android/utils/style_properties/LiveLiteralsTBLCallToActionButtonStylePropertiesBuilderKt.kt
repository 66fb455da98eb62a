/*
 * Holds one Int literal, default 8, under the class key for
 * TBLCallToActionButtonStylePropertiesBuilder; its accessor returns that default while
 * isLiveLiteralsEnabled is false, and otherwise returns the value of a State that liveLiteral
 * creates on the first such call.
 */
package com.taboola.android.utils.style_properties

import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal holders for TBLCallToActionButtonStylePropertiesBuilder; when live literals are enabled the value is read from a cached State.
object `LiveLiterals$TBLCallToActionButtonStylePropertiesBuilderKt` {
  private var `Int$class-TBLCallToActionButtonStylePropertiesBuilder`: Int = 8
  private var `State$Int$class-TBLCallToActionButtonStylePropertiesBuilder`: State<Int>? = null
  fun `Int$class-TBLCallToActionButtonStylePropertiesBuilder`():
      Int = if (!isLiveLiteralsEnabled) {
      `Int$class-TBLCallToActionButtonStylePropertiesBuilder`
  } else {
      (
        `State$Int$class-TBLCallToActionButtonStylePropertiesBuilder` ?: liveLiteral(
              "Int${'$'}class-TBLCallToActionButtonStylePropertiesBuilder",
              `Int$class-TBLCallToActionButtonStylePropertiesBuilder`
          ).also {
                  // Storing the State here means later enabled calls reuse it instead of calling
                  // liveLiteral again.
                  `State$Int$class-TBLCallToActionButtonStylePropertiesBuilder` = it
              }
          ).value
  }
}
