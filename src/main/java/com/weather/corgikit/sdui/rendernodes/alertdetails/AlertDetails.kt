/*
 * Bundles everything one alert details view needs into a single immutable value: text fields, an
 * optional tap action, an args map, optional phenomena and significance codes, an icon id, and
 * colors and padding.
 */
package com.weather.corgikit.sdui.rendernodes.alertdetails

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.actions.Action
import com.weather.resources.LightColors
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * Every parameter has a default, so callers pass only what they have and copy() can change single
 * fields; equality compares all nineteen fields, including args by content.
 */
data class AlertDetails(
    val onGovernmentAlertTap: Action? = null,
    val description: String = "",
    val key: String = "",
    val args: ImmutableMap<String, String> = persistentMapOf(),
    val alertText: String = "",
    val instruction: String = "",
    val disclaimer: String = "",
    val office: String = "",
    val source: String = "",
    val issuedDate: String = "",
    val phenomena: String? = null,
    val significance: String? = null,
    val icon: Int = 0,
    val navBarBackground: Color = Color.Transparent,
    val navBarPadding: Dp = 0.dp,
    val alertBackground: Color = Color.Transparent,
    val alertFontColor: Color = LightColors.panther,
    val alertIndicatorBackgroundColor: Color = Color.Transparent,
    val alertIndicatorOutlineColor: Color = Color.Transparent,
)
