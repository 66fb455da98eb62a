/*
 * Supplies the auto-size minimum, maximum and step (12, 16 and 2) plus a class-level 0, each
 * through an Int getter. With isLiveLiteralsEnabled false, a getter returns its field. With it
 * true, the getter obtains a State from liveLiteral the first time, caches it in the paired
 * nullable field, and from then on returns that State's value.
 */
package com.taboola.android.demand_view.layouts

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal values of TBLTheWeatherChannelDemandLayout; when live literals are enabled they are read through editable state
@OptIn(InternalComposeApi::class)
object `LiveLiterals$TBLTheWeatherChannelDemandLayoutKt` {

    private var autoSizeMin: Int = 12
    private var autoSizeMinState: State<Int>? = null

    /**
     * The range from 12 to 16 spans 4 units, which is two steps of 2. The TextView auto-size call
     * needs this maximum to stay above the minimum.
     */
    private var autoSizeMax: Int = 16
    private var autoSizeMaxState: State<Int>? = null

    /**
     * The step of 2 must remain positive for the auto-size configuration to be accepted.
     */
    private var autoSizeStep: Int = 2
    private var autoSizeStepState: State<Int>? = null

    private var classValue: Int = 0
    private var classValueState: State<Int>? = null

    fun `Int$arg_1$call_setAutoSizeTextTypeUniformWithConfiguration$fun_$anonymous$$arg_0$call_let$else$when$fun_setUpSponsoredLabel$class_TBLTheWeatherChannelDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return autoSizeMin
        }
        var state = autoSizeMinState
        if (state == null) {
            state = liveLiteral("Int\$arg-1\$call-setAutoSizeTextTypeUniformWithConfiguration\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when\$fun-setUpSponsoredLabel\$class-TBLTheWeatherChannelDemandLayout", autoSizeMin)
            autoSizeMinState = state
        }
        return state.value
    }

    fun `Int$arg_2$call_setAutoSizeTextTypeUniformWithConfiguration$fun_$anonymous$$arg_0$call_let$else$when$fun_setUpSponsoredLabel$class_TBLTheWeatherChannelDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return autoSizeMax
        }
        var state = autoSizeMaxState
        // Runs only while the field is null, storing the State so that later calls skip
        // liveLiteral.
        if (state == null) {
            state = liveLiteral("Int\$arg-2\$call-setAutoSizeTextTypeUniformWithConfiguration\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when\$fun-setUpSponsoredLabel\$class-TBLTheWeatherChannelDemandLayout", autoSizeMax)
            autoSizeMaxState = state
        }
        return state.value
    }

    fun `Int$arg_3$call_setAutoSizeTextTypeUniformWithConfiguration$fun_$anonymous$$arg_0$call_let$else$when$fun_setUpSponsoredLabel$class_TBLTheWeatherChannelDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return autoSizeStep
        }
        var state = autoSizeStepState
        if (state == null) {
            state = liveLiteral("Int\$arg-3\$call-setAutoSizeTextTypeUniformWithConfiguration\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when\$fun-setUpSponsoredLabel\$class-TBLTheWeatherChannelDemandLayout", autoSizeStep)
            autoSizeStepState = state
        }
        return state.value
    }

    /**
     * Example: returns 0 when live literals are disabled; when enabled, the State begins at 0 and
     * later calls return its current value.
     */
    fun `Int$class_TBLTheWeatherChannelDemandLayout`(): Int {
        if (!isLiveLiteralsEnabled) {
            return classValue
        }
        var state = classValueState
        if (state == null) {
            state = liveLiteral("Int\$class-TBLTheWeatherChannelDemandLayout", classValue)
            classValueState = state
        }
        return state.value
    }
}
