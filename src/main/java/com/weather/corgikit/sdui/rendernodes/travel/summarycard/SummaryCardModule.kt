/*
 * The summary card of a trip leg or tracked airport (the route's SelectedTripId/SelectedAirportId):
 * the past-trip title when the leg has passed, and the airport's current weather alert (its
 * headline and description) when one covers the flight; tapping the alert runs onAlertTap with the
 * airport's geocode as the viewed geocode.
 */
package com.weather.corgikit.sdui.rendernodes.travel.summarycard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.dataviz.modules.SduiUtils
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.travel.data.TripCardType
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.clickableIgnoreRipple
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.koinInject

private const val TAG = "SummaryCardModule"

@Composable
fun SummaryCardModule(
    _id: String,
    modifier: Modifier,
    cardType: String,
    pastTripTitle: String?,
    onAlertTap: ImmutableList<Action>?,
    logger: Logger = koinInject(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with _id=$_id" }
    val routeParam = NavigationParameters.routeNavigationParam()
    val viewModel: SummaryCardViewModel = sduiViewModel(
        data = SummaryCardViewModelData(
            id = _id,
            airportID = routeParam[LocalNavigationParam.SelectedAirportId],
            tripID = routeParam[LocalNavigationParam.SelectedTripId],
            cardType = TripCardType.fromKey(cardType),
        ),
    )
    val uiState = viewModel.uiState
    val alertActions = onAlertTap?.map { it.withLocalDependencies() }

    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (uiState.isPastTrip) {
            pastTripTitle?.let {
                LocalizedText(text = it, style = AppTheme.typography.bodyMBold, color = appColors.koala60)
            }
        }
        if (uiState.hasAlert) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(appColors.pureWhite, RoundedCornerShape(16.dp))
                    .clickableIgnoreRipple(
                        onClick = {
                            alertActions?.forEach {
                                it.invoke(
                                    LocalActionDependencyProvider(
                                        SduiUtils.mapOfNavigationParams(
                                            mapOf(LocalNavigationParam.ViewedGeocodeOverride to uiState.selectedAirportGeocode),
                                            ActionNavigationParams::class.java,
                                        ),
                                    ),
                                )
                            }
                        },
                    )
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                uiState.alertDuration?.let {
                    LocalizedText(text = it, style = AppTheme.typography.captionMBold, color = appColors.panther)
                }
                uiState.alertMessage?.let {
                    LocalizedText(text = it, style = AppTheme.typography.bodySRegular, color = appColors.panther)
                }
            }
        }
    }
}
