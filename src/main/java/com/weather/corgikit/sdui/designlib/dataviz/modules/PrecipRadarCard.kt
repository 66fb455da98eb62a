/*
 * Renders a rounded card that switches between a caller-supplied chart and a radar map snapshot,
 * with a two-pill tab control and optional snowfall and layer-toggle sections. Tab state is
 * hoisted: selectedTab comes in and PrecipTabToggle reports 0 or 1 through onTabSelected, so the
 * card never changes tab by itself. Both panes stay composed all the time, and only their alpha
 * and clickability follow the selected tab. A tap on the visible pane logs a click event with the
 * card's id and then calls navigateToRadar. On every composition, toggleConfig is written as a
 * debug message to each logger adapter whose filter accepts this tag.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.dataviz.elements.MapSnapshot
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItem
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallAmount
import com.weather.corgikit.sdui.rendernodes.graphs.shared.SnowfallAmountRow
import com.weather.corgikit.sdui.rendernodes.graphs.shared.SnowfallData
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

/**
 * Tag passed both to the adapters' debug filters and to the debug messages below.
 */
private const val TAG = "PrecipRadarCard"

/**
 * Card displaying precipitation radar map with optional layer toggles and snowfall details.
 *
 * This component shows a map snapshot of precipitation radar data for a specific location,
 * with optional toggles for precipitation layers and snowfall information displays.
 *
 * Logging approach:
 * - Properties logged: toggleConfig, on each composition
 * - onToggle callback is not logged
 *
 * @param _id Unique identifier for the radar map instance
 * @param modifier Modifier for styling the card
 * @param mapConfig Configuration for the map display parameters
 * @param toggleConfig Configuration for the layer toggle component, or null to hide
 * @param snowfallData Snowfall information to display, or null to hide
 * @param showToggle Boolean indicating whether to show the toggle component
 * @param showSnowfall Boolean indicating whether to show snowfall information
 * @param snowInsightsData Triple of snowfall amounts shown in the snowfall row
 * @param onToggle Callback when the layer toggle is switched
 */
@Composable
public fun PrecipRadarCard(
    _id: String,
    modifier: Modifier,
    mapConfig: MapConfig,
    toggleConfig: ToggleConfig?,
    snowfallData: SnowfallData?,
    showToggle: Boolean,
    showSnowfall: Boolean,
    snowInsightsData: Triple<SnowfallAmount?, SnowfallAmount?, SnowfallAmount?>,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    navigateToRadar: () -> Unit,
    onToggle: (Boolean) -> Unit,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
    chartWidget: @Composable () -> Unit,
) {
    val moduleTags = LoggingMetaTags.module
    // The any() check avoids building the message when no adapter wants debug output for this tag.
    // Each adapter is then checked again so that only accepting ones receive it. This runs on
    // every recomposition, not just once.
    if (logger.adapters.any { it.filter.d(TAG, moduleTags) }) {
        val message = "toggleConfig=$toggleConfig"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, moduleTags)) {
                adapter.d(TAG, moduleTags.distinct(), message)
            }
        }
    }
    // Clip comes before background, so the primary fill and all child content follow the 16dp
    // corners. wrapContentHeight(Alignment.Top) lets the card take the height of its content.
    Box(
        modifier =
            modifier
                .wrapContentHeight(Alignment.Top)
                .clip(RoundedCornerShape(16.dp))
                .background(AppTheme.colors.primary),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This header box is always present, so its 16dp top padding stays even when no title
            // is drawn.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Both conditions are needed: showSnowfall true with null snowfallData shows no
                // title.
                if (showSnowfall && snowfallData != null) {
                    LocalizedText(
                        text = snowfallData.moduleTitle,
                        style = AppTheme.typography.bodyLBold,
                        color = appColors.panther,
                    )
                }
            }

            // Chart and map are stacked in the same Box, so they overlap and the box takes the
            // taller child's height. The chart box is 130dp (16dp of padding included) and the map
            // is 124dp, so this area stays 130dp whichever tab is shown.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Chart content — visible and tappable when Intensity tab selected
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(130.dp)
                            .padding(top = 16.dp)
                            .alpha(if (selectedTab == 0) 1f else 0f)
                            .then(
                                if (selectedTab == 0) {
                                    // The clickable is attached only when this pane is visible.
                                    // Alpha 0 only hides drawing, so a hidden pane with a
                                    // clickable could still take taps. Any selectedTab other than
                                    // 0 or 1 leaves both panes hidden and untappable.
                                    Modifier.clickable {
                                        // Both panes log the same id, so the click event does not
                                        // record which tab was tapped.
                                        analyticsLogger.logClickEvent(_id)
                                        navigateToRadar()
                                    }
                                } else Modifier,
                            ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // chartWidget is composed even while its pane is hidden on tab 1.
                    chartWidget()
                }

                // Map content — always in tree, visible and tappable when Radar tab selected
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .alpha(if (selectedTab == 1) 1f else 0f)
                            .then(
                                if (selectedTab == 1) {
                                    // Same rule as the chart pane, but for tab 1, the radar map.
                                    Modifier.clickable {
                                        analyticsLogger.logClickEvent(_id)
                                        navigateToRadar()
                                    }
                                } else Modifier,
                            )
                            .testTagId(
                                "precipitationSnapshotMap",
                            ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The snapshot takes no taps of its own, so navigation from this pane comes only
                    // from the wrapping clickable.
                    MapSnapshot(
                        snapshotKey = _id,
                        mapConfig = mapConfig,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(124.dp)
                                .clip(RoundedCornerShape(6.dp)),
                    )

                    // The live badge sits inset 16dp from the map's top-left corner. It is drawn
                    // after the snapshot, so it appears on top.
                    Box(
                        modifier = Modifier.padding(16.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Box(
                            modifier =
                                Modifier
                                    .background(
                                        appColors.black30,
                                        RoundedCornerShape(4.dp),
                                    ),
                        ) {
                            // The localized string is upper-cased with Kotlin's uppercase(), which
                            // uses invariant locale rules.
                            LocalizedText(
                                LocalResourceProvider.current.string(
                                    "Weather:precipOverlayLive",
                                ).uppercase(),
                                modifier = Modifier.padding(8.dp),
                                style =
                                    AppTheme.typography.captionMBold.copy(
                                        color = appColors.pureWhite,
                                    ),
                            )
                        }
                    }
                }
            }

            // The tab control is always shown, between the panes and the optional snowfall
            // section.
            PrecipTabToggle(
                selectedTab = selectedTab,
                onTabSelected = onTabSelected,
                modifier = Modifier.padding(16.dp),
            )

            // This uses the same double condition as the title. Any of the three snowfall amounts
            // may be null and is passed on unchanged.
            if (showSnowfall && snowfallData != null) {
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    LocalizedText(
                        text = snowfallData.snowfallAmountTitle,
                        style = LocalTypography.current.bodyMBold,
                        color = appColors.panther,
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // The Triple maps in order: first is today, second is tomorrow, third is the
                    // total.
                    SnowfallAmountRow(
                        startAmount = snowInsightsData.first,
                        centerAmount = snowInsightsData.second,
                        endAmount = snowInsightsData.third,
                    )
                }
            }

            // The toggle row needs both a non-null config and showToggle true.
            if (toggleConfig != null && showToggle) {
                // The ResourceProvider is resolved through Koin only when the toggle row is
                // composed, unlike the logger defaults in the parameter list.
                val resourceProvider: ResourceProvider = get()
                // The enabledResponse lambda passes the new checked state to the caller and always
                // returns true to ToggleListItem.
                ToggleListItem(
                    notificationConfig = toggleConfig,
                    resourceProvider = resourceProvider,
                    toggleListItemStyle = ToggleListItemStyle.CardPrecipMedium,
                    enabledResponse = { isChecked ->
                        onToggle(isChecked)
                        true
                    },
                )
            }
        }
    }
}

/**
 * The preview supplies strings for the card's and pills' keys, and hides both the toggle and the
 * snowfall section. With tab 0 the chart pane (empty here) is visible and the map is hidden.
 */
@ScreenClasses
@Composable
internal fun PrecipRadarCardPreview() {
    val resourceProvider =
        PreviewResourceProvider(
            strings =
                mapOf(
                    "Weather:precipOverlayLive" to "LIVE",
                    "Common:inchesAbrv" to "{{value}} in",
                    "Common:intensityChart" to "Intensity",
                    "Common:radar" to "Radar",
                ),
        )

    // Wraps the card with the preview resource provider so that the string keys above can be
    // looked up.
    PreviewDependencyProvider(resourceProvider) {
        PrecipRadarCard(
            _id = "preview-radar-card",
            modifier = Modifier,
            mapConfig =
                MapConfig(overlayTitle = null),
            toggleConfig = null,
            snowfallData = null,
            showToggle = false,
            showSnowfall = false,
            snowInsightsData = Triple(null, null, null),
            selectedTab = 0,
            onTabSelected = {},
            navigateToRadar = {},
            onToggle = {},
            chartWidget = {},
        )
    }
}

// ---------------------------------------------------------------------------
// PrecipTabToggle — segmented control with one pill per tab
//   - Container: koala10 background, 8dp corner, 2dp inner padding
//   - Segments: fill available width equally
//   - Selected: filled 6dp-rounded pill with shadow
//   - Unselected: transparent background
// ---------------------------------------------------------------------------

@Composable
private fun PrecipTabPill(
    selected: Boolean,
    icon: String,
    labelKey: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Used to look up the icon drawable by its name.
    val resourceProvider = LocalResourceProvider.current

    // Only the selected pill gets a shadow. clip = false lets the shadow spread past the pill's
    // bounds, and applying it before background puts it under the fill.
    val shadowModifier =
        if (selected) {
            Modifier.shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(6.dp),
                spotColor = Color.Black.copy(alpha = 0.12f),
                ambientColor = Color.Black.copy(alpha = 0.12f),
                clip = false,
            )
        } else {
            Modifier
        }

    // A selected pill gets a panther fill; an unselected one shows the container's koala10 through
    // a transparent background.
    val backgroundColor =
        if (selected) {
            appColors.panther
        } else {
            Color.Transparent
        }

    // The caller's modifier (the row weight) comes first. Padding comes after background and
    // clickable, so the fill and the touch target both cover the 12dp by 8dp inner padding.
    Box(
        modifier =
            modifier
                .then(shadowModifier)
                .background(backgroundColor, RoundedCornerShape(6.dp))
                .clickable { onClick() }
                .padding(horizontal = 12.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Selected pills use a white icon on the panther fill; unselected ones use a panther
            // icon on the light container.
            val iconTint = if (selected) {
                appColors.pureWhite
            } else {
                appColors.panther
            }

            // contentDescription is null because the text label next to the icon already names the
            // tab.
            Icon(
                painter = painterResource(resourceProvider.drawable(icon)),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = iconTint,
            )

            // The text color follows the same rule as the icon tint, so icon and label always
            // match.
            val textColor = if (selected) {
                appColors.pureWhite
            } else {
                appColors.panther
            }
            // labelKey is passed as the text to LocalizedText. The line height works out to 14 ×
            // 1.15 = 16.1sp.
            LocalizedText(
                text = labelKey,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                color = textColor,
                letterSpacing = 0.sp,
                lineHeight = (14 * 1.15).sp,
            )
        }
    }
}

@Composable
private fun PrecipTabToggle(
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The container has 8dp corners and 2dp of padding. The pills inside use 6dp corners (8 − 2 =
    // 6), so their curves sit evenly inside the container's.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .background(appColors.koala10, RoundedCornerShape(8.dp))
                .padding(2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Each pill has weight 1f, so the two split the width equally. Index 0 is the intensity
        // chart and index 1 is radar, matching the alpha checks in PrecipRadarCard.
        PrecipTabPill(
            selected = selectedTab == 0,
            icon = "ic_chart_bars",
            labelKey = "Common:intensityChart",
            onClick = { onTabSelected(0) },
            modifier = Modifier.weight(1f),
        )

        PrecipTabPill(
            selected = selectedTab == 1,
            icon = "ic_radar_small",
            labelKey = "Common:radar",
            onClick = { onTabSelected(1) },
            modifier = Modifier.weight(1f),
        )
    }
}
