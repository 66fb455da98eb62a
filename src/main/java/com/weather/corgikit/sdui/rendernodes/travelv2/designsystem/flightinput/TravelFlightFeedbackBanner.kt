/*
 * Renders a TravelFlightFeedback as a TravelInfoBanner. Both keys are translated here so that one
 * joined string can be passed as bodyText, while the raw keys and title arguments are still
 * forwarded to the banner, and the kind picks the tint and title colors.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import com.weather.corgikit.R
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.banner.TravelInfoBanner
import com.weather.corgikit.view.rememberTranslation
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * Flight warning/info band. Uses live-region semantics so TalkBack announces state changes
 * without moving focus.
 */
@Composable
internal fun TravelFlightFeedbackBanner(
    feedback: TravelFlightFeedback,
    testTag: String,
    modifier: Modifier = Modifier,
) {
    val isInfo = feedback.kind == TravelFlightFeedback.Kind.Info
    val title by rememberTranslation(feedback.titleKey, feedback.titleArgs)
    // Translated only when a body key exists; otherwise body is null and listOfNotNull drops it.
    val body = feedback.bodyKey?.let { key -> rememberTranslation(key).value }
    // Example: title "Delay" and body "Check status" give "Delay. Check status"; with no body the
    // string is just the title.
    val combinedForAccessibility = listOfNotNull(title, body).joinToString(". ")
    TravelInfoBanner(
        titleKey = feedback.titleKey,
        bodyKey = feedback.bodyKey,
        contentDescription = combinedForAccessibility,
        modifier = modifier
            .semantics(mergeDescendants = false) {
                // Polite lets current speech finish before the change is announced.
                liveRegion = LiveRegionMode.Polite
            }
            .testTagId(testTag),
        titleTranslations = feedback.titleArgs,
        icon = R.drawable.information,
        backgroundColor = if (isInfo) LightColors.whale1 else appColors.warningSubtle,
        contentColor = if (isInfo) LightColors.panther else LightColors.extreme,
        onClick = null,
    )
}
