/*
 * Rates suitability on three levels by inverting impact: Low impact is Good, Moderate is Fair and
 * High is Poor.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import com.weather.corgikit.sdui.rendernodes.routines.ImpactLevel

enum class SuggestedTimeSuitability {
    Good,
    Fair,
    Poor,
    ;

    companion object {
        /**
         * The when is exhaustive, so a new ImpactLevel will not compile until it is mapped.
         */
        fun fromImpactLevel(impactLevel: ImpactLevel): SuggestedTimeSuitability {
            return when (impactLevel) {
                ImpactLevel.Low -> Good
                ImpactLevel.Moderate -> Fair
                ImpactLevel.High -> Poor
            }
        }
    }
}
