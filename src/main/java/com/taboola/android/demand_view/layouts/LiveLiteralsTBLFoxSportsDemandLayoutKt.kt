/*
 * Provides three auto-size text values (12, 35 and 2) and a class-level 0, each as an Int getter.
 * A getter returns its private field when isLiveLiteralsEnabled is false. Otherwise it looks up a
 * State through liveLiteral on the first call, caches it in the paired nullable field, and returns
 * the State's value. The three auto-size getters are read independently, so nothing here keeps
 * them consistent with one another.
 */
package com.taboola.android.demand_view.layouts

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal values of TBLFoxSportsDemandLayout; when live literals are enabled they are read through editable state
@OptIn(InternalComposeApi::class)
object `LiveLiterals$TBLFoxSportsDemandLayoutKt` {

    /**
     * Argument 1 of setAutoSizeTextTypeUniformWithConfiguration is the minimum size. TextView
     * rejects a configuration whose minimum is not below its maximum, so a live edit of 12 or 35
     * must keep that order.
     */
    private var autoSizeMin: Int = 12
    private var autoSizeMinState: State<Int>? = null

    private var autoSizeMax: Int = 35
    private var autoSizeMaxState: State<Int>? = null

    /**
     * Step between candidate sizes; it must stay above zero for that configuration to be accepted.
     */
    private var autoSizeStep: Int = 2
    private var autoSizeStepState: State<Int>? = null

    private var classValue: Int = 0
    private var classValueState: State<Int>? = null

    fun `Int$arg_1$call_setAutoSizeTextTypeUniformWithConfiguration$fun_$anonymous$$arg_0$call_run$else$when$fun_setUpSponsoredLabel$class_TBLFoxSportsDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return autoSizeMin
        }
        var state = autoSizeMinState
        if (state == null) {
            state = liveLiteral("Int\$arg-1\$call-setAutoSizeTextTypeUniformWithConfiguration\$fun-\$anonymous\$\$arg-0\$call-run\$else\$when\$fun-setUpSponsoredLabel\$class-TBLFoxSportsDemandLayout", autoSizeMin)
            autoSizeMinState = state
        }
        return state.value
    }

    fun `Int$arg_2$call_setAutoSizeTextTypeUniformWithConfiguration$fun_$anonymous$$arg_0$call_run$else$when$fun_setUpSponsoredLabel$class_TBLFoxSportsDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return autoSizeMax
        }
        var state = autoSizeMaxState
        if (state == null) {
            state = liveLiteral("Int\$arg-2\$call-setAutoSizeTextTypeUniformWithConfiguration\$fun-\$anonymous\$\$arg-0\$call-run\$else\$when\$fun-setUpSponsoredLabel\$class-TBLFoxSportsDemandLayout", autoSizeMax)
            autoSizeMaxState = state
        }
        return state.value
    }

    fun `Int$arg_3$call_setAutoSizeTextTypeUniformWithConfiguration$fun_$anonymous$$arg_0$call_run$else$when$fun_setUpSponsoredLabel$class_TBLFoxSportsDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return autoSizeStep
        }
        var state = autoSizeStepState
        // Seeds the State with 2; later changes to that State are returned by every subsequent
        // call.
        if (state == null) {
            state = liveLiteral("Int\$arg-3\$call-setAutoSizeTextTypeUniformWithConfiguration\$fun-\$anonymous\$\$arg-0\$call-run\$else\$when\$fun-setUpSponsoredLabel\$class-TBLFoxSportsDemandLayout", autoSizeStep)
            autoSizeStepState = state
        }
        return state.value
    }

    fun `Int$class_TBLFoxSportsDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return classValue
        }
        var state = classValueState
        if (state == null) {
            state = liveLiteral("Int\$class-TBLFoxSportsDemandLayout", classValue)
            classValueState = state
        }
        return state.value
    }
}
