/*
 * Renders a severe-weather warning card from server-driven data. The main composable looks up a
 * view model by id and reads its current view data. It then converts that data into
 * `SevereBentoCard` arguments, substituting empty strings, empty lists or 0L for missing values.
 * `getSevereIconName` turns each supplement key into an icon name for the data boxes. A preview
 * draws the same card from fixed sample data through a preview resource provider.
 */
package com.weather.corgikit.sdui.rendernodes.severe.warning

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

/**
 * Used as the log tag for the composition message.
 */
private const val TAG = "ConvectiveWarningCardModule"

@Composable
fun ConvectiveWarningCardModule(
    _id: String,
    modifier: Modifier,
    mapConfig: MapConfig,
    action: Action?,
    list: ImmutableList<Action>?,
    eventName: String? = "event",
    logger: Logger = get()
) {
    // Logs every composition of this module together with its id.
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with _id=$_id" }
    // Resolves the view model keyed by the id and post index and binds it to the composition
    sduiViewModel<ConvectiveWarningViewModel>(GenericIdData(_id)).let { vm ->
        when (val viewData = vm.uiState.viewData) {
            else -> SevereBentoCard(
                id = _id,
                insightHeadline = viewData?.insightHeadline?.firstOrNull().orEmpty(),
                insightText = viewData?.insightText?.firstOrNull().orEmpty(),
                timeframe = "",
                dataBoxLabels = viewData?.supplement?.severeBoxLabel ?: persistentListOf(),
                dataBoxValues = viewData?.supplement?.severeBoxValue ?: persistentListOf(),
                dataBoxIcons = viewData?.supplement?.severeBoxKey?.map { key ->
                    getSevereIconName(key)
                }.orEmpty().toImmutableList(),
                activeAreaMsgKey = "Severe:activeAreaMsg",
                timestamp = viewData?.insightValidTimeUtc ?: 0L,
                mapConfig = mapConfig,
                radarActions = action?.let { persistentListOf(it) },
                fallbackActions = list,
                subTabId = eventName,
                modifier = modifier,
            )
        }
    }
}

/**
 * Previews the card directly with sample values, without a view model.
 */
@ScreenClasses
@Composable
fun ConvectiveWarningModulePreview() {
    PreviewDependencyProvider {
        // Supplies the preview provider so icon names and string keys resolve from the maps below
        // instead of app resources.
        CompositionLocalProvider(LocalResourceProvider provides previewResourceProvider) {
            SevereBentoCard(
                id = "",
                insightHeadline = "Active Threat: Take Cover Now",
                insightText = "Tornado visually observed. Flying debris could be dangerous. Move to the interior room on the lowest floor of a sturdy building.",
                timeframe = null,
                dataBoxLabels = previewColumnHeader,
                dataBoxValues = previewColumnValue,
                dataBoxIcons = previewColumnIcon,
                activeAreaMsgKey = "Severe:activeAreaMsg",
                timestamp = 1730299445L,
                mapConfig = previewMapConfig,
                radarActions = null,
                fallbackActions = null,
                subTabId = null,
                modifier = Modifier,
                resourceProvider = previewResourceProvider
            )
        }
    }
}

/**
 * This list and the next two are read in parallel by index: label, value, icon.
 */
private val previewColumnHeader = persistentListOf("Tornado", "Damage Threat", "Max Hail Size", "Wind Gusts")
private val previewColumnValue = persistentListOf("Observed", "Considerable", "< 0.75 in", "65 mph")
private val previewColumnIcon = persistentListOf(
    "ic_tornado",
    "thunderstormDamageThreat",
    "ic_hail",
    "ic_wind"
)
private val previewMapConfig = MapConfig(
    overlayTitle = "Severe Storm",
    zoomLevel = 7.0,
    layers = persistentListOf("radar", "severe_alerts"),
)
/**
 * The drawable keys match the `previewColumnIcon` entries, and the strings supply the
 * `activeAreaMsgKey` passed above.
 */
private val previewResourceProvider = PreviewResourceProvider(
    drawables = mapOf(
        "ic_tornado" to R.drawable.ic_tornado,
        "ic_hail" to R.drawable.ic_hail,
        "thunderstormDamageThreat" to R.drawable.ic_power_disruption,
        "ic_wind" to R.drawable.ic_wind
    ),
    strings = mapOf(
        "LandingExperience:lastUpdated" to "Last updated as of June 2, 11:00 AM EST",
        "Severe:activeAreaMsg" to "Your current location is in an active alert area"
    )
)

/**
 * Returns an icon name for a supplement key. A null or unrecognised key returns an empty string.
 */
fun getSevereIconName(condition: String?): String {
    return when (condition) {
        "tornado" -> "ic_tornado"
        "windGust" -> "ic_wind"
        "thunderstormDamageThreat" -> "damage_threat"
        "hailSize" -> "hail"
        else -> ""
    }
}
