/*
 * Builds a pollen breakdown section: a localized title, a 16 dp gap, then a DataCarousel of stat
 * cards. From the incoming node definitions it keeps at most one big-stat card and one forecast
 * card. Each kept node is wrapped in a lambda that calls Render. The resulting persistent list
 * goes to the carousel together with the module id.
 */
package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.codegen.BigStatBreakdownCardAdapter
import com.weather.corgikit.sdui.codegen.BreakdownForecastCardAdapter
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.carousels.modules.DataCarousel
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

@Composable
fun BreakDownStatCardsCarouselModule(
    _id: String,
    modifier: Modifier,
    breakdownCards: ImmutableList<SduiNodeDefinition>
){
    // At most one big stat card followed by at most one forecast card
    val cards = buildList<@Composable () -> Unit> {
        // firstOrNull keeps only the first BigStatBreakdownCardAdapter and drops later ones and
        // nodes of any other type. The big-stat card always comes first whatever the input order,
        // so [forecast, bigStat, bigStat] becomes [bigStat, forecast].
        breakdownCards.firstOrNull { it is BigStatBreakdownCardAdapter }?.also {
            add { Render(it) }
        }
        breakdownCards.firstOrNull { it is BreakdownForecastCardAdapter }?.also {
            add { Render(it) }
        }
    }.toPersistentList()

    Column(
        modifier.testTagId("breakdownStatCardsCarousel"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LocalizedText(
            text = "WellBeing:pollenBreakdown",
            modifier = Modifier.padding(horizontal = 16.dp).testTagId("pollenBreakdownTitle"),
            style = AppTheme.typography.bodyLBold.copy(color = appColors.panther)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // If no matching node was found, cards is empty, yet the title and spacer are still drawn
        // and DataCarousel still receives the empty list.
        DataCarousel(_id, cards)
    }
}
