/*
 * Holds two literal values, an Int and a Long, each read through a getter. While live literals are
 * disabled, a getter returns its plain field. Otherwise it looks up a State by a fixed string key,
 * which is created on the first enabled read and reused after that, so the field's value only
 * seeds it.
 */
@file:OptIn(InternalComposeApi::class, ComposeCompilerApi::class)

package com.taboola.android

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

internal object `LiveLiterals$ClassicPageCommonFunctionalityBaseKt` {
  private var `Int$class_ClassicPageCommonFunctionalityBase`: Int = 0
  private var `Long$arg_0$call_nextLong$val_randomFactor$fun_generateViewId$class_ClassicPageCommonFunctionalityBase`: Long = 0L
  /**
   * Stays null until the first read with live literals enabled, then holds the same State for
   * every later read.
   */
  private var `State$Int$class_ClassicPageCommonFunctionalityBase`: State<Int>? = null
  private var `State$Long$arg_0$call_nextLong$val_randomFactor$fun_generateViewId$class_ClassicPageCommonFunctionalityBase`: State<Long>? = null

  fun `Int$class_ClassicPageCommonFunctionalityBase`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$class_ClassicPageCommonFunctionalityBase`
    }
    val cachedState = `State$Int$class_ClassicPageCommonFunctionalityBase`
    val result = if (cachedState == null) {
      // The field's current value is passed as the starting value for this key.
      val newState = liveLiteral("Int\$class-ClassicPageCommonFunctionalityBase", `Int$class_ClassicPageCommonFunctionalityBase`)
      `State$Int$class_ClassicPageCommonFunctionalityBase` = newState
      newState
    } else {
      cachedState
    }.value
    return result
  }

  fun `Long$arg_0$call_nextLong$val_randomFactor$fun_generateViewId$class_ClassicPageCommonFunctionalityBase`(): Long {
    if (!isLiveLiteralsEnabled) {
      return `Long$arg_0$call_nextLong$val_randomFactor$fun_generateViewId$class_ClassicPageCommonFunctionalityBase`
    }
    val cachedState = `State$Long$arg_0$call_nextLong$val_randomFactor$fun_generateViewId$class_ClassicPageCommonFunctionalityBase`
    val result = if (cachedState == null) {
      // Follows the same lazy pattern as the Int getter, with its own key and its own cached
      // State.
      val newState = liveLiteral("Long\$arg-0\$call-nextLong\$val-randomFactor\$fun-generateViewId\$class-ClassicPageCommonFunctionalityBase", `Long$arg_0$call_nextLong$val_randomFactor$fun_generateViewId$class_ClassicPageCommonFunctionalityBase`)
      `State$Long$arg_0$call_nextLong$val_randomFactor$fun_generateViewId$class_ClassicPageCommonFunctionalityBase` = newState
      newState
    } else {
      cachedState
    }.value
    return result
  }
}
