/*
 * Exposes one Int literal, 0, through a single getter. While isLiveLiteralsEnabled is false, it
 * returns the private field. When true, it obtains a State from liveLiteral on first use, caches
 * it in classValueState, and returns the State's current value on that call and every later one.
 */
package com.taboola.android.demand_view.layouts

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal values of TBLTwentyMinutesDemandLayout; when live literals are enabled they are read through editable state
@OptIn(InternalComposeApi::class)
object `LiveLiterals$TBLTwentyMinutesDemandLayoutKt` {

    private var classValue: Int = 0
    private var classValueState: State<Int>? = null

    fun `Int$class_TBLTwentyMinutesDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return classValue
        }
        var state = classValueState
        if (state == null) {
            state = liveLiteral("Int\$class-TBLTwentyMinutesDemandLayout", classValue)
            classValueState = state
        }
        return state.value
    }
}
