/*
 * Draws the breathing card of the well-being screen: a clickable rounded card with an icon and
 * title, a breathing risk map with day selection, a bordered see-more label and a subview from the
 * caller. The card builds a risk-map model for the location and gets a RiskMapWithInsightViewModel
 * for it through sduiViewModel. It collects that view model's uiState for the map, and sends day
 * taps on the map back to the same view model.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.maps.config.RadarLegends
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.modules.riskindexchart.maps.BreathingMap
import com.weather.corgikit.sdui.rendernodes.riskmap.RiskMapWithInsightViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

@Composable
internal fun BreathingHero(
    modifier: Modifier,
    location: String,
    accessibilityContentDescription: String,
    seeMoreText: String,
    onClick: () -> Unit,
    subview: @Composable () -> Unit,
) {

    // The view model below is created from this model, so the location and the breathing page key
    // passed here decide which data the map shows.
    val riskMapModel = getRiskMap(location, WellBeingPageType.Breathing.key, "breathingFcst_v2")

    val vm = sduiViewModel<RiskMapWithInsightViewModel>(riskMapModel)

    // Collected as State rather than read once, so BreathingMap gets the State object and
    // recomposes on each new emission.
    val uiState = vm.uiState.collectAsState()

    // maps
    val mapType = RadarLegends.breathing
    // This single color tints the icon, the title, the map and the see-more label.
    val theme = getAppColors().panther


    // Modifier order matters here. The caller's modifier comes first. Because clickable comes
    // before padding, the 16dp bottom gap is part of the tap area. Because background comes after
    // padding, that gap stays unpainted below the rounded card.
    val cst = modifier
        .fillMaxWidth()
        .clickable { onClick() }
        .padding(bottom = 16.dp)
        .background(getAppColors().heroCardBackground, shape = RoundedCornerShape(16.dp))
        .testTagId("wellBeingBreathingHero")

    Box(
        modifier = cst,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(R.drawable.ic_hero_breathing),
                    contentDescription = "Hero Breathing",
                    modifier = Modifier.size(26.dp).testTagId("heroBreathingIcon"),
                    tint = theme,
                )
                Spacer(Modifier.width(8.dp))
                LocalizedText(
                    text = "Weather:breathing",
                    modifier = Modifier.testTagId("wellBeingBreathingTitle"),
                    style = AppTheme.typography.headingH2,
                    color = theme,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            Spacer(Modifier.height(6.dp))
            // The map gets the same collected uiState and forwards a tapped day to vm.updateDay.
            // Its background is transparent, so the card's hero background shows through. It has
            // no vertical padding of its own, so the 6dp and 24dp spacers set the gaps around it.
            BreathingMap(
                id = location,
                state = uiState,
                legend = mapType,
                onIndexChanged = { vm.updateDay(it) },
                textColor = theme,
                insightText = "WellBeing:keyFactorsBreathing",
                textStyle = AppTheme.typography.bodyMRegular,
                compact = true,
                horizontalPadding = 0.dp,
                statusTag = accessibilityContentDescription,
            )
            Spacer(Modifier.height(24.dp))
            // Styled like a button with a 1dp border and 8dp corners, but it has no click handler
            // of its own. A tap here reaches the card's clickable and runs onClick.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        border = BorderStroke(
                            1.dp,
                            getAppColors().elephant40,
                        ),
                        shape = RoundedCornerShape(8.dp),
                    )
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.Center,
            ) {
                // seeMoreText is used as a localization key, not as the shown text, and the label
                // is kept to one line.
                LocalizedText(
                    text = seeMoreText,
                    modifier = Modifier.testTagId("wellBeingBreathingSeeMoreButton"),
                    style = AppTheme.typography.bodyMBold,
                    color = theme,
                    maxLines = 1,
                )
            }
            // The caller's content is drawn last, inside the card's 18dp padding and below the
            // see-more label.
            subview()
        }
    }
}
