/*
 * Renders the insight and precipitation-chance text of the current conditions header and supplies
 * plain Dp helpers for trailing space and backfill ad placement. noAlertContentBottom yields the
 * content bottom that backfillAdTop takes as input, and backfillHeaderHeight and backfillStickyTop
 * size and pin the ad. MarqueeNotRequestedEffect writes to the shared LocalIMDisplayed state until
 * IM loading reports complete.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.dataviz.modules.SduiUtils
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalIMDisplayed
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.helios.ui.PremiumAdViewModel
import com.weather.resources.AppTheme
import com.weather.util.ui.testTagId

private val IM_BANNER_BOTTOM_PADDING = 30.dp

/** Top gap above the backfill ad, under the conditions heading. */
private val BACKFILL_TOP_GAP = 0.dp

/** Extra space a page alert title adds under the heading. */
private val ASSUMED_ALERT_EXTRA = 0.dp

/** Max height of the backfill ad. */
private val BACKFILL_MAX_HEIGHT = 250.dp

/** Distance of the sticky ad's top from the visible bottom of the screen. */
private val STICKY_AD_FROM_BOTTOM = 0.dp

// Gap added below the IM banner in the backfill header height.
private val BACKFILL_SHEET_GAP = 0.dp

@Composable
internal fun InsightMessage(modifier: Modifier = Modifier, insightMessage: String, color: Color) {
    // An empty message emits nothing, so no test-tagged node exists.
    if (insightMessage.isNotEmpty()) {
        LocalizedText(
            text = insightMessage,
            modifier = modifier.testTagId("currentConditionsInsightMessage"),
            style = AppTheme.typography.bodyMBold,
            color = color,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
internal fun PrecipitationChanceMessage(testTag: String, value: String?, color: Color) {
    // Null or empty emits neither the 8.dp spacer nor the text, so no gap is left behind.
    if (!value.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(8.dp))
        // The resource keyed by testTag is filled with value under the "value" argument.
        val text = SduiUtils.getLocalizedString(
            "value",
            value,
            LocalResourceProvider.current,
            testTag
        )
        LocalizedText(
            text = text,
            modifier = Modifier.testTagId("precipitationChanceMessage"),
            style = AppTheme.typography.bodyMRegular,
            color = color,
        )
    }
}

/**
 * Branch order matters: a failed load gives 0.dp even when an alert is shown. No alert with
 * sub-tabs at the bottom gives 8.dp, otherwise 16.dp.
 */
fun contentTrailingSpace(alertShown: Boolean, loadFailed: Boolean, subTabsAtBottom: Boolean): Dp = when {
    loadFailed -> 0.dp
    alertShown -> ALERT_BOTTOM_SPACING
    else -> alertSpacerHeight(subTabsAtBottom)
}

private val ALERT_BOTTOM_SPACING = 0.dp

fun alertSpacerHeight(subTabsAtBottom: Boolean): Dp = Dp((if (subTabsAtBottom) 8f else 16f))

fun backfillAdTop(noAlertContentBottom: Dp): Dp =
    Dp(value = noAlertContentBottom.value + ASSUMED_ALERT_EXTRA.value) + BACKFILL_TOP_GAP

fun backfillHeaderHeight(adHeight: Dp, conditionsBottom: Dp): Dp {
    // The ad counts as at most 250.dp, so a 300.dp ad adds 250.dp.
    val capped = adHeight.coerceAtMost(BACKFILL_MAX_HEIGHT)
    // A positive conditions bottom of 200.dp with a 300.dp ad gives 200 + 0 + 250 + 30 + 0 =
    // 480.dp. Zero or less falls back to the fixed IM height, shortened by however much the capped
    // ad is under 250.dp.
    return if (conditionsBottom > 0.dp) {
        conditionsBottom + BACKFILL_TOP_GAP + capped + IM_BANNER_BOTTOM_PADDING + BACKFILL_SHEET_GAP
    } else PremiumAdViewModel.DEFAULT_IM_FIXED_HEIGHT - BACKFILL_MAX_HEIGHT + capped
}

/**
 * A screen height of 800.dp with a 48.dp bottom inset gives 752.dp.
 */
fun backfillStickyTop(screenHeight: Dp, bottomInset: Dp): Dp = screenHeight - bottomInset - STICKY_AD_FROM_BOTTOM

/**
 * The latch is open if either flag is true.
 */
fun isImLatchOpen(openedForPlace: Boolean, isCurrentPage: Boolean): Boolean =
    openedForPlace || isCurrentPage

/**
 * Marks the marquee as not requested in [LocalIMDisplayed] while IM loading has not completed.
 * Re-runs whenever the loading-complete flag changes.
 */
@Composable
internal fun MarqueeNotRequestedEffect() {
    val imDisplayedDeprecated = LocalIMDisplayed.current
    val loadingComplete = imDisplayedDeprecated.value.loadingComplete
    LaunchedEffect(loadingComplete) {
        // The flag is read again inside the coroutine, so the write is skipped if loading
        // completed after the effect started.
        if (!imDisplayedDeprecated.value.loadingComplete) {
            imDisplayedDeprecated.value = marqueeNotRequested(imDisplayedDeprecated.value)
        }
    }
}

/** Content bottom without the alert: the alert's height and its spacer are taken away when an alert is shown. */
fun noAlertContentBottom(conditionsBottom: Dp, alertHeight: Dp, alertSpacer: Dp): Dp =
    if (alertHeight > 0.dp) conditionsBottom - alertHeight - alertSpacer else conditionsBottom
