/*
 * Draws the allergies hero card of the well-being screen and declares the map layer and pollen
 * type name constants. AllergiesHero reads the 12-hour pollen forecast from the view model's UI
 * state and gets per-day highest indexes from getTheHighestIndexForHero. It pairs those indexes
 * with day labels from getNextDayChars to build bar models, then lays out a title row, a one-bar
 * chart, a "see more" box and the caller's footer. The forecast may be null and is passed on as is
 * to the helpers.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.graphs.DailyAllergyAndPollenModel
import com.weather.corgikit.sdui.rendernodes.graphs.GraphType
import com.weather.corgikit.sdui.rendernodes.graphs.OneBarViewGraphModel
import com.weather.corgikit.sdui.rendernodes.graphs.render.BarChart
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.toImmutableList

/**
 * Top-level public constants, so other code can refer to this layer id and these pollen type
 * names.
 */
const val BREATHING_MAP_LAYER = "breathingFcst_v2"
const val GRASS = "grass"
const val RAGWEED = "ragweed"
private const val TAG = "WellBeingForecastModule"
const val TREE = "tree"

/**
 * Hero card for allergies: a title row, a one-bar chart of the highest pollen levels per day,
 * a "see more" box and a caller supplied footer. Nothing is drawn when there is no pollen data.
 */
@Composable
internal fun AllergiesHero(
    seeMoreText: String,
    modifier: Modifier,
    chartId: String,
    ui: WellBeingViewModel.UI,
    onClick: () -> Unit,
    footer: @Composable () -> Unit,
) {
    // Both the bar values and the chart title are derived from this same forecast list.
    val highestIndexes = getTheHighestIndexForHero(ui.data.fiveDayPollenIndex?.pollenForecast12hour)
    // An empty result draws nothing at all, so the card leaves no click target and no bottom gap.
    if (highestIndexes.isEmpty()) {
        return
    }

    // The list is mapped over the day labels, and highestIndexes[index] is read for each label. So
    // getNextDayChars must return no more labels than there are indexes. For example, five indexes
    // pass 4 to it. A null index becomes level 0 both as the bar value and as the input for the
    // bar colour.
    val dailyModels = getNextDayChars(highestIndexes.size - 1).mapIndexed { index, day ->
        DailyAllergyAndPollenModel(
            day,
            highestIndexes[index] ?: 0,
            colorToHexString(getBarColorBasedOnLevelForAllergies(highestIndexes[index] ?: 0)),
            appColors.black10,
        )
    }

    // Modifiers apply from outside in. clickable comes before padding, so the 16dp bottom gap is
    // still tappable. background comes after padding, so that gap is not painted as part of the
    // rounded card.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(bottom = 16.dp)
            .background(appColors.heroCardBackground, RoundedCornerShape(16.dp))
            .testTagId("wellBeingAllergiesHero"),
    ) {
        Column(modifier = Modifier.padding(18.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(R.drawable.ic_hero_allergies),
                    contentDescription = "Hero Allergies",
                    modifier = Modifier
                        .height(26.dp)
                        .width(18.dp)
                        .testTagId("heroAllergiesIcon"),
                    tint = appColors.panther,
                )
                Spacer(modifier = Modifier.width(8.dp))
                LocalizedText(
                    text = "Weather:allergies",
                    modifier = Modifier.testTagId("wellBeingAllergiesTitle"),
                    style = AppTheme.typography.headingH2,
                    color = appColors.panther,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            Spacer(modifier = Modifier.height(6.dp))

            // The legend labels are localization keys and match the labels given to GraphType
            // below, so the two lists must be changed together. The bar background comes from the
            // fixed LightColors palette, not from appColors.
            val graphModel = OneBarViewGraphModel(
                insightText = getPollenTypeForAllergyHero(ui.data.fiveDayPollenIndex?.pollenForecast12hour),
                insightTextColor = appColors.panther,
                yLabels = listOf("Weather:high", "Weather:med", "Weather:low"),
                data = dailyModels,
                insightTextStyle = AppTheme.typography.bodyMRegular,
                hasCurrentCircularBackground = true,
                selectedOptionLabelColor = appColors.elephant70,
                selectedOptionBackgroundColor = colorToHexString(LightColors.elephant30),
                xAxisDividerColor = appColors.black10,
                labelsColor = appColors.elephant60,
            )
            val graphType = GraphType(
                yAxis = listOf("Weather:high", "Weather:med", "Weather:low").toImmutableList(),
                barColors = emptyMap(),
            )
            // The chart is built anew on each recomposition, and the caller's chartId identifies
            // it.
            BarChart(chartId, null, graphModel, graphType).RenderChart()

            Spacer(modifier = Modifier.height(24.dp))

            // This box has no click handler of its own; a tap on it reaches the card's onClick.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(BorderStroke(1.dp, appColors.elephant40), RoundedCornerShape(8.dp))
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.Center,
            ) {
                LocalizedText(
                    text = seeMoreText,
                    modifier = Modifier.testTagId("wellBeingAllergiesSeeMoreButton"),
                    style = AppTheme.typography.bodyMBold,
                    color = appColors.panther,
                    maxLines = 1,
                )
            }

            // The footer is composed last, inside the card's 18dp padding and rounded background.
            footer()
        }
    }
}
