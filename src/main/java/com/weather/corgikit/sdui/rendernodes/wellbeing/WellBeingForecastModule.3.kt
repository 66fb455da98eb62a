/*
 * Renders the flu hero card on the well-being page: a titled icon row, a risk map, a bordered "see
 * more" label and caller-supplied tracked content, all stacked in one padded column. FluHero
 * builds data from lid, the ColdAndFlu key and "flu" through getRiskMap, gets a
 * RiskMapWithInsightViewModel for that data and collects its uiState. Map time selections go back
 * to the same view model through onTimeSelected, so the map and the view model stay tied together
 * for as long as the card is composed.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

@Composable
internal fun FluHero(
    modifier: Modifier,
    seeMoreText: String,
    lid: String,
    locationName: String,
    onClick: () -> Unit,
    trackedHeroContent: @Composable () -> Unit
) {
    val keyFactorId = WellBeingPageType.ColdAndFlu.key
    // The same lid is also passed to BreathingMap below, so the map and the view model data are
    // built for the same lid.
    val riskMapSduiViewModelData = getRiskMap(lid, keyFactorId, "flu")
    val riskMapWithInsightViewModel =
        sduiViewModel<RiskMapWithInsightViewModel>(riskMapSduiViewModelData)
    // The State object itself, not its current value, is handed to BreathingMap, so the map reads
    // the latest value whenever the view model emits a new one.
    val riskMapWithInsightUiState = riskMapWithInsightViewModel.uiState.collectAsState()

    val legend = RadarLegends.coldAndFlu

    // Modifier order matters here: clickable comes before padding, so the 16dp gap under the card
    // also responds to taps. The background is applied after the padding, so the rounded fill does
    // not reach into that gap.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(bottom = 16.dp)
            .background(
                appColors.heroCardBackground,
                RoundedCornerShape(16.dp)
            )
            .testTagId("wellBeingFluHero")
    ) {
        Column(modifier = Modifier.padding(18.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(R.drawable.ic_hero_flu),
                    contentDescription = "Hero Flu",
                    modifier = Modifier
                        .height(26.dp)
                        .width(23.dp)
                        .testTagId("heroFluIcon"),
                    tint = appColors.panther
                )
                Spacer(Modifier.width(8.dp))
                LocalizedText(
                    "Weather:flu",
                    Modifier.testTagId("wellBeingFluTitle"),
                    style = AppTheme.typography.headingH2,
                    color = appColors.panther,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Spacer(Modifier.height(6.dp))

            // The arguments are positional, so their order must follow BreathingMap's parameter
            // list. The coldAndFlu legend is chosen to match the ColdAndFlu key used for the view
            // model.
            BreathingMap(
                lid,
                riskMapWithInsightUiState,
                legend,
                riskMapWithInsightViewModel::updateDay,
                appColors.panther,
                "WellBeing:keyFactorsFlu",
                AppTheme.typography.bodyMRegular,
                true,
                0.dp,
                locationName
            )
            Spacer(Modifier.height(24.dp))

            // This box has no click handler of its own, so a tap on the "see more" area reaches
            // the card's outer clickable and calls onClick.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        BorderStroke(1.dp, appColors.elephant40),
                        RoundedCornerShape(8.dp)
                    )
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // maxLines = 1 keeps the label on a single row inside the bordered box.
                LocalizedText(
                    seeMoreText,
                    Modifier.testTagId("wellBeingFluSeeMoreButton"),
                    style = AppTheme.typography.bodyMBold,
                    color = appColors.panther,
                    maxLines = 1
                )
            }
            // Tracked content is drawn last, inside the column's 18dp padding and below the "see
            // more" box.
            trackedHeroContent()
        }
    }
}
