/*
 * Supplies one Int literal, default 0. When Compose live literals are off it returns the plain
 * field; otherwise it reads a State created once by liveLiteral and cached, so later reads see the
 * current value.
 */
package com.taboola.android.utils

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

object `LiveLiterals$LayoutParamsUtilKt` {
  private var intClassLayoutParamsUtil: Int = 0

  private var stateIntClassLayoutParamsUtil: State<Int>? = null

  @OptIn(InternalComposeApi::class)
  fun `Int$class_LayoutParamsUtil`(): Int {
      if (!isLiveLiteralsEnabled) {
        return intClassLayoutParamsUtil
      }
      // create the live literal state lazily on first access
      val cached = stateIntClassLayoutParamsUtil
      // The first call builds the State from the key and the field's value and stores it, and
      // later calls reuse that State.
      return if (cached == null)
      {
        val created = liveLiteral("Int\$class-LayoutParamsUtil", intClassLayoutParamsUtil)
        stateIntClassLayoutParamsUtil = created
        created
      } else {
        cached
      }.value
    }

}
