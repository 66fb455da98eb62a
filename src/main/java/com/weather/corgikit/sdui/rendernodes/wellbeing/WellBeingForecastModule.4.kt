/*
 * Builds a clickable skin-health hero card from the well-being UI state. The hourly dry-skin and
 * UV index lists go into getSeverityForSkinHealth, and that result goes into
 * getOneBarViewGraphModelForSkinHealth. The resulting model feeds a BarChart. The card stacks an
 * icon and title row, the chart, a bordered "see more" label and caller-supplied shimmer content.
 * Nothing is remembered, so the graph model is rebuilt on every recomposition.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import android.content.Context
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
import com.weather.corgikit.sdui.rendernodes.graphs.GraphType
import com.weather.corgikit.sdui.rendernodes.graphs.render.BarChart
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import java.time.ZonedDateTime
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * The whole card is the only click target, so the "see more" box runs the same onClick as any
 * other part of the card.
 */
@Composable
internal fun SkinHealthHero(
    context: Context,
    seeMoreText: String,
    modifier: Modifier,
    chartTitle: String,
    ui: WellBeingViewModel.UI,
    onClick: () -> Unit,
    shimmer: @Composable () -> Unit,
) {

    // This reads the device's current default time zone on each composition and passes it to the
    // graph-model builder with the UI state and context.
    val zone = ZonedDateTime.now().zone
    // If a chart or its hourly index is null, an empty persistent list is used instead. The
    // severity calculation therefore always receives two lists, even when ui.data has no dry-skin
    // or sun-burn chart.
    val oneBarViewGraphModel =
        getOneBarViewGraphModelForSkinHealth(
            ui,
            getSeverityForSkinHealth(
                ui.data.drySkinChart?.drySkinIndex1hour?.drySkinIndex
                    ?: persistentListOf(),
                ui.data.sunBurnChart?.uvIndex1hour?.uvIndex ?: persistentListOf()
            ),
            context,
            zone
        )

    // Order matters here because clickable comes before padding and background. The 16dp bottom
    // padding stays inside the tap area but is left unpainted, so it shows as a gap below the
    // rounded card.
    val skinHealHeroModifier = modifier
        .fillMaxWidth()
        .clickable { onClick() }
        .padding(bottom = 16.dp)
        .background(color = appColors.heroCardBackground, shape = RoundedCornerShape(16.dp))
        .testTagId("wellBeingSkinHealthHero")
    Box(
        modifier = skinHealHeroModifier,
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            Modifier.padding(18.dp), Arrangement.Top, Alignment.Start,
        ) {

            Row(
                Modifier, Arrangement.Start, Alignment.CenterVertically,
            ) {
                // The icon is sized to 10dp wide by 26dp tall and tinted panther to match the
                // title text.
                Icon(
                    painter = painterResource(id = R.drawable.ic_hero_skin),
                    contentDescription = "Hero Skin Health",
                    Modifier
                        .height(26.dp)
                        .width(10.dp)
                        .testTagId("heroSkinIcon"),
                    tint = appColors.panther,
                )
                Spacer(modifier = Modifier.width(8.dp))
                LocalizedText(
                    textValue = "Weather:skinHealth",
                    style = AppTheme.typography.headingH2,
                    modifier = Modifier.testTagId("wellBeingSkinHealthTitle"),
                    color = appColors.panther,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            Spacer(modifier = Modifier.height(6.dp))

            // The chart is built and drawn in place with no analytics name. Its GraphType
            // legend keys are given in high, med, low order, with an empty bar colour map.
            BarChart(
                id = chartTitle,
                analyticsName = null,
                oneBarViewGraphModel = oneBarViewGraphModel,
                graphSpecs = GraphType(
                    listOf("Weather:high", "Weather:med", "Weather:low").toImmutableList(),
                    barColors = emptyMap()
                )
            ).RenderChart()

            Spacer(modifier = Modifier.height(24.dp))

            // The border is applied before the vertical padding, so the 1dp rounded outline
            // encloses the 16dp space above and below the centered label.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        BorderStroke(
                            1.dp,
                            appColors.elephant40
                        ),
                        RoundedCornerShape(8.dp)
                    )
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // The label is limited to one line. Unlike the title, it sets no ellipsis
                // overflow.
                LocalizedText(
                    textValue = seeMoreText,
                    modifier = Modifier.testTagId("wellBeingSkinSeeMoreButton"),
                    color = appColors.panther,
                    style = AppTheme.typography.bodyMBold,
                    maxLines = 1
                )
            }

            // Caller-provided content rendered below the "see more" box
            shimmer()
        }
    }
}
