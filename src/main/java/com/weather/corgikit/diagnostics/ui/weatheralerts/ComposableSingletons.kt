/*
 * Holds two stateless composable lambdas for a weather-alerts search field: a localized
 * placeholder hint in translucent panther colour and a clear icon tinted panther.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors

/**
 * Alpha 0.6 dims the placeholder relative to the full-opacity icon tint below.
 */
internal val searchPlaceholder: @Composable () -> Unit = {
    LocalizedText(
        text = "Search event, area, state…",
        style = AppTheme.typography.bodyMRegular,
        color = getAppColors().panther.copy(alpha = 0.6f)
    )

    Unit
};

internal val clearIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Clear,
        contentDescription = "Clear search",
        tint = getAppColors().panther
    )

    Unit
};
