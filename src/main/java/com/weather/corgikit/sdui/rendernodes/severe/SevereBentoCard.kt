/*
 * Renders a severe-weather card with a tappable insight header above a rounded box that holds a
 * data table and a map snapshot, followed by preview composables that feed it fixed data.
 * SevereBentoCard resolves its radar and fallback Action lists during composition, and its two
 * click handlers later invoke them. Each invocation gets navigation parameters built from the
 * viewed location, the headline, the chosen map layer and the page's bottom padding. A header tap
 * either switches sub-tab through the navigator or runs the fallback actions, depending on the
 * top-nav experiment flag. A box tap dismisses the current modal and then runs the radar actions.
 */
package com.weather.corgikit.sdui.rendernodes.severe

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.actions.ModalAction
import com.weather.corgikit.sdui.actions.toActionNavigationParams
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.dataviz.elements.MapSnapshot
import com.weather.corgikit.sdui.designlib.globals.noAnimation
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalDynamicExperienceSubTabNavigator
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.view.LocalShouldCloseAllModals
import com.weather.corgikit.view.LocalTopNavColumnExperiment
import com.weather.resources.appColors
import com.weather.util.datetime.DateFormatters
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import org.koin.compose.koinInject

/**
 * Logging tag for the warning written when a header tap needs tab navigation but no subTabId was
 * given.
 */
private const val TAG = "SevereBentoCard"

/**
 * The three dataBox lists travel together to SevereDataBox unchanged. id is used twice: as the
 * analytics click id and as the map snapshot's key. The timestamp is only
 * formatted for the header. resourceProvider, analyticsLogger and logger come from koinInject
 * unless a caller passes them, which is why the previews pass resourceProvider explicitly.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
fun SevereBentoCard(
    id: String,
    insightHeadline: String,
    insightText: String,
    timeframe: String?,
    dataBoxLabels: ImmutableList<String>,
    dataBoxValues: ImmutableList<String>,
    dataBoxIcons: ImmutableList<String>,
    activeAreaMsgKey: String?,
    timestamp: Long,
    mapConfig: MapConfig,
    radarActions: ImmutableList<Action>?,
    fallbackActions: ImmutableList<Action>?,
    subTabId: String?,
    modifier: Modifier = Modifier,
    resourceProvider: ResourceProvider = koinInject(),
    analyticsLogger: AnalyticsLogger = koinInject(),
    logger: Logger = koinInject(),
) {
    // Read through a delegate, so the click lambdas see the latest value at tap time. When no
    // location is set, `viewedLocation?.lat.toString()` below produces the text "null" rather than
    // skipping the parameter.
    val viewedLocation by rememberAppStateValue { viewedLocation }

    // Radar actions are resolved in the caller's scope, so unlike the fallback actions they do not
    // get LocalShouldCloseAllModals set to true. The radar click handler dismisses the modal
    // itself instead.
    val resolvedRadarActions = radarActions?.map { it.withLocalDependencies() }

    // Fallback actions are resolved in a scope that closes all open modals
    var resolvedFallbackActions: List<Action>? = null
    // CompositionLocalProvider's content lambda returns Unit, so the result is carried out through
    // the var above. The lambda runs inline during composition, so the list is assigned before the
    // click lambdas below capture it. The var stays null when fallbackActions is null.
    CompositionLocalProvider(LocalShouldCloseAllModals provides true) {
        resolvedFallbackActions = fallbackActions?.map { it.withLocalDependencies() }
    }

    // Composition locals cannot be read inside click lambdas, so the navigator, the experiment
    // flag, the padding and the modal are all captured here and closed over by the handlers.
    val navigator = LocalDynamicExperienceSubTabNavigator.current
    // True only when the collected isControlEnabled value is false; any other value keeps the
    // header on the fallback-action path. Collection is lifecycle-aware, so the flag updates while
    // the card is shown.
    val isTabExperiment =
        LocalTopNavColumnExperiment.current.isControlEnabled.collectAsStateWithLifecycle().value == false
    // Sent with fallback actions as the Dp's float value in text form, for example 56.dp becomes
    // "56.0".
    val bottomPadding = LocalPageLayoutInfo.current.bottom
    val modal = LocalModal.current

    // Lays out header, spacer and data box top to bottom, left-aligned; the caller's modifier
    // applies only to this outer column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The whole header is one click target; its time line is the timestamp formatted as
        // localized month, day, time and zone.
        SevereInsightHeader(
            headline = insightHeadline,
            text = insightText,
            asOfDate =
                DateFormatters.Localized.formatMonthDayOfMonthWithTimeAndZone(
                    epochSeconds = timestamp,
                ),
            modifier =
                Modifier.clickable {
                    // Logged before branching, so every header tap is recorded whichever route it
                    // then takes.
                    analyticsLogger.logClickEvent(id, "insight header")
                    // The experiment path navigates within the tab set. When subTabId is missing
                    // it only logs a warning and does nothing else, so the fallback actions are
                    // never used as a substitute here.
                    if (isTabExperiment) {
                        if (subTabId != null) {
                            navigator.goToTab(subTabId)
                        } else {
                            val module = LoggingMetaTags.module
                            // The adapter loop runs only if at least one adapter's warning filter
                            // accepts this tag and module, which skips iterating when warnings are
                            // filtered out everywhere.
                            if (logger.adapters.any { it.filter.w(TAG, module) }) {
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.w(TAG, module)) {
                                        adapter.w(
                                            TAG,
                                            module.distinct(),
                                            "subTabId is null but experiment requires tab navigation",
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // Non-experiment path: every resolved fallback action runs in order with
                        // the same parameter map. The headline becomes the title override, and the
                        // viewed lat/lon and the bottom padding are passed as strings. A null list
                        // means the tap only logs analytics.
                        resolvedFallbackActions?.forEach {
                            it.invoke(
                                LocalActionDependencyProvider(
                                    mapOf(
                                        ActionNavigationParams::class.java to
                                            mapOf(
                                                LocalNavigationParam.TitleHeaderOverride to
                                                    insightHeadline,
                                                LocalNavigationParam.Lat to
                                                    viewedLocation?.lat.toString(),
                                                LocalNavigationParam.Lon to
                                                    viewedLocation?.lng.toString(),
                                                LocalNavigationParam.ModalBottomPadding to
                                                    bottomPadding.value.toString(),
                                            ).toActionNavigationParams(),
                                    ),
                                ),
                            )
                        }
                    }
                },
        )
        // Gap between header and data box: 32dp when timeframe is null or blank, otherwise 16dp.
        // For example, the no-headline preview passes timeframe = null and gets 32dp, while "Over
        // the next 24 hrs" gives 16dp.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(if (timeframe.isNullOrBlank()) 32.dp else 16.dp),
        )
        // Modifier order matters here. clip comes before background so the fill gets the 12dp
        // rounded corners, and clickable comes after clip so the press indication is also clipped
        // to that shape.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(12.dp))
                    .background(appColors.cardBackground)
                    .clickable {
                        // Logged under the label "radar" with the card's id, before any navigation
                        // happens.
                        analyticsLogger.logClickEvent(id, "radar")
                        // The first configured layer wins; an empty layer list falls back to
                        // "severe_alerts". For example, layers ("radar", "tropical_tracks") yields
                        // "radar".
                        val selectedLayer =
                            if (mapConfig.layers.isNotEmpty()) {
                                mapConfig.layers.first()
                            } else {
                                "severe_alerts"
                            }

                        // The current modal is closed without animation before the radar actions
                        // run. This runs even when resolvedRadarActions is null, so a tap with no
                        // actions still dismisses the modal.
                        modal.dismiss(noAnimation)
                        // Radar actions receive the layer name and the viewed lat/lon only; unlike
                        // the header path, no title override or bottom padding is passed.
                        resolvedRadarActions?.forEach {
                            it.invoke(
                                LocalActionDependencyProvider(
                                    mapOf(
                                        ActionNavigationParams::class.java to
                                            mapOf(
                                                LocalNavigationParam.LayerName to selectedLayer,
                                                LocalNavigationParam.Lat to
                                                    viewedLocation?.lat.toString(),
                                                LocalNavigationParam.Lon to
                                                    viewedLocation?.lng.toString(),
                                            ).toActionNavigationParams(),
                                    ),
                                ),
                            )
                        }
                    },
            contentAlignment = Alignment.Center,
        ) {
            // Stacks the data table above the map inside the rounded box, so both share the box's
            // click target and background.
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The card's resourceProvider is forwarded so icon and string keys such as
                // activeAreaMsgKey resolve through the same provider the caller supplied.
                SevereDataBox(
                    title = timeframe,
                    dataBoxLabels = dataBoxLabels,
                    dataBoxValues = dataBoxValues,
                    dataBoxIcons = dataBoxIcons,
                    footer = activeAreaMsgKey,
                    resourceProvider = resourceProvider,
                )
                // The height follows the width at a ratio of 1.715, so a 343dp-wide card gets a
                // map about 200dp tall (343 / 1.715 = 200).
                MapSnapshot(
                    snapshotKey = id,
                    mapConfig = mapConfig,
                    modifier = Modifier.fillMaxWidth().aspectRatio(1.715f),
                )
            }
        }
    }
}

/**
 * Single-entry preview: one label, value and icon. Its null action lists and null subTabId make
 * both taps log analytics only, and the box tap also dismisses the modal.
 */
@ScreenClasses
@Composable
fun SevereBentoOneSectionPreview() {
    // Maps icon keys used in dataBoxIcons to drawables and provides the two string keys the card's
    // children look up. Any key missing from these maps is not available in the preview.
    val resourceProvider =
        PreviewResourceProvider(
            mapOf("ic_snow_accumulation" to R.drawable.ic_snow_accumulation),
            strings =
                mapOf(
                    "LandingExperience:lastUpdated" to "Last updated as of June 2, 11:00 AM EST",
                    "Severe:activeAreaMsg" to "Your current location is in an active alert area",
                ),
        )
    // Supplies preview dependencies, so the koinInject defaults for analyticsLogger and logger can
    // resolve outside the app.
    PreviewDependencyProvider {
        // The provider is installed as a composition local and also passed as a parameter, so both
        // local lookups and the card's own resourceProvider use the same preview data.
        CompositionLocalProvider(LocalResourceProvider provides resourceProvider) {
            SevereBentoCard(
                id = "",
                insightHeadline = "Winter Weather Threat",
                insightText =
                    "Adverse winter weather is occurring or expected. " +
                        "Potential threats include snow and low visibility.",
                timeframe = "Over the next 24 hrs",
                dataBoxLabels = persistentListOf("Snow Accumulation"),
                dataBoxValues = persistentListOf("1.5 in"),
                dataBoxIcons = persistentListOf("ic_snow_accumulation"),
                activeAreaMsgKey = "Severe:activeAreaMsg",
                timestamp = 1730299445L,
                mapConfig =
                    MapConfig(
                        overlayTitle = "Tropical Storm",
                        zoomLevel = 7.0,
                        layers = persistentListOf("radar", "tropical_tracks"),
                    ),
                radarActions = null,
                fallbackActions = null,
                subTabId = null,
                modifier = Modifier,
                resourceProvider = resourceProvider,
            )
        }
    }
}

/**
 * Two-entry preview; labels, values and icons are index-aligned lists of length two, and both icon
 * keys are present in the provider map.
 */
@ScreenClasses
@Composable
fun SevereBentoTwoSectionsPreview() {
    val resourceProvider =
        PreviewResourceProvider(
            mapOf(
                "ic_snow_accumulation" to R.drawable.ic_snow_accumulation,
                "ic_cloudCover" to R.drawable.ic_cloud_cover,
            ),
            strings =
                mapOf(
                    "LandingExperience:lastUpdated" to "Last updated as of June 2, 11:00 AM EST",
                    "Severe:activeAreaMsg" to "Your current location is in an active alert area",
                ),
        )
    PreviewDependencyProvider {
        CompositionLocalProvider(LocalResourceProvider provides resourceProvider) {
            SevereBentoCard(
                id = "",
                insightHeadline = "Winter Weather Threat",
                insightText =
                    "Adverse winter weather is occurring or expected. " +
                        "Potential threats include snow and low visibility.",
                timeframe = "Over the next 24 hrs",
                dataBoxLabels = persistentListOf("Snow Accumulation", "Min Visibility"),
                dataBoxValues = persistentListOf("1.5 in", "0.5 mi"),
                dataBoxIcons = persistentListOf("ic_snow_accumulation", "ic_cloudCover"),
                activeAreaMsgKey = "Severe:activeAreaMsg",
                timestamp = 1730299445L,
                mapConfig =
                    MapConfig(
                        overlayTitle = "Tropical Storm",
                        zoomLevel = 7.0,
                        layers = persistentListOf("radar", "tropical_tracks"),
                    ),
                radarActions = null,
                fallbackActions = null,
                subTabId = null,
                modifier = Modifier,
                resourceProvider = resourceProvider,
            )
        }
    }
}

/**
 * Four-entry preview exercising the fullest data table. Each of the four icon keys has a matching
 * drawable in the provider.
 */
@ScreenClasses
@Composable
fun SevereBentoFourSectionsPreview() {
    val resourceProvider =
        PreviewResourceProvider(
            mapOf(
                "ic_snow_accumulation" to R.drawable.ic_snow_accumulation,
                "ic_cloudCover" to R.drawable.ic_cloud_cover,
                "ic_feelsLike" to R.drawable.ic_feels_like,
                "ic_power_disruption" to R.drawable.ic_power_disruption,
            ),
            strings =
                mapOf(
                    "LandingExperience:lastUpdated" to "Last updated as of June 2, 11:00 AM EST",
                    "Severe:activeAreaMsg" to "Your current location is in an active alert area",
                ),
        )
    PreviewDependencyProvider {
        CompositionLocalProvider(LocalResourceProvider provides resourceProvider) {
            SevereBentoCard(
                id = "",
                insightHeadline = "Winter Weather Threat",
                insightText =
                    "Adverse winter weather is occurring or expected. " +
                        "Potential threats include snow and low visibility.",
                timeframe = "Over the next 24 hrs",
                dataBoxLabels =
                    persistentListOf(
                        "Snow Accumulation",
                        "Min Visibility",
                        "Min Wind Chill",
                        "Power Disruption",
                    ),
                dataBoxValues =
                    persistentListOf(
                        "1.5 in",
                        "0.5 mi",
                        "-10° F",
                        "Low",
                    ),
                dataBoxIcons =
                    persistentListOf(
                        "ic_snow_accumulation",
                        "ic_cloudCover",
                        "ic_feelsLike",
                        "ic_power_disruption",
                    ),
                activeAreaMsgKey = "Severe:activeAreaMsg",
                timestamp = 1730299445L,
                mapConfig =
                    MapConfig(
                        overlayTitle = "Tropical Storm",
                        zoomLevel = 7.0,
                        layers = persistentListOf("radar", "tropical_tracks"),
                    ),
                radarActions = null,
                fallbackActions = null,
                subTabId = null,
                modifier = Modifier,
                resourceProvider = resourceProvider,
            )
        }
    }
}

/**
 * Preview with timeframe = null, which selects the 32dp spacer. The icon key
 * "thunderstormDamageThreat" is mapped to the power-disruption drawable, and its map's first layer
 * is "radar".
 */
@ScreenClasses
@Composable
fun SevereBentoNoTableHeadlinePreview() {
    val resourceProvider =
        PreviewResourceProvider(
            mapOf(
                "ic_tornado" to R.drawable.ic_tornado,
                "ic_hail" to R.drawable.ic_hail,
                "thunderstormDamageThreat" to R.drawable.ic_power_disruption,
                "ic_wind" to R.drawable.ic_wind,
            ),
            strings =
                mapOf(
                    "LandingExperience:lastUpdated" to "Last updated as of June 2, 11:00 AM EST",
                    "Severe:activeAreaMsg" to "Your current location is in an active alert area",
                ),
        )
    PreviewDependencyProvider {
        CompositionLocalProvider(LocalResourceProvider provides resourceProvider) {
            SevereBentoCard(
                id = "",
                insightHeadline = "Active Threat: Take Cover Now",
                insightText =
                    "Tornado visually observed. Flying debris could be dangerous. " +
                        "Move to the interior room on the lowest floor of a sturdy building.",
                timeframe = null,
                dataBoxLabels =
                    persistentListOf(
                        "Tornado",
                        "Damage Threat",
                        "Max Hail Size",
                        "Wind Gusts",
                    ),
                dataBoxValues =
                    persistentListOf(
                        "Observed",
                        "Considerable",
                        "< 0.75 in",
                        "65 mph",
                    ),
                dataBoxIcons =
                    persistentListOf(
                        "ic_tornado",
                        "thunderstormDamageThreat",
                        "ic_hail",
                        "ic_wind",
                    ),
                activeAreaMsgKey = "Severe:activeAreaMsg",
                timestamp = 1730299445L,
                mapConfig =
                    MapConfig(
                        overlayTitle = "Severe Storm",
                        zoomLevel = 7.0,
                        layers = persistentListOf("radar", "severe_alerts"),
                    ),
                radarActions = null,
                fallbackActions = null,
                subTabId = null,
                modifier = Modifier,
                resourceProvider = resourceProvider,
            )
        }
    }
}

/**
 * The only preview with a non-null fallbackActions list and a subTabId of "events". A header tap
 * therefore either goes to the "events" tab or runs the modal action, depending on the experiment
 * flag.
 */
@ScreenClasses
@Composable
fun SevereBentoWithOnDataTapPreview() {
    val resourceProvider =
        PreviewResourceProvider(
            mapOf(
                "ic_snow_accumulation" to R.drawable.ic_snow_accumulation,
                "ic_cloudCover" to R.drawable.ic_cloud_cover,
            ),
            strings =
                mapOf(
                    "LandingExperience:lastUpdated" to "Last updated as of June 2, 11:00 AM EST",
                    "Severe:activeAreaMsg" to "Your current location is in an active alert area",
                ),
        )
    // A single ModalAction used as the card's fallbackActions; it is resolved against the
    // close-all-modals scope when the card composes.
    val onDataTapActions =
        persistentListOf<Action>(
            ModalAction(
                _actionType = "modal",
                pageKey = "severe-weather-details",
                backgroundColor = "Elephant20",
                sizeVariant = "FullStack",
            ),
        )
    PreviewDependencyProvider {
        CompositionLocalProvider(LocalResourceProvider provides resourceProvider) {
            SevereBentoCard(
                id = "preview-id",
                insightHeadline = "Winter Weather Threat",
                insightText =
                    "Adverse winter weather is occurring or expected. " +
                        "Potential threats include snow and low visibility.",
                timeframe = "Over the next 24 hrs",
                dataBoxLabels = persistentListOf("Snow Accumulation", "Min Visibility"),
                dataBoxValues = persistentListOf("1.5 in", "0.5 mi"),
                dataBoxIcons = persistentListOf("ic_snow_accumulation", "ic_cloudCover"),
                activeAreaMsgKey = "Severe:activeAreaMsg",
                timestamp = 1730299445L,
                mapConfig =
                    MapConfig(
                        overlayTitle = "Winter Storm",
                        zoomLevel = 7.0,
                        layers = persistentListOf("radar", "severe_alerts"),
                    ),
                radarActions = null,
                fallbackActions = onDataTapActions,
                subTabId = "events",
                modifier = Modifier,
                resourceProvider = resourceProvider,
            )
        }
    }
}
