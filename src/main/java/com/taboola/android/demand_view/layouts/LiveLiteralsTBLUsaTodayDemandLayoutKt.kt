/*
 * Keeps one Int literal, 0, behind a getter that skips all State handling and returns the field
 * when live literals are off. When they are on, the first call registers 0 under the class key
 * through liveLiteral and stores the State; each call returns that State's value.
 */
package com.taboola.android.demand_view.layouts

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal values of TBLUsaTodayDemandLayout; when live literals are enabled they are read through editable state
@OptIn(InternalComposeApi::class)
object `LiveLiterals$TBLUsaTodayDemandLayoutKt` {

    private var classValue: Int = 0
    private var classValueState: State<Int>? = null

    fun `Int$class_TBLUsaTodayDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return classValue
        }
        var state = classValueState
        if (state == null) {
            state = liveLiteral("Int\$class-TBLUsaTodayDemandLayout", classValue)
            classValueState = state
        }
        return state.value
    }
}
