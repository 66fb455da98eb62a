/*
 * Holds five literals keyed to functions in the Companion of TBLUiStylePropertiesUtils: two Floats
 * tied to setLineSpacing calls, two Ints tied to greater comparisons, and one class-level Int.
 * Each has a private default, a nullable State cache and an accessor. The accessor returns the
 * default while isLiveLiteralsEnabled is false; otherwise it gets a State from liveLiteral on its
 * first enabled call, keeps it, and returns its current value. Literals that hold the same default
 * still get distinct keys and distinct caches, so each accessor reads only its own State.
 */
package com.taboola.android.utils.style_properties

import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal holders for TBLUiStylePropertiesUtils; when live literals are enabled the value is read from a cached State.
object `LiveLiterals$TBLUiStylePropertiesUtilsKt` {
  /**
   * Default 1.0f for the branch$if-1 key of setTitleRelatedStylePropertiesForTextView; the
   * else$if-1 key below starts at the same 1.0f.
   */
  private var `Float$arg-1$call-setLineSpacing$branch$if-1$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils`: Float =
      1.0f
  private
  var `State$Float$arg-1$call-setLineSpacing$branch$if-1$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils`:
      State<Float>? = null
  /**
   * Example: with live literals off this returns 1.0f; with them on, the first call creates the
   * State for the branch key, and a later change to that State changes only this accessor's
   * result, not the else accessor's.
   */
  fun `Float$arg-1$call-setLineSpacing$branch$if-1$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils`():
      Float = if (!isLiveLiteralsEnabled) {
      `Float$arg-1$call-setLineSpacing$branch$if-1$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils`
  } else {
      (
        `State$Float$arg-1$call-setLineSpacing$branch$if-1$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils` ?: liveLiteral(
              "Float${'$'}" +
                      "arg-1${'$'}call-setLineSpacing${'$'}branch${'$'}" +
                      "if-1${'$'}branch${'$'}if${'$'}fun-setTitleRelatedStylePropertiesForTextView" +
                      "${'$'}class-Companion${'$'}class-TBLUiStylePropertiesUtils",
              `Float$arg-1$call-setLineSpacing$branch$if-1$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils`
          ).also {
                  `State$Float$arg-1$call-setLineSpacing$branch$if-1$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils` =
                      it
              }
          ).value
  }

  /**
   * Default 1.0f for the else$if-1 key; its key string is written as one literal, where the branch
   * key above uses joined pieces, and both spell their accessor's name.
   */
  private var `Float$arg-1$call-setLineSpacing$else$if-1$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils`: Float =
      1.0f
  private var `State$Float$arg-1$call-setLineSpacing$else$if-1$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils`: State<Float>? =
      null
  fun `Float$arg-1$call-setLineSpacing$else$if-1$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils`(): Float =
      if (!isLiveLiteralsEnabled) {
          `Float$arg-1$call-setLineSpacing$else$if-1$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils`
      } else {
          (`State$Float$arg-1$call-setLineSpacing$else$if-1$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils` ?: liveLiteral("Float${'$'}arg-1${'$'}call-setLineSpacing${'$'}else${'$'}if-1${'$'}branch${'$'}if${'$'}fun-setTitleRelatedStylePropertiesForTextView${'$'}class-Companion${'$'}class-TBLUiStylePropertiesUtils", `Float$arg-1$call-setLineSpacing$else$if-1$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils`).also { `State$Float$arg-1$call-setLineSpacing$else$if-1$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils` = it }).value
      }

  /**
   * Default 0 for the key naming the receiver of a toFloat call within a greater comparison in
   * setFontSizeForTextView; the accessor itself returns an Int, so any conversion to Float happens
   * outside this object.
   */
  private var `Int$$this$call-toFloat$arg-1$call-greater$branch$cond$if$fun-setFontSizeForTextView$class-Companion$class-TBLUiStylePropertiesUtils`: Int =
      0
  private
  var `State$Int$$this$call-toFloat$arg-1$call-greater$branch$cond$if$fun-setFontSizeForTextView$class-Companion$class-TBLUiStylePropertiesUtils`:
      State<Int>? = null
  /**
   * In the key below, \$this escapes the dollar so the characters $this stay literal text; without
   * the backslash Kotlin would insert this object's string form, and the key would no longer match
   * the accessor's name.
   */
  fun `Int$$this$call-toFloat$arg-1$call-greater$branch$cond$if$fun-setFontSizeForTextView$class-Companion$class-TBLUiStylePropertiesUtils`():
      Int = if (!isLiveLiteralsEnabled) {
      `Int$$this$call-toFloat$arg-1$call-greater$branch$cond$if$fun-setFontSizeForTextView$class-Companion$class-TBLUiStylePropertiesUtils`
  } else {
      (
        `State$Int$$this$call-toFloat$arg-1$call-greater$branch$cond$if$fun-setFontSizeForTextView$class-Companion$class-TBLUiStylePropertiesUtils` ?: liveLiteral(
              "Int${'$'}" +
                      "\$this${'$'}call-toFloat${'$'}arg-1${'$'}call-greater${'$'}branch${'$'}" +
                      "cond${'$'}if${'$'}fun-setFontSizeForTextView${'$'}class-Companion${'$'}" +
                      "class-TBLUiStylePropertiesUtils",
              `Int$$this$call-toFloat$arg-1$call-greater$branch$cond$if$fun-setFontSizeForTextView$class-Companion$class-TBLUiStylePropertiesUtils`
          ).also {
                  `State$Int$$this$call-toFloat$arg-1$call-greater$branch$cond$if$fun-setFontSizeForTextView$class-Companion$class-TBLUiStylePropertiesUtils` =
                      it
              }
          ).value
  }

  /**
   * Default 0 for the greater comparison key in setTitleRelatedStylePropertiesForTextView; it has
   * its own State, separate from the setFontSizeForTextView key above even though both start at 0.
   */
  private var `Int$arg-1$call-greater$branch$cond$if$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils`: Int =
      0
  private
  var `State$Int$arg-1$call-greater$branch$cond$if$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils`:
      State<Int>? = null
  fun `Int$arg-1$call-greater$branch$cond$if$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils`():
      Int = if (!isLiveLiteralsEnabled) {
      `Int$arg-1$call-greater$branch$cond$if$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils`
  } else {
      (
        `State$Int$arg-1$call-greater$branch$cond$if$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils` ?: liveLiteral(
              "Int${'$'}" +
                      "arg-1${'$'}call-greater${'$'}branch${'$'}cond${'$'}if${'$'}branch${'$'}if${'$'}" +
                      "fun-setTitleRelatedStylePropertiesForTextView${'$'}class-Companion${'$'}" +
                      "class-TBLUiStylePropertiesUtils",
              `Int$arg-1$call-greater$branch$cond$if$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils`
          ).also {
                  `State$Int$arg-1$call-greater$branch$cond$if$branch$if$fun-setTitleRelatedStylePropertiesForTextView$class-Companion$class-TBLUiStylePropertiesUtils` =
                      it
              }
          ).value
  }

  /**
   * Default 0 under the class-level key, unlike the 8 held by the class keys of
   * TBLButtonUiStyleProperties and the three builder objects.
   */
  private var `Int$class-TBLUiStylePropertiesUtils`: Int = 0
  private var `State$Int$class-TBLUiStylePropertiesUtils`: State<Int>? = null
  /**
   * Example: with live literals off this returns 0; with them on, the first call registers the
   * class key with default 0 and returns the State's value.
   */
  fun `Int$class-TBLUiStylePropertiesUtils`(): Int = if (!isLiveLiteralsEnabled) {
      `Int$class-TBLUiStylePropertiesUtils`
  } else {
      (`State$Int$class-TBLUiStylePropertiesUtils` ?: liveLiteral("Int${'$'}class-TBLUiStylePropertiesUtils", `Int$class-TBLUiStylePropertiesUtils`).also { `State$Int$class-TBLUiStylePropertiesUtils` = it }).value
  }
}
