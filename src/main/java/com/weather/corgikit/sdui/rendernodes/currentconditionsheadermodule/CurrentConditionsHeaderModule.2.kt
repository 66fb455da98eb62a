/*
 * Draws the current-conditions header in Compose: a full-width box that moves and fades as the
 * expandable header scrolls, holding a column that shows a shimmer while loading, or otherwise the
 * temperature, feels-like, precipitation and alert rows, plus a retry pill when loading failed.
 * Small helper functions fill a GraphicsLayerScope for the backfill image, pull-to-refresh and
 * header stretch effects, so the layer lambdas stay short. Layout callbacks write measured values
 * into caller-owned MutableState holders (backfillOffset, backfillPadding, alertWidthDp), so
 * whoever holds those states sees the results after each layout pass.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.LoadState
import com.weather.corgikit.sdui.rendernodes.alerts.GovernmentIssuedAlertModule
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderState
import com.weather.corgikit.sdui.utils.screenCategoryDrivenData
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.LocalTopNavColumnExperiment
import com.weather.corgikit.view.PullToRefreshViewModel
import com.weather.performance.utils.Monitor
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlin.math.abs
import kotlin.math.min

/**
 * Gap under the alert module when loading did not fail; a failed load uses 8.dp instead, making
 * room for the retry pill.
 */
private val ALERT_BOTTOM_SPACING = 16.dp

private fun currentUi(uiState: State<CurrentConditionsHeaderViewModel.UI>) = uiState.value

private fun backfillSizeOf(backfillSize: MutableState<IntSize>) = backfillSize.value

// Scales and shifts the backfill image so its height fills the measured backfill area.
private fun applyBackfillLayer(
    density: Density,
    logger: Logger,
    backfillSize: MutableState<IntSize>,
    uiState: State<CurrentConditionsHeaderViewModel.UI>,
    expandedNormalDp: Float,
    scope: GraphicsLayerScope
) {
    // The measured pixel size of the backfill area is converted to plain dp floats, so it can be
    // compared with the image dimensions.
    val deviceWidthDp = with(density) { backfillSizeOf(backfillSize).width.toDp() }.value
    val deviceHeightDp = with(density) { backfillSizeOf(backfillSize).height.toDp() }.value

    // When the UI carries no image dimensions, 500 by 600 is used; imWidth is only read by the
    // debug log below.
    val imWidth = currentUi(uiState).width?.toFloat() ?: 500f
    val imHeight = currentUi(uiState).height?.toFloat() ?: 600f
    // Until the backfill area has a non-zero measured size, the layer is left unchanged, which
    // also avoids dividing by zero.
    if (deviceWidthDp != 0f && deviceHeightDp != 0f) {
        // Both axes use the height ratio. For example, a 600-tall image in a 300 dp area gives
        // scale 2, and translationY is (300 - 600) / 2 = -150 dp, multiplied by density because
        // translation is in pixels (-300 px at density 2).
        val scaleFactor = imHeight / deviceHeightDp
        scope.apply {
            scaleX = scaleFactor
            scaleY = scaleFactor
            translationY = (deviceHeightDp - imHeight) / 2f * density.density
        }
        val module = LoggingMetaTags.module
        // The multi-line message is built only if at least one adapter's debug filter accepts this
        // tag and module, so no string work is done otherwise.
        if (logger.adapters.any { it.filter.d("CurrentConditionsHeaderModule", module) }) {
            val message = """"
                                                |expandedNormalDp=${expandedNormalDp.dp} 
                                                |deviceWidthDp=$deviceWidthDp 
                                                |deviceHeightDp$deviceHeightDp
                                                |imWidth=$imWidth
                                                |imHeight=$imHeight
                                                |translationY=${scope.translationY}
                                                |scaleX=${scope.scaleX}
                                                |scaleY=${scope.scaleY}
                                                |uiHeight=${currentUi(uiState).height}
                                                |uiWidth=${currentUi(uiState).width}
                                          """.trimMargin()
            // Each adapter is checked again and only those whose filter passes receive the
            // message.
            for (adapter in logger.adapters) {
                if (adapter.filter.d("CurrentConditionsHeaderModule", module)) {
                    adapter.d("CurrentConditionsHeaderModule", module.distinct(), message)
                }
            }
        }
    }
}

/**
 * Ties the layer to pull-to-refresh progress: at progress 0.5, scaleY is 2.5 and alpha is 0.5, and
 * scaleY is never below 2 while progress is non-negative.
 */
@Suppress("LongParameterList")
internal fun applyPullToRefreshGraphicsLayer(model: PullToRefreshViewModel, scope: GraphicsLayerScope) {
    scope.apply {
        scaleY = (model.progress() + 2)
        alpha = model.progress()
    }
}
/**
 * With sub tabs at the bottom there is no stretch; otherwise the header stretches vertically only
 * while progress is below 0.10, e.g. progress 0 gives 1.6, progress 0.05 gives 1.3, and progress
 * 0.10 or more gives 1.
 */
private fun applyHeaderScaleLayer(subTabsAtBottom: Boolean, headerState: ExpandableHeaderState, scope: GraphicsLayerScope) {
    scope.apply {
        scaleY = if (subTabsAtBottom) {
            1f
        } else {
            1 + (0.10f - headerState.progress).coerceAtLeast(0f) * 6
        }
    }
}

/**
 * Runs after each layout pass with the box's coordinates. For example, expandedNormalDp 300 and a
 * height of 200 dp give an offset of 300 / 1.5 + 200 = 400 dp; a trailingSpace of 40 gives a
 * padding of 160 dp.
 */
private fun onBackfillPositioned(
    density: Density,
    backfillOffset: MutableState<Dp>,
    expandedNormalDp: Float,
    backfillPadding: MutableState<Dp>,
    trailingSpace: Float,
    layoutCoordinates: LayoutCoordinates
) {
    val heightDp = with(density) { layoutCoordinates.size.height.toDp() }.value
    backfillOffset.value = (expandedNormalDp / 1.5f + heightDp).dp
    backfillPadding.value = (heightDp - trailingSpace).dp
}

/**
 * The header moves by a fraction of the scroll offset and fades linearly. For example, offset -56
 * px with divisor 16 moves it by -3.5 px, and a fade distance of 224 px at |offset| 112 gives
 * alpha 0.5; once |offset| reaches the fade distance, alpha stays at 0.
 */
private fun applyHeaderFadeLayer(headerState: ExpandableHeaderState, ClippingOffsetDivisor: Int, FADE_DISTANCE: Float, scope: GraphicsLayerScope) {
     scope.apply {
        translationY = headerState.offset / ClippingOffsetDivisor
        alpha = 1f - min(1f, abs(headerState.offset) / FADE_DISTANCE)
    }
}

@Suppress("LongMethod")
@Composable
internal fun CurrentConditionsHeaderTopContent(
    density: Density,
    subTabsAtBottom: Boolean,
    expandedNormalDp: Dp,
    headerState: ExpandableHeaderState,
    uiState: State<CurrentConditionsHeaderViewModel.UI>,
    backfillOffset: MutableState<Dp>,
    backfillPadding: MutableState<Dp>,
    monitor: Monitor,
    textColor: Color,
    alertWidthDp: MutableState<Dp>) {
    // Used both as the horizontal padding in dp and as the offset divisor in the fade layer.
    val headerPadding = 16
    // The fade completes after 7 × 16 = 112 dp of scroll, converted to pixels to match
    // headerState.offset.
    val fadeDistance = with(density) { headerPadding.dp.toPx() } * 7
    // The trailing space depends on whether an alert description exists, whether loading failed,
    // and where the sub tabs sit; it feeds the backfill padding below.
    val trailingSpace = contentTrailingSpace(
        currentUi(uiState).alertDetails.description.isNotEmpty(),
        currentUi(uiState).loadState == LoadState.Failed,
        subTabsAtBottom,
    )
    // The position callback is remembered on density, expandedNormalDp and trailingSpace, so a new
    // lambda is made only when one of those changes.
    Box(
        modifier = Modifier
            .onGloballyPositioned(
                remember(density, expandedNormalDp, trailingSpace) {
                    { coordinates: LayoutCoordinates ->
                        onBackfillPositioned(
                            density,
                            backfillOffset,
                            expandedNormalDp.value,
                            backfillPadding,
                            trailingSpace.value,
                            coordinates,
                        )
                    }
                }
            )
            .fillMaxWidth()
            .graphicsLayer(
                remember<GraphicsLayerScope.() -> Unit>(headerState, fadeDistance) {
                    { applyHeaderFadeLayer(headerState, headerPadding, fadeDistance, this) }
                }
            ),
        contentAlignment = Alignment.TopStart
    ){
        // Outside the experiment there is no top padding. Otherwise the top inset is reduced by 20
        // dp when sub tabs are at the bottom, or increased by 10 dp when they are not, e.g. an 80
        // dp inset gives 60 dp or 90 dp.
        val topPadding = if (!LocalTopNavColumnExperiment.current.isWithinExperiment) {
            0.dp
        } else if (subTabsAtBottom) {
            LocalPageLayoutInfo.current.topProvider() - 20.dp
        } else 10.dp + LocalPageLayoutInfo.current.topProvider()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = headerPadding.dp)
                .padding(
                    start = 0.dp,
                    top = topPadding,
                    end = 0.dp,
                    bottom = 0.dp
                )
                .testTagId("currentConditionsHeaderModule"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Keyed on Unit, so the monitor is recorded once each time the column enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                endTtfContentPaint(monitor)
            }
            // Caps the font scale at 1 so the header text does not grow with the system font size.
            val unboundedDensity = Density(
                density = LocalDensity.current.density,
                fontScale = min(LocalDensity.current.fontScale, 1f)
            )
            CompositionLocalProvider(LocalDensity provides unboundedDensity) {
                headerBodyContent(
                    textColor = textColor,
                    subTabsAtBottom = subTabsAtBottom,
                    density = density,
                    uiState = uiState,
                    alertWidthDp = alertWidthDp,
                )
            }
        }
    }
}

/**
 * While loading, only the shimmer is shown; every other load state shows the full set of rows, and
 * Failed also shows the pill.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
private fun headerBodyContent(
    textColor: Color,
    subTabsAtBottom: Boolean,
    density: Density,
    uiState: State<CurrentConditionsHeaderViewModel.UI>,
    alertWidthDp: MutableState<Dp>) {

    if (currentUi(uiState).loadState == LoadState.Loading) {
        CurrentConditionsHeaderShimmer()
    } else {
        CurrentTemperatureAndWeatherInsightRow(
            currentUi(uiState),
            textColor
        )
        Spacer(Modifier.height(16.dp))
        // Both lambdas return a pair of (feels-like key, precipitation key);
        // screenCategoryDrivenData decides which pair is used, and the result is split into the
        // two keys.
        val (feelsLikeKey, precipKey) = screenCategoryDrivenData(
            { shortenedFeelsLikeLabels(uiState) },
            { feelsLikeLabels(uiState) }
        )
        FeelingsLikeAndDayNightMessage(
            feelsLikeKey,
            currentUi(uiState).feelsLikeHighLowTextValues,
            textColor
        )
        PrecipitationChanceMessage(
            precipKey,
            currentUi(uiState).precipitationChanceDepthValue,
            textColor
        )
        Spacer(Modifier.height(alertSpacerHeight(subTabsAtBottom)))
        val alertDetails = currentUi(uiState).alertDetails

        // The alert's measured height in dp is written into alertWidthDp whenever its size
        // changes; the callback is remembered per density.
        GovernmentIssuedAlertModule(
            alertDetails,
            Modifier.onSizeChanged(
                remember(density) { { size: IntSize -> storeSizeAsDp(alertWidthDp, density, size) } }
            ),
            spacerHeight = if (currentUi(uiState).loadState == LoadState.Failed)
                8.dp
            else ALERT_BOTTOM_SPACING
        )
        // Shown below the alert only for a failed load, matching the smaller 8.dp alert spacing
        // chosen above.
        if (currentUi(uiState).loadState == LoadState.Failed) {
            CouldNotLoadPullToRefreshPill()
        }
    }
}

/**
 * Shortened feels-like label key, paired with the UI's shortened precipitation text key.
 */
private fun shortenedFeelsLikeLabels(state: State<CurrentConditionsHeaderViewModel.UI>) = "LandingExperience:feelsLikeHighLowBoldedShortened" to currentUi(state).precipitationChanceShortenedTextKey

/**
 * Full-length counterpart of the shortened label pair above.
 */
private fun feelsLikeLabels(state: State<CurrentConditionsHeaderViewModel.UI>) = "LandingExperience:feelsLikeHighLowBolded" to currentUi(state).precipitationChanceFullTextKey

/**
 * Only the height is converted from pixels to dp and stored; the width of the size is ignored.
 */
private fun storeSizeAsDp(state: MutableState<Dp>, density: Density, size: IntSize) {
    state.value = with(density) { size.height.toDp() }
}
