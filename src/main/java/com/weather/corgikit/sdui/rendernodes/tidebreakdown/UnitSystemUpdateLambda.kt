/*
 * Sets the model's unit system from a preference string, falling back to Imperial whenever from
 * returns null.
 */
package com.weather.corgikit.sdui.rendernodes.tidebreakdown

import com.weather.corgikit.context.AppState

internal class UnitSystemUpdateLambda(private val model: TideBreakdownViewModel) {
    suspend operator fun invoke(preference: String?) {
        model.unit = AppState.UnitSystem.from(preference)
            ?: AppState.UnitSystem.Imperial
    }
}
