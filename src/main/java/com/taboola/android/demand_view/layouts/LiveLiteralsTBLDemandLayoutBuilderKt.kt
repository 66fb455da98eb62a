/*
 * Holds a single Int literal, 0, behind one getter. It returns the private field while
 * isLiveLiteralsEnabled is false; otherwise it creates the State through liveLiteral once, caches
 * it in classValueState, and returns its current value.
 */
package com.taboola.android.demand_view.layouts

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal values of TBLDemandLayoutBuilder; when live literals are enabled they are read through editable state
@OptIn(InternalComposeApi::class)
object `LiveLiterals$TBLDemandLayoutBuilderKt` {

    private var classValue: Int = 0
    private var classValueState: State<Int>? = null

    fun `Int$class_TBLDemandLayoutBuilder`(): Int {
        if (!isLiveLiteralsEnabled) {
            return classValue
        }
        var state = classValueState
        if (state == null) {
            state = liveLiteral("Int\$class-TBLDemandLayoutBuilder", classValue)
            classValueState = state
        }
        return state.value
    }
}
