/*
 * Private, parameterless composables that each draw one fixed piece of a profile diagnostics page:
 * English text through LocalizedText, or a Material back or overflow icon. Some set the panther
 * app color explicitly. The RowScope extensions keep LocalizedText's default color and can be
 * called only inside a row-scoped content lambda, such as a button's.
 */
package com.weather.corgikit.diagnostics.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.getAppColors

@Composable
private fun deactivateLabel() {
    LocalizedText(
        text = "Deactivate",
        color = getAppColors().panther,
    )
}

@Composable
private fun reactivateLabel() {
    LocalizedText(
        text = "Reactivate",
        color = getAppColors().panther,
    )
}

/**
 * No color argument, so the text uses LocalizedText's default color.
 */
@Composable
private fun RowScope.windstreamUpsellLabel() {
    LocalizedText(text = "Windstream Upsell")
}

@Composable
private fun RowScope.videoUpsellsLabel() {
    LocalizedText(text = "Video Upsells")
}

@Composable
private fun RowScope.snowfallUpsellLabel() {
    LocalizedText(text = "48h Snowfall Upsell")
}

/**
 * The AutoMirrored arrow flips in right-to-left layouts, and "Back" is its accessibility
 * description.
 */
@Composable
private fun backIcon() {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        "Back",
        tint = getAppColors().panther,
    )
}

@Composable
private fun enableAlertsLabel() {
    LocalizedText(
        text = "Enable Alert Subscription",
        color = getAppColors().panther,
    )
}

@Composable
private fun RowScope.buyLabel() {
    LocalizedText("Buy")
}

@Composable
private fun RowScope.radarUpsellLabel() {
    LocalizedText("72h Radar Upsell")
}

/**
 * This composable only shows the label text and performs no update itself.
 */
@Composable
private fun updateLabel() {
    LocalizedText(
        text = "Update (increment name)",
        color = getAppColors().panther,
    )
}

@Composable
private fun menuIcon() {
    Icon(
        Icons.Default.MoreVert,
        "Menu",
        tint = getAppColors().panther,
    )
}

@Composable
private fun deleteLabel() {
    LocalizedText(
        text = "Delete",
        color = getAppColors().panther,
    )
}
