package com.taboola.android.utils.style_properties

import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal holders for TBLUiStyleProperties; when live literals are enabled the value is read from a cached State.
object `LiveLiterals$TBLUiStylePropertiesKt` {
  /**
   * Returns 0 while live literals are off. With them on, the first read creates and caches a State
   * seeded with 0.
   */
  private var `Int$class-TBLUiStyleProperties`: Int = 0
  private var `State$Int$class-TBLUiStyleProperties`: State<Int>? = null
  fun `Int$class-TBLUiStyleProperties`(): Int = if (!isLiveLiteralsEnabled) {
      `Int$class-TBLUiStyleProperties`
  } else {
      (`State$Int$class-TBLUiStyleProperties` ?: liveLiteral("Int${'$'}class-TBLUiStyleProperties", `Int$class-TBLUiStyleProperties`).also { `State$Int$class-TBLUiStyleProperties` = it }).value
  }
}
