/*
 * Serves three Int literals, all 0: two padding arguments and a class-level value. Each getter
 * returns its private field while live literals are off. When they are on, it creates a State via
 * liveLiteral on the first call, stores it in the matching nullable field, and returns state.value
 * afterwards.
 */
package com.taboola.android.demand_view.layouts

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal values of TBLNdtvDemandLayout; when live literals are enabled they are read through editable state
@OptIn(InternalComposeApi::class)
object `LiveLiterals$TBLNdtvDemandLayoutKt` {

    private var paddingLeft: Int = 0
    private var paddingLeftState: State<Int>? = null

    /**
     * Argument 2 of setPadding, which is the right edge in the Android View API; argument 0,
     * above, is the left edge.
     */
    private var paddingRight: Int = 0
    private var paddingRightState: State<Int>? = null

    private var classValue: Int = 0
    private var classValueState: State<Int>? = null

    fun `Int$arg_0$call_setPadding$fun_$anonymous$$arg_0$call_apply$else$when$fun_setupCallToAction$class_TBLNdtvDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return paddingLeft
        }
        var state = paddingLeftState
        if (state == null) {
            state = liveLiteral("Int\$arg-0\$call-setPadding\$fun-\$anonymous\$\$arg-0\$call-apply\$else\$when\$fun-setupCallToAction\$class-TBLNdtvDemandLayout", paddingLeft)
            paddingLeftState = state
        }
        // Returns the State's current value, so with live literals on the result can differ from
        // the 0 held in paddingLeft.
        return state.value
    }

    fun `Int$arg_2$call_setPadding$fun_$anonymous$$arg_0$call_apply$else$when$fun_setupCallToAction$class_TBLNdtvDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return paddingRight
        }
        var state = paddingRightState
        if (state == null) {
            state = liveLiteral("Int\$arg-2\$call-setPadding\$fun-\$anonymous\$\$arg-0\$call-apply\$else\$when\$fun-setupCallToAction\$class-TBLNdtvDemandLayout", paddingRight)
            paddingRightState = state
        }
        return state.value
    }

    fun `Int$class_TBLNdtvDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return classValue
        }
        // Example: with live literals disabled this returns 0; when enabled, the first call
        // registers 0 under the class key and later calls return whatever that State holds.
        var state = classValueState
        if (state == null) {
            state = liveLiteral("Int\$class-TBLNdtvDemandLayout", classValue)
            classValueState = state
        }
        return state.value
    }
}
