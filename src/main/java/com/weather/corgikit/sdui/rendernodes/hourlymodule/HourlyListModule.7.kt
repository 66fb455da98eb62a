/*
 * Binds a HourlyListViewModel to the HourlyList composable and supplies a loading shimmer and
 * previews. HourlyListModuleContent reads expansion state and data from the view model. It wraps
 * view model calls in remembered lambdas and decides whether the premium upsell shows. Small
 * helpers pull row fields and format wind text. The previews render under
 * PreviewDependencyProvider.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.rendernodes.daily.dailyHeaderShimmerColors
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.utils.formatMphOrKph
import com.weather.corgikit.utils.smartratingsprompt.SmartRatingsPromptViewModel
import com.weather.resources.AppTheme
import com.weather.util.ui.compose.ShimmerConfig
import com.weather.util.ui.compose.ShimmerContainer
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.koinInject

/**
 * HourlyList gets two lists: viewModel.hourlyDataList and the caller's list, with null becoming an
 * empty list. Each lambda is remembered against the objects it calls, so HourlyList keeps the same
 * callback instances across recompositions until one of those objects changes.
 */
@Composable
private fun HourlyListModuleContent(
    screenName: String,
    viewModel: HourlyListViewModel,
    hourlyDataList: ImmutableList<HourlyRowViewData>?,
    nodeDefinition: SduiNodeDefinition,
    screenWidth: Int?,
    backdropSubtitle: String?,
    premiumUpsellMessage: String,
    actions: StaticAssetsActionsRepo,
    analyticsLogger: AnalyticsLogger,
    smartRatingsPromptViewModel: SmartRatingsPromptViewModel,
    startSpacing: Dp,
    topSpacing: Dp,
    endSpacing: Dp,
    bottomSpacing: Dp,
    hasNavigatedToNext: Boolean,
    uiState: HourlyListViewModel.LoadState,
    isPremiumUpsellDismissed: Boolean,
) {
    val expandedStates = viewModel.isExpanded
    // The radar upsell shows only when hasNavigatedToNext is true, the message is non-blank and it
    // hasn't been dismissed. A message of only spaces hides it even after navigation. The backdrop
    // scroll callback does nothing.
    HourlyList(
        screenClasses = screenName,
        expandedStates = expandedStates,
        isUpsellVisible = hasNavigatedToNext,
        hourlyDataList = viewModel.hourlyDataList,
        uiState = uiState,
        scrollState = remember(viewModel) { viewModel::loadMore },
        hourlyDataListArrayList = hourlyDataList ?: emptyList(),
        nodeDefinition = nodeDefinition,
        screenWidth = screenWidth,
        timeSubtitle = backdropSubtitle,
        onClickAction = remember(viewModel) { { rowKey: String -> handleRowClick(viewModel, rowKey) } },
        sduiScreenBackdropScrollState = remember { {} },
        isRadarUpsellVisible = hasNavigatedToNext && premiumUpsellMessage.isNotBlank() && !isPremiumUpsellDismissed,
        // Logs the upsell tap, then opens the premium upsell.
        onUpsellClicked = remember(actions, analyticsLogger, screenName) {
            {
                analyticsLogger.logClickEvent(screenName, "cta", "hourly-15min-upsell")
                // The actions state value is read when the tap happens, not at composition, so the
                // current navigation action is used.
                actions.actions.value.navigateToPremiumUpsell.invoke()
            }
        },
        contentScrollModuleResetCallback = remember(viewModel) {
            { viewModel.dismissUpsellBanner() }
        },
        premiumUpsellMessage = premiumUpsellMessage,
        smartRatingsPromptViewModel = remember(smartRatingsPromptViewModel) {
            { smartRatingsPromptViewModel.setMiddleReached(true) }
        },
        startSpacing = startSpacing,
        topSpacing = topSpacing,
        endSpacing = endSpacing,
        bottomSpacing = bottomSpacing,
    )
}

/**
 * Forwards the row key unchanged, so the remembered click lambda only captures the view model.
 */
private fun handleRowClick(
    viewModel: HourlyListViewModel,
    rowKey: String,
) {
    viewModel.onClickRow(rowKey)
}

/**
 * These three getters return the raw row fields with no formatting applied.
 */
private fun formatTime(item: HourlyRowViewData.Item) = item.hourlyData.time

private fun formatPrecipChance(item: HourlyRowViewData.Item) = item.hourlyData.precipChance

private fun formatTemp(item: HourlyRowViewData.Item) = item.hourlyData.temperature

// Splits "<speed> <rest>" once and formats only the speed part.
@Composable
private fun formatWind(windString: String) =
    windString.split(" ", limit = 2)
        .let { stringList ->
            val speed = stringList[0]
            // limit = 2 keeps everything after the first space as the unit, so "12 mph NW" gives
            // unit "mph NW". A string with no space, such as "12", gives an empty unit and ends
            // with one trailing space.
            val unit =
                if (1 < stringList.size)
                    stringList[1]
                else
                    ""
            "${
                speed.formatMphOrKph()
            } $unit"
        }

/**
 * Joins the raw wind text and the cardinal direction with a space, so "10 mph" and "NW" give "10
 * mph NW". formatWind is not applied here.
 */
private fun formatWindWithDirection(item: HourlyRowViewData.Item) =
    "${item.hourlyData.wind} ${item.hourlyData.windDirectionCardinal}"

@ScreenClasses
@Composable
fun HourlyListPreview() =
    PreviewDependencyProvider {
        // A null list reaches HourlyList as an empty list. A non-blank message with the upsell not
        // dismissed makes the radar upsell flag true.
        HourlyListModuleContent(
            screenName = "hourly",
            viewModel = koinInject(),
            hourlyDataList = null,
            nodeDefinition = NodeDefinition.fakeNode,
            screenWidth = null,
            backdropSubtitle = "",
            premiumUpsellMessage = "Just wait till 3:00 PM for some relief.",
            actions = koinInject(),
            analyticsLogger = koinInject(),
            smartRatingsPromptViewModel = koinInject(),
            startSpacing = 0.dp,
            topSpacing = 0.dp,
            endSpacing = 0.dp,
            bottomSpacing = 0.dp,
            hasNavigatedToNext = true,
            uiState = HourlyListViewModel.LoadState.LOADED,
            isPremiumUpsellDismissed = false,
        )
    }

@Composable
fun HourlyListShimmer(modifier: Modifier = Modifier) {
    // Only the top corners are rounded, because RoundedCornerShape's first two arguments are
    // topStart and topEnd. The test tag lets UI tests find the placeholder.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(SHIMMER_OUTER_CORNER_RADIUS, SHIMMER_OUTER_CORNER_RADIUS))
                .background(AppTheme.colors.background)
                .testTagId("hourlyListShimmer"),
    ) {
        // Reuses the daily header shimmer colors over a single full-width placeholder row.
        ShimmerContainer(
            Modifier.fillMaxWidth(),
            ShimmerConfig(dailyHeaderShimmerColors()),
        ) {
            RowItemShimmer()
        }
    }
}

@ScreenClasses
@Composable
private fun HourlyListShimmerPreview() =
    PreviewDependencyProvider {
        HourlyListShimmer()
    }

@ScreenClasses
@Composable
private fun HourlyListShimmerNarrowWidthPreview() =
    PreviewDependencyProvider {
        // A 320dp box with a 16dp start inset shows the placeholder on a narrow screen.
        Box(modifier = Modifier.width(320.dp)) {
            HourlyListShimmer(modifier = Modifier.padding(start = 16.dp))
        }
    }

@ScreenClasses
@Composable
private fun HourlyListShimmerOnNavyBackdropPreview() =
    PreviewDependencyProvider {
        // The theme backdrop color sits behind the shimmer's own background to show their
        // contrast.
        Box(modifier = Modifier.background(AppTheme.colors.backdrop)) {
            HourlyListShimmer(modifier = Modifier.padding(start = 16.dp))
        }
    }
