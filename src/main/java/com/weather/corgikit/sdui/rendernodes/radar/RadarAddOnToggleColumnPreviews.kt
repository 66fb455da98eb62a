/*
 * Previews RadarAddOnToggleColumn in four setups on a dove background: two hand-built two-item
 * lists made with sampleAddOn, and the shared sampleAddOns list shown once with isEnabled false
 * and once with isEnabled true. Each preview passes its own no-op functions for add-on selection
 * and long click, so interaction changes nothing, and keeps parentFrameAlpha at 1f. Four more
 * previews call these inside RewriteTheme to show them themed.
 */
package com.weather.corgikit.sdui.rendernodes.radar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.maps.RadarSettingsViewModel
import com.weather.resources.RewriteTheme
import com.weather.resources.appColors
import kotlinx.collections.immutable.persistentListOf

/** Preview no-op; add-on selection has no effect here. */
private fun ignoreSampleColumnSelection(selection: RadarSettingsViewModel.AddOnSelection) = Unit

/**
 * Long-click no-op paired with ignoreSampleColumnSelection for the disabled sampleAddOns preview.
 */
private fun ignoreSampleColumnAction() = Unit

/** Preview no-op; add-on selection has no effect here. */
private fun ignoreLightningWindSelection(selection: RadarSettingsViewModel.AddOnSelection) = Unit

private fun ignoreLightningWindAction() = Unit

/** Preview no-op; add-on selection has no effect here. */
private fun ignoreWildfireWindstreamSelection(selection: RadarSettingsViewModel.AddOnSelection) = Unit

private fun ignoreWildfireWindstreamAction() = Unit

/** Preview no-op; add-on selection has no effect here. */
private fun ignoreSampleAddOnsSelection(selection: RadarSettingsViewModel.AddOnSelection) = Unit

private fun ignoreSampleAddOnsAction() = Unit

@Preview
@Composable
fun lightningWindColumn() {
    Box(Modifier.background(appColors.dove)) {
        // Builds the list inline so the column gets exactly two add-ons; both boolean arguments
        // are false here, while the wildfire/windstream column passes true as the last one.
        RadarAddOnToggleColumn(
            addOns = persistentListOf(
                sampleAddOn("lightning", "ic_lightning", false, false),
                sampleAddOn("wind", "ic_wind", false, false),
            ),
            onAddOnSelected = ::ignoreLightningWindSelection,
            parentFrameAlpha = 1f,
            isEnabled = true,
            onLongClick = ::ignoreLightningWindAction,
        )
    }
}

@Preview
@Composable
fun sampleAddOnsColumn() {
    Box(Modifier.background(appColors.dove)) {
        // Same sampleAddOns list as sampleAddOnsEnabledColumn but with isEnabled false, so the
        // pair shows the column in both enabled states.
        RadarAddOnToggleColumn(
            addOns = sampleAddOns,
            onAddOnSelected = ::ignoreSampleColumnSelection,
            parentFrameAlpha = 1f,
            isEnabled = false,
            onLongClick = ::ignoreSampleColumnAction,
        )
    }
}

@Preview
@Composable
fun wildfireWindstreamColumn() {
    Box(Modifier.background(appColors.dove)) {
        // The last sampleAddOn argument is true for both entries, unlike lightningWindColumn, and
        // the windstream entry reuses the ic_wind name also given to wind.
        RadarAddOnToggleColumn(
            addOns = persistentListOf(
                sampleAddOn("wildfire", "ic_wildfire", false, true),
                sampleAddOn("windstream", "ic_wind", false, true),
            ),
            onAddOnSelected = ::ignoreWildfireWindstreamSelection,
            parentFrameAlpha = 1f,
            isEnabled = true,
            onLongClick = ::ignoreWildfireWindstreamAction,
        )
    }
}

@Preview
@Composable
fun sampleAddOnsEnabledColumn() {
    Box(Modifier.background(appColors.dove)) {
        RadarAddOnToggleColumn(
            addOns = sampleAddOns,
            onAddOnSelected = ::ignoreSampleAddOnsSelection,
            parentFrameAlpha = 1f,
            isEnabled = true,
            onLongClick = ::ignoreSampleAddOnsAction,
        )
    }
}

@Preview
@Composable
fun lightningWindThemePreview() { RewriteTheme { lightningWindColumn() } }

@Preview
@Composable
fun sampleAddOnsColumnThemePreview() { RewriteTheme { sampleAddOnsColumn() } }

@Preview
@Composable
fun wildfireWindstreamThemePreview() { RewriteTheme { wildfireWindstreamColumn() } }

/**
 * Themed wrapper of sampleAddOnsEnabledColumn; its name drops "Enabled", while the disabled
 * column's wrapper is sampleAddOnsColumnThemePreview.
 */
@Preview
@Composable
fun sampleAddOnsThemePreview() { RewriteTheme { sampleAddOnsEnabledColumn() } }
