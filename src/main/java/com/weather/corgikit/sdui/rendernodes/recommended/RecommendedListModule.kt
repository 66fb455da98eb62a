package com.weather.corgikit.sdui.rendernodes.recommended

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.R
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import com.weather.corgikit.sdui.rendernodes.travel.dynamiclist.invokeWith

private const val TAG = "RecommendedListModule"

/**
 * Under [title], the user's past trips and airports, or [popular] airports when there are none
 * (the view model's state). A row tap opens the trip's or airport's details ([onTripDetailsTap],
 * [onAirportDetailsTap]); its add button adds it again ([onAddTripTap], [onAddAirportTap]); [edit]
 * beside the title runs [onEditTap]. Each tap carries the row's navigation parameters.
 */
@Composable
fun RecommendedListModule(
    _id: String,
    modifier: Modifier,
    title: String,
    popular: String,
    edit: String?,
    onEditTap: ImmutableList<Action>?,
    onAddTripTap: ImmutableList<Action>?,
    onTripDetailsTap: ImmutableList<Action>?,
    onAddAirportTap: ImmutableList<Action>?,
    onAirportDetailsTap: ImmutableList<Action>?,
    logger: Logger = get(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with _id=$_id" }

    val viewModel: RecommendedListViewModel = koinViewModel()
    val uiState by viewModel.uiStateFlow.collectAsState()
    val editActions = onEditTap.withLocalDependencies()
    val addTripActions = onAddTripTap.withLocalDependencies()
    val tripDetailsActions = onTripDetailsTap.withLocalDependencies()
    val addAirportActions = onAddAirportTap.withLocalDependencies()
    val airportDetailsActions = onAirportDetailsTap.withLocalDependencies()

    val items = when (uiState.state) {
        RecommendedUiState.POPULAR_AIRPORTS -> uiState.popularAirports
        RecommendedUiState.PAST_TRIPS_AND_AIRPORTS -> uiState.pastAirportsAndTrips
    }
    if (items.isEmpty()) return

    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            LocalizedText(
                text = if (uiState.state == RecommendedUiState.POPULAR_AIRPORTS) popular else title,
                style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 25.sp),
                color = appColors.panther,
                modifier = Modifier.weight(1f),
            )
            if (!edit.isNullOrEmpty() && editActions != null) {
                LocalizedText(
                    text = edit,
                    style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp),
                    color = appColors.panther,
                    modifier = Modifier.clickable { editActions.invokeWith(emptyMap()) },
                )
            }
        }
        items.forEach { item ->
            val params = item.navigationParams()
            val isTrip = item.type == RecommendUiItemType.TRIP
            ListItem(
                item,
                { (if (isTrip) tripDetailsActions else airportDetailsActions).invokeWith(params) },
                { (if (isTrip) addTripActions else addAirportActions).invokeWith(params) },
            )
            HorizontalDivider(thickness = 1.dp, color = appColors.panther.copy(alpha = 0.1f))
        }
    }
}

/**
 * The trip's or airport's ids and place, as the travel pages read them.
 */
private fun RecommendUiItem.navigationParams(): Map<NavigationParam, String> = buildMap {
    tripDetails?.let { trip ->
        put(LocalNavigationParam.SelectedTripId, trip.id.toString())
        trip.name?.let { put(LocalNavigationParam.TripName, it) }
    }
    airportModel?.let { airport ->
        put(LocalNavigationParam.SelectedAirportId, airport.id.toString())
        put(LocalNavigationParam.SelectedAirportIataCode, airport.iataCode)
        put(LocalNavigationParam.SelectedAirportIcaoCode, airport.icaoCode)
        airport.city?.let { put(LocalNavigationParam.SelectedAirportCity, it) }
        airport.placeId?.let { put(DynamicContextParam.SelectedPlaceId, it) }
    }
}

/**
 * One row: the item's title, its subtitle and codes; a tap runs [onTap], the add button [onAddTap].
 */
@Composable
fun ListItem(
    item: RecommendUiItem,
    onTap: () -> Unit,
    onAddTap: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onTap)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            LocalizedText(
                text = item.title,
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 22.sp),
                color = appColors.panther,
                maxLines = 1,
                translate = false,
            )
            val detail = listOf(item.iataCodes.joinToString(" - "), item.subtitle)
                .filter { it.isNotEmpty() }
                .joinToString(" · ")
            if (detail.isNotEmpty()) {
                LocalizedText(
                    text = detail,
                    style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp),
                    color = appColors.koala50,
                    maxLines = 1,
                    translate = false,
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(R.drawable.ic_plus),
            contentDescription = null,
            tint = appColors.panther,
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = onAddTap),
        )
    }
}
