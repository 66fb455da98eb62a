/*
 * Renders a routine's precipitation card, which switches between an intensity chart and a radar
 * map snapshot. PrecipitationCardModule is the entry point: it reads the routine tab context from
 * a composition local, gets a PrecipitationCardViewModel for that context and, once the view model
 * reports success, passes its state into PrecipitationCard. PrecipitationCard does not hold the
 * tab itself: the selected index comes in as a parameter, and changes go back through
 * onTabSelected, which the module wires to the view model's selectTab. SegmentedToggle draws the
 * two tab buttons and reports index 0 or 1. The previews exercise the card alone, with default
 * chart data and no map config.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.resources.appColors
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.designlib.dataviz.elements.MapSnapshot
import com.weather.corgikit.sdui.designlib.dataviz.elements.PrecipChart
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.pangea.geography.GeoPoint
import com.weather.resources.AppColors
import com.weather.resources.DarkColors
import com.weather.resources.LocalAppColors
import com.weather.util.logging.Logger
import java.time.Instant
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get

/**
 * Precipitation card with a two-state toggle between the intensity graph and the radar map.
 */
@Composable
internal fun PrecipitationCard(
    _id: String,
    title: String,
    chartData: ChartData,
    intensityTabLabel: String,
    radarTabLabel: String,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    longRangeBars: List<PrecipitationCardViewModel.LongRangePrecipBar> = emptyList(),
    resolution: PrecipitationCardViewModel.Resolution = PrecipitationCardViewModel.Resolution.ShortRange,
    insightText: String? = null,
    config: MapConfig? = null,
    onCardClick: (() -> Unit)? = null,
    overlayTitle: String? = null,
    eventTimeInstant: Instant? = null,
    showToggle: Boolean = true,
    point: GeoPoint? = null,
    eventStartHour: Int? = null,
    eventEndHour: Int? = null,
    logger: Logger = get()
) {
    // The palette comes from the composition local, so the card follows whatever theme the caller
    // provides.
    val appColors = LocalAppColors.current
    // Dark mode is detected by comparing the current palette with DarkColors rather than by a
    // separate flag; any other palette is treated as light.
    val isDarkTheme = appColors == DarkColors
    // Dark palettes get the elephant20 fill, and every other palette gets a plain white card.
    val cardBackground = if (isDarkTheme) appColors.elephant20 else Color.White

    // The outer column stacks the header, the tab content and the toggle with 16dp gaps inside a
    // card with 24dp corners and 16dp padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(cardBackground, RoundedCornerShape(24.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // In the header block, the insight line sits 8dp under the title and appears only when
        // there is an insight.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            LocalizedText(
                text = title,
                color = appColors.panther,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 25.2.sp
            )
            // A null insight removes the line entirely, so the header shrinks to the title alone.
            if (insightText != null) {
                LocalizedText(
                    text = insightText,
                    color = appColors.koala50,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = (-0.28).sp,
                    lineHeight = 16.1.sp
                )
            }
        }

        // Both tab layers stay composed; the selected one is shown via alpha.
        Box(modifier = Modifier.fillMaxWidth()) {
            // Graph layer
            Box(
                Modifier
                    .matchParentSize()
                    .alpha(if (selectedTab == 0) 1f else 0f)
            ) {
                // The graph layer uses matchParentSize, so it does not add to the box's size; the
                // box is sized by the map layer, which is 124dp tall in both of its branches, and
                // the chart draws within that area. The long-range chart is used only when the
                // resolution is LongRange and at least one bar exists; LongRange with an empty
                // list falls through to the intensity chart.
                if (resolution == PrecipitationCardViewModel.Resolution.LongRange && longRangeBars.isNotEmpty()) {
                    LongRangePrecipChart(
                        bars = longRangeBars,
                        modifier = Modifier.fillMaxWidth()
                    )
                } else {
                    // The short-range path uses a fixed 124dp tinted panel that matches the map
                    // height, so switching tabs does not shift the layout.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(124.dp)
                            .background(appColors.koala10, RoundedCornerShape(12.dp)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The event hour range is passed to the chart together with the chart data
                        // and logger; either hour may be null.
                        PrecipChart(
                            chartType = ChartType.PrecipIntensity,
                            chartData = chartData,
                            logger = logger,
                            eventStartHour = eventStartHour,
                            eventEndHour = eventEndHour
                        ).RenderChart()
                    }
                }
            }

            // Map layer
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(if (selectedTab == 1) 1f else 0f)
                    .then(
                        if (selectedTab == 1 && onCardClick != null) Modifier.clickable { onCardClick() }
                        else Modifier
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The map layer is clickable only while tab 1 is selected and a click handler
                // exists, so the transparent map does not take taps while the chart is showing.
                // Without a map config it shows a radar icon placeholder of the same 124dp height.
                if (config != null) {
                    // Center the radar on the event moment when it is known
                    val adjusted = if (eventTimeInstant != null) {
                        // copy replaces only the time, so the mapConfig passed in by the caller
                        // keeps its own time.
                        config.copy(time = eventTimeInstant)
                    } else config

                    // The card id serves as the snapshot key, and point, when known, sets the view
                    // location.
                    MapSnapshot(
                        snapshotKey = _id,
                        mapConfig = adjusted,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(124.dp),
                        viewLocation = point
                    )

                    // This optional badge sits over the top-left of the map; because it comes
                    // later in the Box, it paints above the snapshot.
                    if (overlayTitle != null) {
                        // Padding before the background gives an 8dp inset from the map edge, and
                        // padding after it gives the badge its inner spacing, with a 70% panther
                        // fill behind the white text.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(8.dp)
                                .background(
                                    appColors.panther.copy(alpha = 0.7f),
                                    RoundedCornerShape(4.dp)
                                )
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            LocalizedText(
                                text = overlayTitle,
                                color = appColors.pureWhite,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                } else {
                    // Placeholder when no map config available
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(124.dp)
                            .background(appColors.koala10, RoundedCornerShape(12.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Tint Unspecified keeps the drawable's own colors instead of applying a
                        // tint.
                        Icon(
                            painter = painterResource(LocalResourceProvider.current.drawable("radar")),
                            contentDescription = null,
                            modifier = Modifier.size(48.dp),
                            tint = Color.Unspecified
                        )
                    }
                }
            }
        }

        // When showToggle is false, the card stays on whatever selectedTab says, and the user has
        // no control to change it.
        if (showToggle) {
            // Blank or empty labels, including null ones the module turns into empty strings, are
            // replaced by fixed strings that go to LocalizedText instead.
            SegmentedToggle(
                intensityLabel = intensityTabLabel.ifBlank { "Routine:precipitationCardIntensityTab" },
                radarLabel = radarTabLabel.ifBlank { "Routine:precipitationCardRadarTab" },
                selectedTab = selectedTab,
                onTabSelected = onTabSelected
            )
        }
    }
}

/**
 * Server-driven entry point that turns the routine context and view-model state into a
 * PrecipitationCard. It renders nothing for far-future events, while loading, when hidden or on
 * error.
 */
@Composable
fun PrecipitationCardModule(
    modifier: Modifier = Modifier,
    _id: String,
    title: String,
    description: String,
    intensityTabLabel: String? = "",
    radarTabLabel: String? = "",
    actions: ImmutableList<Action>? = null,
    mapConfig: MapConfig? = null
) {
    // The routine, tab index and dates come from the enclosing routine tab through a composition
    // local.
    val tabContext = LocalRoutineTabContext.current
    // The logger is resolved from Koin at composition.
    val logger: Logger = get()
    val routine = tabContext.routine
    // Events too far ahead render nothing
    if (routine != null && routine.isFarFutureEvent()) {
        // Returning here happens before the LaunchedEffect and before the view model is requested,
        // so far-future events neither log the context nor ask for a view model.
        return
    }

    // The effect is keyed on the whole tab context, so a new debug line is logged each time any
    // field of it changes, including the summary.
    LaunchedEffect(tabContext) {
        logger.d("PrecipitationCardModule", LoggingMetaTags.routines) {
            "tabContext: routine=${tabContext.routine?.eventName}, tabIndex=${tabContext.tabIndex}" +
                ", selectedDate=${tabContext.selectedDate}, date=${tabContext.date}" +
                ", summaryNull=${tabContext.summary == null}, mapConfigNull=${mapConfig == null}"
        }
    }

    // The summary is left out of the context the view model is keyed on
    val stableContext = tabContext.copy(summary = null)
    // The boolean tells the view model whether a map config was supplied.
    val data = PrecipitationCardViewModelData(_id, stableContext, mapConfig != null)
    val viewModel = sduiViewModel<PrecipitationCardViewModel>(data, stableContext)
    // Each new UI state the view model emits recomposes the branch selection below.
    val uiState by viewModel.uiState.collectAsState()

    // Only Success draws anything; Loading and Hidden produce no UI.
    when (val state = uiState) {
        is PrecipitationCardViewModel.UiState.Loading -> Unit
        is PrecipitationCardViewModel.UiState.Error -> {
            // Keying on the message means the error is logged once per distinct message rather
            // than on every recomposition.
            LaunchedEffect(state.message) {
                logger.e("PrecipitationCardModule", LoggingMetaTags.routines) {
                    "Error loading precipitation card: ${state.message}"
                }
            }
        }
        is PrecipitationCardViewModel.UiState.Hidden -> Unit
        is PrecipitationCardViewModel.UiState.Success -> {
            val location = tabContext.routine?.location
            // A point is built only when both coordinates are present, and GeoPoint takes
            // longitude first, so latitude 40 and longitude -74 become GeoPoint(-74, 40).
            val point = if (location?.latitude != null && location.longitude != null) {
                GeoPoint(location.longitude, location.latitude)
            } else null

            // The radar click handler exists only when there is at least one action; with null or
            // empty actions the map is never clickable.
            val onRadarClick: (() -> Unit)? = if (!actions.isNullOrEmpty()) {
                {
                    // The location is read again when the click happens, rather than taken from
                    // the point built above.
                    val clickLocation = tabContext.routine?.location
                    // Each coordinate goes in as a string parameter only when it is non-null, so a
                    // missing longitude leaves only Lat, and a missing location gives an empty
                    // map.
                    val params = ActionNavigationParams(
                        buildMap {
                            clickLocation?.latitude?.let { put(LocalNavigationParam.Lat, it.toString()) }
                            clickLocation?.longitude?.let { put(LocalNavigationParam.Lon, it.toString()) }
                        }
                    )
                    // Actions receive the navigation parameters through a dependency provider
                    // keyed by the ActionNavigationParams class.
                    val provider = LocalActionDependencyProvider(mapOf(ActionNavigationParams::class.java to params))
                    logger.d("PrecipitationCardModule", LoggingMetaTags.routines) {
                        "onRadarClick: actions=${actions.size}, lat=${clickLocation?.latitude}, lon=${clickLocation?.longitude}"
                    }
                    // Every action is invoked in list order with the same provider.
                    actions.forEach { it.invoke(provider) }
                }
            } else null

            // Null tab labels become empty strings here, which PrecipitationCard then replaces
            // with its fallback strings. Tab selection goes through viewModel::selectTab, so the
            // selected tab shown comes from the view model's state.
            PrecipitationCard(
                _id = _id,
                title = title,
                chartData = state.chartData,
                intensityTabLabel = intensityTabLabel.orEmpty(),
                radarTabLabel = radarTabLabel.orEmpty(),
                selectedTab = state.selectedTab,
                onTabSelected = viewModel::selectTab,
                modifier = modifier,
                longRangeBars = state.longRangeBars,
                resolution = state.resolution,
                insightText = state.insightText,
                config = mapConfig,
                onCardClick = onRadarClick,
                overlayTitle = state.overlayTitle,
                eventTimeInstant = state.eventTimeInstant,
                showToggle = state.showToggle,
                point = point,
                eventStartHour = state.eventStartHour,
                eventEndHour = state.eventEndHour
            )
        }
    }
}

/**
 * 2-state segmented toggle: Intensity Graph (0) or Radar Map (1).
 * Selected segment uses white background + drop shadow, label in panther color.
 */
@Composable
private fun SegmentedToggle(
    intensityLabel: String,
    radarLabel: String,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit
) {
    val resourceProvider = LocalResourceProvider.current
    // Any selectedTab other than 0 or 1 leaves both segments unselected, and the card then shows
    // neither layer.
    val isIntensityActive = selectedTab == 0
    val isRadarActive = selectedTab == 1

    // The track color comes from the top-level appColors import, not from LocalAppColors, and the
    // 2dp padding leaves a thin band of track around the segments.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors.koala10, RoundedCornerShape(8.dp))
            .padding(2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Intensity Graph segment
        Box(
            modifier = Modifier
                .weight(1f)
                .then(
                    if (isIntensityActive) {
                        // The shadow and the fill share the 6dp shape, so the raised white pill
                        // appears only behind the active segment.
                        Modifier.shadow(
                            8.dp,
                            RoundedCornerShape(6.dp),
                            ambientColor = Color.Black.copy(alpha = 0.12f),
                            spotColor = Color.Black.copy(alpha = 0.12f)
                        )
                    } else Modifier
                )
                .background(
                    if (isIntensityActive) appColors.pureWhite
                    else Color.Transparent,
                    RoundedCornerShape(6.dp)
                )
                .clickable { onTabSelected(0) }
                .padding(horizontal = 12.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // Because clickable comes before the padding, the whole padded segment reacts to taps,
            // and tapping the segment that is already active still calls onTabSelected(0).
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Inactive icons and labels are tinted pureWhite, while active ones use panther
                // against the white pill.
                Icon(
                    painter = painterResource(resourceProvider.drawable("ic_chart_bars")),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = if (isIntensityActive) appColors.panther else appColors.pureWhite
                )
                LocalizedText(
                    text = intensityLabel,
                    color = if (isIntensityActive) appColors.panther else appColors.pureWhite,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = (-0.32).sp,
                    lineHeight = 22.4.sp
                )
            }
        }

        // Radar Map segment
        Box(
            modifier = Modifier
                .weight(1f)
                .then(
                    if (isRadarActive) {
                        // The radar segment gets the same shadow and fill treatment, applied when
                        // tab 1 is active.
                        Modifier.shadow(
                            8.dp,
                            RoundedCornerShape(6.dp),
                            ambientColor = Color.Black.copy(alpha = 0.12f),
                            spotColor = Color.Black.copy(alpha = 0.12f)
                        )
                    } else Modifier
                )
                .background(
                    if (isRadarActive) appColors.pureWhite
                    else Color.Transparent,
                    RoundedCornerShape(6.dp)
                )
                .clickable { onTabSelected(1) }
                .padding(horizontal = 12.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // Tapping this segment reports index 1, which matches the card's condition for showing
            // the map layer.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(resourceProvider.drawable("ic_radar_small")),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = if (isRadarActive) appColors.panther else appColors.pureWhite
                )
                LocalizedText(
                    text = radarLabel,
                    color = if (isRadarActive) appColors.panther else appColors.pureWhite,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = (-0.32).sp,
                    lineHeight = 22.4.sp
                )
            }
        }
    }
}

/**
 * This preview uses default chart data and tab 0, so the short-range intensity chart shows, while
 * the transparent map layer, with no config, holds the placeholder.
 */
@ScreenClasses
@Composable
private fun PrecipitationCardPreview() {
    PreviewDependencyProvider {
        PrecipitationCard(
            _id = "precipitation-card-preview",
            title = "Precipitation",
            chartData = ChartData(),
            intensityTabLabel = "Intensity",
            radarTabLabel = "Radar",
            selectedTab = 0,
            onTabSelected = {}
        )
    }
}

/**
 * LongRange resolution with no bars falls back to the intensity chart, so this preview shows the
 * insight text above the short-range chart.
 */
@ScreenClasses
@Composable
private fun PrecipitationCardLongRangePreview() {
    PreviewDependencyProvider {
        PrecipitationCard(
            _id = "precipitation-card-long-range-preview",
            title = "Precipitation",
            chartData = ChartData(),
            intensityTabLabel = "Intensity",
            radarTabLabel = "Radar",
            selectedTab = 0,
            onTabSelected = {},
            resolution = PrecipitationCardViewModel.Resolution.LongRange,
            insightText = "Rain is likely later this week"
        )
    }
}

/**
 * Tab 1 without a map config shows the radar placeholder icon, and with no click handler the map
 * layer is not clickable.
 */
@ScreenClasses
@Composable
private fun PrecipitationCardRadarPreview() {
    PreviewDependencyProvider {
        PrecipitationCard(
            _id = "precipitation-card-radar-preview",
            title = "Precipitation",
            chartData = ChartData(),
            intensityTabLabel = "Intensity",
            radarTabLabel = "Radar",
            selectedTab = 1,
            onTabSelected = {}
        )
    }
}
