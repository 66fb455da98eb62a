/*
 * Provides one Int literal through a getter that returns the stored field when live literals are
 * disabled. Otherwise the getter creates a State under a fixed string key on first use, caches it
 * and returns its current value.
 */
@file:OptIn(InternalComposeApi::class, ComposeCompilerApi::class)

package com.taboola.android

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

internal object `LiveLiterals$TBLClassicComposeUnitKt` {
  private var `Int$class_TBLClassicComposeUnit`: Int = 0
  private var `State$Int$class_TBLClassicComposeUnit`: State<Int>? = null

  fun `Int$class_TBLClassicComposeUnit`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$class_TBLClassicComposeUnit`
    }
    val cachedState = `State$Int$class_TBLClassicComposeUnit`
    // The field's value seeds the State only on this first enabled read; later reads go through
    // the cached State.
    val result = if (cachedState == null) {
      val newState = liveLiteral("Int\$class-TBLClassicComposeUnit", `Int$class_TBLClassicComposeUnit`)
      `State$Int$class_TBLClassicComposeUnit` = newState
      newState
    } else {
      cachedState
    }.value
    return result
  }
}
