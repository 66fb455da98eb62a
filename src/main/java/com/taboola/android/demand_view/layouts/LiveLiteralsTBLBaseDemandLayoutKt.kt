/*
 * Supplies four Boolean literals and one Int literal through getters that take no arguments, each
 * backed by a private value field and a nullable State field. Every getter follows the same path:
 * while isLiveLiteralsEnabled is false it returns the value field directly. Once live literals are
 * enabled, the first call gets a State from liveLiteral, caches it in the paired field, and
 * returns its current value. The five key strings passed to liveLiteral are all distinct, so each
 * literal gets its own State.
 */
package com.taboola.android.demand_view.layouts

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal values of TBLBaseDemandLayout; when live literals are enabled they are read through editable state
@OptIn(InternalComposeApi::class)
object `LiveLiterals$TBLBaseDemandLayoutKt` {

    /**
     * Returned as-is while live literals are off, and used as the starting value for liveLiteral
     * once they are on; nothing in this object reassigns it.
     */
    private var clipToOutlineElse: Boolean = true
    private var clipToOutlineElseState: State<Boolean>? = null

    private var equalsCondWhen: Boolean = true
    private var equalsCondWhenState: State<Boolean>? = null

    /**
     * Its key differs from the equalsCondWhen key only by cond-1, and it defaults to false where
     * that one defaults to true.
     */
    private var equalsCondWhenAlt: Boolean = false
    private var equalsCondWhenAltState: State<Boolean>? = null

    private var inflateAdView: Boolean = false
    private var inflateAdViewState: State<Boolean>? = null

    private var classValue: Int = 8
    private var classValueState: State<Int>? = null

    fun `Boolean$arg_0$call_setClipToOutline$else$when_1$fun_initializeCommonViews$class_TBLBaseDemandLayout`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return clipToOutlineElse
        }
        // Copied to a local so that the null check and the later state.value read use the same
        // reference.
        var state = clipToOutlineElseState
        if (state == null) {
            state = liveLiteral("Boolean\$arg-0\$call-setClipToOutline\$else\$when-1\$fun-initializeCommonViews\$class-TBLBaseDemandLayout", clipToOutlineElse)
            clipToOutlineElseState = state
        }
        return state.value
    }

    fun `Boolean$arg_1$call_EQEQ$cond$when_2$fun_initializeCommonViews$class_TBLBaseDemandLayout`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return equalsCondWhen
        }
        var state = equalsCondWhenState
        if (state == null) {
            state = liveLiteral("Boolean\$arg-1\$call-EQEQ\$cond\$when-2\$fun-initializeCommonViews\$class-TBLBaseDemandLayout", equalsCondWhen)
            equalsCondWhenState = state
        }
        return state.value
    }

    fun `Boolean$arg_1$call_EQEQ$cond_1$when_2$fun_initializeCommonViews$class_TBLBaseDemandLayout`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return equalsCondWhenAlt
        }
        var state = equalsCondWhenAltState
        if (state == null) {
            state = liveLiteral("Boolean\$arg-1\$call-EQEQ\$cond-1\$when-2\$fun-initializeCommonViews\$class-TBLBaseDemandLayout", equalsCondWhenAlt)
            equalsCondWhenAltState = state
        }
        return state.value
    }

    fun `Boolean$arg_2$call_inflate$set_adView$class_TBLBaseDemandLayout`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return inflateAdView
        }
        var state = inflateAdViewState
        if (state == null) {
            state = liveLiteral("Boolean\$arg-2\$call-inflate\$set-adView\$class-TBLBaseDemandLayout", inflateAdView)
            inflateAdViewState = state
        }
        return state.value
    }

    /**
     * Returns 8 while live literals are off; when they are on, the State starts at 8 and may later
     * hold another value.
     */
    fun `Int$class_TBLBaseDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return classValue
        }
        var state = classValueState
        if (state == null) {
            state = liveLiteral("Int\$class-TBLBaseDemandLayout", classValue)
            classValueState = state
        }
        return state.value
    }
}
