/*
 * Renders the winter storm severe card from server-driven data. WinterStormModule resolves one
 * WinterStormViewModel per id and post index through sduiViewModel. It then reads the view model's view data and maps it
 * onto SevereBentoCard. Supplement box keys become icon names through getWinterIconName, so
 * labels, values and icons are parallel lists matched by index. The previews skip the view model
 * and give SevereBentoCard fixed one-, two- and four-box data, with a PreviewResourceProvider
 * supplying drawables and translated texts.
 */
package com.weather.corgikit.sdui.rendernodes.severe.winter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.rendernodes.severe.SevereBentoCard
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.get

private const val TAG = "WinterStormBentoCardModule"

@Composable
fun WinterStormModule(
    _id: String,
    modifier: Modifier,
    mapConfig: MapConfig,
    actions: ImmutableList<Action>?,
    extraActions: ImmutableList<Action>?,
    eventType: String? = "event",
    logger: Logger = get(),
) {
    val module = LoggingMetaTags.module
    // The message string is built only when at least one adapter's filter accepts a debug entry
    // for this tag and module. Each accepting adapter then receives it with module.distinct().
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of WinterStormBentoCardModule with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    // data carries the id that keys the view model. One view model per id, view model type and
    // post index (key "abc-WinterStormViewModel-3-null" for id "abc" at post index 3); the view
    // model gets data again whenever data, the static assets or the post index change.
    val data = GenericIdData(_id)
    val vm = sduiViewModel<WinterStormViewModel>(data)

    // The cast holds because sduiViewModel was asked for WinterStormViewModel. viewData may be
    // null before data arrives, so every field below falls back to an empty list, an empty string
    // or 0.
    val uiData = (vm as WinterStormViewModel).uiState.viewData
    val winterBoxKey = uiData?.supplement?.winterBoxKey ?: persistentListOf<String>()
    val winterBoxTitle = uiData?.supplement?.winterBoxTitle ?: ""
    //headline of insights
    val headLine = uiData?.insightHeadline?.firstOrNull().orEmpty()
    //text of insight
    val text = uiData?.insightText?.firstOrNull().orEmpty()
    val winterBoxLabel = (uiData?.supplement?.winterBoxLabel ?: persistentListOf()).map { it.orEmpty() }.toImmutableList()
    val winterBoxValue = (uiData?.supplement?.winterBoxValue ?: persistentListOf()).map { it.orEmpty() }.toImmutableList()
    // Indexes stay aligned with labels and values because unknown keys map to "" rather than being
    // dropped. For example, ["snow", "ice"] gives ["ic_snow_accumulation", "ic_ice_accumulation"].
    val winterboxIcon = winterBoxKey.map{getWinterIconName(it)}.toImmutableList()

    SevereBentoCard(
        id = _id,
        insightHeadline = headLine,
        insightText = text,
        timeframe = winterBoxTitle,
        dataBoxLabels = winterBoxLabel,
        dataBoxValues = winterBoxValue,
        dataBoxIcons = winterboxIcon,
        activeAreaMsgKey = "Severe:activeAreaMsg",
        timestamp = uiData?.insightValidTimeUtc ?: 0,
        mapConfig = mapConfig,
        radarActions = actions,
        fallbackActions = extraActions,
        subTabId = eventType,
        modifier = modifier
    )
}

/**
 * This preview shows four boxes. Every name in boxIcons must be a key in resources, and the label,
 * value and icon lists must all have the same length.
 */
@Composable
@ScreenClasses
fun WinterStormModuleFourSectionsPreview() {
    // The keys here are the icon names that getWinterIconName produces. Some of them, such as
    // ic_cloudCover, differ from the drawable names they map to.
    val resources = mapOf(
        "ic_snow_accumulation" to R.drawable.ic_snow_accumulation,
        "ic_cloudCover" to R.drawable.ic_cloud_cover,
        "ic_feelsLike" to R.drawable.ic_feels_like,
        "ic_power_disruption" to R.drawable.ic_power_disruption
    )

    // These two keys are the texts the card looks up: the last-updated line and the footer
    // message.
    val translations = mapOf(
        "LandingExperience:lastUpdated" to "Last updated as of June 2, 11:00 AM EST",
        "Severe:activeAreaMsg" to "Your current location is in an active alert area",
    )

    val provider = PreviewResourceProvider(resources, strings = translations)
    PreviewDependencyProvider {
        // The same provider is installed as LocalResourceProvider and is also passed to the card
        // as resourceProvider.
        CompositionLocalProvider(
            LocalResourceProvider provides provider,
        ) {
            SevereBentoCard(
                id = "",
                insightHeadline = "Winter Weather Threat",
                insightText = "Adverse winter weather is occurring or expected. Potential threats include snow and low visibility.",
                timeframe = "Over the next 24 hrs",
                dataBoxLabels = persistentListOf("Snow Accumulation", "Min Visibility", "Min Wind Chill", "Power Disruption"),
                dataBoxValues = persistentListOf("1.5 in", "0.5 mi", "-10° F", "Low"),
                dataBoxIcons = persistentListOf("ic_snow_accumulation", "ic_cloudCover", "ic_feelsLike", "ic_power_disruption"),
                activeAreaMsgKey = "Severe:activeAreaMsg",
                timestamp = 1730299445,
                mapConfig = MapConfig(
                    overlayTitle = "Tropical Storm",
                    zoomLevel = 7.0,
                    layers = persistentListOf("radar", "tropical_tracks")
                ),
                radarActions = null,
                fallbackActions = null,
                subTabId = null,
                modifier = Modifier,
                resourceProvider = provider,
            )
        }
    }
}

@Composable
@ScreenClasses
fun WinterStormModuleOneSectionPreview() {
    // This preview shows a single box, so each list has one entry and resources needs only its
    // icon.
    val resources = mapOf("ic_snow_accumulation" to R.drawable.ic_snow_accumulation)

    val translations = mapOf(
        "LandingExperience:lastUpdated" to "Last updated as of June 2, 11:00 AM EST",
        "Severe:activeAreaMsg" to "Your current location is in an active alert area",
    )

    val provider = PreviewResourceProvider(resources, strings = translations)
    PreviewDependencyProvider {
        CompositionLocalProvider(
            LocalResourceProvider provides provider,
        ) {
            SevereBentoCard(
                id = "",
                insightHeadline = "Winter Weather Threat",
                insightText = "Adverse winter weather is occurring or expected. Potential threats include snow and low visibility.",
                timeframe = "Over the next 24 hrs",
                dataBoxLabels = persistentListOf("Snow Accumulation"),
                dataBoxValues = persistentListOf("1.5 in"),
                dataBoxIcons = persistentListOf("ic_snow_accumulation"),
                activeAreaMsgKey = "Severe:activeAreaMsg",
                timestamp = 1730299445,
                mapConfig = MapConfig(
                    overlayTitle = "Tropical Storm",
                    zoomLevel = 7.0,
                    layers = persistentListOf("radar", "tropical_tracks")
                ),
                radarActions = null,
                fallbackActions = null,
                subTabId = null,
                modifier = Modifier,
                resourceProvider = provider,
            )
        }
    }
}

@Composable
@ScreenClasses
fun WinterStormModuleTwoSectionsPreview() {
    // This preview shows two boxes, so resources holds only the two icons that boxIcons names.
    val resources = mapOf(
        "ic_snow_accumulation" to R.drawable.ic_snow_accumulation,
        "ic_cloudCover" to R.drawable.ic_cloud_cover
    )

    val translations = mapOf(
        "LandingExperience:lastUpdated" to "Last updated as of June 2, 11:00 AM EST",
        "Severe:activeAreaMsg" to "Your current location is in an active alert area",
    )

    val provider = PreviewResourceProvider(resources, strings = translations)
    PreviewDependencyProvider {
        CompositionLocalProvider(
            LocalResourceProvider provides provider,
        ) {
            SevereBentoCard(
                id = "",
                insightHeadline = "Winter Weather Threat",
                insightText = "Adverse winter weather is occurring or expected. Potential threats include snow and low visibility.",
                timeframe = "Over the next 24 hrs",
                dataBoxLabels = persistentListOf("Snow Accumulation", "Min Visibility"),
                dataBoxValues = persistentListOf("1.5 in", "0.5 mi"),
                dataBoxIcons = persistentListOf("ic_snow_accumulation", "ic_cloudCover"),
                activeAreaMsgKey = "Severe:activeAreaMsg",
                timestamp = 1730299445,
                mapConfig = MapConfig(
                    overlayTitle = "Tropical Storm",
                    zoomLevel = 7.0,
                    layers = persistentListOf("radar", "tropical_tracks")
                ),
                radarActions = null,
                fallbackActions = null,
                subTabId = null,
                modifier = Modifier,
                resourceProvider = provider,
            )
        }
    }
}

/**
 * Maps a supplement box key to the icon name the card looks up. Matching is exact and
 * case-sensitive. For example, "windChill" gives "ic_feelsLike", while null, "Snow" or any
 * unlisted key gives "".
 */
fun getWinterIconName(condition: String?): String{
    return when(condition){
        "wind" -> "ic_wind"
        "snow" -> "ic_snow_accumulation"
        "ice" -> "ic_ice_accumulation"
        "windChill" -> "ic_feelsLike"
        "visibility" -> "ic_cloudCover"
        "powerDisruption" -> "ic_power_disruption"
        else -> ""
    }
}
