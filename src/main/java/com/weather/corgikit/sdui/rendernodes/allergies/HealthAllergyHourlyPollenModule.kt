/*
 * Renders an hourly pollen module on a server-driven screen. The entry composable collects UI
 * state from a view model keyed by node id and location. It also supplies the two upsell
 * callbacks, which set an analytics context value, log a click and open the premium upsell. The
 * stateless content composable holds the selected bar index and clamps it to the current bar list.
 * It shows the conditions header for that bar, then either the full chart or a gated overlay, and
 * draws nothing while loading or on error.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.rendernodes.risk.Risk
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import org.koin.compose.koinInject
import java.time.LocalDateTime

@Composable
fun HealthAllergyHourlyPollenModule(
    _id: String,
    title: String?,
    location: String?,
    modifier: Modifier = Modifier,
    staticAssetsActionsRepo: StaticAssetsActionsRepo = koinInject(),
    logger: AnalyticsLogger = koinInject(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // changes made while the screen is in the background are picked up on return.
    val uiState by HealthAllergyHourlyViewModel.get(_id, location).uiState.collectAsStateWithLifecycle()

    // Each upsell callback sets sourceUpsellPlacement before it logs the event and navigates, so
    // the context value is already in place for both calls.
    HealthAllergyHourlyContent(
        uiState = uiState,
        title = title,
        onLockedBarTapped = {
            logger.setContextValue("sourceUpsellPlacement", "hourly-pollen-locked-area")
            logger.logEvent(
                InteractionEvent(
                    interactionType = InteractionEvent.InteractionType.Click,
                    moduleId = ViewDataProvider.NodeId(_id),
                    interactionElement = "hourly-pollen-locked-area",
                ),
            )
            staticAssetsActionsRepo.actions.value.navigateToPremiumUpsell()
        },
        onUpgradeButtonTapped = {
            logger.setContextValue("sourceUpsellPlacement", "hourly-pollen-upgradebutton")
            logger.logEvent(
                InteractionEvent(
                    interactionType = InteractionEvent.InteractionType.Click,
                    moduleId = ViewDataProvider.NodeId(_id),
                    interactionElement = "hourly-pollen-upgrade-button",
                ),
            )
            staticAssetsActionsRepo.actions.value.navigateToPremiumUpsell()
        },
        modifier = modifier,
        nodeId = _id,
        logger = logger,
    )
}

@Composable
fun HealthAllergyHourlyContent(
    uiState: HealthAllergyHourlyViewModel.UiState,
    title: String?,
    onLockedBarTapped: () -> Unit,
    onUpgradeButtonTapped: () -> Unit,
    modifier: Modifier = Modifier,
    nodeId: String? = "",
    logger: AnalyticsLogger = koinInject(),
) {
    // rememberSaveable keeps the selection across recreation, but previousIndex uses plain
    // remember and resets to -1, so the first selection after recreation is logged even if it is
    // the same bar.
    var selectedIndex by rememberSaveable { mutableIntStateOf(0) }
    // Last bar index reported to analytics, so repeated selections of the same bar are not logged again
    var previousIndex by remember { mutableIntStateOf(-1) }

    when (uiState) {
        is HealthAllergyHourlyViewModel.UiState.Loading -> {}
        is HealthAllergyHourlyViewModel.UiState.Error -> {}
        is HealthAllergyHourlyViewModel.UiState.Success -> {
            // An empty bar list has lastIndex -1. Raising it to 0 keeps coerceIn's range valid,
            // because coerceIn throws when the maximum is below the minimum.
            val lastIndex = uiState.window.bars.lastIndex.coerceAtLeast(0)
            // A saved index can point past a newer, shorter list. For example, index 30 with 24
            // bars clamps to 23.
            val clampedIndex = selectedIndex.coerceIn(0, lastIndex)

            // totalDrag picks the Drag interaction type over Click. The selection always updates,
            // but an event is logged only when the index differs from the last one logged.
            val onBarSelected: (Int, Boolean) -> Unit = { index, totalDrag ->
                if (index != previousIndex) {
                    previousIndex = index
                    // previousIndex is updated even when no bar exists at the index, so nothing is
                    // logged until a different index is chosen.
                    uiState.window.bars.getOrNull(index)?.let { bar ->
                        logger.logEvent(
                            InteractionEvent(
                                interactionType = if (totalDrag) InteractionEvent.InteractionType.Drag else InteractionEvent.InteractionType.Click,
                                moduleId = ViewDataProvider.NodeId(nodeId.orEmpty()),
                                interactionElement = "hourly-pollen-chart-bar",
                                additionalAttributes = bar.toBarTapAnalyticsAttributes(index),
                            )
                        )
                    }
                }
                selectedIndex = index
            }

            Column(modifier = modifier.testTagId("healthAllergyHourlyModule")) {
                PollenSectionHeader(title)
                Spacer(Modifier.height(16.dp))
                // When the list is empty, getOrNull returns null and the conditions header is
                // skipped, while the section header and spacer still render.
                uiState.window.bars.getOrNull(clampedIndex)?.let { bar ->
                    HourlyPollenConditionsHeader(bar, Modifier.padding(bottom = 16.dp))
                }
                // Both branches get the same bars, axis label indices, clamped selection and
                // selection callback. Only the gated overlay also gets the two upsell callbacks.
                if (uiState.isPremium) {
                    HourlyPollenBarChart(
                        uiState.window.bars,
                        uiState.window.axisLabelIndices,
                        clampedIndex,
                        onBarSelected,
                    )
                } else {
                    HourlyPollenGatedOverlay(
                        uiState.window.bars,
                        uiState.window.axisLabelIndices,
                        clampedIndex,
                        onBarSelected,
                        onLockedBarTapped,
                        onUpgradeButtonTapped,
                    )
                }
            }
        }
    }
}

@ScreenClasses
@Composable
private fun HealthAllergyHourlyContentPremiumPreview() {
    // PreviewDependencyProvider wraps the content, and the content's default logger comes from
    // koinInject.
    PreviewDependencyProvider {
        HealthAllergyHourlyContent(
            uiState = previewSuccessState(isPremium = true),
            title = "Hourly Pollen",
            onLockedBarTapped = {},
            onUpgradeButtonTapped = {},
        )
    }
}

@ScreenClasses
@Composable
private fun HealthAllergyHourlyContentNonPremiumPreview() {
    PreviewDependencyProvider {
        HealthAllergyHourlyContent(
            uiState = previewSuccessState(isPremium = false),
            title = "Hourly Pollen",
            onLockedBarTapped = {},
            onUpgradeButtonTapped = {},
        )
    }
}

@ScreenClasses
@Composable
private fun HealthAllergyHourlyContentMissingDataPreview() {
    PreviewDependencyProvider {
        HealthAllergyHourlyContent(
            uiState = previewSuccessStateWithGaps(),
            title = "Hourly Pollen",
            onLockedBarTapped = {},
            onUpgradeButtonTapped = {},
        )
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// Preview helpers
// ─────────────────────────────────────────────────────────────────────────────

private fun previewSuccessState(isPremium: Boolean): HealthAllergyHourlyViewModel.UiState.Success {
    // The fixed start time gives hour labels that stay the same on every preview render.
    val baseDt = LocalDateTime.of(2024, 6, 1, 13, 0)
    val axisLabels = persistentListOf(0, 6, 12, 18)
    // For i = 10, (410 % 800) + 100 = 510, which is above 400, so the bar is High with height 510
    // / 900 ≈ 0.57. Counts stay in 100..899, so the coercion never clips.
    val bars = (0 until 24).map { i ->
        val isLocked = !isPremium && i >= 2
        val value = ((i * 41) % 800) + 100
        val risk = when {
            value > 700 -> Risk.VeryHigh
            value > 400 -> Risk.High
            value > 150 -> Risk.Moderate
            else -> Risk.Low
        }
        HourBar(
            hour = baseDt.plusHours(i.toLong()),
            risk = risk,
            count = value,
            conditionIcon = 32,
            conditionText = "Partly Cloudy",
            heightFraction = (value.toFloat() / 900f).coerceIn(0f, 1f),
            isNow = (i == 0),
            dayOfWeekLabel = null,
            locked = isLocked,
            missing = false,
        )
    }.toImmutableList()
    // The Success state wraps the bars and the fixed axis labels at indices 0, 6, 12 and 18.
    return HealthAllergyHourlyViewModel.UiState.Success(
        window = HourlyPollenWindowResult(bars = bars, axisLabelIndices = axisLabels),
        isPremium = isPremium,
    )
}

private fun previewSuccessStateWithGaps(): HealthAllergyHourlyViewModel.UiState.Success {
    val baseDt = LocalDateTime.of(2024, 6, 1, 13, 0)
    val axisLabels = persistentListOf(0, 6, 12, 18)
    val bars = (0 until 24).map { i ->
        val isNoData = (i % 5 == 0) && (i > 0)
        // A null count marks the gap, and the rest of the code branches on it.
        val pollenCount = if (isNoData) null else ((i * 41) % 800) + 100
        val risk = when {
            // The null check comes first, so the later comparisons only see non-null counts.
            pollenCount == null -> Risk.Unknown
            pollenCount > 700 -> Risk.VeryHigh
            pollenCount > 400 -> Risk.High
            pollenCount > 150 -> Risk.Moderate
            else -> Risk.Low
        }
        // Gap bars get zero height, Unknown risk and missing = true, with no condition icon or
        // text on any bar.
        HourBar(
            hour = baseDt.plusHours(i.toLong()),
            risk = risk,
            count = pollenCount,
            conditionIcon = null,
            conditionText = null,
            heightFraction = if (pollenCount != null) {
                (pollenCount.toFloat() / 900f).coerceIn(0f, 1f)
            } else 0f,
            isNow = (i == 0),
            dayOfWeekLabel = null,
            locked = false,
            missing = isNoData,
        )
    }.toImmutableList()
    // isPremium is true here, so the missing-data preview draws the full chart and not the gated
    // overlay.
    return HealthAllergyHourlyViewModel.UiState.Success(
        window = HourlyPollenWindowResult(bars = bars, axisLabelIndices = axisLabels),
        isPremium = true,
    )
}
