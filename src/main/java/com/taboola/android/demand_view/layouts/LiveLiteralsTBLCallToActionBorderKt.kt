/*
 * Exposes four Int literals, a class-level value and three border parameters, each through a
 * getter that returns its private field when isLiveLiteralsEnabled is false. When live literals
 * are enabled, a getter fetches a State from liveLiteral on its first call, keeps it in the
 * matching nullable field, and returns state.value from then on.
 */
package com.taboola.android.demand_view.layouts

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal values of TBLCallToActionBorder; when live literals are enabled they are read through editable state
@OptIn(InternalComposeApi::class)
object `LiveLiterals$TBLCallToActionBorderKt` {

    /**
     * Defaults to 1; with live literals on, the returned State may later carry a different Int, so
     * callers get whatever that State holds at call time.
     */
    private var borderColorResId: Int = 1
    private var borderColorResIdState: State<Int>? = null

    private var borderRadius: Int = 5
    private var borderRadiusState: State<Int>? = null

    private var borderWidthDp: Int = 1
    private var borderWidthDpState: State<Int>? = null

    private var classValue: Int = 0
    private var classValueState: State<Int>? = null

    fun `Int$class_TBLCallToActionBorder`(): Int {
        if (!isLiveLiteralsEnabled) {
            return classValue
        }
        var state = classValueState
        // Null only until the first enabled call; after that the cached State is reused and the
        // liveLiteral call is skipped.
        if (state == null) {
            state = liveLiteral("Int\$class-TBLCallToActionBorder", classValue)
            classValueState = state
        }
        return state.value
    }

    fun `Int$param_borderColorResId$class_TBLCallToActionBorder`(): Int {
        if (!isLiveLiteralsEnabled) {
            return borderColorResId
        }
        var state = borderColorResIdState
        if (state == null) {
            state = liveLiteral("Int\$param-borderColorResId\$class-TBLCallToActionBorder", borderColorResId)
            borderColorResIdState = state
        }
        return state.value
    }

    fun `Int$param_borderRadius$class_TBLCallToActionBorder`(): Int {
        if (!isLiveLiteralsEnabled) {
            return borderRadius
        }
        var state = borderRadiusState
        if (state == null) {
            state = liveLiteral("Int\$param-borderRadius\$class-TBLCallToActionBorder", borderRadius)
            borderRadiusState = state
        }
        return state.value
    }

    /**
     * Example: with live literals disabled this returns 1; when enabled, the first call registers
     * 1 under the key below and returns 1 until that State changes.
     */
    fun `Int$param_borderWidthDp$class_TBLCallToActionBorder`(): Int {
        if (!isLiveLiteralsEnabled) {
            return borderWidthDp
        }
        var state = borderWidthDpState
        if (state == null) {
            state = liveLiteral("Int\$param-borderWidthDp\$class-TBLCallToActionBorder", borderWidthDp)
            borderWidthDpState = state
        }
        return state.value
    }
}
