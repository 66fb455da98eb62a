/*
 * Builds the allergy risk palette: riskColorScheme reads the isRiskBadgeV2Enabled feature flag and
 * returns either the V2 or the V1 builder's result as a RiskColorScheme. Each builder resolves app
 * color tokens during composition. Both builders pass the same color for a level's fill and for
 * its text.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.views.featureState
import com.weather.resources.appColors
import com.weather.resources.colorToken

/**
 * Dark variants for the V2 high and very high levels, defined here and not taken from appColors.
 */
private val highDarkMode = Color(0xFFFF4C00)

private val veryHighDarkMode = Color(0xFFFF1200)

@Composable
fun riskColorScheme(): RiskColorScheme {
    // Read through a Compose State delegate, so a change in the flag recomposes callers and swaps
    // the palette.
    val riskBadgeV2Enabled by featureState { isRiskBadgeV2Enabled }
    return if (riskBadgeV2Enabled) {
        riskColorsV2()
    } else {
        riskColorsV1()
    }
}

@Composable
fun riskColorsV1(): RiskColorsV1 {
    // Unknown and low both use the secondary color in V1, so those two levels cannot be told apart
    // by color.
    val secondary = appColors.secondary
    val warning = appColors.warning
    // In V1, only high and very high get separate light and dark tokens; secondary and warning are
    // used as they are.
    val high = appColors.colorToken(
        light = appColors.canyon,
        dark = appColors.desert,
    )
    val veryHigh = appColors.colorToken(
        light = appColors.veryLikely,
        dark = appColors.severe,
    )
    return RiskColorsV1(
        unknownRiskColor = secondary,
        lowRiskColor = secondary,
        moderateRiskColor = warning,
        highRiskColor = high,
        veryHighRiskColor = veryHigh,
        unknownRiskTextColor = secondary,
        lowRiskTextColor = secondary,
        moderateRiskTextColor = warning,
        highRiskTextColor = high,
        veryHighRiskTextColor = veryHigh,
    )
}

@Composable
fun riskColorsV2(): RiskColorsV2 {
    // In V2, each of the five levels has its own light and dark token pair.
    val unknownColor = appColors.colorToken(
        light = appColors.koala50,
        dark = appColors.koala60,
    )
    val lowColor = appColors.colorToken(
        light = appColors.iguana50,
        dark = appColors.alpine,
    )
    val moderateColor = appColors.colorToken(
        light = appColors.canary60,
        dark = appColors.plains,
    )
    val highColor = appColors.colorToken(
        light = appColors.lobster60,
        dark = highDarkMode,
    )
    val veryHighColor = appColors.colorToken(
        light = appColors.veryLikely,
        dark = veryHighDarkMode,
    )
    // Arguments are positional, so their order must match the RiskColorsV2 constructor;
    // each color appears twice, once for fill and once for text.
    return RiskColorsV2(
        unknownColor,
        lowColor,
        moderateColor,
        highColor,
        veryHighColor,
        unknownColor,
        lowColor,
        moderateColor,
        highColor,
        veryHighColor,
    )
}
