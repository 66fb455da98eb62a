/*
 * Renders a tropical storm card for server-driven UI. TropicalStormModule gets a keyed
 * TropicalStormViewModel, starts its load when the card appears, and hands the view model's state
 * to TropicalBentoCard once storm info is present. The card stacks an insight header, a data box
 * of four storm readings with icons, a track map, and an optional notification toggle. Tapping the
 * card logs a click and invokes the headline actions with a map layer and coordinates. A preview
 * draws the card from fixed storm data and a preview resource provider.
 */
package com.weather.corgikit.sdui.rendernodes.severe.tropical

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.actions.toActionNavigationParams
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.dataviz.modules.TropicalCardModule
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItem
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemStyle
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.rendernodes.notification.SduiNodeNotificationConfig
import com.weather.corgikit.sdui.rendernodes.notification.toToggleConfig
import com.weather.corgikit.sdui.rendernodes.severe.SevereDataBox
import com.weather.corgikit.sdui.rendernodes.severe.SevereInsightHeader
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.CurrentObs
import com.weather.corgikit.sdui.viewdata.Heading
import com.weather.corgikit.sdui.viewdata.Insights
import com.weather.corgikit.sdui.viewdata.StormAdvisoryInfo
import com.weather.corgikit.sdui.viewdata.StormCurrentPosition
import com.weather.corgikit.sdui.viewdata.StormInfo
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.utils.formatMillibarsOrInchesOfMercury
import com.weather.corgikit.utils.formatMphOrKph
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.pangea.geography.GeoPoint
import com.weather.resources.appColors
import com.weather.util.datetime.DateFormatters.Localized
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf

/**
 * Serves as the tag for the adapter filter check and the composition log message.
 */
private const val TAG = "TropicalStormBentoCardModule"

/**
 * Builds three lists that are matched by index: a translation key, a formatted value and an icon
 * name for each reading. Adding or reordering a reading means changing all three lists together,
 * or labels, values and icons will not line up.
 */
@Composable
private fun TropicalBentoCard(
    id: String,
    stormInfo: StormInfo,
    currentLocation: GeoPoint?,
    forecastPoints: ImmutableList<GeoPoint>,
    historicalPoints: ImmutableList<GeoPoint>,
    mapConfig: MapConfig,
    headlineAction: ImmutableList<Action>?,
    notificationConfig: SduiNodeNotificationConfig?,
    modifier: Modifier = Modifier,
    resourceProvider: ResourceProvider = koinInject(),
    analyticsLogger: AnalyticsLogger = koinInject()
) {
    // The headline actions are bound to local dependencies once per composition, so the click
    // handler only has to supply navigation parameters.
    val actionsWithDependencies = headlineAction?.map { it.withLocalDependencies() }
    val tropicalDataTypes = persistentListOf("Common:category", "Weather:maxWindSpeed", "Weather:minPressure", "Common:movement")
    // If any level of the storm chain is null, currentObs is null, and the readings below fall
    // back to "--" or pass null to their formatter.
    val currentObs = stormInfo.currentObs?.stormAdvisoryInfo?.stormCurrentPosition
    val category = currentObs?.stormType ?: "--"
    val speed = formatMphOrKph(currentObs?.maxSustainedWind ?: "--")
    val pressure = formatMillibarsOrInchesOfMercury(currentObs?.minPressure)
    val movementHeading = currentObs?.heading?.stormDirCardinal ?: "--"
    // Joins the cardinal direction and the formatted speed with a space, so a heading of "NE" with
    // speed 30 gives "NE " followed by formatMphOrKph's output for 30.
    val movement = "$movementHeading ${formatMphOrKph(currentObs?.heading?.stormSpd ?: "--")}"
    val data = persistentListOf(category, speed, pressure, movement)
    val icons = persistentListOf("ic_warning_grey", "tropical_wind_speed", "tropical_pressure", "tropical_movement")
    // Converts insightValidTimeUtc to a Long before localized formatting. With no insights or no
    // valid time, formattedTime stays null and the header gets an empty string.
    val formattedTime = stormInfo.insights?.insightValidTimeUtc?.let { Localized.formatMonthDayOfMonthWithTimeAndZone(it.toLong()) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Headline, body text and time are passed in that order, and each is an empty string when
        // it is missing.
        SevereInsightHeader(
            stormInfo.insights?.insightHeadline ?: "",
            stormInfo.insights?.insightText ?: "",
            formattedTime ?: "",
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
        )
        // The whole card, including the data box and map, is one click target. A click logs target
        // "radar" and then invokes every bound action with the resolved layer and the current
        // location's latitude and longitude as strings. With layers ["radar", "tropical_tracks"],
        // index 1 resolves to "tropical_tracks". With a single layer, the literal fallback is used
        // instead.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(12.dp))
                .background(appColors.cardBackground)
                .clickable(
                    onClick = {
                        analyticsLogger.logClickEvent(id, interactionElement = "radar")

                        // The map layer to open falls back to the tropical tracks when the config has no second layer
                        val resolvedCategory = if (1 < mapConfig.layers.size) mapConfig.layers[1] else "tropical_tracks"

                        actionsWithDependencies?.forEach { action ->
                            action.invoke(
                                LocalActionDependencyProvider(mapOf(
                                    ActionNavigationParams::class.java to mapOf(
                                        LocalNavigationParam.LayerName to resolvedCategory,
                                        LocalNavigationParam.Lat to currentLocation?.latitude.toString(),
                                        LocalNavigationParam.Lon to currentLocation?.longitude.toString(),
                                    ).toActionNavigationParams()
                                ))
                            )
                        }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // Stacks the data box, the map and the optional toggle vertically inside the clickable
            // rounded box.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Receives the parallel key, value and icon lists together with the injected
                // resource provider, which resolves the keys and icon names.
                SevereDataBox(
                    null,
                    tropicalDataTypes,
                    data,
                    icons,
                    null,
                    resourceProvider,
                )
                // The map gets the same id and mapConfig used for analytics and layer selection,
                // plus the storm's forecast and historical track points.
                TropicalCardModule(
                    snapshotId = id, mapConfig = mapConfig,
                    point = currentLocation,
                    forecastPoints = forecastPoints,
                    historicalPoints = historicalPoints
                )
                // The toggle is drawn only when a notification config is given. Both callers shown
                // pass null, so neither of them draws it.
                notificationConfig?.let { config ->
                    val toggleConfig = config.toToggleConfig()
                    // Recomputes the storm type the same way as the outer category, and sends it
                    // with the storm name as additional data. Each value falls back to "--".
                    val category = stormInfo.currentObs?.stormAdvisoryInfo?.stormCurrentPosition?.stormType ?: "--"
                    ToggleListItem(
                        toggleConfig,
                        koinInject(),
                        toggleListItemStyle = ToggleListItemStyle.CardLarge,
                        alertData = persistentMapOf(
                            "type" to category,
                            "name" to (stormInfo.currentObs?.stormAdvisoryInfo?.stormName ?: "--")
                        )
                    )
                }
            }
        }
    }
}

/**
 * Entry point for the node. It logs the composition, gets and starts the view model, and draws the
 * card once storm info has loaded.
 */
@Composable
fun TropicalStormModule(
    _id: String,
    modifier: Modifier,
    mapConfig: MapConfig,
    headlineAction: ImmutableList<Action>?,
    logger: Logger = koinInject(),
) {
    // Logs the composition only to adapters that accept this tag
    val module = LoggingMetaTags.module
    // Checking all adapters first avoids building the message string when none of them accepts the
    // tag. Each adapter is then checked again because filters differ per adapter.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of $TAG with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    // Wraps the node id so it can serve as the view model parameter and as the effect key.
    val data = GenericIdData(_id)
    val sduiLogger: Logger = koinInject()
    val staticAssets: StaticAssetsRepository = koinInject()
    // Makes the key from the id, the view model class name and the current post index, so the same
    // id in different posts gets separate instances. For example, id "abc" at post index 2 gives
    // "abc-TropicalStormViewModel-2-null".
    val viewModelKey = "${data.id}-${TropicalStormViewModel::class.simpleName}-${LocalPostIndexId.current}-null"
    // Remembering the parameters lambda per data keeps the same definition across recompositions
    // until data changes.
    val parameters: ParametersDefinition = remember(data) { { parametersOf(data) } }
    val viewModel = koinViewModel<TropicalStormViewModel>(key = viewModelKey, parameters = parameters)
    // The translations map is used only as an effect key here, so a change in it reruns
    // onDataChanged.
    val translations = staticAssets.translations.collectAsState().value
    // Reruns the load when the id data, translations or post index change. Nothing needs to be
    // released, so onDispose is empty.
    DisposableEffect(data, translations, LocalPostIndexId.current) {
        viewModel.onDataChanged(data)
        onDispose { }
    }
    // Nothing is drawn until the view model's state holds storm info, so an unloaded or failed
    // fetch leaves this node empty.
    val stormInfo = viewModel.uiState.stormInfo ?: return

    // Passes the view model's location and track points straight through. A null
    // notificationConfig keeps the toggle hidden.
    TropicalBentoCard(
        _id,
        stormInfo,
        viewModel.uiState.currentLocation,
        viewModel.uiState.forecastPoints,
        viewModel.uiState.historicalPoints,
        mapConfig,
        headlineAction,
        modifier = modifier,
        notificationConfig = null
    )
}

/**
 * Preview that supplies only the icons and translations the card looks up, mapped to drawable
 * resources and sample strings.
 */
@ScreenClasses
@Composable
fun TropicalStormModulePreview() {
    // Create a PreviewResourceProvider with necessary icons and strings
    val previewResourceProvider = PreviewResourceProvider(
        drawables = mapOf(
            "ic_warning_grey" to R.drawable.ic_warning_grey,
            "tropical_wind_speed" to R.drawable.ic_wind,
            "tropical_pressure" to R.drawable.ic_tropical_pressure,
            "tropical_movement" to R.drawable.ic_tropical_movement
        ),
        translations = mapOf(
            "LandingExperience:lastUpdated" to "Last updated as of June 2, 11:00 AM EST",
            "Common:category" to "Category",
            "Weather:maxWindSpeed" to "Max. Wind Speed",
            "Weather:minPressure" to "Min. Pressure",
            "Common:movement" to "Movement",
            "Common:mphAbrv" to "{{value}} mph",
            "Common:millibarsAbrv" to "{{value}} mb"
        )
    )

    // Mock StormInfo data
    val mockStormInfo = StormInfo(
        null,
        Insights(
            null,
            "A hurricane warning is in effect for your area. Take necessary precautions.",
            null,
            "Hurricane Warning",
            1730299445L
        ),
        CurrentObs(
            StormAdvisoryInfo(
                null,
                null,
                null,
                null,
                StormCurrentPosition(
                    null,
                    null,
                    "Hurricane",
                    950.0,
                    75L,
                    null,
                    Heading(null, "NE", 30L)
                )
            )
        ),
        null,
        null,
        null,
        null
    )

    // The preview resource provider is installed as LocalResourceProvider and also passed
    // explicitly as resourceProvider, so both the composition-local lookups and SevereDataBox
    // resolve against the same sample data.
    PreviewDependencyProvider {
        CompositionLocalProvider(
            LocalResourceProvider provides previewResourceProvider
        ) {
            // Has a null location, empty track lists and no actions or notification config, so the
            // card shows the header, readings and an empty map. A tap would only log the click and
            // resolve the layer to "tropical_tracks".
            TropicalBentoCard(
                id = "",
                stormInfo = mockStormInfo,
                currentLocation = null,
                forecastPoints = persistentListOf(),
                historicalPoints = persistentListOf(),
                mapConfig = MapConfig("Tropical Storm", 7.0, persistentListOf("radar", "tropical_tracks")),
                headlineAction = null,
                notificationConfig = null,
                modifier = Modifier,
                resourceProvider = previewResourceProvider
            )
        }
    }
}
