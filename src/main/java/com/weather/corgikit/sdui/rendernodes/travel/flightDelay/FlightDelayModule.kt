/*
 * The flight delays card of a trip leg or tracked airport: the node's title and card header over
 * the airport's current delay (the insight, with the delay in minutes and the main reason) and its
 * disruptions (delays and cancellations of departures and arrivals, as shares of the totals), or
 * the empty-data insight when the airport has no delay data.
 */
package com.weather.corgikit.sdui.rendernodes.travel.flightDelay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import org.koin.compose.koinInject

private const val TAG = "FlightDelayModule"

@Composable
fun FlightDelayModule(
    _id: String,
    modifier: Modifier,
    title: String,
    cardHeader: String,
    firstStat: String?,
    footnote: String?,
    fourthStat: String?,
    insightText: String?,
    secondStat: String?,
    statHeader: String,
    statHeaderTotal: String,
    thirdStat: String?,
    timeSummary: String?,
    tripType: String,
    emptyDataInsightText: String?,
    logger: Logger = koinInject(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with _id=$_id" }
    val viewModel = FlightDelaysViewModel.get(id = _id, tripCardType = tripType)
    val uiState by viewModel.getUiState().collectAsState()
    val ui = uiState

    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        LocalizedText(text = title, style = AppTheme.typography.headingH4, color = appColors.panther)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(appColors.pureWhite, RoundedCornerShape(16.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            LocalizedText(
                text = cardHeader,
                args = mapOf("airportCode" to (ui.iataCode ?: ui.icaoCode ?: "")),
                style = AppTheme.typography.bodyMBold,
                color = appColors.panther,
            )
            if (ui.isEmpty) {
                emptyDataInsightText?.let {
                    LocalizedText(text = it, style = AppTheme.typography.bodySRegular, color = appColors.koala60)
                }
            } else {
                insightText?.let {
                    LocalizedText(
                        text = it,
                        args = mapOf(
                            "delayMinutes" to viewModel.getDelayMinutes(ui.delaySeconds),
                            "delayCategory" to (ui.delayCategory ?: ""),
                            "delayReason" to viewModel.getDescriptionWithMaxSeconds(ui.delayReasons),
                        ),
                        style = AppTheme.typography.bodySRegular,
                        color = appColors.panther,
                    )
                }
                timeSummary?.let {
                    LocalizedText(text = it, style = AppTheme.typography.captionMRegular, color = appColors.koala60)
                }
                StatRow(statHeader, statHeaderTotal, bold = true)
                val departures = ui.totalDepartureDisruptions
                val arrivals = ui.totalArrivalDisruptions
                firstStat?.let { StatRow(it, viewModel.share(departures) { delays }) }
                secondStat?.let { StatRow(it, viewModel.share(departures) { cancellations }) }
                thirdStat?.let { StatRow(it, viewModel.share(arrivals) { delays }) }
                fourthStat?.let { StatRow(it, viewModel.share(arrivals) { cancellations }) }
            }
            footnote?.let {
                LocalizedText(text = it, style = AppTheme.typography.captionSRegular, color = appColors.koala60)
            }
        }
    }
}

/**
 * The count's share of the total, as the view model formats it; "--" without a total (the view
 * model refuses a zero total).
 */
private fun FlightDelaysViewModel.share(disruptions: Disruptions?, count: Disruptions.() -> Int): String =
    disruptions?.takeIf { it.total > 0 }?.let { getDisruptions(it.count(), it.total) } ?: "--"

@Composable
private fun StatRow(label: String, value: String, bold: Boolean = false) {
    val style = if (bold) AppTheme.typography.bodySBold else AppTheme.typography.bodySRegular
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        LocalizedText(text = label, style = style, color = appColors.panther)
        LocalizedText(text = value, style = style, color = appColors.panther)
    }
}
