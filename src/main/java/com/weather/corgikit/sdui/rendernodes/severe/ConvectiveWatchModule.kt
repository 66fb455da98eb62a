/*
 * Renders a server-driven convective watch card: the module wraps its id in view-model data,
 * obtains the matching view model, and maps that model's UI state onto the card's header, body,
 * formatted update time and SPC risk list. The preview composable skips the view model and passes
 * fixed values straight to the card. It hands the same preview resource provider both through a
 * composition local and as a direct argument, so threat labels and icons resolve.
 */
package com.weather.corgikit.sdui.rendernodes.severe

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.datetime.DateFormatters
import kotlinx.collections.immutable.persistentListOf

@Composable
fun ConvectiveWatchModule(
    _id: String,
    modifier: Modifier,
    action: Action?,
    mapConfig: MapConfig
) {
    // Stays null when no action is supplied, so the card then receives no local action.
    val localAction = action?.withLocalDependencies()
    val convectiveCardViewModelData =
        ConvectiveWatchViewModelData(
            id = _id
        )
    val vm = sduiViewModel<ConvectiveWatchViewModel>(convectiveCardViewModelData)

    val state = vm.uiState

    // asOf stays null when the state has no insight date; otherwise the UTC date is
    // formatted as month, day, time and zone text.
    ConvectiveWatchCard(
        id = _id,
        modifier = modifier,
        title = state.insightHeader,
        description = state.insightText,
        asOf = state.insightDateUtc?.let { DateFormatters.Localized.formatMonthDayOfMonthWithTimeAndZone(it) },
        spcData = state.spcData,
        config = mapConfig,
        action = localAction
    )
}

///////////////
//    PREVIEW    //
/////////////////

@ScreenClasses
@Composable
fun ConvectiveWatchModulePreview() {
    // Keys follow the resource lookup names, giving English text for the last-updated label and
    // each threat level in the preview.
    val text =
        mapOf(
            "LandingExperience:lastUpdated" to "Last Updated",
            "Severe:spcThreatMarginal" to "Marginal",
            "Severe:spcThreatPossible" to "Possible",
            "Severe:spcThreatLikely" to "Likely",
            "Severe:spcThreatVeryLikely" to "Very Likely",
            "Severe:spcThreatExtreme" to "Extreme"
        )
    // Maps icon keys to drawables so the preview's icon lookups for wind, tornado and hail
    // resolve.
    val icons = mapOf(
        "ic_wind" to R.drawable.windy,
        "tornado_icon" to R.drawable.tornado_simple_icon,
        "ic_hail" to R.drawable.hail
    )
    val resourceProvider = PreviewResourceProvider(drawables = icons, strings = text)
    PreviewDependencyProvider {
        CompositionLocalProvider(LocalResourceProvider provides resourceProvider) {
            // Calls the card directly with fixed values, so no view model is needed; the three
            // SpcData entries use ranks 2, 3 and 4 to show different threat levels.
            ConvectiveWatchCard(
                id = "",
                title = "Sever Storm Threat",
                description = "This evening there’s a risk of severe storms and large hail. Prepare to take shelter.",
                asOf = "As of June 2, 11:00 AM EST",
                spcData = persistentListOf(
                    SpcData(value = 2f, label = "Wind Threat", levelText = "Likely"),
                    SpcData(value = 3f, label = "Tornado Threat", levelText = "Likely"),
                    SpcData(value = 4f, label = "Hail Threat", levelText = "Very Likely")
                ),
                config = MapConfig(
                    overlayTitle = "Tropical Storm",
                    zoomLevel = 7.0,
                    layers = persistentListOf("radar", "severe_outlook"),

                    ),
                action = null,
                modifier = Modifier,
                provider = resourceProvider
            )
        }
    }
}
