package com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.wellbeing.TravelHubDriverContent
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import kotlinx.collections.immutable.ImmutableList

/**
 * The travel carousel: a title row (with the "see all" link when given), then the view model's
 * cards: the trip and airport cards, or the card that resumes an abandoned trip, or the card that
 * adds a new one. A card's tap sets its navigation params, then runs the authored actions.
 */
@Composable
fun TravelCarouselModule(
    _id: String,
    modifier: Modifier,
    title: String,
    listTitle: String?,
    seeAll: SeeAll?,
    isOnDetailsPage: Boolean,
    airportCard: AirportCard,
    tripCard: TripCard,
    addNewCard: AddNewCard,
    resumeAbandonedTripCard: ResumeAbandonedTripCard?,
) {
    val viewModel: TravelCarouselViewModel = sduiViewModel(
        TravelCarouselViewModelData(
            id = _id,
            isOnDetailsPage = isOnDetailsPage,
            tripCard = tripCard,
            airportCard = airportCard,
            newCardIcon = addNewCard.icon,
            newCardCtaText = addNewCard.cta,
            newCardTitle = addNewCard.title,
            newCardDescription = addNewCard.description,
            resumeAbandonedTripCardIcon = resumeAbandonedTripCard?.icon ?: "",
            resumeAbandonedTripCardCtaText = resumeAbandonedTripCard?.cta ?: "",
            resumeAbandonedTripCardTitle = resumeAbandonedTripCard?.title ?: "",
            resumeAbandonedTripCardDescription = resumeAbandonedTripCard?.description ?: "",
        ),
    )
    LaunchedEffect(viewModel) {
        viewModel.updateTravelFeatureLaunchCount()
    }
    val uiState by viewModel.uiState.collectAsState()
    val returnLeg = LocalResourceProvider.current.string("TravelHub:return")

    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LocalizedText(
                text = title,
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.bodyLBold,
                color = appColors.koala90,
            )
            if (seeAll != null) {
                LocalizedText(
                    text = seeAll.label,
                    modifier = Modifier.clickable { seeAll.onTap?.forEach { it.invoke() } },
                    style = AppTheme.typography.bodyLBold,
                    color = appColors.peacock70,
                )
            }
        }
        val state = uiState as? UiState.Success ?: return@Column
        if (state.data.isNotEmpty() && listTitle != null) {
            LocalizedText(
                text = listTitle,
                style = AppTheme.typography.bodyLBold,
                color = appColors.koala90,
            )
        }
        state.data.forEach { item ->
            val (navigationParams, actions) = when (item) {
                is TravelCarouselData.AirportItem -> item.navigationParamsMap to airportCard.onTap
                is TravelCarouselData.TripItem -> item.navigationParamsMap to
                    if (item.tripLeg == returnLeg) tripCard.onReturnTripTap else tripCard.onOutboundTripTap
                else -> return@forEach
            }
            TravelHubDriverContent(
                data = item,
                onCardVisible = {},
                onCardClick = { onCardTap(navigationParams, actions) },
            )
        }
        state.abandonedTripData?.let { item ->
            TravelCarouselCard(
                icon = item.icon,
                header = item.header,
                title = item.title,
                subtitle = item.subtitle,
                ctaText = item.ctaText,
                onClick = { onCardTap(item.navigationParamsMap, resumeAbandonedTripCard?.onTap) },
            )
        }
        state.addNewItem?.let { item ->
            TravelCarouselCard(
                icon = item.icon,
                header = null,
                title = item.title,
                subtitle = item.subtitle,
                ctaText = item.ctaText,
                onClick = { onCardTap(emptyMap(), addNewCard.onTap) },
            )
        }
    }
}

private fun onCardTap(navigationParams: Map<NavigationParam, String>, actions: ImmutableList<Action>?) {
    if (navigationParams.isNotEmpty()) NavigationParameters.set(navigationParams)
    actions?.forEach { it.invoke() }
}

/** The resume-trip and add-new cards: icon, texts and call to action, all of it tappable. */
@Composable
private fun TravelCarouselCard(
    icon: String,
    header: String?,
    title: String?,
    subtitle: String?,
    ctaText: String?,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(color = appColors.peacock70, shape = RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(LocalResourceProvider.current.drawable(icon)),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(Color.White),
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            header?.let { LocalizedText(text = it, style = AppTheme.typography.bodySBold, color = appColors.koala90) }
            title?.let { LocalizedText(text = it, style = AppTheme.typography.bodyLBold, color = appColors.koala90) }
            subtitle?.let { LocalizedText(text = it, style = AppTheme.typography.bodyMRegular, color = appColors.koala90) }
            ctaText?.let { LocalizedText(text = it, style = AppTheme.typography.bodyMBold, color = appColors.peacock70) }
        }
    }
}
