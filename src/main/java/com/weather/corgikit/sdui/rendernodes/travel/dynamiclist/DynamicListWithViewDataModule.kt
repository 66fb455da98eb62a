package com.weather.corgikit.sdui.rendernodes.travel.dynamiclist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.actions.toActionNavigationParams
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.travel.shared.RiskIndex
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get

private const val TAG = "DynamicListWithViewDataModule"

/**
 * The tracked airports or trips ([contentType]) under [title], or [emptyState] when there are none.
 * A row tap runs [onListItemTap], its trailing button [onListItemAlternativeTap], each with the
 * row's navigation parameters; while the view model enables the explainer, the info icon beside
 * the title runs [onExplainerTap].
 */
@Composable
fun DynamicListWithViewDataModule(
    _id: String,
    modifier: Modifier,
    title: String,
    contentType: DynamicListContentType,
    emptyState: SduiNodeDefinition,
    onListItemTap: ImmutableList<Action>?,
    onListItemAlternativeTap: ImmutableList<Action>?,
    onExplainerTap: ImmutableList<Action>?,
    logger: Logger = get(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with _id=$_id" }

    val viewModel = sduiViewModel<DynamicListViewModel>(DynamicListData(_id, contentType))
    val uiState by viewModel.uiState.collectAsState()
    val tapActions = onListItemTap.withLocalDependencies()
    val alternativeTapActions = onListItemAlternativeTap.withLocalDependencies()
    val explainerActions = onExplainerTap.withLocalDependencies()

    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            LocalizedText(
                text = title,
                style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 25.sp),
                color = appColors.panther,
                modifier = Modifier.weight(1f),
            )
            if (uiState.isExplainerEnabled && explainerActions != null) {
                Icon(
                    painter = painterResource(R.drawable.information),
                    contentDescription = null,
                    tint = appColors.panther,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { explainerActions.forEach { it.invoke() } },
                )
            }
        }
        if (uiState.dynamicList.isEmpty()) {
            Render(emptyState)
        } else {
            uiState.dynamicList.forEach { item ->
                val params = item.navigationParams()
                DynamicListRow(
                    item = item,
                    onTap = { tapActions.invokeWith(params) },
                    onAlternativeTap = alternativeTapActions?.let { { it.invokeWith(params) } },
                )
                HorizontalDivider(thickness = 1.dp, color = appColors.panther.copy(alpha = 0.1f))
            }
        }
    }
}

internal fun List<Action>?.invokeWith(params: Map<NavigationParam, String>) {
    this?.forEach {
        it.invoke(
            LocalActionDependencyProvider(
                mapOf(ActionNavigationParams::class.java to params.toActionNavigationParams()),
            ),
        )
    }
}

/**
 * The selected airport's or trip's ids, names and place, as the travel pages read them.
 */
private fun DynamicListUiItem.navigationParams(): Map<NavigationParam, String> = when (this) {
    is DynamicListUiItem.Airport -> with(airportUiItem) {
        mapOf(
            LocalNavigationParam.SelectedAirportId to id.toString(),
            LocalNavigationParam.SelectedAirportNickName to title,
            LocalNavigationParam.SelectedAirportIataCode to iataCode,
            LocalNavigationParam.SelectedAirportIcaoCode to icaoCode,
            LocalNavigationParam.SelectedAirportTrackDate to trackDate,
            LocalNavigationParam.SelectedAirportCity to city,
            LocalNavigationParam.SelectedDayIndex to "0",
            DynamicContextParam.SelectedPlaceId to placeId,
            DynamicContextParam.SelectedGeocode to geoCode,
            LocalNavigationParam.TitleHeaderOverride to iataCode,
        )
    }

    is DynamicListUiItem.Trip -> with(tripUiItem) {
        mapOf(
            LocalNavigationParam.SelectedTripId to id.toString(),
            LocalNavigationParam.TripName to subTitle,
            LocalNavigationParam.SelectedAirportCity to city,
            LocalNavigationParam.SubtitleHeaderOverride to subTitle,
            DynamicContextParam.SelectedPlaceId to placeId,
            DynamicContextParam.SelectedGeocode to geoCode,
        )
    }
}

@Composable
private fun DynamicListRow(
    item: DynamicListUiItem,
    onTap: () -> Unit,
    onAlternativeTap: (() -> Unit)?,
) {
    val iconId: Int
    val name: String
    val detail: String?
    val countDown: String?
    val risk: RiskIndex?
    when (item) {
        is DynamicListUiItem.Airport -> with(item.airportUiItem) {
            iconId = this.iconId
            name = title
            detail = trackDateText
            countDown = this.countDown
            risk = this.risk
        }

        is DynamicListUiItem.Trip -> with(item.tripUiItem) {
            iconId = this.iconId
            name = subTitle
            detail = listOfNotNull(iataCodes.joinToString(" - ").ifEmpty { null }, tripDates, soonestLeg.ifEmpty { null })
                .joinToString(" · ")
            countDown = this.countDown
            risk = airportRisk?.risk
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onTap)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(iconId),
            contentDescription = null,
            tint = appColors.panther,
            modifier = Modifier.size(24.dp),
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            LocalizedText(
                text = name,
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 22.sp),
                color = appColors.panther,
                maxLines = 1,
                translate = false,
            )
            if (!detail.isNullOrEmpty()) {
                LocalizedText(
                    text = detail,
                    style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp),
                    color = appColors.koala50,
                    maxLines = 1,
                    translate = false,
                )
            }
            if (!countDown.isNullOrEmpty()) {
                LocalizedText(
                    text = countDown,
                    style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 14.sp),
                    color = appColors.koala50,
                    translate = false,
                )
            }
        }
        if (risk != null && risk != RiskIndex.Unknown) {
            Box(
                modifier = Modifier
                    .size(12.dp)
                    .clip(CircleShape)
                    .background(risk.color)
            )
        }
        if (onAlternativeTap != null) {
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(R.drawable.ic_overflow_menu_horizontal),
                contentDescription = null,
                tint = appColors.panther,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onAlternativeTap),
            )
        }
    }
}
