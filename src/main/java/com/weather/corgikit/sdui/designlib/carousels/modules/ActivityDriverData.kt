/*
 * Holds the display data for one activity driver card: a required background color plus an
 * optional icon, title, risk level, target page key and navigation arguments.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.context.NavigationParam
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

data class ActivityDriverData(
    val iconUrl: String? = null,
    val bgColor: Color,
    val title: String? = null,
    val riskLevel: ActivityDriverRiskLevel? = null,
    val pageKey: String? = null,
    val navigationArguments: ImmutableMap<NavigationParam, String> = persistentMapOf(),
)
