/*
 * Builds screen-reader descriptions for allergy risk badges from localized strings looked up
 * through the composition's resource provider. Unknown risk falls back to a data-unavailable
 * string, and every getter must be read inside composition.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.rendernodes.risk.Risk
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.util.ui.ResourceProvider

object AllergiesContentDescriptionHelper {

    val pollenValueDataMissingContentDescription: String
        @Composable get() = resourceProvider.string("Common:dataUnavailable")

    private val resourceProvider: ResourceProvider
        @Composable get() = LocalResourceProvider.current

    @Composable
    fun getRiskBadgeContentDescription(risk: Risk, riskTextKey: String): String {
        // An unknown risk never looks up riskTextKey and reuses the missing-data text.
        return if (risk != Risk.Unknown) {
            val type = resourceProvider.string(riskTextKey)
            resourceProvider.string("WellBeing:riskBadgeAccessibilityDescription", mapOf("type" to type))
        } else pollenValueDataMissingContentDescription
    }
}
