/*
 * Holds six Int literals: two padding arguments of 0, three auto-size values (12, 35 and 2), and a
 * class-level 0. Fields and getters are not grouped by purpose, but each getter reads only its own
 * field pair. It returns the private value while live literals are disabled; when they are
 * enabled, it asks liveLiteral for a State on the first call, caches it, and returns its value.
 * Getters can be called in any order, since none depends on another's cache.
 */
package com.taboola.android.demand_view.layouts

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal values of TBLTimesOfIndiaDemandLayout; when live literals are enabled they are read through editable state
@OptIn(InternalComposeApi::class)
object `LiveLiterals$TBLTimesOfIndiaDemandLayoutKt` {

    /**
     * Argument 0 of setPadding, which the Android View API treats as the left padding; its
     * right-hand partner, paddingRight, is declared further down.
     */
    private var paddingLeft: Int = 0
    private var paddingLeftState: State<Int>? = null

    private var classValue: Int = 0
    private var classValueState: State<Int>? = null

    /**
     * Minimum of the auto-size range; a live edit must keep it above zero and below autoSizeMax
     * (35) for the TextView configuration call to accept it.
     */
    private var autoSizeMin: Int = 12
    private var autoSizeMinState: State<Int>? = null

    private var autoSizeMax: Int = 35
    private var autoSizeMaxState: State<Int>? = null

    private var paddingRight: Int = 0
    private var paddingRightState: State<Int>? = null

    /**
     * A step of 2 between auto-size candidates from 12 up toward 35; the configuration call
     * rejects a value of zero or less.
     */
    private var autoSizeStep: Int = 2
    private var autoSizeStepState: State<Int>? = null

    fun `Int$arg_0$call_setPadding$fun_$anonymous$$arg_0$call_apply$else$when$fun_setupCallToAction$class_TBLTimesOfIndiaDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return paddingLeft
        }
        var state = paddingLeftState
        if (state == null) {
            state = liveLiteral("Int\$arg-0\$call-setPadding\$fun-\$anonymous\$\$arg-0\$call-apply\$else\$when\$fun-setupCallToAction\$class-TBLTimesOfIndiaDemandLayout", paddingLeft)
            paddingLeftState = state
        }
        return state.value
    }

    fun `Int$arg_1$call_setAutoSizeTextTypeUniformWithConfiguration$fun_$anonymous$$arg_0$call_let$else$when$fun_setUpSponsoredLabel$class_TBLTimesOfIndiaDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return autoSizeMin
        }
        var state = autoSizeMinState
        if (state == null) {
            // Registers 12 under this key only when no State is cached yet.
            state = liveLiteral("Int\$arg-1\$call-setAutoSizeTextTypeUniformWithConfiguration\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when\$fun-setUpSponsoredLabel\$class-TBLTimesOfIndiaDemandLayout", autoSizeMin)
            autoSizeMinState = state
        }
        return state.value
    }

    fun `Int$arg_2$call_setAutoSizeTextTypeUniformWithConfiguration$fun_$anonymous$$arg_0$call_let$else$when$fun_setUpSponsoredLabel$class_TBLTimesOfIndiaDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return autoSizeMax
        }
        var state = autoSizeMaxState
        if (state == null) {
            state = liveLiteral("Int\$arg-2\$call-setAutoSizeTextTypeUniformWithConfiguration\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when\$fun-setUpSponsoredLabel\$class-TBLTimesOfIndiaDemandLayout", autoSizeMax)
            autoSizeMaxState = state
        }
        return state.value
    }

    /**
     * Declared between the auto-size getters but paired with the arg-0 padding getter. Its
     * position in the object has no effect, because each literal is found by its key.
     */
    fun `Int$arg_2$call_setPadding$fun_$anonymous$$arg_0$call_apply$else$when$fun_setupCallToAction$class_TBLTimesOfIndiaDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return paddingRight
        }
        var state = paddingRightState
        if (state == null) {
            state = liveLiteral("Int\$arg-2\$call-setPadding\$fun-\$anonymous\$\$arg-0\$call-apply\$else\$when\$fun-setupCallToAction\$class-TBLTimesOfIndiaDemandLayout", paddingRight)
            paddingRightState = state
        }
        return state.value
    }

    fun `Int$arg_3$call_setAutoSizeTextTypeUniformWithConfiguration$fun_$anonymous$$arg_0$call_let$else$when$fun_setUpSponsoredLabel$class_TBLTimesOfIndiaDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return autoSizeStep
        }
        var state = autoSizeStepState
        if (state == null) {
            state = liveLiteral("Int\$arg-3\$call-setAutoSizeTextTypeUniformWithConfiguration\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when\$fun-setUpSponsoredLabel\$class-TBLTimesOfIndiaDemandLayout", autoSizeStep)
            autoSizeStepState = state
        }
        return state.value
    }

    /**
     * Example: with live literals disabled this returns 0; when enabled, the first call creates
     * the State with 0 and each later call returns that State's current value.
     */
    fun `Int$class_TBLTimesOfIndiaDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return classValue
        }
        var state = classValueState
        if (state == null) {
            state = liveLiteral("Int\$class-TBLTimesOfIndiaDemandLayout", classValue)
            classValueState = state
        }
        return state.value
    }
}
