/*
 * Provides five Int literals: three auto-size text values, a margin for a constraint connect call,
 * and a class-level value. Every getter takes the same path. It returns its private field while
 * isLiveLiteralsEnabled is false, and otherwise fetches a State from liveLiteral on the first
 * call, caches it in the paired nullable field, and returns its value. Each getter has its own
 * cache field and its own key.
 */
package com.taboola.android.demand_view.layouts

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal values of TBLSkyNewsDemandLayout; when live literals are enabled they are read through editable state
@OptIn(InternalComposeApi::class)
object `LiveLiterals$TBLSkyNewsDemandLayoutKt` {

    /**
     * A minimum auto-size of 12, paired with a maximum of 25 and a step of 2. The TextView
     * auto-size configuration call rejects a minimum that is not below the maximum, and a step
     * that is not positive.
     */
    private var autoSizeMin: Int = 12
    private var autoSizeMinState: State<Int>? = null

    private var autoSizeMax: Int = 25
    private var autoSizeMaxState: State<Int>? = null

    private var autoSizeStep: Int = 2
    private var autoSizeStepState: State<Int>? = null

    /**
     * Named for argument 4 of a connect call; in the five-argument ConstraintSet.connect, that
     * position is the margin.
     */
    private var connectMargin: Int = 6
    private var connectMarginState: State<Int>? = null

    private var classValue: Int = 0
    private var classValueState: State<Int>? = null

    fun `Int$arg_1$call_setAutoSizeTextTypeUniformWithConfiguration$fun_$anonymous$$arg_0$call_apply$arg_0$call_$set_recommendationLabel$$fun_initializeAdditionalViews$class_TBLSkyNewsDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return autoSizeMin
        }
        var state = autoSizeMinState
        if (state == null) {
            state = liveLiteral("Int\$arg-1\$call-setAutoSizeTextTypeUniformWithConfiguration\$fun-\$anonymous\$\$arg-0\$call-apply\$arg-0\$call-\$set-recommendationLabel\$\$fun-initializeAdditionalViews\$class-TBLSkyNewsDemandLayout", autoSizeMin)
            autoSizeMinState = state
        }
        return state.value
    }

    fun `Int$arg_2$call_setAutoSizeTextTypeUniformWithConfiguration$fun_$anonymous$$arg_0$call_apply$arg_0$call_$set_recommendationLabel$$fun_initializeAdditionalViews$class_TBLSkyNewsDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return autoSizeMax
        }
        var state = autoSizeMaxState
        if (state == null) {
            state = liveLiteral("Int\$arg-2\$call-setAutoSizeTextTypeUniformWithConfiguration\$fun-\$anonymous\$\$arg-0\$call-apply\$arg-0\$call-\$set-recommendationLabel\$\$fun-initializeAdditionalViews\$class-TBLSkyNewsDemandLayout", autoSizeMax)
            autoSizeMaxState = state
        }
        return state.value
    }

    fun `Int$arg_3$call_setAutoSizeTextTypeUniformWithConfiguration$fun_$anonymous$$arg_0$call_apply$arg_0$call_$set_recommendationLabel$$fun_initializeAdditionalViews$class_TBLSkyNewsDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return autoSizeStep
        }
        var state = autoSizeStepState
        if (state == null) {
            state = liveLiteral("Int\$arg-3\$call-setAutoSizeTextTypeUniformWithConfiguration\$fun-\$anonymous\$\$arg-0\$call-apply\$arg-0\$call-\$set-recommendationLabel\$\$fun-initializeAdditionalViews\$class-TBLSkyNewsDemandLayout", autoSizeStep)
            autoSizeStepState = state
        }
        return state.value
    }

    fun `Int$arg_4$call_connect$branch$if$fun_updatingConstraintUponCTAVisibility$class_TBLSkyNewsDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return connectMargin
        }
        var state = connectMarginState
        // Created on the first enabled call; until then the field is null, and the disabled path
        // returns before reaching it.
        if (state == null) {
            state = liveLiteral("Int\$arg-4\$call-connect\$branch\$if\$fun-updatingConstraintUponCTAVisibility\$class-TBLSkyNewsDemandLayout", connectMargin)
            connectMarginState = state
        }
        return state.value
    }

    /**
     * Example: with live literals disabled this returns 0; when enabled, the State starts at 0 and
     * each call returns its current value.
     */
    fun `Int$class_TBLSkyNewsDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return classValue
        }
        var state = classValueState
        if (state == null) {
            state = liveLiteral("Int\$class-TBLSkyNewsDemandLayout", classValue)
            classValueState = state
        }
        return state.value
    }
}
