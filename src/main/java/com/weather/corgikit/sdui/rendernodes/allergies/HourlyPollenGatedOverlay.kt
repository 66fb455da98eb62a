/*
 * Draws the gated hourly pollen chart: a marker row for the selected hour, a 104dp bar area with
 * an upgrade pill centered on top, a connector drawn over that area, and axis labels below. The
 * caller owns the selection. `selectedIndex` comes in, and taps report back through the callbacks
 * only after `HourlyChartInteraction` has resolved them with `isPremium` fixed to false. Locked
 * hours draw as full-height neutral placeholders and unlocked hours as risk-colored bars scaled by
 * their height fraction. The previews feed the composable 24 synthetic bars, of which only the
 * first two are unlocked.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.risk.Risk
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

import java.time.LocalDateTime

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Gated variant of the hourly pollen chart for free users: locked hours render as neutral
 * placeholder bars, unlocked hours as risk-colored bars, and an upgrade pill is centered over
 * the bars.
 *
 * Taps are resolved through [HourlyChartInteraction]: a real bar updates the selection via
 * [onSelectIndex]; a locked bar or the upgrade pill calls its callback when onboarding should
 * be launched.
 */
@Composable
fun HourlyPollenGatedOverlay(
    bars: ImmutableList<HourBar>,
    axisLabelIndices: ImmutableList<Int>,
    selectedIndex: Int,
    onSelectIndex: (Int, Boolean) -> Unit,
    onLockedBarTapped: () -> Unit,
    onUpgradeButtonTapped: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once here and passed to every `RealBar`, so only the selected bar's dashed border uses
    // it.
    val borderColor = appColors.panther
    Column(
        modifier = modifier.testTagId("hourlyGatedOverlay"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Sits above the bar area and gets the same bars and selection, so the marker follows
        // `selectedIndex` without any state of its own.
        SelectedHourMarkerRow(bars = bars, selectedIndex = selectedIndex)
        // This Box exists so `SelectedBarConnector` can be stacked on the spacer and bar area
        // through `matchParentSize` without adding to the layout height.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Leaves a fixed gap between the marker row and the bars, and the connector
                // overlay also spans this gap.
                Spacer(modifier = Modifier.height(TOOLTIP_BAR_GAP))
                // Resolved once outside the loop; every placeholder bar shares this one
                // accessibility label.
                val lockedA11y =
                    LocalResourceProvider.current.string(
                        "WellBeing:hourlyLockedAccessibility",
                    )
                // The 104dp height must match the height passed to `SelectedBarConnector`, or the
                // connector and the bars would disagree about the bar area.
                Box(
                    modifier = Modifier.fillMaxWidth().height(104.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Bottom alignment lets real bars shorter than full height grow upward from a
                    // common baseline.
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        // A spacer goes only between bars, so N bars get N-1 gaps. For example, 24
                        // bars use 23 × 2dp = 46dp of gaps, and `weight(1f)` splits the rest of
                        // the width equally.
                        bars.forEachIndexed { index, bar ->
                            if (index > 0) Spacer(modifier = Modifier.width(BAR_GAP))
                            if (bar.locked) {
                                // A locked tap never changes the selection. It only calls
                                // `onLockedBarTapped` when the resolution asks for onboarding.
                                PlaceholderBar(
                                    label = lockedA11y,
                                    onClick = {
                                        val resolution =
                                            HourlyChartInteraction.resolve(
                                                isPremium = false,
                                                selectedIndex = selectedIndex,
                                                targetIndex = index,
                                                isTargetLocked = true,
                                            )
                                        if (resolution.launchOnboarding) onLockedBarTapped()
                                    },
                                    modifier = Modifier.weight(1f),
                                )
                            } else {
                                // A real bar tap always reports `resolution.newSelectedIndex` with
                                // false as the second argument, even when the index is unchanged.
                                RealBar(
                                    bar = bar,
                                    isSelected = index == selectedIndex,
                                    borderColor = borderColor,
                                    onClick = {
                                        val resolution =
                                            HourlyChartInteraction.resolve(
                                                isPremium = false,
                                                selectedIndex = selectedIndex,
                                                targetIndex = index,
                                                isTargetLocked = false,
                                            )
                                        onSelectIndex(resolution.newSelectedIndex, false)
                                    },
                                    modifier = Modifier.weight(1f),
                                )
                            }
                        }
                    }
                    // As the second child of a centered Box, the pill is placed over the middle of
                    // the bar row and drawn above the bars.
                    UpgradePill(
                        onClick = {
                            if (
                                HourlyChartInteraction.onUpgradeButtonTap(selectedIndex)
                                    .launchOnboarding
                            ) {
                                // Like the locked bars, the pill only reaches its callback when
                                // the resolution's `launchOnboarding` is true.
                                onUpgradeButtonTapped()
                            }
                        },
                    )
                }
            }
            // Added last, so it draws over the bars and the pill. The height is passed
            // positionally and must stay equal to the bar area height above.
            SelectedBarConnector(
                bars = bars,
                selectedIndex = selectedIndex,
                104.dp,
                modifier = Modifier.matchParentSize(),
            )
        }
        // A fixed 4dp gap separates the connector area from the axis labels.
        Spacer(modifier = Modifier.height(4.dp))
        // Labels appear only at the positions in `axisLabelIndices`, which index into `bars`.
        HourlyPollenAxisLabels(
            bars = bars,
            axisLabelIndices = axisLabelIndices,
        )
    }
}

/**
 * Neutral `cardBackground` placeholder bar for a locked hour, with 4dp rounded top corners.
 */
@Composable
private fun PlaceholderBar(label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Takes no bar data and always fills the full height, so a locked hour shows no value. Its
    // only readable content is the `contentDescription` label.
    Box(
        modifier =
            modifier
                .fillMaxHeight()
                .clip(
                    RoundedCornerShape(
                        topStart = PLACEHOLDER_TOP_CORNER_RADIUS,
                        topEnd = PLACEHOLDER_TOP_CORNER_RADIUS,
                    )
                )
                .background(appColors.cardBackground)
                .clickable(onClick = onClick)
                .semantics { contentDescription = label }
                .testTagId("hourlyGatedPlaceholderBar"),
    )
}

/**
 * A real hour, colored by its risk (or `cardBackground` when its data is missing). The selected
 * bar gets a dashed border.
 */
@Composable
private fun RealBar(
    bar: HourBar,
    isSelected: Boolean,
    borderColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The `when` is used as a value with no else branch, so every `Risk` case must be listed.
    // Neutral and Unknown share `unknownRiskColor`.
    val color =
        when (bar.risk) {
            Risk.Neutral -> riskColorScheme().unknownRiskColor
            Risk.Low -> riskColorScheme().lowRiskColor
            Risk.Moderate -> riskColorScheme().moderateRiskColor
            Risk.High -> riskColorScheme().highRiskColor
            Risk.VeryHigh -> riskColorScheme().veryHighRiskColor
            Risk.Unknown -> riskColorScheme().unknownRiskColor
        }
    // The height fraction is applied before the clip, so the rounded corners sit on the shortened
    // bar. For example, a fraction of 0.5 in the 104dp row gives a 52dp bar.
    val windowModifier =
        modifier
            .fillMaxHeight(bar.displayHeightFraction)
            .clip(
                RoundedCornerShape(
                    topStart = REAL_BAR_TOP_CORNER_RADIUS,
                    topEnd = REAL_BAR_TOP_CORNER_RADIUS,
                )
            )
    // The missing flag wins over the risk color, so a missing hour keeps its height but is drawn
    // in `cardBackground`.
    Box(
        modifier =
            windowModifier
                .background(if (bar.missing) appColors.cardBackground else color)
                .then(
                    if (isSelected) {
                        // The border is added only for the selected bar.
                        Modifier.drawWithDashedBorder(
                            color = borderColor,
                            strokeWidth = SELECTED_BORDER_WIDTH,
                        )
                    } else {
                        // The empty `Modifier` leaves the chain unchanged for unselected bars.
                        Modifier
                    }
                )
                .clickable(onClick = onClick)
                .testTagId("hourlyGatedRealBar"),
    )
}

/** Centered upgrade pill with a lock icon and the localized upgrade label. */
@Composable
private fun UpgradePill(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The clip comes before the background, so the gradient follows the pill shape. The click
    // comes before the padding, so the padded edges are tappable too. `RoundedCornerShape(50)`
    // rounds each end by half the height.
    Row(
        modifier =
            modifier
                .heightIn(min = UPGRADE_PILL_MIN_HEIGHT)
                .clip(RoundedCornerShape(50))
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            LightColors.bluebird50,
                            LightColors.urchinViolet50,
                        )
                    )
                )
                .clickable(onClick = onClick)
                .padding(start = 12.dp, end = 16.dp)
                .testTagId("hourlyUpgradeButton"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // `contentDescription` is null because the text next to the icon already carries the
        // meaning.
        Icon(
            painter = painterResource(id = R.drawable.ic_locked),
            contentDescription = null,
            modifier = Modifier.size(UPGRADE_PILL_ICON_SIZE),
            tint = Color.White,
        )
        // A fixed 6dp space separates the lock icon from the label.
        Spacer(modifier = Modifier.width(6.dp))
        // `fontSize` and `fontWeight` override the base style, so the label stays 16sp bold
        // whatever `bodyMBold` defines.
        LocalizedText(
            "Premium:upgrade",
            style =
                AppTheme.typography.bodyMBold.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                ),
            color = Color.White,
        )
    }
}

/**
 * The space between adjacent bars; the weights share out whatever width is left.
 */
private val BAR_GAP = 2.dp
/**
 * Placeholders have larger top corners than real bars, which use 2dp.
 */
private val PLACEHOLDER_TOP_CORNER_RADIUS = 4.dp
private val REAL_BAR_TOP_CORNER_RADIUS = 2.dp
/**
 * Stroke width of the dashed border on the selected real bar.
 */
private val SELECTED_BORDER_WIDTH = 2.dp

/**
 * The pill grows taller when its label needs more room but never goes below 48dp.
 */
private val UPGRADE_PILL_MIN_HEIGHT = 48.dp

/**
 * Size of the lock icon inside the pill.
 */
private val UPGRADE_PILL_ICON_SIZE = 16.dp

/**
 * The axis label positions HourlyPollenWindow gives a 24-bar window (every sixth bar and the
 * last), used by the previews.
 */
private val HOURLY_AXIS_LABEL_POSITIONS = listOf(0, 6, 12, 18, 23)

/**
 * Default strings and selection on the first hour, which is a real bar.
 */
@ScreenClasses
@Composable
private fun HourlyPollenGatedOverlayLightPreview() {
    PreviewDependencyProvider {
        HourlyPollenGatedOverlay(
            bars = previewGatedBars(),
            axisLabelIndices = HOURLY_AXIS_LABEL_POSITIONS.toImmutableList(),
            selectedIndex = 0,
            onSelectIndex = { _, _ -> },
            onLockedBarTapped = {},
            onUpgradeButtonTapped = {},
        )
    }
}

/**
 * Replaces the upgrade label with a much longer string to show how the pill handles long text.
 */
@ScreenClasses
@Composable
private fun HourlyPollenGatedOverlayLargeFontPreview() {
    // Only the "Premium:upgrade" key is overridden, so other strings come from the preview's
    // default resources.
    PreviewDependencyProvider(
        resourceProvider =
            PreviewResourceProvider(strings = mapOf("Premium:upgrade" to "Upgrade Now for Premium Access"))
    ) {
        HourlyPollenGatedOverlay(
            bars = previewGatedBars(),
            axisLabelIndices = HOURLY_AXIS_LABEL_POSITIONS.toImmutableList(),
            selectedIndex = 0,
            onSelectIndex = { _, _ -> },
            onLockedBarTapped = {},
            onUpgradeButtonTapped = {},
        )
    }
}

/**
 * The body is the same as the light preview's.
 */
@ScreenClasses
@Composable
private fun HourlyPollenGatedOverlayDarkPreview() {
    PreviewDependencyProvider {
        HourlyPollenGatedOverlay(
            bars = previewGatedBars(),
            axisLabelIndices = HOURLY_AXIS_LABEL_POSITIONS.toImmutableList(),
            selectedIndex = 0,
            onSelectIndex = { _, _ -> },
            onLockedBarTapped = {},
            onUpgradeButtonTapped = {},
        )
    }
}

/**
 * Preview data: 24 hours starting at 13:00; the first two hours are real bars, the rest locked.
 */
private fun previewGatedBars(): ImmutableList<HourBar> {
    val firstHour = LocalDateTime.of(2024, 6, 1, 13, 0)
    // Builds one bar for each offset from 0 through 23.
    return (0 until 24).map { hourOffset ->
            val locked = hourOffset >= 2
            // Gives values from 100 to 899. For example, offset 0 gives 100 (Low), offset 4 gives
            // 264 (Moderate), offset 10 gives 510 (High) and offset 15 gives 715 (VeryHigh).
            val pollenValue = 100 + ((hourOffset * 41) % 800)
            // Each bar is one hour after the previous one, starting at 13:00.
            val forecastHour = firstHour.plusHours(hourOffset.toLong())
            // The arguments are positional, so their order must match the `HourBar` constructor
            // exactly.
            HourBar(
                forecastHour,
                when {
                    // The thresholds are checked from the top down, so a value lands in the
                    // highest band it exceeds. A value of exactly 150 still counts as Low.
                    pollenValue > 700 -> Risk.VeryHigh
                    pollenValue > 400 -> Risk.High
                    pollenValue > 150 -> Risk.Moderate
                    else -> Risk.Low
                },
                pollenValue,
                null,
                null,
                (pollenValue / 900f).coerceIn(0f, 1f),
                hourOffset == 0,
                null,
                locked,
                false,
            )
        }
        .toImmutableList()
}
