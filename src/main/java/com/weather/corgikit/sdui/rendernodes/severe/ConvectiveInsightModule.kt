/*
 * Shows a convective watch card for one module id, filled from the state of a view model built for
 * that id. The preview renders the same card with fixed text, threat entries and a preview
 * resource provider, so no view model is involved there.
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
fun ConvectiveInsightModule(
    _id: String,
    modifier: Modifier,
    action: Action?,
    config: MapConfig?,
){
    // A null action stays null, so the card gets no action.
    val processedAction = action?.withLocalDependencies()

    // The data object carries only the module id, which the view model is created from.
    val data = ConvectiveWatchViewModelData(_id)
    val viewModel = sduiViewModel<ConvectiveWatchViewModel>(data)

    // Title, text, timestamp and threat entries all come from this one state object.
    val uiState = viewModel.uiState

    ConvectiveWatchCard(
        id = _id,
        modifier = modifier,
        title = uiState.insightHeader,
        description = uiState.insightText,
        asOf = uiState.insightDateUtc?.let {
            // The timestamp is converted to a Long before formatting; when it is null, asOf is
            // null instead of a formatted string.
            DateFormatters.Localized.formatMonthDayOfMonthWithTimeAndZone(it.toLong())
        },
        spcData = uiState.spcData,
        config = config,
        action = processedAction
    )
}

@ScreenClasses
@Composable
fun ConvectiveInsightModulePreview(){
    // These keys become the strings the preview provider returns for the card's lookups.
    val localizations = mapOf(
            "LandingExperience:lastUpdated" to "Last Updated",
            "Severe:spcThreatMarginal" to "Marginal",
            "Severe:spcThreatPossible" to "Possible",
            "Severe:spcThreatLikely" to "Likely",
            "Severe:spcThreatVeryLikely" to "Very Likely",
            "Severe:spcThreatExtreme" to "Extreme"
    )

    // These keys map to drawable resources for the same preview provider.
    val drawables = mapOf(
            "ic_wind" to R.drawable.windy,
            "tornado_icon" to R.drawable.tornado_simple_icon,
            "ic_hail" to R.drawable.hail
    )

    val provider = PreviewResourceProvider(
            drawables = drawables,
            strings = localizations
    )

    PreviewDependencyProvider {
        // Installing the provider as LocalResourceProvider lets content read it from the
        // composition.
        CompositionLocalProvider(
                LocalResourceProvider provides provider
        ) {

            // Three threat entries, each built from a number, a label and a level string.
            val mockSpcData = persistentListOf(
                SpcData(2.0f, "Wind Threat", "Likely"),
                SpcData(3.0f, "Tornado Threat", "Likely"),
                SpcData(4.0f, "Hail Threat", "Very Likely")
            )
            // The preview also passes the provider directly and gives asOf as a ready string, so
            // no date is formatted.
            ConvectiveWatchCard(
                id = "",
                modifier = Modifier,
                title = "Sever Storm Threat",
                description = "This evening there’s a risk of severe storms and large hail. Prepare to take shelter.",
                asOf = "As of June 2, 11:00 AM EST",
                spcData = mockSpcData,
                config = null,
                action = null,
                provider = provider
            )
        }
    }
}
