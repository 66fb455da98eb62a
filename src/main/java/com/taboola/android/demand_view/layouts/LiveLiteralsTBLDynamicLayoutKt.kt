/*
 * Serves three Int literals: two padding values, both 0, and a class-level value of 8. Each getter
 * returns its field when live literals are disabled. When they are enabled, it returns the value
 * of a State obtained from liveLiteral and cached after first use.
 */
package com.taboola.android.demand_view.layouts

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal values of TBLDynamicLayout; when live literals are enabled they are read through editable state
@OptIn(InternalComposeApi::class)
object `LiveLiterals$TBLDynamicLayoutKt` {

    /**
     * Named for argument 0 of a setPadding call, which the Android View API treats as the left
     * padding; argument 2, below, is the right padding.
     */
    private var paddingLeft: Int = 0
    private var paddingLeftState: State<Int>? = null

    private var paddingRight: Int = 0
    private var paddingRightState: State<Int>? = null

    private var classValue: Int = 8
    private var classValueState: State<Int>? = null

    fun `Int$arg_0$call_setPadding$fun_$anonymous$$arg_0$call_apply$else$when$fun_setupCallToAction$class_TBLDynamicLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return paddingLeft
        }
        var state = paddingLeftState
        // Runs only on the first enabled call. This key must stay distinct from the arg-2 key,
        // since both literals default to 0 and liveLiteral tells them apart only by key.
        if (state == null) {
            state = liveLiteral("Int\$arg-0\$call-setPadding\$fun-\$anonymous\$\$arg-0\$call-apply\$else\$when\$fun-setupCallToAction\$class-TBLDynamicLayout", paddingLeft)
            paddingLeftState = state
        }
        return state.value
    }

    fun `Int$arg_2$call_setPadding$fun_$anonymous$$arg_0$call_apply$else$when$fun_setupCallToAction$class_TBLDynamicLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return paddingRight
        }
        var state = paddingRightState
        if (state == null) {
            state = liveLiteral("Int\$arg-2\$call-setPadding\$fun-\$anonymous\$\$arg-0\$call-apply\$else\$when\$fun-setupCallToAction\$class-TBLDynamicLayout", paddingRight)
            paddingRightState = state
        }
        return state.value
    }

    fun `Int$class_TBLDynamicLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return classValue
        }
        var state = classValueState
        if (state == null) {
            state = liveLiteral("Int\$class-TBLDynamicLayout", classValue)
            classValueState = state
        }
        return state.value
    }
}
