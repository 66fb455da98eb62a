/*
 * Shows the severe insight header for one server-driven node. It builds view-model data from the
 * node id, gets a ConvectiveWatchViewModel, and formats the insight timestamp from its UI state
 * into a localized month, day, time and zone string. It then passes the header, text and date to
 * SevereInsightHeader, using an empty string for any value that is null.
 */
package com.weather.corgikit.sdui.rendernodes.severe

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.datetime.DateFormatters

@Composable
internal fun PulsingInsightModule(
    _id: String,
    modifier: Modifier,
) {
    val viewModelData = ConvectiveWatchViewModelData(_id)

    val viewModel = sduiViewModel<ConvectiveWatchViewModel>(viewModelData)
    val severeInsightUiState = viewModel.uiState
    // If insightDateUtc is null, the let block is skipped and dateString stays null, so the header
    // gets an empty date.
    val dateString =  severeInsightUiState.insightDateUtc?.toLong()?.let { dateInLongUTC ->
        DateFormatters.Localized.formatMonthDayOfMonthWithTimeAndZone(dateInLongUTC)
    }
    SevereInsightHeader(
        severeInsightUiState.insightHeader ?: "",
        severeInsightUiState.insightText ?: "",
        dateString ?: "",
        modifier,
    )
}

@Preview
@Composable
fun PulsingInsightModulePreview() {
    PreviewDependencyProvider {
        PulsingInsightModule("id", Modifier)
    }
}
