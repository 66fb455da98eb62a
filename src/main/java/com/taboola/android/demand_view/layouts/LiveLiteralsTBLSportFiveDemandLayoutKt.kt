/*
 * Wraps one Int literal, 0, in a getter that reads the private field directly when live literals
 * are disabled. When they are enabled, the getter calls liveLiteral once to get a State, keeps
 * that State in classValueState, and returns its value on each call.
 */
package com.taboola.android.demand_view.layouts

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal values of TBLSportFiveDemandLayout; when live literals are enabled they are read through editable state
@OptIn(InternalComposeApi::class)
object `LiveLiterals$TBLSportFiveDemandLayoutKt` {

    private var classValue: Int = 0
    private var classValueState: State<Int>? = null

    fun `Int$class_TBLSportFiveDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return classValue
        }
        var state = classValueState
        if (state == null) {
            state = liveLiteral("Int\$class-TBLSportFiveDemandLayout", classValue)
            classValueState = state
        }
        return state.value
    }
}
