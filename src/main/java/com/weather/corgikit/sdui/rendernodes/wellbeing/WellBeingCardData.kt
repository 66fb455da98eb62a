/*
 * Holds display and navigation values for one well-being card: a background colour, optional
 * image, text, risk, sponsor and page fields, a required page type, and navigation arguments
 * defaulting to an empty immutable map.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.context.NavigationParam
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

data class WellBeingCardData(
    val bgColor: Color,
    val bgUrl: String? = null,
    val iconUrl: String? = null,
    val title: String? = null,
    val spotlightAd: String? = null,
    val description: String? = null,
    val riskLevel: RiskLevel? = null,
    val sponsor: String? = null,
    val pageKey: String? = null,
    val wellBeingPageType: WellBeingPageType,
    val navigationArguments: ImmutableMap<NavigationParam, String> = persistentMapOf(),
)
